/*
 * Shows a dialog listing fee history records, one table row per PolicyFeeHistoryBO. The list
 * arrives as a serializable argument under the key "policyFeeHistoryList". initWidgetsData reads
 * it and attaches ItemListAdapter to the injected UITableView, so oninitCenterView must already
 * have run: it fills tableView and stores the inflater the adapter uses. For each row the adapter
 * inflates the item layout, takes that row's text views from its ViewHolder and writes the
 * record's fields as text, with the three time fields formatted as yyyy-MM-dd.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyFeeHistoryBO;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.Tools;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class FeeHistroyListDialogFragment extends BaseDialogFragment {
	/**
	 * Kept from oninitCenterView so that the adapter's viewWithType can inflate row layouts with
	 * it.
	 */
	private LayoutInflater inflater;

	/**
	 * Holds the record bound most recently; initViewForRowAtIndexPath overwrites it on every bind,
	 * so it does not track any selection.
	 */
	private PolicyFeeHistoryBO policyFeeHistory;

	@ViewInject(R.id.fee_history_list_dialog_ListUiTabView)
	private UITableView tableView;

	/**
	 * Null until initWidgetsData reads the arguments; rowsInSection reports zero rows while it is
	 * null.
	 */
	private List<PolicyFeeHistoryBO> policyFeeHistoryList;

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
		// The unchecked cast relies on the caller having stored a List of PolicyFeeHistoryBO under
		// this key, and getArguments() must be non-null, so arguments have to be set before the
		// dialog is shown.
		policyFeeHistoryList = (List<PolicyFeeHistoryBO>) getArguments().getSerializable("policyFeeHistoryList");
		// The adapter keeps no copy of the list; each callback reads policyFeeHistoryList again.
		tableView.setAdapter(new ItemListAdapter());
	}

	@Override
	protected void initTitle() {
		this.titleTv.setText("转账记录信息");
		// titleTv and dialogClose come from the base dialog; the close control is made visible
		// here.
		this.dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// The layout is inflated with a null parent, so it is not attached to any container here;
		// injection must follow the inflate so that the @ViewInject fields resolve against this
		// view.
		this.fgView = this.inflater.inflate(R.layout.renewal_insurance_fee_history_list_dialog_list, null);
		ViewUtils.inject(this, this.fgView);
		return this.fgView;
	}

	/**
	 * The row fields below are injected into the adapter itself; each bind takes them again from
	 * the row's ViewHolder.
	 */
	private class ItemListAdapter extends UITableViewAdapter {

		@ViewInject(R.id.fee_history_dialog_finishTime)
		private TextView fee_history_dialog_finishTime;
		
		@ViewInject(R.id.fee_history_dialog_feeType)
		private TextView fee_history_dialog_feeType;
		
		@ViewInject(R.id.fee_history_dialog_feeStatus)
		private TextView fee_history_dialog_feeStatus;
		
		@ViewInject(R.id.fee_history_dialog_feeAmount)
		private TextView fee_history_dialog_feeAmount;
		
		@ViewInject(R.id.fee_history_dialog_feeId)
		private TextView fee_history_dialog_feeId;
		
		@ViewInject(R.id.fee_history_dialog_payMode)
		private TextView fee_history_dialog_payMode;
		
		@ViewInject(R.id.fee_history_dialog_bankCode)
		private TextView fee_history_dialog_bankCode;
		
		@ViewInject(R.id.fee_history_dialog_chequeCode)
		private TextView fee_history_dialog_chequeCode;
		
		@ViewInject(R.id.fee_history_dialog_formalReceipt)
		private TextView fee_history_dialog_formalReceipt;
		
		@ViewInject(R.id.fee_history_dialog_policyCode)
		private TextView fee_history_dialog_policyCode;
		
		@ViewInject(R.id.fee_history_dialog_receivStatus)
		private TextView fee_history_dialog_receivStatus;
		
		@ViewInject(R.id.fee_history_dialog_insertTime)
		private TextView fee_history_dialog_insertTime;
		
		@ViewInject(R.id.fee_history_dialog_recordTime)
		private TextView fee_history_dialog_recordTime;

		@Override
		public int rowsInSection(int section) {
			// The section number is ignored: a list of 3 records gives rows 0 to 2 in any section,
			// and a null list gives 0 rows.
			return policyFeeHistoryList != null ? policyFeeHistoryList.size() : 0;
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
			// Each call inflates a new item view and injects it into the adapter's own fields, so
			// afterwards those fields point at this newest row's text views.
			View view = inflater.inflate(R.layout.renewal_insurance_fee_history_list_dialog_list_item, null);
			ViewUtils.inject(this, view);
			return view;
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder vh) {
			// Registers the row view and the thirteen text views that the adapter fields hold at
			// this moment, which are the ones from the latest viewWithType injection.
			vh.holderView(view);
			vh.holderView(fee_history_dialog_finishTime);
			vh.holderView(fee_history_dialog_feeType);
			vh.holderView(fee_history_dialog_feeStatus);
			vh.holderView(fee_history_dialog_feeAmount);
			vh.holderView(fee_history_dialog_feeId);
			vh.holderView(fee_history_dialog_recordTime);
			vh.holderView(fee_history_dialog_payMode);
			vh.holderView(fee_history_dialog_bankCode);
			vh.holderView(fee_history_dialog_chequeCode);
			vh.holderView(fee_history_dialog_formalReceipt);
			vh.holderView(fee_history_dialog_policyCode);
			vh.holderView(fee_history_dialog_receivStatus);
			vh.holderView(fee_history_dialog_insertTime);
		}
		
		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder vh) {
			// 各行的控件从本行的 ViewHolder 取
			fee_history_dialog_finishTime = (TextView) vh.findViewById(R.id.fee_history_dialog_finishTime);
			// The shared fields may point at another row's views after later inflations, so every
			// one is reassigned before any text is written.
			fee_history_dialog_feeType = (TextView) vh.findViewById(R.id.fee_history_dialog_feeType);
			fee_history_dialog_feeStatus = (TextView) vh.findViewById(R.id.fee_history_dialog_feeStatus);
			fee_history_dialog_feeAmount = (TextView) vh.findViewById(R.id.fee_history_dialog_feeAmount);
			fee_history_dialog_feeId = (TextView) vh.findViewById(R.id.fee_history_dialog_feeId);
			fee_history_dialog_payMode = (TextView) vh.findViewById(R.id.fee_history_dialog_payMode);
			fee_history_dialog_bankCode = (TextView) vh.findViewById(R.id.fee_history_dialog_bankCode);
			fee_history_dialog_chequeCode = (TextView) vh.findViewById(R.id.fee_history_dialog_chequeCode);
			fee_history_dialog_formalReceipt = (TextView) vh.findViewById(R.id.fee_history_dialog_formalReceipt);
			fee_history_dialog_policyCode = (TextView) vh.findViewById(R.id.fee_history_dialog_policyCode);
			fee_history_dialog_receivStatus = (TextView) vh.findViewById(R.id.fee_history_dialog_receivStatus);
			fee_history_dialog_insertTime = (TextView) vh.findViewById(R.id.fee_history_dialog_insertTime);
			fee_history_dialog_recordTime = (TextView) vh.findViewById(R.id.fee_history_dialog_recordTime);
			// A null or empty list ends the bind after the lookups and leaves the row's text views
			// as they were.
			if (policyFeeHistoryList == null || policyFeeHistoryList.size() <= 0) {
				return;
			}
			// indexPath.row indexes the list directly and must be below the size that
			// rowsInSection returned.
			policyFeeHistory = policyFeeHistoryList.get(indexPath.row);
			
			// Each value goes through Tools.toString before display, so the getters need not
			// return String.
			fee_history_dialog_feeType.setText(Tools.toString(policyFeeHistory.getFeeType()));
			fee_history_dialog_feeStatus.setText(Tools.toString(policyFeeHistory.getFeeStatus()));
			fee_history_dialog_feeAmount.setText(Tools.toString(policyFeeHistory.getFeeAmount()));
			fee_history_dialog_feeId.setText(Tools.toString(policyFeeHistory.getFeeId()));
			fee_history_dialog_payMode.setText(Tools.toString(policyFeeHistory.getPayMode()));
			fee_history_dialog_bankCode.setText(Tools.toString(policyFeeHistory.getBankCode()));
			fee_history_dialog_chequeCode.setText(Tools.toString(policyFeeHistory.getChequeCode()));
			fee_history_dialog_formalReceipt.setText(Tools.toString(policyFeeHistory.getFormalReceipt()));
			fee_history_dialog_policyCode.setText(Tools.toString(policyFeeHistory.getPolicyCode()));
			fee_history_dialog_receivStatus.setText(Tools.toString(policyFeeHistory.getReceivStatus()));
			
			// These dates show day precision only; the time of day is not displayed.
			fee_history_dialog_insertTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", (policyFeeHistory.getInsertTime()))));
			fee_history_dialog_finishTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", (policyFeeHistory.getFinishTime()))));
			fee_history_dialog_recordTime.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", (policyFeeHistory.getRecordTime()))));
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
            PolicyFeeHistoryBO policyFeeHistoryBO = policyFeeHistoryList.get(indexPath.row);
		}
	}
}
