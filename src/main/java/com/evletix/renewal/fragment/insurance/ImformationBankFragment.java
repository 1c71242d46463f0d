/*
 * Product-library screen. initWidgetsData sends one remote query tagged getProductInfo, carrying
 * the keyword and the logged-in user name, and onResponsSuccess turns the returned product list
 * into a single block of text. Each product becomes its name, its type in full-width parentheses
 * and its description, with blank lines between products; an empty result shows a fixed not-found
 * message.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.StringUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资料库：按险种名称查产品资料（名称、类型、介绍）
 */
public class ImformationBankFragment extends BaseUIControlFragment {

	/**
	 * Action tag that ties the request in initWidgetsData to its branch in onResponsSuccess.
	 */
	private static final int getProductInfo = 901;

	private View fgView;
	private TextView tv_information_bank;
	/** 检索关键字（已做 URL 编码的险种名称） */
	private String keyword;

	/** 设置检索关键字；界面每次显示时按它重新查询 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("资料库");
		backBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fgView = inflater.inflate(R.layout.renewal_insurance_information_bank, null);
		return fgView;
	}

	@Override
	protected void initWidgets() {
		tv_information_bank = (TextView) fgView.findViewById(R.id.tv_information_bank);
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected void initWidgetsData() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The map carries the single key keyword, and a null keyword is put in as null.
		map.put("keyword", keyword);
		hessianRequest(this, getProductInfo, "产品资料查询",
				new Object[] { map, RenewalApplication.getInstance().getLoginUser().getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		if (actionTag == getProductInfo) {
			// The result object must be a List of Maps, or the cast or the loop throws
			// ClassCastException.
			List<Map<String, Object>> list = (List<Map<String, Object>>) ((ResultBO) resData).getResultObj();
			StringBuilder text = new StringBuilder();
			for (Map<String, Object> product : list) {
				text.append(StringUtils.getString(product.get("productName"))).append("（")
						.append(StringUtils.getString(product.get("productType"))).append("）\n")
						.append(StringUtils.getString(product.get("description"))).append("\n\n");
			}
			// Trimming drops the blank lines after the last product.
			tv_information_bank.setText(list.isEmpty() ? "没有该险种的资料" : text.toString().trim());
		}
		// The parent handler runs for every tag, after this screen's own handling.
		super.onResponsSuccess(actionTag, resData);
	}
}
