/*
 * Shows one policy picked from an agent's policy list. The arguments bundle supplies ten strings,
 * and initWidgetsData copies each into its text view in the inflated layout, under a title bar
 * with a back button. KEYS and VIEW_IDS are paired by index.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

/**
 * 保单当前影响: 显示业务员名下保单列表中所选保单的信息(由列表传入)
 */
public class PolicyAffectFragment extends BaseUIControlFragment {

	/** 传入参数的键, 与显示控件一一对应 */
	private static final String[] KEYS = { "policyCode", "agentId", "insuranceName", "policyStatus", "agentName",
			"personalName", "customerID", "validateDate", "newPeriodPrem", "deuTime" };
	/**
	 * This array must keep the same length and order as KEYS: KEYS[3] "policyStatus" fills
	 * VIEW_IDS[3] affect_policy_status, and a shorter array would throw
	 * ArrayIndexOutOfBoundsException in the loop.
	 */
	private static final int[] VIEW_IDS = { R.id.affect_policy_code, R.id.affect_agent_id,
			R.id.affect_insurance_name, R.id.affect_policy_status, R.id.affect_agent_name,
			R.id.affect_personal_name, R.id.affect_customer_id, R.id.affect_validate_date,
			R.id.affect_new_period_prem, R.id.affect_deu_time };

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root parameters are not resolved against
		// the container.
		return inflater.inflate(R.layout.renewal_agent_policy_affect, null);
	}

	@Override
	protected void initTitle() {
		titleTv.setText("保单影响");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected void initWidgetsData() {
		Bundle bundle = getArguments();
		for (int i = 0; i < KEYS.length; i++) {
			TextViewEllipsize tv = (TextViewEllipsize) fgView.findViewById(VIEW_IDS[i]);
			// With no arguments every field shows empty text; a missing key yields null from
			// getString, which is passed to Tools.toString.
			tv.setText(bundle == null ? "" : Tools.toString(bundle.getString(KEYS[i])));
		}
	}

	@Override
	protected void initWidgetsBackground() {
	}
}
