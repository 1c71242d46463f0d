/*
 * Tests RenewalActivity from a logged-in state that logIn() builds locally without any gateway.
 * That state is mounted storage, offline mode, a prepared database, a user of category 101, and
 * stored plain and encrypted passwords. The tests cover the default security menu, the message
 * popup filtered by the user's module list, and the ACTION_APP_END broadcast with and without
 * menuVisit. They also cover the gesture-lock prompt on a return to the foreground and a failed
 * unlock. Idling the main looper lets fragment transactions and broadcasts run before the
 * assertions, and tearDown restores shared state.
 */
package com.evletix.renewal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.security.SecurityHomeFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.init.InitSQLiteKit;
import com.evletix.sys.secure.XCEncrypUtils;
import com.evletix.sys.shared.sqlite.TPLData;
import com.evletix.sys.widgets.gesturelock.external.Point;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RenewalTestRunner.class)
public class RenewalActivityTest {

	@Before
	public void loggedIn() throws Exception {
		logIn();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.restore();
	}

	/** 登录后的状态(不经网关, 服务地址无人应答): 启动页建好的本地库, 登录用户及其用户类别、登录名、登录密码及其加密形式 */
	public static void logIn() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppTestSupport.offline();
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		ISUser user = new ISUser();
		user.setUserName("agent01");
		user.setUserCate("101");
		RenewalApplication.getInstance().setLoginUser(user);
		SharedSettingKit.getInstance().setUserCate(101);
		SharedSettingKit.getInstance().setUserNameLogin("agent01");
		SharedSettingKit.getInstance().setPassWordLogin("secret");
		// The encrypted password uses the same category, 101, as the user category set above, so
		// the two stay consistent.
		SharedSettingKit.getInstance().setEncryptPassWordLogin(XCEncrypUtils.Encrypt(101, "secret"));
	}

	/**
	 * Idles first so pending fragment transactions commit, then returns whatever fragment sits in
	 * sysContainer.
	 */
	static Fragment shownFragment(RenewalActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	/** 主界面选中安全菜单: 打开账户安全首页(只一次), 并记下当前模块 */
	@Test
	public void secureMenuOpensSecurityHome() {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		// The security menu button must be checked on first display.
		assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.renewal_menu_secure)).isChecked());

		Fragment shown = shownFragment(activity);
		assertTrue(shown instanceof SecurityHomeFragment);
		// 菜单监听只执行一次: 安全首页是主界面的第一个(编号0)界面切换
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryAt(0).getId());
		assertEquals("安  全", ((TextView) shown.getView().findViewById(R.id.common_title)).getText().toString());
		assertEquals(RenewalApplication.secureModuleName, RenewalApplication.getInstance().getCurrentModule());
		assertEquals(RenewalApplication.secureModuleName, RenewalApplication.getInstance().getCurrentMenu());
	}

	/** 标题栏消息入口: 只列出用户有权限的系统消息、公告 */
	@Test
	public void messageMenuListsTheUsersMessageModules() {
		Map<String, String> notices = new HashMap<String, String>();
		notices.put("url", "com.bf.xx.gg");
		Map<String, String> other = new HashMap<String, String>();
		other.put("url", "com.bf.bd.cx");
		// The non-message module is listed first, so the one-item popup checks filtering rather
		// than position.
		RenewalApplication.getInstance().getLoginUser().setModuleList(Arrays.asList(other, notices));
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();

		shownFragment(activity).getView().findViewById(R.id.policy_message).performClick();
		// The popup is taken from the application shadow as the most recently shown one.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView menu = (ListView) popup.getContentView().findViewById(R.id.message_select_menu);
		assertEquals(1, menu.getAdapter().getCount());
		assertEquals("公告", menu.getAdapter().getItem(0));
	}

	/** 退出登录广播: 清空登录数据, 关闭主界面, 打开登录界面 */
	@Test
	public void logoutBroadcastReturnsToLogin() {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		// The broadcast carries no menuVisit extra, which is the logout case.
		activity.sendBroadcast(new Intent(RenewalActivity.ACTION_APP_END));
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertNull(RenewalApplication.getInstance().getCurrentModule());
		// After logout the user object stays in place but its user name is cleared.
		assertNull(RenewalApplication.getInstance().getLoginUser().getUserName());
	}

	/** 收费界面的menuVisit广播只隐藏、显示菜单, 不退出登录 */
	@Test
	public void menuVisitBroadcastTogglesMenuOnly() {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		View menu = activity.findViewById(R.id.renewal_sys_menu);

		// The same action with menuVisit "true" hides the menu and "false" shows it again. Neither
		// starts an activity or finishes the screen.
		activity.sendBroadcast(new Intent(RenewalActivity.ACTION_APP_END).putExtra("menuVisit", "true"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, menu.getVisibility());
		activity.sendBroadcast(new Intent(RenewalActivity.ACTION_APP_END).putExtra("menuVisit", "false"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(!activity.isFinishing());
	}

	/** 回到前台时有手势密码则弹出解锁; 拍照返回(isShow)时不弹出 */
	@Test
	public void returningToForegroundAsksForGesture() {
		// Stores a four-point gesture for category 101 and user agent01, the same values logIn()
		// sets, so the main screen has a gesture to ask for.
		TPLData.storageGeneratorPwd(Arrays.asList(new Point(0, 0), new Point(1, 0), new Point(2, 0), new Point(2, 1)),
				"101", "agent01");
		SharedSettingKit.getInstance().setGestures(true);
		ActivityController<RenewalActivity> controller = Robolectric.buildActivity(RenewalActivity.class).setup();
		// The first setup shows no unlock screen. Only a later return to the foreground does.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		// isShow marks a return from the camera. That resume skips the prompt and clears the flag,
		// so the next resume prompts.
		TPLMainGestureActivity.isShow = true;
		// Stop then restart, start and resume stands in for leaving the app and coming back.
		controller.pause().stop().restart().start().resume();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertTrue(!TPLMainGestureActivity.isShow);

		controller.pause().stop().restart().start().resume();
		Intent unlock = shadowOf(controller.get()).getNextStartedActivity();
		assertNotNull(unlock);
		assertEquals(TPLMainGestureActivity.class.getName(), unlock.getComponent().getClassName());
	}

	/** 解锁失败次数用尽(240): 回到登录界面 */
	@Test
	public void failedUnlockReturnsToLogin() {
		TPLData.storageGeneratorPwd(Arrays.asList(new Point(0, 0), new Point(1, 0), new Point(2, 0), new Point(2, 1)),
				"101", "agent01");
		ActivityController<RenewalActivity> controller = Robolectric.buildActivity(RenewalActivity.class).setup();
		controller.pause().stop().restart().start().resume();
		Intent unlock = shadowOf(controller.get()).getNextStartedActivity();

		// receiveResult delivers result code 240 for the unlock request as if the gesture screen
		// had returned it. The activity must then start login and finish.
		shadowOf(controller.get()).receiveResult(unlock, 240, null);
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
	}
}
