/*
 * Checks the app's launch path under Robolectric: the manifest's launcher intent must name
 * LeadActivity, which hands over to LoginActivity after a three-second delay and finishes itself.
 * Each test mounts external storage and runs AppTestSupport.offline() first, and restore() runs
 * after it. Time is moved forward by idling the main looper's clock, not by real sleeps, so the
 * delay is checked on both sides without waiting.
 */
package com.evletix.renewal.activity;

import static com.evletix.renewal.AppTestSupport.offline;
import static com.evletix.renewal.AppTestSupport.restore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.valbelor.renewal.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evletix.renewal.RenewalTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RenewalTestRunner.class)
public class LeadActivityTest {

	@Before
	public void mountStorage() throws Exception {
		// External storage is reported as mounted before any activity is built, so any storage
		// check made while the activities start sees mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		offline();
	}

	@After
	public void tearDown() throws Exception {
		restore();
	}

	/** 启动：清单中的Application与启动页，3秒后进入登录页并显示其输入项 */
	@Test
	public void launcherOpensLoginScreenAfterThreeSeconds() throws Exception {
		// Robolectric must have created the manifest's Application class, since the later
		// assertions depend on the app's real startup path.
		assertTrue(RuntimeEnvironment.getApplication() instanceof RenewalApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull(launch);
		assertEquals(LeadActivity.class.getName(), launch.getComponent().getClassName());

		// setup() drives create, start, resume and visible, so the delayed hand-over is already
		// queued on the main looper by this point.
		ActivityController<LeadActivity> lead = Robolectric.buildActivity(LeadActivity.class, launch).setup();
		// Idling 2900 ms stays just under the three-second delay, so nothing may have started yet.
		// The next 200 ms brings the total to 3100 ms and crosses it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(lead.get()).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(lead.get()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The splash screen must finish itself once it has started login.
		assertTrue(lead.get().isFinishing());

		// Robolectric only records the started intent. It is replayed into a new LoginActivity by
		// hand to check the screen it opens.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertTrue(login.findViewById(R.id.userName) instanceof EditextViewEllipsize);
		assertTrue(login.findViewById(R.id.passWord) instanceof EditText);
		assertTrue(login.findViewById(R.id.remeberPassWord) instanceof CheckBox);
		// The login button is an ImageView, and it must be shown and enabled on first display.
		ImageView loginButton = (ImageView) login.findViewById(R.id.iv_login);
		assertTrue(loginButton.isShown());
		assertTrue(loginButton.isEnabled());
	}
}
