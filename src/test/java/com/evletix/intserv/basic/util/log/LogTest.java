/*
 * Attaches an in-memory appender to the log4j root logger around each test and records every event
 * as "logger:message". A call with a non-empty key then shows up twice, first under the class
 * logger and then under the key-prefixed logger. A call with no key, or an empty key, shows up
 * once. The root level is saved before each test and restored afterwards.
 */
package com.evletix.intserv.basic.util.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A keyed log line goes to the class's logger and again to the "key.class" logger.
 */
public class LogTest {

	/**
	 * JUnit makes a new instance for each test method, so this list starts empty in every test and
	 * keeps arrival order.
	 */
	private final List<String> lines = new ArrayList<String>();

	private final AppenderSkeleton appender = new AppenderSkeleton() {
		@Override
		protected void append(LoggingEvent event) {
			// The logger name prefix is what separates the plain line from its "key.class" copy.
			lines.add(event.getLoggerName() + ":" + event.getMessage());
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	};

	private Level level;

	@Before
	public void attach() {
		level = Logger.getRootLogger().getLevel();
		Logger.getRootLogger().addAppender(appender);
		// DEBUG lets the debug call in the second test pass the root threshold.
		Logger.getRootLogger().setLevel(Level.DEBUG);
	}

	@After
	public void detach() {
		Logger.getRootLogger().removeAppender(appender);
		Logger.getRootLogger().setLevel(level);
	}

	@Test
	public void keyedLineAlsoGoesToKeyLogger() {
		Log log = LogFactory.getLog(LogTest.class);
		log.info("renewed", "BATCH");
		log.warn("plain");
		log.error("no key", "");

		// Four lines: the keyed info gives two, the warn gives one, and the error with "" as key
		// gives only one.
		assertEquals(4, lines.size());
		assertEquals(LogTest.class.getName() + ":renewed", lines.get(0));
		assertEquals("BATCH." + LogTest.class.getName() + ":renewed", lines.get(1));
		assertEquals(LogTest.class.getName() + ":plain", lines.get(2));
		assertEquals(LogTest.class.getName() + ":no key", lines.get(3));
	}

	@Test
	public void commonLogUsesTheSameKeyRule() {
		Log log = new LogCommImpl("rt.job");
		log.debug("step", "K1");
		// The keyed debug gives two lines; the second goes to "K1." plus the logger name given to
		// LogCommImpl.
		assertEquals(2, lines.size());
		assertEquals("K1.rt.job:step", lines.get(1));
	}
}
