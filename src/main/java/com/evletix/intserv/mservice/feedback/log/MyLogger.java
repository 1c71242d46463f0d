/*
 * Log4j Logger subclass built from a logger name, adding no behavior of its own.
 */
package com.evletix.intserv.mservice.feedback.log;

import org.apache.log4j.Logger;

public class MyLogger extends Logger {

     protected MyLogger(String name) {
            super(name);
     } 
}
