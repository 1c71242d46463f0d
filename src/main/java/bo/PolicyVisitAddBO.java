/*
 * Holds the values entered when a policy follow-up call is registered: whether the call connected
 * and why it failed, the first-premium payment and receipt-signing answers, the next planned
 * contact, and the ids of the task and visit base record it belongs to. It is a plain mutable bean
 * in which every field is private and reached only through its getter and setter. Nothing is
 * validated, defaulted or derived, and every field starts as null until set. Yes/no answers and
 * choices are kept as String codes rather than booleans or enums, so callers must agree on the
 * code values.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 回访登记录入BO
 */
public class PolicyVisitAddBO  implements Serializable{

    //电话接通【成功回访】,电话未接通【失败回访】
    private String isLinkSuccessful;
    //失败回访原因
    private String visitFailReason;
    //保单类型 新单 续期
    private String renewType;
    //保单号
    private String policyCode;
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
    //签收承诺（日期）
    private Date prePayDate;
    //下次回访时间
    private Date nextLinkTime;
    //下次回访方式
    private String nextLinkType;
    //0-定价外呼，1-勾选回访
    private String nextLinkAddress;
    //是否回访成功
    private String visitResult;
    //其他说明
    private String memo;
    //当前回访失败,删除任务标记
    private String revisit;
    //任务Id
    private Long taskId;

    //是否二审
    private String isXyb;

    //二审结果
    private String checkContent;

    //回访基表信息
    private Long visitBaseId;

    //查询类型
    private String queryType;

    //电话接通结果
    private String callResult;

    //被保险人签收承诺
    private String issignPromise;

    //新回访结论录入
    //是否本人回访
    private String adrXy;

    //业务类型
    private String busiType;
    
    
    /**
     * No description is given for this field. It is a String beside the Long visitBaseId, and the
     * bean neither parses it nor keeps it in step with that id.
     */
    private String visitBaseIdBatch;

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
	public String getIsXyb() {
		return isXyb;
	}
	public void setIsXyb(String isXyb) {
		this.isXyb = isXyb;
	}
	/**
	 * The base record id is a Long here, while the visit info bean stores its visitBaseId as a
	 * String, so copying between the two needs a conversion.
	 */
	public Long getVisitBaseId() {
		return visitBaseId;
	}
	public void setVisitBaseId(Long visitBaseId) {
		this.visitBaseId = visitBaseId;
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
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public Long getTaskId() {
		return taskId;
	}
	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
	/**
	 * Returns the stored Date object itself, not a copy. Because the setter also keeps the
	 * caller's reference, changing that Date later changes this bean's link time too.
	 */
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
	/**
	 * "1" means the first payment did not succeed and "0" means it did, the reverse of a usual
	 * 1-for-yes flag; isChange uses the same inverted coding.
	 */
	public String getPrePay() {
		return prePay;
	}
	public void setPrePay(String prePay) {
		this.prePay = prePay;
	}
	public Date getPayDate() {
		return payDate;
	}
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
	public String getNotPayReason() {
		return notPayReason;
	}
	public void setNotPayReason(String notPayReason) {
		this.notPayReason = notPayReason;
	}
	/**
	 * Nothing checks the value against the documented codes 1 to 6, so an unknown code passes
	 * through unchanged to whatever reads it.
	 */
	public String getIsSign() {
		return isSign;
	}
	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}
	public String getIsSelf() {
		return isSelf;
	}
	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}
	public Date getPrePayDate() {
		return prePayDate;
	}
	public void setPrePayDate(Date prePayDate) {
		this.prePayDate = prePayDate;
	}
	public String getIsChange() {
		return isChange;
	}
	public void setIsChange(String isChange) {
		this.isChange = isChange;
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
	public String getNextLinkAddress() {
		return nextLinkAddress;
	}
	public void setNextLinkAddress(String nextLinkAddress) {
		this.nextLinkAddress = nextLinkAddress;
	}
	public String getVisitResult() {
		return visitResult;
	}
	public void setVisitResult(String visitResult) {
		this.visitResult = visitResult;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * Only a String marker is stored here. Acting on it is left to whatever code reads this value,
	 * since the bean has no behavior of its own.
	 */
	public String getRevisit() {
		return revisit;
	}
	public void setRevisit(String revisit) {
		this.revisit = revisit;
	}
	public String getCheckContent() {
		return checkContent;
	}
	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}
	public String getQueryType() {
		return queryType;
	}
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	public String getAdrXy() {
		return adrXy;
	}
	public void setAdrXy(String adrXy) {
		this.adrXy = adrXy;
	}
	public String getBusiType() {
		return busiType;
	}
	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}
	public String getRenewType() {
		return renewType;
	}
	public void setRenewType(String renewType) {
		this.renewType = renewType;
	}
	public String getVisitFailReason() {
		return visitFailReason;
	}
	public void setVisitFailReason(String visitFailReason) {
		this.visitFailReason = visitFailReason;
	}
	public String getVisitBaseIdBatch() {
		return visitBaseIdBatch;
	}
	public void setVisitBaseIdBatch(String visitBaseIdBatch) {
		this.visitBaseIdBatch = visitBaseIdBatch;
	}

}
