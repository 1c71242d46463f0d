/*
 * Stands in for the Tingyun/NetworkBench APM trace unit (not on Maven Central). No-op.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
