/*
 * Caches the display width and height in pixels in public static fields. The getters return 0
 * until getScreen has been called with a Context.
 */
package com.evletix.sys.util.adr;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，应用启动时由getScreen记录
 */
public class ViewSet {

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	public static void getScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
	}

	public static int getScreenWidth() {
		return SCREEN_WIDTH;
	}

	public static int getScreenHeight() {
		return SCREEN_HEIGHT;
	}
}
