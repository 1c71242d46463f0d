/*
 * A horizontally scrolling strip whose tabs live in one horizontal LinearLayout.
 * notifyDataSetChanged asks the adapter for each tab, offering the existing child for reuse. Each
 * new view gets a click handler that selects the tab and notifies the listener. currentItem marks
 * the selected tab, and updateTabs applies the selected state and the transition listener's
 * colors. dispatchDraw then paints the ColorBar under the selected tab, over the children.
 */
package com.evletix.sys.widgets.tabhost.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evletix.sys.widgets.tabhost.view.indicator.slidebar.ColorBar;
import com.evletix.sys.widgets.tabhost.view.indicator.transition.OnTransitionTextListener;

/**
 * 可横向滚动的选项卡栏: 选项卡由适配器的getViewForTab生成, 点击选项卡通知监听者, 选中项画指示条并变色
 */
public class ScrollIndicatorView extends HorizontalScrollView {

	/** 选项卡点击 */
	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	private final LinearLayout tabLayout;
	private ColorBar scrollBar;
	private OnTransitionTextListener onTransitionListener;
	private OnItemSelectedListener onItemSelectedListener;
	private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
	private int currentItem = 0;

	public ScrollIndicatorView(Context context) {
		this(context, null);
	}

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Wrap-content width lets the tab row grow wider than the view, which is what makes it
		// scroll.
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setScrollBar(ColorBar scrollBar) {
		this.scrollBar = scrollBar;
		invalidate();
	}

	public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
		this.onTransitionListener = onTransitionListener;
		updateTabs();
	}

	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
		this.adapter = adapter;
		notifyDataSetChanged();
	}

	/** 按适配器重新生成选项卡, 沿用已有的选项卡View */
	void notifyDataSetChanged() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < tabLayout.getChildCount() ? tabLayout.getChildAt(i) : null;
			View tab = adapter.getViewForTab(i, old, tabLayout);
			// A returned view identical to the old child is kept with its click handler. Any other
			// view replaces the child at the same index.
			if (tab != old) {
				if (old != null) {
					tabLayout.removeViewAt(i);
				}
				// Each handler captures its own index, so a click reports the tab's position at
				// creation time.
				final int position = i;
				tab.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setCurrentItem(position);
						if (onItemSelectedListener != null) {
							onItemSelectedListener.onItemSelected(position);
						}
					}
				});
				tabLayout.addView(tab, i);
			}
		}
		// Drops tabs beyond the adapter's count. Going from 5 to 3 removes the children at indices
		// 3 and 4.
		while (tabLayout.getChildCount() > count) {
			tabLayout.removeViewAt(count);
		}
		// Keeps the selection on an existing tab after shrinking. With a count of 0 it becomes 0.
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		updateTabs();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * The index is not range-checked. An index past the last tab leaves every tab unselected, and
	 * no bar is drawn.
	 */
	public void setCurrentItem(int item) {
		currentItem = item;
		updateTabs();
		View tab = item < tabLayout.getChildCount() ? tabLayout.getChildAt(item) : null;
		if (tab != null) {
			// Scrolls so the tab is centered. With width 400, tab left 500 and tab width 100, the
			// target is 500-150 = 350. Tabs near the start clamp to 0.
			smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
		}
	}

	/** 选项卡个数 */
	public int getItemCount() {
		return tabLayout.getChildCount();
	}

	public View getItemView(int position) {
		return position < tabLayout.getChildCount() ? tabLayout.getChildAt(position) : null;
	}

	private void updateTabs() {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == currentItem);
			if (onTransitionListener != null) {
				onTransitionListener.onTransition(tab, i, i == currentItem);
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The bar is drawn after the children so it lies over the tabs. It spans the selected
		// tab's left and right edges and sits on the view's bottom.
		super.dispatchDraw(canvas);
		View tab = currentItem < tabLayout.getChildCount() ? tabLayout.getChildAt(currentItem) : null;
		if (scrollBar != null && tab != null) {
			scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
		}
	}
}
