/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	private XAxisPosition mPosition = XAxisPosition.TOP;
	private int mLabelsToSkip = -1;

	public void setPosition(XAxisPosition pos) {
		mPosition = pos;
	}

	public XAxisPosition getPosition() {
		return mPosition;
	}

	public void setLabelsToSkip(int count) {
		mLabelsToSkip = Math.max(count, 0);
	}

	public void resetLabelsToSkip() {
		mLabelsToSkip = -1;
	}

	/** 每隔几个标签画一个; 未设置时画全部 */
	public int getLabelsToSkip() {
		return mLabelsToSkip < 0 ? 0 : mLabelsToSkip;
	}
}
