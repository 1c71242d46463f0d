package com.evletix.sys.base.fragment.uicontrol;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.sys.util.adr.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.valbelor.renewal.R;

/**
 * 带公共标题栏的列表类父类, 列表底部带"加载更多"
 */
public abstract class BaseListUIControlFragment extends BaseUIControlFragment {
	protected UITableViewAdapter adapter;
	protected UITableView tableView;
	protected LinearLayout footLayout;
	protected LinearLayout loading;
	protected TextView more;

	private PageInfo pageInfo;

	@Override
	protected void initListView() {
		setTableView();
		initTableView();
	}

	/**
	 * TableView配置: 底部加载更多、下拉刷新、适配器及点击事件
	 */
	protected void initTableView() {
		if (tableView == null) {
			return;
		}
		if (tableView.getFooterViewsCount() <= 0) {
			footLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.refreshable_list_loadmore, null);
			LinearLayout layout = new LinearLayout(getActivity());
			layout.addView(footLayout);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			layout.setGravity(Gravity.CENTER);
			tableView.addFooterView(layout);

			loading = (LinearLayout) footLayout.findViewById(R.id.loading);
			more = (TextView) footLayout.findViewById(R.id.more);

			// 点击footer加载更多
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					footLayout.setVisibility(View.VISIBLE);
					more.setVisibility(View.GONE);
					loading.setVisibility(View.GONE);
					onTableViewLoadMore();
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
		tableView.setOnItemClickListener(adapter.itemClickListener);
	}

	/** TableView加载更多 */
	protected void onTableViewLoadMore() {
		LogUtils.i("----onTableViewLoadMore---");
	}

	/** TableView刷新 */
	protected void onTableViewRefresh() {
		LogUtils.i("----onTableViewRefresh---");
	}

	/** 设置listview */
	protected abstract void setTableView();

	/** 设置适配器 */
	protected abstract UITableViewAdapter setTableViewAdapter();

	public final void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/** 当前页码, 未设置分页信息时为0 */
	protected int getCurPage() {
		return pageInfo != null ? pageInfo.getCurrentPageIndex() : 0;
	}

	/** 总条数, 未设置分页信息时为0 */
	protected int getTotlePage() {
		return pageInfo != null ? pageInfo.getTotalCount() : 0;
	}
}
