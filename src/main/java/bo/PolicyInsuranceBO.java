/*
 * Holds one coverage item's values as a serializable bean with only getters and setters. Every
 * field starts null and changes only through its setter.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 *@desc : 险种信息bo类
 */
public class PolicyInsuranceBO implements Serializable {
    /**
     * Amount, premium and bonus values are Strings here, but PolicyItemsDetailBO keeps the
     * same-named amount, discountPrem and bonusSa as Double. Moving data between the two therefore
     * needs an explicit conversion that handles null or non-numeric text.
     */
    private String productId;
    private String productNum;
    private String liabilityState;
    private String amount;
    private String discountPrem;
    private String bonusSa;
    /**
     * payToDate is stored by reference, so later changes to the Date that was passed in show
     * through this object.
     */
    private Date payToDate;
    private String benefitLevel;
    private String unit;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountPrem() {
        return discountPrem;
    }

    public void setDiscountPrem(String discountPrem) {
        this.discountPrem = discountPrem;
    }

    public String getBonusSa() {
        return bonusSa;
    }

    public void setBonusSa(String bonusSa) {
        this.bonusSa = bonusSa;
    }

    public Date getPayToDate() {
        return payToDate;
    }

    public void setPayToDate(Date payToDate) {
        this.payToDate = payToDate;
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
}
