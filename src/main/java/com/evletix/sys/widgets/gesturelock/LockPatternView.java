/*
 * Shows a gridLength by gridLength grid of nodes. Touching a node appends it once to
 * practicePattern, in touch order. On finger up, or through checkDate() in setting mode, the node
 * count is checked against the limits. The drawing is then compared with pattern via List.equals,
 * which compares Points in order, and each outcome is reported through support. A passed length
 * check sets finished, which blocks further touches unless practice mode is on. recViewAttrs
 * clears the drawing and flags for a new attempt.
 */
package com.evletix.sys.widgets.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.evletix.sys.widgets.gesturelock.external.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码绘制控件
 * 在 gridLength x gridLength 的网格上按顺序连接节点; 绘制结果与setPattern给定的图案比对,
 * 结果通过LockPatternSupport回调。设置模式下由checkDate()触发比对, 否则手指抬起时比对。
 */
public class LockPatternView extends View {

	/** 绘制结果回调 */
	public interface LockPatternSupport {
		/** 图案正确(未给定图案时任何合规图案都正确) */
		void successComplete(List<Point> practicePattern);

		/** 未绘制任何节点 */
		void nullError();

		/** 图案与给定图案不一致 */
		void failurComplete();

		/** 节点数不在最少、最多节点数之间 */
		void onLengthError();

		int minPointLength();

		int maxPointLength();
	}

	/** 已选节点的高亮方式 */
	public interface HighlightMode {
		/**
		 * Returns the fill color for the selected node at index among size selected nodes.
		 */
		int select(int index, int size);
	}

	private static final int COLOR_NODE = Color.rgb(0xCC, 0xCC, 0xCC);
	private static final int COLOR_SELECTED = Color.rgb(0x2E, 0x8B, 0xE6);
	private static final int COLOR_WRONG = Color.rgb(0xE6, 0x3C, 0x3C);

	/** 已选节点统一颜色 */
	public static class NoHighlight implements HighlightMode {
		@Override
		public int select(int index, int size) {
			return COLOR_SELECTED;
		}
	}

	/** 起始节点突出显示 */
	public static class FirstHighlight implements HighlightMode {
		@Override
		public int select(int index, int size) {
			return index == 0 ? Color.rgb(0x1C, 0xB8, 0x4A) : COLOR_SELECTED;
		}
	}

	/** 按绘制顺序渐变色 */
	public static class RainbowHighlight implements HighlightMode {
		@Override
		public int select(int index, int size) {
			// Hue runs from 0 toward 300 degrees in drawing order. With size 4, index 2 gets hue
			// 150. Since index stays below size, 300 itself is never reached.
			return Color.HSVToColor(new float[] { 300f * index / Math.max(size, 1), 0.8f, 0.9f });
		}
	}

	private int gridLength = 3;
	private int minLength = 4;
	/** 比对用的图案, 保留调用方传入的集合 */
	private List<Point> pattern;
	/** 当前绘制的节点 */
	private final List<Point> practicePattern = new ArrayList<Point>();
	private boolean practiceMode;
	private boolean settingMods;
	private boolean tactileFeedback;
	/**
	 * Set on a mismatch, it paints every selected node red until the next reset.
	 */
	private boolean wrong;
	/**
	 * Set once the length checks pass, whether or not the pattern matched.
	 */
	private boolean finished;
	/**
	 * True between finger down and up, while the rubber-band line to the finger is drawn.
	 */
	private boolean drawing;
	private float touchX, touchY;
	private HighlightMode highlightMode = new NoHighlight();
	private LockPatternSupport support;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		super(context);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLockPatternSupportModel(LockPatternSupport support) {
		this.support = support;
	}

	public void setHighlightMode(HighlightMode mode) {
		this.highlightMode = mode;
		invalidate();
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		this.tactileFeedback = enabled;
	}

	/** 设置模式: 由checkDate()比对, 抬起手指不比对 */
	public void setSettingMods(boolean settingMods) {
		this.settingMods = settingMods;
	}

	/** 练习模式: 比对后可以重新绘制 */
	public void setPracticeMode(boolean practiceMode) {
		this.practiceMode = practiceMode;
	}

	public void setGridLength(int gridLength) {
		this.gridLength = gridLength;
		// Stored nodes may not fit the new grid, so the drawing is reset.
		recViewAttrs(0);
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setPattern(List<Point> pattern) {
		this.pattern = pattern;
	}

	/**
	 * 清除当前绘制, 重新绘制当前步骤
	 * @param step 当前步骤
	 */
	public void recViewAttrs(int step) {
		// Clears the selection and all state flags, then redraws an empty grid.
		practicePattern.clear();
		wrong = false;
		finished = false;
		drawing = false;
		invalidate();
	}

	/**
	 * 清除当前绘制; 第一步之后(确认新图案时)同时清除待确认的图案, 从绘制新图案重新开始
	 * @param step 当前步骤
	 */
	public void recViewAttrsClear(int step) {
		// A step of 1 or less keeps the reference pattern. Later steps empty it in place, so the
		// next successful drawing is accepted as a new pattern.
		if (step > 1 && pattern != null) {
			pattern.clear();
		}
		recViewAttrs(step);
	}

	/** 比对当前绘制的图案 */
	public void checkDate() {
		// With no callback nothing is checked and finished stays false.
		if (support == null) {
			return;
		}
		if (practicePattern.isEmpty()) {
			support.nullError();
			return;
		}
		int size = practicePattern.size();
		// The lower bound is the larger of minLength and support's minimum. With minLength 4 and a
		// support minimum of 3, drawing 3 nodes reports a length error. Length errors leave
		// finished false, so the user can redraw.
		if (size < Math.max(minLength, support.minPointLength()) || size > support.maxPointLength()) {
			support.onLengthError();
			return;
		}
		finished = true;
		// A null or empty pattern accepts any drawing of valid length. Otherwise the same nodes in
		// a different order still fail.
		if (pattern == null || pattern.isEmpty() || pattern.equals(practicePattern)) {
			// A copy is passed, so a later reset of practicePattern does not change the list the
			// callback received.
			support.successComplete(new ArrayList<Point>(practicePattern));
		} else {
			wrong = true;
			invalidate();
			support.failurComplete();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a square view. The side is the smaller measured side, or the larger one if the
		// smaller is zero.
		int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
		if (side == 0) {
			side = Math.max(getMeasuredWidth(), getMeasuredHeight());
		}
		setMeasuredDimension(side, side);
	}

	private float cellSize() {
		// A 300×300 view with gridLength 3 gives 100 px cells.
		return (float) Math.min(getWidth(), getHeight()) / gridLength;
	}

	private float centerX(int column) {
		// The first term centers the grid in a non-square view. With width 300 and 100 px cells,
		// column 1 is centered at 0 + 1.5×100 = 150.
		return (getWidth() - cellSize() * gridLength) / 2 + (column + 0.5f) * cellSize();
	}

	private float centerY(int row) {
		return (getHeight() - cellSize() * gridLength) / 2 + (row + 0.5f) * cellSize();
	}

	/** 触点落在某节点的圆内时选中该节点 */
	private void hitNode(float x, float y) {
		// The hit radius is 0.35 of a cell, slightly larger than the drawn ring's 0.3. With 100 px
		// cells a touch within 35 px selects a node whose ring has radius 30.
		float radius = cellSize() * 0.35f;
		for (int row = 0; row < gridLength; row++) {
			for (int column = 0; column < gridLength; column++) {
				float dx = x - centerX(column);
				float dy = y - centerY(row);
				Point point = new Point(column, row);
				// contains() blocks repeats. Nodes the finger skips over between two selected ones
				// are not added.
				if (dx * dx + dy * dy <= radius * radius && !practicePattern.contains(point)) {
					practicePattern.add(point);
					if (tactileFeedback) {
						performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					}
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// After a completed check the view ignores touches unless practice mode allows redrawing.
		// Returning false lets the event go elsewhere.
		if (!isEnabled() || (finished && !practiceMode)) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each new gesture drops the previous drawing and clears wrong and finished.
				recViewAttrs(0);
				drawing = true;
				hitNode(touchX, touchY);
				break;
			case MotionEvent.ACTION_MOVE:
				hitNode(touchX, touchY);
				break;
			case MotionEvent.ACTION_UP:
				drawing = false;
				// In setting mode the result waits for an explicit checkDate() call.
				if (!settingMods) {
					checkDate();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				recViewAttrs(0);
				break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = cellSize() * 0.3f;
		paint.setStrokeWidth(cellSize() * 0.04f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(COLOR_NODE);
		for (int row = 0; row < gridLength; row++) {
			for (int column = 0; column < gridLength; column++) {
				canvas.drawCircle(centerX(column), centerY(row), radius, paint);
			}
		}
		int size = practicePattern.size();
		for (int i = 0; i < size; i++) {
			Point point = practicePattern.get(i);
			// A mismatch overrides the highlight mode so the whole drawing shows red.
			paint.setColor(wrong ? COLOR_WRONG : highlightMode.select(i, size));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX(point.x), centerY(point.y), radius * 0.4f, paint);
			// Each node after the first is joined to its predecessor, so the lines follow the
			// drawing order.
			if (i > 0) {
				Point last = practicePattern.get(i - 1);
				canvas.drawLine(centerX(last.x), centerY(last.y), centerX(point.x), centerY(point.y), paint);
			}
		}
		// The rubber-band segment from the last node to the finger is drawn only while the finger
		// is down.
		if (drawing && size > 0) {
			Point last = practicePattern.get(size - 1);
			paint.setColor(COLOR_SELECTED);
			canvas.drawLine(centerX(last.x), centerY(last.y), touchX, touchY, paint);
		}
	}
}
