/*
 * Serializable holder of one invalid policy's code, invalid day and applicant id, all strings.
 * AgentBO repeats these three fields, and RmPcMessageBO carries a list of these records.
 */
package personal.bo.message;

import java.io.Serializable;

public class InvalidPolicyListBO implements Serializable {

	private String policyCode;

	private String invalidDay;

	private String applicantId;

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
}
