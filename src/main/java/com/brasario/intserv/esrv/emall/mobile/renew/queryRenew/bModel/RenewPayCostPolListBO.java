/*
 * A serializable data holder for one policy row in a renewal premium-payment list, carrying policy
 * identity, product, amounts, dates, bank details, status texts and applicant and insured details.
 * It has no logic: each field is written and read through a plain accessor, in any order. Fields
 * that are never set stay null, except isShowFlag, which stays false. Dates are kept as strings
 * and amounts and ids as BigDecimal, so any parsing or formatting happens in the code that fills
 * or reads the object.
 */
package com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel;

import java.io.Serializable;
import java.math.BigDecimal;

public class RenewPayCostPolListBO implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible edits; changing it makes
     * Java deserialization of earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1615102208516756508L;

    /** 小易保状态 **/
    private String xybStatus;

    /** 判断它是否是小银保的书而表示续期中的 **/
    private String isXybSecFlay;

    /** 保单ID **/
    private BigDecimal policyId;

    /** 保单号 **/
    private String policyCode;

    /** 险种简称 **/
    private String productAbbr;

    /** 险种ID **/
    private BigDecimal premId;

    /** 缴费期描述 **/
    private String chargeDesc;

    /** 保单领用渠道 **/

    private BigDecimal sellChannel;

    /** 本期保费 **/
    private BigDecimal periodPrem;

    /** 保费账户金额 **/
    private BigDecimal offsetPrem;

    /** 欠费日期 **/
    private String dueTime;

    /** 代扣状态 */
    private String feeStatus;

    /** 缴费转账银行账号 **/
    private String bankAccount;

    /** 转账银行代码 **/
    private String bankCode;

    /** 被保险人名称 **/
    private String insuredName;

    /** 生效日期 */
    private String validateDate;

    /** 缴至日期 **/
    private String paidupDate;

    /** 保单状态 W_BAS**/
    private String statusName;

    /** 绑卡缴费状态 W_BAS*/
    private String feeStatusName;

    /** 领用机构 */
    private String organId;

    /** 保单快照中的投保人姓名 **/
    private String applicantName;

    /** 应缴保费 **/
    private BigDecimal actualPrem;

    /** 证件类型 */
    private String certiType;

    /** 证件号码 */
    private String certiCode;

    /** 保单取用状态 **/
    private String actualRedeem;

    /** 计划取用状态 **/
    private String planRedeem;

    /** 预取取用状状态 **/
    private String isAdvanceRedeem;

    /** 转换状态 */
    private String convertFlag;

    /** 判断是否展示 false： 展示可缴保费抹掉 true：既展示状态又展示可缴保费 **/
    private boolean isShowFlag;

    /** 投保人手机号 **/
    private String celler;

    /** 退费里面的投保人的手机号码 **/
    private String holderCeller;

    /** 保费来源 **/
    private String premSource;

    /** 续保渠道明细 **/
    private String sourceDesc;

    /********************************************
     * set&&get
     *********************************************/
    public String getIsXybSecFlay() {
        // The field name is kept as it stands; the value is an unchecked string, so any flag
        // encoding is defined by whoever sets it.
        return isXybSecFlay;
    }

    public void setIsXybSecFlay(String isXybSecFlay) {
        this.isXybSecFlay = isXybSecFlay;
    }

    public String getXybStatus() {
        return xybStatus;
    }

    public void setXybStatus(String xybStatus) {
        this.xybStatus = xybStatus;
    }

    public String getPlanRedeem() {
        return planRedeem;
    }

    public void setPlanRedeem(String planRedeem) {
        this.planRedeem = planRedeem;
    }

    public String getActualRedeem() {
        return actualRedeem;
    }

    public void setActualRedeem(String actualRedeem) {
        this.actualRedeem = actualRedeem;
    }

    public String getIsAdvanceRedeem() {
        return isAdvanceRedeem;
    }

    public void setIsAdvanceRedeem(String isAdvanceRedeem) {
        this.isAdvanceRedeem = isAdvanceRedeem;
    }

    public String getConvertFlag() {
        return convertFlag;
    }

    public void setConvertFlag(String convertFlag) {
        this.convertFlag = convertFlag;
    }

    /**
     * Because the getter is isShowFlag and the setter is setShowFlag, bean-introspecting tools see
     * a property named showFlag, not isShowFlag; renaming either method changes the property name
     * that mappers read or write.
     */
    public boolean isShowFlag() {
        return isShowFlag;
    }

    /**
     * If this is never called, the flag is false, which by the field's comment hides the payable
     * premium and shows only the status.
     */
    public void setShowFlag(boolean isShowFlag) {
        this.isShowFlag = isShowFlag;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getCeller() {
        return celler;
    }

    public void setCeller(String celler) {
        this.celler = celler;
    }

    /**
     * Kept apart from celler; setting one never changes the other, so a reader must choose which
     * phone number it needs.
     */
    public String getHolderCeller() {
        return holderCeller;
    }

    public void setHolderCeller(String holderCeller) {
        this.holderCeller = holderCeller;
    }

    /**
     * Held as BigDecimal, so compare values with compareTo rather than equals: new
     * BigDecimal("1").equals(new BigDecimal("1.0")) is false because the scales differ, while
     * compareTo returns 0.
     */
    public BigDecimal getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(BigDecimal sellChannel) {
        this.sellChannel = sellChannel;
    }

    /**
     * Same BigDecimal comparison rule as sellChannel; a policy id read with scale 0 and one read
     * with scale 2 are not equal under equals.
     */
    public BigDecimal getPolicyId() {
        return policyId;
    }

    public void setPolicyId(BigDecimal policyId) {
        this.policyId = policyId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getProductAbbr() {
        return productAbbr;
    }

    public void setProductAbbr(String productAbbr) {
        this.productAbbr = productAbbr;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    /**
     * Stored exactly as given with no parsing or format check, so the date layout is whatever the
     * setter received.
     */
    public String getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    public String getPaidupDate() {
        return paidupDate;
    }

    public void setPaidupDate(String paidupDate) {
        this.paidupDate = paidupDate;
    }

    /**
     * Like the other dates here, a plain string; sorting or comparing due dates as strings only
     * works if every producer uses the same fixed-width layout.
     */
    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public BigDecimal getPremId() {
        return premId;
    }

    public void setPremId(BigDecimal premId) {
        this.premId = premId;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    /**
     * No rounding or scale is applied; the BigDecimal reference is stored as given, which is
     * harmless because BigDecimal is immutable.
     */
    public BigDecimal getPeriodPrem() {
        return periodPrem;
    }

    public void setPeriodPrem(BigDecimal periodPrem) {
        this.periodPrem = periodPrem;
    }

    /**
     * Held separately from periodPrem and offsetPrem; this class never derives one amount from the
     * others, so the caller must keep them consistent.
     */
    public BigDecimal getActualPrem() {
        return actualPrem;
    }

    public void setActualPrem(BigDecimal actualPrem) {
        this.actualPrem = actualPrem;
    }

    public BigDecimal getOffsetPrem() {
        return offsetPrem;
    }

    public void setOffsetPrem(BigDecimal offsetPrem) {
        this.offsetPrem = offsetPrem;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getFeeStatusName() {
        return feeStatusName;
    }

    public void setFeeStatusName(String feeStatusName) {
        this.feeStatusName = feeStatusName;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    /**
     * Meaningful only together with certiType, which says what kind of document this number
     * belongs to.
     */
    public String getCertiCode() {
        return certiCode;
    }

    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }

    public String getPremSource() {
        return premSource;
    }

    public void setPremSource(String premSource) {
        this.premSource = premSource;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

}
