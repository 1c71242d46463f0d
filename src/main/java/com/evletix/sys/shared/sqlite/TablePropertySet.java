/*
 * Callback handed a query cursor; implementations walk its rows themselves.
 */
package com.evletix.sys.shared.sqlite;

import android.database.Cursor;

public interface TablePropertySet {
	void setTableProperty(Cursor cursor);
}
