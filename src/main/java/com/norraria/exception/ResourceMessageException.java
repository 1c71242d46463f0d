/*
 * Exception contract that exposes an integer resource id for the message shown to the client.
 */
package com.norraria.exception;

public interface ResourceMessageException {
	
	public int getClientMessageResourceId();
}
