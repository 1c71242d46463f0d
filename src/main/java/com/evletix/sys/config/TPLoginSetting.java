/*
 * Holds settings used at login: two tokens kept in static fields, a map of constants that
 * XMLHelper loads for each instance when it is built, and a device id cached after it is first
 * read. The typed getters look up fixed keys in that map and cast each value to String. The
 * constructor is protected, so objects come only from subclasses such as SharedSettingKit or from
 * this package.
 */
package com.evletix.sys.config;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.shared.xml.XMLHelper;
import com.evletix.sys.util.TPToolkit;

import java.util.HashMap;

/**
 * 登录参数设置
 * */
public class TPLoginSetting {

	
	/**
	 * Static, so a token set through any instance is seen by all of them; nothing here writes it
	 * to storage, so it lasts only as long as the process.
	 */
	private static String intservToken = null;
	private static String winkTocken = null;
	protected HashMap<String, Object> constantSetting = null;
	private String deviceCode = null; //imei
	
	protected TPLoginSetting() {
		constantSetting = XMLHelper.initConstantSetting(RenewalApplication.getInstance());
	}

	public String getIntservToken() {
		return intservToken;
	}

	public void setIntservToken(String intservToken) {
		TPLoginSetting.intservToken = intservToken;
	}

	public String getWinkTocken() {
		return winkTocken;
	}

	public void setWinkTocken(String winkTocken) {
		TPLoginSetting.winkTocken = winkTocken;
	}

	/**
	 * Returns null both for a key that is missing and when the map was not loaded.
	 */
	public Object getConstantValue(String key){
		if(constantSetting == null)
			return null;
		return constantSetting.get(key);
	}

    public String getMethodNameLogin(){

        // The cast means a missing key gives null and a value that is not a String throws
        // ClassCastException; the same holds for each getter below.
        return (String)constantSetting.get("methodNameLogin");
    }
	public String getInsertURL(){
		
		return (String)constantSetting.get("insertURL");
	}
	
	public String getRetrievePasswordURL(){
		
		return (String)constantSetting.get("retrievePasswordURL");
	}
	public String verifyUserName(){
		
		return (String)constantSetting.get("checkUsernameExistMethodName");
	}

	public String getPhoneNumberByName() {
		return (String) constantSetting.get("getPhoneNumberByUsernameMethodName");
	}

	public String sendSmsCodeForPwd() {
		return (String) constantSetting.get("sendSmsCodeForPwdMethodName");
	}

	public String verifySmsCodeForPwd() {
		return (String) constantSetting.get("verifySmsCodeForPwdMethodName");
	}

	public String updatePwd() {
		return (String) constantSetting.get("updatePwdMethodName");
	}
	
	public String getInsertLoginURL() {
		return (String) constantSetting.get("insertLoginURL");
	}
	public String getInsertLoginMethodName() {
		return (String) constantSetting.get("insertLoginMethodName");
	}
	public String getInsertUserCatMethodName() {
		return (String) constantSetting.get("insertUserCateMethodName");
	}
	public String getInsertSavePasswordMethodName() {
		return (String) constantSetting.get("insertSavePasswordMethodName");
	}
	public String getInsertActiveMethodName() {
		return (String) constantSetting.get("insertActiveMethodName");
	}
	public String getInsertQueryAgentMethodName() {
		return (String) constantSetting.get("insertQueryAgentMethodName");
	}
	public String getInsertInsTypeTourist() {
		return (String) constantSetting.get("insertInsTypeTourist");
	}
	public String getInsertInsTypeLogin() {
		return (String) constantSetting.get("insertInsTypeLogin");
	}
	public String getInsertInsTypeHeart() {
		return (String) constantSetting.get("insertInsTypeHeart");
	}
	public String getInsertInsTypeForword() {
		return (String) constantSetting.get("insertInsTypeForword");
	}
	public String getInsertInsTypeBase() {
		return (String) constantSetting.get("insertInsTypeBase");
	}
	public String getPlantID() {
		return (String) constantSetting.get("plantID");
	}
	public String getDeviceType() {
		return (String) constantSetting.get("deviceType");
	}
	public String getCurrentModel() {
		return (String) constantSetting.get("currentModel");
	}
	public String getVersionId() {
		return (String) constantSetting.get("versionId");
	}
	public String getReleaseType() {
		return (String) constantSetting.get("releaseType");
	}
	public String getAppType() {
		return (String) constantSetting.get("appType");
	}
	public String getSalts() {
		return (String) constantSetting.get("salts");
	}
	
	/**
	 * 获取设备IMEI，首次获取后缓存
	 */

	public String getDeviseID() {

		// A null IMEI is not cached, so the next call asks TPToolkit again.
		if (deviceCode==null) {
			deviceCode=TPToolkit.getIMEI();
		}
		return deviceCode;
	}
}
