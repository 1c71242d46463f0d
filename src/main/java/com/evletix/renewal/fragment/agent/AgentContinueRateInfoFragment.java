/*
 * Shows a selected agent's current and estimated rates for rate types "13" and "25", plus a trend
 * chart, for a year-month picked from a calendar popup. Each month change first sets the
 * measure-button state, then fires two remote requests with distinct action tags. onResponsSuccess
 * routes the detail response to setContinueInfo via getRateTypeBo, and the trend response to
 * setTrendChartData. The detail result is kept in continueRateBo so the measure button can pass it
 * to ContinueRateMeasureFragfment. The fragment arguments must carry "agentCode", "agentName" and
 * "payMarkDate".
 */
package com.evletix.renewal.fragment.agent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import bo.AgentRateAllBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.personal.MeasureUtils;
import com.evletix.renewal.fragment.personal.TPCalendarPopWindow;
import com.evletix.renewal.fragment.personal.utils.StringUtils;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.LineGraph.MyBrokenLineView;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述: 代理人继续率 
 */
@NBSInstrumented
public class AgentContinueRateInfoFragment extends TPBaseFragment implements View.OnClickListener {
    
    /**
     * Root inflated in oninitCenterView. Every widget lookup in initWidgets searches under it, so
     * it must be set first.
     */
    private View contentView;
    
    /**
     * Action tags passed to hessianRequest and matched in onResponsSuccess to tell the detail
     * response from the trend response.
     */
    private static final int GET_CONTINUERATE_INFO = 16;
    private static final int GET_TREND_INFO = 17;
    
    // 标题栏
    private LinearLayout ll_continue_head;
    private LinearLayout ll_current_continue_rate;
    private LinearLayout ll_estimate_continue_rate;
    
    private TextViewEllipsize tvContinueTitle;
    private TextViewEllipsize tvDate;
    private Button btnMeasure;
    //日期选择
    private TPCalendarPopWindow selectDate;
    private MyBrokenLineView myLine;
    
    /**
     * Last detail response, kept whole so the measure button can forward it. It stays null until
     * the first detail response arrives.
     */
    private ResultBO continueRateBo = null;
    private AgentRateAllBO thirteenMonth = null;
    private AgentRateAllBO twentyFiveMonth = null;
    /**
     * Threshold month in "yyyyMM" form from the arguments. setMeasureBtnClickble compares the
     * selected month against it.
     */
    private String payMarkDate;
    
    
    /**
     * Set by setMeasureBtnClickble before each data request. setContinueInfo reads it later to
     * choose the estimate formula.
     */
    private boolean isMeasuraBtnClickAble=true;
    
    @Override
    protected void initWidgets() {
       
        // The rate text views are looked up per row (ll_current_continue_rate /
        // ll_estimate_continue_rate) because both rows reuse the same child ids.
        ll_continue_head = (LinearLayout)contentView.findViewById(R.id.ll_continue_head);
        ll_current_continue_rate = (LinearLayout)contentView.findViewById(R.id.ll_current_continue_rate);
        ll_estimate_continue_rate = (LinearLayout)contentView.findViewById(R.id.ll_estimate_continue_rate);
        tvContinueTitle = (TextViewEllipsize)ll_estimate_continue_rate.findViewById(R.id.tv_content_title);
        tvDate = (TextViewEllipsize)ll_continue_head.findViewById(R.id.tv_year_month);
        myLine = (MyBrokenLineView)contentView.findViewById(R.id.mychartview);
        btnMeasure = (Button)ll_continue_head.findViewById(R.id.btn_continue_measure);
    }
    
    @Override
    protected void initWidgetsBackground() {
        
    }

    @Override
    protected void initWidgetsEvent() {
        // selectDate is built in oninitCenterView, so this wiring relies on that method having run
        // earlier in the lifecycle.
        ll_continue_head.findViewById(R.id.ll_year_month).setOnClickListener(btnOnClick);
        selectDate.setOnRightClick(btnOnClick);
        btnMeasure.setOnClickListener(this);
    }
    
    @Override
    protected void initWidgetsData() {
        tvContinueTitle.setText("当前预估达到继续率");
        //表示的是刚进入界面对界面的数据展示
        tvDate.setText(DateUtils.getFullSimpleNowDateFormatDate2());
        // Must be read before setMeasureBtnClickble, which parses it.
        payMarkDate = getArguments().getString("payMarkDate");
        try {
            // Runs before getData so the flag is already current when the detail response reaches
            // setContinueInfo. On a ParseException the previous flag and button state are kept.
            setMeasureBtnClickble(DateUtils.getFullSimpleNowDateFormatDate2());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        getData(DateUtils.getFullSimpleNowDateFormatDate2());
    }

    @Override
    protected void initTitle() {
        titleTv.setText("代理人继续率");
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
    }

    @SuppressLint("SimpleDateFormat") @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Date date = null;
        Date maxDate = null;
        Date defDate = null;
        // Lower bound of the pickable range. The upper bound is one year after the current month,
        // and the default is the current month. If any parse fails, that date stays null when
        // passed to the popup.
        String dateString = "1979-01";
        String dateStringMaxString = DateUtils.getNextYear(DateUtils.getFullSimpleNowDateFormatDate2());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            date = sdf.parse(dateString);
            maxDate = sdf.parse(dateStringMaxString);
            defDate = sdf.parse(DateUtils.getFullSimpleNowDateFormatDate2());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentView = inflater.inflate(R.layout.fm_continue_rate_management,null);
        /** 设置DateDialog */
        selectDate = new TPCalendarPopWindow(getActivity(), date, maxDate, defDate,true);
        return contentView;
    }
    
    //年-月的选择
    View.OnClickListener btnOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
            case R.id.ll_year_month:
                // Integer division truncates before doubling. A 400 px wide view gives 400/8=50,
                // then 100, so the popup shifts 100 px left. Any width under 8 gives no shift.
                int xOffset = v.getWidth() / 8 * 2;
                selectDate.showAsDropDown(v, -xOffset, 0);
                break;
            // Confirm button of the calendar popup. It applies the chosen month in the same order
            // as initWidgetsData: label, button state, then both requests.
            case R.id.btnRight:
                selectDate.dissmissCalendarPop();
                tvDate.setText(selectDate.getSelectDateStrs());
                try {
                    setMeasureBtnClickble(selectDate.getSelectDateStrs());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getData(selectDate.getSelectDateStrs());
                break;
            default:
                break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    
    private void getContinueRateData(String beginDate, String endDate) {
        Map<String, Object> condition = new HashMap<String, Object>();

        condition.put("empNo", getArguments().get("agentCode"));
        condition.put("endDate", endDate);
        condition.put("beginDate", beginDate);
        hessianRequest(this, GET_TREND_INFO, "代理人继续率轨迹图",
                new Object[] { condition, RenewalApplication.getInstance().getLoginUser().getUserName() },
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }
    
    /**
     * Responses arrive with the tag given to hessianRequest. The locals thirteenMonth and
     * twentyFiveMonth in the trend branch hide the fields of the same names. They hold chart
     * series, not AgentRateAllBO rows.
     */
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
        // The detail result object is cast to a list of AgentRateAllBO rows. getRateTypeBo picks
        // out the rows by rate type.
        case GET_CONTINUERATE_INFO:
            continueRateBo = (ResultBO)resData;
            ArrayList<AgentRateAllBO> list = (ArrayList<AgentRateAllBO>)continueRateBo.getResultObj();
            getRateTypeBo(list);
            break;
        case GET_TREND_INFO:
            ResultBO trendBo = (ResultBO)resData;
            HashMap<String, Object> data = (HashMap<String, Object>)trendBo.getResultObj();
            // The trend map supplies three parallel lists: a type-13 series, a type-25 series and
            // the x-axis month labels.
            ArrayList<BigDecimal> thirteenMonth = (ArrayList<BigDecimal>)data.get("rate13Vale");
            ArrayList<BigDecimal> twentyFiveMonth = (ArrayList<BigDecimal>)data.get("rate25Vale");
            ArrayList<String> xValues = (ArrayList<String>)data.get("rateYearMonth");
            setTrendChartData(thirteenMonth, twentyFiveMonth, xValues);
            break;
        default:
            break;
        }
    }
    /**
     * Only the measure button is registered with this listener. Year-month clicks go through
     * btnOnClick instead.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.btn_continue_measure:
            ContinueRateMeasureFragfment measureFragment = new ContinueRateMeasureFragfment();
            Bundle bundle = new Bundle();
            // The displayed month is sent twice: "checkMonth" without the dash ("yyyyMM") and
            // "checkMonth1" as shown ("yyyy-MM").
            String date = tvDate.getText().toString().replace("-", "");
            bundle.putString("agentCode", getArguments().getString("agentCode"));
            bundle.putString("checkMonth", date);
            bundle.putString("checkMonth1", tvDate.getText().toString());
            // This may be null if the detail response has not yet arrived.
            bundle.putSerializable("data", continueRateBo);
            bundle.putString("agentName",getArguments().getString("agentName"));
            measureFragment.setArguments(bundle);
            
            pushFragmentController(measureFragment);
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * 测算明细接口
     * */
    private void getMeasureData(String checkMonth) {
        Bundle bundle = getArguments();
        Map<String, Object> condition = new HashMap<String, Object>();

        // "dueMonth" takes the dashless "yyyyMM" month built in getData.
        condition.put("empNo", bundle.get("agentCode"));
        condition.put("dueMonth", checkMonth);
        hessianRequest(this, GET_CONTINUERATE_INFO, "继续率测算明细",
                new Object[] { condition, RenewalApplication.getInstance().getLoginUser().getUserName() },
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }
    
    /**
     * Both fields are cleared first so a month without a given rate type does not keep the
     * previous month's row. If several rows share a type, the last one in the list wins. A null or
     * empty list leaves both null, which setContinueInfo shows as "0.00%".
     */
    private void getRateTypeBo(ArrayList<AgentRateAllBO> list) {
        if (list != null && list.size() > 0) {
            thirteenMonth = null;
            twentyFiveMonth = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRateType().equals("13")) {
                    thirteenMonth = list.get(i);
                }
                if (list.get(i).getRateType().equals("25")) {
                    twentyFiveMonth = list.get(i);
                }
            }
            setContinueInfo();
        } else {
            thirteenMonth = null;
            twentyFiveMonth = null;
            setContinueInfo();
        }
    }

    /**
     * Fills the current row and the estimated row for each rate type. The current rate is
     * divide1(ssbf, ysbf). When isMeasuraBtnClickAble is true, the estimate is divide1(ssbf +
     * yjksbf, ysbf); otherwise the estimate equals the current rate.
     */
    private void setContinueInfo() {
        TextViewEllipsize tvThirteenMonthRate = (TextViewEllipsize)ll_current_continue_rate.findViewById(R.id.tv_thirteen_month);
        TextViewEllipsize tvTwentyFiveMonthRate = (TextViewEllipsize)ll_current_continue_rate
                .findViewById(R.id.tv_twenty_five_month);
        TextViewEllipsize tvThirteenMonthEstimateRate = (TextViewEllipsize)ll_estimate_continue_rate
                .findViewById(R.id.tv_thirteen_month);
        TextViewEllipsize tvTwentyFiveMonthEstimateRate = (TextViewEllipsize)ll_estimate_continue_rate
                .findViewById(R.id.tv_twenty_five_month);
        
        // A missing row or a zero ysbf short-circuits to "0.00%" in both rows, so divide1 is never
        // called with a zero divisor.
        if (thirteenMonth == null || Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getYsbf())) == 0) {
            tvThirteenMonthRate.setText("0.00%");
            tvThirteenMonthEstimateRate.setText("0.00%");
        } else {
            tvThirteenMonthRate.setText(MeasureUtils.doubleformat(
                    MeasureUtils.divide1(Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getSsbf())), 
                            Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getYsbf())))));
            // The estimate includes yjksbf only for months after payMarkDate, the same condition
            // that enables the measure button.
            if(isMeasuraBtnClickAble){
                tvThirteenMonthEstimateRate.setText(MeasureUtils.doubleformat(
                    MeasureUtils.divide1((com.evletix.sys.util.StringUtils.add(
                                    Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getSsbf())), 
                                    Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getYjksbf())))).doubleValue(), 
                            Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getYsbf())))));
            }else{
                tvThirteenMonthEstimateRate.setText(MeasureUtils.doubleformat(
                        MeasureUtils.divide1( 
                                Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getSsbf())), 
                                Double.parseDouble(StringUtils.getDataFromObj(thirteenMonth.getYsbf())))));
            }
        }
       
        // Same rules as for type 13, applied to the type-25 row.
        if (twentyFiveMonth == null || Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getYsbf())) == 0) {
            tvTwentyFiveMonthRate.setText("0.00%");
            tvTwentyFiveMonthEstimateRate.setText("0.00%");
        } else {
            tvTwentyFiveMonthRate.setText(MeasureUtils.doubleformat(
                    MeasureUtils.divide1(Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())), 
                            Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getYsbf())))));
            if(isMeasuraBtnClickAble){
                tvTwentyFiveMonthEstimateRate.setText(MeasureUtils.doubleformat(
                        MeasureUtils.divide1((com.evletix.sys.util.StringUtils.add( 
                                        Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())),
                                        Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getYjksbf())))).doubleValue(), 
                                Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getYsbf())))));
            }else{
                tvTwentyFiveMonthEstimateRate.setText(MeasureUtils.doubleformat(
                        MeasureUtils.divide1( 
                                Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())),
                                Double.parseDouble(StringUtils.getDataFromObj(twentyFiveMonth.getYsbf())))));
            }
        }
    }
    
    /**
     * All three lists must be non-empty or the chart is hidden. INVISIBLE keeps its layout space,
     * so the page does not reflow.
     */
    private void setTrendChartData(ArrayList<BigDecimal> thirteenMonth, ArrayList<BigDecimal> twentyFiveMonth,
            ArrayList<String> xValues) {
        if (thirteenMonth == null || thirteenMonth.size() == 0 || twentyFiveMonth == null || twentyFiveMonth.size() == 0 
                || xValues == null || xValues.size() == 0) {
            myLine.setVisibility(View.INVISIBLE);
        } else {
            myLine.setVisibility(View.VISIBLE);
            ArrayList<BigDecimal> allData = new ArrayList<BigDecimal>();
            allData.addAll(thirteenMonth);
            allData.addAll(twentyFiveMonth);
            // Min and max are taken over both series together so the two lines share one scale.
            // compareTwoDoubleValues is the ordering test for each update.
            double min = allData.get(0).doubleValue();
            double max = allData.get(0).doubleValue();
            for (int i = 0; i < allData.size(); i++) {
                if (com.evletix.sys.util.StringUtils.compareTwoDoubleValues(min, allData.get(i).doubleValue())) {
                    min = allData.get(i).doubleValue();
                }
                if (com.evletix.sys.util.StringUtils.compareTwoDoubleValues(allData.get(i).doubleValue(), max)) {
                    max = allData.get(i).doubleValue();
                }
            }

            // Points are keyed by index as a double (0.0, 1.0, …), matching positions in xValues.
            // Each y is the value passed through sub with min, and min and max are handed to the
            // view alongside.
            HashMap<Double, Double> thirteenMonthPoints = new HashMap<Double, Double>();
            for (int i = 0; i < thirteenMonth.size(); i++) {
                thirteenMonthPoints.put(i + 0.0, com.evletix.sys.util.StringUtils.sub(thirteenMonth.get(i).doubleValue(), min));
            }
            
            HashMap<Double, Double> twentyFiveMonthPoints = new HashMap<Double, Double>();
            for (int i = 0; i < twentyFiveMonth.size(); i++) {
                twentyFiveMonthPoints.put(i + 0.0, com.evletix.sys.util.StringUtils.sub(twentyFiveMonth.get(i).doubleValue(), min));
            }
            
            int thirteenMonthColor = getResources().getColor(R.color.color_thirteen_month);
            int twentyFiveMonthColor = getResources().getColor(R.color.color_twenty_five_month);
            myLine.SetTuView(getActivity(), thirteenMonthPoints, twentyFiveMonthPoints, max, "x", "%", false,
                    thirteenMonthColor, twentyFiveMonthColor, "折线图", xValues, min);

            // The line style and invalidate come after SetTuView so the redraw uses the new data.
            myLine.setMstyle(MyBrokenLineView.Mstyle.Line);
            myLine.invalidate();
        }
    }
    
    /**
     * 获取所选月份的测算明细及其前11个月起的继续率轨迹数据
     * 
     * @param date
     *            所选年月，格式 yyyy-MM
     */
    private void getData(String date) {

        // Example: a selection of "yyyy-MM" for March becomes dateStr "yyyyMM". Going back 11
        // months gives April of the previous year, so the trend covers twelve months including the
        // selected one.
        String dateStr = date.replace("-", "");
        getMeasureData(dateStr);
        Date currentDate = DateUtils.StringToDateParse(date, "yyyy-MM");
        Calendar c = Calendar.getInstance();  
        c.setTime(currentDate);
        c.add(Calendar.MONTH, -11);
        String startDate = DateUtils.getFormatDate("yyyyMM", c.getTime());
        // The detail request fires before the trend request, but responses are handled by tag, so
        // arrival order does not matter.
        getContinueRateData(startDate, dateStr);
    }
    
    /**
     * Throws ParseException if either date cannot be parsed. Callers catch it and leave the button
     * state unchanged.
     */
    private void setMeasureBtnClickble(String selectedMonth) throws ParseException {
        Date payMarkDay = DateUtils.StringToDate(payMarkDate,  "yyyyMM");
        Date selectedDate = DateUtils.StringToDate(selectedMonth,  "yyyy-MM");
        // The comparison is strict: a selected month equal to payMarkDate disables the button. The
        // button is then shown at 0.1 alpha and estimates fall back to the current rate.
        if (selectedDate.after(payMarkDay)) {
            isMeasuraBtnClickAble = true;
            isMeasuraBtnClickAble = true;
            btnMeasure.setEnabled(true);
            btnMeasure.setAlpha(1);
        } else {
            isMeasuraBtnClickAble = false;
            isMeasuraBtnClickAble = false;
            btnMeasure.setEnabled(false);
            btnMeasure.setAlpha((float) 0.1);
        }
    }

}
