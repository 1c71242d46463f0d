/*
 * Formats numbers as grouped decimal strings through shared DecimalFormat patterns, parses such
 * strings back, rounds doubles away from zero and compares nullable Integers. The formatting and
 * parsing helpers catch exceptions, log them and return a fallback ("" or 0.0) instead of
 * throwing.
 */
package com.evletix.sys.util;

import com.evletix.sys.util.adr.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
	
	public static DecimalFormat commonDF = new DecimalFormat("#,###.##");
	
	/**
	 * Always two decimals: 1234.5 gives "1,234.50" and 0.5 gives "0.50".
	 */
	public static DecimalFormat commonDD = new DecimalFormat("#,##0.00");
	
	public static DecimalFormat common = new DecimalFormat("#,###");
	
	public static DecimalFormat commonFF = new DecimalFormat("####");
	
	public static int roundUp(double v){
		BigDecimal b=new BigDecimal(Double.toString(v));   
		BigDecimal one = new BigDecimal ("1");
		// Dividing by one at scale 0 with ROUND_UP moves any fraction away from zero, so 2.1
		// becomes 3 and -2.1 becomes -3.
		return b.divide(one, 0, BigDecimal.ROUND_UP).intValue();
	}
	
	public static String  commonFormatNumStr(String arg){
		// Blank input returns "" without logging, while text that Double cannot parse is logged
		// and also yields "".
		if(StringUtils.isBlank(arg)) {
			return "";
		}
		String cStr = "";
		try {
			Double d = Double.valueOf(arg);
			cStr = commonDD.format(d);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return cStr;
	}
	
	public static String  commonFormatNumStr(Double arg){
		String cStr = "";
		try {
			cStr = commonDD.format(arg);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return cStr;
	}
	
	public static String  commonFormatNumStr(DecimalFormat df,Double arg){
		String cStr = "";
		try {
			cStr = df.format(arg);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return cStr;
	}
	
	public static Double numStrFormatCommon(DecimalFormat df,String str) {
		Double value = 0.0;
		try {
			// A failed parse returns 0.0, which callers cannot tell apart from a parsed zero.
			value = df.parse(str).doubleValue();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return value;
	}
	public static String formatNumber(Double argDouble, String format) {
		  DecimalFormat df = new DecimalFormat(format);
		  return df.format(argDouble);
	}
	
	public static boolean isEquals(Integer arg1,Integer arg2){
		boolean flag = false;
		if(arg1 == null && arg2 == null){
			flag = true;
		}else if(arg1 != null && arg2 != null && (arg1.intValue()) == (arg2.intValue())){
			flag = true;
		}
		return flag;
	}
	public static void main(String[] d){
		BigDecimal b = new BigDecimal("123");
		String s =NumberUtils.commonFormatNumStr(b.toString());
		System.out.println(s);
	}

	
}
