/*
 * Boots the app under Robolectric and walks its start-up screens. For each screen it prints the
 * visible view tree, any showing dialog and the latest toast, and saves a PNG of the screen. run()
 * starts the launcher activity and advances the main looper's clock 3 s so the launcher's delayed
 * work fires. It then starts whatever activity the launcher requested. Each step starts only the
 * intent the previous activity recorded, taken with getNextStartedActivity. When renewal.host.user
 * is set, it also fills the login fields, clicks login, pumps the looper in real time and shows
 * the next screen.
 */
package com.evletix.renewal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelor.renewal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on the Robolectric host: the manifest's Application, then its launcher activity,
 * then the activity the launcher opens after its 3 s message (the login screen). Prints the screen's
 * views and any dialog or toast, and saves a picture of it to target/app-host/. Not part of the test
 * suite (its name ends in neither Test nor Tests); run it with
 * {@code mvn -B test -Dtest=AppHost [-Drenewal.host.seconds=5]}. The app talks to the server named
 * by insertURL in res/xml/constant_setting.xml. With -Drenewal.host.user=… -Drenewal.host.password=… it
 * then signs in on the login screen and shows the screen the login opens (the main screen).
 */
@RunWith(RenewalTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	@Test
	public void run() throws Exception {
		// Marks external storage as mounted before any activity starts, so the app's storage
		// checks see it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		System.out.println("[host] application " + RuntimeEnvironment.getApplication().getClass().getName());

		// Uses the package manager's launch intent for the app's own package, the same entry a
		// device launcher would use.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		Activity current = start(launch);
		show(current);

		// idleFor moves the looper's virtual clock 3 s forward and runs messages due by then, so
		// no real time passes here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// getNextStartedActivity consumes the recorded intent; null means the launcher never
		// called startActivity.
		Intent next = shadowOf(current).getNextStartedActivity();
		if (next == null) {
			System.out.println("[host] the launcher opened nothing");
			return;
		}
		current = start(next);

		// A real-time wait, because the next screen may wait on responses that arrive from other
		// threads.
		idle();
		show(current);

		String user = System.getProperty("renewal.host.user");
		if (user == null) {
			return;
		}
		System.out.println("[host] sign in as " + user);
		((EditText) current.findViewById(R.id.userName)).setText(user);
		((EditText) current.findViewById(R.id.passWord)).setText(System.getProperty("renewal.host.password", ""));
		current.findViewById(R.id.iv_login).performClick();
		idle();
		// If the login started nothing, the login screen is shown again so its error dialog or
		// toast is printed.
		next = shadowOf(current).getNextStartedActivity();
		if (next == null) {
			show(current);
			return;
		}
		current = start(next);
		idle();
		show(current);
	}

	private static void idle() throws InterruptedException {
		// renewal.host.seconds defaults to 5; with 5 the loop runs ready main-thread messages
		// about 100 times, 50 ms of wall time apart, giving background threads time to post
		// results.
		long seconds = Long.getLong("renewal.host.seconds", 5);
		long end = System.currentTimeMillis() + seconds * 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// Needs an intent with an explicit component, since the class is loaded by the component's
		// class name.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("[host] start " + type.getName());
		// setup() takes the activity through create, start and resume, so its views exist and are
		// laid out before show().
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void show(Activity activity) throws Exception {
		System.out.println("[host] screen " + activity.getClass().getSimpleName());
		// android.R.id.content is the frame holding the activity's own layout, without the window
		// decoration.
		View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		print(root, "  ");
		// ShadowDialog lists every dialog shown so far, including dismissed ones, so isShowing
		// filters to those still open.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("[host] dialog " + dialog.getClass().getSimpleName());
				print(dialog.getWindow().getDecorView(), "  ");
			}
		}
		// The toast is the latest of the whole run and may have appeared on an earlier screen.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("[host] toast \"" + ShadowToast.getTextOfLatestToast() + '"');
		}
		save(root, activity.getClass().getSimpleName());
	}

	/**
	 * A view that is not VISIBLE is skipped together with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				// Ids that have no resource entry throw a RuntimeException, and the numeric id is
				// printed instead.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(view.getId());
			}
		}
		// Covers EditText and Button too, since both extend TextView; the text and hint are
		// printed only when present.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				line.append(" \"").append(text.getText()).append('"');
			}
			if (text.getHint() != null) {
				line.append(" hint=\"").append(text.getHint()).append('"');
			}
		}
		if (!view.isEnabled()) {
			line.append(" (disabled)");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth-first walk that adds two spaces of indent per level.
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	private static void save(View root, String name) throws Exception {
		// Draws the whole window, not only the content frame; a window with zero width or height
		// has not been laid out, so no picture is saved.
		View view = root.getRootView();
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/app-host");
		dir.mkdirs();
		// Named after the activity's simple name, so a second screen of the same class overwrites
		// the first picture. The directory is relative to the working directory.
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[host] picture " + file.getPath());
	}
}
