/*
 * Serializable bean for one product's bonus summary row: policy and product ids, product name,
 * distributed amount and bonus sum assured, all kept as Strings, plus an expand flag and the list
 * of bonus detail records. No field is parsed or checked here.
 */
package com.evletix.renewal.fragment.insurance.Mod;

import bo.PolicyBonusInfoBO;

import java.io.Serializable;
import java.util.List;

/**
 * 收益明细：一个产品的累计红利与派发金额
 */
public class IncomeModel implements Serializable {

    private String policyId; //保单ID
    private String productId; //产品ID
    private String productName; //产品名称
    private String distriAmount; //派发金额
    private String bonusSa; //红利保额
    /**
     * List UI state kept with the data; it defaults to false, so rows start collapsed.
     */
    private boolean showFlag; //是否展开
    /**
     * Java serialization of this object also writes each element, so the records in the list must
     * be serializable too.
     */
    private List<PolicyBonusInfoBO> policyBonusInfoList; //红利明细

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDistriAmount() {
        return distriAmount;
    }

    public void setDistriAmount(String distriAmount) {
        this.distriAmount = distriAmount;
    }

    public String getBonusSa() {
        return bonusSa;
    }

    public void setBonusSa(String bonusSa) {
        this.bonusSa = bonusSa;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public List<PolicyBonusInfoBO> getPolicyBonusInfoList() {
        return policyBonusInfoList;
    }

    public void setPolicyBonusInfoList(List<PolicyBonusInfoBO> policyBonusInfoList) {
        this.policyBonusInfoList = policyBonusInfoList;
    }
}
