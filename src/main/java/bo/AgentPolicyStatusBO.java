/*
 * Holds per-type policy status counts as seven String fields behind plain getters and setters,
 * with no computation or validation.
 */
package bo;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so any field change alters the identifier the
 * runtime computes.
 */
public class AgentPolicyStatusBO implements Serializable {
    private String effectivePolicy;////有效保单
    private String lapsedPolicy;////失效保单
    private String terminationPolicy;////中止、终止保单
    private String nonProblemParts;////非问题件
    /**
     * Unlike its neighbours this field name starts with a capital letter; tools that read fields
     * directly see ProblemParts, while those going through the getter see the bean property
     * problemParts.
     */
    private String ProblemParts;////问题件
    private String notVisit;////未访问
    private String rateType;////险种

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
     * No this qualifier is needed because the capitalised field and the lowercase parameter are
     * different identifiers in Java.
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
}
