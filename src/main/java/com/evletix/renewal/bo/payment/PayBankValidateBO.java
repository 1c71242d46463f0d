/*
 * Carries the inputs for a bank card certificate check: the policyholder's certificate type and
 * number and the chosen payment channel. All three are plain strings with getters and setters, and
 * the class validates none of them.
 */
package com.evletix.renewal.bo.payment;

/**
 * 银行卡证件校验：投保人证件与所选渠道
 */
public class PayBankValidateBO {
	// 证件类型
	private String certiType;
	// 证件号码
	private String certiCode;
	// 支付渠道
	private String payChannel;

	public String getCertiType() {
		return certiType;
	}

	public void setCertiType(String certiType) {
		this.certiType = certiType;
	}

	public String getCertiCode() {
		return certiCode;
	}

	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}
}
