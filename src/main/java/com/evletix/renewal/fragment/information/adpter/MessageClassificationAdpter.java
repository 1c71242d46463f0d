/*
 * Shows RmPcNoticeBO notices in a single-section table with one view type. viewWithType inflates a
 * row, initViewHolder registers its subviews in the holder, and initViewForRowAtIndexPath binds
 * title, shortened content and unread marker. It also attaches a button handler that forwards the
 * notice's fields to OpenItemOnclick. setList swaps the data and triggers a redraw.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.List;

import personal.bo.message.RmPcNoticeBO;

public class MessageClassificationAdpter extends UITableViewAdapter{

	private LayoutInflater inflater;
	private List<RmPcNoticeBO> list;
	private OpenItemOnclick itemOnclick;
	public MessageClassificationAdpter(LayoutInflater inflater,List<RmPcNoticeBO> list){
		this.inflater = inflater;
		this.list = list;
	}
	
	/**
	 * Replaces the data and notifies the table so rows are rebound.
	 */
	public void setList(List<RmPcNoticeBO> list){
		this.list = list;
	    this.notifyDataSetChanged();
	}
	
	@Override
	public int rowsInSection(int section) {
		// A null list yields zero rows instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public int viewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(IndexPath indexPath) {
		return 0;
	}

	@Override
	public View viewWithType(int type) {
		View view;
		
        view=inflater.inflate(R.layout.renewal_messageclassification_adpter,null);
		return view;
	}

	@Override
	public void initViewHolder(int type, View view, ViewHolder vh) {
		vh.holderView(view);
		// Subviews are registered so initViewForRowAtIndexPath can fetch them from vh by id.
		vh.holderView(view.findViewById(R.id.information_title_tx));
		vh.holderView(view.findViewById(R.id.information_info_btn));
		vh.holderView(view.findViewById(R.id.information_what_tx));
		vh.holderView(view.findViewById(R.id.information_info_img));
	}

	@Override
	public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
			ViewHolder vh) {
		
		TextView information_title_tx = (TextView)vh.findViewById(R.id.information_title_tx);
		final TextView information_what_tx = (TextView)vh.findViewById(R.id.information_what_tx);
		Button information_info_btn = (Button)vh.findViewById(R.id.information_info_btn);
		Button information_info_img = (Button)vh.findViewById(R.id.information_info_img);
	    final RmPcNoticeBO pcNoticeBO = list.get(indexPath.row);
		String content = "";
		// Content of 150 characters or more is cut to its first 149 plus "...". For example, 200
		// characters become 152, while 149 characters are shown whole.
		if(pcNoticeBO.getContent().length()>=150){
			content = pcNoticeBO.getContent().substring(0, 149)+"...";
		}else{
			content = pcNoticeBO.getContent();
		}
		information_title_tx.setText(pcNoticeBO.getTitle());
		
		information_what_tx.setText(content);
		
		// An isRead of "1" hides the unread marker; any other value shows it.
		if(pcNoticeBO.getIsRead().equals("1")){
			
			information_info_img.setVisibility(View.GONE);
			
		}else{
			
			information_info_img.setVisibility(View.VISIBLE);
			
		}
		
		information_info_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The release date is formatted as "yyyy-MM-dd" only at click time, and the
				// numeric id is passed as a string.
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				itemOnclick.itemOnclick(pcNoticeBO.getTitle(), pcNoticeBO.getContent(), sdf.format(pcNoticeBO.getReleaseStartTime())+"",pcNoticeBO.getIsRead(),pcNoticeBO.getId()+"");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
	}

	@Override
	public void itemSelectedAtIndexPath(IndexPath indexPath) {
		
	}
	
	public void setItemOnclick(OpenItemOnclick itemOnclick){
		this.itemOnclick = itemOnclick;
	}
	public interface OpenItemOnclick{
		
		void itemOnclick(String title,String content,String times,String isRead,String id);
	}


}
