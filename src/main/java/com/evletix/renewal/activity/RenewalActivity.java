/*
 * Hosts the logged-in main screen. A bottom RadioGroup switches modules; each choice stores the
 * current module and menu on the RenewalApplication singleton and hands a new root fragment to the
 * shared container. The payment, policy and work-order buttons open a chooser on every click
 * instead of relying on the checked-change listener. One receiver for ACTION_APP_END hides or
 * shows the menu when a menuVisit extra is present, and logs out otherwise. A homeClick flag set
 * in onStop and read in onResume decides whether the gesture unlock screen starts, and that
 * screen's failure result also logs out.
 */
package com.evletix.renewal.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.payment.PaymentMainFragment;
import com.evletix.renewal.fragment.payment.adapter.PaymentSecMenuAdapter;
import com.evletix.renewal.fragment.tocash.ToCashFragment;
import com.evletix.renewal.fragment.agent.AgentQueryFragment;
import com.evletix.renewal.fragment.agent.ReceivableFragment;
import com.evletix.renewal.fragment.information.SystemMessageFragament;
import com.evletix.renewal.fragment.insurance.InsuranceDefaultFragment;
import com.evletix.renewal.fragment.dailyrecord.DailyRecordFragment;
import com.evletix.renewal.fragment.policy.PolicyQueryFragment;
import com.evletix.renewal.fragment.policy.RenewalTwoFragment;
import com.evletix.renewal.fragment.policy.adpter.PolicyQueryShowPop;
import com.evletix.renewal.fragment.personal.PersonalFragment;
import com.evletix.renewal.fragment.personal.PersonalInfoFragment;
import com.evletix.renewal.fragment.security.SecurityHomeFragment;
import com.evletix.renewal.fragment.workorder.WorkOrderDealSearchFragment;
import com.evletix.renewal.fragment.workorder.WorkOrderSearchFragment;
import com.evletix.renewal.fragment.workorder.adapter.WorkOrderAdpter;
import com.evletix.sys.base.activity.TPBaseFragmentActivty;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.shared.sqlite.TPLData;
import com.valbelor.renewal.R;

import java.util.Arrays;
import java.util.List;

/**
 * 登录后的主界面: 底部模块菜单, 每个模块的首个Fragment在sysContainer中打开
 * 应用回到前台时弹出手势解锁; 收到"com.renewal.app.end"广播时退出登录
 */
public class RenewalActivity extends TPBaseFragmentActivty {
	/**
	 * This action is shared by the logout broadcast and the payment screen's keyboard notices; the
	 * receiver tells them apart only by the menuVisit extra.
	 */
	public static final String ACTION_APP_END = "com.renewal.app.end";
	/**
	 * Request code for the gesture screen, matched in onActivityResult.
	 */
	private static final int GESTURE_REQUEST = 1;
	/**
	 * The gesture screen returns this code when unlock attempts run out; any other result,
	 * including a cancel, leaves the user logged in.
	 */
	private static final int GESTURE_FAILED = 240;

	private RadioGroup renewal_sys_menu;

	private final BroadcastReceiver appEndReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 收费界面以同一广播的menuVisit通知软键盘弹出("true")或收起("false"), 菜单随之隐藏或显示
			if (intent.hasExtra("menuVisit")) {
				// Any value other than "true", including null, shows the menu again.
				renewal_sys_menu.setVisibility("true".equals(intent.getStringExtra("menuVisit")) ? View.GONE : View.VISIBLE);
			} else {
				// An intent without menuVisit is treated as logout, so every keyboard notice must
				// carry the extra or it ends the session.
				backToLogin();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renewal);
		// initWidgets must run before initWidgetsEvent, which attaches listeners to the menu found
		// there. Both must come before the default item is checked, so the listener is in place to
		// open the security home module.
		initWidgets();
		initWidgetsEvent();
		IntentFilter filter = new IntentFilter(ACTION_APP_END);
		// On API 33 and later the receiver is registered as not exported, so only broadcasts sent
		// from inside this app reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(appEndReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(appEndReceiver, filter);
		}
		// RadioGroup.check会让菜单监听执行两次(安全首页建两遍), 选中按钮只执行一次
		((RadioButton) findViewById(R.id.renewal_menu_secure)).setChecked(true);
	}

	@Override
	protected void initWidgets() {
		super.initWidgets();
		renewal_sys_menu = (RadioGroup) findViewById(R.id.renewal_sys_menu);
	}

	@Override
	protected void initWidgetsEvent() {
		// 收费菜单每次点击都选择收费类别(已选中时再点也可切换)
		findViewById(R.id.renewal_menu_payment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choosePaymentMenu();
			}
		});
		// 保单菜单同样每次点击都选择: 保单、业务员、低代回访、续优宝查询
		findViewById(R.id.renewal_menu_policy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choosePolicyMenu();
			}
		});
		// 工单菜单同样每次点击都弹出: 工单处理、工单查询
		findViewById(R.id.renewal_menu_workorder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWorkOrderMenu(v);
			}
		});
		renewal_sys_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Payment, policy and work-order IDs fall through to default here, because their
				// own click listeners already open their choosers.
				switch (checkedId) {
					case R.id.renewal_menu_insurance:
						openModule(RenewalApplication.insuranceModuleName, new InsuranceDefaultFragment());
						break;
					case R.id.renewal_menu_information:
						openModule("information", new SystemMessageFragament());
						break;
					case R.id.renewal_menu_personal:
						// 内勤(101)先选机构与专员, 其他用户直接进入个人中心首页
						openModule("personal", "101".equals(RenewalApplication.getInstance().getLoginUser().getUserCate())
								? new PersonalFragment() : new PersonalInfoFragment());
						break;
					case R.id.renewal_menu_tocash:
						openModule(RenewalApplication.tocashModuleName, new ToCashFragment());
						break;
					case R.id.renewal_menu_secure:
						openModule(RenewalApplication.secureModuleName, new SecurityHomeFragment());
						break;
					case R.id.renewal_menu_dailyrecord:
						openModule("dailyrecord", new DailyRecordFragment());
						break;
					case R.id.renewal_menu_agent:
						openModule(RenewalApplication.agentModuleName, new AgentQueryFragment());
						break;
					default:
						break;
				}
			}
		});
	}

	/** 工单菜单: 工单处理、工单查询 */
	private void showWorkOrderMenu(View anchor) {
		// Position 0 opens work-order handling and any other position opens the search, so this
		// item order must match the click handler below.
		final List<String> items = Arrays.asList("工单处理", "工单查询");
		View view = View.inflate(this, R.layout.renewal_order_message_select_menu, null);
		ListView list = (ListView) view.findViewById(R.id.message_select_menu);
		list.setAdapter(new WorkOrderAdpter(this, items, -1));
		// The popup has a fixed 500 × 230 pixel size. Being focusable with a background drawable
		// lets a touch outside or the back key dismiss it.
		final PopupWindow pw = new PopupWindow(view, 500, 230);
		pw.setFocusable(true);
		pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pw.dismiss();
				openModule("workorder", position == 0 ? new WorkOrderDealSearchFragment() : new WorkOrderSearchFragment());
			}
		});
		pw.showAsDropDown(anchor);
	}

	/** 打开模块的首个界面, 清空之前的返回栈 */
	private void openModule(String moduleName, Fragment rootFragment) {
		// Module and menu are both set to moduleName; choosePolicyMenu overwrites the menu
		// afterwards with the chosen label so its highlight can be found again.
		RenewalApplication.getInstance().setCurrentModule(moduleName);
		RenewalApplication.getInstance().setCurrentMenu(moduleName);
		container.setCenterSlideFragment(rootFragment, true, false, false);
	}

	/** 收费菜单: 续期收费(xqzf)、复效收费(fxzf)、续优宝收费(xybzf), 选中后打开收费查询 */
	private void choosePaymentMenu() {
		// indexOf the current menu gives the highlighted row, or -1 when another module is active;
		// after opening personal, for example, the menu is "personal" and no row is highlighted.
		final List<String> menus = Arrays.asList("xqzf", "fxzf", "xybzf");
		new AlertDialog.Builder(this).setAdapter(new PaymentSecMenuAdapter(getLayoutInflater(), menus,
				menus.indexOf(RenewalApplication.getInstance().getCurrentMenu())), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The menu keeps the chosen code, which PaymentConstant.setFragmentTitle reads to
				// title the screen; choosing row 1 stores "fxzf" and gives 复效收费.
				RenewalApplication.getInstance().setCurrentModule(RenewalApplication.paymentModuleName);
				RenewalApplication.getInstance().setCurrentMenu(menus.get(which));
				container.setCenterSlideFragment(new PaymentMainFragment(), true, false, false);
			}
		}).show();
	}

	/** 保单菜单: 保单、业务员、低代回访、续优宝查询(当前所在的一项高亮), 选中后打开其首个界面 */
	private void choosePolicyMenu() {
		// The labels double as menu values: the chosen label is stored as the current menu, so the
		// next opening highlights it through indexOf.
		final List<String> menus = Arrays.asList("保单", "业务员", "低代回访", "续优宝查询");
		new AlertDialog.Builder(this).setAdapter(new PolicyQueryShowPop(this, menus,
				menus.indexOf(RenewalApplication.getInstance().getCurrentMenu())), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 3 and anything above fall to default and open the RenewalTwoFragment
				// query.
				switch (which) {
					case 0:
						// 机构用户(类别101)查询机构的续优宝保单, 其余用户查询名下保单
						openModule("policy", "101".equals(RenewalApplication.getInstance().getLoginUser().getUserCate())
								? new RenewalTwoFragment() : new PolicyQueryFragment());
						break;
					case 1:
						openModule(RenewalApplication.agentModuleName, new AgentQueryFragment());
						break;
					case 2:
						// 预收前回访, 由其标题下拉进入犹豫期内回访、历史拜访记录
						openModule("policy", new ReceivableFragment());
						break;
					default:
						openModule("policy", new RenewalTwoFragment());
						break;
				}
				// This runs after openModule because openModule has just overwritten the menu with
				// the module name.
				RenewalApplication.getInstance().setCurrentMenu(menus.get(which));
			}
		}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RenewalApplication application = RenewalApplication.getInstance();
		// homeClick, set in onStop, limits the unlock prompt to returns from a stopped state;
		// clearing it at once means one return prompts only once.
		if (application.isHomeClick()) {
			application.setHomeClick(false);
			// 拍照等界面返回时不弹出手势解锁
			if (TPLMainGestureActivity.isShow) {
				TPLMainGestureActivity.isShow = false;
			} else if (SharedSettingKit.getInstance().getGustures()
					&& !TPLData.loadLocalGeneratorPwd(SharedSettingKit.getInstance().getUserCate() + "").isEmpty()) {
				// The prompt starts only when gestures are enabled in settings and a pattern is
				// stored under the user category, the same key the gesture screen reads.
				startActivityForResult(new Intent(this, TPLMainGestureActivity.class), GESTURE_REQUEST);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 离开主界面(按Home键、打开其他界面), 再回来时需手势解锁
		RenewalApplication.getInstance().setHomeClick(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the failure code logs out, and the request code check stops results from other
		// screens from matching.
		if (requestCode == GESTURE_REQUEST && resultCode == GESTURE_FAILED) {
			backToLogin();
		}
	}

	/** 清空登录数据, 关闭所有界面并回到登录界面 */
	private void backToLogin() {
		// Global data is cleared before LoginActivity starts, so the login screen does not begin
		// with the previous user's data.
		RenewalApplication.getInstance().clearGlobalData();
		startActivity(new Intent(this, LoginActivity.class));
		RenewalApplication.getInstance().finishAllActity();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so the receiver does not
		// outlive the activity.
		unregisterReceiver(appEndReceiver);
		super.onDestroy();
	}
}
