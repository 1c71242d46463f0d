/*
 * ViewPager whose swiping can be switched off.
 */
package com.evletix.renewal.fragment.payment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 银行图标分页: noScroll置位后不再响应左右滑动
 */
public class BankViewPager extends ViewPager {

	/**
	 * While this is true, both touch handlers return false, so the pager neither pages nor
	 * intercepts and touches stay with the views on its pages.
	 */
	private boolean noScroll = false;

	public BankViewPager(Context context) {
		super(context);
	}

	public BankViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		// Delegates to the single-listener setter, so each call replaces the previous listener.
		setOnPageChangeListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
