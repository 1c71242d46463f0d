/*
 * Runs two payment timeouts, fifteen and thirty minutes, each with a one-second interval and tied
 * to the Activity passed in as the context. Each timer is created on its first call and restarted
 * on later calls. On every tick a timer cancels itself once the Activity is finishing. When the
 * fifteen-minute timer ends with the Activity still alive, it shows a re-login dialog whose button
 * clears stored payment data and broadcasts an end action.
 */
package com.evletix.sys.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evletix.renewal.fragment.payment.sqllite.DbPayment;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.widgets.dialog.DialogHelper;

/**
 * 支付的两个倒计时
 */
public class CountdownUtil {
	
	private QuareTimer quaretimer;
	private HalfTimer halfTimer;
	private Context mContext;

	public CountdownUtil(Context context) {
		mContext = context;
	}

	/**
	 * 十五分钟倒计时
	 */
	public void quarterTimer() {
		// A second call cancels the running countdown and starts it again, so it resets to the
		// full 900000 ms instead of a second timer running alongside.
		if (quaretimer == null) {
			quaretimer = new QuareTimer(15 * 60 * 1000, 1000);
			quaretimer.start();
		} else {
			quaretimer.cancel();
			quaretimer.start();
		}
	}

	/**
	 * 三十分钟倒计时
	 */
	public void halfTimer() {
		if (halfTimer == null) {
			halfTimer = new HalfTimer(30 * 60 * 1000, 1000);
			halfTimer.start();
		} else {
			halfTimer.cancel();
			halfTimer.start();
		}
	}

	private class HalfTimer extends CountDownTimerUtil {

		public HalfTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The context must be an Activity; any other Context makes this cast throw
			// ClassCastException.
			Activity activity = (Activity) mContext;
			if (activity.isFinishing()) {
				halfTimer.cancel();
			}
		}
	}

	private class QuareTimer extends CountDownTimerUtil {

		public QuareTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Activity activity = (Activity) mContext;
			if (!activity.isFinishing()) { // 防止弹出链在activity销毁后弹出
				DialogHelper
						.showConfirmDialog(
								mContext,
								"提示信息",
								"由于您长时间未操作，为了您的帐户安全，请重新登录",
								new DialogHelper.DialogBtnClickBack() {
									@Override
									public void onButtonClick() {
										// Clears the three named payment tables first, then sends
										// the end broadcast through the application instance.
										DbPayment dbPayment = new DbPayment();
										dbPayment.deleteAll("xqzf");
										dbPayment.deleteAll("fxzf");
										dbPayment.deleteAll("xybzf");
										Intent intent = new Intent();
										intent.setAction("com.renewal.app.end");
										BaseApplication.getInstance().sendBroadcast(intent);
									}
								});
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Activity activity = (Activity) mContext;
			if (activity.isFinishing()) {
				quaretimer.cancel();
			}
		}
	}
}
