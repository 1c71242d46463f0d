/*
 * Formats, parses and compares dates through shared static SimpleDateFormat fields, and opens date
 * and time pickers that write the chosen value into a TextView. Most parse helpers return null
 * after printing the stack trace, while most format helpers return an empty string for a null
 * Date. The chat display methods cut dates down to local midnight with getTimeOf12, then match
 * them against today, yesterday or earlier days built with beforeDay from that same midnight.
 * Every formatter is one shared instance, used by all callers.
 */
package com.evletix.sys.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期转换工具类
 */
@SuppressLint("SimpleDateFormat")
public class TPLDateTool {
	
	/**
	 * Pattern yyyyMMdd, read by bdDataSimpleParse and so by bdDataCompare.
	 */
	public static SimpleDateFormat bdsdf = new SimpleDateFormat("yyyyMMdd");
	/** yyyy-M-d */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	/** yyyy年MM月dd日 */
	public static SimpleDateFormat chianSdf = new SimpleDateFormat("yyyy年MM月dd日");
	/** H:mm */
	public static SimpleDateFormat timeSdf = new SimpleDateFormat("H:mm");
	/** MM-dd HH:mm */
	public static SimpleDateFormat SdfMT = new SimpleDateFormat("MM-dd HH:mm");
	/** yyyy年MM月dd日 HH:mm */
	public static SimpleDateFormat dateTimeSdfChina = new SimpleDateFormat(
			"yyyy年MM月dd日 HH:mm");
	/** yyyy-MM-dd */
	public static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	/** yyyy-MM */
	public static SimpleDateFormat sdfYearMonth = new SimpleDateFormat(
			"yyyy-MM");
	/** yyyyMM */
	public static SimpleDateFormat sdfYearMonth1 = new SimpleDateFormat(
			"yyyyMM");
	/** yyyy-M-d H:mm */
	public static SimpleDateFormat dateTimeSdf = new SimpleDateFormat(
			"yyyy-M-d H:mm");
	/** yyyy-M-d HH:mm */
	public static SimpleDateFormat dateTimeyyyyMdHHmmSdf = new SimpleDateFormat(
			"yyyy-M-d HH:mm");
	/** yyyy-MM-dd HH:mm */
	public static SimpleDateFormat dateTimeSdf1 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	/** yyyy年M月d日 H:mm */
	public static SimpleDateFormat dateTimeSdf2 = new SimpleDateFormat(
			"yyyy年M月d日 H:mm");
	/** yyyy-MM-dd HH:mm:ss */
	public static SimpleDateFormat dateTimeSdf3 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/** yyyy-MM-dd H:mm */
	public static SimpleDateFormat dateTimeSdf4 = new SimpleDateFormat(
			"yyyy-MM-dd H:mm");
	/** yyyy年M月 */
	public static SimpleDateFormat sfYearMonth = new SimpleDateFormat("yyyy年M月");

	/**
	 * Replaced on each call to getCurrentYear, getCurrentMonth or getCurrentDay, so it holds only
	 * the Calendar from the latest call.
	 */
	private static Calendar now = null;
	private static String carTime = null;

	/**
	 * Opens a date dialog preset to today and writes the chosen date as year-month-day without
	 * zero padding.
	 */
	public static void showDate(final TextView tv, Context context) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// DatePicker months start at zero, hence the +1; monthOfYear 0 and dayOfMonth 5
				// give "-1-5", the same shape as sdf (yyyy-M-d), so simpleParse can read the text
				// back.
				tv.setText(new StringBuilder().append(year).append("-")
						.append((monthOfYear + 1)).append("-")
						.append((dayOfMonth)));
			}
		};
		DatePickerDialog daDialog = new DatePickerDialog(context, dateListener,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		daDialog.show();
	}

	public static void showCalendar(Context context,final TextView dateView){
	}

	/**
	 * Opens a time dialog preset to the current hour and minute; neither field is zero-padded, so
	 * hour 9 minute 5 is written as "9:5".
	 */
	public static void showTime(final TextView textView, Context context) {
		Calendar c = Calendar.getInstance();
		TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				textView.setText(new StringBuilder().append(hourOfDay)
						.append(":").append(minute));
			}
		};
		// The final true selects the 24-hour view, which matches the 0 to 23 hourOfDay written by
		// the listener.
		TimePickerDialog daTimePickerDialog = new TimePickerDialog(context,
				timeListener, c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), true);
		daTimePickerDialog.show();
	}

	/**
	 * Writes a picked date into dateView in a form chosen by dateType: "Y" gives only the year,
	 * "M" only the two-digit month, and any other value, null included, gives a zero-padded
	 * yyyy-MM-dd that sdf1 can parse.
	 */
	public static class QueryCustomerDateSetListener implements
			android.app.DatePickerDialog.OnDateSetListener {

		private TextView dateView;

		private String dateType;

		public QueryCustomerDateSetListener(TextView dateView) {
			super();
			this.dateView = dateView;
		}

		public QueryCustomerDateSetListener(TextView dateView, String dateType) {
			super();
			this.dateView = dateView;
			this.dateType = dateType;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			StringBuffer dateStr = new StringBuffer(String.valueOf(year));
			// The constant is on the left, so the null dateType left by the one-argument
			// constructor falls through to the full date.
			if ("Y".equals(dateType)) {
				dateView.setText(dateStr);
			} else {
				dateStr.append("-");
				// Converts the zero-based month to 1 to 12 and pads it; monthOfYear 2 becomes
				// "03".
				String monthStr = String
						.valueOf((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1)
								: (monthOfYear + 1));

				if ("M".equals(dateType)) {
					// The year already in dateStr is dropped here, so the view shows only the
					// month.
					dateView.setText(monthStr);
				} else {
					dateStr.append(monthStr);
					dateStr.append("-");
					// Pads the day the same way, so day 7 becomes "07".
					dateStr.append((dayOfMonth < 10 ? "0" + dayOfMonth
							: dayOfMonth));
					dateView.setText(dateStr);
				}

			}

		}
	}

	/**
	 * Builds a new yyyy-MM-dd formatter on each call and, unlike the simpleParse helpers, lets the
	 * ParseException reach the caller.
	 */
	public static Date ConverToDate(String strDate) throws Exception {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.parse(strDate);
	}

	/**
	 * Searches depth first and returns the first DatePicker in child order; it returns null when
	 * group is null or holds none.
	 */
	public static DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	/**
	 * A null date yields an empty string; any other date is formatted as yyyy-M-d.
	 */
	public static String simpleFormat(Date date) {
		return date == null ? "" : sdf.format(date);
	}

	public static String dtSimpleFormat(Date date) {
		return date == null ? "" : dateTimeSdf.format(date);
	}

	public static String simpleFormat(Date date, SimpleDateFormat sdf) {
		return date == null ? "" : sdf.format(date);
	}

	/**
	 * Gives null when the text does not parse; it differs from the String-returning overload only
	 * by parameter types.
	 */
	public static Date simpleFormat(String date, SimpleDateFormat sdf) {
		Date date1 = null;
		try {
			date1 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	/**
	 * Reads date as yyyy年MM月dd日 HH:mm and rewrites it with sdf; null input or any failure yields
	 * an empty string.
	 */
	public static String simpleFormat1(String date, SimpleDateFormat sdf) {
		String str = "";
		try {
			str = date == null ? "" : sdf.format(dateTimeSdfChina.parse(date));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Parses yyyy-M-d text and gives null on failure; both String forms of dateCompare and
	 * dateCompare2 rely on it.
	 */
	public static Date simpleParse(String date) {
		Date date1 = null;
		try {
			date1 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	public static Date simpleParse(String date, SimpleDateFormat sdf) {
		Date date1 = null;
		try {
			date1 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	/**
	 * Reads yyyy-MM-dd HH:mm:ss text; gives null on failure.
	 */
	public static Date simpleParseSeconds(String date) {
		Date date1 = null;
		try {
			date1 = dateTimeSdf3.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	public static Date dateTimeSdfParse(String date) {
		Date date1 = null;
		try {
			date1 = dateTimeSdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	/**
	 * Reads yyyyMMdd text; gives null on failure.
	 */
	public static Date bdDataSimpleParse(String date) {
		Date date1 = null;
		try {
			date1 = bdsdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	/**
	 * Turns yyyy-MM-dd HH:mm:ss text into yyyy年MM月dd日 HH:mm, dropping the seconds, and gives null
	 * if parsing fails.
	 */
	public static String strDataFormat(String str) {
		String dstr = null;
		try {
			java.util.Date date = dateTimeSdf3.parse(str);
			dstr = dateTimeSdfChina.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dstr;
	}

	/**
	 * Writes yyyy-MM-dd with no null check, unlike simpleFormat.
	 */
	public static String CardataFormat(Date data) {
		return sdf1.format(data);
	}

	public static Date CarsimpleParseSeconds(String date) {
		Date date1 = null;
		try {
			date1 = sdf1.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	/**
	 * Writes yyyy-MM-dd HH:mm:ss with no null check.
	 */
	public static String dataFormat(Date data) {
		return dateTimeSdf3.format(data);
	}

	/**
	 * 
	 * @param obj
	 *            String/Date
	 * @param sdf
	 * @return
	 */
	public static String formatObjectDate(Object obj, SimpleDateFormat sdf) {
		// A String is first parsed with the same sdf and then formatted again, so text that fails
		// to parse becomes null and then "". Any other non-null object is cast to Date.
		return obj == null ? "" : simpleFormat(
				(obj instanceof String) ? simpleFormat((String) obj, sdf)
						: (Date) obj, sdf);
	}

	/***
	 * 比较2个字符串日期的大小 格式：(yyyyMMdd)
	 * 
	 * @param bddateStr1
	 * @param bddateStr2
	 * @return true: bddateStr2 >= bddateStr1 ; false:其他
	 */
	public static boolean bdDataCompare(String bddateStr1, String bddateStr2) {
		// The arguments are read in reverse order, so b1 holds the second date and the result is
		// true when bddateStr2 falls on or after bddateStr1. A string that fails to parse leaves a
		// null, and compareTo then throws NullPointerException.
		Date b1 = bdDataSimpleParse(bddateStr2);
		Date b2 = bdDataSimpleParse(bddateStr1);
		int b = b1.compareTo(b2);
		// Date.compareTo returns only -1, 0 or 1, so this test means "not before".
		if (b == 0 || b == 1) {
			return true;
		}
		return false;
	}

	/**
	 * 比较2个Date类型的日期大小
	 * 
	 * @param date1
	 * @param date2
	 * @return true: date2 >= date1 ; false:其他
	 */
	public static boolean dateCompare(Date date1, Date date2) {
		// date2 is compared against date1, so an equal instant also gives true.
		int b = date2.compareTo(date1);
		if (b >= 0) {
			return true;
		}
		return false;
	}

	/***
	 * 比较2个字符串日期的大小 格式：(yyyy-M-d)
	 * 
	 * @param date1
	 * @param date2
	 * @return true: date2 >= date1 ; false:其他
	 */
	public static boolean dateCompare(String date1, String date2) {
		// Parsed in reverse order, as in bdDataCompare; a string that fails simpleParse makes
		// compareTo throw NullPointerException.
		Date d1 = simpleParse(date2);
		Date d2 = simpleParse(date1);
		int b = d1.compareTo(d2);
		if (b >= 0) {
			return true;
		}
		return false;
	}

	/***
	 * 比较2个字符串日期的大小 格式：(yyyy-M-d)
	 * 
	 * @param date1
	 * @param date2
	 * @return true: date2 > date1 ; false:其他
	 */
	public static boolean dateCompare2(String date1, String date2) {
		// Equal dates give false here, unlike dateCompare.
		Date d1 = simpleParse(date2);
		Date d2 = simpleParse(date1);
		int b = d1.compareTo(d2);
		if (b > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Date 比较dateCompare2(String date1 , String date2)的形参为Date
	 * 
	 * @param date1
	 * @param date2
	 * @return true: date2 > date1 ; false:其他
	 */
	public static boolean dateCompare2(Date date1, Date date2) {
		int b = date2.compareTo(date1);
		if (b > 0) {
			return true;
		}
		return false;
	}


	/**
	 * 获取当前的年份
	 * 
	 * @return 当前的年份
	 */
	public static int getCurrentYear() {
		// Month and day read through the getters below come from separate getInstance calls, so
		// calls made around midnight can mix days.
		now = Calendar.getInstance();
		return now.get(Calendar.YEAR);
	}

	/**
	 * 获取当前的月份
	 * 
	 * @return 当前的月份
	 */
	public static int getCurrentMonth() {
		now = Calendar.getInstance();
		// Calendar.MONTH is zero-based; the +1 returns 1 to 12.
		return now.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取当前的天
	 * 
	 * @return 当前的天
	 */
	public static int getCurrentDay() {
		now = Calendar.getInstance();
		return now.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取几天前的日历
	 * 
	 * @param beforeDay 几天前
	 * @return 几天前的日历
	 */
	public static Calendar beforeDay(int beforeDay) {
		// Keeps the current time of day and moves back beforeDay days; a negative count moves
		// forward.
		Calendar calendar = new GregorianCalendar();
		calendar.add(Calendar.DATE, -beforeDay);
		return calendar;
	}
	
	/**
	 * 获取指定日期的几天前日历
	 * @param beforeDay
	 * @param cDate
	 * @return
	 */
	public static Calendar beforeDay(int beforeDay , Date cDate){
		// A negative count or a null date gives null instead of a Calendar.
		if(beforeDay<0||cDate==null){
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(cDate);
		calendar.add(Calendar.DATE, -beforeDay);
		return calendar;
	}

	public static Calendar getCalendar(Date cDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(cDate);
		return calendar;
	}

	/**
	 * 获取星期
	 * 
	 * @param date
	 *            日期
	 * @return 星期
	 */
	public static String getDateFormatEE(Date date) {

		if (date == null) {
			return null;
		}
		// Full weekday name in the default locale; a null date gives null.
		SimpleDateFormat dateFormatEE = new SimpleDateFormat("EEEE");
		return dateFormatEE.format(date);
	}

	/**
	 * 传入Date日期,取得是星期几
	 * 
	 * @param dt
	 *            Date
	 * @return String
	 */
	public static String getWeekOfDate(Date dt) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
		// array; Wednesday, value 4, gives index 3, 星期三.
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	/**
	 * 日期格式化显示到Chat
	 * 
	 * @param date
	 *            日期
	 * @return 今天、昨天、前天或空串
	 */
	public static String dateFormatShow(Date date) {
		// Both sides are cut to midnight, so exact millisecond equality means the same local day.
		// The result is a label with trailing spaces for today, yesterday or the day before, and
		// an empty string for any other day.
		String formatShow = "";
		Calendar todayC = getTimeOf12(new Date());
		Calendar date1C = getTimeOf12(date);
		// 判断是否是今天
		if (date1C.getTimeInMillis() == todayC.getTimeInMillis()) {
			formatShow = "今天   ";
		} else {
			// 判断是否是昨天
			Calendar yesterdayC = beforeDay(1, todayC.getTime());
			if (date1C.getTimeInMillis() == yesterdayC.getTimeInMillis()) {
				formatShow = "昨天   ";
			} else {
				// 判断是否是前天
				Calendar beforeYesterdayC = beforeDay(2, todayC.getTime());
				if (date1C.getTimeInMillis() == beforeYesterdayC
						.getTimeInMillis()) {
					formatShow = "前天  ";
				}
			}
		}
		return formatShow;
	}

	/**
	 * 聊天日期格式化
	 * 
	 * @param date1
	 *            日期
	 * @return 指定的格式, 并且显示星期
	 */
	public static String dateFormatChatShow(Date date1) {

		// Returns "" for null. A date at or after the current moment keeps its full text, with the
		// year removed if it is this year. A past date shows only the time for today, 昨天 plus the
		// time for yesterday, the weekday plus the time for two to seven days back, and otherwise
		// the full text with its year.
		if (date1 == null) {
			return "";
		}
		String dateS = dateTimeSdf2.format(date1);

		// 分离出时间段
		String hm = dateS.split(" ")[1];
		long today = new Date().getTime();
		// A zero or negative difference means date1 is now or later.
		if (today - date1.getTime() <= 0) {
			// 如果是今年的日期,则去掉年份

			if (dateS.substring(0, 4).equals(String.valueOf(getCurrentYear())))
				dateS = dateS.substring(5);
		} else {

			Calendar todayC = getTimeOf12(new Date());
			Calendar date1C = getTimeOf12(date1);
			// 判断是否是今天
			if (date1C.getTimeInMillis() == todayC.getTimeInMillis()) {
				dateS = hm;
			} else {
				// 判断是否是昨天
				Calendar yesterdayC = beforeDay(1, todayC.getTime());
				if (date1C.getTimeInMillis() == yesterdayC.getTimeInMillis()) {
					dateS = "昨天   " + hm;
				} else {
					// 要对比7天内的日期和周日到周一内的差异
					Calendar beforeYesterdayC = beforeDay(7, todayC.getTime());
					if (date1C.getTimeInMillis() >= beforeYesterdayC
							.getTimeInMillis()
							&& date1C.getTimeInMillis() < yesterdayC
									.getTimeInMillis()) {
						dateS = getDateFormatEE(date1) + " " + hm;
					}
				}
			}
		}
		return dateS;

	}
	/**
	 * Writes yyyy-MM-dd HH:mm:ss, or "" for null.
	 */
	public static String broadDateFormatChatShow(Date date1) {
		return date1 == null ? "" : dateTimeSdf3.format(date1);
	}

	/**
	 * 将时间的时分秒 全部以0显示
	 * 
	 * @param date
	 *            需要转的时间
	 * @return 将时分秒转为0
	 */
	private static Calendar getTimeOf12(Date date) {
		// Sets hour, minute, second and millisecond to zero in the default time zone, so two dates
		// on the same local day give equal millisecond values.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	// 获取系统当前时间
	public static Date getNowDate() {
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return curDate;
	}

	/**
	 * 获取车联网平台日期(GMT+8 的当前年份)
	 */
	public static int getCarDate() {
		// Reads the year in a fixed GMT+8 zone, whatever the device time zone is.
		Time time = new Time("GMT+8");
		time.setToNow();
		return time.year;
	}

	// 获取系统当前时间 给定特殊格式
	public static String getNowDate(SimpleDateFormat format) {
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return format.format(curDate);
	}

	/**
	 * Takes month as 1 to 12 and returns 23:59:59 on the last day of that month; February in a
	 * leap year gives day 29. The milliseconds of the current time are kept.
	 */
	public static Date getLastDayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// The day is set to 1 before the month, so a current day of 31 cannot roll a 30-day target
		// month into the next month when the fields are resolved.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// 设置年份
		cal.set(Calendar.YEAR, year);
		// 设置月份
		cal.set(Calendar.MONTH, month - 1);
		// 获取某月最大天数
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 设置日历中月份的最大天数
		cal.set(Calendar.DAY_OF_MONTH, lastDay);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		return cal.getTime();
	}
	
	/**
	 * Uses yyyyMM as the default pattern.
	 */
	public static ArrayList<String> getDateMonth(Date date) {
		return getDateMonth(date,"yyyyMM") ;
	}

	public static ArrayList<String> getDateMonthComm(Date date) {
		return getDateMonthComm(date,"yyyyMM") ;
	}
	
	/**
	 * Returns three labels: the previous, current and next month. A date in January gives December
	 * of the prior year, then January, then February.
	 */
	public static ArrayList<String> getDateMonthComm(Date date,String format) {
		 ArrayList<String> dateMonthArray = new ArrayList<String>() ;
		 SimpleDateFormat sdf = new SimpleDateFormat(format);
		 Calendar calendar = Calendar.getInstance();
	     calendar.setTime(date);//首先设置为指定时间
	     // Calendar.add clamps the day, so the 31st may fall to the 28th, but each month label is
	     // still correct because only year and month are written.
	     calendar.add(Calendar.MONTH, -1); //月份-1
	     dateMonthArray.add(sdf.format(calendar.getTime()));
	     calendar.add(Calendar.MONTH, 1);
	     dateMonthArray.add(sdf.format(calendar.getTime()));
	     calendar.add(Calendar.MONTH, 1);
	     dateMonthArray.add(sdf.format(calendar.getTime()));
	     return dateMonthArray;
	     
	}
	
	/**
	 * Returns the date's month and the next two months, then one more label: June of that year for
	 * months 1 to 3, December for months 4 to 9, and nothing for months 10 to 12. Month 2 gives
	 * February, March, April, June; month 11 gives November, December and the next January.
	 */
	public static ArrayList<String> getDateMonth(Date date,String format) {
	     ArrayList<String> dateMonthArray = new ArrayList<String>() ;
	     SimpleDateFormat sdf = new SimpleDateFormat(format);
	     Calendar calendar=Calendar.getInstance();
	     calendar.setTime(date);
	     // Read before the calendar moves, so the choice of the extra label depends on the
	     // original month.
	     int month=calendar.get(Calendar.MONTH)+1;
	     dateMonthArray.add(sdf.format(calendar.getTime()));
	     calendar.add(Calendar.MONTH, 1);
	     dateMonthArray.add(sdf.format(calendar.getTime()));
	     calendar.add(Calendar.MONTH, 1);
	     dateMonthArray.add(sdf.format(calendar.getTime()));
	     String lastMonth = null ;
	     if(month<4){
	    	 // Calendar months are zero-based, so 5 is June and 11 below is December; the year is
	    	 // read after two months were added, and for months below 10 that is still the
	    	 // original year.
	    	 calendar.set(calendar.get(Calendar.YEAR), 5, 1);
	    	 lastMonth = sdf.format(calendar.getTime());
	     }else if(month<10){
	    	 calendar.set(calendar.get(Calendar.YEAR), 11, 1);
	    	 lastMonth = sdf.format(calendar.getTime());
	     }
	     if(null != lastMonth ){
	    	 dateMonthArray.add(lastMonth);
	     }
	     return dateMonthArray;
	     
	}
}
