/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
	protected List<T> mYVals;
	protected String mLabel;
	protected List<Integer> mColors = new ArrayList<Integer>();
	protected int mValueTextColor = Color.BLACK;
	protected float mValueTextSize = 17f;
	protected ValueFormatter mValueFormatter;

	public DataSet(List<T> yVals, String label) {
		this.mYVals = yVals == null ? new ArrayList<T>() : yVals;
		this.mLabel = label;
		mColors.add(Color.rgb(140, 234, 255));
	}

	public List<T> getYVals() {
		return mYVals;
	}

	public int getEntryCount() {
		return mYVals.size();
	}

	public void setColors(List<Integer> colors) {
		this.mColors = colors;
	}

	public void setColor(int color) {
		mColors = new ArrayList<Integer>();
		mColors.add(color);
	}

	public int getColor(int index) {
		return mColors.get(index % mColors.size());
	}

	public void setValueTextColor(int color) {
		mValueTextColor = color;
	}

	public int getValueTextColor() {
		return mValueTextColor;
	}

	/**
	 * The library converts this size from dp to pixels; here it is stored as given.
	 */
	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	public float getValueTextSize() {
		return mValueTextSize;
	}

	public void setValueFormatter(ValueFormatter f) {
		mValueFormatter = f;
	}

	/**
	 * Gives null when unset, so callers print plain text; the library returns a default formatter.
	 */
	public ValueFormatter getValueFormatter() {
		return mValueFormatter;
	}

	public float getYMin() {
		float min = Float.MAX_VALUE;
		for (T e : mYVals) {
			min = Math.min(min, e.getVal());
		}
		return mYVals.isEmpty() ? 0 : min;
	}

	public float getYMax() {
		float max = -Float.MAX_VALUE;
		for (T e : mYVals) {
			max = Math.max(max, e.getVal());
		}
		return mYVals.isEmpty() ? 0 : max;
	}

	public float getYValueSum() {
		float sum = 0;
		for (T e : mYVals) {
			sum += Math.abs(e.getVal());
		}
		return sum;
	}
}
