/*
 * Dialog that asks the remote service for the attachment list of visit records and keeps the reply
 * in list. initWidgetsData sends the request tagged downOrderFileList, and onResponsSuccess
 * matches that tag to take the result out of the returned ResultBO. An inner adapter defines one
 * row layout per attachment.
 */
package com.evletix.renewal.fragment.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bo.AttachBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class PolicyDownOrderFileList extends BaseListDialoglFragment{
	
	private LayoutInflater inflater;
	/**
	 * Action tag sent with the request and matched in onResponsSuccess to pick out its reply.
	 */
	private static final int downOrderFileList = 6011;
	/**
	 * Read from the logged-in user when the fragment instance is created, then sent as the second
	 * request argument.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	private ResultBO resultBO;
	private List<AttachBO> list;
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		return null;
	}

	@Override
	protected void setTableView() {
		
	}

	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgets() {
		
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void initWidgetsData() {
		// Query map with an "attId" entry and an "attType" of "visitinfo".
		HashMap map = new HashMap();
		map.put("attId", "");
		map.put("attType", "visitinfo");
		// Passes this fragment as the callback, the tag, a label, the parameters as the array of
		// map and user name, an interface type and two extra options.
		hessianRequest(this, downOrderFileList, "工单附件列表", new Object[]{map,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The base handling runs first, before this class reads the reply.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		// Only the reply carrying this tag is unpacked; other tags fall through untouched.
		case downOrderFileList:
			resultBO = (ResultBO)resData;
			// The cast is unchecked, so the result object must be a List of AttachBO.
			list = (List<AttachBO>)resultBO.getResultObj();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initTitle() {
		titleTv.setText("附件");
		dialogClose.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_policy_down_order_file_list, null);
		return fgView;
	}
	
	private class OrderFileListAdapter extends UITableViewAdapter{

		@Override
		public int rowsInSection(int section) {
			return list.size();
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return indexPath.row == -1 ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {
			// Each row inflates the attachment item layout, with no parent.
			return inflater.inflate(R.layout.renewal_policy_down_order_file_list_item, null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder viewHolder) {
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			
		}
		
	}
}
