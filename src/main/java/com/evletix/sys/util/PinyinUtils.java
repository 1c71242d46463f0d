/*
 * Converts Chinese characters into lowercase, toneless pinyin with pinyin4j and derives one
 * uppercase index letter from a string's first character. Both methods share one output format
 * that is configured once when the class loads.
 */
package com.evletix.sys.util;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinUtils {
	private static HanyuPinyinOutputFormat spellFormat = null;
	
	static{
	    spellFormat = new HanyuPinyinOutputFormat();
	    spellFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
	    spellFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}
	
	
	public static String chineneToSpell(String chineseStr)
            throws BadHanyuPinyinOutputFormatCombination {
        char[] charArray = chineseStr.toCharArray();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < charArray.length; i++) {
            // Characters up to code 128 are copied unchanged; above that, a polyphonic character
            // contributes only its first reading, so "中a" becomes "zhonga".
            if (charArray[i] > 128) {
                String[] spells = PinyinHelper.toHanyuPinyinStringArray(charArray[i],
                		spellFormat);
                // characters without a pinyin reading are kept as they are
                if (spells != null && spells.length > 0) {
                    result.append(spells[0]);
                } else {
                    result.append(charArray[i]);
                }
            } else {
                result.append(charArray[i]);
            }
        }
        return result.toString();
    }
	
	public static String getAlpha(String str) {
		String result = null;
		if (str == null) {
			return "#";
		}
		if (str.trim().length() == 0) {
			return "#";
		}
		// Only the first non-blank character matters: "  张三" yields "Z", "abc" yields "A", and
		// "1abc" fails the A–Z check below and yields "#".
		String chineseStr = str.trim().substring(0, 1);
		try {
			 Pattern pattern = Pattern.compile("^[A-Z]$");
			 String pingyiResult = chineneToSpell(chineseStr);
		      if(StringUtils.isNotBlank(pingyiResult)){
		    	  result = pingyiResult.substring(0, 1).toUpperCase();
		    	  if(!pattern.matcher(result).matches()){
		    		  result = "#";
		    	  }
		      }else{
		    	  // A blank conversion returns null rather than "#", so callers must handle null
		    	  // as well as "#".
		    	  result = null;
		      }
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
			result = "#";
		}
		return result;
	}
	
}
