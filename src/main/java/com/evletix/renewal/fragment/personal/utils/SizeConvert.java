/*
 * Thin wrapper that exposes TextViewEllipsize.dip2px from a utility class in this package, so both
 * give the same pixel values.
 */
package com.evletix.renewal.fragment.personal.utils;

import android.content.Context;

import com.evletix.sys.widgets.edtext.TextViewEllipsize;

/**
 * 尺寸换算
 */
public class SizeConvert {

	/**
	 * dip转为像素, 与TextViewEllipsize的换算相同
	 */
	public static int dip2px(Context context, float dpValue) {
		return TextViewEllipsize.dip2px(context, dpValue);
	}
}
