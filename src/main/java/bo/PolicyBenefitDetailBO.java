/*
 * Groups a policy's authorization plans and benefit plans into two lists; setters store the given
 * reference and getters return it, so changing a returned list changes this object.
 */
package bo;

import java.io.Serializable;
import java.util.List;

public class PolicyBenefitDetailBO implements Serializable {

	/**
	 * These fields have no access modifier, so any class in package bo can read or replace the
	 * lists without the accessors.
	 */
	List<PolicyAuthorizePlanBO>  policyAuthorizePlanList;
	List<PolicyBenefitPlanBO>  policyBenefitPlanList;
	
	public List<PolicyAuthorizePlanBO> getPolicyAuthorizePlanList() {
		return policyAuthorizePlanList;
	}
	public void setPolicyAuthorizePlanList(List<PolicyAuthorizePlanBO> policyAuthorizePlanList) {
		this.policyAuthorizePlanList = policyAuthorizePlanList;
	}
	public List<PolicyBenefitPlanBO> getPolicyBenefitPlanList() {
		return policyBenefitPlanList;
	}
	public void setPolicyBenefitPlanList(List<PolicyBenefitPlanBO> policyBenefitPlanList) {
		this.policyBenefitPlanList = policyBenefitPlanList;
	}

}
