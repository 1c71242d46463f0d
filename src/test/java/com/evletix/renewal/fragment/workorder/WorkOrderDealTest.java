/*
 * Drives the work-order handling flow end to end on the real activity: each test opens the
 * handling list through a search, opens one order's details and works in the visit-record tab or
 * the other tabs. The private helpers chain together. openHandlingList runs the search. position
 * polls the asynchronously filled list for an order number. openVisit taps that row and returns
 * the first tab's view. page finds any pager page once its fragment has a view. Because data
 * arrives asynchronously, each read of loaded content is preceded by a waitFor on some visible
 * field.
 */
package com.evletix.renewal.fragment.workorder;

import static com.evletix.renewal.fragment.workorder.WorkOrderSearchTest.rows;
import static com.evletix.renewal.fragment.workorder.WorkOrderTestSupport.pickCommissioner;
import static com.evletix.renewal.fragment.workorder.WorkOrderTestSupport.pickFromPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.fragment.policy.PolicyOrderFileListDialogFragment;
import com.evletix.sys.widgets.map.RouteSearchActivity;
import com.norraria.uitableview.UITableView;
import com.valbelor.renewal.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 工单处理: 条件 → 待办工单列表 → 详情(拜访记录编辑保存、服务历史、客户作为投保人/被保人的保单) */
@RunWith(RenewalTestRunner.class)
public class WorkOrderDealTest extends AppTestSupport {

	/** Submitting the visit record finishes the order: the list comes back without it. */
	@Test
	public void submittedOrderLeavesTheHandlingList() throws Exception {
		// The search result loads asynchronously, so reading the list is left to rows, which waits
		// until at least five rows exist.
		RenewalActivity activity = openHandlingList();
		List<String> before = rows(shown(activity).getView(), R.id.workorder_deal_ListUiTabView, 5);
		assertEquals("[GD2026110012, GD2026110011, GD2026110004, GD2026110002, GD2026110001]", before.toString());

		// openVisit looks up the row by order number, taps it and returns the visit-record page,
		// whose fields are still filling in.
		View visit = openVisit(activity, "GD2026110011");
		// The customer name is polled first because every other field on the page arrives in the
		// same load.
		waitFor(() -> "孙客户".equals(text(visit, R.id.customer_name)));
		assertEquals("运营服务部", text(visit, R.id.call_channel));
		// Under Robolectric the route screen is not launched. The started intent is recorded and
		// read back, and it must carry the customer's address as its destination.
		visit.findViewById(R.id.img_addr).performClick();
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals(RouteSearchActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("北京市朝阳区光华路2号", route.getStringExtra("destination"));

		// The file dialog fragment is only attached after the main looper runs, hence idle before
		// looking it up.
		visit.findViewById(R.id.orderFilebtn).performClick();
		idle();
		Fragment files = activity.getSupportFragmentManager().findFragmentByTag("");
		assertTrue(files instanceof PolicyOrderFileListDialogFragment);
		// The order's attachment id reaches the dialog through its arguments and must be 11 for
		// this order.
		assertEquals(11L, files.getArguments().getLong("attId"));
		((DialogFragment) files).dismiss();

		// The service type is picked from its popup, while the time and text fields are set
		// directly.
		visit.findViewById(R.id.ll_service_type).performClick();
		pickFromPopup(R.id.spinner_listView, "面访");
		setText(visit, R.id.tv_service_time, "2026-11-28");
		setText(visit, R.id.service_remark, "上门讲解红利领取方式");
		setText(visit, R.id.workorder_service_result, "客户选择累积生息");
		visit.findViewById(R.id.btn_submit).performClick();

		// A successful submit returns to the handling list and reloads it. There are four rows
		// now, the submitted order is missing and the rest keep their order.
		waitFor(() -> dialog("提交成功") != null);
		WorkOrderDealListFragment list = (WorkOrderDealListFragment) shown(activity);
		assertEquals("[GD2026110012, GD2026110004, GD2026110002, GD2026110001]",
				rows(list.getView(), R.id.workorder_deal_ListUiTabView, 4).toString());
	}

	/** A saved record comes back as entered: result and remark in their own fields, next way, channel label. */
	@Test
	public void savedVisitRecordReopensAsEntered() throws Exception {
		RenewalActivity activity = openHandlingList();
		View visit = openVisit(activity, "GD2026110012");
		waitFor(() -> "周客户".equals(text(visit, R.id.customer_name)));
		setText(visit, R.id.service_remark, "已电话预约");
		setText(visit, R.id.workorder_service_result, "周五上门");
		visit.findViewById(R.id.ll_next_service_type).performClick();
		pickFromPopup(R.id.spinner_listView, "面访");
		// Save, unlike submit, keeps the order in the list, and its row is expected to read as in
		// progress.
		visit.findViewById(R.id.btn_save).performClick();
		waitFor(() -> dialog("保存成功") != null);

		assertEquals("正在处理", text(orderRow(shown(activity).getView(), position(activity, "GD2026110012")), R.id.workorder_state));
		// The whole search is run again, so the record is read back from storage rather than from
		// the still-open screen.
		View again = openVisit(openHandlingList(), "GD2026110012");
		waitFor(() -> "周五上门".equals(text(again, R.id.workorder_service_result)));
		assertEquals("已电话预约", text(again, R.id.service_remark));
		assertEquals("面访", text(again, R.id.tv_next_service_type));
		// The channel and on-job fields were never edited. They come from the order itself and
		// must survive the save unchanged.
		assertEquals("保费部", text(again, R.id.call_channel));
		assertEquals("是", text(again, R.id.is_on_job));
	}

	/** Service items left unticked stay unticked when the saved record is opened again. */
	@Test
	public void savedServiceItemsReopenAsChosen() throws Exception {
		RenewalActivity activity = openHandlingList();
		View visit = openVisit(activity, "GD2026110002");
		waitFor(() -> !text(visit, R.id.customer_name).isEmpty());
		visit.findViewById(R.id.ll_service_project).performClick();
		// Picking this item in the service-item popup leaves it unticked. The reopened field lists
		// the remaining items, each preceded by a space, without it.
		pickFromPopup(R.id.spinner_listView, "自婴清偿");
		visit.findViewById(R.id.btn_save).performClick();
		waitFor(() -> dialog("保存成功") != null);

		View again = openVisit(openHandlingList(), "GD2026110002");
		waitFor(() -> !text(again, R.id.customer_name).isEmpty());
		assertEquals(" 投连复效 申请结束保险费假期 保单补发 个单补充告知 个单险种期限变更", text(again, R.id.tv_service_project));
	}

	/** The other tabs: the order's service history and its customer's policies as holder and as insured. */
	@Test
	public void detailsShowHistoryAndTheCustomersPolicies() throws Exception {
		RenewalActivity activity = openHandlingList();
		openVisit(activity, "GD2026110002");
		ViewPager pager = (ViewPager) shown(activity).getView().findViewById(R.id.moretab_viewPager);

		// Selecting a tab makes the pager create that page's fragment, and page then waits for its
		// view before anything is read.
		pager.setCurrentItem(1);
		View history = page(activity, pager, 1);
		waitFor(() -> "电访".equals(text(history, R.id.tv_service_type)));
		assertEquals("已电话告知贷款额度", text(history, R.id.tv_service_result));

		pager.setCurrentItem(2);
		View holder = page(activity, pager, 2);
		UITableView holderTable = (UITableView) holder.findViewById(R.id.customer_as_policy_holder_ListUiTabView);
		// Each policy table is expected to hold two policies for this customer. The first holder
		// row and the second insured row are checked.
		waitFor(() -> count(holderTable) == 2);
		assertEquals("000000000300001", text(row(holderTable, 0), R.id.policy_number));

		pager.setCurrentItem(3);
		View insured = page(activity, pager, 3);
		UITableView insuredTable = (UITableView) insured.findViewById(R.id.customer_as_policy_insured_ListUiTabView);
		waitFor(() -> count(insuredTable) == 2);
		assertEquals("000000000300003", text(row(insuredTable, 1), R.id.policy_number));
		assertEquals("是", text(row(insuredTable, 1), R.id.is_need_service));
	}

	/** Submitting without the service time is refused and nothing is sent. */
	@Test
	public void submitWithoutServiceTimeIsRefused() throws Exception {
		RenewalActivity activity = openHandlingList();
		View visit = openVisit(activity, "GD2026110004");
		waitFor(() -> !text(visit, R.id.customer_name).isEmpty());
		// The service type is written straight into its field and the service time is left empty,
		// so only the time check can fail.
		setText(visit, R.id.tv_service_type, "电访");
		setText(visit, R.id.service_remark, "电话未接通");
		visit.findViewById(R.id.btn_submit).performClick();

		// The refusal message shows at once, the details screen stays on top and no success dialog
		// appears.
		assertNotNull(dialog("服务时间未录入"));
		assertTrue(shown(activity) instanceof WorkOrderDetailsTabFragment);
		assertFalse(dialog("提交成功") != null);
	}

	/**
	 * Opens the work-order menu, chooses handling, fills commissioner and date range and starts
	 * the search. The list is left loading, and callers wait for it through rows or position.
	 */
	private static RenewalActivity openHandlingList() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_workorder);
		pickFromPopup(R.id.message_select_menu, "工单处理");
		View form = shown(activity).getView();
		pickCommissioner(form, "王专员");
		setText(form, R.id.tv_effective_start_date, "2026-11-01");
		setText(form, R.id.tv_effective_end_date, "2026-11-30");
		form.findViewById(R.id.btn_search).performClick();
		return activity;
	}

	/** The list's row of the order, once it has arrived. */
	private static int position(RenewalActivity activity, String flowId) throws Exception {
		// A one-element array carries the index out of the lambda. It stays -1 until a row with
		// the order number has been seen.
		final int[] position = { -1 };
		waitFor(() -> {
			// The shown fragment is fetched again on each poll because the list may not be on
			// screen or filled yet.
			View list = shown(activity).getView();
			UITableView table = (UITableView) list.findViewById(R.id.workorder_deal_ListUiTabView);
			for (int i = 0; i < count(table); i++) {
				if (flowId.equals(text(orderRow(list, i), R.id.workorder_id))) {
					position[0] = i;
					return true;
				}
			}
			return false;
		});
		return position[0];
	}

	private static View orderRow(View list, int position) {
		return WorkOrderSearchTest.row(list, R.id.workorder_deal_ListUiTabView, position);
	}

	/** Opens the order from the handling list; answers the visit-record tab. */
	private static View openVisit(RenewalActivity activity, String flowId) throws Exception {
		int position = position(activity, flowId);
		// Tapping the row's item layout replaces the list with the order's details fragment.
		orderRow(shown(activity).getView(), position).findViewById(R.id.ll_workorder_list_item).performClick();
		WorkOrderDetailsTabFragment details = (WorkOrderDetailsTabFragment) shown(activity);
		assertEquals("工单处理", text(details.getView(), R.id.common_title));
		ViewPager pager = (ViewPager) details.getView().findViewById(R.id.moretab_viewPager);
		// In handling mode the details have four tabs: the visit record, the history and the two
		// policy lists. Query mode shows three.
		assertEquals(4, pager.getAdapter().getCount());
		return page(activity, pager, 0);
	}

	private static View page(RenewalActivity activity, ViewPager pager, int position) throws Exception {
		// FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
		// so a page can be found without going through the adapter.
		String tag = "android:switcher:" + pager.getId() + ":" + position;
		waitFor(() -> {
			// A page counts as ready only once its fragment exists and has created its view.
			Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
			return page != null && page.getView() != null;
		});
		return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}
}
