/*
 * Serializable record of one agent tied to a policy: the policy code, invalid day and applicant
 * id, plus the agent's identity, dates, organisation names, renewal type and liability state. It
 * has no logic; each field is set and read through its plain accessor.
 */
package personal.bo.message;

import java.io.Serializable;
import java.util.Date;

public class AgentBO implements Serializable {

	private String policyCode;

	/**
	 * Kept as a String while the birth and work dates below are Dates, so comparing it with them
	 * needs parsing.
	 */
	private String invalidDay;

	private String applicantId;

	private String agentId;

	private String agentName;

	private Date agentBirDay;

	/**
	 * Typed as a Date, not a count of years.
	 */
	private Date workYear;

	private String departName;

	private String mentName;

	/**
	 * renewalType and liabilityState are free strings with the same names and types as in TelBO;
	 * no allowed values are enforced.
	 */
	private String renewalType;

	private String liabilityState;

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getInvalidDay() {
		return invalidDay;
	}

	public void setInvalidDay(String invalidDay) {
		this.invalidDay = invalidDay;
	}

	public String getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public Date getAgentBirDay() {
		return agentBirDay;
	}

	public void setAgentBirDay(Date agentBirDay) {
		this.agentBirDay = agentBirDay;
	}

	public Date getWorkYear() {
		return workYear;
	}

	public void setWorkYear(Date workYear) {
		this.workYear = workYear;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getMentName() {
		return mentName;
	}

	public void setMentName(String mentName) {
		this.mentName = mentName;
	}

	public String getRenewalType() {
		return renewalType;
	}

	public void setRenewalType(String renewalType) {
		this.renewalType = renewalType;
	}

	public String getLiabilityState() {
		return liabilityState;
	}

	public void setLiabilityState(String liabilityState) {
		this.liabilityState = liabilityState;
	}
}
