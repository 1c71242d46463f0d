/*
 * A serializable bean describing one batch request: its type, its service details, how it is
 * forwarded, and its declared totals of money and item count. It only stores and returns values.
 * allMoney and allAmount are not computed from anything here, so keeping them consistent with the
 * batch's items falls to the caller.
 */
package com.evletix.intserv.endo.payment.endobo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Several fields are Integer rather than int, so an unset value is null, and unboxing it, as in
 * int t = bo.getRequestType(), throws NullPointerException.
 */
public class RequestGatherBO implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = -3040791856822673638L;
//	请求类型
	private Integer requestType;
//	服务编号
	private String requestCode;
//	服务来源
	private Integer serviceSource;
//	服务种类
	private Integer serviceType;
//	收益类型
	private Integer revenueType;
//	转账方式
	private String accountType;
//	转发方式
	private Integer forwardWay;
//	外部批次编号
	private String outsideBatch;
//	转账总金额
	private BigDecimal allMoney;
//	转账总笔数
	private Integer allAmount;
//	第三方平台id
	private String commerceId;
//	请求备注（例如台湾ID）
	private String gatherRemark;

	public Integer getRequestType() {
		return requestType;
	}

	public void setRequestType(Integer requestType) {
		this.requestType = requestType;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public Integer getServiceSource() {
		return serviceSource;
	}

	public void setServiceSource(Integer serviceSource) {
		this.serviceSource = serviceSource;
	}

	public Integer getServiceType() {
		return serviceType;
	}

	public void setServiceType(Integer serviceType) {
		this.serviceType = serviceType;
	}

	public Integer getRevenueType() {
		return revenueType;
	}

	public void setRevenueType(Integer revenueType) {
		this.revenueType = revenueType;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public Integer getForwardWay() {
		return forwardWay;
	}

	/**
	 * Takes an Integer, unlike the String forwardWay of EndoApplyBO.
	 */
	public void setForwardWay(Integer forwardWay) {
		this.forwardWay = forwardWay;
	}

	public String getOutsideBatch() {
		return outsideBatch;
	}

	public void setOutsideBatch(String outsideBatch) {
		this.outsideBatch = outsideBatch;
	}

	public BigDecimal getAllMoney() {
		return allMoney;
	}

	/**
	 * The total is kept with whatever scale it is given; compare totals with compareTo rather than
	 * equals.
	 */
	public void setAllMoney(BigDecimal allMoney) {
		this.allMoney = allMoney;
	}

	public Integer getAllAmount() {
		return allAmount;
	}

	public void setAllAmount(Integer allAmount) {
		this.allAmount = allAmount;
	}

	public String getCommerceId() {
		return commerceId;
	}

	public void setCommerceId(String commerceId) {
		this.commerceId = commerceId;
	}

	public String getGatherRemark() {
		return gatherRemark;
	}

	public void setGatherRemark(String gatherRemark) {
		this.gatherRemark = gatherRemark;
	}
	
}
