/*
 * Writes to android.util.Log under one fixed tag. String.valueOf turns a null message into "null"
 * instead of passing null on.
 */
package com.evletix.sys.util.adr;

import android.util.Log;

/**
 * 日志工具类，统一使用一个TAG输出
 */
public class LogUtils {

	private static final String TAG = "renewal";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
