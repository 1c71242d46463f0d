/*
 * Drives the daily-log screen end to end, with the query form (commissioner and date) giving way
 * to a details screen that holds two list columns, an other-matters field and the manager's
 * remark. Each test opens the menu afresh, fills the form and presses search, then reads the
 * details screen once its lists are loaded. The save test goes back and runs the same query again
 * to read the stored remark, so it relies on the form still holding its commissioner and date
 * after the back button.
 */
package com.evletix.renewal.fragment.dailyrecord;

import static com.evletix.renewal.fragment.workorder.WorkOrderTestSupport.pickCommissioner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.valbelor.renewal.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 日志管理: 机构、专员、日期 → 当日日志(客户服务栏、今日保单计划栏、其他事项与专管批示), 保存专管批示 */
@RunWith(RenewalTestRunner.class)
public class DailyRecordTest extends AppTestSupport {

	/** The commissioner's day: both columns and the notes; the manager's remark saved comes back on the next query. */
	@Test
	public void daysLogShowsAndTheManagersRemarkIsSaved() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_dailyrecord);
		View form = shown(activity).getView();
		assertEquals("北京分公司", text(form, R.id.companyName));
		pickCommissioner(form, "王专员");
		// The date is typed as text in yyyy-MM-dd form; the test data for this day has two
		// customer-service rows and one policy-plan row.
		setText(form, R.id.tv_date, "2026-11-20");
		form.findViewById(R.id.btn_search).performClick();

		View details = shown(activity).getView();
		// The column adapters are set only when the query answer arrives, so the counts below are
		// read after waiting for them.
		waitFor(() -> ((ListView) details.findViewById(R.id.customer_service_column_list)).getAdapter() != null);
		assertEquals(2, ((ListView) details.findViewById(R.id.customer_service_column_list)).getAdapter().getCount());
		assertEquals(1, ((ListView) details.findViewById(R.id.book_plan_column_list)).getAdapter().getCount());
		assertEquals("下午参加续期培训", text(details, R.id.other_situation));
		assertEquals("注意刘客户年金保单缴费提醒", text(details, R.id.in_charge_command));

		setText(details, R.id.in_charge_command, "本周内完成刘客户回访");
		details.findViewById(R.id.btn_save_visit).performClick();
		waitFor(() -> dialog("保存成功") != null);

		// Back must return to the query form itself, still holding the earlier commissioner and
		// date, so the search below repeats the same query.
		details.findViewById(R.id.common_back_btn).performClick();
		View again = shown(activity).getView();
		assertTrue(shown(activity) instanceof DailyRecordFragment);
		again.findViewById(R.id.btn_search).performClick();
		View reloaded = shown(activity).getView();
		// The remark is compared as loaded anew from the service, which shows the save took effect
		// rather than the field keeping the typed text.
		waitFor(() -> "本周内完成刘客户回访".equals(text(reloaded, R.id.in_charge_command)));
	}

	/** A day without rows: both columns collapse to no height instead of filling the screen. */
	@Test
	public void emptyDayCollapsesBothColumns() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_dailyrecord);
		View form = shown(activity).getView();
		pickCommissioner(form, "王专员");
		// A day with no log rows in the test data, unlike the day in the first test.
		setText(form, R.id.tv_date, "2026-11-22");
		form.findViewById(R.id.btn_search).performClick();

		View details = shown(activity).getView();
		final ListView customers = (ListView) details.findViewById(R.id.customer_service_column_list);
		waitFor(() -> customers.getAdapter() != null);
		assertEquals(0, customers.getAdapter().getCount());
		// A layout height of zero, not only an empty adapter, is what keeps an empty column from
		// taking space.
		assertEquals(0, customers.getLayoutParams().height);
		assertEquals(0, ((ListView) details.findViewById(R.id.book_plan_column_list)).getLayoutParams().height);
	}

	/** Without a commissioner the log is not queried. */
	@Test
	public void queryWithoutCommissionerIsRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_dailyrecord);
		View form = shown(activity).getView();
		// 主管: 组员到达后专员一栏清空, 须从组员中选择
		waitFor(() -> text(form, R.id.tv_commissioner_name).isEmpty());
		form.findViewById(R.id.btn_search).performClick();

		assertNotNull(dialog("查询日志，专员一栏不能为空"));
		// The refused query leaves the query form on screen instead of opening details.
		assertTrue(shown(activity) instanceof DailyRecordFragment);
	}
}
