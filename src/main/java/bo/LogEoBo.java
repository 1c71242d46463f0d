/*
 * Holds one record about a policy: organisation, policy type, code, period and liability state,
 * the applicant, premium, due time and sales channel, and the connect type, planned connect type,
 * other content and manager tips. It is a mutable JavaBean with plain accessors and a toString
 * that prints every field.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class LogEoBo implements Serializable {

    private Long id;

    private String orgName;   

    private String policyType;

    private String policyCode;

    /**
     * policyPeriod and liabilityState are Integer here, while CustomerPolicySumBO uses Long and
     * String for the same names, so values moved between the two classes need converting.
     */
    private Integer policyPeriod;

    private Integer liabilityState;

    private String applicantName;

    /**
     * The premium is a String here, unlike the double in CustomerPolicySumBO, so no numeric format
     * is enforced.
     */
    private String periodPrem;
    
    /**
     * Stored by reference, so later changes to the Date object that was passed in show through
     * this field.
     */
    private Date dueTime;

    private String sellChannel;

    /**
     * isSpecial is a String, so its bean property keeps the is prefix: getIsSpecial maps to the
     * property isSpecial.
     */
    private String isSpecial;

    private String connectType;

    /**
     * Boxed Long ids stay null until set, and toString then prints null for them.
     */
    private Long applicantId;

    private String planConnectType;

    private String otherContent;

    private String managerTips;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }



    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public Integer getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(Integer policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public Integer getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(Integer liabilityState) {
        this.liabilityState = liabilityState;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getPeriodPrem() {
        return periodPrem;
    }

    public void setPeriodPrem(String periodPrem) {
        this.periodPrem = periodPrem;
    }

    public Date getDueTime() {
        return dueTime;
    }

    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public Long getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(Long applicantId) {
        this.applicantId = applicantId;
    }

    public String getPlanConnectType() {
        return planConnectType;
    }

    public void setPlanConnectType(String planConnectType) {
        this.planConnectType = planConnectType;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getManagerTips() {
        return managerTips;
    }

    public void setManagerTips(String managerTips) {
        this.managerTips = managerTips;
    }

    /**
     * Prints all sixteen fields in declaration order, for example LogEoBo [id=7, orgName=null,
     * ...]. Null values print as null, and dueTime uses Date's default format.
     */
    @Override
    public String toString() {
        return "LogEoBo [" +
                "id=" + id +
                ", orgName=" + orgName +
                ", policyType=" + policyType +
                ", policyCode=" + policyCode +
                ", policyPeriod=" + policyPeriod +
                ", liabilityState=" + liabilityState +
                ", applicantName=" + applicantName +
                ", periodPrem=" + periodPrem +
                ", dueTime=" + dueTime +
                ", sellChannel=" + sellChannel +
                ", isSpecial=" + isSpecial +
                ", connectType=" + connectType +
                ", applicantId=" + applicantId +
                ", planConnectType=" + planConnectType +
                ", otherContent=" + otherContent +
                ", managerTips=" + managerTips +
                "]";
    }
}
