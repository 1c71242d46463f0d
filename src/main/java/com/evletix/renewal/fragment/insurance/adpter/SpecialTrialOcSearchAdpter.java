/*
 * Displays TPL_EIS_AGN_JOB_CATEGORY records as rows showing a job code and three class columns,
 * one row per element of the list given to the constructor. getView inflates a row once and caches
 * its four text views in a viewHolder tag. On every call it refills all four from the record at
 * the requested position, so recycled rows never show stale values.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evletix.renewal.dbservice.models.TPL_EIS_AGN_JOB_CATEGORY;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.util.List;

/**
 * 特殊-试算 职业名称
 */
public class SpecialTrialOcSearchAdpter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<TPL_EIS_AGN_JOB_CATEGORY> list;

	public SpecialTrialOcSearchAdpter(LayoutInflater inflater,List<TPL_EIS_AGN_JOB_CATEGORY> list){
		super();
		this.inflater = inflater;
		this.list = list;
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
		// Ids are positions, so they change if the list is reordered or filtered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		// A null convertView means a fresh row: inflate it and cache its views. Otherwise the
		// holder is taken back from the tag.
		if (convertView ==null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.renewal_insurance_specialtrialocsearchadpter, null);
			holder.tx_ocsearch_code = (TextViewEllipsize) convertView.findViewById(R.id.tx_ocsearch_code);
			holder.tx_ocsearch_classone = (TextViewEllipsize) convertView.findViewById(R.id.tx_ocsearch_classone);
			holder.tx_ocsearch_classtwo = (TextViewEllipsize) convertView.findViewById(R.id.tx_ocsearch_classtwo);
			holder.tx_ocsearch_classthree = (TextViewEllipsize) convertView.findViewById(R.id.tx_ocsearch_classthree);
			convertView.setTag(holder);
		}else{
			holder = (viewHolder) convertView.getTag();
		}
		holder.tx_ocsearch_code.setText(list.get(position).getJOB_CODE());  //代码
		// The view suffixes do not follow the CLASS_ numbers: classone shows CLASS_3, classtwo
		// shows CLASS_1 and classthree shows CLASS_2. Any change to the layout's column order
		// needs this mapping checked.
		holder.tx_ocsearch_classone.setText(list.get(position).getCLASS_3());//职位名称
		holder.tx_ocsearch_classtwo.setText(list.get(position).getCLASS_1());//大类
		holder.tx_ocsearch_classthree.setText(list.get(position).getCLASS_2());//小类
		return convertView;
	}

	/** 持有者 */
	public class viewHolder{
		/** 代码 */
		TextViewEllipsize tx_ocsearch_code;
		/** 职业名称 */
		TextViewEllipsize tx_ocsearch_classone;
		/** 大类 */
		TextViewEllipsize tx_ocsearch_classtwo;
		/** 小类 */
		TextViewEllipsize tx_ocsearch_classthree;
	}
}
