/*
 * Holds one policy with up to two insured people, each in a fixed numbered slot of name, phone,
 * card and id, plus the insurance type and product abbreviation. It is a mutable JavaBean with one
 * plain getter and setter per field and no logic of its own.
 */
package bo;

import java.io.Serializable;

public class InsuredListBO implements Serializable {

    /**
     * The primitive long ids start at 0, so a policy id or insured id that was never set reads as
     * 0 rather than null.
     */
    private long policyId;

    private String insType;

    private String productAbbr;

    /**
     * The slot 1 fields belong together (insured1, insured_1_phone, insured_1_card, insured1_id),
     * and so do the slot 2 fields. Nothing keeps a slot complete.
     */
    private String insured1;
    private String insured2;
    private String insured_1_phone;
    private String insured_1_card;

    private String insured_2_phone;
    private String insured_2_card;

    private long insured1_id;
    private long insured2_id;

    public long getInsured1_id() {
        return insured1_id;
    }

    public void setInsured1_id(long insured1_id) {
        this.insured1_id = insured1_id;
    }

    public long getInsured2_id() {
        return insured2_id;
    }

    public void setInsured2_id(long insured2_id) {
        this.insured2_id = insured2_id;
    }

    public long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public String getInsType() {
        return insType;
    }

    public void setInsType(String insType) {
        this.insType = insType;
    }

    public String getProductAbbr() {
        return productAbbr;
    }

    public void setProductAbbr(String productAbbr) {
        this.productAbbr = productAbbr;
    }

    public String getInsured1() {
        return insured1;
    }

    public void setInsured1(String insured1) {
        this.insured1 = insured1;
    }

    public String getInsured2() {
        return insured2;
    }

    public void setInsured2(String insured2) {
        this.insured2 = insured2;
    }

    /**
     * Under JavaBean naming this getter exposes the property insured_1_phone with its underscores
     * kept, so binding by name must use that exact form.
     */
    public String getInsured_1_phone() {
        return insured_1_phone;
    }

    public void setInsured_1_phone(String insured_1_phone) {
        this.insured_1_phone = insured_1_phone;
    }

    public String getInsured_1_card() {
        return insured_1_card;
    }

    public void setInsured_1_card(String insured_1_card) {
        this.insured_1_card = insured_1_card;
    }

    public String getInsured_2_phone() {
        return insured_2_phone;
    }

    public void setInsured_2_phone(String insured_2_phone) {
        this.insured_2_phone = insured_2_phone;
    }

    public String getInsured_2_card() {
        return insured_2_card;
    }

    public void setInsured_2_card(String insured_2_card) {
        this.insured_2_card = insured_2_card;
    }
}
