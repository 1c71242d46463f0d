/*
 * Static helpers for checking and formatting form input. getRegex maps each FormatType to an
 * anchored regular expression, and isLegal tests text against it. formatText inserts hyphens into
 * mobile numbers. Each nested TextWatcher runs after every edit and sorts the text into blank,
 * legal or illegal, then calls setVerMust, setVerError or setVerRight on its indicator ImageView.
 * Those setters also store a drawable id as the view's tag, so other code can read the last result
 * back from the view instead of revalidating.
 */
package com.evletix.sys.widgets.edtext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.evletix.sys.util.StringUtils;
import com.valbelor.renewal.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatEditText {
    public static final String tag = "FormatTextView";
    /**
     * formatText inserts this separator and also checks for it, so a separator that is already in
     * place is not added twice.
     */
    public static final String MobilePhoneEmpty = "-";//手机号码分隔符

    /**
     * 文本输入框格式枚举
     */
    public enum FormatType {TelePhone, MobilePhone, EMail, Postcode, WebQQ, Plate}

    ;

    /**
     * 获取表达式
     */
    public static String getRegex(FormatType type) {
        String regex = null;
        // Eleven digits in total, starting with 1 and then one of 3, 5, 6, 7 or 8. "13812345678"
        // matches, while "12812345678" and "1381234567" do not.
        String MobilePhone = "^[1][35678]\\d{9}$";
        // Optional area code (0 plus two or three digits, optionally followed by a hyphen), then a
        // local number of seven or eight digits starting with 2-9, then an optional extension of
        // one to four digits after an optional hyphen. For example "010-23456789" splits into
        // "010-" and "23456789".
        String TelePhone = "^(0[0-9]{2,3}(\\-)?)?([2-9][0-9]{6,7})+((\\-)?[0-9]{1,4})?$";
        // The first digit plus a group repeated five times of one digit each, so exactly six
        // digits match.
        String Postcode = "^[0-9]{1}(\\d){5}$";
        String EMail = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        // A digit from 1 to 9, then eight or nine groups that each hold one or more digits, so any
        // run of nine or more digits that does not start with 0 matches.
        String WebQQ = "^[1-9]{1}(\\d+){8,9}$";
        // Exactly seven characters: one CJK ideograph from U+4E00 to U+9FA5, one uppercase letter,
        // then five characters that are uppercase letters, digits or underscore.
        String Plate = "^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$";
        // Each test calls equals on the enum constant, so a null type matches no branch and the
        // method returns null without throwing.
        if (FormatType.MobilePhone.equals(type)) {
            regex = MobilePhone;
        } else if (FormatType.TelePhone.equals(type)) {
            regex = TelePhone;
        } else if (FormatType.Postcode.equals(type)) {
            regex = Postcode;
        } else if (FormatType.EMail.equals(type)) {
            regex = EMail;
        } else if (FormatType.WebQQ.equals(type)) {
            regex = WebQQ;
        } else if (FormatType.Plate.equals(type)) {
            regex = Plate;
        }
        return regex;
    }

    /**
     * 验证字段是否合法
     */
    public static boolean isLegal(FormatType type, String verifyStr) {
        // A null type has no pattern to check against, so any text is accepted.
        if (type == null) {
            return true;
        }
        if (getRegex(type) == null) {
            return true;
        }
        String regex = getRegex(type);
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(verifyStr);
        // Every pattern is anchored with ^ and $, so find() succeeds only when the whole string
        // matches, not just a substring.
        if (m.find())
            return true;
        else
            return false;
    }


    /**
     * 格式化字段
     */
    public static String formatText(String text, FormatType type) {
        StringBuffer temp = null;
        String s = null;
        ;
        // Null input is returned as null. Any type other than MobilePhone returns the text
        // unchanged.
        if (text == null || type == null) {
            return null;
        }
        s = text;
        //手机号码处理：在第4位和第9位插入分隔符“-”
        if (FormatType.MobilePhone.equals(type)) {
            // The check at index 3 runs first, and the index 8 check then looks at the
            // already-modified string. For example "13812345678" becomes "138-12345678" and then
            // "138-1234-5678". Running it again leaves the result unchanged, because both
            // positions already hold the separator. Text shorter than four characters is returned
            // as is.
            if (4 <= s.length()) {
                temp = new StringBuffer();
                String emptyStr = s.substring(3, 4);
                if (!MobilePhoneEmpty.equals(emptyStr)) {
                    temp.append(s.subSequence(0, 3))
                            .append(MobilePhoneEmpty)
                            .append(s.substring(3));
                    s = temp.toString();
                }
            }
            if (9 <= s.length()) {
                temp = new StringBuffer();
                String emptyStr = s.substring(8, 9);
                if (!MobilePhoneEmpty.equals(emptyStr)) {
                    temp.append(s.subSequence(0, 8))
                            .append(MobilePhoneEmpty)
                            .append(s.substring(8));
                    s = temp.toString();
                }
            }
        }
        return s;
    }







    /**
     * 通用文本框监听
     */
    public static class BlankTextWatcher implements TextWatcher {
        /**
         * Indicator image that this watcher updates. It is passed straight to the setters, so it
         * must not be null.
         */
        private ImageView tipView;
        /**
         * When true, blank text is shown as a missing required value; when false, blank text
         * counts as valid.
         */
        private boolean notEmpty;

        public BlankTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputText = s.toString();
            // Only blankness is checked here: any non-blank text counts as valid.
            if (StringUtils.isBlank(inputText)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else {//可以为空
                    setVerRight(tipView);
                }
            } else {
                setVerRight(tipView);
            }
        }
    }

    /**
     * 手机号码输入框监听
     */
    public static class MobilePhoneTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;

        public MobilePhoneTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank text is judged by notEmpty alone; non-blank text is judged by the MobilePhone
            // pattern through isLegal.
            String verifyStr = s.toString();
            boolean isLegal = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
                isLegal = isLegal(FormatType.MobilePhone, verifyStr);
                if (isLegal) {
                    setVerRight(tipView);
                } else {
                    setVerError(tipView);
                }
            }
        }
    }

    /**
     * 电话号码输入框监听
     */
    public static class TelPhoneTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;

        public TelPhoneTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyStr = s.toString();
            boolean isLegal = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
                // Same flow as the mobile watcher, but against the TelePhone pattern, so an area
                // code, if present, must start with 0.
                isLegal = isLegal(FormatType.TelePhone, verifyStr);
                if (isLegal) {
                    setVerRight(tipView);
                } else {
                    setVerError(tipView);
                }
            }
        }
    }
    
    /**
     * 电话和手机号码输入框监听
     */
    public static class TeleNumberTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;
        
        public TeleNumberTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            String verifyStr = s.toString();
            boolean isLegalTele = false;
            boolean isLegalMobile = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
                // Both patterns are tested and either match is enough. For example "13812345678"
                // fails TelePhone because its first digit is 1, but passes MobilePhone, so the
                // indicator is cleared.
                isLegalTele = isLegal(FormatType.TelePhone, verifyStr);
                isLegalMobile = isLegal(FormatType.MobilePhone, verifyStr);
                if (isLegalTele || isLegalMobile) {
                    setVerRight(tipView);
                } else {
                    setVerError(tipView);
                }
            }
        }
    }

    /**
     * 邮政编码输入框监听
     */
    public static class PostcodeTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;

        public PostcodeTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyStr = s.toString();
            boolean isLegal = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
                // Text must be exactly six digits; for example "10008" shows the error icon.
                isLegal = isLegal(FormatType.Postcode, verifyStr);
                if (isLegal) {
                    setVerRight(tipView);
                } else {
                    setVerError(tipView);
                }
            }
        }
    }

    /**
     * Email输入框监听
     */
    public static class EmailTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;

        public EmailTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyStr = s.toString();
            boolean isLegal = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
                // Any mismatch with the EMail pattern, such as text that has no dot after the @,
                // shows the error icon.
                isLegal = isLegal(FormatType.EMail, verifyStr);
                if (isLegal) {
                    setVerRight(tipView);
                } else {
                    setVerError(tipView);
                }
            }
        }
    }
    
    /**
     * QQ号码输入框监听
     */
    public static class WebQQTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;

        public WebQQTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyStr = s.toString();
            boolean isLegal = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
                // Non-blank text that is shorter than nine digits or starts with 0 shows the error
                // icon.
                isLegal = isLegal(FormatType.WebQQ, verifyStr);
                if (isLegal) {
                    setVerRight(tipView);
                } else {
                     setVerError(tipView);
                }
            }
        }
    }
    
    /**
     * 车牌输入框监听
     */
    public static class PlateTextWatcher implements TextWatcher {
        private ImageView tipView;
        private boolean notEmpty;

        public PlateTextWatcher(ImageView verTipView, boolean verNotEmpty) {
            tipView = verTipView;
            notEmpty = verNotEmpty;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyStr = s.toString();
            boolean isLegal = false;
            if (StringUtils.isBlank(verifyStr)) {
                if (notEmpty) {//不能为空
                    setVerMust(tipView);
                } else{//可以为空
                    setVerRight(tipView);
                }
            } else {
            	// Text of any length other than seven characters leaves isLegal false, so the
            	// error icon stays visible while the plate is being typed and only clears once a
            	// valid seventh character is entered.
            	if(verifyStr.length()==7){//只验证长度等于7位的
            		isLegal = isLegal(FormatType.Plate, verifyStr);
            	}
                if (isLegal) {
                    setVerRight(tipView);
                } else {
                     setVerError(tipView);
                }
            }
        }
    }

    /**
     * 设置文本框状态——必填项为空
     */
    private static void setVerMust(ImageView tipView) {
        // The visibility is changed only when needed, since setVerRight hides the view with GONE.
        if (tipView.getVisibility() != View.VISIBLE) {
            tipView.setVisibility(View.VISIBLE);
        }
        tipView.setImageResource(R.drawable.must1);
        // The tag is R.drawable.error, the same tag setVerError uses, so code that reads the tag
        // treats an empty required field as a failed check. Only the image differs between the two
        // states.
        tipView.setTag(R.drawable.error);
    }

    /**
     * 设置文本框状态——验证未通过
     */
    private static void setVerError(ImageView tipView) {
        // The view is shown again if setVerRight had hidden it.
        if (tipView.getVisibility() != View.VISIBLE) {
            tipView.setVisibility(View.VISIBLE);
        }
        tipView.setImageResource(R.drawable.error);
        tipView.setTag(R.drawable.error);

    }

    /**
     * 设置文本框状态——验证已通过
     */
    static void setVerRight(ImageView tipView) {
        // The image is cleared and the view is set to GONE, so a passed field takes no layout
        // space; the tag R.drawable.right marks the passing state.
        tipView.setImageDrawable(null);
        tipView.setTag(R.drawable.right);
        tipView.setVisibility(View.GONE);
    }


}
