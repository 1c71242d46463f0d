/*
 * Draws a line chart by hand. onMeasure gives each data point a fixed 60dp column and records the
 * largest value. onDraw then draws a background, a dot with a date label and a value label for
 * each point, vertical grid lines, a base line, and a smoothed curve. The curve is built in four
 * passes over shared lists: points, midpoints, midpoints of midpoints, then control points, which
 * drawBezier joins. startX serves as a moving x cursor in these passes and is reset to 20dp before
 * each one.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.evletix.renewal.fragment.personal.utils.SizeConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * After each draw the lists hold n points, n-1 midpoints, n-2 midpoint midpoints and 2(n-2)
 * control points; for 5 points that is 5, 4, 3 and 6.
 */
public class LineChartView extends View {

	/**
	 * 1.曲线数据
	 */
	private List<PageViewData> dataTotal;
	// 数据点
	private List<PointF> mPoints = new ArrayList<PointF>();
	// 中间点
	private List<PointF> mMidPoints = new ArrayList<PointF>();
	// 中中点
	private List<PointF> mMidMidPoints = new ArrayList<PointF>();
	// 控制点
	private List<PointF> mControlPoints = new ArrayList<PointF>();

	/**
	 * 2.控件的宽高
	 */
	private int width;
	private int height;

	/**
	 * 3.坐标轴的原点
	 */
	private int startX = SizeConvert.dip2px(getContext(), 20);
	private int startY = SizeConvert.dip2px(getContext(), 5);
	// 底部距离
	private int chartMarginBottom = SizeConvert.dip2px(getContext(), 30);
	// 左右边距
	private int chartMarginHorizontal = SizeConvert.dip2px(getContext(), 40);
	// 数据
	private List<String> xLabels;
	private List<String> showTexts;
	// 文字偏移量
	private int valueAlignLeft = SizeConvert.dip2px(getContext(), 15);
	private int dateAlignLeft = SizeConvert.dip2px(getContext(), 0);
	private int valueAlignBottom = SizeConvert.dip2px(getContext(), 5);
	private int dateAlignBottom = SizeConvert.dip2px(getContext(), 10);

	/**
	 * Set in onDraw to the view height less the 30dp bottom margin, where the date labels are
	 * drawn.
	 */
	private int mChartHeight;
	/**
	 * Set in onDraw to (n-1) x 60dp, the distance from the first point to the last, so the
	 * background ends at the last point's x.
	 */
	private int mChartWidth;
	/** xy轴根据数据的偏移量 */
	private int xAddedNum = SizeConvert.dip2px(getContext(), 60);
	/**
	 * A quarter of mChartHeight, rounded down by int division; only yAddedNum x 4 is used, for the
	 * base line.
	 */
	private int yAddedNum;
	/** 数据范围 */
	private float maxValue;
	private int dataNum;

	/**
	 * 4.各种画笔
	 */
	private Paint mPaintBg = new Paint();
	private Paint mPaintCoveredBg = new Paint();
	private Paint mPaintCircle = new Paint();
	private Paint mPaintChartLine = new Paint();
	private Paint mPaintDataLine = new Paint();
	private Paint mPaintTextDate = new Paint();
	private Paint mPaintTextValue = new Paint();
	private Paint mPaintFilledCircle = new Paint();
	private float circleFilledRadius = SizeConvert.dip2px(getContext(), 5);
	private float circleRadius = SizeConvert.dip2px(getContext(), 3);
	private Path path = new Path();
	/**
	 * Radius in pixels; the data-line paint uses it to round the joins where path segments meet.
	 */
	private CornerPathEffect corner = new CornerPathEffect(80);

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets all eight paints from the given colours and redraws: the data line gets 3dp strokes and
	 * rounded joins, date text is 10dp and value text 12dp, both centred on their x.
	 */
	public void setPaints(int bgColor, int coveredBgColor, 
			int chartLineColor, int dataLineColor, 
			int textDateColor, int filledCircleColor, 
			int circleColor, int textValueColor) {

		mPaintBg.setColor(bgColor);
		mPaintBg.setStyle(Paint.Style.FILL);

		mPaintCoveredBg.setColor(coveredBgColor);
		mPaintCoveredBg.setStyle(Paint.Style.FILL);

		mPaintCircle.setColor(circleColor);
		mPaintCircle.setStyle(Paint.Style.STROKE);
		mPaintCircle.setStrokeWidth(3);
		mPaintCircle.setAntiAlias(true);

		mPaintFilledCircle.setColor(filledCircleColor);
		mPaintFilledCircle.setStyle(Paint.Style.FILL);
		mPaintFilledCircle.setAntiAlias(true);

		mPaintChartLine.setColor(chartLineColor);
		mPaintChartLine.setStyle(Paint.Style.STROKE);
		mPaintChartLine.setAntiAlias(true);

		mPaintDataLine.setColor(dataLineColor);
		mPaintDataLine.setStyle(Paint.Style.STROKE);
		mPaintDataLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 3));
		mPaintDataLine.setAntiAlias(true);
		mPaintDataLine.setPathEffect(corner);

		mPaintTextDate.setColor(textDateColor);
		mPaintTextDate.setTextSize(SizeConvert.dip2px(getContext(), 10));
		mPaintTextDate.setTextAlign(Paint.Align.CENTER);
		mPaintTextDate.setAntiAlias(true);

		mPaintTextValue.setColor(textValueColor);
		mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 12));
		mPaintTextValue.setTextAlign(Paint.Align.CENTER);
		mPaintTextValue.setAntiAlias(true);

		invalidate();
	}

	/**
	 * The three lists are read by the same index. xLabels and showTexts need at least as many
	 * entries as dataTotal, and dataTotal must be set before the first draw. A new layout is
	 * requested, so the width follows the new number of points.
	 */
	public void setDataTotal(List<PageViewData> dataTotal, List<String> xLabels, List<String> showTexts) {
		this.dataTotal = dataTotal;
		this.xLabels = xLabels;
		this.showTexts = showTexts;
		requestLayout();
		invalidate();
	}

	public LineChartView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (null != dataTotal) {
			// 宽度 = (数据个数-1) x 间距 + 左右边距
			width = (dataTotal.size() - 1) * xAddedNum + chartMarginHorizontal * 2;

			getMaxValue(dataTotal);
		}
		// 控件高度
		height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	// 计算最大值
	private void getMaxValue(List<PageViewData> dataTotal) {

		// maxValue ends as the largest value plus 2.2, the same offset onDraw adds to each point,
		// so it is at least 2.2 for values of 0 or more. dataNum ends equal to the list size.
		maxValue = 0;
		dataNum = 0;
		for (int i = 0; i < dataTotal.size(); i++) {
			if (dataTotal.get(i).getPageViewValue() + 2.2f > maxValue) {
				maxValue = dataTotal.get(i).getPageViewValue() + 2.2f;
			}
			dataNum++;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mChartHeight = height - chartMarginBottom;
		yAddedNum = mChartHeight / 4;
		mChartWidth = width - chartMarginHorizontal * 2;
		// 画布背景
		canvas.drawRect(startX, startY, startX + mChartWidth, startY + mChartHeight, mPaintBg);

		// Back to the first point's x; the loop moves it 60dp per point.
		startX = SizeConvert.dip2px(getContext(), 20);
		/**
		 * 1.根据dataTotal，画原点和字
		 */
		for (int i = 0; i < dataTotal.size(); i++) {
			// 具体到每一点的y坐标应该是总高度 x 百分比
			float value = dataTotal.get(i).getPageViewValue() + 2.2f;

			// 画点
			canvas.drawCircle(startX, startY + (1 - value / ((int)maxValue * 1.5f)) * mChartHeight, circleFilledRadius, mPaintFilledCircle);
			// With raw values 0 to 8, maxValue is 10.2, cast to 10, so the divisor is 15. The top
			// point sits 10.2/15 = 0.68 of the plot height up, and a raw 0 sits 2.2/15, about
			// 0.15, up.
			canvas.drawCircle(startX, startY + (1 - value / ((int)maxValue * 1.5f)) * mChartHeight, circleRadius, mPaintCircle);

			// Date labels sit 10dp above the view's bottom, inside the bottom margin; the value
			// label is 15dp right of and 5dp above its point.
			canvas.drawText("" + xLabels.get(i), startX + dateAlignLeft, height - dateAlignBottom, mPaintTextDate);
			canvas.drawText("" + showTexts.get(i), startX + valueAlignLeft, startY + (1 - value / ((int)maxValue * 1.5f)) * mChartHeight - valueAlignBottom, mPaintTextValue);
			// 右移
			startX += xAddedNum;
		}

		/**
		 * 2.计算曲线的点
		 */
		// 恢复原点坐标，重新开始计算
		startX = SizeConvert.dip2px(getContext(), 20);
		// Each step reads the list the one before it filled, and initPoints advances startX again
		// from 20dp.
		initPoints();
		initMidPoints(mPoints);
		initMidMidPoints(mMidPoints);
		initControlPoints(mPoints, mMidPoints, mMidMidPoints);

		/**
		 * 3.画坐标网格：每个数据点一条竖线，底部一条横线
		 */
		startX = SizeConvert.dip2px(getContext(), 20);
		// Grid lines and the curve are drawn after the dots, so they paint over them.
		for (int i = 0; i < dataNum; i++) {
			canvas.drawLine(startX + xAddedNum * i, startY, startX + xAddedNum * i, startY + mChartHeight, mPaintChartLine);
		}
		// The base line can sit a few pixels above the plot bottom: a plot height of 301 gives 75
		// x 4 = 300.
		canvas.drawLine(startX, startY + yAddedNum * 4, startX + mChartWidth, startY + yAddedNum * 4, mPaintChartLine);

		/**
		 * 4.都画完了，然后再画曲线
		 */
		if (dataTotal.size() > 1) {
			// drawBezier reads point 1 on its first step, so it needs at least two points.
			drawBezier(canvas);
		}
	}

	private void initPoints() {
		mPoints.clear();
		for (int i = 0; i < dataTotal.size(); i++) {
			// 具体到每一点的y坐标应该是总高度 x 百分比
			float value = dataTotal.get(i).getPageViewValue() + 2.2f;
			PointF pointf = new PointF(startX, startY + (1 - value / ((int)maxValue * 1.5f)) * mChartHeight);

			mPoints.add(pointf);
			startX += xAddedNum;
		}
	}

	private void initMidPoints(List<PointF> mPoints) {
		mMidPoints.clear();
		for (int i = 0; i < mPoints.size() && i != mPoints.size() - 1; i++) {
			// 前点的x坐标加上后点x坐标除以2
			float x = mPoints.get(i).x + mPoints.get(i + 1).x;
			x /= 2;
			// 前点的y坐标加上后点y坐标除以2
			float y = mPoints.get(i).y + mPoints.get(i + 1).y;
			y /= 2;

			PointF midPoint = new PointF(x, y);
			mMidPoints.add(midPoint);
		}
	}

	private void initMidMidPoints(List<PointF> mMidPoints) {
		mMidMidPoints.clear();
		for (int i = 0; i < mMidPoints.size() && i != mMidPoints.size() - 1; i++) {
			// 前点的x坐标加上后点x坐标除以2
			float x = mMidPoints.get(i).x + mMidPoints.get(i + 1).x;
			x /= 2;
			// 前点的y坐标加上后点y坐标除以2
			float y = mMidPoints.get(i).y + mMidPoints.get(i + 1).y;
			y /= 2;

			PointF midMidPoint = new PointF(x, y);
			mMidMidPoints.add(midMidPoint);
		}
	}

	/**
	 * For each interior point i, both neighbouring midpoints are shifted by the offset from midmid
	 * point i-1 to point i, so the line between the two controls passes through point i. The
	 * before control is stored at index 2(i-1) and the after control at 2i-1.
	 */
	private void initControlPoints(List<PointF> mPoints, List<PointF> mMidPoints, List<PointF> mMidMidPoints) {
		mControlPoints.clear();
		/**
		 * 只有数据点的id大于0，并且数据点id小于size-1的，数据点才会动态计算控制点
		 */
		for (int i = 0; i < mPoints.size(); i++) {
			// 首尾数据点不计算控制点
			if (i == 0 || i == mPoints.size() - 1) {
				continue;
			}

			PointF before = new PointF();
			PointF after = new PointF();
			// 计算两个控制点
			float dx = mPoints.get(i).x - mMidMidPoints.get(i - 1).x;
			before.x = mMidPoints.get(i - 1).x + dx;
			float dy = mPoints.get(i).y - mMidMidPoints.get(i - 1).y;
			before.y = mMidPoints.get(i - 1).y + dy;

			dx = mPoints.get(i).x - mMidMidPoints.get(i - 1).x;
			after.x = mMidPoints.get(i).x + dx;
			dy = mPoints.get(i).y - mMidMidPoints.get(i - 1).y;
			after.y = mMidPoints.get(i).y + dy;
			// 放入集合
			mControlPoints.add(before);
			mControlPoints.add(after);
		}
	}

	/**
	 * With 4 points: a quad via control 0 to point 1, a cubic via controls 1 and 2 to point 2, and
	 * a quad via control 3 to point 3.
	 */
	private void drawBezier(Canvas canvas) {
		path.reset();
		for (int i = 0; i < mPoints.size(); i++) {
			if (i == 0) {
				path.moveTo(mPoints.get(i).x, mPoints.get(i).y);
				// 只有两个点时没有控制点，以终点为控制点，即直线
				PointF control = mControlPoints.isEmpty() ? mPoints.get(i + 1) : mControlPoints.get(i);
				path.quadTo(control.x, control.y, mPoints.get(i + 1).x, mPoints.get(i + 1).y);
			} else if (i < mPoints.size() - 2) {
				path.cubicTo(mControlPoints.get(i * 2 - 1).x, mControlPoints.get(i * 2 - 1).y, 
						mControlPoints.get(i * 2).x, mControlPoints.get(i * 2).y, 
						mPoints.get(i + 1).x, mPoints.get(i + 1).y);
			} else if (i == mPoints.size() - 2) {
				// The new contour starts where the last segment ended, so the drawn line has no
				// gap.
				path.moveTo(mPoints.get(i).x, mPoints.get(i).y);
				path.quadTo(mControlPoints.get(mControlPoints.size() - 1).x, mControlPoints.get(mControlPoints.size() - 1).y, mPoints.get(i + 1).x, mPoints.get(i + 1).y);

			}
		}

		canvas.drawPath(path, mPaintDataLine);
	}
}
