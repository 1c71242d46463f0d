/*
 * A FrameLayout with only the two standard constructors, so it behaves exactly like FrameLayout
 * and can be inflated from layout XML.
 */
package com.evletix.sys.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 主界面中Fragment切换的容器
 */
public class BaseFrameLayout extends FrameLayout {

	public BaseFrameLayout(Context context) {
		super(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
