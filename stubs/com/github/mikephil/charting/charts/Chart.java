/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
	protected T mData;
	protected String mDescription = "Description";
	protected String mNoDataTextDescription;
	protected String mNoDataText = "No chart data available.";
	protected float mDescriptionX = -1, mDescriptionY = -1;
	protected float mDescriptionTextSize = 9f;
	protected boolean mTouchEnabled = true;
	protected float mExtraLeftOffset, mExtraRightOffset;
	/**
	 * Only PieChart draws the legend here; bar and line charts ignore it, while the library draws
	 * it for them too.
	 */
	protected final Legend mLegend = new Legend();
	protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
	protected OnChartValueSelectedListener mSelectionListener;
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Chart(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public Chart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public void setData(T data) {
		mData = data;
		invalidate();
	}

	public T getData() {
		return mData;
	}

	public void setDescription(String desc) {
		mDescription = desc == null ? "" : desc;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescriptionPosition(float x, float y) {
		mDescriptionX = x;
		mDescriptionY = y;
	}

	public void setDescriptionTextSize(float size) {
		mDescriptionTextSize = size;
	}

	public void setNoDataTextDescription(String text) {
		mNoDataTextDescription = text;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setExtraLeftOffset(float offset) {
		mExtraLeftOffset = offset;
	}

	public void setExtraRightOffset(float offset) {
		mExtraRightOffset = offset;
	}

	public Legend getLegend() {
		return mLegend;
	}

	public ViewPortHandler getViewPortHandler() {
		return mViewPortHandler;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		mSelectionListener = l;
	}

	/** 没有动画: 直接重画 */
	public void animateX(int durationMillis) {
		// The library plays the animation over durationMillis; this stub ignores the duration.
		invalidate();
	}

	public void animateY(int durationMillis) {
		invalidate();
	}

	public void animateXY(int durationMillisX, int durationMillisY) {
		invalidate();
	}

	/**
	 * The library lays out each child view to the chart bounds here; this empty body places none.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mData == null) {
			mPaint.setColor(Color.GRAY);
			mPaint.setTextSize(30f);
			canvas.drawText(mNoDataText, 10, getHeight() / 2f, mPaint);
			if (mNoDataTextDescription != null) {
				canvas.drawText(mNoDataTextDescription, 10, getHeight() / 2f + 36, mPaint);
			}
			return;
		}
		drawData(canvas);
		if (mDescription.length() > 0) {
			mPaint.setColor(Color.BLACK);
			mPaint.setTextSize(mDescriptionTextSize);
			float x = mDescriptionX >= 0 ? mDescriptionX : getWidth() - mPaint.measureText(mDescription) - 10;
			float y = mDescriptionY >= 0 ? mDescriptionY : getHeight() - 10;
			canvas.drawText(mDescription, x, y, mPaint);
		}
	}

	protected abstract void drawData(Canvas canvas);
}
