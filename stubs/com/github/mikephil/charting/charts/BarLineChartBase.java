/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
	protected boolean mDrawBorders;
	protected int mBorderColor;
	protected boolean mDrawGridBackground = true;
	protected int mGridBackgroundColor = 0xF0F0F0F0;
	protected boolean mDragEnabled = true;
	protected boolean mScaleEnabled = true;
	protected boolean mPinchZoom;
	protected int mMaxVisibleCount = 100;
	protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
	protected final XAxis mXAxis = new XAxis();
	protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
	protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
	protected static final float OFFSET = 40f;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Borders are never drawn in this stub, unlike the library.
	 */
	public void setDrawBorders(boolean enabled) {
		mDrawBorders = enabled;
	}

	public void setBorderColor(int color) {
		mBorderColor = color;
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public void setGridBackgroundColor(int color) {
		mGridBackgroundColor = color;
	}

	/**
	 * Drag, scale and pinch settings are only stored; touch here only selects a value on release,
	 * while the library pans and zooms.
	 */
	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		mScaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		mPinchZoom = enabled;
	}

	/**
	 * Unused here: values are drawn at any entry count, while the library hides them once more
	 * entries are visible than this count.
	 */
	public void setMaxVisibleValueCount(int count) {
		mMaxVisibleCount = count;
	}

	public void setVisibleXRangeMaximum(float maxXRange) {
		mVisibleXRangeMaximum = maxXRange;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	/** 数据区域: 左、上、右、下 */
	protected float[] contentRect() {
		return new float[] { OFFSET + mExtraLeftOffset, OFFSET, getWidth() - OFFSET - mExtraRightOffset, getHeight() - OFFSET };
	}

	protected float yMin() {
		return mAxisLeft.calcMin(Math.min(0, mData.getYMin()), mData.getYMax());
	}

	protected float yMax() {
		return mAxisLeft.calcMax(Math.min(0, mData.getYMin()), mData.getYMax());
	}

	/** 第i个x位置的横坐标(按视口横向缩放拉伸) */
	protected float xPos(int i, float[] r) {
		int n = Math.max(mData.getXValCount(), 1);
		float step = (r[2] - r[0]) * mViewPortHandler.getScaleX() / n;
		return r[0] + step * (i + 0.5f);
	}

	protected float yPos(float val, float[] r) {
		float min = yMin(), max = yMax();
		float range = max - min == 0 ? 1 : max - min;
		return r[3] - (val - min) / range * (r[3] - r[1]);
	}

	@Override
	protected void drawData(Canvas canvas) {
		float[] r = contentRect();
		if (mDrawGridBackground) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mGridBackgroundColor);
			canvas.drawRect(r[0], r[1], r[2], r[3], mPaint);
		}
		if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
			mPaint.setColor(mXAxis.getAxisLineColor());
			mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
			canvas.drawLine(r[0], r[3], r[2], r[3], mPaint);
		}
		if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
			mPaint.setColor(mXAxis.getTextColor());
			mPaint.setTextSize(mXAxis.getTextSize() * 2);
			List<String> xs = mData.getXVals();
			for (int i = 0; i < xs.size(); i += mXAxis.getLabelsToSkip() + 1) {
				canvas.drawText(String.valueOf(xs.get(i)), xPos(i, r), r[3] + OFFSET / 2, mPaint);
			}
		}
		// Only the left axis is drawn here, with a label at each whole number between its bounds;
		// the library also draws the right axis, spaces labels by its own count and draws grid
		// lines.
		if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
			mPaint.setColor(mAxisLeft.getTextColor());
			mPaint.setTextSize(mAxisLeft.getTextSize() * 2);
			for (int v = (int) Math.ceil(yMin()); v <= yMax(); v++) {
				canvas.drawText(mAxisLeft.getFormattedLabel(v), 2, yPos(v, r), mPaint);
			}
		}
		drawValues(canvas, r);
	}

	protected abstract void drawValues(Canvas canvas, float[] r);

	/** 画每个点的数值文字 */
	protected void drawValueTexts(Canvas canvas, float[] r, float dy) {
		if (!mData.isDrawValues()) {
			return;
		}
		List<? extends DataSet<?>> sets = mData.getDataSets();
		for (int s = 0; s < sets.size(); s++) {
			DataSet<?> set = sets.get(s);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(set.getValueTextColor());
			mPaint.setTextSize(set.getValueTextSize());
			for (Entry e : set.getYVals()) {
				String text = set.getValueFormatter() == null ? String.valueOf(e.getVal())
						: set.getValueFormatter().getFormattedValue(e.getVal(), e, s, mViewPortHandler);
				canvas.drawText(text, xPos(e.getXIndex(), r), yPos(e.getVal(), r) + dy, mPaint);
			}
		}
	}

	/** 点击时选中最近的x位置上的点 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mTouchEnabled || mData == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP && mSelectionListener != null) {
			float[] r = contentRect();
			List<? extends DataSet<?>> sets = mData.getDataSets();
			Entry best = null;
			int bestSet = -1;
			float bestDist = Float.MAX_VALUE;
			for (int s = 0; s < sets.size(); s++) {
				for (Entry e : sets.get(s).getYVals()) {
					float d = Math.abs(xPos(e.getXIndex(), r) - event.getX());
					if (d < bestDist) {
						bestDist = d;
						best = e;
						bestSet = s;
					}
				}
			}
			if (best == null) {
				mSelectionListener.onNothingSelected();
			} else {
				mSelectionListener.onValueSelected(best, bestSet, new Highlight(best.getXIndex(), bestSet));
			}
		}
		return true;
	}
}
