/*
 * Carries one receivable-plan record as a serializable bean of five String fields, each with a
 * plain getter and setter.
 */
package bo;

import java.io.Serializable;

/**
 *@desc : 应收计划 Bo类
 */
public class PolicyPlanReceiveBO implements Serializable {
    //应收记录PKID
    private String payId;
    //实收信息
    private String feeAmount;
    //应收计划
    private String liabId;
    //应收次数
    private String payNum;
    //收费状况
    private String feeStatus;

    /**
     * Every value, including the count and the amount, is text, so callers must parse it before
     * doing arithmetic. No setter checks format or null.
     */
    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getLiabId() {
        return liabId;
    }

    public void setLiabId(String liabId) {
        this.liabId = liabId;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }
}
