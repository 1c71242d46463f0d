/*
 * Lenient conversions between strings and numbers, plus string helpers for padding, replacing,
 * joining and splitting. The parsers swallow errors and fall back to 0 or null, so bad input looks
 * like a real zero or a missing value.
 */
package com.evletix.intserv.basic.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class Tools
{
	public static long toLong(String inStr)
	{
		long l = 0L;

		if (inStr != null)
			try
			{
				// Null or unparsable text, including text with surrounding spaces, leaves the
				// default 0.
				l = Long.parseLong(inStr);
			}
			catch (Exception e)
			{
			}

		return l;
	}


	public static int toInteger(String inStr)
	{
		int i = 0;

		if (inStr != null)
			try
			{
				i = Integer.parseInt(inStr);
			}
			catch (Exception e)
			{
			}

		return i;
	}


	public static double toDouble(String inStr)
	{
		double d = 0.0D;

		if (inStr != null)
			try
			{
				// Grouping commas are stripped first, so 1,234.5 parses as 1234.5; toFloat does
				// not do this.
				inStr = Tools.replace(inStr, ",", "");
				d = Double.parseDouble(inStr);
			}
			catch (Exception e)
			{
			}

		return d;
	}

	public static float toFloat(String inStr)
	{
		float f = 0f;

		if (inStr != null)
			try
			{
				f = Float.parseFloat(inStr);
			}
			catch (Exception e)
			{
			}

		return f;
	}


	public static BigDecimal toBigDecimal(String inStr)
	{
		BigDecimal decimal = null;

		if (inStr != null)
			try
			{
				// Gives null, not 0, when the text is null or not a number.
				decimal = new BigDecimal(inStr);
			}
			catch (Exception e)
			{
			}

		return decimal;
	}


	public static BigDecimal toBigDecimal(String inStr, double base, int scale)
	{
		BigDecimal decimal = null;

		if (inStr != null)
			try
			{
				// Divides by base and rounds half up to scale places: 12345 with base 100 and
				// scale 2 gives 123.45; base 0 throws inside the try and yields null.
				decimal = (new BigDecimal(inStr)).divide(new BigDecimal(base), scale, BigDecimal.ROUND_HALF_UP);
			}
			catch (Exception e)
			{
			}

		return decimal;
	}


	public static long tolong(BigDecimal val)
	{
		// stripTrailingZeros turns 100.00 into 1E+2, which toPlainString expands back to 100; a
		// fractional value such as 1.5 makes parseLong throw NumberFormatException.
		return val == null ? 0 : Long.parseLong(val.stripTrailingZeros().toPlainString());
	}


	public static double round(double dOrigin, int nCount, boolean bDischarge)
	{

		// Scales by 10^nCount, then truncates toward zero when bDischarge is set or rounds
		// otherwise: 1.25 with nCount 1 becomes 12.5, giving 1.2 or 1.3.
		long lTemp = (long) Math.pow(10d, nCount);

		return bDischarge ? (double) ((long) (lTemp * dOrigin)) / (double) lTemp
		                  : (double) Math.round(lTemp * dOrigin) / (double) lTemp;
	}


	public static boolean isZero(double value, int digits)
	{
		// 0.004 with 2 digits scales to 0.4, rounds to 0, and counts as zero.
		return (round(value, digits, false) == 0);
	}


	public static String toString(double val)
	{
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// The US locale and a 340-digit fraction limit give a dot-decimal number without exponent;
		// the grouping commas are removed below, so 1234567.0 becomes 1234567.
		nf.setMaximumFractionDigits(340);
		return Tools.replace(nf.format(val), ",", "");
	}


	public static String toString(double val, int nCount, boolean bDischarge)
	{
		return toString(round(val, nCount, bDischarge));
	}


	public static String toString(Object obj)
	{
		return obj == null ? "" : obj.toString();
	}


	public static String nullToBlank(String inStr)
	{
		return inStr == null ? "" : inStr;
	}


	public static String blankToNull(String value)
	{
		String rt = null;

		if (value != null)
		{
			// Whitespace-only text is treated like null.
			rt = value.trim();
			if (rt.length() == 0)
				rt = null;
		}

		return rt;
	}


	public static String replace(String str, String oldSub, String newSub)
	{
		if (str == null || oldSub == null)
			return str;

		int start = 0;
		StringBuffer buff = new StringBuffer();

		// Scans left to right without overlap, so replacing aa in aaa leaves a trailing a; a null
		// newSub deletes each match.
		for (int next = str.indexOf(oldSub, start); next > -1; next = str.indexOf(oldSub, start))
		{
			buff.append(str.substring(start, next));
			buff.append(newSub == null ? "" : newSub);
			start = next + oldSub.length();
		}

		buff.append(str.substring(start));

		str = buff.toString();

		return str;
	}


	public static String replaceIgnoreCase(String str, String oldSub, String newSub)
	{
		if (str == null || oldSub == null)
			return str;

		String STR = str.toUpperCase();
		String OLDSUB = oldSub.toUpperCase();

		int start = 0;
		StringBuffer buff = new StringBuffer();

		// Matches are found on upper-cased copies, but the unmatched text is copied from str, so
		// it keeps its case.
		for (int next = STR.indexOf(OLDSUB, start); next > -1; next = STR.indexOf(OLDSUB, start))
		{
			buff.append(str.substring(start, next));
			buff.append(newSub == null ? "" : newSub);
			start = next + oldSub.length();
		}

		buff.append(str.substring(start));

		str = buff.toString();

		return str;
	}


	public static String lpad(String val, int length, String chs)
	{

		if (val == null)
		{
			val = null;
		}
		else if (val.length() > length)
		{
			// Too-long values are cut to their first length characters rather than padded.
			val = val.substring(0, length);
		}
		else if (val.length() != length)
		{
			String ch = chs;

			if (chs == null || "".equals(chs))
				ch = " ";

			StringBuffer buff = new StringBuffer();

			int llen = length - val.length();

			// The pad string repeats and the last copy is cut to fit: lpad of 7 to length 5 with
			// ab gives abab7.
			for (int k, pos = 0; pos < llen; pos += k)
			{
				k = Math.min(ch.length(), llen - pos);
				buff.append(ch.substring(0, k));
			}

			buff.append(val);

			val = buff.toString();
		}

		return val;
	}


	public static String rpad(String val, int length, String chs)
	{

		if (val == null)
		{
			val = null;
		}
		else if (val.length() > length)
		{
			val = val.substring(0, length);
		}
		else if (val.length() != length)
		{
			String ch = chs;

			if (chs == null || "".equals(chs))
				ch = " ";

			StringBuffer buff = new StringBuffer();

			int rlen = length - val.length();

			buff.append(val);

			// Same fill as lpad but after the value: rpad of 7 to length 4 with ab gives 7aba.
			for (int k, pos = 0; pos < rlen; pos += k)
			{
				k = Math.min(ch.length(), rlen - pos);
				buff.append(ch.substring(0, k));
			}
			val = buff.toString();
		}

		return val;
	}


	public static String jointStrings(String[] array, String token)
	{
		if (array != null)
		{
			StringBuffer buff = new StringBuffer();

			// token goes only between elements, so an empty array gives an empty string.
			for (int i = 0; i < array.length - 1; i++)
			{
				buff.append(array[i]);
				buff.append(token);
			}

			if (array.length > 0)
				buff.append(array[array.length - 1]);

			return buff.toString();
		}

		return null;
	}


	public static String jointStrings(String[] array, String tag_head, String tag_tail)
	{
		if (array != null)
		{
			StringBuffer buff = new StringBuffer();

			for (int i = 0; i < array.length; i++)
			{
				buff.append(tag_head);
				buff.append(array[i]);
				buff.append(tag_tail);
			}

			return buff.toString();
		}

		return null;
	}


	public static String[] splitStrings(String val, String token)
	{

		int curr = 0;
		int k = 0;
		int l_token = token.length();

		// The first pass only counts token occurrences, sizing the array at count + 1.
		for (int next = val.indexOf(token, curr); next >= 0; next = val.indexOf(token, curr))
		{
			k++;
			curr = next + l_token;
		}

		String[] array = new String[k + 1];

		curr = 0;

		// Empty pieces are kept, including a trailing one: a,,b, split on a comma gives a, empty,
		// b, empty.
		for (int next = val.indexOf(token, curr), i = 0; i < array.length; i++)
		{
			if (next < 0)
				array[i] = val.substring(curr);
			else
				array[i] = val.substring(curr, next);
			curr = next + l_token;
			next = val.indexOf(token, curr);
		}

		return array;
	}
}
