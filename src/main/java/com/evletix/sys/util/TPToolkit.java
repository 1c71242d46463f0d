/*
 * Static helpers built on the application instance: the version name, a device identifier,
 * dp-to-pixel conversion, screen width, a wider touch area for a view, and sizing a ListView to
 * fit all its rows.
 */
package com.evletix.sys.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.util.adr.ViewSet;

/**
 * 应用级工具：版本、设备标识、尺寸换算、视图辅助
 */
public class TPToolkit {

	/**
	 * 当前应用的版本名(manifest的versionName)
	 */
	public static String getVerName() {
		Context context = RenewalApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(e.getMessage());
			// Returns an empty string when the package info cannot be found.
			return "";
		}
	}

	/**
	 * 设备标识：IMEI，无权限读取时用ANDROID_ID
	 */
	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getIMEI() {
		Context context = RenewalApplication.getInstance();
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can throw SecurityException without the phone-state permission, or
			// return null. Either way the code falls back to ANDROID_ID, and finally to "".
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			LogUtils.d("IMEI not readable: " + e.getMessage());
		}
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return deviceId == null ? "" : deviceId;
	}

	public static int dip2px(float dip) {
		float scale = RenewalApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel for positive input. For example,
		// 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * scale + 0.5f);
	}

	public static int getScreenWidth() {
		return ViewSet.getScreenWidth();
	}

	/**
	 * 扩大视图的点击范围(四周各20dp)
	 */
	public static void addClickScop(final View view) {
		final View parent = (View) view.getParent();
		if (parent == null) {
			return;
		}
		// Posting to the parent defers the work until after layout, when getHitRect returns the
		// real bounds rather than an empty rect.
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect bounds = new Rect();
				view.getHitRect(bounds);
				int extra = dip2px(20);
				bounds.left -= extra;
				bounds.top -= extra;
				bounds.right += extra;
				bounds.bottom += extra;
				// A parent holds only one TouchDelegate, so calling this for a second child of the
				// same parent replaces the first child's enlarged area.
				parent.setTouchDelegate(new TouchDelegate(bounds, view));
			}
		});
	}

	/**
	 * 按所有子项高度设置ListView高度(嵌在ScrollView中时使用)
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) measures each row with UNSPECIFIED width and height, so the sum is
			// each row's natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 50px with a 2px divider give 150 + 2 × 2 = 154. The max keeps the
		// divider term at 0 for an empty adapter.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
