/*
 * Holds one insurance policy record as a serializable bean, with plain getters and setters and a
 * toString that prints every field. No accessor checks or converts values, and every field is an
 * object type, so each starts as null until set. The date fields are mutable java.util.Date
 * objects that are stored and returned as the same reference. A change made through a getter's
 * result therefore changes this record too.
 */
package bo;

import java.io.Serializable;

/**
 * 保单   下一次联系时间 未缴原因 未缴地址 转账银行名称 转账失败原因
 */
public class XybPolicyBO implements Serializable {
	/**
	 * Organisation identifier and display name. They are kept as two independent strings, so
	 * nothing ensures they match.
	 */
	private String orgId;
	private String orgName;
	/**
	 * Policy code as a string. It is separate from the numeric policyId further down, and neither
	 * one is derived from the other.
	 */
	private String policyCode;
	/**
	 * The xyb fields are status, effective date and amount. Like every field here, each is null
	 * until its setter is called.
	 */
	private String xybStatus;
	private java.util.Date xybEffectiveDate;
	/**
	 * Amount held as a Double, so it carries binary floating-point rounding and may be null.
	 */
	private Double xybMoney;

	/**
	 * Policy status as free text. No set of allowed values is enforced here.
	 */
	private String policyStatus;
	// 客户所属单位编号
	private String unitCode;
	// 客户所属单位名称
	private String unitName;
	// 客户所属渠道编号
	private String salesCode;
	// 客户所属渠道名称
	private String salesName;
	// 客户所属客户经理类型
	private String agentType;
	// 客户所属服务人员
	private String servicePerson;
	// 业务员
	private String commissionName;
	// 保期
	private Integer period;
	// 缴费截至时间
	private java.util.Date dueTime;
	// 币种
	private String currency;
	// 缴费方式
	private String periodPrem;
	// 投保人
	private String applicantName;
	// 最后交费内容
	private String lastPremEstimate;
	// 最后交费日期
	private java.util.Date lastPremDate;
	// 最后复效日
	private java.util.Date lastReinstateDate;
	// 面访拍照次数
	private Long faceViewCount;
	// 电访录音次数
	private Long telViewCountfaceViewCount;
	// 最后联系日期和内容
	private java.util.Date lastContactDate;
	/**
	 * Holds the contact content, paired with lastContactDate above as the one "最后联系日期和内容" entry.
	 * The two are set independently, so one may be null while the other is not.
	 */
	private String lastContactInfo;
	/**
	 * These three strings are stored and returned unchanged and hold free text.
	 */
	private String sellChannel; // 售险渠道
	private String checkType; // 核保结论
	private String detailRecord; // 细节记录
	/**
	 * This field and those below it up to transferFailedReason hold the items listed in the class
	 * comment: next contact, unpaid reason, unpaid address, transfer bank and transfer failure
	 * reason.
	 */
	private String nextContactInfo;
	private java.util.Date nextContactDate;
	/**
	 * Reason a premium was not paid, as free text.
	 */
	private String lastUnpaidReason;

	/**
	 * Spelled tollAdress. The getter, setter and toString key use the same spelling, so
	 * bean-property names built from the accessors match it.
	 */
	private String tollAdress;

	/**
	 * Bank code and bank name are separate strings with no lookup between them.
	 */
	private String bankCode;
	private String bankName;
	/**
	 * Reason a bank transfer failed, as free text.
	 */
	private String transferFailedReason;

	/** 交费年期 */
	private Double ageOfPayment;
	/** 保险期间 */
	private Double guaranteePeriod;

	/**
	 * Numeric ids as Long wrappers, so an unset id is null rather than 0.
	 */
	private Long policyId;
	private Long customerId;// 选填 可能为空

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getXybStatus() {
		return xybStatus;
	}

	public void setXybStatus(String xybStatus) {
		this.xybStatus = xybStatus;
	}

	public java.util.Date getXybEffectiveDate() {
		return xybEffectiveDate;
	}

	public void setXybEffectiveDate(java.util.Date xybEffectiveDate) {
		this.xybEffectiveDate = xybEffectiveDate;
	}

	public Double getXybMoney() {
		return xybMoney;
	}

	public void setXybMoney(Double xybMoney) {
		this.xybMoney = xybMoney;
	}

	public String getPolicyStatus() {
		return policyStatus;
	}

	public void setPolicyStatus(String policyStatus) {
		this.policyStatus = policyStatus;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getSalesCode() {
		return salesCode;
	}

	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getServicePerson() {
		return servicePerson;
	}

	public void setServicePerson(String servicePerson) {
		this.servicePerson = servicePerson;
	}

	public String getCommissionName() {
		return commissionName;
	}

	public void setCommissionName(String commissionName) {
		this.commissionName = commissionName;
	}

	public Integer getPeriod() {
		return period;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public java.util.Date getDueTime() {
		return dueTime;
	}

	public void setDueTime(java.util.Date dueTime) {
		this.dueTime = dueTime;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPeriodPrem() {
		return periodPrem;
	}

	public void setPeriodPrem(String periodPrem) {
		this.periodPrem = periodPrem;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getLastPremEstimate() {
		return lastPremEstimate;
	}

	public void setLastPremEstimate(String lastPremEstimate) {
		this.lastPremEstimate = lastPremEstimate;
	}

	public java.util.Date getLastPremDate() {
		return lastPremDate;
	}

	public void setLastPremDate(java.util.Date lastPremDate) {
		this.lastPremDate = lastPremDate;
	}

	public java.util.Date getLastReinstateDate() {
		return lastReinstateDate;
	}

	public void setLastReinstateDate(java.util.Date lastReinstateDate) {
		this.lastReinstateDate = lastReinstateDate;
	}

	public Long getFaceViewCount() {
		return faceViewCount;
	}

	public void setFaceViewCount(Long faceViewCount) {
		this.faceViewCount = faceViewCount;
	}

	/**
	 * The accessor names repeat the field name telViewCountfaceViewCount exactly, so the bean
	 * property is telViewCountfaceViewCount. It holds the call-recording count, not faceViewCount.
	 */
	public Long getTelViewCountfaceViewCount() {
		return telViewCountfaceViewCount;
	}

	public void setTelViewCountfaceViewCount(Long telViewCountfaceViewCount) {
		this.telViewCountfaceViewCount = telViewCountfaceViewCount;
	}

	public java.util.Date getLastContactDate() {
		return lastContactDate;
	}

	public void setLastContactDate(java.util.Date lastContactDate) {
		this.lastContactDate = lastContactDate;
	}

	public String getLastContactInfo() {
		return lastContactInfo;
	}

	public void setLastContactInfo(String lastContactInfo) {
		this.lastContactInfo = lastContactInfo;
	}

	public String getSellChannel() {
		return sellChannel;
	}

	public void setSellChannel(String sellChannel) {
		this.sellChannel = sellChannel;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getDetailRecord() {
		return detailRecord;
	}

	public void setDetailRecord(String detailRecord) {
		this.detailRecord = detailRecord;
	}

	public String getNextContactInfo() {
		return nextContactInfo;
	}

	public void setNextContactInfo(String nextContactInfo) {
		this.nextContactInfo = nextContactInfo;
	}

	public java.util.Date getNextContactDate() {
		return nextContactDate;
	}

	public void setNextContactDate(java.util.Date nextContactDate) {
		this.nextContactDate = nextContactDate;
	}

	public String getLastUnpaidReason() {
		return lastUnpaidReason;
	}

	public void setLastUnpaidReason(String lastUnpaidReason) {
		this.lastUnpaidReason = lastUnpaidReason;
	}

	public String getTollAdress() {
		return tollAdress;
	}

	public void setTollAdress(String tollAdress) {
		this.tollAdress = tollAdress;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getTransferFailedReason() {
		return transferFailedReason;
	}

	public void setTransferFailedReason(String transferFailedReason) {
		this.transferFailedReason = transferFailedReason;
	}

	public Double getAgeOfPayment() {
		return ageOfPayment;
	}

	public void setAgeOfPayment(Double ageOfPayment) {
		this.ageOfPayment = ageOfPayment;
	}

	public Double getGuaranteePeriod() {
		return guaranteePeriod;
	}

	public void setGuaranteePeriod(Double guaranteePeriod) {
		this.guaranteePeriod = guaranteePeriod;
	}

	public Long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}

	/**
	 * Returns null whenever no customer id has been set, as the field comment allows.
	 */
	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	@Override
	public String toString() {
		// Concatenates every field as name=value in declaration order. A null field prints as
		// "null", and a date prints in Date.toString form.
		return "XybPolicyBO [orgId=" + orgId + ", orgName=" + orgName
				+ ", policyCode=" + policyCode + ", xybStatus=" + xybStatus
				+ ", xybEffectiveDate=" + xybEffectiveDate + ", xybMoney="
				+ xybMoney + ", policyStatus=" + policyStatus + ", unitCode="
				+ unitCode + ", unitName=" + unitName + ", salesCode="
				+ salesCode + ", salesName=" + salesName + ", agentType="
				+ agentType + ", servicePerson=" + servicePerson
				+ ", commissionName=" + commissionName + ", period=" + period
				+ ", dueTime=" + dueTime + ", currency=" + currency
				+ ", periodPrem=" + periodPrem + ", applicantName="
				+ applicantName + ", lastPremEstimate=" + lastPremEstimate
				+ ", lastPremDate=" + lastPremDate + ", lastReinstateDate="
				+ lastReinstateDate + ", faceViewCount=" + faceViewCount
				+ ", telViewCountfaceViewCount=" + telViewCountfaceViewCount
				+ ", lastContactDate=" + lastContactDate
				+ ", lastContactInfo=" + lastContactInfo + ", sellChannel="
				+ sellChannel + ", checkType=" + checkType + ", detailRecord="
				+ detailRecord + ", nextContactInfo=" + nextContactInfo
				+ ", nextContactDate=" + nextContactDate + ", lastUnpaidReason="
				+ lastUnpaidReason + ", tollAdress=" + tollAdress
				+ ", bankCode=" + bankCode + ", bankName=" + bankName
				+ ", transferFailedReason=" + transferFailedReason
				+ ", ageOfPayment=" + ageOfPayment + ", guaranteePeriod="
				+ guaranteePeriod + ", policyId=" + policyId + ", customerId="
				+ customerId + "]";
	}



}
