/*
 * Computes an MD5 digest of a salt read from configuration followed by the UTF-8 password, and
 * returns it as lowercase hex.
 */
package com.evletix.intserv.basic.util.security;

import com.evletix.intserv.basic.runtime.Property;

import java.security.MessageDigest;

/**
 * 使用配置的盐值对密码进行MD5加盐摘要
 */
public class MsgSalt {

    public static String encryptWithMD5Salt(String password) throws Exception {
        String salts = Property.getProperty(0, "SALTS", "");
        // SALTS is a comma-separated list of decimal byte values parsed with Byte.parseByte, so
        // each value must lie in -128..127 or parsing throws. An empty setting gives an empty
        // salt.
        String[] saltParts = "".equals(salts) ? new String[0] : salts.split(",");
        byte[] salt = new byte[saltParts.length];
        for (int i = 0; i < salt.length; i++) {
            salt[i] = Byte.parseByte(saltParts[i]);
        }

        MessageDigest m = MessageDigest.getInstance("MD5");
        m.update(salt);
        m.update(password.getBytes("UTF8"));
        byte digest[] = m.digest();
        String encryptionResult = "";
        for (int i = 0; i < digest.length; i++) {
            // OR-ing with 0xFFFFFF00 makes toHexString always produce eight characters, and
            // substring(6) keeps the last two, so each byte becomes two hex digits; for example,
            // 0x0A gives "ffffff0a", then "0a".
            encryptionResult = encryptionResult + Integer.toHexString(digest[i] & 0xFF | 0xFFFFFF00).substring(6);
        }
        return encryptionResult;
    }
}
