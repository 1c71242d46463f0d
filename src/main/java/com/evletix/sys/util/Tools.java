package com.evletix.sys.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * define the public method tools
 */
public class Tools {

	/**
	 * A null or unparsable string gives 0, so callers cannot tell it apart from "0"; toInteger and
	 * toFloat follow the same rule.
	 */
	public static long toLong( String inStr ) {
		long l = 0l;
		try {
			if (inStr != null)
				l = Long.parseLong(inStr);
		} catch (Exception e) {
		}
		return l;
	}

	public static int toInteger(String inStr) {
		int i = 0;
		try {
			if (inStr != null)
				i = Integer.parseInt(inStr);
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * Removes grouping commas before parsing, so "1,234.5" gives 1234.5.
	 */
	public static double toDouble(String inStr) {
		double d = 0.00;
		try {
			if (inStr != null) {
				String src = Tools.replace(inStr, ",", "");
				d = Double.parseDouble(src);
			}
		} catch (Exception e) {
		}
		return d;
	}

	public static float toFloat(String inStr) {
		float f = 0.00f;
		try {
			if (inStr != null)
				f = Float.parseFloat(inStr);
		} catch (Exception e) {
		}
		return f;
	}

	/**
	 * Gives null for null or malformed input.
	 */
	public static BigDecimal toBigDecimal(String inStr) {
		BigDecimal decimal = null;
		try {
			if (inStr != null)
				decimal = new BigDecimal(inStr);
		} catch (Exception e) {
		}
		return decimal;
	}

	/**
	 * Divides inStr by value and rounds half up to fixdigits decimals; "10" with value 3 and two
	 * digits gives 3.33. A value of 0 makes divide throw, and the catch turns that into null.
	 */
	public static BigDecimal toBigDecimal(String inStr, double value,
			int fixdigits) {
		BigDecimal decimal = null;
		try {
			if (inStr != null) {
				decimal = new BigDecimal(inStr).divide(new BigDecimal(value),
						fixdigits, BigDecimal.ROUND_HALF_UP);
			}
		} catch (Exception e) {
		}
		return decimal;
	}

	/**
	 * stripTrailingZeros makes "5.00" read as 5, and toPlainString keeps 100 from becoming 1E+2; a
	 * value with a real fraction, such as 5.5, still makes parseLong throw.
	 */
	public static long tolong(BigDecimal val) {
		if (val == null) {return 0l;}
		return Long.parseLong(val.stripTrailingZeros().toPlainString());
	}

	/**
	 * Scales by 10^nCount, then truncates toward zero when bDischarge is true or rounds half up
	 * when it is false. For 2.567 with two digits, 256.7 becomes 2.56 or 2.57.
	 */
	public static double round(double dOrigin, int nCount, boolean bDischarge) {
		long lTemp = (long) Math.pow(10, nCount);
		return bDischarge ? (double) (long) (lTemp * dOrigin) / lTemp
				: (double) Math.round(lTemp * dOrigin) / lTemp;
	}

	/**
	 * True when value rounds to zero at the given precision; 0.004 with two digits rounds to 0.0.
	 */
	public static boolean isZero(double value, int digits) {
		return Tools.round(value, digits, false) == 0f;
	}

	/**
	 * A maximum of 340 fraction digits in US format avoids scientific notation, so 1e-7 prints as
	 * 0.0000001; grouping commas are then removed.
	 */
	public static String toString(double val) {
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMaximumFractionDigits(340);
		return Tools.replace(nf.format(val), ",", "");
	}

	public static String toString(double val, int nCount, boolean bDischarge) {
		return Tools.toString(Tools.round(val, nCount, bDischarge));
	}

	public static String toString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String nullToBlank(String inStr) {
		return inStr == null ? "" : inStr;

	}

	/**
	 * Trims the value; a string made only of whitespace becomes null.
	 */
	public static String blankToNull(String value){
		String rt=null;
		if (value!=null){
			rt=value.trim();
			if (rt.length()==0)rt=null;
		}
		return rt;
	}

	/**
	 * Replaces literal, non-overlapping matches from left to right, without regex; a null newSub
	 * deletes the matches.
	 */
	public static String replace(String str,String oldSub,String newSub){
		if(str == null || oldSub==null)return str;

		int start=0;
		StringBuffer buff=new StringBuffer();
		int next=str.indexOf(oldSub,start);
		while(next>-1){
			buff.append(str.substring(start,next));
			buff.append(newSub==null ? "" : newSub);
			start=next+oldSub.length();
			next=str.indexOf(oldSub,start);
		}
		buff.append(str.substring(start));
		str=buff.toString();
		return str;
	}

	/**
	 * Finds matches in upper-cased copies but copies text from the original, so "aXa" with "x"
	 * replaced by "-" gives "a-a".
	 */
	public static String replaceIgnoreCase(String str,String oldSub,String newSub){
		if(str == null || oldSub==null)
			return str;
		String STR = str.toUpperCase();
		String OLDSUB = oldSub.toUpperCase();
		int start=0;
		StringBuffer buff=new StringBuffer();
		int next=STR.indexOf(OLDSUB,start);
		while(next>-1){
			buff.append(str.substring(start,next));
			buff.append(newSub==null ? "" : newSub);
			start=next+oldSub.length();
			next=STR.indexOf(OLDSUB,start);
		}
		buff.append(str.substring(start));
		str=buff.toString();
		return str;
	}

	/**
	 * Pads on the left with repeated copies of chs and cuts the last copy to fit; "5" to length 4
	 * with "ab" gives "aba5". A null or empty chs means a space, and a null val or one already
	 * long enough is returned unchanged.
	 */
	public static String lpad(String val,int length,String chs){
		if(val==null){
			val=null;
		}else if(val.length()>length){
			val=val.substring(0,val.length());
		}else if(val.length()==length){
		}else{
			String ch=chs;
			if(chs==null || "".equals(chs)){
				ch=" ";
			}
			StringBuffer buff=new StringBuffer();
			int llen=length-val.length();
			for(int k,pos=0;pos<llen;pos+=k){
				k=Math.min(ch.length(),llen-pos);
				buff.append(ch.substring(0,k));
			}
			buff.append(val);
			val=buff.toString();
		}
		return val;
	}

	/**
	 * Mirrors lpad but appends the padding after val.
	 */
	public static String rpad(String val,int length,String chs){
		if(val==null){
			val=null;
		}else if(val.length()>length){
			val=val.substring(0,val.length());
		}else if(val.length()==length){
		}else{
			String ch=chs;
			if(chs==null || "".equals(chs)){
				ch=" ";
			}
			StringBuffer buff=new StringBuffer();
			int rlen = length - val.length();
			buff.append(val);
			for(int k,pos=0;pos<rlen;pos+=k){
				k=Math.min(ch.length(),rlen-pos);
				buff.append(ch.substring(0,k));
			}
			val=buff.toString();
		}
		return val;
	}

	/**
	 * Places token only between elements; an empty array gives "" and a null array gives null.
	 */
	public static String jointStrings(String[] array, String token){
		if(array==null){
			return null;
		}else{
			StringBuffer buff=new StringBuffer();
			for(int i=0;i<array.length-1;i++){
				buff.append(array[i]);
				buff.append(token);
			}
			if(array.length>0){
				buff.append(array[(array.length-1)]);
			}
			return buff.toString();
		}
	}

	/**
	 * Wraps every element in tag_head and tag_tail, with no separator between them.
	 */
	public static String jointStrings(String[] array,String tag_head,String tag_tail){
		if(array==null){
			return null;
		}else{
			StringBuffer buff=new StringBuffer();
			for(int i=0;i<array.length;i++){
				buff.append(tag_head);
				buff.append(array[i]);
				buff.append(tag_tail);
			}
			return buff.toString();
		}
	}

	/**
	 * Counts the tokens first to size the array, then slices, keeping every empty piece; "a,,b,"
	 * split on "," gives "a", "", "b", "".
	 */
	public static String[] splitStrings(String val,String token){
		int curr=0;
		int next,k=0;
		int l_token=token.length();
		for(next=val.indexOf(token,curr);next>=0;next=val.indexOf(token,curr)){
			k++;
			curr=next+l_token;
		}

		String[] array=new String[k+1];

		curr=0;
		next=val.indexOf(token,curr);
		for(k=0;k<array.length;k++){
			if(next<0){
				array[k]=val.substring(curr);
			}else{
				array[k]=(val.substring(curr,next));
			}
			curr=next+l_token;
			next=val.indexOf(token,curr);
		}
		return array;
	}
}
