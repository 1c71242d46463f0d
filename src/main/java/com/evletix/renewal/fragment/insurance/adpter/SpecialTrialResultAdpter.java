/*
 * Reuses the trial-info pager adapter as it is; pages come from the same position-to-view map.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.content.Context;

import java.util.Map;

/**
 * 特殊试算 试算结果分页适配器：每页一条试算结果(与试算信息分页相同)
 */
public class SpecialTrialResultAdpter extends ViewPagerAdapter {

	public SpecialTrialResultAdpter(Context context, Map map) {
		super(context, map);
	}
}
