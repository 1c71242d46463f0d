/*
 * ListView adapter over a fixed String array. Each row is one TextView, inflated once and cached
 * in a ViewHolder on the row's tag, so recycled rows only get new text.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.valbelor.renewal.R;

/**
 * 拜访登记下拉列表ListView的适配器(与拜访记录界面的下拉列表相同): 每行一个选项文字
 */
public class MyAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private String[] data;

	public MyAdapter(LayoutInflater mInflater, String[] data) {
		this.mInflater = mInflater;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the item layout's root layout params are not applied.
			convertView = mInflater.inflate(R.layout.renewal_visit_record_pop_listview_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Concatenation with "" shows a null entry as the text null instead of failing; the
		// typeface is reapplied on every bind.
		holder.textView.setText(data[position] + "");
		holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
		return convertView;
	}

	static class ViewHolder {
		TextView textView;
	}
}
