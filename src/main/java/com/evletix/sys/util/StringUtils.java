/*
 * Provides string blank checks and Double arithmetic done through BigDecimal. Each Double is
 * converted with Double.toString first, so the decimal digits that are shown are the ones used.
 * Any null Double argument throws NullPointerException on unboxing.
 */
package com.evletix.sys.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串与金额计算工具类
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
	 * null或空串时为true(空白字符不算空)
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null转为空串，其余取toString
	 */
	public static String getString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 精确加法
	 */
	public static Double add(Double v1, Double v2) {
		// Example: plain 0.1 + 0.2 gives 0.30000000000000004, while BigDecimal("0.1") plus
		// BigDecimal("0.2") gives exactly 0.3.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 精确减法
	 */
	public static Double sub(Double v1, Double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 向上取整(远离零)后返回整数字符串
	 */
	public static String roundUpReturnStr(Double value) {
		// UP rounds away from zero: 2.1 gives "3", -2.1 gives "-3", and 2.0 stays "2".
		return new BigDecimal(Double.toString(value)).setScale(0, RoundingMode.UP).toPlainString();
	}

	/**
	 * v1大于v2时为true
	 */
	public static boolean compareTwoDoubleValues(Double v1, double v2) {
		// Exactly equal values return false.
		return new BigDecimal(Double.toString(v1)).compareTo(new BigDecimal(Double.toString(v2))) > 0;
	}

	/**
	 * 大于或等于零时为true
	 */
	public static boolean compareTozero(Double value) {
		return new BigDecimal(Double.toString(value)).signum() >= 0;
	}

	/**
	 * 能否解析为数字
	 */
	public static boolean isDouble(String str) {
		if (isBlank(str)) {
			return false;
		}
		try {
			// parseDouble also accepts forms such as "1e3", "NaN", "Infinity" and a trailing "d"
			// or "f". It ignores surrounding whitespace.
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
