/*
 * Authenticates users, records each login outcome and manages the session tokens that later calls
 * carry. The main entry, verify(userName, password, plantSID, Operator), looks up the user and
 * chooses external or local checking via isVerifyByOuter. It runs the local status checks,
 * verifies the password through verifyPassword and records the result. It then creates a token and
 * writes an operation trace before it returns or throws. Each database-changing step opens and
 * commits its own UserTransaction, so a step that succeeded stays committed even when a later step
 * fails. getUserModel rebuilds a user from a token, with its module tree and URL set, and checkURI
 * matches request paths against that set. The only shared state is the logger and a SecureRandom
 * used for token salt.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.secure.UserTraceBean;
import com.evletix.intserv.basic.auth.user.remote.ExtUserAccessClient;
import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.runtime.db.FetchUtil;
import com.evletix.intserv.basic.runtime.db.Sysdate;
import com.evletix.intserv.basic.runtime.db.Trans;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.MsgDigest;

import java.security.SecureRandom;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.transaction.UserTransaction;

public class UserAccessBean {
	private static Log log = LogFactory.getLog(UserAccessBean.class);

	/**
	 * One generator is shared by all threads; SecureRandom instances are thread-safe, so randomHex
	 * needs no locking.
	 */
	private static final SecureRandom TOKEN_RANDOM = new SecureRandom();

	/**
	 * Returns byteCount random bytes as lowercase hex, two characters per byte. For example, 32
	 * bytes give a 64-character string.
	 */
	private static String randomHex(int byteCount) {
		byte[] bytes = new byte[byteCount];
		TOKEN_RANDOM.nextBytes(bytes);
		StringBuilder sb = new StringBuilder(byteCount * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The mask turns the signed byte into an int from 0 to 255, so byte -1 becomes 255 and
			// prints as "ff".
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 根据请求路径判断是否有操作权限
	 * @param user
	 * @param request
	 * @return
	 */
	@Deprecated
	public static boolean checkURI(ISUser user, HttpServletRequest request) throws Exception {
		// A null user is always denied. Otherwise access is allowed if any of the three forms of
		// the request path is in the user's URL set.
		boolean result = false;
		if (user != null) {
			// Expects the URL set to have been filled in already, as getUserModel does.
			Set set = user.getModuleUrlSet();
			String servletPath = request.getServletPath();
			String uri = request.getRequestURI();
			String url = request.getRequestURL().toString();
			if (set.contains(servletPath) || set.contains(uri) || set.contains(url)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 处理后台用户登陆(废弃方法)
	 *
	 * @param userName
	 * @param password
	 * @param plantId
	 * @throws AppException
	 */
	@Deprecated
	public static boolean validUserInfo(String userName, String password, String plantId) throws AppException {
		boolean result = false;

		log.info("userName:" + userName + ",plantId:" + plantId);

		//用户名和密码不能为空
		if (userName != null && password != null) {
			try {
				ISUser user = getISUserByName(userName);
				if (user == null) {
					return result;
				}

				// The verify plant id of the user's category decides whether checking happens
				// outside this system.
				String verifyPlantId = FetchUtil.getIdxValue("select verify_plant_id from is_ac_user_cate where user_cate=?", user.getUserCate());
				log.info("start to verify！");
				//验证平台为外部系统且用户资源id有效时，连接外部系统进行验证
				if (("101".equals(verifyPlantId) || "12".equals(verifyPlantId) || "500".equals(verifyPlantId))
						&& user.getRawStaffId() != null && (!"null".equals(user.getRawStaffId()))) {
					log.info("start to connect ExtUserAccessClient.verify！");
					// External verification succeeds when the client returns any non-null value.
					// Returning here skips the disabled flag and the stored-password comparison.
					if (ExtUserAccessClient.verify(Tools.toInteger(verifyPlantId), Tools.toInteger(user.getUserCate()), Tools.toLong(user.getRawStaffId()), password) != null) {
						result = true;
					}
					return result;
				}
				//用户「不可用」返回false
				if ("Y".equals(user.getDisabled())) {
					return result;
				}
				//用户名密码不匹配返回false
				if (!password.equals(user.getPassword())) {
					return result;
				}
			} catch (Exception e) {
				log.error(userName + "(" + plantId + ")\n" + e.getMessage());
				log.info("verify failure！");
				e.printStackTrace();
				// Every failure, including one thrown by the external client, becomes an
				// AppException that carries the original message. checkLogin maps user categories
				// by that message.
				throw new AppException(e.getMessage());
			}
			log.info("verify success！");
			// Reaching this point means the user is not disabled and the password matched.
			result = true;
		}
		return result;
	}

	/**
	 * 登录验证 (废弃方法)
	 * 
	 * @param plantId
	 * @param userName
	 * @param password
	 * @param plantSID
	 * @param loginIP
	 * @return
	 * @throws AppException
	 */
	@Deprecated
	protected static String verify(int plantId, String userName, String password, String plantSID, String loginIP) throws AppException {
		String token = null;
		if (userName == null || password == null) {
			return token;
		}
		UserTransaction trans = null;
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			trans = Trans.getUserTransaction();
			trans.begin();
			conn = DBUtil.getConnection();
			//登录验证,以及验证结果纪录(成功/失败)
			stmt = conn.prepareCall("{call pkg_is_user_access.p_verify(?,?,?,?,?,?,?)}");
			stmt.setInt(1, plantId);
			stmt.setString(2, userName);
			stmt.setString(3, password);
			stmt.setString(4, plantSID);
			stmt.setString(5, loginIP);
			stmt.registerOutParameter(6, Types.NUMERIC);
			stmt.registerOutParameter(7, Types.VARCHAR);
			stmt.executeUpdate();
			String session_id = stmt.getString(6);
			// An empty or null session id means the login was rejected. The transaction is rolled
			// back and null is returned.
			if (session_id == null || "".equals(session_id)) {
				trans.rollback();
			} else {
				//如果成功，则取用户登录标志
				token = stmt.getString(7);
				//如果没有则生成用户登录标志
				if (token == null || "".equals(token)) {
					// The new token is the MD5 digest of plant id, user name, current time and 64
					// random hex characters. It is written on the same connection, so the commit
					// below covers it.
					token = MsgDigest.MD5encrypt("" + plantId + "," + userName + "," + Sysdate.now() + "," + randomHex(32));
					DBUtilExt.update("update is_ac_session set auth_token=? where session_id=?", new String[] { token, session_id }, conn);
				}
				trans.commit();
			}
		} catch (Exception e) {
			log.error(userName + "(" + plantSID + ")\n" + e.getMessage());
			e.printStackTrace();
			try {
				// Errors from rollback, including the case where no transaction was obtained, are
				// ignored so that the original error is what gets thrown.
				trans.rollback();
			} catch (Exception e2) {
			}
			throw new AppException(1001, "verify user acces failed: " + e.getMessage());
		} finally {
			DBUtil.close(null, stmt, conn);
		}
		return token;
	}

	/**
	 * 登录验证
	 *
	 * @param userName
	 * @param password
	 * @param plantSID
	 * @param oper
	 * @return
	 * @throws AppException
	 */
	protected static UserAccessConfig verify(String userName, String password, String plantSID, Operator oper) throws AppException {
		// Every trace written by this method uses operation type 4.
		final int operType = 4;

		//如果用户名密码为空，直接返回null
		if (userName == null || password == null) {
			return null;
		}

		//查询用户
		ISUser user;
		try {
			// Calls UserInfoAtom directly, so a lookup failure is reported as code 9999 rather
			// than the 1010 used by getISUserByName.
			user = UserInfoAtom.getISUserByName(userName);
		} catch (Exception e) {
			//查询用户异常
			throw new AppException(9999, e.getMessage());
		}
		if (user == null) {
			//用户未配置
			throw new AppException(1000, "userNotFound");
		}
		// The user category must be numeric text.
		int userCate = Integer.parseInt(user.getUserCate());
		String userId = user.getUserId();
		int plantId = oper.getPlantId();

		//登录用户的访问配置
		UserAccessConfig config = null;

		//成功true，失败false
		boolean success;
		//基本错误信息类
		AppException appEx = null;

		// Every AppException or other exception in this block is caught below and kept in appEx,
		// so the trace is written before the error reaches the caller.
		try {
			//交易管理
			UserTransaction trans = null;

			boolean isByOuter = isVerifyByOuter(userCate, user.getRawStaffId());

			//账户密码校验消息
			String message = null;

			//----验证内部用户状态，是否可用，是否过期，是否锁定，验证通过再验证密码。

			//非外部（内部）用户才验证密码错误次数和锁定状态
			if (!isByOuter) {
				// Local users are checked in this order: revoked, forced password change for
				// category 104, the beforeLogin update, expired, then locked.
				if (UserStatusAtom.isRevoked(userId)) {
					throw new AppException(1001, "userRevoked");
				}
				if (userCate == 104 && "Y".equals(user.getPwdNeedChange())) {
					throw new AppException(1005, "pwdNeedChange");
				}

				//登录前状态处理
				try {
					trans = Trans.getUserTransaction();
					// beforeLogin is committed before the expiry and lock checks, so those checks
					// run after its updates have been applied.
					trans.begin();
					//根据配置的规则判断用户是否可用、锁定，以及过期
					UserStatusAtom.beforeLogin(userCate, userId, userId);
					trans.commit();
				} catch (Exception e) {
					try { trans.rollback(); } catch (Exception e1) {}
					throw e;
				}

				//验证用户是否过期
				if (UserStatusAtom.isExpired(userId)) {
					throw new AppException(1002, "userExpired");
				}
				//验证用户是否锁定
				if (UserStatusAtom.isLocked(userId)) {
					throw new AppException(1003, "userLocked");
				}
			}

			//验证密码
			boolean exception = false;
			try {
				// Password errors are captured rather than thrown, so external users can have
				// their messages mapped below.
				success = verifyPassword(userName, password);
			} catch (AppException e) {
				//密码验证时产生的错误消息，根据内，外部用户分别处理
				success = false;
				exception = true;
				message = e.getMessage();
			}

			//----根据内部或外部用户分别处理验证结果。

			if (isByOuter) {
				// The config is read before the mapping because the password-change branches below
				// set hint flags on it.
				config = UserPasswordAtom.getAccessConfig(userId);

				// Category 107 maps messages to errors. For example, message "10005" becomes error
				// 1003 userLocked, and "10007" counts as a success that asks the user to change
				// the password.
				if (exception && userCate==107) {
					//用户过期
					if ("10004".equals(message)) {
						throw new AppException(1002, "userExpired");
					}
					//用户被锁定
					else if ("10005".equals(message)) {
						throw new AppException(1003, "userLocked");
					}
					//提示修改密码
					else if ("10007".equals(message)) {
						success = true;
						config.setHintChange(1);
						// Together with hint change 1, hint days -1 marks a change prompt with no
						// remaining-days count.
						config.setHintDays(-1);
					}
					//用户名或密码错误
					else {
						throw new AppException(1004, "pwdIncorrect");
					}
				}
				else if(exception && userCate==101){
					//用户名或密码错误
					if("wrong password".equals(message)){
						throw new AppException(1004, "pwdIncorrect");
					}
					//如果用户需要修改密码
					else if("userNeedChang".equals(message)){
						success = true;
						config.setHintChange(1);
						config.setHintDays(-1);
					}else{
						throw new AppException(9999, message);
					}
				} else if (exception && userCate==109){
					//用户名或密码错误
					if("wrong password".equals(message)){
						throw new AppException(1004, "pwdIncorrect");
					}
					//如果用户需要修改密码
					else if("userNeedChang".equals(message)){
						success = true;
						config.setHintChange(1);
						config.setHintDays(-1);
					} else{
						throw new AppException(9999, message);
					}
				}


				// Also covers an external check that returned false without throwing.
				if (!success) {
					//用户名或密码错误
					throw new AppException(1004, "pwdIncorrect");
				}
			} else {
				//记录登录结果
				try {
					trans = Trans.getUserTransaction();
					trans.begin();
					// The outcome, 1 or 0, is recorded with the caller's IP and committed before a
					// failure is thrown, so failed attempts are stored too.
					UserStatusAtom.saveLogin(userCate, userId, (success?1:0), oper.getIpAddr());
					trans.commit();
				} catch (Exception e) {
					try { trans.rollback(); } catch (Exception e1) {}
					throw e;
				}

				if (!success) {
					//用户名或密码错误
					throw new AppException(1004, "pwdIncorrect");
				}

				config = UserPasswordAtom.getAccessConfig(userId);
				// For category 104 the first-login and change-hint flags are cleared to 0 on the
				// returned config.
				if (userCate == 104) {
					//用户首次登录标记
					config.setIsFirstLogin(0);
					//用户修改密码提示
					config.setHintChange(0);
				}
			}

			//生成用户身份认证令牌
			String token;
			try {
				trans = Trans.getUserTransaction();
				trans.begin();
				// A token is created only after every check has passed, in its own transaction.
				token = UserTokenAtom.createToken(plantId, userName, plantSID, oper.getIpAddr());
				trans.commit();
			} catch (Exception e) {
				try { trans.rollback(); } catch (Exception e1) {}
				throw e;
			}

			// A null or empty token ends the login with error 1006.
			if (token == null || "".equals(token)) {
				//用户登录失败
				throw new AppException(1006, "sessionFailed");
			}
			config.setToken(token);
		} catch (AppException e) {
			log.error(userName, e);
			success = false;
			//记录异常
			appEx = e;
		} catch (Exception e) {
			//需关注的未知错误
			log.error(userName, e);
			e.printStackTrace();
			success = false;
			//记录异常
			appEx = new AppException(9999, e.getMessage());
		}

		try {
			//记录操作轨迹
			oper.setUserId(userId);
			if (!success) {
				// Failed traces use status 2 for a wrong password (1004) and 4 for every other
				// error. For example, userLocked (1003) is traced with status 4. Success uses
				// status 1.
				if (appEx.getErrCode()==1004) {
					UserTraceBean.trace(userId, operType,
							2, null, "用户登录验证验证失败,"+appEx.getMessage(), oper);
				} else {
					UserTraceBean.trace(userId, operType,
							4, null, "用户登录验证验证失败,"+appEx.getMessage(), oper);
				}
				// The stored error is rethrown after tracing, and the next catch passes it through
				// unchanged.
				throw appEx;
			}
			UserTraceBean.trace(userId, operType,
					1, "用户登录验证成功", null, oper);
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			// A failure while writing the trace becomes error 9999, even on the success path where
			// the token has already been committed.
			log.error(userName, e);
			//记录系统异常
			throw new AppException(9999, e.getMessage());
		}
		//返回登录状态
		return config;
	}

	/**
	 * 获取用户模型
	 * 
	 * @param plantId
	 * @param token
	 * @return
	 * @throws AppException
	 */
	protected static ISUser getUserModel(int plantId, String token) throws AppException {
		// Resolves the token to a user name through the session table, loads the user, then
		// attaches the module tree and URL set for this plant. Any failure becomes error 1002.
		try {
			String userName = getUserNameByToken(token);
			ISUser user = getISUserByName(userName);
			user.setModuleList(getModuleList(userName, plantId));
			user.setModuleUrlSet(getModuleUrlSet(userName, plantId));
			return user;
		} catch (Exception e) {
			log.error(token + "(" + plantId + ")\n" + e.getMessage());
			e.printStackTrace();
			throw new AppException(1002, "get user model failed: " + e.getMessage());
		}
	}

	/**
	 * 获取用户信息
	 * 
	 * @param plantId
	 * @param token
	 * @return
	 * @throws AppException
	 */
	public static Map getUserModelB(int plantId, String token) throws AppException {
		// Flattens the token's user into a map with keys userId, userName, realName, organId and
		// organName. organName comes from a second lookup by organ id, and any failure becomes
		// error 1017.
		String organId;
		Map userMap = new HashMap();
		try {
			ISUser isUser = getUserModel(plantId, token);
			userMap.put("userId", isUser.getUserId());
			userMap.put("userName", isUser.getUserName());
			userMap.put("realName", isUser.getRealName());

			organId = isUser.getOrganId();
			userMap.put("organId", organId);

			String organName = FetchUtil.getIdxValue("select abbr_name from t_company_organ where organ_id=?", isUser.getOrganId());
			userMap.put("organName", organName);

		} catch (Exception e) {
			throw new AppException(1017, "getUserModelB failed: " + e.getMessage());
		}
		return userMap;
	}

	/**
	 * 生成用户跨系统访问ukey
	 * 
	 * @param plantId
	 * @param token
	 * @param dstPlantId
	 * @return
	 * @throws AppException
	 */
	protected static String crossApply(int plantId, String token, int dstPlantId) throws AppException {
		// Issues a cross-system token derived from the caller's token for the destination plant,
		// committed in its own transaction.
		UserTransaction trans = null;
		try {
			trans = Trans.getUserTransaction();
			trans.begin();
			String winkToken = UserTokenAtom.createWinkToken(plantId, token, dstPlantId);
			trans.commit();
			return winkToken;
		} catch (Exception e) {
			log.error(plantId + "," + token + "," + dstPlantId, e);
			try {
				trans.rollback();
			} catch (Exception e2) {
			}
			throw new AppException(1003, "cross apply user acces failed: " + e.getMessage());
		}
	}

	/**
	 * 验证用户跨系统访问ukey
	 * 
	 * @param plantId
	 * @param winkToken
	 * @return
	 * @throws AppException
	 */
	protected static String crossVerify(int plantId, String winkToken) throws AppException {
		try {
			// Returns whatever checkWinkToken gives. The public overload treats that value as the
			// session token.
			return UserTokenAtom.checkWinkToken(plantId, winkToken);
		} catch (Exception e) {
			log.error(plantId + "," + winkToken, e);
			throw new AppException(1004, "cross verify user acces failed: " + e.getMessage());
		}
	}

	/**
	 * 注销用户令牌
	 * 
	 * @param plantId
	 * @param token
	 * @throws AppException
	 */
	protected static void revoke(int plantId, String token) throws AppException {

		// plantId only appears in the log. The token is destroyed with null as the first argument.
		UserTransaction trans = null;
		try {
			trans = Trans.getUserTransaction();
			trans.begin();
			UserTokenAtom.destroyToken(null, token);
			trans.commit();
		} catch (Exception e) {
			log.error(plantId + "," + token, e);
			try {
				trans.rollback();
			} catch (Exception e2) {
			}
			throw new AppException(1005, "revoke user token failed: " + e.getMessage());
		}
	}

	@Deprecated
	protected static String getUserNameByToken(String token) throws Exception {
		// The subquery maps the token to a user id through is_ac_session. The column is read under
		// the camel-case key userName, the same key style used for the maps elsewhere in this
		// class. No row gives null.
		Map map = DBUtilExt.querySingle("select * from is_ac_user where user_id=(select user_id from is_ac_session where auth_token=?)", token);
		if (map != null && map.size() > 0) {
			return (String) map.get("userName");
		} else {
			return null;
		}
	}

	/**
	 * Wraps lookup failures as error 1010.
	 */
	protected static ISUser getISUserByName(String userName) throws AppException {
		try {
			return UserInfoAtom.getISUserByName(userName);
		} catch (Exception e) {
			log.error(userName, e);
			throw new AppException(1010, "get passwordConfig model failed: " + e.getMessage());
		}
	}

	@Deprecated
	protected static ISUser getUserByUserId(String userId) throws AppException {
		try {
			return UserInfoAtom.getISUser(userId);
		} catch (Exception e) {
			log.error(userId, e);
			throw new AppException(1010, "get passwordConfig model failed: " + e.getMessage());
		}
	}

	@Deprecated
	protected static PasswordConfig getPwdConfig(String sysNo) throws AppException {
		PasswordConfig passwordConfig = null;
		try {
			// Returns null when no row matches. Each column that is present is copied as a string.
			Map map = DBUtilExt.querySingle("select * from is_bank_password_config where sys_no=?", sysNo);
			if (map != null && map.size() > 0) {
				passwordConfig = new PasswordConfig();
				passwordConfig.setSysNo(sysNo);
				passwordConfig.setChangeTime(Tools.toString(map.get("changeTime")));
				passwordConfig.setComplexity(Tools.toString(map.get("complexity")));
				passwordConfig.setEncryption(Tools.toString(map.get("encryption")));
				passwordConfig.setErrorTimes(Tools.toString(map.get("errorTimes")));
				passwordConfig.setFailureTime(Tools.toString(map.get("failureTime")));
				passwordConfig.setMaximum(Tools.toString(map.get("maximum")));
				passwordConfig.setSessionTime(Tools.toString(map.get("sessionTime")));
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
			throw new AppException(1010, "get passwordConfig model failed: " + e.getMessage());
		}
		return passwordConfig;
	}

	/**
	 * v_role collects the user's roles and v_leaf their leaf modules on this plant. v_up climbs to
	 * every ancestor, and its UNION drops duplicates, so the recursion stops once no new parent
	 * appears. v_tree then walks down from parent_id '0', adding 1 per step. For example, a leaf
	 * under module A under the root gets level 2, and A gets level 1.
	 */
	private static List getModuleList(String userName, int plantId) throws SQLException {
		// 树形查询用递归WITH写成（MariaDB不支持CONNECT BY）：先由叶子向上取全部祖先模块，再从根向下计算层级
		String sql = "with recursive v_role as (\n" + "    select distinct role_id\n" + "      from is_ac_user a,\n" + "           is_ac_user_role b\n"
				+ "     where a.user_id = b.user_id\n" + "       and a.user_name = ?\n" + "),\n" + "v_leaf as (\n"
				+ "  select distinct d.module_id,d.is_leaf\n" + "    from is_ac_module d, is_ac_role_module e,v_role m\n"
				+ "    where d.module_id = e.module_id\n" + "      and e.role_id = m.role_id\n" + "      and d.is_leaf = 'Y'\n"
				+ "      and d.plant_id = ?\n" + "),\n" + "v_up as (\n"
				+ "  select parent_id,module_id,module_name,url,view_order,is_leaf\n"
				+ "    from is_ac_module where module_id in (select module_id from v_leaf)\n" + "  union\n"
				+ "  select d.parent_id,d.module_id,d.module_name,d.url,d.view_order,d.is_leaf\n"
				+ "    from is_ac_module d, v_up u where d.module_id = u.parent_id\n" + "),\n"
				+ "v_tree as (\n" + "  select 1 lvl,parent_id,module_id,module_name,url,view_order,is_leaf from v_up where parent_id='0'\n"
				+ "  union all\n" + "  select t.lvl+1,f.parent_id,f.module_id,f.module_name,f.url,f.view_order,f.is_leaf\n"
				+ "    from v_up f, v_tree t where f.parent_id = t.module_id\n" + ")\n"
				+ "select lvl \"LEVEL\",parent_id,module_id,module_name,url,view_order list_order,is_leaf leaf\n"
				+ "  from v_tree order by parent_id,view_order\n";
		log.info(sql);
		// The plant id is bound as a string. Rows come out ordered by parent and then view order.
		return FetchUtil.getIdxCollection(sql, new String[] { userName, "" + plantId });
	}

	/**
	 * Uses the same role and leaf steps as getModuleList but returns only the distinct URLs mapped
	 * to those leaf modules. The HashSet also removes duplicates.
	 */
	private static Set getModuleUrlSet(String userName, int plantId) throws SQLException {
		String sql = "with v_role as (\n" + "    select distinct role_id\n" + "      from is_ac_user a,\n" + "           is_ac_user_role b\n"
				+ "     where a.user_id = b.user_id\n" + "       and a.user_name = ?\n" + "),\n" + "v_leaf as (\n"
				+ "  select distinct d.module_id,d.is_leaf\n" + "    from is_ac_module d, is_ac_role_module e,v_role m\n"
				+ "    where d.module_id = e.module_id\n" + "      and e.role_id = m.role_id\n" + "      and d.is_leaf = 'Y'\n"
				+ "      and d.plant_id = ?\n" + ")\n" + "select distinct u.url\n" + "  from v_leaf, is_ac_module_url u\n"
				+ "  where v_leaf.module_id=u.module_id\n";
		log.info(sql);

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Set set = new HashSet();
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, userName);
			pst.setInt(2, plantId);
			rs = pst.executeQuery();
			while (rs.next()) {
				set.add(rs.getString("url"));
			}
			return set;
		} finally {
			// The result set, statement and connection are closed whether the query succeeds or
			// throws.
			DBUtil.close(rs, pst, conn);
		}
	}

	@Deprecated
	public static void updateUser(String colum, String value, String userId) throws AppException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			//列名无法绑定参数，只允许合法的标识符
			if (colum == null || !colum.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				throw new IllegalArgumentException("invalid column: " + colum);
			}
			// colum has passed the identifier check above, so only the value and the user id are
			// bound.
			String sql = "update is_ac_user set " + colum + " = ? where user_id = ?";
			DBUtilExt.update(sql, new Object[] { value, userId });
		} catch (Exception e) {
			throw new AppException(1003, "update is_ac_user failed: " + e.getMessage());
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	public static ISUserBO queryUserBO(String userId) throws AppException {
		ISUserBO user;
		try {
			// A lookup failure is not thrown. It comes back inside the returned object as code
			// 1028 with a message.
			user = UserInfoAtom.getISUserBO(userId);
		} catch (Exception e) {
			log.error(userId, e);
			user = new ISUserBO();
			user.push(1028, "query ISUserBO failed:" + e.getMessage());
			user.pushMsg("query ISUserBO failed:" + e.getMessage());
		}
		return user;
	}

	/**
	 * Each element must be a Map holding userId. Every map is changed in place with userName,
	 * realName and abbrName from the user and organ join, and the same list is returned.
	 */
	public static List getUserInfoList(List userList) throws AppException {
		try {
			Iterator it = userList.iterator();
			while (it.hasNext()) {
				Map userMap = (Map) it.next();
				String userId = Tools.toString((userMap.get("userId")));
				String sql = " SELECT T.USER_ID, T.USER_NAME, T.REAL_NAME, T1.ABBR_NAME    FROM IS_AC_USER T, T_COMPANY_ORGAN T1                    WHERE T.ORGAN_ID = T1.ORGAN_ID AND T.USER_ID = ? ";
				Map resultMap = DBUtilExt.querySingle(sql, new String[] { userId });
				userMap.put("userName", resultMap.get("userName"));
				userMap.put("realName", resultMap.get("realName"));
				userMap.put("abbrName", resultMap.get("abbrName"));
			}
		} catch (Exception e) {
			throw new AppException(1003, "update getUserInfoList failed: " + e.getMessage());
		}
		return userList;
	}

	/**
	 * 处理用户登录(废弃方法)
	 * 
	 * @param userName
	 * @param password
	 * @param sysNo
	 * @throws AppException
	 */
	@Deprecated
	public static Map checkLogin(String userName, String password, String sysNo) throws AppException {
		// The result is reported in a map instead of thrown. "result" is "success", "failure" or
		// "no_login", and "message" carries the reason key. Only unexpected errors become
		// AppException 1020.
		Map msg = new HashMap();

		try {
			ISUser isUser = UserAccessBean.getISUserByName(userName);
			if(isUser == null){
				msg.put("result", "failure");
				msg.put("message", "loginIncorrect");
			}else{
				UserTransaction trans = null;
				int userCate = Integer.parseInt(isUser.getUserCate());
				String userId = isUser.getUserId();
				// sysNo must be numeric text.
				int plantId = Integer.parseInt(sysNo);
				final int operType = 4;
				String loginIP = "";

				//成功true，失败false
				boolean success ;

				// 处理外部或内部的用户状态，是否可用，是否过期，是否锁定
				boolean isByOuter = isVerifyByOuter(userCate, isUser.getRawStaffId());

				// 用户名密码校验消息
				String message = null;

				if (!isByOuter) {
					// 非外部（内部）用户才验证密码错误次数和锁定状态
					if (UserStatusAtom.isRevoked(isUser.getUserId())) {
						msg.put("result", "failure");
						msg.put("message", "userDisabled");
						return msg;
					}
					if (userCate == 104 && "Y".equals(isUser.getPwdNeedChange())) {
						msg.put("result", "failure");
						msg.put("message", "personalAuthDeny");
						return msg;
					}

					// 登录前状态处理
					try {
						trans = Trans.getUserTransaction();
						trans.begin();
						// 根据配置的规则判断用户是否可用、锁定，以及过期
						UserStatusAtom.beforeLogin(userCate, isUser.getUserId(), isUser.getUserId());
						trans.commit();
					} catch (Exception e) {
						try {
							trans.rollback();
						} catch (Exception e1) {
						}
						throw e;
					}

					// 验证用户是否过期
					if (UserStatusAtom.isExpired(isUser.getUserId())) {
						msg.put("result", "no_login");
						msg.put("message", "userEffday");
						return msg;
					}
					// 验证用户是否锁定
					if (UserStatusAtom.isLocked(isUser.getUserId())) {
						msg.put("result", "no_login");
						msg.put("message", "userLock");
						return msg;
					}
				}

				// 验证密码
				boolean exception = false;
				try {
					// Passwords are checked through validUserInfo. For external users an error
					// message from the client arrives here as the exception message.
					success = validUserInfo(userName, password, "" + plantId);
					if(success){
						msg.put("result", "success");
					}else{
						msg.put("result", "failure");
						msg.put("message", "loginIncorrect");
					}
				} catch (AppException e) {
					success = false;
					exception = true;
					message = e.getMessage();
					// On an exception a local user gets result failure with no message key,
					// because only the external branch below sets one.
					msg.put("result", "failure");
				}

				if (isByOuter) {
					if (exception && userCate==107) {
						// 用户过期
						if ("10004".equals(message)) {
							msg.put("message", "userEffday");
						}
						// 用户被锁定
						else if ("10005".equals(message)) {
							msg.put("message", "userLock");
						}
						// 提示修改密码
						else if ("10007".equals(message)) {
							msg.put("result", "success");
							msg.put("message", "remind_day");
						}
						// 用户名或密码错误
						else {
							msg.put("message", "loginIncorrect");
						}
					}
					else if(exception && userCate==101){
						// 用户名或密码错误
						if("wrong password".equals(message)){
							msg.put("message", "loginIncorrect");
						}
						// 如果用户需要修改密码
						else if("userNeedChang".equals(message)){
							msg.put("result", "success");
							msg.put("message", "remind_day");
						}else{
							msg.put("message", message);
						}
					}else if(exception && userCate==109){
						// 用户名或密码错误
						if("wrong password".equals(message)){
							msg.put("message", "loginIncorrect");
						}
						// 如果用户需要修改密码
						else if("userNeedChang".equals(message)){
							msg.put("result", "success");
							msg.put("message", "remind_day");
						}else{
							msg.put("message", message);
						}
					}
				} else {
					// 记录登录结果
					try {
						trans = Trans.getUserTransaction();
						trans.begin();
						// No client address is available here, so an empty IP is recorded.
						UserStatusAtom.saveLogin(userCate, isUser.getUserId(), (success ? 1 : 0), loginIP);
						trans.commit();
					} catch (Exception e) {
						try {
							trans.rollback();
						} catch (Exception e1) {
						}
						throw e;
					}
					// 记录操作轨迹
					Operator oper = new Operator();
					oper.setUserId(isUser.getUserId());
					if(success){
						UserTraceBean.trace(isUser.getUserId(), operType, 1, "用户登录验证成功", null, oper);
					}else{
						UserTraceBean.trace(isUser.getUserId(), operType, 2, null, "用户登录验证失败", oper);
					}

					if (success) {
						// The first-login flag takes precedence. After that, effDay 0 or less
						// gives remind_day, and effDay 1 to 3 gives cross_day together with
						// effDay. For example, effDay 2 gives cross_day with effDay 2, and effDay
						// 10 adds no message.
						if (userCate != 104) {
							// 首次登录或密码剩余有效天数提示
							int effDay = UserStatusAtom.getPwdAvailableDays(userCate, isUser.getUserId());
							if("1".equals(Tools.toString(isUser.getIsFirstLogin()))){
								msg.put("message", "first_login");
							}else if (effDay <= 0) {
								msg.put("message", "remind_day");
							} else if (effDay <= 3 && effDay > 0) {
								msg.put("message", "cross_day");
								msg.put("effDay", effDay);
							}
						}

						// 按登录平台校验用户类别
						if (plantId == 2 || plantId == 3) {
							if(102==userCate){
								msg.put("message", "choose_teller");
							}else if(userCate!=101
									&& userCate!=105
									&& !(104==userCate && plantId==3)){
								msg.put("message", "userCateError");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(userName, e);
			throw new AppException(1020, "deal loginError failed: " + e.getMessage());
		}
		return msg;
	}

	public static boolean checkPassword(String userId, String encPassword) throws Exception {
		return UserPasswordAtom.checkPassword(userId, encPassword);
	}

	/**
	 * For example, (101, "null") gives false, (101, "88") gives true, and (107, null) gives true.
	 */
	private static boolean isVerifyByOuter(int userCate, String rawStaffId) {
		//101类用户需有有效的资源id
		if (userCate==101) {
			return (rawStaffId!=null && !"null".equals(rawStaffId));
		}
		//107、109类用户由外部验证
		else {
			return (userCate==107 || userCate==109);
		}
	}

	/**
	 * A missing user gives false. External checking follows the same plant-id and staff-id rule as
	 * validUserInfo, and the local check goes through UserPasswordAtom by user id. AppExceptions,
	 * including the client's, pass through with their messages unchanged.
	 */
	private static boolean verifyPassword(String userName, String encPassword) throws AppException {
		boolean result = false;
		//用户名和密码不能为空
		if (userName != null && encPassword != null) {
			try {
				ISUser user = getISUserByName(userName);
				if (user != null) {
					String verifyPlantId = FetchUtil.getIdxValue("select verify_plant_id from is_ac_user_cate where user_cate=?", user.getUserCate());
					//验证平台为外部系统且用户资源id有效时，连接外部系统进行验证，否则本地验证密码
					if (("101".equals(verifyPlantId) || "12".equals(verifyPlantId) || "500".equals(verifyPlantId))
							&& user.getRawStaffId()!=null && (!"null".equals(user.getRawStaffId()))) {
						log.debug("start to connect ExtUserAccessClient.verify!" + userName);
						if (ExtUserAccessClient.verify(Tools.toInteger(verifyPlantId),
								Tools.toInteger(user.getUserCate()), Tools.toLong(user.getRawStaffId()), encPassword) != null) {
							result = true;
						}
					} else {
						result = UserPasswordAtom.checkPassword(user.getUserId(), encPassword);
					}
				}
			} catch (AppException e) {
				log.error(userName, e);
				throw e;
			} catch (Exception e) {
				log.error(userName, e);
				throw new AppException(9999, e.getMessage());
			}
		}
		return result;
	}

	public static UserAccessConfig crossVerify(int plantId, String winkToken, String plantSID, Operator oper) throws AppException {
		try {
			// Exchanges the cross-system token for the session token. A null result throws, but
			// the catch below also catches that AppException and rewraps it as 1004 "cross verify
			// user acces failed: user token lost."
			String token = UserTokenAtom.checkWinkToken(plantId, winkToken);
			if (token==null) {
				throw new AppException(9999, "user token lost.");
			} else {
				// The returned config comes from the user behind the cross-system token, with the
				// session token set on it.
				String userId = UserTokenAtom.getUserIdByWink(plantId, winkToken);
				UserAccessConfig config = UserPasswordAtom.getAccessConfig(userId);
				config.setToken(token);
				return config;
			}
		} catch (Exception e) {
			log.error(plantId + "," + winkToken, e);
			throw new AppException(1004, "cross verify user acces failed: " + e.getMessage());
		}
	}

	public static void revoke(int plantId, String token, String plantSID, Operator oper) throws AppException {
		UserTransaction trans = null;
		try {
			trans = Trans.getUserTransaction();
			trans.begin();
			// Destroys the token in its own transaction. Only plantId and token are used, and they
			// are used only in the log on failure, which becomes error 1005.
			UserTokenAtom.destroyToken(null, token);
			trans.commit();
		} catch (Exception e) {
			log.error(plantId + "," + token, e);
			try {
				trans.rollback();
			} catch (Exception e2) {
			}
			throw new AppException(1005, "revoke user token failed: " + e.getMessage());
		}
	}
}
