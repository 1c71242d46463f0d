/*
 * Reuses the string drop-down adapter as it is, except for the row layout, which goes to the
 * parent's protected constructor in place of its default one.
 */
package com.evletix.renewal.fragment.agent.adapter;

import android.view.LayoutInflater;

import com.valbelor.renewal.R;

/**
 * 下拉选项适配器: 标题下拉菜单(预收前回访、犹豫期回访、拜访记录等)的文字列表, 行宽随文字
 */
public class LowRateTitleAdapter extends DistributionAdapter {

	public LowRateTitleAdapter(LayoutInflater inflater, String[] data) {
		super(inflater, data, R.layout.renewal_policy_spinner_listview_item);
	}
}
