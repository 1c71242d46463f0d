/*
 * Fills an MPAndroidChart LineChart from a list of maps and styles it as one smoothed line whose
 * points show a text from each map instead of the number. setData builds the LineData first, which
 * fills the xVals field, and showChart then reads xVals to pick the starting horizontal zoom. The
 * left axis runs from -3 to 3, and its formatter gives names only to the whole steps from -2 to 2.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyLineChart {
	private  LineChart mChart;
	private int color;
	private ArrayList<String> xVals;

	public MyLineChart(LineChart mChart, int color){
		this.mChart = mChart;
		this.color = color;
	}

	public void setData(List<Map> arr) {
		LineData lineData  = getLineData(arr,100);
		showChart(mChart,lineData);
	}

	private void showChart(LineChart lineChart, LineData lineData ) {

		lineChart.setDrawBorders(false);
		lineChart.setBorderColor(Color.GRAY);

		// no description text
		lineChart.setDescription("");
		lineChart.setNoDataTextDescription("没有数据");

		lineChart.setDescriptionPosition(500f, 40f);
		lineChart.setDescriptionTextSize(40f);
		// enable / disable grid background
		lineChart.setDrawGridBackground(true);
		// Parsing gives 0xFFEFEFEF; the mask lowers the alpha to 0x70, giving 0x70EFEFEF, a light
		// grey about 44% opaque.
		lineChart.setGridBackgroundColor(Color.parseColor("#efefef") & 0x70FFFFFF);
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);
		lineChart.setScaleEnabled(false);
		lineChart.setPinchZoom(false);
		lineChart.setHorizontalFadingEdgeEnabled(true);
		lineChart.setClickable(true);
		lineChart.setMaxVisibleValueCount(7);
		lineChart.setVisibleXRangeMaximum(7);

		lineChart.setExtraLeftOffset(10);
		lineChart.setExtraRightOffset(30);
		lineChart.setData(lineData);
		Legend mLegend = lineChart.getLegend();
		mLegend.setEnabled(false); // 不显示图例


		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setLabelsToSkip(0);
		xAxis.setEnabled(true);
		xAxis.setDrawGridLines(true);
		xAxis.setDrawLabels(true);
		xAxis.setDrawAxisLine(true);
		xAxis.setGridColor(Color.BLACK);
		xAxis.setGridLineWidth(1f);
		xAxis.enableGridDashedLine(4f, 4f, 1);
		xAxis.setAxisLineColor(Color.parseColor("#24b3bf"));
		xAxis.setAxisLineWidth(2f);

		Matrix mMatrix=new Matrix();
		// Seven or more labels start zoomed to 2x horizontally, so about half the x range shows
		// and dragging reveals the rest; fewer labels stay at 1x.
		if (xVals.size()<7) {
			mMatrix.postScale(1f,1f);
		}else{
			mMatrix.postScale(2f,1f);
		}
		lineChart.getViewPortHandler().refresh(mMatrix, lineChart, false);

		YAxis yAxisR = lineChart.getAxisRight();
		yAxisR.setEnabled(false);

		YAxis yAxis = lineChart.getAxisLeft();
		yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		yAxis.setValueFormatter(new MyYAxisValueFormatter());
		yAxis.setAxisMaxValue(3f);
		yAxis.setAxisMinValue(-3f);
		yAxis.setDrawGridLines(false);


		lineChart.animateX(2500);
	}


	private  LineData getLineData(List<Map> arr, int range){
		// Kept in a field because showChart reads its size after this returns.
		xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		final ArrayList<String> yDesi = new ArrayList<String>();
		String xLabel;

		Map map ;
		for (int i = 0; i < arr.size(); i++){
			map = arr.get(i);
			// Null maps are skipped, so no label, entry or text is added for them.
			if(map != null){
				xLabel = (String)map.get("xLabel");//x轴标签
				xVals.add(xLabel);
				// A missing yValue becomes the string "null" here, which parseFloat rejects with a
				// NumberFormatException.
				float yVaule = Float.parseFloat("" + map.get("yValue"));
				// The x index counts only non-null maps, so it matches xVals and yDesi.
				Entry entry = new Entry(yVaule, yVals.size());//y轴上的数据
				yVals.add(entry);
				yDesi.add((String)map.get("desi"));//y轴上的文字
			}


		}

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, ""); // 数据折线名字
		set1.setLineWidth(1.75f);// 线条
		set1.setCircleSize(3f);// 点
		set1.setColor(color);// 颜色
		set1.setCircleColor(color);// 点颜色
		set1.setDrawCircles(true);// 是否画点
		set1.setDrawCircleHole(true);// 是否画点中的空心
		set1.setCircleColorHole(Color.GREEN);// hole Color
		set1.setHighLightColor(Color.TRANSPARENT);// hilight
		set1.setDrawCubic(true);

		set1.setCubicIntensity(0.2f);// 曲线模式

		set1.setValueTextSize(8f);
		set1.setValueTextColor(Color.GRAY);
		set1.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				// The lookup by x index holds because yDesi gets one entry per added point, in the
				// same order as the entries.
				return yDesi.get(entry.getXIndex());
			}
		});

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets

		LineData lineData = new LineData(xVals, dataSets);
		lineData.setDrawValues(true);

		return lineData;
	}
	/**
	 * Ticks are compared by exact equality, so only -2, -1, 0, 1 and 2 get a level name; any other
	 * tick, such as -3 or 3, shows an empty string.
	 */
	public class MyYAxisValueFormatter implements YAxisValueFormatter {

		private DecimalFormat mFormat;

		public MyYAxisValueFormatter () {
			mFormat = new DecimalFormat("0");
		}

		@Override
		public String getFormattedValue(float value, YAxis yAxis) {
			if (value == -2d) {
				return "降二级";
			} else if (value == -1d) {
				return "降一级";
			} else if (value == 0d) {
				return "维持";
			} else if (value == 1d) {
				return "晋升一级";
			} else if (value == 2f) {
				return "晋升二级";
			} else {
				return "";
			}
		}
	}
}
