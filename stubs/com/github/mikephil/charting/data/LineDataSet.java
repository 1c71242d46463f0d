/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
	private float mLineWidth = 1f;
	private float mCircleSize = 4f;
	private int mCircleColor;
	private int mCircleColorHole;
	private int mHighLightColor;
	private boolean mDrawCircles = true;
	private boolean mDrawCircleHole = true;
	private boolean mDrawCubic;
	private float mCubicIntensity = 0.2f;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setLineWidth(float width) {
		// Stored as given in this stub, unlike MPAndroidChart, which clamps the width to between
		// 0.2 and 10 and converts it from dp to pixels.
		mLineWidth = width;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setCircleSize(float size) {
		mCircleSize = size;
	}

	public float getCircleSize() {
		return mCircleSize;
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
	}

	public int getCircleColor() {
		return mCircleColor;
	}

	public void setCircleColorHole(int color) {
		mCircleColorHole = color;
	}

	public int getCircleColorHole() {
		return mCircleColorHole;
	}

	public void setHighLightColor(int color) {
		mHighLightColor = color;
	}

	public void setDrawCircles(boolean enabled) {
		mDrawCircles = enabled;
	}

	public boolean isDrawCirclesEnabled() {
		return mDrawCircles;
	}

	public void setDrawCircleHole(boolean enabled) {
		mDrawCircleHole = enabled;
	}

	public boolean isDrawCircleHoleEnabled() {
		return mDrawCircleHole;
	}

	public void setDrawCubic(boolean enabled) {
		mDrawCubic = enabled;
	}

	public void setCubicIntensity(float intensity) {
		// Not clamped here, unlike MPAndroidChart, which keeps the intensity between 0.05 and 1.
		mCubicIntensity = intensity;
	}
}
