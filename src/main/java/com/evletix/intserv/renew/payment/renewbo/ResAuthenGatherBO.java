package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;

/**
 * Response header for an authentication batch. requestCode and requestSysBatch share their names
 * and comments with ReqAuthenGetharBO, which lets a reply be matched to its request. This class
 * does no matching itself.
 */
public class ResAuthenGatherBO implements Serializable {
    
    /**
     * Fixed serial version; changing it breaks deserialization of existing instances.
     */
    private static final long serialVersionUID = -6603062442721856683L;
    
    /**
     * 请求租户编码
     */
    private String requestCode;
    
    /**
     * 系统内批次编号
     */
    private String requestSysBatch;
    
    /**
     * 平台批次
     */
    private String platformBatchNum;
    
    /**
     * 认证结果
     */
    private String spareserviceField1;
    
    /**
     * 备注
     */
    private String remark;
    
    /**
     * 是否转发至下游
     */
    private String forwardWay;
    
    /**
     * 交易状态
     */
    private String isAuthentic;	
    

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
	 * @return the platformBatchNum
	 */
	public String getPlatformBatchNum() {
		return platformBatchNum;
	}

	/**
	 * @param platformBatchNum the platformBatchNum to set
	 */
	public void setPlatformBatchNum(String platformBatchNum) {
		this.platformBatchNum = platformBatchNum;
	}

	/**
	 * @return the spareserviceField1
	 */
	public String getSpareserviceField1() {
		// Per the field comments, this field holds the authentication result, while isAuthentic
		// holds the transaction status. Read each by its comment, not its name.
		return spareserviceField1;
	}

	/**
	 * @param spareserviceField1 the spareserviceField1 to set
	 */
	public void setSpareserviceField1(String spareserviceField1) {
		this.spareserviceField1 = spareserviceField1;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the forwardWay
	 */
	public String getForwardWay() {
		return forwardWay;
	}

	/**
	 * @param forwardWay the forwardWay to set
	 */
	public void setForwardWay(String forwardWay) {
		this.forwardWay = forwardWay;
	}

	/**
	 * @return the isAuthentic
	 */
	public String getIsAuthentic() {
		return isAuthentic;
	}

	/**
	 * @param isAuthentic the isAuthentic to set
	 */
	public void setIsAuthentic(String isAuthentic) {
		this.isAuthentic = isAuthentic;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	
}
