/*
 * A number picker that draws the current adapter value centered, with two neighbours above and two
 * below. Vertical drags move currentItem by whole item heights through setCurrentItem.
 * Out-of-range indices are either ignored or, on a cyclic wheel, wrapped. Scroll listeners hear
 * when a drag first moves an item and when that drag ends.
 */
package com.evletix.sys.widgets.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel: shows the current item in the middle with its neighbours above and below;
 * dragging up or down moves one item per row height. A cyclic wheel wraps around.
 */
public class WheelView extends View {

	/** Items shown above and below the current one */
	private static final int VISIBLE_SIDE = 2;

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private String label;
	private boolean isCyclic = false;
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private boolean isScrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemPaint.setTextSize(16 * density);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(20 * density);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public NumericWheelAdapter getAdapter() {
		return adapter;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Without an adapter, or with an empty one, the call does nothing.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps into range for a cyclic wheel. With a count of 12, -1 becomes 11 and 13
			// becomes 1. A non-cyclic wheel ignores out-of-range indices rather than clamping
			// them.
			index = ((index % count) + count) % count;
		}
		currentItem = index;
		invalidate();
	}

	private int getItemHeight() {
		// Rows are twice the current text size. At density 2 the text is 40 px, so rows are 80 px.
		return (int) (currentPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred height fits five rows, 400 px with 80 px rows, and the height spec may
		// shrink it.
		int height = getItemHeight() * (VISIBLE_SIDE * 2 + 1);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int itemHeight = getItemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		int count = adapter.getItemsCount();
		for (int i = -VISIBLE_SIDE; i <= VISIBLE_SIDE; i++) {
			int index = currentItem + i;
			if (isCyclic && count > 0) {
				// On a non-cyclic wheel an index past either end makes getItem return null, so
				// that row is left blank.
				index = ((index % count) + count) % count;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			if (i == 0 && label != null) {
				text = text + label;
			}
			Paint paint = i == 0 ? currentPaint : itemPaint;
			// Subtracting half of descent plus ascent, with ascent negative, centers the text
			// vertically on the row's center line.
			canvas.drawText(text, centerX, centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging up gives positive steps and higher values. The int cast drops partial rows.
			// With 80 px rows, a 170 px upward drag gives 2 steps.
			int steps = (int) ((lastY - event.getY()) / getItemHeight());
			if (steps != 0) {
				if (!isScrolling) {
					isScrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				setCurrentItem(currentItem + steps);
				// Only whole steps are consumed, so in the same example the 10 px remainder
				// carries into the next move. It is consumed even when setCurrentItem ignores an
				// index past a non-cyclic end.
				lastY -= steps * getItemHeight();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap with no step never started scrolling, so no finished callback is sent.
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
