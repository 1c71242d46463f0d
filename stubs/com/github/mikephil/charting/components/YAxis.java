/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
	public enum YAxisLabelPosition {
		OUTSIDE_CHART, INSIDE_CHART
	}

	public enum AxisDependency {
		LEFT, RIGHT
	}

	private final AxisDependency mAxisDependency;
	private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
	private YAxisValueFormatter mYAxisValueFormatter;
	private boolean mCustomAxisMax;
	private boolean mCustomAxisMin;
	private float mAxisMaximum;
	private float mAxisMinimum;
	private float mSpacePercentTop = 10f;
	private float mSpacePercentBottom = 10f;

	public YAxis(AxisDependency dependency) {
		mAxisDependency = dependency;
	}

	public AxisDependency getAxisDependency() {
		return mAxisDependency;
	}

	public void setPosition(YAxisLabelPosition pos) {
		mPosition = pos;
	}

	public YAxisLabelPosition getLabelPosition() {
		return mPosition;
	}

	public void setValueFormatter(YAxisValueFormatter f) {
		mYAxisValueFormatter = f;
	}

	/**
	 * With no formatter set the raw float text is used, while the library falls back to a default
	 * formatter.
	 */
	public String getFormattedLabel(float value) {
		return mYAxisValueFormatter == null ? String.valueOf(value) : mYAxisValueFormatter.getFormattedValue(value, this);
	}

	public void setAxisMaxValue(float max) {
		mCustomAxisMax = true;
		mAxisMaximum = max;
	}

	public void setAxisMinValue(float min) {
		mCustomAxisMin = true;
		mAxisMinimum = min;
	}

	public void setSpaceTop(float percent) {
		mSpacePercentTop = percent;
	}

	public void setSpaceBottom(float percent) {
		mSpacePercentBottom = percent;
	}

	/** 按数据范围与留白算出轴的最大值, 设置了固定值时用固定值 */
	public float calcMax(float dataMin, float dataMax) {
		if (mCustomAxisMax) {
			return mAxisMaximum;
		}
		float range = Math.abs(dataMax - calcRawMin(dataMin));
		return dataMax + (range == 0 ? 1 : range) * mSpacePercentTop / 100f;
	}

	public float calcMin(float dataMin, float dataMax) {
		if (mCustomAxisMin) {
			return mAxisMinimum;
		}
		float range = Math.abs(dataMax - dataMin);
		return dataMin - (range == 0 ? 1 : range) * mSpacePercentBottom / 100f;
	}

	private float calcRawMin(float dataMin) {
		return mCustomAxisMin ? mAxisMinimum : dataMin;
	}
}
