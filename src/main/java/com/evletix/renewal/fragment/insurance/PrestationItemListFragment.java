/*
 * Displays a policy's survival benefit plans and payout authorizations as two tables, or a message
 * when both are empty. Loading is driven by setUserVisibleHint: each time the fragment becomes
 * visible, iniData sends one remote request for the "policyCode" argument. onResponsSuccess splits
 * the reply into the plan list and the authorization list, shows or hides the two sections and
 * refreshes both adapters. PolicyListAdapter backs the base class's tableView and
 * AuthorizeListAdapter backs authorizeTableView, and both read the lists held in this fragment.
 * Tapping a plan row opens PrestationItemDialogFragment with that plan's id.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.PolicyAuthorizePlanBO;
import bo.PolicyBenefitDetailBO;
import bo.PolicyBenefitPlanBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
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

public class PrestationItemListFragment extends TPBaseListFragment{
	/**
	 * Tag given to hessianRequest and matched in onResponsSuccess to route the benefit-detail
	 * reply.
	 */
	private final static int getPolicyBenefitDetails = 100;//保单生存给付详细信息接口
	
	private String policyCode;//保单号
	private ResultBO resultBo;
	private PolicyBenefitDetailBO policyBenefitDetail;
	
	/**
	 * Replaced on every reply; the plan adapter reads its size and rows directly from this field.
	 */
	private List<PolicyBenefitPlanBO> PolicyBenefitPlanList;
	private PolicyBenefitPlanBO policyBenefitPlan;
	private List<PolicyAuthorizePlanBO> policyAuthorizeList;
	private PolicyAuthorizePlanBO policyAuthorize;
	private LayoutInflater inflater;
	private View fgview;
	private UITableView authorizeTableView;
	private UITableViewAdapter authorizeAdapter;
	
	private HorizontalScrollView presentation_schedule_view;
	private HorizontalScrollView presentation_authorization_view;
	private RelativeLayout presentation_1;
	private RelativeLayout presentation_2;
	private TextView table_null;

	/**
	 * Taken when the fragment is constructed, so a logged-in user must exist by then.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	@Override
	protected View oninitCenterView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		this.inflater=inflater;
		// Stored so setTableView and initWidgets can look up their views inside this layout.
		fgview = this.inflater.inflate(R.layout.renewal_insurance_prestation_list, null);
		return fgview; 
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Stored in the base class's adapter field, which onResponsSuccess refreshes after each
		// reply.
		adapter=new PolicyListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		// The plan table is the base class's tableView; the authorization table is a second table
		// wired here with its own adapter.
		tableView = (UITableView) fgview.findViewById(R.id.insurance_prestation_plan_ListUiTabView);
		authorizeTableView = (UITableView) fgview.findViewById(R.id.insurance_prestation_authorize_ListUiTabView);
		authorizeAdapter = new AuthorizeListAdapter();
		// Attached before any data arrives; while policyAuthorizeList is null it reports zero
		// rows.
		authorizeTableView.setAdapter(authorizeAdapter);
	}
	@Override
	protected void initTitle() {
		// Hides the base class's title bar; this fragment shows no title of its own.
		titleBarLayout.setVisibility(View.GONE);
	}
	@Override
	protected void onTableViewLoadMore() {
	}
	@Override
	protected void initWidgets() {
		//给付表格的整体
		presentation_schedule_view = (HorizontalScrollView) fgview.findViewById(R.id.presentation_schedule_view);
		//授权表格的整题
		presentation_authorization_view = (HorizontalScrollView) fgview.findViewById(R.id.presentation_authorization_view);
		//当table表格为空时，控制表格内容
		presentation_1 = (RelativeLayout) fgview.findViewById(R.id.presentation_1);
		presentation_2 = (RelativeLayout) fgview.findViewById(R.id.presentation_2);
		// Text view that takes the place of both sections when neither list has rows;
		// onResponsSuccess sets its message and toggles it.
		table_null = (TextView) fgview.findViewById(R.id.table_null);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		
	}
	@Override 
    public void setUserVisibleHint(boolean isVisibleToUser) { 
        super.setUserVisibleHint(isVisibleToUser); 
        // Loads data every time the page becomes visible, not only the first time, so returning to
        // the page fetches again and replaces both lists; initWidgetsData is empty, so nothing
        // loads before the page is shown.
        if (isVisibleToUser) { 
        	iniData();  
        } 
   } 
	@Override
	protected void initWidgetsData() {
		
	}
	private void iniData(){
		// The arguments must carry "policyCode"; getArguments() returns null when no arguments
		// were set, and this line would then throw.
		policyCode = getArguments().getString("policyCode");
		//上传接口后台需要数据
		Map<String,Object> requestPrestationItemMap=new HashMap<String,Object>();
		requestPrestationItemMap.put("policyCode", policyCode);
		// Arguments are the parameter map and then the user name, the same layout the dialog's
		// request uses.
		hessianRequest(this, getPolicyBenefitDetails,
				"保单给付详情",
				new Object[]{requestPrestationItemMap,userName},
				RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case getPolicyBenefitDetails:
			resultBo=(ResultBO) resData;
			policyBenefitDetail=(PolicyBenefitDetailBO) resultBo.getResultObj();
			PolicyBenefitPlanList = policyBenefitDetail.getPolicyBenefitPlanList();
			policyAuthorizeList = policyBenefitDetail.getPolicyAuthorizePlanList();
				// Sections are hidden only when both lists are empty; if either list has a row,
				// both sections are shown, and the empty one simply has no rows.
				if(PolicyBenefitPlanList.isEmpty()&&policyAuthorizeList.isEmpty()){
					presentation_1.setVisibility(View.GONE);
					presentation_2.setVisibility(View.GONE);
					table_null.setText("生存金给付信息和生存给付应领信息均为空");
					table_null.setVisibility(View.VISIBLE);
				}else{
					table_null.setVisibility(View.GONE);
					presentation_1.setVisibility(View.VISIBLE);
					presentation_2.setVisibility(View.VISIBLE);
				}
			// Both adapters are refreshed whichever branch ran, so their rowsInSection read the
			// new lists.
			adapter.notifyDataSetChanged();
			authorizeAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Plan rows show plan id, start, end and due dates, and pay type. Its injected fields are
	 * overwritten on each inflation and read again from the holder for each row, so they refer to
	 * the row being built or filled.
	 */
	private class PolicyListAdapter extends UITableViewAdapter{
		@ViewInject(R.id.prestation_plan_beginDate)private TextView prestation_plan_beginDate;//起始日期
		@ViewInject(R.id.prestation_plan_endDate)private TextView prestation_plan_endDate;//终止日期
		@ViewInject(R.id.prestation_plan_payDueDate)private TextView prestation_plan_payDueDate;//给付日期
		@ViewInject(R.id.prestation_plan_payMethod)private TextView prestation_plan_payMethod;//给付方式
		@ViewInject(R.id.prestation_plan_planId)private TextView prestation_plan_planId;//生存金计划
		@ViewInject(R.id.re_prestation_item_line_dialog)private RelativeLayout re_prestation_item_line_dialog;
		
		@Override
		public int rowsInSection(int section) {
			return PolicyBenefitPlanList != null?PolicyBenefitPlanList.size():0;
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
			View view = inflater.inflate(R.layout.renewal_insurance_prestation_plan_item, null);
			// Injects into this adapter, so the fields hold the new row's views until the next
			// inflation; initViewHolder relies on being called right after.
			ViewUtils.inject(this,view);
			return view;
		}

		@Override
		public void initViewHolder(int viewType, View theReturnedView,
				ViewHolder viewHolder) {
			viewHolder.holderView(theReturnedView);
			viewHolder.holderView(prestation_plan_planId);
			viewHolder.holderView(prestation_plan_beginDate);
			viewHolder.holderView(prestation_plan_endDate);
			viewHolder.holderView(prestation_plan_payDueDate);
			viewHolder.holderView(prestation_plan_payMethod);
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath,
				int viewType, ViewHolder viewHolder) {
			// 各行的控件从本行的 ViewHolder 取
			prestation_plan_beginDate = (TextView) viewHolder.findViewById(R.id.prestation_plan_beginDate);
			prestation_plan_endDate = (TextView) viewHolder.findViewById(R.id.prestation_plan_endDate);
			prestation_plan_payDueDate = (TextView) viewHolder.findViewById(R.id.prestation_plan_payDueDate);
			prestation_plan_payMethod = (TextView) viewHolder.findViewById(R.id.prestation_plan_payMethod);
			prestation_plan_planId = (TextView) viewHolder.findViewById(R.id.prestation_plan_planId);
			if(PolicyBenefitPlanList != null&&PolicyBenefitPlanList.size()>0){
				// Row indexes stay within the list because rowsInSection returns its size.
				policyBenefitPlan = PolicyBenefitPlanList.get(indexPath.row);
				prestation_plan_planId.setText(Tools.toString(policyBenefitPlan.getPlanId()));//生存金计划
				//设置起始日期
				prestation_plan_beginDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyBenefitPlan.getBeginDate()));
				//设置终止日期
				prestation_plan_endDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", policyBenefitPlan.getEndDate()));
				//设置生存金领取日期
				prestation_plan_payDueDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyBenefitPlan.getPayDueDate()));
				//设置领取方式
				prestation_plan_payMethod.setText(Tools.toString(policyBenefitPlan.getPayType()));
			}
			
			
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// The plan is read from the current list when the row is tapped, so it matches what
			// the row shows after the latest refresh.
			final PolicyBenefitPlanBO policyBenefitPl = PolicyBenefitPlanList.get(indexPath.row);
			PrestationItemDialogFragment PrestationDialog  = new PrestationItemDialogFragment();
			Bundle bundle = new Bundle();
			// The dialog reads this "planId" string in its initWidgetsData to request the plan's
			// due entries; the id is turned into text because it is stored in the Bundle as a
			// String.
			bundle.putString("planId",Tools.toString(policyBenefitPl.getPlanId()));
			PrestationDialog.setArguments(bundle);
			// Shown through this fragment's FragmentManager with an empty tag.
			PrestationDialog.show(PrestationItemListFragment.this.getFragmentManager(), "");
		}
		
	}
	
	/**
	 * Authorization rows show draw status, bank account, assignee name, organ id, bank code and
	 * account type, filled the same way as PolicyListAdapter.
	 */
	private class AuthorizeListAdapter extends UITableViewAdapter{
		@ViewInject(R.id.authorize_assignType)private TextView authorize_assignType;//账户类型
		@ViewInject(R.id.authorize_assigneeName)private TextView authorize_assigneeName;//账户名
		@ViewInject(R.id.authorize_authDraw)private TextView authorize_authDraw;//授权给付状态
		@ViewInject(R.id.authorize_bankAccount)private TextView authorize_bankAccount;//开户账号
		@ViewInject(R.id.authorize_institution)private TextView authorize_institution;//分公司信息
		@ViewInject(R.id.authorize_openAccountBank)private TextView authorize_openAccountBank;//开户行
		
		@Override
		public int rowsInSection(int section) {
			// Zero rows until the first reply sets policyAuthorizeList, which is why the adapter
			// can be attached early in setTableView.
			return policyAuthorizeList != null?policyAuthorizeList.size():0;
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
			View view = inflater.inflate(R.layout.renewal_insurance_prestation_authorize_item, null);
			ViewUtils.inject(this,view);
			return view;
		}

		@Override
		public void initViewHolder(int viewType, View theReturnedView,
				ViewHolder viewHolder) {
			viewHolder.holderView(theReturnedView);
			viewHolder.holderView(authorize_authDraw);
			viewHolder.holderView(authorize_bankAccount);
			viewHolder.holderView(authorize_assigneeName);
			viewHolder.holderView(authorize_institution);
			viewHolder.holderView(authorize_openAccountBank);
			viewHolder.holderView(authorize_assignType);
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath,
				int viewType, ViewHolder viewHolder) {
			// 各行的控件从本行的 ViewHolder 取
			authorize_assignType = (TextView) viewHolder.findViewById(R.id.authorize_assignType);
			authorize_assigneeName = (TextView) viewHolder.findViewById(R.id.authorize_assigneeName);
			authorize_authDraw = (TextView) viewHolder.findViewById(R.id.authorize_authDraw);
			authorize_bankAccount = (TextView) viewHolder.findViewById(R.id.authorize_bankAccount);
			authorize_institution = (TextView) viewHolder.findViewById(R.id.authorize_institution);
			authorize_openAccountBank = (TextView) viewHolder.findViewById(R.id.authorize_openAccountBank);
			if(policyAuthorizeList != null&&policyAuthorizeList.size()>0){
				policyAuthorize = policyAuthorizeList.get(indexPath.row);
				authorize_authDraw.setText(Tools.toString(policyAuthorize.getAuthDraw()));//授权给付状态
				authorize_bankAccount.setText(Tools.toString(policyAuthorize.getBankAccount()));//开户账号
				authorize_assigneeName.setText(Tools.toString(policyAuthorize.getAssigneeName()));//账户名
				// The institution column shows the organ id as text.
				authorize_institution.setText(Tools.toString(policyAuthorize.getOrganId()));//设置分公司信息
				authorize_openAccountBank.setText(Tools.toString(policyAuthorize.getBankCode()));//开户行,银行编码
				authorize_assignType.setText(Tools.toString(policyAuthorize.getAccountType()));
			}
			
			
			
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			PolicyAuthorizePlanBO policyAuthorizePlanBo = policyAuthorizeList.get(indexPath.row);
		}
		
	}
}
