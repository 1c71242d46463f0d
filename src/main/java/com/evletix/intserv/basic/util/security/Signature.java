/*
 * Digests bytes with a named JDK MessageDigest algorithm and returns the digest encoded by the
 * package's Base64.encode; it also lists a fixed set of algorithm names.
 */
package com.evletix.intserv.basic.util.security;

import java.security.MessageDigest;

/**
 * 数字签名
 */
public class Signature {

	/**
	 * 能接受的摘要算法：SHA　MD5 ...
	 *
	 */
	public static String digest(String algorithm, byte[] input)
		throws Exception {
		// An unknown algorithm name makes getInstance throw NoSuchAlgorithmException, which digest
		// passes on.
		MessageDigest md = MessageDigest.getInstance(algorithm);
		byte[] ret = md.digest(input);

		return new String(Base64.encode(ret));
	}

	/**
	 * 获得所有支持的摘要算法
	 *
	 * @return 一维字符串数组
	 */
	public static String[] getSupportAlgorithms(){
		String[] ret = {"MD5", "SHA", "SHA-1"};
		return ret;
	}
}
