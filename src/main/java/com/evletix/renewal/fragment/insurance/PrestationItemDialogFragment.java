/*
 * Shows, in a dialog, the survival benefit entries due under one benefit plan. initWidgetsData
 * reads the "planId" argument, which the caller must set, and sends one remote request tagged
 * getPolicyPlanReceives along with the logged-in user's name. onResponsSuccess takes the list from
 * the reply and only then attaches ItemListAdapter, so the table has no adapter until the reply
 * arrives. The inner adapter reads this fragment's list and inflater and fills five text views per
 * row from each PolicyPlanReceiveBO.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyPlanReceiveBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.Tools;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrestationItemDialogFragment extends BaseDialogFragment{
	/**
	 * Action tag passed to hessianRequest and matched again in onResponsSuccess to pick out this
	 * reply; it only needs to differ from other tags this fragment sends.
	 */
	private final static int getPolicyPlanReceives = 805;// 生存金应领信息接口
	private ResultBO resultBo;
	private List<PolicyPlanReceiveBO> policyPlanReceiveList;
	/**
	 * Read once when the fragment object is constructed, so a logged-in user must already exist at
	 * that point.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	private LayoutInflater inflater;
	private PolicyPlanReceiveBO policyPlanReceive;
	@ViewInject(R.id.prestation_item_dialog_ListUiTabView)private UITableView tableView;

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept so the adapter can inflate row layouts later, outside this callback.
		this.inflater=inflater;
		fgView = this.inflater.inflate(R.layout.renewal_insurance_prestation_item_dialog_list, null);
		// 需要进行xutils框架，进行view注入 
		ViewUtils.inject(this,fgView);
		return fgView; 
	}

	@Override
	protected void initTitle() {
		titleTv.setText("生存给付应领信息");
		dialogClose.setVisibility(View.VISIBLE);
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

	@Override
	protected void initWidgetsData() {
		//上传接口后台需要数据
        Bundle bundle = getArguments();
		Map<String,Object> requestIncomeMap=new HashMap<String,Object>();
		requestIncomeMap.put("planId", bundle.getString("planId"));
		// The request arguments are the parameter map first, then the user name; the reply comes
		// back through onResponsSuccess with the same tag.
		hessianRequest(this, getPolicyPlanReceives,
				"生存给付应领信息",
				new Object[]{requestIncomeMap,userName},
				RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getPolicyPlanReceives:
			resultBo=(ResultBO) resData;
			// The cast only checks that the result is a List; the type of each element is checked
			// when a row reads it.
			policyPlanReceiveList=(List<PolicyPlanReceiveBO>) resultBo.getResultObj();
			// A new adapter per reply makes the table read rowsInSection again and rebuild every
			// row from the fresh list.
			tableView.setAdapter(new ItemListAdapter());
			break;
		default:
			break;
		}
	}
	/**
	 * Builds one row per due entry. The injected fields are rebound on each inflation and again
	 * for each row, so they point at the views of the row being created or filled.
	 */
	private class ItemListAdapter extends UITableViewAdapter{
		@ViewInject(R.id.prestation_item_dialog_feeAmount)private TextView prestation_item_dialog_feeAmount;//应领金额
		@ViewInject(R.id.prestation_item_dialog_feeStatus)private TextView prestation_item_dialog_feeStatus;//应领状态
		@ViewInject(R.id.prestation_item_dialog_liabId)private TextView prestation_item_dialog_liabId;//领取类型
		@ViewInject(R.id.prestation_item_dialog_payId)private TextView prestation_item_dialog_payId;//领取编码
		@ViewInject(R.id.prestation_item_dialog_payNum)private TextView prestation_item_dialog_payNum;//期数
		@Override
		public int rowsInSection(int section) {
			// A missing or empty list gives zero rows, so the table never asks for row contents.
			return policyPlanReceiveList != null?policyPlanReceiveList.size():0;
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
		public View viewWithType(int viewType) {
			View view = inflater.inflate(R.layout.renewal_insurance_prestation_item_dialog_list_item, null);
			// Injection targets this adapter and overwrites its text-view fields with the views of
			// the newly inflated row, so initViewHolder can register them.
			ViewUtils.inject(this,view);
			return view;
		}

		@Override
		public void initViewHolder(int viewType, View theReturnedView,
				ViewHolder viewHolder) {
			// Runs right after viewWithType, so the fields still hold this new row's views when
			// they are registered in the holder.
			viewHolder.holderView(theReturnedView);
			viewHolder.holderView(prestation_item_dialog_payId);
			viewHolder.holderView(prestation_item_dialog_feeAmount);
			viewHolder.holderView(prestation_item_dialog_liabId);
			viewHolder.holderView(prestation_item_dialog_payNum);
			viewHolder.holderView(prestation_item_dialog_feeStatus);
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath,
				int viewType, ViewHolder viewHolder) {
			// 各行的控件从本行的 ViewHolder 取
			prestation_item_dialog_feeAmount = (TextView) viewHolder.findViewById(R.id.prestation_item_dialog_feeAmount);
			prestation_item_dialog_feeStatus = (TextView) viewHolder.findViewById(R.id.prestation_item_dialog_feeStatus);
			prestation_item_dialog_liabId = (TextView) viewHolder.findViewById(R.id.prestation_item_dialog_liabId);
			prestation_item_dialog_payId = (TextView) viewHolder.findViewById(R.id.prestation_item_dialog_payId);
			prestation_item_dialog_payNum = (TextView) viewHolder.findViewById(R.id.prestation_item_dialog_payNum);
			if(policyPlanReceiveList != null&&policyPlanReceiveList.size()>0){
				
				// indexPath.row stays within the list because rowsInSection returns the list's
				// size.
				policyPlanReceive = policyPlanReceiveList.get(indexPath.row);
				prestation_item_dialog_payId.setText(Tools.toString(policyPlanReceive.getPayId()));//领取编码
				prestation_item_dialog_feeAmount.setText(Tools.toString(policyPlanReceive.getFeeAmount()));//应领金额
				prestation_item_dialog_liabId.setText(Tools.toString(policyPlanReceive.getLiabId()));//责任Id
				prestation_item_dialog_payNum.setText(Tools.toString(policyPlanReceive.getPayNum()));//领取次数
				prestation_item_dialog_feeStatus.setText(Tools.toString(policyPlanReceive.getFeeStatus()));//状态
			}
			
			
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			PolicyPlanReceiveBO policyPlanBo = policyPlanReceiveList.get(indexPath.row);
			
		}
		
	}
	

}
