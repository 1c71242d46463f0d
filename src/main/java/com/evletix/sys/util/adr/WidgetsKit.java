/*
 * Static view helpers: a click debounce against one shared timestamp, trimmed text reads with
 * number parsing, and a badge setter that hides on "0".
 */
package com.evletix.sys.util.adr;

import android.view.View;
import android.widget.TextView;

/**
 * Android 控件工具类
 * 
 *
 */
public class WidgetsKit {

	/**
	 * Shared by all callers, so an accepted click on one view blocks a fast click on any other.
	 */
	public static long lastClickTime = 0;

	/**
	 * 判断是否是快速连点
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Rejected clicks do not move the timestamp; with clicks at 1000, 1500 and 1900 ms, 1500
		// is rejected (500 ms) and 1900 is accepted (900 ms).
		if ( 0 < timeD && timeD < 800) {   
			return true;   
		}   
		lastClickTime = time;   
		return false;   
	}

	/**
	 * 获取TextView内容,会把首尾空格给删除掉
	 * 
	 * @param textView
	 * @return
	 */
	public static String getTextContent(TextView textView) {
		String textContent = null;
		if (textView != null && textView.getText() != null) {
			textContent = textView.getText().toString().trim();
		}
		return textContent;
	}

	/**
	 * 获取TextView内容,会把首尾空格给删除掉
	 * 
	 * @param textView
	 * @return
	 */
	public static int getIntegerTextContent(TextView textView) {
		int textContent = 0;
		if (textView != null && textView.getText() != null) {
			try {
				// Empty or non-numeric text such as "12a" is logged and returns 0, the same as a
				// real zero.
				textContent = Integer
						.parseInt(textView.getText().toString().trim());
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
		return textContent;
	}

	/**
	 * 获取TextView内容,会把首尾空格给删除掉
	 * 
	 * @param textView
	 * @return
	 */
	public static double getDoubleTextContent(TextView textView) {
		double textContent = 0;
		if (textView != null && textView.getText() != null) {
			try {
				textContent = Double.parseDouble(textView.getText().toString()
						.trim());
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
		return textContent;
	}
	
	public static void setTipNum(TextView view,String num){
		view.setText(num);
		view.setVisibility(View.VISIBLE);
		// Only exactly "0" hides the view; any other string, including empty, leaves it visible.
		if("0".equals(num))view.setVisibility(View.GONE);
	}
}
