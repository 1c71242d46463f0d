/*
 * Robolectric tests drive the assessment screens through the real activity. Each flow opens the
 * personal menu and waits for the home fragment to show the expected user, then clicks into the
 * probation or half-year check and on to the manual or automatic measure screen and its result
 * fragment. The flows assert shown text against seeded values, and some compare the score on the
 * check screen with the one on the result screen. Two tests push result fragments built from a
 * hand-made CalculateDataBO. Two more measure and draw LineChartView on its own, with no activity,
 * and record where its points land.
 */
package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.bo.persinal.CalculateDataBO;
import com.evletix.renewal.fragment.personal.chart.LineChartView;
import com.evletix.renewal.fragment.personal.chart.PageViewData;
import com.evletix.renewal.fragment.personal.utils.SizeConvert;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.valbelor.renewal.R;

import bo.PersonalUnFormalCheckBO;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * 考核: 试用期专员的转正考核, 主管的半年期考核及历年记录, 考核测算(自动、手工)
 */
@RunWith(RenewalTestRunner.class)
public class PersonalCheckTest extends AppTestSupport {

	/**
	 * Waits for the login user's name before clicking the assessment icon, so the click acts on
	 * that user's own page. Returns only after check_result_pre is non-empty, so callers never
	 * read score fields from a view that has not been filled yet.
	 */
	private static HalfYearCheckFragment openHalfYearCheck(RenewalActivity activity) throws Exception {
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");
		home.getView().findViewById(R.id.iv_assessperformance).performClick();
		HalfYearCheckFragment check = waitShown(activity, HalfYearCheckFragment.class);
		waitFor(() -> !text(check, R.id.check_result_pre).isEmpty());
		return check;
	}

	/** 测算界面的两行数据到后, 点测算结果 */
	private static void measure(RenewalActivity activity) throws Exception {
		CalculateFragment measure = waitShown(activity, CalculateFragment.class);
		LinearLayout rows = (LinearLayout) measure.getView().findViewById(R.id.calculate_list);
		// Clicks the forecast button only after both measure rows have been built from the loaded
		// data.
		waitFor(() -> rows.getChildCount() == 2);
		measure.getView().findViewById(R.id.btn_money_payroll_forecast).performClick();
	}

	/** 下属李专员在试用期: 业绩考核打开转正考核, 入续期以来的得分与还差的分数; 不录入的手工测算得分相同 */
	@Test
	public void probationerGetsTheFormalCheck() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");
		home.getView().findViewById(R.id.subordinate).performClick();
		// The subordinate button shows a PopupWindow, and Robolectric's application shadow keeps
		// the most recently shown one, which is how the test reaches its grid.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView members = (GridView) popup.getContentView().findViewById(R.id.gv_head);
		// populateItems makes the GridView create its item views without a real layout pass;
		// performItemClick needs those views.
		shadowOf(members).populateItems();
		shadowOf(members).performItemClick(1);
		waitText(home, R.id.name, "李专员");

		home.getView().findViewById(R.id.iv_assessperformance).performClick();
		FormalCheckFragment check = waitShown(activity, FormalCheckFragment.class);
		waitText(check, R.id.check_personid, "M0002");
		// latestMonth is last month, so the expected start is the first day of the month seven
		// months before the current one.
		assertEquals(latestMonth().minusMonths(6).atDay(1).toString(), text(check, R.id.tv_time));
		assertEquals("110.6", text(check, R.id.check_mark));
		assertEquals("0", text(check, R.id.need_score));

		// The manual measure is run with nothing entered, so its score must equal the 110.6 shown
		// by the check.
		check.getView().findViewById(R.id.btn_manual_calculate).performClick();
		measure(activity);
		BeComeWorkFragment result = waitShown(activity, BeComeWorkFragment.class);
		assertEquals("110.6", text(result, R.id.jixiao_point));
	}

	/** 主管的半年期考核: 考核期与测算相同, 历年记录; 不录入的手工测算得分与结果都与考核相同 */
	@Test
	public void supervisorGetsTheHalfYearCheckAndItsHistory() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		HalfYearCheckFragment check = openHalfYearCheck(activity);
		// 下半年为5至10月, 上半年为上年11月至4月
		YearMonth latest = latestMonth();
		// Worked example: a latest month of 9 gives May of the same year, and a latest month of 3
		// gives November of the previous year.
		YearMonth start = latest.getMonthValue() > 6 ? YearMonth.of(latest.getYear(), 5) : YearMonth.of(latest.getYear() - 1, 11);
		assertEquals(start.toString(), text(check, R.id.check_month_1));
		// plusMonths(5) gives the sixth month of the period: May becomes October, and November
		// becomes April.
		assertEquals(start.plusMonths(5).toString(), text(check, R.id.check_month_6));
		// Score and prediction are read before navigating away, because the result screen replaces
		// the check fragment.
		String score = text(check, R.id.check_mark);
		String prediction = text(check, R.id.check_result_pre);

		LineChart records = (LineChart) check.getView().findViewById(R.id.check_record_line_chart);
		// The chart data is set asynchronously, so the test waits for it before counting the six
		// record points.
		waitFor(() -> records.getData() != null);
		assertEquals(6, records.getData().getXValCount());
		// 最近一条为上一个半年期末
		String last = latest.getMonthValue() > 6 ? latest.getYear() % 100 + ".06" : (latest.getYear() - 1) % 100 + ".12";
		assertEquals(last, records.getData().getXVals().get(5));
		assertEquals(1f, records.getData().getDataSets().get(0).getYVals().get(0).getVal(), 0f);

		check.getView().findViewById(R.id.btn_manual_calculate).performClick();
		measure(activity);
		HalfYearResultFragment result = waitShown(activity, HalfYearResultFragment.class);
		assertEquals(score, text(result, R.id.jixiao_point2));
		assertEquals(prediction, text(result, R.id.kaohe_point2));
	}

	/** 半年期自动测算: 考核期内的应收视为全部收回, 个险二次达成率升至100% */
	@Test
	public void automaticHalfYearMeasureCountsEveryReceivableCollected() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		HalfYearCheckFragment check = openHalfYearCheck(activity);
		check.getView().findViewById(R.id.btn_ruto_calculate).performClick();
		measure(activity);
		HalfYearResultFragment result = waitShown(activity, HalfYearResultFragment.class);
		assertEquals("100.00%", ((TextView) field(result, "width_end_two_2_gexian")).getText().toString());
	}

	/** 手工测算的数据: 各层级实收件数, 应收与实收相同(达成率100%), 目标100% */
	private static CalculateDataBO measureData(int gx2, int gx3, int yx2, int yx3) throws Exception {
		// Builds the BO by reflection. For each of the four layers it calls setters named "set" +
		// layer + total, each taking a Double. The receivable and received counts equal the case
		// count, both premium totals are count × 1000, and the target is 1. Example for gx2 = 5:
		// setGx2cysjshj(5.0), setGx2cssjshj(5.0), setGx2cysbfhj(5000.0), setGx2cssbfhj(5000.0),
		// setGx2cmb(1.0).
		PersonalUnFormalCheckBO bo = new PersonalUnFormalCheckBO();
		Map<String, Object> map = new HashMap<String, Object>();
		int[] cases = { gx2, gx3, yx2, yx3 };
		String[] layers = { "Gx2c", "Gx3c", "Yx2c", "Yx3c" };
		for (int i = 0; i < 4; i++) {
			for (String total : new String[] { "ysjshj", "ssjshj", "ysbfhj", "ssbfhj", "mb" }) {
				double value = total.equals("mb") ? 1 : total.contains("bf") ? cases[i] * 1000 : cases[i];
				// getMethod throws NoSuchMethodException if a setter name is missing, and that is
				// why the helper declares Exception; the double is boxed to Double to match the
				// setter.
				PersonalUnFormalCheckBO.class.getMethod("set" + layers[i] + total, Double.class).invoke(bo, value);
			}
			// The map gets upper-cased keys such as "GX2CSSJSHJ" holding the count as a boxed
			// Integer, while the BO holds Doubles.
			map.put(layers[i].toUpperCase() + "SSJSHJ", cases[i]);
		}
		CalculateDataBO data = new CalculateDataBO();
		data.setObjData(bo);
		data.setMapData(map);
		return data;
	}

	/** 个险、银险二次都不足10件不计分: 半年期与转正的测算结果只按两个三次层级的权重0.4折算, 三次都达成目标为100分 */
	@Test
	public void measureWithoutBothSecondYearLayersRescalesByTheThirdYearWeights() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		waitShown(activity, PersonalInfoFragment.class);
		Bundle args = new Bundle();
		// With 5 cases in each second-year layer and 15 in each third-year layer, only the
		// third-year layers count, and both meet their target of 1.
		args.putSerializable("data", measureData(5, 15, 5, 15));
		HalfYearResultFragment half = new HalfYearResultFragment();
		half.setArguments(args);
		((BaseUIFragment) shown(activity)).pushFragmentController(half);
		assertEquals("100", text(waitShown(activity, HalfYearResultFragment.class), R.id.jixiao_point2));

		BeComeWorkFragment formal = new BeComeWorkFragment();
		formal.setArguments(args);
		((BaseUIFragment) shown(activity)).pushFragmentController(formal);
		assertEquals("100", text(waitShown(activity, BeComeWorkFragment.class), R.id.jixiao_point));
	}

	/** 考核记录曲线: 后一期只比前面高不足2.2、全为0、只有两期的数据, 各点都画在图内 */
	@Test
	public void recordCurveDrawsEveryPointInsideTheChart() {
		// The three cases are: each step rising by less than 2.2, all values zero, and only two
		// points.
		for (float[] values : new float[][] { { 0.5f, 1.5f, 2.6f }, { 0f, 0f, 0f }, { 1f, 2f } }) {
			List<PageViewData> data = new ArrayList<PageViewData>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < values.length; i++) {
				data.add(new PageViewData(values[i], i));
				labels.add(String.valueOf(values[i]));
			}
			// The chart is created from the application context and never attached to a window, so
			// measure, layout and draw are all called by hand.
			LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
			chart.setDataTotal(data, labels, labels);
			// The unspecified width lets the chart pick its own width; the exact 300 px height
			// fixes the bounds that the y checks use.
			chart.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
			List<Float> dots = new ArrayList<Float>();
			// An anonymous Canvas subclass overrides drawCircle to record each y instead of
			// drawing, so no bitmap is needed.
			chart.draw(new Canvas() {
				@Override
				public void drawCircle(float x, float y, float radius, Paint paint) {
					dots.add(y);
				}
			});
			// Two circles are expected for each point.
			assertEquals(values.length * 2, dots.size());
			for (float y : dots) {
				// The failure message names the value set and the offending y, so a failing case
				// can be identified.
				assertTrue(Arrays.toString(values) + ": " + y, y >= 0 && y <= 300);
			}
		}
	}

	/** 考核记录曲线: 图已布局后换成多一期的数据, 下次测量时图宽多出一个间距 */
	@Test
	public void recordCurveWidensWhenDataChangesAfterLayout() {
		List<String> labels = Arrays.asList("1", "2", "3");
		LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
		// Three labels are passed although only two points are given, so the later three-point
		// data set can reuse the same label lists.
		chart.setDataTotal(Arrays.asList(new PageViewData(1f, 0), new PageViewData(2f, 1)), labels, labels);
		int height = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
		chart.measure(MeasureSpec.UNSPECIFIED, height);
		int twoPoints = chart.getMeasuredWidth();
		// Laying the chart out at its measured width puts it in the laid-out state before the data
		// changes.
		chart.layout(0, 0, twoPoints, 300);

		chart.setDataTotal(Arrays.asList(new PageViewData(1f, 0), new PageViewData(2f, 1), new PageViewData(3f, 2)), labels, labels);
		chart.measure(MeasureSpec.UNSPECIFIED, height);
		// The widening expected is exactly one 60 dp spacing, converted to pixels with
		// SizeConvert.dip2px.
		assertEquals(twoPoints + SizeConvert.dip2px(RuntimeEnvironment.getApplication(), 60), chart.getMeasuredWidth());
	}
}
