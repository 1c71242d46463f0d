/*
 * Holds one period's premium figures as six String fields with matching getters and setters, and
 * does no arithmetic of its own.
 */
package bo;

import java.io.Serializable;

/**
 * 工作人员查看保单生效表
 */
public class AgentPolicyEffectBO implements Serializable {
    private String yearMonth;////年月
    private String premFee;////保费
    private String premCount;////保费总数量
    private String factFee;////实收保费金额
    private String factCount;////实收保费数量
    /**
     * curRate is stored, not derived: nothing here divides the fee fields, so it keeps whatever
     * the caller set even after premFee or factFee change.
     */
    private String curRate;////生效保费/年保费

    /**
     * yearMonth is free text, and no format is enforced here.
     */
    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getPremFee() {
        return premFee;
    }

    public void setPremFee(String premFee) {
        this.premFee = premFee;
    }

    public String getPremCount() {
        return premCount;
    }

    public void setPremCount(String premCount) {
        this.premCount = premCount;
    }

    public String getFactFee() {
        return factFee;
    }

    public void setFactFee(String factFee) {
        this.factFee = factFee;
    }

    public String getFactCount() {
        return factCount;
    }

    public void setFactCount(String factCount) {
        this.factCount = factCount;
    }

    public String getCurRate() {
        return curRate;
    }

    public void setCurRate(String curRate) {
        this.curRate = curRate;
    }
}
