/*
 * Carries the data for one contact with a policy holder about a payment that is due: the flow and
 * visit identifiers, the policy, the serving staff member, the amount and due time, the contact
 * results and a list of service rows. All fields are set and read through plain getter and setter
 * pairs with no checks. toString builds a one-line text of most of them.
 */
package bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Most values, including dueTime, dueMoney and the period fields, are Strings, so no date or
 * number format is enforced; only visitBaseId and time are typed.
 */
public class InterviewRCBo implements Serializable {

    private String flowId;
    private Long visitBaseId;
    private String policyCode;

    /**
     * These six snake_case fields are separate from the camelCase ones below. For example,
     * policy_period and policyPeriod are two fields, and setting one leaves the other unchanged.
     */
    private String applicant_name;
    private String policy_period;
    private String sell_channel;
    private String unsuccess_name;
    private String period_prem;
    private String due_month;

    private String serviceCode;
    private String serviceName;
    private String serviceTel;
    private String applicant;
    private String dueTime;
    private String policyPeriod;
    private String dueMoney;
    private String linkAdress;
    /**
     * Each element maps String keys to arbitrary Object values. The setter stores the caller's
     * list itself and the getter returns it, so changes made on either side are shared.
     */
    private ArrayList<HashMap<String, Object>> serviceList;
    private String memo;
    private String unLinkMemo;
    private String notPayReason;

    /**
     * This is a String rather than a boolean, so the getter keeps the get prefix and the bean
     * property is isLinkSuccessful.
     */
    private String isLinkSuccessful;

    private Date time;
    /**
     * The snake_case accessors give bean properties that keep their underscores, such as
     * applicant_name, so binding by name must match them exactly.
     */
    public String getApplicant_name() {
		return applicant_name;
	}

	public void setApplicant_name(String applicant_name) {
		this.applicant_name = applicant_name;
	}

	public String getDue_month() {
		return due_month;
	}

	public void setDue_month(String due_month) {
		this.due_month = due_month;
	}

	public String getPeriod_prem() {
		return period_prem;
	}

	public void setPeriod_prem(String period_prem) {
		this.period_prem = period_prem;
	}

	public String getPolicy_period() {
		return policy_period;
	}

	public void setPolicy_period(String policy_period) {
		this.policy_period = policy_period;
	}

	public String getSell_channel() {
		return sell_channel;
	}

	public void setSell_channel(String sell_channel) {
		this.sell_channel = sell_channel;
	}

	public String getUnsuccess_name() {
		return unsuccess_name;
	}

	public void setUnsuccess_name(String unsuccess_name) {
		this.unsuccess_name = unsuccess_name;
	}

	public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public Long getVisitBaseId() {
        return visitBaseId;
    }

    public void setVisitBaseId(Long visitBaseId) {
        this.visitBaseId = visitBaseId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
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

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(String policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public String getDueMoney() {
        return dueMoney;
    }

    public void setDueMoney(String dueMoney) {
        this.dueMoney = dueMoney;
    }

    public String getLinkAdress() {
        return linkAdress;
    }

    public void setLinkAdress(String linkAdress) {
        this.linkAdress = linkAdress;
    }

    public ArrayList<HashMap<String, Object>> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<HashMap<String, Object>> serviceList) {
        this.serviceList = serviceList;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUnLinkMemo() {
        return unLinkMemo;
    }

    public void setUnLinkMemo(String unLinkMemo) {
        this.unLinkMemo = unLinkMemo;
    }

    public String getNotPayReason() {
        return notPayReason;
    }

    public void setNotPayReason(String notPayReason) {
        this.notPayReason = notPayReason;
    }

    public String getIsLinkSuccessful() {
        return isLinkSuccessful;
    }

    public void setIsLinkSuccessful(String isLinkSuccessful) {
        this.isLinkSuccessful = isLinkSuccessful;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * The text covers flowId through time but leaves out the six snake_case fields, so two objects
     * that differ only there print the same. Null fields print as null, serviceList prints through
     * ArrayList and HashMap toString as [{key=value, ...}], and time uses Date's own format.
     */
    @Override
    public String toString() {
        return "InterviewRCBo [flowId=" + flowId + ", visitBaseId="
                + visitBaseId + ", policyCode=" + policyCode + ", serviceCode="
                + serviceCode + ", serviceName=" + serviceName
                + ", serviceTel=" + serviceTel + ", applicant=" + applicant
                + ", dueTime=" + dueTime + ", policyPeriod=" + policyPeriod
                + ", dueMoney=" + dueMoney + ", linkAdress=" + linkAdress
                + ", serviceList=" + serviceList + ", memo=" + memo
                + ", unLinkMemo=" + unLinkMemo + ", notPayReason="
                + notPayReason + ", isLinkSuccessful=" + isLinkSuccessful
                + ", time=" + time + "]";
    }
}
