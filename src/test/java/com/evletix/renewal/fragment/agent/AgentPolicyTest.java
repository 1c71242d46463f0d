/*
 * Drives an agent's policy list from start to finish. It opens a profile through
 * AgentProfileTest.openProfile, taps the policy button and waits for the list to load. It then
 * narrows the list with the search dialog and checks the first row's dates and the policy-impact
 * screen that row opens. Each step waits on the shown fragment or one of its fields, because data
 * arrives after the click rather than during it.
 */
package com.evletix.renewal.fragment.agent;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.valbelor.renewal.R;

import java.time.LocalDate;
import java.util.List;

import bo.AgentNamePolicyBo;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 业务员名下保单: 列表、查询条件弹窗(按保单状态)、保单影响
 */
@RunWith(RenewalTestRunner.class)
public class AgentPolicyTest extends AppTestSupport {

	/** 资料→保单列表: 业务员的全部保单; 条件选"有效"后只剩有效保单; 有影响的保单打开保单影响 */
	@Test
	public void policiesOfAgentFilteredByStateAndAffectOpens() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentFragment profile = AgentProfileTest.openProfile(activity, "00000000001");
		profile.getView().findViewById(R.id.btn_policy).performClick();
		// Unfiltered, this agent has 7 policies. Waiting on the size, not only on the fragment
		// type, keeps the later filter check from racing the first load.
		waitFor(() -> shown(activity) instanceof AgentPolicyFragment
				&& ((List<?>) field(shown(activity), "agentNamePolicyBos")).size() == 7);
		AgentPolicyFragment policies = (AgentPolicyFragment) shown(activity);

		policies.getView().findViewById(R.id.policy_search).performClick();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") instanceof AgentInsuranceSearchDFragment);
		Fragment search = activity.getSupportFragmentManager().findFragmentByTag("");
		((TextView) search.getView().findViewById(R.id.tv_policy_state)).setText("有效");
		search.getView().findViewById(R.id.btn_agent_policy_search).performClick();
		// The filter leaves 5 of the 7, and the loop below checks that every remaining row carries
		// liability state "1".
		waitFor(() -> ((List<?>) field(policies, "agentNamePolicyBos")).size() == 5);
		List<AgentNamePolicyBo> rows = field(policies, "agentNamePolicyBos");
		for (AgentNamePolicyBo row : rows) {
			assertEquals("1", row.getLiabilityState());
		}

		ListView table = (ListView) policies.getView().findViewById(R.id.insurance_info_list);
		assertEquals("000000000005001", rows.get(0).getPolicyCode());
		// 生效日期、下次缴费日: 平台给出的日期时间, 列表显示其日期部分
		View row = table.getAdapter().getView(0, null, table);
		// Expected dates are relative to the first day of the current month. The effect date is 15
		// months before that day, and the next payment date is that day plus 9 days, the 10th of
		// this month.
		LocalDate month = LocalDate.now().withDayOfMonth(1);
		assertEquals(month.minusMonths(15).toString(), ((TextView) row.findViewById(R.id.tv_policy_take_effect_time)).getText().toString());
		assertEquals(month.plusDays(9).toString(), ((TextView) row.findViewById(R.id.tv_policy_next_pay_time)).getText().toString());
		row.findViewById(R.id.tv_policy_affect).performClick();
		waitFor(() -> shown(activity) instanceof PolicyAffectFragment);
		assertEquals("000000000005001",
				((TextView) shown(activity).getView().findViewById(R.id.affect_policy_code)).getText().toString());
		assertEquals("有效", ((TextView) shown(activity).getView().findViewById(R.id.affect_policy_status)).getText().toString());
	}
}
