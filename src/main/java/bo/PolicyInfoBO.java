/*
 * Carries one policy's summary data as a serializable bean: each value is a private field with a
 * getter and setter that only store and return it. Whatever calls a setter decides the value.
 * PolicyRegistrationBO holds one instance next to its lists, so this object travels with them when
 * that container is serialized.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs. Nothing here checks format, range or null.
 */
public class PolicyInfoBO implements Serializable {

    /**
     * Both identifiers are boxed Long, so they may be null, and unboxing a null one into a long
     * throws NullPointerException.
     */
    private Long visitAttachId;
    private Long visitBaseId;
    private String policyCode;
    private String policyAddress;
    /**
     * dueTime is a mutable Date. The setter stores the caller's own reference and the getter
     * returns it, so changing that Date later changes this bean too.
     */
    private Date dueTime;
    /**
     * Premium, year, fee, phone and pay-date values are held as text, so a caller that needs
     * arithmetic or date comparison must parse them first. latestPayDate is a String while dueTime
     * is a Date.
     */
    private String periodPrem;
    private String policyYear;
    private String addressFee;
    private String linkCeller;
    private String linkTel;
    private String customerId;
    private String customerName;
    private String insuredId;
    private String insuredName;
    private String agentId;
    private String agentName;
    private String latestPayDate;

    public Long getVisitAttachId() {
        return visitAttachId;
    }

    public void setVisitAttachId(Long visitAttachId) {
        this.visitAttachId = visitAttachId;
    }

    public Long getVisitBaseId() {
        return visitBaseId;
    }

    public void setVisitBaseId(Long visitBaseId) {
        this.visitBaseId = visitBaseId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getPolicyAddress() {
        return policyAddress;
    }

    public void setPolicyAddress(String policyAddress) {
        this.policyAddress = policyAddress;
    }

    public Date getDueTime() {
        return dueTime;
    }

    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }

    public String getPeriodPrem() {
        return periodPrem;
    }

    public void setPeriodPrem(String periodPrem) {
        this.periodPrem = periodPrem;
    }

    public String getPolicyYear() {
        return policyYear;
    }

    public void setPolicyYear(String policyYear) {
        this.policyYear = policyYear;
    }

    public String getAddressFee() {
        return addressFee;
    }

    public void setAddressFee(String addressFee) {
        this.addressFee = addressFee;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getLinkCeller() {
        return linkCeller;
    }

    public void setLinkCeller(String linkCeller) {
        this.linkCeller = linkCeller;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getLatestPayDate() {
        return latestPayDate;
    }

    public void setLatestPayDate(String latestPayDate) {
        this.latestPayDate = latestPayDate;
    }
}
