/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
	protected boolean mDrawValueAboveBar = true;
	protected boolean mDrawBarShadow;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawValueAboveBar(boolean enabled) {
		mDrawValueAboveBar = enabled;
	}

	public void setDrawBarShadow(boolean enabled) {
		mDrawBarShadow = enabled;
	}

	@Override
	protected void drawValues(Canvas canvas, float[] r) {
		int n = Math.max(mData.getXValCount(), 1);
		// Several data sets share each x slot and overlap here, unlike the library, which groups
		// them side by side; the shadow flag is never drawn.
		for (BarDataSet set : mData.getDataSets()) {
			float width = (r[2] - r[0]) / n * (1 - set.getBarSpace());
			mPaint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < set.getYVals().size(); i++) {
				BarEntry e = set.getYVals().get(i);
				mPaint.setColor(set.getColor(i));
				float x = xPos(e.getXIndex(), r);
				canvas.drawRect(x - width / 2, yPos(e.getVal(), r), x + width / 2, yPos(0, r), mPaint);
			}
		}
		drawValueTexts(canvas, r, mDrawValueAboveBar ? -4 : 16);
	}
}
