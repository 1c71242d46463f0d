/*
 * Process-wide store for the cookie, login, version, user, work-date and gesture values, kept in
 * the private SharedPreferences file "TPSetting"; it also inherits the login constants of
 * TPLoginSetting. The single instance is built when the class loads: the TPLoginSetting
 * constructor runs first, then the preferences are opened with the application context. Every
 * setter puts one key through a new editor and commits it, and every getter reads that key with a
 * fixed default, so a key that was never set gives back the default.
 */
package com.evletix.sys.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPLDateTool;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

public class SharedSettingKit extends TPLoginSetting {

	/**
	 * Created when the class loads; if opening the preferences throws, the exception is only
	 * printed and prefer stays null.
	 */
	private static SharedSettingKit instance = new SharedSettingKit();

	/**
	 * Worked out once at class load from the external storage directory; TAIPING_PHOTO_PATH adds a
	 * photo folder below TAIPING_PATH.
	 */
	public static String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String TAIPING_PATH = SDCARD_PATH + File.separator + "renewal_taiping1"+ File.separator;
	public static String TAIPING_PHOTO_PATH = TAIPING_PATH + File.separator + "photo" ;

	private SharedSettingKit() {
		try {
			InitializedPrefer(RenewalApplication.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SharedSettingKit getInstance() {
		if (instance == null) {
			instance = new SharedSettingKit();
		}
		return instance;
	}

	/**
	 * Opens the preferences only while prefer is null, so later calls keep the first
	 * SharedPreferences whatever context they pass.
	 */
	public void InitializedPrefer(Context context) {
		if (prefer == null) {
			prefer = context.getSharedPreferences(
					"TPSetting", Context.MODE_PRIVATE);
		}
	}

	/**
	 * This initializer runs after the TPLoginSetting constructor and before the body of the
	 * SharedSettingKit constructor, so InitializedPrefer still sees null and assigns the field.
	 */
	private SharedPreferences prefer = null;

	/**
	 * Returns a new editor on each call; the setters chain one put with commit, which writes
	 * synchronously before returning.
	 */
	private SharedPreferences.Editor editor() {
		return getPrefer().edit();
	}

	private SharedPreferences getPrefer() {
		return prefer;
	}
	/**
	 * 保存当前Fragment标签到SharedPreferences
	 */
	public void setCurrentFragmentTag(String fragmentID) {
		editor().putString("fragTag",fragmentID).commit();
	}

	/**
	 * cookie
	 */
	public void setCookie(String versioncode) {
		editor().putString("COOKIE", versioncode).commit();
	}

	public String getCookie() {
		return getPrefer().getString("COOKIE", "");
	}

	/**
	 * 版本升级
	 */
	public String versioncode() {
		return getPrefer().getString("versioncode", "0");
	}

	public void setVersioncode(String versioncode) {
		editor().putString("versioncode", versioncode).commit();
	}

	public String versionaddr() {
		return getPrefer().getString("versionaddr", "");
	}

	public void setVersionaddr(String versionaddr) {
		editor().putString("versionaddr", versionaddr).commit();
	}

	public String versionstatus() {
		return getPrefer().getString("versionstatus", "");
	}

	public void setVersionstatus(String versionstatus) {
		editor().putString("versionstatus", versionstatus).commit();
	}

	public void setUserCate(int i) {
		// Stored as a string and parsed back by getUserCate: 3 is saved as "3" and read as 3, and
		// an unset key reads as 0.
		editor().putString("UserCate", Integer.toString(i)).commit();
	}

	public int getUserCate() {
		return Integer.parseInt(getPrefer().getString("UserCate", "0"));
	}
	public void setUserNameLogin(String userName_Login) {
		editor().putString("userNameLogin", userName_Login).commit();
	}
	public String getUserNameLogin() {
		return getPrefer().getString("userNameLogin", "");
	}
	public void setPassWordLogin(String userPassWord_Login) {
		editor().putString("passWordLogin", userPassWord_Login).commit();
	}
	public String getPassWordLogin() {
		return getPrefer().getString("passWordLogin", "");
	}

	public void setUserId(String uuid) {
		editor().putString("UserId", uuid).commit();
	}

	public String getUserId() {
		return getPrefer().getString("UserId", "");
	}

	/**
	 * 工作日期
	 */
	public String getWorkingDate(){
		return getPrefer().getString("WORKING_DATE", "");
	}
	public void setWorkingDate(String workingDate){
		editor().putString("WORKING_DATE", workingDate).commit();
	}

	/**
	 * 是否记住密码
	 */
	public void setIsRememberPwd(boolean isRememberPwd) {
		editor().putBoolean("REMEMBER_PWD", isRememberPwd).commit();
	}

	public boolean getIsRememberPwd() {
		return getPrefer().getBoolean("REMEMBER_PWD", false);
	}

	public void setEncryptPassWordLogin(String userEncryptPassWord) {
        editor().putString("encryptPassWordLogin", userEncryptPassWord).commit();
    }

	public String getEncryptPassWordLogin() {
        return getPrefer().getString("encryptPassWordLogin", "");
    }
	
	public void setLastServerLogin2LocalLogin(){
		// Saved as text in the TPLDateTool.dateTimeSdf3 format, so the getter can parse it with
		// the same formatter.
		String time = TPLDateTool.simpleFormat(new Date(), TPLDateTool.dateTimeSdf3);
		editor().putString("LAST_SER_TO_LOCAL", time).commit();
	}

    public void clearLastServerLogin2LocalLogin(){
        editor().putString("LAST_SER_TO_LOCAL", "").commit();
    }
	/**
	 * Returns null when the key is missing or blank, or when parsing fails; a parse error is only
	 * printed.
	 */
	public Date getLastServerLogin2LocalLogin(){
		Date date = null;
		String lastDateString = getPrefer().getString("LAST_SER_TO_LOCAL", null);
		if (StringUtils.isNotBlank(lastDateString)) {
			try {
				date = TPLDateTool.dateTimeSdf3.parse(lastDateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

    /**
     * 手势密码
     */

    public void setGestures(boolean isGestures){
        editor().putBoolean("Gestures", isGestures).commit();
    }

    public boolean getGustures(){
        // Defaults to true, so gestures count as on until setGestures(false) is stored.
        return getPrefer().getBoolean("Gestures", true);
    }

    public void setGestrueNumber(int gestruenumber){
        editor().putInt("GestrueNumber", gestruenumber).commit();
    }

    public int getGestrueNumber(){
        // Reads 0 until a number has been stored.
        return getPrefer().getInt("GestrueNumber", 0);
    }

}
