/*
 * Month grid drawn on a canvas. showMonth is kept on day 1 of the displayed month, and both onDraw
 * and the touch handler map a row and column to a day through dateAt. The first row holds weekday
 * headers starting on Sunday, and the next six hold dates, enough for any month. The
 * clickNext/Last methods only move showMonth and redraw; a tap looks up the cell under the press
 * point and reports its date to the listener.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历控件: 按周排列当前显示月份的日期, 点击某日回调该日期
 * 可前后翻月、翻年; 今天以蓝色标出
 */
public class MyCalendar extends View {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int ROWS = 7; // 星期行 + 最多6行日期

	/** 日期点击回调 */
	public interface OnCalendarItemClickListener {
		void OnItemClick(Date date);
	}

	/**
	 * Starts at the current time and is set to day 1 in the constructor. Adding months or years
	 * keeps day 1, so DAY_OF_WEEK always names the first day's weekday. The time of day is never
	 * cleared, so reported dates carry the time of construction.
	 */
	private final Calendar showMonth = Calendar.getInstance();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnCalendarItemClickListener onCalendarItemClickListener;
	private float downX, downY;

	public MyCalendar(Context context) {
		this(context, null);
	}

	public MyCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		showMonth.set(Calendar.DAY_OF_MONTH, 1);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
		this.onCalendarItemClickListener = listener;
	}

	/** 当前显示的年月, 如"2016年05月" */
	public String getYearAndmonth() {
		int month = showMonth.get(Calendar.MONTH) + 1;
		return showMonth.get(Calendar.YEAR) + "年" + (month < 10 ? "0" + month : "" + month) + "月";
	}

	public void clickNextMonth() {
		showMonth.add(Calendar.MONTH, 1);
		invalidate();
	}

	public void clickLastMonth() {
		showMonth.add(Calendar.MONTH, -1);
		invalidate();
	}

	public void clickNextYear() {
		showMonth.add(Calendar.YEAR, 1);
		invalidate();
	}

	public void clickLastYear() {
		showMonth.add(Calendar.YEAR, -1);
		invalidate();
	}

	/** 本月1日在第一行中的列(0为星期日) */
	private int firstColumn() {
		// Calendar.SUNDAY is 1, so Sunday maps to column 0 and Saturday to column 6.
		return showMonth.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** 第row行(1起, 0为星期行)第column列的日期, 不在本月时返回null */
	Date dateAt(int row, int column) {
		// Example: a month starting on Wednesday has firstColumn 3. Row 1 column 3 gives day 1,
		// row 1 column 0 gives −2 (null), and row 2 column 0 gives 5.
		int day = (row - 1) * 7 + column - firstColumn() + 1;
		if (row < 1 || day < 1 || day > showMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return null;
		}
		// Works on a clone so showMonth stays on day 1.
		Calendar c = (Calendar) showMonth.clone();
		c.set(Calendar.DAY_OF_MONTH, day);
		return c.getTime();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width == 0) {
			width = (int) (getResources().getDisplayMetrics().density * 280);
		}
		// Seven rows over seven columns makes the view square; a width of 0 falls back to 280dp.
		setMeasuredDimension(width, width * ROWS / 7);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellW = getWidth() / 7f;
		float cellH = getHeight() / (float) ROWS;
		paint.setTextSize(cellH * 0.4f);
		paint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH * 0.65f, paint);
		}
		Calendar today = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		for (int row = 1; row < ROWS; row++) {
			for (int column = 0; column < 7; column++) {
				Date date = dateAt(row, column);
				if (date == null) {
					continue;
				}
				c.setTime(date);
				// Today is matched by year and day of year, so the time of day does not matter.
				boolean isToday = c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
						&& c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
				paint.setColor(isToday ? Color.rgb(0x2B, 0x7B, 0xD6) : Color.BLACK);
				canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), cellW * (column + 0.5f),
						cellH * (row + 0.65f), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (getWidth() > 0 && getHeight() > 0) {
				// The cell comes from the press point, not the release point. The column is
				// clamped to 6 for a press on the right edge, and the header row 0 gets null from
				// dateAt.
				int column = (int) (downX / (getWidth() / 7f));
				int row = (int) (downY / (getHeight() / (float) ROWS));
				Date date = dateAt(row, Math.min(column, 6));
				if (date != null && onCalendarItemClickListener != null) {
					onCalendarItemClickListener.OnItemClick(date);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
