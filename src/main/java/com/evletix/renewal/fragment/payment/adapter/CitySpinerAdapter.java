package com.evletix.renewal.fragment.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.renewal.R;

import java.util.List;

/**
 * 银行卡归属地城市下拉列表
 */
public class CitySpinerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List names;

	public CitySpinerAdapter(LayoutInflater layoutInflater, List names) {
		this.mInflater = layoutInflater;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names == null ? 0 : names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.renewal_payment_area_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.area_name);
		name.setText((String) names.get(position));
		return convertView;
	}
}
