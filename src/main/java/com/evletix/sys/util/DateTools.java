/*
 * Static conversions between date strings, Date, Timestamp and Calendar fields, plus day and month
 * arithmetic. String inputs are expected as yyyy-MM-dd, and several methods build on toDate and
 * toString so they share that format.
 */
package com.evletix.sys.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools {
	public static Timestamp toTimestamp(String sDate) {
		if (sDate != null && !"".equals(sDate)) {
			// Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f], so sDate must be a bare date;
			// anything else throws IllegalArgumentException, while null or empty gives null.
			return Timestamp.valueOf(sDate + " 00:00:00.000000000");
		} else {
			return null;
		}
	}

	public static Timestamp toTimestampEnd(String sDate) {
		if (sDate != null && !"".equals(sDate)) {
			// Last nanosecond of the day, pairing with toTimestamp to bound an inclusive one-day
			// range.
			return Timestamp.valueOf(sDate + " 23:59:59.999999999");
		} else {
			return null;
		}
	}

	public static Date toDate(String sDate) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.parse(sDate);
	}

	/**
	 * 设置时间
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @param date
	 *            日
	 * @param hour
	 *            小时
	 * @param min
	 *            分
	 * @param sec
	 *            秒
	 * @return
	 */
	public static Date toDate(int year, int month, int date, int hour, int min,
			int sec) {
		Calendar cld = Calendar.getInstance();
		// month is 1-based here and Calendar is 0-based, hence the minus one; fields not set, such
		// as milliseconds, keep the values of the current time.
		cld.set(year, month - 1, date, hour, min, sec);
		return cld.getTime();
	}

	/**
	 * 设置为0时
	 * 
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	public static Date toDate(int year, int month, int date) {
		return toDate(year, month, date, 0, 0, 0);
	}

	public static String toString(Date date) {
		String re = null;
		if (date == null) {
			re = null;
		} else {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			re = df.format(date);
		}
		return re;
	}

	public static int getDateAttr(Date date, String attr) {
		Calendar cld = Calendar.getInstance();
		cld.setTime(date);
		// MONTH is returned 1-based, HOUR is Calendar's 12-hour field (0 to 11), and any other
		// attr yields -1.
		if ("YEAR".equals(attr))
			return cld.get(Calendar.YEAR);
		else if ("MONTH".equals(attr))
			return cld.get(Calendar.MONTH) + 1;
		else if ("DATE".equals(attr))
			return cld.get(Calendar.DATE);
		else if ("HOUR".equals(attr))
			return cld.get(Calendar.HOUR);
		else if ("MIN".equals(attr))
			return cld.get(Calendar.MINUTE);
		else if ("SEC".equals(attr))
			return cld.get(Calendar.SECOND);
		return -1;
	}

	public static int getDateAttr(long date, String attr) {
		return getDateAttr(new Date(date), attr);
	}

	public static String getChineseDate(Date date) {
		// Slices toString's yyyy-MM-dd output by position, so 2020-03-05 becomes 2020年03月05日; a
		// null date stays null.
		String r = toString(date);
		if (r != null && !"".equals(r))
			r = r.substring(0, 4) + "年" + r.substring(5, 7) + "月"
					+ r.substring(8) + "日";
		return r;
	}

	/**
	 * 日期差（天数）
	 * 
	 * @param date_fst
	 * @param date_lst
	 * @return date_lst - date_fst
	 */
	public static long dateBetween(Date date_fst, Date date_lst) {
		// Integer division truncates toward zero, so dates 36 hours apart give 1, and a reversed
		// pair gives a negative count.
		return (date_lst.getTime() - date_fst.getTime()) / (1000 * 3600 * 24);
	}

	/**
	 * 月份差
	 * 
	 * @param date_fst
	 * @param date_lst
	 * @return date_lst- date_fst
	 */
	public static int monthBetween(Date date_fst, Date date_lst) {
		Calendar cld_fst = Calendar.getInstance();
		Calendar cld_lst = Calendar.getInstance();
		cld_fst.setTime(date_fst);
		cld_lst.setTime(date_lst);
		int nYear = cld_lst.get(Calendar.YEAR) - cld_fst.get(Calendar.YEAR);
		int nMonth = cld_lst.get(Calendar.MONTH) - cld_fst.get(Calendar.MONTH);
		int nDate = cld_lst.get(Calendar.DATE) - cld_fst.get(Calendar.DATE);

		// Whole months, less one when the later day-of-month is smaller: day 31 of month 1 to day
		// 1 of month 3 in one year gives 0*12 + 2 - 1 = 1.
		return nYear * 12 + nMonth + (nDate < 0 ? -1 : 0);
	}

	public static Date dateAdd(Date date, int interval) {
		Date rt = new Date();
		// The long cast comes before the multiplication; in int, interval * 86400000 would
		// overflow beyond 24 days.
		rt.setTime(date.getTime() + ((long) interval) * 1000 * 3600 * 24);
		return rt;
	}

	/**
	 * 增加月
	 * 
	 * @param interval
	 *            为负为（往前几月）
	 * @return
	 */
	public static Date monthAdd(Date date, int interval) {
		Calendar cld = Calendar.getInstance();
		cld.setTime(date);
		cld.add(Calendar.MONTH, interval);
		return cld.getTime();
	}

	/**
	 * 创建一个月末的日子
	 * 
	 * @param sDate
	 * @return 一个月末的日子
	 * @throws ParseException
	 */
	public static String sMonthEnd(String sDate) throws ParseException {
		Calendar cld = Calendar.getInstance();
		cld.setTime(DateTools.toDate(sDate));
		cld.add(Calendar.MONTH, 1);
		cld.set(Calendar.DATE, 1);
		// The first day of the next month minus one day lands on this month's last day, whatever
		// its length.
		cld.add(Calendar.DATE, -1);
		return DateTools.toString(cld.getTime());
	}

	public static String trunc(String sDate, String frq) {
		// An unknown frq returns sDate unchanged; YEAR and MONTH need at least 4 or 7 leading
		// characters.
		String rc = sDate;
		if ("YEAR".equals(frq))
			rc = sDate.substring(0, 4) + "-01-01";
		else if ("MONTH".equals(frq))
			rc = sDate.substring(0, 7) + "-01";
		return rc;
	}
}
