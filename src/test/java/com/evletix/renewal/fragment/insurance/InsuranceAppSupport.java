/*
 * Shared steps for the policy-detail tests: open the insurance menu, put the policy tab screen in
 * the centre area with the arguments a policy-list row would pass, switch between tabs, and work
 * lists, dates and drop-downs. Each step runs pending main-looper work through idle where it
 * changes the screen, so the next step sees the result. The date and drop-down steps act on the
 * most recent popup window, so they must be called right after the control that opens it.
 */
package com.evletix.renewal.fragment.insurance;

import static com.evletix.renewal.AppTestSupport.adapter;
import static com.evletix.renewal.AppTestSupport.find;
import static com.evletix.renewal.AppTestSupport.idle;
import static com.evletix.renewal.AppTestSupport.openMenu;
import static com.evletix.renewal.AppTestSupport.row;
import static com.evletix.renewal.AppTestSupport.shown;
import static com.evletix.renewal.AppTestSupport.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.fragment.policy.MyCalendar;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;

/**
 * 保单详情模块的界面步骤: 主界面选中保单详情菜单, 再像保单列表那样打开某张保单的各个标签页
 */
final class InsuranceAppSupport {

	/**
	 * Static helpers only; the class is not meant to be created.
	 */
	private InsuranceAppSupport() {
	}

	/** 主界面选中保单详情菜单, 再像保单列表的一行那样打开保单的标签页 */
	static RenewalActivity openPolicy(String policyCode, String customerId, String renewalType) {
		// The insurance menu must show its default screen, since the tabs are placed into that
		// screen.
		RenewalActivity activity = openMenu(R.id.renewal_menu_insurance);
		Fragment menuScreen = shown(activity);
		assertTrue(menuScreen instanceof InsuranceDefaultFragment);
		InsuranceTabFragment tabs = new InsuranceTabFragment();
		Bundle bundle = new Bundle();
		bundle.putString("insurance_code", policyCode);
		bundle.putString("customerId", customerId);
		bundle.putString("renewalType", renewalType);
		// The policy is always opened as in force, with task 0 and as coming from a policy code,
		// whatever policy number is given.
		bundle.putString("liabilityState", "有效");
		bundle.putLong("taskId", 0);
		bundle.putString("from", "policyCode");
		tabs.setArguments(bundle);
		((BaseUIFragment) menuScreen).setCenterSlideFragment(tabs);
		idle();
		return activity;
	}

	/** 切到标签页 index, 返回该页的界面 */
	static <T extends Fragment> T page(FragmentActivity activity, int index, Class<T> type) throws Exception {
		// The tab screen must already be shown, as after openPolicy.
		InsuranceTabFragment tabs = find(activity, InsuranceTabFragment.class);
		assertNotNull(tabs);
		ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.moretab_viewPager);
		// Passing false switches pages without a scroll animation, so the page fragment can be
		// looked up straight away.
		pager.setCurrentItem(index, false);
		T page = find(activity, type);
		// On failure, the message names the page type that was not found.
		assertNotNull(type.getSimpleName(), page);
		return page;
	}

	/** 列表第 row 行中某个文字控件的文字 */
	static String rowText(ListView list, int row, int id) {
		return text(row(list, row), id);
	}

	/** 点击列表第 row 行 */
	static void clickRow(ListView list, int row) {
		// ListView item positions count header views while adapter positions do not, so the header
		// count is added; for row 2 under one header the click goes to position 3 with the
		// adapter's id for row 2.
		list.performItemClick(row(list, row), row + list.getHeaderViewsCount(), adapter(list).getItemId(row));
		idle();
	}

	/** 在最近弹出的日历上点某一天 */
	static void pickDay(String day) throws Exception {
		idle();
		// The calendar sits in the latest popup window, so the call that opens the calendar must
		// come just before this.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		MyCalendar calendar = (MyCalendar) popup.getContentView().findViewById(R.id.calendar);
		// Parses the day as yyyy-MM-dd and throws ParseException for any other form.
		Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
		// The calendar's item listener is a private field, so every field of that listener type is
		// found by reflection and called with the date, as a tap on that day would.
		for (Field field : MyCalendar.class.getDeclaredFields()) {
			if (field.getType() == MyCalendar.OnCalendarItemClickListener.class) {
				field.setAccessible(true);
				((MyCalendar.OnCalendarItemClickListener) field.get(calendar)).OnItemClick(date);
			}
		}
		idle();
	}

	/** 在最近弹出的下拉框里点第 row 项 */
	static void pickFromDropDown(int row) {
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The drop-down's list inside the latest popup is clicked like any other list, including
		// the header offset.
		ListView list = (ListView) popup.getContentView().findViewById(R.id.spinner_listView);
		clickRow(list, row);
	}
}
