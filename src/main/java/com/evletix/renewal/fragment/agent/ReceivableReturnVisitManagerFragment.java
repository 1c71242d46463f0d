/*
 * Shows a paged list of pre-visit follow-up records fetched from a remote service, filtered by
 * values passed in the fragment arguments. initWidgets builds one query map from those arguments
 * and requests page 1, onTableViewLoadMore requests later pages with the same map, and
 * onResponsSuccess appends each page to a list that the inner adapter reads directly. Tapping the
 * title opens a popup menu that swaps the center fragment for one of three sibling screens.
 * Tapping a row's policy number or management result opens a PolicyTabFragment for that record.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import bo.PredictVisitBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills in the hooks of TPBaseListFragment: the center view, the table and its adapter, the title
 * bar, and the handling of responses to the one remote query.
 */
public class ReceivableReturnVisitManagerFragment extends TPBaseListFragment{
	
	private LinearLayout spinnerDropDownLayout;
	
	private LowRateTitleAdapter lowRateTitleAdapter;
	
	private ReceivableFragment receivableFragment;
	
	private HesitateFragment hesitateFragment;
	
	private VisitRecordSearchFragment visitRecordFragment;
	
	/**
	 * Built anew on each title tap by showLowContinueTitlePop and set to null once a menu item is
	 * chosen.
	 */
	private PopupWindow spinerPopupWindow;
	private ListView spinnerlistView;
	
	private LayoutInflater inflater;
	
	private View inView;
	
	private ResultBO resultBo;
	
	private PageInfo pageInfo;
	/**
	 * Action tag sent with every hessianRequest here and matched in onResponsSuccess; any other
	 * tag is ignored.
	 */
	private static final int predictVisitQuery = 0x320;
	
	/**
	 * Built once in initWidgets and reused by onTableViewLoadMore, so every later page is queried
	 * with the same filters.
	 */
	private HashMap<String,Object> requestPolicysMap = null;
	
	private PageInfo pageInfoes;
	
	/**
	 * Read when the fragment is constructed, so a user must already be logged in; if getLoginUser
	 * returned null, the next field's initializer would throw a NullPointerException.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	
	private String userName = loginUser.getUserName();

	/**
	 * Order matters: onItemClick maps position 0, 1 and 2 to the receivable, hesitate and
	 * visit-record fragments in that order.
	 */
	private String[] lowContinueRateStr = {"预收前回访管理","犹豫期内回访管理","历史拜访记录查询"};
	
	/**
	 * The same list instance is handed to the adapter, so appending to it and calling
	 * notifyDataSetChanged is how new rows appear; assigning a new list here would leave the
	 * adapter on the old one.
	 */
	private List<PredictVisitBO> predictVisitBOList = new ArrayList<PredictVisitBO>();
	
	private int size = 0;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Kept in a field because setTableView looks up the table inside this view, so that lookup
		// needs this method to have run first.
		inView = inflater.inflate(R.layout.renewal_hesitate_return_visit_manager_list, null);
		return inView;
	}

	@Override 
	protected UITableViewAdapter setTableViewAdapter() {
		// Passes the shared list rather than a copy, so rows added later in onResponsSuccess show
		// up in the adapter.
		this.adapter = new ReceivableReurnVisitManagerAdapter(inflater,predictVisitBOList);
		return adapter;
	}

	@Override
	protected void setTableView() {
		this.tableView = (UITableView) inView.findViewById(R.id.hesitate_ListUiTabView);
		needRefresh = true;
	}

	@Override
	protected void initWidgets() {
		// getArguments must not return null here. A missing key makes getString return null, and
		// that null is then stored in the query map.
		Bundle bundle = getArguments();
		String orgId = bundle.getString("orgId");
		String insuredDateBegan = bundle.getString("insuredDateBegan");
		String insuredDateEnd = bundle.getString("insuredDateEnd");
		String distribution = bundle.getString("distribution");
		String steeringCommissionerName = bundle.getString("steeringCommissionerName");
		String businessUnitsCode = bundle.getString("businessUnitsCode");
		String salesmanCode = bundle.getString("salesmanCode");
		String applyCode = bundle.getString("applyCode");
		String reviewStatus =  bundle.getString("reviewStatus");
		String manageStatus =  bundle.getString("manageStatus");
		
		// The first request always asks for page 1.
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);
		
		requestPolicysMap = new HashMap<String, Object>();
		requestPolicysMap.put("orgId", orgId);
		// Both date bounds are parsed with the year-month-day pattern before they are sent.
		requestPolicysMap.put("insuredDateBegan", DateUtils.StringToDateParse(insuredDateBegan,"yyyy-MM-dd"));
		requestPolicysMap.put("insuredDateEnd", DateUtils.StringToDateParse(insuredDateEnd,"yyyy-MM-dd"));
		requestPolicysMap.put("distribution", distribution);
		// The value read as steeringCommissionerName is sent under the steeringCommissionerId key.
		requestPolicysMap.put("steeringCommissionerId", steeringCommissionerName);
		requestPolicysMap.put("businessUnitsCode", businessUnitsCode);
		requestPolicysMap.put("salesmanCode", salesmanCode);
		requestPolicysMap.put("applyCode", applyCode);
		requestPolicysMap.put("reviewStatus", reviewStatus);
		requestPolicysMap.put("manageStatus", manageStatus);
		
		// The arguments go in the order query map, user name, page info, and the result comes back
		// in onResponsSuccess under predictVisitQuery.
		hessianRequest(this, predictVisitQuery, "预收前回访查询", new Object[] {requestPolicysMap,userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}
	
	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		
		size += pageSize;
		// Asks for the page after the current one, so on page 2 this requests page 3, with the
		// total count as the second argument.
		pageInfoes = new PageInfo(getCurPage()+1, getTotleCount(), pageSize);
		hessianRequest(this, predictVisitQuery, "预收前回访查询", new Object[] {requestPolicysMap,userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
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
	public void onResponsSuccess(int actionTag, Object resData) {
		// The superclass is called before the switch, so its handling runs for every tag.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case predictVisitQuery:
			resultBo = (ResultBO) resData;
			//解析pageInfo
			pageInfo = resultBo.getPageInfo();
			// The server's page info goes to the base class before the rows are appended.
			setPageInfo(pageInfo);
			
			//解析vistitRecords
			List<PredictVisitBO> list = (List<PredictVisitBO>) resultBo.getResultObj();
			// Rows are appended and the list is never cleared, so pages accumulate. A null result
			// list would make addAll throw.
			predictVisitBOList.addAll(list);
		    
			// This check runs after appending, so the dialog appears only when no page so far has
			// returned any rows.
			if (predictVisitBOList == null || predictVisitBOList.size() <= 0) {
				DialogHelper.showConfirmDialog(this.getActivity(), "", "数据为空");
			}
			adapter.notifyDataSetChanged();
            super.onMoreItemManagement();
            
			break;

		default:
			break;
		}
	}

	@Override
	protected void initTitle() {
		titleTv.setText("预收前回访管理");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		arrow.setVisibility(View.VISIBLE);
		titleTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Each tap builds a new popup and list view, so the item listener has to be
				// attached again after every call.
				showLowContinueTitlePop(view, lowContinueRateStr);
				spinnerlistView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								titleTv.setText(lowContinueRateStr[position]+"");
								spinerPopupWindow.dismiss();
								// Dropping the reference means the next title tap starts from a
								// fresh popup.
								spinerPopupWindow = null;
								if (position == 0) {
									// Each sibling fragment is created lazily and then reused for
									// later selections of the same item.
									if (receivableFragment == null) {
										receivableFragment = new ReceivableFragment();
									}
									container.setCenterSlideFragment(receivableFragment);
								}else if(position == 1){
									if (hesitateFragment == null) {
										hesitateFragment = new HesitateFragment();
									}
									container.setCenterSlideFragment(hesitateFragment);
								}else if(position == 2){
									if (visitRecordFragment == null) {
										visitRecordFragment = new VisitRecordSearchFragment();
									}
									container.setCenterSlideFragment(visitRecordFragment);
								}
							}
						});
			}
		});
	}
	
	public void showLowContinueTitlePop(View v,String[] datas) {
		// A new adapter, layout and list view are inflated on every call, replacing the previous
		// spinnerlistView.
		lowRateTitleAdapter = new LowRateTitleAdapter(inflater,datas);
		spinnerDropDownLayout = (LinearLayout)inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow= new PopupWindow(v);
		// The popup is 100 pixels wider than the anchor view.
		spinerPopupWindow.setWidth(v.getWidth()+100);
		
		if(datas!=null){
			// Three or fewer items get a fixed height of 440, and more get 110 per item, so five
			// items give 550. A null array leaves the height unset.
			if(datas.length <= 3){
				spinerPopupWindow.setHeight(440);
			}else{
				spinerPopupWindow.setHeight(datas.length*110);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		// With a background drawable set, being focusable and outside-touchable lets a tap outside
		// close the popup.
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// Shown below the anchor, shifted 60 pixels to the left.
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}
	
	/**
	 * Codes "1" to "3" map to labels. Any other value, including "", gives "". code must not be
	 * null, so callers pass "" in place of an empty value.
	 */
	private String convertReturnVisitStateReverse(String code) {
		if (code.equals("1")) {
			return "全部";
		} else if (code.equals("2")) {
			return "已回访";
		} else if (code.equals("3")) {
			return "待回访";
		} else {
			return "";
		}

	}
	
	/**
	 * Codes "1" to "5" map to labels, and any other value, including "", gives "". code must not
	 * be null; the row binder passes "" in place of an empty value.
	 */
	private String convertManagerStateReverse(String code) {
		if (code.equals("1")) {
			// The label for code "1" is the exact text the result click handler compares against
			// to allow the write screen.
			return "待处理";
		} else if (code.equals("2")) {
			return "通过-已回访已通过";
		} else if (code.equals("3")) {
			return "不通过";
		} else if (code.equals("4")) {
			return "自动通过-待回访暂通过";
		} else if (code.equals("5")) {
			return "通过-待回访暂通过";
		} else {
			return "";
		}

	}
	
	/**
	 * Single-view-type adapter over the fragment's shared record list, with one row per record.
	 */
	private class ReceivableReurnVisitManagerAdapter extends UITableViewAdapter {
		
		private LayoutInflater inflater;
		private List<PredictVisitBO> list;

		public ReceivableReurnVisitManagerAdapter(LayoutInflater inflater,List<PredictVisitBO> list) {
			this.inflater = inflater;
			this.list = list;
		}
		
		@Override
		public int rowsInSection(int section) {
			return list == null ? 0 : list.size();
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
			return inflater.inflate(R.layout.renewal_receivable_return_visit_manager_list_item, null);
		}
		
		@Override
		public void initViewHolder(int type, View view, ViewHolder viewHolder) {
			// Registers the row root and its six text views so initViewForRowAtIndexPath can fetch
			// them by id.
			viewHolder.holderView(view);
			viewHolder.holderView(view.findViewById(R.id.policy_number));
			viewHolder.holderView(view.findViewById(R.id.insure_date));
			viewHolder.holderView(view.findViewById(R.id.agent_name));
			viewHolder.holderView(view.findViewById(R.id.return_visit_complete_situation));
			viewHolder.holderView(view.findViewById(R.id.insurance_premium));
			viewHolder.holderView(view.findViewById(R.id.return_visit_manager_result));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder viewHolder) {
			// Declared final so the click listeners below can capture them.
			final TextViewEllipsize policy_number = (TextViewEllipsize) viewHolder.findViewById(R.id.policy_number);
			TextViewEllipsize insure_date = (TextViewEllipsize) viewHolder.findViewById(R.id.insure_date);
			TextViewEllipsize agent_name = (TextViewEllipsize) viewHolder.findViewById(R.id.agent_name);
			TextViewEllipsize return_visit_complete_situation = (TextViewEllipsize) viewHolder.findViewById(R.id.return_visit_complete_situation);
			TextViewEllipsize insurance_premium = (TextViewEllipsize) viewHolder.findViewById(R.id.insurance_premium);
			final TextViewEllipsize return_visit_manager_result = (TextViewEllipsize) viewHolder.findViewById(R.id.return_visit_manager_result);
			
			// The row index indexes straight into the shared list, so it relies on rowsInSection
			// having reported that list's size.
			final PredictVisitBO predictVisitBO = list.get(indexPath.row);
			policy_number.setText(EmptyUtil.isEmpty(predictVisitBO.getApplyCode())?"":predictVisitBO.getApplyCode());
			insure_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", predictVisitBO.getApplyDate()));
			agent_name.setText(EmptyUtil.isEmpty(predictVisitBO.getAgentName())?"":predictVisitBO.getAgentName());
			// Empty codes are replaced with "" so the converter never receives null. An unknown
			// code shows a blank cell.
			return_visit_complete_situation.setText(convertReturnVisitStateReverse(EmptyUtil.isEmpty(predictVisitBO.getBackfeedSituation())?"":predictVisitBO.getBackfeedSituation()));
			insurance_premium.setText(EmptyUtil.isEmpty(predictVisitBO.getPremium())?"":predictVisitBO.getPremium());
			return_visit_manager_result.setText(convertManagerStateReverse(EmptyUtil.isEmpty(predictVisitBO.getBackfeedManageResult())?"":predictVisitBO.getBackfeedManageResult()));
			// setFlags replaces the whole flag set of this view's paint with underline only.
			return_visit_manager_result.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
			
			policy_number.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PolicyTabFragment policyTabFragment = new PolicyTabFragment();
					Bundle b = new Bundle();
					b.putString("from", "policyCode");
					b.putString("title", "预收前回访管理");
					// The state sent on is the label currently shown, not the raw code.
					b.putString("managerState", return_visit_manager_result.getText().toString());
					b.putString("applyCode", predictVisitBO.getApplyCode());
					policyTabFragment.setArguments(b);
					container.setCenterSlideFragment(policyTabFragment);
				}
			});
			
			return_visit_manager_result.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the label for code "1" opens the write screen. Every other state,
					// including a blank one, shows the already-processed dialog.
					if(return_visit_manager_result.getText().equals("待处理")){
					   PolicyTabFragment policyTabFragment = new PolicyTabFragment();
					   Bundle b = new Bundle();
					   b.putString("from", "VisitWrite");
					   b.putString("title", "预收前回访管理");
					   b.putString("managerState", return_visit_manager_result.getText().toString());
					   b.putString("applyCode", predictVisitBO.getApplyCode());
					   policyTabFragment.setArguments(b);
					   container.setCenterSlideFragment(policyTabFragment);
					}else{
						DialogHelper.showConfirmDialog(ReceivableReturnVisitManagerFragment.this.getActivity(), "", "该投保单已处理！");
					}
				}
			});
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			predictVisitBOList.get(indexPath.row);
		}
		
	}

}
