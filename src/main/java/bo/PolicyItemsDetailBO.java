/*
 * Holds the detailed values of one coverage item, tied to a policy by policyId, as a serializable
 * bean with getter and setter pairs and no other behaviour. Compared with PolicyInsuranceBO it
 * adds the policy link, several dates and renewal and guarantee fields. It also uses Double rather
 * than String for the money figures.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 *@desc : 险种信息bo类
 */
public class PolicyItemsDetailBO implements Serializable {
    private String policyId;
    private String productId;
    private String productNum;
    private String liabilityState;
    /**
     * Amounts are boxed Double, so an absent value can stay null, but unboxing null throws. Binary
     * floating point cannot hold most decimal fractions exactly; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double amount;
    private Double discountPrem;
    private Double bonusSa;
    /**
     * All four dates are mutable Date objects kept by reference, so a caller that changes a Date
     * after setting it also changes this bean.
     */
    private Date validateDate;
    private Date payToDate;
    private Date endDate;
    private Date paidupDate;
    /**
     * isCashValue is a String, not a boolean, so any text the caller sets is kept as is, including
     * null.
     */
    private String isCashValue;
    private String benefitLevel;
    private String unit;
    private String renewDecision;
    private String guaranteePeriod;

    public String getIsCashValue() {
        return isCashValue;
    }

    public void setIsCashValue(String isCashValue) {
        this.isCashValue = isCashValue;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDiscountPrem() {
        return discountPrem;
    }

    public void setDiscountPrem(Double discountPrem) {
        this.discountPrem = discountPrem;
    }

    public Double getBonusSa() {
        return bonusSa;
    }

    public void setBonusSa(Double bonusSa) {
        this.bonusSa = bonusSa;
    }

    public Date getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(Date validateDate) {
        this.validateDate = validateDate;
    }

    public Date getPayToDate() {
        return payToDate;
    }

    public void setPayToDate(Date payToDate) {
        this.payToDate = payToDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getPaidupDate() {
        return paidupDate;
    }

    public void setPaidupDate(Date paidupDate) {
        this.paidupDate = paidupDate;
    }

    public String getBenefitLevel() {
        return benefitLevel;
    }

    public void setBenefitLevel(String benefitLevel) {
        this.benefitLevel = benefitLevel;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRenewDecision() {
        return renewDecision;
    }

    public void setRenewDecision(String renewDecision) {
        this.renewDecision = renewDecision;
    }

    public String getGuaranteePeriod() {
        return guaranteePeriod;
    }

    public void setGuaranteePeriod(String guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }
}
