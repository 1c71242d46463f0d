/*
 * Binds a list of RmPcMessageBO messages to a UITableView as one section with one row per message.
 * initViewHolder registers a row's child views once per inflated view, and
 * initViewForRowAtIndexPath later finds them by id to fill in the text, icon, unread badge, read
 * marker and time for the row's message type. The delete and read-marker icons report the row
 * index, an action string and the message id to the OpenClickListener, so setOpenClickListener
 * must be called before a user can click. setRmPcMessageBO swaps the backing list.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import personal.bo.message.OrderPrimaryBO;
import personal.bo.message.RmPcMessageBO;

/**
 * 系统消息适配器
 * 
 */
public class SystemMessageInfoAdpter extends UITableViewAdapter {
	private LayoutInflater inflater;
	private ArrayList<RmPcMessageBO> rmPcMessageBO;
	private String number;
	/**
	 * Receives the delete and read-marker clicks of every row; it stays null until
	 * setOpenClickListener is called.
	 */
	private OpenClickListener openListener;

	public void setRmPcMessageBO(ArrayList<RmPcMessageBO> rmPcMessageBO) {
		this.rmPcMessageBO = rmPcMessageBO;
	}

	public SystemMessageInfoAdpter(LayoutInflater inflater,
			ArrayList<RmPcMessageBO> rmPcMessageBO, String number) {
		this.rmPcMessageBO = rmPcMessageBO;
		this.inflater = inflater;
		this.number = number;
	}

	@Override
	public int rowsInSection(int section) {
		// A null list yields zero rows, so the table draws nothing instead of failing.
		return rmPcMessageBO != null ? rmPcMessageBO.size() : 0;
	}

	@Override
	public int viewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(IndexPath indexPath) {
		return indexPath.row == -1 ? 0 : 1;
	}

	@Override
	public View viewWithType(int type) {
		return inflater.inflate(
				R.layout.renewal_systemmessage_list_adpter, null);
	}

	@Override
	public void initViewHolder(int type, View view, ViewHolder views) {
		// The row view is registered first, followed by each child whose id
		// initViewForRowAtIndexPath later looks up, so a newly looked-up child belongs in this
		// list too.
		views.holderView(view);
		views.holderView(view.findViewById(R.id.system_message_new_img));
		views.holderView(view.findViewById(R.id.system_message_content_tx));
		views.holderView(view.findViewById(R.id.systemessage_noread_img));
		views.holderView(view.findViewById(R.id.systemessage_clean_img));
		views.holderView(view.findViewById(R.id.system_message_img));
		views.holderView(view.findViewById(R.id.time_tx));
	}
	
	@Override
	public void itemSelectedAtIndexPath(IndexPath indexPath) {
	}

	@Override
	public void initViewForRowAtIndexPath(final IndexPath indexPath, int type,
			ViewHolder views) {
		 ImageView new_img = (ImageView) views.findViewById(R.id.system_message_new_img);
		 TextView content_tx =(TextView)views.findViewById(R.id.system_message_content_tx);
		 ImageView noread_img=(ImageView)views.findViewById(R.id.systemessage_noread_img);
		 ImageView clean_img=(ImageView)views.findViewById(R.id.systemessage_clean_img);
		 ImageView system_message_img=(ImageView)views.findViewById(R.id.system_message_img);
		 TextView time_tx=(TextView)views.findViewById(R.id.time_tx);
		 // The row index addresses the list directly, and rowsInSection keeps it below the list
		 // size.
		 final RmPcMessageBO rmPcMessageBOs=rmPcMessageBO.get(indexPath.row);
		 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		 // The message type picks both text and icon: "008" shows a status change, "001" a pending
		 // work order, and any other type a log reminder; getMessageType must not be null, since
		 // equals is called on it.
		 if(rmPcMessageBOs.getMessageType().equals("008")){
			 String str = null;
			 if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("all")){
				 //即时续优宝状态 all：全部  1、待开发  2、已开发 3、足额抵缴无余额  4:足额抵缴有余额 5不足额抵缴 6抵缴异常 7抵缴未执行 8已录入 9待生效
				 str = "全部";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("1")){
				 str = "待开发";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("2")){
				 str = "已开发";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("3")){
				 str = "足额抵缴无余额";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("4")){
				 str = "足额抵缴有余额";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("5")){
				 str = "不足额抵缴";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("6")){
				 str = "抵缴异常";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("7")){
				 str = "抵缴未执行";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("8")){
				 str = "已录入";
			 }else if(rmPcMessageBOs.getXuYouBaoBO().getXfbStatus().equals("9")){
				 str = "待生效";
			 }
			 // A status outside the listed codes leaves str null, and string concatenation then
			 // prints "null", e.g. "P1保单的续优宝状态已变更!最新状态为:null,应缴日期…".
			 content_tx.setText(rmPcMessageBOs.getXuYouBaoBO().getPolicyCode()+"保单的续优宝状态已变更!最新状态为:"+str+",应缴日期"+sdf.format(rmPcMessageBOs.getXuYouBaoBO().getDueTime()));
			 system_message_img.setBackgroundResource(R.drawable.systemessage_continued_excellent_treasure);
		 }else if(rmPcMessageBOs.getMessageType().equals("001")){
			 // Only the first order is shown, so an empty order list throws
			 // IndexOutOfBoundsException here.
			 OrderPrimaryBO orderPrimaryBO=rmPcMessageBOs.getOrderList().get(0);
			 String str;
			 // Order type "N" gives the " 机构" label and any other non-null type gives " CC".
			 if(orderPrimaryBO.getOrderType().equals("N")){
				  str=" 机构";
			 }else{
				  str=" CC";
			 }
			 content_tx.setText("您有一份序号为   "+orderPrimaryBO.getFlowId() +str+"工单待处理。");
		     system_message_img.setBackgroundResource(R.drawable.systemessage_workorder);
		 }else{
			 String str;
			 SimpleDateFormat sdfg=new SimpleDateFormat("yyyy-MM-dd");
			 // Remind type "2" produces the supervisor-feedback text with the log date appended;
			 // any other value names the agent and id before the date.
			 if(rmPcMessageBOs.getRemindType().equals("2")){
				 str="日志主管已批示并反馈意见,请及时查阅。"+sdfg.format(rmPcMessageBOs.getLogBO().getLogDate());
			 }else{
				 str=rmPcMessageBOs.getLogBO().getAgentName()+"("+rmPcMessageBOs.getLogBO().getAgentId()+")专员"+sdfg.format(rmPcMessageBOs.getLogBO().getLogDate())+"日志已提交，请及时查阅。";
			 }
			 content_tx.setText(str);
			 system_message_img.setBackgroundResource(R.drawable.systemessage_journal);
		 }
		 // isRead "1" hides the new badge; any other value, such as "0", shows it and uses the
		 // other marker drawable.
		 if(rmPcMessageBOs.getIsRead().equals("1")){
			new_img.setVisibility(View.GONE);
			noread_img.setBackgroundResource(R.drawable.systemessage_noread);
		 }else{
			new_img.setVisibility(View.VISIBLE);
			noread_img.setBackgroundResource(R.drawable.systemessage_readed);
		 }
		 SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		 // The creation time is shown to the minute, e.g. "yyyy-MM-dd HH:mm" gives a value like
		 // 2000-01-31 09:05.
		 time_tx.setText(sdf1.format(rmPcMessageBOs.getCreateDate())+"");
		 // Listeners are attached again on every bind, so a recycled row reports the row and
		 // message it currently shows through the captured final indexPath and rmPcMessageBOs.
		 clean_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Delete clicks pass the fixed state "delete" together with the row and message
				// id.
				openListener.check(indexPath.row, "delete", rmPcMessageBOs.getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		 noread_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The read marker passes the message's current isRead value as the state, so the
				// listener learns which state the message is in now.
				openListener.check(indexPath.row, rmPcMessageBOs.getIsRead(),rmPcMessageBOs.getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	public void setOpenClickListener(OpenClickListener openListener) {
		this.openListener = openListener;
	}

	/**
	 * state is either "delete" or the clicked message's isRead value; index is the table row and
	 * id the message id.
	 */
	public interface OpenClickListener {
		public void check(int index, String state, long id);
	}
	
}
