/*
 * Static helpers for number formatting, rate calculations, month boundaries, digit-to-Chinese text
 * and property copying. Most formatters build a DecimalFormat with an explicit RoundingMode; they
 * differ in the number of digits, the rounding direction, and whether they return text, a "%"
 * suffix or a double. Zero tests go through doubleIsZero, which truncates to four decimals, so
 * magnitudes below 0.0001 count as zero; getEndValues and kmZGfinish2 use it to guard their
 * divisions, and kmZYfinish2 builds on kmZGfinish2. The methods share no state; the date helpers
 * depend on TPLDateTool's parser and formats.
 */
package com.evletix.renewal.fragment.personal;

import com.evletix.sys.util.TPLDateTool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MeasureUtils {

    /**
     * False for null, for an object whose text is "null", and for empty text; whitespace such as "
     * " passes.
     */
    public static boolean isNotNull(Object str) {
        return str != null && !str.toString().equals("null") && !str.toString().equals("");
    }

    /**
     * @Description:计算得分取整（不四舍五入）
     */
    public static String floatformat(float values) {
        // DOWN truncates toward zero: 3.9f gives "3" and -3.9f gives "-3".
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(values);
    }

    /**
     * %下取两位
     */
    public static String doubleformat(double values) {
        // Scales to a percentage and then truncates: 0.123456 becomes 12.3456 and then "12.34%".
        double d1 = values * 100;
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        String s = String.valueOf(df.format(d1));
        return s + "%";
    }

    public static String doubleformatUp(double values) {
        double d1 = values * 100;
        DecimalFormat df = new DecimalFormat("0.00");
        // Same as doubleformat but rounds half up: 0.123456 gives "12.35%".
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = String.valueOf(df.format(d1));
        return s + "%";
    }

    /**
     * double结果返回保留2位小数字符串，不4舍5入直接取小数点后两位
     */
    public static String doubleformat2f(double value) {
        double b = value * 100;
        // Floors the scaled value and then pads or cuts the text to two decimals: 3.456 becomes
        // 345.6, then 345, then "3.45"; 3.5 gives "3.5" and is padded to "3.50". Floor rounds
        // negatives down: -1.234 gives "-1.24".
        b = Math.floor(b);
        String a = (b / 100) + "";
        if (a.contains(".") == false) {
            a = a + ".00";
        } else {
            if (a.length() - a.indexOf(".") >= 3) {
                a = a.substring(0, a.indexOf(".") + 3);
            } else {
                a = a + "0";
            }
        }
        return a;
    }

    public static String doubleformat2f1(double value) {
        // Uses DecimalFormat's default HALF_EVEN rounding, so 0.125 gives "0.12" here, while
        // doubleformat2fUp gives "0.13".
        DecimalFormat df = new DecimalFormat("0.00");
        String a = df.format(value);
        if (a.contains(".") == false) {
            a = a + ".00";
        } else {
            if (a.length() - a.indexOf(".") >= 3) {
                a = a.substring(0, a.indexOf(".") + 3);
            } else {
                a = a + "0";
            }
        }
        return a;
    }

    public static String doubleformat2f(String values) {
        String s = "";
        // Returns "" for empty input; a null argument throws NullPointerException, and non-numeric
        // text throws NumberFormatException from Double.valueOf. Otherwise it truncates: "2.349"
        // gives "2.34".
        if (values.equals("")) {
            return s;
        }
        double d1 = Double.valueOf(values);
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        s = String.valueOf(df.format(d1));
        return s;
    }

    public static String doubleFormatToStr(double value, int type) {
        String str = "";
        // Type 0 rounds half-even and type 1 rounds half-up; any other type returns "".
        switch (type) {
        case 0:
            str = MeasureUtils.doubleformat2f1(value);
            break;
        case 1:
            str = MeasureUtils.doubleformat2fUp(value);
            break;
        }
        return str;
    }

    public static String doubleformat2fUp(double values) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(values);
    }

    public static double doubleformat4f(double values1, double values2) {
        double result = 0;
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setRoundingMode(RoundingMode.DOWN);
        // Both operands are truncated to four decimals through their text before the exact
        // BigDecimal subtraction: 1.23456 - 0.00009 becomes 1.2345 - 0.0000, giving 1.2345.
        BigDecimal b1 = new BigDecimal(df.format(values1));
        BigDecimal b2 = new BigDecimal(df.format(values2));
        result = b1.subtract(b2).doubleValue();
        return result;
    }

    public static double doubleformat4f_1(double values1, double values2) {
        double result = 0;
        // new BigDecimal(double) takes the exact binary value; the difference is then rounded UP,
        // away from zero, at four decimals, so a difference of 0.00001 gives 0.0001 and -0.00001
        // gives -0.0001.
        BigDecimal b1 = new BigDecimal(values1);
        BigDecimal b2 = new BigDecimal(values2);
        result = b1.subtract(b2).doubleValue();
        DecimalFormat df = new DecimalFormat("0.0000");
        result = b1.subtract(b2).doubleValue();
        df.setRoundingMode(RoundingMode.UP);
        String format = df.format(result);
        result = Double.parseDouble(format);
        return result;
    }

    /**
     * 保留1位小数，不四舍五入
     */
    public static String doubleformat1f(double values) {
        double b = values * 10;
        // Floors to one decimal: 2.79 becomes 27.9, then 27, then "2.7"; the substring keeps at
        // most one digit after the point.
        b = Math.floor(b);
        String a = (b / 10) + "";
        if (a.contains(".") == false) {
            a = a + ".0";
        } else {
            if (a.length() - a.indexOf(".") >= 2) {
                a = a.substring(0, a.indexOf(".") + 2);
            }
        }
        return a;
    }

    /**
     * 计算指标完成率
     * （本人）指标完成率=（（本人时时件数/本人预算件数）+（本人时时保费/本人预算保费））/2，最大为1
     */
    @SuppressWarnings("static-access")
    public static double getEndValues(double ssjs, double ysjs,
            double ssbf, double ysbf) {
        double d;
        // Both budgets must be non-zero after four-decimal truncation, otherwise the result is 0.
        // Example: ssjs 8, ysjs 10, ssbf 15, ysbf 10 gives (0.8 + 1.5) / 2 = 1.15, which is capped
        // to 1. There is no lower bound.
        if (!doubleIsZero(ysjs) && !doubleIsZero(ysbf)) {// 预算件数！=0，预算保费！=0
            d = (ssjs / ysjs + ssbf / ysbf) / 2;
            if (d > 1) {
                d = 1;
            }
        } else {
            d = 0;
        }
        return d;
    }

    public static double kmZGfinish2(double g2kmysjs, double y2kmysjs,
            double g2kmRate, double y2kmRate, double GX2CKMDCLMB,
            double YX2CKMDCLMB) {
        // Each budget count is weighted by (1 + rate - target), and the sum is divided by the
        // total budget: counts 30 and 20, rates 0.1 and 0.2, targets 0 give (33 + 24) / 50 = 1.14.
        // A zero total returns 0.
        double x = g2kmysjs * (1 + g2kmRate - GX2CKMDCLMB);
        double y = y2kmysjs * (1 + y2kmRate - YX2CKMDCLMB);
        double z = g2kmysjs + y2kmysjs;
        if (MeasureUtils.doubleIsZero(z)) {
            return 0;
        } else {
            return (x + y) / z;
        }
    }

    public static double kmZYfinish2(double g2kmysjs, double y2kmysjs,
            double g2kmRate, double y2kmRate, double GX2CKMDCLMB,
            double YX2CKMDCLMB) {
        double s;
        double x = g2kmysjs + y2kmysjs;
        double y = kmZGfinish2(g2kmysjs, y2kmysjs, g2kmRate, y2kmRate,
                GX2CKMDCLMB, YX2CKMDCLMB);
        // The 1.1 cap applies only when the combined budget is below 50: the example above (total
        // 50) keeps 1.14, while counts 20 and 10 with the same rates give 34 / 30 ≈ 1.133, which
        // is capped to 1.1.
        if (x < 50 && y > 1.1) {
            s = 1.1;
        } else {
            s = y;
        }
        return s;
    }

    public static boolean doubleIsZero(double values) {
        if (doubleTF(values) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int doubleTF(double values) {
        double ZERO = 0;
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setRoundingMode(RoundingMode.DOWN);
        // Truncates toward zero at four decimals and returns the sign from compareTo (-1, 0 or 1):
        // 0.00009 gives 0 and 0.0001 gives 1.
        BigDecimal data = new BigDecimal(df.format(values));
        BigDecimal dateZero = new BigDecimal(ZERO);
        return data.compareTo(dateZero);
    }

    /**
     * 指定日期所在月的最后一天
     */
    public static String currtMonthLastDay(String data) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));
        // getActualMaximum gives the real length of the parsed month, so leap-year February ends
        // on the 29th.
        ca.set(Calendar.DAY_OF_MONTH,
                ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        String last = TPLDateTool.sdf1.format(ca.getTime());
        return last;
    }

    /**
     * 数字转中文
     */
    public static String Number2Chinese(int values) {
        int val = values;
        // Negative input is treated as 0.
        if (val < 0) {
            val = 0;
        }
        String[] str = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        String[] ss = { "", "十", "百", "千", "万", "十", "百", "千", "亿" };
        String s = String.valueOf(val);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            String index = String.valueOf(s.charAt(i));
            sb = sb.append(str[Integer.parseInt(index)]);
        }

        String sss = String.valueOf(sb);
        int i = 0;
        // Walks from the right end inserting unit characters: "二五" becomes "二十五". For two-digit
        // numbers starting with 1, the check below drops the leading "一", so 12 gives "十二".
        for (int j = sss.length(); j > 0; j--) {
            sb = sb.insert(j, ss[i++]);
        }

        if (String.valueOf(val).length() == 2) {
            if (String.valueOf(s.charAt(0)).equals("1")) {
                return sb.substring(1, sb.length());
            }
        }
        return sb.toString();
    }

    /**
     * bean转另一个bean，按同名的get/set方法复制属性
     */
    public static Object coverBean2Bean(Object from, Object to) {
        // A null from or to throws NullPointerException here, before the try. Only fields declared
        // directly on the target's class are considered; getMethod finds only public getters and
        // setters, and the setter's parameter type must equal the getter's return type exactly.
        // Any failure skips that field, and the same target object is returned.
        Class fc = from.getClass();
        Class tc = to.getClass();
        Field[] cs = tc.getDeclaredFields();

        try {
            for (Field f : cs) {
                String cKey = f.getName();
                cKey = cKey.substring(0, 1).toUpperCase() + cKey.substring(1);

                try {
                    Method getter = fc.getMethod("get" + cKey);
                    Object fValue = getter.invoke(from);

                    try {
                        Method setter = tc.getMethod("set" + cKey,
                                getter.getReturnType());
                        setter.invoke(to, fValue);
                    } catch (Exception e) {
                        // set方法不存在，跳过
                    }
                } catch (Exception e) {
                    // get方法不存在，跳过
                }
            }
            return to;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return to;
    }

    /**
     * 指定日期所在月的第一天
     */
    public static String currtMonthFirstDay(String data) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(TPLDateTool.simpleParse(data, TPLDateTool.sdfYearMonth));
        // Moves to the last day of the month and then overwrites the last two characters with
        // "01", so this relies on sdf1 text ending with a two-digit day.
        ca.set(Calendar.DAY_OF_MONTH,
                ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        String first = TPLDateTool.sdf1.format(ca.getTime());
        first = first.substring(0, (first.length()) - 2);
        first += "01";
        return first;
    }

    // 得到系统日期
    public static String getSystemDate() {
        // A new formatter is built on each call in the default time zone; the result is the
        // current date as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        return date;
    }

    /**
     * @Description:计算得分保留两位小数（不四舍五入）
     */
    public static String floatformat2f(float values) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The float is widened to double before it is truncated to two decimals.
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(values);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     * 
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static double divide(double v1, double v2, int scale) {
        // Double.toString keeps the short decimal text, so 0.1 stays exactly 0.1; divide(1, 3, 2)
        // gives 0.33, and a zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    // 相除，结果向上保留四位小数
    public static double divide(double v1, double v2) {
        DecimalFormat df = new DecimalFormat("0.0000");
        // CEILING rounds toward positive infinity: 1/3 gives 0.3334 but -1/3 gives -0.3333.
        df.setRoundingMode(RoundingMode.CEILING);
        return Double.valueOf(df.format(v1 / v2));
    }

    public static double divide1(double v1, double v2) {
        DecimalFormat df = new DecimalFormat("0.0000");
        // Rounds half up at four decimals: 2/3 gives 0.6667.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return Double.valueOf(df.format(v1 / v2));
    }

    /**
     * @Description:计算得分四舍五入保留一位小数
     */
    public static String floatformat1fUp(float values) {
        float a = values * 10;
        // Math.round on a float rounds ties toward positive infinity: 2.25f gives 23 and then
        // "2.3", while -2.25f gives -22 and then "-2.2"; whole results print as "3.0".
        a = Math.round(a);
        return (a / 10) + "";
    }

    public static String doubleformat1fUp(double values) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(values);
    }

    public static double doubleformatToDouble1fUp(double values) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // The same rounding as doubleformat1fUp, parsed back to a double, so "2.0" becomes 2.0.
        return Double.parseDouble(df.format(values));
    }

    /**
     * 计算得分去小数不四舍五入 不保留小数点
     */
    public static float floatformat(String values) {
        // Drops everything after the first point without rounding: "12.9" gives 12.0f and "-3.7"
        // gives -3.0f; ".5" leaves an empty integer part, and parseFloat then throws
        // NumberFormatException.
        String[] split = values.split("\\.");
        String value = values;
        if (split.length > 1) {
            value = split[0];
        } 
        return Float.parseFloat(value);
    }

    // 取掉数字末尾的0
    public static String delete0(double values) {
        String s = "" + values;
        // The anchored pattern removes the whole trailing run of zeros, and the second pattern
        // removes a bare point: 2.50 gives "2.5" and 100.0 gives "100".
        if (s.indexOf(".") > 0) {
            // 去掉多余的0
            s = s.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    // 取掉数字末尾的0
    public static String delete0(String values) {
        String s = values;
        // A null argument throws NullPointerException; text with the point at index 0, such as
        // ".50", is returned unchanged.
        if (s.indexOf(".") > 0) {
            // 去掉多余的0
            s = s.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
    
    public static String double0format(double values){
    	String a = String.valueOf(values);
    	// Cuts the fraction by text rather than by arithmetic: 3.99 gives "3" and -0.5 gives "-0".
    	if(a.contains(".")){
    		a= a.split("\\.")[0];
    	}
    	return a;
    }
}
