/*
 * Draws one line chart with labelled axes. SetTuView stores the points, the vertical span, step
 * and lower bound, the label texts and the line color, but does not redraw by itself. onDraw
 * insets a plot area from the edges and draws the axes. It then draws one labelled horizontal grid
 * line per step and spaces the x labels evenly. drawLine then plots the points in key order on
 * top. A point's x comes from its key times the label spacing, and its y from its value as a share
 * of the span. Nothing is drawn while the size or the span is zero.
 */
package com.evletix.sys.widgets.LineGraph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 单条折线图: 点以序号为横坐标, 纵坐标为减去下限后的数值; 纵轴从下限起按步长分格, 横轴标签为年月
 */
public class MyChartView extends View {

	/** 折线或只画点 */
	public enum Mstyle {
		Line, Point
	}

	private Mstyle mstyle = Mstyle.Line;
	/**
	 * Keys are x positions counted in label slots and may be fractional. Values are already offset
	 * by minvalue. The map is unordered, so drawLine sorts a copy before joining points.
	 */
	private HashMap<Double, Double> map;
	private double totalvalue = 0; // 纵轴跨度
	private double pjvalue = 10; // 纵轴步长
	private double minvalue = 0; // 纵轴下限
	private String xstr = "";
	private String ystr = "";
	private boolean isylineshow;
	private int linecolor = Color.RED;
	private String title = "";
	private List xLabels = new ArrayList();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyChartView(Context context) {
		super(context);
	}

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置图表: map 点(序号→数值-下限), totalvalue 纵轴跨度, pjvalue 纵轴步长, isylineshow 是否画纵向网格线,
	 * linecolor 折线颜色, xLabels 横轴标签, minvalue 纵轴下限
	 */
	public void SetTuView(Context context, HashMap<Double, Double> map, double totalvalue, double pjvalue, String xstr,
			String ystr, boolean isylineshow, int linecolor, String title, List xLabels, double minvalue) {
		this.map = map;
		this.totalvalue = totalvalue;
		this.pjvalue = pjvalue;
		this.xstr = xstr;
		this.ystr = ystr;
		this.isylineshow = isylineshow;
		this.linecolor = linecolor;
		this.title = title;
		this.xLabels = xLabels == null ? new ArrayList() : xLabels;
		this.minvalue = minvalue;
	}

	public void setMap(HashMap<Double, Double> map) {
		this.map = map;
	}

	public HashMap<Double, Double> getMap() {
		return map;
	}

	public void setMstyle(Mstyle mstyle) {
		this.mstyle = mstyle;
	}

	public Mstyle getMstyle() {
		return mstyle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		// The span is the divisor for every y, so a zero or negative span stops drawing here.
		if (w == 0 || h == 0 || totalvalue <= 0) {
			return;
		}
		// The margins leave 60 px on the left for value labels and 40 px at the bottom for x
		// labels.
		float left = 60, top = 40, right = w - 20, bottom = h - 40;
		paint.setTextSize(20);
		paint.setColor(Color.DKGRAY);
		paint.setStrokeWidth(1);
		canvas.drawText(title, left, top - 15, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		// 纵轴刻度
		int steps = (int) Math.ceil(totalvalue / pjvalue);
		for (int i = 0; i <= steps; i++) {
			float y = (float) (bottom - (bottom - top) * (i * pjvalue) / totalvalue);
			// Labels are truncated to int and get the unit suffix. With minvalue 50 and step 10, i
			// = 2 gives 70 plus ystr. The color swap keeps the label text dark gray and the grid
			// line light.
			canvas.drawText((int) (minvalue + i * pjvalue) + ystr, 5, y, paint);
			paint.setColor(Color.LTGRAY);
			canvas.drawLine(left, y, right, y, paint);
			paint.setColor(Color.DKGRAY);
		}
		// The slot count is the larger of the label and point counts, so the spacing fits
		// whichever is longer.
		int n = Math.max(xLabels.size(), map == null ? 0 : map.size());
		if (n == 0) {
			return;
		}
		// With width 500, right is 480, and the usable width is 480-60-20 = 400. With n = 5, dx is
		// 100 and slot i sits at 70+100i, the last at 470. A single slot gets dx 0.
		float dx = n > 1 ? (right - left - 20) / (n - 1) : 0;
		for (int i = 0; i < xLabels.size(); i++) {
			float x = left + 10 + dx * i;
			// The text starts 20 px left of the slot so it sits roughly under it.
			canvas.drawText(String.valueOf(xLabels.get(i)), x - 20, bottom + 25, paint);
			if (isylineshow) {
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(x, top, x, bottom, paint);
				paint.setColor(Color.DKGRAY);
			}
		}
		drawLine(canvas, map, linecolor, left, top, bottom, dx, totalvalue);
	}

	/** 画一组点(序号→数值), 折线样式时连成线; span 为纵轴跨度 */
	protected void drawLine(Canvas canvas, HashMap<Double, Double> map, int color, float left, float top, float bottom,
			float dx, double span) {
		if (map == null) {
			return;
		}
		paint.setColor(color);
		paint.setStrokeWidth(3);
		float px = 0, py = 0;
		boolean first = true;
		// The TreeMap copy orders points by ascending key so segments join left to right. The
		// caller's map is left as it was.
		for (Map.Entry<Double, Double> e : new TreeMap<Double, Double>(map).entrySet()) {
			float x = (float) (left + 10 + dx * e.getKey());
			// A value equal to span reaches top, and a negative value falls below the x axis.
			float y = (float) (bottom - (bottom - top) * e.getValue() / span);
			canvas.drawCircle(x, y, 4, paint);
			// Point style still draws each circle and only skips the joining segments.
			if (mstyle == Mstyle.Line && !first) {
				canvas.drawLine(px, py, x, y, paint);
			}
			px = x;
			py = y;
			first = false;
		}
		paint.setStrokeWidth(1);
	}
}
