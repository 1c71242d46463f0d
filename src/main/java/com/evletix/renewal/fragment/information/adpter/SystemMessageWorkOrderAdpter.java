/*
 * Renders SystemMessageForWorkOrder entries in a ListView and uses the string getShowPostion to
 * choose which sections of one shared layout are visible: "1" shows a header with icon, unread
 * badge and due time, "2" shows text about pending work orders, and "3" shows a footer with a read
 * toggle. A private ViewHolder caches the child views in each row's tag, so recycled rows skip
 * findViewById. Delete and read taps go to onCleckState, and title taps go to onWorkOrderState
 * with the row position. Both callbacks are called without a null check, so they must be set
 * before the user can tap.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.renewal.fragment.information.entry.SystemMessageForWorkOrder;
import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.List;

public class SystemMessageWorkOrderAdpter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * getCount calls size on this directly, so the list must be non-null whenever the ListView
	 * queries the adapter.
	 */
	private List<SystemMessageForWorkOrder> forWorkOrders;
	public void setForWorkOrders(List<SystemMessageForWorkOrder> forWorkOrders) {
		this.forWorkOrders = forWorkOrders;
	}
	public SystemMessageWorkOrderAdpter(LayoutInflater inflater,List<SystemMessageForWorkOrder> forWorkOrders) {
		super();
		this.inflater = inflater;
		this.forWorkOrders = forWorkOrders;
	}
	/**
	 * Holds the thirteen child views looked up once per inflated row and kept in the row's tag.
	 */
	private class ViewHolder{
		ImageView system_message_workorder_img;
		ImageView system_message_new_workorder_img;
		ImageView systemessage_noread_workorder_img;
		ImageView systemessage_clean_workorder_img ;
		RelativeLayout systemessage_noread_workorder_relat ;
		LinearLayout systemessage_content_workorder_linear ;
		LinearLayout system_message_workorder_linear ;
		LinearLayout systemessage_content_holder_linear;
		View line_workorder;
		TextView time_workorder_tx ;
		TextView system_message_content_workorder_tx ;
		TextView system_message_content_workorder_right_tx ;
		TextView system_message_content_workorder_title_tx ;
	}
	   private onWorkOrderState WorkOrderState;
	   public void setCleckState(onCleckState cleckState) {
		    this.cleckState = cleckState;
	   }
	   private onCleckState cleckState ;
	   public void setWorkOrderState(onWorkOrderState workOrderState) {
		   WorkOrderState = workOrderState;
	   }
	@Override
	public  int getCount() {
		return forWorkOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return forWorkOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row inflates and fills a holder; a recycled row reuses its tag and keeps any
		// visibility or text that the branches below do not overwrite.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.renewal_systemessage_adpter, null);
			holder = new ViewHolder();
			holder.system_message_workorder_img = (ImageView) convertView.findViewById(R.id.system_message_brthday_img);
			holder.system_message_new_workorder_img  = (ImageView) convertView.findViewById(R.id.system_message_new_brthday_img);
			holder.systemessage_noread_workorder_img  = (ImageView) convertView.findViewById(R.id.systemessage_noread_brthday_img);
			holder.systemessage_clean_workorder_img  = (ImageView) convertView.findViewById(R.id.systemessage_clean_brthday_img);
			holder.systemessage_noread_workorder_relat = (RelativeLayout) convertView.findViewById(R.id.systemessage_noread_brthday_relat);
			holder.systemessage_content_workorder_linear = (LinearLayout) convertView.findViewById(R.id.systemessage_content_brthday_linear);
			holder.system_message_workorder_linear = (LinearLayout) convertView.findViewById(R.id.system_message_brthday_linear);
			holder.systemessage_content_holder_linear = (LinearLayout) convertView.findViewById(R.id.systemessage_content_holder_linear);
			holder.line_workorder = convertView.findViewById(R.id.line_brthday);
			holder.time_workorder_tx = (TextView) convertView.findViewById(R.id.time_brthday_tx);
			holder.system_message_content_workorder_tx = (TextView) convertView.findViewById(R.id.system_message_content_brthday_left_tx);
			holder.system_message_content_workorder_right_tx = (TextView) convertView.findViewById(R.id.system_message_content_brthday_right_tx);
			holder.system_message_content_workorder_title_tx  = (TextView) convertView.findViewById(R.id.system_message_content_brthday_title_tx);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SystemMessageForWorkOrder forWorkOrder = forWorkOrders.get(position);
		// The show position is compared as a string; for a value other than "1", "2" or "3" no
		// section is touched.
		if (forWorkOrder.getShowPostion().equals("1")) {
			holder.system_message_workorder_img.setBackgroundResource(R.drawable.systemessage_workorder);
			if(forWorkOrder.getIsRead().equals("1")){
				holder.system_message_new_workorder_img.setVisibility(View.GONE);
			}else{
				holder.system_message_new_workorder_img.setVisibility(View.VISIBLE);
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// An empty due time yields an empty label instead of being formatted.
			holder.time_workorder_tx.setText(EmptyUtil.isEmpty(forWorkOrder.getDueTime())?"":sdf.format(forWorkOrder.getDueTime())+ "");
			holder.system_message_workorder_linear.setVisibility(View.VISIBLE);
			holder.systemessage_content_workorder_linear.setVisibility(View.GONE);
			holder.systemessage_content_holder_linear.setVisibility(View.GONE);
			holder.systemessage_noread_workorder_relat.setVisibility(View.GONE);
			holder.line_workorder.setVisibility(View.GONE);
		}else if(forWorkOrder.getShowPostion().equals("2")){
			holder.system_message_workorder_linear.setVisibility(View.GONE);
			holder.systemessage_noread_workorder_relat.setVisibility(View.GONE);
			holder.line_workorder.setVisibility(View.GONE);
			holder.systemessage_content_workorder_linear.setVisibility(View.VISIBLE);
			holder.systemessage_content_holder_linear.setVisibility(View.VISIBLE);
			String title = null;
			// && binds tighter than ||, so this reads as (size present and above 1) or isFrist
			// above 1; for example size 1 with isFrist 2 enters this branch, and because isFrist
			// is not 0, the title stays null.
			if(!EmptyUtil.isEmpty(forWorkOrder.getOrderListSize())&&forWorkOrder.getOrderListSize()>1||forWorkOrder.getIsFrist()>1){
				if(forWorkOrder.getIsFrist()==0){
					title = "您今日尚有以下工单未结案：";
					holder.system_message_content_workorder_title_tx.setVisibility(View.VISIBLE);
				}
			}else{
				// An order type of "N" picks the institution-order sentence and any other type the
				// CC sentence; the flow id is wrapped in a font tag so Html.fromHtml colours it.
				if (forWorkOrder.getOrderType().equals("N")) {
					title = "您有一份序号为   <font color='#00B3E7'>" + forWorkOrder.getFlowId() + "</font> "
							+ "机构工单待处理。";
				} else {
					title = "您有一份序号为    <font color='#00B3E7'>" + forWorkOrder.getFlowId() + "</font> " + "CC工单待处理。";
				}
			}
			// A null title becomes an empty string, so Html.fromHtml is only called with a built
			// sentence.
			holder.system_message_content_workorder_title_tx.setText(title == null ? "" : Html.fromHtml(title));
			// The same condition again: in the multi-order case the left text shows the entry's
			// flow id in black, and the right text shows the flow id of the single primary order
			// when there is exactly one.
			if(!EmptyUtil.isEmpty(forWorkOrder.getOrderListSize())&&forWorkOrder.getOrderListSize()>1||forWorkOrder.getIsFrist()>1){
				holder.system_message_content_workorder_tx.setVisibility(View.VISIBLE);
				holder.system_message_content_workorder_tx.setText(forWorkOrder.getFlowId());
				holder.system_message_content_workorder_tx.setTextColor(inflater.getContext().getResources().getColor(R.color.black));
				if(!EmptyUtil.isEmpty(forWorkOrder.getOrderPrimaryBOs())&&forWorkOrder.getOrderPrimaryBOs().size()==1){
					holder.system_message_content_workorder_right_tx.setText(forWorkOrder.getOrderPrimaryBOs().get(0).getFlowId());
					holder.system_message_content_workorder_right_tx.setTextColor(inflater.getContext().getResources().getColor(R.color.black));
				}
			}
		}else if(forWorkOrder.getShowPostion().equals("3")){
			holder.systemessage_content_workorder_linear.setVisibility(View.GONE);
			holder.systemessage_content_holder_linear.setVisibility(View.GONE);
			holder.system_message_workorder_linear.setVisibility(View.GONE);
			holder.systemessage_noread_workorder_relat.setVisibility(View.VISIBLE);
			holder.line_workorder.setVisibility(View.VISIBLE);
			if (forWorkOrder.getIsRead().equals("1")) {
				holder.systemessage_noread_workorder_img.setBackgroundResource(R.drawable.systemessage_noread);
			}else{
				holder.systemessage_noread_workorder_img.setBackgroundResource(R.drawable.systemessage_readed);
			}
		}
		// Listeners are replaced on each getView call so a recycled row never reports an earlier
		// entry; delete sends the literal state "delete" with the entry id.
		holder.systemessage_clean_workorder_img.setOnClickListener(new View.OnClickListener( ) {
				
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					cleckState.changeState("delete",forWorkOrder.getId());
					NBSEventTraceEngine.onClickEventExit();
				}
		});
		holder.systemessage_noread_workorder_img.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Sends the current isRead string, letting the receiver work out the new state
				// from it.
				cleckState.changeState(forWorkOrder.getIsRead(), forWorkOrder.getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		holder.system_message_content_workorder_title_tx.setOnClickListener(new View.OnClickListener( ) {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Passes the list position rather than the entry, so the receiver looks the entry
				// up in its own copy of the list.
				WorkOrderState.pushTo(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}
	public interface onWorkOrderState{
		/**
		 * Called with the position of the row whose title was tapped.
		 */
		public void pushTo(int position);
	}
	public interface onCleckState{
		/**
		 * states is either "delete" or the entry's current isRead value.
		 */
		public void changeState(String states,long id);
	}
}
