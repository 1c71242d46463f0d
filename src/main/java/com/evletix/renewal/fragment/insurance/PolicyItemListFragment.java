/*
 * Shows the coverage items of one policy as a list, and reloads them from the remote service each
 * time the fragment becomes visible to the user. setUserVisibleHint calls iniData, which sends a
 * request keyed by the policyCode argument and the logged-in user name. onResponsSuccess takes the
 * list out of the ResultBO and installs a fresh PolicyListAdapter. Each row shows the item's
 * fields as text, with dates formatted as yyyy-MM-dd. A row's price button can open
 * PolicyInsuredPriceDialogFragment, and tapping the product id opens an ImformationBankFragment
 * searched by part of that id.
 */
package com.evletix.renewal.fragment.insurance;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import bo.PolicyItemsDetailBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.policy.PolicyInsuredPriceDialogFragment;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyItemListFragment extends TPBaseFragment {

	/**
	 * Read once from the logged-in user at construction and sent with each request.
	 */
	private String userName;

	/**
	 * Action tag passed to hessianRequest and matched in onResponsSuccess to recognise this
	 * fragment's reply.
	 */
	private static final int getPolicyItemsDetails = 803;

	private List<PolicyItemsDetailBO> policyItemsDetailList;
	/**
	 * Shared cursor: getView and the price click handler both overwrite it with the row they work
	 * on, so it only holds whichever row was touched last.
	 */
	private PolicyItemsDetailBO policyItemsDetail;
	private ResultBO resultBo;
	private PageInfo pageInfo;
	private LayoutInflater inflater;
	private View fgview;
	private HorizontalScrollView hs_image_title;
	private ListView lv;
	private String policyCode;
	/**
	 * Reassigned for every row in getView, so it only holds the value of the row bound most
	 * recently.
	 */
	private String isCashValue;
	public PolicyItemListFragment() {
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;

		// Kept in fgview so that initWidgets can look up the list and scroll views inside it.
		fgview = this.inflater
				.inflate(R.layout.renewal_insurance_policy_items_list, null);
		return fgview;
	}

	@Override
	protected void initTitle() {
		// This page shows no title bar of its own.
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		hs_image_title = (HorizontalScrollView) fgview
				.findViewById(R.id.hs_image_title);
		lv = (ListView) fgview.findViewById(R.id.lv);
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
		// Loading is driven by visibility rather than by initWidgetsData, so a new request goes
		// out each time the page is shown and the list is rebuilt on reply.
		if (isVisibleToUser) {
			iniData();
		}
	}

	@Override
	protected void initWidgetsData() {

	}

	private void iniData() {
		// Kept in a field because the price dialog opened from a row passes it on.
		policyCode = getArguments().getString("policyCode");
		Map<String, Object> requestPolicyListMap = new HashMap<String, Object>();
		requestPolicyListMap.put("policyCode", policyCode);
		// The remote call takes the parameter map first and the user name second; the reply
		// arrives in onResponsSuccess under getPolicyItemsDetails.
		hessianRequest(this, getPolicyItemsDetails, "保项详情",
				new Object[] { requestPolicyListMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getPolicyItemsDetails:
			resultBo = (ResultBO) resData;
			// The adapter reads this list directly for its count and rows, so it must be set
			// before the adapter is created.
			policyItemsDetailList = (List<PolicyItemsDetailBO>) resultBo
					.getResultObj();
			// A new adapter is installed on each reply instead of refreshing the old one.
			lv.setAdapter(new PolicyListAdapter());
			break;
		default:
			break;
		}
	}

	private class PolicyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return policyItemsDetailList.size();
		}

		@Override
		public Object getItem(int position) {

			return policyItemsDetailList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder mViewHolder;
			// Row views are looked up once per inflated layout and cached in its tag, so recycled
			// rows skip the findViewById calls.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.renewal_insurance_policy_items_item, null);
				mViewHolder = new ViewHolder();
				mViewHolder.policy_productId = (TextView) convertView
						.findViewById(R.id.policy_productId);
				mViewHolder.policy_liabilityState = (TextView) convertView
						.findViewById(R.id.policy_liabilityState);
				mViewHolder.policy_discountPrem = (TextView) convertView
						.findViewById(R.id.policy_discountPrem);
				mViewHolder.policy_payToDate = (TextView) convertView
						.findViewById(R.id.policy_payToDate);
				mViewHolder.policy_productNum = (TextView) convertView
						.findViewById(R.id.policy_productNum);
				mViewHolder.policy_amount = (TextView) convertView
						.findViewById(R.id.policy_amount);
				mViewHolder.policy_bonusSa = (TextView) convertView
						.findViewById(R.id.policy_bonusSa);
				mViewHolder.policy_validateDate = (TextView) convertView
						.findViewById(R.id.policy_validateDate);
				mViewHolder.policy_endDate = (TextView) convertView
						.findViewById(R.id.policy_endDate);
				mViewHolder.policy_paidupDate = (TextView) convertView
						.findViewById(R.id.policy_paidupDate);
				mViewHolder.policy_benefitLevel = (TextView) convertView
						.findViewById(R.id.policy_benefitLevel);
				mViewHolder.policy_unit = (TextView) convertView
						.findViewById(R.id.policy_unit);
				mViewHolder.policy_renewDecision = (TextView) convertView
						.findViewById(R.id.policy_renewDecision);
				mViewHolder.policy_guaranteePeriod = (TextView) convertView
						.findViewById(R.id.policy_guaranteePeriod);
				mViewHolder.policy_price = (Button)convertView
						.findViewById(R.id.policy_price);
				// Keeps the button's original background so that a recycled row that was greyed
				// out can get it back.
				mViewHolder.policy_price_background = mViewHolder.policy_price.getBackground();
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}

			policyItemsDetail = policyItemsDetailList.get(position);
			mViewHolder.policy_productId.setText(Tools
					.toString(policyItemsDetail.getProductId()));
			mViewHolder.policy_liabilityState.setText(Tools
					.toString(policyItemsDetail.getLiabilityState()));
			mViewHolder.policy_discountPrem.setText(Tools
					.toString(policyItemsDetail.getDiscountPrem()));
			mViewHolder.policy_payToDate.setText(DateUtils.getFormatDate(
					"yyyy-MM-dd", policyItemsDetail.getPayToDate()));
			mViewHolder.policy_productNum.setText(Tools
					.toString(policyItemsDetail.getProductNum()));
			mViewHolder.policy_amount.setText(Tools.toString(policyItemsDetail
					.getAmount()));
			mViewHolder.policy_bonusSa.setText(Tools
					.toString(policyItemsDetail.getBonusSa()));
			mViewHolder.policy_validateDate.setText(Tools.toString(DateUtils
					.getFormatDate("yyyy-MM-dd",
							policyItemsDetail.getValidateDate())));
			mViewHolder.policy_endDate.setText(Tools.toString(DateUtils
					.getFormatDate("yyyy-MM-dd", policyItemsDetail.getEndDate())));
			mViewHolder.policy_paidupDate.setText(Tools.toString(DateUtils
					.getFormatDate("yyyy-MM-dd", policyItemsDetail.getPaidupDate())));
			mViewHolder.policy_benefitLevel.setText(Tools
					.toString(policyItemsDetail.getBenefitLevel()));
			mViewHolder.policy_unit.setText(Tools.toString(policyItemsDetail
					.getUnit()));
			mViewHolder.policy_renewDecision.setText(Tools
					.toString(policyItemsDetail.getRenewDecision()));
			mViewHolder.policy_guaranteePeriod.setText(Tools
					.toString(policyItemsDetail.getGuaranteePeriod()));
			// "Y" wires the price button to the price dialog. "N" or an empty value greys it out
			// and makes it non-clickable. Any other value leaves the button in its default state.
			isCashValue = policyItemsDetail.getIsCashValue();
			// Recycled rows may carry a listener, a non-clickable state or a grey background from
			// an earlier row, so all three are reset before this row's rule is applied.
			mViewHolder.policy_price.setOnClickListener(null);
			mViewHolder.policy_price.setClickable(true);
			mViewHolder.policy_price.setBackgroundDrawable(mViewHolder.policy_price_background);
			if(isCashValue.equals("Y")){
				mViewHolder.policy_price.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Re-reads the row by the captured position, because the shared
						// policyItemsDetail field may have been overwritten by later getView
						// calls.
						policyItemsDetail = policyItemsDetailList.get(position);
						PolicyInsuredPriceDialogFragment policyInsuredPriceDialogFragment = new PolicyInsuredPriceDialogFragment();
						Bundle bundle  = new Bundle();
						bundle.putString("policyCode", policyCode);
						// Only the part before the first "-" is sent, e.g. "1001-Plan" sends
						// "1001".
						bundle.putString("productId", Tools.toString(policyItemsDetail.getProductId().split("-")[0]));
						bundle.putString("productNum", Tools.toString(policyItemsDetail.getProductNum()));
						policyInsuredPriceDialogFragment.setArguments(bundle);
						policyInsuredPriceDialogFragment.show(getFragmentManager(), "");
					}
				});
			}else if(isCashValue.equals("N")|isCashValue.equals("")){
				mViewHolder.policy_price.setClickable(false);
				mViewHolder.policy_price.setBackgroundColor(Color.GRAY);			
			}
			// Captures the shown text, which is the Tools.toString form of the product id, for the
			// click handler to split.
			final String productId = mViewHolder.policy_productId.getText().toString();
			mViewHolder.policy_productId.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The part after the first "-" becomes the search keyword, e.g. "1001-Plan"
					// gives "Plan". Text without "-" is used whole.
					String[] productIdParts = productId.split("-");
					String needEncodePart = productIdParts.length > 1 ? productIdParts[1] : productId;
					// Created on the first tap and reused afterwards; only its keyword changes
					// between taps.
					if (mInformationBankFragment == null) {
						mInformationBankFragment = new ImformationBankFragment();
					}
					// Stays empty if UTF-8 encoding throws, so the search then gets an empty
					// keyword.
					String encodeProductPart="";
					try {
						encodeProductPart = URLEncoder.encode(needEncodePart,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					mInformationBankFragment.setKeyword(encodeProductPart);
					container.setCenterSlideFragment(mInformationBankFragment);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * One instance is shared by every row's product-id click handler.
	 */
	private ImformationBankFragment mInformationBankFragment;
	/**
	 * Caches one row's views, stored as the row view's tag.
	 */
	public static class ViewHolder {
		TextView policy_productId;
		TextView policy_liabilityState;
		TextView policy_discountPrem;
		TextView policy_payToDate;
		TextView policy_productNum;
		TextView policy_amount;
		TextView policy_bonusSa;
		TextView policy_validateDate;
		TextView policy_endDate;
		TextView policy_paidupDate;
		TextView policy_benefitLevel;
		TextView policy_unit;
		TextView policy_renewDecision;
		TextView policy_guaranteePeriod;
		Button policy_price;
		/**
		 * Saved original background of policy_price, restored on each bind.
		 */
		Drawable policy_price_background;
	}

}
