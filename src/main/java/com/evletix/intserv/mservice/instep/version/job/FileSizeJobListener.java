/*
 * Servlet context listener that constructs a TimerManager when the web application starts; its
 * shutdown callback does nothing.
 */
package com.evletix.intserv.mservice.instep.version.job;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class FileSizeJobListener implements ServletContextListener{

	@Override
	public void contextInitialized(ServletContextEvent event) {
		//FileSize赋值timer
		new TimerManager();
	}
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		
	}
}
