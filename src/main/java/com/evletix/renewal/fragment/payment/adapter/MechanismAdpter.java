/*
 * Backs an expandable list whose group labels come from the parent list and whose children are the
 * strings the map holds under each group label. Group rows and child rows each inflate their own
 * layout and reuse a shared holder type through the view tag. The stored group index marks which
 * group draws the show_main1 icon. setPostion moves that marker, and the change takes effect when
 * group views are next drawn.
 */
package com.evletix.renewal.fragment.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;

import java.util.List;
import java.util.Map;

public class MechanismAdpter extends BaseExpandableListAdapter {
	private Context context;
	private List<String> parent = null;
	/**
	 * Must hold a list for every string in parent, because child counts and lookups go through
	 * map.get(label) with no fallback.
	 */
	private Map<String, List<String>> map = null;
	/**
	 * Index of the group to mark; any value that matches no group, such as -1, marks none.
	 */
	private int postion;

	public MechanismAdpter(Context context, List<String> parent,Map<String, List<String>> map,int postion) {
		super();
		this.context = context;
		this.parent = parent;
		this.map = map;
		this.postion = postion;
	}

	/**
	 * 获取父项数量
	 */
	@Override
	public int getGroupCount() {
		// Reports zero groups when EmptyUtil judges parent empty, so an empty list renders
		// nothing.
		return EmptyUtil.isEmpty(parent) ? 0 : parent.size();
	}

	/**
	 * 获取指定索引下，子项数量
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are found by group label rather than by index, so two groups with the same
		// label share one child list.
		String key = parent.get(groupPosition);
		return map.get(key).size();
	}

	/**
	 * 获取父项
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return parent.get(groupPosition);
	}

	/**
	 * 获取子项
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String key = parent.get(groupPosition);
		return map.get(key).get(childPosition);
	}

	/**
	 * 获取父项ID
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获取子项ID
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// IDs are plain positions, so a child ID is unique only within its group.
		return childPosition;
	}

	/**
	 * ID是否稳定
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 父项视图
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, final ViewGroup parents) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =  ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_parent, null);
			holder.textView = (TextView) convertView.findViewById(R.id.parent_textview);
			holder.imageView = (ImageView)convertView.findViewById(R.id.ima_jigou);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.textView.setText(parent.get(groupPosition));
		holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilionBlack());
		
		// Only the marked group gets show_main1; all others, including recycled rows that were
		// marked before, are reset to show_detail.
		if (postion == groupPosition) {
			holder.imageView.setBackgroundResource(R.drawable.show_main1);
		}  else {
			holder.imageView.setBackgroundResource(R.drawable.show_detail);
		} 
		LogUtils.i(""+postion);
		
		return convertView;
	}

	/* 
	 * 子项视图
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView,ViewGroup parents1) {
		String key = (String) parent.get(groupPosition);
		String info = (String) map.get(key).get(childPosition);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =  ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_children, null);
			holder.textView = (TextView) convertView.findViewById(R.id.second_textview);
			// Child holders fill only textView; imageView stays null and is never read for child
			// rows.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.textView.setText(info);
		
		holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilionBlack());
		return convertView;
	}

	/**
	 * 判断子项是否可选
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// 根据点击设置position
	public void setPostion(int postion) {
		// Only stores the index; group icons change when the list next redraws its group rows.
		this.postion = postion;
	}

	public class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

	
}
