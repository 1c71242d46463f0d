/*
 * Hashes UTF-8 text with a named MessageDigest algorithm and returns the digest as standard
 * Base64, so an MD5 result is always 24 characters. An unknown algorithm name throws from
 * getInstance.
 */
package com.evletix.intserv.basic.util.security;

import java.security.MessageDigest;

/**
 * 消息摘要：按算法求摘要，结果以Base64字符串返回
 */
public class MsgDigest {

	/**
	 * MD5摘要
	 */
	public static String MD5encrypt(String msg) throws Exception {
		return encrypt(msg, "MD5");
	}

	/**
	 * 按指定算法（MD5、SHA ...）求UTF-8文本的摘要
	 */
	public static String encrypt(String msg, String algorithm) throws Exception {
		MessageDigest md = MessageDigest.getInstance(algorithm);
		byte[] ret = md.digest(msg.getBytes("UTF-8"));
		return new String(Base64.encode(ret));
	}
}
