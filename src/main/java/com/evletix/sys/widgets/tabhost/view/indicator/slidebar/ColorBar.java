/*
 * Fills a fixed-height rectangle in one color between given left and right edges, ending at a
 * given bottom. With height 4 and bottom 48, the bar covers y from 44 to 48.
 */
package com.evletix.sys.widgets.tabhost.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 选项卡指示条: 画在选中选项卡底部的一条纯色横条
 */
public class ColorBar {

	private final Context context;
	private final int color;
	private final int height;
	private final Paint paint = new Paint();

	public ColorBar(Context context, int color, int height) {
		this.context = context;
		this.color = color;
		this.height = height;
		paint.setColor(color);
	}

	public int getColor() {
		return color;
	}

	public int getHeight() {
		return height;
	}

	/** 在 left..right 范围内、bottom 之上画出指示条 */
	public void draw(Canvas canvas, int left, int right, int bottom) {
		canvas.drawRect(left, bottom - height, right, bottom, paint);
	}
}
