/*
 * Exercises the message module from the main screen through real HTTP calls that the gateway
 * forwards to the platform's message service. Before each test the message data is reloaded and a
 * fresh main screen is opened, and most tests start from the message hub that openMessageMenu
 * brings up. From there a test opens one message list, waits for the asynchronous load, checks row
 * texts, and then acts on a row: marking it read, deleting it, expanding it or opening the screen
 * it links to. Effects are checked both on screen and in the service's tables through SQL queries,
 * which is why the tables are reset first.
 */
package com.evletix.renewal.fragment.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.fragment.agent.AgentFragment;
import com.evletix.renewal.fragment.information.adpter.InformationAdpter;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.renewal.fragment.workorder.WorkOrderDetailsTabFragment;
import com.valbelor.renewal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 消息模块: agent01 经网关登录后, 从主界面的消息菜单和标题栏的消息入口打开公告、系统消息及各类消息列表;
 * 请求经真实HTTP发往网关(测试服务), 由网关转发到业务平台替身的消息服务(/platform/info, 每个测试前重新载入其数据)
 */
@RunWith(RenewalTestRunner.class)
public class InformationModuleTest extends AppTestSupport {

	private RenewalActivity activity;

	/** 消息服务的数据(stubs/platform/info.sql)按初始状态重新载入, 打开主界面 */
	@Before
	public void reloadMessages() throws Exception {
		// Tests mark messages read and delete them in the service's tables, so reloading before
		// each one keeps counts such as the unread badge independent of test order.
		ServerTestSupport.reloadPlatformData("info");
		activity = mainScreen();
	}

	/** 标题栏消息入口(网关按角色给出系统消息、公告两个模块) → 公告: 总公司公告按页加载(10+2条), 分公司页签; 打开未读公告记为已读, 关闭后列表与未读数刷新 */
	@Test
	public void noticesOpenFromTitleBarPageAndMarkRead() throws Exception {
		// The title-bar entry opens a popup menu whose items come from the gateway per role.
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.policy_message).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) popup.getContentView().findViewById(R.id.message_select_menu);
		// Item 1 of the popup menu is the notices entry; item 0 is not used here.
		assertEquals("公告", menu.getAdapter().getItem(1));
		// Position 1 and id 1 are passed together because the click goes through the list's
		// item-click handling, not through a view listener.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);

		MessageClassificationFragament notices = waitShown(activity, MessageClassificationFragament.class);
		ListView table = (ListView) notices.getView().findViewById(R.id.system_ListUiTabView);
		// The first page holds 10 notices, newest first, so the head-office notice numbered 12
		// comes before the rest.
		waitFor(() -> count(table) == 10);
		assertEquals("总公司公告12", text(row(table, 0), R.id.information_title_tx));
		// 加载更多: 第2页的2条接在后面
		table.getAdapter().getView(table.getAdapter().getCount() - 1, null, table).performClick();
		waitFor(() -> count(table) == 12);
		// After the second page, row 11 is the last of 12 and holds the oldest notice, numbered
		// 01.
		assertEquals("总公司公告01", text(row(table, 11), R.id.information_title_tx));

		notices.getView().findViewById(R.id.branch_notice_btn).performClick();
		// The branch tab replaces the list with its own 3 notices.
		waitFor(() -> count(table) == 3);
		View unread = row(table, 0);
		assertEquals("分公司公告03", text(unread, R.id.information_title_tx));
		// The unread marker is visible before the notice is opened.
		assertEquals(View.VISIBLE, unread.findViewById(R.id.information_info_img).getVisibility());
		unread.findViewById(R.id.information_info_btn).performClick();
		// Runs the pending main-looper work so the detail dialog fragment is attached before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		MessageInfoDialogFragament dialog = (MessageInfoDialogFragament) activity.getSupportFragmentManager().findFragmentByTag("");
		assertEquals("分公司公告03", text(dialog.getView(), R.id.messageinfo_title));
		// Opening the notice records a read row for notice 23 and agent01 in the service; the
		// count of exactly one also shows it is recorded once.
		waitFor(() -> "1".equals(ServerTestSupport.value(
				"select count(*) from PF_INFO_NOTICE_READ where notice_id = ? and user_name = ?", 23, "agent01")));

		dialog.dismiss();
		// 8条未读系统消息 + 11条未读公告
		Button badge = (Button) notices.getView().findViewById(R.id.tocash_message_number);
		waitFor(() -> "19".equals(badge.getText().toString()));
		// After the dialog closes the list reloads, and the same first row now hides its unread
		// marker.
		waitFor(() -> count(table) == 3 && row(table, 0).findViewById(R.id.information_info_img).getVisibility() == View.GONE);
	}

	/** 公告详情开着时主界面重建(状态已保存后销毁): 不崩溃, 重建后详情仍显示这条公告 */
	@Test
	public void noticeDetailSurvivesRecreation() throws Exception {
		// This test builds its own controller instead of using mainScreen, because recreate must
		// be called on the controller that owns the activity.
		ActivityController<RenewalActivity> controller = Robolectric.buildActivity(RenewalActivity.class).setup();
		// Assigning the field makes openMessageMenu click on this controller's activity.
		activity = controller.get();
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.policy_message).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) popup.getContentView().findViewById(R.id.message_select_menu);
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		MessageClassificationFragament notices = waitShown(activity, MessageClassificationFragament.class);
		ListView table = (ListView) notices.getView().findViewById(R.id.system_ListUiTabView);
		waitFor(() -> count(table) == 10);
		// Opens the detail of the first head-office notice, so the title to expect after
		// recreation is that notice's.
		row(table, 0).findViewById(R.id.information_info_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// recreate saves the activity state, destroys it and creates a new instance, so the
		// fragment manager restores the open dialog.
		controller.recreate();
		RenewalActivity recreated = controller.get();
		// Both the restored fragment and its view must be present before the title can be read.
		waitFor(() -> recreated.getSupportFragmentManager().findFragmentByTag("") instanceof MessageInfoDialogFragament
				&& recreated.getSupportFragmentManager().findFragmentByTag("").getView() != null);
		assertEquals("总公司公告12", text(recreated.getSupportFragmentManager().findFragmentByTag("").getView(), R.id.messageinfo_title));
	}

	/** 消息(InformationFragament): 列表控件取自它的布局, 装上它的适配器 */
	@Test
	public void informationScreenSetsUpItsTable() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		// The information screen is swapped into the centre area directly, since this test only
		// checks how the screen builds its table.
		hub.setCenterSlideFragment(new InformationFragament());
		InformationFragament information = waitShown(activity, InformationFragament.class);
		ListView table = (ListView) information.getView().findViewById(R.id.system_ListUiTabView);
		assertTrue(adapter(table) instanceof InformationAdpter);
	}

	/** 消息菜单 → 系统消息首页: 未读总数及各类消息的已读/总数 */
	@Test
	public void hubShowsUnreadTotalAndReadPerType() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		View v = hub.getView();
		// The first ratio appears only after the hub's counts load; the other fields come from the
		// same answer, so they are read without waiting.
		waitFor(() -> "1/2".equals(text(v, R.id.systemessage_return_visit_tx)));
		// Eight unread system messages in total across the types.
		assertEquals("8", text(v, R.id.systemessage_nunber));
		// Each ratio reads as read over total for that message type, e.g. one of two work-order
		// messages read.
		assertEquals("1/2", text(v, R.id.systemessage_workorder_tex));
		assertEquals("0/1", text(v, R.id.systemessage_client_birthday_tx));
		assertEquals("1/1", text(v, R.id.systemessage_salesman_birthday_tx));
		assertEquals("1/2", text(v, R.id.systemessage_continued_excellent_treasure_tx));
		assertEquals("0/1", text(v, R.id.systemessage_lapsepolicy_tx));
	}

	/** 工单消息(001): 一条消息的3个工单分两行; 标为已读后重新加载; 点待处理的工单打开该工单的处理页(工单1的客户) */
	@Test
	public void workOrderMessagesMarkReadAndOpenOrder() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_workorder_img_next).performClick();
		WorkOrderFragament orders = waitShown(activity, WorkOrderFragament.class);
		ListView list = (ListView) orders.getView().findViewById(R.id.system_Listview);
		// 消息101: 标题行、(工单1+工单2)、(工单3)、已读/删除行; 消息102: 标题行、工单、已读/删除行
		waitFor(() -> list.getAdapter().getCount() == 7);
		// Row 1 holds the first two orders of message 101, one per side.
		View pair = list.getAdapter().getView(1, null, list);
		assertEquals("GD2026110001", text(pair, R.id.system_message_content_brthday_left_tx));
		assertEquals("GD2026110002", text(pair, R.id.system_message_content_brthday_right_tx));
		// Row 2 holds the third order alone on its left side.
		assertEquals("GD2026100005", text(list.getAdapter().getView(2, null, list), R.id.system_message_content_brthday_left_tx));

		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.system_message_new_brthday_img).getVisibility());
		// Row 3 is the read/delete row of message 101; its read button marks the whole message
		// read.
		list.getAdapter().getView(3, null, list).findViewById(R.id.systemessage_noread_brthday_img).performClick();
		// Waits for the service to store the read flag of message 101.
		waitFor(() -> "1".equals(ServerTestSupport.value("select is_read from PF_INFO_MESSAGE where id = 101")));
		// The list reloads with the same 7 rows, and the header row of message 101 now hides its
		// new marker.
		waitFor(() -> list.getAdapter().getCount() == 7 && list.getAdapter().getView(0, null, list)
				.findViewById(R.id.system_message_new_brthday_img).getVisibility() == View.GONE);

		// Clicking the title of the row built earlier opens the work-order details of its first
		// order.
		pair.findViewById(R.id.system_message_content_brthday_title_tx).performClick();
		WorkOrderDetailsTabFragment order = waitShown(activity, WorkOrderDetailsTabFragment.class);
		waitFor(() -> "刘客户".equals(text(order.getView(), R.id.customer_name)));
	}

	/** 日志消息(002): 两条提醒的内容; 删除一条后列表只剩一条 */
	@Test
	public void journalMessagesShowAndDelete() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_journal_img_next).performClick();
		SystemMessageInfoFragament journal = waitShown(activity, SystemMessageInfoFragament.class);
		ListView table = (ListView) journal.getView().findViewById(R.id.system_ListUiTabView);
		// Two journal reminders for agent01.
		waitFor(() -> count(table) == 2);
		assertEquals("李娜(00000000002)专员2026-03-03日志已提交，请及时查阅。", text(row(table, 0), R.id.system_message_content_tx));
		assertEquals("日志主管已批示并反馈意见,请及时查阅。2026-03-02", text(row(table, 1), R.id.system_message_content_tx));

		// The clean button on the first row deletes that message.
		row(table, 0).findViewById(R.id.systemessage_clean_img).performClick();
		waitFor(() -> count(table) == 1);
		// The deletion sets a flag on message 201 instead of removing the row from the table.
		assertEquals("1", ServerTestSupport.value("select is_deleted from PF_INFO_MESSAGE where id = 201"));
		assertEquals("日志主管已批示并反馈意见,请及时查阅。2026-03-02", text(row(table, 0), R.id.system_message_content_tx));
	}

	/** 客户生日(005)两人一行, 点客户名打开客户信息; 业务员生日(006)点姓名打开业务员 */
	@Test
	public void birthdayMessagesOpenCustomerAndAgent() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_client_birthday_next).performClick();
		SystemMessageBrthdayFragament customers = waitShown(activity, SystemMessageBrthdayFragament.class);
		ListView list = (ListView) customers.getView().findViewById(R.id.system_Listview);
		// Four rows in all for the customer birthday list; rows 1 and 2 carry the names.
		waitFor(() -> list.getAdapter().getCount() == 4);
		// Customers are paired two per row, left and right.
		View pair = list.getAdapter().getView(1, null, list);
		assertEquals("张三(1975-03-12)", text(pair, R.id.system_message_content_brthday_left_tx));
		assertEquals("李四(1978-07-01)", text(pair, R.id.system_message_content_brthday_right_tx));
		pair.findViewById(R.id.system_message_content_brthday_left_tx).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The customer dialog is looked up in the fragment manager after the looper has run.
		Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("");
		assertEquals("InsuranceInfoDialogFragment", dialog.getClass().getSimpleName());
		// The dialog receives the id of the left-hand customer as its customerId argument.
		assertEquals(5001L, dialog.getArguments().getLong("customerId"));
		((DialogFragment) dialog).dismiss();

		// Popping the back stack returns to the hub, so the second list can be opened from it.
		activity.getSupportFragmentManager().popBackStackImmediate();
		hub = waitShown(activity, SystemMessageFragament.class);
		hub.getView().findViewById(R.id.systemessage_salesman_birthday_next).performClick();
		SystemMessageBrthdayFragament agents = waitShown(activity, SystemMessageBrthdayFragament.class);
		ListView agentList = (ListView) agents.getView().findViewById(R.id.system_Listview);
		waitFor(() -> agentList.getAdapter().getCount() == 3);
		// Clicking the right-hand agent of row 1 opens that agent.
		agentList.getAdapter().getView(1, null, agentList).findViewById(R.id.system_message_content_brthday_right_tx).performClick();
		AgentFragment agent = waitShown(activity, AgentFragment.class);
		// The agent screen is opened with agent_code set to the chosen agent's code.
		assertEquals("00000000002", agent.getArguments().getString("agent_code"));
	}

	/** 客户生日(005)单数的最后一行只有一人: 点该行右边的空白处不打开任何界面 */
	@Test
	public void birthdayRowBlankRightHalfOpensNothing() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_client_birthday_next).performClick();
		SystemMessageBrthdayFragament customers = waitShown(activity, SystemMessageBrthdayFragament.class);
		ListView list = (ListView) customers.getView().findViewById(R.id.system_Listview);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// Row 2 holds the odd customer left over from pairing.
		View single = list.getAdapter().getView(2, null, list);
		assertEquals("王五(1982-11-20)", text(single, R.id.system_message_content_brthday_left_tx));
		// The right-hand side of that row has no name.
		assertEquals("", text(single, R.id.system_message_content_brthday_right_tx));

		single.findViewById(R.id.system_message_content_brthday_right_tx).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No dialog was added and the birthday list stays on screen.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
		assertSame(customers, shown(activity));
	}

	/** 电话录音(007): 未填拜访记录的录音打开回访填写 */
	@Test
	public void recordingMessageOpensVisitWriting() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_telephone_recording_next).performClick();
		SystemMessageVideoFragament recordings = waitShown(activity, SystemMessageVideoFragament.class);
		ListView table = (ListView) recordings.getView().findViewById(R.id.system_ListUiTabView);
		// Four rows, with the first recording in row 1.
		waitFor(() -> count(table) == 4);
		View first = row(table, 1);
		assertEquals("000000000100001", text(first, R.id.system_messagevideo_content_txe));
		assertEquals("拨出时间为10:15:30", text(first, R.id.system_messagevideo_content_text));
		// The policy number opens the policy tabs in visit-writing mode for that policy.
		first.findViewById(R.id.system_messagevideo_content_txe).performClick();
		InsuranceTabFragment policy = waitShown(activity, InsuranceTabFragment.class);
		assertEquals("000000000100001", policy.getArguments().getString("insurance_code"));
		// The from argument set to VisitWrite is what selects the visit-writing path in the policy
		// tabs.
		assertEquals("VisitWrite", policy.getArguments().getString("from"));
	}

	/** 续优宝提醒(008): 状态变更与银行账户变更两条; 标为已读后重新加载 */
	@Test
	public void continuedExcellentRemindersMarkRead() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_continued_excellent_treasure_next).performClick();
		ContinuedExcellentFragment reminders = waitShown(activity, ContinuedExcellentFragment.class);
		ListView list = (ListView) reminders.getView().findViewById(R.id.system_Listview);
		// Two reminders: a status change and a bank account change.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("000000000100001 保单的续优宝状态已变更!最新状态为: 足额抵缴无余额",
				text(list.getAdapter().getView(0, null, list), R.id.system_message_content_tx));
		assertEquals("已购买续优宝的000000000100003 保单，银行账户发生变更！",
				text(list.getAdapter().getView(1, null, list), R.id.system_message_content_tx));
		View unread = list.getAdapter().getView(0, null, list);
		// The first reminder is unread before the click.
		assertEquals(View.VISIBLE, unread.findViewById(R.id.system_message_new_img).getVisibility());

		// The read button on the first reminder marks message 801 read.
		unread.findViewById(R.id.systemessage_noread_img).performClick();
		waitFor(() -> "1".equals(ServerTestSupport.value("select is_read from PF_INFO_MESSAGE where id = 801")));
		// The row is built again from the adapter to see the reloaded state, where the new marker
		// is hidden.
		waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.system_message_new_img).getVisibility() == View.GONE);
	}

	/** 督导代理人(009): 每行一个代理人; 点姓名打开业务员 */
	@Test
	public void supervisoryAgentsOneAgentPerRow() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_supervisoryagent_next).performClick();
		SupervisoryagentFragament supervised = waitShown(activity, SupervisoryagentFragament.class);
		ListView list = (ListView) supervised.getView().findViewById(R.id.system_Listview);
		// Five rows, with one supervised agent per row in rows 1 to 3.
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("张伟", text(list.getAdapter().getView(1, null, list), R.id.systemessage_supervisoryagent_name_tx));
		assertEquals("李娜", text(list.getAdapter().getView(2, null, list), R.id.systemessage_supervisoryagent_name_tx));
		View third = list.getAdapter().getView(3, null, list);
		assertEquals("张敏", text(third, R.id.systemessage_supervisoryagent_name_tx));
		assertEquals("北京海淀中心支公司", text(third, R.id.systemessage_supervisoryagent_zubu_tx));
		// Beneath the name, the row shows the agent's unit and a date in parentheses.
		assertEquals("(2012-05-01)", text(third, R.id.systemessage_supervisoryagent_time_tx));

		third.findViewById(R.id.systemessage_supervisoryagent_name_tx).performClick();
		AgentFragment agent = waitShown(activity, AgentFragment.class);
		// The agent screen is opened with the third agent's code.
		assertEquals("00000000003", agent.getArguments().getString("agent_code"));
	}

	/** 失效保单(010): 展开一张保单的转账信息(缴次按成功转账计, 失败原因取最近一次) */
	@Test
	public void lapsedPolicyExpandsTransferDetails() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_lapsepolicy_next).performClick();
		LapsepolicyFragament lapsed = waitShown(activity, LapsepolicyFragament.class);
		ListView list = (ListView) lapsed.getView().findViewById(R.id.system_Listview);
		// Four rows: row 0 carries the time header and rows 1 and 2 the lapsed policies.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("2026-03-08 09:00", text(list.getAdapter().getView(0, null, list), R.id.time_brthday_tx));
		View policy = list.getAdapter().getView(1, null, list);
		assertEquals("000000000100002", text(policy, R.id.systemessage_lapsepolicy_baodan_tx));

		// The more button expands this policy's transfer details in place.
		policy.findViewById(R.id.systemessage_lapsepolicy_more_btn).performClick();
		// Expansion is held by the adapter, so a freshly built view for row 1 is checked for the
		// visible detail block.
		waitFor(() -> list.getAdapter().getView(1, null, list).findViewById(R.id.systemessage_lapsepolicy_linear)
				.getVisibility() == View.VISIBLE);
		View details = list.getAdapter().getView(1, null, list);
		assertEquals("张三", text(details, R.id.systemessage_lapsepolicy_name_tx));
		// Three successful transfers counted as payments, as set up in the test data.
		assertEquals("缴次:3", text(details, R.id.systemessage_lapsepolicy_payment_tx));
		assertEquals("应缴保费:3000.00", text(details, R.id.systemessage_lapsepolicy_premium_tx));
		// The failure reason shown is the most recent failed transfer's.
		assertEquals("最近一次转账失败原因:账户已冻结", text(details, R.id.systemessage_lapsepolicy_failure_tx));

		// 另一张失效保单的保单号打开保单的标签页, 保单页是保单服务的这张保单
		View other = list.getAdapter().getView(2, null, list);
		assertEquals("000000000100006", text(other, R.id.systemessage_lapsepolicy_baodan_tx));
		other.findViewById(R.id.systemessage_lapsepolicy_baodan_tx).performClick();
		waitShown(activity, InsuranceTabFragment.class);
		waitFor(() -> {
			// FragmentPagerAdapter tags its pages as android:switcher plus the pager's view id and
			// the page position, so position 0 is the first tab.
			Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.moretab_viewPager + ":0");
			// The first tab shows the account holder of the clicked policy once its own load has
			// finished.
			return page != null && page.getView() != null && "李四".equals(text(page.getView(), R.id.insu_account_name));
		});
	}

	/** 回访即将到期(011): 两条; 全部删除后提示"数据为空" */
	@Test
	public void returnVisitsDeletedUntilEmptyShowsNotice() throws Exception {
		SystemMessageFragament hub = openMessageMenu();
		hub.getView().findViewById(R.id.systemessage_return_visit_next).performClick();
		TPolicyReturnVisitFragment visits = waitShown(activity, TPolicyReturnVisitFragment.class);
		ListView list = (ListView) visits.getView().findViewById(R.id.system_Listview);
		// Two return-visit reminders for agent01.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("保单000000000100001的回访将于2026-03-20到期，请及时完成回访。",
				text(list.getAdapter().getView(0, null, list), R.id.system_message_content_brthday_title_tx));

		list.getAdapter().getView(0, null, list).findViewById(R.id.systemessage_clean_brthday_img).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		// Deleting the last remaining reminder leaves the list empty.
		list.getAdapter().getView(0, null, list).findViewById(R.id.systemessage_clean_brthday_img).performClick();
		// An empty list is reported with a dialog rather than a blank screen.
		waitFor(() -> dialog("数据为空") != null);
		// No undeleted type 011 message is left for agent01 in the service.
		assertEquals("0", ServerTestSupport.value(
				"select count(*) from PF_INFO_MESSAGE where message_type = '011' and is_deleted = '0' and user_name = 'agent01'"));
	}

	/**
	 * Clicks the message menu on the activity in the field, which must already be set for the
	 * current test.
	 */
	private SystemMessageFragament openMessageMenu() throws Exception {
		activity.findViewById(R.id.renewal_menu_information).performClick();
		return waitShown(activity, SystemMessageFragament.class);
	}
}
