/*
 * Describes one product line of an application as nine String fields with matching accessors;
 * amounts, years and types all stay as text, and nothing here converts or validates them.
 */
package bo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding or changing a field alters the
 * identifier the runtime computes and breaks reading earlier streams.
 */
public class ApplyProductBO implements Serializable {
    private String productName;//险种名称
    private String amount;//份数／档次

    private String drawFstType;//初次领取类型
    /**
     * drawFstYear is text, so a blank or non-numeric value passes through unchecked.
     */
    private String drawFstYear;//初次领取年龄

    private String chargeYear;//缴费期间

    /**
     * discountPrem is stored as given; no method derives it from a base premium, so the caller
     * must set it.
     */
    private String discountPrem;//折扣后保费

    private String chargeType;//缴费类型

    private String coverageYear;//保障年限

    private String insuType;//险种类型

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDrawFstType() {
        return drawFstType;
    }

    public void setDrawFstType(String drawFstType) {
        this.drawFstType = drawFstType;
    }

    public String getDrawFstYear() {
        return drawFstYear;
    }

    public void setDrawFstYear(String drawFstYear) {
        this.drawFstYear = drawFstYear;
    }

    public String getChargeYear() {
        return chargeYear;
    }

    public void setChargeYear(String chargeYear) {
        this.chargeYear = chargeYear;
    }

    public String getDiscountPrem() {
        return discountPrem;
    }

    public void setDiscountPrem(String discountPrem) {
        this.discountPrem = discountPrem;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getCoverageYear() {
        return coverageYear;
    }

    public void setCoverageYear(String coverageYear) {
        this.coverageYear = coverageYear;
    }

    public String getInsuType() {
        return insuType;
    }

    public void setInsuType(String insuType) {
        this.insuType = insuType;
    }
}
