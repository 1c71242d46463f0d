/*
 * Gives a slide fragment a paged list. initWidgets lets a subclass assign tableView and supply an
 * adapter, then sets refresh, fast scrolling, dividers, a hidden "load more" footer and item
 * clicks. Footer taps and pull-to-refresh call empty hooks that subclasses override. After each
 * load, a subclass passes PageInfo to setPageInfo and calls onMoreItemManagement, which shows or
 * hides the footer from the current page and the total PageInfo reports.
 */
package com.evletix.sys.base.fragment.slide;

import android.view.Gravity;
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

/**
 * 带列表的fg
 * 
 *
 */
public abstract class BaseListSlideFragment extends BaseSlideFragment {

	
	/**
	 * Read by initTableView, so it must be set before initWidgets runs.
	 */
	protected boolean needRefresh=false;//是否需要有刷新功能

	//=======添加下拉刷新与上拉加载功能
	protected  UITableView tableView; // 列表
	private  LinearLayout footLayout; // 加载
	private  LinearLayout loading; // 加载 类型
	private   TextView more; // 更多加载
	
    protected  UITableViewAdapter adapter; // 列表适配器
    
	@Override
	protected void initWidgets() {
		// setTableView must assign tableView before initTableView checks it for null.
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
		// With no tableView, nothing is configured and onMoreItemManagement returns early.
		if (tableView == null) return;

		// 是否需要刷新
		tableView.setRefreshable(needRefresh);

		// 优化列表背景
		tableView.setCacheColorHint(0x0000);
		// 添加快速翻页滚动HORIZONTAL
		tableView.setFastScrollEnabled(true);
		// 添加 itemView 背景 分割线等属性
		tableView.setFooterDividersEnabled(true);
		tableView.setHeaderDividersEnabled(true);

		// 添加列表上拉加载功能
		if (tableView.getFooterViewsCount() <= 0) {

			// Inflates with the inherited mInflater, which must already be set when initWidgets
			// runs. The footer is added once and starts GONE.
			footLayout = (LinearLayout) mInflater.inflate(R.layout.refreshable_list_loadmore, null);
			footLayout.setVisibility(View.GONE);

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
					// Switches to the loading state before the hook runs, and onMoreItemManagement
					// restores it.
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

		// The adapter must be non-null, because its itemClickListener is read on the next line.
		tableView.setAdapter(adapter=setTableViewAdapter());
		// 处理列表项 点击事件
		tableView.setOnItemClickListener(adapter.itemClickListener);
	}

    /**
     * 加载更多
     */
    protected void onTableViewLoadMore() {
    }
    /**
     * 刷新
     */
    protected void onTableViewRefresh() {
    }
    
	//===================================================================
	
	private PageInfo pageInfo;
	public final void setPageInfo(PageInfo pageInfo) {
		this.pageInfo=pageInfo;
	}
	
	protected int mCurPage = 1;// 当前页
	/**
	 * Returns the PageInfo total count, or 0 before setPageInfo is called.
	 */
	private int getTotlePage() {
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
	 * 对分页逻辑处理
	 */
	protected void onMoreItemManagement() {
		if (footLayout == null || loading == null || more == null)
			return;

		int curpage = getCurPage();
		int totolePage = getTotlePage();
		// A current page of 1 against a total of 25 shows "more". With no PageInfo, 0 >= 0 hides
		// the footer when one is attached.
		if (curpage >= totolePage) {
			if ( tableView.getFooterViewsCount() > 0) {				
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
