/*
 * Holds one policy's renewal re-visit type together with its policy id, paid-to date, payment
 * month and task id, as a plain bean with no logic.
 */
package bo;

import java.io.Serializable;

/**
 * 续期补回访类型
 */
public class RenewalTypeBO  implements Serializable{
	private Long policyId;
	/**
	 * The paid-to date is a String, not a Date, so its format is set by whoever fills it.
	 */
	private String paytodate;
	private String payMonth;
	private String renewalType;
	private Long taskId;
	public Long getPolicyId() {
		return policyId;
	}
	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}
	public String getPaytodate() {
		return paytodate;
	}
	public void setPaytodate(String paytodate) {
		this.paytodate = paytodate;
	}
	public String getPayMonth() {
		return payMonth;
	}
	public void setPayMonth(String payMonth) {
		this.payMonth = payMonth;
	}
	public String getRenewalType() {
		return renewalType;
	}
	public void setRenewalType(String renewalType) {
		this.renewalType = renewalType;
	}
	public Long getTaskId() {
		return taskId;
	}
	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
}
