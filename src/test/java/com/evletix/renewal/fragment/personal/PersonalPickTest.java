/*
 * Tests for office users. Before each test the login user's category is set to "101", and the
 * personal menu then opens the PersonalFragment picker instead of a home page. The tests move
 * through the organisation list, checking its title and the path built from the clicks, confirm an
 * organisation, choose a commissioner from the radio group, and search to open that commissioner's
 * home page. A search with nothing chosen must show a prompt and stay on the picker.
 */
package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.valbelor.renewal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 内勤(101)用户: 个人菜单先选机构与专员, 再进入该专员的个人中心首页
 */
@RunWith(RenewalTestRunner.class)
public class PersonalPickTest extends AppTestSupport {

	/** 内勤用户 */
	@Before
	public void officeUser() {
		// Changes the shared login user held by the application instance; it runs before each
		// test, so every test here sees an office user.
		RenewalApplication.getInstance().getLoginUser().setUserCate("101");
	}

	/** 从总公司一级选到三级机构, 专员查询列出其下的专员, 选中一位后查询打开其首页 */
	@Test
	public void pickingAnOrgAndACommissionerOpensTheirHomePage() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalFragment pick = waitShown(activity, PersonalFragment.class);

		pick.getView().findViewById(R.id.companyName).performClick();
		PersonalCompanyListFragment orgs = waitAdded(activity, PersonalCompanyListFragment.class);
		assertEquals("北京分公司", text(orgs, R.id.tv_company));
		ListView list = (ListView) orgs.getView().findViewById(R.id.companyListUiTabView);
		shadowOf(list).populateItems();
		// The list starts at 北京分公司 with two child organisations: 朝阳 at position 0 and 海淀 at
		// position 1.
		assertEquals(2, list.getAdapter().getCount());
		// 机构部组同步含到总公司的上级机构: 总公司一行列出二级机构
		orgs.getView().findViewById(R.id.head_company).performClick();
		assertEquals("总公司", text(orgs, R.id.tv_company));
		shadowOf(list).populateItems();
		// The 总公司 level lists one second-level organisation; clicking it goes down one level.
		assertEquals(1, list.getAdapter().getCount());
		list.getChildAt(0).findViewById(R.id.subcompany_item).performClick();
		assertEquals("北京分公司", text(orgs, R.id.tv_company));
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.subcompany_item).performClick();
		assertEquals("北京朝阳中心支公司", text(orgs, R.id.tv_company));
		// btn_conf confirms the organisation currently shown, and that name is copied back to the
		// picker.
		orgs.getView().findViewById(R.id.btn_conf).performClick();

		waitText(pick, R.id.companyName, "北京朝阳中心支公司");
		RadioGroup commissioners = (RadioGroup) pick.getView().findViewById(R.id.radiogroup);
		// Commissioners load after the organisation is confirmed, so the test waits for both radio
		// buttons.
		waitFor(() -> commissioners.getChildCount() == 2);
		assertEquals("王专员", ((RadioButton) commissioners.getChildAt(0)).getText().toString());
		assertEquals("李专员", ((RadioButton) commissioners.getChildAt(1)).getText().toString());
		commissioners.getChildAt(0).performClick();
		assertEquals("王专员", text(pick, R.id.commissionerName));

		pick.getView().findViewById(R.id.search_personal).performClick();
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "王专员");
		assertEquals("No:M0001", text(home, R.id.commissioner_number));
		assertEquals("薪级9", text(home, R.id.pay_level));
		// A commissioner's home page hides the subordinate button.
		assertEquals(View.GONE, home.getView().findViewById(R.id.subordinate).getVisibility());
	}

	/** 先点无下级的机构, 改点有下级的机构, 再点其下级: 路径接在后者之后 */
	@Test
	public void pickingALeafThenAnotherBranchKeepsTheBranchInThePath() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalFragment pick = waitShown(activity, PersonalFragment.class);
		pick.getView().findViewById(R.id.companyName).performClick();
		PersonalCompanyListFragment orgs = waitAdded(activity, PersonalCompanyListFragment.class);
		ListView list = (ListView) orgs.getView().findViewById(R.id.companyListUiTabView);
		shadowOf(list).populateItems();
		list.getChildAt(1).findViewById(R.id.subcompany_item).performClick();
		// 海淀 has no children, so clicking it only appends it to the path.
		assertEquals("北京分公司|北京海淀中心支公司", text(orgs, R.id.tv_subcompanys));
		list.getChildAt(0).findViewById(R.id.subcompany_item).performClick();
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.subcompany_item).performClick();
		// Clicking 朝阳 replaces the leaf in the path, and its child is then appended after 朝阳.
		assertEquals("北京分公司|北京朝阳中心支公司|朝阳续期一部", text(orgs, R.id.tv_subcompanys));
	}

	/** 未选机构与专员就查询: 提示先选择, 不离开选择界面 */
	@Test
	public void searchingWithoutAPickAsksForOne() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalFragment pick = waitShown(activity, PersonalFragment.class);

		pick.getView().findViewById(R.id.search_personal).performClick();
		assertNotNull(dialog("请选择机构或专员"));
		// The picker is still the shown fragment, so the search did not navigate.
		assertTrue(shown(activity) instanceof PersonalFragment);
	}
}
