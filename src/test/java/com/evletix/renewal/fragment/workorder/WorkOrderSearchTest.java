/*
 * Drives the work-order query screen: the condition form with organization, commissioner, date
 * range and type leads to a paged list, and tapping a row opens the details. The tests cover the
 * default user, whose organization is preset, and an org head with category 101, who first picks
 * an organization in a dialog that walks down the org tree. The validation path is covered too.
 * rows and row are shared with the handling tests. rows waits for the asynchronous list and reads
 * each row's order number.
 */
package com.evletix.renewal.fragment.workorder;

import static com.evletix.renewal.fragment.workorder.WorkOrderTestSupport.pickCommissioner;
import static com.evletix.renewal.fragment.workorder.WorkOrderTestSupport.pickFromPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.norraria.uitableview.UITableView;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 工单查询: 条件(机构、专员、日期、类型) → 分页列表 → 工单详情 */
@RunWith(RenewalTestRunner.class)
public class WorkOrderSearchTest extends AppTestSupport {

	/** The commissioner's orders of November, newest first, then one opens in the three-tab details. */
	@Test
	public void searchListsTheCommissionersOrdersAndOpensTheDetails() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_workorder);
		pickFromPopup(R.id.message_select_menu, "工单查询");
		View form = shown(activity).getView();
		// For the default user the company field is already filled with the user's own
		// organization.
		assertEquals("北京分公司", text(form, R.id.companyName));
		pickCommissioner(form, "王专员");
		setText(form, R.id.tv_effective_start_date, "2026-11-01");
		setText(form, R.id.tv_effective_end_date, "2026-11-30");
		form.findViewById(R.id.btn_search).performClick();

		WorkOrderSearchListFragment list = (WorkOrderSearchListFragment) shown(activity);
		List<String> rows = rows(list.getView(), R.id.workorder_deal_ListUiTabView, 6);
		// All six orders of the period come back, ordered by order number from newest to oldest.
		assertEquals("[GD2026110012, GD2026110011, GD2026110004, GD2026110003, GD2026110002, GD2026110001]", rows.toString());

		// Tapping the third row opens details titled for query mode, with three tabs rather than
		// the four of handling mode.
		row(list.getView(), R.id.workorder_deal_ListUiTabView, 2).findViewById(R.id.ll_workorder_list_item).performClick();
		WorkOrderDetailsTabFragment details = (WorkOrderDetailsTabFragment) shown(activity);
		assertEquals("工单查询", text(details.getView(), R.id.common_title));
		assertEquals(3, ((ViewPager) details.getView().findViewById(R.id.moretab_viewPager)).getAdapter().getCount());
	}

	/** Types picked and then cleared are no longer searched for: every type comes back. */
	@Test
	public void clearedTypesAreNotSearched() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_workorder);
		pickFromPopup(R.id.message_select_menu, "工单查询");
		View form = shown(activity).getView();
		form.findViewById(R.id.tv_workorder_type).performClick();
		pickFromPopup(R.id.spinner_listView, "预约工单");
		// The chosen type is shown with a leading space before its name.
		assertEquals(" 预约工单", text(form, R.id.tv_workorder_type));
		// Clear empties the type field, so the search that follows sends no type and all six
		// orders return.
		form.findViewById(R.id.btn_clear).performClick();
		assertEquals("", text(form, R.id.tv_workorder_type));
		pickCommissioner(form, "王专员");
		setText(form, R.id.tv_effective_start_date, "2026-11-01");
		setText(form, R.id.tv_effective_end_date, "2026-11-30");
		form.findViewById(R.id.btn_search).performClick();

		assertEquals(6, rows(shown(activity).getView(), R.id.workorder_deal_ListUiTabView, 6).size());
	}

	/** An org head (category 101) picks the org in the org dialog, then one of that org's commissioners. */
	@Test
	public void orgHeadPicksTheOrgAndItsCommissioner() throws Exception {
		// Category 101 is set on the logged-in user before the menu opens, so the form is built
		// for an org head.
		RenewalApplication.getInstance().getLoginUser().setUserCate("101");
		RenewalActivity activity = openMenu(R.id.renewal_menu_workorder);
		pickFromPopup(R.id.message_select_menu, "工单查询");
		View form = shown(activity).getView();
		// An org head starts with no company and must choose one in the org dialog.
		assertEquals("", text(form, R.id.companyName));
		form.findViewById(R.id.companyName).performClick();
		idle();
		WorkOrderOrgListFragment orgs = (WorkOrderOrgListFragment) activity.getSupportFragmentManager().findFragmentByTag("");
		View dialog = orgs.getView();
		ListView companies = (ListView) dialog.findViewById(R.id.companyListUiTabView);
		assertEquals(2, companies.getAdapter().getCount());
		// Rows are built straight from the adapter, so the test needs no layout pass.
		View chaoyang = companies.getAdapter().getView(0, null, companies);
		assertEquals("北京朝阳中心支公司", text(chaoyang, R.id.subcompanyname));
		chaoyang.findViewById(R.id.subcompany_item).performClick();
		// The path lists every level from the root, joined by '|'.
		assertEquals("北京分公司|北京朝阳中心支公司", text(dialog, R.id.tv_subcompanys));
		dialog.findViewById(R.id.btn_conf).performClick();
		idle();
		// Confirm copies the last level of the path into the form's company field.
		assertEquals("北京朝阳中心支公司", text(form, R.id.companyName));

		pickCommissioner(form, "李专员");
		setText(form, R.id.tv_effective_start_date, "2026-11-01");
		setText(form, R.id.tv_effective_end_date, "2026-11-30");
		form.findViewById(R.id.btn_search).performClick();
		// Only the chosen commissioner's orders come back: two, newest first.
		assertEquals("[GD2026110007, GD2026110006]", rows(shown(activity).getView(), R.id.workorder_deal_ListUiTabView, 2).toString());
	}

	/** A leaf, then a sibling with sub-orgs, then one of its leaves: the org path keeps every level. */
	@Test
	public void orgPathKeepsEveryLevel() throws Exception {
		RenewalApplication.getInstance().getLoginUser().setUserCate("101");
		RenewalActivity activity = openMenu(R.id.renewal_menu_workorder);
		pickFromPopup(R.id.message_select_menu, "工单查询");
		shown(activity).getView().findViewById(R.id.companyName).performClick();
		idle();
		View dialog = activity.getSupportFragmentManager().findFragmentByTag("").getView();
		ListView companies = (ListView) dialog.findViewById(R.id.companyListUiTabView);
		// The second entry is a leaf, so the path gains it as its last level.
		companies.getAdapter().getView(1, null, companies).findViewById(R.id.subcompany_item).performClick();
		assertEquals("北京分公司|北京海淀中心支公司", text(dialog, R.id.tv_subcompanys));
		// Tapping a sibling replaces the leaf at the same level. Because that sibling has
		// sub-orgs, the list now shows them, and index 0 is one of its leaves.
		companies.getAdapter().getView(0, null, companies).findViewById(R.id.subcompany_item).performClick();
		companies.getAdapter().getView(0, null, companies).findViewById(R.id.subcompany_item).performClick();
		assertEquals("北京分公司|北京朝阳中心支公司|朝阳续期一部", text(dialog, R.id.tv_subcompanys));
	}

	/** Without a commissioner the search does not start. */
	@Test
	public void searchWithoutCommissionerIsRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_workorder);
		pickFromPopup(R.id.message_select_menu, "工单查询");
		WorkOrderSearchFragment search = (WorkOrderSearchFragment) shown(activity);
		// The commissioner is left empty, so the search must be refused before any request.
		search.getView().findViewById(R.id.btn_search).performClick();

		assertNotNull(dialog("续期服务专员未录入！"));
		// The same search fragment instance is still shown, so no list screen was pushed.
		assertTrue(shown(activity) == search);
	}

	/** The texts of the first text view of each row, once the list holds the expected number of rows. */
	static List<String> rows(View screen, int tableId, int expected) throws Exception {
		// The method waits until at least the expected number of rows exist, then returns the
		// order number of every row. This can be more than expected if more have loaded.
		UITableView table = (UITableView) screen.findViewById(tableId);
		waitFor(() -> count(table) >= expected);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count(table); i++) {
			rows.add(text(row(screen, tableId, i), R.id.workorder_id));
		}
		return rows;
	}

	/**
	 * Looks the table up by id inside the screen and hands it to the row lookup that takes the
	 * table itself.
	 */
	static View row(View screen, int tableId, int position) {
		return row((UITableView) screen.findViewById(tableId), position);
	}
}
