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
import com.evletix.renewal.fragment.information.adpter.SupervisoryagentAdpter;
import com.evletix.renewal.fragment.information.entry.Supervisoryagent;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import personal.bo.message.AgentBO;
import personal.bo.message.RmPcMessageBO;

public class SupervisoryagentFragament extends TPBaseListFragment{
	
	private View sysMessageBrthdayView;
	
	private LayoutInflater inflater;
	
	private PageInfo pageInfo;
	
	private final int findSysMessageBo=110;
	
	private final int updateSysMessageStatus=111;
		
	private final int getMessageSum=112;
	
	private ListView listView;
	
	private SupervisoryagentAdpter supervisoryagentAdpter;
	
	private List<Supervisoryagent> list=new ArrayList<Supervisoryagent>();
	
	private String userName;

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container,
			Bundle savedInstanceState) {
		inflater=lif;
		sysMessageBrthdayView=inflater.inflate(R.layout.renewal_systemmessage_list_fragament, null);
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


	@Override
	protected void initWidgets() {
		listView=(ListView)sysMessageBrthdayView.findViewById(R.id.system_Listview);
		supervisoryagentAdpter=new SupervisoryagentAdpter(list, inflater);
		listView.setAdapter(supervisoryagentAdpter);
	}
	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		supervisoryagentAdpter.setOnViewClickListener(new SupervisoryagentAdpter.OnViewClickListener() {	
			@Override
			 public void checkTextView(String str, String who, String id) {
				AgentFragment agentFragment = new AgentFragment();
				Bundle bundle = new Bundle();
				bundle.putString("agent_code", Tools.toString(id));
				agentFragment.setArguments(bundle);
				 pushFragmentController(agentFragment);
			}
		});
		
		supervisoryagentAdpter.setOpenClickListener(new SupervisoryagentAdpter.OpenClickListener() {
			@Override
			public void check(int position, String status,long messageId) {
				changeMessageStaute(status,messageId);
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		pageInfo=new PageInfo(1, getTotleCount(), maxPageSize);
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{userName,"009",pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
    public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		if (resData!=null) {
			ResultBO resultBO=(ResultBO)resData;
			switch (actionTag) {
			case findSysMessageBo:
				pageInfo = resultBO.getPageInfo();
				setPageInfo(pageInfo);					
				ArrayList<RmPcMessageBO> arrayList=(ArrayList<RmPcMessageBO>)resultBO.getResultObj();
				if (!EmptyUtil.isEmpty(arrayList)) {
					for (int i = 0; i < arrayList.size(); i++) {
						List<AgentBO> agentBOs=arrayList.get(i).getAgentList();
						for (int j = 0; j < agentBOs.size(); j++) {
							if (j==0) {
								Supervisoryagent supervisoryagent=new Supervisoryagent();
								supervisoryagent.setPostion("1");
								supervisoryagent.setId(arrayList.get(i).getId()+"");
								supervisoryagent.setIsRead(arrayList.get(i).getIsRead());
								supervisoryagent.setMessageType(arrayList.get(i).getMessageType());
								supervisoryagent.setCreatetime(arrayList.get(i).getCreateDate());
								list.add(supervisoryagent);
							}
							if (j>=0) {
								Supervisoryagent supervisoryagent=new Supervisoryagent();
								supervisoryagent.setPostion("2");
								supervisoryagent.setIsFrist(j+"");
								supervisoryagent.setAgentBOs(Collections.singletonList(agentBOs.get(j)));
								list.add(supervisoryagent);
							}
							if (j==agentBOs.size()-1) {
								Supervisoryagent supervisoryagent=new Supervisoryagent();
								supervisoryagent.setPostion("3");
								supervisoryagent.setId(arrayList.get(i).getId()+"");
								supervisoryagent.setIsRead(arrayList.get(i).getIsRead());
								list.add(supervisoryagent);
							}
						}
					}
					supervisoryagentAdpter.notifyDataSetChanged();
				}
				break;
				
			case updateSysMessageStatus:
				getMessageSum();
				list.clear();
				pageInfo = new PageInfo(1, getTotleCount(), maxPageSize);	
				hessianRequest(SupervisoryagentFragament.this, findSysMessageBo, "系统消息", new Object[]{userName,"009",pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			break;
			case getMessageSum:
				HashMap<String,Object> resultObj=(HashMap<String,Object>)resultBO.getResultObj();
				if (!EmptyUtil.isEmpty(resultObj)&&!EmptyUtil.isEmpty(resultObj.get("totalSum"))&&!(""+(resultObj.get("totalSum"))).equals("0")) {
					int number=(Integer)(EmptyUtil.isEmpty(resultObj.get("totalSum"))? "":resultObj.get("totalSum"));
					LogUtils.e("getMessageSum onResponsSuccess"+number);
					tocash_message_number.setText(number>99?"100+": number+"");
					tocash_message_number.setVisibility(View.VISIBLE);
				} else {
					tocash_message_number.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 改变系统消息状态（未读、已读或删除）
	 * @param status
	 * @param messageId
	 */
	private void changeMessageStaute(String status,long messageId){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("messageId", messageId);
		if (status.equals("1")) {
			map.put("type","not_read");
		}else if (status.equals("0")) {
			map.put("type","is_read");
		}else{
			map.put("type","delete");
		}
		hessianRequest(SupervisoryagentFragament.this, updateSysMessageStatus, "消息状态变更", new Object[]{userName,map}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	private void getMessageSum(){
		String userName="";
		if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
			userName=RenewalApplication.getInstance().getLoginUser().getUserCate();
		}else{
			userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		}
		hessianRequest(SupervisoryagentFragament.this, getMessageSum, "未读条数获取", new Object[]{userName,"3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
}
