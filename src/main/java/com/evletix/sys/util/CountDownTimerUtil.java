/*
 * An abstract pass-through to Android's CountDownTimer. Subclasses implement onTick and onFinish,
 * and nothing runs until start() is called.
 */
package com.evletix.sys.util;

import android.os.CountDownTimer;

/**
 * 倒计时: 每countDownInterval毫秒回调onTick, 到时回调onFinish; cancel可随时停止
 */
public abstract class CountDownTimerUtil extends CountDownTimer {

	public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
}
