/*
 * Converts between yyyy-MM-dd strings, Date, Timestamp and calendar fields, and does simple day
 * and month arithmetic in the JVM's default time zone. String helpers such as sMonthEnd and
 * getChineseDate go through toDate(String) and toString(Date), so they share that format.
 */
package com.evletix.intserv.basic.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools
{
  public static Timestamp toTimestamp(String sDate)
  {
                // Null or empty gives null; other text must be yyyy-[m]m-[d]d or Timestamp.valueOf
                // throws IllegalArgumentException.
                return (sDate == null || "".equals(sDate)) ? null : Timestamp.valueOf(sDate + " 00:00:00.000000000");
  }


  public static Timestamp toTimestampEnd(String sDate)
  {
                // Last nanosecond of the day, so a range from toTimestamp to this covers the whole
                // day.
                return (sDate == null || "".equals(sDate)) ? null : Timestamp.valueOf(sDate + " 23:59:59.999999999");
  }


  public static Date toDate(String sDate) throws ParseException
  {
    // A new formatter per call, since SimpleDateFormat is not thread-safe; parsing is lenient, so
    // month 13 rolls into the next year.
    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
    return formatter.parse(sDate);
  }


  public static Date toDate(int year
                , int month
                , int date
                , int hour
                , int min
                , int sec
                  )
  {
    Calendar calendar = Calendar.getInstance();
    // Calendar months start at 0, so the 1-based month is shifted down; out-of-range fields roll
    // over, so month 13 becomes January of the next year.
    calendar.set(year, month-1, date,hour,min,sec);
    // getInstance starts from the current time, so milliseconds would otherwise carry over from
    // now.
    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTime();
  }


  public static Date toDate(int year
                , int month
                , int date
                  )
  {
    return DateTools.toDate(year, month, date ,0 ,0 ,0);
  }


  public static String toString(Date date)
  {

    String s;
    if(date == null)
    {
      s = null;
    }
    else
    {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

      s = formatter.format(date);
    }

    return s;
  }


  public static int getDateAttr(Date date, String type)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    // MONTH is shifted back to 1-based; any type other than the six names gives -1.
    return "YEAR".equals(type) ? calendar.get(Calendar.YEAR) :
         ("MONTH".equals(type) ? (calendar.get(Calendar.MONTH) + 1)
                               : ("DATE".equals(type) ? calendar.get(Calendar.DAY_OF_MONTH)
                                                   : ("HOUR".equals(type) ? calendar.get(Calendar.HOUR_OF_DAY) :
                                                  ("MIN".equals(type) ? calendar.get(Calendar.MINUTE) :
                                                  ("SEC".equals(type) ? calendar.get(Calendar.SECOND)
                                                  : -1)))));
  }


  public static int getDateAttr(long date, String type)
  {
    return DateTools.getDateAttr(new Date(date), type);
  }


  public static String getChineseDate(Date date)
  {
    String sDate = DateTools.toString(date);

    if(sDate != null && !"".equals(sDate))
    {
      // Positions 0-3, 5-6 and 8 onward are the year, month and day of the yyyy-MM-dd text, giving
      // yyyy年MM月dd日.
      sDate = sDate.substring(0, 4) + "年" + sDate.substring(5, 7) + "月" + sDate.substring(8) + "日";
    }

    return sDate;
  }


  public static long dateBetween(Date date_fst, Date date_lst)
  {//差异天数
	  // Integer division truncates toward zero: 36 hours gives 1, and a 23-hour day across a clock
	  // change gives 0.
	  return (date_lst.getTime() - date_fst.getTime())/(1000 * 60 * 60 * 24);
  }

 //月份差异

  public static int monthBetween(Date date_fst, Date date_lst)
  {
    Calendar cld_fst = Calendar.getInstance();
    Calendar cld_lst = Calendar.getInstance();

    cld_fst.setTime(date_fst);
    cld_lst.setTime(date_lst);

    int nYear = cld_lst.get(Calendar.YEAR) - cld_fst.get(Calendar.YEAR);
    int nMonth = cld_lst.get(Calendar.MONTH) - cld_fst.get(Calendar.MONTH);
    int nDate = cld_lst.get(Calendar.DATE) - cld_fst.get(Calendar.DATE);

    // Whole months: the raw month difference drops by one when the later date's day of month is
    // smaller, so days 20 and 10 with month fields three apart give 3 + (-1) = 2.
    return (nYear * 12 + nMonth) + (nDate >= 0 ? 0 : -1);
  }


  public static Date dateAdd(Date date, int interval)
  {
    Date rt = new Date();
    // 1000L makes the product long, so large intervals do not overflow int; each step is a fixed
    // 24 hours.
    rt.setTime(date.getTime()+(interval*1000L*60*60*24));

    return rt;
  }


  public static Date monthAdd(Date date, int interval)
  {
    Calendar cld = Calendar.getInstance();

    cld.setTime(date);
    // Calendar.add clamps the day to the target month's length, so day 31 plus one month lands on
    // that month's last day.
    cld.add(Calendar.MONTH, interval);

    return cld.getTime();
  }


  public static String sMonthEnd(String sDate) throws ParseException
  {

    Calendar calendar = Calendar.getInstance();

    calendar.setTime(DateTools.toDate(sDate));
    calendar.add(Calendar.MONTH, 1);

    // Move to the first day of the following month and step back one day, giving the last day of
    // sDate's month whatever its length.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.add(Calendar.DAY_OF_MONTH, -1);

    return DateTools.toString(calendar.getTime());
  }


  public static String trunc(String sDate, String type)
  {

    // YEAR and MONTH keep the year or year-month prefix of a yyyy-MM-dd string; any other type
    // returns sDate unchanged.
    if("YEAR".equals(type))
    {
      sDate = new StringBuilder(sDate.substring(0, 4)).append("-01-01").toString();
    } else
    if("MONTH".equals(type))
    {
      sDate = new StringBuilder(sDate.substring(0, 7)).append("-01").toString();
    }

    return sDate;
  }

}
