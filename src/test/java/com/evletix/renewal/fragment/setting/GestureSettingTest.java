/*
 * Tests the gesture lock on a 3x3 grid: setting, changing, cancelling and resetting it under
 * security settings, and unlocking. Patterns are written as node numbers: draw turns them into
 * touch events at cell centres, and points turns them into the grid points TPLData stores, so the
 * stored pattern can be compared with the drawn one. Each test logs in through RenewalActivityTest
 * before and restores after. It then starts the main activity and taps a security entry, or stores
 * a pattern directly and starts the unlock activity. shownView idles the main looper before
 * reading the fragment in sysContainer, so clicks that swap fragments take effect before the next
 * lookup.
 */
package com.evletix.renewal.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.activity.RenewalActivityTest;
import com.evletix.renewal.activity.TPLMainGestureActivity;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.shared.sqlite.TPLData;
import com.evletix.sys.widgets.gesturelock.LockPatternView;
import com.evletix.sys.widgets.gesturelock.external.Point;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 手势密码: 在安全设置中设置、修改、取消、重置, 在解锁界面解锁
 */
@RunWith(RenewalTestRunner.class)
public class GestureSettingTest {
	/** 网格节点编号: 行 * 3 + 列 */
	private static final int[] PATTERN_L = { 0, 3, 6, 7, 8 };
	/**
	 * Both patterns have five nodes, above the four-node minimum, and they share only nodes 0 and
	 * 6, so one never matches the other.
	 */
	private static final int[] PATTERN_Z = { 0, 1, 2, 4, 6 };

	@Before
	public void loggedIn() throws Exception {
		RenewalActivityTest.logIn();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.restore();
	}

	/** 按节点编号在控件上画出图案 */
	private static void draw(LockPatternView view, int... nodes) {
		// Treats the view as square: a cell is a third of the width and serves for y as well; node
		// 7 maps to column 1, row 2, at (1.5 cell, 2.5 cell).
		float cell = view.getWidth() / 3f;
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < nodes.length; i++) {
			float x = (nodes[i] % 3 + 0.5f) * cell;
			float y = (nodes[i] / 3 + 0.5f) * cell;
			// The first node is a down event and later nodes are moves; the last point also gets
			// an up event, which ends the pattern.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
			if (i == nodes.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	private static List<Point> points(int... nodes) {
		Point[] points = new Point[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			// Passes nodes % 3 first and nodes / 3 second, so node 5 becomes (2, 1), matching the
			// column and row draw uses.
			points[i] = new Point(nodes[i] % 3, nodes[i] / 3);
		}
		return Arrays.asList(points);
	}

	private static View shownView(RenewalActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
		return shown.getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String latestDialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Throws NullPointerException if the latest dialog has no tvMsg view.
		return ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString();
	}

	/** 在设置界面画图案并点确定 */
	private static void drawAndSave(View screen, int... nodes) {
		draw((LockPatternView) screen.findViewById(R.id.pattern_view), nodes);
		screen.findViewById(R.id.gesturelock_save).performClick();
		// Idling lets the save handler's UI changes land before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 设置手势密码(两次一致), 解锁时错误的图案被拒绝, 正确的图案解锁 */
	@Test
	public void gestureSetThenWrongRefusedAndRightUnlocks() {
		// With gestures off, the modify entry starts by drawing a new pattern rather than asking
		// for an old one.
		SharedSettingKit.getInstance().setGestures(false);
		RenewalActivity main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingModify).performClick();
		View setting = shownView(main);

		drawAndSave(setting, PATTERN_L);
		assertEquals("再次绘制图案进行确认", text(setting, R.id.gesturelock_tip_textview));
		drawAndSave(setting, PATTERN_L);
		assertEquals("设置手势密码成功!", text(setting, R.id.gesture_pwd_WinTvShow));
		assertTrue(SharedSettingKit.getInstance().getGustures());
		// The pattern is stored under key 101, the same key the other tests pass to
		// storageGeneratorPwd.
		assertEquals(points(PATTERN_L), TPLData.loadLocalGeneratorPwd("101"));

		TPLMainGestureActivity unlock = Robolectric.buildActivity(TPLMainGestureActivity.class).setup().get();
		LockPatternView lock = (LockPatternView) unlock.findViewById(R.id.pattern_view);
		draw(lock, PATTERN_Z);
		// One wrong draw leaves three chances, which the four-failure test below runs out.
		assertEquals("您还有3次机会", text(unlock.getWindow().getDecorView(), R.id.gesturelock_tip_textview));
		assertFalse(unlock.isFinishing());

		draw(lock, PATTERN_L);
		assertTrue(unlock.isFinishing());
		// On a match the unlock activity finishes with result code 241, unlike the 240 of the
		// four-failure test.
		assertEquals(241, shadowOf(unlock).getResultCode());
	}

	/** 连续四次图案错误: 结果240, 由主界面回到登录 */
	@Test
	public void fourWrongPatternsEndUnlock() {
		TPLData.storageGeneratorPwd(points(PATTERN_L), "101", "agent01");
		TPLMainGestureActivity unlock = Robolectric.buildActivity(TPLMainGestureActivity.class).setup().get();
		LockPatternView lock = (LockPatternView) unlock.findViewById(R.id.pattern_view);
		// Three wrong draws leave one chance; the fourth ends the activity.
		for (int i = 0; i < 3; i++) {
			draw(lock, PATTERN_Z);
		}
		assertEquals("您还有1次机会", text(unlock.getWindow().getDecorView(), R.id.gesturelock_tip_textview));
		draw(lock, PATTERN_Z);
		assertTrue(unlock.isFinishing());
		assertEquals(240, shadowOf(unlock).getResultCode());
	}

	/** 少于4个点: 提示长度, 不计入失败次数 */
	@Test
	public void shortPatternIsNotCountedAsFailure() {
		TPLData.storageGeneratorPwd(points(PATTERN_L), "101", "agent01");
		TPLMainGestureActivity unlock = Robolectric.buildActivity(TPLMainGestureActivity.class).setup().get();
		// Three nodes fall short of the four-node minimum, so a dialog appears, the tip resets and
		// the activity stays open.
		draw((LockPatternView) unlock.findViewById(R.id.pattern_view), 0, 1, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("手势密码长度不少于4", latestDialogMessage());
		assertEquals("请绘制手势密码", text(unlock.getWindow().getDecorView(), R.id.gesturelock_tip_textview));
		assertFalse(unlock.isFinishing());
	}

	/** 修改手势密码: 原图案画错时一直要求原图案, 不会跳过验证 */
	@Test
	public void changeKeepsAskingForTheOldPattern() {
		TPLData.storageGeneratorPwd(points(PATTERN_L), "101", "agent01");
		SharedSettingKit.getInstance().setGestures(true);
		RenewalActivity main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingModify).performClick();
		View setting = shownView(main);
		assertEquals("绘制原手势密码", text(setting, R.id.gesturelock_tip_textview));

		// Three wrong old patterns in a row still keep the screen on the old-pattern step instead
		// of moving on.
		drawAndSave(setting, PATTERN_Z);
		drawAndSave(setting, PATTERN_Z);
		drawAndSave(setting, PATTERN_Z);
		assertEquals("输入手势密码错误！", latestDialogMessage());
		assertEquals("绘制原手势密码", text(setting, R.id.gesturelock_tip_textview));

		drawAndSave(setting, PATTERN_L);
		assertEquals("绘制新手势密码", text(setting, R.id.gesturelock_tip_textview));
		// The new pattern is drawn twice, once to set it and once to confirm.
		drawAndSave(setting, PATTERN_Z);
		drawAndSave(setting, PATTERN_Z);
		assertEquals("手势密码修改成功！", text(setting, R.id.gesture_pwd_WinTvShow));
		assertEquals(points(PATTERN_Z), TPLData.loadLocalGeneratorPwd("101"));
	}

	/** 两次图案不一致: 丢弃第一次, 重新绘制新图案 */
	@Test
	public void mismatchedConfirmationStartsOver() {
		SharedSettingKit.getInstance().setGestures(false);
		RenewalActivity main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingModify).performClick();
		View setting = shownView(main);

		drawAndSave(setting, PATTERN_L);
		// A second pattern that differs from the first drops the first and returns to the
		// new-pattern step, as the tip below shows.
		drawAndSave(setting, PATTERN_Z);
		assertEquals("两次输入密码不一致，请重新输入！", latestDialogMessage());
		assertEquals("绘制新手势密码", text(setting, R.id.gesturelock_tip_textview));

		drawAndSave(setting, PATTERN_Z);
		assertEquals("再次绘制图案进行确认", text(setting, R.id.gesturelock_tip_textview));
		drawAndSave(setting, PATTERN_Z);
		assertEquals(points(PATTERN_Z), TPLData.loadLocalGeneratorPwd("101"));
	}

	/** 取消手势密码: 画对原图案后删除记录并关闭开关 */
	@Test
	public void cancelDeletesTheStoredPattern() {
		TPLData.storageGeneratorPwd(points(PATTERN_L), "101", "agent01");
		SharedSettingKit.getInstance().setGestures(true);
		RenewalActivity main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingCancel).performClick();
		View cancel = shownView(main);

		// The wrong pattern leaves the stored pattern untouched, which the next assert checks.
		drawAndSave(cancel, PATTERN_Z);
		assertEquals("图案错误！", latestDialogMessage());
		assertEquals(points(PATTERN_L), TPLData.loadLocalGeneratorPwd("101"));

		drawAndSave(cancel, PATTERN_L);
		assertEquals("取消手势密码成功！", text(cancel, R.id.gesture_pwd_WinTvShow));
		assertFalse(SharedSettingKit.getInstance().getGustures());
		assertTrue(TPLData.loadLocalGeneratorPwd("101").isEmpty());
	}

	/** 开关开着但没有存图案: 打开取消或修改界面都不存入任何图案 */
	@Test
	public void cancelAndChangeStoreNoPatternWhenNoneIsStored() {
		SharedSettingKit.getInstance().setGestures(true);
		RenewalActivity main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingCancel).performClick();
		// shownView idles so the cancel screen's setup runs before storage is checked.
		shownView(main);
		assertTrue(TPLData.loadLocalGeneratorPwd("101").isEmpty());

		// A fresh main activity is built so the modify entry is tapped from the settings screen
		// again.
		main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingModify).performClick();
		shownView(main);
		assertTrue(TPLData.loadLocalGeneratorPwd("101").isEmpty());
	}

	/** 忘记手势密码: 登录密码正确后重新设置; 登录时未记住密码(本机无明文密码)也一样 */
	@Test
	public void resetNeedsTheLoginPassword() {
		// Clears the saved login password, so the correct password later is accepted without a
		// local copy to compare against.
		SharedSettingKit.getInstance().setPassWordLogin("");
		TPLData.storageGeneratorPwd(points(PATTERN_L), "101", "agent01");
		SharedSettingKit.getInstance().setGestures(true);
		RenewalActivity main = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		shownView(main).findViewById(R.id.securitySettingGestureSettingModify).performClick();
		// gesture_pwd_TvShow on the modify screen opens the forgot-pattern flow.
		shownView(main).findViewById(R.id.gesture_pwd_TvShow).performClick();
		View reset = shownView(main);

		((EditText) reset.findViewById(R.id.password_input)).setText("wrong");
		reset.findViewById(R.id.sumbit_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("输入密码有误,请重新输入", latestDialogMessage());
		// After a wrong password the login_gesture view stays visible, so the flow remains on the
		// password step.
		assertEquals(View.VISIBLE, reset.findViewById(R.id.login_gesture).getVisibility());

		((EditText) reset.findViewById(R.id.password_input)).setText("secret");
		reset.findViewById(R.id.sumbit_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A correct password brings up the pattern view, which starts a new pattern without asking
		// for the old one.
		assertEquals(View.VISIBLE, reset.findViewById(R.id.pattern_view).getVisibility());
		drawAndSave(reset, PATTERN_Z);
		drawAndSave(reset, PATTERN_Z);
		assertEquals("手势密码修改成功", text(reset, R.id.gesture_pwd_WinTvShow));
		assertEquals(points(PATTERN_Z), TPLData.loadLocalGeneratorPwd("101"));
	}
}
