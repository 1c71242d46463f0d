/*
 * Static helpers shared by the personal-center tests: the month of the latest seeded salary
 * record, and a wait until a view shows the expected text.
 */
package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.AppTestSupport.text;
import static com.evletix.renewal.AppTestSupport.waitFor;

import android.support.v4.app.Fragment;

import java.time.YearMonth;

/**
 * 个人中心测试的共同步骤
 */
final class PersonalTestSupport {

	private PersonalTestSupport() {
	}

	/** 最近一期薪资单的月份: personal.sql的月份相对装载之日, 最近一期为上月 */
	static YearMonth latestMonth() {
		return YearMonth.now().minusMonths(1);
	}

	/** 等到某个控件显示出期望的文字 */
	static void waitText(Fragment fragment, int id, String expected) throws Exception {
		waitFor(() -> expected.equals(text(fragment, id)));
	}
}
