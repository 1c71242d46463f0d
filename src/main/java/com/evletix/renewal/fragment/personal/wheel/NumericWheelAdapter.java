/*
 * Supplies a wheel with one TextView per integer in minValue..maxValue inclusive, with text built
 * from the optional format and label. Range changes through setValue stay silent until
 * notifyDataChanged calls each registered observer. That call is how a WheelView learns to clamp
 * its current item and redraw.
 */
package com.evletix.renewal.fragment.personal.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric Wheel adapter: 从minValue到maxValue的整数, 可带格式和单位(如"年")
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	/** The default min value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default max value */
	private static final int DEFAULT_MIN_VALUE = 0;

	private Context context;
	private int minValue;
	private int maxValue;
	// 格式, 如"%02d"
	private String format;
	// 单位
	private String label;
	/**
	 * Created on the first registration, so it stays null until an observer registers.
	 */
	private List<DataSetObserver> datasetObservers;

	public NumericWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * 重设取值范围, 之后调用notifyDataChanged刷新
	 */
	public void setValue(int minValue, int maxValue) {
		// There is no check that minValue <= maxValue. A reversed range gives a count of zero or
		// less, and getItem and getItemText then return null for every index.
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 第index项的文字
	 */
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			// Example: min 2010, no format, label 年, index 3 gives value 2013 and text "2013年";
			// format "%02d" on 5 gives "05".
			String text = format != null ? String.format(format, value) : Integer.toString(value);
			return label != null ? text + label : text;
		}
		return null;
	}

	@Override
	public void wheelChanged(int index) {
	}

	@Override
	public int getItemsCount() {
		// Both bounds count, so 0..9 gives 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A cached TextView is reused, otherwise a new one is built. Styling is reapplied every
		// time so a reused view cannot keep old settings.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setTextSize(18);
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (datasetObservers == null) {
			datasetObservers = new LinkedList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}

	/**
	 * 通知观察者数据已改变
	 */
	public void notifyDataChanged() {
		if (datasetObservers != null) {
			for (DataSetObserver observer : datasetObservers) {
				observer.onChanged();
			}
		}
	}
}
