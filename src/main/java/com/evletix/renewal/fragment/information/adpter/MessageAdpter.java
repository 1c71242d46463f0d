/*
 * Lists menu entries from a string list, one TextView per row, and colors the row whose index
 * equals selected blue and every other row black. The selected index is fixed at construction and
 * has no setter, so a different highlight needs a new adapter.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.renewal.R;

import java.util.List;

/**
 * 标题栏消息菜单(系统消息、公告)的adapter, 上次选中的一项高亮
 */
public class MessageAdpter extends BaseAdapter {
	private List<String> list;
	private Context context;
	/**
	 * Row index to highlight; a value outside 0..size-1 leaves every row black.
	 */
	private int selected;

	public MessageAdpter(Context context, List<String> list, int selected) {
		this.context = context;
		this.list = list;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.renewal_message_select_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.message_select_text);
		text.setText(list.get(position));
		// The color is set on every call because a recycled row may still carry the highlight of
		// the row it last showed.
		text.setTextColor(position == selected ? context.getResources().getColor(R.color.blue) : Color.BLACK);
		return convertView;
	}
}
