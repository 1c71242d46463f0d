package com.evletix.renewal.fragment.insurance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.policy.MyCalendar;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.TPLoginSetting;
import com.evletix.sys.init.InitSQLiteKit;
import com.valbelor.renewal.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 保单详情模块界面测试的准备: 测试服务(网关 + 业务平台替身)在进程内启动, agent01经登录界面登录,
 * 主界面选中保单详情菜单, 再像保单列表那样打开某张保单的各个标签页
 */
final class InsuranceAppSupport {

	private static String savedInsertURL;

	private InsuranceAppSupport() {
	}

	/** 启动测试服务, 把应用的服务地址指向它, 经登录界面登录agent01 */
	static void logIn() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InitSQLiteKit.initTaipingAppSQLite();
		InitSQLiteKit.updateDB();
		Thread thread = Thread.currentThread();
		ClassLoader sandbox = thread.getContextClassLoader();
		thread.setContextClassLoader(ServerTestSupport.class.getClassLoader());
		try {
			ServerTestSupport.start();
		} finally {
			thread.setContextClassLoader(sandbox);
		}
		savedInsertURL = SharedSettingKit.getInstance().getInsertURL();
		constants().put("insertURL", ServerTestSupport.BASE);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("agent01");
		((EditText) login.findViewById(R.id.passWord)).setText("Passw0rd");
		login.findViewById(R.id.iv_login).performClick();
		waitFor(() -> RenewalApplication.getInstance().getiSAgentAgent().getAgentId() != null);
	}

	static void restoreServerAddress() throws Exception {
		constants().put("insertURL", savedInsertURL);
	}

	/** 主界面选中保单详情菜单, 再像保单列表的一行那样打开保单的标签页 */
	static RenewalActivity openPolicy(String policyCode, String customerId, String renewalType) {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		activity.findViewById(R.id.renewal_menu_insurance).performClick();
		Fragment menuScreen = shown(activity);
		assertTrue(menuScreen instanceof InsuranceDefaultFragment);
		InsuranceTabFragment tabs = new InsuranceTabFragment();
		Bundle bundle = new Bundle();
		bundle.putString("insurance_code", policyCode);
		bundle.putString("customerId", customerId);
		bundle.putString("renewalType", renewalType);
		bundle.putString("liabilityState", "有效");
		bundle.putLong("taskId", 0);
		bundle.putString("from", "policyCode");
		tabs.setArguments(bundle);
		((BaseUIFragment) menuScreen).setCenterSlideFragment(tabs);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** 切到标签页 index, 返回该页的界面 */
	static <T extends Fragment> T page(FragmentActivity activity, int index, Class<T> type) {
		InsuranceTabFragment tabs = find(activity, InsuranceTabFragment.class);
		assertNotNull(tabs);
		ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.moretab_viewPager);
		pager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		T page = find(activity, type);
		assertNotNull(type.getSimpleName(), page);
		return page;
	}

	/** 主界面容器中当前的界面 */
	static Fragment shown(FragmentActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.sysContainer);
	}

	/** 已打开的某类界面(对话框) */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		List<Fragment> fragments = added(activity.getSupportFragmentManager());
		for (int i = fragments.size() - 1; i >= 0; i--) {
			if (type.isInstance(fragments.get(i))) {
				return (T) fragments.get(i);
			}
		}
		return null;
	}

	/** 界面管理器中已加入的界面(此版本的 FragmentManager 不公开这份清单) */
	@SuppressWarnings("unchecked")
	private static List<Fragment> added(FragmentManager manager) {
		try {
			Field field = manager.getClass().getDeclaredField("mAdded");
			field.setAccessible(true);
			List<Fragment> list = (List<Fragment>) field.get(manager);
			return list == null ? new ArrayList<Fragment>() : new ArrayList<Fragment>(list);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 等到某类界面(对话框)打开 */
	static <T extends Fragment> T await(FragmentActivity activity, Class<T> type) throws Exception {
		waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
		return find(activity, type);
	}

	/** 列表自己的适配器(加了页脚的列表外面还包着一层) */
	static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** 列表的数据行数 */
	static int count(ListView list) {
		return list.getAdapter() == null ? 0 : adapter(list).getCount();
	}

	/** 列表第 row 行(新建的行视图, 由适配器按该行数据绑定) */
	static View row(ListView list, int row) {
		return adapter(list).getView(row, null, list);
	}

	/** 列表第 row 行中某个文字控件的文字 */
	static String rowText(ListView list, int row, int id) {
		return ((TextView) row(list, row).findViewById(id)).getText().toString();
	}

	/** 点击列表第 row 行 */
	static void clickRow(ListView list, int row) {
		list.performItemClick(row(list, row), row + list.getHeaderViewsCount(), adapter(list).getItemId(row));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	static void click(Fragment fragment, int id) {
		fragment.getView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 在最近弹出的日历上点某一天 */
	static void pickDay(String day) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		MyCalendar calendar = (MyCalendar) popup.getContentView().findViewById(R.id.calendar);
		Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
		for (Field field : MyCalendar.class.getDeclaredFields()) {
			if (field.getType() == MyCalendar.OnCalendarItemClickListener.class) {
				field.setAccessible(true);
				((MyCalendar.OnCalendarItemClickListener) field.get(calendar)).OnItemClick(date);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 在最近弹出的下拉框里点第 row 项 */
	static void pickFromDropDown(int row) {
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.spinner_listView);
		clickRow(list, row);
	}

	/** 最近弹出的提示框的文字(进度框没有文字, 跳过) */
	static String dialogMessage() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			TextView msg = (TextView) dialogs.get(i).findViewById(R.id.tvMsg);
			if (msg != null) {
				return msg.getText().toString();
			}
		}
		return null;
	}

	/** 等待应答(网关在别的线程应答, 结果回到主线程) */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> constants() throws Exception {
		Field field = TPLoginSetting.class.getDeclaredField("constantSetting");
		field.setAccessible(true);
		return (Map<String, Object>) field.get(SharedSettingKit.getInstance());
	}
}
