package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;
import java.util.Date;

/**
 * 用于签约和认证时调用交易平台返回的数据实体
 */
public class ResAuthenDetailBO implements Serializable {

    /**
     * Fixed serial version for this response entity; changing it makes previously serialized
     * instances unreadable. Fields are stored as Strings or a Date with no parsing, so codes and
     * results keep whatever form the platform sent.
     */
    private static final long serialVersionUID = -1360492961232807120L;

    /**
     * 签约账户
     */

    private String accounts;
    /**
     * 账户持有人
     */

    private String userName;
    /**
     * 开户行
     */

    private String openPersonBank;
    /**
     * 手机号
     */

    private String phone;
    /**
     * 授权交易的消息码ID
     */

    private String messageCodeId;
    /**
     * 证件类型
     */

    private String paperType;
    /**
     * 证件号码
     */

    private String paperNumber;
    /**
     * 认证结果。 授权是否成功
     */

    private String authenticResult;
    /**
     * 认证失败原因编码
     */

    private String authenticfailCode;
    /**
     * 认证失败原因
     */

    private String authenticfail;
    /**
     * 认证失败的备注
     */

    private String remark;
    /**
     * 认证的时间
     */

    private Date authenticTime;

    /**
     * 渠道编码
     */

    private String partnerCode;
    /**
     * 发送结果
     */
    private String sendResult;
    /**
     * 渠道转发标识
     */
    private String serviceField1;

    /**
     * @return the partnerCode
     */
    public String getPartnerCode() {
        return partnerCode;
    }

    /**
     * @param partnerCode
     *            the partnerCode to set
     */
    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    /**
     * @return the serviceField1
     */
    public String getServiceField1() {
        // Its comment marks it as the channel forwarding flag, the same meaning given to
        // forwardFlag in RenewApplyBO. This class does no copying between the two.
        return serviceField1;
    }

    /**
     * @param serviceField1
     *            the serviceField1 to set
     */
    public void setServiceField1(String serviceField1) {
        this.serviceField1 = serviceField1;
    }

    /**
     * @return the accounts
     */
    public String getAccounts() {
        return accounts;
    }

    /**
     * @param accounts
     *            the accounts to set
     */
    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the openPersonBank
     */
    public String getOpenPersonBank() {
        return openPersonBank;
    }

    /**
     * @param openPersonBank
     *            the openPersonBank to set
     */
    public void setOpenPersonBank(String openPersonBank) {
        this.openPersonBank = openPersonBank;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone
     *            the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return the messageCodeId
     */
    public String getMessageCodeId() {
        return messageCodeId;
    }

    /**
     * @param messageCodeId
     *            the messageCodeId to set
     */
    public void setMessageCodeId(String messageCodeId) {
        this.messageCodeId = messageCodeId;
    }

    /**
     * @return the paperType
     */
    public String getPaperType() {
        return paperType;
    }

    /**
     * @param paperType
     *            the paperType to set
     */
    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    /**
     * @return the paperNumber
     */
    public String getPaperNumber() {
        return paperNumber;
    }

    /**
     * @param paperNumber
     *            the paperNumber to set
     */
    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

    /**
     * @return the authenticResult
     */
    public String getAuthenticResult() {
        // A String, not a boolean, so callers must compare its text. A null value means the result
        // was never set.
        return authenticResult;
    }

    /**
     * @param authenticResult
     *            the authenticResult to set
     */
    public void setAuthenticResult(String authenticResult) {
        this.authenticResult = authenticResult;
    }

    /**
     * @return the authenticfailCode
     */
    public String getAuthenticfailCode() {
        // Set separately from authenticfail. Nothing keeps the code and its text consistent, and
        // either may be null even when authentication failed.
        return authenticfailCode;
    }

    /**
     * @param authenticfailCode
     *            the authenticfailCode to set
     */
    public void setAuthenticfailCode(String authenticfailCode) {
        this.authenticfailCode = authenticfailCode;
    }

    /**
     * @return the authenticfail
     */
    public String getAuthenticfail() {
        return authenticfail;
    }

    /**
     * @param authenticfail
     *            the authenticfail to set
     */
    public void setAuthenticfail(String authenticfail) {
        this.authenticfail = authenticfail;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return the authenticTime
     */
    public Date getAuthenticTime() {
        // Returns the stored Date itself, so changing it through this reference changes the bean.
        return authenticTime;
    }

    /**
     * @param authenticTime
     *            the authenticTime to set
     */
    public void setAuthenticTime(Date authenticTime) {
        this.authenticTime = authenticTime;
    }

    /**
     * @return the sendResult
     */
    public String getSendResult() {
        return sendResult;
    }

    /**
     * @param sendResult
     *            the sendResult to set
     */
    public void setSendResult(String sendResult) {
        this.sendResult = sendResult;
    }

}
