/*
 * Adds no behavior: the constructor passes the context, item list and selected position straight
 * to MessageAdpter.
 */
package com.evletix.renewal.fragment.workorder.adapter;

import android.content.Context;

import com.evletix.renewal.fragment.information.adpter.MessageAdpter;

import java.util.List;

/**
 * 工单界面标题栏消息菜单的adapter, 与MessageAdpter相同(上次选中的一项高亮)
 */
public class WorkOrderAdpter extends MessageAdpter {

	public WorkOrderAdpter(Context context, List<String> list, int selected) {
		super(context, list, selected);
	}
}
