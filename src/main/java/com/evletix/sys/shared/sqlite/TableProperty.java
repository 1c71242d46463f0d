/*
 * Callback that turns the cursor it is given into one object.
 */
package com.evletix.sys.shared.sqlite;

import android.database.Cursor;

public interface TableProperty {
	Object getObjectByCursor(Cursor cursor);
}
