/*
 * Wheel picker that draws itself: each onDraw asks the adapter for the rows around currentItem and
 * paints them stacked, with the middle row at full opacity. currentItem is the only position
 * state. Dragging turns vertical distance into whole-item steps, and a tap either reports the
 * center row or steps to the tapped neighbor. Every change goes through setCurrentItem, which
 * wraps or rejects out-of-range indexes and fires the change listeners, while the scroll listeners
 * bracket a drag or a tap step. The data observer keeps currentItem inside the adapter's range
 * when the adapter reports a change.
 */
package com.evletix.renewal.fragment.personal.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件: 显示适配器中当前项及上下各visibleItems/2项, 上下拖动换项,
 * 拖动开始/结束时通知滚动监听
 */
public class WheelView extends View {

	/** Default count of visible items */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** Default item height (px) */
	private static final int DEF_ITEM_HEIGHT = 60;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean isCyclic = false;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	private final Paint linePaint = new Paint();
	// 拖动起点
	private float touchStartY;
	private int touchStartItem;
	private boolean moved;

	/**
	 * Registered with the current adapter. On a change it pulls currentItem back to the last item
	 * if the data shrank (12 items down to 5 moves item 9 to 4), or to 0 if the adapter is empty.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
				currentItem = Math.max(viewAdapter.getItemsCount() - 1, 0);
			}
			invalidate();
		}

		@Override
		public void onInvalidated() {
			invalidate();
		}
	};

	public WheelView(Context context) {
		super(context);
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint.setColor(Color.LTGRAY);
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	/**
	 * Unregisters from the old adapter first so it no longer redraws this view. It then forces one
	 * onChanged so currentItem is clamped and the view redrawn for the new data.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		dataObserver.onChanged();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		clickingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	protected void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	protected void notifyClickListenersAboutClick(int item) {
		for (OnWheelClickedListener listener : clickingListeners) {
			listener.onItemClicked(this, item);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * 设置当前项; 越界时循环滚轮取模, 否则忽略. animated为true时如同滚到该项: 通知滚动开始与结束
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (isCyclic) {
				// Negative or too-large indexes wrap; with count 12, -1 becomes ((-1 % 12) + 12) %
				// 12 = 11, and 13 becomes 1.
				index = ((index % count) + count) % count;
			} else {
				return;
			}
		}
		// Listeners fire only when the item actually changes. With animated true, the scroll-start
		// and scroll-end calls bracket the change calls, though no motion is drawn.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			if (animated) {
				notifyScrollingListenersAboutStart();
			}
			notifyChangingListeners(old, currentItem);
			invalidate();
			if (animated) {
				notifyScrollingListenersAboutEnd();
			}
		}
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	private int itemHeight() {
		// One row is the view height split over visibleItems, and max guards against a count of 0.
		// Before layout the height is 0, so the 60px default is used.
		int h = getHeight() / Math.max(visibleItems, 1);
		return h > 0 ? h : DEF_ITEM_HEIGHT;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200
				: MeasureSpec.getSize(widthMeasureSpec);
		// Height wanted for visibleItems rows at the default 60px, so 5 rows want 300px. EXACTLY
		// uses the given size, AT_MOST the smaller of the two, and UNSPECIFIED the wanted height;
		// the width falls back to 200px only when unspecified.
		int wanted = DEF_ITEM_HEIGHT * visibleItems;
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
				: MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
						? Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec)) : wanted;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		int h = itemHeight();
		// Draws 2*half+1 rows. For example, visibleItems 5 on a 300px view gives h 60, half 2 and
		// centerTop 120, with rows at y 0, 60, 120, 180 and 240 and the current item at 120.
		int half = visibleItems / 2;
		int centerTop = half * h;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			// No cached view is passed, so the adapter builds the row on each draw. The row is
			// measured and laid out here because it never joins the view hierarchy.
			View item = viewAdapter.getItem(index, null, null);
			if (item == null) {
				continue;
			}
			item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			item.layout(0, 0, getWidth(), h);
			item.setAlpha(i == 0 ? 1f : 0.4f);
			canvas.save();
			canvas.translate(0, centerTop + i * h);
			item.draw(canvas);
			canvas.restore();
		}
		// 当前项上下的分隔线
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are still consumed while the wheel is disabled or empty, so they do not fall
		// through to the parent.
		if (!isEnabled() || itemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = event.getY();
			touchStartItem = currentItem;
			moved = false;
			// Stops a scrolling parent from taking over the vertical drag.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives a positive delta and a later item. With 60px rows, a
			// 100px upward drag rounds 1.67 to 2 steps from touchStartItem.
			int delta = Math.round((touchStartY - event.getY()) / itemHeight());
			// The scroll-start call fires once per gesture, on the first whole-step movement.
			// Dragging back to the start afterwards returns to touchStartItem without ending the
			// gesture.
			if (delta != 0 && !moved) {
				moved = true;
				notifyScrollingListenersAboutStart();
			}
			if (moved) {
				int target = touchStartItem + delta;
				// A non-cyclic wheel clamps here so it stops at the ends; for a cyclic wheel,
				// setCurrentItem wraps the target.
				if (!isCyclic) {
					target = Math.max(0, Math.min(itemsCount() - 1, target));
				}
				setCurrentItem(target, false);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (moved) {
				notifyScrollingListenersAboutEnd();
			} else {
				// 点击当前项上下的项: 滚到该项
				int offset = (int) (event.getY() / itemHeight()) - visibleItems / 2;
				if (offset == 0) {
					notifyClickListenersAboutClick(currentItem);
				} else {
					setCurrentItem(currentItem + offset, true);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
