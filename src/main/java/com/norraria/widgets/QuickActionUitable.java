/*
 * Shows quick actions as rows of a UITableView inside a titled popup of 120 by 200 dp.
 * populateQuickActions stores the actions and builds the table. The table gets an adapter that
 * binds title, right-hand content and drawables, plus a load-more footer and refresh and load-more
 * hooks that do nothing here and are left to subclasses. A row tap goes to the quick action
 * listener. A tap on a row's slide-out button goes to a separate right-click listener and then
 * redraws the table. Placement above or below the anchor is worked out as in QuickActionList.
 */
package com.norraria.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norraria.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class QuickActionUitable extends QuickActionWidget {
	protected UITableView tableView;
	Context context;
	private TextView more;
	private LinearLayout loading;
	private LinearLayout footLayout;
	String titleStr;
	
	protected UITableViewAdapter adapter;
	protected boolean needRefresh = false;
	private TextView title;
	private List<QuickAction> quickActions;
	private OnQuickActionRightClickListener mRightClickListener;
	
	public QuickActionUitable(Context context,String title) {
		super(context);
		this.context= context;
		titleStr= title;
		setContentView(R.layout.gd_quick_action_uitable);
		setWidth(dip2px(context, 120));
		setHeight(dip2px(context, 200));
		View contentView = getContentView();
		tableView = (UITableView) contentView.findViewById(R.id.gdi_list);
		this.title=(TextView)contentView.findViewById(R.id.gdi_title);
		this.title.setText(titleStr);
	}
	
	
	@Override
	protected int getScreenWidth() {
		return dip2px(context, 150);
	}
	
	public int dip2px(Context context, float dipValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        return (int) (dipValue * scale + 0.5f); 
	} 
	
	/**
	 * Does nothing when the layout has no table; otherwise builds a new adapter and footer on
	 * every call.
	 */
	@Override
	protected void populateQuickActions(final List<QuickAction> quickActions) {
		if(null==tableView)
			return;
		this.quickActions = quickActions;
		initTableView();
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

		// Ties go below: with 300 px above and 300 px below, onTop is false and y is the anchor
		// bottom minus the arrow offset.
		final boolean onTop = dyTop > dyBottom;

		int y = 0;

		if (onTop) { // on top
			y = anchorRect.top - rootHeight + arrowOffsetY;
		} else {
			y = anchorRect.bottom - arrowOffsetY;
		}

		setWidgetSpecs(y, onTop);
	}
	
	

	private void initTableView() {
		// needRefresh is read here, so a subclass must set it before populateQuickActions runs if
		// pull-to-refresh is to be enabled.
		tableView.setRefreshable(needRefresh);
		
		adapter = new UitableAdapter();
		tableView.setAdapter(adapter);
		tableView.setOnItemClickListener(mInternalItemClickListener);
		tableView.setCacheColorHint(Color.TRANSPARENT);
		tableView.setFastScrollEnabled(true);
		tableView.setFooterDividersEnabled(true);
		tableView.setHeaderDividersEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(context);
		footLayout = (LinearLayout) inflater.inflate(
				R.layout.refreshable_list_loadmore, null);
		// The load-more content starts hidden; the wrapper around it is what receives the click.
		footLayout.setVisibility(View.GONE);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(footLayout);
		// The wrapper gets list layout params because it is added as a list footer.
		layout.setLayoutParams(new android.widget.AbsListView.LayoutParams(
				android.widget.AbsListView.LayoutParams.MATCH_PARENT,
				android.widget.AbsListView.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);
		tableView.addFooterView(layout);
		loading = (LinearLayout) footLayout.findViewById(R.id.loading);
		more = (TextView) footLayout.findViewById(R.id.more);
		// Swaps the more label for the loading indicator before calling the load-more hook.
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				more.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
				onTableViewLoadMore();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		tableView.setOnRefreshListener(new UITableView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				onTableViewRefresh();
			}
		});
	}

	protected void onTableViewRefresh() {
	}

	protected void onTableViewLoadMore() {
	}
	
	protected OnQuickActionRightClickListener getOnQuickActionRightClickListener() {
		return mRightClickListener;
	}
	/**
	 * Forwards the row position to the quick action listener, which must be registered, and
	 * dismisses afterwards when dismiss-on-click is set.
	 */
	private AdapterView.OnItemClickListener mInternalItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);

			getOnQuickActionClickListener().onQuickActionClicked(
					QuickActionUitable.this, position);
			
			if (getDismissOnClick()) {
				dismiss();
			}
			NBSEventTraceEngine.onItemClickExit();
		}
	};
	public void setOnQuickActionRightClickListener(OnQuickActionRightClickListener listener) {
		mRightClickListener=listener;
	}
		/**
		 * Receives taps on a row's slide-out button, along with the popup and the row index.
		 */
		public static interface OnQuickActionRightClickListener {
			public void onQuickActionRightClicked(QuickActionWidget widget, int position);
		}
	private class UitableAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// Yields zero rows until populateQuickActions has stored a list.
			return quickActions!=null?quickActions.size():0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}

		@Override
		public View viewWithType(int type) {
			return LayoutInflater.from(QuickActionUitable.this.getContext())
					.inflate(R.layout.gd_quick_action_uitable_item,
							null);
		}

		@Override
		public void initViewHolder(int type, View v, ViewHolder holder) {
			holder.holderView(v);
			View view = v.findViewById(R.id.tvContent);
			holder.holderView(view);
			view = v.findViewById(R.id.tvTitle);
			holder.holderView(view);
			view = v.findViewById(R.id.tvQuickAction);
			holder.holderView(view);
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {

			TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
			TextView tvContent = (TextView) holder.findViewById(R.id.tvContent);
			TextView btnCollectRight = (TextView) holder
					.findViewById(R.id.tvQuickAction);
			if(quickActions==null || quickActions.size()<=0)
				return;
			
			// The row is stored on the right button's tag; the title gets its drawable on top, the
			// content gets its drawable on the right, and null texts show as empty.
			btnCollectRight.setTag(indexPath);
			QuickAction action =quickActions.get(indexPath.row);
			tvTitle.setText(action.mTitle==null?"":action.mTitle);
			tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,
					action.mDrawable, null, null);
			tvContent.setText(action.mRightContent==null?"":action.mRightContent);
			tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null,
					action.mRightDrawable, null);
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}

		@Override
		protected int isSlideToDoSuport(IndexPath indexPath) {

			// Every real row, index 0 and up, gets the slide-out layout; only negative rows fall
			// back to the base class.
			if (indexPath.row >= 0) {
				return R.layout.gd_quick_action_right_item;
			}
			return super.isSlideToDoSuport(indexPath);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void initSlideToDoEvent(View slideToDoView,
				final IndexPath indexPath) {
			super.initSlideToDoEvent(slideToDoView);
			TextView btnCollectRight = (TextView) slideToDoView
					.findViewById(R.id.tvQuickAction);
			btnCollectRight.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Requires a right-click listener set through
					// setOnQuickActionRightClickListener; the table is redrawn after it runs so
					// that changes to the actions show.
					getOnQuickActionRightClickListener().onQuickActionRightClicked(
							QuickActionUitable.this, indexPath.row);
					adapter.notifyDataSetChanged();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}

}
