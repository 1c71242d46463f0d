/*
 * Runs the special-trial tab (page index 10) of a policy screen from start to finish. It opens the
 * policy, waits until the trial ViewPager holds one page per policy item, and picks a trial type
 * from a drop-down and a date. It then clicks calculate and reads the SpecialTrialResultFagment
 * that becomes the shown fragment. The surrender helper bundles this sequence for single-item
 * policies. The occupation test adds the insured-person and occupation dialogs before calculating,
 * and the choose helper selects dialog entries by their label.
 */
package com.evletix.renewal.fragment.insurance;

import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.clickRow;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.openPolicy;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.page;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.pickDay;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.pickFromDropDown;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.valbelor.renewal.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 特殊试算页: 打开时列出保单的险种; 退保试算(含保单周年日)与职业变更试算经网关由业务平台替身按存储的费率计算;
 * 没选试算类型时提示。
 */
@RunWith(RenewalTestRunner.class)
public class SpecialTrialTest extends AppTestSupport {

	/** 没选试算类型就试算: 提示选择试算类型, 不发请求 */
	@Test
	public void trialWithoutTypeAsksForOne() throws Exception {
		RenewalActivity activity = openPolicy("000000000100003", "5003", "1");
		SpecialTrialFagment trial = page(activity, 10, SpecialTrialFagment.class);
		click(trial, R.id.btn_trial_calculation);
		// The prompt is asserted with no wait, because the check happens before any request is
		// sent.
		assertEquals("请选择试算类型", dialogMessage());
	}

	/**
	 * 退保试算(2026-12-16, 第7保单年度): 现金价值 20000 x 385/1000 = 7700, 红利 900 x 385/1000 = 346.5,
	 * 贷款清偿 2000 x (1 + 5% x 16个月) = 2133.42, 总退保金 7700 + 346.5 - 2133.42 = 5913.08
	 */
	@Test
	public void surrenderTrial() throws Exception {
		// Besides the total, tx_type_refundes carries the loan repayment and tx_quota_refundes is
		// expected to be 0.00.
		SpecialTrialResultFagment result = surrender("000000000100003", "5003", "2026-12-16");
		assertEquals("5913.08", text(result, R.id.tx_amount_refundes));
		assertEquals("2133.42", text(result, R.id.tx_type_refundes));
		assertEquals("0.00", text(result, R.id.tx_quota_refundes));
	}

	/**
	 * 退保试算在保单周年日(2016-05-11 生效, 2026-05-11 满10年, 在2月29日之后): 第10保单年度 现金价值
	 * 60000 x 350/1000 = 21000, 红利 1800 x 350/1000 = 630, 自垫 3000, 总退保金 21000 + 630 - 3000 = 18630
	 */
	@Test
	public void surrenderOnTheAnniversary() throws Exception {
		// The surrender result is formatted with two decimals, while the occupation-change result
		// further down shows "48750.0" with one decimal.
		assertEquals("18630.00", text(surrender("000000000100002", "5001", "2026-05-11"), R.id.tx_amount_refundes));
	}

	/** 单一保项的保单在某日做退保试算, 返回结果界面 */
	private SpecialTrialResultFagment surrender(String policyCode, String customerId, String day) throws Exception {
		RenewalActivity activity = openPolicy(policyCode, customerId, "1");
		SpecialTrialFagment trial = page(activity, 10, SpecialTrialFagment.class);
		ViewPager items = (ViewPager) trial.getView().findViewById(R.id.trial_viewpager);
		// A page count of exactly 1 confirms the policy has a single item, which this helper
		// requires. It also shows the items have loaded before the type is chosen.
		waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);

		click(trial, R.id.tx_type);
		// Drop-down position 0 is the surrender trial; the occupation test picks position 6.
		pickFromDropDown(0);
		click(trial, R.id.tx_date);
		pickDay(day);
		click(trial, R.id.btn_trial_calculation);

		waitFor(() -> shown(activity) instanceof SpecialTrialResultFagment);
		return (SpecialTrialResultFagment) shown(activity);
	}

	/**
	 * 职业变更试算: 被保人李四由一般内勤人员(1类)改为建筑工地现场人员(4类), 保费 x 1.75;
	 * 已缴13年, 应补 (7000 - 4000 + 1750 - 1000) x 13 = 48750
	 */
	@Test
	public void occupationChangeTrial() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		SpecialTrialFagment trial = page(activity, 10, SpecialTrialFagment.class);
		ViewPager items = (ViewPager) trial.getView().findViewById(R.id.trial_viewpager);
		waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);

		click(trial, R.id.tx_type);
		pickFromDropDown(6);
		click(trial, R.id.tx_date);
		pickDay("2026-12-16");

		click(trial, R.id.tx_selection_insured);
		SpecialTrialInsuredDialogFagment insured = waitAdded(activity, SpecialTrialInsuredDialogFagment.class);
		ListView people = (ListView) insured.getView().findViewById(R.id.list_show_occupation);
		waitFor(() -> count(people) == 1);
		clickRow(people, 0);
		// Choosing the single insured row fills both the insured name and the current occupation,
		// which the next line checks.
		waitFor(() -> text(trial, R.id.tx_selection_insured).equals("李四"));
		assertEquals("0001001 - 一般内勤人员", text(trial, R.id.tx_year_month_date));

		click(trial, R.id.tx_changes_year_month_date);
		SpecialTrialOccupationDialogFagment jobs = waitAdded(activity, SpecialTrialOccupationDialogFagment.class);
		ListView levels = (ListView) jobs.getView().findViewById(R.id.list_show_occupation);
		// The three clicks walk the occupation levels from category to sector to job, each level
		// found by its label.
		choose(levels, "工程技术");
		choose(levels, "建筑业");
		choose(levels, "建筑工地现场人员");
		waitFor(() -> text(trial, R.id.tx_changes_year_month_date).equals("0002002 - 建筑工地现场人员"));

		click(trial, R.id.btn_trial_calculation);
		waitFor(() -> shown(activity) instanceof SpecialTrialResultFagment);
		// The supplementary premium comes back as "48750.0", a plain double string with no
		// two-decimal formatting.
		assertEquals("48750.0", text(shown(activity), R.id.tx_amount_refundes));
	}

	/** 点列表中写着 name 的一项 */
	private static void choose(ListView list, String name) {
		// Items are compared with equals against getItem, so this only matches when the adapter's
		// items are the label strings themselves. The first match is clicked.
		for (int i = 0; i < count(list); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				clickRow(list, i);
				return;
			}
		}
		// When no item carries the label, the AssertionError names it so the failing level is
		// clear.
		throw new AssertionError("no " + name);
	}
}
