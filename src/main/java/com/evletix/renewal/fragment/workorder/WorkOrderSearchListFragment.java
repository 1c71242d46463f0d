/*
 * Shows a paged list of work orders that match the search criteria passed in the fragment
 * arguments. initWidgets builds a request map once and sends it through hessianRequest, together
 * with the login user name and a PageInfo. onResponsSuccess appends each page of results to
 * workOrderList, which is the same list object the inner adapter reads. Load-more asks for the
 * next page with the same map. The adapter turns the coded fields of each OrderPriBO into Chinese
 * labels, colours rows by those labels, and opens a details fragment on tap.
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
 * 工单查询列表
 * @Class Name WorkOrderSearchListFragment
 */
public class WorkOrderSearchListFragment extends TPBaseListFragment {

	/**
	 * 获得工单信息请求码
	 */
	private static final int getOrdersQuery = 901;

	/**
	 * 授权用户
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();


	/**
	 * Last response received; its PageInfo and result list are read in onResponsSuccess.
	 */
	private ResultBO resultBo;

	/**
	 * Field initializers run in textual order, so loginUser is already set here; a login user must
	 * exist when the fragment is constructed, or this dereference fails.
	 */
	private String userName = loginUser.getUserName();

	/**
	 * Captured in oninitCenterView and handed to the adapter in setTableViewAdapter, so the
	 * adapter only gets a usable inflater if oninitCenterView runs first.
	 */
	private LayoutInflater inflater;
	
	/**
	 * Paging info returned by the server, passed to setPageInfo so the base class can track the
	 * current page and total count.
	 */
	private PageInfo pageInfo;

	/**
	 * Paging info sent with each request; replaced before every load-more call.
	 */
	private PageInfo pageInfoes;
	
	/**
	 * Taken from the arguments and passed unchanged to each details fragment opened from this
	 * list.
	 */
	private String source;//工单源
	
	/**
	 * 存储工单信息列表数据
	 */
	private List<OrderPriBO> workOrderList = new ArrayList<OrderPriBO>();

	/**
	 * Built once from the arguments and reused unchanged for every page request, so all pages
	 * share the same filter.
	 */
	private HashMap<String, Object> requestMap;
	
	/**
	 * Root of the inflated layout; setTableView finds the table inside it, so it must be set
	 * before setTableView runs.
	 */
	private View inView;
	
	/**
	 * Grows by pageSize on each load-more; for example, with pageSize 10 it is 20 after two
	 * load-mores.
	 */
	private int size = 0;//开始条数

	protected View oninitCenterView(LayoutInflater i, ViewGroup container,
                                    Bundle savedInstanceState) {
		this.inflater = i;
		inView = inflater.inflate(	
				R.layout.renewal_workorder_deal_list, null);
		return inView;
	}

	/*
	 * 视图适配器
	 */
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// The adapter keeps a reference to workOrderList itself, so later addAll calls become
		// visible after notifyDataSetChanged.
		adapter = new WorkOrderDealListAdapter(inflater, workOrderList);
		return adapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) inView.findViewById(R.id.workorder_deal_ListUiTabView);
		needRefresh = true;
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
	protected void initWidgets() {
		// The first request always asks for page 1, with maxPageSize and pageSize taken from the
		// base class.
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);

		// Assumes arguments were set; a missing key yields null, and that null is put into the
		// request map as is.
		Bundle bundle = getArguments();
		String sendCode = bundle.getString("sendCode");//保单号/报案号
		String policyCode = bundle.getString("policyCode");//投保单号
		String orgId = bundle.getString("orgId");//机构id
		String orgName = bundle.getString("orgName");//机构名称
		String serviceId = bundle.getString("serviceId");//专员id
		String serviceName = bundle.getString("serviceName");//专员名称
		String orderType = bundle.getString("orderType");//查询工单类型
		String orderStatus = bundle.getString("orderStatus");//工单状态
		// The source filter uses "Y,N" for all, "N" for institution orders and "Y" for CC orders,
		// the same codes convertWorkOrderSource produces.
		String type = bundle.getString("type");//工单来源:全部,传”Y,N“ 机构工单传”N“ CC工单传”Y“
		String beginDate = bundle.getString("beginDate");//工单生成开始日期
		String endDate = bundle.getString("endDate");//工单生成结束日期

		source=bundle.getString("source");//来源标识，传给工单详情
		
		requestMap = new HashMap<String, Object>();
		requestMap.put("sendCode", sendCode);
		requestMap.put("policyCode", policyCode);
		requestMap.put("orgId", orgId);
		// Both dates are parsed with the year-month-day pattern before sending, so the server
		// receives parsed values rather than the raw strings.
		requestMap.put("beginDate", DateUtils.StringToDateParse(beginDate,"yyyy-MM-dd"));
		requestMap.put("endDate", DateUtils.StringToDateParse(endDate,"yyyy-MM-dd"));
		requestMap.put("orgName", orgName);
		requestMap.put("serviceId", serviceId);
		requestMap.put("serviceName", serviceName);
		requestMap.put("orderType", orderType);
		requestMap.put("orderStatus", orderStatus);
		requestMap.put("type", type);
		
		// Arguments are positional: filter map, user name, then paging. The reply arrives in
		// onResponsSuccess under getOrdersQuery.
		hessianRequest(this, getOrdersQuery, "工单查询列表", new Object[] {
				requestMap, userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		size = size + pageSize;
		// Requests the page after the current one; for example, if getCurPage() returns 1, page 2
		// is fetched. The total count replaces maxPageSize as the second argument.
		pageInfoes = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);
		hessianRequest(this, getOrdersQuery, "工单查询列表", new Object[] {
				requestMap, userName,pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * Single-section, single-view-type adapter over the shared order list.
	 */
	private class WorkOrderDealListAdapter extends UITableViewAdapter {

		private LayoutInflater inflater;

		private List list;


		/**
		 * @param inflater
		 * @param list
		 */
		public WorkOrderDealListAdapter(LayoutInflater inflater, List list) {
			this.inflater = inflater;
			this.list = list;
		}

		@Override
		public int rowsInSection(int section) {
			// A null list is treated as empty rather than failing.
			return list != null ? list.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath path) {
			return 0;
		}

		@Override
		public View viewWithType(int type) {
			View v = inflater.inflate(
					R.layout.renewal_workorder_deal_list_item, null);
			return v;
		}

		@Override
		public void initViewHolder(int type, View v, ViewHolder holder) {
			// Registers the row root and each child id so that initViewForRowAtIndexPath can fetch
			// them from the holder; any id read there must also be registered here.
			holder.holderView(v);
			holder.holderView(v.findViewById(R.id.ll_workorder_list_item));
			holder.holderView(v.findViewById(R.id.ll_workorder));

			holder.holderView(v.findViewById(R.id.workorder_id));
			holder.holderView(v.findViewById(R.id.img_workorder_state));

			holder.holderView(v.findViewById(R.id.workorder_source_title));
			holder.holderView(v.findViewById(R.id.workorder_source));

			holder.holderView(v.findViewById(R.id.workorder_type));

			holder.holderView(v.findViewById(R.id.workorder_state_title));
			holder.holderView(v.findViewById(R.id.workorder_state));

			holder.holderView(v.findViewById(R.id.workorder_channel));
			holder.holderView(v.findViewById(R.id.belong_orgname));

			holder.holderView(v.findViewById(R.id.create_date));
			holder.holderView(v.findViewById(R.id.deal_date));
			holder.holderView(v.findViewById(R.id.time_limit));
			holder.holderView(v.findViewById(R.id.link_name));
			holder.holderView(v.findViewById(R.id.last_update_date));
			holder.holderView(v.findViewById(R.id.deal_name));
			holder.holderView(v.findViewById(R.id.arrive_service_commissioner_date));
			holder.holderView(v.findViewById(R.id.emergency_degree));
			holder.holderView(v.findViewById(R.id.commissioner_name));
			holder.holderView(v.findViewById(R.id.is_exist_should_pay_during_check_policy));
			holder.holderView(v.findViewById(R.id.is_included_service_allowance));
			holder.holderView(v.findViewById(R.id.operator_name));
		}

		@Override
		public void initViewForRowAtIndexPath(final IndexPath path, final int type,ViewHolder v) {
			LinearLayout ll_workorder_list_item = (LinearLayout) v.findViewById(R.id.ll_workorder_list_item);
			RelativeLayout ll_workorder = (RelativeLayout) v.findViewById(R.id.ll_workorder);

			TextView workorder_id = (TextView) v.findViewById(R.id.workorder_id);
			ImageView img_workorder_state = (ImageView) v.findViewById(R.id.img_workorder_state);

			TextView workorder_source_title = (TextView) v.findViewById(R.id.workorder_source_title);
			final TextViewEllipsize workorder_source = (TextViewEllipsize) v.findViewById(R.id.workorder_source);

			TextViewEllipsize workorder_type = (TextViewEllipsize) v.findViewById(R.id.workorder_type);

			TextView workorder_state_title = (TextView) v.findViewById(R.id.workorder_state_title);
			TextViewEllipsize workorder_state = (TextViewEllipsize) v.findViewById(R.id.workorder_state);

			TextViewEllipsize workorder_channel = (TextViewEllipsize) v.findViewById(R.id.workorder_channel);
			TextViewEllipsize belong_orgname = (TextViewEllipsize) v.findViewById(R.id.belong_orgname);

			TextViewEllipsize create_date = (TextViewEllipsize) v.findViewById(R.id.create_date);
			TextViewEllipsize deal_date = (TextViewEllipsize) v.findViewById(R.id.deal_date);
			TextViewEllipsize time_limit = (TextViewEllipsize) v.findViewById(R.id.time_limit);
			TextViewEllipsize link_name = (TextViewEllipsize) v.findViewById(R.id.link_name);
			TextViewEllipsize last_update_date = (TextViewEllipsize) v.findViewById(R.id.last_update_date);
			TextViewEllipsize deal_name = (TextViewEllipsize) v.findViewById(R.id.deal_name);
			TextViewEllipsize arrive_service_commissioner_date = (TextViewEllipsize) v.findViewById(R.id.arrive_service_commissioner_date);
			TextViewEllipsize emergency_degree = (TextViewEllipsize) v.findViewById(R.id.emergency_degree);
			TextViewEllipsize commissioner_name = (TextViewEllipsize) v.findViewById(R.id.commissioner_name);
			TextViewEllipsize is_exist_should_pay_during_check_policy = (TextViewEllipsize) v.findViewById(R.id.is_exist_should_pay_during_check_policy);
			TextViewEllipsize is_included_service_allowance = (TextViewEllipsize) v.findViewById(R.id.is_included_service_allowance);
			TextViewEllipsize operator_name = (TextViewEllipsize) v.findViewById(R.id.operator_name);

			// The row index reads straight from the shared list, and the element is cast to
			// OrderPriBO.
			final OrderPriBO orderPriBO = (OrderPriBO) list.get(path.row);
			workorder_id.setText(Tools.toString(orderPriBO.getFlowId()));
			// Source codes become labels, for example "N" to 机构工单; any other non-blank code shows
			// 全部.
			workorder_source.setText(convertWorkOrderSourceReverse(Tools.toString(orderPriBO.getType())));
			workorder_type.setText(convertWorkOrderTypeReverse(Tools.toString(orderPriBO.getOrderType())));
			workorder_state.setText(convertWorkOrderStateReverse(Tools.toString(orderPriBO.getOrderStatus())));
			workorder_channel.setText(convertWorkOrderChannel(Tools.toString(orderPriBO.getOrderChannel())));
			// The organisation column shows the org id as text, not a name.
			belong_orgname.setText(Tools.toString(orderPriBO.getOrgId()));
			create_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderPriBO.getCreateDate()));
			deal_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderPriBO.getHandleDate()));
			time_limit.setText(Tools.toString(orderPriBO.getTimeLimit()));
			link_name.setText(Tools.toString(orderPriBO.getCustomerName()));
			last_update_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderPriBO.getLastUpdate()));
			deal_name.setText(Tools.toString(orderPriBO.getHandlerName()));
			arrive_service_commissioner_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderPriBO.getFlowinTime()));
			emergency_degree.setText(convertImportantDegree(Tools.toString(orderPriBO.getUrgentDegree())));
			commissioner_name.setText(Tools.toString(orderPriBO.getServiceName()));
			is_exist_should_pay_during_check_policy.setText(convertYesOrNoReverse(Tools.toString(orderPriBO.getIsRenewalSuper())));
			is_included_service_allowance.setText(convertYesOrNoReverse(Tools.toString(orderPriBO.getIsServiceAllowance())));
			operator_name.setText(Tools.toString(orderPriBO.getUser()));
			
			img_workorder_state.setVisibility(View.VISIBLE);
			// The state is matched on the label the converter produced, so status "1" becomes 正在处理
			// and turns blue with the dealnow icon, while "0" turns red. Every branch sets the
			// icon visibility and both text colours.
			if(workorder_state.getText().toString().equals("正在处理")){
				img_workorder_state.setBackgroundResource(R.drawable.dealnow);
				workorder_state_title.setTextColor(getResources().getColor(R.color.blue));
				workorder_state.setTextColor(getResources().getColor(R.color.blue));
			}else if(workorder_state.getText().toString().equals("待响应")){
				img_workorder_state.setBackgroundResource(R.drawable.waitforresponse);
				workorder_state_title.setTextColor(getResources().getColor(R.color.red));
				workorder_state.setTextColor(getResources().getColor(R.color.red));
			}else{
				// INVISIBLE hides the icon but keeps its space, so the row layout does not shift.
				img_workorder_state.setVisibility(View.INVISIBLE);
				workorder_state_title.setTextColor(getResources().getColor(R.color.black));
				workorder_state.setTextColor(getResources().getColor(R.color.black));
			}
			// This also matches on the shown label. "全部" and empty sources fall through to the
			// black colour.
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
			// A new listener is set on every bind; it captures this row's order and source view.
			ll_workorder_list_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Enter and exit calls bracket the click handling for the NBS trace engine.
					NBSEventTraceEngine.onClickEventEnter(v, this);
					WorkOrderDetailsTabFragment workOrderDetailsTabFragment = new WorkOrderDetailsTabFragment();
					Bundle bundle = new Bundle();
					bundle.putLong("orderId", orderPriBO.getOrderId());
					// The type code is rebuilt from the displayed label. For example, "N" shows as
					// 机构工单 and is sent back as "N", while any unrecognised code shows 全部 and is
					// sent as "Y,N".
					bundle.putString("type", convertWorkOrderSource(workorder_source.getText().toString()));
					bundle.putString("source",source);
					bundle.putString("title","工单查询");
					workOrderDetailsTabFragment.setArguments(bundle);
					
					// Hands the details fragment to the inherited container, which shows it as the
					// centre slide.
					container.setCenterSlideFragment(workOrderDetailsTabFragment);	
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath path) {

		}
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The base class handles the response before the result is used here.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getOrdersQuery:
			resultBo = (ResultBO) resData;
			pageInfo=resultBo.getPageInfo();
			// The page info must be set before onMoreItemManagement runs, so the base class can
			// decide whether more pages remain.
			setPageInfo(pageInfo);
			List<OrderPriBO> list = (List) resultBo.getResultObj();
			// Pages accumulate rather than replace; a null result list makes addAll throw.
			workOrderList.addAll(list);
			// workOrderList is never null, so this only checks emptiness after appending; the
			// dialog appears only while no rows have loaded at all, for example when the first
			// page is empty.
			if(workOrderList==null || workOrderList.size()<=0){
				DialogHelper.showConfirmDialog(getActivity(),"","数据为空");
			}
			// Refreshes the rows first, then lets the base class update the load-more state.
			adapter.notifyDataSetChanged();
			super.onMoreItemManagement();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initTitle() {
		// Sets the title bar text, shows the back button and applies the policy title background.
		titleTv.setText("工单查询");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}
	/**
	 * Maps an urgency code from "1" to "4" to a label; blank or unknown codes give an empty
	 * string. For example, "2" gives 紧急.
	 */
	private String convertImportantDegree(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals("1")){
				return "普通";
			}else if(text.equals("2")){
				return "紧急";
			}else if(text.equals("3")){
				return "特急";
			}else if(text.equals("4")){
				return "其他";
			}else{
				return"";
			}
		}
	}

	/**
	 * Only the exact strings "Y" and "N" map to 是 and 否; anything else, including lowercase, gives
	 * an empty string.
	 */
	private String convertYesOrNoReverse(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals( "N")){
				return "否";
			}else if(text.equals( "Y")){
				return "是";
			}else{
				return"";
			}
		}
	}

	/**
	 * Inverse of convertWorkOrderSourceReverse for the three labels it produces; any other text
	 * gives an empty string.
	 */
	private String convertWorkOrderSource(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals( "全部")){
				return "Y,N";
			}else if(text.equals("机构工单")){
				return "N";
			}else if(text.equals("CC工单")){
				return "Y";
			}else{
				return"";
			}
		}
	}
	/**
	 * Status codes are checked one by one; "4" maps to 待分配 even though it is tested before "2" and
	 * "3". Blank or unlisted codes give an empty string, which the row code then colours black.
	 */
	private String convertWorkOrderStateReverse(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals("0")){
				return "待响应";
			}else if(text.equals("1")){
				return "正在处理";
			}else if(text.equals("4")){
				return "待分配";
			}else if(text.equals("2")){
				return "已处理";
			}else if(text.equals("3")){
				return "已完成";
			}else{
				return"";
			}
		}
	}

	/**
	 * Only the listed type codes have labels; any other code, such as "2", shows an empty cell.
	 */
	private String convertWorkOrderTypeReverse(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals("10")){
				return "预约工单";
			}else if(text.equals("7")){
				return "单证索取工单";
			}else if(text.equals("1")){
				return "寿险咨询工单";
			}else if(text.equals("8")){
				return "寿险新契约回访工单";
			}else if(text.equals("11")){
				return "寿险运营付费回访工单";
			}else if(text.equals("15")){
				return "寿险投诉机构工单";
			}else if(text.equals("35")){
				return "寿险多元保全变更工单";
			}else if(text.equals("36")){
				return "寿险多元撤退保工单";
			}else if(text.equals("46")){
				return "寿险续期失效回访工单";
			}else{
				return"";
			}
		}
	}
	/**
	 * Any non-blank code other than "N" or "Y" falls through to 全部, so "Y,N", "N,Y" and
	 * unrecognised values all look the same.
	 */
	private String convertWorkOrderSourceReverse(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals("N")){
				return "机构工单";
			}else if(text.equals("Y")){
				return "CC工单";
			}else if(text.equals("Y,N")){
				return "全部";
			}else if(text.equals("N,Y")){
				return "全部";
			}else{
				return "全部";
			}
		}
	}
	/**
	 * Only "GY" and "DS" have channel labels; all other values show an empty string.
	 */
	private String convertWorkOrderChannel(String text) {
		if(StringUtils.isBlank(text)){
			return "";
		}else{
			if(text.equals("GY")){
				return "个银工单";
			}else if(text.equals("DS")){
				return "电商工单";
			}else{
				return"";
			}
		}
	}
}
