package com.evletix.sys.util.adr;

import android.content.Context;
import android.widget.Toast;

import com.evletix.sys.base.BaseApplication;

public class ToastUtils {

	/**
	 * Holds the toast of shortShow(Context, String) only; the other methods create a new one each
	 * time.
	 */
	private static Toast mToast = null;// 复用同一个Toast

	/**
	 * 显示短时间的提示
	 * 
	 * @param info
	 */
	public static void shortShow(String info) {
		// Uses the application context, so it works without an activity.
		Toast.makeText(BaseApplication.getInstance(), info,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示提示，复用同一个Toast
	 * 
	 * @param context
	 * @param msg
	 */
	public static void shortShow(Context context, String msg) {
		// Null or empty text, or a null context, shows nothing.
		if (msg == null || msg.length() <= 0 || context == null) {
			return;
		}
		// The application context of the first context passed is kept; later calls only replace
		// the text, using the long duration.
		if (mToast == null) {
			mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	/**
	 * 显示短时间的提示
	 * 
	 * @param infoResId
	 */
	public static void shortShow(int infoResId) {
		Toast.makeText(BaseApplication.getInstance(), infoResId,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长时间的提示
	 * 
	 * @param info
	 */
	public static void longShow(String info) {
		Toast.makeText(BaseApplication.getInstance(), info,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示长时间的提示
	 * 
	 * @param view
	 */
	public static void longShow(int view) {
		Toast.makeText(BaseApplication.getInstance(), view,
				Toast.LENGTH_LONG).show();
	}
}
