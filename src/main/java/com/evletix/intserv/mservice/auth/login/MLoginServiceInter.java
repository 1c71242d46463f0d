/*
 * Declares the newer mobile login API: session lookup after login or cross login, heartbeat
 * update, wink token issue, employee and agent lookups, version data with an active flag, user
 * category and download paths, with most results wrapped in ResultBO.
 */
package com.evletix.intserv.mservice.auth.login;

import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.employee.ISBankEmployee;
import com.evletix.mobile.basic.ResultBO;

public interface MLoginServiceInter {

	public ResultBO login(String userName) throws Exception;
	
	public void uptActiveByLoginId(String userId, String token) throws Exception;
	
	public ResultBO crossLogin(String userName) throws Exception;

	public String getWinkToken(String userId, String token, String dstAppType, String appType, String releaseCode) throws Exception;

	public ISBankEmployee getBankEmployee(String userId, String ip) throws Exception;
	
	public ISAgentAgent getAgent(String userId) throws Exception;
	
	public ISAgentAgent getRenewAgent(String userId) throws Exception;
	
	
	public ResultBO getLastVersionId(String  vCode,String appType,String isIosApp,String isIosSevenOne) throws Exception;
	public String getUserCate(String userName) throws Exception;

	/**
	 * Returns the download paths for the given app and release type inside a ResultBO.
	 */
	public ResultBO getDownloadPath(String appType, String releaseType) throws Exception;
}
