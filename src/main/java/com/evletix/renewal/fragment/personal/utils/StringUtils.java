/*
 * Null-tolerant string checks and conversions for values read from business objects; the blank
 * checks trim, the empty checks do not.
 */
package com.evletix.renewal.fragment.personal.utils;

/**
 * 个人中心字符串工具类
 */
public class StringUtils {

	/**
	 * null、空串或只含空白字符时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * null或空串时为true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 取数值字段: null或空白时为"0", 其余取去空白的toString
	 */
	public static String getDataFromObj(Object obj) {
		// Example: " 12 " gives "12", and an object whose toString is only spaces gives "0".
		if (obj == null || isBlank(obj.toString())) {
			return "0";
		}
		return obj.toString().trim();
	}

	/**
	 * 取文字字段: null时为空串, 其余取toString
	 */
	public static String getStringFromBo(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
