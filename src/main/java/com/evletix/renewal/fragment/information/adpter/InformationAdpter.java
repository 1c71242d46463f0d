/*
 * Supplies a table view with a row count taken from a list of strings and a single row type. Each
 * row is inflated from renewal_information_adpter and bound to its holder through
 * holder.holderView.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.List;

/**
 * 用于系统消息类型数据展示的adapter
 */
public class InformationAdpter extends UITableViewAdapter{
	//数据源
	private List<String>list;
	private Context context;
	public InformationAdpter(Context context,List<String> list) {
		this.list=list;
		this.context=context;
	}
	//返回数据源条数
	@Override
	public int rowsInSection(int section) {
	// A null list gives zero rows instead of an error, and the section index is ignored.
	return list!=null?list.size():0;
	}
	
	@Override
	public int viewTypeCount() {
		// With one view type, getItemViewType returns the same value for every index path.
		return 1;
	}

	@Override
	public int getItemViewType(IndexPath indexPath) {
		return 1;
	}

	// 返回实例化的 view
	@Override
	public View viewWithType(int type) {	
			return LayoutInflater.from(context).inflate(R.layout.renewal_information_adpter, null);
	}

	@Override
	public void initViewHolder(int type, View view, ViewHolder holder) {
		holder.holderView(view);	
	}

	@Override
	public void initViewForRowAtIndexPath(IndexPath indexPath, int type,ViewHolder holder) {
		
	}

	@Override
	public void itemSelectedAtIndexPath(IndexPath indexPath) {
		
	}
	
}
