/*
 * Holds one session record as mutable bean fields, each paired with the column name in its
 * trailing comment. Objects start with the session id at 0, the create and access times at the
 * moment of construction, and every other field null. The setters store whatever they are given,
 * including null, without any checks. Callers fill the fields through the setters and read them
 * back through the getters.
 */
package com.evletix.intserv.mservice.model.eismobisession;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

public class EisMobiSessionVO implements Serializable{

	
	/**
	 * A primitive, so it can never be null: an unset id reads as 0 rather than null.
	 */
	private long mlngSessionId=0;  		//SESSION_ID
	/**
	 * The numeric columns (user id, device type, app type, rand seed) are BigDecimal, where null
	 * means unset.
	 */
	private BigDecimal mdecUserId=null;  		//USER_ID
	private String mstrUserName=null;  		//USER_NAME
	private BigDecimal mdecDeviceType=null;  		//DEVICE_TYPE
	private String mstrDeviceId=null;  		//DEVICE_ID
	private BigDecimal mdecAppType=null;  		//APP_TYPE
	private String mstrReleaseCode=null;  		//RELEASE_CODE
	/**
	 * Taken from the clock when the object is built, so two objects made at different instants get
	 * different defaults.
	 */
	private Timestamp mdateCreateTime=new Timestamp(new Date().getTime());  		//CREATE_TIME
	private String mstrMobileToken=null;  		//MOBILE_TOKEN
	private String mstrAuthToken=null;  		//AUTH_TOKEN
	private BigDecimal mdecRandSeed=null;  		//RAND_SEED
	private String mstrLatestSid=null;  		//LATEST_SID
	private String mstrLatestIp=null;  		//LATEST_IP
	/**
	 * Unlike the create and access times, the latest and beat times stay null until set.
	 */
	private Timestamp mdateLatestTime=null;  		//LATEST_TIME
	private Timestamp mdateAccessTime=new Timestamp(new Date().getTime());  		//ACCESS_TIME
	private Timestamp mdateBeatTime=null;  		//BEAT_TIME
	
	

	public long getSessionId() {
		return mlngSessionId;
	}
	
	public void setSessionId(long pSessionId){
		this.mlngSessionId=pSessionId;
	}
	
	public BigDecimal getUserId() {
		return mdecUserId;
	}
	
	public void setUserId(BigDecimal pUserId){
		this.mdecUserId=pUserId;
	}
	
	public String getUserName() {
		return mstrUserName;
	}
	
	public void setUserName(String pUserName){
		this.mstrUserName=pUserName;
	}
	
	public BigDecimal getDeviceType() {
		return mdecDeviceType;
	}
	
	public void setDeviceType(BigDecimal pDeviceType){
		this.mdecDeviceType=pDeviceType;
	}
	
	public String getDeviceId() {
		return mstrDeviceId;
	}
	
	public void setDeviceId(String pDeviceId){
		this.mstrDeviceId=pDeviceId;
	}
	
	public BigDecimal getAppType() {
		return mdecAppType;
	}
	
	public void setAppType(BigDecimal pAppType){
		this.mdecAppType=pAppType;
	}
	
	public String getReleaseCode() {
		return mstrReleaseCode;
	}
	
	public void setReleaseCode(String pReleaseCode){
		this.mstrReleaseCode=pReleaseCode;
	}
	
	/**
	 * Returns the stored Timestamp itself, so calling setTime on the result changes this object's
	 * create time.
	 */
	public Timestamp getCreateTime() {
		return mdateCreateTime;
	}
	
	/**
	 * Accepts null, which replaces the construction-time default.
	 */
	public void setCreateTime(Timestamp pCreateTime){
		this.mdateCreateTime=pCreateTime;
	}
	
	public String getMobileToken() {
		return mstrMobileToken;
	}
	
	public void setMobileToken(String pMobileToken){
		this.mstrMobileToken=pMobileToken;
	}
	
	public String getAuthToken() {
		return mstrAuthToken;
	}
	
	public void setAuthToken(String pAuthToken){
		this.mstrAuthToken=pAuthToken;
	}
	
	public BigDecimal getRandSeed() {
		return mdecRandSeed;
	}
	
	/**
	 * Stores the reference as given, with no scale or range check.
	 */
	public void setRandSeed(BigDecimal pRandSeed){
		this.mdecRandSeed=pRandSeed;
	}
	
	public String getLatestSid() {
		return mstrLatestSid;
	}
	
	public void setLatestSid(String pLatestSid){
		this.mstrLatestSid=pLatestSid;
	}
	
	public String getLatestIp() {
		return mstrLatestIp;
	}
	
	public void setLatestIp(String pLatestIp){
		this.mstrLatestIp=pLatestIp;
	}
	
	public Timestamp getLatestTime() {
		return mdateLatestTime;
	}
	
	public void setLatestTime(Timestamp pLatestTime){
		this.mdateLatestTime=pLatestTime;
	}
	
	public Timestamp getAccessTime() {
		return mdateAccessTime;
	}
	
	/**
	 * Overwrites the construction-time default; the same Timestamp is shared with the caller
	 * afterwards.
	 */
	public void setAccessTime(Timestamp pAccessTime){
		this.mdateAccessTime=pAccessTime;
	}
	
	public Timestamp getBeatTime() {
		return mdateBeatTime;
	}
	
	/**
	 * Null is allowed and clears any earlier beat time.
	 */
	public void setBeatTime(Timestamp pBeatTime){
		this.mdateBeatTime=pBeatTime;
	}
	
}
