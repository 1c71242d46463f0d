/*
 * Lists selected category names as plain strings and, based on a stored position value, shows or
 * hides a trailing cross mark on every row. The value is set in the constructor and can be
 * replaced through setPostions. getView reads it again for each row it binds.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.util.List;

/**
 * 特殊-试算 大/中/小 类 选中数据列表
 */
public class SpecialTrialOcAdpter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list;
	/**
	 * Controls cross-mark visibility for all rows alike, not for one selected row.
	 */
	private int postions;

	public SpecialTrialOcAdpter(LayoutInflater inflater,List<String> list,int postions){
		super();
		this.inflater  = inflater;
		this.list = list;
		this.postions  =postions;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only rows bound after this call see the new value. The caller has to trigger a refresh, such
	 * as notifyDataSetChanged, before rows already on screen update.
	 */
	public void setPostions(int postions) {
		this.postions = postions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView ==null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.renewal_insurance_specialtrialocadpter, null);
			holder.tx_ocsearch_category = (TextViewEllipsize) convertView.findViewById(R.id.tx_ocsearch_category);
			holder.tx_right = (TextView) convertView.findViewById(R.id.tx_right);
			convertView.setTag(holder);
		}else {
			holder = (viewHolder) convertView.getTag();
		}
		// The text falls back to an empty string when EmptyUtil reports the list as empty.
		holder.tx_ocsearch_category.setText(EmptyUtil.isEmpty(list)?"":list.get(position));
		// A value of 3 hides the cross on every row; any other value, such as 1 or 2, shows it.
		// Both branches set visibility explicitly, so a recycled row never keeps the state from
		// its previous use.
		if (postions == 3) {
			holder.tx_right.setVisibility(View.GONE);
		}else {
			holder.tx_right.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class viewHolder{
		/**大类名称*/
		TextViewEllipsize tx_ocsearch_category;
		/**叉号*/
		TextView tx_right;
	}

}
