/*
 * Binds a list of SystemVideo entries into a UITableView and picks one of three row shapes for
 * each entry from its getPostion value: a header row with an unread badge and a timestamp, a
 * content row built from a policy code, a call date and a dial-out time, or a footer row with a
 * read toggle and a delete button. Every row inflates the same layout, and the shapes differ only
 * in which child containers are visible. initViewHolder registers the child views that
 * initViewForRowAtIndexPath later fetches by id. Taps go to two listeners supplied through
 * setters, and both have to be set before any row is tapped, since the click handlers call them
 * directly.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.renewal.fragment.information.entry.SystemVideo;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SystemMessageVideoAdpter extends UITableViewAdapter {

	private LayoutInflater inflater;
	/**
	 * Shared with the caller by reference; rowsInSection counts it and initViewForRowAtIndexPath
	 * indexes it by row.
	 */
	private ArrayList<SystemVideo> rmPcMessageBO;
	public SystemMessageVideoAdpter(LayoutInflater inflater,ArrayList<SystemVideo> rmPcMessageBO) {
		super();
		this.inflater = inflater;
		this.rmPcMessageBO = rmPcMessageBO;
	}

	/**
	 * Only swaps the reference; nothing in this method asks the table to redraw.
	 */
	public void setRmPcMessageBO(ArrayList<SystemVideo> rmPcMessageBO) {
		this.rmPcMessageBO = rmPcMessageBO;
	}

	@Override
	public int rowsInSection(int section) {
		// A null list yields zero rows, so the adapter can be attached before any data arrives.
		return rmPcMessageBO != null ? rmPcMessageBO.size() : 0;
	}

	@Override
	public int viewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(IndexPath indexPath) {
		// A row index of -1 maps to type 0, and every real row index maps to type 1.
		return indexPath.row == -1 ? 0 : 1;
	}

	@Override
	public View viewWithType(int type) {
		// The same layout is returned whatever the type; the three row shapes come from toggling
		// child visibility at bind time.
		return inflater.inflate(R.layout.renewal_systemmessagevideo_list_adpter, null);
	}

	@Override
	public void initViewHolder(int type, View convertView, ViewHolder holder) {
		// Registers the root and the thirteen children, one for each id fetched in
		// initViewForRowAtIndexPath.
		holder.holderView(convertView);
		holder.holderView(convertView.findViewById(R.id.system_message_video_new_img));
		holder.holderView(convertView.findViewById(R.id.system_messagevideo_content_tx));
		holder.holderView(convertView.findViewById(R.id.systemessagevideo_noread_img));
		holder.holderView(convertView.findViewById(R.id.systemessagevideo_clean_img));
		holder.holderView(convertView.findViewById(R.id.timevideo_tx));
		holder.holderView(convertView.findViewById(R.id.system_messagevideo_content_txe));
		holder.holderView(convertView.findViewById(R.id.system_messagevideo_content_txes));
		holder.holderView(convertView.findViewById(R.id.system_messagevideo_content_text));
		holder.holderView(convertView.findViewById(R.id.system_messagevideo_content_title));
		holder.holderView(convertView.findViewById(R.id.linear_top));
		holder.holderView(convertView.findViewById(R.id.linear_centor));
		holder.holderView(convertView.findViewById(R.id.relate_botton));
		holder.holderView(convertView.findViewById(R.id.view_botton));
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
			final ViewHolder holder) {
		ImageView new_img  = (ImageView) holder.findViewById(R.id.system_message_video_new_img);
		TextView content_tx = (TextView) holder.findViewById(R.id.system_messagevideo_content_tx);
		ImageView noread_img  = (ImageView) holder.findViewById(R.id.systemessagevideo_noread_img);
		ImageView clean_img  = (ImageView) holder.findViewById(R.id.systemessagevideo_clean_img);
		TextView time_tx = (TextView) holder.findViewById(R.id.timevideo_tx);
		TextView system_messagevideo_content_txe = (TextView) holder.findViewById(R.id.system_messagevideo_content_txe);
		TextView system_messagevideo_content_txes = (TextView) holder.findViewById(R.id.system_messagevideo_content_txes);
		TextView system_messagevideo_content_text = (TextView) holder.findViewById(R.id.system_messagevideo_content_text);
		TextView system_messagevideo_content_title = (TextView) holder.findViewById(R.id.system_messagevideo_content_title);
		LinearLayout linear_top = (LinearLayout) holder.findViewById(R.id.linear_top);
		LinearLayout linear_centor = (LinearLayout) holder.findViewById(R.id.linear_centor);
		RelativeLayout relate_botton = (RelativeLayout) holder.findViewById(R.id.relate_botton);
		View view_botton = holder.findViewById(R.id.view_botton);
		// Declared final so every click listener below reads the entry that was bound at this
		// moment.
		final SystemVideo rmPcMessageBOs = rmPcMessageBO.get(indexPath.row);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Position 1 is the header row: only linear_top is shown, and the new badge is hidden when
		// isRead is "1".
		if(rmPcMessageBOs.getPostion()==1){
			linear_top.setVisibility(View.VISIBLE);
			linear_centor.setVisibility(View.GONE);
			relate_botton.setVisibility(View.GONE);
			view_botton.setVisibility(View.GONE);
			if (rmPcMessageBOs.getIsRead().equals("1")) {
				new_img.setVisibility(View.GONE);
			}else{
				new_img.setVisibility(View.VISIBLE);
			}
			// A null create date leaves the time text empty instead of being passed to the
			// formatter.
			if(rmPcMessageBOs.getCreateDate()==null){
				time_tx.setText("");
			}else{
				time_tx.setText(sdf.format(rmPcMessageBOs.getCreateDate())+ "");
			}
		}else if(rmPcMessageBOs.getPostion()==2){
			linear_top.setVisibility(View.GONE);
			linear_centor.setVisibility(View.VISIBLE);
			relate_botton.setVisibility(View.GONE);
			view_botton.setVisibility(View.GONE);
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			String createTime = sdf1.format(rmPcMessageBOs.getCreateTime());
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
			String callOutTime = sdf2.format(rmPcMessageBOs.getCallOutTime());
			String title= null;
			// An isVisit of "1" selects the visit-record-filled title, and any other value selects
			// the reminder title; isFast alone decides whether the title is visible.
			if (rmPcMessageBOs.getIsVisit().equals("1")) {
				title = "您有以下录音文件已填写拜访记录!";
			}else{
				title = "您有以下录音文件未填写拜访记录,请及时补填拜访记录!";
			}
			system_messagevideo_content_title.setText(title);
			if(rmPcMessageBOs.isFast()){
				system_messagevideo_content_title.setVisibility(View.VISIBLE);
			}else{
				system_messagevideo_content_title.setVisibility(View.GONE);
			}
			// The sentence is split over four text views (label, policy code, date segment,
			// dial-out segment), and each of them forwards taps to textViewClickListener.
			content_tx.setText("保单号为");
			system_messagevideo_content_txe.setText(rmPcMessageBOs.getPolicyCode());
			system_messagevideo_content_txe.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			system_messagevideo_content_txes.setText("," + "电访日期为"+createTime + "," );
			system_messagevideo_content_text.setText("拨出时间为" + callOutTime );
		}else{
			linear_top.setVisibility(View.GONE);
			linear_centor.setVisibility(View.GONE);
			relate_botton.setVisibility(View.VISIBLE);
			view_botton.setVisibility(View.VISIBLE);
			if (rmPcMessageBOs.getIsRead().equals("1")) {
				noread_img.setBackgroundResource(R.drawable.systemessage_noread);
			}else{
				noread_img.setBackgroundResource(R.drawable.systemessage_readed);
			}
		}
		// Listeners are attached again on every bind, which replaces the ones a recycled row held
		// for an earlier entry; delete sends getPostions, not getPostion, with the literal state
		// "delete".
		clean_img.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				// Enter and exit calls bracket each handler so the tap is recorded by the tracing
				// engine.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				openListener.check( rmPcMessageBOs.getPostions(),"delete",rmPcMessageBOs.getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		noread_img.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Passes the current isRead string as the state, so the listener sees the value
				// the row showed when it was tapped.
				openListener.check( rmPcMessageBOs.getPostions(),rmPcMessageBOs.getIsRead(),rmPcMessageBOs.getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		content_tx.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// All four content text views send the same four fields, so a tap anywhere on the
				// sentence has the same effect.
				textViewClickListener.checkTextView( rmPcMessageBOs.getIsVisit(),rmPcMessageBOs.getPolicyCode(),rmPcMessageBOs.getRenewalType(),rmPcMessageBOs.getLiabilityState());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		system_messagevideo_content_txe.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				textViewClickListener.checkTextView( rmPcMessageBOs.getIsVisit(),rmPcMessageBOs.getPolicyCode(),rmPcMessageBOs.getRenewalType(),rmPcMessageBOs.getLiabilityState());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		system_messagevideo_content_txes.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				textViewClickListener.checkTextView( rmPcMessageBOs.getIsVisit(),rmPcMessageBOs.getPolicyCode(),rmPcMessageBOs.getRenewalType(),rmPcMessageBOs.getLiabilityState());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		system_messagevideo_content_text.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				textViewClickListener.checkTextView( rmPcMessageBOs.getIsVisit(),rmPcMessageBOs.getPolicyCode(),rmPcMessageBOs.getRenewalType(),rmPcMessageBOs.getLiabilityState());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * Row selection is ignored; every interaction goes through the per-view listeners above.
	 */
	@Override
	public void itemSelectedAtIndexPath(IndexPath indexPath) {
		
	}
	
	private OpenClickListener openListener;
	public void setOpenClickListener(
			OpenClickListener openListener) {
		this.openListener = openListener;
	}
	/**
	 * The states argument is either "delete" or the entry's current isRead value.
	 */
	public interface OpenClickListener{
		public void check(int postion,String states,long id);
		
	}
	private OpenTextViewClickListener textViewClickListener;
	public void setTextViewClickListener(OpenTextViewClickListener textViewClickListener){
		this.textViewClickListener = textViewClickListener;
	}
	/**
	 * Receives isVisit, policy code, renewal type and liability state of the tapped entry.
	 */
	public interface OpenTextViewClickListener{
		public void checkTextView(String states,String policy,String renewalType,String liabilityState);
	}
}
