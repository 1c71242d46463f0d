/*
 * Stand-ins for services of the sign-on platform (SSO) that are not part of this code: the
 * employee archive (EmployeeArch), the account-security service (UserSecure) and the account
 * binding service (UserBind). The gateway reaches them through RemoteFactory("SSO"), i.e.
 * HESSIAN_URLBASE_SSO + the service's class name; IntservServer registers them there.
 * They answer from the local sign-on user store (is_ac_user) and keep hints, security questions,
 * message codes and bindings in memory. Message codes are not sent anywhere (no SMS/mail here);
 * the code of the latest request is kept and must be given back to verify.
 */
package com.evletix.intserv.server;

import com.caucho.hessian.server.HessianServlet;
import com.evletix.intserv.basic.auth.employee.EmployeeArch;
import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.employee.ISBankAgent;
import com.evletix.intserv.basic.auth.employee.ISBankEmployee;
import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.secure.SecureSituation;
import com.evletix.intserv.basic.auth.secure.SecureSubject;
import com.evletix.intserv.basic.auth.secure.UserBind;
import com.evletix.intserv.basic.auth.secure.UserSecure;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.auth.user.UserManageClient;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.util.Results;
import com.evletix.intserv.basic.util.exception.AppException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

public class SsoStandIns {

	public static void register(WebAppContext context) {
		context.addServlet(new ServletHolder(new EmployeeArchService()),
				"/com.evletix.intserv.basic.auth.employee.EmployeeArchServlet");
		context.addServlet(new ServletHolder(new UserSecureService()),
				"/com.evletix.intserv.basic.auth.secure.UserSecureService");
		context.addServlet(new ServletHolder(new UserBindService()),
				"/com.evletix.intserv.basic.auth.secure.UserBindService");
	}

	static Results result(int code, String desc) {
		Results r = new Results();
		r.setResultCode(code);
		r.setResultDesc(desc);
		if (code != 0) {
			r.setErrDesc(desc);
		}
		return r;
	}

	/** 密文与用户库中的一致 */
	static boolean passwordOk(String user, String password) throws Exception {
		ISUser u = UserAccessClient.getISUserByName(user);
		return u != null && password != null && password.equals(u.getPassword());
	}

	/** 员工档案：代理人取自用户库（代理人编码为员工代码，否则为用户名） */
	public static class EmployeeArchService extends HessianServlet implements EmployeeArch {

		private static final long serialVersionUID = 1L;

		private ISUser user(String userId) throws AppException {
			ISUser u = UserManageClient.getISUser(Integer.parseInt(userId));
			if (u == null) {
				throw new AppException(1040, "no user " + userId);
			}
			return u;
		}

		public ISBankEmployee getBankEmployee(String userId, String bankCode, String branchCode, String tellerCode)
				throws AppException {
			ISBankEmployee e = new ISBankEmployee();
			e.setUserId(user(userId).getUserId());
			e.setBankCode(bankCode);
			e.setTellerCode(tellerCode);
			return e;
		}

		public ISAgentAgent getAgent(String userId) throws AppException {
			ISUser u = user(userId);
			ISAgentAgent a = new ISAgentAgent();
			a.setAgentId("null".equals(u.getRawStaffCode()) ? u.getUserName() : u.getRawStaffCode());
			// 101类（内勤）为6，其余为专员4
			a.setManagerFlag("101".equals(u.getUserCate()) ? 6 : 4);
			return a;
		}

		public ISBankAgent getAgentInfo(String userId) throws AppException {
			ISBankAgent a = new ISBankAgent();
			a.setBankCodeMap(new HashMap());
			a.setTellerMap(new HashMap());
			return a;
		}

		public ISAgentAgent getRenewAgent(String userId) throws AppException {
			return getAgent(userId);
		}

		public String getAgentB(String userId) throws AppException {
			return getAgent(userId).getAgentId();
		}

		public String getTeller(String userId, String organId) throws AppException {
			return null;
		}

		public List<Map> getSubOrganList(String organId) throws AppException {
			try {
				return DBUtilExt.query("select organ_id,organ_name,abbr_name from t_company_organ where organ_id like ?",
						new Object[] { organId + "%" });
			} catch (Exception e) {
				throw new AppException(1041, e.getMessage());
			}
		}

		public List getUserList(String organId, String roleId) throws AppException {
			try {
				return DBUtilExt.query("select u.user_id,u.user_name,u.real_name from is_ac_user u, is_ac_user_role r"
						+ " where u.user_id=r.user_id and u.organ_id=? and r.role_id=?", new Object[] { organId, roleId });
			} catch (Exception e) {
				throw new AppException(1041, e.getMessage());
			}
		}
	}

	/** 账户安全：提示语、密码问题、短信码保存在内存中；改密码写入用户库 */
	public static class UserSecureService extends HessianServlet implements UserSecure {

		private static final long serialVersionUID = 1L;

		private final Map<String, String> hints = new ConcurrentHashMap<String, String>();

		private final Map<String, List<SecureSubject>> subjects = new ConcurrentHashMap<String, List<SecureSubject>>();

		private final Map<String, Integer> warnings = new ConcurrentHashMap<String, Integer>();

		private final Map<String, String> codes = new ConcurrentHashMap<String, String>();

		private final SecureRandom random = new SecureRandom();

		public Results setSecure(String user, String password, List<SecureSubject> list, Operator ao) throws Exception {
			if (!passwordOk(user, password)) {
				return result(1, "password error");
			}
			subjects.put(user, new ArrayList<SecureSubject>(list));
			return result(0, "ok");
		}

		public List<SecureSubject> getSecureList(String user, int min, int max, List<SecureSubject> neg) throws Exception {
			List<SecureSubject> out = new ArrayList<SecureSubject>();
			List<SecureSubject> list = subjects.get(user);
			if (list != null) {
				for (SecureSubject s : list) {
					if (s.getSubjectId() != null && s.getSubjectId() >= min && s.getSubjectId() <= max) {
						out.add(s);
					}
				}
			}
			return out;
		}

		public Results setHint(String user, String hint, String password, Operator ao) throws Exception {
			if (!passwordOk(user, password)) {
				return result(1, "password error");
			}
			hints.put(user, hint);
			return result(0, "ok");
		}

		public String getHint(String user) throws Exception {
			return hints.get(user);
		}

		public Results setWarning(String user, String password, int warningOn, Operator ao) throws Exception {
			if (!passwordOk(user, password)) {
				return result(1, "password error");
			}
			warnings.put(user, warningOn);
			return result(0, "ok");
		}

		public SecureSituation getSecureSituation(String user, Operator ao) throws Exception {
			SecureSituation s = new SecureSituation();
			s.setSecureHint(hints.get(user));
			s.setSecureQuestionOn(subjects.containsKey(user) ? 1 : 0);
			s.setSecureWarningOn(warnings.get(user));
			return s;
		}

		public Results resetPassword(String user, String password, List<SecureSubject> answers, String token, Operator ao)
				throws Exception {
			return result(1, "reset password is not available");
		}

		public Results changePassword(String user, String oldPassword, String newPassword, Operator ao) throws Exception {
			ISUser u = UserAccessClient.getISUserByName(user);
			if (u == null) {
				return result(1, "no user");
			}
			try {
				UserManageClient.changPassword(Integer.parseInt(u.getUserId()), oldPassword, newPassword);
				return result(0, "ok");
			} catch (AppException e) {
				return result(1, e.getMessage());
			}
		}

		public Results sendMsgCode(String user, int validFlag, int useFor, String param2) throws Exception {
			return sendMsgCode(user, validFlag, useFor);
		}

		public Results sendMsgCode(String user, int validFlag, int useFor) throws Exception {
			codes.put(user + "/" + validFlag, String.valueOf(100000 + random.nextInt(900000)));
			return result(0, "ok");
		}

		public Results verifyMsgCode(String user, int validFlag, String code) throws Exception {
			String expected = codes.get(user + "/" + validFlag);
			return (expected != null && expected.equals(code)) ? result(0, "ok") : result(1, "message code error");
		}

		public Results verifyMsgCode(String user, int validFlag, int useFor, String code, String param2) throws Exception {
			return verifyMsgCode(user, validFlag, code);
		}

		public Results removeSecure(String user, String password, Operator ao) throws Exception {
			subjects.remove(user);
			return result(0, "ok");
		}

		public Results verifyPassword(String user, String password, Operator ao) throws Exception {
			return passwordOk(user, password) ? result(0, "ok") : result(1, "password error");
		}

		public Results activate(String user, String password, String token, Operator ao) throws Exception {
			return verifyPassword(user, password, ao);
		}

		public Results unlock(String user, String password, String token, Operator ao) throws Exception {
			return result(1, "unlock is not available");
		}
	}

	/** 账户绑定：绑定关系保存在内存中 */
	public static class UserBindService extends HessianServlet implements UserBind {

		private static final long serialVersionUID = 1L;

		private final Map<String, String> binds = new ConcurrentHashMap<String, String>();

		/** 同一号码（邮箱、账号）已绑定其他用户时为 samebind */
		private Results bind(String key, String value) {
			String kind = key.substring(key.lastIndexOf('/'));
			for (Map.Entry<String, String> e : binds.entrySet()) {
				if (e.getKey().endsWith(kind) && !e.getKey().equals(key) && e.getValue().equals(value)) {
					return result(1, "samebind");
				}
			}
			binds.put(key, value);
			return result(0, "ok");
		}

		private Results unbind(String user, String key, String password) throws Exception {
			if (!passwordOk(user, password)) {
				return result(1, "password error");
			}
			binds.remove(key);
			return result(0, "ok");
		}

		private static String mask(String s) {
			if (s == null || s.length() < 4) {
				return s;
			}
			return s.substring(0, 3) + "****" + s.substring(s.length() - Math.min(4, s.length() - 3));
		}

		public Results bindMobile(String user, String mobile, String verifyCode, Operator ao) throws Exception {
			return bind(user + "/mobile", mobile);
		}

		public Results unbindMobile(String user, String password, Operator ao) throws Exception {
			return unbind(user, user + "/mobile", password);
		}

		public String getMaskMobile(String mobile) throws Exception {
			return mask(mobile);
		}

		public Results bindEmail(String user, String email, String token, Operator ao) throws Exception {
			return bind(user + "/email", email);
		}

		public Results unbindEmail(String user, String password, Operator ao) throws Exception {
			return unbind(user, user + "/email", password);
		}

		public String getMaskEmail(String email) throws Exception {
			return mask(email);
		}

		public Results bindWeixin(String user, String weixin, String verifyCode, Operator ao) throws Exception {
			return bind(user + "/weixin", weixin);
		}

		public Results unbindWeixin(String user, String password, Operator ao) throws Exception {
			return unbind(user, user + "/weixin", password);
		}

		public Results bindWeibo(String user, String weibo, String verifyCode, Operator ao) throws Exception {
			return bind(user + "/weibo", weibo);
		}

		public Results unbindWeibo(String user, String password, Operator ao) throws Exception {
			return unbind(user, user + "/weibo", password);
		}
	}
}
