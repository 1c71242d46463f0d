package com.evletix.renewal.fragment.agent;

import static com.evletix.renewal.fragment.agent.AgentTestSupport.field;
import static com.evletix.renewal.fragment.agent.AgentTestSupport.shown;
import static com.evletix.renewal.fragment.agent.AgentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import java.util.List;
import java.util.Map;

import bo.CastPolicyInfoBO;
import bo.PredictVisitBO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * 回访: 预收前回访、犹豫期内回访、历史拜访记录三个查询(机构选择→结果列表), 投保单页签(投保单信息、保项明细、拜访历史),
 * 保单的历史拜访记录
 */
@RunWith(RenewalTestRunner.class)
public class ReturnVisitTest {

	private static final String ORG = "北京分公司|北京朝阳中心支公司|朝阳续期一部";

	@Before
	public void setUp() throws Exception {
		AgentTestSupport.logIn();
	}

	@After
	public void tearDown() throws Exception {
		AgentTestSupport.restore();
	}

	/** 打开查询界面并在机构选择中选定朝阳续期一部 */
	private static <T extends BaseUIFragment> T openSearch(RenewalActivity activity, T search) throws Exception {
		((BaseUIFragment) shown(activity)).pushFragmentController(search);
		waitFor(() -> shown(activity) == search);
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = ORG;
		search.getMessageHandler().sendMessage(msg);
		shown(activity);
		return search;
	}

	/** 投保单页签的第position页(ViewPager按位置给页面的标签) */
	private static Fragment page(RenewalActivity activity, int position) {
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.moretab_viewPager + ":" + position);
	}

	/** 预收前回访: 该机构已分配给本人、待处理的投保单; 待处理可录入拜访: 页签登记拜访并显示投保单信息与保项明细 */
	@Test
	public void receivableSearchOpensApplicationPager() throws Exception {
		RenewalActivity activity = AgentTestSupport.openAgentMenu();
		ReceivableFragment search = openSearch(activity, new ReceivableFragment());
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof ReceivableReturnVisitManagerFragment
				&& !((List<?>) field(shown(activity), "predictVisitBOList")).isEmpty());
		Fragment result = shown(activity);
		List<PredictVisitBO> rows = field(result, "predictVisitBOList");
		assertEquals(1, rows.size());
		assertEquals("T000000000001", rows.get(0).getApplyCode());

		String registered = ServerTestSupport.value("select count(*) from PF_AGENT_VISIT_BASE");
		ListView table = (ListView) result.getView().findViewById(R.id.hesitate_ListUiTabView);
		table.getAdapter().getView(0, null, table).findViewById(R.id.return_visit_manager_result).performClick();
		waitFor(() -> shown(activity) instanceof PolicyTabFragment && field(shown(activity), "visitId") != null);
		assertEquals(Integer.parseInt(registered) + 1,
				Integer.parseInt(ServerTestSupport.value("select count(*) from PF_AGENT_VISIT_BASE")));

		waitFor(() -> page(activity, 0) != null
				&& field(page(activity, 0), "castPolicyInfoBO") != null);
		CastPolicyInfoBO info = field(page(activity, 0), "castPolicyInfoBO");
		assertEquals("陈明", info.getPolicyHolderName());
		assertEquals(2, info.getBeneficiaryListBOs().size());
	}

	/** 所属机构为空时不查询: 提示机构未录入 */
	@Test
	public void receivableSearchWithoutOrgIsRefused() throws Exception {
		RenewalActivity activity = AgentTestSupport.openAgentMenu();
		ReceivableFragment search = openSearch(activity, new ReceivableFragment());
		((TextView) search.getView().findViewById(R.id.companyName)).setText("");
		search.getView().findViewById(R.id.btn_search).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shown(activity) instanceof ReceivableFragment);
	}

	/** 犹豫期内回访: 近30天承保、需犹豫期回访的投保单 */
	@Test
	public void hesitateSearchListsApplicationsDueAHesitationVisit() throws Exception {
		RenewalActivity activity = AgentTestSupport.openAgentMenu();
		HesitateFragment search = openSearch(activity, new HesitateFragment());
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof HesitateReturnVisitManagerFragment
				&& !((List<?>) field(shown(activity), "hesitateManagerList")).isEmpty());
		List<Map> rows = field(shown(activity), "hesitateManagerList");
		assertEquals(1, rows.size());
		assertEquals("T000000000002", rows.get(0).get("SEND_CODE"));
		assertEquals("1", rows.get(0).get("isReturn"));
	}

	/** 历史拜访记录查询: 近30天承保的投保单; 犹豫期已回访的一单打开该保单的历史拜访记录 */
	@Test
	public void visitRecordSearchOpensPolicyVisitHistory() throws Exception {
		RenewalActivity activity = AgentTestSupport.openAgentMenu();
		VisitRecordSearchFragment search = openSearch(activity, new VisitRecordSearchFragment());
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof VisitManagerFragment
				&& !((List<?>) field(shown(activity), "visitHistoryList")).isEmpty());
		Fragment result = shown(activity);
		List<Map> rows = field(result, "visitHistoryList");
		assertEquals(2, rows.size());
		assertEquals("T000000000002", rows.get(1).get("SEND_CODE"));

		ListView table = (ListView) result.getView().findViewById(R.id.history_ListUiTabView);
		table.getAdapter().getView(1, null, table).findViewById(R.id.hesitate_return_visit_situation).performClick();
		waitFor(() -> shown(activity) instanceof HistoryVisitRecordFragment
				&& ((List<?>) field(shown(activity), "visitRecordInfoList")).size() == 2);
	}

	/** 投保单页签的拜访历史: 该投保单录入过的拜访, 新的在前 */
	@Test
	public void applicationPagerShowsVisitHistory() throws Exception {
		RenewalActivity activity = AgentTestSupport.openAgentMenu();
		VisitRecordSearchFragment search = openSearch(activity, new VisitRecordSearchFragment());
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof VisitManagerFragment
				&& ((List<?>) field(shown(activity), "visitHistoryList")).size() == 2);
		Fragment result = shown(activity);
		ListView table = (ListView) result.getView().findViewById(R.id.history_ListUiTabView);
		table.getAdapter().getView(1, null, table).findViewById(R.id.receivable_return_visit_situation).performClick();
		waitFor(() -> shown(activity) instanceof PolicyTabFragment && field(shown(activity), "visitId") != null);

		((com.evletix.sys.widgets.tabhost.view.indicator.IndicatorViewPager) field(shown(activity), "indicatorViewPager"))
				.setCurrentItem(3, false);
		waitFor(() -> page(activity, 3) != null
				&& ((List<?>) field(page(activity, 3), "policyVisitHistoryList")).size() == 2);
		List<Map> visits = field(page(activity, 3), "policyVisitHistoryList");
		assertEquals("c", visits.get(0).get("renewType"));
		assertEquals("b", visits.get(1).get("renewType"));
	}
}
