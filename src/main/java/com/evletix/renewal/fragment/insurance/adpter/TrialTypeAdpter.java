/*
 * Drop-down adapter for trial types: each row shows one string, and the row whose index equals
 * postions is marked selected so the row layout's selected state can style it. Rows are reused
 * through a holder kept in the view tag.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;

import java.util.List;

/**
 * 特殊试算 试算类型下拉列表，当前选中的类型高亮
 */
public class TrialTypeAdpter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list;
	/** 当前选中的试算类型 */
	private int postions;

	public TrialTypeAdpter(LayoutInflater inflater, List<String> list, int postions) {
		super();
		this.inflater = inflater;
		this.list = list;
		this.postions = postions;
	}

	@Override
	public int getCount() {
		// A list that EmptyUtil.isEmpty reports as empty gives zero rows.
		return EmptyUtil.isEmpty(list) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = inflater.inflate(R.layout.renewal_insurance_trialtype_item, null);
			holder.tx_trial_type = (TextView) convertView.findViewById(R.id.tx_trial_type);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		holder.tx_trial_type.setText(list.get(position));
		// Selection is set to true or false on every call, so a recycled row never keeps an old
		// highlight; an index outside the list selects no row.
		holder.tx_trial_type.setSelected(position == postions);
		return convertView;
	}

	private class viewHolder {
		/** 试算类型名称 */
		TextView tx_trial_type;
	}
}
