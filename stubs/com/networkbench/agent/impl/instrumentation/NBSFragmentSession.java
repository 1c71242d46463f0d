/*
 * Stands in for the Tingyun/NetworkBench APM fragment session (not on Maven Central). No-op.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {

	private static final NBSFragmentSession instance = new NBSFragmentSession();

	public static NBSFragmentSession getInstance() {
		return instance;
	}

	public void fragmentSessionStarted(String name) {
	}

	public void fragmentSessionStopped(String name, boolean visible) {
	}
}
