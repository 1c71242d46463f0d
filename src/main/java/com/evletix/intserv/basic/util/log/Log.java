/*
 * Declares five levels, debug through fatal, each in the same three forms, so an implementation
 * supplies fifteen methods. The keyed form takes a String where another form takes a Throwable, so
 * passing a literal null as the second argument is ambiguous at compile time.
 */
package com.evletix.intserv.basic.util.log;

/**
 * 日志接口。<br>
 * 带key的方法另外写入名为"key.类名"的Logger，以区分不同调用方。
 */
public interface Log {

	public void debug(Object message);

	public void debug(Object message, Throwable cause);

	public void debug(Object message, String key);

	public void info(Object message);

	public void info(Object message, Throwable cause);

	public void info(Object message, String key);

	public void warn(Object message);

	public void warn(Object message, Throwable cause);

	public void warn(Object message, String key);

	public void error(Object message);

	public void error(Object message, Throwable cause);

	public void error(Object message, String key);

	public void fatal(Object message);

	public void fatal(Object message, Throwable cause);

	public void fatal(Object message, String key);
}
