/*
 * Draws one smoothed line of values in a fixed color on a wrapped LineChart. setData first has
 * getLineData turn each map's "xLabel" and "yValue" strings into an x label and an entry, storing
 * the labels in the xVals field. It then calls showChart, which styles the chart, sets the data,
 * configures the axes, starts zoomed to twice the width and animates along x. Each setData call
 * rebuilds xVals and the data from scratch.
 */
package com.evletix.renewal.fragment.personal.chart;

import android.graphics.Color;
import android.graphics.Matrix;

import com.evletix.renewal.fragment.personal.MeasureUtils;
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

public class TendLineChart {
	
	private LineChart mChart;
	private ArrayList<String> xVals;
	private String month;
    /**
     * Used for both the line and its point circles; the local of the same name in showChart is a
     * different value, the grid background color.
     */
    private int color;
	
	public String getMonth() {
		return month;
	}

	public TendLineChart(LineChart mChart,int color){
		this.mChart = mChart;
		this.color = color;
	}
	
	/**
	 * arr must not be null, since getLineData calls size() on it without a check; an empty list
	 * yields a chart with no entries.
	 */
	public void setData(List<Map> arr) {
		LineData lineData = getLineData(arr, 100);
		showChart(mChart, lineData);
	}
	/**
	 * 展示曲线图
	 * 
	 * @param mChart
	 * @param lineData
	 */
	private void showChart(LineChart mChart, LineData lineData) {
		// 设置边框属性
		mChart.setDrawBorders(false);
		mChart.setBorderColor(Color.GRAY);
		// 显示图表的描述,如果有的话，默认会在右下角 ， 空字符串表示没有
		mChart.setDescription("");
		// 没有数据的时候显示
		mChart.setNoDataTextDescription("没有数据");
		// 设置描述的位置
		mChart.setDescriptionPosition(500f, 40f);
		float desTextSize = 40f;
		mChart.setDescriptionTextSize(desTextSize);
		// 是否显示背景颜色
		mChart.setDrawGridBackground(true);
		// 设置网格的背景颜色
		int color = 0x70ffffff;
		// The literal is ARGB, so this is white with partial alpha.
		mChart.setGridBackgroundColor(color);
		// 设置是否可以触摸
		mChart.setTouchEnabled(true);
		// 设置是否可以拖拽
		mChart.setDragEnabled(true);
		// 设置是否可以缩放
		mChart.setScaleEnabled(false);
		// 设置是否能扩大扩小
		mChart.setPinchZoom(false);
		// 设置水平边缘渐隐
		mChart.setHorizontalFadingEdgeEnabled(true);
		mChart.setClickable(true);
		// 最多允许多少个能显示
		mChart.setMaxVisibleValueCount(7);

		// 设置X轴缩放比例 ,x轴上最多显示7个（刚好一周），超过7的话，就需要拖拽
		mChart.setVisibleXRangeMaximum(7);

		mChart.setData(lineData);
		
		Legend mLegend = mChart.getLegend();
		mLegend.setEnabled(false);

		// 设置x轴的显示
		XAxis xAxis = mChart.getXAxis();
		// 显示在底部
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.resetLabelsToSkip();
		xAxis.setEnabled(true);
		xAxis.setDrawGridLines(true);
		xAxis.setDrawLabels(true);
		xAxis.setDrawAxisLine(true);
		// 设置网格的颜色
		xAxis.setGridColor(Color.BLACK);
		// 设置网格线的宽度
		xAxis.setGridLineWidth(1f);
		// 设置虚线样式
		xAxis.enableGridDashedLine(4f, 4f, 1f);

		xAxis.setAxisLineColor(Color.parseColor("#24b3bf"));
		xAxis.setAxisLineWidth(2);
		// With x scaled by 2 and y by 1, the chart opens stretched to twice its width; scaling is
		// disabled above, so users reach the rest by dragging rather than pinching.
		Matrix mMatrix = new Matrix();
		// 用x和y轴分别来表示长和宽的缩放比例。即x为1.5，则长会拉伸为原来的1.5倍，y则同理
		mMatrix.postScale(2f, 1f);
		//  缩放
		mChart.getViewPortHandler().refresh(mMatrix, mChart, false);

		//是否显示右侧以及坐标纵轴的值
		mChart.getAxisRight().setEnabled(false);
		mChart.getAxisLeft().setEnabled(false);

		YAxis yAxis = mChart.getAxisLeft();
		yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
		yAxis.setValueFormatter(new MyYAxisValueFormatter());
		yAxis.setDrawAxisLine(true);
		yAxis.setDrawGridLines(false);
		yAxis.setSpaceTop(20f);
		mChart.animateX(2500);
	}

	/**
	 * y轴值格式化
	 */
	public class MyYAxisValueFormatter implements YAxisValueFormatter {
		private DecimalFormat mFormat;
		public MyYAxisValueFormatter() {
			// The pattern groups digits in threes and drops decimals, so 1234567.8 formats as
			// 1,234,568 with the default half-even rounding; the grouping mark follows the default
			// locale.
			mFormat = new DecimalFormat("###,###,##0");
		}
		@Override
		public String getFormattedValue(float value, YAxis yAxis) {
			return mFormat.format(value);
		}
	}

	/**
	 * 生成曲线图数据
	 * 
	 * @param arr
	 * @param range
	 * @return
	 */
	private LineData getLineData(List<Map> arr, int range) {
		xVals = new ArrayList<String>(); // x轴显示值,xVals用来表示每个交点的值。
		ArrayList<Entry> yVals = new ArrayList<Entry>(); // y轴的坐标
		
		for (int i = 0; i < arr.size(); i++) {
			Map map = arr.get(i);
			if (map != null) {
				String xLabel = (String) map.get("xLabel");
				xVals.add(xLabel);
				
				// The value must be a String: another type throws ClassCastException, null throws
				// NullPointerException and non-numeric text throws NumberFormatException.
				float yValue = Float.parseFloat((String) map.get("yValue"));
				// The x index counts only non-null maps, so it matches xVals.
				yVals.add(new Entry(yValue, yVals.size()));
			}
		}
		// LineDataSet实例对象，其参数是y轴以及名称(忽略)。 注意：每个LineDataSet对象仅代表一行
		LineDataSet lineDataSet = new LineDataSet(yVals, "");
		// 设置y轴数据图的线宽度
		lineDataSet.setLineWidth(1.75f);
		// 设置交点的大小
		lineDataSet.setCircleSize(3f);
		lineDataSet.setColor(color);
		lineDataSet.setCircleColor(color);
		// 是否绘制交点
		lineDataSet.setDrawCircles(true);
		// 是否填充小圆点中心
		lineDataSet.setDrawCircleHole(true);
		// 设置圆点中心颜色
		lineDataSet.setCircleColorHole(Color.GREEN);
		// 设置点击后十字架的颜色 透明
		lineDataSet.setHighLightColor(Color.TRANSPARENT);
		// 设置是否采用贝塞尔曲线展示
		lineDataSet.setDrawCubic(true);
		// 设置贝塞尔曲线的大小。
		lineDataSet.setCubicIntensity(0.1f);
		lineDataSet.setValueTextSize(10f);
		lineDataSet.setValueTextColor(Color.GRAY);
		lineDataSet.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry,
					int dataSetIndex, ViewPortHandler viewPortHandler) {
				return MeasureUtils.doubleformat2fUp(value);
			}
		});

		// 在使用多个LineDataSet时，可以通过set将DataSet对象加入到集合中，即可以显示多条曲线。
		ArrayList<LineDataSet> mlineDataSets = new ArrayList<LineDataSet>();
		mlineDataSets.add(lineDataSet);
		// Each entry's x index is its position in xVals, so label i sits under the i-th point.
		LineData lineData = new LineData(xVals, mlineDataSets);

		lineData.setDrawValues(true);
		return lineData;
	}
}
