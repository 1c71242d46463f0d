/*
 * Shows quick actions as a vertical text list inside a popup whose base behaviour comes from
 * QuickActionWidget. A constructor inflates the list layout and sets the width to 120 dp.
 * populateQuickActions binds the given actions through an inline adapter and sends row taps to the
 * widget's click listener. onMeasureAndLayout measures the content at exactly 150 dp wide, places
 * it on whichever side of the anchor has more room, and passes the y position to setWidgetSpecs.
 */
package com.norraria.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norraria.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class QuickActionList extends QuickActionWidget {
	protected ListView mListView;
	Context context;

	
	public QuickActionList(Context context) {
		super(context);
		this.context= context;
		
		setContentView(R.layout.gd_quick_action_list);
		setWidth(dip2px(context, 120));
		View contentView = getContentView();
		mListView = (ListView) contentView.findViewById(R.id.gdi_list);
	}
	
	/**
	 * Same setup, but paints the list with the given background and removes the row dividers.
	 */
	public QuickActionList(Context context,Drawable bg) {
		super(context);
		this.context= context;
		
		setContentView(R.layout.gd_quick_action_list);
		setWidth(dip2px(context, 120));
		View contentView = getContentView();
		mListView = (ListView) contentView.findViewById(R.id.gdi_list);
		mListView.setBackgroundDrawable(bg);
		mListView.setDividerHeight(0);
	}
	
	@Override
	protected int getScreenWidth() {
		return dip2px(context, 150);
	}
	
	/**
	 * Rounds a dp value to pixels by adding 0.5 before truncating; at density 2.0, 120 dp gives
	 * 240.5, which becomes 240.
	 */
	public int dip2px(Context context, float dipValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        return (int) (dipValue * scale + 0.5f); 
	} 
	
	/**
	 * Forwards the tapped row position to the registered quick action listener, which must be set
	 * because it is called without a null check, then dismisses the popup if dismiss-on-click is
	 * enabled.
	 */
	private AdapterView.OnItemClickListener mInternalItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			getOnQuickActionClickListener().onQuickActionClicked(
					QuickActionList.this, position);

			if (getDismissOnClick()) {
				dismiss();
			}
			NBSEventTraceEngine.onItemClickExit();
		}
	};

	@Override
	protected void populateQuickActions(final List<QuickAction> quickActions) {
		mListView.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// Reuses a recycled row when one is given; styling is applied only on inflation,
				// so recycled rows keep it, while the title and the drawable above it are rebound
				// every time.
				TextView item = (TextView) view;
				if (view == null) {
		            LayoutInflater inflater = LayoutInflater.from(getContext());
		            item = (TextView) inflater.inflate(R.layout.gd_quick_action_grid_item, mListView, false);
		            item.setTextColor(0xFF535353);
		            item.setTextSize(15);
		            item.setPadding(5, 5, 5, 5);
				}
				
				QuickAction action = quickActions.get(position);
				item.setText(action.mTitle);
				item.setCompoundDrawablesWithIntrinsicBounds(null, action.mDrawable, null,
						null);
				
				return item;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
			
			@Override
			public int getCount() {
				return quickActions.size();
			}
		});
		
		mListView.setOnItemClickListener(mInternalItemClickListener);
	}

	@Override
	protected void onMeasureAndLayout(Rect anchorRect, View contentView) {
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		contentView.measure(
				View.MeasureSpec.makeMeasureSpec(getScreenWidth(),
						View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);

		final int rootHeight = contentView.getMeasuredHeight();

		final int arrowOffsetY = getArrowOffsetY();

		final int dyTop = anchorRect.top;
		final int dyBottom = getScreenHeight() - anchorRect.bottom;

		// Goes above only when strictly more space is above; with anchor top 700 and bottom 760 on
		// a 1000 px screen, 700 > 240, so y is 700 minus the content height plus the arrow offset.
		final boolean onTop = dyTop > dyBottom;

		int y = 0;

		if (onTop) { // on top
			y = anchorRect.top - rootHeight + arrowOffsetY;
		} else {
			y = anchorRect.bottom - arrowOffsetY;
		}

		setWidgetSpecs(y, onTop);
	}
}
