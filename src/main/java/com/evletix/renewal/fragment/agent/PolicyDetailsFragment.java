/*
 * Shows the coverage items of one application as a list. Each time the page becomes visible, it
 * reads the "applyCode" argument and sends a remote query under action tag 802 with that code and
 * the logged-in user's name. When the response for that tag arrives, the result object is taken as
 * a list of ApplyProductBO and bound through the inner adapter. The adapter fills cached row
 * views, and tapping a product name opens the information bank page, searching for the URL-encoded
 * product name. The adapter and the click handler both depend on the list and inflater fields set
 * by the earlier steps.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import bo.ApplyProductBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.ImformationBankFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class PolicyDetailsFragment extends BaseUIControlFragment{
	
	/*ScrollView滑动view*/
	private HorizontalScrollView hs_image_title;
	
	/*资料库页面*/
	private ImformationBankFragment mInformationBankFragment;
		
	/*listview*/
	private ListView lv ;
	
	/*LayoutInflater*/
	private LayoutInflater inflater;
	
	/*请求参数*/
	private HashMap<String, Object> requestMap;

	/*用户信息*/
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	
	/**
	 * Field initializers run when the fragment is constructed, so a logged-in user must already
	 * exist then; a null user would throw here.
	 */
	private String userName = loginUser.getUserName();
	private List<ApplyProductBO> applyProductBOs;
	private ResultBO resultBo;
	private String applyCode;

	
	/**
	 * Ties the request sent in iniData to its branch in onResponsSuccess.
	 */
	private static final  int getCastPolicyItemsDetails = 802;
	
	
	@Override
	protected void initWidgets() {

		hs_image_title = (HorizontalScrollView) fgView.findViewById(R.id.hs_image_title);
		
		lv = (ListView) fgView.findViewById(R.id.lv);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

	}
	
	@Override
	protected void initTitle() {
		// This page shows no title bar of its own.
		titleBarLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void initWidgetsData() {

	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		//投保单保项数据
		case getCastPolicyItemsDetails:
			resultBo = (ResultBO) resData;
			// The result object is cast without a check, so the remote side must return a list of
			// ApplyProductBO for this action.
			applyProductBOs=  (List<ApplyProductBO>) resultBo.getResultObj();
			
			// On a null or empty list no adapter is set, and the list keeps whatever it showed
			// before.
			if (applyProductBOs!=null && applyProductBOs.size()>0) {
				lv.setAdapter(new PolicyListAdapter());// 适配
			}
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The query runs on every switch to this page, not just once, so the list is refreshed
		// each time.
		if (isVisibleToUser) {
			iniData();
		}
	}
	
	
	/**
	* 方法描述：初始化数据
	 */
	private void iniData() {
		
		// Requires arguments containing "applyCode"; without an arguments bundle this call throws.
		applyCode = getArguments().getString("applyCode");
		requestMap = new HashMap<String, Object>();
		requestMap.put("applyCode", applyCode);
		
		hessianRequest(this, getCastPolicyItemsDetails,
				"投保单保项明细查询",
				new Object[] { requestMap,userName },
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for the adapter, which inflates its rows with this same inflater.
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_policy_details, null);
		return fgView;
	}
	
	
	
	
	
private class PolicyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows rather than failing.
			return applyProductBOs!=null ? applyProductBOs.size() : 0 ;
		}

		@Override
		public Object getItem(int position) {
			return applyProductBOs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return applyProductBOs.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder mViewHolder = null;
			// Row views are recycled: a new row is inflated once, and its ViewHolder is stored in
			// the view tag so later reuse skips the findViewById lookups.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.renewal_insurance_policy_items_item1, null);

				mViewHolder = new ViewHolder();
				
				mViewHolder.policy_productId = (TextView) convertView.findViewById(R.id.policy_productId);
				mViewHolder.policy_type = (TextView) convertView.findViewById(R.id.policy_type);
				mViewHolder.basic_coverage = (TextView) convertView.findViewById(R.id.basic_coverage);
				mViewHolder.policy_years = (TextView) convertView.findViewById(R.id.policy_years);
				mViewHolder.pay_years = (TextView) convertView.findViewById(R.id.pay_years);
				mViewHolder.stardard_premium = (TextView) convertView.findViewById(R.id.stardard_premium);
				mViewHolder.pay_way = (TextView) convertView.findViewById(R.id.pay_way);
				mViewHolder.get_age = (TextView) convertView.findViewById(R.id.get_age);
				mViewHolder.get_way = (TextView) convertView.findViewById(R.id.get_way);
				
				
				convertView.setTag(mViewHolder);

			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			
			//加载数据
			
			ApplyProductBO applyProductBO = applyProductBOs.get(position);
			
			mViewHolder.policy_productId.setText(applyProductBO.getProductName());
			mViewHolder.policy_type.setText(applyProductBO.getInsuType());
			mViewHolder.basic_coverage.setText(applyProductBO.getAmount());
			mViewHolder.policy_years.setText(applyProductBO.getCoverageYear());
			mViewHolder.pay_years.setText(applyProductBO.getChargeYear());
			mViewHolder.stardard_premium.setText(applyProductBO.getDiscountPrem());
			mViewHolder.pay_way.setText(applyProductBO.getChargeType());
			mViewHolder.get_age.setText(applyProductBO.getDrawFstYear());
			mViewHolder.get_way.setText(applyProductBO.getDrawFstType());
			
			/*获取险种名称*/
			final String productName = mViewHolder.policy_productId.getText().toString();
			mViewHolder.policy_productId.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);

					String needEncodePart;
					// Only the text between the first and second hyphens is searched; for example,
					// "ABC-Life Plan" gives "Life Plan", and a name without a hyphen is used
					// whole.
					if (productName.contains("-")) {
						needEncodePart = productName.split("-")[1].toString();
					}else{
						needEncodePart =productName;
					}
					
					// One information bank fragment is created lazily and reused for every tap;
					// each tap only replaces its keyword.
					if (null == mInformationBankFragment) {
						mInformationBankFragment = new ImformationBankFragment();
					} 
					
					String encodeProductPart = "";
					try {
						// UTF-8 support is required on every Java platform, so the catch branch is
						// not expected to run.
						encodeProductPart = URLEncoder.encode(needEncodePart, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					mInformationBankFragment.setKeyword(encodeProductPart); 
					
					// Switches the hosting container's center slide area to the information bank
					// page.
					container.setCenterSlideFragment(mInformationBankFragment);
					NBSEventTraceEngine.onClickEventExit();
				}});
			return convertView;
		}
	}


// 缓存控件类
public static class ViewHolder {
	/*险种名称*/
	TextView policy_productId;
	/*险种类型*/
	TextView policy_type;
	/*基本保额*/
	TextView basic_coverage;
	/*保险年度*/
	TextView policy_years;
	/*缴费年*/
	TextView pay_years;
	/*标准保费*/
	TextView stardard_premium;
	/*缴费方式*/
	TextView pay_way;
	/*领取年龄*/
	TextView get_age;
	/*领取方式*/
	TextView get_way;

	
}

}
