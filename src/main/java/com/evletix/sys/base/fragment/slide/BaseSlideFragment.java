/*
 * A Fragment base for slide-menu screens. It takes its view from the subclass and then calls the
 * three setup hooks in order before returning that view.
 */
package com.evletix.sys.base.fragment.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单框架中的Fragment基类
 * 创建视图时依次调用 oninitCenterView、initWidgets、initWidgetsEvent、initWidgetsData
 */
public abstract class BaseSlideFragment extends Fragment {
	protected LayoutInflater mInflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		// The hooks run before onCreateView returns, when getView() is still null. Subclasses must
		// reach their children through the view they kept from oninitCenterView.
		View view = oninitCenterView(inflater, container, savedInstanceState);
		initWidgets();
		initWidgetsEvent();
		initWidgetsData();
		return view;
	}

	protected abstract View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initWidgets();

	protected abstract void initWidgetsEvent();

	protected abstract void initWidgetsData();
}
