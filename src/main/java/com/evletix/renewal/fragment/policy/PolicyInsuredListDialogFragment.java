/*
 * Shows, in a dialog, the insured persons of one policy. initWidgetsData sends a remote request
 * keyed by the "policyId" argument together with the logged-in user name. onResponsSuccess stores
 * the returned list in insuredList and asks the table adapter to redraw. InsuredListAdapter draws
 * one row per list entry from that shared field, filling the policy id, a main/rider label, the
 * product and two insured persons. Tapping either person's name caption or value opens a
 * PolicyInsuredDialogFragment for that person's id. Until the response arrives the list is null
 * and the table shows no rows.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.InsuredListBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.Tools;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 被投保人信息
 * 
 *
 */
public class PolicyInsuredListDialogFragment extends BaseListDialoglFragment {
	private LayoutInflater inflater;
	/**
	 * Read once, when the fragment object is created, from the application's current login user,
	 * and sent as the second request argument in initWidgetsData.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	// 被投保人信息
	private final static int getInsuredList = 3011;
	private InsuredListAdapter insuredListAdapter;
	private int postion = -1;
	private ResultBO resultBO;
	/**
	 * Null until the 3011 response is handled; the adapter's row count, every bind and every click
	 * listener read this field directly.
	 */
	private List<InsuredListBO> insuredList;

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		insuredListAdapter = new InsuredListAdapter();
		return insuredListAdapter;
	}

	@Override
	protected void setTableView() {
		// Looks the table up in fgView, so it relies on oninitCenterView having already inflated
		// and stored that view.
		tableView = (UITableView) fgView.findViewById(R.id.insuredListUiTabView);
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
		// getLong gives 0 when no "policyId" argument was supplied, and a null Bundle from
		// getArguments would throw here, so the caller must set arguments before the dialog is
		// shown.
		Long policyId = getArguments().getLong("policyId");
		Map hashmap = new HashMap();
		hashmap.put("policyId", policyId);
		// Tag 3011 comes back as actionTag in onResponsSuccess, which is how that method tells
		// this reply from others; the params map and the user name travel together as the call's
		// argument array.
		hessianRequest(PolicyInsuredListDialogFragment.this, getInsuredList, "保单被保人信息",
				new Object[] { hashmap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getInsuredList:
			// The result object is taken as a List<InsuredListBO>; the generic cast is unchecked,
			// so elements of another type only fail when a row reads them.
			resultBO = (ResultBO) resData;
			insuredList = (List<InsuredListBO>) resultBO.getResultObj();
			// Redraw after the field is replaced so rowsInSection picks up the new size.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initTitle() {
		titleTv.setText("被保人信息");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with a null parent and kept in fgView, which setTableView reads afterwards.
		fgView = this.inflater.inflate(R.layout.renewal_policy_detail_insured_list, null);
		return fgView;
	}

	/**
	 * 被保人信息适配器
	 * 
	 *
	 */
	private class InsuredListAdapter extends UITableViewAdapter {
		/**
		 * Shared across rows: every bind overwrites it with the row being drawn and
		 * itemSelectedAtIndexPath overwrites it with the tapped row, so it only holds the last of
		 * those.
		 */
		private InsuredListBO insuredListBO;

		@Override
		public int rowsInSection(int section) {
			// Zero rows while the request is pending or if the result list was null; a two-element
			// list gives two rows.
			return (insuredList != null) ? insuredList.size() : 0;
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
			return inflater.inflate(R.layout.renewal_policy_detail_insured_list_item, null);
		}

		@Override
		public void initViewHolder(int type, final View itemView, ViewHolder viewHolder) {
			// Registers the row root and each labelled TextView with the holder so
			// initViewForRowAtIndexPath can fetch them by id from the holder.
			viewHolder.holderView(itemView);
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tv_policyId));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tv_insType));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tv_productAbbr));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_name));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_name_value));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_phone_value));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_card_value));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_nametwo));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_name_valuetwo));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_phone_valuetwo));
			viewHolder.holderView((TextView) itemView.findViewById(R.id.tx_insured_card_valuetwo));
		}

		@Override
		public void initViewForRowAtIndexPath(final IndexPath indexPath, final int type, ViewHolder viewHolder) {
			TextView tv_policyId = (TextView) viewHolder.findViewById(R.id.tv_policyId);
			TextView tv_insType = (TextView) viewHolder.findViewById(R.id.tv_insType);
			TextView tv_productAbbr = (TextView) viewHolder.findViewById(R.id.tv_productAbbr);
			TextView tx_insured_name = (TextView) viewHolder.findViewById(R.id.tx_insured_name);
			TextView tx_insured_name_value = (TextView) viewHolder.findViewById(R.id.tx_insured_name_value);
			TextView tx_insured_phone_value = (TextView) viewHolder.findViewById(R.id.tx_insured_phone_value);
			TextView tx_insured_card_value = (TextView) viewHolder.findViewById(R.id.tx_insured_card_value);
			TextView tx_insured_nametwo = (TextView) viewHolder.findViewById(R.id.tx_insured_nametwo);
			TextView tx_insured_name_valuetwo = (TextView) viewHolder.findViewById(R.id.tx_insured_name_valuetwo);
			TextView tx_insured_phone_valuetwo = (TextView) viewHolder.findViewById(R.id.tx_insured_phone_valuetwo);
			TextView tx_insured_card_valuetwo = (TextView) viewHolder.findViewById(R.id.tx_insured_card_valuetwo);
			// When the list is empty nothing is written, so a reused row view keeps whatever text
			// it last showed.
			if (insuredList != null && insuredList.size() > 0) {
				insuredListBO = insuredList.get(indexPath.row);
				tv_policyId.setText((insuredListBO.getPolicyId()) + "");
				// An insType of exactly "1" labels the entry as main cover (主险); any other value,
				// such as "2", is shown as a rider (附加险).
				if (insuredListBO.getInsType().equals("1")) {
					tv_insType.setText("主险");
				} else {
					tv_insType.setText("附加险");
				}
				tv_productAbbr.setText(insuredListBO.getProductAbbr());
				// The first insured's name, phone and card values and the second insured's fill
				// two parallel groups of labels in the item layout, both name values in color_9.
				tx_insured_name_value.setText("" + Tools.toString(insuredListBO.getInsured1()));
				tx_insured_name_value.setTextColor(getResources().getColor(R.color.color_9));
				tx_insured_phone_value.setText("" + Tools.toString(insuredListBO.getInsured_1_phone()));
				tx_insured_card_value.setText("" + Tools.toString(insuredListBO.getInsured_1_card()));
				tx_insured_name_valuetwo.setText("" + Tools.toString(insuredListBO.getInsured2()));
				tx_insured_name_valuetwo.setTextColor(getResources().getColor(R.color.color_9));
				tx_insured_phone_valuetwo.setText("" + Tools.toString(insuredListBO.getInsured_2_phone()));
				tx_insured_card_valuetwo.setText("" + Tools.toString(insuredListBO.getInsured_2_card()));
			}

			// 查看被保人信息1的信息
			tx_insured_name_value.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// An empty id makes the tap do nothing; otherwise the id is cast to int and
					// passed to a new detail dialog pushed over this one.
					if (EmptyUtil.isEmpty(insuredList.get(indexPath.row).getInsured1_id())) {
					} else {
						PolicyInsuredDialogFragment policyInsuredDialogFragment = new PolicyInsuredDialogFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("insured1_id", (int) insuredList.get(indexPath.row).getInsured1_id());
						policyInsuredDialogFragment.setArguments(bundle);
						pushDialogFragment(policyInsuredDialogFragment);

					}
				}
			});
			// The name caption repeats the value label's handler, so either label opens the first
			// insured's details.
			tx_insured_name.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (EmptyUtil.isEmpty(insuredList.get(indexPath.row).getInsured1_id())) {
					} else {
						PolicyInsuredDialogFragment policyInsuredDialogFragment = new PolicyInsuredDialogFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("insured1_id", (int) insuredList.get(indexPath.row).getInsured1_id());
						policyInsuredDialogFragment.setArguments(bundle);
						pushDialogFragment(policyInsuredDialogFragment);

					}
				}
			});

			// 查看被保人信息2的信息
			tx_insured_nametwo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (EmptyUtil.isEmpty(insuredList.get(indexPath.row).getInsured2_id())) {
					} else {
						PolicyInsuredDialogFragment policyInsuredDialogFragment = new PolicyInsuredDialogFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("insured1_id", (int) insuredList.get(indexPath.row).getInsured2_id());
						policyInsuredDialogFragment.setArguments(bundle);
						pushDialogFragment(policyInsuredDialogFragment);

					}
				}
			});
			tx_insured_name_valuetwo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (EmptyUtil.isEmpty(insuredList.get(indexPath.row).getInsured2_id())) {
					} else {
						PolicyInsuredDialogFragment policyInsuredDialogFragment = new PolicyInsuredDialogFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("insured1_id", (int) insuredList.get(indexPath.row).getInsured2_id());
						policyInsuredDialogFragment.setArguments(bundle);
						pushDialogFragment(policyInsuredDialogFragment);

					}
				}
			});
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Only records the tapped entry in insuredListBO; selecting a row opens nothing.
			insuredListBO = insuredList.get(indexPath.row);
		}

	}

}
