/*
 * Deletes a user's rows from the mobile session module and module-URL tables. Each call clears
 * every row for that user id, and only the user id from the key is used in the condition.
 */
package com.evletix.intserv.mservice.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.mservice.model.eismobisessionmodule.EisMobiSessionModulePK;
import com.evletix.intserv.mservice.model.eismobisessionmoduleurl.EisMobiSessionModuleUrlPK;

/**
 * 手机会话的权限数据：删除用户的全部模块、全部URL
 */
public class AuthBean {

	/**
	 * 删除用户在 EIS_MOBI_SESSION_MODULE 中的全部模块
	 */
	public static void removeModule(EisMobiSessionModulePK pk) throws Exception {
		DBUtilExt.update("delete from EIS_MOBI_SESSION_MODULE where USER_ID=?", new Object[] { Long.valueOf(pk.getUserId()) });
	}

	/**
	 * 删除用户在 EIS_MOBI_SESSION_MODULE_URL 中的全部URL
	 */
	public static void removeUrl(EisMobiSessionModuleUrlPK pk) throws Exception {
		DBUtilExt.update("delete from EIS_MOBI_SESSION_MODULE_URL where USER_ID=?", new Object[] { Long.valueOf(pk.getUserId()) });
	}
}
