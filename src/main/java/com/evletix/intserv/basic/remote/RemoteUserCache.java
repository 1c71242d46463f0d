/*
 * Caches users under the key "userId/authToken" for RemoteServlet's access check. The Ehcache is
 * per server and is created in the static initializer only when HESSIAN_TOKEN_LIMIT is set. On a
 * miss, getISUser fetches the user for the local plant by token and accepts it only if its id
 * matches the key's user part, then caches it. Failures are logged and rethrown without being
 * cached.
 */
package com.evletix.intserv.basic.remote;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.plant.Plant;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;

/***************************************************************************************************
 * 用户认证结果共通缓存.
 * <p>
 * 本类在每个服务器独立保存一份缓存
 **************************************************************************************************/
public class RemoteUserCache {

	private static Log log = LogFactory.getLog(RemoteUserCache.class);

	// 用户认证结果缓存（未配置HESSIAN_TOKEN_LIMIT时为null）
	private static Cache userTokenCache = null;

	/***********************************************************
	 * 静态构造器.
	 **********************************************************/
	static {
		try {
			String sTokenLimit = Property.getProperty(0, "HESSIAN_TOKEN_LIMIT");
			if (sTokenLimit != null && !"".equals(sTokenLimit)) {
				int userTokenLimit = Integer.parseInt(sTokenLimit);
				CacheManager cacheManager = CacheManager.getInstance();
				// Any cache already registered under this name is dropped first, so each
				// initialisation starts empty.
				cacheManager.removeCache("intserv.basic.remote.UserTokenCache");
				// The limit caps the entries held in memory; entries expire after 120 seconds idle
				// or 300 seconds after creation. A non-numeric limit is logged and leaves the
				// cache null.
				CacheConfiguration config = new CacheConfiguration("intserv.basic.remote.UserTokenCache", userTokenLimit);
				config.setEternal(false);
				config.setTimeToIdleSeconds(120);
				config.setTimeToLiveSeconds(300);
				cacheManager.addCache(new Cache(config));
				userTokenCache = cacheManager.getCache("intserv.basic.remote.UserTokenCache");
				userTokenCache.removeAll();
				log.info("userTokenCache inited.");
			}
		} catch (Exception e) {
			log.error("RemoteUserCache init failed", e);
		}
	}

	/***********************************************************
	 * 以缓存方式取得用户信息.
	 * 
	 * @param userToken
	 *            用户身份Key
	 * @return 用户信息
	 * @throws Exception
	 *             用户信息取得失败时
	 **********************************************************/
	public static ISUser getISUser(String userToken) throws Exception {
		ISUser user = null;
		// With no configured cache or a null key, no lookup is made and null is returned.
		if (userTokenCache != null && userToken != null) {
			Element elem = userTokenCache.get(userToken);
			if (elem != null) {
				user = (ISUser) elem.getObjectValue();
			} else {
				try {
					// Split at the first slash: "u1/ab/c" gives user "u1" and token "ab/c". A key
					// without a slash makes substring throw, which is logged and rethrown.
					int pos = userToken.indexOf("/");
					String usercode = userToken.substring(0, pos);
					String authToken = userToken.substring(pos + 1);
					// 通过用户访问接口获取详细的用户信息，令牌须属于所称的用户
					user = UserAccessClient.getUserModel(Plant.getLocalId(), authToken);
					// A token that belongs to a different user is rejected the same way as a
					// missing user.
					if (user == null || !usercode.equals(user.getUserId())) {
						throw new Exception("user not found.");
					}
				} catch (Exception e) {
					log.error("getISUser failed", e);
					throw e;
				}
				// 缓存范围内加入缓存
				userTokenCache.put(new Element(userToken, user));
			}
		}
		return user;
	}
}
