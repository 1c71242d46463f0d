/*
 * Loads a user's system birthday-reminder messages, shows them in a list, and lets the user change
 * each message's status or open the person it names. initWidgetsData reads the "number" argument
 * as the message code and requests page 1 for the logged-in user. onResponsSuccess routes each
 * reply by action tag. Message replies are flattened into adapter rows: a header row ("1"), body
 * rows ("2") that each hold one customer or agent plus the next one, and a footer row ("3") with
 * the message id. Adapter callbacks either send a status change, which refreshes the unread badge
 * and reloads the list, or open a customer dialog or agent page.
 */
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
import com.evletix.renewal.fragment.agent.AgentFragment;
import com.evletix.renewal.fragment.information.adpter.SystemMessageAdpter;
import com.evletix.renewal.fragment.information.entry.SystemessageForBrthday;
import com.evletix.renewal.fragment.insurance.InsuranceInfoDialogFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import personal.bo.message.AgentBO;
import personal.bo.message.CustomerBO;
import personal.bo.message.RmPcMessageBO;

/**
 * <p>类描述：系统消息生日提醒</p> 
 */

public class SystemMessageBrthdayFragament extends TPBaseListFragment {

	private ListView listView;
	
	private View sysMessageBrthdayView;

	private LayoutInflater inflater;
	
	/**
	 * The adapter holds this same list. Message replies append to it, and it is cleared only
	 * before the reload that follows a status change.
	 */
	private ArrayList<SystemessageForBrthday> arrayList = new ArrayList<>();
	
	private String userName;
	
	private String messageCode;
	
	private SystemMessageAdpter systemMessageAdpter;
	
	/**
	 * These three action tags are passed to hessianRequest and matched again in the switch in
	 * onResponsSuccess.
	 */
	private final int findSysMessageBo = 110;

	private final int updateSysMessageStatus = 112;
	
	private final int getMessageSum = 113;
	
	/**
	 * Rebuilt as page 1 before every messages request, so a reload always restarts from the first
	 * page.
	 */
	private PageInfo pageInfo;
	

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container, Bundle savedInstanceState) {
		inflater=lif;
		// Kept in a field because initWidgets looks up the ListView inside this view, so it must
		// run after this method.
		sysMessageBrthdayView = inflater.inflate(R.layout.renewal_systemmessage_list_fragament, null);
		return sysMessageBrthdayView;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("系统消息");
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	/**
	 * Returns null because rows are drawn through the plain ListView and SystemMessageAdpter set
	 * up in initWidgets.
	 */
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		return null;
	}

	@Override
	protected void setTableView() {
		
	}

	@Override
	protected void initWidgets() {
		listView=(ListView)sysMessageBrthdayView.findViewById(R.id.system_Listview);
		systemMessageAdpter=new SystemMessageAdpter(inflater,arrayList);
		listView.setAdapter(systemMessageAdpter);

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		// The adapter reports the tapped row's status and message id, which changeMessageStaute
		// maps to an update request.
		systemMessageAdpter.setOpenClickListener(new SystemMessageAdpter.OpenClickListener() {
			
			@Override
			public void check(int position,String status,long messageId) {
				changeMessageStaute(status,messageId);
			}
		});
		systemMessageAdpter.setOpenTextViewClickListener(new SystemMessageAdpter.OpenTextViewClickListener() {
			
			@Override
			public void checkTextView(String content ,String who,String id) {
				// Only rows marked "customer" open the customer dialog. Any other value, including
				// the "agent" set on agent rows, goes to the agent page.
				if (who.equals("customer")) {
					InsuranceInfoDialogFragment insuranceDialog = new InsuranceInfoDialogFragment();
					Bundle bundle = new Bundle();
					// The id arrives as a String and is converted to a long customer id for the
					// dialog.
					bundle.putLong("customerId", Tools.toLong(Tools.toString(id)));
					bundle.putString("title", "客户信息");
					insuranceDialog.setArguments(bundle);
					insuranceDialog.show(getFragmentManager()	, "");
				}

				else {
					AgentFragment agentFragment = new AgentFragment();
					Bundle bundle = new Bundle();
					bundle.putString("agent_code", Tools.toString(id));
					agentFragment.setArguments(bundle);
					pushFragmentController(agentFragment);
				}	
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		// An arguments bundle is required. messageCode must also be non-null, because the messages
		// branch of onResponsSuccess calls equals on it.
		messageCode = getArguments().getString("number");
		getData(messageCode);

	}	
	
	private void getData(String messageCode){
		pageInfo = new PageInfo(1, maxPageSize, maxPageSize);
		userName=RenewalApplication.getInstance().getLoginUser().getUserName();
		// Parameters are sent in the order user name, message code, page. The reply comes back
		// under findSysMessageBo.
		hessianRequest(this, findSysMessageBo, "系统消息", new Object[] { userName,messageCode,pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true,
				null);
	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		// An empty reply is ignored for every action tag, so no rows, badge or reload change.
		if (!EmptyUtil.isEmpty(resData)) {
			ResultBO resultBO = (ResultBO) resData;
		switch (actionTag){
		case findSysMessageBo:
			ArrayList<RmPcMessageBO > rmPcMessageBO = (ArrayList<RmPcMessageBO>) resultBO.getResultObj();
				// Code "005" builds rows from each message's customer list. Every other code uses
				// its agent list instead.
				if (messageCode.equals("005")) {
					for (int i = 0; i < rmPcMessageBO.size(); i++) {

						ArrayList<CustomerBO> customerList = (ArrayList<CustomerBO>) rmPcMessageBO.get(i).getCustomerList();

						RmPcMessageBO  rmPcMessageBOs = rmPcMessageBO.get(i);

						// For a list of three customers: j=0 adds the header, then a body row with
						// customers 0 and 1. j=1 adds nothing because it is odd. j=2 adds a body
						// row with customer 2 alone, then the footer. The rows are 1, 2, 2, 3. An
						// empty list adds no rows for that message.
						for (int j = 0; j < customerList.size(); j++) {
							if (j == 0) {
								SystemessageForBrthday forBrthdayes = new SystemessageForBrthday();
								forBrthdayes.setPostion("1");
								forBrthdayes.setMessageType(rmPcMessageBOs.getMessageType());
								forBrthdayes.setDueTime(rmPcMessageBOs.getCreateDate());
								forBrthdayes.setIsRead(rmPcMessageBOs.getIsRead());
								arrayList.add(forBrthdayes);

							}
							if (j >= 0&& j < customerList.size() && j % 2 == 0) {
								SystemessageForBrthday forBrthdayes = new SystemessageForBrthday();
								forBrthdayes.setPostion("2");
								forBrthdayes.setContext(customerList.get(j).getCustomerName()); 
								forBrthdayes.setCustomerBirDay(customerList.get(j).getCustomerBirDay());
								forBrthdayes.setId(customerList.get(j).getCustomerId());
								forBrthdayes.setBrthday_title("您有以下重点关注客户生日将近：");
								forBrthdayes.setWho("customer");
								forBrthdayes.setListPostion(j);
								// A partner exists only when j is not the last index. Its fields
								// are copied into a new CustomerBO so the row shows two people,
								// with listSize marking that.
								if ((rmPcMessageBOs.getCustomerList().size() > 1) && (j < rmPcMessageBOs.getCustomerList().size() - 1)) {
									forBrthdayes.setListSize(2);
									ArrayList<CustomerBO> customerBOs = new ArrayList<>();
									CustomerBO customerBo = new CustomerBO();
									customerBo.setCertiCode(rmPcMessageBOs.getCustomerList().get(j+1).getCertiCode());
									customerBo.setCertiType(rmPcMessageBOs.getCustomerList().get(j+1).getCertiType());
									customerBo.setCustomerBirDay(rmPcMessageBOs.getCustomerList().get(j+1).getCustomerBirDay());
									customerBo.setCustomerId(rmPcMessageBOs.getCustomerList().get(j+1).getCustomerId());
									customerBo.setCustomerName(rmPcMessageBOs.getCustomerList().get(j+1).getCustomerName());
									customerBo.setGender(rmPcMessageBOs.getCustomerList().get(j+1).getGender());
									customerBo.setJobCode(rmPcMessageBOs.getCustomerList().get(j+1).getJobCode());
									customerBo.setJobName(rmPcMessageBOs.getCustomerList().get(j+1).getJobName());
									customerBOs.add(customerBo);
									forBrthdayes.setCustomerBOs(customerBOs);
								}
								arrayList.add(forBrthdayes);	
							}
							// The footer carries the message id and read flag, which the status
							// callback later sends back.
							if (j == customerList.size() - 1) {
								SystemessageForBrthday forBrthdayes = new SystemessageForBrthday();
								forBrthdayes.setPostion("3");
								forBrthdayes.setMessageId(rmPcMessageBOs.getId());
								forBrthdayes.setIsRead(rmPcMessageBOs.getIsRead());
								arrayList.add(forBrthdayes);
							}
						}
					}
				}

				else {
					// Same row layout as above, built from the agent list and tagged "agent" so
					// taps open the agent page.
					for (int i = 0; i < rmPcMessageBO.size(); i++) {

						ArrayList<AgentBO> agentBO = (ArrayList<AgentBO>) rmPcMessageBO.get(i).getAgentList();

						RmPcMessageBO rmPcMessageBOs = rmPcMessageBO.get(i);

						for (int j = 0; j < agentBO.size(); j++) {
							if (j == 0) {
								SystemessageForBrthday forBrthday = new SystemessageForBrthday();
								forBrthday.setPostion("1");
								forBrthday.setMessageType(rmPcMessageBOs.getMessageType());
								forBrthday.setDueTime(rmPcMessageBOs.getCreateDate());
								forBrthday.setIsRead(rmPcMessageBOs.getIsRead());
								arrayList.add(forBrthday);
							}
							if (j >= 0 && j < agentBO.size() && j % 2 == 0) {
								SystemessageForBrthday forBrthday = new SystemessageForBrthday();
								forBrthday.setPostion("2");
								forBrthday.setContext(agentBO.get(j).getAgentName());
								forBrthday.setCustomerBirDay(agentBO.get(j).getAgentBirDay());
								forBrthday.setWho("agent");
								forBrthday.setId(agentBO.get(j).getAgentId());
								forBrthday.setBrthday_title("您有以下重点关注业务员生日将近：");
								forBrthday.setListPostion(j);
								// For five agents, indices 0 and 2 pair with 1 and 3. Index 4 is
								// last, so it stands alone without listSize 2.
								if ((rmPcMessageBOs.getAgentList().size()) > 1 && (j < rmPcMessageBOs.getAgentList().size() - 1)) {
									forBrthday.setListSize(2);
									ArrayList<AgentBO> agentBo = new ArrayList<>();
									AgentBO agentbo = new AgentBO();
									agentbo.setAgentBirDay(rmPcMessageBOs.getAgentList().get(j + 1).getAgentBirDay());
									agentbo.setAgentId(rmPcMessageBOs.getAgentList().get(j + 1).getAgentId());
									agentbo.setAgentName(rmPcMessageBOs.getAgentList().get(j + 1).getAgentName());
									agentBo.add(agentbo);
									forBrthday.setAgentBOs(agentBo);
									
								}
								arrayList.add(forBrthday);	
							}
							if (j == agentBO.size() - 1) {
								SystemessageForBrthday forBrthday = new SystemessageForBrthday();
								forBrthday.setPostion("3");
								forBrthday.setMessageId(rmPcMessageBOs.getId());
								forBrthday.setIsRead(rmPcMessageBOs.getIsRead());
								arrayList.add(forBrthday);
							}
						}
					}
					
				}				
				// Re-hands the same list to the adapter and redraws it, then lets the base class
				// finish its load-more handling.
				systemMessageAdpter.setArrayList(arrayList);
				systemMessageAdpter.notifyDataSetChanged();
				super.onMoreItemManagement();
			 break;

		case updateSysMessageStatus:
			// Error codes "0" and "-1" both count as success. The badge is refreshed, then the
			// rows are cleared before reloading page 1; without the clear, the reload would append
			// duplicates.
			if (resultBO.getError().getErrCode().equals("0") || resultBO.getError().getErrCode().equals("-1")) {
				getMessageSum();
				arrayList.clear();
				pageInfo = new PageInfo(1, maxPageSize, maxPageSize);
				hessianRequest(this, findSysMessageBo, "系统消息",
						new Object[] { userName,messageCode,pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			}
			break;
			
		case getMessageSum:			
			HashMap<String, Object> hashMap =(HashMap<String, Object>) resultBO.getResultObj();
			// The badge is shown only when totalSum is present and does not print as "0".
			// Otherwise it is hidden.
			if(!EmptyUtil.isEmpty(hashMap)&&!EmptyUtil.isEmpty(hashMap.get("totalSum"))&&!(hashMap.get("totalSum")+"").equals("0")){
				// The value is cast to Integer, so the service must return totalSum as an integer.
				int number = (Integer) (EmptyUtil.isEmpty(hashMap.get("totalSum")) ? "" : hashMap.get("totalSum"));
				LogUtils.e("getMessageSum onResponsSuccess"+number);
				// Counts above 99 are capped in the label: 150 shows "100+", while 42 shows "42".
				tocash_message_number.setText(number>99 ? "100+" : number+"");
				tocash_message_number.setVisibility(View.VISIBLE);
			}else{
				tocash_message_number.setVisibility(View.GONE);
			}
			break;
		}
		}
	}

	/**
	 * Status "1" sends "not_read", status "0" sends "is_read", and any other status sends
	 * "delete". The reply is handled under updateSysMessageStatus.
	 */
	private void changeMessageStaute(String status, long messageId) {
		Map<String, Object> map = new HashMap<>();
		map.put("messageId", messageId);
		if (status.equals("1")) {
			map.put("type", "not_read");
		} else if (status.equals("0")) {
			map.put("type", "is_read");
		}
		else{
			map.put("type", "delete");
		}
		hessianRequest(this, updateSysMessageStatus, "消息状态变更", new Object[] { userName,map }, RemoteHttpHeader.RemoteInterfaceTypeOther, true,
				null);
	}
	private void getMessageSum(){
		String USER_CATE = "";
		// When the user category equals "101", the category itself is sent as the key. Otherwise
		// the user name is sent. The second parameter is always "3".
		if(RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")){
			USER_CATE = RenewalApplication.getInstance().getLoginUser().getUserCate();
		}else{
			USER_CATE = RenewalApplication.getInstance().getLoginUser().getUserName();
		}	
		hessianRequest(this, getMessageSum, "未读条数获取", new Object[]{USER_CATE,"3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,
				null);
	}
}
