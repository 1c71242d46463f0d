/*
 * Shows a dialog with the transfer records for the fee id passed in the "FeeId" argument.
 * oninitCenterView inflates the dialog layout and fills the annotated table view. initWidgetsData
 * attaches an adapter that starts with the empty list made in the constructor, then sends the
 * remote request. onResponsSuccess swaps in the returned list, refreshes the table and shows a
 * notice when nothing came back. The adapter binds each PolicyTransferInfoBO's fields to text
 * views in its row.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyTransferInfoBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyTransferInfoDialogFragment extends BaseDialogFragment {

	private String userName;
	/**
	 * Action tag that links the request sent in initWidgetsData to its branch in onResponsSuccess.
	 */
	private static final int getPolicyTransferInfo = 8030;
	PolicyTransferInfoAdapter adapter;
	/**
	 * Raw list that the adapter reads for both its row count and its row data; it starts empty and
	 * is replaced by each reply.
	 */
	List policyTransferInfoList;
	PolicyTransferInfoBO policyTransferInfoBO;
	private LayoutInflater inflater;

	@ViewInject(R.id.policyTransferInfo_ListUiTabView)
	UITableView policyTransferInfo_ListUiTabView;

	/**
	 * The empty list lets the table be bound before any reply arrives, showing zero rows.
	 */
	public PolicyTransferInfoDialogFragment() {
		userName = RenewalApplication.getInstance().getLoginUser()
				.getUserName();
		policyTransferInfoList = new ArrayList();
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;

		fgView = this.inflater
				.inflate(R.layout.renewal_insurance_policy_transinfo_dialog, null);
		// 注入带 @ViewInject 注解的控件
		ViewUtils.inject(this, fgView);
		return fgView;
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
		
		//适配器
		adapter = new PolicyTransferInfoAdapter();
		// The adapter is attached before the request is sent, so it shows nothing until
		// onResponsSuccess refreshes it.
		policyTransferInfo_ListUiTabView.setAdapter(adapter);
		
		// The argument key is "FeeId", but the request map key is "feeId".
		String feeId = getArguments().getString("FeeId");
		Map<String, Object> requestFeeHisMap = new HashMap<String, Object>();
		requestFeeHisMap.put("feeId", feeId);

		hessianRequest(this, getPolicyTransferInfo, "转账记录信息", new Object[] {
				requestFeeHisMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@Override
	protected void initTitle() {
		titleTv.setText("转账记录信息");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		ResultBO result = (ResultBO) resData;
		switch (actionTag) {
		case getPolicyTransferInfo:
			// The list is replaced rather than filled, and then the table is told to re-read it; a
			// null result also passes through to the empty check below.
			policyTransferInfoList = (List) result.getResultObj();
			adapter.notifyDataSetChanged();
			// Both a null and an empty result lead to the same notice, and the table then has no
			// rows.
			if (policyTransferInfoList == null
					|| policyTransferInfoList.size() == 0) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息",
						"对不起，没有搜索到相关数据！");
			}
			break;
		}
	}

	// 定义适配器进行相关操作
	@SuppressWarnings("rawtypes")
	class PolicyTransferInfoAdapter extends UITableViewAdapter {
		@ViewInject(R.id.tv_feeId)
		private TextView tv_feeId;
		@ViewInject(R.id.tv_sendId)
		private TextView tv_sendId;
		@ViewInject(R.id.tv_account)
		private TextView tv_account;
		@ViewInject(R.id.tv_feeAmount)
		private TextView tv_feeAmount;
		@ViewInject(R.id.tv_status)
		private TextView tv_status;
		@ViewInject(R.id.tv_unsuccessId)
		private TextView tv_unsuccessId;
		@ViewInject(R.id.tv_bankCode)
		private TextView tv_bankCode;
		@ViewInject(R.id.tv_collectPay)
		private TextView tv_collectPay;
		@ViewInject(R.id.tv_accoName)
		private TextView tv_accoName;
		@ViewInject(R.id.tv_certiCode)
		private TextView tv_certiCode;
		@ViewInject(R.id.tv_premId)
		private TextView tv_premId;
		@ViewInject(R.id.tv_payMode)
		private TextView tv_payMode;
		@ViewInject(R.id.tv_organId)
		private TextView tv_organId;

		@Override
		public int rowsInSection(int section) {
			// Guards against a null reply list by reporting zero rows.
			return policyTransferInfoList != null ? policyTransferInfoList
					.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			// Returns 0 only for row -1 and 1 for every other row.
			return indexPath.row == -1 ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {
			// Each call inflates a new row and injects its text views into this adapter's fields,
			// so those fields point at the most recently built row.
			View view = inflater.inflate(R.layout.renewal_insurance_policy_transinfo_item, null);
			// 注入列表项中带 @ViewInject 注解的控件
			ViewUtils.inject(this, view);
			return view;
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {
			// Registers the row view and the freshly injected text views with the row's holder, so
			// later binds can find them by id.
			holder.holderView(view);
			holder.holderView(tv_feeId);
			holder.holderView(tv_sendId);
			holder.holderView(tv_account);
			holder.holderView(tv_feeAmount);
			holder.holderView(tv_status);
			holder.holderView(tv_bankCode);
			holder.holderView(tv_collectPay);
			holder.holderView(tv_accoName);
			holder.holderView(tv_unsuccessId);
			holder.holderView(tv_certiCode);
			holder.holderView(tv_premId);
			holder.holderView(tv_payMode);
			holder.holderView(tv_organId);			
		}

		/**
		 * Because the text-view fields are shared by all rows and last set by viewWithType, each
		 * bind reassigns them from this row's holder before writing text.
		 */
		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
			// 各行的控件从本行的 ViewHolder 取
			tv_feeId = (TextView) holder.findViewById(R.id.tv_feeId);
			tv_sendId = (TextView) holder.findViewById(R.id.tv_sendId);
			tv_account = (TextView) holder.findViewById(R.id.tv_account);
			tv_feeAmount = (TextView) holder.findViewById(R.id.tv_feeAmount);
			tv_status = (TextView) holder.findViewById(R.id.tv_status);
			tv_unsuccessId = (TextView) holder.findViewById(R.id.tv_unsuccessId);
			tv_bankCode = (TextView) holder.findViewById(R.id.tv_bankCode);
			tv_collectPay = (TextView) holder.findViewById(R.id.tv_collectPay);
			tv_accoName = (TextView) holder.findViewById(R.id.tv_accoName);
			tv_certiCode = (TextView) holder.findViewById(R.id.tv_certiCode);
			tv_premId = (TextView) holder.findViewById(R.id.tv_premId);
			tv_payMode = (TextView) holder.findViewById(R.id.tv_payMode);
			tv_organId = (TextView) holder.findViewById(R.id.tv_organId);
			if (policyTransferInfoList != null
					&& policyTransferInfoList.size() > 0) {
				// The row index maps straight onto the list; the size check stops a bind from
				// reading an empty list.
				policyTransferInfoBO = (PolicyTransferInfoBO) policyTransferInfoList
						.get(indexPath.row);
				this.tv_feeId.setText(policyTransferInfoBO.getFeeId());
				this.tv_sendId.setText(policyTransferInfoBO.getSendId());
				this.tv_account.setText(policyTransferInfoBO.getAccount());
				this.tv_feeAmount.setText(policyTransferInfoBO.getFeeAmount());
				this.tv_status.setText(policyTransferInfoBO.getStatus());
				this.tv_bankCode.setText(policyTransferInfoBO.getBankCode());
				this.tv_collectPay.setText(policyTransferInfoBO.getCollectPay());
				this.tv_accoName.setText(policyTransferInfoBO.getAccoName());
				this.tv_unsuccessId
						.setText(policyTransferInfoBO.getUnsuccessId());
				this.tv_certiCode.setText(policyTransferInfoBO.getCertiCode());
				this.tv_premId.setText(policyTransferInfoBO.getPremId());
				this.tv_payMode.setText(policyTransferInfoBO.getPayMode());
				this.tv_organId.setText(policyTransferInfoBO.getOrganId());			
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {

		}
	}
}
