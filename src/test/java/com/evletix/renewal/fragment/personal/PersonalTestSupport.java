package com.evletix.renewal.fragment.personal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.time.YearMonth;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 个人中心的测试环境: 进程内网关(测试库intserv_test, 业务平台替身), 经网关登录的agent01, 主界面的个人菜单
 */
final class PersonalTestSupport {

	private static String savedInsertURL;

	private PersonalTestSupport() {
	}

	/** 启动网关, 应用指向它, 以agent01经网关登录(会话令牌、机构部组同步); userCate为101时按内勤用户进入 */
	static void logIn(String userCate) throws Exception {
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
		RenewalApplication.getInstance_2().getLoginUser().setUserCate(userCate);
	}

	/** 最近一期薪资单的月份: personal.sql的月份相对装载之日, 最近一期为上月 */
	static YearMonth latestMonth() {
		return YearMonth.now().minusMonths(1);
	}

	static void restore() throws Exception {
		constants().put("insertURL", savedInsertURL);
	}

	/** 主界面, 选中个人菜单 */
	static RenewalActivity openPersonalMenu() {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		activity.findViewById(R.id.renewal_menu_personal).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** 主界面内容区当前的界面 */
	static Fragment shown(RenewalActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	/** 等到主界面显示某类界面 */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T waitShown(RenewalActivity activity, Class<T> type) throws Exception {
		waitFor(() -> type.isInstance(shown(activity)));
		return (T) shown(activity);
	}

	/** 等到Activity的FragmentManager中有某个标签的界面(对话框、子界面) */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T waitAdded(RenewalActivity activity, Class<T> type) throws Exception {
		Fragment[] found = new Fragment[1];
		waitFor(() -> {
			for (Fragment f : added(activity)) {
				if (type.isInstance(f) && f.getView() != null) {
					found[0] = f;
					return true;
				}
			}
			return false;
		});
		return (T) found[0];
	}

	/** 已加入Activity的FragmentManager的界面(support-v4 r7没有getFragments) */
	@SuppressWarnings("unchecked")
	static java.util.List<Fragment> added(RenewalActivity activity) throws Exception {
		java.util.List<Fragment> list = field(activity.getSupportFragmentManager(), "mAdded");
		return list == null ? new java.util.ArrayList<Fragment>() : new java.util.ArrayList<Fragment>(list);
	}

	/** 界面上的文字 */
	static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	/** 某行(视图)上的文字 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** 等到某个控件显示出期望的文字 */
	static void waitText(Fragment fragment, int id, String expected) throws Exception {
		waitFor(() -> expected.equals(text(fragment, id)));
	}

	/** 弹出过的提示框(DialogHelper)的文字 */
	static java.util.List<String> dialogMessages() {
		java.util.List<String> list = new java.util.ArrayList<String>();
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView msg = dialog.getWindow() == null ? null : (TextView) dialog.getWindow().findViewById(R.id.tvMsg);
			if (msg != null) {
				list.add(msg.getText().toString());
			}
		}
		return list;
	}

	/** 等待(期间处理主线程消息)直到条件成立, 至多15秒 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 界面的私有字段 */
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
