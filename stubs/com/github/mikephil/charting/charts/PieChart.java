/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
	private boolean mHoleTransparent;
	private float mHoleRadiusPercent = 50f;
	/**
	 * Never drawn here; the library paints a translucent ring of this radius around the hole.
	 */
	private float mTransparentCircleRadiusPercent = 55f;
	private boolean mDrawCenterText = true;
	private boolean mDrawHole = true;
	private float mRotationAngle = 270f;
	private boolean mRotationEnabled = true;
	private boolean mUsePercentValues;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHoleColorTransparent(boolean enable) {
		mHoleTransparent = enable;
	}

	public void setHoleRadius(float percent) {
		mHoleRadiusPercent = percent;
	}

	public void setTransparentCircleRadius(float percent) {
		mTransparentCircleRadiusPercent = percent;
	}

	public void setDrawCenterText(boolean enabled) {
		mDrawCenterText = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		mDrawHole = enabled;
	}

	public void setRotationAngle(float angle) {
		mRotationAngle = angle;
	}

	/**
	 * Stored only: touch does not rotate the pie here, unlike the library.
	 */
	public void setRotationEnabled(boolean enabled) {
		mRotationEnabled = enabled;
	}

	/**
	 * Stored only: slices carry no value text here, so percentages are never shown, while the
	 * library prints each slice's value or percentage.
	 */
	public void setUsePercentValues(boolean enabled) {
		mUsePercentValues = enabled;
	}

	public boolean isUsePercentValuesEnabled() {
		return mUsePercentValues;
	}

	@Override
	protected void drawData(Canvas canvas) {
		PieDataSet set = mData.getDataSet();
		float legend = 0;
		if (mLegend.isEnabled()) {
			mPaint.setTextSize(24f);
			for (String x : mData.getXVals()) {
				legend = Math.max(legend, mPaint.measureText(String.valueOf(x)) + 38);
			}
		}
		float size = Math.min(getWidth() - legend, getHeight()) - 20;
		RectF oval = new RectF(10, 10, 10 + size, 10 + size);
		float sum = set.getYValueSum();
		float angle = mRotationAngle;
		List<Entry> entries = set.getYVals();
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < entries.size(); i++) {
			float sweep = sum == 0 ? 0 : Math.abs(entries.get(i).getVal()) / sum * 360f;
			mPaint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle + set.getSliceSpace() / 2, sweep - set.getSliceSpace(), true, mPaint);
			angle += sweep;
		}
		if (mDrawHole) {
			mPaint.setColor(mHoleTransparent ? Color.TRANSPARENT : Color.WHITE);
			canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * mHoleRadiusPercent / 100f, mPaint);
		}
		if (mLegend.isEnabled()) {
			mPaint.setTextSize(24f);
			List<String> xs = mData.getXVals();
			for (int i = 0; i < xs.size(); i++) {
				mPaint.setColor(set.getColor(i));
				canvas.drawRect(size + 20, 20 + i * 34, size + 40, 40 + i * 34, mPaint);
				mPaint.setColor(Color.BLACK);
				canvas.drawText(String.valueOf(xs.get(i)), size + 48, 38 + i * 34, mPaint);
			}
		}
	}
}
