/*
 * A serializable bean that carries one payment application record. It holds the policy and amount,
 * the payee's bank account and identity details, the payment method, the authorisation data, and
 * the states and times of its transfers. There is no logic beyond plain accessors. Every setter
 * assigns its argument as given, with no checks, trimming or defaults, and every field starts as
 * null. Codes, and dates kept as text, are stored exactly as callers pass them, and toString
 * prints a fixed subset of fields for inspection.
 */
package com.evletix.intserv.endo.payment.endobo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Equality is Object identity, so two instances with the same field values compare unequal and are
 * distinct keys in hash-based collections.
 */
public class EndoApplyBO implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable across compatible class changes. Changing
	 * it makes previously serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 3559630450851110584L;
	
//国内保全申请主键ID
	private Long applyId;
//	保全批单申请日期
	private Date applyTime;
//	保全批单申请人
	private String applyUser;
//	保单号
	private String policyCode;
//	领取金额
	private BigDecimal amount;
//	状态
	private String status;
//	财务ID
	private String feeId;
//	付款机构
	private String payPlantId;
//	银行账号
	private String accNum;
//	账户名
	private String accName;
//	账号类型(1借记卡/2存折)
	private String accType;
//	省代码
	private String provinceCode;
//	市代码
	private String cityCode;
//	银行名称
	private String issueBankName;
//	机构代码
	private String organId;
//	银行代码
	private String bankCode;
//	证件类型(1身份证/2护照)
	private String certiType;
//	证件号
	private String certiCode;
//	人民币账户
	private String cny;
//	过期时间(年月日 例如20150501)
	private String dueTime;
//	手机号码（可空）
	private String mobileNum;
//	cvv2校验码，长度三位，用于防止黑卡盗刷（可空）
	private String cvvCode;
//	cvv2有效期(月年份 例如1501/1601/1701),(可空）
	private String cvvDate;
//	同本账户（1同本账户/2不同本账户）
	private String bankAccNum;
//	清算状态：红冲/冲正使用
	private String clearStatus;
//	付款方式（1银行转账/2银行卡支付/3账户提现/4外币现金）
	private String payType;
//	申请系统标记（0WE/1ASP/2EAS）
	private String sysId;
//	备注
	private String remark;
//	记录生成日期
	private Date fcd;
//	最后更新日期
	private String lcd;
//	保费id
	private String premId;
//	销售渠道
	private String sellChannel;
//	客户号
	private String objNo;
//	制单日期
	private Date trsDate;
//	类型（保全收款/批量接口收款）
	private String cate;
//	主题（保全收款）
	private String subject;
//	内转状态
	private String innerSts;
//	内转时间
	private Date innerTime;
//	外转状态
	private String outerSts;
//	外转时间
	private Date outerTime;
//	处理内容
	private String procDesc;
//	客户姓名
	private String applicantName;
//	申请人部门
	private String operateUser;
//	web端操作人(智能柜员机或统一收付费平台端操作人)
	private String plantId;
//	交易号
	private String transNo;
//	传入请求中的授权号（平台/老接口需要）
	private String authId;
//	授权方式（授权类型）
	private String authType;
//	智能柜员机交款机签发授权状态（老接口需要）
	private String authStatus;
//	授权码（授权类型）
	private String authCode;
//	发送方式
	private String sendMode;
//	信息传送标记
	private String forwardFlag;
//	传送状态
	private String transStatus;
//	传送方式
	private String forwardWay;
	
	//期交保费
	private BigDecimal periodPrem;
	
	//产品简称
	private String productAbbr;
	
	//保单生效日期
	private Date validateDate;
	
	//减保减额日期位
	private Date paidupDate;

	/**
	 * A display text kept beside status. Nothing here derives one from the other, so callers set
	 * both for them to agree.
	 */
	private String statusName;
// 收费描述
	private String chargeDesc;


	/**
	 * These accessors precede the weFeeId declaration below them, which Java permits for fields
	 * used inside methods.
	 */
	public String getWeFeeId() {
		return weFeeId;
	}
	
	public void setWeFeeId(String weFeeId) {
		this.weFeeId = weFeeId;
	}
	//WE端申请日志ID
	private String weFeeId;
	/**
	 * Returns a Long, so an unset id is null, and unboxing it to long throws NullPointerException.
	 */
	public Long getApplyId() {
		return applyId;
	}

	public void setApplyId(Long applyId) {
		this.applyId = applyId;
	}

	/**
	 * Returns the stored Date object itself; Date is mutable, so changing the returned value
	 * changes this record too.
	 */
	public Date getApplyTime() {
		return applyTime;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object show up here.
	 */
	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public String getApplyUser() {
		return applyUser;
	}

	public void setApplyUser(String applyUser) {
		this.applyUser = applyUser;
	}

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	/**
	 * BigDecimal keeps the scale it was given, so 10 and 10.00 are stored as passed. Compare
	 * amounts with compareTo, because equals treats those two as different.
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * feeId and weFeeId are separate fields set independently; no accessor links them.
	 */
	public String getFeeId() {
		return feeId;
	}

	public void setFeeId(String feeId) {
		this.feeId = feeId;
	}

	public String getPayPlantId() {
		return payPlantId;
	}

	public void setPayPlantId(String payPlantId) {
		this.payPlantId = payPlantId;
	}

	public String getAccNum() {
		return accNum;
	}

	public void setAccNum(String accNum) {
		this.accNum = accNum;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getIssueBankName() {
		return issueBankName;
	}

	public void setIssueBankName(String issueBankName) {
		this.issueBankName = issueBankName;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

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

	public String getCny() {
		return cny;
	}

	public void setCny(String cny) {
		this.cny = cny;
	}

	/**
	 * A plain String, so neither set nor get parses or validates the date; a value in any other
	 * shape passes through unchanged.
	 */
	public String getDueTime() {
		return dueTime;
	}

	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getCvvCode() {
		return cvvCode;
	}

	public void setCvvCode(String cvvCode) {
		this.cvvCode = cvvCode;
	}

	public String getCvvDate() {
		return cvvDate;
	}

	public void setCvvDate(String cvvDate) {
		this.cvvDate = cvvDate;
	}

	public String getBankAccNum() {
		return bankAccNum;
	}

	public void setBankAccNum(String bankAccNum) {
		this.bankAccNum = bankAccNum;
	}

	public String getClearStatus() {
		return clearStatus;
	}

	public void setClearStatus(String clearStatus) {
		this.clearStatus = clearStatus;
	}

	public String getPayType() {
		return payType;
	}

	/**
	 * The codes listed in the field comment are not enforced, so any string is accepted.
	 */
	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * fcd is a Date while lcd is a String, so the two timestamps need different handling when they
	 * are compared or formatted.
	 */
	public Date getFcd() {
		return fcd;
	}

	public void setFcd(Date fcd) {
		this.fcd = fcd;
	}

	/**
	 * Returns text, not a Date; ordering it against fcd requires the caller to parse it first.
	 */
	public String getLcd() {
		return lcd;
	}

	public void setLcd(String lcd) {
		this.lcd = lcd;
	}

	public String getPremId() {
		return premId;
	}

	public void setPremId(String premId) {
		this.premId = premId;
	}

	public String getSellChannel() {
		return sellChannel;
	}

	public void setSellChannel(String sellChannel) {
		this.sellChannel = sellChannel;
	}

	public String getObjNo() {
		return objNo;
	}

	public void setObjNo(String objNo) {
		this.objNo = objNo;
	}

	public Date getTrsDate() {
		return trsDate;
	}

	public void setTrsDate(Date trsDate) {
		this.trsDate = trsDate;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getInnerSts() {
		return innerSts;
	}

	public void setInnerSts(String innerSts) {
		this.innerSts = innerSts;
	}

	/**
	 * Like the other Date fields, it is stored and returned by reference, with no copy.
	 */
	public Date getInnerTime() {
		return innerTime;
	}

	public void setInnerTime(Date innerTime) {
		this.innerTime = innerTime;
	}

	public String getOuterSts() {
		return outerSts;
	}

	public void setOuterSts(String outerSts) {
		this.outerSts = outerSts;
	}

	public Date getOuterTime() {
		return outerTime;
	}

	public void setOuterTime(Date outerTime) {
		this.outerTime = outerTime;
	}

	public String getProcDesc() {
		return procDesc;
	}

	public void setProcDesc(String procDesc) {
		this.procDesc = procDesc;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}

	public String getPlantId() {
		return plantId;
	}

	public void setPlantId(String plantId) {
		this.plantId = plantId;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	/**
	 * authId, authType, authStatus and authCode are independent strings, and no accessor checks
	 * that they describe the same authorisation.
	 */
	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getSendMode() {
		return sendMode;
	}

	public void setSendMode(String sendMode) {
		this.sendMode = sendMode;
	}

	public String getForwardFlag() {
		return forwardFlag;
	}

	public void setForwardFlag(String forwardFlag) {
		this.forwardFlag = forwardFlag;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	/**
	 * This is a String here, while RequestGatherBO holds forwardWay as an Integer, so copying
	 * between the two needs a conversion.
	 */
	public String getForwardWay() {
		return forwardWay;
	}

	public void setForwardWay(String forwardWay) {
		this.forwardWay = forwardWay;
	}

	public BigDecimal getPeriodPrem() {
		return periodPrem;
	}

	/**
	 * Same scale rule as amount: the value is kept exactly as passed.
	 */
	public void setPeriodPrem(BigDecimal periodPrem) {
		this.periodPrem = periodPrem;
	}

	public String getProductAbbr() {
		return productAbbr;
	}

	public void setProductAbbr(String productAbbr) {
		this.productAbbr = productAbbr;
	}

	public Date getValidateDate() {
		return validateDate;
	}

	public void setValidateDate(Date validateDate) {
		this.validateDate = validateDate;
	}

	public Date getPaidupDate() {
		return paidupDate;
	}

	public void setPaidupDate(Date paidupDate) {
		this.paidupDate = paidupDate;
	}

	public String getChargeDesc() {
		return chargeDesc;
	}

	public void setChargeDesc(String chargeDesc) {
		this.chargeDesc = chargeDesc;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
/**
	 *  Object 转成 String
	 *  @return
	 */
	public String toString(){
		// Writes 23 fields as name=value lines in a fixed order that differs from the declaration
		// order. Null fields print as "null", amount uses BigDecimal.toString, and no Date field
		// is included. Fields outside this list, such as cvvCode or statusName, never appear.
		StringBuffer buff = new StringBuffer();
		buff.append("policyCode="+policyCode+"\n");
		buff.append("premId="+premId+"\n");
		buff.append("amount="+amount+"\n");
		buff.append("accNum="+accNum+"\n");
		buff.append("accName="+accName+"\n");
		buff.append("bankCode="+bankCode+"\n");
		buff.append("mobileNum="+mobileNum+"\n");
		buff.append("bankAccNum="+bankAccNum+"\n");
		buff.append("transStatus="+transStatus+"\n");	
		buff.append("status="+status+"\n");
		buff.append("cate="+cate+"\n");	
		buff.append("payPlantId="+payPlantId+"\n");
		buff.append("authCode="+authCode+"\n");
		buff.append("feeId="+feeId+"\n");
		buff.append("innerSts="+innerSts+"\n");
		buff.append("procDesc="+procDesc+"\n");
		buff.append("applicantName="+applicantName+"\n");
		buff.append("applyId="+applyId+"\n");
		buff.append("transNo="+transNo+"\n");
		buff.append("certiType="+certiType+"\n");
		buff.append("certiCode="+certiCode+"\n");
		buff.append("forwardWay="+forwardWay+"\n");
		buff.append("authId="+authId+"\n");
		
		
		return buff.toString();
	}
}
