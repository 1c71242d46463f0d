/*
 * Supplies the rows of a drop-down of plain strings, one array entry per position, shown in the
 * TextView with id textView inside the row layout. The public constructor picks the default row
 * layout, and subclasses pass another one through the protected constructor. getView inflates
 * whichever layout was stored and reuses rows through a holder kept in the view tag.
 */
package com.evletix.renewal.fragment.agent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.valbelor.renewal.R;

/**
 * 下拉选项适配器: 查询条件(分配状态、回访状态等)的文字列表
 */
public class DistributionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] data;
	private int layoutId;

	public DistributionAdapter(LayoutInflater inflater, String[] data) {
		this(inflater, data, R.layout.renewal_policy_spinner_listview_item1);
	}

	/** layoutId: 每行的布局(其中的文字为R.id.textView) */
	protected DistributionAdapter(LayoutInflater inflater, String[] data, int layoutId) {
		this.inflater = inflater;
		this.data = data;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null array counts as zero rows, so the list shows nothing instead of failing.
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
			// Inflation happens only for new rows; recycled rows keep their holder and only get
			// new text.
			convertView = inflater.inflate(layoutId, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// The empty-string concatenation turns each entry into text, so a null entry appears as
		// the word null.
		holder.textView.setText("" + data[position]);
		holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
		return convertView;
	}

	public class viewHolder {
		TextView textView;
	}
}
