/*
 * A ListView with only the two standard constructors, so it behaves as a plain ListView and can be
 * declared in layout XML.
 */
package com.evletix.sys.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 记录列表
 */
public class MeetingEditList extends ListView {

	public MeetingEditList(Context context) {
		super(context);
	}

	public MeetingEditList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
