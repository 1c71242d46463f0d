/*
 * Builds one dot ImageView per page inside the given layout and highlights one dot at a time.
 */
package com.evletix.renewal.fragment.payment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbelor.renewal.R;

/**
 * 银行图标分页指示点: 每页一个圆点, 当前页高亮
 */
public class PageControl {

	private LinearLayout layout;
	private ImageView[] points;

	public PageControl(Context context, LinearLayout layout, int pageCount) {
		this.layout = layout;
		// Clearing first means that building a new control for the same layout replaces the old
		// dots rather than adding to them.
		layout.removeAllViews();
		points = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			ImageView point = new ImageView(context);
			point.setPadding(5, 0, 5, 0);
			point.setImageResource(R.drawable.page_indicator);
			points[i] = point;
			layout.addView(point);
		}
		selectPage(0);
	}

	/**
	 * 高亮第current页的圆点
	 */
	public void selectPage(int current) {
		for (int i = 0; i < points.length; i++) {
			// Every dot is reset on each call, so only the dot at current is focused; an
			// out-of-range index leaves all dots plain.
			points[i].setImageResource(i == current ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
		}
	}
}
