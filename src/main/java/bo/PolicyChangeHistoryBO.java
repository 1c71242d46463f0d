/*
 * Describes one policy change request: change and application ids, policy id and number, service
 * serial number, status, notice number, applicant name, request date and business source. Every
 * field except proposeTime is a String, and every accessor passes the reference straight in or
 * out.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class PolicyChangeHistoryBO implements Serializable{
	
	private String changeId; // 保全事项或批改ID
	private String applyCode; // 保全事项或批改受理号
	private String policyId; // 保单ID
	private String serviceId; // 业务流水号
	private String changeStatus; // 变更状态
	private String policyCode; // 保单号
	private String noticeCode;// 批单号
	private String applyName;// 申请人姓名
	private Date proposeTime;// 申请日期
	private String bizChannel;// 业务来源
	public String getChangeId() {
		return changeId;
	}
	public void setChangeId(String changeId) {
		this.changeId = changeId;
	}
	public String getApplyCode() {
		return applyCode;
	}
	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}
	public String getPolicyId() {
		return policyId;
	}
	/**
	 * policyId is a String here but a Long in PolicyDetailBO, so moving it between them needs
	 * Long.valueOf or String.valueOf; Long.valueOf throws NumberFormatException on a non-numeric
	 * id.
	 */
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getServiceId() {
		return serviceId;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public String getChangeStatus() {
		return changeStatus;
	}
	public void setChangeStatus(String changeStatus) {
		this.changeStatus = changeStatus;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public String getNoticeCode() {
		return noticeCode;
	}
	public void setNoticeCode(String noticeCode) {
		this.noticeCode = noticeCode;
	}
	public String getApplyName() {
		return applyName;
	}
	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}
	public Date getProposeTime() {
		return proposeTime;
	}
	/**
	 * proposeTime keeps the caller's Date instance, so later changes to that instance also change
	 * this record.
	 */
	public void setProposeTime(Date proposeTime) {
		this.proposeTime = proposeTime;
	}
	public String getBizChannel() {
		return bizChannel;
	}
	public void setBizChannel(String bizChannel) {
		this.bizChannel = bizChannel;
	}
}
