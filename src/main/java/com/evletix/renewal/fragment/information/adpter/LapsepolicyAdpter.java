/*
 * Renders a list of Lapsepolicy entries as rows in one of three layouts, chosen by each entry's
 * getPostion value. Value "1" is a header row with a created time and a new-item marker. Value "2"
 * is a policy row built from the entry's first AgentBO, plus an expandable detail block filled
 * from its first InterviewRCBo. Any other value is a message row with a read-state icon. getView
 * reuses inflated rows through a ViewHolder kept in the view tag and rebinds click handlers on
 * every call. Those handlers forward to three callback interfaces, which must be set through their
 * setters before a row can be clicked.
 */
package com.evletix.renewal.fragment.information.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bo.InterviewRCBo;

import com.evletix.renewal.fragment.information.entry.Lapsepolicy;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.List;

import personal.bo.message.AgentBO;

public class LapsepolicyAdpter extends BaseAdapter{


	/**
	 * Backing data, held by reference; count, items and every bind read it directly, so changes by
	 * the owner appear on the next getView.
	 */
	private List<Lapsepolicy> list;
	private LayoutInflater inflater;
	/**
	 * Receives read-icon and delete clicks; getView dereferences it without a check.
	 */
	private OpenClickListener openListener;
	/**
	 * Receives clicks on the policy code text.
	 */
	private OnViewClickListener onViewClickListener;
	/**
	 * Receives expand/collapse clicks from both the more button and the more area.
	 */
	private OnViewIsShow onViewIsShow;
	
	public LapsepolicyAdpter(List<Lapsepolicy> list,LayoutInflater inflater){
		this.list = list;
		this.inflater = inflater;
	}
	
	public void setOnViewClickListener(OnViewClickListener onViewClickListener){
		this.onViewClickListener = onViewClickListener;
	}
	
	public void setOpenClickListener(OpenClickListener openListener){
		this.openListener = openListener;
	}
	
	public void setOnViewIsShow(OnViewIsShow onViewIsShow){
		this.onViewIsShow = onViewIsShow;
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
		// Rows have no ids of their own, so the position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder = null;
	   // A recycled row already holds its inflated children in the tag, so the layout is inflated
	   // and each findViewById runs only when no view is passed in.
	   if(convertView==null)
		{
			// Inflated with a null parent; the list attaches the returned view itself.
			convertView = inflater.inflate(R.layout.renewal_message_lapsepolicy_adpter,null);
			holder = new ViewHolder();
			holder.system_lapsepolicy_new_img = (ImageView)convertView.findViewById(R.id.system_lapsepolicy_new_img);
			holder.systemessage_lapsepolicy_img = (ImageView)convertView.findViewById(R.id.systemessage_lapsepolicy_img);
			holder.systemessage_clean_lapsepolicy_img = (ImageView)convertView.findViewById(R.id.systemessage_clean_lapsepolicy_img);
			holder.systemessage_lapsepolicy_name_tx = (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_name_tx);
			holder.systemessage_lapsepolicy_baodan_tx = (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_baodan_tx);
			holder.systemessage_lapsepolicy_time_tx =(TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_time_tx);
			holder.systemessage_lapsepolicy_paid_tx = (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_paid_tx);
			holder.systemessage_lapsepolicy_payment_tx = (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_payment_tx);
			holder.systemessage_lapsepolicy_premium_tx = (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_premium_tx);
			holder.systemessage_lapsepolicy_method_tx = (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_method_tx);
			holder.systemessage_lapsepolicy_failure_tx= (TextViewEllipsize)convertView.findViewById(R.id.systemessage_lapsepolicy_failure_tx);
			holder.systemessage_lapsepolicy_more_btn = (Button)convertView.findViewById(R.id.systemessage_lapsepolicy_more_btn);
			holder.systemessage_lapsepolicy_more_relat =(RelativeLayout) convertView.findViewById(R.id.systemessage_lapsepolicy_more_relat);
			holder.systemessage_lapsepolicy_relat =(RelativeLayout) convertView.findViewById(R.id.systemessage_lapsepolicy_relat);
			holder.system_lapsepolicy_linear = (LinearLayout)convertView.findViewById(R.id.system_lapsepolicy_linear);
			holder.systemessage_lapsepolicy_center_lin =(LinearLayout) convertView.findViewById(R.id.systemessage_lapsepolicy_center_lin);
			holder.systemessage_lapsepolicy_linear = (LinearLayout)convertView.findViewById(R.id.systemessage_lapsepolicy_linear);
		    holder.systemessage_lapsepolicy_line = convertView.findViewById(R.id.systemessage_lapsepolicy_line);
			holder.systemessage_lapsepolicy_tx =(TextViewEllipsize) convertView.findViewById(R.id.systemessage_lapsepolicy_tx);
			holder.time_brthday_tx =(TextViewEllipsize) convertView.findViewById(R.id.time_brthday_tx);
			// Stores the holder so the else branch can recover it for a recycled view.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
	   
	    
	   // Each branch sets the visibility of all four containers, because a recycled view may still
	   // show the containers of the row type it last displayed.
	   if(list.get(position).getPostion().equals("1")){
		   holder.system_lapsepolicy_linear.setVisibility(View.VISIBLE);
		   holder.systemessage_lapsepolicy_center_lin.setVisibility(View.GONE);
		   holder.systemessage_lapsepolicy_relat.setVisibility(View.GONE);
		   holder.systemessage_lapsepolicy_line.setVisibility(View.GONE);
		   // An isRead of "1" hides the new-item marker; any other value shows it.
		   if(list.get(position).getIsRead().equals("1")){
				
				holder.system_lapsepolicy_new_img.setVisibility(View.GONE);
				
			}else{
				
				holder.system_lapsepolicy_new_img.setVisibility(View.VISIBLE);
				
			}
		   // Pattern "yyyy-MM-dd HH:mm" gives a minute-precision timestamp; an empty createtime
		   // leaves the text blank and skips format.
		   SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");  
		     holder.time_brthday_tx.setText(EmptyUtil.isEmpty(list.get(position).getCreatetime())?"":sdf.format(list.get(position).getCreatetime()));
	   }else if(list.get(position).getPostion().equals("2")){
		   holder.system_lapsepolicy_linear.setVisibility(View.GONE);
		   holder.systemessage_lapsepolicy_center_lin.setVisibility(View.VISIBLE);
		   holder.systemessage_lapsepolicy_relat.setVisibility(View.GONE);
		   holder.systemessage_lapsepolicy_line.setVisibility(View.GONE);
		  
		   // Only an isFrist value of "0" shows the label text, so it appears above just the first
		   // policy row of a group.
		   if(list.get(position).getIsFrist().equals("0")){
			   holder.systemessage_lapsepolicy_tx.setVisibility(View.VISIBLE);
		   }else{
			   holder.systemessage_lapsepolicy_tx.setVisibility(View.GONE);
		   }
		   // A row of type "2" relies on at least one AgentBO; only index 0 is shown.
		   holder.systemessage_lapsepolicy_baodan_tx.setText(list.get(position).getAgentBOs().get(0).getPolicyCode());
		   holder.systemessage_lapsepolicy_time_tx.setText(list.get(position).getAgentBOs().get(0).getInvalidDay());
		   
		   // Expanded state is inferred from the data. A non-empty InterviewRCBos list shows the
		   // detail block with the up arrow, while an empty one hides it and shows the down arrow.
		   // Only the first InterviewRCBo is displayed.
		   if(!EmptyUtil.isEmpty(list.get(position).getInterviewRCBos())){
			   holder.systemessage_lapsepolicy_more_btn.setBackgroundResource(R.drawable.lapsepolicy_up);
			   holder.systemessage_lapsepolicy_linear.setVisibility(View.VISIBLE);
			   holder.systemessage_lapsepolicy_name_tx.setText(list.get(position).getInterviewRCBos().get(0).getApplicant_name());
			   holder.systemessage_lapsepolicy_paid_tx.setText("应缴日期:"+list.get(position).getInterviewRCBos().get(0).getDue_month());
			   holder.systemessage_lapsepolicy_payment_tx.setText("缴次:"+list.get(position).getInterviewRCBos().get(0).getPolicy_period());
			   // An empty premium gives the label followed by nothing, rather than appending an
			   // empty or null value.
			   holder.systemessage_lapsepolicy_premium_tx.setText("应缴保费:"+(EmptyUtil.isEmpty(list.get(position).getInterviewRCBos().get(0).getPeriod_prem())?"":list.get(position).getInterviewRCBos().get(0).getPeriod_prem()));
			   holder.systemessage_lapsepolicy_method_tx.setText("渠道:"+list.get(position).getInterviewRCBos().get(0).getSell_channel());
			   holder.systemessage_lapsepolicy_failure_tx.setText("最近一次转账失败原因:"+list.get(position).getInterviewRCBos().get(0).getUnsuccess_name());
		   }else{
			   holder.systemessage_lapsepolicy_linear.setVisibility(View.GONE);
			   holder.systemessage_lapsepolicy_more_btn.setBackgroundResource(R.drawable.lapsepolicy_down);
		   }
	   }else{
		   holder.system_lapsepolicy_linear.setVisibility(View.GONE);
		   holder.systemessage_lapsepolicy_center_lin.setVisibility(View.GONE);
		   holder.systemessage_lapsepolicy_relat.setVisibility(View.VISIBLE);
		   holder.systemessage_lapsepolicy_line.setVisibility(View.VISIBLE);
		   // An isRead of "1" selects the systemessage_noread drawable; every other value selects
		   // systemessage_readed.
		   if(list.get(position).getIsRead().equals("1")){
				
				holder.systemessage_lapsepolicy_img.setBackgroundResource(R.drawable.systemessage_noread);
				
			}else{
				
				holder.systemessage_lapsepolicy_img.setBackgroundResource(R.drawable.systemessage_readed);
				
			}
	   }
	   
	   
	   // Handlers are reattached on every bind so each closure captures the current position,
	   // replacing the ones left on a recycled view by its previous row.
	   holder.systemessage_lapsepolicy_img.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Passes the current read state and the entry id parsed to long; a non-numeric id
			// makes parseLong throw inside the click.
			openListener.check(position, list.get(position).getIsRead(), Long.parseLong(list.get(position).getId()));
			NBSEventTraceEngine.onClickEventExit();
		}
	});

	   holder.systemessage_clean_lapsepolicy_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Uses the same callback as the read icon, but sends the literal "detele" in place
				// of the read state so the receiver can tell the two clicks apart.
				openListener.check(position, "detele", Long.parseLong(list.get(position).getId()));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	   
	   holder.systemessage_lapsepolicy_baodan_tx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Sends the first AgentBO's code, applicant id, renewal type and liability state,
				// with an empty string in the type slot.
				onViewClickListener.checkTextView(list.get(position).getAgentBOs().get(0).getPolicyCode(), list.get(position).getAgentBOs().get(0).getApplicantId(), "", list.get(position).getAgentBOs().get(0).getRenewalType(),list.get(position).getAgentBOs().get(0).getLiabilityState());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	   
	   holder.systemessage_lapsepolicy_more_btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// The size check means a row without an AgentBO ignores the click instead of reaching
			// index 0.
			if(list.get(position).getAgentBOs().size()>0){
			   onViewIsShow.isShow(position, list.get(position).getAgentBOs().get(0).getPolicyCode());
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	});
	   
	   // Duplicates the more button's handler so the surrounding area toggles the same way.
	   holder.systemessage_lapsepolicy_more_relat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(list.get(position).getAgentBOs().size()>0){
				   onViewIsShow.isShow(position, list.get(position).getAgentBOs().get(0).getPolicyCode());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches child views per inflated row; fields are filled once at inflation and read on every
	 * later bind.
	 */
	private class ViewHolder{
		
		private TextViewEllipsize time_brthday_tx;
		private ImageView system_lapsepolicy_new_img;
		private ImageView systemessage_lapsepolicy_img;
		private ImageView systemessage_clean_lapsepolicy_img;
		private TextViewEllipsize systemessage_lapsepolicy_name_tx;
		private TextViewEllipsize systemessage_lapsepolicy_baodan_tx;
		private TextViewEllipsize systemessage_lapsepolicy_time_tx;
		private TextViewEllipsize systemessage_lapsepolicy_paid_tx;
		private TextViewEllipsize systemessage_lapsepolicy_payment_tx;
		private TextViewEllipsize systemessage_lapsepolicy_premium_tx;
		private TextViewEllipsize systemessage_lapsepolicy_method_tx;
		private TextViewEllipsize systemessage_lapsepolicy_failure_tx;
		private Button systemessage_lapsepolicy_more_btn;
		private RelativeLayout systemessage_lapsepolicy_more_relat;
		private RelativeLayout systemessage_lapsepolicy_relat;
		private LinearLayout system_lapsepolicy_linear; 
		private TextViewEllipsize systemessage_lapsepolicy_tx; 
		private LinearLayout systemessage_lapsepolicy_center_lin; 
		private LinearLayout systemessage_lapsepolicy_linear;
		private View systemessage_lapsepolicy_line;
		
	}
	
    /**
     * Callback for read-icon and delete clicks: row position, read state or "detele", and the
     * entry id.
     */
    public interface OpenClickListener{
    	
    	void check(int pos,String id,long pid);
    }
    
    /**
     * Callback with the first AgentBO's policy fields for the clicked code text.
     */
    public interface OnViewClickListener{
    	
    	void checkTextView(String policyCode,String applicantId,String type,String renwalType,String liabilityState);
    }
    
    /**
     * Callback asking the owner to expand or collapse the row at p for the given policy code.
     */
    public interface OnViewIsShow{
    	
    	void isShow(int p,String policyCode);
    }
}
