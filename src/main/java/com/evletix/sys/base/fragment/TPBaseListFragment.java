/*
 * Base for list screens built on UITableView: subclasses provide the view through setTableView and
 * the adapter through setTableViewAdapter, and initListView calls them in that order before wiring
 * listeners. When needRefresh is true a "load more" footer is added once; tapping it shows the
 * loading indicator and calls onTableViewLoadMore, while pull-to-refresh calls onTableViewRefresh,
 * and both hooks only log unless overridden. Paging state comes from a PageInfo given to
 * setPageInfo, and onMoreItemManagement compares its current page with a page count derived from
 * the total and pageSize to show or hide the footer.
 */
package com.evletix.sys.base.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
 * 列表类父类
 */
public abstract class TPBaseListFragment extends TPBaseFragment {
	protected UITableViewAdapter adapter;
	protected UITableView tableView;
	
    /**
     * Stays null until setPageInfo; the page getters then return 0.
     */
    private PageInfo pageInfo;
    
    protected LinearLayout loading;
	protected LinearLayout footLayout;
	protected TextView more;

    // 是否需要刷新, 默认不需要
    protected boolean needRefresh = false;
    // 当前页码
    protected int mCurPage = 1;
    // 最大页码数
    protected int maxPageSize = 999;
    // 默认每页条数
    protected int pageSize = 10;

	/**
	 * setTableView must assign tableView first, otherwise initTableView does nothing.
	 */
	protected void initListView() {
        setTableView();
        
     	initTableView();
	}

	/**
	 * <p>功能:TableView配置</p>
	 * @MethodName:initTableView
	 */
	protected void initTableView() {
		if(tableView!=null) {
			tableView.setFastScrollEnabled(true);
			// The footer-count check stops a second footer if this runs again; needRefresh must
			// already be true when this is called.
			if (tableView.getFooterViewsCount() <= 0&&needRefresh) {
				footLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
						R.layout.refreshable_list_loadmore, null);
				footLayout.setVisibility(View.VISIBLE);

				// The footer is wrapped in a layout carrying AbsListView.LayoutParams, as list
				// footers require, and that wrapper takes the clicks.
				LinearLayout layout = new LinearLayout(getActivity());
				layout.addView(footLayout);

				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(lp);
				layout.setGravity(Gravity.CENTER);
				tableView.addFooterView(layout);

				loading = (LinearLayout) footLayout
						.findViewById(R.id.loading);
				more = (TextView) footLayout.findViewById(R.id.more);

				// 点击footer加载更多
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The trace engine enter and exit calls bracket the click handling.
						NBSEventTraceEngine.onClickEventEnter(v, this);
						footLayout.setVisibility(View.VISIBLE);
						more.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
						// 加载更多操作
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
			
			// setTableViewAdapter must return a non-null adapter, since its itemClickListener is
			// read next.
			adapter = setTableViewAdapter();
			tableView.setAdapter(adapter);
			tableView.setOnItemClickListener(adapter.itemClickListener);
		}
	}

	/**
	 * <p>功能:TableView加载更多</p>
	 * @MethodName:onTableViewLoadMore
	 */
	protected void onTableViewLoadMore() {
		LogUtils.i("----onTableViewLoadMore---");		
	}

	/**
	 * <p>功能:TableView刷新</p>
	 * @MethodName:onTableViewRefresh
	 */
	protected void onTableViewRefresh() {
		LogUtils.i("----onTableViewRefresh---");
	}

    /**设置listview
     */
	protected abstract void setTableView();
	
	/**设置包配器
	 */
	protected abstract UITableViewAdapter setTableViewAdapter();
	
	/**
	 * 功能: 通过返回pageInfo 设置页码信息
	 * @Title: TPBaseListFragment.java 
	 * @param pageInfo 页码信息
	 * @modifier: 
	 */
	public final void setPageInfo(PageInfo pageInfo) {
	    this.pageInfo = pageInfo;
    }

	/**
	 * 功能: 根据pageinfo 获取 pagetotle，防止产生空指针异常
	 * 
	 * @Title: TPBaseListFragment.java
	 * @return
	 * @modifier:
	 */
    protected int getTotleCount() {
        return (pageInfo != null) ? pageInfo.getTotalCount() : 0;
    }

    /**
     * 功能: 获取当前页码
     * @Title: TPBaseListFragment.java 
     * @return
     * @modifier: 
     */
    protected int getCurPage() {
        return (pageInfo != null) ? pageInfo.getCurrentPageIndex() : 0;
    }

    /**
     * 功能: 最大页码数
     * @Title: TPBaseListFragment.java 
     * @return 
     * @modifier: 
     */
    protected int getTotalPage() {
        // The double cast avoids integer division: a total of 25 with pageSize 10 gives 2.5,
        // rounded up to 3 pages.
        return (pageInfo != null) ? (int) Math.ceil((double) pageInfo
                .getTotalCount() / pageSize) : 0;
    }

    /**
     * 功能: 设置tableview 翻页 footer 作用界面
     * 
     * @Title: TPBaseListFragment.java
     * @modifier:
     */
    protected void onMoreItemManagement() {
        if (footLayout != null && loading != null && more != null) {
            // On page 3 of 3, or with no PageInfo (0 < 0 is false), the footer and both indicators
            // are hidden.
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
}
