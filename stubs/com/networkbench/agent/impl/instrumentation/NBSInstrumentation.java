/*
 * Stands in for the Tingyun/NetworkBench APM connection wrapper (not on Maven Central): returns the
 * connection unchanged.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

	public static URLConnection openConnection(URLConnection connection) {
		return connection;
	}
}
