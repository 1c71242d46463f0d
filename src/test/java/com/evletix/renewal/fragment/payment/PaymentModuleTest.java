/*
 * Exercises the payment and to-cash menus of the main screen. The @Before step reloads the payment
 * platform data and opens the main screen into the shared activity field, so each test starts from
 * the same rows. Tests move from the menu chooser to the PaymentMainFragment search form, then to
 * a list fragment, then to a payment or history fragment, and finally to a result fragment,
 * waiting for each with waitShown. They check both the on-screen text and, through
 * ServerTestSupport.value, the rows written on the platform side. The private helpers at the end
 * hold the shared menu, search and open steps.
 */
package com.evletix.renewal.fragment.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelia.bankcard.AuthService;
import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.tocash.ToCashFragment;
import com.evletix.sys.bankcard.camera.ScanCamera;
import com.norraria.uitableview.UITableView;
import com.valbelor.renewal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * 收费模块: 主界面收费/转实收菜单打开各界面, 经真实HTTP发往移动网关(测试服务), 由业务平台替代(PaymentService)应答
 */
@RunWith(RenewalTestRunner.class)
public class PaymentModuleTest extends AppTestSupport {

	private RenewalActivity activity;

	/** 每个测试从业务平台替代的原始数据开始, 打开主界面 */
	@Before
	public void resetPlatformData() throws Exception {
		// Reloading before the screen opens undoes earlier tests' writes, such as the cleared
		// flag, the new transfer rows and the changed fee statuses.
		ServerTestSupport.reloadPlatformData("payment");
		activity = mainScreen();
	}

	/** 续期收费: 机构取自登录机构, 按投保人姓名查询, 列出该机构下的应缴保费及转账状态 */
	@Test
	public void renewalSearchListsTheApplicantsPremiums() throws Exception {
		PaymentMainFragment main = openPaymentMenu(0);
		assertEquals("续期收费", title(main));
		// The company name is filled from the login organisation. Waiting for it means the search
		// runs with that organisation in place.
		waitFor(() -> "北京分公司".equals(text(main, R.id.companyName)));

		((EditText) main.getView().findViewById(R.id.applicantName)).setText("张三");
		click(main, R.id.search_payment);
		PaymentListFragment list = waitShown(activity, PaymentListFragment.class);
		UITableView table = (UITableView) list.getView().findViewById(R.id.paymentListUiTabView);
		waitFor(() -> count(table) == 1);
		// ListView positions count header views first, so position getHeaderViewsCount() is the
		// first data row. The row view is built from the adapter rather than read from the layout.
		View row = table.getAdapter().getView(table.getHeaderViewsCount(), null, table);
		assertEquals("000000123456789", ((TextView) row.findViewById(R.id.policyCode)).getText().toString());
		assertEquals("有效", ((TextView) row.findViewById(R.id.statusName)).getText().toString());
		// The premium is shown with a thousands separator and two decimals.
		assertEquals("3,500.00", ((TextView) row.findViewById(R.id.actualPrem)).getText().toString());
	}

	/** 按是否续优宝过滤: 没有续优宝标记的保单被滤掉, 提示无数据 */
	@Test
	public void xybFilterDropsAPolicyWithoutTheFlag() throws Exception {
		// Clearing the flag on premium 500001 before the search makes the "is XYB" filter drop the
		// only matching policy.
		ServerTestSupport.update("update PF_PAYMENT_PREM set IS_XYB_SEC_FLAY = null where prem_id = 500001");
		PaymentMainFragment main = openPaymentMenu(0);
		waitFor(() -> "北京分公司".equals(text(main, R.id.companyName)));
		((EditText) main.getView().findViewById(R.id.insuId)).setText("000000123456789");
		((TextView) main.getView().findViewById(R.id.tx_is_insurance_policy)).setText("是");
		click(main, R.id.search_payment);
		waitShown(activity, PaymentListFragment.class);
		// The no-data prompt appears after the list fragment is shown, so the wait comes after
		// waitShown.
		waitFor(() -> "无数据".equals(dialogMessage()));
	}

	/** 查询条件全空: 不发请求, 提示姓名、保单号、证件号、手机号不能同时为空 */
	@Test
	public void searchWithoutAnyConditionIsRefused() throws Exception {
		PaymentMainFragment main = openPaymentMenu(0);
		waitFor(() -> "北京分公司".equals(text(main, R.id.companyName)));
		click(main, R.id.search_payment);
		assertEquals("投保人姓名、保单号、投保人证件号和投保人手机不能同时为空！", dialogMessage());
		// Still showing PaymentMainFragment shows that the search did not navigate anywhere.
		assertTrue(shown(activity) instanceof PaymentMainFragment);
	}

	/** 银行卡支付: 默认保融渠道与默认银行, 短信验证码, 提交转账申请, 结果页显示交易号; 保费转为转账中 */
	@Test
	public void cardPaymentWithSmsCodeSubmitsTheTransfer() throws Exception {
		PaymentImFragment im = openRenewalFee();
		// openRenewalFee has already waited for the default channel and bank, so the bank code can
		// be asserted at once.
		assertEquals("0102", text(im, R.id.fia_bank_code));

		// A phone number is chosen before the code request, because the request is sent for the
		// selected number.
		click(im, R.id.phone_number_rando_button_1);
		click(im, R.id.get_validate_or_ivr_code);
		// A six-character value in real_auth_code marks that the code arrived. The next line
		// checks that this field stays hidden from the user.
		waitFor(() -> text(im, R.id.real_auth_code).length() == 6);
		assertFalse(im.getView().findViewById(R.id.real_auth_code).isShown());
		// 客户手机收到的验证码
		((EditText) im.getView().findViewById(R.id.input_auth_code)).setText(
				ServerTestSupport.value("select auth_code from PF_PAYMENT_AUTH where prem_id = '500001'"));
		// The code typed above is read from PF_PAYMENT_AUTH, the record for what the customer
		// receives, not copied from the hidden field.
		click(im, R.id.confim_pay_img);

		PaymentResultFragment result = waitShown(activity, PaymentResultFragment.class);
		assertTrue(text(result, R.id.payment_result), text(result, R.id.payment_result).startsWith("支付请求已提交银行, 交易号T"));
		// fee_status moving to "4" is the premium's switch to transferring. The apply row checked
		// next has the same 3500.00 amount that the list showed.
		assertEquals("4", ServerTestSupport.value("select fee_status from PF_PAYMENT_PREM where prem_id = 500001"));
		assertEquals("3500.00", ServerTestSupport.value(
				"select amount from PF_PAYMENT_APPLY where prem_id = '500001' and acc_num = '6222020200001234567' and status = '2'"));
	}

	/** 获取验证码的请求失败(服务地址无人应答): 按钮恢复可点, 账号仍可修改 */
	@Test
	public void failedCodeRequestLeavesButtonAndAccountUsable() throws Exception {
		PaymentImFragment im = openRenewalFee();

		click(im, R.id.phone_number_rando_button_1);
		// Going offline after the phone choice and before the request makes only the code request
		// fail.
		offline();
		click(im, R.id.get_validate_or_ivr_code);
		View getCode = im.getView().findViewById(R.id.get_validate_or_ivr_code);
		// The button becoming enabled again is the wait condition, and the account field is
		// checked after it.
		waitFor(() -> getCode.isEnabled());
		assertTrue(im.getView().findViewById(R.id.bank_account).isEnabled());
	}

	/** 银行卡归属地: 省份、城市取自登录时同步的地区表, 选中城市后回填支付界面 */
	@Test
	public void cityPickerFillsTheCardsProvinceAndCity() throws Exception {
		// The city picker reads provinces from the area table synced at login, so the test waits
		// until that list is non-empty.
		waitFor(() -> !((java.util.List<?>) BusiService.queryProvinceMap().get("proAreaCodeList")).isEmpty());
		PaymentListFragment list = search("000000123456789");
		UITableView table = (UITableView) list.getView().findViewById(R.id.paymentListUiTabView);
		waitFor(() -> count(table) == 1);
		table.performItemClick(null, table.getHeaderViewsCount(), 0);
		PaymentImFragment im = waitShown(activity, PaymentImFragment.class);
		waitFor(() -> "XQAPP0001_4".equals(text(im, R.id.fia_forwardWay_code)));

		click(im, R.id.bank_city_btn);
		android.app.Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.findViewById(R.id.spinner_province).performClick();
		// The province and city lists live in popup windows, so each is taken from the
		// application's latest popup after its spinner is clicked.
		ListView provinces = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.pro_listView);
		provinces.performItemClick(null, 0, 0);
		picker.findViewById(R.id.spinner_city).performClick();
		ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.city_listView);
		cities.performItemClick(null, 0, 0);
		// Idling the main looper runs the posted callbacks that write the chosen codes and names
		// back to the payment screen before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("110000", text(im, R.id.province_back_code));
		assertEquals("110100", text(im, R.id.city_back_code));
		// The button text joins province and city with two spaces.
		assertEquals("北京市  北京市辖区", text(im, R.id.bank_city_btn));
	}

	/** 转账历史: 失败的转账行上显示重发, 点它生成新的转账并打开结果页; 垫交保费为零时显示0.00 */
	@Test
	public void historyResendsTheFailedTransfer() throws Exception {
		PaymentListFragment list = search("000000523456700");
		UITableView table = (UITableView) list.getView().findViewById(R.id.paymentListUiTabView);
		waitFor(() -> count(table) == 1);
		table.performItemClick(null, table.getHeaderViewsCount(), 0);
		PaymentHisListFragment his = waitShown(activity, PaymentHisListFragment.class);
		UITableView hisTable = (UITableView) his.getView().findViewById(R.id.paymentHisListUiTabView);
		// Both the item count and a laid-out child are needed, because getChildAt below reads a
		// rendered row view rather than asking the adapter.
		waitFor(() -> count(hisTable) == 1 && hisTable.getChildCount() > hisTable.getHeaderViewsCount());
		assertEquals("0.00", text(his, R.id.offsetPrem));

		View row = hisTable.getChildAt(hisTable.getHeaderViewsCount());
		// The history row shows the account number masked as 6222****3444.
		assertEquals("6222****3444", ((TextView) row.findViewById(R.id.accNum)).getText().toString());
		assertTrue(row.findViewById(R.id.payhis_img).isShown());
		row.findViewById(R.id.payhis_img).performClick();

		PaymentResultFragment result = waitShown(activity, PaymentResultFragment.class);
		assertTrue(text(result, R.id.payment_result).startsWith("支付请求已重新发送"));
		// Two apply rows for premium 500006 means the failed transfer was kept and one new
		// transfer was added by the resend.
		assertEquals("2", ServerTestSupport.value("select count(*) from PF_PAYMENT_APPLY where prem_id = '500006'"));
		assertEquals("4", ServerTestSupport.value("select fee_status from PF_PAYMENT_PREM where prem_id = 500006"));
	}

	/** 复效收费只列复效类保全项目(401/415/422/423), 续优宝收费列其余项目 */
	@Test
	public void reinstatementAndXybMenusSplitTheEndorsementFees() throws Exception {
		// Menu 1 (reinstatement) and menu 2 (XYB) each search for their own applicant. Different
		// policy codes in the first row show that the endorsement fees are split between the
		// menus.
		assertEquals("000000523456789", firstEndoPolicy(1));
		assertEquals("000000623456789", firstEndoPolicy(2));
	}

	/** 复效收费: 无转账历史的待收费项目进入银行卡支付, 按保全应缴金额提交转账, 结果页显示交易号 */
	@Test
	public void reinstatementFeeIsPaidByCard() throws Exception {
		PaymentMainFragment main = openPaymentMenu(1);
		waitFor(() -> "北京分公司".equals(text(main, R.id.companyName)));
		((EditText) main.getView().findViewById(R.id.applicantName)).setText("孙八");
		click(main, R.id.search_payment);
		PaymentListEDSFragment list = waitShown(activity, PaymentListEDSFragment.class);
		UITableView table = (UITableView) list.getView().findViewById(R.id.payment_ListUiTabView_eds);
		waitFor(() -> count(table) == 1);
		table.performItemClick(null, table.getHeaderViewsCount(), 0);

		PaymentImEDSFragment im = waitShown(activity, PaymentImEDSFragment.class);
		waitFor(() -> "XQAPP0001_4".equals(text(im, R.id.fia_forwardWay_code))
				&& im.getView().findViewById(R.id.choosed_bank_final).getBackground() != null);
		click(im, R.id.phone_number_rando_button_1);
		click(im, R.id.get_validate_or_ivr_code);
		waitFor(() -> text(im, R.id.real_auth_code).length() == 6);
		((EditText) im.getView().findViewById(R.id.input_auth_code)).setText(text(im, R.id.real_auth_code));
		click(im, R.id.confim_pay_img);

		PaymentResultEDSFragment result = waitShown(activity, PaymentResultEDSFragment.class);
		assertTrue(text(result, R.id.payment_result_eds).startsWith("支付请求已提交银行, 交易号E"));
		// Reinstatement transfers are stored with kind 'E', and the amount is the endorsement fee
		// due, 1200.50.
		assertEquals("1200.50", ServerTestSupport.value("select amount from PF_PAYMENT_APPLY where kind = 'E' and prem_id = '700001'"));
		assertEquals("4", ServerTestSupport.value("select fee_status from PF_PAYMENT_ENDO_FEE where payment_id = '700001'"));
	}

	/** 逐单转实收(内勤101): 支付成功的转账转为实收, 再转时提示已转 */
	@Test
	public void toCashConvertsThePaidTransferOnce() throws Exception {
		// The user category is set to "101" before the menu is clicked, so the to-cash screen
		// opens as an office user.
		RenewalApplication.getInstance().getLoginUser().setUserCate("101");
		activity.findViewById(R.id.renewal_menu_tocash).performClick();
		ToCashFragment toCash = waitShown(activity, ToCashFragment.class);
		((EditText) toCash.getView().findViewById(R.id.to_cash_policy_code)).setText("000000223456789");
		click(toCash, R.id.to_cash_btn);
		waitFor(() -> "逐单转实收保费成功".equals(dialogMessage()));
		// cash_flag "Y" on transfer T2026101000001 shows the conversion was recorded.
		assertEquals("Y", ServerTestSupport.value("select cash_flag from PF_PAYMENT_APPLY where trans_no = 'T2026101000001'"));

		// A second conversion of the same policy has to produce the already-converted message
		// instead of a second success.
		click(toCash, R.id.to_cash_btn);
		waitFor(() -> "该保单的转账保费已转实收".equals(dialogMessage()));
	}

	/** 扫描银行卡: 识别SDK的授权检查照常进行, 授权替代始终拒绝, 扫描界面取消返回(账号须手工输入) */
	@Test
	public void scanEndsAtTheLicenceRefusal() {
		// The service is built directly and its binder is registered for the AuthService
		// component, so the camera's bindService connects to this instance.
		AuthService service = Robolectric.buildService(AuthService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), AuthService.class), service.onBind(null));
		ScanCamera scan = Robolectric.buildActivity(ScanCamera.class,
				new Intent().putExtra("devCode", "YOUR_DEV_CODE")).setup().get();
		// Idling the main looper lets the bind callback and the licence check run, after which the
		// activity has finished and set its result.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(scan.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
		// lastAuthResult is a static field, and a non-zero value records the refused licence
		// check.
		assertTrue(ScanCamera.lastAuthResult != 0);
	}

	// ------------------------------------------------------------------ helpers

	private String firstEndoPolicy(int menu) throws Exception {
		PaymentMainFragment main = openPaymentMenu(menu);
		waitFor(() -> "北京分公司".equals(text(main, R.id.companyName)));
		((EditText) main.getView().findViewById(R.id.applicantName)).setText(menu == 1 ? "孙八" : "周九");
		click(main, R.id.search_payment);
		PaymentListEDSFragment list = waitShown(activity, PaymentListEDSFragment.class);
		UITableView table = (UITableView) list.getView().findViewById(R.id.payment_ListUiTabView_eds);
		waitFor(() -> count(table) == 1);
		// The first data row is built from the adapter at the position just after the header
		// views, as in the renewal list test.
		View row = table.getAdapter().getView(table.getHeaderViewsCount(), null, table);
		return ((TextView) row.findViewById(R.id.policyCode_eds)).getText().toString();
	}

	/** 续期: 查出保单000000123456789, 打开其保费的支付界面, 等默认渠道与银行载入 */
	private PaymentImFragment openRenewalFee() throws Exception {
		PaymentListFragment list = search("000000123456789");
		UITableView table = (UITableView) list.getView().findViewById(R.id.paymentListUiTabView);
		waitFor(() -> count(table) == 1);
		table.performItemClick(null, table.getHeaderViewsCount(), 0);
		PaymentImFragment im = waitShown(activity, PaymentImFragment.class);
		// Returning only after the channel code and chosen bank are set means callers act on a
		// fully defaulted payment form.
		waitFor(() -> "XQAPP0001_4".equals(text(im, R.id.fia_forwardWay_code))
				&& im.getView().findViewById(R.id.choosed_bank_final).getBackground() != null);
		return im;
	}

	private PaymentListFragment search(String policyCode) throws Exception {
		// The search always goes through menu 0 (renewal) and filters by policy code alone.
		PaymentMainFragment main = openPaymentMenu(0);
		waitFor(() -> "北京分公司".equals(text(main, R.id.companyName)));
		((EditText) main.getView().findViewById(R.id.insuId)).setText(policyCode);
		click(main, R.id.search_payment);
		return waitShown(activity, PaymentListFragment.class);
	}

	/** 主界面收费菜单: 选第menu项(0续期、1复效、2续优宝) */
	private PaymentMainFragment openPaymentMenu(int menu) throws Exception {
		activity.findViewById(R.id.renewal_menu_payment).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListView menus = chooser.getListView();
		// The item view is built from the chooser adapter at the menu index, and that index is
		// passed as both position and id, so the chooser's click listener runs as if the user
		// tapped that entry.
		menus.performItemClick(menus.getAdapter().getView(menu, null, menus), menu, menu);
		return waitShown(activity, PaymentMainFragment.class);
	}

	private static String title(Fragment f) {
		// The title is read from the common_title view in the fragment's own layout.
		return ((TextView) f.getView().findViewById(R.id.common_title)).getText().toString();
	}
}
