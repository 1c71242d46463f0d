/*
 * Horizontal list that lays out adapter views left to right and scrolls them by a pixel offset. A
 * gesture detector turns drags into changes of mOffsetX and requests a layout. onLayout then
 * removes every child, asks the adapter for a fresh view for each position, places each view
 * shifted left by the offset and records the total width. Item clicks go through performItemClick.
 */
package com.evletix.renewal.fragment.insurance.hlistviewadapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：子项从左到右排开，左右拖动滚动，点击子项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** 向左滚动的距离 */
	private int mOffsetX = 0;
	/** 全部子项的总宽度 */
	private int mContentWidth = 0;

	/**
	 * Any change to the adapter data only requests a new layout, which rebuilds all children.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	private final GestureDetector mGesture;

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The limit uses the width from the last layout. Example: content 1000 wide in a
				// 400-wide view gives max 600, so offset 550 plus a drag of 100 stops at 600;
				// content narrower than the view gives max 0 and no scrolling.
				int max = Math.max(0, mContentWidth - getWidth());
				mOffsetX = Math.max(0, Math.min(max, mOffsetX + (int) distanceX));
				requestLayout();
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mOffsetX = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			// A null convertView is passed, so the adapter inflates a new view for every position
			// on every layout.
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			// Children are measured unbounded in width and at most the view's height, then placed
			// at their running x minus the scroll offset.
			child.layout(x - mOffsetX, 0, x - mOffsetX + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(v, position, mAdapter.getItemId(position));
				}
			});
		}
		mContentWidth = x;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Move events are taken from children, so dragging over a clickable item scrolls the list
		// instead of staying with the child.
		return ev.getAction() == MotionEvent.ACTION_MOVE || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}
}
