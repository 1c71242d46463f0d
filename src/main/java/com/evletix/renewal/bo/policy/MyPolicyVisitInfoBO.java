/*
 * Wraps a PolicyVisitInfoBO together with a show flag, so callers can mark which visit entries to
 * display.
 */
package com.evletix.renewal.bo.policy;

import bo.PolicyVisitInfoBO;

public class MyPolicyVisitInfoBO {
	private PolicyVisitInfoBO policyVisitInfoBO;
	/**
	 * New instances start hidden until setShow(true) is called.
	 */
	private boolean isShow = false;
	
	public PolicyVisitInfoBO getPolicyVisitInfoBO() {
		return policyVisitInfoBO;
	}
	public void setPolicyVisitInfoBO(PolicyVisitInfoBO policyVisitInfoBO) {
		this.policyVisitInfoBO = policyVisitInfoBO;
	}
	
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	
	
}
