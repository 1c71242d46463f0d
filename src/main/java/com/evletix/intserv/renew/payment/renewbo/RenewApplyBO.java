/*
 * Holds one renewal payment application as a flat, mutable, serializable record. It covers the
 * policy and amount, payer account and identity data, channel and authorization details, and
 * several separate status and timestamp values. Every field is private and reached only through a
 * plain getter and setter pair that stores or returns the value unchanged, with no validation,
 * defaulting or cross-field rules. The only logic is toString, which prints a fixed subset of
 * fields as name=value lines. Callers fill the record by setting fields one at a time, so no call
 * order is required and any field may still be null when read.
 */
package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * equals and hashCode are not overridden, so two instances with the same applyId and policyCode
 * are still unequal and both survive in a HashSet or as map keys; comparisons must be made field
 * by field.
 */
public class RenewApplyBO implements Serializable {
    
    /**
     * Fixed so that serialized instances stay readable after compatible edits such as adding a
     * field; removing a field or changing its type, for example lcd from String to Date, would
     * make previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 3559630450851110584L;
    
    /**
     * Boxed Long, so it starts as null; code that unboxes it into a long before it has been set
     * throws NullPointerException.
     */
    private Long applyId;
    
    private Date applyTime;
    
    private String applyUser;
    
    private String policyCode;
    
    /**
     * No scale or sign is enforced here; amount and periodPrem are independent values and nothing
     * keeps them consistent.
     */
    private BigDecimal amount;
    
    /**
     * One of several independent status values alongside clearStatus, innerSts, outerSts,
     * authStatus and transStatus; setting one never changes another, and statusName is also stored
     * separately rather than derived from this field.
     */
    private String status;
    
    private String feeId;
    
    /**
     * Stored separately from plantId; neither setter updates the other, so the two can hold
     * different values.
     */
    private String payPlantId;
    
    private String accNum;
    
    private String accName;
    
    private String accType;
    
    private String provinceCode;
    
    private String cityCode;
    
    private String issueBankName;
    
    private String organId;
    
    private String bankCode;
    
    private String certiType;
    
    private String certiCode;
    
    private String cny;
    
    private String mobileNum;
    
    private String cvvCode;
    
    private String cvvDate;
    
    private String bankAccNum;
    
    private String clearStatus;
    
    private String payType;
    // sysId-扣款渠道
    private String sysId;
    
    private String remark;
    
    /**
     * Held as a Date while lcd is held as a String, so the two are not interchangeable without a
     * conversion in the caller.
     */
    private Date fcd;
    
    private String lcd;
    
    private String premId;
    
    private String sellChannel;
    
    private String objNo;
    
    private Date trsDate;
    
    private String cate;
    
    private String subject;
    
    private String innerSts;
    
    private Date innerTime;
    
    private String outerSts;
    
    private Date outerTime;
    
    private String procDesc;
    
    private String applicantName;
    
    private String operateUser;
    
    private String plantId;
    
    // 交易单号
    private String transNo;
    
    // 授权书ID
    private String authId;
    
    // 授权类型
    private String authType;
    
    // 授权状态
    private String authStatus;
    
    // 授权码
    private String authCode;
    
    // 短信验证码发送方式
    private String sendMode;
    
    // 渠道转发标识
    private String forwardFlag;
    
    // 授权交易状态；0通讯失败；1 请求发送请求 ；2成功,NS 不需支付终得状态
    private String transStatus;
    
    // 交易平台是否转发后续收付费请求，交易成功后，收款 、付款前校验。（11：不转发   00：转发）
    private String forwardWay;

    // 保费
    private BigDecimal periodPrem; 

    // 产品abbr
    private String productAbbr;
    // 生效/复效日期
    private Date validateDate;
    // 失效日期
    private Date paidupDate;

    // 交易失败原因描述
    private String chargeDesc;

    /**
     * Not computed from status; a caller must set it, and it stays null or stale if status changes
     * later.
     */
    private String statusName;


    /**
     * @return 返回 dueTime
     */
    public String getDueTime() {
        // dueTime is a String, so no date parsing or format check happens on get or set.
        return dueTime;
    }

    /**
     * @param 对dueTime进行赋值
     */
    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    private String dueTime;

    public Long getApplyId() {
        return applyId;
    }
    
    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }
    
    /**
     * Returns the stored Date reference itself, not a copy, so a caller that mutates it with
     * setTime also changes this bean; the same holds for every Date getter and setter in this
     * class.
     */
    public Date getApplyTime() {
        return applyTime;
    }
    
    /**
     * Keeps the caller's Date object, so later changes the caller makes to that object show up
     * here as well.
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
     * May return null when unset; arithmetic on the result must check for that first.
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
    
    /**
     * Accepts any string, including null or empty, without checking it against a set of codes.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    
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
    
    public Date getFcd() {
        return fcd;
    }
    
    public void setFcd(Date fcd) {
        this.fcd = fcd;
    }
    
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
     * Returned as a String here, while RequestGatherBO carries forwardWay as an Integer and
     * ResAuthenGatherBO and ReqAuthenGetharBO as Strings, so copying between them needs an
     * explicit conversion that also handles null.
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

    public void setPeriodPrem(BigDecimal periodPrem) {
        this.periodPrem = periodPrem;
    }

    public String getProductAbbr() {
        return productAbbr;
    }

    public void setProductAbbr(String productAbbr) {
        this.productAbbr = productAbbr;
    }

    /**
     * No check ties validateDate to paidupDate; either may be null and their order is not
     * enforced.
     */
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

    /**
     * @return the chargeDesc
     */
    public String getChargeDesc() {
        return chargeDesc;
    }

    /**
     * @param chargeDesc
     *            the chargeDesc to set
     */
    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    /**
     * @return the statusName
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * @param statusName
     *            the statusName to set
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Builds a multi-line dump of 23 chosen fields in a fixed order; any field not appended,
     * including all the Date fields, the cvv fields and statusName, never appears in the output.
     */
    @Override
    public String toString() {
        // StringBuffer is synchronized, but the buffer is local to this call, so only the calling
        // thread ever touches it.
        StringBuffer buff = new StringBuffer();
        // Each entry is the field name, an equals sign, the value's string form and a newline, so
        // the result ends with a newline. String concatenation renders an unset field as the text
        // null: policyCode "P1" with premId unset gives "policyCode=P1\npremId=null\n" as the
        // first two lines.
        buff.append("policyCode=" + policyCode + "\n");
        buff.append("premId=" + premId + "\n");
        // Concatenation uses BigDecimal.toString, which can print scientific notation for some
        // scales, so new BigDecimal("1E+3") prints as 1E+3 rather than 1000.
        buff.append("amount=" + amount + "\n");
        buff.append("accNum=" + accNum + "\n");
        buff.append("accName=" + accName + "\n");
        buff.append("bankCode=" + bankCode + "\n");
        buff.append("mobileNum=" + mobileNum + "\n");
        buff.append("bankAccNum=" + bankAccNum + "\n");
        buff.append("transStatus=" + transStatus + "\n");
        buff.append("status=" + status + "\n");
        buff.append("cate=" + cate + "\n");
        buff.append("payPlantId=" + payPlantId + "\n");
        buff.append("authCode=" + authCode + "\n");
        buff.append("feeId=" + feeId + "\n");
        buff.append("innerSts=" + innerSts + "\n");
        buff.append("procDesc=" + procDesc + "\n");
        buff.append("applicantName=" + applicantName + "\n");
        // applyId is a Long, so an unset id prints as null rather than 0.
        buff.append("applyId=" + applyId + "\n");
        buff.append("transNo=" + transNo + "\n");
        buff.append("certiType=" + certiType + "\n");
        buff.append("certiCode=" + certiCode + "\n");
        buff.append("forwardWay=" + forwardWay + "\n");
        buff.append("authId=" + authId + "\n");
        // Returns a new String on each call; the buffer is not kept, so repeated calls never
        // accumulate earlier output.
        return buff.toString();
    }

}
