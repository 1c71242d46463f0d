package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.renewal.fragment.personal.chart.HistogramTextView;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.norraria.uitableview.UITableView;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 薪资测算: 自动测算与结果、测算规则, 手工测算选未收保单
 */
@RunWith(RenewalTestRunner.class)
public class PersonalMeasureTest {

	@Before
	public void setUp() throws Exception {
		logIn("105");
	}

	@After
	public void tearDown() throws Exception {
		restore();
	}

	private static PayDetailFragment openPayDetail(RenewalActivity activity) throws Exception {
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "张主管");
		home.getView().findViewById(R.id.iv_payperformance).performClick();
		waitShown(activity, PersonalPayPerformanceFragment.class);
		PayDetailFragment detail = waitAdded(activity, PayDetailFragment.class);
		waitText(detail, R.id.tv_month_pay, "9290.0元");
		return detail;
	}

	private static String rowText(CalculateFragment measure, int row, int id) {
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		return ((HistogramTextView) rows.getChildAt(row).findViewById(id)).getShowText();
	}

	/** 自动测算: 当月个险二次的应收、实收, 未收的全部视为预计可收; 规则说明; 结果页的起始合计 */
	@Test
	public void autoSalaryMeasureExpectsAllUncollectedAndShowsTheResult() throws Exception {
		RenewalActivity activity = openPersonalMenu();
		PayDetailFragment detail = openPayDetail(activity);
		detail.getView().findViewById(R.id.btn_ruto_calculate).performClick();

		CalculateFragment measure = waitShown(activity, CalculateFragment.class);
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		waitFor(() -> rows.getChildCount() == 2);
		assertEquals("16080.00元", rowText(measure, 0, R.id.htv_receivable));
		assertEquals("6070.00元", rowText(measure, 0, R.id.htv_net_receipts_before));
		assertEquals("10010.00元", rowText(measure, 0, R.id.htv_expect_to_receive));

		measure.getView().findViewById(R.id.btn_calculate_role).performClick();
		waitAdded(activity, RutoCalculateRule.class);

		measure.getView().findViewById(R.id.btn_money_payroll_forecast).performClick();
		PayResultFragment result = waitShown(activity, PayResultFragment.class);
		assertEquals("9290.0", text(result, R.id.heji_start));
	}

	/** 手工测算: 未收保单框列出当月未收的个险二次保单, 选中一张后预计可收即其保费 */
	@Test
	public void manualSalaryMeasureTakesThePickedUncollectedPolicy() throws Exception {
		RenewalActivity activity = openPersonalMenu();
		PayDetailFragment detail = openPayDetail(activity);
		detail.getView().findViewById(R.id.btn_manual_calculate).performClick();

		CalculateFragment measure = waitShown(activity, CalculateFragment.class);
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		waitFor(() -> rows.getChildCount() == 2);
		assertEquals("0.00元", rowText(measure, 0, R.id.htv_expect_to_receive));
		rows.getChildAt(0).findViewById(R.id.btn_jump_to_unestamate).performClick();

		UncollectedPolicyDialogFragment dialog = waitAdded(activity, UncollectedPolicyDialogFragment.class);
		UITableView list = (UITableView) dialog.getView().findViewById(R.id.policy_unestimate_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		shadowOf(list).populateItems();
		View first = null;
		for (int i = 0; i < list.getChildCount() && first == null; i++) {
			if (list.getChildAt(i).findViewById(R.id.rl_uncollected_policy_item) != null) {
				first = list.getChildAt(i);
			}
		}
		assertEquals("P00000148", text(first, R.id.tv_policy_number));
		first.findViewById(R.id.rl_uncollected_policy_item).performClick();
		assertEquals("10010.0", ((EditextViewEllipsize) dialog.getView().findViewById(R.id.et_expected_premium)).getText().toString());
		dialog.getView().findViewById(R.id.btn_confirm).performClick();

		waitFor(() -> "10010.00元".equals(rowText(measure, 0, R.id.htv_expect_to_receive)));
		CalculateDataBO data = field(measure, "calculate");
		assertEquals("10010.0", data.getMapData().get("GX2CDYYJSSBF"));
		assertEquals("1", data.getMapData().get("GX2CDYYJSSJS"));
	}
}
