/*
 * Carries premium figures as paired key and value strings for amounts due, paid, received and
 * actually collected, plus a product title and a count of paid periods. Every string starts as the
 * empty string and the period count starts at 0. A fresh instance therefore returns no null until
 * a setter is handed one.
 */
package com.evletix.renewal.bo.persinal;

import java.io.Serializable;

public class MyUncollectedBo implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable after recompiling, as long as field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	// 已交流水号
	private String ysbfKey = "";
	// 应交流水号
	private String ysjsKey = "";
	// 已交保费
	private String ysbfValue = "";
	// 应交保费
	private String ysjsValue = "";
	// 已收款流水号
	private String yssbfKey = "";
	// 已收款金额
	private String yssbfValue = "";
	// 已收款交至日
	private String yssjsKey = "";
	// 已收款交至日
	private String yssjsValue = "";
	// 实收
	private String sssbfKey = "";
	// 实收金额
	private String sssbfValue = "";
	// 实收交至日
	private String sssjsKey = "";
	// 实收交至日
	private String sssjsValue = "";
	// 险种全称
	private String title = "";
	//已交期数
	private Integer policyPeriod = 0;
	
	
	public Integer getPolicyPeriod() {
		return policyPeriod;
	}

	/**
	 * Accepts null, after which getPolicyPeriod returns null instead of the initial 0, and
	 * unboxing that result into an int would throw NullPointerException.
	 */
	public void setPolicyPeriod(Integer policyPeriod) {
		this.policyPeriod = policyPeriod;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYssbfKey() {
		return yssbfKey;
	}

	public void setYssbfKey(String yssbfKey) {
		this.yssbfKey = yssbfKey;
	}

	public String getYssjsKey() {
		return yssjsKey;
	}

	public void setYssjsKey(String yssjsKey) {
		this.yssjsKey = yssjsKey;
	}

	public String getSssbfKey() {
		return sssbfKey;
	}

	public void setSssbfKey(String sssbfKey) {
		this.sssbfKey = sssbfKey;
	}

	public String getSssjsKey() {
		return sssjsKey;
	}

	public void setSssjsKey(String sssjsKey) {
		this.sssjsKey = sssjsKey;
	}

	/**
	 * Amounts are strings, so arithmetic on them needs a parse first, and an unset amount is the
	 * empty string rather than zero.
	 */
	public String getYssbfValue() {
		return yssbfValue;
	}

	public void setYssbfValue(String yssbfValue) {
		this.yssbfValue = yssbfValue;
	}

	public String getYssjsValue() {
		return yssjsValue;
	}

	public void setYssjsValue(String yssjsValue) {
		this.yssjsValue = yssjsValue;
	}

	public String getSssjsValue() {
		return sssjsValue;
	}

	public void setSssjsValue(String sssjsValue) {
		this.sssjsValue = sssjsValue;
	}

	public String getSssbfValue() {
		return sssbfValue;
	}

	public void setSssbfValue(String sssbfValue) {
		this.sssbfValue = sssbfValue;
	}

	public String getYsbfKey() {
		return ysbfKey;
	}

	public void setYsbfKey(String ysbfKey) {
		this.ysbfKey = ysbfKey;
	}

	public String getYsjsKey() {
		return ysjsKey;
	}

	public void setYsjsKey(String ysjsKey) {
		this.ysjsKey = ysjsKey;
	}

	public String getYsbfValue() {
		return ysbfValue;
	}

	public void setYsbfValue(String ysbfValue) {
		this.ysbfValue = ysbfValue;
	}

	public String getYsjsValue() {
		return ysjsValue;
	}

	public void setYsjsValue(String ysjsValue) {
		this.ysjsValue = ysjsValue;
	}

}
