/*
 * Covers the Xyb screens without extending the support base class: its helpers are statically
 * imported, each test logs in on its own, and restore runs after every test. The org-user search
 * is checked for its missing-org refusal, then fed a simulated org-picker message and a paid date
 * range before the list is read. The other two tests open the purchase history fragment and the
 * cash value dialog directly with policy arguments.
 */
package com.evletix.renewal.fragment.policy;

import static com.evletix.renewal.AppTestSupport.count;
import static com.evletix.renewal.AppTestSupport.dialogMessage;
import static com.evletix.renewal.AppTestSupport.find;
import static com.evletix.renewal.AppTestSupport.logIn;
import static com.evletix.renewal.AppTestSupport.openMenu;
import static com.evletix.renewal.AppTestSupport.restore;
import static com.evletix.renewal.AppTestSupport.row;
import static com.evletix.renewal.AppTestSupport.shown;
import static com.evletix.renewal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 续优宝: 机构用户的续优宝保单查询(机构、应缴月) → 结果列表; 保单的续优宝购买历史; 险种的现金价值
 */
@RunWith(RenewalTestRunner.class)
public class PolicyXybTest {

	@After
	public void tearDown() throws Exception {
		// Runs after every test, since the tests log in as different users.
		restore();
	}

	/** 内勤office01(101)从保单菜单的续优宝查询进入: 未选机构时提示; 选机构、填应缴月后查到该机构(含下级)的续优宝保单 */
	@Test
	public void orgUserSearchesXybPoliciesOfTheOrg() throws Exception {
		logIn("office01");
		// Index 3 of the policy menu opens the Xyb search for this user.
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 3);
		assertTrue(shown(activity) instanceof RenewalTwoFragment);
		RenewalTwoFragment search = (RenewalTwoFragment) shown(activity);
		View form = search.getView();
		form.findViewById(R.id.search_policy).performClick();
		// A search with no org set is refused with a dialog before any list opens.
		assertEquals("所属机构未录入!", dialogMessage());

		// 机构选择界面选中"朝阳续期一部"后发回的消息
		search.getMessageHandler().sendMessage(Message.obtain(null, 0, "北京分公司|北京朝阳中心支公司|朝阳续期一部"));
		waitFor(() -> "朝阳续期一部".equals(((TextView) form.findViewById(R.id.tx_companyName)).getText().toString()));
		((TextView) form.findViewById(R.id.tx_paid_star)).setText("2026-03-01");
		((TextView) form.findViewById(R.id.tx_paid_end)).setText("2026-03-31");
		form.findViewById(R.id.search_policy).performClick();

		// The list fragment replaces the form right after the click, while its rows arrive later
		// under the wait.
		assertTrue(shown(activity) instanceof RenewalTwoListFragment);
		final ListView list = (ListView) shown(activity).getView().findViewById(R.id.system_Listview);
		waitFor(() -> count(list) == 1);
		View row = row(list, 0);
		assertEquals("000000000100001", ((TextView) row.findViewById(R.id.tx_policycode)).getText().toString());
		assertEquals("已申购", ((TextView) row.findViewById(R.id.tx_treasure_state)).getText().toString());
	}

	/** 保单的续优宝购买历史: 按应缴日期新的在前 */
	@Test
	public void purchaseHistoryListsThePolicysXybRecords() throws Exception {
		logIn();
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		PurchaseHistoryFragment history = new PurchaseHistoryFragment();
		Bundle args = new Bundle();
		args.putString("policyCode", "000000000100001");
		history.setArguments(args);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(history);
		final ListView list = (ListView) shown(activity).getView().findViewById(R.id.lv);
		// Reads the adapter count directly; row 0 is the newest because the history is ordered by
		// due date, newest first.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("2026-03-02", ((TextView) newest.findViewById(R.id.policy_productId)).getText().toString());
	}

	/** 现金价值: 每个保单年度一行 */
	@Test
	public void cashValueDialogListsEveryPolicyYear() throws Exception {
		logIn();
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		PolicyInsuredPriceDialogFragment price = new PolicyInsuredPriceDialogFragment();
		Bundle args = new Bundle();
		args.putString("policyCode", "000000000100001");
		args.putString("productId", "P100");
		price.setArguments(args);
		price.show(activity.getSupportFragmentManager(), "");
		final PolicyInsuredPriceDialogFragment shownPrice = find(activity, PolicyInsuredPriceDialogFragment.class);
		final ListView table = (ListView) shownPrice.getView().findViewById(R.id.insuredPriceUiTabView);
		// 20 rows, one for each policy year of this product.
		waitFor(() -> count(table) == 20);
		assertEquals("福寿安康终身寿险", ((TextView) shownPrice.getView().findViewById(R.id.insurance_type)).getText().toString());
		View first = row(table, 0);
		assertEquals("3000.00", ((TextView) first.findViewById(R.id.tv_policy_price)).getText().toString()); // 100000 × 30 / 1000
	}
}
