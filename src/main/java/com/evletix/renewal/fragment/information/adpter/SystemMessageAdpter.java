/*
 * Binds a list of SystemessageForBrthday entries to a ListView, where each entry's postion value
 * turns on one of three sections of a single inflated row: a header with icon, time and new badge
 * ("1"), a birthday content line with up to two underlined names ("2"), and a footer with read and
 * delete icons ("3"). getView reuses rows through a ViewHolder stored in the view tag, and every
 * bind sets each section's visibility in both branches so recycled rows carry no stale state. Name
 * taps go to OpenTextViewClickListener and icon taps to OpenClickListener; both are called without
 * null checks, so the host sets them before rows can be tapped.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.renewal.fragment.information.entry.SystemessageForBrthday;
import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import personal.bo.message.AgentBO;
import personal.bo.message.CustomerBO;

/**
 * 系统消息（生日提醒）
 *
 */
public class SystemMessageAdpter extends BaseAdapter{

	private OpenClickListener openListener;
	private OpenTextViewClickListener openTextViewClickListener;
    private LayoutInflater inflater;
	/**
	 * Kept by reference and read directly by getCount, getItem and getView.
	 */
	private ArrayList<SystemessageForBrthday> arrayList;
	
	
	public SystemMessageAdpter(LayoutInflater inflater,ArrayList<SystemessageForBrthday> arrayList) {
		super();
		this.inflater = inflater;
		this.arrayList = arrayList;
	}

	/**
	 * Only swaps the reference; the list shows the new data after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setArrayList(ArrayList<SystemessageForBrthday> arrayList) {
		this.arrayList = arrayList;
	}

	public void setOpenTextViewClickListener(
			OpenTextViewClickListener openTextViewClickListener) {
		this.openTextViewClickListener = openTextViewClickListener;
	}

	public void setOpenClickListener(OpenClickListener openListener) {
		this.openListener = openListener;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id, so ids move when earlier rows are added or removed.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are found once per inflated row and cached in the tag; recycled rows skip
		// the lookups.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.renewal_systemessage_adpter, null);
			viewHolder.system_message_brthday_img=(ImageView) convertView.findViewById(R.id.system_message_brthday_img);
			viewHolder.system_message_new_brthday_img=(ImageView) convertView.findViewById(R.id.system_message_new_brthday_img);
			viewHolder.systemessage_noread_brthday_img=(ImageView) convertView.findViewById(R.id.systemessage_noread_brthday_img);
			viewHolder.systemessage_clean_brthday_img=(ImageView) convertView.findViewById(R.id.systemessage_clean_brthday_img);
			viewHolder.systemessage_noread_brthday_relat=(RelativeLayout) convertView.findViewById(R.id.systemessage_noread_brthday_relat);
			viewHolder.systemessage_content_brthday_linear=(LinearLayout) convertView.findViewById(R.id.systemessage_content_brthday_linear);
			viewHolder.system_message_brthday_linear=(LinearLayout) convertView.findViewById(R.id.system_message_brthday_linear);
			viewHolder.line_brthday=convertView.findViewById(R.id.line_brthday);
			viewHolder.systemessage_content_holder_linear=(LinearLayout) convertView.findViewById(R.id.systemessage_content_holder_linear);
			viewHolder.time_brthday_tx=(TextView) convertView.findViewById(R.id.time_brthday_tx);
			viewHolder.system_message_content_brthday_tx=(TextView) convertView.findViewById(R.id.system_message_content_brthday_left_tx);
			viewHolder.system_message_content_brthday_right_tx=(TextView) convertView.findViewById(R.id.system_message_content_brthday_right_tx);
			viewHolder.system_message_content_brthday_title_tx=(TextView) convertView.findViewById(R.id.system_message_content_brthday_title_tx);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Held final so the click listeners below read this row's entry, not whatever the view
		// shows later.
		final SystemessageForBrthday systemessageForBrthday=arrayList.get(position);
		if(systemessageForBrthday.getPostion().equals("1")){
			// A messageType of "005" picks the systemessage_client_birthday drawable; any other
			// value picks the salesman one.
			if(systemessageForBrthday.getMessageType().equals("005")){
				viewHolder.system_message_brthday_img.setBackgroundResource(R.drawable.systemessage_client_birthday);
			}else{
				viewHolder.system_message_brthday_img.setBackgroundResource(R.drawable.systemessage_salesman_birthday);
			}
			// Minute precision, year first; an empty due time leaves the label blank.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			viewHolder.time_brthday_tx.setText(EmptyUtil.isEmpty(systemessageForBrthday.getDueTime()) ? "":
				sdf.format(systemessageForBrthday.getDueTime())+"");
			// Only isRead "1" hides the new badge; any other value shows it.
			if(systemessageForBrthday.getIsRead().equals("1")){
				viewHolder.system_message_new_brthday_img.setVisibility(View.GONE);
			}else{
				viewHolder.system_message_new_brthday_img.setVisibility(View.VISIBLE);
			}
			viewHolder.system_message_brthday_linear.setVisibility(View.VISIBLE);
		}else{
			viewHolder.system_message_brthday_linear.setVisibility(View.GONE);
		}
		// The three postion checks are independent, so a value other than "1", "2" or "3" hides
		// every section.
		if(systemessageForBrthday.getPostion().equals("2")){
			// Only listPostion 0 shows the title and its holder container; every other index hides
			// both.
			if(systemessageForBrthday.getListPostion()==0){
				viewHolder.system_message_content_brthday_title_tx.setVisibility(View.VISIBLE);
				viewHolder.systemessage_content_holder_linear.setVisibility(View.VISIBLE);
			}else{
				viewHolder.system_message_content_brthday_title_tx.setVisibility(View.GONE);
				viewHolder.systemessage_content_holder_linear.setVisibility(View.GONE);
			}
			viewHolder.system_message_content_brthday_title_tx.setText(systemessageForBrthday.getBrthday_title());
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// The left text is the context followed by the customer birthday in parentheses, for
			// example "A(yyyy-MM-dd)" with day precision.
			viewHolder.system_message_content_brthday_tx.setText(systemessageForBrthday.getContext()+"("+sdf.format(systemessageForBrthday.getCustomerBirDay())+")");
			viewHolder.system_message_content_brthday_tx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			// Since && binds tighter than ||, the right text is filled only when there is exactly
			// one customer or exactly one agent. Otherwise this call clears it.
			if(!EmptyUtil.isEmpty(systemessageForBrthday.getCustomerBOs()) && systemessageForBrthday.getCustomerBOs().size()==1 
					|| !EmptyUtil.isEmpty(systemessageForBrthday.getAgentBOs()) && systemessageForBrthday.getAgentBOs().size()==1){
				// Customers win over agents: with two customers and one agent the condition passes
				// through the agent clause, yet the text below still shows the first customer.
				String contetnt="";
				if(!EmptyUtil.isEmpty(systemessageForBrthday.getCustomerBOs())){
					contetnt=systemessageForBrthday.getCustomerBOs().get(0).getCustomerName()+"("+sdf.format(systemessageForBrthday.getCustomerBOs().get(0).getCustomerBirDay())+")";
				}else{
					contetnt=systemessageForBrthday.getAgentBOs().get(0).getAgentName()+"("+sdf.format(systemessageForBrthday.getAgentBOs().get(0).getAgentBirDay())+")";
				}
				viewHolder.system_message_content_brthday_right_tx.setText(contetnt);
				viewHolder.system_message_content_brthday_right_tx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}else{
				// Cleared explicitly because a recycled view may still hold the name from an
				// earlier row.
				viewHolder.system_message_content_brthday_right_tx.setText("");
			}
			viewHolder.systemessage_content_brthday_linear.setVisibility(View.VISIBLE);
		}else{
			// The holder container is hidden here as well, since the "2" branch may have left it
			// visible on this recycled view.
			viewHolder.systemessage_content_brthday_linear.setVisibility(View.GONE);
			viewHolder.systemessage_content_holder_linear.setVisibility(View.GONE);
		}
		// The divider and the read/delete bar appear together, and only for postion "3".
		if(systemessageForBrthday.getPostion().equals("3")){
			viewHolder.line_brthday.setVisibility(View.VISIBLE);
			viewHolder.systemessage_noread_brthday_relat.setVisibility(View.VISIBLE);
			// The drawable is reassigned on each bind from the current read flag, so a recycled
			// icon never keeps the old one.
			if(systemessageForBrthday.getIsRead().equals("1")){
				viewHolder.systemessage_noread_brthday_img.setBackgroundResource(R.drawable.systemessage_noread);
			}else{
				viewHolder.systemessage_noread_brthday_img.setBackgroundResource(R.drawable.systemessage_readed);
			}
		}else{
			viewHolder.line_brthday.setVisibility(View.GONE);
			viewHolder.systemessage_noread_brthday_relat.setVisibility(View.GONE);
		}
		// Sends the message's own id, unlike the right-hand name, which sends a customer or agent
		// id.
		viewHolder.system_message_content_brthday_tx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				openTextViewClickListener.checkTextView(systemessageForBrthday.getContext(), systemessageForBrthday.getWho(), systemessageForBrthday.getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		viewHolder.system_message_content_brthday_right_tx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Takes the first customer's id, or else the first agent's id. A row with neither
				// (the blank right half of the last, single-person row) opens nothing.
				String customerId="";
				if(!EmptyUtil.isEmpty(systemessageForBrthday.getCustomerBOs())){
					customerId=systemessageForBrthday.getCustomerBOs().get(0).getCustomerId();
				}else if(!EmptyUtil.isEmpty(systemessageForBrthday.getAgentBOs())){
					customerId=systemessageForBrthday.getAgentBOs().get(0).getAgentId();
				}
				if(!EmptyUtil.isEmpty(customerId)){
					openTextViewClickListener.checkTextView(systemessageForBrthday.getContext(), systemessageForBrthday.getWho(), customerId);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Passes the row's current read flag together with the message id.
		viewHolder.systemessage_noread_brthday_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				openListener.check(position, systemessageForBrthday.getIsRead(), systemessageForBrthday.getMessageId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// The literal "delete" travels in the isRead slot, so the listener must tell it apart from
		// real read flags.
		viewHolder.systemessage_clean_brthday_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				openListener.check(position,"delete", systemessageForBrthday.getMessageId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}
	/**
	 * Caches the child views found at inflate time so binds only reassign content, drawables and
	 * visibility.
	 */
	private class ViewHolder{
		private ImageView system_message_new_brthday_img;
		private ImageView system_message_brthday_img;
		private TextView time_brthday_tx;
		private TextView system_message_content_brthday_tx;
		private TextView system_message_content_brthday_title_tx;
		private TextView system_message_content_brthday_right_tx;
		private ImageView systemessage_noread_brthday_img;//未读\已读
		private ImageView systemessage_clean_brthday_img;//删除
		private RelativeLayout systemessage_noread_brthday_relat;//未读\已读   删除
		private LinearLayout systemessage_content_brthday_linear;//中心消息
		private LinearLayout system_message_brthday_linear;//New
		private LinearLayout systemessage_content_holder_linear;//中心消息 title
		private	View line_brthday;
       
	}
	
	/**
	 * isRead carries either the row's read flag or "delete"; messagId is the entry's message id.
	 */
	public interface OpenClickListener{
		public void check(int position,String isRead,long messagId);
	}
	
	/**
	 * id is the message id for the left name, or a customer or agent id for the right name.
	 */
	public interface OpenTextViewClickListener{
		public void checkTextView(String texStr,String who,String id);
	}
	
}
