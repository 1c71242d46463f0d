/*
 * Encrypts and decrypts strings with AES, using a key derived from the MD5 of the application
 * package name. Ciphertext is Base64 without line breaks. decrypt only recovers text produced by
 * encrypt under the same package name.
 */
package com.evletix.sys.secure;

import android.util.Base64;

import com.evletix.sys.base.BaseApplication;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储数据(手势密码节点)的加密与解密：AES，密钥取应用包名的MD5摘要，密文以Base64表示
 */
public class TPSureness {

	public static String encrypt(String plain) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8"));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			// Every failure becomes an IllegalStateException, including bad Base64 or bad padding
			// on decrypt.
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String secret) {
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(secret, Base64.NO_WRAP));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		// MD5 gives 16 bytes, so the cipher runs as AES-128.
		byte[] key = MessageDigest.getInstance("MD5").digest(
				BaseApplication.getInstance().getPackageName().getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}
