/*
 * Holds a flat set of policy, agent, organisation, visit, call and payment values as a plain
 * mutable bean. Each private field is reached through a matching getter and setter that store or
 * return the value unchanged, with no validation, defaults or derived values. Codes, counts and
 * amounts are all kept as String, and two pairs of java.util.Date values bound due times and next
 * contact times, so parsing, ordering checks and formatting fall to the caller. No setter reads or
 * changes another field, so setters may be called in any order.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Suppressing the serial warning leaves no serialVersionUID declared, so the JVM derives one from
 * the class shape; adding, removing or retyping a field changes it, and instances serialized
 * before that change then fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class ReqActionPolicyBO implements Serializable {

	private String monitorCode;

	private String departName;

	private String policyCode;

	private String agentCode;

	private String agentName;

	private String realName;
//	渠道
	private String sellChannel;

	private String policyPeriod;
//	缴费方式
	private String renewalType;
//	机构
	private String orgId;

	private String orgLevel;
//联系标志
	private String isVisit;
//走访类型
	private String visitWay;

	/**
	 * startDuetime and endDuetime form a pair, but nothing here checks that the start precedes the
	 * end or that both are set; either may be null on its own.
	 */
	private Date startDuetime;

	private Date endDuetime;
//	是否为特例1：是，0：否
	private String isSpecial;

//	缴费状态
	private String xybStatus;
//	电销次数
	private String telTimes;

//	电销及外呼次数
	private String endTelTimes;
	/**
	 * The count fields telTimes, endTelTimes, endCallTimes and callTimes are Strings, so a value
	 * such as "3" is never parsed here and non-numeric text is accepted as is; any comparison or
	 * arithmetic must parse it first.
	 */
	private String endCallTimes;


//回访状态
	private String visitStatus;
//回访结果
	private String visitResult;

// 闲易保缴费状态
	private String feeStatus;

//	录音标识
	private  String	issupervise_flag;

	private String callTimes;
//	标识录音 0：未录音，1：已录音
	private  String isSupervise;
	/**
	 * monitorName, monitorId and monitorCode are independent values; setting one never fills or
	 * clears the others, so a caller must set whichever one the consumer reads.
	 */
	private String monitorName;
	private String monitorId;
	private String orgName;
	/**
	 * The underscored fields keep their underscores in the accessor names, as in getP_flag, so
	 * under JavaBeans naming the property is p_flag; renaming either the field or its accessor
	 * changes the name seen by anything that binds by property name.
	 */
	private String p_flag;
//0：不销售特定产品 1销售特定产品
	private String iszzb;
	private  String p_isCheck;
//保费范围
	private String p_premiumScope;
//	客户信息保单号
	private String queryType;
// 		险种代码及返回机构及业务员传来
	private String serviceCode;
	private String serviceName;

	/**
	 * orgOrDepCode and orgOrDepName are stored apart from orgId, orgName and departName, and no
	 * setter copies a value from one set into the other.
	 */
	private String orgOrDepCode;

	private String orgOrDepName;
//	下次联系时间
	private Date startNextContactDate;

	/**
	 * This pairs with startNextContactDate in the same way as the due-time pair, with no ordering
	 * or null checks.
	 */
	private Date endNextContactDate;

	private String callWay;
	private String liabilityState;
	/**
	 * Amounts such as advancePrem, periodPrem, endPeriodPrem and addressFee are Strings, so no
	 * rounding or decimal handling happens here and "12.50" and "12.5" are kept exactly as given.
	 */
	private  String advancePrem;
	private  String notPayReason;
	private String addressFee;
	private String periodPrem;
	/**
	 * feeState is a field of its own next to feeStatus and xybStatus; each has separate accessors
	 * and none is derived from another.
	 */
	private String feeState;
	private String isPreservation;
	private String commiType;
	private String endPeriodPrem;

	public String getP_premiumScope() {
		return p_premiumScope;
	}

	public void setP_premiumScope(String p_premiumScope) {
		this.p_premiumScope = p_premiumScope;
	}

	public String getP_isCheck() {
		return p_isCheck;
	}

	public void setP_isCheck(String p_isCheck) {
		this.p_isCheck = p_isCheck;
	}

	public String getP_flag() {
		return p_flag;
	}

	public void setP_flag(String p_flag) {
		this.p_flag = p_flag;
	}

	public String getIssupervise_flag() {
		return issupervise_flag;
	}

	/**
	 * This value is held apart from isSupervise; the two are written and read independently and
	 * nothing keeps them in step.
	 */
	public void setIssupervise_flag(String issupervise_flag) {
		this.issupervise_flag = issupervise_flag;
	}

	public String getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(String visitStatus) {
		this.visitStatus = visitStatus;
	}

	public String getFeeStatus() {
		return feeStatus;
	}

	public void setFeeStatus(String feeStatus) {
		this.feeStatus = feeStatus;
	}


	public String getXybStatus() {
		return xybStatus;
	}

	public void setXybStatus(String xybStatus) {
		this.xybStatus = xybStatus;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(String orgLevel) {
		this.orgLevel = orgLevel;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}

	public String getMonitorName() {
		return monitorName;
	}

	public void setMonitorName(String monitorName) {
		this.monitorName = monitorName;
	}

	public String getIsSpecial() {
		return isSpecial;
	}

	/**
	 * Any string, including null, is accepted, so the class does not hold isSpecial to the two
	 * codes noted on the field.
	 */
	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public Date getStartDuetime() {
		return startDuetime;
	}

	/**
	 * The caller's Date reference is stored as is, and the getter hands out that same object;
	 * because Date is mutable, a later setTime on it by either side changes what this bean
	 * reports.
	 */
	public void setStartDuetime(Date startDuetime) {
		this.startDuetime = startDuetime;
	}

	public Date getEndDuetime() {
		return endDuetime;
	}

	public void setEndDuetime(Date endDuetime) {
		this.endDuetime = endDuetime;
	}

	public String getIsVisit() {
		return isVisit;
	}

	public void setIsVisit(String isVisit) {
		this.isVisit = isVisit;
	}

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getVisitWay() {
		return visitWay;
	}

	public void setVisitWay(String visitWay) {
		this.visitWay = visitWay;
	}

	public String getPolicyPeriod() {
		return policyPeriod;
	}

	public void setPolicyPeriod(String policyPeriod) {
		this.policyPeriod = policyPeriod;
	}

	public String getSellChannel() {
		return sellChannel;
	}

	public void setSellChannel(String sellChannel) {
		this.sellChannel = sellChannel;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}


	public String getOrgOrDepCode() {
		return orgOrDepCode;
	}

	public void setOrgOrDepCode(String orgOrDepCode) {
		this.orgOrDepCode = orgOrDepCode;
	}

	public String getOrgOrDepName() {
		return orgOrDepName;
	}

	public void setOrgOrDepName(String orgOrDepName) {
		this.orgOrDepName = orgOrDepName;
	}

	public String getTelTimes() {
		return telTimes;
	}

	public void setTelTimes(String telTimes) {
		this.telTimes = telTimes;
	}

	public String getEndTelTimes() {
		return endTelTimes;
	}

	public void setEndTelTimes(String endTelTimes) {
		this.endTelTimes = endTelTimes;
	}

	public String getCallTimes() {
		return callTimes;
	}

	public void setCallTimes(String callTimes) {
		this.callTimes = callTimes;
	}

	public String getIsSupervise() {
		return isSupervise;
	}

	public void setIsSupervise(String isSupervise) {
		this.isSupervise = isSupervise;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getMonitorCode() {
		return monitorCode;
	}

	public void setMonitorCode(String monitorCode) {
		this.monitorCode = monitorCode;
	}

	public String getCallWay() {
		return callWay;
	}

	public void setCallWay(String callWay) {
		this.callWay = callWay;
	}

	public String getLiabilityState() {
		return liabilityState;
	}

	public void setLiabilityState(String liabilityState) {
		this.liabilityState = liabilityState;
	}

	public String getAdvancePrem() {
		return advancePrem;
	}

	public void setAdvancePrem(String advancePrem) {
		this.advancePrem = advancePrem;
	}

	public String getNotPayReason() {
		return notPayReason;
	}

	public void setNotPayReason(String notPayReason) {
		this.notPayReason = notPayReason;
	}

	public String getAddressFee() {
		return addressFee;
	}

	public void setAddressFee(String addressFee) {
		this.addressFee = addressFee;
	}

	public String getPeriodPrem() {
		return periodPrem;
	}

	public void setPeriodPrem(String periodPrem) {
		this.periodPrem = periodPrem;
	}

	public String getEndPeriodPrem() {
		return endPeriodPrem;
	}

	public void setEndPeriodPrem(String endPeriodPrem) {
		this.endPeriodPrem = endPeriodPrem;
	}

	public String getFeeState() {
		return feeState;
	}

	public void setFeeState(String feeState) {
		this.feeState = feeState;
	}

	public String getIsPreservation() {
		return isPreservation;
	}

	public void setIsPreservation(String isPreservation) {
		this.isPreservation = isPreservation;
	}

	public String getRenewalType() {
		return renewalType;
	}

	public void setRenewalType(String renewalType) {
		this.renewalType = renewalType;
	}

	public String getCommiType() {
		return commiType;
	}

	public void setCommiType(String commiType) {
		this.commiType = commiType;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public String getEndCallTimes() {
		return endCallTimes;
	}

	public void setEndCallTimes(String endCallTimes) {
		this.endCallTimes = endCallTimes;
	}

	public String getVisitResult() {
		return visitResult;
	}

	public void setVisitResult(String visitResult) {
		this.visitResult = visitResult;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getIszzb() {
		return iszzb;
	}

	public void setIszzb(String iszzb) {
		this.iszzb = iszzb;
	}

	public Date getStartNextContactDate() {
		return startNextContactDate;
	}

	public void setStartNextContactDate(Date startNextContactDate) {
		this.startNextContactDate = startNextContactDate;
	}

	public Date getEndNextContactDate() {
		return endNextContactDate;
	}

	public void setEndNextContactDate(Date endNextContactDate) {
		this.endNextContactDate = endNextContactDate;
	}
}
