/*
 * Robolectric tests of the title-bar popup menu. The first test builds a title bar and adds three
 * text-only actions to a QuickActionList. It opens the list with show1 under the title, then
 * checks the rows, which arrow is shown, the click callback and that a tap closes the popup. The
 * second test checks that show1 throws IllegalStateException on a widget that never gets a content
 * view.
 */
package com.norraria.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The title-bar menu as BaseCenterLCRSlideFragment builds it: a QuickActionList of titles shown
 * with show1 under the title view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickActionListTest {

	@Test
	public void show1ListsTheTitlesAndATapReportsItsPositionAndCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout titleBar = new LinearLayout(activity);
		TextView title = new TextView(activity);
		title.setText("保单");
		titleBar.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(titleBar);
		// Runs the queued main-looper tasks so the title bar is set up before the menu is anchored
		// to the title.
		ShadowLooper.idleMainLooper();

		QuickActionList menu = new QuickActionList(activity);
		for (String str : new String[] { "保单", "投保单", "回访" }) {
			// The cast on null selects the Drawable constructor, which makes each action
			// text-only.
			menu.addQuickAction(new QuickAction((Drawable) null, str));
		}
		// Collects every position the listener reports, so the single click below must leave
		// exactly "[1]".
		final List<Integer> clicked = new ArrayList<Integer>();
		menu.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
			@Override
			public void onQuickActionClicked(QuickActionWidget widget, int position) {
				clicked.add(position);
			}
		});

		menu.show1(title);
		// Lets the popup's queued show work run before isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(menu.isShowing());

		ListView list = (ListView) menu.getContentView().findViewById(R.id.gdi_list);
		assertEquals(3, list.getAdapter().getCount());
		// Position 1 is the second title added, and the adapter's row view is itself the TextView.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("投保单", ((TextView) row).getText().toString());
		// the popup opens below the title, which sits at the top of the screen
		assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.gdi_arrow_up).getVisibility());
		assertEquals(View.INVISIBLE, menu.getContentView().findViewById(R.id.gdi_arrow_down).getVisibility());

		// One click at position 1 must both reach the listener and dismiss the menu.
		list.performItemClick(row, 1, 1);
		assertEquals("[1]", clicked.toString());
		assertFalse(menu.isShowing());
	}

	@Test(expected = IllegalStateException.class)
	public void show1WithoutContentViewIsRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		QuickActionWidget widget = new QuickActionWidget(activity) {
			@Override
			protected void populateQuickActions(List<QuickAction> quickActions) {
			}

			@Override
			protected void onMeasureAndLayout(android.graphics.Rect anchorRect, View contentView) {
				// Nothing in this subclass ever sets a content view, so show1 is expected to
				// throw.
				setWidgetSpecs(0, false);
			}
		};
		widget.show1(new View(activity));
	}
}
