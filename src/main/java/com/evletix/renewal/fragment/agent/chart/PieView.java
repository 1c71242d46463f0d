/*
 * Draws a pie chart of labelled values, with a connector line, dot and rounded label for each
 * slice, and reports taps on those labels to a listener. setData converts each value into a share
 * and a sweep angle and then requests a redraw. onSizeChanged fixes the centre and the clipping
 * region before onDraw uses them. onDraw chooses one of several label layouts, depending on which
 * of the first three values are zero and which sweeps are under 30 degrees. Each drawn label
 * rectangle is recorded as a Region, and onTouchEvent matches the press and release against those
 * regions to find the tapped item.
 */
package com.evletix.renewal.fragment.agent.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evletix.sys.util.Tools;

import java.util.ArrayList;

/**
 * 饼状图控件
 */
public class PieView extends View {
	/**
	 * Kept from the constructor; the drawing and touch code shown here reads resources only
	 * through getStatusHeight.
	 */
	private Context context;
	// 颜色表（默认九种），如果数据的个数超过九个，会循环显示
	private int[] mColors = { 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFFFFFF00,
			0xFF888888, 0xFFFF8C69, 0xFF808080, 0xFFE6B800, 0xFF7CFC00 };

	// 饼状图初始绘制角度
	private float mStartAngle = 0;

	// 数据
	private ArrayList<PieData> mData;

	// 宽高
	private int mWidth, mHeight;

	// 画笔
	private Paint mPaint;
	/**
	 * Whole-view clip used when each label rectangle is turned into a Region, so any part of a
	 * label outside the view cannot be tapped; it stays null until onSizeChanged first runs.
	 */
	private Region globalRegion;

	/**
	 * Rebuilt on every onDraw with one entry per label, added in loop order, so index i is the
	 * label of mData item i and getTouchedPath can hand that index straight to the listener.
	 */
	private ArrayList<Region> regions;

	// 饼的中心点
	private int pieCenterX, pieCenterY;

	// 线的画笔
	private Paint linePaint;

	// 小圆点 的画笔
	private Paint smallCirclePaint;
	// 文字与连接线的间距
	private float smallMargin;

	/**
	 * White label text at 35 px, drawn over the coloured rounded rectangle that backgroundPaint
	 * fills.
	 */
	private Paint textPaint;
	/**
	 * Its colour is overwritten before each label with the last data item's colour, so every label
	 * background shares that one colour.
	 */
	private Paint backgroundPaint;

	/**
	 * Space in pixels added on all four sides of the measured text to form the label rectangle,
	 * which is also the tappable area.
	 */
	private float textPadding = 10f;

	/**
	 * Scratch objects, replaced for every label in onDraw; each new Region is stored in regions,
	 * so nothing else holds on to them.
	 */
	private Region region;
	private Path path;

	/**
	 * 触摸屏幕时，对应的按钮位置 -1 表示未触摸。
	 */
	private int touchFlag;
	/**
	 * 变换矩阵
	 */
	Matrix mMapMatrix = null;
	/**
	 * 当前触摸到的区域位置，-1 表示没有。
	 */
	int currentFlag = -1;
	/**
	 * 状态条高度
	 */
	int statusHeight;
	/**
	 * Stays null until setListener is called; taps are simply dropped while it is null.
	 */
	MenuListener mListener = null;

	/**
	 * Prepares all paints once, so onDraw only changes colours and never allocates paints. The
	 * status bar height is read here through reflection and is -1 if that lookup fails.
	 */
	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mPaint = new Paint();
		mPaint.setStyle(Style.FILL);// 画笔设置为填充（默认为线条）
		mPaint.setAntiAlias(true);// 设置抗锯齿

		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Style.FILL);// 画笔设置为填充（默认为线条）
		backgroundPaint.setAntiAlias(true);// 设置抗锯齿
		backgroundPaint.setColor(Color.RED);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(35f);
		textPaint.setColor(Color.WHITE);

		linePaint = new Paint();
		linePaint.setStyle(Style.STROKE);
		linePaint.setColor(Color.BLACK);

		smallCirclePaint = new Paint();
		smallCirclePaint.setColor(Color.WHITE);
		smallCirclePaint.setStyle(Style.FILL); // 画笔设置为填充（默认为线条）

		smallMargin = 15; // 文字边距

		mMapMatrix = new Matrix();

		statusHeight = getStatusHeight(context);

	}

	/**
	 * Delegates to the two-argument constructor with no attributes, so both paths set up the same
	 * paints and matrix.
	 */
	public PieView(Context context) {
		this(context, null);
		this.context = context;
	}

	/**
	 * The centre and the clip region depend on the view size, so onDraw can only lay out correctly
	 * after this has run at least once. For a 600x400 view the centre is (300, 200).
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mMapMatrix.reset();

		mWidth = w;
		mHeight = h;

		pieCenterX = mWidth / 2;
		pieCenterY = mHeight / 2;

		globalRegion = new Region(0, 0, w, h);

	}

	/**
	 * Chooses between the all-zero, single-value, overlap and general layouts and returns after
	 * the first one that applies, so each frame draws only one label set. The branch tests read
	 * items 0, 1 and 2, so data must hold at least three items. Angles are in degrees for drawArc
	 * and in radians for Math.cos and Math.sin. Because screen y grows downward, an increasing
	 * angle moves clockwise.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData == null) {
			return;
		}
		// 半径
		float mRadius = (float) (Math.min(mWidth, mHeight) / 2 * 0.5);

		// 饼状图绘制区域
		RectF mRange = new RectF(pieCenterX - mRadius,
				pieCenterY - mRadius, pieCenterX + mRadius, pieCenterY
						+ mRadius);
		// The radius above is a quarter of the shorter side, with the halving done in int division
		// first: 401x600 gives 401/2 = 200, then times 0.5 = 100. Every layout starts its sectors
		// at mStartAngle.
		float currentStartAngle = mStartAngle;
		ArrayList<Float> agles = new ArrayList<Float>();
		ArrayList<Float> mdegrees = new ArrayList<Float>();

		regions = new ArrayList<Region>();
		// With every value zero, initData divides by a zero sum, so sweep angles cannot be used.
		// This branch draws a full disc in the last item's colour and spaces the labels 120
		// degrees apart instead.
		if (mData.get(0).getValue() == 0 && mData.get(1).getValue() == 0&&mData.get(2).getValue() == 0) {
			// 全部为0时绘制整圆，文字每隔120度排列
			for (int i = 0; i < mData.size(); i++) {
				PieData pieData = mData.get(i);
				// The colour and the full-circle arc are the same on every pass, so the disc looks
				// the same no matter how many items there are.
				mPaint.setColor(mData.get(mData.size()-1).getColor());
				canvas.drawArc(mRange, 0, 360, true, mPaint);
				// The label is the name plus everything before the first dot of
				// Tools.toString(value). If that call returns "12.5", the label reads "Name 12".
				String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
				// The first label sits 60 degrees past mStartAngle and each later one 120 degrees
				// further on. With a start angle of 0 the labels land at 60, 180 and 300 degrees,
				// that is lower right, left and upper right.
				float degree = (float) ((60 + currentStartAngle) / 180 * Math.PI);
				// Points at 0.7 and 1.3 radii along the same angle give the inner end of a
				// connector and the label anchor. With radius 100 and angle 0 they are centre+70
				// and centre+130 on x.
				float startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));

				float startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
				float endX0 = (float) (pieCenterX + (1.3f * mRadius * Math.cos(degree)));
				float endY0 = (float) (pieCenterY + (1.3f * mRadius * Math.sin(degree)));
				
				
				Rect bounds = new Rect();
				textPaint.getTextBounds(itemTypeText, 0, itemTypeText.length(), bounds);
				float textwidth = bounds.width();
				float textheight = bounds.height();
				float textStartx = endX0;
				// The text baseline sits smallMargin (15 px) above the anchor. Text goes to the
				// right of the anchor on the right half of the pie and ends smallMargin short of
				// it on the left half, so it never covers the pie.
				float textStarty = endY0 - smallMargin;
				if (startX0 > pieCenterX) {
					textStartx = textStartx + smallMargin;
				} else {
					textStartx = textStartx - smallMargin - textwidth;
				}
		
				// Pads the measured text by textPadding on every side. For a 100x25 text at (x, y)
				// the rectangle runs from x-10 to x+110 and from y-35 to y+10.
				RectF recF = new RectF(textStartx - textPadding,
						textStarty - textheight - textPadding, textStartx
								+ textwidth + textPadding, textStarty
								+ textPadding);
				backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
				// Uses the text height as both corner radii, so short labels come out nearly
				// pill-shaped.
				canvas.drawRoundRect(recF, textheight, textheight,
						backgroundPaint);
			
				canvas.drawText(itemTypeText, textStartx, textStarty,
						textPaint);
				// Records the same padded rectangle as the tap target. Region.setPath clips it to
				// globalRegion.
				path = new Path();
				region = new Region();
				path.addRect(recF, Direction.CW);
				region.setPath(path, globalRegion);
				regions.add(region);

				// No connector lines are drawn in this branch; only the label position rotates.
				currentStartAngle += 120;
			}
			return;
		}
		// 遍历数据，绘制饼图
		if (mData.get(1).getValue() == 0) {
			// 第二项为0
			if (mData.get(0).getValue() != 0 && mData.get(2).getValue() == 0) {
				// 仅第一项有数据
				for (int i = 0; i < mData.size(); i++) {
					// Only the first value is non-zero here, so its sweep is 360 and the others
					// are 0. The three arcs all start at mStartAngle without advancing, and only
					// the full one shows. Labels go to fixed spots: item 0 on the left, item 1 at
					// 300 degrees (upper right), item 2 at 60 degrees (lower right).
					PieData pieData = mData.get(i);
					mPaint.setColor(pieData.getColor());
					// 根据占比算出扇形绘制度数
					float sweepAngle = pieData.getAngle();
					canvas.drawArc(mRange, currentStartAngle, sweepAngle, true,
							mPaint);
					// The fixed label angles are measured from the 3 o'clock direction and do not
					// follow mStartAngle.
					float degree = 0.0f;
					if (i == 0) {
						degree = (float) (Math.PI);
					} else if (i == 1) {
						degree = (float) (5 * Math.PI / 3);
					} else if (i == 2) {
						degree = (float) ( Math.PI / 3);
					}
					float startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));

					float startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
					float endX0 = (float) (pieCenterX + (1.3f * mRadius * Math.cos(degree)));
					float endY0 = (float) (pieCenterY + (1.3f * mRadius * Math.sin(degree)));
					// Zero-value items get a label but no connector or dot, because they have no
					// visible sector to point at.
					if (pieData.getValue()!=0) {
						canvas.drawLine(startX0, startY0, endX0, endY0, linePaint);
						// 画小圆点
						startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));
						startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
						canvas.drawCircle(startX0, startY0, 10, smallCirclePaint);
					}
					
					// Label text, rectangle and region are built as in the all-zero branch, so
					// every item, zero or not, gets a tappable label.
					String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
					Rect bounds = new Rect();
					textPaint.getTextBounds(itemTypeText, 0, itemTypeText.length(), bounds);
					float textwidth = bounds.width();
					float textheight = bounds.height();
					float textStartx = endX0;
					float textStarty = endY0 - smallMargin;
					if (startX0 > pieCenterX) {
						textStartx = textStartx + smallMargin;
					} else {
						textStartx = textStartx - smallMargin - textwidth;
					}
			
					RectF recF = new RectF(textStartx - textPadding,
							textStarty - textheight - textPadding, textStartx
									+ textwidth + textPadding, textStarty
									+ textPadding);
					backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
					canvas.drawRoundRect(recF, textheight, textheight,
							backgroundPaint);
				
					canvas.drawText(itemTypeText, textStartx, textStarty,
							textPaint);
					path = new Path();
					region = new Region();
					path.addRect(recF, Direction.CW);
					region.setPath(path, globalRegion);
					regions.add(region);
					// 绘制文本右方的线
					float textEndX = endX0;
					// Extends the underline from the anchor past the far edge of the text. For a
					// 100 px text on the right side it runs from endX0 to endX0+130, while the
					// text spans endX0+15 to endX0+115.
					if (startX0 > pieCenterX) {
						textEndX = endX0 + smallMargin * 2 + textwidth;
					} else {
						textEndX = endX0 - smallMargin * 2 - textwidth;

					}
					// The underline is also left out for zero values, so a zero item shows only
					// its label box.
					if (pieData.getValue()!= 0) {
						canvas.drawLine(endX0, endY0, textEndX, endY0,
								linePaint);
					}
				}
				// Returning here skips the general layout, which would otherwise redraw the slices
				// and add a second set of regions.
				return;
			}
			// 仅第三项有数据
			if (mData.get(0).getValue() == 0 && mData.get(2).getValue() != 0) {
				// Only the third value is non-zero. Its label takes the left spot, and the two
				// zero items move to 300 and 60 degrees, so the same three positions are used with
				// the roles rotated.
				for (int i = 0; i < mData.size(); i++) {
					PieData pieData = mData.get(i);
					mPaint.setColor(pieData.getColor());
					// 根据占比算出扇形绘制度数
					float sweepAngle = pieData.getAngle();
					canvas.drawArc(mRange, currentStartAngle, sweepAngle, true,
							mPaint);
					float degree = 0.0f;
					if (i == 0) {
						degree = (float) (5 * Math.PI / 3);
					} else if (i == 1) {
						degree = (float) ( Math.PI / 3);
					} else if (i == 2) {
						degree = (float) (Math.PI);
					}
					float startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));

					float startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
					float endX0 = (float) (pieCenterX + (1.3f * mRadius * Math.cos(degree)));
					float endY0 = (float) (pieCenterY + (1.3f * mRadius * Math.sin(degree)));

					if (pieData.getValue()!=0) {
						canvas.drawLine(startX0, startY0, endX0, endY0, linePaint);
						// 画小圆点
						startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));
						startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
						canvas.drawCircle(startX0, startY0, 10, smallCirclePaint);
					}
					
					String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
					Rect bounds = new Rect();
					textPaint.getTextBounds(itemTypeText, 0, itemTypeText.length(), bounds);
					float textwidth = bounds.width();
					float textheight = bounds.height();
					float textStartx = endX0;
					float textStarty = endY0 - smallMargin;
					if (startX0 > pieCenterX) {
						textStartx = textStartx + smallMargin;
					} else {
						textStartx = textStartx - smallMargin - textwidth;
					}
			
					RectF recF = new RectF(textStartx - textPadding,
							textStarty - textheight - textPadding, textStartx
									+ textwidth + textPadding, textStarty
									+ textPadding);
					backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
					canvas.drawRoundRect(recF, textheight, textheight,
							backgroundPaint);
				
					canvas.drawText(itemTypeText, textStartx, textStarty,
							textPaint);
					path = new Path();
					region = new Region();
					path.addRect(recF, Direction.CW);
					region.setPath(path, globalRegion);
					regions.add(region);
					// 绘制文本右方的线
					float textEndX = endX0;
					if (startX0 > pieCenterX) {
						textEndX = endX0 + smallMargin * 2 + textwidth;
					} else {
						textEndX = endX0 - smallMargin * 2 - textwidth;

					}
					if (pieData.getValue()!= 0) {
						canvas.drawLine(endX0, endY0, textEndX, endY0,
								linePaint);
					}
				}
				return;
			}

		} else if (mData.get(0).getValue() == 0 && mData.get(2).getValue() == 0) {
			// 仅第二项有数据
			for (int i = 0; i < mData.size(); i++) {
				// Only the second value is non-zero. Item 0 is labelled at 60 degrees, item 1 on
				// the left and item 2 at 300 degrees.
				PieData pieData = mData.get(i);
				mPaint.setColor(pieData.getColor());
				// 根据占比算出扇形绘制度数
				float sweepAngle = pieData.getAngle();
				canvas.drawArc(mRange, currentStartAngle, sweepAngle, true,
						mPaint);
				float degree = 0.0f;
				if (i == 0) {
					degree = (float) (Math.PI / 3);
				} else if (i == 1) {
					degree = (float) (Math.PI);
				} else if (i == 2) {
					degree = (float) (5 * Math.PI / 3);
				}
				float startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));

				float startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
				float endX0 = (float) (pieCenterX + (1.3f * mRadius * Math.cos(degree)));
				float endY0 = (float) (pieCenterY + (1.3f * mRadius * Math.sin(degree)));

				if (pieData.getValue()!=0) {
					canvas.drawLine(startX0, startY0, endX0, endY0, linePaint);
					// 画小圆点
					startX0 = (float) (pieCenterX + (0.7f * mRadius * Math.cos(degree)));
					startY0 = (float) (pieCenterY + (0.7f * mRadius * Math.sin(degree)));
					canvas.drawCircle(startX0, startY0, 10, smallCirclePaint);
				}

				String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
				Rect bounds = new Rect();
				textPaint.getTextBounds(itemTypeText, 0, itemTypeText.length(), bounds);
				float textwidth = bounds.width();
				float textheight = bounds.height();
				float textStartx = endX0;
				float textStarty = endY0 - smallMargin;
				if (startX0 > pieCenterX) {
					textStartx = textStartx + smallMargin;
				} else {
					textStartx = textStartx - smallMargin - textwidth;
				}

				RectF recF = new RectF(textStartx - textPadding,
						textStarty - textheight - textPadding, textStartx
								+ textwidth + textPadding, textStarty
								+ textPadding);
				backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
				canvas.drawRoundRect(recF, textheight, textheight,
						backgroundPaint);

				canvas.drawText(itemTypeText, textStartx, textStarty,
						textPaint);
				path = new Path();
				region = new Region();
				path.addRect(recF, Direction.CW);
				region.setPath(path, globalRegion);
				regions.add(region);
				// 绘制文本右方的线
				float textEndX = endX0;
				if (startX0 > pieCenterX) {
					textEndX = endX0 + smallMargin * 2 + textwidth;
				} else {
					textEndX = endX0 - smallMargin * 2 - textwidth;

				}
				if (pieData.getValue()!= 0) {
					canvas.drawLine(endX0, endY0, textEndX, endY0,
							linePaint);
				}
			}
			return;
		}
		// From here at least two of the first three values are non-zero. This pass draws every arc
		// from mStartAngle without advancing it, only to collect the sweep angles. The layouts
		// below repaint the slices in the right places.
		for (int i = 0; i < mData.size(); i++) {
			PieData pieData = mData.get(i);
			mPaint.setColor(pieData.getColor());
			// 根据占比算出扇形绘制度数
			float sweepAngle = pieData.getAngle();

			canvas.drawArc(mRange, currentStartAngle, sweepAngle, true, mPaint);
			// agles is appended to and never cleared. Indexes 0 to 2 therefore always hold the
			// first three sweeps, even after the general layout appends again.
			agles.add(sweepAngle);
			float degree = (float) ((sweepAngle / 2 + currentStartAngle) / 180 * Math.PI); // 弧度
			mdegrees.add(degree);
		}

		// The 30-degree limit picks the narrow slices whose labels would crowd each other. These
		// three branches send narrow slices to fixed label spots at 30 and 330 degrees, while a
		// wide slice keeps its label on its own bisector.
		if (agles.get(1) > 30) {
			// Middle case, for example sweeps 20, 320, 20. Item 0 is labelled at 30 degrees, item
			// 2 at 330 degrees, and item 1 on its bisector. Sweeps above 30 on item 0 or item 2
			// fall through to the general layout.
			if (agles.get(0) < 30 && agles.get(2) < 30) {
				// 中重叠
				for (int i = 0; i < mData.size(); i++) {
					// Redraws the slices, this time advancing the start angle. This leaves
					// currentStartAngle at mStartAngle plus 360, which the trig below treats the
					// same as mStartAngle.
					PieData pieData = mData.get(i);
					mPaint.setColor(pieData.getColor());
					// 根据占比算出扇形绘制度数
					float sweepAngle = pieData.getAngle();
					canvas.drawArc(mRange, currentStartAngle, sweepAngle, true,
							mPaint);
					currentStartAngle += sweepAngle;
				}
				// The label pass restarts at the advanced angle and adds each sweep at the end of
				// the loop, so sweepAngle/2 + currentStartAngle is the bisector of item i in every
				// pass.
				for (int i = 0; i < mData.size(); i++) {
					PieData pieData = mData.get(i);
					float sweepAngle = pieData.getAngle();
					float startX0 = 0.0f;
					float startY0 = 0.0f;
					float endX0 = 0.0f;
					float endY0 = 0.0f;
					if (i == 0) {
						// A narrow first slice is labelled at a fixed 30 degrees (lower right).
						// Its connector still starts at the slice's own bisector, so the line runs
						// diagonally across to the label.
						float degree = (float) (Math.PI / 6);
						startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
								.cos((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
								.sin((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
								.cos(degree)));
						endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
								.sin(degree)));
					} else {
						if (i == 1) {
							// The wide middle slice uses its own bisector for both ends, giving a
							// straight radial connector.
							float degree = (float) ((sweepAngle / 2 + currentStartAngle) / 180 * Math.PI);
							startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
									.cos(degree)));
							startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
									.sin(degree)));
							endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
									.cos(degree)));
							endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
									.sin(degree)));
						} else {
							if (i == 2) {
								// The narrow last slice is labelled at a fixed 330 degrees (upper
								// right).
								float degree = (float) (11 * Math.PI / 6);
								startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
										.cos((sweepAngle / 2 + currentStartAngle)
												/ 180 * Math.PI)));
								startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
										.sin((sweepAngle / 2 + currentStartAngle)
												/ 180 * Math.PI)));
								endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
										.cos(degree)));
								endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
										.sin(degree)));
							}

						}

					}
					// The dot is placed again at the bisector point at 0.7 radius, which matches
					// the line start in all three cases.
					if (pieData.getValue()!=0) {
						canvas.drawLine(startX0, startY0, endX0, endY0, linePaint);
						// 画小圆点
						startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
								.cos((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
								.sin((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						canvas.drawCircle(startX0, startY0, 10, smallCirclePaint);
					}
					

					// 绘制文本
					String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
					// Label box, tap region and underline follow the same steps as the earlier
					// branches, with the anchor at the fixed or bisector end point chosen above.
					Rect bounds = new Rect();
					textPaint.getTextBounds(itemTypeText, 0,
							itemTypeText.length(), bounds);
					float textwidth = bounds.width();
					float textheight = bounds.height();
					float textStartx = endX0;
					float textStarty = endY0 - smallMargin;
					if (startX0 > pieCenterX) {
						textStartx = textStartx + smallMargin;
					} else {
						textStartx = textStartx - smallMargin - textwidth;
					}

					// 绘制背景区域
					RectF recF = new RectF(textStartx - textPadding,
							textStarty - textheight - textPadding, textStartx
									+ textwidth + textPadding, textStarty
									+ textPadding);

					// As in every layout, the label background takes the last item's colour.
					backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
					canvas.drawRoundRect(recF, textheight, textheight,
							backgroundPaint);
					canvas.drawText(itemTypeText, textStartx, textStarty,
							textPaint);
					path = new Path();
					region = new Region();
					path.addRect(recF, Direction.CW);
					region.setPath(path, globalRegion);
					regions.add(region);

					// 绘制文本右方的线
					float textEndX = endX0;
					if (startX0 > pieCenterX) {
						textEndX = endX0 + smallMargin * 2 + textwidth;
					} else {
						textEndX = endX0 - smallMargin * 2 - textwidth;

					}

					if (pieData.getValue()!= 0) {
						canvas.drawLine(endX0, endY0, textEndX, endY0,
								linePaint);
					}

					// 累加已经绘制的角度，以便于下次的叠加绘制
					currentStartAngle += sweepAngle;
				}
				// Returning here keeps the general layout from adding a second set of labels and
				// regions.
				return;
			}
		} else {
			// 中跟左或者右重叠
			if (agles.get(0) < 30 && agles.get(2) > 30) {
				// 左重叠
				for (int i = 0; i < mData.size(); i++) {
					// Left case, for example sweeps 20, 25, 315. Both narrow slices are labelled
					// at fixed points, item 0 at 330 degrees and item 1 at 30 degrees, and the
					// wide item 2 keeps its bisector.
					PieData pieData = mData.get(i);
					mPaint.setColor(pieData.getColor());
					// 根据占比算出扇形绘制度数
					float sweepAngle = pieData.getAngle();
					canvas.drawArc(mRange, currentStartAngle, sweepAngle, true,
							mPaint);
					currentStartAngle += sweepAngle;
				}
				for (int i = 0; i < mData.size(); i++) {
					PieData pieData = mData.get(i);
					float sweepAngle = pieData.getAngle();
					float startX0 = 0.0f;
					float startY0 = 0.0f;
					float endX0 = 0.0f;
					float endY0 = 0.0f;
					if (i == 0) {
						// A narrow first slice goes to the upper-right fixed point here, the
						// opposite of the middle case.
						float degree = (float) (11 * Math.PI / 6);
						startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
								.cos((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
								.sin((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
								.cos(degree)));
						endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
								.sin(degree)));
					} else {
						if (i == 1) {
							// A narrow second slice goes to the lower-right fixed point.
							float degree = (float) (Math.PI / 6);
							startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
									.cos((sweepAngle / 2 + currentStartAngle)
											/ 180 * Math.PI)));
							startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
									.sin((sweepAngle / 2 + currentStartAngle)
											/ 180 * Math.PI)));
							endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
									.cos(degree)));
							endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
									.sin(degree)));
						} else {
							if (i == 2) {
								// The wide third slice gets a radial connector along its own
								// bisector.
								float degree = (float) ((sweepAngle / 2 + currentStartAngle) / 180 * Math.PI);
								startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
										.cos(degree)));
								startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
										.sin(degree)));
								endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
										.cos(degree)));
								endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
										.sin(degree)));
							}

						}

					}
					if (pieData.getValue()!=0) {
						canvas.drawLine(startX0, startY0, endX0, endY0, linePaint);
						// 画小圆点
						startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
								.cos((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
								.sin((sweepAngle / 2 + currentStartAngle) / 180
										* Math.PI)));
						canvas.drawCircle(startX0, startY0, 10, smallCirclePaint);
					}
					

					// 绘制文本
					String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
					Rect bounds = new Rect();
					textPaint.getTextBounds(itemTypeText, 0,
							itemTypeText.length(), bounds);
					float textwidth = bounds.width();
					float textheight = bounds.height();
					float textStartx = endX0;
					float textStarty = endY0 - smallMargin;
					if (startX0 > pieCenterX) {
						textStartx = textStartx + smallMargin;
					} else {
						textStartx = textStartx - smallMargin - textwidth;
					}

					// 绘制背景区域
					RectF recF = new RectF(textStartx - textPadding,
							textStarty - textheight - textPadding, textStartx
									+ textwidth + textPadding, textStarty
									+ textPadding);

					backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
					canvas.drawRoundRect(recF, textheight, textheight,
							backgroundPaint);
					canvas.drawText(itemTypeText, textStartx, textStarty,
							textPaint);
					path = new Path();
					region = new Region();
					path.addRect(recF, Direction.CW);
					region.setPath(path, globalRegion);
					regions.add(region);

					// 绘制文本右方的线
					float textEndX = endX0;
					if (startX0 > pieCenterX) {
						textEndX = endX0 + smallMargin * 2 + textwidth;
					} else {
						textEndX = endX0 - smallMargin * 2 - textwidth;

					}

					if (pieData.getValue()!= 0) {
						canvas.drawLine(endX0, endY0, textEndX, endY0,
								linePaint);
					}

					// 累加已经绘制的角度，以便于下次的叠加绘制
					currentStartAngle += sweepAngle;
				}
				return;
			} else {
				// Right case, for example sweeps 300, 20, 40. Item 0 keeps its bisector, item 1 is
				// labelled at 330 degrees and item 2 at 30 degrees. Any other mix, such as all
				// three sweeps at 30 or more, falls through to the general layout.
				if (agles.get(0) > 30 && agles.get(2) < 30) {
					// 右重叠
					for (int i = 0; i < mData.size(); i++) {
						PieData pieData = mData.get(i);
						mPaint.setColor(pieData.getColor());
						// 根据占比算出扇形绘制度数
						float sweepAngle = pieData.getAngle();
						canvas.drawArc(mRange, currentStartAngle, sweepAngle,
								true, mPaint);
						currentStartAngle += sweepAngle;
					}
					for (int i = 0; i < mData.size(); i++) {
						PieData pieData = mData.get(i);
						float sweepAngle = pieData.getAngle();
						float startX0 = 0.0f;
						float startY0 = 0.0f;
						float endX0 = 0.0f;
						float endY0 = 0.0f;
						if (i == 0) {
							// Wide first slice: both ends of the connector lie on its bisector.
							float degree = (float) ((sweepAngle / 2 + currentStartAngle) / 180 * Math.PI);
							startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
									.cos(degree)));
							startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
									.sin(degree)));
							endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
									.cos(degree)));
							endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
									.sin(degree)));
						} else {
							if (i == 1) {
								// Narrow second slice: the label goes to the fixed point at 330
								// degrees.
								float degree = (float) (11 * Math.PI / 6);
								startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
										.cos((sweepAngle / 2 + currentStartAngle)
												/ 180 * Math.PI)));
								startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
										.sin((sweepAngle / 2 + currentStartAngle)
												/ 180 * Math.PI)));
								endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
										.cos(degree)));
								endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
										.sin(degree)));
							} else {
								if (i == 2) {
									// Narrow third slice: the label goes to the fixed point at 30
									// degrees.
									float degree = (float) (Math.PI / 6);
									startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
											.cos((sweepAngle / 2 + currentStartAngle)
													/ 180 * Math.PI)));
									startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
											.sin((sweepAngle / 2 + currentStartAngle)
													/ 180 * Math.PI)));
									endX0 = (float) (pieCenterX + (1.3f * mRadius * Math
											.cos(degree)));
									endY0 = (float) (pieCenterY + (1.3f * mRadius * Math
											.sin(degree)));
								}

							}

						}
						if (pieData.getValue()!=0) {
							canvas.drawLine(startX0, startY0, endX0, endY0,
									linePaint);
							// 画小圆点
							startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
									.cos((sweepAngle / 2 + currentStartAngle)
											/ 180 * Math.PI)));
							startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
									.sin((sweepAngle / 2 + currentStartAngle)
											/ 180 * Math.PI)));
							canvas.drawCircle(startX0, startY0, 10,
									smallCirclePaint);
						}
						

						// 绘制文本
						String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
						Rect bounds = new Rect();
						textPaint.getTextBounds(itemTypeText, 0,
								itemTypeText.length(), bounds);
						float textwidth = bounds.width();
						float textheight = bounds.height();
						float textStartx = endX0;
						float textStarty = endY0 - smallMargin;
						if (startX0 > pieCenterX) {
							textStartx = textStartx + smallMargin;
						} else {
							textStartx = textStartx - smallMargin - textwidth;
						}

						// 绘制背景区域
						RectF recF = new RectF(textStartx - textPadding,
								textStarty - textheight - textPadding,
								textStartx + textwidth + textPadding, textStarty
										+ textPadding);

						backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
						canvas.drawRoundRect(recF, textheight, textheight,
								backgroundPaint);
						canvas.drawText(itemTypeText, textStartx, textStarty,
								textPaint);
						path = new Path();
						region = new Region();
						path.addRect(recF, Direction.CW);
						region.setPath(path, globalRegion);
						regions.add(region);

						// 绘制文本右方的线
						float textEndX = endX0;
						if (startX0 > pieCenterX) {
							textEndX = endX0 + smallMargin * 2 + textwidth;
						} else {
							textEndX = endX0 - smallMargin * 2 - textwidth;

						}

						if (pieData.getValue()!= 0) {
							canvas.drawLine(endX0, endY0, textEndX, endY0,
									linePaint);
						}

						// 累加已经绘制的角度，以便于下次的叠加绘制
						currentStartAngle += sweepAngle;
					}
					return;
				}
			}
		}

		// General layout. sum counts how many labels in a row have been pushed outward, and angle0
		// holds the previous slice's bisector. currentStartAngle is still mStartAngle here,
		// because the collecting loop never advanced it.
		float sum = 0.0f;
		// 上一个扇形的中间角度
		float angle0 = 0.0f;
		for (int i = 0; i < mData.size(); i++) {
			PieData pieData = mData.get(i);
			mPaint.setColor(pieData.getColor());
			// 根据占比算出扇形绘制度数
			float sweepAngle = pieData.getAngle();

			// This pass paints each slice at its proper advancing angle over the earlier
			// unadvanced arcs.
			canvas.drawArc(mRange, currentStartAngle, sweepAngle, true, mPaint);
			agles.add(sweepAngle);
			// The bisector in radians. With start 0 and sweep 90 it is 45 degrees, about 0.785
			// rad.
			float degree = (float) ((sweepAngle / 2 + currentStartAngle) / 180 * Math.PI); // 弧度
			float startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
					.cos(degree)));

			float startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
					.sin(degree)));
			// 获取起始偏移，修正绘制坐标
			float off = getOffset(sweepAngle / 2 + currentStartAngle);
			// 根据偏移与扇形度数算出线结束点
			float lineAdj = 1.2f;

			// The connector length grows with the bisector's distance from the horizontal axis, so
			// labels near the top and bottom sit further out. A bisector at 80 degrees gives off
			// 80 and 1.4 radii, at 135 degrees off 45 and 1.3, at 200 degrees off 20 and 1.2.
			if (off > 60) {
				lineAdj = 1.4f;
			} else if (off > 30) {
				lineAdj = 1.3f;
			} else {
				lineAdj = 1.2f;
			}
			// The label anchor lies on the bisector at lineAdj radii; the branches below may
			// lengthen it.
			float endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
					.cos(degree)));
			float endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
					.sin(degree)));

			// 解决重合问题
			if (currentStartAngle != 0) {
				// Taken for every item once the running angle is non-zero. If the first sweep plus
				// this one is under 30, the connector gets 1.3 radii longer for each consecutive
				// crowded label. For sweeps 10 and 15, 25 is under 30, so sum becomes 1 and 1.2
				// grows to 2.5 radii.
				if (i != 0 && agles.get(0) + sweepAngle < 30) {
					sum = sum + 1;
					float adjA = 1.3f;
					lineAdj = adjA * sum + lineAdj;
					endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
							.cos(degree)));
					endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
							.sin(degree)));
				} else {
					// Otherwise, when the first sweep is narrow and the first two together are
					// under 30, the label is still pushed out. In every other case the run count
					// resets and the default length stays.
					if (agles.get(0) < 30) {
						float angle1 = agles.get(0);
						if (agles.get(1) + angle1 < 30) {
							sum = sum + 1;
							float adjA = 1.3f;
							lineAdj = adjA * sum + lineAdj;
							endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
									.cos(degree)));
							endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
									.sin(degree)));
						} else {
							sum = 0;
							endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
									.cos(degree)));
							endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
									.sin(degree)));
						}
					} else {
						sum = 0;
						endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
								.cos(degree)));
						endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
								.sin(degree)));
					}
				}
			} else {
				// 起始角度为0
				if (i == 0) {
					// The first item starting at 0 degrees always keeps the default length and
					// starts a new run.
					sum = 0;
					endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
							.cos(degree)));
					endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
							.sin(degree)));
				} else {
					// Items whose bisector is under 30 degrees past the previous one are pushed
					// out by 1.2 radii per consecutive crowded label. Items further apart keep the
					// default length and do not reset sum.
					if (sweepAngle / 2 + currentStartAngle - angle0 < 30) {
						sum = sum + 1;
						float adjA = 1.2f;
						lineAdj = adjA * sum + lineAdj;
						endX0 = (float) (pieCenterX + (mRadius * lineAdj * Math
								.cos(degree)));
						endY0 = (float) (pieCenterY + (mRadius * lineAdj * Math
								.sin(degree)));
					}

				}

			}
			// Saves this bisector for the spacing check of the next item.
			angle0 = sweepAngle / 2 + currentStartAngle;
			// The connector, dot and underline are drawn only for non-zero values, but every item
			// gets a label box and tap region.
			if (pieData.getValue()!=0) {
				// 绘制连接线
				canvas.drawLine(startX0, startY0, endX0, endY0, linePaint);
				// 画小圆点
				startX0 = (float) (pieCenterX + (0.7f * mRadius * Math
						.cos(degree)));
				startY0 = (float) (pieCenterY + (0.7f * mRadius * Math
						.sin(degree)));
				canvas.drawCircle(startX0, startY0, 10, smallCirclePaint);
			}
			
			// 绘制文本
			String itemTypeText = pieData.getName()+" "+Tools.toString(pieData.getValue()).split("\\.")[0];
			Rect bounds = new Rect();
			textPaint.getTextBounds(itemTypeText, 0, itemTypeText.length(),
					bounds);
			float textwidth = bounds.width();
			float textheight = bounds.height();
			// The anchor side, measured from the inner point, decides which side of the anchor the
			// text extends to.
			float textStartx = endX0;
			float textStarty = endY0 - smallMargin;
			if (startX0 > pieCenterX) {
				textStartx = textStartx + smallMargin;
			} else {
				textStartx = textStartx - smallMargin - textwidth;
			}

			// 绘制背景区域
			RectF recF = new RectF(textStartx - textPadding, textStarty
					- textheight - textPadding, textStartx + textwidth
					+ textPadding, textStarty + textPadding);

			// The label background again takes the last item's colour; the region added below
			// keeps tap indexes aligned with mData.
			backgroundPaint.setColor(mData.get(mData.size()-1).getColor());
			canvas.drawRoundRect(recF, textheight, textheight, backgroundPaint);
			canvas.drawText(itemTypeText, textStartx, textStarty, textPaint);
			path = new Path();
			region = new Region();
			path.addRect(recF, Direction.CW);
			region.setPath(path, globalRegion);
			regions.add(region);

			// 绘制文本右方的线
			float textEndX = endX0;
			if (startX0 > pieCenterX) {
				textEndX = endX0 + smallMargin * 2 + textwidth;
			} else {
				textEndX = endX0 - smallMargin * 2 - textwidth;

			}

			if (pieData.getValue()!= 0) {
				canvas.drawLine(endX0, endY0, textEndX, endY0, linePaint);
			}

			// 累加已经绘制的角度，以便于下次的叠加绘制
			currentStartAngle += sweepAngle;

		}

	}

	/**
	 * 一个角度与水平轴的偏移量
	 */
	private float getOffset(float degrees) {

		// Folds an angle in degrees into its distance from the horizontal axis, 0 to 90, by
		// quadrant. 135 is quadrant 1 and gives 45, 200 is quadrant 2 and gives 20, 300 is
		// quadrant 3 and gives 60.
		int rate = (int) (degrees % 360 / 90);
		// The quadrant is found from degrees % 360, but the folding arithmetic below uses the
		// unreduced value.
		switch (rate) {
		case 0:
			break;

		case 1:
			degrees = 180 - degrees;
			break;

		case 2:
			degrees = degrees - 180;
			break;

		case 3:
			degrees = 360 - degrees;
			break;

		}
		// Quadrant 0 returns the input unchanged.
		return degrees;
	}

	/**
	 * 处理文字区域的点击
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 根据点击区域获取按钮信号
		float[] pts = new float[2];
		// Event coordinates are truncated to whole pixels, because Region.contains takes ints.
		pts[0] = event.getX();
		pts[1] = event.getY();
		int x = (int) pts[0], y = (int) pts[1];

		// A tap counts as a click only when press and release land in the same label region.
		// touchFlag holds the region pressed, and currentFlag follows the finger.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Records which label, if any, the press started on; -1 means none.
			touchFlag = getTouchedPath(x, y);
			currentFlag = touchFlag;
			break;
		case MotionEvent.ACTION_UP:
			currentFlag = getTouchedPath(x, y);
			// If the finger left the label and came back to it before lifting, that still counts
			// as a click on it.
			if (currentFlag == touchFlag && currentFlag != -1) {
				// 在同一个按钮上释放，相当于点击事件的发生。
				if(mListener != null)
					mListener.onItemClick(currentFlag);
			}
			// Both flags are cleared after each release so the next gesture starts fresh.
			currentFlag = -1;
			touchFlag = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			currentFlag = getTouchedPath(x, y);
			break;
		// A cancelled gesture clears the pressed label without calling the listener.
		case MotionEvent.ACTION_CANCEL:
			currentFlag = -1;
			touchFlag = -1;
			break;
		}
		// Claiming every event keeps the MOVE and UP events coming after a DOWN, even when the
		// DOWN missed every label.
		return true;
	}

	/**
	 * 获取触摸事件位于哪个区域对象，没有返回 -1
	 */
	int getTouchedPath(int x, int y) {
		// Before the first draw, or with no data, no regions exist, so every touch reports -1.
		if (regions == null || regions.size() == 0) {
			return -1;
		}
		// Regions are checked in item order, so where two label boxes overlap the lower index
		// wins.
		for (int i = 0; i < regions.size(); i++) {
			if (regions.get(i).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 供外界调用设置饼状图初始角度
	 */
	public void setStartAngle(int mStartAngle) {
		// Stored as a float. Layouts other than the all-zero one only use it for where the sectors
		// and bisectors begin, and the fixed label points do not move with it.
		this.mStartAngle = mStartAngle;
		invalidate();// 刷新
	}

	/**
	 * 设置饼状图的数据
	 */
	public void setData(ArrayList<PieData> mData) {
		// Keeps the caller's list itself, and initData writes colour, share and angle into those
		// same PieData objects. The redraw follows so onDraw sees the new angles.
		this.mData = mData;
		initData(mData);

		invalidate();// 刷新
	}

	/**
	 * 将数据转换为百分比和总多少度
	 */
	private void initData(ArrayList<PieData> data) {
		// An empty or null list is left untouched. onDraw still draws nothing for a null list, but
		// an empty one reaches the branch tests.
		if (null == data || data.size() == 0) {
			return;
		}

		// First pass: totals the values and fills in a default colour for each item whose colour
		// is 0.
		float sumValue = 0;
		for (int i = 0; i < data.size(); i++) {
			PieData pie = data.get(i);
			sumValue += pie.getValue(); // 计算数值和
			// Colours cycle through the nine-entry table by index, so item 10 gets table entry 10
			// % 9 = 1, the same as item 1.
			int j = i % mColors.length; // 设置颜色
			if (pie.getColor() == 0) {
				pie.setColor(mColors[j]);
			}
		}
		
		// Second pass: share = value / total and angle = share * 360. Values 1, 1 and 2 give a
		// total of 4, shares 0.25, 0.25 and 0.5, and angles 90, 90 and 180. A zero total gives
		// 0/0, which is NaN in float arithmetic.
		float sumAngle = 0;
		for (int i = 0; i < data.size(); i++) {
			PieData pie = data.get(i);
			float percentage = pie.getValue() / sumValue; // 百分比
			float angle = percentage * 360; // 对应的角度
			pie.setPercentage(percentage);
			pie.setAngle(angle);
			sumAngle += angle;
			// Logs every computed angle under the tag "angle" at info level.
			Log.i("angle",""+pie.getAngle());
		}
	}
	
	/*
	 * 点击监听事件接口
	 */
	public interface MenuListener{
		/**
		 * index is the mData index of the tapped label.
		 */
		public void onItemClick(int index);
	}
	
	/**
	 * Replaces any earlier listener; passing null turns click reporting off.
	 */
	public void setListener(MenuListener listener){
		mListener= listener;
	}
	
	/*
	 * 获取状态条高度
	 */
	public static int getStatusHeight(Context context) {

		// Stays -1 unless every reflection step below succeeds.
		int statusHeight = -1;
		try {
			// Loads the platform's internal dimension resource class by name and reads the value
			// of its status_bar_height field, which is a resource id.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object  = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
			// Converts that resource id into a pixel size for the current display.
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			// Any failure during the lookup is only printed, and the method still returns -1.
			e.printStackTrace();
		} 
		return statusHeight;
	}

}
