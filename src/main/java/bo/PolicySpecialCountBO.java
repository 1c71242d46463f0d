/*
 * Bundles several status flags, two spare parameters and three lists of detail objects into one
 * serializable result. Getters and setters only store and return values, so flags and lists stay
 * null until set. Each list is shared with whoever passed it in.
 */
package bo;

import java.io.Serializable;
import java.util.List;

/**
 *@desc : 保全信息查询BO类
 */
public class PolicySpecialCountBO implements Serializable {
    //借款归还
    private String loanDischarge;
    //补交保费销户
    private String fillUpPremDischarge;
    //不交保费保单
    private String cancelPremPolicy;
    //自动回复复效
    private String autoPremRevivial;
    //自动垫交终止
    private String endAutoPremPolicy;
    //参数预留字段
    private String param1;
    /**
     * param2, like param1, is returned exactly as set; no logic in this class reads either value.
     */
    private String param2;
    //险种信息
    private List<PolicyInsuranceBO> policyInsuranceList;
    //保费信息(一)
    private List<PolicyCountOneBO> policyCountOneList;
    //保费信息(二)
    private List<PolicyCountTwoBO> policyCountTwoList;

    /**
     * Every flag is held as text, so any value, including null, is accepted without a check. A
     * caller must compare it as a String.
     */
    public String getLoanDischarge() {
        return loanDischarge;
    }

    public void setLoanDischarge(String loanDischarge) {
        this.loanDischarge = loanDischarge;
    }

    public String getFillUpPremDischarge() {
        return fillUpPremDischarge;
    }

    public void setFillUpPremDischarge(String fillUpPremDischarge) {
        this.fillUpPremDischarge = fillUpPremDischarge;
    }

    public String getCancelPremPolicy() {
        return cancelPremPolicy;
    }

    public void setCancelPremPolicy(String cancelPremPolicy) {
        this.cancelPremPolicy = cancelPremPolicy;
    }

    public String getAutoPremRevivial() {
        return autoPremRevivial;
    }

    public void setAutoPremRevivial(String autoPremRevivial) {
        this.autoPremRevivial = autoPremRevivial;
    }

    public String getEndAutoPremPolicy() {
        return endAutoPremPolicy;
    }

    public void setEndAutoPremPolicy(String endAutoPremPolicy) {
        this.endAutoPremPolicy = endAutoPremPolicy;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    /**
     * The list getters return the stored list itself, so adding to or removing from the returned
     * list changes this object's contents. Java serialization of this object also writes every
     * element, so each element must be serializable.
     */
    public List<PolicyInsuranceBO> getPolicyInsuranceList() {
        return policyInsuranceList;
    }

    public void setPolicyInsuranceList(List<PolicyInsuranceBO> policyInsuranceList) {
        this.policyInsuranceList = policyInsuranceList;
    }

    public List<PolicyCountOneBO> getPolicyCountOneList() {
        return policyCountOneList;
    }

    public void setPolicyCountOneList(List<PolicyCountOneBO> policyCountOneList) {
        this.policyCountOneList = policyCountOneList;
    }

    public List<PolicyCountTwoBO> getPolicyCountTwoList() {
        return policyCountTwoList;
    }

    public void setPolicyCountTwoList(List<PolicyCountTwoBO> policyCountTwoList) {
        this.policyCountTwoList = policyCountTwoList;
    }
}
