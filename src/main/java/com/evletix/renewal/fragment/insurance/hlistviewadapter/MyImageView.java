/*
 * ImageView subclass that adds no behavior; both constructors pass straight through to ImageView.
 */
package com.evletix.renewal.fragment.insurance.hlistviewadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 影像信息大图
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
