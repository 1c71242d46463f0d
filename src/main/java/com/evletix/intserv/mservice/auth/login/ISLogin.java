/*
 * Performs login and cross-system login and keeps two cache entries per session in CacheManager:
 * user name to token, and token to user object. login verifies credentials, loads the user by
 * token and caches it. getCrossLogin resolves a link token. It reuses the cached user when that
 * token matches token_c, or otherwise loads and caches the user, and it returns token, userName
 * and a dmlType of add or update for the caller.
 */
package com.evletix.intserv.mservice.auth.login;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.auth.session.CacheManager;
import com.evletix.intserv.mservice.auth.session.SsnSrcBean;
import com.evletix.intserv.mservice.auth.user.ISUserExt;

import java.util.HashMap;

public class ISLogin {

	private static Log log = LogFactory.getLog(ISLogin.class);

	/**
	 * 跨系统访问
	 * 
	 * @param token_c
	 * @param winkToken
	 * @param plantId
	 * @return
	 */
	public static HashMap<String, String> getCrossLogin(String token_c,
			String winkToken, String plantId) throws Exception {
		HashMap<String, String> cLogMap = new HashMap<String, String>();
		ISUser user = null;
		// plantId must be a numeric string; Integer.parseInt throws NumberFormatException
		// otherwise.
		String token = UserAccessClient.crossVerify(Integer.parseInt(plantId),
				winkToken);
		// A match with token_c means the session is already cached, so the user is read from the
		// cache instead of being reloaded.
		if (token.equals(token_c)) {
			Object cached = CacheManager.getContent(token)
					.getValue();// 单独把user对象拿出来继续后续业务流程
			// The cached value may be either an ISUser or an ISUserExt.
			if (cached instanceof ISUser) {
				user = (ISUser) cached;
			} else if (cached instanceof ISUserExt) {
				user = (ISUserExt) cached;
			}
			cLogMap.put("dmlType", "update");
		} else {
			user = UserAccessClient.getUserModel(Integer.parseInt(plantId),
					token);
			ISUserExt userExt = SsnSrcBean.getUserExt(user.getUserName());
			// dmlType tells the caller whether an extended user record already exists: add when
			// none, update otherwise.
			if (userExt == null) {
				cLogMap.put("dmlType", "add");
			} else {
				cLogMap.put("dmlType", "update");
			}
			CacheManager.putContent(user.getUserName(), token,
					CacheManager.TIME_OUT);
			// Both entries are written with the same TIME_OUT, so the name-to-token and
			// token-to-user lookups stay paired.
			CacheManager.putContent(token, user, CacheManager.TIME_OUT);
		}
		cLogMap.put("token", token);
		cLogMap.put("userName", user.getUserName());
		return cLogMap;
	}

	/**
	 * 登陆验证
	 * 
	 * @param sid
	 *            认证基础常数
	 * @param ip
	 *            请求ip
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 * @param plantId
	 *            登陆系统标识
	 * @return
	 * @throws Exception
	 */
	public static String login(String sid, String ip, String userName,
			String password, String plantId) throws Exception {

		log.info("login user: " + userName);
		// A null or empty token from verify means the credentials were rejected, and login returns
		// null.
		String token = UserAccessClient.verify(Integer.parseInt(plantId),
				userName, password, sid, ip);
		ISUser user = null;
		// 取用户信息,以创建cache
		if (token != null && !"".equals(token)) {
			user = UserAccessClient.getUserModel(Integer.parseInt(plantId),
					token);
			if (user == null) {
				// A token that resolves to no user is discarded, so nothing is cached and null is
				// returned.
				token = null;
			} else {
				CacheManager.putContent(userName, token,
						CacheManager.TIME_OUT);
				CacheManager.putContent(token, user, CacheManager.TIME_OUT);
			}
		} else {
			token = null;
		}
		return token;
	}

	/**
	 * 获取互连接认证
	 * 
	 * @param winkToken
	 * @param plantId
	 * @return
	 * @throws Exception
	 */
	public static String getCrossLoginToken(String winkToken, String plantId)
			throws Exception {
		// Only resolves the link token; unlike getCrossLogin, it neither reads nor writes the
		// cache.
		return UserAccessClient.crossVerify(Integer.parseInt(plantId),
				winkToken);
	}

}
