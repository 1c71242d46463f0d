/*
 * Helpers for local records: a random key without dashes, the hex MD5 of UTF-8 text, a salted
 * PBKDF2 password hash, and the current time as text.
 */
package com.evletix.sys.secure;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 本地记录用的摘要、主键与时间
 */
public class MD5Utils {

	/**
	 * 随机主键(32位，无连字符)
	 */
	public static String getRandomUUID() {
		// A UUID string is 36 characters, and removing the four dashes leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * UTF-8文本的MD5摘要(32位小写十六进制)
	 */
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// ORing with 0x100 always yields three hex digits, and substring(1) drops the
				// leading 1. For example, byte 0x0A becomes "10a" and then "0a", so leading zeros
				// are kept.
				sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The Java platform requires MD5 and UTF-8 to be present, so neither checked exception
			// is expected here. Both are rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 密码的加盐摘要：随机16字节盐，PBKDF2(HmacSHA1)迭代10000次，返回"盐:摘要"(十六进制)
	 */
	public static String getSaltedHash(String password) {
		try {
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 160)).getEncoded();
			// The BigInteger signum of 1 reads the bytes as positive. %032x pads the 16-byte salt
			// to 32 hex digits and %040x pads the 160-bit hash to 40, restoring any leading zeros.
			// The salt is new on every call, so the same password gives a different string each
			// time.
			return String.format("%032x:%040x", new BigInteger(1, salt), new BigInteger(1, hash));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime() {
		// A new formatter is made on each call because SimpleDateFormat is not safe to share
		// between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
