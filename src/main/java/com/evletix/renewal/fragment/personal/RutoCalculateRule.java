/*
 * Dialog fragment that only shows the fixed calculation-rule layout under a 测算规则 title; the empty
 * hooks add nothing beyond that layout and the base class.
 */
package com.evletix.renewal.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.valbelor.renewal.R;

/**
 * 测算规则说明对话框
 */
public class RutoCalculateRule extends BaseDialogFragment {

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initTitle() {
		// Swaps the title bar's back button for the close control.
		titleTv.setText("测算规则");
		backBtn.setVisibility(View.GONE);
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fgView = inflater.inflate(R.layout.dfm_ruto_calculate_rule, null);
		return fgView;
	}

	@Override
	protected void initWidgets() {

	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsData() {

	}

	@Override
	protected void initWidgetsBackground() {

	}
}
