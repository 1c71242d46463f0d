package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;

import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * 考核: 试用期专员的转正考核, 主管的半年期考核及历年记录
 */
@RunWith(RenewalTestRunner.class)
public class PersonalCheckTest {

	@Before
	public void setUp() throws Exception {
		logIn("105");
	}

	@After
	public void tearDown() throws Exception {
		restore();
	}

	/** 下属李专员在试用期: 业绩考核打开转正考核, 入续期以来的得分与还差的分数 */
	@Test
	public void probationerGetsTheFormalCheck() throws Exception {
		RenewalActivity activity = openPersonalMenu();
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "张主管");
		home.getView().findViewById(R.id.subordinate).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView members = (GridView) popup.getContentView().findViewById(R.id.gv_head);
		shadowOf(members).populateItems();
		shadowOf(members).performItemClick(1);
		waitText(home, R.id.name, "李专员");

		home.getView().findViewById(R.id.iv_assessperformance).performClick();
		FormalCheckFragment check = waitShown(activity, FormalCheckFragment.class);
		waitText(check, R.id.check_personid, "M0002");
		assertEquals("2026-05-01", text(check, R.id.tv_time));
		assertEquals("108.2", text(check, R.id.check_mark));
		assertEquals("0", text(check, R.id.need_score));
	}

	/** 主管的半年期考核: 下半年的考核分(含调整分)、预测结果、六个月工作量与历年记录 */
	@Test
	public void supervisorGetsTheHalfYearCheckAndItsHistory() throws Exception {
		RenewalActivity activity = openPersonalMenu();
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "张主管");

		home.getView().findViewById(R.id.iv_assessperformance).performClick();
		HalfYearCheckFragment check = waitShown(activity, HalfYearCheckFragment.class);
		waitText(check, R.id.check_mark, "100.4");
		assertEquals("维持", text(check, R.id.check_result_pre));
		assertEquals("薪级12", text(check, R.id.check_pay_level));
		assertEquals("(含调整分:0.99)", text(check, R.id.adjustscore));
		assertEquals("118.1", text(check, R.id.check_month_1_values));
		assertEquals("109.9", text(check, R.id.check_month_mean_values));

		LineChart records = (LineChart) check.getView().findViewById(R.id.check_record_line_chart);
		waitFor(() -> records.getData() != null);
		assertEquals(6, records.getData().getXValCount());
		assertEquals("25.12", records.getData().getXVals().get(5));
		assertEquals(-1f, records.getData().getDataSets().get(0).getYVals().get(0).getVal(), 0f);
	}
}
