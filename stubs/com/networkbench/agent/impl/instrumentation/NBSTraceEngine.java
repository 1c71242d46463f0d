/*
 * Stands in for the Tingyun/NetworkBench APM trace engine (not on Maven Central). No-op.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

	public static void startTracingInFragment(String name) {
	}
}
