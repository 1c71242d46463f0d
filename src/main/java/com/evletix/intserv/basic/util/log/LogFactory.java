/*
 * Hands out Log instances by wrapping the log4j Logger for a class or name in a new LogCommImpl2,
 * creating a fresh wrapper on each call.
 */
package com.evletix.intserv.basic.util.log;

import org.apache.log4j.Logger;

public abstract class LogFactory {
    /**
     * 根据Class取得Logger
     * @param clazz
     * @return
     */
    public static Log getLog(Class clazz) {
        return new LogCommImpl2(Logger.getLogger(clazz));
    }

    /**
     * 根据名称取得Logger
     * @param name
     * @return
     */
    public static Log getLog(String name) {
        return new LogCommImpl2(Logger.getLogger(name));
    }
}
