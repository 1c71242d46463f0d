/*
 * Null and emptiness checks, plus converters that turn possibly-null values into non-null strings.
 * The Object overload of isEmpty delegates to the String overload through toString.
 */
package com.evletix.sys.util;

import java.util.Collection;

public class EmptyUtil {
	public static boolean isEmpty(Collection<?> collection) {
		/**
		 * @Description 判断List或Set是否为空
		 */
		return (collection == null || collection.size() == 0);
	}

	/**
	 * Besides null and "", the literal text "null" also counts as empty.
	 */
	public static boolean isEmpty(String str) {
		/**
		 * @Description 判断str字符串是否为空
		 * @Parameter str 传进去的对象
		 * @Return 当字符串str为空或者null的时候，返回true;否则，返回false
		 */
		return (str == null || str.length() == 0 || str.toString()
				.equals("null"));
	}

	/**
	 * Overloads are picked at compile time, so a List typed as Object lands here: an empty list
	 * prints "[]" and is not empty.
	 */
	public static boolean isEmpty(Object obj) {
		return ((obj == null) ? true : isEmpty(obj.toString()));
	}

	public static boolean isEmpty(Object[] os) {
		/**
		 * @Description 判断对象数组是否为空
		 */
		return (os == null || os.length == 0);
	}

	public static boolean isEmpty(String str, boolean isTrimed) {
		if (isTrimed) {
			// Whitespace-only text counts as empty here, but unlike the one-argument overload,
			// "null" does not.
			return str == null || str.trim().length() == 0;
		} else {
			return str == null || str.length() == 0;
		}
	}

	public static String traObject(Object obj) {
		String back = "";
		if (obj != null && !obj.equals("")) {
			back = obj.toString();
		}
		return back;
	}

	public static String traObject2(Object obj) {
		String back = "0";
		if (obj != null && !obj.equals("")) {
			// Null, "" and "-" all map to "0"; other text is trimmed, e.g. " 12 " becomes "12".
			if (obj.toString().equals("-")) {
				back = "0";
			} else {
				back = obj.toString().trim();
			}
		}
		return back;
	}

	public static String traString(String obj) {
		String back = "";
		if ((obj != null) && (!obj.equals("null")) && (!obj.equals(""))) {
			back = obj.toString();
		}
		return back;
	}
}
