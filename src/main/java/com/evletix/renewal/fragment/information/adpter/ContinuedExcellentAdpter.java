/*
 * Shows message records, one map per row: getView builds or recycles a row through ViewHolder,
 * fills its text and read-state images from map keys, and attaches click listeners that pass the
 * row position and an action string to a single OnCHeck callback. The adapter never changes the
 * list itself. Clicks call the callback directly, so setcHeck must be called before rows can be
 * tapped.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Map;

/**
 * 用于续优宝列表数据展示的adapter
 */
public class ContinuedExcellentAdpter extends BaseAdapter{
    private LayoutInflater inflater;
    private OnCHeck cHeck;
    /**数据源**/
    private List<Map>list;
    public  ContinuedExcellentAdpter (LayoutInflater inflater, List<Map> list){
    this.inflater=inflater;
    this.list=list;   		
    }
    //设置回调监听
    public void setcHeck(OnCHeck cHeck) {
  		this.cHeck = cHeck;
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
		// The row id is simply the position, so ids shift when earlier rows are removed.
		return position;
	}
    //用于回调跳转、删除及已读未读状态变更操作
	public interface OnCHeck {
		/**
		 * state is one of "jump", "delete", "0" or "1", as sent by the listeners in getView.
		 */
		public void oncheck(int potion,String state);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		final Map map=list.get(position);	
		// Views are inflated and looked up only when no recycled row is given; the holder is
		// stored as the tag so reused rows skip findViewById.
		if(convertView==null){
		convertView=inflater.inflate(R.layout.renewal_message_continuedexcellent_adpter, null);	
		viewHolder=new ViewHolder();
		viewHolder.system_message_new_img=(ImageView) convertView.findViewById(R.id.system_message_new_img);
		viewHolder.system_message_content_tx=(TextView) convertView.findViewById(R.id.system_message_content_tx);
		viewHolder.systemessage_noread_img=(ImageView) convertView.findViewById(R.id.systemessage_noread_img);
		viewHolder.systemessage_clean_img=(ImageView) convertView.findViewById(R.id.systemessage_clean_img); 
		viewHolder.system_message_img=(ImageView) convertView.findViewById(R.id.system_message_img);
		viewHolder.time_tx=(TextView) convertView.findViewById(R.id.time_tx);
		convertView.setTag(viewHolder);	
		}else{
		viewHolder=(ViewHolder) convertView.getTag();
		}	
		if(map.containsKey("BANKDESC")&&!EmptyUtil.isEmpty(map.get("BANKDESC")))
		{
			// A BANKDESC of "1" means a bank account change; any other non-empty value shows the
			// new status from XYBSTATUS, with the policy code coloured by Html.fromHtml.
			if(map.get("BANKDESC").equals("1"))
			{
				viewHolder.system_message_content_tx.setText(Html.fromHtml("已购买续优宝的" + "<font color='#00B3E7'>"+map.get("POLICYCODE") + "</font>"+" 保单，银行账户发生变更！"));
			}
			else
			{
				viewHolder.system_message_content_tx.setText(Html.fromHtml("<font color='#00B3E7'>"+map.get("POLICYCODE")+ "</font>"+" 保单的续优宝状态已变更!最新状态为: " + map.get("XYBSTATUS")));
			}
		}
		// An empty CREATEDATE shows as an empty string; any other value is turned into text by
		// concatenation.
		viewHolder.time_tx.setText(EmptyUtil.isEmpty(map.get("CREATEDATE"))?"":map.get("CREATEDATE")+"");
		//点击消息内容跳转
		viewHolder.system_message_content_tx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cHeck.oncheck(position,"jump");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Only an ISREAD of 未读 shows the new badge and the systemessage_readed background; a
		// missing or any other value hides the badge.
		if(!EmptyUtil.isEmpty(map.get("ISREAD"))&&map.get("ISREAD").equals("未读")){
			viewHolder.system_message_new_img.setVisibility(View.VISIBLE);
			viewHolder.systemessage_noread_img.setBackgroundResource(R.drawable.systemessage_readed);
		}else{
			viewHolder.system_message_new_img.setVisibility(View.GONE);
			viewHolder.systemessage_noread_img.setBackgroundResource(R.drawable.systemessage_noread);
		}
		//删除消息记录
		viewHolder.systemessage_clean_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				cHeck.oncheck(position,"delete");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//消息状态变更为未读或者已读
		viewHolder.systemessage_noread_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The toggle sends "0" for an unread row and "1" otherwise, so a row at position 2
				// with ISREAD 未读 reports (2, "0").
				if("未读".equals(map.get("ISREAD"))){
					cHeck.oncheck(position, "0");
				}else{
					cHeck.oncheck(position, "1");
				} 
				NBSEventTraceEngine.onClickEventExit();
			}
		}); 
		return convertView;
	}

	
	/**
	 * Holds one row's child views so they are found once per inflated row.
	 */
	private class ViewHolder{
		TextView time_tx;
		ImageView systemessage_clean_img;
		ImageView system_message_img;
		ImageView system_message_new_img;
		ImageView systemessage_noread_img;
		TextView system_message_content_tx;
	}
	
}
