/*
 * Carries one row of the endorsement payment list as twenty-seven strings plus one boolean,
 * exposed through JavaBeans accessors. Tools that map by bean property see names derived from the
 * accessor names exactly as spelled. No accessor validates, converts or links fields, so related
 * values such as a status code and its description can drift apart if only one is set.
 */
package com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel;

import java.io.Serializable;

/**
 * Serializable row for one policy change (复效/续优宝) in the endorsement payment list. Every field
 * starts null (false for showFlag); amounts and dates stay strings.
 */
public class RenewPayFeeListBO implements Serializable {
    /**
     * The fixed value keeps older serialized rows loadable after fields change; fields added later
     * come back null or false.
     */
    private static final long serialVersionUID = 1L;

    /** 缴费ID **/
    private String paymentId;

    /** 收付费ID **/
    private String feeId;

    /** 保单号 **/
    private String policyCode;

    /** 机构ID **/
    private String organId;

    /** 保全受理机构 **/
    private String changeOrganId;

    /** 保全项目ID **/
    private String serviceId;

    /** 保全项目名称 **/
    private String serviceName;

    /** 险种名称 **/
    private String productName;

    /** 投保人姓名 **/
    private String realName;

    /** 被保人姓名 **/
    private String insuredRealName;

    /** 申请人姓名 **/
    private String applyName;

    /** 申请时间 **/
    private String applyTime;

    /** 批准时间 **/
    private String ratificationTime;

    /** 保全状态 **/
    private String changeStatus;

    /** 申请渠道 **/
    private String bizChannel;

    /** 变更记录 **/
    private String changeRecord;

    /** 缴费金额 **/
    private String feeAmount;

    /** 代扣状态 **/
    private String feeStatus;

    /** 转账状态描述 **/
    private String statusName;

    /** 保单状态描述 **/
    private String stateName;

    /** 转账银行代码 **/
    private String bankCode;

    /** 缴费转账银行账号 **/
    private String bankAccount;

    /** 证件类型 **/
    private String certiType;

    /** 证件号码 **/
    private String certiCode;

    /** 投保人手机 **/
    private String celler;

    /** 保单联系手机 **/
    private String policyCeller;

    /** 保单领用渠道 **/
    private String sellChanner;

    /** 列表中是否展开详情 **/
    private boolean showFlag;

    /**
     * The payment ID and the fee ID are separate identifiers, each set on its own.
     */
    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    /**
     * organId and changeOrganId are distinct organization fields, and setting one never fills the
     * other.
     */
    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getChangeOrganId() {
        return changeOrganId;
    }

    public void setChangeOrganId(String changeOrganId) {
        this.changeOrganId = changeOrganId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getInsuredRealName() {
        return insuredRealName;
    }

    public void setInsuredRealName(String insuredRealName) {
        this.insuredRealName = insuredRealName;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getRatificationTime() {
        return ratificationTime;
    }

    public void setRatificationTime(String ratificationTime) {
        this.ratificationTime = ratificationTime;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getBizChannel() {
        return bizChannel;
    }

    public void setBizChannel(String bizChannel) {
        this.bizChannel = bizChannel;
    }

    public String getChangeRecord() {
        return changeRecord;
    }

    public void setChangeRecord(String changeRecord) {
        this.changeRecord = changeRecord;
    }

    /**
     * The amount is returned as the raw text. Summing or comparing it needs parsing, and the
     * caller must handle null or non-numeric values.
     */
    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * feeStatus and statusName are stored independently, so updating one leaves the other
     * unchanged.
     */
    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * The account number is held as plain text, and because the field is not transient it is
     * included when the row is serialized.
     */
    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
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

    /**
     * celler and policyCeller are two separate phone fields, and neither falls back to the other
     * when null.
     */
    public String getCeller() {
        return celler;
    }

    public void setCeller(String celler) {
        this.celler = celler;
    }

    public String getPolicyCeller() {
        return policyCeller;
    }

    public void setPolicyCeller(String policyCeller) {
        this.policyCeller = policyCeller;
    }

    /**
     * The bean property name is "sellChanner" as spelled, and renaming the accessors changes the
     * name that property-based mappers use.
     */
    public String getSellChanner() {
        return sellChanner;
    }

    public void setSellChanner(String sellChanner) {
        this.sellChanner = sellChanner;
    }

    /**
     * Because the type is primitive boolean, the "is" getter is used, and bean introspection
     * reports the property as "showFlag". It stays false until setShowFlag(true) is called.
     */
    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
