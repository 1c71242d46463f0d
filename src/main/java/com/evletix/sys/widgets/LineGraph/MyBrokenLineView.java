/*
 * Draws a two-series line chart on top of MyChartView. SetTuView stores the point maps, bounds,
 * colors and labels but does not redraw the view itself. onDraw draws the axes, five y labels
 * spread evenly from the lower to the upper bound, and the x labels with optional vertical grid
 * lines. It then hands each series to the inherited drawLine with the shared layout values.
 */
package com.evletix.sys.widgets.LineGraph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 双折线图(13月、25月继续率): 两组点共用一个纵轴, 点值为减去下限后的数值, 纵轴从下限到上限
 */
public class MyBrokenLineView extends MyChartView {

	private HashMap<Double, Double> map1, map2;
	private double maxvalue = 0; // 上限
	private double minvalue = 0; // 下限
	private String xstr = "";
	private String ystr = "";
	private boolean isylineshow;
	/**
	 * The series are drawn in blue and red until SetTuView sets other colors.
	 */
	private int linecolor1 = Color.BLUE, linecolor2 = Color.RED;
	private String title = "";
	private List<String> xLabels = new ArrayList<String>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyBrokenLineView(Context context) {
		super(context);
	}

	public MyBrokenLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置图表: map1/map2 两组点(序号→数值-下限), maxvalue 上限, linecolor1/2 折线颜色, xLabels 横轴标签, minvalue 下限
	 */
	public void SetTuView(Context context, HashMap<Double, Double> map1, HashMap<Double, Double> map2,
			double maxvalue, String xstr, String ystr, boolean isylineshow, int linecolor1, int linecolor2,
			String title, List<String> xLabels, double minvalue) {
		this.map1 = map1;
		this.map2 = map2;
		this.maxvalue = maxvalue;
		this.xstr = xstr;
		this.ystr = ystr;
		this.isylineshow = isylineshow;
		this.linecolor1 = linecolor1;
		this.linecolor2 = linecolor2;
		this.title = title;
		this.xLabels = xLabels == null ? new ArrayList<String>() : xLabels;
		this.minvalue = minvalue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		// Nothing is drawn before the view has been laid out, or when no x labels are set.
		if (w == 0 || h == 0 || xLabels.isEmpty()) {
			return;
		}
		// The margins are fixed in pixels: 70 on the left for y labels and 40 at the bottom for x
		// labels.
		float left = 70, top = 30, right = w - 20, bottom = h - 40;
		// 上下限相同时纵轴取1个单位, 避免除以0
		double span = maxvalue - minvalue > 0 ? maxvalue - minvalue : 1;
		paint.setTextSize(20);
		paint.setStrokeWidth(1);
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		// Example: with min 80 and max 100 the span is 20, so the labels read 80.0, 85.0, 90.0,
		// 95.0 and 100.0 from the bottom axis to the top.
		for (int i = 0; i <= 4; i++) {
			float y = bottom - (bottom - top) * i / 4f;
			canvas.drawText(String.format("%.1f", minvalue + span * i / 4) + ystr, 0, y, paint);
		}
		int n = xLabels.size();
		// Points are inset 10px from each end. Example: width 500 gives left 70 and right 480;
		// with five labels dx = (410 − 20) / 4 = 97.5, so the points fall at x 80, 177.5 and on to
		// 470. A single label sits at x 80.
		float dx = n > 1 ? (right - left - 20) / (n - 1) : 0;
		for (int i = 0; i < n; i++) {
			float x = left + 10 + dx * i;
			// Each label starts 30px left of its point, with its baseline 25px below the x axis.
			canvas.drawText(xLabels.get(i), x - 30, bottom + 25, paint);
			if (isylineshow) {
				// The color switches to light gray for the grid line and then back, so later text
				// stays dark gray.
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(x, top, x, bottom, paint);
				paint.setColor(Color.DKGRAY);
			}
		}
		drawLine(canvas, map1, linecolor1, left, top, bottom, dx, span);
		drawLine(canvas, map2, linecolor2, left, top, bottom, dx, span);
	}
}
