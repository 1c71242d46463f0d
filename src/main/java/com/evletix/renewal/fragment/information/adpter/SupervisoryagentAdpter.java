/*
 * Binds a list of Supervisoryagent entries to a ListView, where each entry's postion value picks
 * one of three sections inside one inflated row: a header with time and new badge ("1"), an agent
 * detail line built from the first AgentBO ("2"), or a footer with read and delete icons (any
 * other value). getView reuses recycled rows through a ViewHolder kept in the view tag, and each
 * bind sets all four section containers so a reused row never keeps another row's section. Taps
 * are handed to two host callbacks, OnViewClickListener for the agent name and OpenClickListener
 * for the icons, and both must be set before a row can be tapped.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evletix.renewal.fragment.information.entry.Supervisoryagent;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.List;

import personal.bo.message.AgentBO;

/**
 * 主管推送消息 
 *
 */
public class SupervisoryagentAdpter extends BaseAdapter{
	
	/**
	 * Kept by reference and read on every getCount, getItem and getView call, so changes to the
	 * caller's list show once the list view is refreshed.
	 */
	private List<Supervisoryagent> list;
	private LayoutInflater inflater;
	/**
	 * Receives taps on the agent name; it is called without a null check, so it must be set first.
	 */
	private OnViewClickListener onViewClickListener;
	
	public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	/**
	 * Receives taps on the read-state and delete icons, and likewise must be set before those
	 * icons are tapped.
	 */
	private OpenClickListener openListener;
	
	public void setOpenClickListener(OpenClickListener openListener) {
		this.openListener = openListener;
	}

	public SupervisoryagentAdpter(List<Supervisoryagent> list,
			LayoutInflater inflater) {
		super();
		this.list = list;
		this.inflater = inflater;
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
		// The row index is the id, so an item's id shifts when rows before it are inserted or
		// removed.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder stored in the tag, which keeps findViewById out of scrolling.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.renewal_message_supervisoryagent_adpter, null);
			holder = new ViewHolder();
			holder.system_supervisoryagent_new_img = (ImageView) convertView.findViewById(R.id.system_supervisoryagent_new_img);
			holder.systemessage_clean_supervisoryagent_img = (ImageView) convertView.findViewById(R.id.systemessage_clean_supervisoryagent_img);
			holder.systemessage_supervisoryagent_img = (ImageView) convertView.findViewById(R.id.systemessage_supervisoryagent_img);
			holder.system_supervisoryagent_linear = (LinearLayout) convertView.findViewById(R.id.system_supervisoryagent_linear);
			holder.systemessage_supervisoryagent_center_lin = (LinearLayout) convertView.findViewById(R.id.systemessage_supervisoryagent_center_lin);
			holder.systemessage_supervisoryagent_relat = (RelativeLayout) convertView.findViewById(R.id.systemessage_supervisoryagent_relat);
			holder.systemessage_supervisoryagent_tx = (TextViewEllipsize) convertView.findViewById(R.id.systemessage_supervisoryagent_tx);
			holder.systemessage_supervisoryagent_zubu_tx = (TextViewEllipsize) convertView.findViewById(R.id.systemessage_supervisoryagent_zubu_tx);
			holder.systemessage_supervisoryagent_name_tx = (TextViewEllipsize) convertView.findViewById(R.id.systemessage_supervisoryagent_name_tx);
			holder.systemessage_supervisoryagent_time_tx = (TextViewEllipsize) convertView.findViewById(R.id.systemessage_supervisoryagent_time_tx);
			holder.systemessage_supervisoryagent_line = convertView.findViewById(R.id.systemessage_supervisoryagent_line);
			holder.time_brthday_tx = (TextViewEllipsize) convertView.findViewById(R.id.time_brthday_tx);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each branch sets the same four containers (header, detail, footer, divider) explicitly,
		// because a recycled view may still show the section of the row it last held.
		if(list.get(position).getPostion().equals("1")){
			holder.system_supervisoryagent_linear.setVisibility(View.VISIBLE);
			holder.systemessage_supervisoryagent_center_lin.setVisibility(View.GONE);
			holder.systemessage_supervisoryagent_relat.setVisibility(View.GONE);
			holder.systemessage_supervisoryagent_line.setVisibility(View.GONE);
			// Only an isRead of "1" hides the new badge; any other value shows it.
			if(list.get(position).getIsRead().equals("1")){
				holder.system_supervisoryagent_new_img.setVisibility(View.GONE);
			}else{
				holder.system_supervisoryagent_new_img.setVisibility(View.VISIBLE);
			}
			// Minute precision, year first; an empty createtime leaves the time blank instead of
			// formatting.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			holder.time_brthday_tx.setText(EmptyUtil.isEmpty(list.get(position).getCreatetime()) ? "":sdf.format(list.get(position).getCreatetime()));
		}else if(list.get(position).getPostion().equals("2")){
			holder.system_supervisoryagent_linear.setVisibility(View.GONE);
			holder.systemessage_supervisoryagent_center_lin.setVisibility(View.VISIBLE);
			holder.systemessage_supervisoryagent_relat.setVisibility(View.GONE);
			holder.systemessage_supervisoryagent_line.setVisibility(View.GONE);
			// Only isFrist "0" shows this label; any other value hides it.
			if(list.get(position).getIsFrist().equals("0")){
				holder.systemessage_supervisoryagent_tx.setVisibility(View.VISIBLE);
			}else{
				holder.systemessage_supervisoryagent_tx.setVisibility(View.GONE);
			}
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// The ternary covers the whole concatenation: with department "A" and the second name
			// "B" the label is "A - B", with "B" empty it is "A", and with "A" empty it is blank
			// whatever "B" holds. Every field here reads AgentBO index 0, so a "2" row needs at
			// least one agent.
			holder.systemessage_supervisoryagent_zubu_tx.setText(EmptyUtil.isEmpty(list.get(position).getAgentBOs().get(0).getDepartName()) ? "":list.get(position).getAgentBOs().get(0).getDepartName()
					+(EmptyUtil.isEmpty(list.get(position).getAgentBOs().get(0).getMentName()) ? "":" - "+list.get(position).getAgentBOs().get(0).getMentName()));
			holder.systemessage_supervisoryagent_name_tx.setText(list.get(position).getAgentBOs().get(0).getAgentName());
			// Day-precision date wrapped in parentheses, or blank when the work year is empty.
			holder.systemessage_supervisoryagent_time_tx.setText(EmptyUtil.isEmpty(list.get(position).getAgentBOs().get(0).getWorkYear()) ? "":"("+sdf.format(list.get(position).getAgentBOs().get(0).getWorkYear())+")");
		}else{
			holder.system_supervisoryagent_linear.setVisibility(View.GONE);
			holder.systemessage_supervisoryagent_center_lin.setVisibility(View.GONE);
			holder.systemessage_supervisoryagent_relat.setVisibility(View.VISIBLE);
			holder.systemessage_supervisoryagent_line.setVisibility(View.VISIBLE);
			if(list.get(position).getIsRead().equals("1")){
				holder.systemessage_supervisoryagent_img.setBackgroundResource(R.drawable.systemessage_noread);
			}else{
				holder.systemessage_supervisoryagent_img.setBackgroundResource(R.drawable.systemessage_readed);
			}
		}
		// Listeners are rebuilt on every bind because they capture position; reusing an older one
		// would report the row this view held before. This one sends empty text and who with the
		// first agent's id.
		holder.systemessage_supervisoryagent_name_tx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				onViewClickListener.checkTextView("", "", list.get(position).getAgentBOs().get(0).getAgentId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holder.systemessage_clean_supervisoryagent_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The literal "detele" travels in the isRead slot to mark a delete, so the
				// listener must compare against that exact spelling. parseLong throws
				// NumberFormatException if the id is not a whole number.
				openListener.check(position, "detele", Long.parseLong(list.get(position).getId()));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holder.systemessage_supervisoryagent_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Sends the row's current read flag in place of the delete marker, with the same
				// numeric id parse.
				openListener.check(position, list.get(position).getIsRead(), Long.parseLong(list.get(position).getId()));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}
	/**
	 * Holds the child views found at inflate time so later binds only reassign content and
	 * visibility.
	 */
	private class ViewHolder {
		private    ImageView  system_supervisoryagent_new_img;
		private    ImageView   systemessage_clean_supervisoryagent_img;//新消息删除	
		private  ImageView   systemessage_supervisoryagent_img;//已读、未读	       
		private LinearLayout  system_supervisoryagent_linear;//new
		private    LinearLayout  systemessage_supervisoryagent_center_lin;
		private    RelativeLayout  systemessage_supervisoryagent_relat;
		private   TextViewEllipsize  systemessage_supervisoryagent_tx;
		private  TextViewEllipsize  systemessage_supervisoryagent_zubu_tx;
		private  TextViewEllipsize  systemessage_supervisoryagent_name_tx;
		private  TextViewEllipsize  systemessage_supervisoryagent_time_tx;
		private  View  systemessage_supervisoryagent_line;
		private  TextViewEllipsize time_brthday_tx;
	}
	
	/**
	 * text and who always arrive empty from this adapter; id is the first agent's id.
	 */
	public interface OnViewClickListener{
		public void checkTextView(String text,String who,String id);
	}
	
	/**
	 * position is the row index, isRead is either the row's read flag or "detele", and id is the
	 * parsed message id.
	 */
	public interface OpenClickListener{
		public void check(int position,String isRead,long id);
	}

}
