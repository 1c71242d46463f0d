/*
 * Collects one policy's details: identity and channel, key dates, status, holder and insured data,
 * product names, premiums, agent and service-staff contacts, beneficiaries, payment account
 * settings, and end or pause information. Each getter returns its field and each setter replaces
 * it, with no checks, defaults or links between fields. Most values are Strings, including ages,
 * years and premiums, while dates are java.util.Date, the id is a Long and the next premium is a
 * Double. No equals or hashCode is declared, so instances compare by identity.
 */
package bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PolicyDetailBO implements Serializable {

    /** 保存当前记录内部ID */
    private Long policyId;
    /** 保存当前记录保单号 */
    private String policyCode;
    /** 渠道代码 */
    private String sellChannel;

    /** 投保日期 */
    private Date applyDate;

    /** 生效日期 */
    private Date validateDate;

    /** 受理日期 */
    private Date acceptDate;

    /** 保单状态 */
    private String liabilityState;

    /** 交费状态 */
    private String premStatus;
    /** 为本人保单 */
    private String selfPolicy;

    /** 当前记录首次缴费 */
    private String initialType;

    /** 保存当前记录经办人姓名 */
    private String customerName;

    /** 保存当前记录证件类型 */
    private String celler;

    /** 联系电话 */
    private String linkTel;

    /** 本期保费 */
    private String balancePrem;

    /** 被保人关系 */
    private String relation;

    /** 被保人姓名 */
    private String insuredName;

    /** 被保人证件类型-代码 */
    private String insuredCeller;

    /** 被保人年龄 */
    private String insuredAge;

    /** 被保人证件号码 */
    private String insuredCert;

    /** 被保人职业 */
    private String insuredJob;

    /** 主险名 */
    private String riskName;

    /** 附加险名称 */
    private String annexriskName;

    /** 交至日期 */
    private Date paytoDate;

    /** 下期应缴保费 */
    private Double nextPeriodPrem;

    /** 保单年度 */
    private String policyYear;

    /** 业务员代码 */
    private String agentCode;

    /** 业务员姓名 */
    private String agentName;

    /** 业务员上级机构名称 */
    private String agentParentOrgname;

    /** 业务员机构名称 */
    private String agentOrgname;

    /** 业务员部门名称 */
    private String agentDeptname;

    /** 业务员电话 */
    private String agentMobile;

    /** 服务人员姓名 */
    private String serviceName;

    /** 服务人员上级机构名称 */
    private String serviceParentOrgname;

    /** 服务人员所在机构 */
    private String serviceOrgname;

    /** 服务人员部门名称 */
    private String serviceDeptname;

    /** 辅助业务员代码 */
    private String auxAgent;

    /** 保单服务人员电话 */
    private String mobileno;

    // 受益信息
    private List<PolicyBeneficiaryInfoBO> beneficiaryInfos;

    /** 保险期间 */
    private String paymentPeriod;

    /** 缴费账号 */
    private String bankAccount;

    /** 保存当前记录缴费方式信息 */
    private String payMode;

    /** 保存当前记录缴费方式信息 */
    private String payway;

    /** 开户银行 */
    private String bankName;

    /** 当前记录授权是否有效 */
    private String criditStatus;

    /** 转账成功后是否通知 */
    private String eftway;

    /** 地址费 */
    private String addressFee;

    /** 与投保人关系 */
    private String zipLink;
    /** 终止日期 */
    private Date endDate;
    /** 终止原因 */
    private String endCause;
    /** 欠缴 */
    private String overdueManage;
    /** 暂停日期 */
    private Date pauseDate;
    /** 业务渠道来源 */
    private String xybStatus;
    /** 业务渠道来源 */
    private String xybStatusSec;
    /** 银行机构号*/
    private String bankBranches;
    /** 业务员招募渠道 */
    private String agentType_src;
    
	/**
	 * xybStatus and xybStatusSec are independent fields; setting one leaves the other unchanged,
	 * so readers must pick the one they need.
	 */
	public String getXybStatusSec() {
        return xybStatusSec;
    }

    public void setXybStatusSec(String xybStatusSec) {
        this.xybStatusSec = xybStatusSec;
    }

    /**
     * The accessor names keep the underscore, so bean introspection exposes this as the property
     * agentType_src.
     */
    public String getAgentType_src() {
        return agentType_src;
    }

    public void setAgentType_src(String agentType_src) {
        this.agentType_src = agentType_src;
    }

    public String getXybStatus() {
        return xybStatus;
    }

    public void setXybStatus(String xybStatus) {
        this.xybStatus = xybStatus;
    }

    public String getBankBranches() {
        return bankBranches;
    }

    public void setBankBranches(String bankBranches) {
        this.bankBranches = bankBranches;
    }

    /**
     * policyId is a Long wrapper, so it is null until set, and unboxing it into a long before then
     * throws NullPointerException.
     */
    public Long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Long policyId) {
        this.policyId = policyId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    /**
     * applyDate, validateDate, acceptDate, pauseDate, endDate and paytoDate follow one rule: the
     * setter keeps the caller's Date object and the getter hands that same object back, so calling
     * setTime on either side changes this policy's date.
     */
    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public Date getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(Date validateDate) {
        this.validateDate = validateDate;
    }

    public Date getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(Date acceptDate) {
        this.acceptDate = acceptDate;
    }

    /**
     * liabilityState and premStatus take any String; nothing here checks them against a set of
     * codes.
     */
    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    public String getPremStatus() {
        return premStatus;
    }

    public void setPremStatus(String premStatus) {
        this.premStatus = premStatus;
    }

    /**
     * pauseDate, endDate and endCause are set separately, so an end date can be present without a
     * cause and the reverse.
     */
    public Date getPauseDate() {
        return pauseDate;
    }

    public void setPauseDate(Date pauseDate) {
        this.pauseDate = pauseDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getEndCause() {
        return endCause;
    }

    public void setEndCause(String endCause) {
        this.endCause = endCause;
    }

    /**
     * overdueManage is a String, so an overdue value arrives as text and must be parsed before any
     * comparison or sum.
     */
    public String getOverdueManage() {
        return overdueManage;
    }

    public void setOverdueManage(String overdueManage) {
        this.overdueManage = overdueManage;
    }

    public String getAddressFee() {
        return addressFee;
    }

    public void setAddressFee(String addressFee) {
        this.addressFee = addressFee;
    }

    public String getZipLink() {
        return zipLink;
    }

    public void setZipLink(String zipLink) {
        this.zipLink = zipLink;
    }

    /**
     * payMode and payway are separate fields with the same field note; each setter updates only
     * its own field, so both need setting if both are read.
     */
    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * criditStatus and eftway are Strings, so yes/no style flags arrive as text rather than
     * booleans.
     */
    public String getCriditStatus() {
        return criditStatus;
    }

    public void setCriditStatus(String criditStatus) {
        this.criditStatus = criditStatus;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getEftway() {
        return eftway;
    }

    public void setEftway(String eftway) {
        this.eftway = eftway;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    /**
     * balancePrem is a String while nextPeriodPrem is a Double, so comparing the current and next
     * premium means parsing the first.
     */
    public String getBalancePrem() {
        return balancePrem;
    }

    public void setBalancePrem(String balancePrem) {
        this.balancePrem = balancePrem;
    }

    /**
     * customerName, celler and linkTel are not tied to the insured fields; relation is the only
     * link between the two people, and it is free text as well.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCeller() {
        return celler;
    }

    public void setCeller(String celler) {
        this.celler = celler;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    /**
     * insuredAge is a String, so an age must be parsed before arithmetic, and text order differs
     * from numeric order: "9" sorts after "35".
     */
    public String getInsuredAge() {
        return insuredAge;
    }

    public void setInsuredAge(String insuredAge) {
        this.insuredAge = insuredAge;
    }

    public String getInsuredCert() {
        return insuredCert;
    }

    public void setInsuredCert(String insuredCert) {
        this.insuredCert = insuredCert;
    }

    /**
     * No lookup from the insuredCeller code to a readable name happens in this class.
     */
    public String getInsuredCeller() {
        return insuredCeller;
    }

    public void setInsuredCeller(String insuredCeller) {
        this.insuredCeller = insuredCeller;
    }

    public String getInsuredJob() {
        return insuredJob;
    }

    public void setInsuredJob(String insuredJob) {
        this.insuredJob = insuredJob;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    /**
     * annexriskName is a single String, not a list, so however several riders are put into it is
     * decided by whoever sets it.
     */
    public String getAnnexriskName() {
        return annexriskName;
    }

    public void setAnnexriskName(String annexriskName) {
        this.annexriskName = annexriskName;
    }

    public Date getPaytoDate() {
        return paytoDate;
    }

    public void setPaytoDate(Date paytoDate) {
        this.paytoDate = paytoDate;
    }

    /**
     * nextPeriodPrem is a binary Double, so 0.1 is not stored exactly; BigDecimal.valueOf(0.1)
     * yields 0.1, while new BigDecimal(0.1) yields the full binary expansion. It is also null
     * until set.
     */
    public Double getNextPeriodPrem() {
        return nextPeriodPrem;
    }

    public void setNextPeriodPrem(Double nextPeriodPrem) {
        this.nextPeriodPrem = nextPeriodPrem;
    }

    public String getInitialType() {
        return initialType;
    }

    public void setInitialType(String initialType) {
        this.initialType = initialType;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * policyYear is text, so a year count needs Integer.parseInt, which throws
     * NumberFormatException on empty or non-numeric input.
     */
    public String getPolicyYear() {
        return policyYear;
    }

    public void setPolicyYear(String policyYear) {
        this.policyYear = policyYear;
    }

    /**
     * The agent fields and the service-staff fields run in parallel but are independent, so the
     * agent and the service person can differ and each group is set on its own.
     */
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

    public String getAgentParentOrgname() {
        return agentParentOrgname;
    }

    public void setAgentParentOrgname(String agentParentOrgname) {
        this.agentParentOrgname = agentParentOrgname;
    }

    public String getAgentOrgname() {
        return agentOrgname;
    }

    public void setAgentOrgname(String agentOrgname) {
        this.agentOrgname = agentOrgname;
    }

    public String getAgentDeptname() {
        return agentDeptname;
    }

    public void setAgentDeptname(String agentDeptname) {
        this.agentDeptname = agentDeptname;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceOrgname() {
        return serviceOrgname;
    }

    public void setServiceOrgname(String serviceOrgname) {
        this.serviceOrgname = serviceOrgname;
    }

    public String getServiceParentOrgname() {
        return serviceParentOrgname;
    }

    public void setServiceParentOrgname(String serviceParentOrgname) {
        this.serviceParentOrgname = serviceParentOrgname;
    }

    public String getServiceDeptname() {
        return serviceDeptname;
    }

    public void setServiceDeptname(String serviceDeptname) {
        this.serviceDeptname = serviceDeptname;
    }

    /**
     * auxAgent is kept apart from agentCode; nothing here keeps the two distinct or consistent.
     */
    public String getAuxAgent() {
        return auxAgent;
    }

    public void setAuxAgent(String auxAgent) {
        this.auxAgent = auxAgent;
    }

    /**
     * mobileno goes with the service-staff fields and agentMobile with the agent; setting one
     * never updates the other.
     */
    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    /**
     * The setter keeps the caller's list and the getter returns it, so adding or removing
     * beneficiaries through either reference changes this policy; a null list means none was set,
     * unlike an empty one.
     */
    public List<PolicyBeneficiaryInfoBO> getBeneficiaryInfos() {
        return beneficiaryInfos;
    }

    public void setBeneficiaryInfos(List<PolicyBeneficiaryInfoBO> beneficiaryInfos) {
        this.beneficiaryInfos = beneficiaryInfos;
    }

    /**
     * paymentPeriod is a String, whereas PolicyApplyProductBO keeps coverageYear and chargeYear as
     * Integer, so values moving between them need conversion.
     */
    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public void setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
    }

	/**
	 * selfPolicy is a String flag, not a boolean, so callers compare it against whatever code the
	 * producer writes.
	 */
	public String getSelfPolicy() {
		return selfPolicy;
	}

	public void setSelfPolicy(String selfPolicy) {
		this.selfPolicy = selfPolicy;
	}

}
