package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.SystemMessageWorkOrderAdpter;
import com.evletix.renewal.fragment.information.entry.SystemMessageForWorkOrder;
import com.evletix.renewal.fragment.workorder.WorkOrderDetailsTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import personal.bo.message.OrderPrimaryBO;
import personal.bo.message.RmPcMessageBO;

/**
 * @description : 工单消息列表页面
 */
public class WorkOrderFragament extends TPBaseListFragment {
	// 用于对布局实例化布局文件进而实例成view放布局中
	private LayoutInflater inflater;
	// 页面中心布局视图
	private View sysClassification;
	private ListView listView;
	private SystemMessageWorkOrderAdpter messageWorkOrderAdpter;
	private List<SystemMessageForWorkOrder> forWorkOrders = new ArrayList<SystemMessageForWorkOrder>();
	private PageInfo pageInfo;
	/**
	 * Tags passed to hessianRequest and matched in onResponsSuccess to tell the three server calls
	 * apart.
	 */
	private final int findSysMessageBo = 110;
	private final int updateSysMessageStatus = 111;
	private final int getMessageSum = 112;
	private String userName;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater=inflater;
		sysClassification=inflater.inflate(R.layout.renewal_systemmessage_list_fragament,null);
		return sysClassification;
	}
  
  @Override
	protected void initTitle() {
	  	titleTv.setText("系统消息");
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		return null;
	}

	@Override
	protected void setTableView() {
	}

	@Override
	protected void initWidgets() {
		listView=(ListView) sysClassification.findViewById(R.id.system_Listview);
		messageWorkOrderAdpter=new SystemMessageWorkOrderAdpter(inflater, forWorkOrders);
		listView.setAdapter(messageWorkOrderAdpter);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		messageWorkOrderAdpter.setCleckState(new SystemMessageWorkOrderAdpter.onCleckState() {
			@Override
			public void changeState(String state,long id) {
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("messageId", id);
				// State "1" requests not_read, "0" requests is_read, and any other value requests
				// delete.
				if(state.equals("1")){
				    map.put("type", "not_read"); 
				}else if(state.equals("0")){
					map.put("type", "is_read");
				}else{
					map.put("type", "delete");  
				}
				hessianRequest(WorkOrderFragament.this,updateSysMessageStatus,"消息状态变更"
						 ,new Object[]{userName,map},RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);			
			}
		});
	}
    
	
	@Override
	protected void initWidgetsData() {
	    // The first load always asks for page 1 of message type "001".
	    getData("001", 1);
	}

	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		// Loads the page after the current one. Rows are appended to forWorkOrders, so pages
		// accumulate.
		getData("001", getCurPage()+1);
	}
	
	private void getData(String type,int nowPage){
		pageInfo = new PageInfo(nowPage, getTotleCount(), maxPageSize);
		userName=RenewalApplication.getInstance().getLoginUser().getUserName();
		hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{userName,type, pageInfo},
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData); 
		// A null response is ignored for every action tag.
		if(resData!=null){
			ResultBO resultBO=(ResultBO)resData;
			switch (actionTag) {
			case findSysMessageBo:
			// The server's PageInfo replaces the request's, so later paging builds on what the
			// server returned.
			pageInfo=resultBO.getPageInfo();
			// Each message becomes several list rows. First comes a header row ("1") with the read
			// flag and date. Then one row ("2") for every pair of orders. Last comes a footer row
			// ("3") with the message id. For example, 3 orders give header, [order 0 + order 1],
			// [order 2], footer, which is 4 rows. A message with no orders adds no rows.
			ArrayList<RmPcMessageBO>messageBOes=(ArrayList<RmPcMessageBO>) resultBO.getResultObj();
			if(!EmptyUtil.isEmpty(messageBOes)){
				for (int i = 0; i < messageBOes.size(); i++) {
					RmPcMessageBO messageBO=messageBOes.get(i);
					for (int j = 0; j < messageBO.getOrderList().size(); j++) {
						//判断工单是否为第一条，第一条显示消息及时间结构，其余显示为工单结构
						if(j==0){
							SystemMessageForWorkOrder forWorkOrder=new SystemMessageForWorkOrder();
							forWorkOrder.setShowPostion("1");
							forWorkOrder.setIsRead(messageBO.getIsRead());
							forWorkOrder.setDueTime(messageBO.getCreateDate());
							forWorkOrders.add(forWorkOrder);
						}
						// Only even indexes start a row, and the odd order after each one rides
						// along in that row.
						if(j>=0&&j<messageBO.getOrderList().size()&&j%2==0){
							SystemMessageForWorkOrder forWorkOrder=new SystemMessageForWorkOrder();
							forWorkOrder.setShowPostion("2");
							forWorkOrder.setFlowId(messageBO.getOrderList().get(j).getFlowId());
							forWorkOrder.setOrderStatus(messageBO.getOrderList().get(j).getOrderStatus());
							forWorkOrder.setOrderId(messageBO.getOrderList().get(j).getOrderId());
							forWorkOrder.setOrderType(messageBO.getOrderList().get(j).getOrderType());
							// Stores the order's index within its message.
							forWorkOrder.setIsFrist(j);
							// The partner order is attached only when a next order exists. With an
							// odd count, the last row holds one order and no OrderListSize.
							if(messageBO.getOrderList().size()>1&&(j<messageBO.getOrderList().size()-1)){
								forWorkOrder.setOrderListSize(2);
								List<OrderPrimaryBO>orderPrimaryBOs=new ArrayList<OrderPrimaryBO>();
							    OrderPrimaryBO orderPrimaryBO=new OrderPrimaryBO();
							    orderPrimaryBO.setFlowId(messageBO.getOrderList().get(j+1).getFlowId());
							    orderPrimaryBO.setOrderId(messageBO.getOrderList().get(j+1).getOrderId());
							    orderPrimaryBO.setOrderStatus(messageBO.getOrderList().get(j+1).getOrderStatus());
							    orderPrimaryBO.setOrderType(messageBO.getOrderList().get(j+1).getOrderType());
							    orderPrimaryBOs.add(orderPrimaryBO);
							    forWorkOrder.setOrderPrimaryBOs(orderPrimaryBOs);
							}
							forWorkOrders.add(forWorkOrder);
						}
						if(j==(messageBO.getOrderList().size()-1)){
							SystemMessageForWorkOrder forWorkOrder=new SystemMessageForWorkOrder();
							forWorkOrder.setShowPostion("3");
							forWorkOrder.setIsRead(messageBO.getIsRead());
							forWorkOrder.setId(messageBO.getId());
							forWorkOrders.add(forWorkOrder);
						}
					}
				}
				// The adapter gets the whole accumulated list, not just the new page.
				messageWorkOrderAdpter.setForWorkOrders(forWorkOrders);
				messageWorkOrderAdpter.setWorkOrderState(new SystemMessageWorkOrderAdpter.onWorkOrderState()
				{
					@Override
					public void pushTo(int potion)
					{
						/* 工单状态为0或1时跳转工单详情，其余状态提示当前状态 */
						boolean state1 = Tools.toString(forWorkOrders
								.get(potion).getOrderStatus()).equals("0") ;
						boolean state2 = Tools.toString(forWorkOrders
								.get(potion).getOrderStatus()).equals("1"); 
						if(state2 | state1)
						{
							// 跳转工单详情
							WorkOrderDetailsTabFragment workOrderDetailsTabFragment = new WorkOrderDetailsTabFragment();
							Bundle bundle = new Bundle();
							bundle.putLong("orderId", forWorkOrders.get(potion).getOrderId());
							bundle.putString("source", "1");
							bundle.putString("title", "工单处理");
							bundle.putSerializable("listRequestMap", null);
							workOrderDetailsTabFragment.setArguments(bundle);
							container.setCenterSlideFragment(workOrderDetailsTabFragment);
						}else{
							// Statuses outside 2 to 5 give an empty suffix after "该工单".
							DialogHelper.showConfirmDialog( getActivity(), "提示信息", 
									"该工单"+convertOrderStateReverse(Tools.toString(forWorkOrders
											.get(potion).getOrderStatus()))) ;
						}
						 
					}
				});
				messageWorkOrderAdpter.notifyDataSetChanged();
			}
				break;
			case updateSysMessageStatus:
			// Error code "0" or "-1" triggers a reload. The list is cleared and the first request
			// is repeated.
			if(resultBO.getError().getErrCode().equals("0")||resultBO.getError().getErrCode().equals("-1")){
				forWorkOrders.clear();
				pageInfo=new PageInfo(1, getTotleCount(), maxPageSize);
				hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{userName,  "001",pageInfo},
						RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			}
			// The unread count is refreshed whatever the error code was.
			getMessageSum();
				break;
				case getMessageSum:
					HashMap map = (HashMap) resultBO.getResultObj();
					// When totalSum is missing or 0, the badge is hidden.
					if(!EmptyUtil.isEmpty(map)
							&&!EmptyUtil.isEmpty(map.get("totalSum"))&&!(""+map.get("totalSum")).equals("0"))
					{
						// totalSum must be an Integer here, or the cast throws.
						int sum = (Integer) (EmptyUtil.isEmpty(map.get("totalSum"))?"":map.get("totalSum"));
						LogUtils.e("getMessageSum onResponsSuccess"+sum);
						// Counts above 99 are capped, so 150 shows "100+".
						tocash_message_number.setText(sum > 99 ? "100+" : sum+"");
						tocash_message_number.setVisibility(View.VISIBLE);
					}else{
						tocash_message_number.setVisibility(View.GONE);
					}
					break;	
			default:
			  break;
			}
		}
	}
	/** 消息未读数 **/
	private void getMessageSum(){ 
		String userTypeCate="";
		// User category "101" sends the category itself; every other user sends the user name.
		if(RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")){
			userTypeCate=RenewalApplication.getInstance().getLoginUser().getUserCate();
		}else{
			userTypeCate=RenewalApplication.getInstance().getLoginUser().getUserName();
		}
		hessianRequest(this, getMessageSum, "未读条数获取", new Object[]{userTypeCate,"3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	
	/**
	 * 
	 * @param state
	 * @return    2：已处理	3：已结案  4：退回，待分配，5：已审核，已完成
	 */
	private String convertOrderStateReverse(String state){
		// A blank state maps to an empty string.
		if(StringUtils.isBlank(state))return "";
		return state.equals("2") ? "已处理" : (state.equals("3") ? "已结案" : (state.equals("4") ? "退回，待分配" : 
			(state.equals("5") ? "已审核，已完成" : ""))); 
	}
	
}
