/*
 * Base for list screens: initWidgets obtains the table view from the subclass, then configures it.
 * Configuration adds a single tap-to-load-more footer, wires refresh and load-more to the
 * overridable hooks, and installs the subclass adapter and its item click listener. After the
 * subclass stores paging data through setPageInfo, onMoreItemManagement shows or hides the footer
 * by comparing the current page with the total.
 */
package com.evletix.sys.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.mobile.basic.PageInfo;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class BaseListActivity extends BaseActivity {
	/**
	 * 是否需要下滑刷新
	 */
	protected boolean needRefresh = false;
	/**
	 * 列表
	 */
	protected UITableView tableView;
	/**
	 * 列表适配器
	 */
	protected UITableViewAdapter adapter;

	protected int mCurPage = 1;
	private PageInfo pageInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWidgets() {
		// setTableView must assign tableView; if it stays null, initTableView does nothing and no
		// adapter is installed.
		setTableView();
		initTableView();
	}		
		/**
	 * 初始化列表
	 */
	protected void initTableView() {
		if (null != tableView){			
			tableView.setRefreshable(needRefresh);
			tableView.setCacheColorHint(Color.TRANSPARENT);// quand l'arriere plan de l'ListView1 est chargé, il est blanc donc on doit le mettre en transparent.
			tableView.setFastScrollEnabled(true);
			tableView.setFooterDividersEnabled(true);
			tableView.setHeaderDividersEnabled(true);
			// Guards against adding a second footer when initTableView runs again on the same
			// table view.
			if (tableView.getFooterViewsCount() <= 0) {
				footLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.refreshable_list_loadmore, null);
				footLayout.setVisibility(View.GONE);
				// footLayout is wrapped, so its visibility can be switched while the outer footer
				// row stays attached to the list.
				LinearLayout footerParent = new LinearLayout(this);
				footerParent.addView(footLayout);
				footerParent.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				footerParent.setGravity(Gravity.CENTER);
				tableView.addFooterView(footerParent);

				loading = (LinearLayout) footLayout.findViewById(R.id.loading);
				more = (TextView) footLayout.findViewById(R.id.more);

				// A tap swaps the "more" text for the loading indicator and then calls the
				// load-more hook; onMoreItemManagement restores the state afterwards.
				footerParent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						more.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
						// 加在更多数据
						BaseListActivity.this.onTableViewLoadMore();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
			}
			tableView.setOnRefreshListener(new UITableView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					onTableViewRefresh();
				}
			});
			adapter = setTableViewAdapter();
			tableView.setAdapter(adapter);
			// setTableViewAdapter must return a non-null adapter, because its itemClickListener is
			// read here.
			tableView.setOnItemClickListener(adapter.itemClickListener);
		}
	}
	
	protected void onTableViewRefresh() {
	}
	protected void onTableViewLoadMore() {
	}

	private LinearLayout footLayout;
	private LinearLayout loading;
	private TextView more;

	/**
	 * 填充分页条
	 * 
	 * @param pageInfo
	 */
	public final void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * 从pageInfo获得总页数
	 * 
	 * @return 总页数
	 */
	private int getTotlePage() {
		// Uses the total count from pageInfo, or 0 when no pageInfo has been set.
		return pageInfo != null ? pageInfo.getTotalCount().intValue() : 0;
	}

	/**
	 * 从pageinfo 获得当前页数
	 * 
	 * @return 当前页数
	 */
	protected int getCurPage() {
		return pageInfo != null ? pageInfo.getCurrentPageIndex().intValue() : 0;
	}

	/**
	 * 控制查看更多条的显示
	 */
	protected void onMoreItemManagement() {
		if (null != footLayout && null != loading && null != more) {
			int curpage = getCurPage();
			int totolePage = getTotlePage();
			// Example: current 2 and total 5 shows the footer with "more"; current 5 and total 5
			// hides it, and so does the case with no pageInfo, where both values are 0.
			if (curpage >= totolePage) {
				if (tableView.getFooterViewsCount() > 0) {
					footLayout.setVisibility(View.GONE);
					loading.setVisibility(View.GONE);
					more.setVisibility(View.GONE);
				}
			} else {
				footLayout.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
				more.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 创建列表
	 */
	protected abstract void setTableView();
	/**
	 * 创建列表适配器
	 * @return 列表适配器
	 */
	protected abstract UITableViewAdapter setTableViewAdapter();
}
