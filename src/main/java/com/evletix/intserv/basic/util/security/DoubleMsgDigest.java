/*
 * Hashes a message twice with the same algorithm, feeding only the first 24 characters of the
 * first result into the second round.
 */
package com.evletix.intserv.basic.util.security;

/**
 * 密码双重加密
 */
public class DoubleMsgDigest {

    public static String DoubleMD5encrypt(String msg) throws Exception{
        return doubleEncrypt(msg, "MD5");
    }

    /**
     * 双重加密算法
     */
    private static String doubleEncrypt(String msg, String alg) throws Exception{
        return MsgDigest.encrypt(MsgDigest.encrypt(msg, alg).substring(0,24), alg);
    }
}
