/*
 * Lists the change history of one policy in a table. When the fragment becomes visible to the
 * user, it reads policyCode from its arguments and sends a remote request tagged
 * getPolicyChangeHistorys. onResponsSuccess then stores the returned list and refreshes the
 * adapter. PolicyListAdapter sizes the table from that list, fills each row's text fields from one
 * record and, on a tap, opens ChangeHsitoryDialogFragment with that record's changeId. The list
 * field is shared by the response handler and the adapter, and it stays null until the first
 * response arrives.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyChangeHistoryBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeHistorysListFragment extends TPBaseListFragment {
	
	private ResultBO resultBo;
	private LayoutInflater inflater;
	private View fgview;
	private List<PolicyChangeHistoryBO> policyChangeHistoryList;
	private PageInfo pageInfo;
	private String policyCode;
	/**
	 * Action tag that pairs the request sent in iniData with its branch in onResponsSuccess;
	 * responses with any other tag are ignored there.
	 */
	private final static int getPolicyChangeHistorys = 0x323;
	/**
	 * Read once when the fragment object is constructed, so this instance does not pick up a later
	 * change of logged-in user.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept because the adapter inflates every row with this same inflater in viewWithType.
		this.inflater = inflater;
		fgview = this.inflater.inflate(
				R.layout.renewal_insurance_change_historys_list, null);
		return fgview;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new PolicyListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		// Looks inside fgview, so oninitCenterView must already have run.
		tableView = (UITableView) fgview
				.findViewById(R.id.insurance_change_historys_ListUiTabView);

	}

	@Override
	protected void initTitle() {
		titleBarLayout.setVisibility(View.GONE);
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
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The request runs each time the fragment becomes visible, so coming back to it fetches
		// the history again and replaces the list.
		if (isVisibleToUser){
			iniData();
		}
	}

	@Override
	protected void initWidgetsData() {
	}
	private void iniData(){
		// Needs an arguments bundle with policyCode set before the fragment is shown; without a
		// bundle getArguments() returns null and this call throws.
		policyCode = getArguments().getString("policyCode");
		Map<String, Object> requestChangeHisMap = new HashMap<String, Object>();
		requestChangeHisMap.put("policyCode", policyCode);
		// Sends the query map and the user name as the call's two parameters, and the outcome
		// comes back through onResponsSuccess under the getPolicyChangeHistorys tag.
		hessianRequest(this, getPolicyChangeHistorys, "保全历史详情", new Object[] {
				requestChangeHisMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getPolicyChangeHistorys:
			resultBo = (ResultBO) resData;
			// Unchecked cast of the result object; if it is null, the list becomes null and
			// rowsInSection falls back to 0 rows.
			policyChangeHistoryList = (List<PolicyChangeHistoryBO>) resultBo
					.getResultObj();
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
	private class PolicyListAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// Returns 0 until a response has filled the list, so the table starts out empty.
			return (policyChangeHistoryList != null) ? policyChangeHistoryList
					.size() : 0;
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
			// Every row uses the same item layout, whatever type is passed in.
			return inflater.inflate(
					R.layout.renewal_insurance_change_historys_item, null);

		}

		@Override
		public void initViewHolder(int type, View itemView, ViewHolder holder) {
			// Registers the row root and each text view so initViewForRowAtIndexPath can fetch
			// them by id from the holder; each id looked up there is registered here.
			holder.holderView(itemView);
			holder.holderView(itemView
					.findViewById(R.id.change_historys_proposeTime));
			holder.holderView(itemView
					.findViewById(R.id.change_historys_serviceId));
			holder.holderView(itemView
					.findViewById(R.id.change_historys_changeStatus));
			holder.holderView(itemView.findViewById(R.id.change_historys_changeId));
			holder.holderView(itemView.findViewById(R.id.change_historys_applyCode));
			holder.holderView(itemView.findViewById(R.id.change_historys_policyId));
			holder.holderView(itemView.findViewById(R.id.change_historys_policyCode));
			holder.holderView(itemView.findViewById(R.id.change_historys_noticeCode));
			holder.holderView(itemView.findViewById(R.id.change_historys_applyName));
			holder.holderView(itemView.findViewById(R.id.change_historys_bizChannel));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
			TextView change_historys_proposeTime = (TextView) holder.findViewById(R.id.change_historys_proposeTime);
			TextView change_historys_serviceId = (TextView) holder.findViewById(R.id.change_historys_serviceId);
			TextView change_historys_changeStatus = (TextView) holder.findViewById(R.id.change_historys_changeStatus);
			TextView change_historys_changeId = (TextView) holder.findViewById(R.id.change_historys_changeId);
			TextView change_historys_applyCode = (TextView) holder.findViewById(R.id.change_historys_applyCode);
			TextView change_historys_policyId = (TextView) holder.findViewById(R.id.change_historys_policyId);
			TextView change_historys_policyCode = (TextView) holder.findViewById(R.id.change_historys_policyCode);
			TextView change_historys_noticeCode = (TextView) holder.findViewById(R.id.change_historys_noticeCode);
			TextView change_historys_applyName = (TextView) holder.findViewById(R.id.change_historys_applyName);
			TextView change_historys_bizChannel = (TextView) holder.findViewById(R.id.change_historys_bizChannel);
			// Matches the row-count rule: with no list, or an empty one, no record is read.
			if (policyChangeHistoryList != null
					&& policyChangeHistoryList.size() > 0) {
				PolicyChangeHistoryBO policyChangeHistory = policyChangeHistoryList
						.get(indexPath.row);
				change_historys_serviceId.setText(Tools.toString(policyChangeHistory
						.getServiceId()));
				change_historys_changeStatus
						.setText(Tools.toString(policyChangeHistory.getChangeStatus()));
				// A null propose time clears the date field.
				if (policyChangeHistory.getProposeTime() != null) {
					change_historys_proposeTime.setText(DateUtils
							.getFormatDate("yyyy-MM-dd",
									policyChangeHistory.getProposeTime()));
				} else {
					change_historys_proposeTime.setText("");
				}
				// Each remaining field goes through Tools.toString before display, just as
				// serviceId and changeStatus do above.
				change_historys_changeId.setText(Tools.toString(policyChangeHistory.getChangeId()));
				change_historys_applyCode.setText(Tools.toString(policyChangeHistory.getApplyCode()));
				change_historys_policyId.setText(Tools.toString(policyChangeHistory.getPolicyId()));
				change_historys_policyCode.setText(Tools.toString(policyChangeHistory.getPolicyCode()));
				change_historys_noticeCode.setText(Tools.toString(policyChangeHistory.getNoticeCode()));
				change_historys_applyName.setText(Tools.toString(policyChangeHistory.getApplyName()));
				change_historys_bizChannel.setText(Tools.toString(policyChangeHistory.getBizChannel()));
				
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// The list is not null-checked here because rows exist only after a response has
			// filled it; rowsInSection reports 0 before that.
			PolicyChangeHistoryBO PolicyChangeHistorys = policyChangeHistoryList
					.get(indexPath.row);
		ChangeHsitoryDialogFragment changeHisDialog =  new ChangeHsitoryDialogFragment();
		Bundle bundle = new Bundle();
		// The dialog gets only the change id, as a String under the key changeId, not the whole
		// record.
		bundle.putString("changeId", Tools.toString(PolicyChangeHistorys.getChangeId()));
		changeHisDialog.setArguments(bundle);
		// Shown through this fragment's fragment manager with an empty tag.
		changeHisDialog.show(getFragmentManager(), "");
		}
	}
}
