/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** 横向柱状图: x位置自上而下排列, 数值向右 */
public class HorizontalBarChart extends BarChart {
	public HorizontalBarChart(Context context) {
		super(context);
	}

	public HorizontalBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 上下是y轴的位置: 两条y轴都关掉时不留 */
	@Override
	protected float[] contentRect() {
		float[] r = super.contentRect();
		if (!mAxisLeft.isEnabled() && !mAxisRight.isEnabled()) {
			r[1] = 10;
			r[3] = getHeight() - 10;
		}
		return r;
	}

	@Override
	protected void drawData(Canvas canvas) {
		float[] r = contentRect();
		int n = Math.max(mData.getXValCount(), 1);
		float step = (r[3] - r[1]) / n;
		float max = yMax() <= 0 ? 1 : yMax();
		for (BarDataSet set : mData.getDataSets()) {
			for (int i = 0; i < set.getYVals().size(); i++) {
				BarEntry e = set.getYVals().get(i);
				float top = r[1] + step * e.getXIndex();
				// Negative values get no bar width and the scale starts at zero, ignoring the axis
				// minimum; the library draws negative bars leftward.
				float right = r[0] + (r[2] - r[0]) * Math.max(e.getVal(), 0) / max;
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getColor(i));
				canvas.drawRect(r[0], top + step * set.getBarSpace() / 2, right, top + step * (1 - set.getBarSpace() / 2), mPaint);
				mPaint.setColor(set.getValueTextColor());
				// 文字不高过一行, 基线让文字落在本行的柱上
				mPaint.setTextSize(Math.min(set.getValueTextSize(), step));
				float y = top + step / 2 + mPaint.getTextSize() / 3;
				String text = set.getValueFormatter() == null ? String.valueOf(e.getVal())
						: set.getValueFormatter().getFormattedValue(e.getVal(), e, 0, mViewPortHandler);
				if (e.getXIndex() < mData.getXVals().size() && mXAxis.isDrawLabelsEnabled()) {
					String label = String.valueOf(mData.getXVals().get(e.getXIndex()));
					// 数值写在柱尾之后, 短柱时写在标签之后, 不压在标签上
					right = Math.max(right, r[0] + 4 + mPaint.measureText(label));
					mPaint.setColor(mXAxis.getTextColor());
					canvas.drawText(label, r[0] + 4, y, mPaint);
					mPaint.setColor(set.getValueTextColor());
				}
				// Value text is drawn even when the data has values turned off, unlike the
				// library.
				canvas.drawText(text, right + 4, y, mPaint);
			}
		}
	}
}
