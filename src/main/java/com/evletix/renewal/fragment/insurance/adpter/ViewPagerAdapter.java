/*
 * Pager adapter over a prebuilt map from page number to view. The page count is the map size, and
 * each page object is the view itself.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * 特殊试算 试算信息分页适配器：每页一个险种的表格
 */
public class ViewPagerAdapter extends PagerAdapter {

	private Context context;
	/** 页码 -> 该页的视图 */
	private Map<Integer, View> map;

	public ViewPagerAdapter(Context context, Map map) {
		this.context = context;
		this.map = map;
	}

	@Override
	public int getCount() {
		return map == null ? 0 : map.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pages are fetched by position, so keys must run from 0 to size-1. destroyItem only
		// detaches the view, which stays in the map and is added again later.
		View view = map.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
