package com.evletix.renewal.fragment.personal.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

	/**
	 * 第一个滚轴被选中时调用的方法
	 * 
	 * @param index
	 *            第一个轴滚轴选定的项
	 */
	public void wheelChanged(int index);

	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * Gets a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the layout file. You
	 * can also create an entirely new View object.
	 * 
	 * @param index
	 *            the item index
	 * @param cachedView
	 *            a View that can be recycled
	 * @param parent
	 *            the parent View that this list is attached to
	 * @return a View that displays this item
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Gets a View that is displayed when the data set is empty.
	 * 
	 * @param cachedView
	 *            a View that can be recycled
	 * @param parent
	 *            the parent View that this list is attached to
	 * @return a View that is shown when data set is empty
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Registers an observer that is called when changes happen to the data
	 * used by this adapter.
	 *
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 *
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
