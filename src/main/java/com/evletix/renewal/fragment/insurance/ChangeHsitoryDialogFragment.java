/*
 * Shows the preservation records for one policy change in a dialog table. initWidgetsData reads
 * "changeId" from the fragment arguments and sends a remote request tagged getPolicyPreservations,
 * together with the logged-in user name. onResponsSuccess receives that tag, stores the returned
 * list and installs a new ItemListAdapter. The adapter reads policyPreservationList and the
 * inflater saved by oninitCenterView, so both must be set before rows are drawn. Until the
 * response arrives the table has no adapter.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyPreservationBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.Tools;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保全信息DialogFragment
 */

public class ChangeHsitoryDialogFragment extends BaseDialogFragment {
	
	// 保全信息
	private static final int getPolicyPreservations = 805;
	
	/**
	 * Read once when the fragment object is created, so the request carries the user logged in at
	 * that moment, not at request time.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName(); // 登录用户名
	
	/**
	 * Bound by ViewUtils.inject in oninitCenterView and null before that call.
	 */
	@ViewInject(R.id.change_history_dialog_ListUiTabView)
	private UITableView tableView; // 表格
	/**
	 * Kept from oninitCenterView so the adapter can inflate row layouts later.
	 */
	private LayoutInflater inflater;
	/**
	 * Null until the response arrives; rowsInSection treats null as zero rows.
	 */
	private List<PolicyPreservationBO> policyPreservationList;
	private ResultBO resultBo;
	/**
	 * Scratch slot shared by all rows, overwritten with the record of whichever row was bound
	 * last.
	 */
	private PolicyPreservationBO policyPreservation;
	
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
		final Bundle bundle = this.getArguments();
		// The request body is a map with the single key "changeId"; a missing argument puts null
		// under that key, and no arguments at all throws a NullPointerException.
		Map<String, Object> requestIncomeMap = new HashMap<String, Object>();
		requestIncomeMap.put("changeId", bundle.getString("changeId"));
		// The tag 805 is what onResponsSuccess switches on; the Object array is the call's
		// argument list, the map first and then the user name.
		hessianRequest(this, getPolicyPreservations, "保全详细信息", new Object[] { requestIncomeMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	protected void initTitle() {
		titleTv.setText("保全详细信息");
		dialogClose.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_insurance_change_history_dialog_list, null);
		// Must run after inflation so the @ViewInject table field points into this layout.
		ViewUtils.inject(this, fgView);
		return fgView;
	}
	
	/**
	 * tableView setAdapter
	 * 
	 */
	private class ItemListAdapter extends UITableViewAdapter {
		
		/**
		 * These six TextViews are shared by every row. viewWithType injects them from each newly
		 * inflated row, initViewHolder registers them with that row's ViewHolder, and
		 * initViewForRowAtIndexPath re-fetches them from the ViewHolder, because otherwise they
		 * would point at the last row inflated.
		 */
		@ViewInject(R.id.change_history_dialog_handlerId)
		private TextView change_history_dialog_handlerId;
		@ViewInject(R.id.change_history_dialog_changeRecord)
		private TextView change_history_dialog_changeRecord;
		@ViewInject(R.id.change_history_dialog_proposeTime)
		private TextView change_history_dialog_proposeTime;
		@ViewInject(R.id.change_history_dialog_ratificationTime)
		private TextView change_history_dialog_ratificationTime;
		@ViewInject(R.id.change_history_dialog_cancelTime)
		private TextView change_history_dialog_cancelTime;
		@ViewInject(R.id.change_history_dialog_finishTime)
		private TextView change_history_dialog_finishTime;
		
		@Override
		public int rowsInSection(int section) {
			return policyPreservationList != null ? policyPreservationList.size() : 0;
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
			final View view = inflater.inflate(R.layout.renewal_insurance_change_history_dialog_list_item, null);
			// Binds this adapter's injected fields to the new row, which initViewHolder then
			// registers.
			ViewUtils.inject(this, view);
			return view;
		}
		
		@Override
		public void initViewHolder(int type, View view, ViewHolder vh) {
			
			// The row root is registered first, then each TextView, so findViewById on the holder
			// can later return them by id.
			vh.holderView(view);
			
			vh.holderView(change_history_dialog_handlerId);
			vh.holderView(change_history_dialog_proposeTime);
			vh.holderView(change_history_dialog_ratificationTime);
			vh.holderView(change_history_dialog_cancelTime);
			vh.holderView(change_history_dialog_finishTime);
			
			vh.holderView(change_history_dialog_changeRecord);
		}
		
		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder vh) {
			// 各行的控件从本行的 ViewHolder 取
			change_history_dialog_handlerId = (TextView) vh.findViewById(R.id.change_history_dialog_handlerId);
			change_history_dialog_changeRecord = (TextView) vh.findViewById(R.id.change_history_dialog_changeRecord);
			change_history_dialog_proposeTime = (TextView) vh.findViewById(R.id.change_history_dialog_proposeTime);
			change_history_dialog_ratificationTime = (TextView) vh.findViewById(R.id.change_history_dialog_ratificationTime);
			change_history_dialog_cancelTime = (TextView) vh.findViewById(R.id.change_history_dialog_cancelTime);
			change_history_dialog_finishTime = (TextView) vh.findViewById(R.id.change_history_dialog_finishTime);
			if (policyPreservationList != null && policyPreservationList.size() > 0) {
				// indexPath.row indexes the list directly; rowsInSection reports the list size, so
				// rows run from 0 to size - 1.
				policyPreservation = policyPreservationList.get(indexPath.row);
				// 经办人为"0"时不显示
				if (Tools.toString(policyPreservation.getHandlerId()).equals("0")) {
					change_history_dialog_handlerId.setText("");
				} else {
					change_history_dialog_handlerId.setText(Tools.toString(policyPreservation.getHandlerId()));
				}
				change_history_dialog_changeRecord.setText(Tools.toString(policyPreservation.getChangeRecord()));
				// Each of the four dates is formatted with the pattern yyyy-MM-dd: four-digit
				// year, two-digit month, two-digit day.
				change_history_dialog_proposeTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", policyPreservation.getProposeTime())));
				change_history_dialog_ratificationTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", policyPreservation.getRatificationTime())));
				change_history_dialog_cancelTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", policyPreservation.getCancelTime())));
				change_history_dialog_finishTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", policyPreservation.getFinishTime())));
			}
		}
		
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			PolicyPreservationBO bo = policyPreservationList.get(indexPath.row);
		}
	}
	
	// 解析报文
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
			case getPolicyPreservations:
				// resData is cast without a type check, so any other type throws
				// ClassCastException here.
				resultBo = (ResultBO) resData;
				resultBo.getError();
				
				// Unchecked cast: every element is taken to be a PolicyPreservationBO.
				policyPreservationList = (List<PolicyPreservationBO>) resultBo.getResultObj();
				// A fresh adapter makes the table read rowsInSection again from the newly stored
				// list.
				tableView.setAdapter(new ItemListAdapter());
				break;
			
			default:
				break;
		}
	}
}
