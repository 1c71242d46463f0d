/*
 * Holds one policy year's figures, a completion marker and two premium amounts, all as Strings
 * with plain accessors.
 */
package bo;

import java.io.Serializable;

/**
 * 工作人员查看保单年度
 */
public class AgentPolicyYearBO implements Serializable {
    private String policyYear;////保单年度
    /**
     * isFinish is text rather than a boolean, so callers must agree on the values it holds;
     * nothing here restricts them.
     */
    private String isFinish;////是否完成
    private String premFee;////应收保费
    private String factFee;////实收保费

    public String getPolicyYear() {
        return policyYear;
    }

    public void setPolicyYear(String policyYear) {
        this.policyYear = policyYear;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getPremFee() {
        return premFee;
    }

    public void setPremFee(String premFee) {
        this.premFee = premFee;
    }

    public String getFactFee() {
        return factFee;
    }

    public void setFactFee(String factFee) {
        this.factFee = factFee;
    }
}
