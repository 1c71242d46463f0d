/*
 * Combines the same status counts as AgentPolicyStatusBO with receivable, received and deferred
 * premium totals in one serializable bean, each a String set and read through plain accessors. The
 * two classes share field names, but neither extends the other, so data must be copied between
 * them field by field.
 */
package bo;

import java.io.Serializable;

public class AgentRateAllBO implements Serializable {
    private String effectivePolicy;////有效保单
    private String lapsedPolicy;////失效保单
    private String terminationPolicy;////中止、终止保单
    private String nonProblemParts;////非问题件
    /**
     * With a capitalised name, this field appears as ProblemParts to field-reading tools and as
     * problemParts to getter-based ones.
     */
    private String ProblemParts;////问题件
    private String notVisit;////未访问
    private String rateType;////险种

    /**
     * The premium and count fields below are paired text values; any rate built from them must be
     * computed by the caller after parsing, guarding against an empty or zero count.
     */
    private String ysbf;//应收保费
    private String ysjs;//应收件数
    private String ssbf;//实收保费
    private String ssjs;//实收件数

    /**
     * The deferred pair is independent of the other figures; nothing here checks that it stays
     * within the receivable totals.
     */
    private String yjksbf;//延交保费
    private String yjksjs;//延交件数

    public String getEffectivePolicy() {
        return effectivePolicy;
    }

    public void setEffectivePolicy(String effectivePolicy) {
        this.effectivePolicy = effectivePolicy;
    }

    public String getLapsedPolicy() {
        return lapsedPolicy;
    }

    public void setLapsedPolicy(String lapsedPolicy) {
        this.lapsedPolicy = lapsedPolicy;
    }

    public String getTerminationPolicy() {
        return terminationPolicy;
    }

    public void setTerminationPolicy(String terminationPolicy) {
        this.terminationPolicy = terminationPolicy;
    }

    public String getNonProblemParts() {
        return nonProblemParts;
    }

    public void setNonProblemParts(String nonProblemParts) {
        this.nonProblemParts = nonProblemParts;
    }

    public String getProblemParts() {
        return ProblemParts;
    }

    /**
     * Plain assignment works because ProblemParts and problemParts differ in case and so are
     * distinct names.
     */
    public void setProblemParts(String problemParts) {
        ProblemParts = problemParts;
    }

    public String getNotVisit() {
        return notVisit;
    }

    public void setNotVisit(String notVisit) {
        this.notVisit = notVisit;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getYsbf() {
        return ysbf;
    }

    public void setYsbf(String ysbf) {
        this.ysbf = ysbf;
    }

    public String getYsjs() {
        return ysjs;
    }

    public void setYsjs(String ysjs) {
        this.ysjs = ysjs;
    }

    public String getSsbf() {
        return ssbf;
    }

    public void setSsbf(String ssbf) {
        this.ssbf = ssbf;
    }

    public String getSsjs() {
        return ssjs;
    }

    public void setSsjs(String ssjs) {
        this.ssjs = ssjs;
    }

    public String getYjksbf() {
        return yjksbf;
    }

    public void setYjksbf(String yjksbf) {
        this.yjksbf = yjksbf;
    }

    public String getYjksjs() {
        return yjksjs;
    }

    public void setYjksjs(String yjksjs) {
        this.yjksjs = yjksjs;
    }
}
