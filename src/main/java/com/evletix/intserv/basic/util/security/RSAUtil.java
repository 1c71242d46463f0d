/*
 * Decrypts a hex-encoded RSA ciphertext with the private key held in the caller's HTTP session and
 * returns the UTF-8 plaintext.
 */
package com.evletix.intserv.basic.util.security;

import java.math.BigInteger;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 登录页以RSA公钥加密的密码在此用会话中的私钥解密
 */
public class RSAUtil {

	/** 会话中保存私钥的属性名 */
	public static final String PRIVATE_KEY = "INTSERV_RSA_PRIVATE_KEY";

	/**
	 * 解密十六进制的密文
	 *
	 * @param req 请求，其会话中保存私钥
	 * @param hexText 十六进制密文
	 * @return 明文
	 */
	public static String decrypt(HttpServletRequest req, String hexText) throws Exception {
		// Passing false creates no session, so without an existing session the call fails instead.
		HttpSession session = req.getSession(false);
		PrivateKey key = session == null ? null : (PrivateKey) session.getAttribute(PRIVATE_KEY);
		if (key == null || hexText == null) {
			throw new IllegalStateException("no RSA private key in session");
		}
		// BigInteger.toByteArray adds a zero sign byte when the top bit is set, so a 128-byte
		// ciphertext can come back as 129 bytes. That leading zero is dropped here.
		byte[] raw = new BigInteger(hexText, 16).toByteArray();
		if (raw.length > 1 && raw[0] == 0) {
			byte[] trimmed = new byte[raw.length - 1];
			System.arraycopy(raw, 1, trimmed, 0, trimmed.length);
			raw = trimmed;
		}
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(raw), "UTF-8");
	}
}
