/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
	protected List<String> mXVals;
	protected List<T> mDataSets;
	private boolean mDrawValues = true;

	/**
	 * The library throws IllegalArgumentException when a data set has more entries than there are
	 * x values; this constructor checks nothing.
	 */
	public ChartData(List<String> xVals, List<T> sets) {
		this.mXVals = xVals == null ? new ArrayList<String>() : xVals;
		this.mDataSets = sets == null ? new ArrayList<T>() : sets;
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<T> getDataSets() {
		return mDataSets;
	}

	public int getXValCount() {
		return mXVals.size();
	}

	public void setValueTextSize(float size) {
		for (T set : mDataSets) {
			set.setValueTextSize(size);
		}
	}

	public void setValueTextColor(int color) {
		for (T set : mDataSets) {
			set.setValueTextColor(color);
		}
	}

	public void setDrawValues(boolean enabled) {
		mDrawValues = enabled;
	}

	public boolean isDrawValues() {
		return mDrawValues;
	}

	public float getYMin() {
		float min = Float.MAX_VALUE;
		for (T set : mDataSets) {
			min = Math.min(min, set.getYMin());
		}
		return mDataSets.isEmpty() ? 0 : min;
	}

	public float getYMax() {
		float max = -Float.MAX_VALUE;
		for (T set : mDataSets) {
			max = Math.max(max, set.getYMax());
		}
		return mDataSets.isEmpty() ? 0 : max;
	}
}
