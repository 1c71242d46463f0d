/*
 * Shared setup for the app UI tests. Before each test, logIn starts the in-process server, points
 * the app's insertURL at it, drives LoginActivity through agent01's login and waits for it to
 * finish. After each test, restore drains the requests still in flight and puts the original URL
 * back. The static savedInsertURL links the two: pointAt saves the original only the first time,
 * and restore writes it back and clears it. Waiting helpers pump the main looper in 20 ms steps
 * because gateway responses run on AsyncHttpClient's pool and are posted to the main thread.
 * Reflection reads private fields where the app or library gives no accessor.
 */
package com.evletix.renewal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caucho.asychttp.AsyncHttpClient;
import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * 应用界面测试的共同准备: 测试服务(网关 + 业务平台替身)在进程内启动, 应用的服务地址指向它, 经登录界面登录;
 * 等待应答, 查看主界面中的界面与提示框; 测试结束时等本测试的请求都处理完, 再恢复服务器地址。
 * 继承它的测试每个测试前以agent01登录, 测试后结束(restore)。
 */
public abstract class AppTestSupport {

	/**
	 * Null means no override is active; the first pointAt sets it and restore clears it.
	 */
	private static String savedInsertURL;

	@Before
	public void signIn() throws Exception {
		logIn();
	}

	@After
	public void finishTest() throws Exception {
		restore();
	}

	/** 挂载存储、建本地库, 启动测试服务, 把应用的服务地址指向它; 网络为WIFI(附件上传、下载只在WIFI下直接进行) */
	public static void startServer() throws Exception {
		// Runs in order: storage mounted, local database created and upgraded, server started,
		// address pointed, then the network state set.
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
			// Runs even when start throws, so the app code that follows still loads classes
			// through the sandbox loader.
			thread.setContextClassLoader(sandbox);
		}
		pointAt(ServerTestSupport.BASE);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is a connected, available WIFI connection, which the upload and
		// download paths require.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** 应用的服务地址(insertURL)改为url; restore时恢复原地址 */
	public static void pointAt(String url) throws Exception {
		// Only the first override is saved. For example, offline() after startServer still leads
		// restore back to the original URL, not to BASE.
		if (savedInsertURL == null) {
			savedInsertURL = SharedSettingKit.getInstance().getInsertURL();
		}
		// Writes straight into the constant-settings map held by the SharedSettingKit singleton.
		constants().put("insertURL", url);
	}

	/** 应用的服务地址指向本机一个无人监听的端口: 不经网关的测试里界面的后台请求(如未读条数)即刻失败, 不取决于本机8080上有什么 */
	public static void offline() throws Exception {
		try (ServerSocket unused = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			pointAt("http://127.0.0.1:" + unused.getLocalPort());
		}
	}

	/** 启动测试服务, 经登录界面登录agent01 */
	public static void logIn() throws Exception {
		logIn("agent01");
	}

	/** 启动测试服务, 经登录界面登录用户(密码Passw0rd), 直到登录打开主界面、登录界面在自己线程里存好省市与机构部组 */
	public static void logIn(String userName) throws Exception {
		startServer();
		// The main screen is not started here; tests build it with mainScreen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(userName);
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();
		// peek leaves the recorded intent in place while waiting; getNextStartedActivity then
		// consumes it so later checks on this activity start clean.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		shadowOf(login).getNextStartedActivity();
		// 省市、机构部组、专员由登录界面的handlerThread存入本地库
		HandlerThread saving = field(login, "handlerThread");
		// The save work is queued on the login screen's own HandlerThread, so that looper is
		// drained directly; the main-looper idle does not run it.
		shadowOf(saving.getLooper()).idle();
		// 测试所见的提示框从登录之后算起
		ShadowDialog.reset();
	}

	/**
	 * 测试结束: 关掉还开着的弹出框, 等本测试发出的请求都已应答、其消息在主线程处理完(请求在AsyncHttpClient的线程池中执行,
	 * 应答投到主线程; 留到下一个测试就在那个测试的准备中执行), 再恢复服务器地址
	 */
	public static void restore() throws Exception {
		try {
			// Only the most recent popup is dismissed.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (popup != null) {
				popup.dismiss();
			}
			// threadPool is a static field, hence get(null).
			Field pool = AsyncHttpClient.class.getDeclaredField("threadPool");
			pool.setAccessible(true);
			ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
			long end = System.currentTimeMillis() + 40000;
			// Requires two quiet passes in a row, with no active request and an idle main looper;
			// any busy pass resets the count to 0. The loop fails after 40 s, and the finally
			// block still restores the URL.
			for (int quiet = 0; quiet < 2;) {
				assertTrue("requests still running", System.currentTimeMillis() < end);
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
				quiet = requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			}
		} finally {
			// Clearing the saved value lets the next test's pointAt save the original afresh.
			if (savedInsertURL != null) {
				constants().put("insertURL", savedInsertURL);
				savedInsertURL = null;
			}
		}
	}

	/** 登录后打开的主界面 */
	public static RenewalActivity mainScreen() {
		// Builds a new instance on each call rather than taking the one the login requested.
		return Robolectric.buildActivity(RenewalActivity.class).setup().get();
	}

	/** 主界面, 点下菜单按钮 */
	public static RenewalActivity openMenu(int menuId) {
		RenewalActivity activity = mainScreen();
		activity.findViewById(menuId).performClick();
		idle();
		return activity;
	}

	/** 主界面, 点下菜单按钮, 在它弹出的选择框中选第entry项 */
	public static RenewalActivity openMenu(int menuId, int entry) {
		RenewalActivity activity = openMenu(menuId);
		ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Clicks a freshly created row view, with both the position and the id equal to entry.
		menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
		idle();
		return activity;
	}

	/** 主界面容器中当前的界面 */
	public static Fragment shown(FragmentActivity activity) {
		idle();
		// idle() first, so pending fragment transactions posted to the main thread have run.
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	/** 等到主界面容器显示某类界面 */
	public static <T extends Fragment> T waitShown(FragmentActivity activity, Class<T> type) throws Exception {
		// Also waits for getView(), so the fragment's view exists before the test touches it.
		waitFor(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
		return type.cast(shown(activity));
	}

	/** 最近打开的某类界面(对话框、子界面) */
	public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) throws Exception {
		idle();
		// support-v4 r7的FragmentManager没有getFragments, 读其mAdded
		List<Fragment> added = field(activity.getSupportFragmentManager(), "mAdded");
		List<Fragment> fragments = added == null ? new ArrayList<Fragment>() : new ArrayList<Fragment>(added);
		for (int i = fragments.size() - 1; i >= 0; i--) {
			if (type.isInstance(fragments.get(i))) {
				return type.cast(fragments.get(i));
			}
		}
		return null;
	}

	/** 等到某类界面(对话框、子界面)打开 */
	public static <T extends Fragment> T waitAdded(FragmentActivity activity, Class<T> type) throws Exception {
		waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
		return find(activity, type);
	}

	/** 最近弹出的提示框的文字(进度框没有文字, 跳过) */
	public static String dialogMessage() {
		idle();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			// Dialogs without tvMsg, such as progress dialogs, are skipped. The newest one with
			// text is returned even if it has already been dismissed.
			TextView msg = (TextView) dialogs.get(i).findViewById(R.id.tvMsg);
			if (msg != null) {
				return msg.getText().toString();
			}
		}
		return null;
	}

	/** 正显示这段文字的提示框, 没有则为null */
	public static Dialog dialog(String message) {
		idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView msg = (TextView) dialog.findViewById(R.id.tvMsg);
			// Unlike dialogMessage, this requires the dialog to be showing and its text to match
			// exactly.
			if (dialog.isShowing() && msg != null && message.equals(msg.getText().toString())) {
				return dialog;
			}
		}
		return null;
	}

	/** 等待(期间处理主线程消息)直到条件成立, 至多40秒(网关在别的线程应答, 结果回到主线程; 首次调用某平台服务时先建其数据) */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// A 40 s deadline; the final idle() lets messages posted by the step that satisfied the
		// condition run too.
		long end = System.currentTimeMillis() + 40000;
		idle();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
		idle();
	}

	/** 执行主线程上到时的消息, 含界面的绘制 */
	public static void idle() {
		// Advances the virtual clock 20 ms, so every waitFor pass also moves delayed messages 20
		// ms closer to being due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Fragment fragment, int id) {
		return text(fragment.getView(), id);
	}

	public static void setText(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	public static void click(Fragment fragment, int id) {
		fragment.getView().findViewById(id).performClick();
		idle();
	}

	/** 列表自己的适配器(加了页头、页脚的列表外面还包着一层) */
	public static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// With 3 data rows and a footer the wrapper counts 4; unwrapping gives 3, so row positions
		// match the data.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** 列表的数据行数 */
	public static int count(ListView list) {
		// A list with no adapter yet counts 0.
		return list.getAdapter() == null ? 0 : adapter(list).getCount();
	}

	/** 列表第row行(新建的行视图, 由适配器按该行数据绑定) */
	public static View row(ListView list, int row) {
		// Returns a new view bound to the row, not the one on screen, so changes to it do not
		// reach the list.
		return adapter(list).getView(row, null, list);
	}

	/** 对象的私有字段(界面的列表数据等) */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object target, String name) throws Exception {
		// Walks up the superclass chain, so a field declared in a parent class is found; the first
		// match from the subclass upwards wins. NoSuchFieldException names the field when none
		// matches.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(target);
			} catch (NoSuchFieldException e) {
				// 在父类中找
			}
		}
		throw new NoSuchFieldException(name);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> constants() throws Exception {
		// Reads TPLoginSetting's private constantSetting from the SharedSettingKit singleton,
		// which must therefore be a TPLoginSetting.
		Field field = TPLoginSetting.class.getDeclaredField("constantSetting");
		field.setAccessible(true);
		return (Map<String, Object>) field.get(SharedSettingKit.getInstance());
	}
}
