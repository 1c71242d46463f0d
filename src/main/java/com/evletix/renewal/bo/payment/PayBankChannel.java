/*
 * Carries one payment channel returned by the trading platform as three independent strings: its
 * partner, a description and the routing way.
 */
package com.evletix.renewal.bo.payment;

/**
 * 交易平台：返回用户支持的渠道
 */
public class PayBankChannel {
	// 支持描述
	private String partnerDesc;
	// 支持方
	private String payPartner;
	// 路由渠道
	private String forwardWay;

	public String getPartnerDesc() {
		return partnerDesc;
	}

	public void setPartnerDesc(String partnerDesc) {
		this.partnerDesc = partnerDesc;
	}

	public String getPayPartner() {
		return payPartner;
	}

	public void setPayPartner(String payPartner) {
		this.payPartner = payPartner;
	}

	public String getForwardWay() {
		return forwardWay;
	}

	/**
	 * The value is stored as given, and no routing happens in this class.
	 */
	public void setForwardWay(String forwardWay) {
		this.forwardWay = forwardWay;
	}

}
