/*
 * A TPBaseFragment base that keeps the inflater. The first time the parent hands over the child
 * view, it stores that view in fgView and runs xUtils annotation injection on it.
 */
package com.evletix.sys.base.fragment.uicontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.sys.base.fragment.TPBaseFragment;
import com.lidroid.xutils.ViewUtils;

/**
 * 带公共标题栏的UI层基类Fragment
 * 标题栏(返回、消息入口及未读条数)由TPBaseFragment加载, 业务View(fgView)由子类在oninitCenterView中创建
 */
public abstract class BaseUIControlFragment extends TPBaseFragment {
	protected LayoutInflater mInflater;
	// 业务View
	protected View fgView;
	/**
	 * Because of this flag, only the first child view passed to initChildView is stored and
	 * injected. Later calls go straight to the parent.
	 */
	private boolean injected = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	// 业务View第一次放进框架时记下并注入(@ViewInject/@OnClick), 先于initWidgets
	@Override
	protected void initChildView(View childView) {
		if (!injected) {
			fgView = childView;
			ViewUtils.inject(this, fgView);
			injected = true;
		}
		super.initChildView(childView);
	}

	/** support-v4 r7的Fragment没有子FragmentManager: 子Fragment放进本页面的容器, 由所在Activity的FragmentManager管理 */
	public FragmentManager getChildFragmentManager() {
		// Returns this fragment's own manager, so fragments added through it sit beside this
		// fragment rather than being nested in it.
		return getFragmentManager();
	}
}
