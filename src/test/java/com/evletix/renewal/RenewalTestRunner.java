package com.evletix.renewal;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for the app's tests. The Hessian library is left to the ordinary class loader:
 * Hessian looks up its serializers through every loader above the thread's one, so a second copy in
 * Robolectric's sandbox loader would not match them. The app's own com.caucho classes
 * (com.caucho.asychttp, com.caucho.hessian.util.ClassReflex) stay in the sandbox. The server's
 * classes (com.evletix.intserv, com.evletix.mobile: beans shared with the app, and the gateway that
 * a test may start in-process) are left there too, so an app test and the server share one copy.
 */
public class RenewalTestRunner extends RobolectricTestRunner {

	public RenewalTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("com.caucho.hessian.HessianException")
				.doNotAcquireClass("com.caucho.hessian.HessianUnshared")
				.doNotAcquirePackage("com.caucho.hessian.io.")
				.doNotAcquirePackage("com.caucho.hessian.client.")
				.doNotAcquirePackage("com.caucho.hessian.server.")
				.doNotAcquirePackage("com.caucho.hessian.security.")
				.doNotAcquirePackage("com.caucho.hessian.micro.")
				.doNotAcquirePackage("com.caucho.hessian.mux.")
				.doNotAcquirePackage("com.caucho.hessian.jmx.")
				.doNotAcquirePackage("com.caucho.burlap.")
				.doNotAcquirePackage("com.caucho.services.")
				.doNotAcquirePackage("com.evletix.intserv.")
				.doNotAcquirePackage("com.evletix.mobile.")
				.build();
	}
}
