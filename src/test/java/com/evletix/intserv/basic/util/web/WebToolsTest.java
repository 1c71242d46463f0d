/*
 * Starts the shared test server, seeds a seller table, and runs a second Jetty server on loopback
 * that hosts FormServlet under /intserv with sessions enabled. Tests drive it with
 * HttpURLConnection. A GET returns the token field, the select options, and the device type and
 * address. POSTs carry the session cookie from that GET, so the token is checked within the same
 * session. The translation test goes to the shared server instead.
 */
package com.evletix.intserv.basic.util.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.FileTools;
import com.evletix.intserv.server.ServerTestSupport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web utilities on real requests (a form page on Jetty at a free local port): the form token
 * against double submission, the browser's device type and address, the select options; and the
 * code translation servlet of the webapp.
 */
public class WebToolsTest {

	/**
	 * Created in start and stopped once after all tests.
	 */
	private static Server server;

	/**
	 * This is only known after start, because the port is chosen when the connector binds.
	 */
	private static String base;

	/** A form page and its submission, as the web pages use the utilities. */
	public static class FormServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
			BrowserUser user = new BrowserUser(req);
			Map options = new LinkedHashMap();
			options.put("F", "女");
			options.put("M", "男");
			res.setContentType("text/html; charset=UTF-8");
			// The page has three lines: the hidden token input, the select options with "F"
			// preselected, and "device=…;ip=…" for the tests to match.
			res.getWriter().print(TokenUtil.newTokenInput(req) + "\n" + WebTools.getSelectOptions(req, "sex", options, "F") + "\n"
					+ "device=" + user.getDeviceType() + ";ip=" + WebTools.getIpAddr(req));
		}

		@Override
		protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
			try {
				// A token failure throws IllegalStateException, which the catch below turns into
				// status 409 so tests can tell it apart from 200.
				TokenUtil.assertTokenValid(req);
				res.getWriter().print("saved " + WebTools.getPara("sex", req, new HashMap(), 0));
			} catch (IllegalStateException e) {
				res.sendError(409);
			}
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		ServerTestSupport.start();
		Connection conn = DBUtil.getConnection();
		try {
			Statement st = conn.createStatement();
			st.execute("create or replace table rt_test_seller (seller_code varchar(10), seller_name varchar(30))");
			st.execute("insert into rt_test_seller values ('MFG74', '续期代理')");
			st.close();
		} finally {
			DBUtil.close(null, null, conn);
		}
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 lets the system pick a free port; getLocalPort reads it after start.
		connector.setPort(0);
		server.addConnector(connector);
		// SESSIONS turns on the HTTP session whose cookie the tests carry from the GET to the
		// POSTs.
		ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
		ctx.setContextPath("/intserv");
		ctx.addServlet(FormServlet.class, "/form");
		server.setHandler(ctx);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/intserv/";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpURLConnection open(String path, String cookie, String userAgent) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		// A null cookie or user agent leaves that header unset, so the connection sends its
		// default.
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		if (userAgent != null) {
			conn.setRequestProperty("User-Agent", userAgent);
		}
		return conn;
	}

	private static int post(String cookie, String body) throws IOException {
		HttpURLConnection conn = open("form", cookie, null);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		// getResponseCode returns error statuses such as 409 as numbers and does not throw.
		return conn.getResponseCode();
	}

	@Test
	public void formTokenAcceptsOneSubmission() throws Exception {
		HttpURLConnection get = open("form", null, "Mozilla/5.0 (iPhone; CPU iPhone OS 12_0 like Mac OS X) AppleWebKit/605.1.15 Mobile/15E148");
		String page = FileTools.toString(get.getInputStream(), "UTF-8");
		// Only the "name=value" part of Set-Cookie is kept; attributes such as Path are dropped.
		String cookie = get.getHeaderField("Set-Cookie").split(";")[0];
		// Captures the token field's name and its 32-hex-digit value from the single-quoted hidden
		// input.
		Matcher m = Pattern.compile("name='([^']+)' value='([0-9a-f]{32})'").matcher(page);
		assertTrue(page, m.find());
		assertTrue(page, page.contains("<option value='F' selected >女</option>"));
		// The iPhone user agent is reported as device 2, and the loopback client as 127.0.0.1.
		assertTrue(page, page.contains("device=2;ip=127.0.0.1"));

		// The field name comes from TokenUtil, so it is URL-encoded before it goes into the form
		// body.
		String body = URLEncoder.encode(m.group(1), "UTF-8") + "=" + m.group(2) + "&sex=M";
		assertEquals(200, post(cookie, body));
		// The identical second submission gets 409: the first one used up the token.
		assertEquals(409, post(cookie, body));
	}

	@Test
	public void wrongTokenIsRefused() throws Exception {
		HttpURLConnection get = open("form", null, null);
		FileTools.toString(get.getInputStream(), "UTF-8");
		String cookie = get.getHeaderField("Set-Cookie").split(";")[0];
		// A session that has a token still refuses a wrong value under the token's field name.
		assertEquals(409, post(cookie, URLEncoder.encode("com.evletix.intserv.basic.util.web.TokenUtil.TOKEN", "UTF-8") + "=bad"));
	}

	@Test
	public void translateServletAnswersCodeDescription() throws Exception {
		// the servlet as the webapp maps it
		HttpURLConnection conn = (HttpURLConnection) new URL(ServerTestSupport.BASE
				+ "/intserv/translateCode?TABLE_NAME=rt_test_seller&COL_CODE=seller_code&COL_DESC=seller_name&CODE=MFG74").openConnection();
		// The response is decoded as GBK to read the description text.
		String xml = FileTools.toString(conn.getInputStream(), "GBK");
		assertTrue(xml, xml.contains("<DESC><![CDATA[续期代理]]></DESC>"));
	}
}
