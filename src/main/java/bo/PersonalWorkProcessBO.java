/*
 * Carries one agent's work-progress figures for a group and due month, split by attributes such as
 * renewal type, sales channel and policy period. Counts are Integer and premium amounts Double,
 * arranged in parallel sets: overall received and visited figures, then a telephone set and a Wen
 * set, each pairing a count field with a premium field of matching name. Getters and setters store
 * and return values as given, and nothing ties totals to their parts.
 */
package bo;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so edits that Java treats as compatible, such as
 * adding a field, still read older serialized forms; changing the number makes older streams fail
 * to load.
 */
public class PersonalWorkProcessBO implements Serializable {

    /**
     * Keep this value unchanged across compatible edits; Java compares it with the one in the
     * stream and rejects a mismatch with an InvalidClassException.
     */
    private static final long serialVersionUID = 2584834120826815668L;
    /**
     * A Long rather than the string codes used for the group, so it is null when unset and
     * unboxing it then throws NullPointerException.
     */
    private Long agentId;
    private String agentName;
    private String groupCode;
    private String groupName;
    /**
     * Held as text with no format enforced, so comparing or sorting months depends on the callers
     * storing one consistent format.
     */
    private String dueMonth;
    private String renewalType;
    /**
     * This and isSupervise are String flags, not booleans; callers compare them with equals, and
     * this class defines no allowed values.
     */
    private String isSpecial;
    private String sellChannel;
    private String policyPeriod;
    private String isSupervise;

    /**
     * These five counts pair name for name with the five premiums below; no setter checks one
     * field against another, so any relation between a total and its parts is kept only by the
     * code that fills them.
     */
    private Integer allNum;
    private Integer receivedNum;
    private Integer unReceivedNum;
    private Integer visitNum;
    private Integer unvisitNum;

    /**
     * Premium amounts use Double, so sums of many values can carry binary rounding error, and an
     * unset amount is null rather than 0.
     */
    private Double allPremium;
    private Double receivedPremium;
    private Double unReceivedPremium;
    private Double visitPremium;
    private Double unvisitPremium;

    /**
     * The telephone set holds four counts here and four matching premiums in the next block; as
     * with the overall figures, allTelNum is stored as given and not computed from the other
     * three.
     */
    private Integer successTelNum;
    private Integer unSuccessTelNum;
    private Integer unTelVisitNum;
    private Integer allTelNum;

    private Double successTelPremium;
    private Double unSuccessTelPremium;
    private Double unTelVisitPremium;
    private Double allTelPremium;

    /**
     * The Wen set repeats the telephone layout field for field, with its own separate values and
     * the same absence of cross-checks.
     */
    private Integer successWenNum;
    private Integer unSuccessWenNum;
    private Integer unWenVisitNum;
    private Integer allWenNum;

    private Double successWenPremium;
    private Double unSuccessWenPremium;
    private Double unWenVisitPremium;
    private Double allWenPremium;

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDueMonth() {
        return dueMonth;
    }

    public void setDueMonth(String dueMonth) {
        this.dueMonth = dueMonth;
    }

    public String getRenewalType() {
        return renewalType;
    }

    public void setRenewalType(String renewalType) {
        this.renewalType = renewalType;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public String getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(String policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public String getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(String isSupervise) {
        this.isSupervise = isSupervise;
    }

    /**
     * Returns the boxed count; assigning it to an int throws NullPointerException if it was never
     * set, so callers summing counts should treat null explicitly.
     */
    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getReceivedNum() {
        return receivedNum;
    }

    public void setReceivedNum(Integer receivedNum) {
        this.receivedNum = receivedNum;
    }

    public Integer getUnReceivedNum() {
        return unReceivedNum;
    }

    public void setUnReceivedNum(Integer unReceivedNum) {
        this.unReceivedNum = unReceivedNum;
    }

    public Integer getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(Integer visitNum) {
        this.visitNum = visitNum;
    }

    public Integer getUnvisitNum() {
        return unvisitNum;
    }

    public void setUnvisitNum(Integer unvisitNum) {
        this.unvisitNum = unvisitNum;
    }

    /**
     * Returns the stored Double as is; a never-set premium comes back as null, not 0.0.
     */
    public Double getAllPremium() {
        return allPremium;
    }

    public void setAllPremium(Double allPremium) {
        this.allPremium = allPremium;
    }

    public Double getReceivedPremium() {
        return receivedPremium;
    }

    public void setReceivedPremium(Double receivedPremium) {
        this.receivedPremium = receivedPremium;
    }

    public Double getUnReceivedPremium() {
        return unReceivedPremium;
    }

    public void setUnReceivedPremium(Double unReceivedPremium) {
        this.unReceivedPremium = unReceivedPremium;
    }

    public Double getVisitPremium() {
        return visitPremium;
    }

    public void setVisitPremium(Double visitPremium) {
        this.visitPremium = visitPremium;
    }

    public Double getUnvisitPremium() {
        return unvisitPremium;
    }

    public void setUnvisitPremium(Double unvisitPremium) {
        this.unvisitPremium = unvisitPremium;
    }

    public Integer getSuccessTelNum() {
        return successTelNum;
    }

    public void setSuccessTelNum(Integer successTelNum) {
        this.successTelNum = successTelNum;
    }

    public Integer getUnSuccessTelNum() {
        return unSuccessTelNum;
    }

    public void setUnSuccessTelNum(Integer unSuccessTelNum) {
        this.unSuccessTelNum = unSuccessTelNum;
    }

    public Integer getUnTelVisitNum() {
        return unTelVisitNum;
    }

    public void setUnTelVisitNum(Integer unTelVisitNum) {
        this.unTelVisitNum = unTelVisitNum;
    }

    public Integer getAllTelNum() {
        return allTelNum;
    }

    public void setAllTelNum(Integer allTelNum) {
        this.allTelNum = allTelNum;
    }

    public Double getSuccessTelPremium() {
        return successTelPremium;
    }

    public void setSuccessTelPremium(Double successTelPremium) {
        this.successTelPremium = successTelPremium;
    }

    public Double getUnSuccessTelPremium() {
        return unSuccessTelPremium;
    }

    public void setUnSuccessTelPremium(Double unSuccessTelPremium) {
        this.unSuccessTelPremium = unSuccessTelPremium;
    }

    public Double getUnTelVisitPremium() {
        return unTelVisitPremium;
    }

    public void setUnTelVisitPremium(Double unTelVisitPremium) {
        this.unTelVisitPremium = unTelVisitPremium;
    }

    public Double getAllTelPremium() {
        return allTelPremium;
    }

    public void setAllTelPremium(Double allTelPremium) {
        this.allTelPremium = allTelPremium;
    }

    public Integer getSuccessWenNum() {
        return successWenNum;
    }

    public void setSuccessWenNum(Integer successWenNum) {
        this.successWenNum = successWenNum;
    }

    public Integer getUnSuccessWenNum() {
        return unSuccessWenNum;
    }

    public void setUnSuccessWenNum(Integer unSuccessWenNum) {
        this.unSuccessWenNum = unSuccessWenNum;
    }

    public Integer getUnWenVisitNum() {
        return unWenVisitNum;
    }

    public void setUnWenVisitNum(Integer unWenVisitNum) {
        this.unWenVisitNum = unWenVisitNum;
    }

    public Integer getAllWenNum() {
        return allWenNum;
    }

    public void setAllWenNum(Integer allWenNum) {
        this.allWenNum = allWenNum;
    }

    public Double getSuccessWenPremium() {
        return successWenPremium;
    }

    public void setSuccessWenPremium(Double successWenPremium) {
        this.successWenPremium = successWenPremium;
    }

    public Double getUnSuccessWenPremium() {
        return unSuccessWenPremium;
    }

    public void setUnSuccessWenPremium(Double unSuccessWenPremium) {
        this.unSuccessWenPremium = unSuccessWenPremium;
    }

    public Double getUnWenVisitPremium() {
        return unWenVisitPremium;
    }

    public void setUnWenVisitPremium(Double unWenVisitPremium) {
        this.unWenVisitPremium = unWenVisitPremium;
    }

    public Double getAllWenPremium() {
        return allWenPremium;
    }

    public void setAllWenPremium(Double allWenPremium) {
        this.allWenPremium = allWenPremium;
    }
}
