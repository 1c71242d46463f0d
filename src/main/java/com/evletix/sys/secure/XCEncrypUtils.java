/*
 * Hashes a login password with a scheme chosen by the numeric user category. Categories 101 and
 * 108 get MD5 applied twice, 104 and 110 get SHA, 107 gets MD5 with a configured salt, and every
 * other value gets a single MD5. The MD5 and SHA results are Base64, and the salted result is
 * lowercase hex. Errors from the digest or from salt parsing propagate out of Encrypt.
 */
package com.evletix.sys.secure;

import android.util.Base64;

import com.evletix.sys.config.SharedSettingKit;

import java.security.MessageDigest;

/**
 * 登录密码加密：按用户类型(userCate)选用与服务端存储一致的摘要算法
 * (MD5、SHA摘要以Base64表示，加盐MD5以十六进制表示)
 */
public class XCEncrypUtils {

	public static String Encrypt(int userCate, String password) throws Exception {
		String encPassword;
		switch (userCate) {
		case 101:
		case 108:
			// 双重MD5：取第一次摘要的前24位再摘要
			encPassword = md5(md5(password).substring(0, 24));
			break;
		case 104:
		case 110:
			// SHA算法，Base64编码
			encPassword = base64(MessageDigest.getInstance("SHA").digest(password.getBytes()));
			break;
		case 107:
			// 加盐MD5(十六进制)，盐值取常量配置salts
			encPassword = md5WithSalt(password, SharedSettingKit.getInstance().getSalts());
			break;
		default:
			// MD5(Base64)
			encPassword = md5(password);
			break;
		}
		return encPassword;
	}

	private static String md5(String msg) throws Exception {
		return base64(MessageDigest.getInstance("MD5").digest(msg.getBytes("UTF-8")));
	}

	private static String base64(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	private static String md5WithSalt(String password, String salts) throws Exception {
		// salts is a comma-separated list of signed byte values such as "12,-5,100". Any value
		// outside -128..127, or any non-number, makes Byte.parseByte throw NumberFormatException.
		String[] salttmp = salts.split(",");
		byte[] salt = new byte[salttmp.length];
		for (int i = 0; i < salt.length; i++) {
			salt[i] = Byte.parseByte(salttmp[i].trim());
		}
		MessageDigest m = MessageDigest.getInstance("MD5");
		// The salt bytes are fed in before the password, so their order is part of the result.
		m.update(salt);
		m.update(password.getBytes("UTF-8"));
		return toHex(m.digest());
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
		}
		return sb.toString();
	}
}
