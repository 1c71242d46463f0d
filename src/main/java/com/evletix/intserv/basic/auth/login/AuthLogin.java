/*
 * Wraps the user-access service for two login helpers: one turns a plain password into its stored
 * form, and the other checks credentials for the plant in INTSERV_PLANT_ID and reports the outcome
 * to the page through request attributes.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.ConvertPassword;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;


public class AuthLogin {
	private static Log log = LogFactory.getLog(AuthLogin.class);

	public static String changePassword(String userName,String password) throws Exception {
		ISUser isUser = UserAccessClient.getUserModel(userName);
		if (isUser != null) {
			// Only a known user whose encryption flag is "1" gets the digest, built from the
			// user's category and raw staff id. An unknown user or any other flag gets the input
			// back unchanged.
			if ("1".equals(isUser.getEncryption()))
				password = ConvertPassword.digestPassword(password, isUser
						.getUserCate(), isUser.getRawStaffId());
		}
		return password;
	}

	public static boolean loginCheck(HttpServletRequest request, String userName, String password) throws Exception {
			boolean isSuccess = false;
			String sysNo = Property.getProperty(0, "INTSERV_PLANT_ID");
			
			userName = userName.toLowerCase();
			Map resultMap = UserAccessClient.checkLogin(userName, password, sysNo);
			String result = Tools.toString(resultMap.get("result"));
			String message = Tools.toString(resultMap.get("message"));
			log.info("checkLogin result:" + result);
			log.info("checkLogin message:" + message);

			// Reminder messages also carry the effective-day count, and "choose_teller" only
			// raises a flag. Any other message, including the empty one that goes with success,
			// becomes the login message.
			if ("first_login".equals(message) || "remind_day".equals(message) || "cross_day".equals(message)) {
				request.setAttribute("is_remind", message);
				request.setAttribute("effDay", Tools.toString(resultMap.get("effDay")));
			} else if ("choose_teller".equals(message)) {
				request.setAttribute("is_choose_teller_info", "true");
			}else {
				request.setAttribute("is_loginMsg", message);
			}
			
			request.setAttribute("userName", userName);
			request.setAttribute("password", password);
			// A "success" result with a reminder message still returns false; for example, result
			// "success" with message "first_login" fails here.
			if ("success".equals(result) && ("").equals(message)) {
				isSuccess = true;
				log.info("loginCheck success!");
			} else {
				isSuccess = false;
				log.info("loginCheck failure!");
			}

		return isSuccess;
	}

}
