/*
 * Shows the logged-in user's reminder messages of type "008" and lets each row either open a
 * policy screen or change the message's read or delete state. initWidgetsData sends the list
 * request, and onResponsSuccess refills the shared maps list that the adapter reads, then
 * refreshes it. A state-change reply sends two more requests, one for the unread count and one for
 * the list. The list and the badge are then rebuilt from the server's answers rather than edited
 * locally. The row listener is attached to the adapter that initWidgets creates, so that adapter
 * must exist before initWidgetsEvent runs.
 */
package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.adpter.ContinuedExcellentAdpter;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContinuedExcellentFragment extends TPBaseListFragment{
	
	/**
	 * Action tags passed to hessianRequest and matched in onResponsSuccess to tell which reply
	 * arrived; the three values must stay distinct.
	 */
	private static final int getXybMessageInfo = 101;
	private static final int updateSysMessageStatus = 102;
	
	/**
	 * Raw row maps shared by reference with the adapter; the list is cleared and refilled in
	 * place, never replaced, so the adapter keeps reading the same object.
	 */
	private List<Map> maps = new ArrayList<>();
	
	private ContinuedExcellentAdpter continuedExcellentAdpter;
	
	private View sysMessageBrthdayView;
	
	private LayoutInflater inflater;
	
    private ListView listView;
	
    private String userName;
	/**
	 * 获取未读消息条数属性值
	 */
	private final int getMessageSum = 103;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		sysMessageBrthdayView = this.inflater.inflate(R.layout.renewal_systemmessage_list_fragament, null);
		return sysMessageBrthdayView;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// No table adapter is supplied here; rows are shown through the ListView built in
		// initWidgets instead.
		return null;
	}

	@Override
	protected void setTableView() {
	}

	@Override
	protected void initTitle() {
		titleTv.setText("系统消息");
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
		
		listView = (ListView) sysMessageBrthdayView.findViewById(R.id.system_Listview);
		continuedExcellentAdpter = new ContinuedExcellentAdpter(inflater, maps);
		listView.setAdapter(continuedExcellentAdpter);
		
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		// The adapter reports an action string per tap: "jump" means open the policy, and any
		// other value is treated as a message-state code for that row's ID.
		continuedExcellentAdpter.setcHeck(new ContinuedExcellentAdpter.OnCHeck() {
			
			@Override
			public void oncheck(int pos, String action) {
				if(action.equals("jump")){
					// Navigation happens only when all four keys are present and non-empty; if any
					// is missing, the tap does nothing.
					if(maps.get(pos).containsKey("POLICYCODE") && !EmptyUtil.isEmpty(maps.get(pos).get("POLICYCODE")) 
							&& maps.get(pos).containsKey("LIABILITYSTATE")&& !EmptyUtil.isEmpty(maps.get(pos).get("LIABILITYSTATE"))
							&& maps.get(pos).containsKey("RENEWALTYPE")&& !EmptyUtil.isEmpty(maps.get(pos).get("RENEWALTYPE"))
							&& maps.get(pos).containsKey("APPLICANTID") && !EmptyUtil.isEmpty(maps.get(pos).get("APPLICANTID"))){
						InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
						Bundle bundle = new Bundle();
						// Values are turned into strings by appending "", so non-string server
						// values are passed on in their toString form.
						bundle.putString("insurance_code", maps.get(pos).get("POLICYCODE") + "");
						bundle.putString("liabilityState", maps.get(pos).get("LIABILITYSTATE") + "");
						bundle.putString("renewalType", maps.get(pos).get("RENEWALTYPE") + "");
						bundle.putString("from", "policyCode");
						bundle.putString("customerId", maps.get(pos).get("APPLICANTID") + "");
						toInsuranceFrag.setArguments(bundle);
						container.setCenterSlideFragment(toInsuranceFrag);
					}
				}else{
					// The ID is parsed from its string form with Long.parseLong, so it must be
					// numeric text, e.g. 12345 becomes "12345" and then 12345L.
					if(!EmptyUtil.isEmpty(maps.get(pos).get("ID"))){
						changeMessageStaute(action, Long.parseLong(maps.get(pos).get("ID") + ""));
					}
				}
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		
		// The user name is kept in a field because the later status-change and reload requests
		// reuse it.
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("MESSAGETYPE", "008");
		map.put("USERNAME", userName);
		getXybMessageInfo(map);
	}

	private void getXybMessageInfo(Map<String, Object> params) {
		this.hessianRequest(this, getXybMessageInfo, "续优宝提醒", new Object[] { params }, RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getXybMessageInfo:
			LogUtils.e("onResponsSuccess " + actionTag);
			// A RETURN_FLAG of "0" replaces the rows with RECORDINFO, and "1" shows RETURN_MESSAGE
			// in a dialog when it is non-empty; any other flag leaves the list unchanged.
			HashMap<String, Object> returnmap = (HashMap<String, Object>)resData;
			String return_flag = returnmap.get("RETURN_FLAG") + "";
			if(!EmptyUtil.isEmpty(return_flag) && return_flag.equals("0")){
				maps.clear();
				maps.addAll((ArrayList<Map>) returnmap.get("RECORDINFO"));
				continuedExcellentAdpter.notifyDataSetChanged();
			}else if(!EmptyUtil.isEmpty(return_flag) && return_flag.equals("1")){
				String return_message = returnmap.get("RETURN_MESSAGE") + "";
				if(!EmptyUtil.isEmpty(return_message)){
					DialogHelper.showConfirmDialog(getContext(),"提示信息",return_message);
				}
			}
			break;
		case updateSysMessageStatus:
			// After a state change, both the unread badge and the list are re-fetched, so the
			// row's new state comes from the server.
			getMessageSum();
			// This local maps shadows the field, so the displayed list is not touched here; it is
			// replaced only when the reload reply arrives.
			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("MESSAGETYPE", "008");
			maps.put("USERNAME", userName);
			getXybMessageInfo(maps);
			break;
		case getMessageSum:
			ResultBO rb = (ResultBO)resData;
			HashMap obj =  (HashMap) rb.getResultObj();
			// The badge is shown only for a present, non-zero totalSum; a zero count hides the
			// badge.
			if(!EmptyUtil.isEmpty(obj) && !EmptyUtil.isEmpty(obj.get("totalSum")) && !(obj.get("totalSum")+"").equals("0")){
				// The cast assumes totalSum arrives as an Integer; the "" branch is never taken
				// because the check above already ensured it is non-empty. A count over 99 shows
				// as "100+", e.g. 150 gives "100+" and 42 gives "42".
				int size = (Integer) (EmptyUtil.isEmpty(obj.get("totalSum"))?"":obj.get("totalSum"));
				LogUtils.e("getMessageSum onResponsSuccess"  + size);
				tocash_message_number.setText(size > 99 ? "100+" : size+"");
				tocash_message_number.setVisibility(View.VISIBLE);
			}else if(!EmptyUtil.isEmpty(obj) && (obj.get("totalSum")+"").equals("0")){
				tocash_message_number.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 改变消息的状态
	 * @param state
	 * @param messageId
	 */
	private void changeMessageStaute(String state,long messageId){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("messageId", messageId);
		// "1" maps to not_read and "0" maps to is_read; any other code, including unexpected ones,
		// maps to delete.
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
