/*
 * Holds one pie slice: the caller's name and value, plus color, percentage and angle fields that
 * keep their defaults until other code sets them.
 */
package com.evletix.renewal.fragment.agent.chart;

/**
 * 饼状图的一项: 名称、数值, 以及由PieView计算出的颜色、百分比和角度
 */
public class PieData {

	// 用户关心数据
	private String name; // 名字
	private float value; // 数值
	/**
	 * Nothing here derives it from value, so changing value leaves percentage and angle stale
	 * until they are set again.
	 */
	private float percentage; // 百分比

	// 非用户关心数据
	private int color = 0; // 颜色
	private float angle = 0; // 角度

	public PieData(String name, float value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getPercentage() {
		return percentage;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}
}
