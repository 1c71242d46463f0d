/*
 * Static helpers that convert between date strings, Date objects and milliseconds with
 * SimpleDateFormat, build year-month-day strings with suffix characters, compare dates and test
 * whether the current clock time falls in listed ranges. No formatter is kept in a field; each
 * method makes its own, so nothing is shared between calls. Failure handling differs: parseDate
 * throws, strToDate prints the error and returns null, StringToDate and StringToDateParse return
 * null silently, and the formatting helpers return an empty or unchanged string.
 */
package com.evletix.renewal.fragment.personal.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/** 中文年月日 */
	public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
	/** 中文年月 */
	public static final String CHINESE_DATE_PATTERN1 = "yyyy年MM月";

	public static final String CHINESE_DATE_PATTERN_MON2 = "yyyy-MM";

	public static final String DATE_PATTERN = "yyyy-M-d";

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static final String DATE_RENEWAL_HH = "yyyyMM";

	public static final String DATE_TIME_PATTERN_mm = "yyyy-MM-dd HH:mm";

	public static final String DATE_TIME_PATTERN_hh = "yyyy-MM-dd hh:mm:ss";

	public static final String DATE_PATTERN_HH = "yyyy-MM-dd HH";

	public static final String ISO_DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Tries each pattern in order on one parser, switched with applyPattern, and accepts a result
	 * only when the whole string was consumed. For "2020-01-05 10" with "yyyy-MM-dd" then
	 * "yyyy-MM-dd HH", the first stops at index 10 of 13 and the second matches. An empty pattern
	 * array goes straight to the ParseException.
	 */
	public static Date parseDate(String str, String... parsePatterns) throws ParseException {
		if ((str == null) || (parsePatterns == null)) {
			throw new IllegalArgumentException("Date and Patterns must not be null");
		}
		SimpleDateFormat parser = null;
		ParsePosition pos = new ParsePosition(0);
		for (int i = 0; i < parsePatterns.length; ++i) {
			if (i == 0) {
				parser = new SimpleDateFormat(parsePatterns[0]);
			} else {
				parser.applyPattern(parsePatterns[i]);
			}
			// Parsing advances pos, so it is reset to start each pattern at the beginning.
			pos.setIndex(0);
			Date date = parser.parse(str, pos);
			if ((date != null) && (pos.getIndex() == str.length())) {
				return date;
			}
		}
		throw new ParseException("Unable to parse the date: " + str, -1);
	}

	/**
	 * 验证是否有效日期
	 * 
	 * @param dateString
	 * @param pattern
	 * @return
	 */
	public static boolean isValidDate(String dateString, String pattern) {
		if (StringUtils.isEmpty(dateString)) {
			return false;
		}
		if (pattern == null) {
			pattern = "yyyy-MM-dd";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		// Strict parsing rejects out-of-range fields such as "2020-02-30" instead of rolling them
		// into March; parse(String) still ignores trailing text, so "2020-01-05xyz" counts as
		// valid.
		formatter.setLenient(false);
		try {
			Date date = formatter.parse(dateString);
			if (date != null) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 
	 * 将日期格式转换成中文格式
	 * 
	 * @param date
	 * @return
	 */
	public static String getLocalDate(String date) {
		if (!StringUtils.isEmpty(date)) {
			// Round-tripping through "yyyy-M-d" drops leading zeros, so "2020-01-05" becomes
			// "2020-1-5", which then splits into three parts for the three suffixes.
			String s = formatDate(date, "yyyy-M-d");
			StringBuilder localDate = new StringBuilder();
			char[] local = { 0x5e74, 0x6708, 0x65e5 };
			int index = 0;
			for (String d : s.split("-")) {
				localDate.append(d).append(local[index]);
				index++;
			}
			return localDate.toString();
		}
		return "";

	}

	public static String getLocalDateMon(String date) {
		if (!StringUtils.isEmpty(date)) {
			StringBuilder localDate = new StringBuilder();
			// Suffixes go after every part except the last, so "2020-03-15" keeps only year and
			// month and a single part gives an empty string; five or more dash-separated parts run
			// past this three-element array and throw ArrayIndexOutOfBoundsException.
			char[] local = { 0x5e74, 0x6708, 0x65e5 };
			int index = 0;
			String[] str = date.split("-");
			for (int i = 0; i < str.length - 1; i++) {
				localDate.append(str[i]).append(local[index]);
				index++;
			}
			return localDate.toString();
		}
		return "";
	}

	/**
	 * 日期格式化
	 * 
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String format(Date date, String pattern) {
		String dateString = "";
		if (date == null || pattern == null) {
			return dateString;
		}
		// An invalid pattern makes the constructor throw IllegalArgumentException, which is
		// swallowed, so an empty string is returned.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			dateString = formatter.format(date);
		} catch (IllegalArgumentException e) {
		}
		return dateString;
	}

	/**
	 * 将时间格式转换成日期格式
	 * 
	 * @param strDate
	 * @return
	 */
	public static Date strToDate(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// Only ParseException is caught, so a null strDate still throws NullPointerException.
			date = formatter.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 根据日期、时间字符串和日时间格式得到时间
	 * 
	 * @param dateStr
	 *            日期、时间字符串
	 * @param sdf
	 *            日期、时间格式
	 * @return 日期、时间
	 */
	public static Date StringToDateParse(String dateStr, String sdf) {
		Date date = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat(sdf);
			date = df.parse(dateStr);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * 将时间格式转换成日期格式
	 * 
	 * @param strDate
	 * @return Date
	 */
	public static Date strToDate(String strDate, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = formatter.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将日期转换成时间格式字符串
	 * 
	 * @param date
	 * @return String
	 */
	public static String dateToStr(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(date);
	}

	/**
	 * 将日期转换成yyyyMM格式字符串
	 * 
	 * @param date
	 * @return String
	 */
	public static String dateToRenewalStr(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
		return df.format(date);
	}
	
	/**
	 * 将日期转换成yyyy年MM月格式字符串
	 *
	 * @param date
	 * @return String
	 */
	public static String dateToRenewalStrToShow(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
		return df.format(date);
	}

	/**
	 * 将日期转换成yyyy-MM-dd HH:mm格式字符串
	 * 
	 * @param date
	 * @return String
	 */
	public static String dateToRenewalUpdateShow(Date date) {
		SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_PATTERN_mm);
		return df.format(date);
	}

	/**
	 * 将日期转换成时间格式字符串
	 * 
	 * @param date
	 * @return String
	 */
	public static String dateToStr(Date date, String fomate) {
		SimpleDateFormat df = new SimpleDateFormat(fomate);
		return df.format(date);
	}

	/**
	 * 将毫秒数转换成时间格式字符串
	 * 
	 * @param date
	 * @return String
	 */
	public static String dateToStr(long date) {
		// The value is milliseconds since the epoch, formatted as yyyy-MM-dd in the default time
		// zone.
		return dateToStr(new Date(date));
	}

	/**
	 * 将字符串转换成时间格式
	 * 
	 * @param strDate
	 * @param pattern
	 * @return Date
	 */
	public static Date StringToDate(String strDate, String pattern) {
		Date date = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			date = df.parse(strDate);
		} catch (Exception e) {
		}
		return date;
	}
	public static Long strToTimeMillis(String time){
		// strToDate returns null for text not matching "yyyy-MM-dd HH:mm", such as a bare
		// "2020-01-05", and getTime then throws NullPointerException.
		return strToDate(time, "yyyy-MM-dd HH:mm").getTime();
	}

	/**
	 * 返回当前日期
	 * 
	 * @return Date
	 */
	public static Date getNowDate() {
		Date curDate = new Date(System.currentTimeMillis());
		return curDate;
	}

	/**
	 * @param format
	 * @return String
	 */
	public static String getNowDate(String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 按格式返回时间字符串
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String formatDate(String date, String format) {
		// Blank input and the literal text "null" give an empty string; if parsing fails,
		// strToDate's null makes format throw, the exception is printed and the input comes back
		// unchanged.
		if (StringUtils.isBlank(date) || date.equals("null")) {

			date = "";
		} else {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(format);
				date = formatter.format(strToDate(date, format));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return date;
	}
	
	/**
	 * 比较date1、date2 日期大小，返回较大存在的date
	 * @param date1
	 * @param date2
	 * @return String
	 */
	public static String compareDate(String date1, String date2) {
		String compareDate;
		if(StringUtils.isBlank(date1) && StringUtils.isBlank(date2)) {
			compareDate = "";
		}else if (StringUtils.isBlank(date1)){
			compareDate = date2;
		}else if (StringUtils.isBlank(date2)){
			compareDate = date1;
		}else{
			//都存在时取时间较大的，相等时取date2
			if (strToTimeMillis(date1)>strToTimeMillis(date2)) {
				compareDate = date1;
			}else{
				compareDate = date2;
			}
		}
		return compareDate;
	}

	/**
	 * 判断当前时间是否处于某个时间段
	 * @param intervalStr 08:20-10:20,14:20-16:10
	 * @return
	 */
	public static boolean dateAvaiable(String intervalStr) {
		boolean bResult = false;
		/**
		 * 时间格式有固定的格式 我们把它简单化 不考虑 00：50-02：40 这种格式 直接 8:20-10:20 即可
		 */
		if (intervalStr.equals("")) {
			bResult = true;
		} else {
			try {
				Date current = DateUtils.getNowDate();
				int hours = current.getHours();
				int minutes = current.getMinutes();

				DateFormat df = new SimpleDateFormat("HH:mm");

				// Rebuilding the time from hours and minutes drops seconds and puts the current
				// time on the same base day as the parsed range bounds, so only clock times are
				// compared.
				long cur_t = df.parse(hours + ":" + minutes).getTime();

				String[] interval = intervalStr.split(",");
				for (int i = 0; i < interval.length; i++) {
					String[] tmpDate = interval[i].split("-");
					long interval_t1 = df.parse(tmpDate[0]).getTime();
					long interval_t2 = df.parse(tmpDate[1]).getTime();

					// Both bounds are exclusive, so at exactly 08:20 the range "08:20-10:20" does
					// not match. A range whose start is later than its end never matches, and a
					// range without "-" throws ArrayIndexOutOfBoundsException, which is not
					// caught.
					if (interval_t1 < cur_t && cur_t < interval_t2) {
						bResult = true;
						break;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return bResult;
	}

	public static int getDateMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar months start at 0, so adding 1 gives 1 for January through 12 for December.
		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * 判断date 是否在scope1 和scope2 之间（含等于）
	 * 
	 * @param date
	 * @param scope1
	 *            yyyy-MM-dd
	 * @param scope2
	 *            yyyy-MM-dd
	 * @return 在scope1和scope2之间或等于其一时返回true
	 */
	public static boolean isDateInclude(final String date, final String scope1, final String scope2) {
		Date s1 = strToDate(scope1);
		Date s2 = strToDate(scope2);
		Date d = strToDate(date);
		// Inclusive at both ends, and scope1 must not be later than scope2 for the middle case to
		// match; if any string fails to parse, strToDate returns null and the comparisons throw
		// NullPointerException.
		if (equals(d, s1) || equals(d, s2) || (after(d, s1) && before(d, s2))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * d1 晚于d2 返回true
	 * 
	 * @param d1
	 * @param d2
	 */
	public static boolean after(Date d1, Date d2) {
		return d1.after(d2);
	}

	public static boolean before(Date d1, Date d2) {
		return d1.before(d2);
	}

	public static boolean equals(Date d1, Date d2) {
		return d1.equals(d2);
	}
}
