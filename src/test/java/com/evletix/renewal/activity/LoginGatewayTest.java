/*
 * Runs login against the gateway started by AppTestSupport.startServer, which passes business
 * queries on to a platform double. Results are checked both in the app and in the gateway's
 * database through ServerTestSupport. The tests cover a full agent login with remember-password, a
 * wrong password, an unknown user, a session displaced by a login from another device, and a newer
 * release added to the version table. The tests share that database, so each undoes what it
 * changes: the wrong-password test resets the failure counter and the version test deletes the row
 * it inserted.
 */
package com.evletix.renewal.activity;

import static com.evletix.renewal.AppTestSupport.dialog;
import static com.evletix.renewal.AppTestSupport.logIn;
import static com.evletix.renewal.AppTestSupport.mainScreen;
import static com.evletix.renewal.AppTestSupport.restore;
import static com.evletix.renewal.AppTestSupport.startServer;
import static com.evletix.renewal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.evletix.intserv.mservice.auth.login.MLoginServiceInter;
import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.SysConstants;
import com.evletix.sys.util.DateUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * 登录(用户类型105)经真实HTTP发往移动网关(测试服务，测试库intserv_test)，业务查询由网关转发到业务平台替身(/platform/business)
 */
@RunWith(RenewalTestRunner.class)
public class LoginGatewayTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	@After
	public void tearDown() throws Exception {
		restore();
	}

	/** 代理人(105, managerFlag 4)，记住密码：cate → 登录 → 代理人 → 省市 → 机构部组 → 第三个工作日 → 主界面；省市与机构存入SQLite */
	@Test
	public void agentLogsInThroughGatewayAndPlatformAndOpensMainScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		// Ticking remember-password here is what lets the reopened login screen at the end show
		// both fields already filled.
		login.findViewById(R.id.remeberPassWord).performClick();
		login.findViewById(R.id.iv_login).performClick();

		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(RenewalActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1001", RenewalApplication.getInstance().getLoginUser().getUserId());
		assertEquals("A0001", RenewalApplication.getInstance().getiSAgentAgent().getAgentId());
		assertEquals(105, SharedSettingKit.getInstance().getUserCate());
		String token = SharedSettingKit.getInstance().getIntservToken();
		// The token the app stored must map to the logged-in user in the gateway's session table.
		assertEquals("1001", ServerTestSupport.value("select user_id from eis_mobi_session where mobile_token = ?", token));
		// 第三个工作日：平台按日历算出(12月1日起的第三个工作日在当月3日至7日之间)
		String workingDate = SharedSettingKit.getInstance().getWorkingDate();
		// The working date depends on today, so it is checked loosely: it must be in the current
		// year and month, with a day of 03 or later compared as text. For example, a value ending
		// in -05 compares greater than the same month ending in -03.
		assertEquals(DateUtils.dateToString(new Date(), "yyyy-MM"), workingDate.substring(0, 7));
		assertTrue(workingDate, workingDate.compareTo(workingDate.substring(0, 8) + "03") >= 0);

		// 机构部组：8601、其上级总公司及其下属机构；省市：平台全部8条
		waitFor(() -> rows("select ORG_ID from T_RENEWAL_ORGINFO order by ORG_ID").size() == 6
				&& rows("select AREA_CODE from T_RENEWAL_AREACODE").size() == 8);
		assertEquals(List.of("86", "8601", "860101", "86010101", "86010102", "860102"),
				rows("select ORG_ID from T_RENEWAL_ORGINFO order by ORG_ID"));
		// Checks that the parent link of a lower-level organisation is stored as well as its id.
		assertEquals(List.of("860101"), rows("select PARENT_ID from T_RENEWAL_ORGINFO where ORG_ID = '86010102'"));
		assertEquals(List.of("深圳市"), rows("select AREA_NAME from T_RENEWAL_AREACODE where AREA_CODE = '440300'"));

		// 记住密码：再次打开登录界面时已填好
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("agent01", ((EditText) again.findViewById(R.id.userName)).getText().toString());
		assertEquals("Passw0rd", ((EditText) again.findViewById(R.id.passWord)).getText().toString());
	}

	/** 密码错误：网关的错误码(30009)提示，留在登录界面，登录按钮可再点 */
	@Test
	public void wrongPasswordShowsGatewayMessageAndStaysOnLogin() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("wrong-password");
		login.findViewById(R.id.iv_login).performClick();

		waitFor(() -> dialog("对不起，用户名或密码错误。请重新登录！") != null);
		waitFor(() -> login.findViewById(R.id.iv_login).isEnabled());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(!login.isFinishing());
		// Resets the user's failure count in the shared database, so repeated wrong-password runs
		// do not affect later logins.
		ServerTestSupport.update("update is_ac_user set failtimes=0 where user_id=1001");
	}

	/** 没有此用户: 网关答不出用户类别, 提示应答为空, 登录按钮可再点 */
	@Test
	public void unknownUserShowsMessageAndKeepsLoginUsable() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("nobody");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();

		// An unknown user gets no user category back, so the flow stops with the empty-response
		// prompt before any login call.
		waitFor(() -> dialog("接口返回数据为空！") != null);
		waitFor(() -> login.findViewById(R.id.iv_login).isEnabled());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** 同一用户在另一设备登录后，本机的业务请求得到网关的40001：提示后经"com.renewal.app.end"回到登录界面 */
	@Test
	public void callAfterLoginElsewhereShowsGatewayMessageAndLogsOut() throws Exception {
		logIn();
		RenewalActivity main = mainScreen();

		// The second login goes through a separate client with another device name. The app's next
		// request then carries a token the gateway answers with 40001.
		ServerTestSupport.loginClient("agent01", ServerTestSupport.PASSWORD_CIPHER, "other-device")
				.create(MLoginServiceInter.class, ServerTestSupport.BASE + "/mobile/login").login("agent01");
		// Any business request will do. The province-city query is sent with two null arguments
		// and the other-interface header type.
		main.hessianRequest(main, 1, "获取省市信息", new Object[] { null, null }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

		waitFor(() -> dialog("您的账号已在另一处登录，此处登录信息强制退出！") != null);
		// Confirming the prompt is what sends the main screen back to login.
		dialog("您的账号已在另一处登录，此处登录信息强制退出！").findViewById(R.id.btnConfirm).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	/** 网关有更新的版本：登录界面提示更新(服务端未给出FORCEUPDATE=N，即按强制更新提示) */
	@Test
	public void newerReleaseOnGatewayShowsForcedUpdateDialog() throws Exception {
		// The new id is max + 1, so the inserted row cannot clash with an existing version.
		String versionId = String.valueOf(Long.parseLong(ServerTestSupport.value("select max(version_id) from eis_mobi_version")) + 1);
		// Release code 9.0.1 is inserted with no FORCEUPDATE value, so the app shows the
		// forced-update prompt.
		ServerTestSupport.update("insert into eis_mobi_version(version_id, app_type, release_code, release_time, release_notes, release_type,"
				+ " is_active, plist_uri, file_size, fcd, fcu, is_https, load_count) values (?, 3, '9.0.1', SYSDATE, 'test', 2, 1, 'x', NULL, SYSDATE, NULL, 0, 0)",
				versionId);
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			waitFor(() -> dialog("有最新的软件包哦！不更新将不能继续使用。亲，快下载吧~") != null);
			assertEquals("9.0.1", SharedSettingKit.getInstance().versioncode());
			// The stored download address is built from the gateway base and the inserted version
			// id.
			assertEquals(ServerTestSupport.BASE + "/download?sAction=loadApk&versionId=" + versionId, SharedSettingKit.getInstance().versionaddr());
			assertTrue(!login.isFinishing());
		} finally {
			// Runs in finally, so the inserted row is removed even when an assertion fails.
			ServerTestSupport.update("delete from eis_mobi_version where version_id = ?", versionId);
		}
	}

	/**
	 * Returns column 0 of every row as a string, in cursor order, opening the database read-only
	 * for each call.
	 */
	private static List<String> rows(String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(SysConstants.getSQLiteFilePath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> list = new ArrayList<String>();
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				list.add(c.getString(0));
			}
		} finally {
			db.close();
		}
		return list;
	}
}
