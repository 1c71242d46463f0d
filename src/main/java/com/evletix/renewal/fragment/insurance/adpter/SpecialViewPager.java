/*
 * ViewPager with no behavior of its own beyond a listener helper.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 特殊试算 试算信息/试算结果 分页控件
 */
public class SpecialViewPager extends ViewPager {

	public SpecialViewPager(Context context) {
		super(context);
	}

	public SpecialViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置翻页监听 */
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		// Delegates to the single-listener setter, so each call replaces the previous listener
		// instead of adding one.
		setOnPageChangeListener(listener);
	}
}
