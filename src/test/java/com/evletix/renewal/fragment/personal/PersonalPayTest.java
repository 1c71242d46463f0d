/*
 * Tests for the three tabs of the pay-performance screen: the month's pay detail with its pie
 * chart, the indicator list, and the yearly trend chart. Each test opens the screen from the login
 * user's home page through openPayPerformance. Expected month and year labels are computed from
 * latestMonth, so they follow the date of the run.
 */
package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.valbelor.renewal.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 薪资绩效: 当月薪资明细与图表、指标明细、全年薪资趋势
 */
@RunWith(RenewalTestRunner.class)
public class PersonalPayTest extends AppTestSupport {

	private static PersonalPayPerformanceFragment openPayPerformance(RenewalActivity activity) throws Exception {
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");
		home.getView().findViewById(R.id.iv_payperformance).performClick();
		return waitShown(activity, PersonalPayPerformanceFragment.class);
	}

	/** 首页的薪资绩效: 最近一期(上月)的实发合计, 饼图分固定、绩效、其他三块 */
	@Test
	public void payDetailShowsTheMonthsTotalAndCharts() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalPayPerformanceFragment pay = openPayPerformance(activity);
		// YearMonth.toString gives the yyyy-MM form, followed by the pay suffix.
		assertEquals(latestMonth() + "薪资", text(pay, R.id.pay));

		PayDetailFragment detail = waitAdded(activity, PayDetailFragment.class);
		assertEquals(latestMonth().toString(), text(detail, R.id.tv_year_month));
		waitText(detail, R.id.tv_month_pay, "9669.6元");
		PieChart pie = (PieChart) detail.getView().findViewById(R.id.pie_chart);
		// The pie has three slices: fixed, performance and other.
		assertEquals(3, pie.getData().getXValCount());
	}

	/** 指标页: 该月的考核指标, 达成度按百分比(截取两位) */
	@Test
	public void indicatorTabListsTheMonthsIndicators() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalPayPerformanceFragment pay = openPayPerformance(activity);
		pay.getView().findViewById(R.id.indicator).performClick();

		IndicatorDetailFragment indicators = waitAdded(activity, IndicatorDetailFragment.class);
		LinearLayout rows = (LinearLayout) indicators.getView().findViewById(R.id.ll_indicator_list);
		// The indicator rows are added asynchronously; the test waits for all ten before reading
		// the first two.
		waitFor(() -> rows.getChildCount() == 10);
		assertEquals("个险初佣达成度", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_indicator_name)).getText().toString());
		assertEquals("101.49%", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_indicator_value)).getText().toString());
		assertEquals("105.57%", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_indicator_value)).getText().toString());
	}

	/** 趋势页: 所选月份那一年的各月实发, 12个点, 该月的点为其实发 */
	@Test
	public void trendTabDrawsTheYearsMonthlyPay() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalPayPerformanceFragment pay = openPayPerformance(activity);
		pay.getView().findViewById(R.id.tendview).performClick();

		TendChartFragment trend = waitAdded(activity, TendChartFragment.class);
		// The year comes from latestMonth, so a run in January expects the previous year.
		assertEquals(String.valueOf(latestMonth().getYear()), text(trend, R.id.tv_year));
		LineChart chart = (LineChart) trend.getView().findViewById(R.id.tend_line_chart);
		waitFor(() -> chart.getData() != null);
		assertEquals(12, chart.getData().getXValCount());
		// Months are indexed from January at 0, so a latest month of 3 reads index 2; the
		// tolerance of 0.001 allows for float rounding.
		assertEquals(9669.6f, chart.getData().getDataSets().get(0).getYVals().get(latestMonth().getMonthValue() - 1).getVal(), 0.001f);
	}
}
