/*
 * Shows a fixed default layout with its title bar hidden. All three response callbacks pass
 * straight to the base class with no added handling.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.valbelor.renewal.R;

public class InsuranceDefaultFragment extends BaseUIControlFragment {

	private LayoutInflater inflater;
	private View fgView;

	@Override
	protected void initWidgets() {

	}

	@Override
	protected void initTitle() {
		// The background is set and then the bar is hidden at once, so it is seen only if
		// something later makes the bar visible.
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		titleBarLayout.setVisibility(View.GONE);

	}

	@Override
	protected void initWidgetsData() {
		Bundle bundle = getArguments();

	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(
				R.layout.renewal_insurance_default_main, null);

		return fgView;
	}

	/**
	 * No request is sent from this fragment, and these overrides only forward to the base class.
	 */
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
	}

	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
	}

	public void onResponsFinished(int actionTag) {
		super.onResponsFinished(actionTag);
	}
}
