/*
 * Stands in for MPAndroidChart 2.1 (com.github.mikephil.charting, not on Maven Central): a renderer
 * kept to what the personal screens call; it draws plainly.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {
	public PieData(List<String> xVals, PieDataSet set) {
		super(xVals, one(set));
	}

	private static List<PieDataSet> one(PieDataSet set) {
		List<PieDataSet> list = new ArrayList<PieDataSet>();
		list.add(set);
		return list;
	}

	public PieDataSet getDataSet() {
		return mDataSets.get(0);
	}
}
