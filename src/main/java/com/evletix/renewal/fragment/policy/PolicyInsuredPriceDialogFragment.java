/*
 * Shows the cash value table of one policy product in a dialog. initWidgetsData sends the
 * policyCode, productId and productNum arguments, plus the login user name, as a remote request.
 * onResponsSuccess fills five header labels from the returned map, stores its cash_amount_list
 * rows and redraws the table. InsuredPriceAdapter then draws one row per entry, showing its
 * left_year, cash_value and amount values.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 现金价值
 * 
 */
public class PolicyInsuredPriceDialogFragment extends BaseListDialoglFragment {
	private InsuredPriceAdapter insuredPriceAdapter;
	private LayoutInflater inflater;
	/**
	 * Taken from the login user when the fragment object is created and sent as the request's
	 * second argument.
	 */
	private String userName = RenewalApplication.getInstance()
			.getLoginUser().getUserName();

	// 保单现金价值信息
	private final static int getPolicyValue = 3012;
	// 保单信息
	private Map policyValue;
	private ResultBO resultBO;
	private TextViewEllipsize insurance_contract_id, insurance_type, print_time,
			currency_type, currency_unit;
	/**
	 * Table rows, each a map with left_year, cash_value and amount strings; null until the
	 * response is handled, which rowsInSection treats as zero rows.
	 */
	private ArrayList<Map<String, String>> cash_amount_list;

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		insuredPriceAdapter = new InsuredPriceAdapter();
		return insuredPriceAdapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) fgView
				.findViewById(R.id.insuredPriceUiTabView);
	}

	@Override
	protected void initStyle() {
	}

	@Override
	protected void initWidgets() {
		// These lookups need fgView, so this must run after oninitCenterView has inflated the
		// layout; the labels are only filled later in onResponsSuccess.
		print_time = (TextViewEllipsize) fgView.findViewById(R.id.print_time);
		insurance_type = (TextViewEllipsize) fgView
				.findViewById(R.id.insurance_type);
		insurance_contract_id = (TextViewEllipsize) fgView
				.findViewById(R.id.insurance_contract_id);
		currency_type = (TextViewEllipsize) fgView
				.findViewById(R.id.currency_type);
		currency_unit = (TextViewEllipsize) fgView
				.findViewById(R.id.currency_unit);
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected void initWidgetsData() {
		// Arguments are read as Strings; a missing key gives null, which is put into the request
		// map as it is.
		Bundle bundle = getArguments();
		String policy_code = bundle.getString("policyCode");
		String product_id = bundle.getString("productId");
		String product_num = bundle.getString("productNum");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("policy_code", policy_code);
		params.put("product_id", product_id);
		params.put("product_num", product_num);
		// Tag 3012 is matched in onResponsSuccess to route this reply.
		hessianRequest(PolicyInsuredPriceDialogFragment.this, getPolicyValue,
				"现金价值信息", new Object[] { params, userName },
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getPolicyValue:
			resultBO = (ResultBO) resData;
			// The result object must be a Map: each header value is cast to String, and the rows
			// list is taken from the same map.
			policyValue = (Map) resultBO.getResultObj();
			insurance_contract_id.setText((String) policyValue
					.get("policy_code"));
			insurance_type.setText((String) policyValue.get("product_name"));
			print_time.setText((String) policyValue.get("date"));
			currency_type.setText((String) policyValue.get("money_name"));
			currency_unit.setText((String) policyValue.get("money_unit"));
			// Unchecked cast: the element types are only checked when a row is bound.
			cash_amount_list = (ArrayList<Map<String, String>>) policyValue
					.get("cash_amount_list");
			// Redraw so rowsInSection sees the new list size; ten entries in cash_amount_list give
			// ten table rows.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initTitle() {
		titleTv.setText("保单现金价值表");
		// Size 48 is in raw pixels (COMPLEX_UNIT_PX), so it is not scaled by screen density or the
		// user's font setting.
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(
				R.layout.renewal_policy_detail_insured_price_list, null);
		return fgView;
	}

	private class InsuredPriceAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			return (cash_amount_list != null) ? cash_amount_list.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return  (indexPath.row == -1) ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {
			return inflater.inflate(
					R.layout.renewal_insurance_policy_price_item, null);
		}

		@Override
		public void initViewHolder(int type, final View itemView,
				ViewHolder viewHolder) {
			viewHolder.holderView(itemView);
			viewHolder.holderView((TextView) itemView
					.findViewById(R.id.tv_policy_annual));
			viewHolder.holderView((TextView) itemView
					.findViewById(R.id.tv_policy_price));
			viewHolder.holderView((TextView) itemView
					.findViewById(R.id.tv_policy_paid));
		}

		@Override
		public void initViewForRowAtIndexPath(final IndexPath indexPath,
				final int type, ViewHolder viewHolder) {
			TextViewEllipsize policy_annual = (TextViewEllipsize) viewHolder
					.findViewById(R.id.tv_policy_annual);
			TextViewEllipsize policy_price = (TextViewEllipsize) viewHolder
					.findViewById(R.id.tv_policy_price);
			TextViewEllipsize policy_paid = (TextViewEllipsize) viewHolder
					.findViewById(R.id.tv_policy_paid);
			// With no rows nothing is set, so a reused row view keeps its previous text.
			if (cash_amount_list != null && cash_amount_list.size() > 0) {
				// Each row is cast to HashMap, so elements must be that concrete class, not just
				// any Map.
				HashMap<String, String> map = (HashMap<String, String>) cash_amount_list
						.get(indexPath.row);
				// left_year, cash_value and amount go to the year, cash value and paid columns of
				// the item layout.
				policy_annual.setText(map.get("left_year"));
				policy_price.setText(map.get("cash_value"));
				policy_paid.setText(map.get("amount"));
			}

		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			cash_amount_list.get(indexPath.row);
		}

	}

}
