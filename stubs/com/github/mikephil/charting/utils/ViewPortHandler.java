/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** 图表的可视区域: 保存缩放/平移矩阵 */
public class ViewPortHandler {
	private final Matrix mMatrixTouch = new Matrix();

	public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
		mMatrixTouch.set(newMatrix);
		if (invalidate) {
			chart.invalidate();
		}
		return mMatrixTouch;
	}

	public Matrix getMatrixTouch() {
		return mMatrixTouch;
	}

	public float getScaleX() {
		float[] v = new float[9];
		mMatrixTouch.getValues(v);
		return v[Matrix.MSCALE_X] == 0 ? 1f : v[Matrix.MSCALE_X];
	}
}
