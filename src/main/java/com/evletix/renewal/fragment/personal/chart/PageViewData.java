/*
 * Holds one page-view value together with an int date; both are set in the constructor and can be
 * read or replaced through plain getters and setters, with no checks.
 */
package com.evletix.renewal.fragment.personal.chart;

public class PageViewData {

	/** 页面浏览量 */
	private float pageViewValue;
	/** 日期 */
	private int date;
	
	public PageViewData (float pageViewValue,int date) {
		this.pageViewValue = pageViewValue;
		this.date = date;
	}

	public float getPageViewValue() {
		return pageViewValue;
	}

	public void setPageViewValue(float pageViewValue) {
		this.pageViewValue = pageViewValue;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}
	
}
