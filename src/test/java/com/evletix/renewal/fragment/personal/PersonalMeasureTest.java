/*
 * Salary-measure tests start from the latest month's pay detail and open the automatic or manual
 * measure screen. They check the receivable rows it builds, its rule page and the forecast result.
 * Row values are read through rowText from the HistogramTextView children of calculate_list. One
 * test moves the month picker to the next month, where no salary record exists yet, and checks
 * that the wide-end row survives a return from the result page. Another picks an uncollected
 * policy in the dialog and checks that its premium reaches both the row and the map of the
 * fragment's CalculateDataBO.
 */
package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.renewal.fragment.personal.chart.HistogramTextView;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.norraria.uitableview.UITableView;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 薪资测算: 自动测算与结果、测算规则, 手工测算选未收保单
 */
@RunWith(RenewalTestRunner.class)
public class PersonalMeasureTest extends AppTestSupport {

	private static PayDetailFragment openPayDetail(RenewalActivity activity) throws Exception {
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");
		home.getView().findViewById(R.id.iv_payperformance).performClick();
		waitShown(activity, PersonalPayPerformanceFragment.class);
		// PayDetailFragment is added inside the pay performance screen; waiting for the 9669.6元
		// total shows that its salary data has loaded.
		PayDetailFragment detail = waitAdded(activity, PayDetailFragment.class);
		waitText(detail, R.id.tv_month_pay, "9669.6元");
		return detail;
	}

	/**
	 * Reads the HistogramTextView with the given id inside the row at the given index; row 0 is
	 * the first child of calculate_list.
	 */
	private static String rowText(CalculateFragment measure, int row, int id) {
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		return ((HistogramTextView) rows.getChildAt(row).findViewById(id)).getShowText();
	}

	/** 自动测算: 当月个险二次的应收、实收, 测算后视应收全部收回; 规则说明; 结果页达成率升至100%, 起始合计 */
	@Test
	public void autoSalaryMeasureCountsEveryReceivableCollectedAndShowsTheResult() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PayDetailFragment detail = openPayDetail(activity);
		detail.getView().findViewById(R.id.btn_ruto_calculate).performClick();

		CalculateFragment measure = waitShown(activity, CalculateFragment.class);
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		waitFor(() -> rows.getChildCount() == 2);
		// In the automatic measure, the expected-to-receive value equals the receivable, because
		// everything receivable counts as collected; the received figure stays lower.
		assertEquals("247110.00元", rowText(measure, 0, R.id.htv_receivable));
		assertEquals("206570.00元", rowText(measure, 0, R.id.htv_net_receipts_before));
		assertEquals("247110.00元", rowText(measure, 0, R.id.htv_expect_to_receive));

		measure.getView().findViewById(R.id.btn_calculate_role).performClick();
		waitAdded(activity, RutoCalculateRule.class);

		measure.getView().findViewById(R.id.btn_money_payroll_forecast).performClick();
		PayResultFragment result = waitShown(activity, PayResultFragment.class);
		// 个险二次: (33/40件 + 206570/247110元) / 2 = 83.04%, 全部收回后100%
		assertEquals("83.04%", text(result, R.id.current_month_two_1));
		// current_month_two_2 is the rate after every receivable is treated as collected.
		assertEquals("100.00%", text(result, R.id.current_month_two_2));
		// The starting total equals the month's actual pay shown on the detail page.
		assertEquals("9669.6", text(result, R.id.heji_start));
	}

	/** T+1自动测算: 选下月, 当月行为下月到期的保单, 宽末行为本月之前一月到期的保单(40件, 宽末达标奖按分档计), 看过结果页返回后仍是 */
	@Test
	public void nextMonthMeasureTakesThatMonthsReceivables() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PayDetailFragment detail = openPayDetail(activity);
		// field reads the detail fragment's private month picker.
		TPCalendarPopWindow picker = field(detail, "selectDate");
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// Selects the month after the current one, and btnRight confirms the choice.
		picker.setSelectDate(next);
		picker.getContentView().findViewById(R.id.btnRight).performClick();
		// latestMonth is last month, so plusMonths(2) is next month, which matches the selection.
		assertEquals(latestMonth().plusMonths(2).toString(), text(detail, R.id.tv_year_month));
		// 下月还没有薪资单
		waitFor(() -> field(detail, "salaryQueryBO") == null);
		detail.getView().findViewById(R.id.btn_ruto_calculate).performClick();

		CalculateFragment measure = waitShown(activity, CalculateFragment.class);
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		waitFor(() -> rows.getChildCount() == 2);
		assertEquals("8610.00元", rowText(measure, 0, R.id.htv_receivable));
		// The wide-end button adds a third row, and its count is then read from row 0.
		measure.getView().findViewById(R.id.btn_wide_end_right).performClick();
		waitFor(() -> rows.getChildCount() == 3);
		assertEquals("40件", rowText(measure, 0, R.id.htv_number_receivable));

		measure.getView().findViewById(R.id.btn_money_payroll_forecast).performClick();
		PayResultFragment result = waitShown(activity, PayResultFragment.class);
		assertEquals("1029.6", text(result, R.id.heji_end));

		// 看过结果页返回后, 宽末行仍取宽末的测算数据
		activity.getSupportFragmentManager().popBackStackImmediate();
		waitShown(activity, CalculateFragment.class);
		// Switching back through btn_auto_risk must still show the wide-end count of 40.
		measure.getView().findViewById(R.id.btn_auto_risk).performClick();
		assertEquals("40件", rowText(measure, 0, R.id.htv_number_receivable));
	}

	/** 手工测算宽末个险二次: 未收保单框只列出到测算月末仍未交费的保单, 选中一张后预计可收即其保费 */
	@Test
	public void manualSalaryMeasureTakesThePickedUncollectedPolicy() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PayDetailFragment detail = openPayDetail(activity);
		detail.getView().findViewById(R.id.btn_manual_calculate).performClick();

		CalculateFragment measure = waitShown(activity, CalculateFragment.class);
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		waitFor(() -> rows.getChildCount() == 2);
		measure.getView().findViewById(R.id.btn_wide_end_right).performClick();
		waitFor(() -> rows.getChildCount() == 3);
		// Before anything is picked, 26 policies are receivable, 23 are received, and the expected
		// amount is 0.00元.
		assertEquals("26件", rowText(measure, 0, R.id.htv_number_receivable));
		assertEquals("23件", rowText(measure, 0, R.id.htv_number_net_receipts_before));
		assertEquals("0.00元", rowText(measure, 0, R.id.htv_expect_to_receive));
		rows.getChildAt(0).findViewById(R.id.btn_jump_to_unestamate).performClick();

		UncollectedPolicyDialogFragment dialog = waitAdded(activity, UncollectedPolicyDialogFragment.class);
		UITableView list = (UITableView) dialog.getView().findViewById(R.id.policy_unestimate_list);
		// The dialog loads its policies asynchronously; the test waits until the adapter exists
		// and holds at least one item.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		shadowOf(list).populateItems();
		List<View> items = new ArrayList<View>();
		// Only children holding rl_uncollected_policy_item are counted as policy rows; any other
		// children of the table are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.rl_uncollected_policy_item) != null) {
				items.add(list.getChildAt(i));
			}
		}
		// 26件中23件在测算月末前已交(其中6件在到期月之后交), 未收的3件
		assertEquals(3, items.size());
		assertEquals("P00000636", text(items.get(0), R.id.tv_policy_number));
		items.get(0).findViewById(R.id.rl_uncollected_policy_item).performClick();
		// Selecting the policy pre-fills the expected premium with that policy's premium.
		assertEquals("6060.0", ((EditextViewEllipsize) dialog.getView().findViewById(R.id.et_expected_premium)).getText().toString());
		dialog.getView().findViewById(R.id.btn_confirm).performClick();

		// The row is refreshed asynchronously after confirming, so the test waits for the new
		// amount.
		waitFor(() -> "6060.00元".equals(rowText(measure, 0, R.id.htv_expect_to_receive)));
		CalculateDataBO data = field(measure, "calculate");
		// The measure data keeps the picked premium and a count of 1 as strings under the GX2CKMYJ
		// keys.
		assertEquals("6060.0", data.getMapData().get("GX2CKMYJSSBF"));
		assertEquals("1", data.getMapData().get("GX2CKMYJSSJS"));
	}
}
