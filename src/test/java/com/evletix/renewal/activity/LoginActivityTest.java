/*
 * Exercises LoginActivity with no reachable service. Setup mounts storage, prepares the local
 * database through InitSQLiteKit and switches to offline mode, and tearDown restores shared state.
 * One test checks that an empty user name blocks login with a prompt dialog that can be dismissed
 * and raised again. The other follows the portal button into MobilePortalActivity and checks the
 * page its WebView loads.
 */
package com.evletix.renewal.activity;

import static com.evletix.renewal.AppTestSupport.dialog;
import static com.evletix.renewal.AppTestSupport.offline;
import static com.evletix.renewal.AppTestSupport.restore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evletix.renewal.RenewalTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RenewalTestRunner.class)
public class LoginActivityTest {

	@Before
	public void mountStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// initTaipingAppSQLite runs before updateDB, the same order every test class in this
		// package uses.
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		offline();
	}

	@After
	public void tearDown() throws Exception {
		restore();
	}

	/** 用户名为空时点登录：提示"用户名或者密码不能为空"，登录按钮仍可点击 */
	@Test
	public void blankUserNameShowsDialogAndKeepsLoginButtonUsable() {
		// setText("") leaves the user name empty while the password is filled, so only the
		// user-name half of the check triggers the prompt.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("");
		((EditText) login.findViewById(R.id.passWord)).setText("secret");

		login.findViewById(R.id.iv_login).performClick();
		// Idling the main looper lets the work posted by the click, such as showing the dialog,
		// run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		// dialog() looks the dialog up by its message text, so null here means the
		// empty-credentials prompt never appeared.
		Dialog dialog = dialog("用户名或者密码不能为空!");
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("提示信息", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		// The button must stay enabled after a rejected attempt, so the user can try again.
		assertTrue(login.findViewById(R.id.iv_login).isEnabled());

		// 关闭提示后再次点击，提示再次出现
		dialog.findViewById(R.id.btnConfirm).performClick();
		// Confirming dismisses this dialog. The second click must raise a new one, which is
		// fetched as the latest dialog and checked by its message view instead.
		assertTrue(!dialog.isShowing());
		login.findViewById(R.id.iv_login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		assertEquals("用户名或者密码不能为空!", ((TextView) again.findViewById(R.id.tvMsg)).getText().toString());
	}

	/** 门户按钮: 打开移动门户, 显示服务器(insertURL)的移动应用下载页; 标题栏返回关闭它 */
	@Test
	public void portalButtonShowsTheServersDownloadPage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The click only records a start intent. The portal activity is built from that intent by
		// hand.
		login.findViewById(R.id.iv_mobile_portal).performClick();
		MobilePortalActivity portal = Robolectric.buildActivity(MobilePortalActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();

		assertEquals("移动门户", ((TextView) portal.findViewById(R.id.common_title)).getText().toString());
		// The expected URL is built from the stored insert URL, so the assertion holds for
		// whatever base address the settings carry.
		assertEquals(SharedSettingKit.getInstance().getInsertURL() + "/mobile/version",
				shadowOf((WebView) portal.findViewById(R.id.mobile_portal_web)).getLastLoadedUrl());
		// The title bar's back button must finish the portal.
		portal.findViewById(R.id.common_back_btn).performClick();
		assertTrue(portal.isFinishing());
	}
}
