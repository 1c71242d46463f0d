/*
 * Drives the mobile gateway over HTTP against the Jetty server that ServerTestSupport starts once
 * per JVM. Each test builds a GatewayClient carrying the headers the app would send and calls a
 * proxy for a path under /mobile. It then checks the errorcode response header and, where needed,
 * rows in the shared test database. The static login helper is reused by the other test classes to
 * get a session token before they make forwarded calls.
 */
package com.evletix.intserv.server;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static com.evletix.intserv.server.ServerTestSupport.PASSWORD_CIPHER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evletix.intserv.mservice.auth.login.MLoginServiceInter;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.intserv.renew.payment.renewbo.AreaCodeBO;
import com.evletix.mobile.basic.ResultBO;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mobile gateway MLoginServiceImpl (/mobile/*): INS_TYPE dispatch, login, and the checks in
 * front of every forwarded business call.
 */
public class MobileGatewayTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	/**
	 * Logs in with the login headers and the known-good cipher. It fails the calling test unless
	 * the gateway answers 90001 and sends the session token in the INTSERV_TOKEN header. It is
	 * package-private so the other test classes can reuse it.
	 */
	static MobileSession login(String user, String device) throws Exception {
		GatewayClient client = ServerTestSupport.loginClient(user, PASSWORD_CIPHER, device);
		// The user name travels twice: in the _login_user_name header set by loginClient, and as
		// the call argument.
		ResultBO result = client.create(MLoginServiceInter.class, BASE + "/mobile/login").login(user);
		MobileSession session = (MobileSession) result.getResultObj();
		assertEquals("90001", client.responseHeader("errorcode"));
		// The token in the returned MobileSession and the one in the response header must be the
		// same value.
		assertEquals(session.getToken(), client.responseHeader("INTSERV_TOKEN"));
		return session;
	}

	/** The name may be typed in upper case: the session is stored and found under the lower-case name. */
	@Test
	public void loginReturnsTokenAndStoresSession() throws Exception {
		// Logging in as AGENT01 must still resolve to user id 1001, the same account the
		// lower-case tests use.
		MobileSession session = login("AGENT01", "dev-login");
		assertNotNull(session.getToken());
		assertEquals("1001", session.getUser().getUserId());
		assertEquals("测试代理人", session.getUser().getRealName());
		// The session row keeps the DEVICE_CODE header as device_id, and is found by user id plus
		// token.
		assertEquals("dev-login", ServerTestSupport.value(
				"select device_id from eis_mobi_session where user_id=1001 and mobile_token=?", session.getToken()));
		// A non-null beat_time shows that the login also stamped the heartbeat time.
		assertNotNull(ServerTestSupport.value("select beat_time from eis_mobi_session where mobile_token=?", session.getToken()));
	}

	@Test
	public void crossLoginKeepsTheMobileToken() throws Exception {
		MobileSession session = login("agent01", "dev-cross");
		// A HEART_THROB call needs no login headers. It trades the user id and mobile token for a
		// wink token, which the cross login below presents.
		String wink = new GatewayClient().header("INS_TYPE", "HEART_THROB").create(MLoginServiceInter.class, BASE + "/mobile/heart")
				.getWinkToken("1001", session.getToken(), "3", "3", "1.0.0");
		// The cipher is null: a cross login carries no password. It relies instead on the
		// CROSS_LOGIN action, the wink token, the existing mobile token and the user id.
		GatewayClient client = ServerTestSupport.loginClient("agent01", null, "dev-cross").header("_login_sAction", "CROSS_LOGIN")
				.header("WINK_TOKEN", wink).header("INTSERV_TOKEN", session.getToken()).header("_login_user_id", "1001");
		client.create(MLoginServiceInter.class, BASE + "/mobile/login").crossLogin("agent01");
		assertEquals("90001", client.responseHeader("errorcode"));
		// A cross login hands back the existing mobile token rather than issuing a new one.
		assertEquals(session.getToken(), client.responseHeader("INTSERV_TOKEN"));
	}

	@Test
	public void badPasswordIsRefused() throws Exception {
		GatewayClient client = ServerTestSupport.loginClient("agent01", "wrong", "dev-bad");
		try {
			client.create(MLoginServiceInter.class, BASE + "/mobile/login").login("agent01");
			// A refused login returns no body, so the proxy call must throw. Reaching fail means
			// the gateway returned a result.
			fail("a refused login has no body");
		} catch (Exception expected) {
		}
		assertEquals("30009", client.responseHeader("errorcode"));
		assertNull(client.responseHeader("INTSERV_TOKEN"));
		// The test expects the failure counter to go from 0 to 1. The next line puts it back to 0
		// so later logins of agent01 are not affected.
		assertEquals("1", ServerTestSupport.value("select failtimes from is_ac_user where user_id=1001"));
		ServerTestSupport.update("update is_ac_user set failtimes=0 where user_id=1001");
	}

	@Test
	public void unknownUserIsRefused() throws Exception {
		GatewayClient client = ServerTestSupport.loginClient("nobody", PASSWORD_CIPHER, "dev-x");
		try {
			client.create(MLoginServiceInter.class, BASE + "/mobile/login").login("nobody");
			fail();
		} catch (Exception expected) {
		}
		// An account that does not exist gets 30004, a different code from the bad-password 30009.
		assertEquals("30004", client.responseHeader("errorcode"));
	}

	@Test
	public void blacklistedDeviceIsRefused() throws Exception {
		// BASICZ_INS calls carry no login token. This one is refused with 10001, with DEVICE_CODE
		// set to the blacklisted device.
		GatewayClient client = new GatewayClient().header("INS_TYPE", "BASICZ_INS").header("DEVICE_TYPE", "3")
				.header("DEVICE_CODE", "BLACK-DEVICE-0001");
		try {
			client.create(ServerTestSupport.Business.class, BASE + "/mobile/business").getAreaCodeList(null, null);
			fail();
		} catch (Exception expected) {
		}
		assertEquals("10001", client.responseHeader("errorcode"));
	}

	@Test
	public void basicCallWithoutDeviceTypeIsForwarded() throws Exception {
		// There is no DEVICE_TYPE and no token, yet the BASICZ_INS call is still forwarded. With
		// flag "0" the platform returns exactly one area.
		GatewayClient client = new GatewayClient().header("INS_TYPE", "BASICZ_INS").header("DEVICE_CODE", "dev-basic");
		List<?> areas = (List<?>) client.create(ServerTestSupport.Business.class, BASE + "/mobile/business")
				.getAreaCodeList(null, "0").getResultObj();
		assertEquals(1, areas.size());
		assertEquals("90001", client.responseHeader("errorcode"));
	}

	@Test
	public void businessCallIsForwardedToThePlatform() throws Exception {
		// This is the full path: log in, then send FORWARD_INS headers with the new token, and the
		// gateway passes the call to the platform's replacement.
		MobileSession session = login("agent01", "dev-fwd");
		GatewayClient client = ServerTestSupport.businessClient("agent01", "1001", session.getToken(), "dev-fwd");
		List<?> areas = (List<?>) client.create(ServerTestSupport.Business.class, BASE + "/mobile/business")
				.getAreaCodeList(null, "0").getResultObj();
		assertEquals("440400", ((AreaCodeBO) areas.get(0)).getAreaCode());
		assertEquals(1, areas.size());
		assertEquals("90001", client.responseHeader("errorcode"));
	}

	@Test
	public void sightseerCallReachesOnlyTheGatewayItself() throws Exception {
		// SIGHTSEER needs no login. The gateway's own MLoginService answers it (category "105" for
		// agent01), but a call to a forwarded path throws.
		GatewayClient client = new GatewayClient().header("INS_TYPE", "SIGHTSEER");
		assertEquals("105", client.create(MLoginServiceInter.class, BASE + "/mobile/MLoginService").getUserCate("agent01"));
		assertEquals("90001", client.responseHeader("errorcode"));
		try {
			client.create(ServerTestSupport.Business.class, BASE + "/mobile/business").getAreaCodeList("2026-06-01 00:00:00", "1");
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void staleTokenGets40002() throws Exception {
		// A token that was never issued gets 40002. The next test shows that a token replaced by a
		// later login gets 40001 instead.
		GatewayClient client = ServerTestSupport.businessClient("agent01", "1001", "stale-token", "dev-fwd");
		try {
			client.create(ServerTestSupport.Business.class, BASE + "/mobile/business").getAreaCodeList(null, null);
			fail();
		} catch (Exception expected) {
		}
		assertEquals("40002", client.responseHeader("errorcode"));
	}

	@Test
	public void olderTokenAfterAnotherLoginGets40001() throws Exception {
		MobileSession first = login("agent01", "dev-a");
		// The second login on another device supersedes the first session's token.
		login("agent01", "dev-b");
		GatewayClient client = ServerTestSupport.businessClient("agent01", "1001", first.getToken(), "dev-a");
		try {
			client.create(ServerTestSupport.Business.class, BASE + "/mobile/business").getAreaCodeList(null, null);
			fail();
		} catch (Exception expected) {
		}
		assertEquals("40001", client.responseHeader("errorcode"));
	}

	@Test
	public void userWithoutAuthorityGets30011() throws Exception {
		// noright01 (user 1002) can log in, but its forwarded call is refused with 30011.
		MobileSession session = login("noright01", "dev-nr");
		GatewayClient client = ServerTestSupport.businessClient("noright01", "1002", session.getToken(), "dev-nr");
		try {
			client.create(ServerTestSupport.Business.class, BASE + "/mobile/business").getAreaCodeList(null, null);
			fail();
		} catch (Exception expected) {
		}
		assertEquals("30011", client.responseHeader("errorcode"));
	}
}
