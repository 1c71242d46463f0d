package com.evletix.renewal.fragment.workorder;

import static com.evletix.renewal.AppTestSupport.idle;
import static com.evletix.renewal.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbelor.renewal.R;

import org.robolectric.RuntimeEnvironment;

/**
 * The popup lists of the work-order and daily-record forms (work-order menu, types, commissioners).
 */
public final class WorkOrderTestSupport {

	private WorkOrderTestSupport() {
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
}
