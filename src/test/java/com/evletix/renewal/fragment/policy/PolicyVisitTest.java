/*
 * Covers visit registration: the visit list of a policy's applicant, batch entry from checked
 * rows, the refusal of a batch mixing states, and the short cast-visit form chosen by the typein
 * argument. A before-method opens the policy menu and keeps the activity. openVisitList and check
 * prepare the table that the batch tests use, and the saved results are read back from server
 * tables through ServerTestSupport.value.
 */
package com.evletix.renewal.fragment.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * 拜访登记: 保单的拜访登记列表 → 批量录入; 投保单拜访录入(简表)
 */
@RunWith(RenewalTestRunner.class)
public class PolicyVisitTest extends AppTestSupport {

	/**
	 * Reassigned for each test by the before-method.
	 */
	private RenewalActivity activity;

	@Before
	public void openPolicyMenu() {
		activity = openMenu(R.id.renewal_menu_policy, 0);
	}

	/** 投保人名下的保单列出; 勾选一张有效保单批量录入电访, 每张选中的保单存一条拜访 */
	@Test
	public void batchEntrySavesAVisitForTheSelectedPolicy() throws Exception {
		// openVisitList returns only once both rows are loaded, so checking row 0 cannot hit an
		// empty table.
		ListView table = openVisitList();
		check(table, 0);
		// tv_all_set opens batch entry for whichever rows are checked.
		shown(activity).getView().findViewById(R.id.tv_all_set).performClick();

		assertTrue(shown(activity) instanceof PolicyVisitBatchAddFragment);
		View form = shown(activity).getView();
		((TextView) form.findViewById(R.id.tv_linkType)).setText("电访客户");
		((TextView) form.findViewById(R.id.tv_prePay)).setText("当月缴费");
		((EditText) form.findViewById(R.id.ed_memo)).setText("批量电访, 客户当月缴费");
		form.findViewById(R.id.savebtn).performClick();

		waitFor(() -> "保存成功".equals(dialogMessage()));
		// Ordering by VISIT_ID descending picks the visit just saved; the phone-visit link type is
		// stored as code 3, as the second query checks.
		assertEquals("批量电访, 客户当月缴费", ServerTestSupport.value(
				"SELECT MEMO FROM PF_POLICY_VISIT WHERE POLICY_CODE = ? ORDER BY VISIT_ID DESC LIMIT 1", "000000000100001"));
		assertEquals("3", ServerTestSupport.value(
				"SELECT LINK_TYPE FROM PF_POLICY_VISIT WHERE POLICY_CODE = ? ORDER BY VISIT_ID DESC LIMIT 1", "000000000100001"));
	}

	/** 有效与失效保单不能一起批量录入 */
	@Test
	public void batchOfMixedStatesIsRefused() throws Exception {
		ListView table = openVisitList();
		check(table, 0);
		// Rows 0 and 1 differ in state, so checking both makes tv_all_set refuse with a dialog and
		// the list stays shown.
		check(table, 1);
		shown(activity).getView().findViewById(R.id.tv_all_set).performClick();

		assertEquals("停效和非停效保单不可同时选择！", dialogMessage());
		assertTrue(shown(activity) instanceof PolicyVisitListFragment);
	}

	/** 投保单拜访录入: 联系成功、犹豫期内再次回访, 存下简表; 只提示一次保存成功 */
	@Test
	public void shortFormSavesTheCastVisit() throws Exception {
		PolicyVisitAddFragment add = new PolicyVisitAddFragment();
		Bundle args = new Bundle();
		args.putString("policyCode", "000000000100003");
		args.putString("renewalType", "1");
		args.putString("liabilityState", "有效");
		// typein 2 switches the add fragment to the short form, as the visibility asserts below
		// confirm.
		args.putString("typein", "2");
		add.setArguments(args);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(add);
		final View form = shown(activity).getView();
		waitFor(() -> "000000000100003".equals(((TextView) form.findViewById(R.id.tv_policyCode)).getText().toString()));
		// 只显示简表, 完整录入表的项目不出现
		assertTrue(form.findViewById(R.id.tv_linkType_dd).isShown());
		assertFalse(form.findViewById(R.id.tv_linkType).isShown());
		assertFalse(form.findViewById(R.id.savebtn).isShown());

		((TextView) form.findViewById(R.id.tv_linkType_dd)).setText("电访");
		SeekBar linked = (SeekBar) form.findViewById(R.id.isLinkSuccessfulbtn_dd).findViewById(R.id.left_of_right_seekBar);
		linked.setProgress(20); // 拖到左端(0至33)后松手
		// setProgress alone does not call onStopTrackingTouch, so the listener is called by hand
		// to make the release take effect.
		shadowOf(linked).getOnSeekBarChangeListener().onStopTrackingTouch(linked);
		((ToggleButton) form.findViewById(R.id.is_hesitate_return_visit_btn_dd)).performClick();
		form.findViewById(R.id.btn_save_visit_dd).performClick();

		waitFor(() -> "保存成功!".equals(dialogMessage()));
		// Counts every shown dialog whose message starts with the save text; exactly 1 shows the
		// success message is raised once per save.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvMsg) != null
				&& ((TextView) d.findViewById(R.id.tvMsg)).getText().toString().startsWith("保存成功")).count());
		// IS_DUE_ANOTHER_VISIT is 1 because the hesitation-period toggle was clicked; TYPE is
		// checked against c on the same newest record.
		assertEquals("1", ServerTestSupport.value(
				"SELECT IS_DUE_ANOTHER_VISIT FROM PF_POLICY_CAST_VISIT WHERE POLICY_CODE = ? ORDER BY ID DESC LIMIT 1", "000000000100003"));
		assertEquals("c", ServerTestSupport.value(
				"SELECT TYPE FROM PF_POLICY_CAST_VISIT WHERE POLICY_CODE = ? ORDER BY ID DESC LIMIT 1", "000000000100003"));
	}

	/** 保单000000000100001的拜访登记列表(投保人5001名下两张保单) */
	private ListView openVisitList() throws Exception {
		PolicyVisitListFragment list = new PolicyVisitListFragment();
		Bundle args = new Bundle();
		args.putString("policyCode", "000000000100001");
		args.putString("applicantid", "5001");
		list.setArguments(args);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(list);
		final ListView table = (ListView) shown(activity).getView().findViewById(R.id.policy_visit_ListUiTabView);
		// Applicant 5001 owns two policies, so the wait ends at 2 rows.
		waitFor(() -> count(table) == 2);
		return table;
	}

	/**
	 * Sets the row's check box directly instead of clicking it.
	 */
	private static void check(ListView table, int row) {
		View view = row(table, row);
		((CheckBox) view.findViewById(R.id.cb_item)).setChecked(true);
	}
}
