/*
 * Works the same as the province adapter: one row per name, shown in the area-name TextView.
 */
package com.evletix.renewal.fragment.payment.adapter;

import android.view.LayoutInflater;

import java.util.List;

/**
 * 银行卡归属地城市下拉列表(与省份下拉列表相同)
 */
public class CitySpinerAdapter extends ProSpinerAdapter {

	public CitySpinerAdapter(LayoutInflater layoutInflater, List names) {
		super(layoutInflater, names);
	}
}
