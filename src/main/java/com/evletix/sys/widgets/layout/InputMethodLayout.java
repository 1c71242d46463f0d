/*
 * A LinearLayout with only the two standard constructors, so it behaves exactly like LinearLayout
 * and can be inflated from layout XML.
 */
package com.evletix.sys.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Fragment框架布局的根容器(标题栏 + 业务内容)
 */
public class InputMethodLayout extends LinearLayout {

	public InputMethodLayout(Context context) {
		super(context);
	}

	public InputMethodLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
