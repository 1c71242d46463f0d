/*
 * Handles three actions chosen by _login_sAction. "logout" ends the session, "crossLogin" signs in
 * with an AUTH_TOKEN from another plant, and anything else runs a password login. A refusal
 * forwards to the index page with an is_loginMsg code. Success forwards to the main page or a
 * requested path. Any exception goes to the error page with the exception attached.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.auth.RootServlet;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.util.security.ConvertPassword;
import com.evletix.intserv.basic.util.security.RSAUtil;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;


public class LoginServlet extends HttpServlet implements Servlet
{
	private static final long serialVersionUID = 1928866841890413473L;

	protected void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException
	{
		doPost(req, res);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException
	{
		String sAction = req.getParameter("_login_sAction");
		try
		{
			if ("logout".equals(sAction)) {
				HttpSession session = req.getSession(false);
				if (session != null) {
					ISLogin.logout(req);
					// ISLogin.logout clears only the token, the user and the online slot, so the
					// session is also invalidated here.
					session.invalidate();
				}
				req.setAttribute("is_loginMsg", "logout");
				req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
				return;
			}
			
			if ("crossLogin".equals(sAction)) {
				String winkToken = req.getParameter("AUTH_TOKEN");
				if (winkToken != null && !"".equals(winkToken)
						&& ISLogin.crossLogin(req, winkToken) != null) {
					String loginFwdPath = RootServlet.MAIN_PAGE;
					req.removeAttribute("is_loginFwdPath");
					req.getRequestDispatcher(loginFwdPath).forward(req,res);
					return;
				} else {
					req.setAttribute("is_loginMsg", "crossDeny");
					req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
					return;
				}
			}
			
			String userName = req.getParameter("_login_user_name");
			String password = req.getParameter("_login_password");
			String verifyCode  = req.getParameter("_login_verify_code");
			
			String pwdFlag = Property.getProperty(0, "IS_RSA");
			// When IS_RSA is "1", the password arrives encrypted and is decrypted before the
			// emptiness check below.
			if ("1".equals(pwdFlag)) {
				password = RSAUtil.decrypt(req,password);
			}
			String pattern = Property.getProperty(0, "LOGIN_VERIFY_PATTERN");
			// A non-empty LOGIN_VERIFY_PATTERN makes the verification code required, and it must
			// equal INTSERV_VERIFY_CODE in the session.
			if (pattern != null && !"".equals(pattern))
			{
				if (verifyCode == null || "".equals(verifyCode)) {
					req.setAttribute("is_loginMsg", "loginLack");
					req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
					return;
				} else {
					HttpSession session = req.getSession();
					if (session == null || !verifyCode.equals(session.getAttribute("INTSERV_VERIFY_CODE"))) {
						req.setAttribute("is_loginMsg", "loginIncorrect");
						req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
						return;
					}
				}
			}
			if (userName == null || "".equals(userName) || password == null
					|| "".equals(password)) {
				req.setAttribute("is_loginMsg", "loginLack");
				req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
			} else {
				userName = userName.toLowerCase();
				ISUser user = UserAccessClient.getISUserByName(userName);
				if (user == null){
					req.setAttribute("is_loginMsg", "loginIncorrect");
					req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
				} else {
					// The user's category must parse as an int; otherwise the
					// NumberFormatException reaches the catch and the error page is shown.
					password = ConvertPassword.firstEncrypt(Integer
							.parseInt(user.getUserCate()), password);
					user = ISLogin.login(req, userName, password);
					if (user != null) {
						String loginFwdPath = req.getParameter("is_loginFwdPath");
						// An absent or blank is_loginFwdPath, or one equal to the context path,
						// falls back to the main page.
						if (loginFwdPath == null
								|| loginFwdPath.trim().length() == 0
								|| loginFwdPath.equals(req.getContextPath())) {
							loginFwdPath = RootServlet.MAIN_PAGE;
						}
						req.removeAttribute("is_loginFwdPath");
						req.getRequestDispatcher(loginFwdPath).forward(req,res);
					} else {
						// ISLogin.login has already set any refusal message on the request, so
						// none is added here.
						req.getRequestDispatcher(RootServlet.INDEX_PAGE).forward(req,res);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			req.setAttribute("exception", ex);
			req.getRequestDispatcher(RootServlet.ERROR_PAGE).forward(req,res);
		}
	}
}
