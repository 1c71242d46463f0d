/*
 * Calls the gateway's MLoginServiceInter through GatewayClient: heartbeat calls go to
 * /mobile/heart with INS_TYPE HEART_THROB, and cross logins go to /mobile/login with LOGIN_INS and
 * the _login_ and device headers. Expected values are read from the database through
 * ServerTestSupport rather than hard-coded. Sessions come from MobileGatewayTest.login and are
 * changed by direct updates when a test needs a known starting state.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.mservice.auth.login.MLoginServiceInter;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.mobile.basic.ResultBO;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The gateway's own Hessian API MLoginServiceInter, called as the app calls it (INS_TYPE HEART_THROB
 * or LOGIN_INS).
 */
public class MobileApiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	/**
	 * A new client for each call, so no response headers carry over between calls.
	 */
	private static MLoginServiceInter heart() throws Exception {
		return new GatewayClient().header("INS_TYPE", "HEART_THROB").create(MLoginServiceInter.class, BASE + "/mobile/heart");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void lastVersionIdAnswersFromTheVersionTable() throws Exception {
		ResultBO result = heart().getLastVersionId("1.0.0", "3", "0", null);
		Map<String, String> map = (Map<String, String>) result.getResultObj();
		// The expected version is the highest version id for app type 3, whatever the seed data
		// holds.
		String latest = ServerTestSupport.value("select max(version_id) from eis_mobi_version where app_type=3");
		assertEquals(latest, map.get("VERSION_ID"));
		assertEquals(ServerTestSupport.value("select release_code from eis_mobi_version where version_id=?", latest),
				map.get("RELEASE_CODE"));
		assertEquals("1", map.get("IS_ACTIVE"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void downloadPathListComesFromItsTable() throws Exception {
		List<Map<String, String>> list = (List<Map<String, String>>) heart().getDownloadPath("3", "2").getResultObj();
		// App type 3 with the second argument "2" has exactly one download row, and its path
		// points back at BASE.
		assertEquals(1, list.size());
		assertEquals("1", list.get(0).get("view_order"));
		assertEquals(BASE + "/mobile/download?sAction=loadApk&appType=3", list.get(0).get("download_path"));
	}

	@Test
	public void userCateOfTheSignOnUser() throws Exception {
		assertEquals("105", heart().getUserCate("agent01"));
	}

	@Test
	public void renewAgentComesFromTheEmployeeArchive() throws Exception {
		ISAgentAgent agent = heart().getRenewAgent("1001");
		assertEquals("A0001", agent.getAgentId());
		assertEquals(4, agent.getManagerFlag());
	}

	@Test
	public void heartbeatWritesBeatTime() throws Exception {
		MobileSession session = MobileGatewayTest.login("agent01", "dev-heart");
		// beat_time is moved back a day, so any write by the heartbeat changes the value even if
		// the clock has coarse resolution.
		ServerTestSupport.update("update eis_mobi_session set beat_time=sysdate-interval '1' day where mobile_token=?", session.getToken());
		String before = ServerTestSupport.value("select beat_time from eis_mobi_session where mobile_token=?", session.getToken());
		heart().uptActiveByLoginId("1001", session.getToken());
		String after = ServerTestSupport.value("select beat_time from eis_mobi_session where mobile_token=?", session.getToken());
		assertNotEquals(before, after);
	}

	@Test
	public void heartbeatLoginOrCrossLoginGivesNoSession() throws Exception {
		MobileGatewayTest.login("agent01", "dev-nosession");
		// Through the heartbeat endpoint, both login and crossLogin answer with no result object,
		// even though agent01 has just logged in.
		assertNull(heart().login("agent01").getResultObj());
		assertNull(heart().crossLogin("agent01").getResultObj());
	}

	@Test
	public void crossLoginWithAWinkToken() throws Exception {
		MobileSession session = MobileGatewayTest.login("agent01", "dev-cross");
		// The wink token is issued for login id 1001 with that session's token. The cross login
		// below then uses it instead of a password.
		String wink = heart().getWinkToken("1001", session.getToken(), "3", "3", "1.0.0");
		assertNotNull(wink);
		GatewayClient client = new GatewayClient().header("INS_TYPE", "LOGIN_INS").header("_login_sAction", "CROSS_LOGIN")
				.header("WINK_TOKEN", wink).header("DEVICE_TYPE", "3").header("DEVICE_CODE", "dev-cross2")
				.header("RELEASE_CODE", "1.0.0").header("APP_TYPE", "3");
		ResultBO result = client.create(MLoginServiceInter.class, BASE + "/mobile/login").crossLogin("agent01");
		// 90001 is the errorcode this gateway sends when the cross login succeeds.
		assertEquals("90001", client.responseHeader("errorcode"));
		MobileSession crossed = (MobileSession) result.getResultObj();
		assertEquals(client.responseHeader("INTSERV_TOKEN"), crossed.getToken());
		// The new session records the device given by DEVICE_CODE, not the device of the original
		// login.
		assertEquals("dev-cross2", ServerTestSupport.value("select device_id from eis_mobi_session where mobile_token=?", crossed.getToken()));
	}

	@Test
	public void winkTokenIsUsedOnlyOnce() throws Exception {
		MobileSession session = MobileGatewayTest.login("agent01", "dev-once");
		String wink = heart().getWinkToken("1001", session.getToken(), "3", "3", "1.0.0");
		// The same wink token twice: the first cross login gets 90001 and the second is refused
		// with 30001.
		for (String expected : new String[] { "90001", "30001" }) {
			GatewayClient client = new GatewayClient().header("INS_TYPE", "LOGIN_INS").header("_login_sAction", "CROSS_LOGIN")
					.header("WINK_TOKEN", wink).header("DEVICE_TYPE", "3").header("DEVICE_CODE", "dev-once")
					.header("RELEASE_CODE", "1.0.0").header("APP_TYPE", "3");
			try {
				// A refused call has an empty body, so the proxy throws; the catch lets the test
				// read the errorcode header instead.
				client.create(MLoginServiceInter.class, BASE + "/mobile/login").crossLogin("agent01");
			} catch (Exception refused) {
			}
			assertEquals(expected, client.responseHeader("errorcode"));
		}
	}
}
