package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Header for a collection or payment batch. It holds only totals, not the detail records, so
 * nothing here checks that allMoney and allAmount match the details sent with it.
 */
public class RequestGatherBO implements Serializable{
    /**
     * Fixed serial version. Keep it unchanged so stored or transmitted instances still
     * deserialize.
     */
    private static final long serialVersionUID = -3040791856822673638L;
    
    /**
     * 代收代付标识
     */
    private Integer requestType;
    
    /**
     * 请求租户编码
     */
    private String requestCode;
    
    /**
     * 业务来源
     */
    private Integer serviceSource;
    
    /**
     * 业务类型
     */
    private Integer serviceType;
    
    /**
     * 收付标识
     */
    private Integer revenueType;
    
    /**
     * 账户类型
     */
    private String accountType;
    
    /**
     * 是否转发至下游
     */
    private Integer forwardWay;
    private String outsideBatch;
    
    /**
     * 总金额
     */
    private BigDecimal allMoney;
    
    /**
     * 笔数
     */
    private Integer allAmount;
    
    private String commerceId;
    
    private String gatherRemark;
    
    /**
     * @return the requestType
     */
    public Integer getRequestType() {
        return requestType;
    }
    
    /**
     * @param requestType
     *            the requestType to set
     */
    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }
    
    /**
     * @return the requestCode
     */
    public String getRequestCode() {
        return requestCode;
    }
    
    /**
     * @param requestCode
     *            the requestCode to set
     */
    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
    
    /**
     * @return the serviceSource
     */
    public Integer getServiceSource() {
        return serviceSource;
    }
    
    /**
     * @param serviceSource
     *            the serviceSource to set
     */
    public void setServiceSource(Integer serviceSource) {
        this.serviceSource = serviceSource;
    }
    
    /**
     * @return the serviceType
     */
    public Integer getServiceType() {
        return serviceType;
    }
    
    /**
     * @param serviceType
     *            the serviceType to set
     */
    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }
    
    /**
     * @return the revenueType
     */
    public Integer getRevenueType() {
        return revenueType;
    }
    
    /**
     * @param revenueType
     *            the revenueType to set
     */
    public void setRevenueType(Integer revenueType) {
        this.revenueType = revenueType;
    }
    
    /**
     * @return the accountType
     */
    public String getAccountType() {
        return accountType;
    }
    
    /**
     * @param accountType
     *            the accountType to set
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
    
    /**
     * @return the forwardWay
     */
    public Integer getForwardWay() {
        // Integer here but String in ReqAuthenGetharBO and RenewApplyBO. Compare with equals,
        // since == on Integer objects matches reliably only for cached values from -128 to 127.
        // Unboxing a null value throws NullPointerException.
        return forwardWay;
    }
    
    /**
     * @param forwardWay
     *            the forwardWay to set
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
    
    /**
     * @return the allMoney
     */
    public BigDecimal getAllMoney() {
        // Kept as given, with no rounding. Compare totals with compareTo, because equals also
        // compares scale, so 100.0 and 100.00 differ.
        return allMoney;
    }
    
    /**
     * @param allMoney
     *            the allMoney to set
     */
    public void setAllMoney(BigDecimal allMoney) {
        this.allMoney = allMoney;
    }
    
    /**
     * @return the allAmount
     */
    public Integer getAllAmount() {
        // allAmount is the record count, not a sum of money, despite its name. Nothing here ties
        // it to allMoney.
        return allAmount;
    }
    
    /**
     * @param allAmount
     *            the allAmount to set
     */
    public void setAllAmount(Integer allAmount) {
        this.allAmount = allAmount;
    }
    
    /**
     * @return the commerceId
     */
    public String getCommerceId() {
        return commerceId;
    }
    
    /**
     * @param commerceId
     *            the commerceId to set
     */
    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    /**
     * @return the gatherRemark
     */
    public String getGatherRemark() {
        return gatherRemark;
    }

    /**
     * @param gatherRemark the gatherRemark to set
     */
    public void setGatherRemark(String gatherRemark) {
        this.gatherRemark = gatherRemark;
    }
}
