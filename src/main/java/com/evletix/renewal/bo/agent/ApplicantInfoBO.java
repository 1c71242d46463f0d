/*
 * Holds a policy holder's personal, identity, contact and job details as plain mutable properties.
 * Each property is read and written through its own getter and setter, with no checks or
 * conversions. Every field starts null. The class implements Serializable, so a whole instance can
 * be written to a stream.
 */
package com.evletix.renewal.bo.agent;

import java.io.Serializable;
import java.util.Date;

/**
 * 保单持有人信息
 */
public class ApplicantInfoBO implements Serializable {
	// 保单持有人姓名
	private String policyHolderName;
	// 保单持有人性别
	private String holderGender;
	// 保单持有人生日
	private Date holderBirthday;
	// 保单持有人婚姻状况
	private String holderMarrage;
	// 保单持有人国籍
	private String holderNational;
	// 保单持有人注册或永久居住国家
	private String holderRegisteredCountry;
	// 保单持有人证件类型
	private String holderIdType;
	// 保单持有人证件号
	private String holderIdNO;
	// 保单持有人证件有效期
	private Date holderIdvaliDate;
	// 保单持有人联系地址
	private String holderLinkAddress;
	// 保单持有人家庭电话
	private String holderFamilyTel;
	// 保单持有人居住地址1
	private String holderLiveAddress1;
	// 保单持有人单位地址
	private String holderCorpAddress;
	// 保单持有人单位名称
	private String holderCorpName1;
	// 保单持有人工作电话
	private String holderWorkTel;
	// 保单持有人移动电话
	private String holderMobile;
	// 保单持有人Email
	private String holderEmail;
	// 保单持有人职位
	private String holderOffice;
	// 保单持有人职业代码
	private String holderJobCode;
	// 保单持有人职业名称
	private String holderJobName;

	public String getPolicyHolderName() {
		return policyHolderName;
	}

	public void setPolicyHolderName(String policyHolderName) {
		this.policyHolderName = policyHolderName;
	}

	public String getHolderGender() {
		return holderGender;
	}

	/**
	 * Gender is kept as a string, and this class does not limit which values are allowed.
	 */
	public void setHolderGender(String holderGender) {
		this.holderGender = holderGender;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * holder's birthday.
	 */
	public Date getHolderBirthday() {
		return holderBirthday;
	}

	/**
	 * Keeps the reference passed in, and null is accepted and clears the value.
	 */
	public void setHolderBirthday(Date holderBirthday) {
		this.holderBirthday = holderBirthday;
	}

	public String getHolderMarrage() {
		return holderMarrage;
	}

	/**
	 * Marital status is a free string, and any value is kept as given, including null.
	 */
	public void setHolderMarrage(String holderMarrage) {
		this.holderMarrage = holderMarrage;
	}

	public String getHolderNational() {
		return holderNational;
	}

	public void setHolderNational(String holderNational) {
		this.holderNational = holderNational;
	}

	public String getHolderRegisteredCountry() {
		return holderRegisteredCountry;
	}

	public void setHolderRegisteredCountry(String holderRegisteredCountry) {
		this.holderRegisteredCountry = holderRegisteredCountry;
	}

	/**
	 * Type and number are separate fields, and nothing here ties a number to the type it was
	 * issued under.
	 */
	public String getHolderIdType() {
		return holderIdType;
	}

	public void setHolderIdType(String holderIdType) {
		this.holderIdType = holderIdType;
	}

	public String getHolderIdNO() {
		return holderIdNO;
	}

	public void setHolderIdNO(String holderIdNO) {
		this.holderIdNO = holderIdNO;
	}

	/**
	 * Like the birthday getter, this returns the held Date instance and not a copy.
	 */
	public Date getHolderIdvaliDate() {
		return holderIdvaliDate;
	}

	public void setHolderIdvaliDate(Date holderIdvaliDate) {
		this.holderIdvaliDate = holderIdvaliDate;
	}

	public String getHolderLinkAddress() {
		return holderLinkAddress;
	}

	public void setHolderLinkAddress(String holderLinkAddress) {
		this.holderLinkAddress = holderLinkAddress;
	}

	public String getHolderFamilyTel() {
		return holderFamilyTel;
	}

	public void setHolderFamilyTel(String holderFamilyTel) {
		this.holderFamilyTel = holderFamilyTel;
	}

	public String getHolderLiveAddress1() {
		return holderLiveAddress1;
	}

	public void setHolderLiveAddress1(String holderLiveAddress1) {
		this.holderLiveAddress1 = holderLiveAddress1;
	}

	public String getHolderCorpAddress() {
		return holderCorpAddress;
	}

	public void setHolderCorpAddress(String holderCorpAddress) {
		this.holderCorpAddress = holderCorpAddress;
	}

	public String getHolderCorpName1() {
		return holderCorpName1;
	}

	public void setHolderCorpName1(String holderCorpName1) {
		this.holderCorpName1 = holderCorpName1;
	}

	public String getHolderWorkTel() {
		return holderWorkTel;
	}

	public void setHolderWorkTel(String holderWorkTel) {
		this.holderWorkTel = holderWorkTel;
	}

	/**
	 * Mobile, work and family numbers are kept as strings, so leading zeros and separators survive
	 * unchanged.
	 */
	public String getHolderMobile() {
		return holderMobile;
	}

	public void setHolderMobile(String holderMobile) {
		this.holderMobile = holderMobile;
	}

	public String getHolderEmail() {
		return holderEmail;
	}

	/**
	 * Stores the address as given, without any format check.
	 */
	public void setHolderEmail(String holderEmail) {
		this.holderEmail = holderEmail;
	}

	public String getHolderOffice() {
		return holderOffice;
	}

	public void setHolderOffice(String holderOffice) {
		this.holderOffice = holderOffice;
	}

	/**
	 * Code and name are stored apart, so setting the code leaves the name unchanged and the two
	 * can disagree.
	 */
	public String getHolderJobCode() {
		return holderJobCode;
	}

	public void setHolderJobCode(String holderJobCode) {
		this.holderJobCode = holderJobCode;
	}

	public String getHolderJobName() {
		return holderJobName;
	}

	/**
	 * Setting the job name does not touch holderJobCode.
	 */
	public void setHolderJobName(String holderJobName) {
		this.holderJobName = holderJobName;
	}
}
