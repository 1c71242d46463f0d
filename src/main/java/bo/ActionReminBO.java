/*
 * Holds one row of a reminder page as a serializable bean, each private field reached through a
 * plain getter and setter with no checks. Many fields share their names and types with the
 * pending-task list bean, so a row can be filled by copying those values across. Agent and
 * salesman are instead held as single combined name-and-code strings. The Date fields are stored
 * and returned as the same objects the caller passed in, so later changes to those objects show
 * through.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 提醒页面创建的基类
 */
public class ActionReminBO implements Serializable {

    /**
     * A Long set by the caller; nothing here assigns or increments it, so numbering rows is up to
     * the code that builds the list.
     */
    private Long no;                                                            //序号
    private Long taskId;                                                        //任务id
    private String policyCode;                                                  //保单号
    private String liabilityState;                                              //有效状态
    private String realName;                                                    //客户姓名
    /**
     * Name and code share one string, so the format joining them is set by whoever fills the bean,
     * and splitting them back requires knowing that format.
     */
    private String serviceNameAndCode;                                          //业务员姓名及代码
    private String agentNameAndCode;                                            //管理员姓名及代码
    private String monitorName;                                                 //客户经理
    private String policyPeriod;                                                //保单期次
    private Date dueTime;                                                       //应缴日期
    private String periodPrem;                                                  //宜交保费
    private String advancePrem;                                                 //垫交保费
    private Date advancePayDate;                                                //垫交日期
    private String callTimes;                                                   //外呼次数
    private Date nextServiceDate;                                               //下次服务日期
    /**
     * The property is nextServiceMeThod, with a capital T, which does not match nextServiceMethod
     * in the pending-task bean. Copying by property name will skip it, so this value must be set
     * explicitly.
     */
    private String nextServiceMeThod;                                           //下次服务方式
    /**
     * Named checkState here, while the pending-task bean uses checkStatus, so these two do not
     * line up by property name either.
     */
    private String checkState;                                                  //校验状态
    //借用自BO
    private String queryType;                                                   //外呼任务 0 (返信回访/预约打印) 手工任务 1(宽限期满前 2（续期非首次） 3(续期首次)

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    public String getCallTimes() {
        return callTimes;
    }

    public void setCallTimes(String callTimes) {
        this.callTimes = callTimes;
    }

    public String getServiceNameAndCode() {
        return serviceNameAndCode;
    }

    public void setServiceNameAndCode(String serviceNameAndCode) {
        this.serviceNameAndCode = serviceNameAndCode;
    }

    public String getAgentNameAndCode() {
        return agentNameAndCode;
    }

    public void setAgentNameAndCode(String agentNameAndCode) {
        this.agentNameAndCode = agentNameAndCode;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Date getDueTime() {
        return dueTime;
    }

    /**
     * Stores the caller's Date object without copying it, as do the other Date setters in this
     * bean.
     */
    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }

    public String getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(String policyPeriod) {
        this.policyPeriod = policyPeriod;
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

    public Date getNextServiceDate() {
        return nextServiceDate;
    }

    public void setNextServiceDate(Date nextServiceDate) {
        this.nextServiceDate = nextServiceDate;
    }

    public String getNextServiceMeThod() {
        return nextServiceMeThod;
    }

    public void setNextServiceMeThod(String nextServiceMeThod) {
        this.nextServiceMeThod = nextServiceMeThod;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Stores whatever string is passed; the task-type codes noted on the field are not checked, so
     * an unlisted value is kept as is.
     */
    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
