/*
 * Dialog that lists policy beneficiaries passed in the arguments under "policyList", each row
 * showing a certificate and a name. initWidgetsData loads the list, and the inner adapter reads it
 * through the shared benelist field. setTableView looks the table up in fgView, which
 * oninitCenterView inflates.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyBeneficiaryInfoBO;

import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 保单详细界面的受益人信息
 */
public class PolicyBeneDialogFragment extends BaseListDialoglFragment{
	
	/**
	 * Kept so the adapter can inflate row layouts later.
	 */
	private LayoutInflater inflater;
	/**
	 * Null until initWidgetsData runs; row counting treats null as empty.
	 */
	private List<PolicyBeneficiaryInfoBO> benelist;
	private BeneListAdapter beneListAdapter;
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		 beneListAdapter = new BeneListAdapter();
		return beneListAdapter;
	}

	@Override
	protected void setTableView() {
		// fgView must already be inflated by oninitCenterView for this lookup to find the table.
		tableView =(UITableView) fgView.findViewById(R.id.beneListUiTabView);
		
	}

	@Override
	protected void initStyle() {
		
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
		// The stored value must be a List of PolicyBeneficiaryInfoBO for this cast to hold; a
		// missing key leaves the list null and no rows appear.
		benelist = (ArrayList<PolicyBeneficiaryInfoBO>)getArguments().getSerializable("policyList");
	}
	
	@Override
	protected void initTitle() {
		titleTv.setText("受益人信息");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_policy_detail_bene_list, null);
		return fgView;
	}
	
private class BeneListAdapter extends UITableViewAdapter{
		
		/**
		 * Shared between binding and selection, so it holds whichever item was bound or selected
		 * last.
		 */
		private PolicyBeneficiaryInfoBO policyBeneficiaryInfoBO;
		@Override
		public int rowsInSection(int section) {
			return benelist != null ?
					benelist.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			// Any real row, with an index of 0 or more, gets type 1; only an index of -1 would
			// give 0.
			return indexPath.row == -1 ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {
			return inflater.inflate(R.layout.renewal_policy_detail_bene_listitem, null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder viewHolder) {
			// Registers the row root and both text views so initViewForRowAtIndexPath can fetch
			// them by id.
			viewHolder.holderView(view);
			viewHolder.holderView((TextView)view.findViewById(R.id.tv_beneCert));
			viewHolder.holderView((TextView)view.findViewById(R.id.tv_beneName));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,ViewHolder holder) {
			TextView beneCert = (TextView)holder.findViewById(R.id.tv_beneCert);
			TextView beneName = (TextView)holder.findViewById(R.id.tv_beneName);
			// Skips binding when the list is null or empty, leaving the views as inflated.
			if(benelist!=null && benelist.size()>0){
			policyBeneficiaryInfoBO = benelist.get(indexPath.row);
			beneCert.setText(policyBeneficiaryInfoBO.getBeneCert());
			beneName.setText(policyBeneficiaryInfoBO.getBeneName());
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Only records the selected beneficiary; nothing else happens on a tap.
			policyBeneficiaryInfoBO = benelist.get(indexPath.row);
		}
		
	}
	

}
