/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawValues(Canvas canvas, float[] r) {
		for (LineDataSet set : mData.getDataSets()) {
			mPaint.setColor(set.getColor(0));
			mPaint.setStrokeWidth(set.getLineWidth());
			Entry prev = null;
			for (Entry e : set.getYVals()) {
				if (prev != null) {
					canvas.drawLine(xPos(prev.getXIndex(), r), yPos(prev.getVal(), r), xPos(e.getXIndex(), r), yPos(e.getVal(), r), mPaint);
				}
				prev = e;
			}
			if (set.isDrawCirclesEnabled()) {
				for (Entry e : set.getYVals()) {
					mPaint.setStyle(Paint.Style.FILL);
					mPaint.setColor(set.getCircleColor());
					canvas.drawCircle(xPos(e.getXIndex(), r), yPos(e.getVal(), r), set.getCircleSize() * 2, mPaint);
					if (set.isDrawCircleHoleEnabled()) {
						mPaint.setColor(set.getCircleColorHole());
						canvas.drawCircle(xPos(e.getXIndex(), r), yPos(e.getVal(), r), set.getCircleSize(), mPaint);
					}
				}
			}
		}
		// Value texts are drawn at any entry count, while the library skips them once more entries
		// are visible than the maximum value count.
		drawValueTexts(canvas, r, -12);
	}
}
