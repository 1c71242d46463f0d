/*
 * Provides static lookups, each forwarding its arguments unchanged to an EmployeeArch proxy built
 * by createArch. Any exception from building or calling the proxy propagates to the caller.
 */
package com.evletix.intserv.basic.auth.employee;

import com.evletix.intserv.basic.remote.RemoteFactory;

/**
 * 员工档案服务（统一认证平台 SSO 上的 EmployeeArch）的客户端
 */
public class EmployeeArchClient {

	public static ISBankEmployee getBankEmployee(String userId, String bankCode, String branchCode, String tellerCode)
			throws Exception {
		return createArch().getBankEmployee(userId, bankCode, branchCode, tellerCode);
	}

	public static ISAgentAgent getAgent(String userId) throws Exception {
		return createArch().getAgent(userId);
	}

	public static ISBankAgent getAgentInfo(String userId) throws Exception {
		return createArch().getAgentInfo(userId);
	}

	public static ISAgentAgent getRenewAgent(String userId) throws Exception {
		return createArch().getRenewAgent(userId);
	}

	private static EmployeeArch createArch() throws Exception {
		// A new factory and proxy are built on every call, and nothing is cached between lookups.
		RemoteFactory factory = new RemoteFactory("SSO");
		return (EmployeeArch) factory.create(EmployeeArch.class,
				"com.evletix.intserv.basic.auth.employee.EmployeeArchServlet");
	}
}
