/*
 * Walks the continuation-rate screens reached from an agent profile. The path runs through the
 * rate info screen, the measure screen, and the uncollected-list dialog, whose confirmed selection
 * flows back into the measure screen. It also covers the assessment charts and their drill-down.
 * openUncollected does the shared navigation and checks the 25-month figures on the way.
 */
package com.evletix.renewal.fragment.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.bo.agent.AgentWsqdBOEx;
import com.valbelor.renewal.R;

import java.util.List;

import bo.AgentRateAllBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * 继续率: 本月继续率与预估 → 测算 → 未收清单(勾选合计, 确认带回预计可收保费); 考核保单饼图与条形图下钻
 */
@RunWith(RenewalTestRunner.class)
public class ContinueRateTest extends AppTestSupport {

	/**
	 * Goes through the profile, rate info and measure screens, waiting at each step for its data.
	 * Callers receive the dialog with allData already loaded.
	 */
	private static UncollectedInventoryDFragment openUncollected(RenewalActivity activity) throws Exception {
		AgentFragment profile = AgentProfileTest.openProfile(activity, "00000000001");
		profile.getView().findViewById(R.id.iv_continue).performClick();
		waitFor(() -> shown(activity) instanceof AgentContinueRateInfoFragment
				&& field(shown(activity), "twentyFiveMonth") != null);
		Fragment info = shown(activity);
		LinearLayout current = (LinearLayout) info.getView().findViewById(R.id.ll_current_continue_rate);
		LinearLayout estimate = (LinearLayout) info.getView().findViewById(R.id.ll_estimate_continue_rate);
		// 本月25月: 应收9000, 实收8000, 延交1000
		assertTrue(((TextView) current.findViewById(R.id.tv_twenty_five_month)).getText().toString().startsWith("88.89"));
		assertTrue(((TextView) estimate.findViewById(R.id.tv_twenty_five_month)).getText().toString().startsWith("100"));

		info.getView().findViewById(R.id.btn_continue_measure).performClick();
		waitFor(() -> shown(activity) instanceof ContinueRateMeasureFragfment);
		Fragment measure = shown(activity);
		measure.getView().findViewById(R.id.btn_jump_to_unestamate).performClick();
		// 测算界面以其消息标签打开未收清单弹窗
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FragmentTag") instanceof UncollectedInventoryDFragment
				&& field(activity.getSupportFragmentManager().findFragmentByTag("FragmentTag"), "allData") != null);
		return (UncollectedInventoryDFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentTag");
	}

	/** 未收清单列出本月13月未收保单; 勾选一单合计其保费, 确认后测算界面以之为预计可收保费 */
	@Test
	public void uncollectedSelectionBecomesExpectedPremium() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		UncollectedInventoryDFragment list = openUncollected(activity);
		// There are two uncollected policies, and the first one is the row ticked below.
		List<AgentWsqdBOEx> rows = field(list, "allData");
		assertEquals(2, rows.size());
		assertEquals("000000000005002", rows.get(0).getPolicyCode());

		ListView table = (ListView) list.getView().findViewById(R.id.underwriting_list);
		// Ticking a row updates the totals at once, to one item and that row's 3000.0 premium.
		table.getAdapter().getView(0, null, table).findViewById(R.id.rl_agent_uncellected).performClick();
		assertEquals("1件", ((TextView) list.getView().findViewById(R.id.tv_total_number)).getText().toString());
		assertEquals("3000.0元", ((TextView) list.getView().findViewById(R.id.tv_total_preum)).getText().toString());

		list.getView().findViewById(R.id.btn_confirm).performClick();
		Fragment measure = shown(activity);
		// Confirm passes the total back to the measure screen, whose thirteenMonth.getYjksbf()
		// then reads "3000.0".
		waitFor(() -> "3000.0".equals(((AgentRateAllBO) field(measure, "thirteenMonth")).getYjksbf()));
	}

	/** 未勾选任何一单就确认: 提示至少选择一条, 清单不关闭 */
	@Test
	public void confirmWithoutSelectionIsRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		UncollectedInventoryDFragment list = openUncollected(activity);
		list.getView().findViewById(R.id.btn_confirm).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog is still added, so confirming with nothing ticked did not dismiss it.
		assertTrue(list.isAdded());
	}

	/** 考核保单: 本月13月状态饼图(有效2、失效1、终止0); 应收条形图下钻到该月13月应收的保单 */
	@Test
	public void assessmentPiesAndBarDrillDown() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentFragment profile = AgentProfileTest.openProfile(activity, "00000000001");
		profile.getView().findViewById(R.id.iv_policy_check).performClick();
		waitFor(() -> shown(activity) instanceof PolicyCheckFragment && field(shown(activity), "datas1") != null);
		PolicyCheckFragment check = (PolicyCheckFragment) shown(activity);
		List<com.evletix.renewal.fragment.agent.chart.PieData> states = field(check, "datas1");
		// The pie values come in list order 2, 1, 0.
		assertEquals(2f, states.get(0).getValue(), 0f);
		assertEquals(1f, states.get(1).getValue(), 0f);
		assertEquals(0f, states.get(2).getValue(), 0f);

		ListView bars = field(check, "lv_13");
		// Building row 0 of the 13-month bar list and clicking its bar opens that month's policy
		// list, which holds 3 policies.
		View row = bars.getAdapter().getView(0, null, bars);
		row.findViewById(R.id.hv1_13).performClick();
		waitFor(() -> shown(activity) instanceof AgentPolicyFragment
				&& ((List<?>) field(shown(activity), "agentNamePolicyBos")).size() == 3);
	}

	/** 测算: 预计可收保费先键入负号(范围下限为负), 不崩溃, 提示可录入的范围 */
	@Test
	public void expectedPremiumTypedWithMinusSign() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentFragment profile = AgentProfileTest.openProfile(activity, "00000000001");
		profile.getView().findViewById(R.id.iv_continue).performClick();
		waitFor(() -> shown(activity) instanceof AgentContinueRateInfoFragment && field(shown(activity), "twentyFiveMonth") != null);
		shown(activity).getView().findViewById(R.id.btn_continue_measure).performClick();
		waitFor(() -> shown(activity) instanceof ContinueRateMeasureFragfment && field(shown(activity), "thirteenMonth") != null);
		((TextView) shown(activity).getView().findViewById(R.id.htv_expect_to_receive)).setText("-");
		assertTrue(dialogMessage().startsWith("预计可收保费只能录入-"));
	}
}
