/*
 * Holds a product number and a renewal item as two unvalidated strings with plain accessors.
 */
package bo;

import java.io.Serializable;

/**
 * 特殊试算保费信息(二)
 */
public class PolicyCountTwoBO implements Serializable {

    /**
     * With no explicit serialVersionUID, the JVM derives one from the class structure, so any
     * field change makes older serialized instances fail to load.
     */
    private String productNumber; //产品号码
    private String normalRevivelPremItem; //正常复效险种

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getNormalRevivelPremItem() {
        return normalRevivelPremItem;
    }

    public void setNormalRevivelPremItem(String normalRevivelPremItem) {
        this.normalRevivelPremItem = normalRevivelPremItem;
    }
}
