/*
 * Serializable carrier for one payment detail line of a response. Platform cost status and result
 * are each held twice, as an Integer code and a String text, beside failure code and message,
 * clearing date, account, holder name, cost code and id, opening bank and remark. Every field
 * starts null and is read and written only through plain getters and setters, with no checks or
 * conversion.
 */
package com.evletix.intserv.endo.payment.endobo;

import java.io.Serializable;

/**
 * 付费明细响应BO
 * 
 */
public class ResponseDetailBO implements Serializable {

    /**
     * Fixed serialization id; keep it unchanged while the field set stays compatible, or
     * previously serialized instances will no longer deserialize.
     */
    private static final long serialVersionUID = 1029571857824449248L;

	// 服务域1
	private String serviceField1;
	// 平台费用状态
	private Integer platformCostStatusCode;
	// 平台费用状态
	private String platformCostStatus;
	// 平台费用结果
	private Integer platformCostResultCode;
	// 平台费用结果
	private String platformCostResult;
	// 平台费用失败编号
	private String platformCostfailCode;
	// 平台费用失败信息
	private String platformCostfail;
	// 清算日期
	private String clearDate;
	// 付费账号
	private String accounts;
	// 持卡人姓名
	private String userName;
	
	// 付费编码
	private String costCode;
	
	// 付费标识
	private String costId;
	
	// 开卡银行
	private String openPersonBank;
	
	// 备注
	private String remark;

	public String getServiceField1() {
		return serviceField1;
	}

	public void setServiceField1(String serviceField1) {
		this.serviceField1 = serviceField1;
	}

	/**
	 * Returns a boxed Integer, so callers that unbox it must handle null when the status code was
	 * never set.
	 */
	public Integer getPlatformCostStatusCode() {
		return platformCostStatusCode;
	}

	public void setPlatformCostStatusCode(Integer platformCostStatusCode) {
		this.platformCostStatusCode = platformCostStatusCode;
	}

	/**
	 * Text form of the status; nothing here keeps it in step with the numeric code, so both
	 * setters have to be called together.
	 */
	public String getPlatformCostStatus() {
		return platformCostStatus;
	}

	public void setPlatformCostStatus(String platformCostStatus) {
		this.platformCostStatus = platformCostStatus;
	}

	public Integer getPlatformCostResultCode() {
		return platformCostResultCode;
	}

	public void setPlatformCostResultCode(Integer platformCostResultCode) {
		this.platformCostResultCode = platformCostResultCode;
	}

	public String getPlatformCostResult() {
		return platformCostResult;
	}

	public void setPlatformCostResult(String platformCostResult) {
		this.platformCostResult = platformCostResult;
	}

	/**
	 * The failure code is a String, unlike the Integer status and result codes.
	 */
	public String getPlatformCostfailCode() {
		return platformCostfailCode;
	}

	public void setPlatformCostfailCode(String platformCostfailCode) {
		this.platformCostfailCode = platformCostfailCode;
	}

	public String getPlatformCostfail() {
		return platformCostfail;
	}

	public void setPlatformCostfail(String platformCostfail) {
		this.platformCostfail = platformCostfail;
	}

	/**
	 * The clearing date is kept as raw text, with no parsing or format check.
	 */
	public String getClearDate() {
		return clearDate;
	}

	public void setClearDate(String clearDate) {
		this.clearDate = clearDate;
	}

	/**
	 * Holds the account exactly as given; no masking or validation is applied.
	 */
	public String getAccounts() {
		return accounts;
	}

	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCostCode() {
		return costCode;
	}

	public void setCostCode(String costCode) {
		this.costCode = costCode;
	}

	public String getCostId() {
		return costId;
	}

	public void setCostId(String costId) {
		this.costId = costId;
	}

	public String getOpenPersonBank() {
		return openPersonBank;
	}

	public void setOpenPersonBank(String openPersonBank) {
		this.openPersonBank = openPersonBank;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	
}
