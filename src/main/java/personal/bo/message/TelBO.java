/*
 * Serializable record of a policy's call-out data: the policy code, creation and call-out times, a
 * visit flag, liability state, renewal type and a file duration. It only stores values, with no
 * ordering check between createTime and callOutTime.
 */
package personal.bo.message;

import java.io.Serializable;
import java.util.Date;

public class TelBO implements Serializable {

	private String policyCode;

	private Date createTime;

	private Date callOutTime;

	/**
	 * A String flag rather than a boolean; this class does not restrict its values.
	 */
	private String isVisit;

	private String liabilityState;

	private String renewalType;

	/**
	 * A Long with no unit stated in this class, and it may be null when unset.
	 */
	private Long fileDuration;

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCallOutTime() {
		return callOutTime;
	}

	public void setCallOutTime(Date callOutTime) {
		this.callOutTime = callOutTime;
	}

	public String getIsVisit() {
		return isVisit;
	}

	public void setIsVisit(String isVisit) {
		this.isVisit = isVisit;
	}

	public String getLiabilityState() {
		return liabilityState;
	}

	public void setLiabilityState(String liabilityState) {
		this.liabilityState = liabilityState;
	}

	public String getRenewalType() {
		return renewalType;
	}

	public void setRenewalType(String renewalType) {
		this.renewalType = renewalType;
	}

	public Long getFileDuration() {
		return fileDuration;
	}

	public void setFileDuration(Long fileDuration) {
		this.fileDuration = fileDuration;
	}
}
