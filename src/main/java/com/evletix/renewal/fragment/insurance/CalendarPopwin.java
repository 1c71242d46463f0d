/*
 * Shows a month calendar in a popup anchored under a given view and reports the user's choice
 * through the CalenderClick callback. Each showCalendar call inflates a fresh layout, builds a new
 * PopupWindow around it and wires month and year buttons that move the MyCalendar view and then
 * rewrite the header label. Picking a day forwards that Date, while the optional clear button
 * forwards null instead. The clear button's visibility is read from isShowClear when showCalendar
 * runs, so setShowClear must be called first.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.renewal.fragment.policy.MyCalendar;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Date;

public class CalendarPopwin {
    private PopupWindow spinerPopupWindow;
    private LinearLayout spinnerDropDownLayout;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Defaults to false, which keeps the clear button hidden unless a caller turns it on.
     */
    private boolean isShowClear=false; 
	public boolean isShowClear() {
		return isShowClear;
	}
	public void setShowClear(boolean isShowClear) {
		this.isShowClear = isShowClear;
	}
	/**
	 * Receives the picked day, or null when the clear button is tapped, so implementations must
	 * treat null as no date.
	 */
	public interface CalenderClick{
		public void onCalenderClick(Date date);
	}
	public CalendarPopwin(LayoutInflater inflater,Context context){
		this.inflater=inflater;
		this.context=context;
	}
	public void showCalendar(View v,final CalenderClick calenderClick){
		// Both the layout and the window are rebuilt on every call, replacing the values the
		// fields held before.
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_calendar, null);
		ImageView clear=(ImageView) spinnerDropDownLayout.findViewById(R.id.clear);
		if(isShowClear){
			clear.setVisibility(View.VISIBLE);
		}else{
			clear.setVisibility(View.GONE);
		}
		ImageView nextMonth=(ImageView) spinnerDropDownLayout.findViewById(R.id.NextMonth);
		ImageView lastMonth=(ImageView) spinnerDropDownLayout.findViewById(R.id.LastMonth);
		ImageView nextYear=(ImageView) spinnerDropDownLayout.findViewById(R.id.NextYear);
		ImageView lastYear=(ImageView) spinnerDropDownLayout.findViewById(R.id.LastYear);
		final MyCalendar calendar= (MyCalendar) spinnerDropDownLayout.findViewById(R.id.calendar);
		final TextView text=(TextView) spinnerDropDownLayout.findViewById(R.id.test);
		// Seeds the header with the calendar's current year and month before any navigation
		// happens.
		text.setText(calendar.getYearAndmonth());
		spinerPopupWindow = new PopupWindow(v);
        spinerPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        spinerPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The background drawable together with the outside-touchable and focusable settings lets
        // a touch outside the popup, or the back key, dismiss it.
        spinerPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
         if (!spinerPopupWindow.isShowing()) {
              // Drops the popup below v, shifted 60 pixels to the left with no vertical offset.
              spinerPopupWindow.showAsDropDown(v,-60, 0);
          }else {
           spinerPopupWindow.dismiss();
          }
         clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Neither this handler nor the date callback below dismisses the popup, so it
				// stays open after the callback returns.
				calenderClick.onCalenderClick(null);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
         nextMonth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				calendar.clickNextMonth();
				// The header is rewritten after each move so it names the month the calendar now
				// shows; the three handlers below follow the same pattern.
				text.setText(calendar.getYearAndmonth());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
         lastMonth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				calendar.clickLastMonth();
				text.setText(calendar.getYearAndmonth());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
         nextYear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				calendar.clickNextYear();
				text.setText(calendar.getYearAndmonth());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
         lastYear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				calendar.clickLastYear();
				text.setText(calendar.getYearAndmonth());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
         calendar.setOnCalendarItemClickListener(new MyCalendar.OnCalendarItemClickListener() {
			
			@Override
			public void OnItemClick(Date date) {
				calenderClick.onCalenderClick(date);
				
			}
		});
	}
}
