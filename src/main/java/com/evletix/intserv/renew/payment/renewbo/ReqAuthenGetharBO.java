package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;

/**
 * Request header for an authentication batch. Codes are boxed Integers or Strings and may be null.
 * Unboxing a null Integer into an int throws NullPointerException.
 */
public class ReqAuthenGetharBO implements Serializable {
    
    /**
     * Keep this value fixed so serialized copies remain readable across field additions. Changing
     * it breaks deserialization of existing data.
     */
    private static final long serialVersionUID = 5168893607469876329L;
    /**
     * 请求类型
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
    private String forwardWay;
    
    /**
     * 系统内批次编号
     */
    private String requestSysBatch;
    
    /**
     * 备注
     */
    private String gatherRemark;
    
    /**
     * @return the requestType
     */
    public Integer getRequestType() {
        return requestType;
    }

    /**
     * @param requestType the requestType to set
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
     * @param requestCode the requestCode to set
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
     * @param serviceSource the serviceSource to set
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
     * @param serviceType the serviceType to set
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
     * @param revenueType the revenueType to set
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
     * @param accountType the accountType to set
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * @return the forwardWay
     */
    public String getForwardWay() {
        // forwardWay is a String here but an Integer in RequestGatherBO. Moving a value between
        // the two needs an explicit conversion, and a non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        return forwardWay;
    }

    /**
     * @param forwardWay the forwardWay to set
     */
    public void setForwardWay(String forwardWay) {
        this.forwardWay = forwardWay;
    }

    /**
     * @return the requestSysBatch
     */
    public String getRequestSysBatch() {
        return requestSysBatch;
    }

    /**
     * @param requestSysBatch the requestSysBatch to set
     */
    public void setRequestSysBatch(String requestSysBatch) {
        this.requestSysBatch = requestSysBatch;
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
