/*
 * Lets the user pick one insured person of a policy from a list and announces the choice by
 * broadcast. initWidgetsData requests the insured people for the "policyCode" argument.
 * onResponsSuccess appends them to insuredList and refreshes the adapter built in initWidgets. A
 * row tap sends action "com.renewal.app.choosevalue" with the person's name, birthday, id and job,
 * then closes the dialog.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.adpter.SpecialTrialInAdpter;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import personal.bo.message.CustomerBO;

/**
 * @description 选择被保人的对话框
 */
public class SpecialTrialInsuredDialogFagment extends BaseDialogFragment{
	
	private ListView list_show_occupation;
	
	private View inView;
	
	private LayoutInflater inflateres;
	
	private SpecialTrialInAdpter specialTrialInAdpter;
	
	private Bundle bundles;

	private final int getInsuredInfo = 8;//获取被保人信息
	
	/**
	 * Filled in place and never reassigned, so the list object given to SpecialTrialInAdpter in
	 * initWidgets is the one that gains rows.
	 */
	private List<CustomerBO> insuredList = new ArrayList<CustomerBO>();
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflateres=inflater;
		inView = inflater.inflate(R.layout.renewal_insurance_specialtrialoccupationdialogfagment, null);
		return inView;
	}

	@Override
	protected void initTitle() {
		titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
		titleTv.setText("选择被保人");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgets() {
		list_show_occupation = (ListView) inView.findViewById(R.id.list_show_occupation);
		specialTrialInAdpter = new SpecialTrialInAdpter(inflateres, insuredList);
		list_show_occupation.setAdapter(specialTrialInAdpter);
		
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		list_show_occupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes insuredList directly, which matches the rows because the
				// adapter was built on this same list.
				Intent intent = new Intent();
				intent.setAction("com.renewal.app.choosevalue");
				intent.putExtra("customername",insuredList.get(position).getCustomerName());
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				// The birthday is sent as text in yyyy-MM-dd form, not as a Date.
				intent.putExtra("birday",sf.format(insuredList.get(position).getCustomerBirDay()));
				intent.putExtra("customerid",insuredList.get(position).getCustomerId());
				// The job is sent as code and name joined by " - "; for example, code A01 and name
				// Clerk give "A01 - Clerk".
				intent.putExtra("jobname", insuredList.get(position).getJobCode()+" - "+insuredList.get(position).getJobName());
				// Broadcast through the application instance, then the dialog closes itself.
				BaseApplication.getInstance().sendBroadcast(intent);
				dismiss();
			}
		});
		
	}

	@Override
	protected void initWidgetsData() {
		//获取传入的保单号
		bundles = getArguments();
		Map<String,Object> paramsMap=new HashMap<String,Object>();
		// The argument key is "policyCode", while the server parameter key is "policy_code".
		paramsMap.put("policy_code", bundles.getString("policyCode"));
		hessianRequest(this, getInsuredInfo,
				"保单被保人信息详情",new Object[] {paramsMap, RenewalApplication.getInstance().getLoginUser().getUserName()},RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
    public void onResponsSuccess(int actionTag, Object resData) {
        // The base handler runs before the null check, so it sees every reply, including a null
        // one.
        super.onResponsSuccess(actionTag, resData); 
        if (resData == null) {
            return;
        }
        ResultBO resultBO = (ResultBO)resData;
        switch (actionTag) {
            case getInsuredInfo://获取被保人信息
            	// Appends rather than replaces, so a second reply would add its people after the
            	// first ones.
            	insuredList.addAll((List)resultBO.getResultObj());
            	specialTrialInAdpter.notifyDataSetChanged();
            	break;
            default:    
        }
    }	
}
