package com.evletix.renewal.fragment.agent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 代理人模块的测试环境: 进程内网关(测试库intserv_test, 业务平台替身)、经网关登录的agent01、主界面的代理人菜单
 */
final class AgentTestSupport {

	private static String savedInsertURL;

	private AgentTestSupport() {
	}

	/** 启动网关, 应用指向它, 并以agent01经网关登录(会话令牌、机构部组同步) */
	static void logIn() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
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
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();
		waitFor(() -> RenewalApplication.getInstance().getiSAgentAgent().getAgentId() != null);
	}

	/** 处理完本测试仍在途的应答(如翻页时各页面的请求), 再恢复服务器地址 */
	static void restore() throws Exception {
		for (int i = 0; i < 75; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		constants().put("insertURL", savedInsertURL);
	}

	/** 主界面, 选中代理人菜单 */
	static RenewalActivity openAgentMenu() {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		activity.findViewById(R.id.renewal_menu_agent).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** 主界面内容区当前的界面 */
	static Fragment shown(RenewalActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	/** 等待(期间处理主线程消息)直到条件成立, 至多40秒(首次调用某平台服务时先建其数据) */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 界面的私有字段(列表数据等) */
	@SuppressWarnings("unchecked")
	static <T> T field(Object target, String name) throws Exception {
		Class<?> c = target.getClass();
		while (c != null) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(target);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> constants() throws Exception {
		Field field = TPLoginSetting.class.getDeclaredField("constantSetting");
		field.setAccessible(true);
		return (Map<String, Object>) field.get(SharedSettingKit.getInstance());
	}
}
