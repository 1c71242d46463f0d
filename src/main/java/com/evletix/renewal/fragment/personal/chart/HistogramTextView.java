/*
 * Bar view that draws a text label on top of the bar painted by HistogramView, placed from the
 * same barLength so the label follows the progress. It reuses the parent's paint; the parent
 * resets style and color at the start of each draw, so the label colors set here do not carry over
 * to the next bar.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 带文字的柱状进度条: 在柱的末端画出showText(柱太长时画在柱内)
 */
public class HistogramTextView extends HistogramView {
	private String showText = "";

	public HistogramTextView(Context context) {
		super(context);
	}

	public HistogramTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HistogramTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setShowText(String showText) {
		this.showText = showText == null ? "" : showText;
		invalidate();
	}

	public String getShowText() {
		return showText;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Text is 60% of the view height; before layout, when the height is 0, a fixed 24px is
		// used.
		paint.setTextSize(getHeight() > 0 ? getHeight() * 0.6f : 24f);
		float textWidth = paint.measureText(showText);
		float len = barLength();
		float x;
		if (orientation == HORIZONTAL) {
			// 柱后放不下时画在柱内, 用白字
			if (len + textWidth + 8 > getWidth()) {
				x = Math.max(0, len - textWidth - 8);
				paint.setColor(Color.WHITE);
			} else {
				x = len + 8;
				paint.setColor(Color.DKGRAY);
			}
			canvas.drawText(showText, x, getHeight() * 0.75f, paint);
		} else {
			paint.setColor(Color.DKGRAY);
			// In vertical mode the text is centered horizontally with its baseline 4px above the
			// bar top, but never higher than textSize, so a full bar still shows the label at the
			// top.
			canvas.drawText(showText, (getWidth() - textWidth) / 2, Math.max(paint.getTextSize(), getHeight() - len - 4), paint);
		}
	}
}
