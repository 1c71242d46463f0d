/*
 * Shows one employee's half-year assessment page: header details, six months of workload, the
 * predicted result, a trend chart of past assessments, and a table of personal and bank policy
 * indicators. initWidgetsData sends three remote requests (avatar, assessment data, trend
 * history), and onResponsSuccess routes each reply by its action tag to the widgets it fills. The
 * assessment reply sets personalUnFormalCheckBO and builds showPersonalData and showBankData,
 * which the indicator tab's InsureAdapter and both calculate buttons later read. Two radio groups
 * switch between the chart and the indicator table, and between the personal and bank lists.
 */
package com.evletix.renewal.fragment.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.PersonalUnFormalCheckBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.fragment.personal.chart.HistogramTextView;
import com.evletix.renewal.fragment.personal.chart.HistogramView;
import com.evletix.renewal.fragment.personal.chart.MyLineChart;
import com.evletix.renewal.fragment.personal.chart.PageViewData;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.github.mikephil.charting.charts.LineChart;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

/**
 * 个人 -  半年期考核
 */
@NBSInstrumented
public class HalfYearCheckFragment extends BaseUIControlFragment {
	
	/**
	 * 考核人工作信息
	 */
	private CircleImageView check_headportrait;//头像
	
	private TextView  check_personid;//工号
	
	private TextView  check_name;//姓名
	
	private TextView  tv_post;//职位
	
	private TextView  tv_time_title;//时间标题
	
	private TextView  tv_time;//时间
	/**
	 * 切换顶部考核记录 绩效指标
	 */
	
	private RadioGroup  rg_check;//考核记录 - 绩效指标
	
	private RadioButton check_record;//考核记录按钮
	
	private RadioButton check_indicator;//绩效指标按钮
	
	/**
	 * 折线统计图
	 */
	private LineChart lineChart;

    /**
     * Chart tab container; the code always sets it to the opposite visibility of
     * sv_check_indicator, so only one tab body shows at a time.
     */
    private LinearLayout ll_check_record;
	
	/**
	 * 绩效指标
	 */
	private ScrollView sv_check_indicator;
	

	
	private ListView  check_indicator_ListView;//保单listview
	private InsureAdapter insureAdapter;
	/**
	 * Built only after the assessment reply arrives; it stays null until then, and InsureAdapter
	 * then reports zero rows.
	 */
	private List<Map> showPersonalData;//个险的指标数据
	private List<Map> showBankData;//银保的指标数据
	/**
	 * Whichever of showPersonalData or showBankData is currently selected; both radio listeners
	 * reassign it before creating a fresh adapter.
	 */
	private List<Map> showData;//外部拼装的list-数据源
	private RadioGroup  rg_check_indicator;//个险 - 银保
	private RadioButton check_personal_policy;//个险保单按钮
	private RadioButton check_bank_policy;//银保保按钮
	private LayoutInflater inflater;
	/**
	 * 手动计算和自动计算按钮
	 */
	private Button btn_manual_calculate;//手动计算
	private Button btn_ruto_calculate;//自动计算
	
	
	private TextView  pay_level;//顶部薪级
	
	/**
	 * 近6个月的工作量
	 */
	
	TextView check_month_1;
	TextView check_month_2;
	TextView check_month_3;
	TextView check_month_4;
	TextView check_month_5;
	TextView check_month_6;
	
	TextView check_month_1_values;
	TextView check_month_2_values;
	TextView check_month_3_values;
	TextView check_month_4_values;
	TextView check_month_5_values;
	TextView check_month_6_values;
	TextView check_month_mean_values;
	
	/**
	 * 考核结果
	 */
	private TextView  tv_post_level;//职位级别
	private TextView  check_mark;//半年期考核得分
	private TextView  adjustscore;//主管调整分
	private TextView  check_result_pre;//考核结果预测
	
	private TextView  check_after_post_level;//转正后岗级预测
	
	private TextView  check_pay_level;//转正后薪级预测
	
	private String serviceCode;//工号
	private String userName;
	private String currentMonth;//当前时间
	private String currtMonthLastDay;//当前时间的最后一天
	private String checkNode;//当前时间的节点
	
	
	/**
	 * Avatar bytes from the head-stream reply, decoded into bitmap; bitmap keeps its previous
	 * value when the reply carries an error code of "1".
	 */
	private byte[] headBytes;//获取头像字节流
	private Bitmap bitmap;
	private List listYear;//折线图X轴数据
	private List listValue;//折线图直线一一对应Y的值
	/**
	 * Trend reply map; the code reads its "listYear" and "listValue" lists, whose entries pair up
	 * by index, and getListData also reads "total".
	 */
	private Map<String,Object> halfJobLevelView;
	private ResultBO resultBO;
	private PersonalUnFormalCheckBO personalUnFormalCheckBO;
	/**
	 * Distinct request tags passed to hessianRequest and matched again in onResponsSuccess to tell
	 * the three replies apart.
	 */
	private static final int getHeadStream = 891;//获取头像
	private static final int getFormalCheckData = 954;//正式考核页面数据
	private static final int getCheckTrendChart=953;//半年期历年考核记录
	
	//绘制折线图的数据
	private  ArrayList<String> xLabels;//需要显示的标签（此处的X轴坐标）
	/**
	 * xLabels, showLabels and scores are read in step by index in getAxisXLables and
	 * getAxisPoints, so all three must be at least as long as scores.
	 */
	private  ArrayList<String> showLabels;//需要显示的标签（此处的X轴坐标）
	private  ArrayList<Integer> scores;//需要显示的分布值（此处的Y轴坐标）

	/**
	 * Filled by getAxisPoints and getAxisXLables, which append without clearing, so each extra
	 * call adds another copy of every point.
	 */
	private List<PointValue> mPointValues = new ArrayList<PointValue>();
	private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
	private List<PageViewData> dataTotal;
	
	//常规指标个险
	private double gx2cysbfhj,gx2cysjshj,gx2cmb,gx2cssbfhj,gx2cssjshj,gx2cdcl,gx2cdf;
	/**
	 * Personal indicator values copied from personalUnFormalCheckBO; a getter that returns null
	 * leaves the field unchanged, so it keeps 0.0 or the value from an earlier reply.
	 */
	private double gx3cysbfhj,gx3cysjshj,gx3cmb,gx3cssbfhj,gx3cssjshj,g3dbl,gx3cdf;
	
	//常规指标银保
	private double yx2cysbfhj,yx2cysjshj,yx2cmb,yx2cssbfhj,yx2cssjshj,yx2cdcl,yx2cdf;
	/**
	 * Bank indicator values, filled by the same rule: a field changes only when its getter returns
	 * non-null.
	 */
	private double yx3cysbfhj,yx3cysjshj,yx3cmb,yx3cssbfhj,yx3cssjshj,yx3cdcl,yx3cdf;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so later code in the fragment can inflate views with the same inflater.
		this.inflater = inflater;
		// Inflated without a parent; fgView is the root that every findViewById in initWidgets
		// searches, so this must run first.
		fgView = inflater.inflate(R.layout.renewal_personal_check, null);
		return fgView;
	}

	@Override
	protected void initTitle() { 
		titleTv.setText("考核绩效");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title); 
	}

	@Override
	protected void initWidgets() {
		// Binds every widget and then reads the fragment arguments; initWidgetsEvent and
		// onResponsSuccess both assume these fields are already set.
		check_headportrait = (CircleImageView)fgView.findViewById(R.id.check_headportrait);
		check_personid = (TextView)fgView.findViewById(R.id.check_personid);
		check_name = (TextView)fgView.findViewById(R.id.check_name);
		tv_post = (TextView)fgView.findViewById(R.id.tv_post);
		tv_time_title = (TextView)fgView.findViewById(R.id.tv_time_title);
		tv_time = (TextView)fgView.findViewById(R.id.tv_time);
		rg_check = (RadioGroup)fgView.findViewById(R.id.rg_check);
		check_record = (RadioButton)fgView.findViewById(R.id.check_record);
		check_indicator = (RadioButton)fgView.findViewById(R.id.check_indicator);
		lineChart = (LineChart)fgView.findViewById(R.id.check_record_line_chart);
		ll_check_record = (LinearLayout)fgView.findViewById(R.id.ll_check_record);
		sv_check_indicator = (ScrollView)fgView.findViewById(R.id.sv_check_indicator);
		check_indicator_ListView = (ListView)fgView.findViewById(R.id.check_indicator_ListView);
		btn_manual_calculate = (Button)fgView.findViewById(R.id.btn_manual_calculate);
		btn_ruto_calculate = (Button)fgView.findViewById(R.id.btn_ruto_calculate);
		pay_level = (TextView)fgView.findViewById(R.id.pay_level);//薪级
		// Keeps the list from taking focus.
		check_indicator_ListView.setFocusable(false);
		View  check_month = fgView.findViewById(R.id.check_month);
		checkMonthInitWidgets(check_month);
		tv_post_level = (TextView)fgView.findViewById(R.id.tv_post_level);
		check_mark = (TextView)fgView.findViewById(R.id.check_mark);
		adjustscore = (TextView)fgView.findViewById(R.id.adjustscore);
		check_result_pre = (TextView)fgView.findViewById(R.id.check_result_pre);
		check_after_post_level = (TextView)fgView.findViewById(R.id.check_after_post_level);
		check_pay_level = (TextView)fgView.findViewById(R.id.check_pay_level);
		rg_check_indicator = (RadioGroup)fgView.findViewById(R.id.rg_check_indicator);
		check_personal_policy = (RadioButton)fgView.findViewById(R.id.check_personal_policy);
		check_bank_policy = (RadioButton)fgView.findViewById(R.id.check_bank_policy);
		//获取参数
		Bundle bundle = getArguments();
		// The arguments bundle is expected to carry all four keys; checkNode in particular must be
		// non-null, because both calculate buttons call contains on it.
		serviceCode = bundle.getString("serviceCode");//工号
		userName = bundle.getString("userName");//姓名
		currentMonth = bundle.getString("currentMonth");//当前月份
		checkNode = bundle.getString("checkNode");//当前节点
	}

	/**
	 * The month labels and values live inside the check_month child view, so they are looked up
	 * there rather than on fgView.
	 */
	private void checkMonthInitWidgets(View  check_month) {
		
		check_month_1_values = (TextView)check_month.findViewById(R.id.check_month_1_values);	
		check_month_2_values = (TextView)check_month.findViewById(R.id.check_month_2_values);
		check_month_3_values = (TextView)check_month.findViewById(R.id.check_month_3_values);
		check_month_4_values = (TextView)check_month.findViewById(R.id.check_month_4_values);
		check_month_5_values = (TextView)check_month.findViewById(R.id.check_month_5_values);
		check_month_6_values = (TextView)check_month.findViewById(R.id.check_month_6_values);
		check_month_mean_values = (TextView)check_month.findViewById(R.id.check_month_mean_values);
		check_month_1 = (TextView)check_month.findViewById(R.id.check_month_1);
		check_month_2 = (TextView)check_month.findViewById(R.id.check_month_2);
		check_month_3 = (TextView)check_month.findViewById(R.id.check_month_3);
		check_month_4 = (TextView)check_month.findViewById(R.id.check_month_4);
		check_month_5 = (TextView)check_month.findViewById(R.id.check_month_5);
		check_month_6 = (TextView)check_month.findViewById(R.id.check_month_6);
		
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		//切换底部的显示内容
				rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						
						// The chart tab only toggles visibility; the indicator tab also rebuilds
						// the table, always starting from the personal list.
						switch (checkedId) {
						case R.id.check_record:
							ll_check_record.setVisibility(View.VISIBLE);
							sv_check_indicator.setVisibility(View.GONE);
							break;
						case R.id.check_indicator:
							ll_check_record.setVisibility(View.GONE);
							sv_check_indicator.setVisibility(View.VISIBLE);
							//listview的保单数据：常规指标
							showData = showPersonalData;
							insureAdapter = new InsureAdapter(showData,getContext());
							check_indicator_ListView.setAdapter(insureAdapter);
							// The height is recomputed after each new adapter, because the row
							// count goes from 0 to 2 once data arrives.
							setListViewHeightBasedOnChildren(check_indicator_ListView);
							check_indicator_ListView.setBackgroundResource(R.drawable.workload_bond);
							// Resets the inner selector to personal so it matches the data just
							// installed; if bank was selected, this also fires the inner listener,
							// which installs the personal list again.
							rg_check_indicator.check(R.id.check_personal_policy);
							break;
						default:
							break;
						} 
					}
				});
				
				rg_check_indicator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Swaps the table between the two prebuilt two-row lists; a new adapter is
						// made each time instead of changing data on the old one.
						switch (checkedId) {
						case R.id.check_personal_policy:
							    showData = showPersonalData;
							    insureAdapter = new InsureAdapter(showData,getContext());
							    check_indicator_ListView.setAdapter(insureAdapter);
							    setListViewHeightBasedOnChildren(check_indicator_ListView);
							break;
							
						case R.id.check_bank_policy:
							     showData = showBankData;
							     insureAdapter = new InsureAdapter(showData, getContext());
								 check_indicator_ListView.setAdapter(insureAdapter);
								 setListViewHeightBasedOnChildren(check_indicator_ListView);
							break;

						default:
							break;
						}
						
					}
				});
				
		        /**
		         * 手动计算
		         */
				btn_manual_calculate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// Opens the calculate page in the center slot; this bundle and the
						// automatic one differ only in isAutoCalculateType.
						CalculateFragment calculateFragment = new CalculateFragment();//计算指标页面
						Bundle arguments = new Bundle();
						arguments.putString("personId", serviceCode);//工号
						arguments.putString("userName", userName);
						arguments.putString("comDate", currentMonth);//日期
						arguments.putSerializable("PersonalUnFormalCheckBO", personalUnFormalCheckBO);//中间传递计算
						arguments.putInt("calculateWay", 1);
						// false marks this as the manual mode; the automatic button sends true
						// under the same key.
						arguments.putBoolean("isAutoCalculateType", false);
						arguments.putBoolean("isHalfOfYeaRCalculate",true);
						// Sends the mean text as currently shown, so it is the six-month mean only
						// after initMonthdata has run; before that it is whatever the layout
						// holds.
						arguments.putString("eve_work", check_month_mean_values.getText().toString());//近6个月的平均工作量
						// Strips every space from the node, e.g. "A B" becomes "AB"; strings
						// without spaces pass through unchanged.
						arguments.putString("checkNode", checkNode.contains(" ")?checkNode.replace(" ", ""):checkNode);//当前节点
						calculateFragment.setArguments(arguments);
						// Passes personalUnFormalCheckBO as sent, which is null if the assessment
						// reply has not arrived yet.
						container.setCenterSlideFragment(calculateFragment);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				
				
				/**
				 * 自动计算
				 */
				btn_ruto_calculate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						CalculateFragment calculateFragment = new CalculateFragment();//计算指标页面
						Bundle arguments = new Bundle();
						arguments.putString("personId", serviceCode);//工号
						arguments.putString("userName", userName);
						arguments.putString("comDate", currentMonth);//日期
						arguments.putSerializable("PersonalUnFormalCheckBO", personalUnFormalCheckBO);//中间传递计算
						arguments.putInt("calculateWay", 1);
						// true marks automatic mode; the rest of the bundle matches the manual
						// button.
						arguments.putBoolean("isAutoCalculateType", true);
						arguments.putBoolean("isHalfOfYeaRCalculate",true);
						arguments.putString("eve_work", check_month_mean_values.getText().toString());//近6个月的平均工作量
						arguments.putString("checkNode", checkNode.contains(" ")?checkNode.replace(" ", ""):checkNode);//当前节点
						calculateFragment.setArguments(arguments);
				      	container.setCenterSlideFragment(calculateFragment);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
	}
	
/**
 * 近6个月的数据初始化值
 * @param formalBO 
 */
	private void initMonthdata(PersonalUnFormalCheckBO formalBO) {
		
		// Fills the six month titles, their workload values and the six-month mean; nothing
		// happens when getWorkloads returns null.
		List<Map<String, Object>> workloads = formalBO.getWorkloads();
		if(workloads!=null){
			//前几个月
		    String month_1 = workloads.get(0).get("month").toString();
		    String month_2 = workloads.get(1).get("month").toString();
		    String month_3 = workloads.get(2).get("month").toString();
		    String month_4 = workloads.get(3).get("month").toString();
		    String month_5 = workloads.get(4).get("month").toString();
		    String month_6 = workloads.get(5).get("month").toString();
		    String month_7 = workloads.get(6).get("month").toString();
		    
		    //前几个月对应的工作量实际值
		    double month_1_values,month_2_values,month_3_values,month_4_values,month_5_values,month_6_values,month_7_values;
		    
		    //保留1位小数
			if(workloads.get(0).get("workload")==null){
				
				month_1_values = 0D;
				
			}else {
				
				// A missing workload counts as 0; otherwise the value is formatted with
				// MeasureUtils.doubleformat1fUp and parsed back, so the mean below is computed
				// from the same formatted figures that are displayed.
				month_1_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(0).get("workload").toString())));
				
			}
			
			//保留1位小数
			if(workloads.get(1).get("workload")==null){
				
				month_2_values = 0D;
				
			}else {
				
				month_2_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(1).get("workload").toString())));
				
			}
			
		    //保留1位小数
			if(workloads.get(2).get("workload")==null){
				
				month_3_values = 0D;
				
			}else {
				
				month_3_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(2).get("workload").toString())));
				
			}
			
		    //保留1位小数
			if(workloads.get(3).get("workload")==null){
				
				month_4_values = 0D;
				
			}else {
				
				month_4_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(3).get("workload").toString())));
				
			}
			
		    //保留1位小数
			if(workloads.get(4).get("workload")==null){
				
				month_5_values = 0D;
				
			}else {
				
				month_5_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(4).get("workload").toString())));
				
			}
			
		    //保留1位小数
			if(workloads.get(5).get("workload")==null){
				
				month_6_values = 0D;
				
			}else {
				
				month_6_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(5).get("workload").toString())));
				
			}
			
		    //保留1位小数
			if(workloads.get(6).get("workload")==null){
				
				month_7_values = 0D;
				
			}else {
				
				// The seventh value is parsed like the others but shown nowhere, and the mean
				// covers only the first six: 1.0, 2.0, 3.0, 4.0, 5.0 and 6.0 sum to 21.0, and 21.0
				// / 6 = 3.5.
				month_7_values = Double.parseDouble(MeasureUtils.doubleformat1fUp(Double.parseDouble(workloads.get(6).get("workload").toString())));
				
			}
			
			
			//当月工作量
		    check_month_1_values.setText(MeasureUtils.doubleformat1fUp(month_1_values));
		    
		    //前一个月工作量
		    check_month_2_values.setText(MeasureUtils.doubleformat1fUp(month_2_values));
		    
		    //前二个月工作量
		    check_month_3_values.setText(MeasureUtils.doubleformat1fUp(month_3_values));
		    
		    //前三个月工作量
		    check_month_4_values.setText(MeasureUtils.doubleformat1fUp(month_4_values));
		    
		    //前四个月工作量
		    check_month_5_values.setText(MeasureUtils.doubleformat1fUp(month_5_values));
		    
		    //前五个月工作量
		    check_month_6_values.setText(MeasureUtils.doubleformat1fUp(month_6_values));
		    
		    //月平均工作量：
		    check_month_mean_values.setText(MeasureUtils.doubleformat1fUp((month_1_values+month_2_values+month_3_values+month_4_values+month_5_values+month_6_values)/6));
		    
		    //前几个月标题
		    check_month_1.setText(month_1);
		    
		    // Titles follow the values' order: list index 0 goes to slot 1, index 5 to slot 6.
		    check_month_2.setText(month_2);
		    
		    check_month_3.setText(month_3);
		    
		    check_month_4.setText(month_4);
		    
		    check_month_5.setText(month_5);
		    
		    check_month_6.setText(month_6);
		
		}
		
		
	}

	@Override
	protected void initWidgetsData() {
		//获取头像
		HashMap param1 = new HashMap();
		// Each request gets its own parameter map; userName is passed as the second element of the
		// argument array.
		param1.put("personId", serviceCode);// 工号
		hessianRequest(this, getHeadStream, "获取头像", new Object[] { param1, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		
		//半年期考核
		HashMap param = new HashMap();
		// The assessment request uses the same person and month as the trend request below.
		param.put("personId", serviceCode);// 工号
		param.put("comDate", currentMonth);// 日期
		hessianRequest(this, getFormalCheckData, "半年期考核", new Object[] { param, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		
		//半年期历年考核
		HashMap param2 = new HashMap();
		param2.put("personId", serviceCode);// 工号
		param2.put("comDate", currentMonth);// 日期
		// Asks for page "1" of the history only.
		param2.put("pages", "1");
		hessianRequest(this, getCheckTrendChart, "半年期历年考核记录", new Object[] {param2, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		
	
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// Runs the base class handling first, then dispatches on the tag; each case casts resData
		// to ResultBO.
		super.onResponsSuccess(actionTag, resData);
			switch (actionTag) {
			case getHeadStream:// 头像
				resultBO = (ResultBO) resData;
				com.evletix.mobile.basic.Error error = resultBO.getError();
				error.getErrCode();
				// The error code must be non-null. Only a code other than "1" is treated as
				// carrying a "headStream" byte array to decode.
				if (!error.getErrCode().equals("1")) {
					HashMap resultObj = (HashMap) resultBO.getResultObj();
					headBytes = (byte[]) resultObj.get("headStream");
					// 把字节数组转换成Bitmap,然后进行加载显示
					bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(headBytes, 0,
							headBytes.length);
				}
				// Runs on both branches, so an error reply shows whatever bitmap was decoded
				// before, or clears the image if none was.
				check_headportrait.setImageBitmap(bitmap);
				break;
			case getCheckTrendChart://历年半年考核
				resultBO = (ResultBO) resData;
				halfJobLevelView  = (Map<String,Object>)resultBO.getResultObj();
				if(halfJobLevelView!=null){
					// Both lists are read by the same index i, so listValue must have at least as
					// many entries as listYear.
					listYear = (ArrayList)halfJobLevelView.get("listYear");
					listValue = (ArrayList)halfJobLevelView.get("listValue");
					xLabels = new ArrayList<>();
					showLabels = new ArrayList<>();
					scores = new ArrayList<>();
					List<Map> pointList = new ArrayList();//定义数据集合
					Integer myvalue;
					for (int i = 0; i < listYear.size(); i++) {
			              Map<String,Object> map = new HashMap();
			              String  xlabel = (String) listYear.get(i);
			              // Each label needs at least 11 characters: characters 2–6 become the
			              // axis label with "-" replaced by ".", e.g. "2019-06-30" gives "19-06"
			              // and then "19.06"; everything from index 11 on becomes "desi".
			              String xLabel = xlabel.substring(2, 7).replace("-", ".");
			              String desi = xlabel.substring(11);
						  String value = listValue.get(i).toString();
			              // Values must be integer text; "85" becomes 85 and is stored as 85.0f,
			              // while "85.5" throws NumberFormatException.
			              myvalue = Integer.parseInt(value);
			              map.put("xLabel", xLabel);//需要显示的标签（此处的X轴坐标）
			              map.put("yValue", (float)myvalue);//需要显示的分布值（此处的Y轴坐标）
			              map.put("desi", desi);
			              pointList.add(map);
			        }
					
		        	//初始化每个数据点  
		            MyLineChart myLineChart = new MyLineChart(lineChart, Color.parseColor("#24b3bf"));
		        	
		        	//给图表设置数据
		            myLineChart.setData(pointList); 
				}							
				break;
			case getFormalCheckData:
				resultBO = (ResultBO)resData;
				// Sets the shared BO that the indicator builders and both calculate buttons read;
				// a null result only shows the "数据为空" dialog.
				personalUnFormalCheckBO = (PersonalUnFormalCheckBO)resultBO.getResultObj();
				
				if(personalUnFormalCheckBO != null){
					personalUnFormalCheckBO.getEmpNo();
					check_personid.setText(personalUnFormalCheckBO.getEmpNo());//工号
					check_name.setText(personalUnFormalCheckBO.getUserName());//姓名
					// Shows the job code followed by the occupation type in parentheses, e.g.
					// "X(Y)".
					tv_post.setText(personalUnFormalCheckBO.getJobCode()+"("+personalUnFormalCheckBO.getOccupationType()+")");
					tv_time_title.setText("转正时间");
					tv_time.setText(personalUnFormalCheckBO.getFormaldate());
					pay_level.setText("薪级."+personalUnFormalCheckBO.getPayLevelNum());//薪级
					tv_post_level.setText(personalUnFormalCheckBO.getOccupationType());//类型
					List<Map<String, Object>> workloads = personalUnFormalCheckBO.getWorkloads();
					personalUnFormalCheckBO.getMonthAverageWorkload();//近6个月的平均工作量
					// Runs after tv_post_level is set; the supervisor check below reads that
					// label's text.
					initMonthdata(personalUnFormalCheckBO);
					//保留1位小数
					double evaluationScore;
					// An empty score shows as 0; otherwise the number is formatted to one decimal
					// and passed through MeasureUtils.delete0.
					if(EmptyUtil.isEmpty(personalUnFormalCheckBO.getEvaluationScore())){
						
						evaluationScore = 0D;
						
					}else {
						
						evaluationScore = personalUnFormalCheckBO.getEvaluationScore().doubleValue();
						
					}
					check_mark.setText(MeasureUtils.delete0(MeasureUtils.doubleformat1f(evaluationScore)));//考核分
					/**
					 * 如果为主管
					 */
					if(tv_post_level.getText().equals("主管")){
						// The adjustment line appears only when the occupation type is exactly
						// "主管", and then getAdjustScore must be numeric text for
						// Double.parseDouble.
						adjustscore.setVisibility(View.VISIBLE);
						adjustscore.setText("(含调整分:"+ MeasureUtils.delete0(MeasureUtils.doubleformat2fUp(Double.parseDouble(personalUnFormalCheckBO.getAdjustScore())))+")");
					}
				
					check_result_pre.setText(personalUnFormalCheckBO.getEstimateResult());//预测结果
					check_after_post_level.setText(personalUnFormalCheckBO.getEstimatedJobLevel());//预测转正后岗位
					check_pay_level.setText(personalUnFormalCheckBO.getEstimatedPayLevelName());//预测转正后薪级
					
					
					
					//listview的保单数据：个险
					showPersonalData = getPersonalInsureData();
					//listview的保单数据：银保
					showBankData = getBankInsureData();
					
					// Both lists are built before this point, so the indicator tab below has data
					// to show.
					ll_check_record.setVisibility(View.GONE);
					sv_check_indicator.setVisibility(View.VISIBLE);
					// When the indicator tab is not already checked, this fires the rg_check
					// listener, which installs the personal list and sizes the table.
					rg_check.check(R.id.check_indicator);//把选中状态设置为绩效指标
				}else{
					// With no BO, both lists and every header field keep their earlier values.
					DialogHelper.showConfirmDialog(getActivity(), "","数据为空");
				}
				

				break;
				
			default: 
				break;
			}

	}
	
	/**
	 * 加载坐标点
	 */
	private void getAxisXLables(){
		// Builds one X-axis entry per score, labelled with the matching xLabels entry at the same
		// index.
		for (int i = 0; i < scores.size(); i++) {
			mAxisXValues.add(new AxisValue(i).setLabel(xLabels.get(i).toString()));
		}				
	}
	/**
	 * 图表的每个点的显示
	 */
	private void getAxisPoints(){
		// Builds one point per score at x = i, y = scores[i], labelled with showLabels[i].
		for (int i = 0; i < scores.size(); i++) {
		 	mPointValues.add(new PointValue(i, scores.get(i)).setLabel(showLabels.get(i)));
		}			
	}
	
	
	
	/**
	 * Rebuilds chart points from halfJobLevelView, so it needs a trend reply already stored;
	 * unlike the live handler, values go through Float.parseFloat and no "desi" is kept.
	 */
	private List<Map> getListData() {
	    List<Map> pointList = new ArrayList();//定义数据集合

			List listYear = (ArrayList)halfJobLevelView.get("listYear");
			List listValue = (ArrayList)halfJobLevelView.get("listValue");
			// "total" must be present in the map, or toString on the missing value throws.
			String total = halfJobLevelView.get("total").toString();
	       // 拟定X轴数据
	        for (int i = 0; i < listYear.size(); i++) {
	            Map<String,Object> map = new HashMap();
	            String  xLabel= (String) listYear.get(i);
	            String xLabel1 = xLabel.substring(2, 7).replace("-", ".");
	            map.put("xLabel", xLabel1);//需要显示的标签（此处的X轴坐标）
	            map.put("yValue", Float.parseFloat(listValue.get(i).toString()));//需要显示的分布值（此处的Y轴坐标）
	            pointList.add(map);
	        }
	        return pointList;
		}

	/**
	 * 根据子项计算ListView的高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// Sets the list's height to its rows' combined height plus the dividers between them, so
		// every row is laid out at once; null lists and lists without an adapter are skipped.
		if(listView != null){
			ListAdapter listAdapter = listView.getAdapter();
			if(listAdapter != null){
				int totalHeight = 0;
				for(int i=0;i<listAdapter.getCount() ;i++){
					// Each row is inflated fresh and measured with unspecified size specs (0, 0)
					// to get its natural height.
					View listItem = listAdapter.getView(i, null, listView);
					//计算子项View的宽、高
					listItem.measure(0, 0);
					//计算总高度=子项的总高
					totalHeight += listItem.getMeasuredHeight();
				}
				//listVie的实际高和divider总高度
				ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
				// n rows need n − 1 dividers, e.g. two 100px rows with a 2px divider give 202;
				// Math.max keeps an empty adapter at 0 instead of −divider.
				layoutParams.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount()-1));
				listView.setLayoutParams(layoutParams);
			}
		}
	}
	
	/**
	 * 将当前月份转换为当前月份的最后一天
	 * @param data
	 * @return
	 */
	public static String currtMonthLastDay(String data){
	  // Expects a month string that, with "-01" appended, parses with TPLDateTool.sdf1; the result
	  // is formatted with the same pattern.
	  String newData = data + "-01";
		Calendar ca = Calendar.getInstance();    
	    ca.setTime(TPLDateTool.simpleParse(newData, TPLDateTool.sdf1));
	    // getActualMaximum returns that month's real length, so a February 2020 input gives day 29
	    // and a February 2019 input gives day 28.
	    ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));    
	    String last = TPLDateTool. sdf1.format(ca.getTime()); 
		return last;
	}
	
	/**
	 * Returns exactly two maps, the "二次" row then the "三次及以上" row, which is the order
	 * InsureAdapter's positions 0 and 1 expect.
	 */
	private List<Map> getPersonalInsureData() {
		List<Map> personalInsureKMDataList = new ArrayList<Map>();
		HashMap personalInsureSecondTarget = new HashMap();//二次
		HashMap personalInsureThirdTarget = new HashMap();//三次及以上
		// Each non-null getter overwrites its field; the maps below read the fields, so a null
		// falls back to the field's current value.
		if (personalUnFormalCheckBO.getGx2cysbfhj() != null) {
			gx2cysbfhj = personalUnFormalCheckBO.getGx2cysbfhj();
		}
		if (personalUnFormalCheckBO.getGx2cysjshj() != null) {
			gx2cysjshj = personalUnFormalCheckBO.getGx2cysjshj();
		}
		if (personalUnFormalCheckBO.getGx2cmb() != null) {
			gx2cmb = personalUnFormalCheckBO.getGx2cmb();
		}
		if (personalUnFormalCheckBO.getGx2cssbfhj() != null) {
			gx2cssbfhj = personalUnFormalCheckBO.getGx2cssbfhj();
		}
		if (personalUnFormalCheckBO.getGx2cssjshj() != null) {
			gx2cssjshj = personalUnFormalCheckBO.getGx2cssjshj();
		}
		if (personalUnFormalCheckBO.getGx2cdcl() != null) {
			gx2cdcl = personalUnFormalCheckBO.getGx2cdcl();
		}
		if (personalUnFormalCheckBO.getGx2cdf() != null) {
			gx2cdf = personalUnFormalCheckBO.getGx2cdf();
		}
		// Both row maps use the same seven keys; InsureAdapter reads dcl, df, mb, ysbf, ysjs, ssbf
		// and ssjs from each.
		personalInsureSecondTarget.put("ysbf", gx2cysbfhj);
		personalInsureSecondTarget.put("ysjs", gx2cysjshj);
		personalInsureSecondTarget.put("mb", gx2cmb);
		personalInsureSecondTarget.put("ssbf", gx2cssbfhj);
		personalInsureSecondTarget.put("ssjs", gx2cssjshj);
		personalInsureSecondTarget.put("dcl", gx2cdcl);
		personalInsureSecondTarget.put("df", gx2cdf);
		if (personalUnFormalCheckBO.getGx3cysbfhj() != null) {
			gx3cysbfhj = personalUnFormalCheckBO.getGx3cysbfhj();
		}
		if (personalUnFormalCheckBO.getGx3cysjshj() != null) {
			gx3cysjshj = personalUnFormalCheckBO.getGx3cysjshj();
		}
		if (personalUnFormalCheckBO.getGx3cmb() != null) {
			gx3cmb = personalUnFormalCheckBO.getGx3cmb();
		}
		if (personalUnFormalCheckBO.getGx3cssbfhj() != null) {
			gx3cssbfhj = personalUnFormalCheckBO.getGx3cssbfhj();
		}
		if (personalUnFormalCheckBO.getGx3cssjshj() != null) {
			gx3cssjshj = personalUnFormalCheckBO.getGx3cssjshj();
		}
		if (personalUnFormalCheckBO.getGx3cdcl() != null) {
			g3dbl = personalUnFormalCheckBO.getGx3cdcl();
		}
		if (personalUnFormalCheckBO.getGx3cdf() != null) {
			gx3cdf = personalUnFormalCheckBO.getGx3cdf();
		}
		personalInsureThirdTarget.put("ysbf", gx3cysbfhj);
		personalInsureThirdTarget.put("ysjs", gx3cysjshj);
		personalInsureThirdTarget.put("mb", gx3cmb);
		personalInsureThirdTarget.put("ssbf", gx3cssbfhj);
		personalInsureThirdTarget.put("ssjs", gx3cssjshj);
		personalInsureThirdTarget.put("dcl", g3dbl);
		personalInsureThirdTarget.put("df", gx3cdf);
		// The second-round map goes first, so it renders at position 0.
		personalInsureKMDataList.add(personalInsureSecondTarget);
		personalInsureKMDataList.add(personalInsureThirdTarget);
		return personalInsureKMDataList;
	}
	
	/**
	 * Same two-row structure and keys as the personal builder, filled from the bank getters and
	 * bank fields.
	 */
	private List<Map> getBankInsureData() {
		List<Map> bankInsureKMDataList = new ArrayList<Map>();
		HashMap bankInsureSecondTarget = new HashMap();//二次
		HashMap bankInsureThirdTarget = new HashMap();//三次及以上
		if (personalUnFormalCheckBO.getYx2cysbfhj() != null) {
			yx2cysbfhj = personalUnFormalCheckBO.getYx2cysbfhj();
		}
		if (personalUnFormalCheckBO.getYx2cysjshj() != null) {
			yx2cysjshj = personalUnFormalCheckBO.getYx2cysjshj();
		}
		if (personalUnFormalCheckBO.getYx2cmb() != null) {
			yx2cmb = personalUnFormalCheckBO.getYx2cmb();
		}
		if (personalUnFormalCheckBO.getYx2cssbfhj() != null) {
			yx2cssbfhj = personalUnFormalCheckBO.getYx2cssbfhj();
		}
		if (personalUnFormalCheckBO.getYx2cssjshj() != null) {
			yx2cssjshj = personalUnFormalCheckBO.getYx2cssjshj();
		}
		if (personalUnFormalCheckBO.getYx2cdcl() != null) {
			yx2cdcl = personalUnFormalCheckBO.getYx2cdcl();
		}
		if (personalUnFormalCheckBO.getYx2cdf() != null) {
			yx2cdf = personalUnFormalCheckBO.getYx2cdf();
		}
		bankInsureSecondTarget.put("ysbf", yx2cysbfhj);
		bankInsureSecondTarget.put("ysjs", yx2cysjshj);
		bankInsureSecondTarget.put("mb", yx2cmb);
		bankInsureSecondTarget.put("ssbf", yx2cssbfhj);
		bankInsureSecondTarget.put("ssjs", yx2cssjshj);
		bankInsureSecondTarget.put("dcl", yx2cdcl);
		bankInsureSecondTarget.put("df", yx2cdf);
		if (personalUnFormalCheckBO.getYx3cysbfhj() != null) {
			yx3cysbfhj = personalUnFormalCheckBO.getYx3cysbfhj();
		}
		if (personalUnFormalCheckBO.getYx3cysjshj() != null) {
			yx3cysjshj = personalUnFormalCheckBO.getYx3cysjshj();
		}
		if (personalUnFormalCheckBO.getYx3cmb() != null) {
			yx3cmb = personalUnFormalCheckBO.getYx3cmb();
		}
		if (personalUnFormalCheckBO.getYx3cssbfhj() != null) {
			yx3cssbfhj = personalUnFormalCheckBO.getYx3cssbfhj();
		}
		if (personalUnFormalCheckBO.getYx3cssjshj() != null) {
			yx3cssjshj = personalUnFormalCheckBO.getYx3cssjshj();
		}
		if (personalUnFormalCheckBO.getYx3cdcl() != null) {
			yx3cdcl = personalUnFormalCheckBO.getYx3cdcl();
		}
		if (personalUnFormalCheckBO.getYx3cdf() != null) {
			yx3cdf = personalUnFormalCheckBO.getYx3cdf();
		}
		bankInsureThirdTarget.put("ysbf", yx3cysbfhj);
		bankInsureThirdTarget.put("ysjs", yx3cysjshj);
		bankInsureThirdTarget.put("mb", yx3cmb);
		bankInsureThirdTarget.put("ssbf", yx3cssbfhj);
		bankInsureThirdTarget.put("ssjs", yx3cssjshj);
		bankInsureThirdTarget.put("dcl", yx3cdcl);
		bankInsureThirdTarget.put("df", yx3cdf);
		bankInsureKMDataList.add(bankInsureSecondTarget);
		bankInsureKMDataList.add(bankInsureThirdTarget);
		return bankInsureKMDataList;
	}
	
	  //保单指标数据
	  public class InsureAdapter extends BaseAdapter {
		  
		
		/**
		 * Must hold two maps whenever it is non-empty, because getCount reports 2 and getView
		 * reads showKMData by position.
		 */
		private List<Map> showKMData;
		private Context mContext;
		
	    /**
	     * Stores the list as given; switching tabs replaces the adapter instead of changing this
	     * list.
	     */
	    public InsureAdapter(List<Map> showKMData,Context mContext) {
	    	this.mContext = mContext;
			this.showKMData = showKMData;
		   }

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list and 2 otherwise, whatever the actual size.
			int count = 0;
			if(showKMData==null||showKMData.size()==0){

			}else{
				count = 2;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns a new empty map, not the row's data; getView reads showKMData directly.
			return new HashMap();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates the row once and caches its lookups in a ViewHolder tag; reused rows skip
			// the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.renewal_personal_performance_personal_insure_item,null);
				viewHolder = new ViewHolder();
				viewHolder.tv_target_percent_value = (TextView) convertView.findViewById(R.id.tv_target_percent_value);
				viewHolder.tv_target_value = (TextView) convertView.findViewById(R.id.tv_target_value);
				viewHolder.tv_complete_percent_value = (TextView) convertView.findViewById(R.id.tv_complete_percent_value);
				viewHolder.tv_complete_percent = (TextView) convertView.findViewById(R.id.tv_complete_percent);
				viewHolder.tv_target = (TextView) convertView.findViewById(R.id.tv_target);
				viewHolder.iv_xuxian = (ImageView) convertView.findViewById(R.id.iv_xuxian);
				viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				viewHolder.hv1 = (HistogramView) convertView.findViewById(R.id.hv1);
				viewHolder.htv1 = (HistogramTextView) convertView.findViewById(R.id.htv1);
				viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				viewHolder.hv2 = (HistogramView) convertView.findViewById(R.id.hv2);
				viewHolder.htv2 = (HistogramTextView) convertView.findViewById(R.id.htv2);
				viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				viewHolder.hv3 = (HistogramView) convertView.findViewById(R.id.hv3);
				viewHolder.htv3 = (HistogramTextView) convertView.findViewById(R.id.htv3);
				viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Position 0 is the "二次" row; position 1 is "三次及以上" and also hides the iv_xuxian
			// image.
			if(position == 0){
				viewHolder.tv_number.setText("二次");
			}else if(position == 1){
				viewHolder.tv_number.setText("三次及以上");
				viewHolder.iv_xuxian.setVisibility(View.INVISIBLE);
			}
			// Values are read through toString and parsing, so each key must be present and
			// numeric: dcl 0.856 shows as 85.6 after ×100 and formatting.
			Map itemMap = showKMData.get(position);
			double target_percent = Double.parseDouble(itemMap.get("dcl").toString())*100;
			double target = Double.parseDouble(itemMap.get("df").toString());
			// mb is scaled to a percentage, e.g. 0.75 becomes 75.0, which drives the second bar.
			double complete = Double.parseDouble(itemMap.get("mb").toString())*100;
			
			
			viewHolder.tv_target_percent_value.setText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(target_percent))+"%");
			viewHolder.tv_target.setVisibility(View.INVISIBLE);
			viewHolder.tv_complete_percent.setText("绩效分");
			viewHolder.tv_complete_percent_value.setText(MeasureUtils.doubleformat1f(target));
			
			// These casts unbox the Double stored by the builders; a value of any other boxed type
			// would throw ClassCastException.
			double ssbf = (double)itemMap.get("ssbf");
			double ysbf = (double)itemMap.get("ysbf");
			//累计签单占比：签单保费
			if(ysbf!=0){
				 // The first bar is all or nothing: full whenever ysbf is non-zero, empty
				 // otherwise.
				 viewHolder.hv1.setProgress(1);
			
			}else{
				viewHolder.hv1.setProgress(0);				
			}
			viewHolder.hv1.setRateBackgroundColor("#9166AA");
			viewHolder.hv1.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.hv1.setAnim(false);

			viewHolder.htv1.setProgress(1);
			viewHolder.htv1.setRateBackgroundColor("#9166AA");
			viewHolder.htv1.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(Double.parseDouble(itemMap.get("ysbf").toString())))+"元/"+(long)(Double.parseDouble(itemMap.get("ysjs").toString()))+"件");//条目
			viewHolder.htv1.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.htv1.setAnim(false);

			//累计完成度
			if(ysbf!=0){
				// Caps the bar at full: complete 130 gives 1, while 75 gives 0.01 × 75 = 0.75.
				if(complete > 100){

					viewHolder.hv2.setProgress(1);
				}else{
					// Only the bar is capped; the label below still prints the uncapped
					// percentage.
					viewHolder.hv2.setProgress(0.01*complete);
				}
				viewHolder.htv2.setProgress(1);
				viewHolder.htv2.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(complete))+"%");
			}else{
				viewHolder.hv2.setProgress(0);
				viewHolder.htv2.setProgress(1);
				viewHolder.htv2.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(0))+"%");
			}

			viewHolder.hv2.setRateBackgroundColor("#3A81C4");
			viewHolder.hv2.setOrientation(HistogramView.HORIZONTAL);
			viewHolder.hv2.setAnim(false);
			viewHolder.htv2.setRateBackgroundColor("#3A81C4");
			viewHolder.htv2.setOrientation(HistogramView.HORIZONTAL);

			viewHolder.htv2.setAnim(false);
			// 完成率

				 if(ysbf!=0){
				// Reduces to ssbf / ysbf, e.g. 3000 and 4000 give 0.75; this bar has no cap, so
				// ssbf above ysbf passes a value above 1.
				viewHolder.hv3.setProgress(((ssbf*100)/ysbf)*0.01);
				 }else{
					 viewHolder.hv3.setProgress(0);
				 }

				viewHolder.hv3.setRateBackgroundColor("#76BC2A");
				viewHolder.hv3.setOrientation(HistogramView.HORIZONTAL);
				viewHolder.hv3.setAnim(false);
				viewHolder.htv3.setProgress(1);
				viewHolder.htv3.setRateBackgroundColor("#76BC2A");
				viewHolder.htv3.setShowText(MeasureUtils.delete0(MeasureUtils.doubleformat2f(ssbf))+"元/"+(long)(Double.parseDouble(itemMap.get("ssjs").toString()))+"件");//条目
				viewHolder.htv3.setOrientation(HistogramView.HORIZONTAL);
				viewHolder.htv3.setAnim(false);
			return convertView;
		}
		   
	   }
	  
	  /**
	   * Holds each row's widget lookups so a reused convertView does not search its children
	   * again.
	   */
	  public static class ViewHolder {
			TextView tv_target_percent;
			
			TextView tv_target_percent_dy;
			
			TextView tv_target_percent_value;
			
			TextView tv_target_percent_value_dy;
			
			TextView tv_target_value;
			
			TextView tv_complete_percent_value;
			
			TextView tv_complete_percent;
			
			TextView tv_target;
			
			TextView tv_number;
			
			TextView tv_number_dy;
			ImageView iv_xuxian;
			
			TextView tv1;
			HistogramView hv1;
			HistogramTextView htv1;
			TextView tv2;
			HistogramView hv2;
			HistogramTextView htv2;
			TextView tv3;
			HistogramView hv3;
			HistogramTextView htv3;
		}
}
