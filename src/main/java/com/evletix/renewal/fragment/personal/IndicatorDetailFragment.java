/*
 * Shows one month's performance indicators for a person. The arguments bundle supplies the names
 * and the month; initWidgetsData shows the month and sends one remote salary query;
 * onResponsSuccess turns the returned SalaryQueryBO into ten name/value rows. The rows live in
 * ll_indicator_list, which each response empties before refilling, so a repeated response replaces
 * the rows instead of adding to them. A null result object leaves the list empty and shows a
 * confirm dialog instead.
 */
package com.evletix.renewal.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.SalaryQueryBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 绩效指标明细(薪资绩效的"指标"页): 选中月份的各项考核指标
 */
public class IndicatorDetailFragment extends BaseUIControlFragment {
	/**
	 * Action tag sent with the request and matched in onResponsSuccess, so responses to other
	 * requests made through this fragment are ignored.
	 */
	private static final int getSalaryQuery = 889;
	private String serviceName;
	private String serviceCode;
	private String userName;
	private String month;
	private TextView tv_indicator_month;
	private LinearLayout ll_indicator_list;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments must be non-null and carry these four keys. month comes from the
		// currentMonth key and is both shown and sent as the query month.
		Bundle bundle = getArguments();
		serviceName = bundle.getString("serviceName");
		serviceCode = bundle.getString("serviceCode");
		userName = bundle.getString("userName");
		month = bundle.getString("currentMonth");
		fgView = inflater.inflate(R.layout.renewal_personal_indicator_detail, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		tv_indicator_month = (TextView) fgView.findViewById(R.id.tv_indicator_month);
		ll_indicator_list = (LinearLayout) fgView.findViewById(R.id.ll_indicator_list);
	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsData() {
		// Needs initWidgets to have run first, since tv_indicator_month is looked up there.
		tv_indicator_month.setText(month);
		Map<String, Object> titlemaps = new HashMap<String, Object>();
		titlemaps.put("serviceCode", userName);// 人员代码
		titlemaps.put("serviceName", serviceName);
		titlemaps.put("month", month);// 选中的年月
		hessianRequest(this, getSalaryQuery, "薪酬查询", new Object[] { titlemaps, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// super runs first for every tag, then only the salary query's result is handled.
		super.onResponsSuccess(actionTag, resData);
		if (actionTag != getSalaryQuery) {
			return;
		}
		// The payload must be a ResultBO wrapping a SalaryQueryBO; a payload of any other type
		// throws ClassCastException here.
		SalaryQueryBO bo = (SalaryQueryBO) ((ResultBO) resData).getResultObj();
		// Old rows are cleared before the null check, so an empty response also removes the
		// previous month's rows.
		ll_indicator_list.removeAllViews();
		if (bo == null) {
			DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			return;
		}
		// The rate indicators go through doubleformat, and the target and the amounts go through
		// doubleformat2f. The last three rows put the matching count after the amount, in the form
		// amount元/count件.
		addRow("个险初佣达成度", MeasureUtils.doubleformat(bo.getReach()));
		addRow("理财师工作量完成率", MeasureUtils.doubleformat(bo.getWorkDone()));
		addRow("广全人员晋升达成率", MeasureUtils.doubleformat(bo.getWideRate()));
		addRow("二次/三次复购户数达成率", MeasureUtils.doubleformat(bo.getTwiceRate()));
		addRow("三次/四次复购户数达成率", MeasureUtils.doubleformat(bo.getTripleRate()));
		addRow("四次及以上复购户数达成率", MeasureUtils.doubleformat(bo.getQuarticRate()));
		addRow("互动目标值", MeasureUtils.doubleformat2f(bo.getTargetValue()));
		addRow("续期保费", MeasureUtils.doubleformat2f(bo.getRePremium()) + "元/" + bo.getReNumber() + "件");
		addRow("首年期交保费", MeasureUtils.doubleformat2f(bo.getOrPremium()) + "元/" + bo.getOrNumber() + "件");
		addRow("个险趸交保费", MeasureUtils.doubleformat2f(bo.getDuePrem()) + "元/" + bo.getDueCount() + "件");
	}

	/** 一行指标: 名称 + 值 */
	private void addRow(String name, String value) {
		// Inflated against ll_indicator_list with attachToRoot false so the row gets that parent's
		// layout params, then added once by addView. Attaching on inflate as well would make
		// addView fail, because the row would already have a parent.
		View row = mInflater.inflate(R.layout.renewal_personal_indicator_item, ll_indicator_list, false);
		((TextView) row.findViewById(R.id.tv_indicator_name)).setText(name);
		((TextView) row.findViewById(R.id.tv_indicator_value)).setText(value);
		ll_indicator_list.addView(row);
	}
}
