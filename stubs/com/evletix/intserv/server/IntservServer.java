/*
 * Stands in for the application server the intserv webapp was deployed to: an embedded Jetty 9.4
 * (javax.servlet) that serves src/main/webapp with its WEB-INF/web.xml and JSP pages, taking the
 * classes from the class path. It also hosts the stand-ins of the sign-on platform's outside
 * services (see SsoStandIns) under HESSIAN_URLBASE_SSO, and the voice platform's (VoiceAuthService).
 *
 * Usage: IntservServer [port] [webappDir]   (defaults: 8080, src/main/webapp)
 */
package com.evletix.intserv.server;

import java.io.File;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

public class IntservServer {

	private final Server server;

	private final WebAppContext context;

	public IntservServer(int port, String webappDir) {
		server = new Server(port);
		context = new WebAppContext();
		context.setContextPath("/");
		context.setResourceBase(new File(webappDir).getAbsolutePath());
		context.setDescriptor(new File(webappDir, "WEB-INF/web.xml").getAbsolutePath());
		context.setParentLoaderPriority(true);
		context.setClassLoader(Thread.currentThread().getContextClassLoader());
		context.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new ServletContainerInitializersStarter(context), true);
		File tmp = new File("target/jetty-work");
		tmp.mkdirs();
		context.setTempDirectory(tmp);
		SsoStandIns.register(context);
		// the voice platform's stand-in, at REMOTE_URLBASE_13 + its class name
		context.addServlet(com.evletix.intserv.voice.tts.VoiceAuthService.class, "/com.evletix.intserv.voice.tts.VoiceAuthService");
		server.setHandler(context);
	}

	public WebAppContext getContext() {
		return context;
	}

	public void start() throws Exception {
		server.start();
	}

	public int getPort() {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public void stop() throws Exception {
		server.stop();
	}

	public static void main(String[] args) throws Exception {
		if (System.getProperty("org.eclipse.jetty.util.log.class") == null) {
			System.setProperty("org.eclipse.jetty.util.log.class", "org.eclipse.jetty.util.log.StdErrLog");
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String webapp = args.length > 1 ? args[1] : "src/main/webapp";
		IntservServer s = new IntservServer(port, webapp);
		s.start();
		System.out.println("intserv started on http://localhost:" + s.getPort() + "/");
		s.server.join();
	}
}
