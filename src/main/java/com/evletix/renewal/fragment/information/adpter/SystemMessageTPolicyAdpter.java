/*
 * Shows return-visit messages, each a raw Map read through the keys is_read, content, createDate
 * and id, as rows of an Android list. getView inflates a row only when no recycled view is given,
 * caches its children in a ViewHolder kept as the view tag, then rebinds every field on each call.
 * Delete and read-marker clicks go to the onCleckState callback with an action string and the id
 * converted to a long, so setCleckState must be called before a user can click. setForWorkOrders
 * replaces the list reference.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.intserv.basic.util.Tools;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 回访类信息
 * 
 */
public class SystemMessageTPolicyAdpter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Must not be null, because getCount and getItem use it without a check.
	 */
	private List<Map> forWorkOrders;
	private onCleckState cleckState;
	
	public SystemMessageTPolicyAdpter(LayoutInflater inflater,
			List<Map> forWorkOrders) {
		this.inflater = inflater;
		this.forWorkOrders = forWorkOrders;
	}

	public void setForWorkOrders(List<Map> forWorkOrders) {
		this.forWorkOrders = forWorkOrders;
	}
	public void setCleckState(onCleckState cleckState){
		this.cleckState=cleckState;
	}
	@Override
	public int getCount() {
		return forWorkOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return forWorkOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id; the message's own id travels only in the click
		// callbacks.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated and its children looked up once; a recycled view returns its cached
		// holder from the tag, which saves the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.renewal_tpolicy_return_visit_message_list_item, null);
			holder = new ViewHolder();
			holder.system_message_workorder_img = (ImageView) convertView
					.findViewById(R.id.system_message_brthday_img);
			holder.system_message_new_workorder_img = (ImageView) convertView
					.findViewById(R.id.system_message_new_brthday_img);
			holder.systemessage_noread_workorder_img = (ImageView) convertView
					.findViewById(R.id.systemessage_noread_brthday_img);
			holder.systemessage_clean_workorder_img = (ImageView) convertView
					.findViewById(R.id.systemessage_clean_brthday_img);
			holder.systemessage_noread_workorder_relat = (RelativeLayout) convertView
					.findViewById(R.id.systemessage_noread_brthday_relat);
			holder.systemessage_content_workorder_linear = (LinearLayout) convertView
					.findViewById(R.id.systemessage_content_brthday_linear);
			holder.system_message_workorder_linear = (LinearLayout) convertView
					.findViewById(R.id.system_message_brthday_linear);
			holder.systemessage_content_holder_linear = (LinearLayout) convertView
					.findViewById(R.id.systemessage_content_holder_linear);
			holder.line_workorder = convertView.findViewById(R.id.line_brthday);
			holder.time_workorder_tx = (TextView) convertView
					.findViewById(R.id.time_brthday_tx);
			holder.system_message_content_workorder_tx = (TextView) convertView
					.findViewById(R.id.system_message_content_brthday_left_tx);
			holder.system_message_content_workorder_right_tx = (TextView) convertView
					.findViewById(R.id.system_message_content_brthday_right_tx);
			holder.system_message_content_workorder_title_tx = (TextView) convertView
					.findViewById(R.id.system_message_content_brthday_title_tx);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map forWorkOrder = forWorkOrders.get(position);
		holder.system_message_workorder_img.setBackgroundResource(R.drawable.systemessage_tpolicy);
		// The raw value must equal the String "0" to show the new badge; any other object,
		// including a numeric 0, hides it, and a missing key throws on equals.
		if (forWorkOrder.get("is_read").equals("0")) {
			holder.system_message_new_workorder_img.setVisibility(View.VISIBLE);
		} else {
			holder.system_message_new_workorder_img.setVisibility(View.GONE);
		}
		// Every part of the row is set visible on each bind, so a row looks the same whatever its
		// layout's default visibility is.
		holder.system_message_workorder_linear.setVisibility(View.VISIBLE);
		holder.systemessage_content_workorder_linear.setVisibility(View.VISIBLE);
		holder.systemessage_content_holder_linear.setVisibility(View.VISIBLE);
		holder.systemessage_noread_workorder_relat.setVisibility(View.VISIBLE);
		holder.line_workorder.setVisibility(View.VISIBLE);
		holder.system_message_content_workorder_title_tx
				.setText(Tools.toString(forWorkOrder.get("content")));
		holder.time_workorder_tx.setText(Tools.toString(forWorkOrder
				.get("createDate")));
		// Here is_read goes through Tools.toString before the comparison; "1" selects the noread
		// drawable and anything else the readed one.
		if (Tools.toString(forWorkOrder.get("is_read")).equals("1")) {
			holder.systemessage_noread_workorder_img
					.setBackgroundResource(R.drawable.systemessage_noread);
		} else {
			holder.systemessage_noread_workorder_img
					.setBackgroundResource(R.drawable.systemessage_readed);
		}
		holder.systemessage_clean_workorder_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The id is taken through Tools.toString and BigDecimal, so a string such as
				// "12.0" becomes 12; longValue drops any fraction, and a non-numeric id throws
				// NumberFormatException on click.
				cleckState.changeState("delete", new BigDecimal(Tools.toString(forWorkOrder.get("id"))).longValue());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holder.systemessage_noread_workorder_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The current is_read string is sent as the state, so the callback can tell read
				// from unread items.
				cleckState.changeState(Tools.toString(forWorkOrder.get("is_read")), new BigDecimal(Tools.toString(forWorkOrder.get("id"))).longValue());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so that rebinding a recycled row skips findViewById.
	 */
	private class ViewHolder {
		RelativeLayout systemessage_noread_workorder_relat;
		LinearLayout system_message_workorder_linear;
		LinearLayout systemessage_content_holder_linear;
		ImageView system_message_workorder_img;
		ImageView system_message_new_workorder_img;
		ImageView systemessage_noread_workorder_img;
		ImageView systemessage_clean_workorder_img;
		LinearLayout systemessage_content_workorder_linear;
		TextView system_message_content_workorder_title_tx;
		TextView system_message_content_workorder_tx;
		TextView system_message_content_workorder_right_tx;
		TextView time_workorder_tx;
		View line_workorder;
	}
	
	/**
	 * state is "delete" or the item's is_read string; id is the item's id taken as a long.
	 */
	public interface onCleckState{
		public void changeState(String state,long id);
	} 
}
