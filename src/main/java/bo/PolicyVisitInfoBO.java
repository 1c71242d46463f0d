/*
 * Describes one recorded policy follow-up visit: connection and payment answers, signing status,
 * next contact, the second-review conclusion and remark, who created it and when, and links to the
 * visit base record and a recording file. Like the entry bean, it is a plain mutable holder with a
 * getter and setter per field and no logic, so fields are null until set. Several fields mirror
 * the entry bean under the same names, but some differ in type, such as visitBaseId. The register
 * bean collects these objects in a list.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable is declared without a serialVersionUID, so the JVM computes the stream version from
 * the class members, and adding or removing a field changes it.
 */
public class PolicyVisitInfoBO  implements Serializable{
	 /**二审结论*/
    private String linkResult;
    
    /***备注说明*/
    private String remark;
	
    //电话接通【成功回访】,电话未接通【失败回访】
    private String isLinkSuccessful;
    
    //保单类型 新单 续期
    private String renewType;
    
    //接通时间
    private Date linkTime;
    
    //接通方式 固定电话或电话
    private String linkType;
    
    //是否虚拟领取 1-否 0-是
    private String isChange;
    
    //虚拟领取说明
    private String changeMemo;
    
    //首期是否缴费成功1-否，0-是
    private String prePay;
    
    //实际缴费日期
    private Date payDate;
    
    //挂单原因
    private String notPayReason;
    
    //何时签收 1-1周内，2-1月内，3-3月内，4-半年内，5-1年内，6-超过1年
    private String isSign;
    
    //客户是否本人签收
    private String isSelf;
    
    //下次回访时间
    private Date nextLinkTime;
    
    //下次回访方式
    private String nextLinkType;
    //其他说明
    private String memo;
    
    //附件选中
    private String isAttachment;
    //首期缴费截止日期
    private Date recoverDate;
    
    //创建人员
    private String creater;
    
    //创建日期
    private Date createTime;
    
    /**
     * This field has no note of its own. It has the same name and String type as the failure
     * reason in the entry bean.
     */
    private String visitFailReason;
 
    
    //回访基表ID
    private String visitBaseId;
    
    //最后一次缴费日期
    private String latestPayDate;
    
    //实际缴费日期
    private Date payDateType;
    
    //是否已回访
    private String isCall;
    
    /**
     * A String flag whose values are not defined in this class; the entry bean has a field of the
     * same name and type.
     */
    private String isXyb;
    
    /**
     * 到期月份
     */
    private String dueMonth;
    
    /**
     * 录音file的ID
     */
    private Long interviewRCFileId;
    
    /**
     * 电话接通结果
     */
    private String callResult;
    
    /**
     * 被保险人签收承诺
     */
    private String issignPromise;
    
    //续期批次轮次
    private String xybStatusSec;

  //空白无效开关
    private String empSign;
    
    public String getXybStatusSec() {
		return xybStatusSec;
	}
	public void setXybStatusSec(String xybStatusSec) {
		this.xybStatusSec = xybStatusSec;
	}
	public String getRenewType() {
		return renewType;
	}
	public void setRenewType(String renewType) {
		this.renewType = renewType;
	}
	/**
	 * Only the numeric id of the recording file is held; the file itself is not loaded or
	 * referenced by this bean.
	 */
	public Long getInterviewRCFileId() {
		return interviewRCFileId;
	}
	public void setInterviewRCFileId(Long interviewRCFileId) {
		this.interviewRCFileId = interviewRCFileId;
	}
	public String getIsXyb() {
		return isXyb;
	}
	public void setIsXyb(String isXyb) {
		this.isXyb = isXyb;
	}
	public String getChangeMemo() {
		return changeMemo;
	}
	public void setChangeMemo(String changeMemo) {
		this.changeMemo = changeMemo;
	}
	public String getIsLinkSuccessful() {
		return isLinkSuccessful;
	}
	public void setIsLinkSuccessful(String isLinkSuccessful) {
		this.isLinkSuccessful = isLinkSuccessful;
	}
	public Date getLinkTime() {
		return linkTime;
	}
	public void setLinkTime(Date linkTime) {
		this.linkTime = linkTime;
	}
	public String getLinkType() {
		return linkType;
	}
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	public String getIsSign() {
		return isSign;
	}
	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}
	public Date getNextLinkTime() {
		return nextLinkTime;
	}
	public void setNextLinkTime(Date nextLinkTime) {
		this.nextLinkTime = nextLinkTime;
	}
	public String getNextLinkType() {
		return nextLinkType;
	}
	public void setNextLinkType(String nextLinkType) {
		this.nextLinkType = nextLinkType;
	}
	public String getPrePay() {
		return prePay;
	}
	public void setPrePay(String prePay) {
		this.prePay = prePay;
	}
	/**
	 * Returns a Date field that is separate from payDate, even though both carry the same note.
	 * Setting one never updates the other.
	 */
	public Date getPayDateType() {
		return payDateType;
	}
	public void setPayDateType(Date payDateType) {
		this.payDateType = payDateType;
	}
	public String getIsSelf() {
		return isSelf;
	}
	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}
	public Date getRecoverDate() {
		return recoverDate;
	}
	public void setRecoverDate(Date recoverDate) {
		this.recoverDate = recoverDate;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * As with the other Date accessors here, the stored object itself is returned, so mutating the
	 * result alters this bean.
	 */
	public Date getPayDate() {
		return payDate;
	}
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
	public String getCreater() {
		return creater;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getNotPayReason() {
		return notPayReason;
	}
	public void setNotPayReason(String notPayReason) {
		this.notPayReason = notPayReason;
	}
	public String getIsChange() {
		return isChange;
	}
	public void setIsChange(String isChange) {
		this.isChange = isChange;
	}
	public String getDueMonth() {
		return dueMonth;
	}
	public void setDueMonth(String dueMonth) {
		this.dueMonth = dueMonth;
	}
	public String getLinkResult() {
		return linkResult;
	}
	public void setLinkResult(String linkResult) {
		this.linkResult = linkResult;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getIsAttachment() {
		return isAttachment;
	}
	public void setIsAttachment(String isAttachment) {
		this.isAttachment = isAttachment;
	}
	public String getIsCall() {
		return isCall;
	}
	public void setIsCall(String isCall) {
		this.isCall = isCall;
	}
	public String getVisitBaseId() {
		return visitBaseId;
	}
	public void setVisitBaseId(String visitBaseId) {
		this.visitBaseId = visitBaseId;
	}
	/**
	 * Unlike payDate and payDateType, the latest payment date is kept as a String. Its format is
	 * whatever the supplier used, and it is never parsed here.
	 */
	public String getLatestPayDate() {
		return latestPayDate;
	}
	public void setLatestPayDate(String latestPayDate) {
		this.latestPayDate = latestPayDate;
	}
	public String getCallResult() {
		return callResult;
	}
	public void setCallResult(String callResult) {
		this.callResult = callResult;
	}
	public String getIssignPromise() {
		return issignPromise;
	}
	public void setIssignPromise(String issignPromise) {
		this.issignPromise = issignPromise;
	}
	public String getVisitFailReason() {
		return visitFailReason;
	}
	public void setVisitFailReason(String visitFailReason) {
		this.visitFailReason = visitFailReason;
	}
	/**
	 * Returns the blank-invalid switch as a raw String; no value is given a meaning inside this
	 * class.
	 */
	public String getEmpSign() {
		return empSign;
	}
	public void setEmpSign(String empSign) {
		this.empSign = empSign;
	}
	

   
}
