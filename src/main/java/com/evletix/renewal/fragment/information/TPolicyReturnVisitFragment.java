package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.SystemMessageTPolicyAdpter;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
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

/**
 * 系统消息回访保单
 */
public class TPolicyReturnVisitFragment extends TPBaseListFragment {

	private LayoutInflater inflater; //首先定义变量
	private View sysClassification; //主要界面

	private ListView listView; // 列表
	private SystemMessageTPolicyAdpter systemMessageTPolicyAdpter; // 消息适配器


	private List<Map> forWorkOrders = new ArrayList<Map>();
	private PageInfo pageInfo;//分页

	private String userName;
	private final int findSysMessageBo = 110;//获取系统消息
	private final int updateSysMessageStatus = 111; // 修改消息状态
	private final int getMessageSum  =112 ; //获取未读消息条数

	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container, Bundle savedInstanceState) {
		inflater = lif;
		sysClassification = inflater.inflate(R.layout.renewal_systemmessage_list_fragament, null);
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
		listView = (ListView) sysClassification.findViewById(R.id.system_Listview);
		systemMessageTPolicyAdpter = new SystemMessageTPolicyAdpter(inflater, forWorkOrders);
		listView.setAdapter(systemMessageTPolicyAdpter);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

		systemMessageTPolicyAdpter.setCleckState(new SystemMessageTPolicyAdpter.onCleckState() {
			@Override
			public void changeState(String str, long messageId) {
				// id 和状态码
				Map map = new HashMap();
				map.put("messageId", messageId);
				if(str.equals("1")){
					map.put("type", "not_read");
				}else if(str.equals("0")){
					map.put("type", "is_read");

				}else{
					map.put("type","delete");
				}


				hessianRequest(TPolicyReturnVisitFragment.this, updateSysMessageStatus, "消息状态变更", new Object[]{userName, map}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);

			}
		});
	}

	protected void initWidgetsData() {
		getData("011", 1);
	}

	/**
	 * 加载时候
	 */
	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		getData("011", getCurPage() + 1);
	}


	private void getData(String type, int page) {
		pageInfo = new PageInfo(page, getTotleCount(), maxPageSize);// 单页大小
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{userName, type, pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		if (resData != null) {
			ResultBO resultBO = (ResultBO) resData;
			switch (actionTag) {
				case findSysMessageBo:
					pageInfo = resultBO.getPageInfo();
					ArrayList<Map> tPolicyList = (ArrayList<Map>) resultBO.getResultObj();

					if(!EmptyUtil.isEmpty(tPolicyList)){
						forWorkOrders.addAll(tPolicyList);

						systemMessageTPolicyAdpter.setForWorkOrders(forWorkOrders);
						systemMessageTPolicyAdpter.notifyDataSetChanged();
					}
					if (forWorkOrders == null || forWorkOrders.size() <= 0) {
						DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
					}

					break;


				case updateSysMessageStatus:
					// 返回处理
					if(resultBO.getError().getErrCode().equals("0") || resultBO.getError().getErrCode().equals("-1")){
						getMessageSum();
						forWorkOrders.clear();
						pageInfo = new PageInfo(1, getTotleCount(), maxPageSize);
						hessianRequest(this, findSysMessageBo, "系统消息", new Object[]{userName, "011", pageInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
					}
					break;
				case getMessageSum:

					HashMap map = (HashMap)resultBO.getResultObj();
					if(!EmptyUtil.isEmpty(map) && !EmptyUtil.isEmpty(map.get("totalSum")) && !(map.get("totalSum")+"").equals("0")) {

						int sum = EmptyUtil.isEmpty(map.get("totalSum")) ? 0 : (Integer) map.get("totalSum");  // 未读条数
						LogUtils.e("getMessageSum onResponsSuccess"+sum);
						tocash_message_number.setText(sum > 99 ? "100+" : sum + "");
						tocash_message_number.setVisibility(View.VISIBLE);
					}else{
						tocash_message_number.setVisibility(View.GONE);
					}
					break;


			}
		}
	}


	/**
	 * 获取未读消息条数
	 */
	private void getMessageSum() {
		String usernames;
		if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
			usernames = RenewalApplication.getInstance().getLoginUser().getUserCate();
		} else {
			usernames = RenewalApplication.getInstance().getLoginUser().getUserName();
		}

		hessianRequest(this, getMessageSum, "未读条数获取", new Object[]{usernames,"3"},RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
	}

}
