/*
 * Shows one year of a person's salary trend as a line chart. initWidgetsEvent reads serviceCode,
 * currentMonth and userName from the arguments, takes the year from the first four characters of
 * currentMonth and sends a SALARY_TREND_INFO request. The left and right arrows change the shown
 * year by one and resend that request. onResponsSuccess stores the returned list, turns it into
 * month-labelled points through getData and draws them with TendLineChart. Tapping a point posts a
 * SELECTED_YEAR message carrying the year and the two-digit month.
 */
package com.evletix.renewal.fragment.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.fragment.personal.chart.TendLineChart;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 趋势图
 * 
 *
 */

public class TendChartFragment extends BaseUIControlFragment  {

	private ResultBO resultBO;
	private LineChart tend_line_chart;
	private TextView tv_year;
	private TextView currency_unit;//单位
	private LayoutInflater inflater;

	/**
	 * Action tag for the trend request; onResponsSuccess uses it to match the reply.
	 */
	private final static int SALARY_TREND_INFO=890;

	/**
	 * Message code for a tapped chart point; the message object is "year-MM".
	 */
	private final static int SELECTED_YEAR=951;

	private ImageView left;
	private ImageView right;

	private String personId;
	private String month;//选中的月份
	/**
	 * Raw result list. getData reads its elements by index as y values.
	 */
	private List salaryTendList;
	private String selectedYear;
	private String userName;//用户名


	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater=inflater;
		fgView = inflater.inflate(R.layout.renewal_personal_tend, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		tv_year=(TextView) fgView.findViewById(R.id.tv_year);
		currency_unit=(TextView) fgView.findViewById(R.id.currency_unit);
		tend_line_chart=(LineChart) fgView.findViewById(R.id.tend_line_chart);
		// These two views are looked up with ids from a different R class than the other widgets.
		left=(ImageView) fgView.findViewById(com.norraria.R.id.left);
		right=(ImageView) fgView.findViewById(com.norraria.R.id.right);

	}



	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		Bundle bundle=getArguments();
		personId=bundle.getString("serviceCode");
		String selectedMonth=bundle.getString("currentMonth");
		userName=bundle.getString("userName");

		// The year comes from currentMonth, which must have at least four characters.
		selectedYear=selectedMonth.substring(0, 4);
		tv_year.setText(selectedYear);


		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The new year is parsed from the text shown in tv_year, so that text must stay a
				// plain integer. The right arrow differs only by adding 1.
				selectedYear=String.valueOf(Integer.parseInt(tv_year.getText().toString())-1);
				tv_year.setText(selectedYear+"");
				//重新发请求
				HashMap<String, String> paramMap=new HashMap<String, String>();
				paramMap.put("personId", personId);
				paramMap.put("year", selectedYear);
				// Sends personId and year in a map together with userName; the reply comes back
				// through onResponsSuccess with SALARY_TREND_INFO.
				hessianRequest(TendChartFragment.this, SALARY_TREND_INFO, "薪资趋势图", new Object[]{paramMap,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				selectedYear=String.valueOf(Integer.parseInt(tv_year.getText().toString())+1);
				tv_year.setText(selectedYear+"");
				//重新发请求
				HashMap<String, String> paramMap=new HashMap<String, String>();
				paramMap.put("personId", personId);
				paramMap.put("year", selectedYear);
				hessianRequest(TendChartFragment.this, SALARY_TREND_INFO, "薪资趋势图", new Object[]{paramMap,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		//请求数据
		HashMap<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("personId", personId);
		paramMap.put("year", selectedYear);
		hessianRequest(this, SALARY_TREND_INFO, "薪资趋势图", new Object[]{paramMap,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initWidgetsData() {

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case SALARY_TREND_INFO:
			resultBO = (ResultBO) resData;
			// Assumes the result object is a List; another type would fail at this cast.
			salaryTendList=(List) resultBO.getResultObj();

			//没有数据,弹框
			if(salaryTendList==null){
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			}
			else{
				List<Map> data=getData();
				
				TendLineChart myLineChart=new TendLineChart(tend_line_chart, Color.parseColor("#24b3bf"));
				myLineChart.setData(data);
				 tend_line_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
					
					@Override
					public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
						// The chart's x index starts at 0, so index 2 becomes month "03" and the
						// message object becomes the shown year followed by "-03".
						int xIndex=e.getXIndex()+1;
						DecimalFormat df = new DecimalFormat("00");
						month=df.format(Integer.parseInt(xIndex+""));
						Message msg=new Message();
						msg.what=SELECTED_YEAR;
						msg.obj=tv_year.getText()+"-"+month;
						postMessage(msg);
					}
					
					@Override
					public void onNothingSelected() {
						
					}
				});

			}
			break;
		default:
			break;
		}

	}

	/**
	 * 整理数据
	 */
	private List<Map> getData(){
		List<Map> list=new ArrayList<Map>();
		// Stops at size - 1, so the last element is never plotted: 13 elements give 12 points
		// labelled "01月" to "12月".
		for (int i = 0; i < salaryTendList.size()-1; i++) {
			Map<String, Object> map=new HashMap<String, Object>();
			DecimalFormat df = new DecimalFormat("00");
			String monthText = df.format(Integer.parseInt((i + 1)+""));
			map.put("xLabel", (monthText+"月"));
			map.put("yValue", salaryTendList.get(i));
			list.add(map);
		}
		return list;
	}
}
