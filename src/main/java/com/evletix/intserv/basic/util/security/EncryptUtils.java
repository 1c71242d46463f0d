/*
 * Reversibly encrypts short strings with DESede (Triple DES) under a fixed 24-byte static key and
 * Base64-encodes the result; decrypt undoes each step in reverse order. Before encryption, the
 * UTF-8 bytes are zero-padded to at least 21 bytes and interleaved with random bytes, so the same
 * input gives a different ciphertext on each call. After decryption, the filler bytes and the
 * trailing zeros are dropped.
 */
package com.evletix.intserv.basic.util.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 可逆加密工具，密钥为24位，因此采用
 * 3DES进行加密
 *
 */
public class EncryptUtils {

    /**
     * 3DES密钥（占位，部署时替换为实际的24字节密钥）
     */
    private static byte[] key = new byte[24];

    /**
     * 密码加密
     *
     * @param password 待加密串
     * @return 加密串
     */
    public static String encrypt(String password) throws Exception {
        String Algorithm = "DESede";

        SecretKey deskey = new SecretKeySpec(key, Algorithm);
        // With only "DESede" given, getInstance uses the provider's default mode and padding, so
        // encrypt and decrypt must keep asking for the same string to stay compatible.
        Cipher ci = Cipher.getInstance(Algorithm);
        ci.init(Cipher.ENCRYPT_MODE, deskey);
        byte[] src = password.getBytes("UTF-8");
        // Example: a 5-byte password is padded to 21 bytes, then interleaved to 42 bytes before
        // encryption.
        byte[] mid = decorate(src);
        byte[] ciphertext = ci.doFinal(mid);

        byte[] base64 = org.apache.commons.codec.binary.Base64.encodeBase64(ciphertext);
        return new String(base64, "UTF-8");
    }

    /**
     * 密码解密
     *
     * @param base64Ciphertext 加密串
     * @return 解密后结果
     */
    public static String decrypt(String base64Ciphertext) throws Exception {
        String Algorithm = "DESede";

        SecretKey deskey = new SecretKeySpec(key, Algorithm);
        Cipher ci = Cipher.getInstance(Algorithm);
        ci.init(Cipher.DECRYPT_MODE, deskey);
        byte[] base64 = base64Ciphertext.getBytes("UTF-8");
        byte[] ciphertext = org.apache.commons.codec.binary.Base64.decodeBase64(base64);

        byte[] mid = ci.doFinal(ciphertext);
        byte[] src = removeDecorate(mid);
        return new String(src, "UTF-8");
    }

    /**
     * 不足21字节时补0，再在每个字节后插入一个随机字节
     *
     * @param src 原始字节串
     * @return 补齐并混入随机字节后的字节串
     */
    private static byte[] decorate(byte[] src) throws Exception {
        byte[] dest;
        // Inputs of 21 bytes or more are not padded; they are only doubled by the interleaving.
        if (src.length < 21) {
            dest = new byte[21];
            System.arraycopy(src, 0, dest, 0, src.length);
            src = dest;
        }
        byte[] mid = new byte[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            mid[i * 2] = src[i];
            // Math.random()*256 cast to int is 0..255, and subtracting 128 gives a byte in
            // -128..127.
            mid[i * 2 + 1] = (byte) ((int) (Math.random() * 256.0) - 128);
        }

        return mid;
    }

    /**
     * 解密后去除随机字节及末尾补的0
     *
     * @param mid 补齐并混入随机字节后的字节串
     * @return 原始字节串
     */
    private static byte[] removeDecorate(byte[] mid) throws Exception {
        // Plaintext bytes sit at even positions; the random fillers at odd positions are skipped.
        byte[] src = new byte[mid.length / 2];

        int len = 0;
        for (int i = 0; i < src.length; i++) {
            src[i] = mid[i * 2];
            // len ends one past the last non-zero byte, so the zero padding added by decorate is
            // cut off; an all-zero result becomes an empty array.
            if (src[i] != 0) {
                len = i + 1;
            }
        }

        if (len < src.length) {
            byte[] dest = new byte[len];
            System.arraycopy(src, 0, dest, 0, len);
            src = dest;
        }

        return src;
    }
}
