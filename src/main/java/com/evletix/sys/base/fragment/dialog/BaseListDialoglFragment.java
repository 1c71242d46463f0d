/*
 * Builds a list inside a dialog fragment. When the base class asks for list views, a subclass
 * assigns the UITableView in setTableView and supplies an adapter from setTableViewAdapter.
 * initTableView then wires refresh, item clicks and, when needRefresh is set, a "load more"
 * footer. Footer taps and pull-to-refresh call the overridable onTableViewLoadMore and
 * onTableViewRefresh hooks. After a load, a subclass hands PageInfo to setPageInfo and calls
 * onMoreItemManagement, which shows or hides the footer by comparing the current page with the
 * page count.
 */
package com.evletix.sys.base.fragment.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 *滚动列表基类型 
 * 列表
 * 
 *
 */
public abstract class BaseListDialoglFragment extends BaseDialogFragment{
	
	/**
	 * Must be set before initListView runs, because it decides whether initTableView adds the
	 * load-more footer.
	 */
	protected boolean needRefresh=false;//是否需要有刷新功能

	//=======添加下拉刷新与上拉加载功能=======
	protected  UITableView tableView; // 列表
	protected  LinearLayout footLayout; // 加载
	protected  LinearLayout loading; // 加载 类型
	protected   TextView more; // 更多加载
	
    protected   UITableViewAdapter adapter; // 列表适配器
    
	
	/**
	 * setTableView runs first so that tableView is assigned before initTableView checks it for
	 * null.
	 */
	@Override
	protected void initListView() {
		setTableView();
		initTableView();
	}
	//============列表处理==================================================
	protected abstract void setTableView() ;
	protected abstract UITableViewAdapter setTableViewAdapter() ;
	
	/**
	 * 设置列表
	 */
	protected void initTableView(){
		// If setTableView left tableView null, no footer, listeners or adapter are set up.
		if (tableView == null) return;

		// 添加列表上拉加载功能
		if (tableView.getFooterViewsCount() <= 0&&needRefresh) {

			// The footer count check stops repeat calls from stacking footers. Without
			// needRefresh, footLayout, loading and more stay null, so onMoreItemManagement returns
			// early.
			footLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.refreshable_list_loadmore, null);
			footLayout.setVisibility(View.VISIBLE);

			// The inflated layout is wrapped in a plain LinearLayout that carries AbsListView
			// layout params, which a list footer needs.
			LinearLayout footView = new LinearLayout(getActivity());
			footView.addView(footLayout);

			footView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			footView.setGravity(Gravity.CENTER);
			tableView.addFooterView(footView);

			loading = (LinearLayout) footLayout.findViewById(R.id.loading);
			more = (TextView) footLayout.findViewById(R.id.more);

			// 加载更多
			footView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The footer switches to its loading state before the hook runs, and
					// onMoreItemManagement later sets it back.
					footLayout.setVisibility(View.VISIBLE);
					more.setVisibility(View.GONE);
					loading.setVisibility(View.VISIBLE);

					onTableViewLoadMore();// 加载更多
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		
		// 处理刷新事件
		tableView.setOnRefreshListener(new UITableView.OnRefreshListener() {
			public void onRefresh() {
				onTableViewRefresh();// 检查更新
			}
		});

		// The adapter must be non-null, because its itemClickListener is read two lines below.
		adapter=setTableViewAdapter();
		//设置列表适配器
		tableView.setAdapter(adapter);
		// 处理列表项 点击事件
		tableView.setOnItemClickListener(adapter.itemClickListener);
	}

    /**
     * 加载更多
     */
    protected void onTableViewLoadMore() {
		LogUtils.i("----onTableViewLoadMore---");
    }
    /**
     * 刷新
     */
    protected void onTableViewRefresh() {
		LogUtils.i("----onTableViewRefresh---");
    }
    
	//=============================================================
	
	private PageInfo pageInfo;
	public final void setPageInfo(PageInfo pageInfo) {
		this.pageInfo=pageInfo;
	}
	//============================================================
	protected int mCurPage = 1;// 当前页
	protected int maxPageSize = 999;
	protected int pageSize = 10;
	
	/**
	 * Total item count from PageInfo, or 0 before setPageInfo is called.
	 */
	protected int getTotleCount() {
		return pageInfo!=null?pageInfo.getTotalCount().intValue():0;
	}
	/**
	 * 同步当前页
	 * @return
	 */
	protected  int getCurPage(){
		return  pageInfo!=null?pageInfo.getCurrentPageIndex().intValue():0;
	}
	/**
	 * 最多页码 0时不显示
	 * @return
	 */
	protected  int getTotalPage(){
		// Rounds up, so 25 items with pageSize 10 give ceil(2.5) = 3 pages. pageSize must be
		// positive for a meaningful page count.
		return pageInfo!=null?(int)Math.ceil(pageInfo.getTotalCount().intValue() / (double)pageSize):0;
	}
	/**
	 * 对分页逻辑处理
	 */
	protected void onMoreItemManagement() {
		if (footLayout == null || loading == null || more == null)
			return;

		// Page 2 of 3 keeps the footer with "more" visible. Page 3 of 3, or no PageInfo (0 < 0 is
		// false), hides the whole footer.
		if (getCurPage() < getTotalPage()) {
			footLayout.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
			more.setVisibility(View.VISIBLE);
		} else {
			footLayout.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
			loading.setVisibility(View.GONE);
		}
	}
	

}
