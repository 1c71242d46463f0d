/*
 * Background monitor that wakes every 60 seconds, reports the online count from UserOnline, and
 * refreshes the online limit.
 */
package com.evletix.intserv.basic.auth.login;

import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

public class UserOnlineThread extends Thread {
	private static Log log = LogFactory.getLog(UserOnlineThread.class);

	private int size           = 0;
	private long last          = 0;
	private long time          = 0;

	@Override
	public void run() {
		if (UserOnline.getCacheSize() < 0) {
			log.info("online monitor skipped.");
			return;
		}
		log.info("online monitor started.");
		try {
			int cnt;
			for (;;) {
				Thread.sleep(60000);
				cnt = UserOnline.getCacheSize();
				final long now = System.currentTimeMillis();
				// An unchanged count under 20 is reported again only after 15 minutes. last starts
				// at 0, so the first pass always reports.
				if (cnt < 20 && cnt == size && (now - last) < 900000) {
					continue;
				}
				size = cnt;
				last = now;
				UserOnline.log();
				// The limit is refreshed at most every 5 minutes, and only on passes that report.
				if ((now - time) >= 300000) {
					time = now;
					UserOnline.resetOnlineLimit();
				}
			}
		} catch (InterruptedException e) {
			log.error(e);
		}
		log.info("online monitor stopped.");
	}
}
