/*
 * Routes each request by its sAction parameter to handlers for two flows: changing a password
 * after a login reminder, and choosing teller details for bank-agent users. In the password flow,
 * toCrossDayModify shows the change page to the user already logged in this session.
 * doCrossDayModify then changes the password and clears the first-login flag. Both use
 * isChooseTellerInfo to decide between logging in straight to main.jsp and returning to index.jsp
 * with a query. In the teller flow, toChooseTellerInfo puts the agent into the session under
 * bankAgentInfo, getBankCodeList and checkTeller read it back through ajax, and doSaveBankEmp
 * finally logs the user in.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.auth.employee.EmployeeArchClient;
import com.evletix.intserv.basic.auth.employee.ISBankAgent;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.auth.user.UserManageClient;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.ConvertPassword;
import com.evletix.intserv.basic.util.web.WebTools;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserSecurityServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static Log logger = LogFactory.getLog(UserSecurityServlet.class);

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET requests go through the same dispatch as POST.
		doPost(request, response);
	}

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String sAction = request.getParameter("sAction");
		try {
			// A missing or unmatched sAction matches no branch, so nothing is forwarded or
			// written.
			if ("toCrossDayModify".equals(sAction)) {
				toCrossDayModify(request, response);
			} else if ("doCrossDayModify".equals(sAction)) {
				doCrossDayModify(request, response);
			} else if ("toChooseTellerInfo".equals(sAction)) {
				//跳到选择对应柜员信息页面
				toChooseTellerInfo(request, response);
			} else if ("getBankCodeList".equals(sAction)) {
				getBankCodeList(request, response);
			} else if ("checkTeller".equals(sAction)) {
				//判断对应柜员信息的正确性
				checkTeller(request, response);
			} else if ("doSaveBankEmp".equals(sAction)) {
				doSaveBankEmp(request, response);
			}
		} catch (Exception e) {
			// Every handler exception is logged and rethrown wrapped in a ServletException,
			// leaving the response to the container's error handling.
			logger.error(e);
			e.printStackTrace();
			throw new ServletException(e);
		}
	}

	public void toCrossDayModify(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String facade = Property.getProperty(0, "INTSERV_FACADE", "default");
		String remindType = request.getParameter("is_remind");
		String forwardUrl = "/intserv/facade/" + facade + "/password_cross_modify.jsp";
		String userName = Tools.toString(request.getParameter("userName"));
		//只为本会话已登录的用户打开（首次登录、密码过期的用户登录后已在会话中），否则回到登录页
		ISUser loginUser = ISLogin.getISUser(request);
		// Opens the page only when the request's userName matches the session user, ignoring case;
		// otherwise the request is forwarded back to the facade's login page.
		if (loginUser == null || !loginUser.getUserName().equalsIgnoreCase(userName)) {
			request.getRequestDispatcher("/intserv/facade/" + facade + "/index.jsp").forward(request, response);
			return;
		}
		ISUser isUser = UserAccessClient.getUserModel(userName);
		if ("first_login".equals(remindType)) {
			request.setAttribute("message", "该用户是首次登录，不能使用默认密码，请修改密码！");
		} else if ("remind_day".equals(remindType)) {
			request.setAttribute("message", "该用户的密码已经过期了，请尽快更改密码！");
		} else {
			// Any other is_remind value, including none, builds the message from the effDay
			// parameter; for example, effDay=5 yields "该用户的密码还有5天将过期，请尽快更改密码！".
			request.setAttribute("message", "该用户的密码还有" + request.getParameter("effDay") + "天将过期，请尽快更改密码！");
		}
		// A non-empty result means the user must pick teller details or has an unsuitable
		// category, so logging in is left to the index page.
		String result = isChooseTellerInfo(request, userName);
		String loginForwardUrl;
		if (!"".equals(result)) {
			loginForwardUrl = "intserv/facade/" + facade + "/index.jsp?" + result;
		} else {
			loginForwardUrl = "intserv/facade/" + facade + "/main.jsp";
			// Logs in with the password held in the stored user model.
			ISLogin.login(request, isUser.getUserName(), isUser.getPassword());
		}
		request.setAttribute("userVo", isUser);
		request.setAttribute("loginForwardUrl", loginForwardUrl);
		request.setAttribute("is_remind", request.getParameter("is_remind"));
		request.getRequestDispatcher(forwardUrl).forward(request, response);
	}

	public void doCrossDayModify(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String facade = Property.getProperty(0, "INTSERV_FACADE", "default");
		String forwardUrl = "/intserv/facade/" + facade + "/password_cross_modify.jsp";
		try {
			// Scope 0 also copies each value into a request attribute, so a failed attempt
			// redisplays the entered values on the same page.
			String userName = getParam(request, "userName", 0);
			String userOldPwd = getParam(request, "userOldPwd", 0);
			String userNewPwd = getParam(request, "userNewPwd", 0);
			ISUser isUser = UserAccessClient.getUserModel(userName);
			request.setAttribute("userVo", isUser);
			//原密码由用户输入，按用户类别加密后与库中的密码比较
			String oldPwd = ConvertPassword.digestPassword(userOldPwd, isUser.getUserCate(), isUser.getRawStaffId());
			request.setAttribute("is_remind", request.getParameter("is_remind"));
			// The old password arrives digested while the new one is passed as entered; on failure
			// this call throws, so the steps after it are skipped.
			UserManageClient.changPassword(Tools.toInteger(isUser.getUserId()), oldPwd, userNewPwd);
			// Clears the first-login flag only once the change has gone through.
			UserAccessClient.updateUser("is_first_login", "0", isUser.getUserId());
			// The new password is digested the same way as the old one before ISLogin.login uses
			// it.
			userNewPwd = ConvertPassword.digestPassword(userNewPwd, isUser.getUserCate(), isUser.getRawStaffId());
			//判断是否需要选择对应的柜员信息
			String result = isChooseTellerInfo(request, userName);
			String loginForwardUrl;
			if (!"".equals(result)) {
				loginForwardUrl = "intserv/facade/" + facade + "/index.jsp?" + result;
			} else {
				loginForwardUrl = "intserv/facade/" + facade + "/main.jsp";
				ISLogin.login(request, isUser.getUserName(), userNewPwd);
			}
			request.setAttribute("loginForwardUrl", loginForwardUrl);
			request.setAttribute("message", "修改密码成功。");
			request.setAttribute("toParent", "yes");
		} catch (Exception e) {
			e.printStackTrace();
			String errorStr = "change user password failed: ";
			String message;
			// Errors are recognised only by exact message text, made of the "change user password
			// failed: " prefix plus a reason, and mapped to Chinese messages.
			if ((errorStr + "no user").equals(e.getMessage()))
				message = "没有此用户";
			else if ((errorStr + "old password error").equals(e.getMessage()))
				message = "原密码输入错误";
			else if ((errorStr + "new password error").equals(e.getMessage()))
				message = "新密码不能与原密码一样";
			else if ((errorStr + "cannot find user for password change.").equals(e.getMessage()))
				message = "密码修改失败";
			else if ((errorStr + "password length not enough.").equals(e.getMessage()))
				message = "密码长度错误";
			else if ((errorStr + "password must contain three options.").equals(e.getMessage())) {
				message = "密码必须包含大写字母，小写字母，数字，特殊字符四项中的三项";
			} else {
				// Any unrecognised failure shows its own message, or its toString when the message
				// is null.
				message = e.getMessage() != null ? e.getMessage() : e.toString();
			}

			request.setAttribute("message", message);
		}
		// Success and failure both return to the change page, which reads message and, on success,
		// toParent and loginForwardUrl.
		request.getRequestDispatcher(forwardUrl).forward(request, response);
	}

	/*
	* 判断系统是否需要选择对应的柜员信息，并且返回是否需要到choose_teller_info.jsp
	*
	* */
	public static String isChooseTellerInfo(HttpServletRequest request, String userName) throws Exception {
		ISUser isUser = UserAccessClient.getUserModel(userName);
		//系统类型
		String sysNo = Property.getProperty(0, "INTSERV_PLANT_ID");
		String indexQuery = "";
		// Only systems "2" and "3" are checked; other values return "". With sysNo "2": category
		// 102 gives "is_choose_teller_info=true&userName=u1" for user u1, and categories 101 and
		// 105 give "". With sysNo "3", 101 gives "is_loginMsg=userCateError" while 105 still gives
		// "".
		if ("2".equals(sysNo) || "3".equals(sysNo)) {
			if ("102".equals(isUser.getUserCate()))
				indexQuery = "is_choose_teller_info=true&userName=" + userName;
			else if (("101".equals(isUser.getUserCate())) && ("2".equals(sysNo))) {
				;
			} else if (!("105".equals(isUser.getUserCate()))) {
				indexQuery = "is_loginMsg=userCateError";
			}
		}
		return indexQuery;
	}

	/**
	 * 页面参数统一处理方法。
	 *
	 * @param request HttpServletRequest请求
	 * @param param   页面参数名称
	 * @param scope   要取得的参数放置在什么范围，0表示request范围，1表示session范围
	 * @return 页面参数的传入值
	 */
	public String getParam(HttpServletRequest request, String param, int scope) {
		String value = Tools.nullToBlank(request.getParameter(param));
		// Scope 0 stores the value in the request, scope 1 in the session, and any other scope
		// only returns it.
		if (scope == 0)
			request.setAttribute(param, value);
		else if (scope == 1) {
			request.getSession().setAttribute(param, value);
		}
		return value;
	}

	/**
	 * 跳到选择对应柜员信息页面
	 *
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void toChooseTellerInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String facade = Property.getProperty(0, "INTSERV_FACADE", "default");
		String forwardUrl = "/intserv/facade/" + facade + "/choose_teller_info.jsp";
		String userName = request.getParameter("userName");
		String password = request.getParameter("password");
		ISUser user = UserAccessClient.getUserModel(userName);
		String agentId = Tools.toString(user.getRawStaffId());
		// The agent is looked up by the user's raw staff id.
		ISBankAgent agent = EmployeeArchClient.getAgentInfo(agentId);
		// Kept in the session because the later getBankCodeList and checkTeller ajax calls read it
		// from there.
		request.getSession().setAttribute("bankAgentInfo", agent);
		request.setAttribute("userName", userName);
		// The password is echoed to the page so it can be posted back to doSaveBankEmp, which
		// performs the login.
		request.setAttribute("password", password);
		request.getRequestDispatcher(forwardUrl).forward(request, response);
	}

	/**
	 * 访问ajax，用来获取银行信息
	 *
	 * @param HttpServletRequest  request
	 * @param HttpServletResponse response
	 * @throws Exception
	 */
	public void getBankCodeList(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Depends on toChooseTellerInfo having stored bankAgentInfo earlier in the same session.
		ISBankAgent agent = (ISBankAgent) request.getSession().getAttribute("bankAgentInfo");
		@SuppressWarnings("rawtypes")
		Map bankCodeMap = agent.getBankCodeMap();
		// The bank parameter selects a list from the agent's bank-code map; WebTools.getOptions
		// renders it as options, using bankCode as value and bankName as label.
		String bank = Tools.toString(request.getParameter("bank"));
		@SuppressWarnings({ "unchecked", "rawtypes" })
		String returnStr = WebTools.getOptions(
				(List) bankCodeMap.get(bank), "bankCode", "bankName", "", "Y", false);
		request.setCharacterEncoding("UTF-8");
		// The option markup is written back as GBK-encoded text.
		response.setContentType("text/html; charset=GBK");
		PrintWriter out = response.getWriter();
		out.print(returnStr);
		out.flush();
		out.close();
	}

	/**
	 * 访问ajax，用来判断对应柜员信息的正确性；柜员正确时不输出内容，否则输出false
	 *
	 * @param HttpServletRequest  request
	 * @param HttpServletResponse response
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void checkTeller(HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean flag = false;
		ISBankAgent agent = (ISBankAgent) request.getSession().getAttribute("bankAgentInfo");
		@SuppressWarnings("rawtypes")
		Map tellerMap = agent.getTellerMap();
		String teller = Tools.toString(request.getParameter("teller"));
		String bankCode = Tools.toString(request.getParameter("bankCode"));
		// The tellers are grouped by bank code, and each entry's internalCode is compared with the
		// submitted teller.
		List<Map<String, String>> tellerList = (List) tellerMap.get(bankCode);
		for (int i = 0; i < tellerList.size(); i++) {
			if (tellerList.get(i).get("internalCode").equals(teller)) {
				// On a match the method returns without writing, so an empty response means the
				// teller is valid.
				return;
			}
		}
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=GBK");
		PrintWriter out = response.getWriter();
		// Reached only when no teller matched, so the response body is "false".
		out.print(flag);
		out.flush();
		out.close();
	}

	/**
	 * 登录后转到选择对应柜员信息页面
	 *
	 * @param HttpServletRequest  request
	 * @param HttpServletResponse response
	 * @throws Exception
	 */
	public void doSaveBankEmp(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String facade = Property.getProperty(0, "INTSERV_FACADE", "default");
		String forwardUrl = "/intserv/facade/" + facade + "/choose_teller_info.jsp";
		String userName = request.getParameter("userName");
		String password = request.getParameter("password");
		// Logs in with the posted credentials, then forwards back to the teller-choice page.
		ISLogin.login(request, userName, password);
		request.getRequestDispatcher(forwardUrl).forward(request, response);
	}
}
