package com.evletix.renewal.fragment.agent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.valbelor.renewal.R;

/**
 * 下拉选项适配器: 标题下拉菜单(预收前回访、犹豫期回访、拜访记录等)的文字列表
 */
public class LowRateTitleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] data;

	public LowRateTitleAdapter(LayoutInflater inflater, String[] data) {
		this.inflater = inflater;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length;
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
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.renewal_policy_spinner_listview_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		holder.textView.setText("" + data[position]);
		holder.textView.setTypeface(RenewalApplication.getInstance_2().getFounderLantingPavilion());
		return convertView;
	}

	public class viewHolder {
		TextView textView;
	}
}
