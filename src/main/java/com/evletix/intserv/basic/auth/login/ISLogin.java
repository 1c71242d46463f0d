/*
 * Keeps the signed-in user in the HTTP session under INTSERV_TOKEN and INTSERV_USER. login
 * verifies credentials on a renewed session, takes an online slot from UserOnline and stores the
 * token and user model. crossLogin fills the same attributes from a token issued by another plant,
 * and logout revokes the token, frees the slot and clears both attributes. getISUser reads the
 * user back without creating a session.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.auth.employee.EmployeeArchClient;
import com.evletix.intserv.basic.auth.employee.ISBankEmployee;
import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.auth.user.UserAccessConfig;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.plant.Plant;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.web.BrowserUser;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;


public class ISLogin {

	private static Log log = LogFactory.getLog(ISLogin.class);

	/**
	 * Read once at class load from INTSERV_PLANT_ID; it stays -1 if parsing fails, and that value
	 * is then sent with every verify and getUserModel call.
	 */
	private static int plantId = -1;

	static {
		try {
			plantId = Integer.parseInt(Property.getProperty(0,
					"INTSERV_PLANT_ID"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ISUser login(HttpServletRequest request, String userName,
			String encPassword) throws Exception {
		log.info("login user: " + userName);
		// The session is renewed before any check, so the client gets a new session id, while
		// attributes set earlier, such as the verification code, carry over.
		HttpSession session = renewSession(request);
		String sid = session.getId();
		BrowserUser browser = new BrowserUser(request);
		String ip = browser.getIpAddr();
		userName = userName.toLowerCase();
		Operator oper = new Operator();
		oper.setIpAddr(ip);
		oper.setPlantId(plantId);
		UserAccessConfig config = null;
		try {
			// Clearing any earlier token and user first means a failed attempt leaves the session
			// logged out.
			session.removeAttribute("INTSERV_TOKEN");
			session.removeAttribute("INTSERV_USER");
			config = UserAccessClient.verify(userName, encPassword, sid, oper);
			if (config == null || config.getToken() == null
					|| ("").equals(config.getToken())) {
				log.info("token lost:" + userName);
				return null;
			}
			// A first login takes precedence over a password-change hint; if neither applies, no
			// reminder attribute is set.
			if (config.getIsFirstLogin() == 1) {
				request.setAttribute("is_remind", "first_login");
			} else if (config.getHintChange() != 0) {
				request.setAttribute("is_remind", "remind_day");
				request.setAttribute("effDay", config.getHintDays());
			}
			log.info("login success:" + userName);
		} catch (AppException appEx) {
			log.info("login failed:" + userName + "," + appEx.getErrCode() + "-"
					+ appEx.getMessage());
			request.setAttribute("is_loginMsg", appEx.getMessage());
			request.setAttribute("userName", userName);
			return null;
		}
		ISUser user = null;
		// Non-zero means the online cache is full and this user id is not already in it. An id
		// already present, a newly added one, or a disabled cache passes.
		if ((UserOnline.visitCacheValue(config.getUserId())) != 0) {
			log.info("login refused:" + userName + ",online limit");
			request.setAttribute("is_loginMsg", "onlineLimit");
			return null;
		}

		oper.setUserId(config.getUserId());
		oper.setAuthToken(config.getToken());
		user = UserAccessClient.getUserModel(plantId, oper);
		if (user == null) {
			log.info("cannot found user!");
			return null;
		} else {
			// Only a positive session time overrides the timeout; otherwise the one copied by
			// renewSession stays.
			if (config.getSessionTime() > 0) {
				session.setMaxInactiveInterval(config.getSessionTime());
			}
			session.setAttribute("INTSERV_TOKEN", config.getToken());
			session.setAttribute("INTSERV_USER", user);
			// A "102" user who sent no bankCode is still returned as logged in, with a flag asking
			// the page to choose teller details. A "105" user always has the bank employee record
			// loaded, even with an empty bankCode and teller.
			if ("102".equals(user.getUserCate()) || "105".equals(user.getUserCate())) {
				if ("102".equals(user.getUserCate())
						&& Tools.toString(request.getParameter("bankCode")).length() == 0) {
					request.setAttribute("is_choose_teller_info", "true");
				} else {
					String bankCode = Tools.toString(request.getParameter("bankCode"));
					String teller = Tools.toString(request.getParameter("teller"));
					ISBankEmployee bankEmployee = EmployeeArchClient.getBankEmployee(
							user.getUserId(), bankCode, teller, ip);
					request.getSession().setAttribute("bankEmployee", bankEmployee);
				}
			}
		}
		return user;
	}

	/**
	 * Reuses the session's user when the verified token equals the stored one. Otherwise it loads
	 * the user for the token and replaces both attributes. A token that does not verify, or has no
	 * user model, gives null.
	 */
	public static ISUser crossLogin(HttpServletRequest request,
			String winkToken) throws Exception {
		String token = UserAccessClient.crossVerify(Plant.getLocalId(),
				winkToken);
		if (token == null) {
			return null;
		}
		String sessionToken = null;
		ISUser user = null;
		HttpSession session = request.getSession(true);
		if (session != null) {
			sessionToken = (String) session.getAttribute("INTSERV_TOKEN");
		}
		if (token.equals(sessionToken)) {
			user = (ISUser) session.getAttribute("INTSERV_USER");
		} else {
			user = UserAccessClient.getUserModel(Plant.getLocalId(), token);
			if (user == null) {
				log.info("cannot found user!");
				return null;
			}
			session.setAttribute("INTSERV_TOKEN", token);
			session.setAttribute("INTSERV_USER", user);
		}
		log.info("login user: " + user.getUserName());
		return user;
	}
	
	public static void logout(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		if (session != null) {
			String token = (String) session.getAttribute("INTSERV_TOKEN");
			if (token != null && !"".equals(token)) {
				// A failed revoke is only printed, so the online slot and session attributes are
				// still cleared below.
				try {
					UserAccessClient.revoke(Plant.getLocalId(), token);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ISUser user = (ISUser) session.getAttribute("INTSERV_USER");
			if (user != null) {
				UserOnline.removeCacheValue(user.getUserId());
			}
			session.removeAttribute("INTSERV_TOKEN");
			session.removeAttribute("INTSERV_USER");
		}
	}

	private static HttpSession renewSession(HttpServletRequest request) {
		// Attributes and the timeout are copied before invalidate, because the old session cannot
		// be read afterwards. With no old session, the new one has no attributes and the
		// container's default timeout.
		HttpSession old = request.getSession(false);
		Map attrs = new HashMap();
		int maxInactive = 0;
		if (old != null) {
			maxInactive = old.getMaxInactiveInterval();
			Enumeration names = old.getAttributeNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				attrs.put(name, old.getAttribute(name));
			}
			old.invalidate();
		}
		HttpSession session = request.getSession(true);
		if (old != null) {
			session.setMaxInactiveInterval(maxInactive);
		}
		for (Iterator it = attrs.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			session.setAttribute((String) entry.getKey(), entry.getValue());
		}
		return session;
	}

	public static ISUser getISUser(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		return (session == null) ? null : (ISUser) session
				.getAttribute("INTSERV_USER");
	}
}
