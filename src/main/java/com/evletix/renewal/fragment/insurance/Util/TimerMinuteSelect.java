/*
 * Dialog with two cyclic wheels, year and month, that reports the chosen pair as strings. onCreate
 * inflates the layout and then iniDate fills the wheels: years run from 1900 to the current year
 * plus 50 and months from 1 to 12, each starting at today's date. Wheel positions are zero-based
 * indexes, so year = index + minYear and month = index + 1. OK passes the year and a two-digit
 * month to the onGetTimerMinute listener and dismisses, and cancel only dismisses. setdefaultTime
 * needs the wheels, so it works only after onCreate has run.
 */
package com.evletix.renewal.fragment.insurance.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evletix.sys.widgets.time.NumericWheelAdapter;
import com.evletix.sys.widgets.time.OnWheelScrollListener;
import com.evletix.sys.widgets.time.WheelView;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

/**
 * 年月选择对话框
 *
 */
@NBSInstrumented
public class TimerMinuteSelect extends AlertDialog implements View.OnClickListener {
    /**
     * While this is null, the OK button neither reports nor dismisses; only cancel closes the
     * dialog.
     */
    private onGetTimerMinute onGetTimerMinute;
    private WheelView year;
    private WheelView month;
    private Calendar defaultDate;
    private int minYear = 1900;// 最小年份
    private int maxYear;// 最大年份
    private int maxMonth;// 最大月份
    private Button btn_minute_ok;
    private Button btn_minute_canle;

    public TimerMinuteSelect(Context context) {
        super(context);
    }

    public void setOnGetTimerMinute(onGetTimerMinute onGetTimerMinute) {
        this.onGetTimerMinute = onGetTimerMinute;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_timeminuteselect_layout);
        year = (WheelView) findViewById(R.id.Selector_Year);
        month = (WheelView) findViewById(R.id.Selector_Month);
        btn_minute_ok = (Button) findViewById(R.id.btn_minute_ok);
        btn_minute_canle = (Button) findViewById(R.id.btn_minute_canle);
        btn_minute_ok.setOnClickListener(this);
        btn_minute_canle.setOnClickListener(this);
        // Must follow the findViewById calls because it configures both wheels.
        iniDate();
    }

    /**
     * 获得某年某月的天数
     *
     * @param yearOfPar
     * @param monthOfPar
     * @return
     */
    private int getDay(int yearOfPar, int monthOfPar) {
        // Gives 31 for months 1, 3, 5, 7, 8, 10 and 12. February gets 29 when the year is
        // divisible by 4 and 28 otherwise, and other months get 30. For example, (2024, 2) gives
        // 29 and (2023, 2) gives 28.
        int dayOfMonth = 30;
        boolean isLeapyear = false;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (yearOfPar % 4 == 0)
            isLeapyear = true;
        else
            isLeapyear = false;
        switch (monthOfPar) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayOfMonth = 31;
                break;
            case 2:
                if (isLeapyear) {
                    dayOfMonth = 29;
                } else {
                    dayOfMonth = 28;
                }
                break;
            default:
                dayOfMonth = 30;
        }
        return dayOfMonth;
    }

    /**
     * 获得当前日期
     */
    private void iniDate() {
        Calendar c = Calendar.getInstance();
        int curYear, curMonth;
        // defaultDate is null unless set elsewhere, in which case the wheels open at today's year
        // and month.
        if (defaultDate == null) {
            curYear = c.get(Calendar.YEAR);
            curMonth = c.get(Calendar.MONTH) + 1;
        } else {
            curYear = defaultDate.get(c.YEAR);
            curMonth = defaultDate.get(c.MONTH) + 1;
        }
        // The range grows with the current year, for example 2024 gives 1900 through 2074.
        maxYear = curYear + 50;
        maxMonth = 12;
        // 年
        year.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        year.setLabel("年");
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);
        // 月
        month.setAdapter(new NumericWheelAdapter(1, maxMonth));
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);
        // Converts values to wheel indexes: 2024 becomes index 124 and March becomes index 2.
        year.setCurrentItem(curYear - minYear);
        month.setCurrentItem(curMonth - 1);
    }

    /**
     * 滑动监听
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + minYear;
            int n_month = month.getCurrentItem() + 1;// 因为从0开始
            getDay(n_year, n_month);
        }
    };

    /**
     * 设置显示的日期
     *
     * @param mCalendar
     */
    public void setdefaultTime(Calendar mCalendar) {
        // Calendar.MONTH is already zero-based, so it is used directly as the month index; for
        // example, March gives MONTH 2, which is index 2, shown as 3.
        year.setCurrentItem(mCalendar.get(mCalendar.YEAR) - minYear);
        month.setCurrentItem(mCalendar.get(Calendar.MONTH));
    }

    /**
     * 选择回调
     *
     */
    public interface onGetTimerMinute {
        public void onTimerMinute(String year, String month);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_minute_ok:
                if (onGetTimerMinute != null) {
                    // Year index 124 gives "2024". Month index 2 gives "03" through the zero-pad
                    // branch, and index 10 gives "11".
                    String Y = new StringBuilder().append((year.getCurrentItem() + minYear)).toString();
                    String M = null;
                    if ((month.getCurrentItem() + 1) < 10) {
                        M = "0" + (month.getCurrentItem() + 1);
                    } else {
                        M = new StringBuilder().append((month.getCurrentItem() + 1)).toString();
                    }
                    onGetTimerMinute.onTimerMinute(Y, M);
                    // Dismisses only after the listener has received the values.
                    dismiss();
                }
                break;

            case R.id.btn_minute_canle:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
