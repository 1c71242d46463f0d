/*
 * Shows a paged list of work orders for the logged-in user, fetched through hessianRequest with
 * three arguments: a filter map, the user name and a PageInfo. initWidgets builds the filter map
 * and requests the first page, and onTableViewLoadMore requests each later page with the same map.
 * onResponsSuccess appends every returned page to workOrderList, which the inner adapter holds by
 * reference, and then refreshes the table. Each row turns stored codes into Chinese labels with
 * the private convert helpers and colours state and source by those labels. Tapping a row opens a
 * details fragment whose arguments carry the same filter map and source, the same form initWidgets
 * accepts in its first branch.
 */
package com.evletix.renewal.fragment.workorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.OrderPriBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单处理列表
 * 
 */
public class WorkOrderDealListFragment extends TPBaseListFragment {

	private static final String Map =null;

	/**
	 * 工单列表
	 */
	private static final int getOrders = 901;
	
	/**
	 * Root of the inflated layout; setTableView looks up the table inside it, so oninitCenterView
	 * has to run first or the lookup dereferences null.
	 */
	private View inView;
	private LayoutInflater inflater;
	/**
	 * Page info returned by the server for the last response.
	 */
	private PageInfo pageInfo;
	/**
	 * Page info sent with the next request: page 1 at start, then rebuilt by onTableViewLoadMore.
	 */
	private PageInfo pageInfoes;
	private ResultBO resultBo;
	
	/**
	 * Filled only through addAll and never reassigned, so the adapter, which holds this same
	 * instance, sees every appended page without being rebuilt.
	 */
	private List<OrderPriBO> workOrderList = new ArrayList<OrderPriBO>();

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.inflater = inflater;
		inView = inflater.inflate(R.layout.renewal_workorder_deal_list, null);
		return inView;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// The adapter gets the live list, not a copy, so later appends in onResponsSuccess show up
		// after notifyDataSetChanged.
		adapter = new WorkOrderDealListAdapter(inflater,workOrderList);
		return adapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) inView.findViewById(R.id.workorder_deal_ListUiTabView);
		needRefresh = true; 
	}

	/**
	 * Read when the fragment is constructed, so a logged-in user must already exist in
	 * RenewalApplication, because getUserName is called on the result straight away.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();

	/**
	 * Filter map sent with every page request and also handed to the details fragment when a row
	 * is tapped.
	 */
	private HashMap<String, Object> requestMap;
	private String source;

	@Override
	protected void initWidgets() {

		// 定义每页显示和最多显示的记录条数
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);

		// 获取工单列表传来的参数
		Bundle bundle = getArguments();

		// Two argument forms are accepted: a ready map under listRequestMap, like the one the row
		// click puts into the details bundle, is reused as it is; otherwise the individual filter
		// strings are read and packed into a new map. getArguments must not be null, since bundle
		// is dereferenced here.
		if(bundle.getSerializable("listRequestMap")!=null){
			source = bundle.getString("source");
			requestMap = (HashMap<String, Object>) bundle.getSerializable("listRequestMap");
			hessianRequest(this, getOrders, "工单列表", new Object[] { requestMap,userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}else{
		String orgId = bundle.getString("orgId");
		String orgName = bundle.getString("orgName");
		String serviceId = bundle.getString("serviceId");
		String serviceName = bundle.getString("serviceName");
		String orderType = bundle.getString("orderType");
		String orderStatus = bundle.getString("orderStatus");
		String type = bundle.getString("type");
		String beginDate = bundle.getString("beginDate");
		String endDate = bundle.getString("endDate");
		source = bundle.getString("source");

		// 封装成map对象
		requestMap = new HashMap<String, Object>();
		requestMap.put("orgId", orgId);
		// The begin and end dates arrive as yyyy-MM-dd strings and are stored as whatever
		// StringToDateParse returns, not as the raw text.
		requestMap.put("beginDate", DateUtils.StringToDateParse(beginDate,"yyyy-MM-dd"));
		requestMap.put("endDate", DateUtils.StringToDateParse(endDate,"yyyy-MM-dd"));
		requestMap.put("orgName", orgName);
		requestMap.put("serviceId", serviceId);
		requestMap.put("serviceName", serviceName);
		requestMap.put("orderType", orderType);
		requestMap.put("orderStatus", orderStatus);
		requestMap.put("type", type);

		// 初始化查询
		hessianRequest(this, getOrders, "工单列表", new Object[] { requestMap,userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
		
	}

	private int size = 0;

	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		size = size + pageSize;
		// Asks for the page after the base class's current page, with the total count taken from
		// the last setPageInfo; for example, if getCurPage returns 1, page 2 is requested with the
		// same filter map and pageSize.
		pageInfoes = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);
		hessianRequest(this, getOrders, "工单列表", new Object[] { requestMap,userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);

		switch (actionTag) {

		case getOrders:
			resultBo = (ResultBO) resData;
			// The server's page info goes to the base class through setPageInfo, and its
			// getCurPage and getTotleCount then feed the next load-more request.
			pageInfo = resultBo.getPageInfo();
			setPageInfo(pageInfo);
			List<OrderPriBO> list = (List<OrderPriBO>) resultBo.getResultObj();
			// Results are appended, not replaced, so pages pile up in order. The empty-data dialog
			// appears only when the whole list is still empty, which means a later empty page adds
			// nothing and shows no dialog.
			workOrderList.addAll(list);
			if (workOrderList == null || workOrderList.size() <= 0) {
				DialogHelper.showConfirmDialog(this.getActivity(), "", "数据为空");
			}
			adapter.notifyDataSetChanged();
			super.onMoreItemManagement();
			break;

		}

	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		
	}

	@Override
	protected void initWidgetsData() {
		
	}
	
	@Override
	protected void initTitle(){
		titleTv.setText("工单处理");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
   }

	/**
	 * Adapter with one section and one row layout, reading rows from the list shared with the
	 * fragment.
	 */
	private class WorkOrderDealListAdapter extends UITableViewAdapter {

		private LayoutInflater inflater;
		/**
		 * Raw list; each element is cast to OrderPriBO when a row is bound.
		 */
		private List list;

		public WorkOrderDealListAdapter(LayoutInflater inflater, List list) {
			super();
			this.inflater = inflater;
			this.list = list;
		}

		@Override
		public int rowsInSection(int section) {
			// A null list counts as zero rows instead of throwing.
			return list != null ? list.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}

		@Override
		public View viewWithType(int type) {
			View view = inflater.inflate(R.layout.renewal_workorder_deal_list_item, null);
			return view;
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {
			// Registers the root and every child by id so initViewForRowAtIndexPath can fetch them
			// through holder.findViewById; a new view added to the row layout must also be
			// registered here before it can be fetched.
			holder.holderView(view);
			holder.holderView(view.findViewById(R.id.ll_workorder_list_item));
			holder.holderView(view.findViewById(R.id.ll_workorder));
			holder.holderView(view.findViewById(R.id.workorder_id));
			holder.holderView(view.findViewById(R.id.img_workorder_state));
			holder.holderView(view.findViewById(R.id.workorder_source_title));
			holder.holderView(view.findViewById(R.id.workorder_source));
			holder.holderView(view.findViewById(R.id.workorder_type));
			holder.holderView(view.findViewById(R.id.workorder_state_title));
			holder.holderView(view.findViewById(R.id.workorder_state));
			holder.holderView(view.findViewById(R.id.workorder_channel));
			holder.holderView(view.findViewById(R.id.belong_orgname));
			holder.holderView(view.findViewById(R.id.create_date));
			holder.holderView(view.findViewById(R.id.deal_date));
			holder.holderView(view.findViewById(R.id.time_limit));
			holder.holderView(view.findViewById(R.id.link_name));
			holder.holderView(view.findViewById(R.id.last_update_date));
			holder.holderView(view.findViewById(R.id.deal_name));
			holder.holderView(view.findViewById(R.id.arrive_service_commissioner_date));
			holder.holderView(view.findViewById(R.id.emergency_degree));
			holder.holderView(view.findViewById(R.id.commissioner_name));
			holder.holderView(view.findViewById(R.id.is_exist_should_pay_during_check_policy));
			holder.holderView(view.findViewById(R.id.is_included_service_allowance));
			holder.holderView(view.findViewById(R.id.operator_name));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {

			LinearLayout ll_workorder_list_item = (LinearLayout)holder.findViewById(R.id.ll_workorder_list_item);
			RelativeLayout ll_workorder = (RelativeLayout) holder.findViewById(R.id.ll_workorder);
			TextView workorder_id = (TextView) holder.findViewById(R.id.workorder_id);
			ImageView img_workorder_state = (ImageView)holder.findViewById(R.id.img_workorder_state);
			TextView workorder_source_title = (TextView)holder.findViewById(R.id.workorder_source_title);
			final TextViewEllipsize workorder_source = (TextViewEllipsize) holder.findViewById(R.id.workorder_source);
			TextViewEllipsize workorder_type = (TextViewEllipsize) holder.findViewById(R.id.workorder_type);
			TextView workorder_state_title = (TextView)holder.findViewById(R.id.workorder_state_title);
			TextViewEllipsize workorder_state = (TextViewEllipsize) holder.findViewById(R.id.workorder_state);
			TextViewEllipsize workorder_channel = (TextViewEllipsize) holder.findViewById(R.id.workorder_channel);
			TextViewEllipsize belong_orgname = (TextViewEllipsize) holder.findViewById(R.id.belong_orgname);
			TextViewEllipsize create_date = (TextViewEllipsize) holder.findViewById(R.id.create_date);
			TextViewEllipsize deal_date = (TextViewEllipsize) holder.findViewById(R.id.deal_date);
			TextViewEllipsize time_limit = (TextViewEllipsize) holder.findViewById(R.id.time_limit);
			TextViewEllipsize link_name = (TextViewEllipsize) holder.findViewById(R.id.link_name);
			TextViewEllipsize last_update_date = (TextViewEllipsize) holder.findViewById(R.id.last_update_date);
			TextViewEllipsize deal_name = (TextViewEllipsize) holder.findViewById(R.id.deal_name);
			TextViewEllipsize arrive_service_commissioner_date = (TextViewEllipsize) holder.findViewById(R.id.arrive_service_commissioner_date);
			TextViewEllipsize emergency_degree = (TextViewEllipsize) holder.findViewById(R.id.emergency_degree);
			TextViewEllipsize commissioner_name = (TextViewEllipsize) holder.findViewById(R.id.commissioner_name);
			TextViewEllipsize is_exist_should_pay_during_check_policy = (TextViewEllipsize) holder.findViewById(R.id.is_exist_should_pay_during_check_policy);
			TextViewEllipsize is_included_service_allowance = (TextViewEllipsize) holder.findViewById(R.id.is_included_service_allowance);
			TextViewEllipsize operator_name = (TextViewEllipsize) holder.findViewById(R.id.operator_name);

			// The row index maps straight into the shared list, one order per row.
			final OrderPriBO orderPriBO = (OrderPriBO) list.get(indexPath.row);
			workorder_id.setText(Tools.toString(orderPriBO.getFlowId()));
			// The source code is shown as a label, and that label later drives both the colouring
			// and the code sent on click. Trace: "Y" becomes CC工单, is shown in purple, and is sent
			// back as "Y"; any other non-blank code becomes 全部, is shown in black, and is sent as
			// "Y,N"; a blank code stays "" all the way through.
			workorder_source.setText(convertWorkOrderSourceReverse(Tools.toString(orderPriBO.getType())));
			workorder_type.setText(convertWorkOrderTypeReverse(Tools.toString(orderPriBO.getOrderType())));
			workorder_state.setText(convertWorkOrderStateReverse(Tools.toString(orderPriBO.getOrderStatus())));
			workorder_channel.setText(convertWorkOrderChannel(Tools.toString(orderPriBO.getOrderChannel())));
			belong_orgname.setText(Tools.toString(orderPriBO.getOrgId()));
			// Every date column is formatted the same way, yyyy-MM-dd.
			create_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", orderPriBO.getCreateDate()));
			deal_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", orderPriBO.getHandleDate()));
			time_limit.setText(Tools.toString(orderPriBO.getTimeLimit()));
			link_name.setText(Tools.toString(orderPriBO.getCustomerName()));
			last_update_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", orderPriBO
					.getLastUpdate()));
			deal_name.setText(Tools.toString(orderPriBO.getHandlerName()));
			arrive_service_commissioner_date.setText(DateUtils
					.getFormatDate("yyyy-MM-dd", orderPriBO.getFlowinTime()));
			emergency_degree.setText(convertImportantDegree(Tools.toString(orderPriBO.getUrgentDegree())));
			commissioner_name.setText(Tools.toString(orderPriBO.getServiceName()));
			is_exist_should_pay_during_check_policy.setText(convertYesOrNoReverse(Tools.toString(orderPriBO.getIsRenewalSuper())));
			is_included_service_allowance.setText(convertYesOrNoReverse(Tools.toString(orderPriBO.getIsServiceAllowance())));
			operator_name.setText(Tools.toString(orderPriBO.getUser()));
			
			
			// State styling keys on the displayed label, not on the raw code: code "1" gives the
			// dealnow icon in blue, code "0" gives the waitforresponse icon in red, and any other
			// state hides the icon and uses black. Each branch sets the icon and both colours, so
			// a reused row never keeps the styling of the previous order.
			img_workorder_state.setVisibility(View.VISIBLE);
			if(workorder_state.getText().toString().equals("正在处理")){
				img_workorder_state.setBackgroundResource(R.drawable.dealnow);
				workorder_state_title.setTextColor(getResources().getColor(R.color.blue));
				workorder_state.setTextColor(getResources().getColor(R.color.blue));
			}else if(workorder_state.getText().toString().equals("待响应")){
				img_workorder_state.setBackgroundResource(R.drawable.waitforresponse);
				workorder_state_title.setTextColor(getResources().getColor(R.color.red));
				workorder_state.setTextColor(getResources().getColor(R.color.red));
			}else{
				// INVISIBLE keeps the icon's space in the layout, so the rows stay aligned.
				img_workorder_state.setVisibility(View.INVISIBLE);
				workorder_state_title.setTextColor(getResources().getColor(R.color.black));
				workorder_state.setTextColor(getResources().getColor(R.color.black));
			}
			
			// Source colour also keys off the displayed label; any other label is shown in black.
			if(workorder_source.getText().toString().equals("CC工单")){
				workorder_source.setTextColor(getResources().getColor(R.color.purple));
				workorder_source_title.setTextColor(getResources().getColor(R.color.purple));
			}else if(workorder_source.getText().toString().equals("机构工单")){
				workorder_source.setTextColor(getResources().getColor(R.color.green));
				workorder_source_title.setTextColor(getResources().getColor(R.color.green));
			}else{
				workorder_source.setTextColor(getResources().getColor(R.color.black));
				workorder_source_title.setTextColor(getResources().getColor(R.color.black));
			}
			
			// A new listener is attached on every bind and captures this row's order and source
			// view, so a reused row always opens the order it now shows.
			ll_workorder_list_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click body sits between the trace engine's enter and exit calls.
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Turns the displayed source label back into the code that the details
					// fragment receives as type.
					String type = convertWorkOrderSource(workorder_source
							.getText().toString());
					WorkOrderDetailsTabFragment workOrderDetailsTabFragment = new WorkOrderDetailsTabFragment();
					Bundle bundle = new Bundle();
					bundle.putLong("orderId", orderPriBO.getOrderId());
					bundle.putString("type", type);
					bundle.putString("source", source);
					bundle.putString("title", "工单处理");
					bundle.putSerializable("listRequestMap",requestMap);
					workOrderDetailsTabFragment.setArguments(bundle);
					// Replaces the centre fragment with the details view, passing the order id,
					// the type, and the source and filter map this list was built from.
					container.setCenterSlideFragment(workOrderDetailsTabFragment);
					NBSEventTraceEngine.onClickEventExit();
				}
			});

		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}

	}
	
	   /**
	    * Maps urgency codes "1" to "4" to labels; blank or any other value gives an empty string.
	    */
	   private String convertImportantDegree(String degree){
			if(StringUtils.isBlank(degree)){
				return "";
			}else if(degree.equals("1")){
				return "普通";
			}else if(degree.equals("2")){
				return "紧急";
			}else if(degree.equals("3")){
				return "特急";
			}else if(degree.equals("4")){
				return "其他";
			}else{
				return "";
			}
		}
	   
	   /**
	    * Maps "Y" and "N" to 是 and 否; blank or any other value gives an empty string.
	    */
	   private String convertYesOrNoReverse(String value){
			if(StringUtils.isBlank(value)){
				return "";
			}else if(value.equals("N")){
				return "否";
			}else if(value.equals("Y")){
				return "是";
			}else{
				return "";
			}
		}
	   
	   /**
	    * Reverse of convertWorkOrderSourceReverse: a label becomes its code, with 全部 becoming
	    * "Y,N"; any unknown label gives "".
	    */
	   private String convertWorkOrderSource(String source){
			if(StringUtils.isBlank(source)){
				return "";
			}else if(source.equals("全部")){
				return "Y,N";
			}else if(source.equals("机构工单")){
				return "N";
			}else if(source.equals("CC工单")){
				return "Y";
			}else{
				return "";
			}
		}
	   
	   /**
	    * Maps state codes "0" to "4" to labels. The row colouring above depends on the exact
	    * labels for "0" and "1", so changing this text also changes the styling.
	    */
	   private String convertWorkOrderStateReverse(String value){
			if(StringUtils.isBlank(value)){
				return "";
			}else if(value.equals("0")){
				return "待响应";
			}else if(value.equals("1")){
				return "正在处理";
			}else if(value.equals("4")){
				return "待分配";
			}else if(value.equals("2")){
				return "已处理";
			}else if(value.equals("3")){
				return "已完成";
			}else{
				return "";
			}
		}
	   
	   /**
	    * Only the listed order-type codes have labels; any other code, such as "2", is shown
	    * blank.
	    */
	   private String convertWorkOrderTypeReverse(String workOrderType){
			if(StringUtils.isBlank(workOrderType)){
				return "";
			}else if(workOrderType.equals("10")){
				return "预约工单";
			}else if(workOrderType.equals("7")){
				return "单证索取工单";
			}else if(workOrderType.equals("1")){
				return "寿险咨询工单";
			}else if(workOrderType.equals("8")){
				return "寿险新契约回访工单";
			}else if(workOrderType.equals("11")){
				return "寿险运营付费回访工单";
			}else if(workOrderType.equals("15")){
				return "寿险投诉机构工单";
			}else if(workOrderType.equals("35")){
				return "寿险多元保全变更工单";
			}else if(workOrderType.equals("36")){
				return "寿险多元撤退保工单";
			}else if(workOrderType.equals("46")){
				return "寿险续期失效回访工单";
			}else{
				return "";
			}
		}

	  /**
	   * Any non-blank value other than "N" or "Y" falls through to 全部, so the "Y,N" and "N,Y"
	   * branches give the same result as the final else.
	   */
	  private String convertWorkOrderSourceReverse(String value){
			if(StringUtils.isBlank(value)){
				return "";
			}else if(value.equals("N")){
				return "机构工单";
			}else if(value.equals("Y")){
				return "CC工单";
			}else if(value.equals("Y,N")){
				return "全部";
			}else if(value.equals("N,Y")){
				return "全部";
			}else{
				return "全部";
			}
		}
	   
	   /**
	    * Channel codes GY and DS get labels; blank or any other code gives an empty string.
	    */
	   private String convertWorkOrderChannel(String orderChannel){
			if(StringUtils.isBlank(orderChannel)){
				return "";
			}else if(orderChannel.equals("GY")){
				return "个银工单";
			}else if(orderChannel.equals("DS")){
				return "电商工单";
			}else{
				return "";
			}
		}

}
