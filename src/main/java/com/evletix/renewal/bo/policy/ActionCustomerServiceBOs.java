/*
 * Holds one customer's service-usage record for display or transfer: the record and customer ids,
 * names and organisation, and five usage counts. Every field is set and read through plain getters
 * and setters, with no checks or derived values.
 */
package com.evletix.renewal.bo.policy;

/**
 * 用于存储客户信息
 */
public class ActionCustomerServiceBOs {
	/**
	 * Starts at 0 when unset; no shown code gives it a meaning beyond being stored and returned.
	 */
	private int num;
	private Long serviceId;   //客户记录ID
	private String realName;  //客户记录名
	private String serviceName; //服务名
	private String organName;  //所属机构
	/**
	 * All five counts are kept as Strings, so arithmetic needs parsing first. Nothing here keeps
	 * them consistent, for example used plus available equalling the total.
	 */
	private String totalSercviceNum; //总次数
	private String usedServiceNum; //已用次数
	private String canServiceNum;  //可用次数
	private String expiredNum;  //过期次数
	private String noeffectiveNum;  //失效次数

	/**
	 * Separate from serviceId: that one identifies the service record, while this one holds the
	 * source customer's id.
	 */
	private Long sourceCustId; //客戶CustId

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public Long getSourceCustId() {
		return sourceCustId;
	}

	public void setSourceCustId(Long sourceCustId) {
		this.sourceCustId = sourceCustId;
	}

	public Long getServiceId() {
		return serviceId;
	}

	public void setServiceId(Long serviceId) {
		this.serviceId = serviceId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public String getTotalSercviceNum() {
		return totalSercviceNum;
	}

	public void setTotalSercviceNum(String totalSercviceNum) {
		this.totalSercviceNum = totalSercviceNum;
	}

	public String getUsedServiceNum() {
		return usedServiceNum;
	}

	public void setUsedServiceNum(String usedServiceNum) {
		this.usedServiceNum = usedServiceNum;
	}


	public String getCanServiceNum() {
		return canServiceNum;
	}

	public void setCanServiceNum(String canServiceNum) {
		this.canServiceNum = canServiceNum;
	}

	public String getExpiredNum() {
		return expiredNum;
	}

	public void setExpiredNum(String expiredNum) {
		this.expiredNum = expiredNum;
	}

	public String getNoeffectiveNum() {
		return noeffectiveNum;
	}

	public void setNoeffectiveNum(String noeffectiveNum) {
		this.noeffectiveNum = noeffectiveNum;
	}
	
	
}
