/*
 * Shows the personal salary and performance screen, where a three-button RadioGroup swaps a pay
 * detail, an indicator detail or a trend chart child fragment into payperformance_container. The
 * service name, service code and user name from this fragment's arguments are forwarded to each
 * child under the same keys. With them goes selectedMonth, the first seven characters of the pay
 * button's label. Children that were given the message handler report a new month back through
 * onReceiveMessage, which relabels the buttons and updates selectedMonth for the next child built.
 */
package com.evletix.renewal.fragment.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.valbelor.renewal.R;

/**
 * Description : 个人工资绩效
 */
public class PersonalPayPerformanceFragment extends
		BaseUIControlFragment {
	@SuppressWarnings("unused")
	private int defaulpage = 0;
	@SuppressWarnings("unused")
	private int size = 3;
	/**
	 * 个人工资绩效刷新日期
	 */
	private static final int CALENDAR = 950;
	/**
	 * CALENDAR and this code both carry a month string to onReceiveMessage; only this one also
	 * checks the pay button, which can rebuild the pay child at once.
	 */
	private static final int SELECTED_YEAR = 951;
	private String recieveMonth;
	/**
	 * 绩效工资指标 fragment
	 */
	private PayDetailFragment payDetailFragment;
	private IndicatorDetailFragment indicatorDetailFragment;
	private TendChartFragment tendChartFragment;
	/**
	 * 创建顶部 切换Fragment 的 RadioGroup 及 RadioButton，通过选择不同按钮引入不同的内容显示
	 */
	private RadioGroup personal_pay_performance;// 移动端的绩效按钮
	private RadioButton pay;// 绩效工资
	private RadioButton tendview;// 纵向趋势表
	private RadioButton indicator;// 绩效指标
	/**
	 * 记录当前被选中的每月信息
	 */
	private String selectedMonth;
	/**
	 * Copied from this fragment's arguments in initWidgets and passed unchanged to every child
	 * fragment.
	 */
	private String serviceName;
	private String serviceCode;
	private String userName;
	private String currentMonth;
	@SuppressWarnings("unused")
	private String[] names = { "YYYY-MM薪资", "YYYY-MM指标", "趋势图" };
	@SuppressWarnings("unused")
	private boolean isShowFlag = false;
	

	@Override
	protected void initTitle() {
		titleTv.setText("薪资绩效");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	/**
	 * Needs non-null arguments, since getString is called on the returned Bundle directly.
	 */
	@Override
	protected void initWidgets() {
		personal_pay_performance = (RadioGroup) fgView
				.findViewById(R.id.personal_pay_performance);
		pay = (RadioButton) fgView.findViewById(R.id.pay);
		indicator = (RadioButton) fgView.findViewById(R.id.indicator);
		tendview = (RadioButton) fgView.findViewById(R.id.tendview);
		Bundle bundle = getArguments();
		serviceName = bundle.getString("serviceName");
		serviceCode = bundle.getString("serviceCode");
		userName = bundle.getString("userName");
		currentMonth = bundle.getString("currentMonth");
		pay.setText(currentMonth + "薪资");
		pay.setTextColor(Color.WHITE);
		indicator.setText(currentMonth + "指标");
		// The label is currentMonth plus two characters, so currentMonth needs at least five
		// characters or substring throws; a YYYY-MM month, as the names array shows, comes back
		// out unchanged.
		selectedMonth = pay.getText().toString().substring(0, 7);// 取得被选中日期
	}

	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * Reads the views and selectedMonth set in initWidgets, so it depends on that method having
	 * run first.
	 */
	@Override
	protected void initWidgetsEvent() {

		// The pay child is shown right away because the pay button is the default selection.
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		payDetailFragment = new PayDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("serviceName", serviceName);
		bundle.putString("serviceCode", serviceCode);
		bundle.putString("userName", userName);
		bundle.putString("currentMonth", selectedMonth);// 传递默认选中的日期
		payDetailFragment.setArguments(bundle);
		// Only the pay and trend children get this handler; the indicator child is given none, so
		// it cannot send months back.
		payDetailFragment.setSendMsgHandler(getMessageHandler());
		transaction.replace(R.id.payperformance_container, payDetailFragment)
				.commit();

		// Checked before the listener is attached, so this initial selection does not fire
		// onCheckedChanged and build a second pay child.
		personal_pay_performance.check(R.id.pay);
		personal_pay_performance
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each branch builds a new child with the current selectedMonth, so a
						// month stored by a CALENDAR message takes effect when a tab is next
						// chosen. The chosen button's text turns white and the others take
						// 0xFF00B3E6.
						switch (checkedId) {
						// 个人工资
						case R.id.pay: {
							FragmentTransaction transaction1 = getChildFragmentManager()
									.beginTransaction();
							if (indicatorDetailFragment != null) {
								transaction1.hide(indicatorDetailFragment);
							}
							if (tendChartFragment != null) {
								transaction1.hide(tendChartFragment);
							}
							payDetailFragment = new PayDetailFragment();
							Bundle bundle = new Bundle();
							bundle.putString("serviceName", serviceName);
							bundle.putString("serviceCode", serviceCode);
							bundle.putString("userName", userName);
							bundle.putString("currentMonth", selectedMonth);// 传递默认选中的日期
							payDetailFragment.setArguments(bundle);
							payDetailFragment.setSendMsgHandler(getMessageHandler());
							transaction1.replace(
									R.id.payperformance_container,
									payDetailFragment).commit();
							pay.setTextColor(Color.WHITE);
							indicator.setTextColor(0xFF00B3E6);
							tendview.setTextColor(0xFF00B3E6);
							break;
						}
						// 指标
						case R.id.indicator: {
							pay.setTextColor(0xFF00B3E6);
							indicator.setTextColor(Color.WHITE);
							tendview.setTextColor(0xFF00B3E6);
							FragmentTransaction transaction1 = getChildFragmentManager()
									.beginTransaction();
							if (payDetailFragment != null) {
								transaction1.hide(payDetailFragment);
							}
							if (tendChartFragment != null) {
								transaction1.hide(tendChartFragment);
							}
							indicatorDetailFragment = new IndicatorDetailFragment();
							Bundle bundle1 = new Bundle();
							bundle1.putString("serviceName", serviceName);
							bundle1.putString("serviceCode", serviceCode);
							bundle1.putString("userName", userName);
							bundle1.putString("currentMonth", selectedMonth);// 传递默认选中的日期
							indicatorDetailFragment.setArguments(bundle1);
							transaction1.replace(
									R.id.payperformance_container,
									indicatorDetailFragment).commit();
							break;
						}
						// 趋势图
						case R.id.tendview: {
							pay.setTextColor(0xFF00B3E6);
							indicator.setTextColor(0xFF00B3E6);
							tendview.setTextColor(Color.WHITE);
							FragmentTransaction transaction1 = getChildFragmentManager()
									.beginTransaction();
							if (payDetailFragment != null) {
								transaction1.hide(payDetailFragment);
							}
							if (indicatorDetailFragment != null) {
								transaction1.hide(indicatorDetailFragment);
							}
							tendChartFragment = new TendChartFragment();
							Bundle bundle2 = new Bundle();
							bundle2.putString("serviceName", serviceName);
							bundle2.putString("serviceCode", serviceCode);
							bundle2.putString("userName", userName);
							bundle2.putString("currentMonth", selectedMonth);// 传递默认选中的日期
							tendChartFragment.setArguments(bundle2);
							tendChartFragment.setSendMsgHandler(getMessageHandler());
							transaction1.replace(
									R.id.payperformance_container,
									tendChartFragment).commit();
							break;
						}
						default:
							break;
						}
					}
				});
	}

	/**
	 * 隐藏3fragment
	 * 
	 * @param transaction
	 */
	private void hidtFragment(FragmentTransaction transaction) {
		// Queues a hide for each child that has been created, skipping null ones; the caller still
		// has to commit the transaction.
		if (payDetailFragment != null) {
			transaction.hide(payDetailFragment);
		}
		if (indicatorDetailFragment != null) {
			transaction.hide(indicatorDetailFragment);
		}
		if (tendChartFragment != null) {
			transaction.hide(tendChartFragment);
		}
	}

	@Override
	protected void initWidgetsData() {

	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		fgView = inflater.inflate(R.layout.renewal_personal_pay_performance,
				null);
		return fgView;
	}

	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		// The base handling runs first, and a null payload is then ignored for both month codes.
		super.onReceiveMessage(msgWhat, msg);
		if (msg == null) {
			return;
		}
		switch (msgWhat) {
		case CALENDAR:
			// For example, a payload " YYYY-MM " is trimmed, the buttons become YYYY-MM薪资 and
			// YYYY-MM指标, and selectedMonth becomes YYYY-MM.
			recieveMonth = msg.toString().trim();
			pay.setText(recieveMonth + "薪资");
			indicator.setText(recieveMonth + "指标");
			selectedMonth = pay.getText().toString().substring(0, 7);
			break;
		case SELECTED_YEAR:
			recieveMonth = msg.toString().trim();
			pay.setText(recieveMonth + "薪资");
			indicator.setText(recieveMonth + "指标");
			selectedMonth = pay.getText().toString().substring(0, 7);
			// If another tab is showing, this fires onCheckedChanged, which builds a new pay child
			// with the month just stored. If pay is already checked, nothing is rebuilt.
			pay.setChecked(true);
			break;
		default:
			break;
		}
	}


	

}
