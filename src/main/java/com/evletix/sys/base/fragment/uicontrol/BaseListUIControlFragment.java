/*
 * A TPBaseListFragment base that sets needRefresh to true on construction and exposes the parent's
 * total count through getTotlePage.
 */
package com.evletix.sys.base.fragment.uicontrol;

import android.view.View;

import com.evletix.sys.base.fragment.TPBaseListFragment;

/**
 * 带公共标题栏的列表类父类, 列表底部总带"加载更多"
 */
public abstract class BaseListUIControlFragment extends TPBaseListFragment {
	// 业务View
	protected View fgView;

	public BaseListUIControlFragment() {
		needRefresh = true;
	}

	/** 总条数, 未设置分页信息时为0 */
	protected int getTotlePage() {
		return super.getTotleCount();
	}
}
