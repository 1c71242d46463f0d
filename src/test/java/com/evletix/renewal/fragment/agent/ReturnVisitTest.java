/*
 * Covers the return-visit flows. There are three search screens, for pre-receipt visits,
 * hesitation-period visits and visit history, and each picks a commissioner and lists results.
 * Result rows open either the application tab pager or a policy's visit history. Helpers share the
 * steps: openSearch pushes a search screen, pickCommissioner selects the second dropdown entry,
 * page finds a pager page by its tag, and openVisitEntry reaches the visit-entry page. Saved
 * visits are checked directly in the server tables through ServerTestSupport.
 */
package com.evletix.renewal.fragment.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.widgets.LeftOfRightSildeView;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bo.CastPolicyInfoBO;
import bo.PredictVisitBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * 回访: 预收前回访、犹豫期内回访、历史拜访记录三个查询(机构选择→结果列表), 投保单页签(投保单信息、保项明细、拜访历史),
 * 保单的历史拜访记录
 */
@RunWith(RenewalTestRunner.class)
public class ReturnVisitTest extends AppTestSupport {

	/** 打开查询界面(所属机构为登录用户机构部组中的默认机构: 朝阳续期二部) */
	private static <T extends BaseUIFragment> T openSearch(RenewalActivity activity, T search) throws Exception {
		((BaseUIFragment) shown(activity)).pushFragmentController(search);
		// Generic so each caller gets back its own search type without a cast. It returns only
		// once the pushed screen is on top.
		waitFor(() -> shown(activity) == search);
		return search;
	}

	/** 在续收专员下拉(本人的组员)中选李专员 */
	private static void pickCommissioner(BaseUIFragment search, int labelId) throws Exception {
		// The dropdown is opened only after groupInfo is set, so its list is built from loaded
		// group data.
		waitFor(() -> field(search, "groupInfo") != null);
		search.getView().findViewById(labelId).performClick();
		ListView list = field(search, "spinnerlistView");
		// Position 1 and id 1 pick the second entry, whose id must land in comIdStr as "3002".
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("3002", field(search, "comIdStr"));
	}

	/** 投保单页签的第position页(ViewPager按位置给页面的标签) */
	private static Fragment page(RenewalActivity activity, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position. The
		// lookup returns null until the pager has created that page.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.moretab_viewPager + ":" + position);
	}

	/** 保单菜单 → 低代回访(预收前回访): 该机构已分配给所选专员、待处理的投保单; 待处理可录入拜访: 页签登记拜访并显示投保单信息与保项明细 */
	@Test
	public void receivableSearchOpensApplicationPager() throws Exception {
		// Opening the policy menu with the extra argument 2 lands on ReceivableFragment, as the
		// next assertion checks.
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 2);
		assertTrue(shown(activity) instanceof ReceivableFragment);
		ReceivableFragment search = (ReceivableFragment) shown(activity);
		assertEquals("预收前回访管理", ((TextView) search.getView().findViewById(R.id.common_title)).getText().toString());
		pickCommissioner(search, R.id.tv_commissioner_name);
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof ReceivableReturnVisitManagerFragment
				&& !((List<?>) field(shown(activity), "predictVisitBOList")).isEmpty());
		Fragment result = shown(activity);
		List<PredictVisitBO> rows = field(result, "predictVisitBOList");
		assertEquals(1, rows.size());
		// Only one application matches the chosen commissioner.
		assertEquals("T000000000001", rows.get(0).getApplyCode());

		ListView table = (ListView) result.getView().findViewById(R.id.hesitate_ListUiTabView);
		table.getAdapter().getView(0, null, table).findViewById(R.id.return_visit_manager_result).performClick();
		// Waiting for indicatorViewPager means the tab fragment has built its pager before its
		// visit id and pages are read.
		waitFor(() -> shown(activity) instanceof PolicyTabFragment && field(shown(activity), "indicatorViewPager") != null);
		// 拜访登记: 平台记下本次拜访(登记人为登录用户)并给出其编号
		assertEquals("agent01", ServerTestSupport.value("select CREATOR from PF_AGENT_VISIT_BASE where VISIT_BASE_ID = ?",
				(Long) field(shown(activity), "visitId")));

		waitFor(() -> page(activity, 0) != null
				&& field(page(activity, 0), "castPolicyInfoBO") != null);
		CastPolicyInfoBO info = field(page(activity, 0), "castPolicyInfoBO");
		assertEquals("陈明", info.getPolicyHolderName());
		// Page 0 holds the application info, which here has two beneficiaries.
		assertEquals(2, info.getBeneficiaryListBOs().size());
	}

	/** 所属机构为空时不查询: 提示机构未录入 */
	@Test
	public void receivableSearchWithoutOrgIsRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		ReceivableFragment search = openSearch(activity, new ReceivableFragment());
		((TextView) search.getView().findViewById(R.id.companyName)).setText("");
		// Clearing the organisation name alone makes the search refuse and leaves this screen on
		// top.
		search.getView().findViewById(R.id.btn_search).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shown(activity) instanceof ReceivableFragment);
	}

	/** 犹豫期内回访: 近30天承保、已分配给所选专员、需犹豫期回访的投保单 */
	@Test
	public void hesitateSearchListsApplicationsDueAHesitationVisit() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		HesitateFragment search = openSearch(activity, new HesitateFragment());
		pickCommissioner(search, R.id.tv_commissioner_name1);
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof HesitateReturnVisitManagerFragment
				&& !((List<?>) field(shown(activity), "hesitateManagerList")).isEmpty());
		// Rows are plain maps keyed by names such as SEND_CODE and isReturn.
		List<Map> rows = field(shown(activity), "hesitateManagerList");
		assertEquals(1, rows.size());
		assertEquals("T000000000002", rows.get(0).get("SEND_CODE"));
		assertEquals("1", rows.get(0).get("isReturn"));
	}

	/** 历史拜访记录查询: 近30天承保、所选专员的投保单(不论分配); 犹豫期已回访的一单打开该保单的历史拜访记录 */
	@Test
	public void visitRecordSearchOpensPolicyVisitHistory() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		VisitRecordSearchFragment search = openSearch(activity, new VisitRecordSearchFragment());
		pickCommissioner(search, R.id.tv_commissioner_name2);
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof VisitManagerFragment
				&& !((List<?>) field(shown(activity), "visitHistoryList")).isEmpty());
		Fragment result = shown(activity);
		List<Map> rows = field(result, "visitHistoryList");
		assertEquals(3, rows.size());
		// The second of the three rows is the application visited in the hesitation period.
		assertEquals("T000000000002", rows.get(1).get("SEND_CODE"));

		ListView table = (ListView) result.getView().findViewById(R.id.history_ListUiTabView);
		// That row's hesitation-situation cell opens the policy's visit history, which holds 2
		// records.
		table.getAdapter().getView(1, null, table).findViewById(R.id.hesitate_return_visit_situation).performClick();
		waitFor(() -> shown(activity) instanceof HistoryVisitRecordFragment
				&& ((List<?>) field(shown(activity), "visitRecordInfoList")).size() == 2);
	}

	/** 投保单页签的拜访历史: 该投保单录入过的拜访, 新的在前 */
	@Test
	public void applicationPagerShowsVisitHistory() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		VisitRecordSearchFragment search = openSearch(activity, new VisitRecordSearchFragment());
		pickCommissioner(search, R.id.tv_commissioner_name2);
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof VisitManagerFragment
				&& ((List<?>) field(shown(activity), "visitHistoryList")).size() == 3);
		Fragment result = shown(activity);
		ListView table = (ListView) result.getView().findViewById(R.id.history_ListUiTabView);
		// On the same row, the receivable-situation cell opens the application tab pager instead
		// of the history screen.
		table.getAdapter().getView(1, null, table).findViewById(R.id.receivable_return_visit_situation).performClick();
		waitFor(() -> shown(activity) instanceof PolicyTabFragment && field(shown(activity), "indicatorViewPager") != null);

		((com.evletix.sys.widgets.tabhost.view.indicator.IndicatorViewPager) field(shown(activity), "indicatorViewPager"))
				.setCurrentItem(3, false);
		// Page 3 exists only after switching to it, so this wait covers both its creation and its
		// two history entries.
		waitFor(() -> page(activity, 3) != null
				&& ((List<?>) field(page(activity, 3), "policyVisitHistoryList")).size() == 2);
		List<Map> visits = field(page(activity, 3), "policyVisitHistoryList");
		// Newest first, "c" comes before "b".
		assertEquals("c", visits.get(0).get("renewType"));
		assertEquals("b", visits.get(1).get("renewType"));
	}

	/** 预收前回访结果中待处理的一单打开拜访录入页(投保当日, 可录入) */
	private static VisitRecordFragment openVisitEntry(RenewalActivity activity) throws Exception {
		ReceivableFragment search = openSearch(activity, new ReceivableFragment());
		pickCommissioner(search, R.id.tv_commissioner_name);
		search.getView().findViewById(R.id.btn_search).performClick();
		waitFor(() -> shown(activity) instanceof ReceivableReturnVisitManagerFragment
				&& !((List<?>) field(shown(activity), "predictVisitBOList")).isEmpty());
		ListView table = (ListView) shown(activity).getView().findViewById(R.id.hesitate_ListUiTabView);
		table.getAdapter().getView(0, null, table).findViewById(R.id.return_visit_manager_result).performClick();
		// Page 2 is the visit-entry form. Waiting on its castPolicyInfoBO means the form has its
		// application data before tests press its buttons.
		waitFor(() -> page(activity, 2) != null && field(page(activity, 2), "castPolicyInfoBO") != null);
		return (VisitRecordFragment) page(activity, 2);
	}

	/**
	 * 拜访录入: 选联系方式、联系成功、需犹豫期再回访, 保存后平台存下这次拜访(预收前回访, 犹豫期再回访为是);
	 * 只提示一次保存成功, 确认后回到查询结果列表
	 */
	@Test
	public void visitEntryIsSavedWithHesitationFlag() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		VisitRecordFragment entry = openVisitEntry(activity);
		View form = entry.getView();
		form.findViewById(R.id.layout_linkType).performClick();
		ListView ways = field(entry, "spinnerlistView");
		// Picks the first contact method in the dropdown.
		ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
		// 联系成功: 滑块滑到左端松开
		((LeftOfRightSildeView.OnLeftSilde) field(form.findViewById(R.id.isLinkSuccessfulbtn), "mLeftSilde")).onLeftSilde();
		// Sets the hesitation re-visit flag, which is later read back as IS_DUE_ANOTHER_VISIT "1".
		form.findViewById(R.id.is_hesitate_return_visit_btn).performClick();
		form.findViewById(R.id.btn_save_visit).performClick();

		// 拜访录入由保单服务存下, 其表在保单服务首次应答时建立
		waitFor(() -> {
			try {
				// The query throws until the table exists. Catching SQLException turns that into
				// "not saved yet", so the wait keeps polling.
				return "1".equals(ServerTestSupport.value("select count(*) from PF_POLICY_CAST_VISIT where POLICY_CODE = ?", "T000000000001"));
			} catch (java.sql.SQLException e) {
				return false;
			}
		});
		assertEquals("1", ServerTestSupport.value("select IS_DUE_ANOTHER_VISIT from PF_POLICY_CAST_VISIT where POLICY_CODE = ?", "T000000000001"));
		assertEquals("1", ServerTestSupport.value("select IS_LINK_SUCCESSFUL from PF_POLICY_CAST_VISIT where POLICY_CODE = ?", "T000000000001"));
		assertEquals("b", ServerTestSupport.value("select TYPE from PF_POLICY_CAST_VISIT where POLICY_CODE = ?", "T000000000001"));

		waitFor(() -> !savedDialogs().isEmpty());
		// Exactly one success dialog is expected, and a second would mean the save was reported
		// twice.
		assertEquals(1, savedDialogs().size());
		// Pressing the dialog's sure button must lead back to the pre-receipt result list.
		savedDialogs().get(0).getWindow().findViewById(R.id.btnSure).performClick();
		waitFor(() -> shown(activity) instanceof ReceivableReturnVisitManagerFragment);
	}

	/** 提示保存成功的对话框 */
	private static List<Dialog> savedDialogs() {
		// Collects every shown dialog whose tvMsg text starts with the save-success prompt.
		// Dialogs without a tvMsg view are skipped by the null check.
		List<Dialog> saved = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView msg = (TextView) dialog.getWindow().findViewById(R.id.tvMsg);
			if (msg != null && msg.getText().toString().startsWith("保存成功")) {
				saved.add(dialog);
			}
		}
		return saved;
	}

	/** 未选联系方式就保存: 提示联系方式未录入, 不提交 */
	@Test
	public void visitEntryWithoutContactWayIsRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		VisitRecordFragment entry = openVisitEntry(activity);
		// Nothing was picked in the contact dropdown, so saving stops with the message checked
		// below.
		entry.getView().findViewById(R.id.btn_save_visit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("联系方式未录入", ((TextView) dialog.getWindow().findViewById(R.id.tvMsg)).getText().toString());
	}

	/** 投保单页签: 拜访登记应答之前就点标题, 弹出回访类别下拉而不崩溃 */
	@Test
	public void applicationPagerTitleTappedBeforeVisitRegistration() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		PolicyTabFragment tab = new PolicyTabFragment();
		android.os.Bundle args = new android.os.Bundle();
		args.putString("applyCode", "T000000000001");
		args.putString("title", "预收前回访管理");
		tab.setArguments(args);
		((BaseUIFragment) shown(activity)).pushFragmentController(tab);
		// Creates the tab's view at once, so the title is tapped before the visit registration has
		// answered.
		activity.getSupportFragmentManager().executePendingTransactions();
		tab.getView().findViewById(R.id.common_title).performClick();
		// The title dropdown offers three visit categories even without the registration answer.
		assertEquals(3, ((ListView) field(tab, "spinnerlistView")).getAdapter().getCount());
	}
}
