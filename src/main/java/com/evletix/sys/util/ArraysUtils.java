/*
 * Null-tolerant emptiness checks for lists, plus a helper that turns a set of numeric strings into
 * a sorted int array.
 */
package com.evletix.sys.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ArraysUtils {
	

	/**
	 * 判断一个 List 对象是否为空
	 * 
	 * @param list
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public static boolean isEmpty(List list) {
		// A null list counts as empty, so callers need no separate null check.
		return (list == null || list.isEmpty());
	}
	
	@SuppressWarnings("rawtypes")
	public static boolean isNotEmpty(List list){
		return !(list == null || list.isEmpty());
	}
	/**
	 * set排序
	 *
	 * @param set
	 * @return
	 */
	public static int[] sortStringSet(Set<String> set) {
		Iterator iter = set.iterator();
		List<Integer> tempList =new ArrayList<Integer>();
		while (iter.hasNext()) {
			String value = (String) iter.next();
			// Integer.valueOf throws NumberFormatException on any non-numeric entry; sorting as
			// ints makes {"10","2"} yield [2, 10] rather than string order.
			tempList.add(Integer.valueOf(value));
		}

		int[] tempValues = new int[tempList.size()];
		for (int i = 0; i < tempList.size(); i++) {
			tempValues[i] = tempList.get(i);
		}
		Arrays.sort(tempValues);
		return tempValues;
	}
	
	
}
