/*
 * Starts, on construction, a daemon timer that runs FileSizeTimerTask at once and then every
 * 3,600,000 ms (60 × 60 × 1000, one hour).
 */
package com.evletix.intserv.mservice.instep.version.job;

import java.util.Timer;

/**
 * 启动文件大小的定时任务：立即执行一次，之后每小时执行一次
 */
public class TimerManager {

	private static final long PERIOD = 60L * 60L * 1000L;

	public TimerManager() {
		Timer timer = new Timer("FileSizeTimer", true);
		timer.schedule(new FileSizeTimerTask(), 0, PERIOD);
	}
}
