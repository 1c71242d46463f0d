/*
 * Binds a list of maps to rows that show either a bank-name line with a radio image or a pair of
 * yes/no buttons, chosen per row by the map's "show" value. Rows are recycled through a view
 * holder kept in the view tag. Every tap goes to the RenewalTwo callback as the row position plus
 * an action string, so the callback owner changes the maps and must refresh the list itself.
 */
package com.evletix.renewal.fragment.policy.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Map;

public class RenewalTwoNameAdpter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Backing data. Each map must hold non-null "show" and "chose" entries, because getView calls
	 * equals on them.
	 */
	private List<Map> lists;
	private Context context;
	/**
	 * Receiver of all row taps. It must be set before any tap, since the click handlers call it
	 * without a null check.
	 */
	private RenewalTwo renewalTwo;

	/**
	 * Swaps the backing list without notifying the list view, so the caller needs
	 * notifyDataSetChanged for the new rows to appear.
	 */
	public void setLists(List<Map> lists) {
		this.lists = lists;
	}

	public void setRenewalTwo(RenewalTwo renewalTwo) {
		this.renewalTwo = renewalTwo;
	}

	public RenewalTwoNameAdpter(Context context, LayoutInflater inflater,
			List<Map> lists) {
		super();
		this.inflater = inflater;
		this.lists = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder;
		// Only a fresh row inflates the layout and looks up its children; a recycled row reuses
		// the holder saved in its tag.
		if(convertView == null){
			mViewHolder = new viewHolder();
			convertView = inflater.inflate(R.layout.renewaltwo_adpter, null);
			mViewHolder.linear_policy_choose= (LinearLayout) convertView.findViewById(R.id.linear_policy_choose);
			mViewHolder.rbtn_policy_choose = (ImageView) convertView.findViewById(R.id.rbtn_policy_choose);
			mViewHolder.tx_policy_message = (TextViewEllipsize) convertView.findViewById(R.id.tx_policy_message);
			mViewHolder.linear_policy_isure = (LinearLayout) convertView.findViewById(R.id.linear_policy_isure);
			mViewHolder.btn_policy_exit = (Button) convertView.findViewById(R.id.btn_policy_exit);
			mViewHolder.btn_policy_sure = (Button) convertView.findViewById(R.id.btn_policy_sure);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (viewHolder) convertView.getTag();
		}
		// Any "show" value other than "Y" gives the choose row with the bank name, and "Y" hides
		// it and shows the confirm buttons instead. A missing BANKNAME is shown as the text null.
		if(!lists.get(position).get("show").equals("Y")){
			mViewHolder.linear_policy_choose.setVisibility(View.VISIBLE);
			mViewHolder.linear_policy_isure.setVisibility(View.GONE);
			mViewHolder.tx_policy_message.setText(""+lists.get(position).get("BANKNAME"));
		}else{
			mViewHolder.linear_policy_choose.setVisibility(View.GONE);
			mViewHolder.linear_policy_isure.setVisibility(View.VISIBLE);
		}
		// Only "N" draws the empty radio image; any other value draws it as chosen.
		if(lists.get(position).get("chose").equals("N")){
			mViewHolder.rbtn_policy_choose.setBackground(context.getResources().getDrawable(R.drawable.radio_unchoosed));
		}else{
			mViewHolder.rbtn_policy_choose.setBackground(context.getResources().getDrawable(R.drawable.radio_choosed));
		}
		// Handlers are set again on every bind so a recycled row reports its current position. The
		// radio image and the message text both send "chose", and the two buttons send "no" and
		// "yes".
		mViewHolder.rbtn_policy_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				renewalTwo.renewalTwo(position,"chose");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mViewHolder.btn_policy_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				renewalTwo.renewalTwo(position,"no");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mViewHolder.btn_policy_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				renewalTwo.renewalTwo(position,"yes");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mViewHolder.tx_policy_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				renewalTwo.renewalTwo(position,"chose");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}
	public class viewHolder{
		LinearLayout linear_policy_choose;
		ImageView rbtn_policy_choose;
		TextViewEllipsize tx_policy_message;
		LinearLayout linear_policy_isure;
		Button btn_policy_exit;
		Button btn_policy_sure;
	}
	public interface RenewalTwo{
		void renewalTwo(int index,String action);
	}
}
