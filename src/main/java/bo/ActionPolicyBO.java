/*
 * Gathers into one serializable bean every column shown in the pending-task list, covering policy,
 * premium, account, agent, call and visit data for issuance and renewal tasks. Each field is
 * private, with a plain getter and setter that neither validates nor converts, so a row is filled
 * field by field and anything not set stays null. Amounts, counts and statuses are strings, while
 * calendar values are java.util.Date. The Date setters store, and the getters return, the very
 * object passed in. A few fields are declared after the accessors near the end but behave like the
 * rest.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 待办任务列表的列表字段，包含了出单待办，续期待办的各种任务
 */
public class ActionPolicyBO implements Serializable {
    private String realName;                    //客户姓名
    /**
     * Unlike the premium and count fields this is a Date, and a caller formatting the list must
     * allow for null here as in every other Date field.
     */
    private Date dueTime;                       //应缴日期
    private String policyCode;                  //保单号
    private String liabilityState;              //有效状态
    /**
     * Premium amounts here, in advancePrem and in addressFee are strings, so summing a list of
     * rows needs parsing and must cope with null or blank values.
     */
    private String periodPrem;                  //宜缴保费
    /**
     * xybStatus and xybStatusSec have independent setters; setting one never updates the other.
     */
    private String xybStatus;                   //协议表账户状态
    private String xybStatusSec;                   //协议方复核状态
    private String monitorCode;                 //客户经理code
    private String monitorName;                 //客户经理name
    private String orgOrDepCode;                //所属部code
    private String orgOrDepName;                //所属部name
    private String agentCode;                   //代理人code
    private String agentName;                   //代理人name
    private String policyPeriod;                //保单期次
    /**
     * callTimes and telTimes are counts held as strings, so sorting them as text puts "10" before
     * "9"; parse them before comparing.
     */
    private String callTimes;                   //外呼次数
    private String telTimes;                    //电联次数
    private Date thisVisitDate;                 //本次访销日期
    private String thisVisitMethod;				 //本次访销方式
    private String visitResult;                 //区别于challlout中的result，此处存储手动任务的外呼结果
    private String visitInfo;                   //条件关联的选择项
    private String isSupervise;                 //是否拟定下次强制出单描述
    private Date advancePayDate;                //垫交日期
    private String failReason;                  //失败原因
    private String feeStatus;                   //账户状态
    private String advancePrem;                 //垫交金额（账户状态内备注）
    private Date recoverDate;                   //失效日期

    //汇交件的字段

    private Date thisServiceDate;               //本次服务日期
    private String thisServiceMethod;			//本次服务方式
    /**
     * nextServiceDate and nextServiceMethod are set separately, so a row can carry a date with no
     * method or a method with no date.
     */
    private Date nextServiceDate;               //下次服务日期
    private String nextServiceMethod;			//下次服务方式
    private String notPayReason;                //未缴费原因
    private String checkStatus;                 //校验结果
    private String meno;                        //校验结果里面的提示信息


    //新币种字段
    private String addressFee;                //地址费

    //以下三个字段关联不到客户时显示
    private String bankAccount;				  //银行账号
    private String bankCode;                  //银行编码
    private String sellChannel;               //销售渠道

    /**
     * Kept as a string like the amounts; no numeric conversion happens in this bean.
     */
    private String commiType;                  //系统计算的佣金系数

    //以下是放入待办任务列表的额外字段
    private String queryType;                   //是外呼任务还是手工任务
    /**
     * customerId and taskId are Long wrappers, so a row with no linked customer or task holds
     * null, and unboxing one into a long without a check throws a NullPointerException.
     */
    private Long customerId;                    //父项客户id
    private Long taskId;                         //本次任务id

    //借用字段

    private String serviceName;                 //业务员名字
    private String  recentpayStatus;            //近期待垫按钮的BO字段

    //出单是否签收字段
    private String overdue_manage;

    public String getXybStatusSec() {
        return xybStatusSec;
    }

    public void setXybStatusSec(String xybStatusSec) {
        this.xybStatusSec = xybStatusSec;
    }

    public String getRecentpayStatus() {
        return recentpayStatus;
    }

    public void setRecentpayStatus(String recentpayStatus) {
        this.recentpayStatus = recentpayStatus;
    }

    /**
     * The underscore is part of the property name derived from getOverdue_manage and
     * setOverdue_manage, so anything binding by name must use overdue_manage exactly.
     */
    public String getOverdue_manage() {
        return overdue_manage;
    }

    public void setOverdue_manage(String overdue_manage) {
        this.overdue_manage = overdue_manage;
    }

    public String getXybStatus() {
        return xybStatus;
    }

    public void setXybStatus(String xybStatus) {
        this.xybStatus = xybStatus;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getVisitResult() {
        return visitResult;
    }

    public void setVisitResult(String visitResult) {
        this.visitResult = visitResult;
    }

    public String getVisitInfo() {
        return visitInfo;
    }

    public void setVisitInfo(String visitInfo) {
        this.visitInfo = visitInfo;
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

    public String getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(String policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public Date getDueTime() {
        return dueTime;
    }

    /**
     * Keeps the caller's Date object itself, so changing that object afterwards also changes this
     * bean's due time; the same holds for every Date field here.
     */
    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCallTimes() {
        return callTimes;
    }

    public void setCallTimes(String callTimes) {
        this.callTimes = callTimes;
    }

    public String getTelTimes() {
        return telTimes;
    }

    public void setTelTimes(String telTimes) {
        this.telTimes = telTimes;
    }

    public Date getThisVisitDate() {
        return thisVisitDate;
    }

    public void setThisVisitDate(Date thisVisitDate) {
        this.thisVisitDate = thisVisitDate;
    }
    
    public String getThisVisitMethod() {
		return thisVisitMethod;
	}

	public void setThisVisitMethod(String thisVisitMethod) {
		this.thisVisitMethod = thisVisitMethod;
	}

	public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public String getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(String isSupervise) {
        this.isSupervise = isSupervise;
    }

    public String getMonitorCode() {
        return monitorCode;
    }

    public void setMonitorCode(String monitorCode) {
        this.monitorCode = monitorCode;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    public String getPeriodPrem() {
        return periodPrem;
    }

    public void setPeriodPrem(String periodPrem) {
        this.periodPrem = periodPrem;
    }

    public String getAdvancePrem() {
        return advancePrem;
    }

    public void setAdvancePrem(String advancePrem) {
        this.advancePrem = advancePrem;
    }

    public Date getAdvancePayDate() {
        return advancePayDate;
    }

    public void setAdvancePayDate(Date advancePayDate) {
        this.advancePayDate = advancePayDate;
    }

    public Date getRecoverDate() {
        return recoverDate;
    }

    public void setRecoverDate(Date recoverDate) {
        this.recoverDate = recoverDate;
    }

    public Date getThisServiceDate() {
        return thisServiceDate;
    }

    public void setThisServiceDate(Date thisServiceDate) {
        this.thisServiceDate = thisServiceDate;
    }

    public String getThisServiceMethod() {
        return thisServiceMethod;
    }

    public void setThisServiceMethod(String thisServiceMethod) {
        this.thisServiceMethod = thisServiceMethod;
    }

    public String getNextServiceMethod() {
        return nextServiceMethod;
    }

    public void setNextServiceMethod(String nextServiceMethod) {
        this.nextServiceMethod = nextServiceMethod;
    }


    public Date getNextServiceDate() {
        return nextServiceDate;
    }

    public void setNextServiceDate(Date nextServiceDate) {
        this.nextServiceDate = nextServiceDate;
    }

    public String getNotPayReason() {
        return notPayReason;
    }

    public void setNotPayReason(String notPayReason) {
        this.notPayReason = notPayReason;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getAddressFee() {
        return addressFee;
    }

    public void setAddressFee(String addressFee) {
        this.addressFee = addressFee;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getCommiType() {
        return commiType;
    }

    public void setCommiType(String commiType) {
        this.commiType = commiType;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * The reminder-page bean has a String field of the same name, so this value can be copied
     * across directly; this bean does not check it against any set of task types.
     */
    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * paymentPeriod, guaranteePeriod and agentType are ordinary private fields of the same bean
     * even though they are declared after the other accessors, and they serialize with the rest.
     */
    private String paymentPeriod;
    private String guaranteePeriod;
    private String agentType; // 业务员类型

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public void setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
    }

    public String getGuaranteePeriod() {
        return guaranteePeriod;
    }

    public void setGuaranteePeriod(String guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

}
