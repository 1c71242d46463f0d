/*
 * Shows a dialog listing the bonus records of one policy product, fetched remotely and drawn as
 * rows of a UITableView. oninitCenterView inflates the layout and injects tableView.
 * initWidgetsData then sends one request, tagged getPolicyRiskBones, carrying a map of the
 * "policyId" and "productId" arguments plus the logged-in user's name. onResponsSuccess receives
 * the result list, shows a notice when it is empty, and installs ItemListAdapter, which reads that
 * list for every row.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyBonusInfoBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.widgets.dialog.DialogHelper;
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

public class PolicyItemDialogFragment extends BaseDialogFragment {

    /**
     * Read once when the fragment object is created, so a logged-in user must exist at that point.
     */
    private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();

	/**
	 * Action tag that links the request in initWidgetsData to its branch in onResponsSuccess.
	 */
	private static final int getPolicyRiskBones = 805;
	private LayoutInflater inflater;
	@ViewInject(R.id.policy_item_dialog_ListUiTabView)
	private UITableView tableView;
	private List<PolicyBonusInfoBO> policyBonusInfoList;
	private ResultBO resultBo;
	private PolicyBonusInfoBO policyBonusInfo;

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

		Bundle bundle = getArguments();
        Map<String,Object> requestIncomeMap = new HashMap<String,Object>();
        // Both ids are read as strings from the dialog arguments; a missing key puts null into the
        // map.
        requestIncomeMap.put("policyId", bundle.getString("policyId"));
        requestIncomeMap.put("productId", bundle.getString("productId"));
        // The payload is an Object array ordered as the request map first, then the user name.
        hessianRequest(PolicyItemDialogFragment.this, getPolicyRiskBones, "保单红利详情", new Object[]{requestIncomeMap,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
	}

	@Override
	protected void initTitle() {
		titleTv.setText("保单红利详情信息");
		dialogClose.setVisibility(View.VISIBLE);
	}

	/**
	 * 可控部分内容区，由子类实现
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_insurance_policy_item_dialog_list, null);
		ViewUtils.inject(this, fgView);
		return fgView;
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The result is cast before the tag is checked; a response with any other tag is cast and
		// then ignored.
		resultBo = (ResultBO) resData;

		switch (actionTag) {
		    case getPolicyRiskBones:
			    policyBonusInfoList = (List<PolicyBonusInfoBO>) resultBo.getResultObj();
				// A null or empty result still installs the adapter below, which then reports zero
				// rows, so the table shows no rows behind the notice.
				if (policyBonusInfoList == null || policyBonusInfoList.size() == 0) {
					    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "对不起，没有搜索到相关数据！");
					}
				tableView.setAdapter(new ItemListAdapter());
				break;
		}
	}

	/**
	 * Its six TextView fields are rebound by injection whenever a row view is inflated, and
	 * reassigned from the row's ViewHolder before each row is filled, so while filling they point
	 * at the row being set up.
	 */
	private class ItemListAdapter extends UITableViewAdapter {

		@ViewInject(R.id.income_destribute_no_date)
		private TextView income_destribute_date;

		@ViewInject(R.id.income_distribute_amount)
		private TextView income_distribute_amount;

		@ViewInject(R.id.income_amount_type)
		private TextView income_amount_type;

		@ViewInject(R.id.income_distribute_mode)
		private TextView income_distribute_mode;

		@ViewInject(R.id.income_bonusSa_amount)
		private TextView income_bonusSa_amount;

		@ViewInject(R.id.investment_update_good)
		private TextView investment_update_good;

		@Override
		public int rowsInSection(int i) {
			// The section index is ignored, so all rows come from the one list; a null list counts
			// as zero rows.
			return policyBonusInfoList != null ? policyBonusInfoList.size() : 0;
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

			// Each call inflates a new row and injects its views into this adapter's fields,
			// overwriting those of the previous row.
			final View view = inflater.inflate(R.layout.renewal_insurance_policy_item_dialog_list_item, null);
			ViewUtils.inject(this, view);

			return view;
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder vh) {
			// Registers the row root and the six views that the latest viewWithType call injected,
			// so they can be fetched back from vh when the row is filled.
			vh.holderView(view);
			vh.holderView(income_destribute_date);
			vh.holderView(income_distribute_amount);
			vh.holderView(income_amount_type);
			vh.holderView(income_distribute_mode);
			vh.holderView(income_bonusSa_amount);
			vh.holderView(investment_update_good);
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder vh) {
			// 各行的控件从本行的 ViewHolder 取
			income_destribute_date = (TextView) vh.findViewById(R.id.income_destribute_no_date);
			income_distribute_amount = (TextView) vh.findViewById(R.id.income_distribute_amount);
			income_amount_type = (TextView) vh.findViewById(R.id.income_amount_type);
			income_distribute_mode = (TextView) vh.findViewById(R.id.income_distribute_mode);
			income_bonusSa_amount = (TextView) vh.findViewById(R.id.income_bonusSa_amount);
			investment_update_good = (TextView) vh.findViewById(R.id.investment_update_good);
			// Rows are filled only while the list holds data. The date is cleared when
			// absent, and other fields go through Tools.toString.
			if (policyBonusInfoList != null && policyBonusInfoList.size() > 0) {
				// The row index is used directly as the list index, so rows follow the list order.
				policyBonusInfo = policyBonusInfoList.get(indexPath.row);
				if (policyBonusInfo.getDistriDate()!=null) {
					// The distribution date is shown in year-month-day form.
					income_destribute_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", policyBonusInfo.getDistriDate()));
				} else {
					income_destribute_date.setText("");
				}
				income_distribute_amount.setText(Tools.toString(policyBonusInfo.getDistriAmount()));
				income_amount_type.setText(Tools.toString(policyBonusInfo.getDistriType()));
				income_distribute_mode.setText(Tools.toString(policyBonusInfo.getBonusAllot()));
				income_bonusSa_amount.setText(Tools.toString(policyBonusInfo.getBonusSa()));
				investment_update_good.setText(Tools.toString(policyBonusInfo.getCapitalChgId()));
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			PolicyBonusInfoBO bonusInfo = policyBonusInfoList.get(indexPath.row);
			
		}
	}
}
