/*
 * Holds one application-type record as a serializable bean with a getter and setter per field and
 * no logic or validation of its own. The key is a primitive long, while the category, flags,
 * counts and codes are BigDecimal and the texts are String, so every field except the key can be
 * null. Nothing here ties a numeric code to its meaning: the ranges in the field notes are not
 * checked, and any BigDecimal is accepted.
 */
package com.evletix.intserv.mservice.model.eismobiapptype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 应用类型值对象
 * 
 */
public class EisMobiAppTypeVO implements Serializable{
	
	/** 主键 **/
	private long mlngAppType = 0;
	/** 应用类别 1=可独立安装运行主应用
2=子应用或第三方应用
3=事件应用 **/
	private BigDecimal mdecAppCate = null;
	/** 应用名称 **/
	private String mstrAppName = null;
	/** 应用缩写 **/
	private String mstrAppAbbr = null;
	/** 请求协议Schema **/
	private String mstrAppSchema = null;
	/** 应用下载路径 **/
	private String mstrStorePath = null;
	/** 应用显示ICON **/
	private String mstrIconFile = null;
	/** 是否为产品 **/
	private BigDecimal mdecIsProduct = null;
	/** 运行平台 1:IOS
2:ANDROID **/
	private BigDecimal mdecOsType = null;
	/** 安装设备型号1=iphone
2=ipad **/
	private BigDecimal mdecDeviceType = null;
	/** 应用状态 **/
	private BigDecimal mdecAppStatus = null;
	/** 安装数量 **/
	private BigDecimal mdecLoadCount = null;
	/** 适用app **/
	private BigDecimal mdecPlantId = null;
	  
	
	 /**
	  * The key is a primitive, so an object that was never set returns 0 here, not null; callers
	  * cannot tell an unset key from a real key of 0.
	  */
	 public long getAppType() {
		return mlngAppType;
	}
	public void setAppType(long pAppType) {
		this.mlngAppType = pAppType;
	}
	/**
	 * Returns whatever BigDecimal was stored, null until set; a value outside 1 to 3 is kept as it
	 * is.
	 */
	public BigDecimal getAppCate() {
		return mdecAppCate;
	}
	/**
	 * Any value is taken as is, including null and fractions such as 1.5.
	 */
	public void setAppCate(BigDecimal pAppCate) {
		this.mdecAppCate = pAppCate;
	}
	public String getAppName() {
		return mstrAppName;
	}
	public void setAppName(String pAppName) {
		this.mstrAppName = pAppName;
	}
	public String getAppAbbr() {
		return mstrAppAbbr;
	}
	public void setAppAbbr(String pAppAbbr) {
		this.mstrAppAbbr = pAppAbbr;
	}
	public String getAppSchema() {
		return mstrAppSchema;
	}
	public void setAppSchema(String pAppSchema) {
		this.mstrAppSchema = pAppSchema;
	}
	public String getStorePath() {
		return mstrStorePath;
	}
	public void setStorePath(String pStorePath) {
		this.mstrStorePath = pStorePath;
	}
	public String getIconFile() {
		return mstrIconFile;
	}
	public void setIconFile(String pIconFile) {
		this.mstrIconFile = pIconFile;
	}
	public BigDecimal getIsProduct() {
		return mdecIsProduct;
	}
	/**
	 * The product flag is a BigDecimal rather than a boolean, so null is a third state besides the
	 * stored numbers.
	 */
	public void setIsProduct(BigDecimal pIsProduct) {
		this.mdecIsProduct = pIsProduct;
	}
	public BigDecimal getOsType() {
		return mdecOsType;
	}
	/**
	 * Values other than 1 or 2 are not rejected here.
	 */
	public void setOsType(BigDecimal pOsType) {
		this.mdecOsType = pOsType;
	}
	public BigDecimal getDeviceType() {
		return mdecDeviceType;
	}
	public void setDeviceType(BigDecimal pDeviceType) {
		this.mdecDeviceType = pDeviceType;
	}
	public BigDecimal getAppStatus() {
		return mdecAppStatus;
	}
	public void setAppStatus(BigDecimal pAppStatus) {
		this.mdecAppStatus = pAppStatus;
	}
	public BigDecimal getLoadCount() {
		return mdecLoadCount;
	}
	/**
	 * Stores the given count as is; nothing increments it, so any running total must be computed
	 * and set by the caller.
	 */
	public void setLoadCount(BigDecimal pLoadCount) {
		this.mdecLoadCount = pLoadCount;
	}
	public BigDecimal getPlantId() {
		return mdecPlantId;
	}
	/**
	 * Like the other BigDecimal setters, this keeps a reference to the caller's object; BigDecimal
	 * is immutable, so sharing it cannot alter this bean.
	 */
	public void setPlantId(BigDecimal pPlantId) {
		this.mdecPlantId = pPlantId;
	}
}
