/*
 * Drives the policy screen of RenewalActivity through its tab pages and checks what each page
 * shows. Each test starts with openPolicy, passing a policy code, a customer id and a renewal
 * type. It then reaches a page by zero-based index through page() and waits on a condition tied to
 * the loaded content before it asserts on text or list rows. Many tests also click a row or button
 * and wait for the dialog or fragment that click adds. The large-image test first changes a
 * platform table and calls reloadPlatformData in finally, so later tests read the unchanged data.
 */
package com.evletix.renewal.fragment.insurance;

import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.clickRow;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.openPolicy;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.page;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.pickDay;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.widgets.tabhost.view.indicator.IndicatorViewPager;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * 保单的标签页: 标签与页面、保单详情与投保人、保项与资料库、影像、保费与转账、保全、给付、收益明细。
 * 每页的数据经网关取自业务平台替身(InsuranceService)。
 */
@RunWith(RenewalTestRunner.class)
public class InsuranceTabsTest extends AppTestSupport {

	/** 回访类(renewalType 3)保单: 十一个标签, 第四个标签写"回访历史", 对应的页是拜访历史 */
	@Test
	public void returnVisitPolicyTabsMatchTheirPages() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "3");
		InsuranceTabFragment tabs = find(activity, InsuranceTabFragment.class);
		// The tab adapter is read by reflection from the declared field mMyAdapter, and
		// setAccessible lets the read succeed whatever that field's access modifier is. Renaming
		// the field makes this test fail with NoSuchFieldException.
		Field field = InsuranceTabFragment.class.getDeclaredField("mMyAdapter");
		field.setAccessible(true);
		IndicatorViewPager.IndicatorFragmentPagerAdapter tabAdapter = (IndicatorViewPager.IndicatorFragmentPagerAdapter) field.get(tabs);
		assertEquals(11, tabAdapter.getCount());
		// Tab indices are zero-based, so index 3 is the fourth tab. Null is passed for both the
		// convert view and the container, so each call builds a fresh indicator view.
		assertEquals("回访历史", ((TextView) tabAdapter.getViewForTab(3, null, null)).getText().toString());
		assertEquals("影像信息", ((TextView) tabAdapter.getViewForTab(4, null, null)).getText().toString());
		assertEquals("特殊试算", ((TextView) tabAdapter.getViewForTab(10, null, null)).getText().toString());
		// The label checked at index 3 and the fragment checked here refer to the same position,
		// so the visit-history label and its page stay paired.
		assertTrue(tabAdapter.getFragmentForPage(3) instanceof VisitHistoryListFragment);
		assertTrue(tabAdapter.getFragmentForPage(4) instanceof ImageListFragment);
	}

	/** 保单详情页: 保单信息; 投保人资料对话框: 客户信息和名下保单 */
	@Test
	public void policyDetailAndApplicant() throws Exception {
		// Renewal type "1" is used here instead of the "3" in the previous test, so this is the
		// ordinary tab set.
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		InsuranceDetailFragment detail = page(activity, 0, InsuranceDetailFragment.class);
		// The detail fields are asserted only after the policy code shows, so all of them are read
		// from the same loaded record.
		waitFor(() -> text(detail, R.id.insurance_id).equals("000000000100001"));
		assertEquals("北京市朝阳区建国路1号", text(detail, R.id.insu_policy_address));
		assertEquals("福寿安康终身寿险", text(detail, R.id.insu_main_name));
		assertEquals("2027-03-02", text(detail, R.id.insu_next_payment_date));

		// This row opens the applicant dialog, and the dialog's name field is the wait condition
		// before any other field is read.
		click(detail, R.id.rl_policy_InsurancePeopleInfo);
		InsuranceInfoDialogFragment applicant = waitAdded(activity, InsuranceInfoDialogFragment.class);
		waitFor(() -> text(applicant, R.id.insu_insurance_name).equals("张三"));
		assertEquals("110105197503120011", text(applicant, R.id.insu_credential_num));

		// The centre button fills insurance_info_list with the applicant's policies. The other
		// tests reuse the same list id for activities and services, so the button pressed decides
		// what the rows mean.
		click(applicant, R.id.btn_center_customer_policy);
		ListView policies = (ListView) applicant.getView().findViewById(R.id.insurance_info_list);
		waitFor(() -> count(policies) == 3);
		assertEquals("000000000100001", rowText(policies, 0, R.id.insu_item_code));
		assertEquals("000000000100002", rowText(policies, 1, R.id.insu_item_code));
		// The second policy in the list is the lapsed one, so status is checked on row 1, not row
		// 0.
		assertEquals("失效", rowText(policies, 1, R.id.insu_item_state));
	}

	/** 客户活动: 活动列表(新的在前), 活动详情里的参加次数与各月次数 */
	@Test
	public void customerActivitiesAndActivityDetail() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		InsuranceDetailFragment detail = page(activity, 0, InsuranceDetailFragment.class);
		waitFor(() -> text(detail, R.id.insurance_id).equals("000000000100001"));
		click(detail, R.id.rl_policy_InsurancePeopleInfo);
		InsuranceInfoDialogFragment applicant = waitAdded(activity, InsuranceInfoDialogFragment.class);
		waitFor(() -> text(applicant, R.id.insu_insurance_name).equals("张三"));

		click(applicant, R.id.btn_right_customer_act);
		ListView activities = (ListView) applicant.getView().findViewById(R.id.insurance_info_list);
		waitFor(() -> count(activities) == 3);
		assertEquals("理财沙龙", rowText(activities, 0, R.id.et_exercise_name));
		// The second activity row has no project, and it shows an empty string rather than a
		// placeholder text.
		assertEquals("", rowText(activities, 1, R.id.et_exercise_project));

		// The click goes to the info icon inside row 2, not to the row itself; that icon is what
		// opens InsuranceActivityDetails.
		row(activities, 2).findViewById(R.id.et_exercise_info_icon).performClick();
		InsuranceActivityDetails details = waitAdded(activity, InsuranceActivityDetails.class);
		// The participation count is the wait condition, so the date, the per-month counts and the
		// origin are asserted after the detail has loaded.
		waitFor(() -> text(details, R.id.et_participate_number).equals("3"));
		assertEquals("2026-09-05", text(details, R.id.et_first_time));
		assertEquals("1", text(details, R.id.et_one_month_insurance_number));
		assertEquals("1", text(details, R.id.et_three_month_insurance_number));
		assertEquals("客户经营平台", text(details, R.id.et_customer_origin));
	}

	/** 客户增值服务: 服务记录(已用次数 = 总次数 - 可用次数), 资格明细 */
	@Test
	public void valueAddedServicesAndEligibility() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		InsuranceDetailFragment detail = page(activity, 0, InsuranceDetailFragment.class);
		waitFor(() -> text(detail, R.id.insurance_id).equals("000000000100001"));
		click(detail, R.id.rl_policy_InsurancePeopleInfo);
		InsuranceInfoDialogFragment applicant = waitAdded(activity, InsuranceInfoDialogFragment.class);
		waitFor(() -> text(applicant, R.id.insu_insurance_name).equals("张三"));

		click(applicant, R.id.btn_customer_service);
		ListView services = (ListView) applicant.getView().findViewById(R.id.insurance_info_list);
		waitFor(() -> count(services) == 2);
		assertEquals("绿色就医通道", rowText(services, 0, R.id.vl_service_project));
		// The used count of 1 is a derived figure (total minus available), not a stored column.
		assertEquals("1", rowText(services, 0, R.id.vl_usered_number));

		// The eligibility button in the second service row opens the Eligibility fragment, which
		// has its own insurance_info_list.
		row(services, 1).findViewById(R.id.vl_re_service_eligibility).performClick();
		Eligibility eligibility = waitAdded(activity, Eligibility.class);
		ListView grants = (ListView) eligibility.getView().findViewById(R.id.insurance_info_list);
		waitFor(() -> count(grants) == 2);
		assertEquals("已过期", rowText(grants, 0, R.id.vl_re_service_status));
		assertEquals("配偶", rowText(grants, 1, R.id.vl_service_userObjName));
	}

	/** 保项明细: 两个险种, 无现金价值的险种价格按钮不可点; 点险种名称打开资料库 */
	@Test
	public void policyItemsAndProductInformation() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		PolicyItemListFragment items = page(activity, 1, PolicyItemListFragment.class);
		ListView list = (ListView) items.getView().findViewById(R.id.lv);
		// Because && short-circuits, count only runs once an adapter has been set on the list.
		waitFor(() -> list.getAdapter() != null && count(list) == 2);
		assertEquals("P100-福寿安康终身寿险", rowText(list, 0, R.id.policy_productId));
		// The amount shows as "100000.0", which is the plain string form of a double, not a
		// grouped currency format.
		assertEquals("100000.0", rowText(list, 0, R.id.policy_amount));
		// Row 1 is the product with no cash value, so its price button is the one expected to be
		// unclickable.
		assertFalse(row(list, 1).findViewById(R.id.policy_price).isClickable());

		row(list, 0).findViewById(R.id.policy_productId).performClick();
		// The instanceof test comes first, so text() is only read from an ImformationBankFragment.
		// The expected text begins with the product name followed by its type in full-width
		// parentheses.
		waitFor(() -> shown(activity) instanceof ImformationBankFragment
				&& text(shown(activity), R.id.tv_information_bank).startsWith("福寿安康终身寿险（终身寿险）"));
	}

	/** 保项明细的行复用: 无现金价值险种的行改显示有现金价值的险种时, 价格按钮不再是灰底 */
	@Test
	public void recycledPolicyItemRowDropsTheGreyPriceButton() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		PolicyItemListFragment items = page(activity, 1, PolicyItemListFragment.class);
		ListView list = (ListView) items.getView().findViewById(R.id.lv);
		waitFor(() -> list.getAdapter() != null && count(list) == 2);
		// getView is called for position 0 with row 1's view as the convert view. This mimics
		// ListView recycling the no-cash-value row to show the cash-value product.
		View recycled = adapter(list).getView(0, row(list, 1), list);
		// A background that is not a ColorDrawable means the grey fill given to row 1 did not
		// carry over to the reused view.
		assertFalse(recycled.findViewById(R.id.policy_price).getBackground() instanceof ColorDrawable);
	}

	/** 影像信息: 影像目录, 点一行打开影像, 第一页 1/2 */
	@Test
	public void imagesAndImageViewer() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		ImageListFragment images = page(activity, 4, ImageListFragment.class);
		ListView list = (ListView) images.getView().findViewById(R.id.insurance_image_ListUiTabView);
		waitFor(() -> count(list) == 2);
		assertEquals("投保单", rowText(list, 0, R.id.imageTypeName));

		clickRow(list, 0);
		ImageListDialogFragment viewer = waitAdded(activity, ImageListDialogFragment.class);
		assertEquals("1/2", text(viewer, R.id.page_text));
	}

	/** 影像每页1.5M(4M以下可查看)时打开影像, 应用转入后台保存状态: 保存的状态不带图片数据, 在1M的事务限度以内 */
	@Test
	public void largeImagesStayOutOfSavedState() throws Exception {
		// The update appends 1572864 = 1.5 x 1024 x 1024 '0' characters to the attStream of file
		// F1001A, making that image about 1.5 MB larger.
		ServerTestSupport.update("UPDATE PF_INSURANCE_IMAGE SET attStream = CONCAT(attStream, REPEAT('0', 1572864)) WHERE FILE_CODE = 'F1001A'");
		try {
			RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
			ImageListFragment images = page(activity, 4, ImageListFragment.class);
			ListView list = (ListView) images.getView().findViewById(R.id.insurance_image_ListUiTabView);
			waitFor(() -> count(list) == 2);
			clickRow(list, 0);
			ImageListDialogFragment viewer = waitAdded(activity, ImageListDialogFragment.class);
			assertEquals("1/2", text(viewer, R.id.page_text));

			Bundle state = new Bundle();
			// Calling onSaveInstanceState through the instrumentation simulates the app going to
			// the background while the image viewer is open.
			InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
			Parcel parcel = Parcel.obtain();
			// Writing the Bundle into a Parcel gives its serialized byte size. That size is then
			// held under 1024 x 1024 = 1048576 bytes.
			parcel.writeBundle(state);
			assertTrue(parcel.dataSize() < 1024 * 1024);
			parcel.recycle();
		} finally {
			// The reload sits in finally, so the enlarged image does not reach later tests even
			// when an assertion above fails.
			ServerTestSupport.reloadPlatformData("insurance");
		}
	}

	/** 保费历史(新的在前), 点一行看转账记录: 每行写在自己的行上 */
	@Test
	public void feeHistoryAndTransfers() throws Exception {
		// Policy 100002 is used here, and the fee page is at tab index 6.
		RenewalActivity activity = openPolicy("000000000100002", "5001", "1");
		FeeHistoryListFragment fees = page(activity, 6, FeeHistoryListFragment.class);
		ListView list = (ListView) fees.getView().findViewById(R.id.insurance_fee_history_ListUiTabView);
		waitFor(() -> count(list) == 2);
		assertEquals("FE100201", rowText(list, 0, R.id.fee_feeId));
		assertEquals("转账途中", rowText(list, 0, R.id.fee_feeStatus));

		// Row 0 is the newest fee, FE100201, which is in transit. Its transfer list has two
		// records.
		clickRow(list, 0);
		PolicyTransferInfoDialogFragment transfers = waitAdded(activity, PolicyTransferInfoDialogFragment.class);
		ListView records = (ListView) transfers.getView().findViewById(R.id.policyTransferInfo_ListUiTabView);
		waitFor(() -> count(records) == 2);
		// Each row's tv_status is read from its own row view, so the test shows that the failed
		// and in-transit statuses are not written onto the same row.
		View first = row(records, 0);
		View second = row(records, 1);
		assertEquals("转账失败", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("转账途中", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
	}

	/** 保全历史, 点一行看保全处理过程 */
	@Test
	public void changeHistoryAndDetails() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		ChangeHistorysListFragment changes = page(activity, 7, ChangeHistorysListFragment.class);
		ListView list = (ListView) changes.getView().findViewById(R.id.insurance_change_historys_ListUiTabView);
		waitFor(() -> count(list) == 2);
		assertEquals("缴费账户变更", rowText(list, 0, R.id.change_historys_serviceId));

		clickRow(list, 0);
		ChangeHsitoryDialogFragment detail = waitAdded(activity, ChangeHsitoryDialogFragment.class);
		ListView steps = (ListView) detail.getView().findViewById(R.id.change_history_dialog_ListUiTabView);
		waitFor(() -> count(steps) == 1);
		// Only the fixed prefix of the change record is checked; the rest of that text is not
		// asserted.
		assertTrue(rowText(steps, 0, R.id.change_history_dialog_changeRecord).startsWith("缴费账户变更为"));
	}

	/** 给付: 生存给付计划, 点一行看应领记录 */
	@Test
	public void benefitPlansAndReceivables() throws Exception {
		// Policy 100003 belongs to customer 5003, and its benefit page is at tab index 8.
		RenewalActivity activity = openPolicy("000000000100003", "5003", "1");
		PrestationItemListFragment benefits = page(activity, 8, PrestationItemListFragment.class);
		ListView plans = (ListView) benefits.getView().findViewById(R.id.insurance_prestation_plan_ListUiTabView);
		waitFor(() -> count(plans) == 2);
		assertEquals("9301", rowText(plans, 0, R.id.prestation_plan_planId));
		assertEquals("9302", rowText(plans, 1, R.id.prestation_plan_planId));

		clickRow(plans, 0);
		PrestationItemDialogFragment receivables = waitAdded(activity, PrestationItemDialogFragment.class);
		ListView rows = (ListView) receivables.getView().findViewById(R.id.prestation_item_dialog_ListUiTabView);
		waitFor(() -> count(rows) == 3);
		assertEquals("已领取", rowText(rows, 0, R.id.prestation_item_dialog_feeStatus));
		// Of the three receivable rows, the first is collected and the third is due but not yet
		// collected.
		assertEquals("应领未领", rowText(rows, 2, R.id.prestation_item_dialog_feeStatus));
	}

	/** 拜访历史: 载入后列出各段标题; 没选开始日期就选结束日期时提示 */
	@Test
	public void visitHistoryEndDateNeedsStartDate() throws Exception {
		RenewalActivity activity = openPolicy("000000000100001", "5001", "1");
		VisitHistoryListFragment history = page(activity, 3, VisitHistoryListFragment.class);
		ListView list = (ListView) history.getView().findViewById(R.id.listview_visit_history);
		// The condition is >= 3 rather than an exact count, because loading is judged by the
		// section titles having appeared.
		waitFor(() -> count(list) >= 3);

		// The end date is picked while no start date is set. This should raise the prompt and
		// leave the field empty.
		click(history, R.id.visit_histroy_end_date);
		pickDay("2026-12-01");
		assertEquals("结束时间应晚于开始时间", dialogMessage());
		assertEquals("", text(history, R.id.visit_histroy_end_date));
	}

	/** 拜访历史按应缴月份筛选: 选本月(没有该月应缴的拜访)后查询, 只剩各段标题 */
	@Test
	public void visitHistoryMonthFilter() throws Exception {
		RenewalActivity activity = openPolicy("000000000100002", "5001", "1");
		VisitHistoryListFragment history = page(activity, 3, VisitHistoryListFragment.class);
		ListView list = (ListView) history.getView().findViewById(R.id.listview_visit_history);
		// More than 4 rows means visit entries are present besides the 4 section titles that
		// remain after the filter.
		waitFor(() -> count(list) > 4);

		click(history, R.id.visit_histroy_pay_month);
		// The month picker is confirmed without any change, which selects the current month; the
		// next assertion compares the field against today's yyyyMM.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_minute_ok).performClick();
		String month = new SimpleDateFormat("yyyyMM").format(new Date());
		assertEquals(month, text(history, R.id.visit_histroy_pay_month));
		// The clear_visit_history click is the step after which the filtered list is expected to
		// drop to the 4 section titles.
		click(history, R.id.clear_visit_history);
		waitFor(() -> count(list) == 4);
	}

	/** 收益明细: 累计红利与派发金额按各险种的红利记录合计; 展开险种看红利记录 */
	@Test
	public void incomeTotals() throws Exception {
		RenewalActivity activity = openPolicy("000000000100003", "5003", "1");
		IncomeDetailListFragment income = page(activity, 9, IncomeDetailListFragment.class);
		// 900.00 is the accumulated total summed over the product's dividend records. The wait on
		// it also shows the page has loaded.
		waitFor(() -> text(income, R.id.insurance_income_capital).equals("900.00"));
		assertEquals("0.00", text(income, R.id.insurance_income_dividend));

		// 展开险种: 该险种的红利分配记录
		ListView list = (ListView) income.getView().findViewById(R.id.insurance_income_ListUiTabView);
		// Before expansion the list holds one row per product, here only P300.
		assertEquals(1, count(list));
		assertEquals("P300/金满仓两全保险", rowText(list, 0, R.id.income_productId));
		row(list, 0).findViewById(R.id.img_income_more_detail).performClick();
		// Expanding adds the product's three dividend records below its own row (1 + 3 = 4), so
		// indices 1 to 3 are records.
		waitFor(() -> count(list) == 4);
		assertEquals("300", rowText(list, 1, R.id.income_distribute_amount));
		assertEquals("现金红利", rowText(list, 3, R.id.income_amount_type));
	}

}
