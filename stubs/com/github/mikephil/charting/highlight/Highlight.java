/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
	private int mXIndex;
	private int mDataSetIndex;

	public Highlight(int x, int dataSet) {
		this.mXIndex = x;
		this.mDataSetIndex = dataSet;
	}

	public int getXIndex() {
		return mXIndex;
	}

	public int getDataSetIndex() {
		return mDataSetIndex;
	}
}
