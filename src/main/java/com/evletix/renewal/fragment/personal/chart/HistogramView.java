/*
 * Progress bar view drawn straight onto a canvas. The setters store progress, color or orientation
 * and call invalidate, and onDraw fills one rectangle whose length barLength derives from the
 * clamped progress. Only the filled part is painted, so the rest shows whatever background the
 * view has. Subclasses share the protected paint and barLength to draw on top of the bar.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柱状进度条: 按进度(0~1)用比例颜色画出柱, 其余部分为底色;
 * 方向0为横向(从左向右), 1为纵向(从下向上)
 */
public class HistogramView extends View {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	// 进度 0~1
	protected double progress;
	// 柱的颜色
	protected int rateBackgroundColor = Color.parseColor("#24B3BF");
	/**
	 * Any value other than HORIZONTAL is drawn as vertical, since onDraw and barLength test only
	 * for HORIZONTAL.
	 */
	protected int orientation = HORIZONTAL;
	// 是否动画, 无动画时直接画到进度
	protected boolean anim = true;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HistogramView(Context context) {
		super(context);
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 进度, 小于0按0、大于1按1画
	 */
	public void setProgress(double progress) {
		this.progress = progress;
		invalidate();
	}

	public double getProgress() {
		return progress;
	}

	/**
	 * 柱的颜色, 如"#9166AA"
	 */
	public void setRateBackgroundColor(String color) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
		// old color stays in place.
		this.rateBackgroundColor = Color.parseColor(color);
		invalidate();
	}

	public int getRateBackgroundColor() {
		return rateBackgroundColor;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		invalidate();
	}

	public void setAnim(boolean anim) {
		this.anim = anim;
	}

	/** 进度对应的柱长(像素) */
	protected float barLength() {
		// Clamps progress to 0..1 and scales it by the width or height. For example, progress 0.25
		// on a 200px-wide bar gives 50px, and 1.3 gives the full 200px.
		double p = Math.max(0d, Math.min(1d, progress));
		return (float) (p * (orientation == HORIZONTAL ? getWidth() : getHeight()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(rateBackgroundColor);
		float len = barLength();
		if (orientation == HORIZONTAL) {
			canvas.drawRect(0, 0, len, getHeight(), paint);
		} else {
			// Vertical bars grow upward from the bottom edge.
			canvas.drawRect(0, getHeight() - len, getWidth(), getHeight(), paint);
		}
	}
}
