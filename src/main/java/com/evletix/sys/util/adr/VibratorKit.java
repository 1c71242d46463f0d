/*
 * A lazily created single instance looks up the system vibrator once in its constructor and then
 * vibrates for a given duration.
 */
package com.evletix.sys.util.adr;

import android.app.Service;
import android.os.Vibrator;

import com.evletix.sys.base.BaseApplication;

/**
 * 振动类
 * 
 * 
 */
public class VibratorKit {
	private static Vibrator vibrator;
	private static VibratorKit instance;

	private VibratorKit() {
		vibrator = (Vibrator) BaseApplication
				.getInstance()
				.getSystemService(Service.VIBRATOR_SERVICE);
	}

	/**
	 * @return
	 * @description 唯一静态方法
	 */
	public static VibratorKit getInstance() {
		if (null == instance) {
			instance = new VibratorKit();
		}
		return instance;
	}

	/**
	 * @description 简单强击震动
	 */
	public void simpleBriefVibrator(long time) {
		// time is the vibration length in milliseconds.
		vibrator.vibrate(time);
	}
}
