/*
 * Shows a list of records passed in the fragment arguments under "selectList", one row per map
 * with its policy code and applicant id. Tapping a row's receipt link opens
 * ElectronicRegCardFragment for that row's "visitBaseId". The adapter and the fragment share
 * selectList and inflater. setTableView looks the table up inside inView, so it relies on
 * oninitCenterView having inflated that view first.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.Tools;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Map;

public class ElectronicRegCardListFragment extends TPBaseListFragment{
	
	/**
	 * Kept so the adapter can inflate row layouts long after oninitCenterView returns.
	 */
	private LayoutInflater inflater;
	/**
	 * Stays null until initWidgetsData reads the arguments; rowsInSection turns null into zero
	 * rows.
	 */
	private List<Map> selectList;
	private View inView;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated without a parent, so the layout's root layout params are not applied here.
		inView =  inflater.inflate(R.layout.renewal_electronic_reg_card_list, null);
		return inView;
	}
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Stored in the inherited adapter field as well as returned, because initWidgetsData
		// notifies it through that field.
		adapter = new ElectronicRegCardListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView)inView.findViewById(R.id.electronic_reg_card_ListUiTabView);
	}

	@Override
	protected void initWidgets() {
		 
	}

	@Override
	protected void initWidgetsBackground() {
		 
	}

	@Override
	protected void initWidgetsEvent() {
		 
	}

	@Override
	protected void initWidgetsData() {
		// The cast is unchecked, so the argument must really be a List of Map; if the key is
		// absent the list stays null and the table shows no rows.
		selectList = (List<Map>) getArguments().getSerializable("selectList");
		// Redraws the rows so they reflect the list just read.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initTitle() {
		titleTv.setText("拜访登记");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}
	
	public class ElectronicRegCardListAdapter extends UITableViewAdapter{


		@Override
		public int rowsInSection(int section) {
			return selectList != null ? selectList.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			// Every row uses the one layout, so getItemViewType always answers 0.
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}

		@Override
		public View viewWithType(int type) {
			return inflater.inflate(R.layout.renewal_electronic_reg_card_list_item, null);
		}
		
		@Override
		public void initViewHolder(int type, View itemView, ViewHolder viewHolder) {
			// Registers the row root and its three child views so initViewForRowAtIndexPath can
			// fetch them by id.
			viewHolder.holderView(itemView);
			viewHolder.holderView(itemView.findViewById(R.id.policy_number));
			viewHolder.holderView(itemView.findViewById(R.id.policy_holder));
			viewHolder.holderView(itemView.findViewById(R.id.tv_electronic_reg_card));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath,
				int type, ViewHolder holder) {
			TextViewEllipsize policy_number = (TextViewEllipsize)holder.findViewById(R.id.policy_number);
			TextViewEllipsize policy_holder = (TextViewEllipsize)holder.findViewById(R.id.policy_holder);
			TextView tv_electronic_reg_card = (TextView)holder.findViewById(R.id.tv_electronic_reg_card);
			
			// The row index is used directly as the list position.
			Map map =  selectList.get(indexPath.row);
			// Declared final so the click listener below can capture it; the value stored in the
			// map must be a Long or the cast fails.
			final Long visitBaseId = (Long)map.get("visitBaseId");
			policy_number.setText(Tools.toString(map.get("policyCode")));
			policy_holder.setText(Tools.toString(map.get("applicant_id")));
			
			//电子回执单
			tv_electronic_reg_card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click work is wrapped in trace enter and exit calls.
					NBSEventTraceEngine.onClickEventEnter(v, this);
					ElectronicRegCardFragment electronicRegCardFragment = new ElectronicRegCardFragment();
					Bundle data = new Bundle();
					data.putLong("visitBaseId", visitBaseId);
					electronicRegCardFragment.setArguments(data);
					// Shows the new fragment in the inherited container's center slide area.
					container.setCenterSlideFragment(electronicRegCardFragment);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		/**
		 * Selecting a row does nothing; only the receipt link reacts.
		 */
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}
		
	}

}
