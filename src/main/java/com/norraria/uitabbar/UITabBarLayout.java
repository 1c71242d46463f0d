/*
 * Tracks which tab button is selected and reports changes. Clicks from tab buttons reach onClick,
 * which passes the view to selectTab. selectTab deselects the previous button, selects the new one
 * and sends its view id to the listener. setSelected(false) drops the current selection so that no
 * tab shows as highlighted.
 */
package com.norraria.uitabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UITabBarLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * 选中的tab发生变化时通知外部
	 */
	public interface OnTabChangedListener {
		public void onTabChanged(int viewId);
	}

	private UITabButtonLayout currentSelection;

	private OnTabChangedListener tabChangeListener;

	public UITabBarLayout(Context context) {
		super(context);
	}

	public UITabBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    /**
     * @param listener  tabbar change listener
     */
    public void setOnTabChangedListener(OnTabChangedListener listener){
    	tabChangeListener = listener;
    }

	public boolean isSelected(UITabButtonLayout t) {
		// This is an identity check, so with nothing selected, passing null returns true.
		return (t == currentSelection);
	}

	public synchronized void selectTab(UITabButtonLayout t) {
		if (t != currentSelection) {
			if (currentSelection != null)
				currentSelection.deSelect();
			currentSelection = t;
			currentSelection.select();
			// The listener is called without a null check, so setOnTabChangedListener must run
			// before the first change; reselecting the current tab sends nothing.
			tabChangeListener.onTabChanged(currentSelection.getId());
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The view is cast to UITabButtonLayout, so only tab buttons may use this as their click
		// listener.
		selectTab((UITabButtonLayout) view);
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 取消选中时同时清除当前选中的tab
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		if (!selected) {
			if (currentSelection != null) {
				currentSelection.deSelect();
				currentSelection = null;
			}
		}
	}

}
