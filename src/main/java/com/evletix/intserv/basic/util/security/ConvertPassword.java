/*
 * Maps a user category code to one of several password transforms, so that stored passwords and
 * passwords entered at login pass through the same transform before they are compared. Both
 * methods dispatch on the category. Category 101 uses the two-round MD5 from DoubleMsgDigest, 104
 * and 110 a Base64 SHA digest, 107 salted MD5, 108 a two-round MD5 built inline, 109 the
 * reversible DESede encryption, and any other code a single MD5. The two entry points differ only
 * in how they treat category 101.
 */
package com.evletix.intserv.basic.util.security;

import com.evletix.intserv.basic.util.Tools;

/**
 *
 * 密码转换类， 主要功能是对密码进行加密，在存储密码和进行密码比较时使用。
 * <p>
 * 不同类型的用户采用的加密算法可能不同，因此需要在此进行统一控制
 * 
 */
public class ConvertPassword {

	/**
	 * 按用户类型对原始密码进行加密转换，用户类型101且有员工号时采用双重MD5
	 * @param password 原始密码
	 * @param userCate 用户类型
	 * @param rawStaffId 员工号
	 * @return 转换后的密文
	 */
	public static String digestPassword(String password, String userCate, String rawStaffId) throws Exception {
	    String convertPassword;
	    // Category 101 gets the two-round digest only when a staff id is present: Tools.toString
	    // of it must not be empty, and the raw value must not be the literal text "null". For
	    // example, userCate "101" with rawStaffId "null" falls through to the default single MD5.
	    // A null userCate fails every equals test and also reaches the default.
	    if ("101".equals(userCate) && !"".equals(Tools.toString(rawStaffId)) && !"null".equals(rawStaffId)) {
	        // 双重MD5加密
	        convertPassword = DoubleMsgDigest.DoubleMD5encrypt(password);
	    } else if ("104".equals(userCate) || "110".equals(userCate)) {
	        // 104、110：SHA算法
	        convertPassword = Signature.digest("SHA", password.getBytes());
	    } else if ("107".equals(userCate)) {
	        // 加盐MD5
	        convertPassword = MsgSalt.encryptWithMD5Salt(password);
	    } else if ("108".equals(userCate)) {
	        // 双重MD5编码
	        convertPassword = MsgDigest.MD5encrypt(MsgDigest.MD5encrypt(password).substring(0, 24));
	    } else if ("109".equals(userCate)) {
	        // 可逆的3DES加密
	        convertPassword = EncryptUtils.encrypt(password);
	    } else {
	        // 默认：MD5
	        convertPassword = MsgDigest.MD5encrypt(password);
	    }
	    return convertPassword;
	}

	/**
	 * 按用户类型对原始密码进行加密转换
	 *
	 * 用户类型101时不判断员工号，推荐使用上面的digestPassword函数
	 *
	 * @param userCate 用户类型
	 * @param password 原始密码
	 * @return 转换后的密文
	 */
	public static String firstEncrypt(int userCate, String password) throws Exception {
    	    // For 104, 107, 108, 110 and the default, this switch computes exactly what
    	    // digestPassword computes for the same code. Case 101 and case 108 yield the same MD5
    	    // of the first 24 characters of an MD5, once through DoubleMsgDigest and once inline.
    	    String encPassword;
        	switch (userCate) {
        	case 108:
        	    // 双重MD5编码
        	    encPassword = MsgDigest.MD5encrypt(MsgDigest.MD5encrypt(password).substring(0, 24));
        	    break;
        	case 104:
        	case 110:
        	    // 104、110：SHA算法
        	    encPassword = Signature.digest("SHA", password.getBytes());
        	    break;
        	case 107:
        	    // 加盐MD5
        	    encPassword = MsgSalt.encryptWithMD5Salt(password);
        	    break;
        	case 101:
        	    // 双重MD5加密
        	    encPassword = DoubleMsgDigest.DoubleMD5encrypt(password);
        	    break;
        	case 109:
        	    // 可逆的3DES加密
        	    encPassword = EncryptUtils.encrypt(password);
        	    break;
        	// Any other code, including 0 or negatives, gets plain MD5.
        	default:
        	    encPassword = MsgDigest.MD5encrypt(password);
        	    break;
        	}
        return encPassword;
	}
}
