package com.evletix.renewal.fragment.policy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * 保单模块界面测试的准备: 测试服务(网关 + 业务平台替身)在进程内启动, agent01经登录界面登录, 主界面选中保单菜单
 */
final class PolicyAppSupport {

	private static String savedInsertURL;

	private PolicyAppSupport() {
	}

	/** 启动测试服务, 把应用的服务地址指向它, 经登录界面登录agent01 */
	static void logIn() throws Exception {
		logIn("agent01");
	}

	/** 经登录界面登录用户(密码Passw0rd), 直到登录完成打开主界面 */
	static void logIn(String userName) throws Exception {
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
		wifi();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(userName);
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
	}

	static void restoreServerAddress() throws Exception {
		constants().put("insertURL", savedInsertURL);
	}

	/** 主界面, 保单菜单中选保单 */
	static RenewalActivity openPolicyMenu() {
		return openPolicyMenu(0);
	}

	/** 主界面, 保单菜单中选第entry项(0保单、1业务员、2低代回访、3续优宝查询) */
	static RenewalActivity openPolicyMenu(int entry) {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		activity.findViewById(R.id.renewal_menu_policy).performClick();
		ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
		menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** 主界面容器中当前的界面 */
	static Fragment shown(FragmentActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	/** 已打开的某类界面(对话框) */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		List<Fragment> fragments = added(activity);
		for (int i = fragments.size() - 1; i >= 0; i--) {
			if (type.isInstance(fragments.get(i))) {
				return (T) fragments.get(i);
			}
		}
		return null;
	}

	/** 已加入的界面(support-v4 r7的FragmentManager没有getFragments, 读其mAdded) */
	@SuppressWarnings("unchecked")
	private static List<Fragment> added(FragmentActivity activity) {
		try {
			Object manager = activity.getSupportFragmentManager();
			Field field = manager.getClass().getDeclaredField("mAdded");
			field.setAccessible(true);
			List<Fragment> list = (List<Fragment>) field.get(manager);
			return list == null ? new java.util.ArrayList<Fragment>() : list;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 最近弹出的提示框的文字(进度框没有文字, 跳过) */
	static String dialogMessage() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			TextView msg = (TextView) dialogs.get(i).findViewById(R.id.tvMsg);
			if (msg != null) {
				return msg.getText().toString();
			}
		}
		return null;
	}

	/** 等待应答(网关在别的线程应答, 结果回到主线程) */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 附件上传、下载只在WIFI下直接进行 */
	static void wifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> constants() throws Exception {
		Field field = TPLoginSetting.class.getDeclaredField("constantSetting");
		field.setAccessible(true);
		return (Map<String, Object>) field.get(SharedSettingKit.getInstance());
	}
}
