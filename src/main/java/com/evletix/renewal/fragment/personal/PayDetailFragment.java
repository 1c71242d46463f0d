/*
 * Shows one person's salary for a chosen year-month as a total, a three-slice pie (fixed,
 * performance, other) and a seventeen-bar breakdown, and opens a trial-calculation screen with the
 * loaded data. oninitCenterView reads the arguments and builds a month picker that reaches two
 * months past the current month. initWidgets binds the views and chart wrappers, and
 * initWidgetsEvent wires the picker, both calculate buttons and a text watcher on the month label.
 * Changing the label's text drives loading: the watcher sends the salary query tagged
 * getSalaryQuery, and onResponsSuccess turns the reply into the title, the total and both charts.
 */
package com.evletix.renewal.fragment.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.SalaryQueryBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.fragment.personal.chart.MyHorizontalBarChart;
import com.evletix.renewal.fragment.personal.chart.MyPieChart;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工资详情
 */
public class PayDetailFragment extends BaseUIControlFragment {

    private LayoutInflater inflater;
    private TextView tv_calendar,tv_month_pay_title,tv_month_pay;
    /**
     * Month picker popup, built in oninitCenterView; initWidgetsEvent needs it to exist so it can
     * attach btnOnClick to its right button, whose confirmed value becomes tv_calendar's text.
     */
    private TPCalendarPopWindow selectDate;
    private LinearLayout bars;
    private LinearLayout ll_year_month;
    private Button btn_ruto_calculate,btn_manual_calculate;
    private PieChart pie_chart;
    private HorizontalBarChart horizontalbar_chart;
    /**
     * Seventeen bar colours: eight of the pie's "other" colour, four of its performance colour and
     * five of its fixed colour, matching the three groups in the order barData is filled.
     */
    private int[] colors;
    private String serviceName;
    private String serviceCode;
    /**
     * Last salary reply; null until a reply arrives or when the server returns no object, and
     * handed as is to CalculateFragment by both buttons.
     */
    private SalaryQueryBO salaryQueryBO;
    private String userName;
    private String currentMonth;
    /**
     * Action tag shared by the watcher and the 951 message path so onResponsSuccess can recognise
     * the salary reply.
     */
    private static final int getSalaryQuery = 889;
    private MyHorizontalBarChart myHorizontalBarChart;
    private MyPieChart myPieChart;
    /**
     * The what value posted whenever the month label changes; this class's onReceiveMessage has no
     * case for it, so only the super call sees it.
     */
    private static final int CALENDAR = 950;
    /**
     * Set by onResponsSuccess from the label and the clock with 1-based months; if parsing fails
     * they keep earlier values, initially 0.
     */
    private int selectedYear,selectedMonth,sysYear,sysMonth,systemMonth;
    /**
     * True when the last month confirmed in the picker lies after the current month; forwarded to
     * CalculateFragment.
     */
    private boolean isTMore =false;
    /**
     * month is the initial label text from the arguments; format is the current month as yyyy-MM,
     * taken once at view creation and reused by btnOnClick.
     */
    private String month,format;
    private ResultBO resultBO;

    /**
     * Reads the four string arguments, so getArguments() must return a bundle or getString fails
     * with a NullPointerException, then computes the picker's range and inflates the layout.
     */
    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        Bundle bundle = getArguments();
        serviceName = bundle.getString("serviceName");
        serviceCode = bundle.getString("serviceCode");
        userName = bundle.getString("userName");
        month = bundle.getString("currentMonth");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // For the fifth month the part after the dash is "05", which parseInt reads as 5.
        format = sdf.format(date);
        String yearS = format.substring(0, 4);
        String mouthS = format.substring(5);
        int year = Integer.parseInt(yearS);
        int mounth = Integer.parseInt(mouthS);
        String dateStringMax = null;
        // Upper bound is two months ahead: month 12 takes the first branch and gives next year's
        // month 2, month 11 takes the second and gives month 1, month 10 falls to the else and
        // gives month 12. The month is not zero-padded.
        if (mounth + 1 > 12) {
            dateStringMax = (year + 1) + "-" + (mounth + 2 - 12);
        } else if (mounth + 2 > 12) {
            dateStringMax = (year + 1) + "-" + (mounth + 2 - 12);
        } else {
            dateStringMax = year + "-" + (mounth + 2);
        }
        // Fixed earliest month the picker offers.
        String dateStringMin = "1979-01";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date dateMin = null,dateMax = null,dateS = null;
        // The "MM" pattern also parses the single-digit month the max string may carry; if any
        // parse fails, the remaining dates stay null and reach the picker that way.
        try {
            dateMin = simpleDateFormat.parse(dateStringMin);
            dateMax = simpleDateFormat.parse(dateStringMax);
            dateS = simpleDateFormat.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Inflated without a parent; the base class stores it in fgView, which initWidgets reads.
        fgView = inflater.inflate(R.layout.renewal_personal_pay_detail, null);
        selectDate = new TPCalendarPopWindow(getActivity(),dateMin,dateMax,dateS,true);
        return fgView;
    }

    @Override
    protected void initTitle() {
        // This screen shows no title bar from the base class.
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {
        btn_manual_calculate = (Button) fgView.findViewById(R.id.btn_manual_calculate);
        btn_ruto_calculate = (Button) fgView.findViewById(R.id.btn_ruto_calculate);
        tv_calendar = (TextView) fgView.findViewById(R.id.tv_year_month);
        ll_year_month = (LinearLayout) fgView.findViewById(R.id.ll_year_month);
        tv_month_pay_title = (TextView) fgView.findViewById(R.id.tv_month_pay_title);
        tv_month_pay = (TextView) fgView.findViewById(R.id.tv_month_pay);
        pie_chart = (PieChart) fgView.findViewById(R.id.pie_chart);
        horizontalbar_chart = (HorizontalBarChart) fgView.findViewById(R.id.horizontalbar_chart);
        myPieChart = new MyPieChart(pie_chart);
        // Index order matters: entries 0-7, 8-11 and 12-16 colour the other, performance and fixed
        // bars.
        colors = new int[]{Color.rgb(247, 183, 43), Color.rgb(247, 183, 43), Color.rgb(247, 183, 43), Color.rgb(247, 183, 43), Color.rgb(247, 183, 43), Color.rgb(247, 183, 43), Color.rgb(247, 183, 43), Color.rgb(247, 183, 43),
                Color.rgb(194, 221, 139), Color.rgb(194, 221, 139), Color.rgb(194, 221, 139), Color.rgb(194, 221, 139),
                Color.rgb(109, 175,223), Color.rgb(109, 175,223), Color.rgb(109, 175,223), Color.rgb(109, 175,223),Color.rgb(109, 175,223)};
        myHorizontalBarChart = new MyHorizontalBarChart(horizontalbar_chart,colors);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
       switch (actionTag){
           case getSalaryQuery:
               resultBO = (ResultBO) resData;
               salaryQueryBO = (SalaryQueryBO) resultBO.getResultObj();
                // With no salary object, both charts are hidden but keep their layout space, and
                // the old figures stay in the total text.
                if(salaryQueryBO == null){
                    DialogHelper.showConfirmDialog(getActivity(),"","数据为空");
                    pie_chart.setVisibility(View.INVISIBLE);
                    horizontalbar_chart.setVisibility(View.INVISIBLE);
                }else{
                    pie_chart.setVisibility(View.VISIBLE);
                    horizontalbar_chart.setVisibility(View.VISIBLE);
                    float basicPay = (float) salaryQueryBO.getBasicPay();//基本工资
                    float trainAllowance = (float) salaryQueryBO.getTrainAllowance();//培训津贴
                    float subsidy = (float) salaryQueryBO.getSubsidy();//综合补贴
                    float ageWorkPay = (float) salaryQueryBO.getAgeWorkPay();//司龄工资
                    float postAllowanc = (float) salaryQueryBO.getPostAllowanc();//职务津贴
                    // Fixed part is the sum of five components, each of which also gets its own
                    // bar.
                    float munualSalary =basicPay+trainAllowance+subsidy+ageWorkPay+postAllowanc;//固定工资
                    float currentPlan = (float) salaryQueryBO.getCurrentPlan();//当月进度奖
                    float wideReach = (float) salaryQueryBO.getWideReach();//宽末目标完成奖
                    float reinstateAward = (float) salaryQueryBO.getReinstateAward();//复效奖
                    float serveAllowance = (float) salaryQueryBO.getServeAllowance();//服务津贴
                    // Performance part sums four bonus components.
                    float performanceSalary = currentPlan+wideReach+reinstateAward+serveAllowance;
                    float adjService = (float) salaryQueryBO.getAdjService();//特别奖
                    float rpAdjust = (float) salaryQueryBO.getRpAdjust();//奖罚调整
                    float hourFee = (float) salaryQueryBO.getHourFee();//品质扣款
                    float deduction = (float) salaryQueryBO.getDeduction();
                    float adjEbusiness = (float) salaryQueryBO.getAdjEbusiness();
                    float errorAdjust = (float) salaryQueryBO.getErrorAdjust();//薪资调整
                    float adjFixed = (float) salaryQueryBO.getAdjFixed();//固定部分调整
                    float adjMerit = (float) salaryQueryBO.getAdjMerit();//绩效部分调整
                    float otherAdjust = (float) salaryQueryBO.getOtherAdjust();//电商上门津贴
                    float xq15 = (float) salaryQueryBO.getXq15();//电商工单服务津贴
                    // hourFee and deduction are subtracted and the rest added; e.g. adjService
                    // 200, hourFee 50 and all others 0 give 150.
                    float otherPay = adjService+rpAdjust-hourFee-deduction+errorAdjust+adjFixed+adjMerit+otherAdjust+xq15;
                    // Total used for the text and as the pie divisor.
                    float totalPay = munualSalary+performanceSalary+otherPay;
                    MeasureUtils.doubleformat2f(totalPay);
                    // Reads the month shown in the label, not the month the request was sent for,
                    // so a label changed before the reply arrives decides the title.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                    String s = tv_calendar.getText().toString();
                    try {
                        Date selectedMonthDate = simpleDateFormat.parse(s);
                        Calendar calendarS = Calendar.getInstance();
                        calendarS.setTime(selectedMonthDate);
                        selectedYear = calendarS.get(Calendar.YEAR);
                        selectedMonth = calendarS.get(Calendar.MONTH)+1;
                        Date date = new Date(System.currentTimeMillis());
                        String format = simpleDateFormat.format(date);
                        // Formatting the clock and parsing it back trims the time to the first day
                        // of the current month.
                        Date thisMonth = simpleDateFormat.parse(format);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(thisMonth);
                        sysYear = instance.get(Calendar.YEAR);
                        sysMonth = instance.get(Calendar.MONTH)+1;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Current and later months get the pre-settlement title, earlier ones the
                    // final title: with current month 5 of the same year, month 5 gives 5 > 4
                    // (pre-settlement) and month 4 does not. If both years are still 0 after a
                    // failed parse, 0 > -1 picks pre-settlement.
                    if(selectedYear > sysYear){
                        tv_month_pay_title.setText("月预结薪资：");
                    }else if(selectedYear == sysYear){
                        if(selectedMonth > sysMonth-1){
                            tv_month_pay_title.setText("月预结薪资：");
                        }else{
                            tv_month_pay_title.setText("月薪资：");
                        }
                    }else{
                        tv_month_pay_title.setText("月薪资：");
                    }
                    // Total shown through floatformat1fUp with a currency suffix.
                    tv_month_pay.setText(MeasureUtils.floatformat1fUp(totalPay)+"元");
                    HashMap<String,Object> munualSalaryMap = new HashMap<>();
                    munualSalaryMap.put("title","固定工资");
                    // Each slice is its share of the total in percent: fixed 3000, performance
                    // 1500, other 500 give 60, 30 and 10. A zero total yields NaN or infinite
                    // percents from float division.
                    munualSalaryMap.put("percent",100*munualSalary/totalPay);
                    munualSalaryMap.put("color",Color.rgb(109, 175,223));
                    HashMap<String,Object> performanceSalaryMap = new HashMap<>();
                    performanceSalaryMap.put("title","绩效工资");
                    performanceSalaryMap.put("percent",100*performanceSalary/totalPay);
                    performanceSalaryMap.put("color",Color.rgb(194, 221, 139));
                    HashMap<String,Object> otherPayMap = new HashMap<>();
                    otherPayMap.put("title","其他");
                    otherPayMap.put("percent",100*otherPay/totalPay);
                    otherPayMap.put("color",Color.rgb(247, 183, 43));
                    // Slice order is fixed, performance, other.
                    List<Map> chartData = new ArrayList<>();
                    chartData.add(munualSalaryMap);
                    chartData.add(performanceSalaryMap);
                    chartData.add(otherPayMap);
                    MeasureUtils.floatformat1fUp(ageWorkPay);
                    HashMap<String,Object> basicPayMap = new HashMap<>();
                    basicPayMap.put("xLabel","基本工资");
                    // Bar values are passed as the float's string form, e.g. 3000.0 becomes
                    // "3000.0".
                    basicPayMap.put("yValue",basicPay+"");
                    HashMap<String,Object> trainAllowanceMap = new HashMap<>();
                    trainAllowanceMap.put("xLabel","培训津贴");
                    trainAllowanceMap.put("yValue",trainAllowance+"");
                    HashMap<String,Object> subsidyMap = new HashMap<>();
                    subsidyMap.put("xLabel","综合补贴");
                    subsidyMap.put("yValue",subsidy+"");
                    HashMap<String,Object> ageWorkPayMap = new HashMap<>();
                    ageWorkPayMap.put("xLabel","司龄工资");
                    ageWorkPayMap.put("yValue",ageWorkPay+"");
                    HashMap<String,Object> postAllowancMap = new HashMap<>();
                    postAllowancMap.put("xLabel","职务津贴");
                    postAllowancMap.put("yValue",postAllowanc+"");
                    HashMap<String,Object> currentPlanMap = new HashMap<>();
                    currentPlanMap.put("xLabel","当月进度奖");
                    currentPlanMap.put("yValue",currentPlan+"");
                    HashMap<String,Object> wideReachMap = new HashMap<>();
                    wideReachMap.put("xLabel","宽末目标完成奖");
                    wideReachMap.put("yValue",wideReach+"");
                    HashMap<String,Object> reinstateAwardMap = new HashMap<>();
                    reinstateAwardMap.put("xLabel","复效奖");
                    reinstateAwardMap.put("yValue",reinstateAward+"");
                    HashMap<String,Object> serveAllowanceMap = new HashMap<>();
                    serveAllowanceMap.put("xLabel","服务津贴");
                    serveAllowanceMap.put("yValue",serveAllowance+"");
                    HashMap<String,Object> adjServiceMap = new HashMap<>();
                    adjServiceMap.put("xLabel","特别奖");
                    adjServiceMap.put("yValue",adjService+"");
                    HashMap<String,Object> rpAdjustMap = new HashMap<>();
                    rpAdjustMap.put("xLabel","奖罚调整");
                    rpAdjustMap.put("yValue",rpAdjust+"");
                    HashMap<String,Object> hourFeeMap = new HashMap<>();
                    hourFeeMap.put("xLabel","品质扣款");
                    hourFeeMap.put("yValue",hourFee+"");
                    HashMap<String,Object> errorAdjustMap = new HashMap<>();
                    errorAdjustMap.put("xLabel","薪资调整");
                    errorAdjustMap.put("yValue",errorAdjust+"");
                    HashMap<String,Object> adjFixedMap = new HashMap<>();
                    adjFixedMap.put("xLabel","固定部分调整");
                    adjFixedMap.put("yValue",adjFixed+"");
                    HashMap<String,Object> adjMeritMap = new HashMap<>();
                    adjMeritMap.put("xLabel","绩效部分调整");
                    adjMeritMap.put("yValue",adjMerit+"");
                    HashMap<String,Object> otherAdjustMap = new HashMap<>();
                    otherAdjustMap.put("xLabel","电商上门津贴");
                    otherAdjustMap.put("yValue",otherAdjust+"");
                    HashMap<String,Object> xq15Map = new HashMap<>();
                    xq15Map.put("xLabel","电商工单服务津贴");
                    xq15Map.put("yValue",xq15+"");
                    // Added in reverse of the component order: the eight "other" bars first, then
                    // four performance bars, then five fixed bars, lining up with colors.
                    // deduction has no bar, although it is part of otherPay.
                    List<Map> barData = new ArrayList<>();
                    barData.add(xq15Map);
                    barData.add(otherAdjustMap);
                    barData.add(adjMeritMap);
                    barData.add(adjFixedMap);
                    barData.add(errorAdjustMap);
                    barData.add(hourFeeMap);
                    barData.add(rpAdjustMap);
                    barData.add(adjServiceMap);
                    barData.add(serveAllowanceMap);
                    barData.add(reinstateAwardMap);
                    barData.add(wideReachMap);
                    barData.add(currentPlanMap);
                    barData.add(postAllowancMap);
                    barData.add(ageWorkPayMap);
                    barData.add(subsidyMap);
                    barData.add(trainAllowanceMap);
                    barData.add(basicPayMap);
                    // The pie and bar wrappers receive the lists built above; nothing here clears
                    // them on the empty-reply path.
                    myPieChart.setData(chartData);
                    myHorizontalBarChart.setBarData(barData);
                }

               break;
       }
    }

    @Override
    protected void initWidgetsEvent() {
        // The label and the picker's right button share btnOnClick, which tells them apart by view
        // id.
        tv_calendar.setOnClickListener(btnOnClick);
        selectDate.setOnRightClick(btnOnClick);
        // Opens the manual trial calculation, replacing this screen through container.
        btn_manual_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //手工试算
                CalculateFragment calculateFragment = new CalculateFragment();
                Bundle bundle = new Bundle();
                bundle.putString("personId", serviceCode);//人员代码
                bundle.putString("userName", userName);//登录用户
                // comDate is the label's text at click time, which may differ from the month
                // salaryQueryBO was loaded for.
                bundle.putString("comDate",tv_calendar.getText().toString());
                bundle.putBoolean("isTMore",isTMore);
                // May be null if no reply has arrived or the last one was empty.
                bundle.putSerializable("SalaryQueryBO",salaryQueryBO);
                bundle.putInt("calculateWay",0);
                bundle.putBoolean("isAutoCalculateType",false);
                calculateFragment.setArguments(bundle);
                container.setCenterSlideFragment(calculateFragment);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //自动试算
        btn_ruto_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                CalculateFragment calculateFragment = new CalculateFragment();
                Bundle bundle = new Bundle();
                bundle.putString("personId", serviceCode);//人员代码
                bundle.putString("userName", userName);//登录用户
                bundle.putString("comDate",tv_calendar.getText().toString());
                bundle.putSerializable("SalaryQueryBO",salaryQueryBO);
                bundle.putInt("calculateWay",0);
                bundle.putBoolean("isTMore",isTMore);
                // The only value that separates the automatic path from the manual one.
                bundle.putBoolean("isAutoCalculateType",true);
                calculateFragment.setArguments(bundle);
                container.setCenterSlideFragment(calculateFragment);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Any text change on the label, from initWidgetsData or from the picker, refetches the
        // salary; text set before this listener is attached sends no request.
        tv_calendar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted on every change before the request is sent.
                Message selectMessage = new Message();
                selectMessage.what = CALENDAR;
                selectMessage.obj = tv_calendar.getText();
                postMessage(selectMessage);

                // 取薪酬
                Map<String, Object> titlemaps = new HashMap<String, Object>();
                titlemaps.put("serviceCode", serviceCode);//人员代码
                titlemaps.put("serviceName", serviceName);
                titlemaps.put("month", tv_calendar.getText().toString());//选中的年月
                // The reply returns to onResponsSuccess under getSalaryQuery.
                hessianRequest(PayDetailFragment.this, getSalaryQuery, "薪酬查询", new Object[]{titlemaps, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
            }
        });
    }

    /**
     * No background setup is needed here.
     */
    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsData() {
      // Putting the argument month into the label fires the watcher above, which loads that month
      // if the listener is already attached.
      tv_calendar.setText(month);
    }

    @Override
    protected void onReceiveMessage(int msgWhat, Object msg) {
        super.onReceiveMessage(msgWhat, msg);
         switch (msgWhat){
             // Message 951 carries the chosen year-month as a String and sends the same salary
             // query, with serviceCode under "serviceCode".
             case 951:
                 if (msg != null) {
                     // The payload must be a String; any other non-null object throws
                     // ClassCastException here.
                     String selctYearMonth = (String) msg;
                     Map<String, Object> titlemaps = new HashMap<String, Object>();
                     titlemaps.put("serviceCode", serviceCode);//人员代码
                     titlemaps.put("serviceName", serviceName);
                     titlemaps.put("month", selctYearMonth);//选中的年月
                     hessianRequest(PayDetailFragment.this, getSalaryQuery, "薪酬查询", new Object[]{titlemaps, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                 }
                 break;
         }
    }

    /**
     * Shared click handler: the label opens the picker, and the picker's right button confirms a
     * month and recomputes isTMore.
     */
    View.OnClickListener btnOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.tv_year_month:
                    // Integer division runs first: width 500 gives 100*3 = 300, so the popup opens
                    // 300 px left of the label's left edge.
                    int dropDownDx = v.getWidth() / 5 * 3;
                    selectDate.showAsDropDown(v,-dropDownDx,0);
                    break;
                case R.id.btnRight:
                    selectDate.dissmissCalendarPop();
                    // This setText fires the watcher and sends the query before isTMore below is
                    // updated; isTMore is only read later, on button clicks.
                    tv_calendar.setText(selectDate.getSelectDateStrs());
                    // Compares against the month captured at view creation, not the clock at click
                    // time; both strings must hold digits at those positions or parseInt throws.
                    String yearS = format.substring(0, 4);
                    String mouthS = format.substring(5);
                    int year = Integer.parseInt(yearS);
                    int mounth = Integer.parseInt(mouthS);
                    String s = tv_calendar.getText().toString();
                    String yearS2 = s.substring(0, 4);
                    String mouthS2 = s.substring(5);
                    int year2 = Integer.parseInt(yearS2);
                    int mounth2 = Integer.parseInt(mouthS2);
                    // the selected month lies after the current month
                    if(mounth2 > mounth && year2 >= year|| year2 > year){
                        isTMore = true;
                    }else{
                        isTMore = false;
                    }

                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
