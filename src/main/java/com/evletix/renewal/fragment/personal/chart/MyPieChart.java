/*
 * Turns a list of maps into a styled, animated pie chart on the PieChart it wraps. setData passes
 * the list to getPieData, which reads each map's "title", "percent" and "color" values into
 * labels, entries and slice colors kept in the same order. The data then goes to showChart, which
 * applies hole, rotation, percent and legend settings before setting the data and starting the
 * animation.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPieChart {
	
	private PieChart mChart;
	
	public MyPieChart(PieChart mChart){
		this.mChart = mChart;
	}
	
	/**
	 * A null or empty list makes getPieData return null, and that null is still passed on as the
	 * chart's data.
	 */
	public void setData(List<Map> arr) {
		PieData pieData = getPieData(arr, 100);
		showChart(mChart, pieData);
	}

	/**
	 * 展示饼状图
	 * 
	 * @param pieChart
	 * @param pieData
	 */
	private void showChart(PieChart pieChart, PieData pieData) {
		pieChart.setHoleColorTransparent(true);
		pieChart.setHoleRadius(40f); // 半径
		pieChart.setDescription("月薪资"); // 饼状图描述
		pieChart.setDescriptionPosition(0, 0);
		pieChart.setDrawCenterText(false);// 是否绘制中间的文字
		pieChart.setDrawHoleEnabled(true);// 是否显示中间的洞,即普通饼状图显示为环状
		pieChart.setRotationAngle(90);// 旋转角度 ，起始位置
		pieChart.setRotationEnabled(true);// 转盘是否能手动旋转
		pieChart.setUsePercentValues(true);// 设置数值是否转化成百分比
		pieChart.setTransparentCircleRadius(0);// 设置半透明圆的半径
		// This overrides the 40 set above, so the hole is drawn at radius 60.
		pieChart.setHoleRadius(60);
		pieChart.setData(pieData);

		Legend mLegend = pieChart.getLegend(); // 设置比例图
		mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART); // 位置
		mLegend.setXEntrySpace(7f);// x轴空白间距
		mLegend.setYEntrySpace(5f);// y轴空白间距

		pieChart.animateXY(1000, 1000);
	}

	/**
	 * 生成饼状图数据
	 * 
	 * @param arr
	 * @param range
	 * @return
	 */
	private PieData getPieData(List<Map> arr, int range) {
		if (arr == null || arr.size()==0) {
			return null;
		}
		ArrayList<String> xVals = new ArrayList<String>(); // x轴显示值,xVals用来表示每个饼块上的内容
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int i = 0; i < arr.size(); i++) {
			Map map = arr.get(i);
			// Null maps are skipped; the entry index counts only non-null maps, so it matches xVals.
			if (map != null) {
				String title = (String) map.get("title");
				xVals.add(title);

				// toString lets the value be a String or a number; a missing key throws
				// NullPointerException and non-numeric text throws NumberFormatException.
				float percent = Float.parseFloat(map.get("percent").toString());
				yVals.add(new Entry(percent, yVals.size()));
				
				// Parsed as a plain int, so an opaque ARGB color must arrive in its signed decimal
				// form; its position in colors matches its slice.
				int color = Integer.parseInt(map.get("color").toString());
				colors.add(color);
			}
		}
		PieDataSet pieDataSet = new PieDataSet(yVals, ""); // y轴的数值
		pieDataSet.setColors(colors);
		pieDataSet.setSliceSpace(0f); // 设置个饼状图之间的距离
		// Slice values are drawn in transparent text, so no numbers show on the slices.
		pieDataSet.setValueTextColor(Color.TRANSPARENT);// 数字的颜色
		PieData pieData = new PieData(xVals, pieDataSet);
		return pieData;
	}
	
}
