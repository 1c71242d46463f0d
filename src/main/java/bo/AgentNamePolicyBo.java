/*
 * Holds one policy's display row as a serializable bean with plain getter and setter pairs. Every
 * value except the numeric policyId is a String, so dates, amounts and states arrive already
 * formatted and are handed back unchanged. No method checks, converts or relates one field to
 * another, so any caller that needs a number or a date must parse it first and handle null or
 * blank text itself.
 */
package bo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape; adding,
 * removing or retyping a field makes instances serialized earlier unreadable.
 */
public class AgentNamePolicyBo implements Serializable{
    private String renewalType;
    private String policyCode;
    /**
     * As a primitive int, policyId reads 0 until set and cannot hold null, unlike every other
     * field here, so a missing value looks the same as an id of 0.
     */
    private int policyId;
    /**
     * 投保人姓名
     */
    private String realName;
    /**
     * 险种
     */
    private String primProduct;
    /**
     *生效日期
     */
    private String validateDate;
    /**
     * 应交时间
     */
    private String deuTime;
    /**
     *应交保费
     */
    private String nextPeriodPrem;
    /**
     * 保单状态
     */
    private String liabilityState;
    /**
     *销售渠道
     */
    private String sellChannel;
    /**
     *中支名称或营业部号
     */
    private String serverNameOrNo;
    /**
     *投保人ID
     */
    private String applicantId;
    /**
     * 名称
     */
    private String names;
    /**
     * 保单是否电商有效
     */
    private String isPolicyEffect;
    /**
     * 唯一id
     */
    private String id;
    /**
     * 微信核保状态
     */
    private String wxStatus;

    public String getRenewalType() {
        return renewalType;
    }

    public void setRenewalType(String renewalType) {
        this.renewalType = renewalType;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPrimProduct() {
        return primProduct;
    }

    public void setPrimProduct(String primProduct) {
        this.primProduct = primProduct;
    }

    public String getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    /**
     * Returns deuTime exactly as stored; the field is text, so sorting or comparing due times
     * needs parsing by the caller.
     */
    public String getDeuTime() {
        return deuTime;
    }

    public void setDeuTime(String deuTime) {
        this.deuTime = deuTime;
    }

    public String getNextPeriodPrem() {
        return nextPeriodPrem;
    }

    public void setNextPeriodPrem(String nextPeriodPrem) {
        this.nextPeriodPrem = nextPeriodPrem;
    }

    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public String getServerNameOrNo() {
        return serverNameOrNo;
    }

    public void setServerNameOrNo(String serverNameOrNo) {
        this.serverNameOrNo = serverNameOrNo;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    /**
     * This flag is a String rather than a boolean, so it may be null or hold any value a caller
     * stored; nothing here limits it.
     */
    public String getIsPolicyEffect() {
        return isPolicyEffect;
    }

    public void setIsPolicyEffect(String isPolicyEffect) {
        this.isPolicyEffect = isPolicyEffect;
    }

    /**
     * id is a String key separate from the int policyId and from policyCode, and nothing in this
     * class ties the three together.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(String wxStatus) {
        this.wxStatus = wxStatus;
    }

}
