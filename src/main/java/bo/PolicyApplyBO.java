/*
 * Describes one insurance application as a serializable bean: application code and date, a
 * discounted premium, product and agent codes, and nested objects for the policy holder, the
 * insured parties and the applied products. Accessors store and return references as given, so the
 * date, holder and lists are shared with whoever set them.
 */
package bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Declares no serialVersionUID, so the stream identifier is computed from the class shape, and
 * serializing succeeds only if the holder, the lists and their elements are serializable at
 * runtime.
 */
public class PolicyApplyBO implements Serializable {

    private String applyCode;

    /**
     * java.util.Date is mutable, and the accessors hand over the same instance, so changing the
     * Date a caller passed in or got back also changes this application's date.
     */
    private Date applyDate;

    /**
     * A BigDecimal keeps exact decimal amounts; note that its equals treats 1.0 and 1.00 as
     * different, whereas compareTo treats them as equal.
     */
    private BigDecimal discountPrem;
    private String productCode;

    private String productName;

    private String busiType;

    private String benifitType;

    private String periodType;

    private String agentCode;

    private String shareAgentCode;

    private PolicyHolderBO policyHolder;

    /**
     * Both lists are held by reference and may be null if never set; callers iterating them should
     * check for null.
     */
    private List<PolicyInsuredBO> policyInsured;

    private List<PolicyApplyProductBO> applyProduct;

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public BigDecimal getDiscountPrem() {
        return discountPrem;
    }

    public void setDiscountPrem(BigDecimal discountPrem) {
        this.discountPrem = discountPrem;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getBenifitType() {
        return benifitType;
    }

    public void setBenifitType(String benifitType) {
        this.benifitType = benifitType;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getShareAgentCode() {
        return shareAgentCode;
    }

    public void setShareAgentCode(String shareAgentCode) {
        this.shareAgentCode = shareAgentCode;
    }

    public PolicyHolderBO getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(PolicyHolderBO policyHolder) {
        this.policyHolder = policyHolder;
    }

    public List<PolicyInsuredBO> getPolicyInsured() {
        return policyInsured;
    }

    public void setPolicyInsured(List<PolicyInsuredBO> policyInsured) {
        this.policyInsured = policyInsured;
    }

    public List<PolicyApplyProductBO> getApplyProduct() {
        return applyProduct;
    }

    public void setApplyProduct(List<PolicyApplyProductBO> applyProduct) {
        this.applyProduct = applyProduct;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
