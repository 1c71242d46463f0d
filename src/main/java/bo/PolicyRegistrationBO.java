/*
 * Groups one PolicyInfoBO with three lists of related records into a single serializable
 * container. Serializing it also writes the nested object and every list element, so each of those
 * must be serializable too.
 */
package bo;

import java.io.Serializable;
import java.util.List;

public class PolicyRegistrationBO implements Serializable {

    /**
     * These fields have no access modifier, so any class in package bo can read or replace them
     * directly without the setters. Each list is stored and returned as the same object and stays
     * null until set.
     */
    PolicyInfoBO policyInfo;
    List<PolicyVisitInfoBO> policyVisitInfoLsit;
    List<OrderVisitBO> orderVisitList;
    List<PolicyVerificationBO> policyVerificationList;

    public List<OrderVisitBO> getOrderVisitList() {
        return orderVisitList;
    }

    public void setOrderVisitList(List<OrderVisitBO> orderVisitList) {
        this.orderVisitList = orderVisitList;
    }

    public List<PolicyVisitInfoBO> getPolicyVisitInfoLsit() {
        return policyVisitInfoLsit;
    }

    public void setPolicyVisitInfoLsit(List<PolicyVisitInfoBO> policyVisitInfoLsit) {
        this.policyVisitInfoLsit = policyVisitInfoLsit;
    }

    public List<PolicyVerificationBO> getPolicyVerificationList() {
        return policyVerificationList;
    }

    public void setPolicyVerificationList(List<PolicyVerificationBO> policyVerificationList) {
        this.policyVerificationList = policyVerificationList;
    }

    public PolicyInfoBO getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(PolicyInfoBO policyInfo) {
        this.policyInfo = policyInfo;
    }
}
