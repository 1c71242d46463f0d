package com.evletix.sys.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.util.adr.WidgetsKit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats, parses and shifts dates, mostly as yyyy-MM or yyyy-MM-dd strings. The parsing helpers
 * catch failures, log them through LogUtils and return null, so callers must check for null. The
 * month-boundary helpers parse with TPLDateTool formats, move a Calendar by months or days, pin
 * the day to the first or last of the month, and format the result with TPLDateTool.sdf1. A
 * date-picker dialog reads from and writes to a TextView, and the half-year helpers pick between
 * two fixed ranges based on the current year.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	// 通用的日期格式当中的时间只到秒
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * hh is the 12-hour field and the pattern has no AM/PM marker, so morning and evening times
	 * format alike.
	 */
	public static final String DATE_TIME_PATTERN_hh = "yyyy-MM-dd hh:mm";
	public static final String DATE_TIME_PATTERN_mm = "yyyy-MM-dd HH:mm";
	public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
	public static final String ISO_DATE_PATTERN = "yyyy-MM-dd";
	public static final String ISO_DATE_PATTERN_1 = "yyyyMM";
	public static final String ISO_DATE_PATTERN_2 = "yyyy-MM";

	/**
	 * 获得完整的简单日期格式的当前日期(yyyy-MM-dd)
	 * 
	 * @return
	 */
	public static String getFullSimpleNowDateFormatDate() {
		return getFormatDate(ISO_DATE_PATTERN, getNowDate());
	}
	/**
	 * 获得简单日期格式的当前年月(yyyy-MM)
	 *
	 * @return
	 */
	public static String getFullSimpleNowDateFormatDate2() {
		return getFormatDate(ISO_DATE_PATTERN_2, getNowDate());
	}
	

	/**
	 * 返回格式化的简单日期
	 * 
	 * @param pattern
	 *            格式
	 * @param date
	 *            日期
	 * @return
	 */
	public static String getFormatDate(String pattern, Date date) {
		// A null date returns null without formatting; an invalid pattern is logged and also
		// returns null.
		String result = null;
		try {
			if (date != null) {
				SimpleDateFormat sdf = new SimpleDateFormat(pattern);
				result = sdf.format(date);
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return result;
	}

	/**
	 * 字符串转化成date
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param sdf
	 *            格式
	 * @return
	 */
	public static Date StringToDateParse(String dateStr, String sdf) {
		Date date = null;
		// Blank input skips parsing and returns null; a ParseException or a bad pattern is logged
		// and returns null too.
		if (!StringUtils.isBlank(dateStr)) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(sdf);
				date = dateFormat.parse(dateStr);
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
		return date;
	}

	/**
	 * 以字符串的形式返回指定格式的日期
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param sdf
	 *            格式
	 * @return
	 */
	public static String DateToStringParse(String dateStr, String sdf) {
		if (StringUtils.isBlank(dateStr) || StringUtils.isBlank(sdf))
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(sdf);
		// Parsing and then reformatting with the same pattern normalises the text, so 2020-3-5
		// with yyyy-MM-dd comes back as 2020-03-05; unparsable text gives null.
		Date date = DateUtils.StringToDateParse(dateStr, sdf);
		return date == null ? null : dateFormat.format(date);
	}

	public static String dateToString(Date date, String sdf) {
		if (date == null || StringUtils.isBlank(sdf))
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(sdf);
		return dateFormat.format(date);
	}

	/**
	 * 得到当前时间
	 * 
	 * @return 返回当前日期
	 */
	public static Date getNowDate() {
		return new Date();
	}

	/**
	 * 通过生日获得年龄
	 * 
	 * @param birthDay
	 * @return
	 */
	public static int getAge(Date birthDay) {
		int age = 0;
		if (birthDay == null)
			return 0;
		Calendar cal = Calendar.getInstance();
		if (cal.before(birthDay)) {
			return 0;
		}
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH);
		int dayOfMonthNow = cal.get(Calendar.DATE);

		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH);
		int dayOfMonthBirth = cal.get(Calendar.DATE);

		// Starts from the difference in years and drops one if this year's birthday has not come
		// yet: now in month 3 day 10 and born in month 3 day 15 gives one less.
		age = yearNow - yearBirth;

		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		// A birthday later than today gives a negative difference, which is clamped to 0.
		return age < 0 ? 0 : age;
	}

	public static Date StringToDate(String strDate, String pattern) {
		Date date = null;
		if (StringUtils.isBlank(strDate) || StringUtils.isBlank(pattern))
			return null;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
			date = dateFormat.parse(strDate);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return date;
	}

	/**
	 * 时间选择器
	 * 
	 * @param tv
	 */
	public static void showDate(final TextView tv, Context context) {

		final Calendar current = Calendar.getInstance();

		if (tv != null) {
			// Opens the picker on the date already in the text view when it parses as yyyy-MM-dd,
			// otherwise on today.
			Date shown = DateUtils.StringToDate(WidgetsKit.getTextContent(tv), "yyyy-MM-dd");
			if (shown != null) {
				current.setTime(shown);
			}
		}

		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				// monthOfYear is 0-based, hence the +1; month and day are not zero-padded (for
				// example 2020-3-5), and StringToDate still reads that back on the next open.
				tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			}
		};

		DatePickerDialog daDialog = new DatePickerDialog(context,
				dateListener, current.get(Calendar.YEAR),
				current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
		daDialog.show();
	}
	
	/**
	 * 获取当期月的最后一天
	 * @param data yyyy-MM
	 * @return yyyy-MM-dd
	 */
	public static String currtMonthLastDay(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		// getActualMaximum gives the length of the parsed month, such as 29 for a leap-year
		// February, so the result is that month's last day.
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获取当期月的第一天
	 * @param data yyyy-MM
	 * @return yyyy-MM-dd
	 */
	public static String currtMonthFirstDay(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		// getActualMinimum of DAY_OF_MONTH is 1, so this pins the result to the first day of the
		// parsed month.
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获取当期月的最后一天
	 * @param data yyyyMM
	 * @return yyyy-MM-dd
	 */
	public static String currtMonthLastDay1(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth1));  
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获取当期月的第一天
	 * @param data yyyyMM
	 * @return yyyy-MM-dd
	 */
	public static String currtMonthFirstDay1(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth1));  
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获取当期月的最后一天
	 * @param data yyyy-MM-dd
	 * @return yyyy-MM-dd
	 */
	public static String currtMonthLastDay2(String data){
		Calendar ca = Calendar.getInstance();  
		// Any day within the month gives the same result, since the day is overwritten.
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdf1));  
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获取当期月的第一天
	 * @param data yyyy-MM-dd
	 * @return yyyy-MM-dd
	 */
	public static String currtMonthFirstDay2(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdf1));  
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 根据年月获取往前25个月的第一天
	 * @param data yyyy-MM
	 * @return  yyyy-MM-dd
	 */
	public static String monthFirstDayT_25(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		// Calendar borrows across years: going back 25 months from month 3 lands on month 2 two
		// years earlier, and then the day is set to 1.
		ca.add(Calendar.MONTH, -25);
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 根据年月获取往前14个月的最后一天
	 * @param data yyyy-MM
	 * @return  yyyy-MM-dd
	 */
	public static String monthLastDayT_14(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		// Months are shifted before taking the maximum, so the day count belongs to the target
		// month and not the starting one.
		ca.add(Calendar.MONTH, -14);
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 根据年月获取往前37个月的第一天
	 * @param data yyyy-MM
	 * @return  yyyy-MM-dd
	 */
	public static String monthFirstDayT_37(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		ca.add(Calendar.MONTH, -37);
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH)); 
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获得往前30天的日期
	 * @param data yyyy-MM-dd
	 * @return yyyy-MM-dd
	 */
	public static String monthFirstDayT_30(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdf1));  
		// Steps back exactly 30 calendar days, not one month.
		ca.add(Calendar.DATE, -30);
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 获得往前30天的日期（去掉时间部分）
	 * @param data 日期
	 * @return 日期
	 */
	public static Date monthFirstDayT_30(Date data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(data);
		ca.add(Calendar.DATE, -30);
		// Formatting with sdf1 and reparsing with ISO_DATE_PATTERN keeps only the fields both
		// carry; a parse failure returns null.
		return DateUtils.StringToDate(TPLDateTool.sdf1.format(ca.getTime()), DateUtils.ISO_DATE_PATTERN);
	}
	
	/**
	 * 获得往前2天的日期
	 * @param data yyyy-MM-dd
	 * @return 日期
	 */
	public static Date monthFirstDayT_2(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdf1));  
		ca.add(Calendar.DATE, -2);
		// Unlike the String overload of monthFirstDayT_30, this returns a Date rather than
		// formatted text.
		return ca.getTime();
	}
	
	/**
	 * 根据年月获取往前26个月的最后一天
	 * @param data yyyy-MM
	 * @return yyyy-MM-dd
	 */
	public static String monthLastDayT_26(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		ca.add(Calendar.MONTH, -26);
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	
	/**
	 * 获得上个月的最后一天
	 * @param data yyyy-MM
	 * @return yyyy-MM-dd
	 */
	public static String currentMonthLast_1(String data){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));  
		ca.add(Calendar.MONTH, -1);
		// Moving back one month before taking the maximum gives the previous month's last day;
		// from a January this lands in December of the year before.
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		return TPLDateTool.sdf1.format(ca.getTime());
	}
	
	/**
	 * 根据日期提取出年份部分,并返回下一年的日期拼串
	 * @param data yyyy-MM-dd
	 * @return yyyy-MM-dd
	 */
	public static String getNextYear(String current){
		// Adds one to the first four characters as a year and copies the rest unchanged; the
		// string must start with four digits.
		return String.valueOf(Integer.valueOf(current.substring(0, 4))+1)+current.substring(4);
	}
	

	public static ArrayList<String> topHalfYearRange(){
		ArrayList<String> dates = new ArrayList<>();
		// The range runs from 1 November of last year to 30 April of this year and is based on the
		// device clock, not on any argument.
		int year = Calendar.getInstance().get(Calendar.YEAR)-1;
		dates.add(year+"-11-01");
		dates.add((year+1)+"-04-30");
		return dates;
	}
	
	public static ArrayList<String> bottomHalfYearRang(){
		ArrayList<String> dates = new ArrayList<>();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The range runs from 1 May to 31 October of the current year.
		dates.add(year+"-05-01");
		dates.add(year+"-10-31");
		return dates;
	}
	
	public static boolean isCurrentTopHalfYear(String current){
		Calendar ca = Calendar.getInstance();  
		ca.setTime(TPLDateTool.simpleParse(current, TPLDateTool.sdf1));
		// True only when the parsed month is June; every other month selects the bottom range.
		return ca.get(Calendar.MONTH)+1 == 6 ? true : false;
	}
	
	public static ArrayList<String> getTimeRange(String current){
		return isCurrentTopHalfYear(current) ? topHalfYearRange() : bottomHalfYearRang();
	}
	
	/**
	 * 两个年月相减
	 * date2-date1的月数差
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int dateSub(String date1,String date2){ 
		String endDateYear=date2.substring(0, 4);
		// substring(5) assumes yyyy-MM, with the separator at index 4.
		String endDateMonth=date2.substring(5);
		String startDateYear=date1.substring(0, 4);
		String startDateMonth=date1.substring(5);

		int endYear=Integer.parseInt(endDateYear);
		int endMounth=Integer.parseInt(endDateMonth);
		int startYear=Integer.parseInt(startDateYear);
		int startMounth=Integer.parseInt(startDateMonth);

		int months=0;
		if(endYear>startYear){
			// The count includes both end months: from month 11 of one year to month 2 of the next
			// gives 1*12 + 2 - 11 + 1 = 4.
			months=(endYear-startYear)*12 + endMounth-startMounth + 1;

		}else if (endYear==startYear){
			months=endMounth-startMounth + 1;
		}

		// An end year before the start year matches neither branch and returns 0.
		return months;
	}
	
	public static final class TimeConstant {
		/**
		 * Durations in milliseconds.
		 */
		public static final long onesecond = 1000;
		public static final long oneminute = onesecond * 60;
		public static final long onehour = oneminute * 60;
	}
}
