/*
 * Compares ConvertPassword's output for each user category code with the primitives it should
 * match: EncryptUtils for the reversible case, and MsgDigest or Signature for the digests.
 */
package com.evletix.intserv.basic.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.security.MessageDigest;

import org.junit.Test;

/**
 * Password conversion by user category, and the reversible 3DES encryption.
 */
public class PasswordTest {

	@Test
	public void encryptedPasswordRoundTrips() throws Exception {
		// Category 109 stores a reversible value, and decrypting it gives the original text back.
		String stored = ConvertPassword.digestPassword("密码Pass123", "109", null);
		assertEquals("密码Pass123", EncryptUtils.decrypt(stored));
		// random filler bytes: the same password encrypts differently each time
		assertNotEquals(stored, EncryptUtils.encrypt("密码Pass123"));
	}

	@Test
	public void staffOfCategory101GetDoubleMd5() throws Exception {
		String once = MsgDigest.MD5encrypt("abc");
		// For category 101 with a staff code, the result is MD5 of the first 24 characters of the
		// MD5 text. The string "null" as staff code gives the single MD5 instead.
		// firstEncrypt(101) matches the staff-code form.
		assertEquals(MsgDigest.MD5encrypt(once.substring(0, 24)), ConvertPassword.digestPassword("abc", "101", "S001"));
		assertEquals(once, ConvertPassword.digestPassword("abc", "101", "null"));
		assertEquals(ConvertPassword.digestPassword("abc", "101", "S001"), ConvertPassword.firstEncrypt(101, "abc"));
	}

	@Test
	public void shaCategoriesUseSha() throws Exception {
		// Category 104 through digestPassword and category 110 through firstEncrypt both use SHA,
		// by different helpers.
		assertEquals(MsgDigest.encrypt("abc", "SHA"), ConvertPassword.digestPassword("abc", "104", null));
		assertEquals(Signature.digest("SHA", "abc".getBytes()), ConvertPassword.firstEncrypt(110, "abc"));
	}

	@Test
	public void saltedMd5WithoutConfiguredSaltsIsPlainMd5Hex() throws Exception {
		// The expected value is lowercase hex MD5 of the UTF-8 bytes, built without the project's
		// helpers.
		byte[] md5 = MessageDigest.getInstance("MD5").digest("abc".getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : md5) {
			hex.append(String.format("%02x", b));
		}
		assertEquals(hex.toString(), ConvertPassword.digestPassword("abc", "107", null));
	}

	@Test
	public void otherCategoriesUseMd5() throws Exception {
		assertEquals(MsgDigest.MD5encrypt("abc"), ConvertPassword.firstEncrypt(100, "abc"));
	}
}
