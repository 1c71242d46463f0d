/*
 * Fills an MPAndroidChart HorizontalBarChart from a list of maps, one bar per map, each coloured
 * by the matching entry of the constructor's colour array. setBarData builds the BarData and then
 * applies a fixed look: no legend, both value axes hidden, no drag or zoom, values drawn beside
 * each bar, and a 2500 ms animation.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.graphics.Color;

import com.evletix.renewal.fragment.personal.MeasureUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyHorizontalBarChart {
	
	
	private HorizontalBarChart mChart;
	private int[] color;
	private List<Map> arr;

	public MyHorizontalBarChart(HorizontalBarChart mChart,int[] color) {
		this.color = color;
		this.mChart = mChart;
	}
	
	public void setBarData(List<Map> arr) {
		BarData barData  = getBarData(arr);
		// When the list is null, empty or not the same length as the colour array, getBarData
		// returns null and the chart receives that null.
		showChart(mChart,barData);
	}

	private void showChart(HorizontalBarChart mChart, BarData barData) {
		
		mChart.setDrawBorders(false);
		mChart.setDrawValueAboveBar(true);// bar划到外面
		mChart.setDrawGridBackground(false);// 背景
		mChart.setDrawBarShadow(false);
		mChart.setDescription("");

		mChart.setClickable(false);
		mChart.setTouchEnabled(true);// 可以触摸

		mChart.setDragEnabled(false);
		mChart.setScaleEnabled(false);// 不可缩放
		mChart.setPinchZoom(false);
		mChart.setDrawBarShadow(false);
		mChart.setGridBackgroundColor(Color.parseColor("#00000000"));
		mChart.getAxisLeft().setEnabled(false);
		mChart.getAxisRight().setEnabled(false);
		mChart.setExtraRightOffset(30);
		Legend mLegend = mChart.getLegend();
		mLegend.setEnabled(false);


		XAxis xl = mChart.getXAxis();
		xl.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
		xl.setAxisLineWidth(2f);
		xl.setDrawAxisLine(true);
		// 网格线
		xl.setDrawGridLines(true);
		xl.setGridLineWidth(0.3f);
		xl.setAxisLineColor(Color.rgb(145, 215, 238));
		xl.setXOffset(0f);
		// This overrides the setDrawGridLines(true) above, so the x axis draws no grid lines;
		// likewise setXOffset(5f) below replaces the 0.
		xl.setDrawGridLines(false);
		xl.setTextColor(Color.BLACK);
		xl.setTextSize(15);
		xl.setXOffset(5f);

		YAxis yl = mChart.getAxisLeft();
		yl.setDrawAxisLine(true);
		yl.setDrawGridLines(true);
		yl.setGridLineWidth(0.3f);
		yl.setAxisMinValue(0f);

		// 顶端
		yl.setSpaceTop(20);
		yl.setSpaceBottom(20);

		YAxis yr = mChart.getAxisRight();
		yr.setDrawAxisLine(true);
		yr.setDrawGridLines(false);
		yr.setAxisMinValue(0f);

		mChart.animateY(2500);

		mChart.setData(barData);
	}

	private BarData getBarData(List<Map> arr) {
		BarData barData = null;
		if (arr == null || arr.size() == 0 || arr.size() != color.length) {
			return barData;
		}
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		final ArrayList<String> xVals = new ArrayList<String>();

		for (int i = 0; i < arr.size(); i++) {
			xVals.add((String)arr.get(i).get("xLabel"));
			// Each map needs an xLabel String and a yValue whose trimmed toString parses as a
			// float, else Float.valueOf throws; the bar's x index is the map's position.
			yVals1.add(new BarEntry(Float.valueOf(arr.get(i).get("yValue").toString().trim()), i));
		}

		BarDataSet barDataSet = new BarDataSet(yVals1, "");
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int i = 0; i < arr.size(); i++) {
			// Colour i goes to bar i, so the colour array must follow the order of the maps.
			colors.add(color[i]);
		}

		barDataSet.setColors(colors);
		barDataSet.setBarSpacePercent(40f);

		/* 设置柱上的数值 */
		barDataSet.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry val, int index, ViewPortHandler viewPortHandler) {
				// Drops a trailing .0: 12.0 prints as 12. A value like 12.35, or one whose string
				// takes exponent form such as 1.0E7, goes to MeasureUtils.floatformat1fUp.
				float val2 = val.getVal();
				String value2;
				String[] split = String.valueOf(val2).split("\\.");
				if(split.length>1 && split[1].equals("0")) {
					value2 = split[0];
				}else{
					value2 = MeasureUtils.floatformat1fUp(val2);
				}
				return value2;
			}
		});

		ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
		barDataSets.add(barDataSet);
		barData = new BarData(xVals, barDataSets);

		barData.setValueTextSize(15f);
		barData.setValueTextColor(Color.parseColor("#898989"));
		return barData;
	}
}
