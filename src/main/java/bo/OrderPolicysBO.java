/*
 * Holds one policy row: code, sales channel, applicant and agent ids, gender, first product,
 * liability state, phone number, serving department, last visit date and a needService value. It
 * is a mutable JavaBean with plain accessors, no validation and no equals, hashCode or toString.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class OrderPolicysBO implements Serializable {

    private String policyCode;

    private String sellChannel;

    /**
     * The ids are boxed Longs, so they read as null until set, and unboxing a null into a long
     * throws NullPointerException.
     */
    private Long applicantId;

    private String gender;

    private String firstProduct;

    private String liabilityState;

    private Long agentId;

    private String telephoneNo;

    private String serviceDept;

    /**
     * Stored and returned by reference, so later changes to the Date object are seen through this
     * field.
     */
    private Date lastVisitDate;

    /**
     * needService is a String, not a boolean, so any text is accepted and callers must agree on
     * the values it holds.
     */
    private String needService;

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public Long getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(Long applicantId) {
        this.applicantId = applicantId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstProduct() {
        return firstProduct;
    }

    public void setFirstProduct(String firstProduct) {
        this.firstProduct = firstProduct;
    }

    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.telephoneNo = telephoneNo;
    }

    public String getServiceDept() {
        return serviceDept;
    }

    public void setServiceDept(String serviceDept) {
        this.serviceDept = serviceDept;
    }

    public Date getLastVisitDate() {
        return lastVisitDate;
    }

    public void setLastVisitDate(Date lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public String getNeedService() {
        return needService;
    }

    public void setNeedService(String needService) {
        this.needService = needService;
    }
}
