/*
 * Pager adapter that shows one prebuilt BankGridView per page, looked up by page number in
 * gridViewMap; the grid itself serves as the page object.
 */
package com.evletix.renewal.fragment.payment.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.renewal.fragment.payment.BankGridView;

import java.util.Map;

/**
 * 银行图标分页适配器: 每页一个BankGridView, 按页号取自gridViewMap
 */
public class BankViewPagerAdapter extends PagerAdapter {

	private Context context;
	private Map<Integer, BankGridView> gridViewMap;

	public BankViewPagerAdapter(Context context, Map<Integer, BankGridView> gridViewMap) {
		this.context = context;
		this.gridViewMap = gridViewMap;
	}

	@Override
	public int getCount() {
		// The map must not be null, and its keys must run from 0 to size-1 because instantiateItem
		// looks pages up by position.
		return gridViewMap.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		BankGridView gridView = gridViewMap.get(position);
		container.addView(gridView);
		return gridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing only detaches the grid, which stays in the map and is added again when its page
		// returns.
		container.removeView((View) object);
	}
}
