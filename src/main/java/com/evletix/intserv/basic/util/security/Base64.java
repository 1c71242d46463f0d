/*
 * Encodes bytes with the standard JDK Base64 alphabet and padding, and returns the characters as
 * an array.
 */
package com.evletix.intserv.basic.util.security;

/**
 * Base64编码
 */
public class Base64 {

	/**
	 * 编码，返回Base64字符
	 */
	public static char[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
	}
}
