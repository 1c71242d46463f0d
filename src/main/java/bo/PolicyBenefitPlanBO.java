/*
 * Describes one survival-benefit payment plan: an ID, a begin, end and due date, and a pay-type
 * string. There are plain accessors and no validation.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 生存金计划bo
 */
public class PolicyBenefitPlanBO implements Serializable {

    private Long planId; //生存金计划id
    /**
     * Begin and end dates are set separately, and nothing checks that the begin date is on or
     * before the end date.
     */
    private Date beginDate; //起始日期
    private Date endDate; //终止日期
    private Date payDueDate; //生存金领取日期
    private String payType; //领取方式

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    /**
     * This returns the stored Date itself, not a copy, so mutating the result changes this plan;
     * the same holds for the other dates.
     */
    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getPayDueDate() {
        return payDueDate;
    }

    public void setPayDueDate(Date payDueDate) {
        this.payDueDate = payDueDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
