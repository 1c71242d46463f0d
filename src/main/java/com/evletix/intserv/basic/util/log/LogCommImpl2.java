/*
 * A log4j Logger subclass that copies the settings of an existing Logger and adds key overloads
 * which log through itself and then through a cached Logger for that key. Its static block
 * configures log4j from the JNDI entry java:comp/env/log4jConfigFile when present, as LogCommImpl
 * does. LogFactory builds instances from Logger.getLogger.
 */
package com.evletix.intserv.basic.util.log;

import java.io.Serializable;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * 该类实现了业务的分类日志功能<br>
 * 
 * 带key的日志方法会同时写入名为"key.Logger名"的Logger
 */
public class LogCommImpl2 extends Logger implements Log, Serializable {
	private static final long serialVersionUID = 1163839851455101530L;

	/**
	 * Static and separate from LogCommImpl's map; each key name is looked up once and reused by
	 * every instance of this class.
	 */
	private static HashMap<String, Logger> keyLoggers = new HashMap<String, Logger>();

	static {
		try {
			InitialContext cxt = new InitialContext();
			String log4jConfigFile = (String) cxt.lookup("java:comp/env/log4jConfigFile");
			if (log4jConfigFile != null && !"".equals(log4jConfigFile)) {
				System.out.println("log4jConfigFile:" + log4jConfigFile);
				configure(log4jConfigFile);
			}
		} catch (NamingException e) {
			e.printStackTrace();
		}
	}

	public LogCommImpl2(Logger logger) {
		super(logger.getName());

		// A Logger made through its constructor starts with no level, parent or repository, so
		// these are copied from the given logger; through the copied parent it reaches the same
		// ancestor appenders and effective level. The given Logger itself is not kept.
		level = logger.getLevel();
		parent = logger.getParent();
		additive = logger.getAdditivity();
		resourceBundle = logger.getResourceBundle();
		repository = logger.getLoggerRepository();
	}

	/**
	 * 根据$KEY$取得Logger
	 * 
	 * @param key
	 * @return
	 */
	private Logger getLogger2(String key) {
		Logger keyLogger = null;

		if (key != null && !"".equals(key)) {
			// name is the inherited Logger field, so key "k" on logger "com.x.Foo" yields
			// "k.com.x.Foo".
			String keyName = key + "." + name;
			synchronized (keyLoggers) {
				if (!keyLoggers.containsKey(keyName)) {
					keyLogger = Logger.getLogger(keyName);
					keyLoggers.put(keyName, keyLogger);
				} else {
					keyLogger = keyLoggers.get(keyName);
				}
			}
		}

		return keyLogger;
	}

	@Override
	public void debug(Object message, String key) {
		// Goes through this instance's own level check and copied parent chain; the keyed logger
		// below is a separate node in the log4j hierarchy with its own settings.
		super.debug(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null) {
			keyLogger.debug(message);
		}
	}

	@Override
	public void info(Object message, String key) {
		super.info(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null) {
			keyLogger.info(message);
		}
	}

	@Override
	public void warn(Object message, String key) {
		super.warn(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null) {
			keyLogger.warn(message);
		}
	}

	@Override
	public void error(Object message, String key) {
		super.error(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null) {
			keyLogger.error(message);
		}
	}

	@Override
	public void fatal(Object message, String key) {
		super.fatal(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null) {
			keyLogger.fatal(message);
		}
	}

	/**
	 * 传入log4j的配置文件的名称
	 * 
	 * @param log4jConfigFile
	 */
	public static void configure(String log4jConfigFile) {
		// Public so callers can load another properties file after the static block has run.
		PropertyConfigurator.configure(log4jConfigFile);
	}
}
