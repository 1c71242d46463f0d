/*
 * Checks how UITableViewAdapter flattens sections into list positions: a section title takes one
 * position before its rows. It checks how taps map back to titles and rows, including the
 * pull-to-refresh header that shifts positions by one, and how a recycled cell keeps its view
 * holder. The fixture wires the table the same way the base list classes do, with the adapter's
 * own click listener set on the table.
 */
package com.norraria.uitableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.norraria.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen's table as the base list classes wire it: UITableView + UITableViewAdapter, with
 * the adapter's itemClickListener on the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UITableViewTest {

	/** section 0: a title and 2 rows; section 1: 3 rows, no title */
	static class TwoSectionAdapter extends UITableViewAdapter {
		/**
		 * Records each tap callback in order, so a test can compare all callbacks as one string.
		 */
		final List<String> clicks = new ArrayList<String>();

		@Override
		public int sectionCount() {
			return 2;
		}

		@Override
		public boolean hasSectionTitle(int section) {
			// Only section 0 has a title. The flat layout is title 0, rows 0/0 and 0/1, then rows
			// 1/0, 1/1 and 1/2, six positions in all.
			return section == 0;
		}

		@Override
		public int rowsInSection(int section) {
			return section == 0 ? 2 : 3;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}

		@Override
		public View viewWithType(int type) {
			// One TextView type serves titles and rows, so any cell can be recycled for any
			// position.
			TextView view = new TextView(tableView.getContext());
			view.setId(R.id.tvTitle);
			return view;
		}

		@Override
		public void initViewHolder(int viewType, View view, ViewHolder holder) {
			holder.holderView(view);
		}

		@Override
		public void initViewForHeaderInSection(int section, int viewType, ViewHolder holder) {
			((TextView) holder.findViewById(R.id.tvTitle)).setText("title " + section);
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int viewType, ViewHolder holder) {
			((TextView) holder.findViewById(R.id.tvTitle)).setText(indexPath.section + "/" + indexPath.row);
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			clicks.add("row " + indexPath.section + "/" + indexPath.row);
		}

		@Override
		public void sectionHeaderSelected(int section) {
			clicks.add("title " + section);
		}
	}

	private Activity activity;
	private UITableView tableView;
	private TwoSectionAdapter adapter;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		tableView = new UITableView(activity);
		adapter = new TwoSectionAdapter();
		tableView.setAdapter(adapter);
		// The table forwards item clicks to the adapter's listener, which maps list positions to
		// section and row.
		tableView.setOnItemClickListener(adapter.itemClickListener);
		activity.setContentView(tableView);
	}

	private String textAt(int position) {
		View view = adapter.getView(position, null, tableView);
		return ((TextView) view.findViewById(R.id.tvTitle)).getText().toString();
	}

	@Test
	public void rowsAndTitlesAreLaidOutAndTapsReachTheirRow() {
		assertEquals(6, adapter.getCount());
		assertEquals("title 0", textAt(0));
		assertEquals("0/1", textAt(2));
		assertEquals("1/0", textAt(3));
		assertEquals("1/2", textAt(5));
		// The title position is disabled, yet tapping it below still reaches
		// sectionHeaderSelected.
		assertFalse(adapter.isEnabled(0));
		assertTrue(adapter.isEnabled(1));

		// Positions 0, 1 and 4 map to title 0, row 0/0 and row 1/1 in the layout described above.
		tableView.performItemClick(null, 0, 0);
		tableView.performItemClick(null, 1, 1);
		tableView.performItemClick(null, 4, 4);
		assertEquals("[title 0, row 0/0, row 1/1]", adapter.clicks.toString());
	}

	@Test
	public void refreshableTableSkipsItsHeaderWhenMappingTaps() {
		tableView.setRefreshable(true);
		// Making the table refreshable adds one header view ahead of the adapter's positions.
		assertEquals(1, tableView.getHeaderViewsCount());

		// list position 0 is the pull-to-refresh header: no callback
		tableView.performItemClick(null, 0, 0);
		// With the header counted, list position 1 is adapter position 0, the title, and list
		// position 3 is adapter position 2, row 0/1.
		tableView.performItemClick(null, 1, 0);
		tableView.performItemClick(null, 3, 0);
		assertEquals("[title 0, row 0/1]", adapter.clicks.toString());
	}

	@Test
	public void aRecycledCellKeepsItsHolder() {
		View first = adapter.getView(1, null, tableView);
		// The holder is stored on the cell under listItemTag.
		assertNotNull(first.getTag(R.string.listItemTag));
		// Passing the old cell for position 4 reuses it: the same view comes back, rebound to row
		// 1/1.
		View again = adapter.getView(4, first, tableView);
		assertTrue(first == again);
		assertEquals("1/1", ((TextView) again.findViewById(R.id.tvTitle)).getText().toString());
	}
}
