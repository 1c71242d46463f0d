/*
 * Lists system messages of type "010" about lapsed policies, flattening each message into adapter
 * rows: a header row, one row per agent, then a footer row. Tapping to expand an agent row fetches
 * invalid-policy details, which are stored on that row. The field postion carries the row index
 * between the tap and the reply. A state change triggers an unread-count request and a full reload
 * from page 1. Every reply arrives through onResponsSuccess, keyed by the action tags.
 */
package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bo.InterviewRCBo;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.LapsepolicyAdpter;
import com.evletix.renewal.fragment.information.entry.Lapsepolicy;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import personal.bo.message.AgentBO;
import personal.bo.message.RmPcMessageBO;

/**
 * 失效保单
 */
public class LapsepolicyFragament extends TPBaseListFragment{
	
	/**
	 * 获取系统消息的值 findSysMessageBo
	 */
	private final int findSysMessageBo = 110;
	/**
	 * 对消息进行状态的更改 updateSysMessageStatus
	 */
	private final int updateSysMessageStatus = 111;
	/**
	 * 失效保单查询接口
	 */
	private final int getInvalidPolicy = 112;
	/**
	 * 获取未读消息条数属性值
	 */
	private final int getMessageSum = 113;
	/**
	 * 通过服务接口获取了失效保单保单信息
	 */
	private List<Lapsepolicy> invalidPolicyListBO = new ArrayList<Lapsepolicy>();
	/**
	 * 选中的位置
	 */
	private int postion = -1;
	/**
	 * 加载更多创建page
	 */
	private PageInfo pageInfo;
	
	private LayoutInflater inflater;
	
	private View sysMessageBrthdayView;
	
    /**
     * Adapter built over invalidPolicyListBO by reference, so edits to that list show after
     * notifyDataSetChanged.
     */
    private LapsepolicyAdpter lapsepolicyAdpter;
	
	private ListView listView;
	
    private String userName;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		sysMessageBrthdayView = this.inflater.inflate(R.layout.renewal_systemmessage_list_fragament, null);
		return sysMessageBrthdayView;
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
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		// A null reply is ignored for every tag, so neither the list nor the badge changes.
		if(resData != null){
			ResultBO rb = (ResultBO)resData;
			switch (actionTag) {
			case findSysMessageBo:
				//成功获取服务信息。
				pageInfo = rb.getPageInfo();
				ArrayList<RmPcMessageBO> rmPcMessageBOes = (ArrayList<RmPcMessageBO>)rb.getResultObj();
				if(!EmptyUtil.isEmpty(rmPcMessageBOes)){
					// For a message with agents A and B, four rows are added. First comes a "1"
					// header with ID, read flag and create date. Then come two "2" rows, A with
					// isFrist "0" and B with isFrist "1". Last comes a "3" footer with ID and read
					// flag. One agent yields three rows, and an empty agent list yields none.
					for(int i = 0;i<rmPcMessageBOes.size();i++){
						List<AgentBO> agentBOs = rmPcMessageBOes.get(i).getAgentList();
						for(int b = 0;b<agentBOs.size();b++){
							if(b == 0){
								Lapsepolicy policy = new Lapsepolicy();
								policy.setPostion("1");
								policy.setId(rmPcMessageBOes.get(i).getId() + "");
								policy.setIsRead(rmPcMessageBOes.get(i).getIsRead());
								policy.setCreatetime(rmPcMessageBOes.get(i).getCreateDate());
								invalidPolicyListBO.add(policy);
							}
							// Every agent gets its own type "2" row holding a one-element agent
							// list.
							if(b >= 0){
								Lapsepolicy policy = new Lapsepolicy();
								List<AgentBO> agentBOs2 = new ArrayList<AgentBO>();
								AgentBO agentBO1 = new AgentBO();
								agentBO1 = agentBOs.get(b);
								agentBOs2.add(agentBO1);
								policy.setPostion("2");
								policy.setIsFrist(b+"");
								policy.setAgentBOs(agentBOs2);
								invalidPolicyListBO.add(policy);	
							}
							if(b == agentBOs.size()-1){
								Lapsepolicy policy = new Lapsepolicy();
								policy.setPostion("3");
								policy.setId(rmPcMessageBOes.get(i).getId() + "");
								policy.setIsRead(rmPcMessageBOes.get(i).getIsRead());
								invalidPolicyListBO.add(policy);
							}
						}
					}
					// The adapter is refreshed only when the reply holds at least one message.
					lapsepolicyAdpter.notifyDataSetChanged();
				}
			break;
			case updateSysMessageStatus:
				getMessageSum();
				// The list is cleared before the reload so rows are not duplicated, and paging
				// restarts at page 1 with the inherited maxPageSize.
				invalidPolicyListBO.clear();
				pageInfo = new PageInfo(1, maxPageSize, maxPageSize);
			    this.hessianRequest(this, this.findSysMessageBo, "系统消息", new Object[] {userName,"010", pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther,
			   			true, null);
			    break;
			 case getInvalidPolicy:
				 List<InterviewRCBo> invalidPolicyBOs = (List<InterviewRCBo>) rb.getResultObj();
				 // Details go to the row at postion, which was set by the last isShow tap; that
				 // index must still point at the same row when this reply arrives.
				 invalidPolicyListBO.get(postion).setInterviewRCBos(invalidPolicyBOs);
				 lapsepolicyAdpter.notifyDataSetChanged();
				 break;
			 case getMessageSum:
			   HashMap obj =  (HashMap) rb.getResultObj();
				 // Unlike the reminder screen, any case other than a positive count hides the
				 // badge, including a missing totalSum. Counts above 99 show as "100+".
				 if(!EmptyUtil.isEmpty(obj) && !EmptyUtil.isEmpty(obj.get("totalSum")) && !(obj.get("totalSum")+"").equals("0")){
					  int size = (Integer) (EmptyUtil.isEmpty(obj.get("totalSum"))?"":obj.get("totalSum"));
					  LogUtils.e("getMessageSum onResponsSuccess"  + size);
					  tocash_message_number.setText(size > 99 ? "100+" : size+"");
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
	
	@Override
	protected void initWidgets() {
		listView = (ListView) sysMessageBrthdayView.findViewById(R.id.system_Listview);
		lapsepolicyAdpter = new LapsepolicyAdpter(invalidPolicyListBO, inflater);
		listView.setAdapter(lapsepolicyAdpter);

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		/**
		 * 跳转详情监听
		 */
		lapsepolicyAdpter.setOnViewClickListener(new LapsepolicyAdpter.OnViewClickListener() {
			
			@Override
			public void checkTextView(String policyCode,String who,String id,String renewalType,String liabilityState) {
				InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
				Bundle bundle = new Bundle();
				bundle.putString("insurance_code", policyCode);
				bundle.putString("liabilityState", liabilityState);
				bundle.putString("renewalType",renewalType);
				bundle.putString("from", "policyCode");
				bundle.putString("customerId", who);
				toInsuranceFrag.setArguments(bundle);
				container.setCenterSlideFragment(toInsuranceFrag);
			}
		});
		// A read, unread or delete tap sends the state code and message ID on to
		// changeMessageStaute.
		lapsepolicyAdpter.setOpenClickListener(new LapsepolicyAdpter.OpenClickListener() {
			
			@Override
			public void check(int position,String state, long messageId) {
				changeMessageStaute(state, messageId);
			}
		});
		lapsepolicyAdpter.setOnViewIsShow(new LapsepolicyAdpter.OnViewIsShow() {
			
			@Override
			public void isShow(int position,String number) {
				//选中展示详列表信息。
				postion = position;
				// Works as a toggle. A row without details fetches them using number, and a row
				// that already has them is cleared and redrawn, which collapses it.
				if(EmptyUtil.isEmpty(invalidPolicyListBO.get(postion).getInterviewRCBos())){
					receiveDateForListMore(number);
				}else{
					//设置为空
					invalidPolicyListBO.get(postion).setInterviewRCBos(null);
					lapsepolicyAdpter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		//系统消息create 下
		pageInfo = new PageInfo(1, maxPageSize, maxPageSize);
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		this.hessianRequest(this, this.findSysMessageBo, "系统消息", new Object[] {userName,"010", pageInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther,
   			true, null);
	}

	private void receiveDateForListMore(String number){
		Map<String, Object> map = new HashMap<String, Object>();
		// The expanded row's number is sent under the "value" key, together with the user name.
		map.put("value", number);
		this.hessianRequest(this,this.getInvalidPolicy, "失效保单查询接口", new Object[] { map,userName }, RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);
	}
	/**
	 * 改变消息的状态
	 * @param state
	 * @param messageId
	 */
	private void changeMessageStaute(String state,long messageId){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("messageId", messageId);
		// "1" maps to not_read and "0" maps to is_read; any other code maps to delete.
		if(state.equals("1")){
			map.put("type", "not_read");
		}else if(state.equals("0")){
			map.put("type","is_read");
		}else{
			map.put("type","delete");
		}
		this.hessianRequest(this,updateSysMessageStatus, "消息状态变更", new Object[] {userName,map}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	/**
	 * 获取没读消息的条数
	 */
	private void getMessageSum(){
		String userCate;
		String info_type = "3";
		// For user category "101", the category string itself is sent as the identifier, and
		// otherwise the user name is sent; the info type is fixed at "3".
		if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
			userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();
		}else{
			userCate = RenewalApplication.getInstance().getLoginUser().getUserName();
		}
		this.hessianRequest(this, getMessageSum, "未读条数获取", new Object[] { userCate, info_type }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
}
