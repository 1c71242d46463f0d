/*
 * Covers the policy search path: the query fragment opened from the policy menu, the paged result
 * list, the insured list and customer dialogs, and the beneficiary and service dialogs of policy
 * detail. Each test opens the menu itself through the support base class, then asserts which
 * fragment is shown and reads row texts through row and count. Expected counts and codes come from
 * server data, so the tests depend on that data. One test reads private fields of the list
 * fragment by name, and another seeds the application-wide search condition before the menu opens.
 */
package com.evletix.renewal.fragment.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bo.PolicyBeneficiaryInfoBO;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.InsuranceDetailFragment;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * 保单查询: 主界面保单菜单 → 查询条件 → 分页结果列表 → 被保人列表 → 客户详情
 */
@RunWith(RenewalTestRunner.class)
public class PolicySearchTest extends AppTestSupport {

	/** 按投保人姓名查有效保单, 打开第一行的被保人列表, 再打开被保人的客户详情 */
	@Test
	public void searchByApplicantListsPoliciesAndOpensTheInsured() throws Exception {
		// Index 0 of the policy menu lands on the query fragment, as the next assertion confirms.
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		View query = shown(activity).getView();
		assertTrue(shown(activity) instanceof PolicyQueryFragment);
		((EditText) query.findViewById(R.id.ed_applicantName)).setText("张三");
		query.findViewById(R.id.search_policy).performClick();

		// The fragment swap is checked right after the click, but the table fills later, hence the
		// wait on the row count.
		assertTrue(shown(activity) instanceof PolicyListFragment);
		final ListView table = (ListView) shown(activity).getView().findViewById(R.id.policyListUiTabView);
		waitFor(() -> count(table) == 1);
		View row = row(table, 0);
		assertEquals("000000000100001", ((TextView) row.findViewById(R.id.tv_policyCode)).getText().toString());

		row.findViewById(R.id.tv_insured).performClick();
		// The insured dialog is located by class through find rather than through the shown
		// fragment.
		PolicyInsuredListDialogFragment insured = find(activity, PolicyInsuredListDialogFragment.class);
		final ListView insuredTable = (ListView) insured.getView().findViewById(R.id.insuredListUiTabView);
		waitFor(() -> count(insuredTable) == 2);
		View item = row(insuredTable, 0);
		assertEquals("李四", ((TextView) item.findViewById(R.id.tx_insured_name_value)).getText().toString());
		// One row carries two insured entries, the second in the views ending in two, so two names
		// appear in row 0.
		assertEquals("钱七", ((TextView) item.findViewById(R.id.tx_insured_name_valuetwo)).getText().toString());

		// Clicking the second name opens the customer dialog for that entry, which the name wait
		// below confirms.
		item.findViewById(R.id.tx_insured_nametwo).performClick();
		final PolicyInsuredDialogFragment customer = find(activity, PolicyInsuredDialogFragment.class);
		waitFor(() -> "钱七".equals(((TextView) customer.getView().findViewById(R.id.tv_realName)).getText().toString()));
		ListView policies = (ListView) customer.getView().findViewById(R.id.policyListUiTabView);
		assertEquals(1, count(policies));
	}

	/** 孙八的有效保单分两页: 点页脚加载更多时页脚显示加载中, 第二页到后共11行且页脚收起 */
	@Test
	public void loadMoreShowsLoadingUntilTheNextPageComes() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		View query = shown(activity).getView();
		((EditText) query.findViewById(R.id.ed_applicantName)).setText("孙八");
		query.findViewById(R.id.search_policy).performClick();
		PolicyListFragment list = (PolicyListFragment) shown(activity);
		final ListView table = (ListView) list.getView().findViewById(R.id.policyListUiTabView);
		// The first page holds 10 rows; the second page is fetched only through the footer click
		// below.
		waitFor(() -> count(table) == 10);
		// loading and footLayout are private fields read by name through field, so renaming either
		// breaks this test.
		View loading = field(list, "loading");
		((View) ((View) field(list, "footLayout")).getParent()).performClick();
		// Checked right after the click and before the next page arrives, so the loading view must
		// turn visible within the click handling.
		assertEquals(View.VISIBLE, loading.getVisibility());
		// 10 rows plus one more from the second page gives 11, after which the loading view is
		// expected GONE.
		waitFor(() -> count(table) == 11);
		assertEquals(View.GONE, loading.getVisibility());
	}

	/** 列表中打开一张保单的标签页, 返回再查另一张打开: 第二个标签页显示它自己的保单页 */
	@Test
	public void secondPolicyTabsShowTheirOwnPolicy() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		// Two codes are searched in turn from the query screen; the second pass checks that the
		// detail page shows its own code and not the first one's.
		for (String code : new String[] { "000000000100001", "000000000100003" }) {
			((EditText) shown(activity).getView().findViewById(R.id.ed_policyCode)).setText(code);
			shown(activity).getView().findViewById(R.id.search_policy).performClick();
			ListView table = (ListView) shown(activity).getView().findViewById(R.id.policyListUiTabView);
			waitFor(() -> count(table) == 1);
			row(table, 0).findViewById(R.id.tv_policyCode).performClick();
			// The detail view can still be null when this condition is checked, hence the null
			// test before reading insurance_id.
			waitFor(() -> {
				View page = find(activity, InsuranceDetailFragment.class).getView();
				return page != null && code.equals(((TextView) page.findViewById(R.id.insurance_id)).getText().toString());
			});
			// 返回结果列表, 再返回查询条件
			shown(activity).getView().findViewById(R.id.common_back_btn).performClick();
			// Two back presses return to the query fragment, which the next pass needs for
			// ed_policyCode.
			shown(activity).getView().findViewById(R.id.common_back_btn).performClick();
		}
	}

	/** 五个查询条件都没填: 提示, 不打开结果列表 */
	@Test
	public void searchWithoutConditionIsRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		// Nothing is filled in, so the click raises a dialog and the query fragment stays shown.
		shown(activity).getView().findViewById(R.id.search_policy).performClick();

		assertEquals("请至少输入一个查询条件", dialogMessage());
		assertTrue(shown(activity) instanceof PolicyQueryFragment);
	}

	/** 再进保单查询时恢复上次的保单状态"失效": 打开状态选择直接确定, 状态不变 */
	@Test
	public void restoredStatusSurvivesConfirmingThePicker() throws Exception {
		// The application keeps the last search condition as a raw map; writing it before openMenu
		// makes the query screen restore it. The status text keeps its trailing space, and the
		// assert compares that exact string.
		Map condition = RenewalApplication.getInstance().getPolicySearchCondition();
		condition.put("policystatus", "失效 ");
		condition.put("policystatusCode", "2");
		RenewalApplication.getInstance().setPolicySearchCondition(condition);
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		View query = shown(activity).getView();
		query.findViewById(R.id.ed_policy_status).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.spinner_listView);
		// The confirm button sits in row 3 of the picker list; confirming without a new choice
		// must leave the restored text as it was.
		list.getAdapter().getView(3, null, list).findViewById(R.id.btn_policy_sure).performClick();
		assertEquals("失效 ", ((TextView) query.findViewById(R.id.ed_policy_status)).getText().toString());
	}

	/** 保单详情的受益人、服务人员对话框: 列出传来的受益人; 有服务人员手机时可拨号 */
	@Test
	public void beneficiaryAndServiceDialogsShowTheirPolicy() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_policy, 0);
		// The beneficiaries go in as a serializable ArrayList under policyList and are listed in
		// order, so row 1 holds the second name.
		ArrayList<PolicyBeneficiaryInfoBO> benes = new ArrayList<PolicyBeneficiaryInfoBO>();
		for (String name : new String[] { "李四", "钱七" }) {
			PolicyBeneficiaryInfoBO bene = new PolicyBeneficiaryInfoBO();
			bene.setBeneName(name);
			benes.add(bene);
		}
		PolicyBeneDialogFragment beneDialog = new PolicyBeneDialogFragment();
		Bundle beneArgs = new Bundle();
		beneArgs.putSerializable("policyList", benes);
		beneDialog.setArguments(beneArgs);
		beneDialog.show(activity.getSupportFragmentManager(), "");
		ListView beneTable = (ListView) find(activity, PolicyBeneDialogFragment.class).getView().findViewById(R.id.beneListUiTabView);
		assertEquals(2, count(beneTable));
		assertEquals("钱七", ((TextView) row(beneTable, 1).findViewById(R.id.tv_beneName)).getText().toString());

		PolicyServiceDialogFragment service = new PolicyServiceDialogFragment();
		Bundle serviceArgs = new Bundle();
		serviceArgs.putString("serviceName", "周服务");
		serviceArgs.putString("mobileno", "13900002001");
		service.setArguments(serviceArgs);
		service.show(activity.getSupportFragmentManager(), "");
		View dial = find(activity, PolicyServiceDialogFragment.class).getView().findViewById(R.id.img_mobile);
		// The dial icon is expected to be visible because a mobile number was passed in the
		// arguments.
		assertEquals(View.VISIBLE, dial.getVisibility());
		// Empties the queue of earlier intents so the next one read is the dial intent.
		while (shadowOf(activity).getNextStartedActivity() != null) {
			// 登录时打开的界面
		}
		dial.performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		// The intent uses ACTION_DIAL with a tel: URI built from the mobileno argument.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13900002001", call.getDataString());
	}
}
