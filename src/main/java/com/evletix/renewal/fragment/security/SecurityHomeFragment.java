/*
 * Shows the account security page, with the gesture-password state and a logout action. Each time
 * the page is built or resumed, iniViews reads the stored gesture flag and sets the cancel button,
 * the set/modify label and the status image from it, so returning from the gesture screens shows
 * the current state. Taps open the cancel or set/modify gesture fragment in the container, or ask
 * for confirmation before logging out.
 */
package com.evletix.renewal.fragment.security;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evletix.renewal.activity.LoginActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.payment.sqllite.DbPayment;
import com.evletix.renewal.fragment.setting.CancelSettingPassWordGestures;
import com.evletix.renewal.fragment.setting.NewSettingPasswordChangeGestures;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 账户安全管理--设置
 */
@NBSInstrumented
public class SecurityHomeFragment extends BaseUIControlFragment implements
		View.OnClickListener {
	private final int JUMPGESTURE_TAG = 17;
	// ==========================================控件================================================
	private Button securitySettingGestureSettingCancel; // 取消
	private Button securitySettingGestureSettingModify; // 设置or修改
	private Button systemReturn; // 退出登录
	private ImageView securitySet_isSet;
	private View view;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.securityhomefragment, null);
		return view;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("安  全");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
		securitySettingGestureSettingCancel = (Button) view.findViewById(R.id.securitySettingGestureSettingCancel); // 取消
		securitySettingGestureSettingModify = (Button) view.findViewById(R.id.securitySettingGestureSettingModify); // 设置or修改
		systemReturn = (Button) view.findViewById(R.id.systemReturn); // 退出登录
		securitySet_isSet = (ImageView) view.findViewById(R.id.securitySet_isSet);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		securitySettingGestureSettingCancel.setOnClickListener(this);
		securitySettingGestureSettingModify.setOnClickListener(this);
		systemReturn.setOnClickListener(this);
	}

	@Override
	protected void initWidgetsData() {
		iniViews();
	}

	// 初始化控件
	private void iniViews() {
		// 初始化取消按钮
		if (SharedSettingKit.getInstance().getGustures() == false) {
			securitySettingGestureSettingCancel.setVisibility(View.GONE);
		} else {
			securitySettingGestureSettingCancel.setVisibility(View.VISIBLE);
		}
		// 初始化设置or修改
		if (SharedSettingKit.getInstance().getGustures() == false) {
			securitySettingGestureSettingModify.setText("设置");
		} else {
			securitySettingGestureSettingModify.setText("修改");
		}
		//初始化imageview
		if (SharedSettingKit.getInstance().getGustures()) {
			securitySet_isSet.setBackgroundResource(R.drawable.gestureisset);
		} else {
			securitySet_isSet.setBackgroundResource(R.drawable.gestureisnotset);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title bar is applied here as well as in initTitle, so it is restored whenever this
		// page comes back to the front.
		titleTv.setText("安  全");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		iniViews();
	}

	@SuppressLint("NewApi") @Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Enter and exit tracing calls bracket the whole switch, so every case, including the
		// default, reaches the exit call.
		switch (v.getId()) {
			case R.id.securitySettingGestureSettingCancel: //取消
				// Cancel opens its screen only when a gesture is stored; otherwise the tap does
				// nothing. This fragment's message handler is handed to the cancel screen.
				if (SharedSettingKit.getInstance().getGustures()) {
					CancelSettingPassWordGestures mCancelSettingPassWordGestures = new CancelSettingPassWordGestures();
					mCancelSettingPassWordGestures
							.setSendMsgHandler(getMessageHandler());
					container.setCenterSlideFragment(mCancelSettingPassWordGestures);
				}
				break;
			case R.id.securitySettingGestureSettingModify: //设置or修改
				// Set and modify share one screen, which opens whether or not a gesture exists.
				container.setCenterSlideFragment(new NewSettingPasswordChangeGestures());
				break;
			case R.id.systemReturn : //退出登录
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
			mBuilder.setTitle(R.string.strShowHintTitle);
			mBuilder.setMessage(R.string.securityMsg);
			// The negative-side button carries the confirm label and performs the logout. The
			// positive-side button carries the cancel label and only closes the dialog.
			mBuilder.setNegativeButton(R.string.determine,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Logout runs in this order: clear app-wide data, open the login screen,
						// empty the three payment tables, then finish the hosting activity so that
						// back does not return here.
						RenewalApplication.getInstance().clearGlobalData();
						startActivity(new Intent(getActivity(),LoginActivity.class));
						// 清空支付表
						DbPayment dbPayment = new DbPayment();
						dbPayment.deleteAll("xqzf");
						dbPayment.deleteAll("fxzf");
						dbPayment.deleteAll("xybzf");
						getActivity().finish();
					}
				});
			mBuilder.setPositiveButton(
				R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
			mBuilder.create();
			mBuilder.show();
			break;
			default : 
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
