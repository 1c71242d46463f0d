/*
 * Drives LoginActivity against a minimal HTTP/1.1 server on a loopback socket. The server decodes
 * each Hessian call and replies with canned results, so the app's real HTTP and Hessian code runs
 * end to end. setUp prepares the local database, starts the server on a daemon thread and points
 * the app at its port. tearDown restores settings and closes the socket, which makes accept()
 * throw and ends the loop. The server records every Hessian method name and GET path in methods,
 * and each method's request headers in headers, for the tests to check. errorCodes and releaseCode
 * are set before the activity is built to change the replies.
 */
package com.evletix.renewal.activity;

import static com.evletix.renewal.AppTestSupport.dialog;
import static com.evletix.renewal.AppTestSupport.field;
import static com.evletix.renewal.AppTestSupport.pointAt;
import static com.evletix.renewal.AppTestSupport.restore;
import static com.evletix.renewal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.HessianInput;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.intserv.renew.payment.renewbo.AreaCodeBO;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.SysConstants;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import bo.OrgInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 登录流程(userCate 101)：请求经真实HTTP发往本机一个按Hessian应答的测试服务
 */
@RunWith(RenewalTestRunner.class)
public class LoginFlowTest {

	/**
	 * Bound to an OS-chosen loopback port in setUp. Closing it in tearDown is what stops serve().
	 */
	private ServerSocket server;
	/**
	 * The server thread writes this list while the test thread reads it, hence the synchronized
	 * wrapper. Hessian calls add their method name and GET requests add their path.
	 */
	private final List<String> methods = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Holds the last request headers for each Hessian method, with names lowercased. A repeated
	 * call to the same method replaces the earlier entry.
	 */
	private final Map<String, Map<String, String>> headers = Collections
			.synchronizedMap(new HashMap<String, Map<String, String>>());
	/** 各方法的应答头errorcode(不设则按成功应答) */
	private final Map<String, String> errorCodes = new HashMap<String, String>();
	/**
	 * RELEASE_CODE sent back by getLastVersionId. The default is expected not to prompt for an
	 * update, while the optional-update test sets 1.0.1 to get the prompt.
	 */
	private String releaseCode = "1.0.0";
	/**
	 * Body served for any GET request. The update test compares the downloaded file with it byte
	 * for byte.
	 */
	private static final byte[] APK = "PK-renewal-1.1".getBytes(StandardCharsets.US_ASCII);

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();

		// Port 0 lets the OS pick a free port. The backlog is 50 and the socket accepts loopback
		// connections only.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread serverThread = new Thread(this::serve, "hessian-test-server");
		// As a daemon, a thread still blocked in accept() cannot keep the JVM alive after the
		// tests.
		serverThread.setDaemon(true);
		serverThread.start();
		// Runs after the socket is bound, so getLocalPort() returns the real port.
		pointAt("http://127.0.0.1:" + server.getLocalPort());
	}

	@After
	public void tearDown() throws Exception {
		// Settings are restored first, then the listener is closed. Remember-password is cleared
		// so that a test which ticks it does not leave it set for the next one.
		restore();
		server.close();
		SharedSettingKit.getInstance().setIsRememberPwd(false);
	}

	@Test
	public void userCate101LogsInSyncsOrganisationsAndOpensMainScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// LoginActivity makes the getLastVersionId call on its own at startup. Waiting for it
		// keeps it first in methods before the click adds more calls.
		waitFor(() -> methods.contains("getLastVersionId"));

		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();

		// Login runs off the main thread over real sockets, so the test waits until a start intent
		// is recorded instead of only idling the looper.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RenewalActivity.class.getName(), next.getComponent().getClassName());
		// The exact list fixes the order: version check, user category, login, the two list syncs,
		// then the working-day query.
		assertEquals(List.of("getLastVersionId", "getUserCate", "login", "getOrgInfoList", "getAreaCodeList",
				"getThirdWorkingDay"), methods);

		// 登录请求带登录头及按userCate 101加密的密码
		Map<String, String> loginHeaders = headers.get("login");
		assertEquals("LOGIN_INS", loginHeaders.get("ins_type"));
		assertEquals("agent01", loginHeaders.get("_login_user_name"));
		// The expected value depends on both the password and user category 101, and the server
		// must receive it exactly as is.
		assertEquals("W8bSIYC8k12LRQKueeXHkJ==", loginHeaders.get("_login_encrypt_password"));
		// 登录后的转发请求带令牌
		assertEquals("token-1", headers.get("getOrgInfoList").get("intserv_token"));

		// The user id comes from the canned login reply in reply(), and the working date comes
		// from the getThirdWorkingDay reply.
		assertEquals("U01", RenewalApplication.getInstance().getLoginUser().getUserId());
		assertEquals(6, RenewalApplication.getInstance().getiSAgentAgent().getManagerFlag());
		assertEquals(101, SharedSettingKit.getInstance().getUserCate());
		assertEquals("2026-12-03", SharedSettingKit.getInstance().getWorkingDate());
		// The two tables fill asynchronously after the main screen starts, so the test waits for
		// the counts instead of asserting them at once.
		waitFor(() -> count("T_RENEWAL_ORGINFO") == 1 && count("T_RENEWAL_AREACODE") == 1);
	}

	/** 登录界面关闭时保存线程仍在忙: 已排队的机构保存照样写入本机库 */
	@Test
	public void queuedOrgSaveStillRunsWhenLoginIsDestroyed() throws Exception {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		// field() reads the activity's private save handler and its thread, so the test can queue
		// work on them directly.
		Handler threadHandler = field(controller.get(), "threadHandler");
		HandlerThread handlerThread = field(controller.get(), "handlerThread");
		CountDownLatch busy = new CountDownLatch(1);
		// This first task blocks the handler thread on busy, which keeps the save message below
		// queued while the activity is destroyed.
		threadHandler.post(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		List<Object> orgs = new ArrayList<Object>();
		for (String id : List.of("ORG1", "ORG2")) {
			OrgInfo org = new OrgInfo();
			org.setOrgId(id);
			orgs.add(org);
		}
		// A message with what 2 and a list of OrgInfo objects is the save request this test relies
		// on. The row count at the end shows whether it ran.
		threadHandler.sendMessage(threadHandler.obtainMessage(2, orgs));

		// Destroying first and releasing the latch afterwards checks that messages queued before
		// destroy still run.
		controller.destroy();
		busy.countDown();
		// join waits at most ten seconds for the thread to end, and the count is checked even if
		// the thread is still alive.
		handlerThread.join(10000);
		// One row is expected for each of the two queued OrgInfo objects.
		assertEquals(2, count("T_RENEWAL_ORGINFO"));
	}

	/** 不勾选记住密码登录: 本机设置里不留明文密码, 只留加密密码; 勾选后登录: 密码被记住, 下次登录界面带出 */
	@Test
	public void passwordIsKeptOnlyWhenRememberIsChecked() throws Exception {
		// Starting with the flag cleared sends the first login down the not-remembered path.
		SharedSettingKit.getInstance().setIsRememberPwd(false);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> methods.contains("getLastVersionId"));
		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// Without remember, the plain password setting is left empty, but the encrypted form is
		// still stored.
		assertEquals("", SharedSettingKit.getInstance().getPassWordLogin());
		assertEquals("W8bSIYC8k12LRQKueeXHkJ==", SharedSettingKit.getInstance().getEncryptPassWordLogin());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", ((EditText) again.findViewById(R.id.passWord)).getText().toString());
		((EditText) again.findViewById(R.id.userName)).setText("agent01");
		((EditText) again.findViewById(R.id.passWord)).setText("Passw0rd");
		// The flag was cleared above, so this click ticks the box.
		again.findViewById(R.id.remeberPassWord).performClick();
		again.findViewById(R.id.iv_login).performClick();
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		// A third instance must load the remembered password into its field.
		LoginActivity remembered = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("Passw0rd", ((EditText) remembered.findViewById(R.id.passWord)).getText().toString());
	}

	/** 网关在应答头报密码错误(30009)：提示错误，不进入主界面，登录按钮可再点 */
	@Test
	public void wrongPasswordHeaderShowsGatewayMessageAndStaysOnLogin() throws Exception {
		// Must be set before the activity is built. answer() then sends this code in place of the
		// default login success header and token.
		errorCodes.put("login", "30009");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> methods.contains("getLastVersionId"));

		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("wrong");
		login.findViewById(R.id.iv_login).performClick();

		waitFor(() -> dialog("对不起，用户名或密码错误。请重新登录！") != null);
		waitFor(() -> login.findViewById(R.id.iv_login).isEnabled());
		// Only three calls are made: the flow stops at the rejected login, so none of the sync
		// requests are sent.
		assertEquals(List.of("getLastVersionId", "getUserCate", "login"), methods);
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	/** 有新版本且服务端不强制更新(FORCEUPDATE=N)：提示可以以后再说的更新；选择下载：取下载地址，下载安装包后请求安装 */
	@Test
	public void optionalUpdateIsOfferedAndItsPackageDownloadedForInstall() throws Exception {
		// A newer release code makes the version check report an update. FORCEUPDATE stays N, so
		// the optional prompt is shown.
		releaseCode = "1.0.1";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> dialog("有最新的软件包哦！亲，快下载吧~") != null);
		assertEquals("N", SharedSettingKit.getInstance().versionstatus());
		// In this dialog btnCancell is the download choice, as the assertions that follow show.
		dialog("有最新的软件包哦！亲，快下载吧~").findViewById(R.id.btnCancell).performClick();

		Application app = RuntimeEnvironment.getApplication();
		// The install intent is started on the application, not on the login activity.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The getDownloadPath reply points back at this server, so the GET appears in methods
		// under its path.
		assertTrue(methods.contains("/download/renewal.apk"));
		assertEquals(new String(APK, StandardCharsets.US_ASCII),
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.US_ASCII));
		// An optional update must leave the login screen open.
		assertTrue(!login.isFinishing());
	}

	/** 最简HTTP/1.1服务：每个连接一个请求，应答头按原样(区分大小写)写出 */
	private void serve() {
		// Loops until tearDown closes the socket. Each connection serves exactly one request and
		// is closed by try-with-resources.
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				Map<String, String> requestHeaders = new HashMap<String, String>();
				String requestLine = readLine(in);
				String line;
				while (!(line = readLine(in)).isEmpty()) {
					int colon = line.indexOf(':');
					// Header names are lowercased, so the content-length lookup below does not
					// depend on the client's casing.
					requestHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
				}
				// Any GET is treated as the package download. Hessian calls arrive as requests
				// with a body.
				if (requestLine.startsWith("GET ")) {
					// 安装包下载
					OutputStream response = socket.getOutputStream();
					response.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nConnection: close\r\nContent-Length: "
							+ APK.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
					response.write(APK);
					response.flush();
					// The path is recorded only after the response has been written and flushed.
					methods.add(requestLine.split(" ")[1]);
					continue;
				}
				// Reads exactly Content-Length bytes of Hessian request body.
				byte[] request = new byte[Integer.parseInt(requestHeaders.get("content-length"))];
				in.readFully(request);
				answer(request, requestHeaders, socket.getOutputStream());
			} catch (IOException e) {
				// 测试结束时关闭监听
			}
		}
	}

	/**
	 * Reads one byte at a time up to LF and drops every CR, so both CRLF and a bare LF end a line.
	 * End of stream before LF throws IOException, which serve() catches.
	 */
	private static String readLine(DataInputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != '\n') {
			if (c < 0) {
				throw new IOException("closed");
			}
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	private void answer(byte[] request, Map<String, String> requestHeaders, OutputStream response) throws IOException {
		// The call is read with the Hessian 1 reader: startCall, the method name, then arguments
		// until the end marker. The reply below is written with Hessian2Output.
		HessianInput in = new HessianInput(new ByteArrayInputStream(request));
		in.startCall();
		String method = in.getMethod();
		List<Object> args = new ArrayList<Object>();
		while (!in.isEnd()) {
			args.add(in.readObject());
		}
		// Headers are stored before the method name is added, so a test that sees the method in
		// methods also finds its headers.
		headers.put(method, requestHeaders);
		methods.add(method);

		// The body is built in memory first, so its size can go into Content-Length.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		Hessian2Output out = new Hessian2Output(body);
		out.writeReply(reply(method, args));
		out.flush();
		StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: application/x-hessian\r\nConnection: close\r\n");
		// A configured error code takes precedence. Otherwise only login gets the success code and
		// the token header that later calls must carry as intserv_token. Header names are written
		// in their exact case.
		if (errorCodes.containsKey(method)) {
			head.append("errorcode: ").append(errorCodes.get(method)).append("\r\n");
		} else if ("login".equals(method)) {
			head.append("errorcode: 90001\r\nINTSERV_TOKEN: token-1\r\n");
		}
		head.append("Content-Length: ").append(body.size()).append("\r\n\r\n");
		response.write(head.toString().getBytes(StandardCharsets.US_ASCII));
		response.write(body.toByteArray());
		response.flush();
	}

	/**
	 * Returns the canned result for each method, mostly wrapped in ResultBO. getUserCate returns a
	 * bare string, and any other method throws IllegalArgumentException.
	 */
	private Object reply(String method, List<Object> args) {
		ResultBO result = new ResultBO();
		switch (method) {
		case "getUserCate":
			return "101";
		case "getLastVersionId": {
			Map<String, Object> version = new HashMap<String, Object>();
			version.put("VERSION_ID", "7");
			version.put("RELEASE_CODE", releaseCode);
			version.put("IS_ACTIVE", "1");
			version.put("FORCEUPDATE", "N");
			result.setResultObj(version);
			return result;
		}
		case "login": {
			ISUser user = new ISUser();
			user.setUserId("U01");
			user.setOrganId("ORG1");
			// Echoes the first call argument back as the user name.
			user.setUserName(String.valueOf(args.get(0)));
			MobileSession session = new MobileSession();
			session.setToken("token-1");
			session.setUser(user);
			result.setResultObj(session);
			return result;
		}
		case "getOrgInfoList": {
			OrgInfo org = new OrgInfo();
			org.setOrgId("ORG1");
			org.setOrgCode("8601");
			org.setOrgName("总公司");
			org.setOrgLevel("1");
			result.setResultObj(new ArrayList<Object>(List.of(org)));
			return result;
		}
		case "getAreaCodeList": {
			AreaCodeBO area = new AreaCodeBO();
			area.setAreaCode("110000");
			area.setAreaName("北京市");
			area.setGrade("1");
			result.setResultObj(new ArrayList<Object>(List.of(area)));
			return result;
		}
		case "getDownloadPath": {
			// 下载时段：全天
			Map<String, Object> path = new HashMap<String, Object>();
			path.put("view_order", "1");
			path.put("num", "1");
			path.put("min_time", "-1");
			path.put("max_time", "24");
			// The download path points back at this server's own port, where the GET branch in
			// serve() answers it.
			path.put("download_path", "http://127.0.0.1:" + server.getLocalPort() + "/download/renewal.apk");
			result.setResultObj(new ArrayList<Object>(List.of(path)));
			return result;
		}
		case "getThirdWorkingDay":
			// The deprecated Date constructor counts years from 1900 and months from zero, which
			// gives the working date the first test expects.
			result.setResultObj(new Date(126, 11, 3));
			return result;
		default:
			throw new IllegalArgumentException(method);
		}
	}
	/**
	 * Opens the app's SQLite file read-only on each call and closes it afterwards. The table name
	 * is concatenated straight into the SQL.
	 */
	private static int count(String table) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(SysConstants.getSQLiteFilePath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			db.close();
		}
	}
}
