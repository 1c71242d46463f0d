/*
 * Exercises the web sign-on servlets of the running test server the way a browser would. Each
 * browser() client keeps its own cookie store, so a session cookie set by a login carries into
 * later posts from that client, while a fresh client has no session. post() form-encodes
 * name/value pairs and returns the page text. Tests look for marker elements such as the user and
 * is_loginMsg paragraphs and check table rows through ServerTestSupport. Shared rows the tests
 * change, such as fail counts and password validity days, are reset afterwards.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Web sign-on: LoginServlet (login, logout, cross login), CrossApplyServlet and
 * UserSecurityServlet (password change), with the JSP pages they forward to.
 */
public class WebSignOnTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	/**
	 * A separate CookieManager per client keeps simulated users from sharing sessions.
	 */
	static HttpClient browser() {
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	/**
	 * params alternate name, value, name, value; an odd count throws
	 * ArrayIndexOutOfBoundsException. Only values are URL-encoded, so ("a", "x y") becomes a=x+y.
	 */
	static String post(HttpClient browser, String path, String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + path))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
		// UTF-8 is the fallback charset, used when the response names none.
		return browser.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	@Test
	public void loginShowsTheMainPageAndLogoutRevokesTheToken() throws Exception {
		HttpClient browser = browser();
		String page = post(browser, "/intserv/login", "_login_user_name", "agent01", "_login_password", "Passw0rd");
		assertTrue(page, page.contains("<p id=\"user\">agent01</p>"));
		// Counting before and after makes the check relative: logout must remove exactly one
		// session row of user 1001, whatever rows earlier tests left.
		String sessions = ServerTestSupport.value("select count(*) from is_ac_session where user_id=1001");
		// Logout goes through the same client, so its cookie identifies which session to revoke.
		page = post(browser, "/intserv/login", "_login_sAction", "logout");
		assertTrue(page, page.contains("<p id=\"is_loginMsg\">logout</p>"));
		assertEquals(Integer.parseInt(sessions) - 1,
				Integer.parseInt(ServerTestSupport.value("select count(*) from is_ac_session where user_id=1001")));
	}

	@Test
	public void wrongPasswordReturnsToTheLoginPage() throws Exception {
		String page = post(browser(), "/intserv/login", "_login_user_name", "noright01", "_login_password", "nope");
		assertTrue(page, page.contains("<p id=\"is_loginMsg\">pwdIncorrect</p>"));
		// Resets the failure counter of user 1002 so repeated runs do not pile up failed attempts.
		ServerTestSupport.update("update is_ac_user set failtimes=0 where user_id=1002");
	}

	@Test
	public void crossApplyThenCrossLogin() throws Exception {
		HttpClient browser = browser();
		post(browser, "/intserv/login", "_login_user_name", "agent01", "_login_password", "Passw0rd");
		// The logged-in client applies for plant 1 and receives XML carrying a one-time token and
		// the target URL base.
		String xml = post(browser, "/intserv/crossApply", "DST_PLANT_ID", "1");
		Matcher m = Pattern.compile("<AUTH_TOKEN>(.+)</AUTH_TOKEN>").matcher(xml);
		assertTrue(xml, m.find());
		assertTrue(xml, xml.contains("<URL_BASE>" + BASE + "/</URL_BASE>"));
		// The token is redeemed from a fresh client without a session; a second redemption must be
		// denied with crossDeny, so a token works once.
		String page = post(browser(), "/intserv/login", "_login_sAction", "crossLogin", "AUTH_TOKEN", m.group(1));
		assertTrue(page, page.contains("<p id=\"user\">agent01</p>"));
		page = post(browser(), "/intserv/login", "_login_sAction", "crossLogin", "AUTH_TOKEN", m.group(1));
		assertTrue(page, page.contains("<p id=\"is_loginMsg\">crossDeny</p>"));
	}

	@Test
	public void passwordChangeStoresTheNewPassword() throws Exception {
		// User 1009 starts with PASSWORD_CIPHER, the stored form of Passw0rd as the later logins
		// show, and is_first_login 1.
		ServerTestSupport.update("insert into is_ac_user(user_id,user_name,real_name,user_cate,head_id,organ_id,password,pwd_change,"
				+ "disabled,is_locked,encryption,is_first_login,failtimes) values(1009,'changer01','改密用户',105,0,'8601',?,sysdate,'N',0,1,1,0)",
				ServerTestSupport.PASSWORD_CIPHER);
		// A wrong old password must show an error and leave the stored password untouched.
		String page = post(browser(), "/intserv/userSecurity", "sAction", "doCrossDayModify", "userName", "changer01", "userOldPwd",
				"wrong", "userNewPwd", "N3wPassw0rd");
		assertTrue(page, page.contains("原密码输入错误"));
		assertEquals(ServerTestSupport.PASSWORD_CIPHER, ServerTestSupport.value("select password from is_ac_user where user_id=1009"));
		// The correct old password must clear is_first_login to 0, and the new password must then
		// log in.
		page = post(browser(), "/intserv/userSecurity", "sAction", "doCrossDayModify", "userName", "changer01", "userOldPwd",
				"Passw0rd", "userNewPwd", "N3wPassw0rd");
		assertTrue(page, page.contains("修改密码成功"));
		assertEquals("0", ServerTestSupport.value("select is_first_login from is_ac_user where user_id=1009"));
		page = post(browser(), "/intserv/login", "_login_user_name", "changer01", "_login_password", "N3wPassw0rd");
		assertTrue(page, page.contains("<p id=\"user\">changer01</p>"));
	}

	@Test
	public void expiredPasswordIsChangedFromTheModifyPageOfItsOwnSession() throws Exception {
		// User 1010 changed the password 40 days ago and category 105 is given a 30-day validity,
		// so the password counts as expired.
		ServerTestSupport.update("insert into is_ac_user(user_id,user_name,real_name,user_cate,head_id,organ_id,password,pwd_change,"
				+ "disabled,is_locked,encryption,is_first_login,failtimes) values(1010,'expired01','过期用户',105,0,'8601',?,"
				+ "sysdate-interval '40' day,'N',0,1,0,0)", ServerTestSupport.PASSWORD_CIPHER);
		ServerTestSupport.update("update is_ac_user_cate set pwd_valid_days=30 where user_cate=105");
		try {
			// A client that never logged in opens the modify page; main.jsp must still show an
			// empty user, so the modify action does not sign it in.
			HttpClient stranger = browser();
			post(stranger, "/intserv/userSecurity", "sAction", "toCrossDayModify", "userName", "expired01", "is_remind", "remind_day");
			String page = post(stranger, "/intserv/facade/default/main.jsp");
			assertTrue(page, page.contains("<p id=\"user\"></p>"));
			HttpClient browser = browser();
			// The login of the expired user must show remind_day, and the modify page of that same
			// session must report the expiry before accepting the change.
			page = post(browser, "/intserv/login", "_login_user_name", "expired01", "_login_password", "Passw0rd");
			assertTrue(page, page.contains("<p id=\"is_remind\">remind_day</p>"));
			page = post(browser, "/intserv/userSecurity", "sAction", "toCrossDayModify", "userName", "expired01", "is_remind", "remind_day");
			assertTrue(page, page.contains("该用户的密码已经过期了"));
			page = post(browser, "/intserv/userSecurity", "sAction", "doCrossDayModify", "userName", "expired01", "userOldPwd", "Passw0rd",
					"userNewPwd", "N3wPassw0rd");
			assertTrue(page, page.contains("修改密码成功"));
		} finally {
			// Sets pwd_valid_days back to 0 even if an assertion failed.
			ServerTestSupport.update("update is_ac_user_cate set pwd_valid_days=0 where user_cate=105");
		}
	}
}
