package com.evletix.renewal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 登录(用户类型105)经真实HTTP发往移动网关(测试服务，测试库intserv_test)
 */
@RunWith(RenewalTestRunner.class)
public class LoginGatewayTest {

	private String savedInsertURL;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		// 网关与其数据库驱动按普通类加载器启动(与服务端测试共用一个实例)
		Thread thread = Thread.currentThread();
		ClassLoader sandbox = thread.getContextClassLoader();
		thread.setContextClassLoader(ServerTestSupport.class.getClassLoader());
		try {
			ServerTestSupport.start();
		} finally {
			thread.setContextClassLoader(sandbox);
		}
		savedInsertURL = SharedSettingKit.getInstance().getInsertURL();
		constants().put("insertURL", ServerTestSupport.BASE);
	}

	@After
	public void tearDown() throws Exception {
		constants().put("insertURL", savedInsertURL);
	}

	@Test
	public void agentLogsInThroughGatewayAndGetsSessionAndAgent() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();

		waitFor(() -> RenewalApplication.getInstance().getiSAgentAgent().getAgentId() != null);
		assertEquals("1001", RenewalApplication.getInstance().getLoginUser().getUserId());
		assertEquals(105, SharedSettingKit.getInstance().getUserCate());
		String token = SharedSettingKit.getInstance().getIntservToken();
		assertNotNull(token);
		assertEquals("1001", ServerTestSupport.value("select user_id from eis_mobi_session where mobile_token = ?", token));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> constants() throws Exception {
		Field field = TPLoginSetting.class.getDeclaredField("constantSetting");
		field.setAccessible(true);
		return (Map<String, Object>) field.get(SharedSettingKit.getInstance());
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
