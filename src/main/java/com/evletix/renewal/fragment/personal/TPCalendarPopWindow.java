/*
 * Shows a popup with year, month and optional day wheels for picking a date, kept inside optional
 * minimum and maximum bounds. The constructors turn the bounds and the default choice into
 * Calendar fields, then initPop inflates the layout and initDataPick builds the wheel adapters and
 * applies the default through setSelectDate. The shared scrollListener runs when any wheel stops.
 * It refits the day range, writes the choice into nDate, nStrDate and nStrDates, and scrolls back
 * to a bound if the choice falls outside it. The getters read those fields or the wheels directly.
 * The buttons close the popup unless a caller replaces their listeners.
 */
package com.evletix.renewal.fragment.personal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evletix.renewal.fragment.personal.utils.DateUtils;
import com.evletix.renewal.fragment.personal.utils.StringUtils;
import com.evletix.renewal.fragment.personal.wheel.NumericWheelAdapter;
import com.evletix.renewal.fragment.personal.wheel.OnWheelScrollListener;
import com.evletix.renewal.fragment.personal.wheel.WheelView;
import com.evletix.sys.util.adr.ViewSet;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择弹窗
 * 
 */
@NBSInstrumented
public class TPCalendarPopWindow extends PopupWindow implements View.OnClickListener {
	private Context context;

	/**
	 * 滚动日历对象
	 */
	private WheelView year;
	private WheelView month;
	private WheelView day;

	private Calendar minCalendar;
	private Calendar maxCalendar;
	private Calendar defSelect;

	private Button btnLeft;
	private Button btnRight;

	/**
	 * Year range used when a bound is absent; the year wheel's item i always stands for minY + i.
	 */
	private int defMinYear = 2010;
	private int defMaxYear = 5000;
	/**
	 * Number of year items, set in initDataPick; resetSelect uses yearSize - 1 to reach the last
	 * year.
	 */
	private int yearSize = 0;

	public TPCalendarPopWindow(Context context) {
		this(context, null, null);
	}

	/**
	 * After the four-argument setup, a non-null maxDate pre-fills nDate and both strings, so the
	 * getters return it before any wheel has scrolled; month 3 and day 5 become "03" and "05".
	 */
	public TPCalendarPopWindow(Context context, Date minDate, Date maxDate) {
		this(context, minDate, maxDate, null);
		if (maxDate == null) {
			return;
		}
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTime(maxDate);

		nDate = maxDate;

		int n_year = mCalendar.get(Calendar.YEAR);
		int n_month = mCalendar.get(Calendar.MONTH) + 1;
		int n_day = mCalendar.get(Calendar.DAY_OF_MONTH);
		String strMonth = String.valueOf(n_month);
		String strDay = String.valueOf(n_day);

		if (n_month < 10) {
			strMonth = "0" + strMonth;
		}

		if (n_day < 10) {
			strDay = "0" + strDay;
		}

		nStrDates = n_year + "年"
				+ strMonth + "月" + strDay + "日";
		nStrDate = n_year + "-"
				+ strMonth + "-" + strDay;
	}

	public TPCalendarPopWindow(Context context, Date minDate, Date maxDate,
			Date defSelectDate) {
		this.context = context;

		if (minDate != null) {
			minCalendar = Calendar.getInstance();
			minCalendar.setTime(minDate);
		}

		if (maxDate != null) {
			maxCalendar = Calendar.getInstance();
			maxCalendar.setTime(maxDate);
		}

		// When the bounds are reversed the upper bound is dropped, so the year wheel runs to
		// defMaxYear and no upper reset happens.
		if (minDate != null && maxDate != null && minDate.after(maxDate)) {
			maxCalendar = null;
		}

		if (defSelectDate != null) {
			defSelect = Calendar.getInstance();
			defSelect.setTime(defSelectDate);
		}

		initPop();
	}
	
	/**
	 * isHideCalendarDay must be set before initPop, because initDataPick reads it to decide
	 * whether the day wheel exists.
	 */
	public TPCalendarPopWindow(Context context, Date minDate, Date maxDate,
			Date defSelectDate,boolean isHideDay) {
		this.context = context;

		if (minDate != null) {
			minCalendar = Calendar.getInstance();
			minCalendar.setTime(minDate);
		}

		if (maxDate != null) {
			maxCalendar = Calendar.getInstance();
			maxCalendar.setTime(maxDate);
		}

		if (minDate != null && maxDate != null && minDate.after(maxDate)) {
			maxCalendar = null;
		}

		if (defSelectDate != null) {
			defSelect = Calendar.getInstance();
			defSelect.setTime(defSelectDate);
		}
		isHideCalendarDay= isHideDay;

		initPop();
	}

	private void initPop() {
		View popView = LayoutInflater.from(context).inflate(
				R.layout.el_wheel_calendar_popwindow, null);

		setContentView(popView);
		setAnimationStyle(R.style.DroidFu_Animation_PopDown_Center);
		// Divides before multiplying: a SCREEN_WIDTH of 1080 gives 1080 / 5 * 2 = 432.
		setWidth(ViewSet.SCREEN_WIDTH / 5 * 2);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		initDataPick();
	}
	
	
	private  boolean isHideCalendarDay = false;
	

	/**
	 * 初始化日历
	 */
	private void initDataPick() {
		Calendar calendar = Calendar.getInstance();
		int minY;
		int maxY;

		curYear = calendar.get(Calendar.YEAR);
		curMonth = calendar.get(Calendar.MONTH) + 1;
		curDate = calendar.get(Calendar.DATE);

		View view = this.getContentView();

		btnLeft = (Button) view.findViewById(R.id.btnLeft);
		btnRight = (Button) view.findViewById(R.id.btnRight);

		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);

		if (minCalendar == null) {
			minY = defMinYear;
		} else {
			minY = minCalendar.get(Calendar.YEAR);
		}

		if (maxCalendar == null) {
			maxY = defMaxYear;
		} else {
			maxY = maxCalendar.get(Calendar.YEAR);
		}
		
		year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(
				context, minY, maxY);
		// Without bounds this gives 5000 - 2010 + 1 = 2991 year items.
		yearSize = maxY - minY + 1;
		yearAdapter.setLabel("年");
		year.setViewAdapter(yearAdapter);
		year.setCyclic(false);
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(
				context, 1, 12, "%02d");
		monthAdapter.setLabel("月");
		month.setViewAdapter(monthAdapter);
		// The month wheel wraps from 12 back to 1, but the year wheel stops at its ends.
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		
		 day = (WheelView) view.findViewById(R.id.day);
		if(isHideCalendarDay){
			day.setVisibility(View.GONE);
		}else{
			day.setVisibility(View.VISIBLE);
			
			// The day count starts from today's month. It is recomputed when a date is selected
			// and after the year or month wheel stops.
			initDay(curYear, curMonth);
			day.setCyclic(true);
			day.addScrollingListener(scrollListener);
			day.setVisibleItems(5);
		}
		
		year.setVisibleItems(5);
		month.setVisibleItems(5);
		day.setVisibleItems(5);

		// A null defSelect makes setSelectDate fall back to today.
		setSelectDate(defSelect);
	}
	
	/**
	 * Parses with "yyyy-MM-dd". A blank string gives null, which selects today.
	 */
	public void setSelectDate(String strDate) {
		Date date = null;
		if (StringUtils.isNotBlank(strDate)) {
			date = DateUtils.StringToDate(strDate, "yyyy-MM-dd");
		}
		setSelectDate(date);
	}

	public void setSelectDate(Date d) {
		Calendar selectDate = null;
		if (d != null) {
			selectDate = Calendar.getInstance();
			selectDate.setTime(d);
		}
		setSelectDate(selectDate);
	}

	/**
	 * Turns the date into wheel indices: year minY + 5, month 3, day 7 give items 5, 2 and 6. The
	 * day range is refitted before the day item is set, so the index matches that month's length.
	 * The refit is skipped when the day wheel is hidden, because initDay never ran and dayAdapter
	 * is null.
	 */
	public void setSelectDate(Calendar selectDate) {
		int minY;
		if (minCalendar == null) {
			minY = defMinYear;
		} else {
			minY = minCalendar.get(Calendar.YEAR);
		}

		int defY = selectDate == null ? (curYear - minY) : (selectDate
				.get(Calendar.YEAR) - minY);

		int defM = selectDate == null ? (curMonth - 1) : (selectDate
				.get(Calendar.MONTH));

		int defA = selectDate == null ? (curDate - 1) : (selectDate
				.get(Calendar.DAY_OF_MONTH) - 1);

		year.setCurrentItem(defY);
		month.setCurrentItem(defM);
		if (!isHideCalendarDay) {
			updateDay(defY + minY, defM + 1);
		}
		day.setCurrentItem(defA);

	}

	/**
	 * setOnClickListener replaces this popup's own listener, so the default dismiss in onClick no
	 * longer runs for that button.
	 */
	public void setOnRightClick(View.OnClickListener rightClick) {
		if (rightClick != null) {
			btnRight.setOnClickListener(rightClick);
		}

	}

	public void setOnLeftClick(View.OnClickListener leftClick) {
		if (leftClick != null) {
			btnLeft.setOnClickListener(leftClick);
		}
	}

	private NumericWheelAdapter dayAdapter;

	/**
	 * Creates a new day adapter covering 1 to that month's length; updateDay relies on it
	 * existing.
	 */
	private NumericWheelAdapter initDay(int selectYear, int selectMonth) {
		dayAdapter = new NumericWheelAdapter(context, 1, getDay(selectYear,
				selectMonth), "%02d");
		dayAdapter.setLabel("日");
		day.setViewAdapter(dayAdapter);

		return dayAdapter;
	}

	/**
	 * Changes the range of the existing adapter instead of replacing it, so the wheel keeps its
	 * adapter.
	 */
	private void updateDay(int selectYear, int selectMonth) {
		dayAdapter.setValue(1, getDay(selectYear, selectMonth));
		dayAdapter.notifyDataChanged();
	}

	/**
	 * Type 0 scrolls with animation to the minimum date, whose year is item 0. Type 1 scrolls to
	 * the maximum date, whose year is the last item. Month and day use the bound's 0-based month
	 * and day - 1.
	 */
	private void resetSelect(int type) {
		if (minCalendar != null && type == 0) {
			year.setCurrentItem(0, true);
			month.setCurrentItem(minCalendar.get(Calendar.MONTH), true);
			day.setCurrentItem(minCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);
		}
		if (maxCalendar != null && type == 1) {
			year.setCurrentItem(yearSize-1, true);
			month.setCurrentItem(maxCalendar.get(Calendar.MONTH), true);
			day.setCurrentItem(maxCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);
		}
	}

	/**
	 * 滚动监听
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		// The year comes from the item index plus the first year of the wheel. The day range is
		// refitted only when the year or month wheel stopped, because only they change the month's
		// length.
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem()
					+ (minCalendar == null ? defMinYear : minCalendar
							.get(Calendar.YEAR));// 年
			int n_month = month.getCurrentItem() + 1;// 月
			if (wheel.equals(year) || wheel.equals(month)) {
				
				if(!isHideCalendarDay){
					updateDay(n_year, n_month);
				}
			}
			String strMonth = String.valueOf(n_month);

			if (n_month < 10) {
				strMonth = "0" + strMonth;
			}
			
			if(!isHideCalendarDay){
				int n_day = day.getCurrentItem() + 1;// 日
				String strDay = String.valueOf(n_day);
				if (n_day < 10) {
					strDay = "0" + strDay;
				}
				nStrDates = n_year + "年"
						+ strMonth + "月" + strDay + "日";
				nStrDate = n_year + "-"
						+ strMonth + "-" + strDay;
				nDate = DateUtils.StringToDateParse(nStrDate, "yyyy-MM-dd");
				// A choice before the minimum or after the maximum scrolls all wheels back to that
				// bound.
				if (minCalendar != null && nDate.before(minCalendar.getTime())) {
					resetSelect(0);
				}
				if (maxCalendar != null && nDate.after(maxCalendar.getTime())) {
					resetSelect(1);
				}
			}else{
				nStrDates = n_year + "年"
						+ strMonth + "月";
				nStrDate = n_year + "-"
						+ strMonth;
				nDate = DateUtils.StringToDateParse(nStrDate, "yyyy-MM");
				// In month-only mode only the month wheel is moved, and only when the year equals
				// the bound's year; the bound's 0-based month is used as the item index.
				if (maxCalendar != null && n_year == maxCalendar.get(Calendar.YEAR) 
						&& n_month > maxCalendar.get(Calendar.MONTH) ) {
					month.setCurrentItem((maxCalendar.get(Calendar.MONTH)), true);
				}
				// n_month 从1开始, Calendar.MONTH 从0开始
				if (minCalendar != null && n_year == minCalendar.get(Calendar.YEAR) 
						&& n_month - 1 < minCalendar.get(Calendar.MONTH)) {
					month.setCurrentItem((minCalendar.get(Calendar.MONTH)),true);
				}
			}
			
		}
	};

	/**
	 * Treats any year divisible by 4 as a leap year, so month 2 of such a year gives 29 days.
	 * Months outside the 31-day list and not 2 give 30.
	 */
	private int getDay(int year, int month) {
		boolean isLeapYear;
		int nDay = 30;

		if (year % 4 == 0) {
			isLeapYear = true;
		} else {
			isLeapYear = false;
		}

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			nDay = 31;
			break;
		case 2:
			if (isLeapYear) {
				nDay = 29;
			} else {
				nDay = 28;
			}
			break;
		default:
			nDay = 30;
			break;
		}

		return nDay;
	}

	private Date nDate;
	private String nStrDates;
	private String nStrDate;
	private int curYear;
	private int curMonth;
	private int curDate;


	/**
	 * Null until a wheel finishes scrolling, unless the three-argument constructor was given a
	 * maxDate.
	 */
	public Date getSelectDate() {
		return nDate;
	}

	/**
	 * Needs a selection to exist. A selection of now or later is replaced by the day before today,
	 * and these parts are not zero-padded.
	 */
	public String getSelectDateStr() {

		// Compares against the current instant. The yesterday string is written into nStrDate
		// itself, so later calls also return it.
		if (nDate.after(Calendar.getInstance().getTime())
				|| nDate.equals(Calendar.getInstance().getTime())) {

			Calendar y = getYesterday();
			nStrDate = y.get(Calendar.YEAR) + "-"
					+ (y.get(Calendar.MONTH) + 1) + "-" + y.get(Calendar.DAY_OF_MONTH);
		}

		return nStrDate;
	}

	/**
	 * Built from the date captured at initDataPick, not from the time of this call.
	 */
	public Date getNowDate() {
		String nowDate = curYear
				+ "-" + curMonth + "-" + curDate;
		Date date =DateUtils.StringToDateParse(nowDate, "yyyy-MM-dd");
		return date;
	}
	
	/**
	 * clear() zeroes the time fields first. Subtracting one day rolls over month and year, so day
	 * 1 of month 3 gives the last day of month 2.
	 */
	private Calendar getYesterday() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(curYear, curMonth - 1, curDate);
		c.add(Calendar.DATE, -1);
		return c;
	}

	public String getNowDateStr() {
		Calendar y = getYesterday();
		String nowDate = y.get(Calendar.YEAR)
				+ "-" + (y.get(Calendar.MONTH) + 1) + "-" + y.get(Calendar.DAY_OF_MONTH);
		return nowDate;
	}

	public String getNowDateStrs() {
		Calendar y = getYesterday();
		String nowDate = y.get(Calendar.YEAR)
				+ "年" + (y.get(Calendar.MONTH) + 1) + "月" + y.get(Calendar.DAY_OF_MONTH)
				+ "日";
		return nowDate;
	}

	/**
	 * Reads the wheels directly rather than the scroll result. Month-only mode pads the month
	 * ("-03" for item 2); day mode adds the Chinese unit suffixes without padding.
	 */
	public String getSelectDateStrs() {
		int n_year = year.getCurrentItem()
				+ (minCalendar == null ? defMinYear : minCalendar
						.get(Calendar.YEAR));// 年
		int n_month = month.getCurrentItem() + 1;// 月
		int n_day = day.getCurrentItem() + 1;// 日
		if(isHideCalendarDay){
			if(n_month < 10)
				nStrDates = n_year + "-"
						+ "0" + n_month;
			else
				nStrDates = n_year + "-"
						+ n_month;
		}else{
			nStrDates = n_year + "年"
					+ n_month + "月" + n_day + "日";
		}

		return nStrDates;
	}

	/**
	 * Shows the popup below parentView; the isShowing guard prevents showing it a second time.
	 */
	public void showPop(View parentView) {
		if (!this.isShowing()) {
			this.showAsDropDown(parentView);
		}
	}

	public void dissmissCalendarPop() {
		if (this.isShowing()) {
			this.dismiss();
		}

	}

	/**
	 * Both buttons only close the popup; callers read the choice through the getters.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.btnLeft : {
				dissmissCalendarPop();
				break;
			}
			case R.id.btnRight : {
				dissmissCalendarPop();
				break;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
