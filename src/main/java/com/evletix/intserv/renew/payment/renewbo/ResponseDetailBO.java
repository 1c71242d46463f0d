package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;

/**
 * Per-record result of a collection or payment. Every field is nullable and stored as given.
 */
public class ResponseDetailBO implements Serializable{
    /**
     * Fixed serial version; changing it breaks deserialization of existing instances.
     */
    private static final long serialVersionUID = 1029571857824449248L;
    
    /**
     * PC系统内流水
     */
    private String costId;
    
    /**
     * PC系统内编码
     */
    private String costCode;
    
    /**+
     * 签约账户
     */
    private String accounts;
    
    /**+
     * 账户持有人
     */
    private String userName;
    
    /**+
     * 开户行
     */
    private String openPersonBank;
    
    /**
     * 清算日期
     */
    private String clearDate;
    
    /**
     * 收付费结果
     */
    private String platformCostResult;
    
    private String serviceField1;
    
    /**+
     * 收付费结果码
     */
    private Integer platformCostResultCode;
    
    /**
     * 收付费状态
     */
    private String platformCostStatus;
    
    /**
     * 收付费结果说明
     */
    private String platformCostfail;
    
    /**
     * 收付费失败原因码
     */
    private String platformCostfailCode;
    
    /**
     * 处理结果说明
     */
    private String remark;
    
    /**
     * 平台收付费状态码
     */
    private Integer platformCostStatusCode;
    
    /**
     * @return the serviceField1
     */
    public String getServiceField1() {
        // This field has no description here. In ResAuthenDetailBO a field of the same name is the
        // channel forwarding flag, but this class does not tie the two together.
        return serviceField1;
    }

    /**
     * @param serviceField1 the serviceField1 to set
     */
    public void setServiceField1(String serviceField1) {
        this.serviceField1 = serviceField1;
    }

    /**
     * @return the platformCostStatusCode
     */
    public Integer getPlatformCostStatusCode() {
        // Codes are Integers, while their descriptions are Strings. Compare codes with equals, not
        // ==, because Integer identity holds only for cached values from -128 to 127. Unboxing a
        // null code throws NullPointerException.
        return platformCostStatusCode;
    }

    /**
     * @param platformCostStatusCode the platformCostStatusCode to set
     */
    public void setPlatformCostStatusCode(Integer platformCostStatusCode) {
        this.platformCostStatusCode = platformCostStatusCode;
    }

    /**
     * @return the platformCostStatus
     */
    public String getPlatformCostStatus() {
        // platformCostStatus and platformCostStatusCode are set independently, as are
        // platformCostResult and its code. Nothing keeps a text and its code in agreement.
        return platformCostStatus;
    }

    /**
     * @param platformCostStatus the platformCostStatus to set
     */
    public void setPlatformCostStatus(String platformCostStatus) {
        this.platformCostStatus = platformCostStatus;
    }

    /**
     * @return the platformCostResultCode
     */
    public Integer getPlatformCostResultCode() {
        return platformCostResultCode;
    }

    /**
     * @param platformCostResultCode the platformCostResultCode to set
     */
    public void setPlatformCostResultCode(Integer platformCostResultCode) {
        this.platformCostResultCode = platformCostResultCode;
    }

    /**
     * @return the platformCostResult
     */
    public String getPlatformCostResult() {
        return platformCostResult;
    }

    /**
     * @param platformCostResult the platformCostResult to set
     */
    public void setPlatformCostResult(String platformCostResult) {
        this.platformCostResult = platformCostResult;
    }

    /**
     * @return the platformCostfailCode
     */
    public String getPlatformCostfailCode() {
        return platformCostfailCode;
    }

    /**
     * @param platformCostfailCode the platformCostfailCode to set
     */
    public void setPlatformCostfailCode(String platformCostfailCode) {
        this.platformCostfailCode = platformCostfailCode;
    }

    /**
     * @return the platformCostfail
     */
    public String getPlatformCostfail() {
        return platformCostfail;
    }

    /**
     * @param platformCostfail the platformCostfail to set
     */
    public void setPlatformCostfail(String platformCostfail) {
        this.platformCostfail = platformCostfail;
    }

    /**
     * @return the clearDate
     */
    public String getClearDate() {
        // Clearing date held as text. No parsing happens here, so its format is whatever the
        // platform returns.
        return clearDate;
    }

    /**
     * @param clearDate the clearDate to set
     */
    public void setClearDate(String clearDate) {
        this.clearDate = clearDate;
    }

    /**
     * @return the accounts
     */
    public String getAccounts() {
        return accounts;
    }

    /**
     * @param accounts the accounts to set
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
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the costCode
     */
    public String getCostCode() {
        return costCode;
    }

    /**
     * @param costCode the costCode to set
     */
    public void setCostCode(String costCode) {
        this.costCode = costCode;
    }

    /**
     * @return the costId
     */
    public String getCostId() {
        return costId;
    }

    /**
     * @param costId the costId to set
     */
    public void setCostId(String costId) {
        this.costId = costId;
    }

    /**
     * @return the openPersonBank
     */
    public String getOpenPersonBank() {
        return openPersonBank;
    }

    /**
     * @param openPersonBank the openPersonBank to set
     */
    public void setOpenPersonBank(String openPersonBank) {
        this.openPersonBank = openPersonBank;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
}
