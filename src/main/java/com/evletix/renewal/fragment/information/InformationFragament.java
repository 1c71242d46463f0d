/*
 * Message screen built on the base class's UITableView. The center layout is inflated, the table
 * view is looked up inside it, and an InformationAdpter over a local string list is returned as
 * the table adapter. None of the methods shown here adds to the list, loads data or wires events,
 * so the table shows only what the adapter itself provides.
 */
package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evletix.renewal.fragment.information.adpter.InformationAdpter;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class InformationFragament extends TPBaseListFragment {

	private View fgCenterView;
	private LayoutInflater inflater;
	private List<String> list = new ArrayList<>();

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgCenterView = this.inflater.inflate(R.layout.renewal_systemmessage_uitableview_fragament, null);
		return fgCenterView;
	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Stores the adapter in the inherited adapter field and also returns it; the list is
		// handed over by reference.
		adapter = new InformationAdpter(getContext(), list);
		return adapter;
	}

	@Override
	protected void setTableView() {
		// Depends on fgCenterView from oninitCenterView, so the layout must be inflated before
		// this lookup.
		tableView = (UITableView) fgCenterView.findViewById(R.id.system_ListUiTabView);
	}

	@Override
	protected void initWidgets() {
		// The title is set here because initTitle is left empty.
		titleTv.setText("消息");
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsData() {

	}

	@Override
	protected void initWidgetsEvent() {

	}
}
