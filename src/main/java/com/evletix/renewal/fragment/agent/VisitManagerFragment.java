/*
 * Shows a paged list of historical visit records for policies, filtered by criteria passed in the
 * fragment arguments. initWidgets builds a filter map from those arguments and requests the first
 * page. onTableViewLoadMore reuses the same map for each later page. onResponsSuccess appends each
 * page's rows to a list that the inner adapter reads directly, then refreshes the table. Tapping
 * the title opens a dropdown popup that swaps the center slide to one of three other
 * visit-management fragments. Taps on row cells open policy, visit-detail or insurance screens,
 * with that row's values passed as arguments.
 */
package com.evletix.renewal.fragment.agent;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitManagerFragment extends TPBaseListFragment {
	private TextView tv_policy_info;// 保单信息
	private TextView tv_applicant_info;// 投保人信息

	private ViewPager mPager;

	private TextView tv_visit_history;// 已回访
	private TextView tv_visit_record;// 未回访
	private PopupWindow spinerPopupWindow;// 下拉框
	private View inView;
	private LayoutInflater inflater; 
	private ListView spinnerlistView; 
	private LinearLayout spinnerDropDownLayout;

	private HesitateFragment hesitateFragment;
	private ReceivableFragment receivableFragment;
	private VisitRecordSearchFragment visitRecordFragment;
	private LowRateTitleAdapter lowRateTitleAdapter;

	/**
	 * Labels for the title dropdown. The item click handler in initTitle maps positions 0, 1 and 2
	 * of this array to the receivable, hesitate and record-search fragments, so reordering it
	 * changes where each item navigates.
	 */
	private String[] lowContinueRateStr = {"预收前回访管理","犹豫期内回访管理","历史拜访记录查询"};
	/**
	 * Read once, when the fragment instance is constructed. userName is then sent as the second
	 * argument of every page request, so a later login change is not picked up by this instance.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();
	/**
	 * Action tag passed to hessianRequest and matched in onResponsSuccess. The requests and the
	 * response switch must use the same value.
	 */
	private static final int getLowRatePolicyRegistrations = 805; //根据条件取保单信息
	/**
	 * Shared with HistoryVisitRecordAdapter by reference. Each page's rows are appended here, and
	 * nothing in this class clears it, so pages accumulate.
	 */
	private List<Map> visitHistoryList = new ArrayList<Map>(); 
	/**
	 * Built once in initWidgets and reused unchanged by onTableViewLoadMore, so every page is
	 * queried with the same filters.
	 */
	private HashMap<String,Object> requestMap;
	private int size = 0;
	private ResultBO resultBo;
	private PageInfo pageInfoes;
	private PageInfo pageInfo;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept because both the adapter and the title popup inflate layouts later.
		this.inflater = inflater;
		inView = inflater.inflate(R.layout.renewal_history_visit_record_manager_list, null);
		return inView;
	}

	@Override
	protected void initTitle() {
		this.titleTv.setText("历史拜访记录查询");
		this.backBtn.setVisibility(View.VISIBLE);
		this.titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		this.arrow.setVisibility(View.VISIBLE);
		
		// Each tap builds a fresh popup and list view. The item listener must therefore be
		// attached after showLowContinueTitlePop returns; attaching it earlier would target the
		// previous list view.
		titleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enter and exit calls bracket the handler body for the tracing library, so
				// any code added to the handler belongs between them.
				NBSEventTraceEngine.onClickEventEnter(v, this);
                // 显示一个列表pop
				showLowContinueTitlePop(v, lowContinueRateStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						titleTv.setText(lowContinueRateStr[position] + "");
						spinerPopupWindow.dismiss();
						// Clearing the reference after dismissing means the next title tap starts
						// from a newly created popup.
						spinerPopupWindow = null;
						// Each child fragment is created lazily on its first selection and kept in
						// a field, so choosing the same item again reuses the same instance.
						if (position == 0) {
							if (receivableFragment == null)
								receivableFragment = new ReceivableFragment();
							VisitManagerFragment.this.container.setCenterSlideFragment(receivableFragment);
						} else if (position == 1) {
							if (hesitateFragment == null)
								hesitateFragment = new HesitateFragment();
							VisitManagerFragment.this.container.setCenterSlideFragment(hesitateFragment);
						} else if(position ==2){
							if (visitRecordFragment == null)
								visitRecordFragment = new VisitRecordSearchFragment();
							VisitManagerFragment.this.container.setCenterSlideFragment(visitRecordFragment);
						}
						NBSEventTraceEngine.onItemClickExit();
					}
				});
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}


	/**
	 * 显示标题下拉列表pop
	 * 
	 * @param view
	 * @param lists
	 */
	public void showLowContinueTitlePop(View view, String[] lists) {
		// Every call creates a new adapter, layout and list view, replacing the ones held in the
		// fields.
		lowRateTitleAdapter = new LowRateTitleAdapter(inflater, lists);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow = new PopupWindow(view);
		// The popup is 100 pixels wider than the anchor view.
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		// Up to three items get a fixed height of 440; longer lists get 110 per item, so five
		// items give 550. When lists is null, no height is set at all.
		if(lists != null){
			if(lists.length <=3){
				spinerPopupWindow.setHeight(440);
			}else{
				spinerPopupWindow.setHeight(lists.length * 110);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);		
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// The popup is shown below the anchor, shifted 60 pixels to the left.
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	@NBSInstrumented
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			mPager.setCurrentItem(index);
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// The adapter receives the same list object that onResponsSuccess appends to, so calling
		// notifyDataSetChanged is enough to show new rows.
		adapter = new HistoryVisitRecordAdapter(inflater, visitHistoryList);
		return adapter;
	}

	@Override
	protected void setTableView() {
		 tableView = (UITableView) inView.findViewById(R.id.history_ListUiTabView);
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
		// Every filter is read from the arguments as a string. Any missing key yields null, and
		// that null is put into the request map.
		Bundle bundle = getArguments();
		String orgId = bundle.getString("orgId");
		String startAcceptTime = bundle.getString("startAcceptTime");
		String endAcceptTime = bundle.getString("endAcceptTime");
		String monitorName = bundle.getString("monitorName");
		String unitCode = bundle.getString("unitCode");
		String salesCode = bundle.getString("salesCode");
		String policyCode = bundle.getString("policyCode");
		
		String beforeStatus  = bundle.getString("beforeStatus");
		String returnStatus = bundle.getString("returnStatus");
		
		// The first request asks for page 1, with no known total count and the base class page
		// size.
		pageInfoes = new PageInfo(1, null, pageSize);
		requestMap = new HashMap<String,Object>();
		requestMap.put("orgId", orgId);
		// Accept times arrive as yyyy-MM-dd strings and are sent as parsed dates.
		requestMap.put("startAcceptTime", DateUtils.StringToDateParse(startAcceptTime, "yyyy-MM-dd"));
		requestMap.put("endAcceptTime", DateUtils.StringToDateParse(endAcceptTime, "yyyy-MM-dd"));
		// The argument read as monitorName is sent under the key monitorId.
		requestMap.put("monitorId", monitorName);
		requestMap.put("unitCode", unitCode);
		requestMap.put("salesCode", salesCode);
		requestMap.put("policyCode", policyCode);
		requestMap.put("beforeStatus", beforeStatus);
		requestMap.put("returnStatus", returnStatus);
		// The request arguments are positional: the filter map, then the user name, then the page
		// info. onTableViewLoadMore sends the same shape.
		hessianRequest(this, getLowRatePolicyRegistrations, "低代回访历史拜访记录查询", new Object[] {requestMap, userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	 }
	
	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		size = size + pageSize;
		// The next page is the current page plus one, sent with the total count already known. For
		// example, after page 2 has loaded, the request asks for page 3.
		pageInfoes = new PageInfo(getCurPage()+1,getTotleCount(),pageSize);
		hessianRequest(this, getLowRatePolicyRegistrations, "低代回访历史拜访记录查询", new Object[] {requestMap, userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// Base handling runs first. Only the registration tag is processed here; responses with
		// any other tag pass through untouched.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getLowRatePolicyRegistrations:
			resultBo = (ResultBO) resData;
			pageInfo = resultBo.getPageInfo();
			// The server's page info is handed to the base class before the rows are appended.
			setPageInfo(pageInfo);
			List<Map> list = (List<Map>) resultBo.getResultObj();
			// Rows are appended rather than replaced, so each new page extends the earlier ones.
			visitHistoryList.addAll(list);
			// The check runs on the accumulated list. The empty-data dialog therefore appears only
			// when nothing has loaded across all pages, not when a single later page comes back
			// empty.
			if(visitHistoryList == null || (visitHistoryList != null && visitHistoryList.size() <=0)){
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			}
			adapter.notifyDataSetChanged();
			super.onMoreItemManagement();
			break;
		}
	} 
	/**
	 * Maps beforeResult codes "1" to "5" to display labels; any other code gives an empty string.
	 * That string shows as a blank result cell and is passed on as managerState when the
	 * receivable cell is tapped.
	 */
	private String convertManagerStateReverse(String managerState) {
		String result = "";
		if (managerState.equals("1")) {
			 result = "待处理";
		} else if (managerState.equals("2")) {
			 result = "通过-已回访已通过";
		} else if (managerState.equals("3")) {
			 result = "不通过";
		} else if (managerState.equals("4")) {
			result = "自动通过-待回访暂通过";
		} else if(managerState.equals("5")){
			result = "通过-待回访暂通过";
		}
		return result;
	}

	private void setVisitedStyle(TextView tv, boolean visited) {
		// On the first call, the view's original colors are saved in a tag keyed by its own id.
		// This lets a recycled view restore them for an unvisited row after a visited row has
		// recolored it.
		if (tv.getTag(tv.getId()) == null) {
			tv.setTag(tv.getId(), tv.getTextColors());
		}
		if (visited) {
			// For a visited cell, the underline bit is added to the existing flags and the color
			// switches to color_1. Only cells styled this way navigate when tapped.
			tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			tv.setTextColor(getResources().getColor(R.color.color_1));
		} else {
			// Only the underline bit is cleared, so any other paint flags stay set.
			tv.setPaintFlags(tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			tv.setTextColor((ColorStateList) tv.getTag(tv.getId()));
		}
	}
	
	/**
	 * A single-section, single-type adapter over the fragment's visit list, where each row
	 * displays one record map.
	 */
	private class HistoryVisitRecordAdapter extends UITableViewAdapter{
		private LayoutInflater inflater;
		private List<Map> list;
		
		public HistoryVisitRecordAdapter(LayoutInflater inflater,List<Map> list) {
			this.inflater = inflater;
			this.list = list;
 		}
		
		
		@Override
		public int rowsInSection(int section) {
			// The row count follows the list size, so new rows appear once a page is appended and
			// notifyDataSetChanged runs.
			return list!=null?list.size():0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}
		
		@Override
		public int getItemViewType(IndexPath idxPath) {
			return 0;
		}
		
		@Override
		public View viewWithType(int type) {
			return inflater.inflate(R.layout.renewal_history_visit_manager_list_item, null);
		}
 		
		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {
			// The root view and each child are registered so that holder.findViewById in
			// initViewForRowAtIndexPath can find them. Any view bound there must also be
			// registered here.
			holder.holderView(view);
			holder.holderView(view.findViewById(R.id.policy_number));
			holder.holderView(view.findViewById(R.id.orgid));
			holder.holderView(view.findViewById(R.id.applicant_name));
			holder.holderView(view.findViewById(R.id.org_name));
			holder.holderView(view.findViewById(R.id.applicant_phone));
			holder.holderView(view.findViewById(R.id.company_id));
			holder.holderView(view.findViewById(R.id.insured_name));
			holder.holderView(view.findViewById(R.id.company_name));
			holder.holderView(view.findViewById(R.id.insure_type));
			holder.holderView(view.findViewById(R.id.agent_id));
			holder.holderView(view.findViewById(R.id.premium));
			holder.holderView(view.findViewById(R.id.agent_name));
			holder.holderView(view.findViewById(R.id.pay_years));
			holder.holderView(view.findViewById(R.id.job_level));
			holder.holderView(view.findViewById(R.id.is_hesitate_return_visit));
			holder.holderView(view.findViewById(R.id.insure_date));
			holder.holderView(view.findViewById(R.id.receivable_return_visit_situation));
			holder.holderView(view.findViewById(R.id.distribution_state));
			holder.holderView(view.findViewById(R.id.hesitate_return_visit_situation));
			holder.holderView(view.findViewById(R.id.service_commissioner_id));
			holder.holderView(view.findViewById(R.id.receivable_return_visit_manager_result));
			holder.holderView(view.findViewById(R.id.service_commissioner_name));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, final ViewHolder holder) {
			final TextViewEllipsize policy_number = (TextViewEllipsize) holder.findViewById(R.id.policy_number);
			final TextViewEllipsize orgid = (TextViewEllipsize) holder.findViewById(R.id.orgid);
			final TextViewEllipsize applicant_name = (TextViewEllipsize) holder.findViewById(R.id.applicant_name);
			final TextViewEllipsize org_name = (TextViewEllipsize) holder.findViewById(R.id.org_name);
			final TextViewEllipsize applicant_phone = (TextViewEllipsize) holder.findViewById(R.id.applicant_phone);
			final TextViewEllipsize company_id = (TextViewEllipsize) holder.findViewById(R.id.company_id);
			final TextViewEllipsize insured_name = (TextViewEllipsize) holder.findViewById(R.id.insured_name);
			final TextViewEllipsize company_name = (TextViewEllipsize) holder.findViewById(R.id.company_name);
			final TextViewEllipsize insure_type = (TextViewEllipsize) holder.findViewById(R.id.insure_type);
			final TextViewEllipsize agent_id = (TextViewEllipsize) holder.findViewById(R.id.agent_id);
			final TextViewEllipsize premium = (TextViewEllipsize) holder.findViewById(R.id.premium);
			final TextViewEllipsize agent_name = (TextViewEllipsize) holder.findViewById(R.id.agent_name);
			final TextViewEllipsize pay_years = (TextViewEllipsize) holder.findViewById(R.id.pay_years);
			final TextViewEllipsize job_level = (TextViewEllipsize) holder.findViewById(R.id.job_level);
			final TextViewEllipsize insure_date = (TextViewEllipsize) holder.findViewById(R.id.insure_date);
			final TextViewEllipsize receivable_return_visit_situation = (TextViewEllipsize) holder.findViewById(R.id.receivable_return_visit_situation);
			final TextViewEllipsize hesitate_return_visit_situation = (TextViewEllipsize) holder.findViewById(R.id.hesitate_return_visit_situation);
			final TextViewEllipsize service_commissioner_id = (TextViewEllipsize) holder.findViewById(R.id.service_commissioner_id);
			final TextViewEllipsize receivable_return_visit_manager_result = (TextViewEllipsize) holder.findViewById(R.id.receivable_return_visit_manager_result);
			final TextViewEllipsize service_commissioner_name = (TextViewEllipsize) holder.findViewById(R.id.service_commissioner_name);
			// The record map for this row. The click listeners below capture it, so each tap acts
			// on the row that is currently bound.
			final Map map = list.get(indexPath.row);

			policy_number.setText(Tools.toString(map.get("policyCode")));
			orgid.setText(Tools.toString(map.get("orgId")));
			applicant_name.setText(Tools.toString(map.get("applicant")));
			org_name.setText(Tools.toString(map.get("orgName")));
			applicant_phone.setText(Tools.toString(map.get("applicantPhone")));
			company_id.setText(Tools.toString(map.get("deptCode")));
			insured_name.setText(Tools.toString(map.get("insuredName")));
			company_name.setText(Tools.toString(map.get("deptName")));
			insure_type.setText(Tools.toString(map.get("insuranceType")));
			agent_id.setText(Tools.toString(map.get("salesCode")));
			premium.setText(Tools.toString(map.get("premium")));
			agent_name.setText(Tools.toString(map.get("salesName")));
			pay_years.setText(Tools.toString(map.get("paymentYear")));
			job_level.setText(Tools.toString(map.get("rank")));
			// AcceptTime is cast to Date, so the record map must carry a Date under this key.
			String insureDate = DateUtils.getFormatDate("yyyy-MM-dd", (Date) map.get("AcceptTime"));
			insure_date.setText(insureDate);
			receivable_return_visit_situation.setText(Tools.toString(map.get("beforeSituation")));
			hesitate_return_visit_situation.setText(Tools.toString(map.get("returnSituation")));
			service_commissioner_id.setText(Tools.toString(map.get("monitorId")));
			String beforeResult = Tools.toString(map.get("beforeResult"));
			// The raw code is shown as its label rather than as the code itself.
			String manageState = convertManagerStateReverse(beforeResult);
			receivable_return_visit_manager_result.setText(manageState);
			service_commissioner_name.setText(Tools.toString(map.get("monitorName")));
			// A situation cell is styled as a link when its text equals "已回访". The same test
			// decides whether its click handler navigates.
			setVisitedStyle(receivable_return_visit_situation, Tools.toString(map.get("beforeSituation")).equals("已回访"));
			setVisitedStyle(hesitate_return_visit_situation, Tools.toString(map.get("returnSituation")).equals("已回访"));
			// Listeners are reassigned on every bind, replacing those left on the view by the row
			// it showed before.
			receivable_return_visit_situation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (Tools.toString(map.get("beforeSituation")).equals("已回访")) {
						PolicyTabFragment policyTabFragment = new PolicyTabFragment();
						Bundle bundle = new Bundle();
						bundle.putString("from", "PolicyHistory");
						bundle.putString("title", "历史拜访记录查询");
						// Passes the displayed label text, not the raw beforeResult code.
						bundle.putString("managerState", receivable_return_visit_manager_result.getText().toString());
						bundle.putString("applyCode", Tools.toString(map.get("SEND_CODE")));
						policyTabFragment.setArguments(bundle);
						VisitManagerFragment.this.container.setCenterSlideFragment(policyTabFragment);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			hesitate_return_visit_situation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Opens the visit detail only for a visited row, passing the record's id and
					// POLICY_ID as strings.
					if (Tools.toString(map.get("returnSituation")).equals("已回访")) {
						HistoryVisitRecordFragment historyVisitRecordFragment = new HistoryVisitRecordFragment();
						Bundle bundle = new Bundle();
						bundle.putString("id", Tools.toString(map.get("id")));
						bundle.putString("POLICY_ID", Tools.toString(map.get("POLICY_ID")));
						historyVisitRecordFragment.setArguments(bundle);
						VisitManagerFragment.this.container.setCenterSlideFragment(historyVisitRecordFragment);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			policy_number.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Unlike the two situation cells, this cell navigates regardless of visit
					// status, using the trimmed policy number as displayed.
					InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
					Bundle bundle = new Bundle();
					bundle.putString("insurance_code", policy_number.getText().toString().trim());
					bundle.putString("renewalType", "2");
					bundle.putString("from", "policyCode");
					bundle.putString("title", "历史拜访记录查询");
					toInsuranceFrag.setArguments(bundle);
					VisitManagerFragment.this.container.setCenterSlideFragment(toInsuranceFrag);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {

		}
	}

}
