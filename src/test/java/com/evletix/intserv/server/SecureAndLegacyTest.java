/*
 * Covers two areas. The first is the secure and user-bind services, reached through the heart
 * helper with only a HEART_THROB header. The second is the legacy gateway under /mservice, which
 * uses camelCase header names (insType, deviceType, deviceCode) and its own INS types. Legacy
 * tests check the errorcode header and the session rows written to is_ac_session and
 * eis_mobi_session_device. Tests that change module URLs or password settings restore them in
 * finally.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static com.evletix.intserv.server.ServerTestSupport.PASSWORD_CIPHER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.mservice.auth.login.LoginServiceInter;
import com.evletix.intserv.mservice.auth.user.ISUserExt;
import com.evletix.intserv.mservice.secure.MSecure;
import com.evletix.intserv.mservice.secure.MUserBind;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MSecureImpl and MUserBindImpl (through the gateway to the sign-on platform's services) and the
 * deprecated gateway LoginServiceImpl on RootHessianServlet.
 */
public class SecureAndLegacyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	/**
	 * Builds a proxy whose only header is INS_TYPE HEART_THROB, with no user name or token.
	 */
	private static <T> T heart(Class<T> api, String path) throws Exception {
		return new GatewayClient().header("INS_TYPE", "HEART_THROB").create(api, BASE + path);
	}

	@Test
	public void secureVerifiesThePasswordAtTheSignOnPlatform() throws Exception {
		MSecure secure = heart(MSecure.class, "/msecure/secure");
		// Result code 0 means the password matched and 1 means it did not. An empty Operator is
		// enough for either.
		assertEquals(0, secure.verifyPassword("agent01", PASSWORD_CIPHER, new Operator()).getResultCode());
		assertEquals(1, secure.verifyPassword("agent01", "wrong", new Operator()).getResultCode());
	}

	@Test
	public void secureSetsTheHintWithTheRightPassword() throws Exception {
		MSecure secure = heart(MSecure.class, "/msecure/secure");
		// Setting a hint needs the right password. The hint is then read back unchanged.
		assertEquals(0, secure.setHint("agent01", PASSWORD_CIPHER, "生日", new Operator()).getResultCode());
		assertEquals("生日", secure.getHint("agent01"));
	}

	@Test
	public void userBindRefusesAMobileBoundToAnotherUser() throws Exception {
		MUserBind bind = heart(MUserBind.class, "/muserbind/bind");
		// The first bind gives the number to agent01. Binding the same number to noright01 is then
		// refused with resultDesc "samebind".
		assertEquals(0, bind.bindMobile("agent01", "111111", "13900000001", new Operator()).getResultCode());
		assertEquals("samebind", bind.bindMobile("noright01", "222222", "13900000001", new Operator()).getResultDesc());
	}

	@Test
	public void userBindMasksAMobileNumber() throws Exception {
		// Keeps the first three and last four digits: 13812345678 becomes 138****5678.
		assertEquals("138****5678", heart(MUserBind.class, "/muserbind/bind").getMaskMobile("13812345678"));
	}

	@Test
	public void legacyGatewayLogsInAndPersistsTheSession() throws Exception {
		// PLANT_ID 1 is the plant whose URL base ServerTestSupport points at the test port.
		GatewayClient client = new GatewayClient().header("insType", "LOGIN_INS").header("PLANT_ID", "1")
				.header("deviceType", "3").header("deviceCode", "dev-legacy").header("_login_user_name", "agent01")
				.header("_login_encrypt_password", PASSWORD_CIPHER);
		ISUserExt user = client.create(LoginServiceInter.class, BASE + "/mservice/login").login("agent01", PASSWORD_CIPHER);
		assertEquals("90001", client.responseHeader("errorcode"));
		// The returned ISUserExt carries the device code from the headers and the same token as
		// the INTSERV_TOKEN header.
		assertEquals("dev-legacy", user.getDeviceCode());
		assertEquals(client.responseHeader("INTSERV_TOKEN"), user.getAuthToken());
		// Legacy login writes eis_mobi_session_device and is_ac_session, not the eis_mobi_session
		// table that /mobile login uses.
		assertEquals("dev-legacy", ServerTestSupport.value("select device_code from eis_mobi_session_device where user_id=1001"));
		assertEquals(client.responseHeader("INTSERV_TOKEN"),
				ServerTestSupport.value("select auth_token from is_ac_session where auth_token=?", client.responseHeader("INTSERV_TOKEN")));
	}

	/**
	 * Logs agent01 in on device dev-legacy6 and returns the new INTSERV_TOKEN header. A non-null
	 * token argument is sent along with the request.
	 */
	private static String legacyLogin(String token) throws Exception {
		GatewayClient client = new GatewayClient().header("insType", "LOGIN_INS").header("PLANT_ID", "1")
				.header("deviceType", "3").header("deviceCode", "dev-legacy6").header("_login_user_name", "agent01")
				.header("_login_encrypt_password", PASSWORD_CIPHER).header("INTSERV_TOKEN", token);
		client.create(LoginServiceInter.class, BASE + "/mservice/login").login("agent01", PASSWORD_CIPHER);
		return client.responseHeader("INTSERV_TOKEN");
	}

	/** A second login on the same device marks the first token expired; a business call with it is refused. */
	@Test
	public void legacyGatewayRefusesTheTokenASecondLoginExpired() throws Exception {
		// The module URL row for /mservice exists only for this test; the delete in finally
		// removes it.
		ServerTestSupport.update("insert into is_ac_module_url(module_id, url) values ('M11', '/mservice')");
		try {
			String first = legacyLogin(null);
			// The second login on the same device, which sends the first token, supersedes that
			// token.
			legacyLogin(first);
			// A forwarded call that still presents the first token, with the version, release, app
			// type and upFlag headers the legacy gateway reads.
			GatewayClient client = new GatewayClient().header("insType", "FORWARD_INS").header("deviceCode", "dev-legacy6")
					.header("_login_user_name", "agent01").header("INTSERV_TOKEN", first).header("versionId", "1.0.0")
					.header("releaseType", "2").header("appType", "3").header("upFlag", "cancel");
			try {
				client.create(ServerTestSupport.Business.class, BASE + "/mservice/business").getThirdWorkingDay();
				fail();
			} catch (Exception refused) {
			}
			assertEquals("30011", client.responseHeader("errorcode"));
		} finally {
			ServerTestSupport.update("delete from is_ac_module_url where url='/mservice'");
		}
	}

	@Test
	public void legacyLoginGivesOnlyTheSessionItsOwnRequestVerified() throws Exception {
		GatewayClient client = new GatewayClient().header("insType", "LOGIN_INS").header("PLANT_ID", "1")
				.header("deviceType", "3").header("deviceCode", "dev-legacy5").header("_login_user_name", "noright01")
				.header("_login_encrypt_password", PASSWORD_CIPHER);
		// The headers name noright01 while the arguments say agent01 and a wrong password. The
		// login succeeds as noright01, so the headers decide who is logged in.
		assertEquals("noright01", client.create(LoginServiceInter.class, BASE + "/mservice/login").login("agent01", "wrong").getUserName());
		try {
			// Without the login headers, the call arguments alone do not log anyone in, so this
			// call must throw.
			new GatewayClient().header("insType", "HEART_THROB").create(LoginServiceInter.class, BASE + "/mservice/login")
					.login("noright01", "wrong");
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void legacyGatewayTakesThePlainPasswordWhenNoCipherIsSent() throws Exception {
		GatewayClient client = new GatewayClient().header("insType", "LOGIN_INS").header("PLANT_ID", "1")
				.header("deviceType", "3").header("deviceCode", "dev-legacy3").header("_login_user_name", "agent01")
				.header("_login_encrypt_password", "").header("_login_password", "Passw0rd");
		client.create(LoginServiceInter.class, BASE + "/mservice/login").login("agent01", PASSWORD_CIPHER);
		assertEquals("90001", client.responseHeader("errorcode"));
	}

	@Test
	public void legacyGatewayKeepsThePasswordExpiryReminder() throws Exception {
		// Thirty valid days with the last change 28 days ago leaves 2 days. The login reports the
		// reminder code 30013.
		ServerTestSupport.update("update is_ac_user_cate set pwd_valid_days=30 where user_cate=105");
		ServerTestSupport.update("update is_ac_user set pwd_change=sysdate-interval '28' day where user_id=1002");
		try {
			GatewayClient client = new GatewayClient().header("insType", "LOGIN_INS").header("PLANT_ID", "1")
					.header("deviceType", "3").header("deviceCode", "dev-legacy4").header("_login_user_name", "noright01")
					.header("_login_encrypt_password", PASSWORD_CIPHER);
			client.create(LoginServiceInter.class, BASE + "/mservice/login").login("noright01", PASSWORD_CIPHER);
			assertEquals("30013", client.responseHeader("errorcode"));
		} finally {
			// Restores a validity of 0 days and a fresh change time so other logins of noright01
			// get no reminder.
			ServerTestSupport.update("update is_ac_user_cate set pwd_valid_days=0 where user_cate=105");
			ServerTestSupport.update("update is_ac_user set pwd_change=sysdate where user_id=1002");
		}
	}

	@Test
	public void legacyGatewayRefusesABadPassword() throws Exception {
		GatewayClient client = new GatewayClient().header("insType", "LOGIN_INS").header("PLANT_ID", "1")
				.header("deviceType", "3").header("deviceCode", "dev-legacy2").header("_login_user_name", "noright01")
				.header("_login_encrypt_password", "wrong");
		// There is no fail() here. The test checks only the 30009 code, whether or not the proxy
		// throws.
		try {
			client.create(LoginServiceInter.class, BASE + "/mservice/login").login("noright01", "wrong");
		} catch (Exception refused) {
		}
		assertEquals("30009", client.responseHeader("errorcode"));
	}
}
