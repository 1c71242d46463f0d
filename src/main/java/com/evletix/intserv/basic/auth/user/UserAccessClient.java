/*
 * Offers one static entry point for unified-auth operations (login checks, user lookup, cross-site
 * codes, token revocation, URI checks and password rules) and passes every call unchanged to
 * UserAccessBean. The class holds no state, so behaviour, errors and null handling all come from
 * UserAccessBean; the overloads differ only in which arguments they pass on.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.util.exception.AppException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 统一认证的访问入口：登录验证、用户模型、跨站申请与验证、令牌注销、访问权限。
 * <p>
 * 认证库在本地，直接交给 UserAccessBean 处理。
 */
public class UserAccessClient {

	/**
	 * 登录验证，返回带认证令牌的访问配置
	 */
	public static UserAccessConfig verify(String userName, String encPassword, String plantSID, Operator oper)
			throws AppException {
		return UserAccessBean.verify(userName, encPassword, plantSID, oper);
	}

	/**
	 * 登录验证(废弃方法)，返回认证令牌
	 */
	@Deprecated
	public static String verify(int plantId, String userName, String password, String plantSID, String loginIP)
			throws AppException {
		return UserAccessBean.verify(plantId, userName, password, plantSID, loginIP);
	}

	/**
	 * 处理用户登录(废弃方法)
	 */
	@Deprecated
	public static Map checkLogin(String userName, String password, String sysNo) throws AppException {
		return UserAccessBean.checkLogin(userName, password, sysNo);
	}

	/**
	 * 按认证令牌取得用户模型（含导航模块和可访问URL）
	 */
	public static ISUser getUserModel(int plantId, String token) throws AppException {
		return UserAccessBean.getUserModel(plantId, token);
	}

	/**
	 * 按操作者的认证令牌取得用户模型
	 */
	public static ISUser getUserModel(int plantId, Operator oper) throws AppException {
		// oper must not be null: its token is read here before delegating, so a null Operator
		// throws NullPointerException instead of an AppException.
		return UserAccessBean.getUserModel(plantId, oper.getAuthToken());
	}

	/**
	 * 按用户名取得用户（不含模块）
	 */
	public static ISUser getUserModel(String userName) throws AppException {
		// Calls the same delegate as getISUserByName, so both methods return the same result for
		// the same name.
		return UserAccessBean.getISUserByName(userName);
	}

	public static ISUser getISUserByName(String userName) throws AppException {
		return UserAccessBean.getISUserByName(userName);
	}

	/**
	 * 生成跨站访问的串站码
	 */
	public static String crossApply(int plantId, String token, int dstPlantId) throws AppException {
		return UserAccessBean.crossApply(plantId, token, dstPlantId);
	}

	/**
	 * 验证串站码，返回认证令牌
	 */
	public static String crossVerify(int plantId, String winkToken) throws AppException {
		return UserAccessBean.crossVerify(plantId, winkToken);
	}

	/**
	 * 验证串站码，返回带认证令牌的访问配置
	 */
	public static UserAccessConfig crossVerify(int plantId, String winkToken, String plantSID, Operator oper)
			throws AppException {
		return UserAccessBean.crossVerify(plantId, winkToken, plantSID, oper);
	}

	public static void revoke(int plantId, String token) throws AppException {
		UserAccessBean.revoke(plantId, token);
	}

	public static void revoke(int plantId, String token, String plantSID, Operator oper) throws AppException {
		UserAccessBean.revoke(plantId, token, plantSID, oper);
	}

	/**
	 * 判断用户是否可访问请求的路径
	 */
	public static boolean checkURI(ISUser user, HttpServletRequest request) throws Exception {
		// Declares throws Exception rather than AppException, so callers must handle a broader
		// checked exception than the other methods need.
		return UserAccessBean.checkURI(user, request);
	}

	/**
	 * 银行渠道的密码规则
	 */
	public static PasswordConfig getPwdConfigModel(String sysNo) throws AppException {
		return UserAccessBean.getPwdConfig(sysNo);
	}

	@Deprecated
	public static void updateUser(String colum, String value, String userId) throws AppException {
		// colum, the name of the column to change, is passed to UserAccessBean.updateUser
		// unchanged together with value and userId.
		UserAccessBean.updateUser(colum, value, userId);
	}
}
