/*
 * Pairs a policy query result with a showFlag for whether its list row is expanded. The flag
 * starts false, and the policy can be replaced through its setter.
 */
package com.evletix.renewal.bo.policy;

import bo.PolicyQueryBO;

/**
 * 保单查询结果行: 保单信息及其展开标志(默认不展开)
 */
public class MyPolicyQueryBO {
	private PolicyQueryBO policyQuery;
	private boolean showFlag = false;

	public MyPolicyQueryBO(PolicyQueryBO policyQuery) {
		this.policyQuery = policyQuery;
	}

	public PolicyQueryBO getPolicyQuery() {
		return policyQuery;
	}
	public void setPolicyQuery(PolicyQueryBO policyQuery) {
		this.policyQuery = policyQuery;
	}

	public boolean isShowFlag() {
		return showFlag;
	}
	public void setShowFlag(boolean showFlag) {
		this.showFlag = showFlag;
	}
}
