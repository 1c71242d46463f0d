package com.evletix.renewal.fragment.information;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.MessageClassificationAdpter;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import personal.bo.message.RmPcNoticeBO;

@SuppressLint("ResourceAsColor")
public class MessageClassificationFragament extends TPBaseListFragment{
	private LayoutInflater inflater;
	
	private MessageClassificationAdpter classificationAdpter;
	
	private Button all_notice_btn;
	
	private Button branch_notice_btn;
	
	private PageInfo pageInfo; 
	
	private View sysClassification;
	
	private final int messageClassificationFragament=110;
	
	private final int getMessageSum=120;
	
	private List<RmPcNoticeBO> list=new ArrayList<RmPcNoticeBO>();
	
	private final int getNoticeInfo=110;
	
	private String noticeType = null;

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container,
			Bundle savedInstanceState) {
		inflater=lif;
		sysClassification=inflater.inflate(R.layout.renewal_messageclassification_fragament, null);
		return sysClassification;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("消  息");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		classificationAdpter = new MessageClassificationAdpter(inflater, list);
		return classificationAdpter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) sysClassification.findViewById(R.id.system_ListUiTabView);
		needRefresh=true;
	}

	@Override
	protected void initWidgets() {
		all_notice_btn = (Button) sysClassification.findViewById(R.id.all_notice_btn);
		branch_notice_btn = (Button) sysClassification.findViewById(R.id.branch_notice_btn);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		all_notice_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				changeViewShow(true);
				list.clear();
				Map<String, String> map=new HashMap<String,String>();
				map.put("noticeType", "ZGS");
				noticeType = "ZGS";
				pageInfo = new PageInfo(1, getTotleCount(), pageSize);						 
				getData(pageInfo, map);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		branch_notice_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				changeViewShow(false);
				list.clear();
				Map<String, String> map=new HashMap<String,String>();
				pageInfo = new PageInfo(1, getTotleCount(), pageSize);					 
				map.put("noticeType", "FGS");
				noticeType = "FGS";
				getData(pageInfo, map);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		classificationAdpter.setItemOnclick(new MessageClassificationAdpter.OpenItemOnclick() {
			@Override
			public void itemOnclick(String title, String context, String time,String isRead,String id) {
				MessageInfoDialogFragament dialogFragament=new MessageInfoDialogFragament();
				Bundle bundle=new Bundle();
				bundle.putString("title", title);
				bundle.putString("context", context);
				bundle.putString("time", time);
				bundle.putString("isRead", isRead);
				bundle.putString("id", id);
				bundle.putString("noticeType", noticeType);
				bundle.putSerializable("parentTag", getTag());
				dialogFragament.setArguments(bundle);
				dialogFragament.show(getFragmentManager(), "");
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		pageInfo = new PageInfo(1,maxPageSize,pageSize);
		Map<String, String> map=new HashMap<String,String>();
		map.put("noticeType", "ZGS");
		noticeType = "ZGS";
		getData(pageInfo, map);
	}
	
	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		Map<String, String> map=new HashMap<String,String>();
		map.put("noticeType", noticeType);
		pageInfo = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);	
		LogUtils.e(pageInfo.getTotalCount()+" "+pageInfo.getPageSize()+" "+pageInfo.getCurrentPageIndex()+map.get("noticeType")+" "+(getCurPage()+1));
		getData(pageInfo, map);
	}
	
	private void changeViewShow(Boolean showAll){
		if (showAll) {
			all_notice_btn.setTextColor(Color.WHITE);
			all_notice_btn.setBackgroundResource(R.drawable.all_notice_left_bule);
			
			branch_notice_btn.setTextColor(Color.BLACK);
			branch_notice_btn.setBackgroundResource(R.drawable.all_notice_right_wihte);
			noticeType = "ZGS";
		}else{
			all_notice_btn.setTextColor(Color.BLACK);
			all_notice_btn.setBackgroundResource(R.drawable.all_notice_left_wihte);
			
			branch_notice_btn.setTextColor(Color.WHITE);
			branch_notice_btn.setBackgroundResource(R.drawable.all_notice_right_bule);
			noticeType = "FGS";
		}
	}
	
	private void getData(PageInfo pageInfo,Map<String, String> map){
		String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		hessianRequest(MessageClassificationFragament.this, messageClassificationFragament, "公告信息列表", new Object[]{userName,map,pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		if (EmptyUtil.isEmpty(resData)) {
			return;
		}
		ResultBO resultBO = (ResultBO)resData;
		switch (actionTag) {
		case messageClassificationFragament:
				pageInfo = resultBO.getPageInfo();
				setPageInfo(pageInfo);
				List<RmPcNoticeBO> listes=(List<RmPcNoticeBO>)resultBO.getResultObj();
				list.addAll(listes);
				classificationAdpter.setList(list);
				classificationAdpter.notifyDataSetChanged();
				super.onMoreItemManagement();
			break;
		case getMessageSum:
			HashMap<String,Object> resultObj=(HashMap<String,Object>)resultBO.getResultObj();
			if (!EmptyUtil.isEmpty(resultObj)&&!EmptyUtil.isEmpty(resultObj.get("totalSum"))&&!(""+(resultObj.get("totalSum"))).equals("0")) {
				int number=(Integer)(EmptyUtil.isEmpty(resultObj.get("totalSum"))? "":resultObj.get("totalSum"));
				LogUtils.e("getMessageSum onResponsSuccess"+number);
				tocash_message_number.setText(number>99?"100+": number+"");
				tocash_message_number.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		switch (msgWhat) {
		case getNoticeInfo:
			list.clear();
			Map<String, String> map=new HashMap<String,String>();
			map.put("noticeType", (String)msg);
			pageInfo  = new PageInfo(1,maxPageSize,pageSize);
			LogUtils.i(msg.toString());
			getData(pageInfo, map);
			getMessageSum();
			break;

		default:
			break;
		}
	}
	private void getMessageSum(){
		String userName="";
		if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
			userName=RenewalApplication.getInstance().getLoginUser().getUserCate();
		}else{
			userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		}
		hessianRequest(MessageClassificationFragament.this, getMessageSum, "未读条数获取", new Object[]{userName,"3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
}
