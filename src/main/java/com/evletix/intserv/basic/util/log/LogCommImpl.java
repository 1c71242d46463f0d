/*
 * Logs through a log4j Logger named by a class or string, and its key overloads also send the
 * message to a second Logger for that key. Before any instance exists, the static block reads
 * java:comp/env/log4jConfigFile from JNDI and, when it is non-empty, configures log4j from that
 * properties file. The main Logger is resolved lazily by name, while the per-key Loggers are
 * cached in a static map that every instance shares.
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
 * 带key的日志方法会同时写入名为"key.类名"的Logger
 */
public class LogCommImpl implements Log, Serializable
{

	private static final long serialVersionUID = 7761294476488483395L;

	private String name;

	/**
	 * Transient, so it is not serialized; after deserialization it is null and getLogger looks it
	 * up again from name.
	 */
	private transient Logger logger;

	/**
	 * Shared by all instances and threads; this raw map is only touched inside
	 * synchronized(keyLoggers) in getLogger2, and its keys are the full "key.name" strings.
	 */
	private static HashMap keyLoggers = new HashMap();
	static
	{
		try
		{
			// If the lookup throws NamingException, the stack trace is printed and log4j keeps
			// whatever configuration it otherwise has; the class still loads.
			InitialContext cxt = new InitialContext();
			String log4jConfigFile = (String) cxt.lookup(
					"java:comp/env/log4jConfigFile");

			if (log4jConfigFile != null && !"".equals(log4jConfigFile))
			{
				System.out.println("log4jConfigFile:" + log4jConfigFile);
				configure(log4jConfigFile);
			}
		}
		catch (NamingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param name
	 */
	public LogCommImpl(String name)
	{
		this.name = name;
	}

	public LogCommImpl(Class clazz)
	{
		this(clazz.getName());
	}

	private Logger getLogger()
	{
		// Not synchronized; a race only repeats Logger.getLogger(name), which log4j answers with
		// the same instance for the same name.
		if (logger == null)
		{
			logger = Logger.getLogger(name);
		}
		return logger;
	}

	/**
	 * 根据key取得Logger
	 * 
	 * @param key
	 * @return
	 */
	private Logger getLogger2(String key)
	{
		Logger keyLogger = null;

		// A null or empty key returns null, and the keyed overloads then log only to the main
		// logger.
		if (key != null && !"".equals(key))
		{
			// For example, key "orderA" with name "com.x.Foo" gives the logger "orderA.com.x.Foo".
			String keyName = key + "." + name;
			synchronized (keyLoggers)
			{
				// The check and put run under one lock, so each keyName is cached with a single
				// Logger.
				if (!keyLoggers.containsKey(keyName))
				{
					keyLogger = Logger.getLogger(keyName);
					keyLoggers.put(keyName, keyLogger);
				}
				else
				{
					keyLogger = (Logger) keyLoggers.get(keyName);
				}
			}
		}

		return keyLogger;
	}

	public void debug(Object message)
	{
		getLogger().debug(message);
	}

	public void debug(Object message, Throwable cause)
	{
		getLogger().debug(message, cause);
	}

	/**
	 * 使用key区分不同调用方分别保存日志
	 */
	public void debug(Object message, String key)
	{
		// The main logger gets the message first; the keyed logger is an extra copy and its own
		// level and appenders decide whether it is written.
		getLogger().debug(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null)
		{
			keyLogger.debug(message);
		}
	}

	public void info(Object message)
	{
		getLogger().info(message);
	}

	public void info(Object message, Throwable cause)
	{
		getLogger().info(message, cause);
	}

	/**
	 * 使用key区分不同调用方分别保存日志
	 */
	public void info(Object message, String key)
	{
		getLogger().info(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null)
		{
			keyLogger.info(message);
		}
	}

	public void warn(Object message)
	{
		getLogger().warn(message);
	}

	public void warn(Object message, Throwable cause)
	{
		getLogger().warn(message, cause);
	}

	/**
	 * 使用key区分不同调用方分别保存日志
	 */
	public void warn(Object message, String key)
	{
		getLogger().warn(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null)
		{
			keyLogger.warn(message);
		}
	}

	public void error(Object message)
	{
		getLogger().error(message);
	}

	public void error(Object message, Throwable cause)
	{
		getLogger().error(message, cause);
	}

	/**
	 * 使用key区分不同调用方分别保存日志
	 */
	public void error(Object message, String key)
	{
		getLogger().error(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null)
		{
			keyLogger.error(message);
		}
	}

	public void fatal(Object message)
	{
		getLogger().fatal(message);
	}

	public void fatal(Object message, Throwable cause)
	{
		getLogger().fatal(message, cause);
	}

	/**
	 * 使用key区分不同调用方分别保存日志
	 */
	public void fatal(Object message, String key)
	{
		getLogger().fatal(message);

		Logger keyLogger = getLogger2(key);
		if (keyLogger != null)
		{
			keyLogger.fatal(message);
		}
	}

	/**
	 * 传入log4j的配置文件的名称
	 * 
	 * @param log4jConfigFile
	 */
	public static void configure(String log4jConfigFile)
	{
		// PropertyConfigurator reads the file as log4j properties; being public, callers can
		// reconfigure after the static block has run.
		PropertyConfigurator.configure(log4jConfigFile);
	}
}
