/*
 * Declares the remote operations of the older login service: session lookup after gateway login or
 * cross login, activity-time update, password change returning a status code, wink token issue,
 * employee and agent lookups, latest version data and user category lookup.
 */
package com.evletix.intserv.mservice.auth.login;

import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.employee.ISBankEmployee;
import com.evletix.intserv.mservice.auth.user.ISUserExt;

import java.util.Map;

public interface LoginServiceInter {

	public ISUserExt login(String userName,  String password) throws Exception;
	
	public void uptActiveByLoginId(String userName, String heartTime,String ativeTime) throws Exception;
	
	/**
	 * Returns a numeric status string; the implementation reports known failures this way instead
	 * of throwing.
	 */
	public String savePassword(String token, String userOldPwd,  String userNewPwd,String plantId) throws Exception;
	
	public ISUserExt crossLogin(String winToken, String plantId) throws Exception;

	public String getWinkToken(String plantId, String token, String dstPlantId) throws Exception;

	public ISBankEmployee getBankEmployee(String userId, String ip) throws Exception;
	
	public ISAgentAgent getAgent(String userId) throws Exception;
	
	public ISAgentAgent getRenewAgent(String userId) throws Exception;
	
	
	public Map<String,String> getLastVersionId(String appType,String isIosApp,String isIosSevenOne) throws Exception;
	
	public String getUserCate(String userName) throws Exception;
}
