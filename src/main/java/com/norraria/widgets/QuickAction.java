package com.norraria.widgets;

import android.graphics.drawable.Drawable;

/**
 * One action shown by a QuickActionWidget: an icon and a title, plus the right-hand content and
 * icon that QuickActionUitable shows on each row.
 */
public class QuickAction {

	public Drawable mDrawable;
	public CharSequence mTitle;

	/** 行右侧显示的内容 */
	public CharSequence mRightContent;
	/** 行右侧显示的图标 */
	public Drawable mRightDrawable;

	public QuickAction(Drawable d, CharSequence title) {
		mDrawable = d;
		mTitle = title;
	}
}
