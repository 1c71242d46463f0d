/*
 * Holds one device row as a serializable bean whose fields match the table's eleven columns one
 * for one. FCD and LCD start at the moment the object is built, so a new VO passed straight to
 * create stores that time unless the caller overrides it. Objects filled by fetch take all their
 * values, nulls included, from the row.
 */
package com.evletix.intserv.mservice.model.eismobidevice;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 设备信息值对象
 * 
 */
public class EisMobiDeviceVO implements Serializable{

	/** 设备号 **/
	private long mlngDeviceId = 0;
	/** 设备型号1=移动手机
2=平板电子 **/
	private BigDecimal mdecDeviceType = null;
	/** 设备出厂号 **/
	private String mstrDeviceCode = null;
	/** 设备描述 **/
	private String mstrDeviceDesc = null;
	/** 生效日期 **/
	private Timestamp mdateEffectiveTime = null;
	/** 失效日期 **/
	private Timestamp mdateInvalidTime = null;
	/** 状态 **/
	private BigDecimal mdecStatus = null;
	/** 创建日期 **/
	private Timestamp mdateFcd = new Timestamp((new Date()).getTime());
	/** 创建人 **/
	private BigDecimal mdecFcu = null;
	/** 最终修改日期 **/
	private Timestamp mdateLcd = new Timestamp((new Date()).getTime());
	/** 最终修改人 **/
	private BigDecimal mdecLcu = null;
	  
	// Getter And Setters
	
	 public long getDeviceId() {
		// Primitive long, so an unset id reads as 0; create would insert that 0 as the key.
		return mlngDeviceId;
	}
	/**
	 * The DAO's create, store and remove all find or write the row by this id.
	 */
	public void setDeviceId(long pDeviceId) {
		this.mlngDeviceId = pDeviceId;
	}
	public BigDecimal getDeviceType() {
		return mdecDeviceType;
	}
	/**
	 * Both the single and batch lookups compare this value against DEVICE_TYPE.
	 */
	public void setDeviceType(BigDecimal pDeviceType) {
		this.mdecDeviceType = pDeviceType;
	}
	public String getDeviceCode() {
		return mstrDeviceCode;
	}
	public void setDeviceCode(String pDeviceCode) {
		this.mstrDeviceCode = pDeviceCode;
	}
	public String getDeviceDesc() {
		return mstrDeviceDesc;
	}
	public void setDeviceDesc(String pDeviceDesc) {
		this.mstrDeviceDesc = pDeviceDesc;
	}
	public Timestamp getEffectiveTime() {
		return mdateEffectiveTime;
	}
	public void setEffectiveTime(Timestamp pEffectiveTime) {
		this.mdateEffectiveTime = pEffectiveTime;
	}
	public Timestamp getInvalidTime() {
		return mdateInvalidTime;
	}
	public void setInvalidTime(Timestamp pInvalidTime) {
		this.mdateInvalidTime = pInvalidTime;
	}
	public BigDecimal getStatus() {
		return mdecStatus;
	}
	public void setStatus(BigDecimal pStatus) {
		this.mdecStatus = pStatus;
	}
	public Timestamp getFcd() {
		return mdateFcd;
	}
	/**
	 * Overwrites the construction-time default; passing null makes create insert a null FCD.
	 */
	public void setFcd(Timestamp pFcd) {
		this.mdateFcd = pFcd;
	}
	public BigDecimal getFcu() {
		return mdecFcu;
	}
	public void setFcu(BigDecimal pFcu) {
		this.mdecFcu = pFcu;
	}
	public Timestamp getLcd() {
		return mdateLcd;
	}
	/**
	 * store writes this value exactly as held, so without a call here an updated row keeps the
	 * time this object was built or fetched.
	 */
	public void setLcd(Timestamp pLcd) {
		this.mdateLcd = pLcd;
	}
	public BigDecimal getLcu() {
		return mdecLcu;
	}
	/**
	 * Like FCU, this starts null and is written as null unless set.
	 */
	public void setLcu(BigDecimal pLcu) {
		this.mdecLcu = pLcu;
	}
}
