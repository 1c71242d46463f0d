/*
 * Colors tab text by selection state, defaulting to opaque black and gray. onTransition finds the
 * text through getTextView, which by default handles only tabs that are themselves TextViews, so
 * other tab views keep their colors. Subclasses can override getTextView for compound tabs. Both
 * setters return this, so they can be chained.
 */
package com.evletix.sys.widgets.tabhost.view.indicator.transition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 选项卡切换时改变文字颜色: 选中的选项卡用选中颜色, 其余用未选中颜色
 */
public class OnTransitionTextListener {

	private int selectColor = 0xFF000000;
	private int unSelectColor = 0xFF888888;

	public OnTransitionTextListener() {
	}

	/** 按颜色资源id设置选中与未选中颜色 */
	public final OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
		// Resource colors are read once here, so later changes to the resources are not picked up.
		this.selectColor = context.getResources().getColor(selectColorId);
		this.unSelectColor = context.getResources().getColor(unSelectColorId);
		return this;
	}

	public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
		this.selectColor = selectColor;
		this.unSelectColor = unSelectColor;
		return this;
	}

	/** 选项卡的文字控件: 选项卡本身是TextView时即为它 */
	public TextView getTextView(View tabItemView, int position) {
		return tabItemView instanceof TextView ? (TextView) tabItemView : null;
	}

	public void onTransition(View tabItemView, int position, boolean selected) {
		TextView textView = getTextView(tabItemView, position);
		if (textView != null) {
			textView.setTextColor(selected ? selectColor : unSelectColor);
		}
	}
}
