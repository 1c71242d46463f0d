package com.evletix.renewal.fragment.workorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as a work-order test finds it: agent01 signed in through the in-process gateway (test server,
 * database intserv_test, business-platform replacement at /platform/*), then the main screen.
 */
public final class WorkOrderTestSupport {

	private static String savedInsertURL;

	private WorkOrderTestSupport() {
	}

	/** Starts the test server, points the app at it and signs agent01 in on the login screen. */
	public static void logIn() throws Exception {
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
		waitFor(() -> shadowOf(login).getNextStartedActivity() != null && !BusiService.queryCurrentOrgInfoList("8601").isEmpty());
		ShadowDialog.reset();
	}

	public static void restore() throws Exception {
		constants().put("insertURL", savedInsertURL);
	}

	/** The main screen after login, its menu button pressed. */
	public static RenewalActivity openMenu(int menuId) throws Exception {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		((RadioButton) activity.findViewById(menuId)).setChecked(true);
		idle();
		return activity;
	}

	/** Picks a row of the popup list that is showing (work-order menu, commissioners). */
	public static void pickFromPopup(int listId, String item) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (item.equals(firstText(row))) {
				list.performItemClick(row, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no " + item + " in the popup");
	}

	/** Opens the commissioner popup (once the user's group has arrived) and picks one. */
	public static void pickCommissioner(View form, String name) throws Exception {
		waitFor(() -> {
			// A popup still open (e.g. the types) closes first, as when the user taps elsewhere.
			PopupWindow open = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (open != null) {
				open.dismiss();
			}
			form.findViewById(R.id.tv_commissioner_name).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			ListView list = popup == null || !popup.isShowing() ? null : (ListView) popup.getContentView().findViewById(R.id.spinner_listView);
			if (list == null) {
				return false;
			}
			if (list.getAdapter().getCount() > 0) {
				return true;
			}
			popup.dismiss();
			return false;
		});
		pickFromPopup(R.id.spinner_listView, name);
	}

	public static Fragment shown(RenewalActivity activity) {
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static void setText(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/** The dialog showing the message, or null. */
	public static Dialog dialog(String message) {
		idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView msg = (TextView) dialog.findViewById(R.id.tvMsg);
			if (dialog.isShowing() && msg != null && message.equals(msg.getText().toString())) {
				return dialog;
			}
		}
		return null;
	}

	/** Runs what the main looper has due, frames included. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		idle();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
		idle();
	}

	private static String firstText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = firstText(group.getChildAt(i));
				if (text != null && !text.isEmpty()) {
					return text;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> constants() throws Exception {
		Field field = TPLoginSetting.class.getDeclaredField("constantSetting");
		field.setAccessible(true);
		return (Map<String, Object>) field.get(SharedSettingKit.getInstance());
	}
}
