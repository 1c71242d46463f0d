/*
 * Lists policies that need a return visit during the hesitation period, for an agent manager.
 * initWidgets reads the filters from the fragment arguments into requestMap and sends a paged
 * remote request, and onTableViewLoadMore sends the same map again for the next page.
 * onResponsSuccess appends each page's rows to hesitateManagerList, which the inner adapter reads
 * directly, and then tells the adapter to redraw. Tapping the title opens a drop-down that swaps
 * the center content to one of three cached sibling fragments. Inside a row, taps on the policy
 * number or on a visited before-payment status open a detail fragment.
 */
package com.evletix.renewal.fragment.agent;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:       犹豫期内回访管理查询*/
public class HesitateReturnVisitManagerFragment extends TPBaseListFragment {

	/**
	 * Action tag sent with every list request, so that onResponsSuccess can tell which response
	 * arrived.
	 */
	private static final int getHesitatePolicyList = 0x325;
	 // 标题栏下拉选项
    private String[] lowContinueRateStr = { "预收前回访管理", "犹豫期内回访管理", "历史拜访记录查询" };
    private LowRateTitleAdapter lowRateTitleAdapter;
    private PopupWindow spinerPopupWindow;
    private LinearLayout spinnerDropDownLayout;
    private ListView spinnerlistView;
    
    /**
     * Paging sent with the next request: page 1 at first, then rebuilt by onTableViewLoadMore.
     */
    private PageInfo pageInfoes;
    private ResultBO resultBo;
    /**
     * This list object is handed to the adapter and is only ever appended to, so new rows show
     * without creating a new adapter.
     */
    private List<Map> hesitateManagerList = new ArrayList<Map>();
    private PageInfo pageInfo;
	/**
	 * Grows by pageSize on each load-more and is not read anywhere else in this class.
	 */
	private int size=0;
	private LayoutInflater inflater;
	private View inView;
	/**
	 * Built once in initWidgets and reused unchanged for every later page request, so all pages
	 * use the same filters.
	 */
	private HashMap<String, Object> requestMap;
	/**
	 * Field initializers run when the fragment is constructed, so the login user and its name are
	 * read once at that point.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();
	
	//预收回访管理
	private ReceivableFragment receivableFragment; 
	private HesitateFragment hesitateFragment;//犹豫期内回访管理
	private VisitRecordSearchFragment visitRecordFragment;//历史拜访记录
	
	 @Override
     protected View oninitCenterView(LayoutInflater inflater,
     		 ViewGroup container, Bundle savedInstanceState) {
		 // Kept for the adapter and the popup, which both inflate layouts with it, so this method
		 // must run before setTableViewAdapter.
		 this.inflater = inflater;
		
		 // setTableView looks up the table inside this view, so inflation has to come first.
		 inView = inflater.inflate(R.layout.renewal_hesitate_return_visit_manager_list, null);
		 
		 return inView;
     }

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		  // Passes the shared list by reference, which is how rows appended later reach the
		  // adapter.
		  adapter = new HesitateReturnVisitManagerAdapter(inflater,  hesitateManagerList);
		return adapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) inView.findViewById(R.id.hesitate_ListUiTabView);
		needRefresh = true;
	}

	@Override
	protected void initWidgets() {
		
		// The fragment must be created with an arguments Bundle. Missing keys come back as null
		// and go into the request map as null.
		Bundle bundle = getArguments();
		String orgId =bundle.getString("orgId");
		String startAcceptTime =bundle.getString("startAcceptTime");
		String endAcceptTime =bundle.getString("endAcceptTime");
		String assignmentStatus =bundle.getString("assignmentStatus");
		String monitorId =bundle.getString("monitorId");
		String unitCode =bundle.getString("unitCode");
		String salesCode =bundle.getString("salesCode");
		String policyCode =bundle.getString("policyCode");
		String beforeStatus =bundle.getString("beforeStatus");
		String returnStatus =bundle.getString("returnStatus");
		String managerStatus =bundle.getString("managerStatus");
		String isReturn =bundle.getString("isReturn");
		
		
		// The first request asks for page 1.
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);
		requestMap=  new HashMap<String, Object>();
		requestMap.put("orgId", orgId);
		// Both accept dates arrive as yyyy-MM-dd text and are parsed to dates before they are
		// sent.
		requestMap.put("startAcceptTime", DateUtils.StringToDateParse(startAcceptTime, "yyyy-MM-dd"));
		requestMap.put("endAcceptTime", DateUtils.StringToDateParse(endAcceptTime, "yyyy-MM-dd"));
		
		requestMap.put("assignmentStatus", assignmentStatus);
		requestMap.put("monitorId", monitorId);
		requestMap.put("unitCode", unitCode);
		requestMap.put("salesCode", salesCode);
		requestMap.put("policyCode", policyCode);
		requestMap.put("beforeStatus", beforeStatus);
		requestMap.put("returnStatus", returnStatus);
		requestMap.put("managerStatus", managerStatus);
		requestMap.put("isReturn", isReturn);
		// The argument order is filter map, user name, paging. The action tag routes the reply to
		// onResponsSuccess.
		hessianRequest(this, getHesitatePolicyList, "犹豫期内回访管理查询", 
				 new Object[] {requestMap, userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initWidgetsEvent() {
		
	}

	@Override
	protected void initWidgetsBackground() {
			
	}

	@Override
	protected void initWidgetsData() {
		
	}
	
	/**
	 * Requests the page after the current one with the same filters, using the paging that the
	 * last response stored through setPageInfo.
	 */
	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		size += pageSize;
		// For example, if the current page is 2, this asks for page 3, with the total count taken
		// from the last response.
		pageInfoes = new PageInfo(getCurPage()+1, getTotleCount(), pageSize);
		hessianRequest(this, getHesitatePolicyList, "犹豫期内回访管理查询", 
				new Object[] {requestMap, userName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		
	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// Lets the base class see the response before the result is handled here.
		super.onResponsSuccess(actionTag, resData);
		 switch (actionTag) {
		
		case getHesitatePolicyList:
			resultBo = (ResultBO) resData;
			// The stored paging feeds getCurPage and getTotleCount for the next load-more.
			pageInfo = resultBo.getPageInfo();
			this.setPageInfo(pageInfo);
			List<Map> list = (List<Map>) resultBo.getResultObj();
			// Appends instead of replacing, so the list builds up page by page.
			hesitateManagerList.addAll(list);
			// The check covers all rows loaded so far, so the empty-data dialog appears only when
			// nothing at all has come back, for example an empty first page.
			if(hesitateManagerList == null || hesitateManagerList.size() <= 0){
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			}
			
			// Redraws the table from the shared list, then hands control to the base class for its
			// more-items handling.
			adapter.notifyDataSetChanged();
			super.onMoreItemManagement();
			break;
		}
				
	}
	@Override
	protected void initTitle() {
		// The click listener below turns the title into a selector for the three visit-management
		// views.
		titleTv.setText("犹豫期内回访管理");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		arrow.setVisibility(View.VISIBLE);

        titleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tracing hooks wrap the click body, entering here and exiting at the end.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The popup method builds a new list view each time it runs, so the item listener
                // has to be attached after this call, not before.
                showLowContinueTitlePop(view, lowContinueRateStr);
                spinnerlistView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long id) {
                                NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
                            	// Shows the chosen entry as the title, then closes the popup and
                            	// drops it, since the next title tap builds a new one anyway.
                            	titleTv.setText(lowContinueRateStr[position] + "");
                                spinerPopupWindow.dismiss();
                                spinerPopupWindow = null;
                                // Positions match the order of lowContinueRateStr. Each branch
                                // creates its fragment on first use and places it in the center
                                // slot.
                                if (position==0) {
    								 if (receivableFragment == null) {
    			            			 receivableFragment = new ReceivableFragment();
    			                     }
    			                     container .setCenterSlideFragment(receivableFragment);
    							 }else if (position==1) {
    								 //犹豫期内回访管理
    								 if (hesitateFragment == null) {
    									 hesitateFragment = new HesitateFragment();
    			                     }
    								 container .setCenterSlideFragment(hesitateFragment);
    							 }else if (position==2) {
    								 if (visitRecordFragment == null) {
    									 visitRecordFragment = new VisitRecordSearchFragment();
    				                    }
    								 container .setCenterSlideFragment(visitRecordFragment);
    							 }
                                NBSEventTraceEngine.onItemClickExit();
                            }
                        });
                NBSEventTraceEngine.onClickEventExit();
            }
        });

	}
    //显示标题栏下拉列表
    public void showLowContinueTitlePop(View v, String[] datas) {
        // Builds a new adapter, layout, list view and popup on every call, replacing the
        // references from the previous call.
        lowRateTitleAdapter = new LowRateTitleAdapter(inflater, datas);
        spinnerDropDownLayout = (LinearLayout) inflater
                .inflate(R.layout.renewal_policy_spinner_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout
                .findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(lowRateTitleAdapter);// 设置spinner的选项来源
        spinerPopupWindow = new PopupWindow(v);
        // The popup is 100 pixels wider than the anchor, and showAsDropDown shifts it 60 pixels to
        // the left.
        spinerPopupWindow.setWidth(v.getWidth() + 100);
        if (datas != null) {
            // Three or fewer entries get a fixed height of 440. Longer lists get 110 per entry, so
            // 5 entries get 550.
            if (datas.length <= 3) {
                spinerPopupWindow.setHeight(440);
            } else {
                spinerPopupWindow.setHeight(datas.length * 110);
            }
        }
        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.spinner_1));
        // Outside touches and focus let a tap elsewhere close the popup, and focus lets the list
        // take the selection.
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        // 相对某个控件的位置（参数 ，xoff， yoff）
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }

	
	//回访管理结果
    private String convertManagerStateReverse(String key){
    	if(key.equals("1")){
    		return "待处理";
    	}else if(key.equals("2")){
    		return "通过-已回访已通过";
    	}else if(key.equals("3")){
    		return "不通过";
    	}else if(key.equals("4")){
    		return "自动通过-待回访暂通过";
    	}else if(key.equals("5")){
    		return "通过-待回访暂通过";
    	}else{
    		return "";
    	}
    	
    }
    /**分配状态
     * */
    private String  convertDistributionStateReverse(String key){
    	if(key.equals("1")){
    		return "已分配";
    	}else if(key.equals("0")){
    		return "未分配";
    	}else{
    		return "";
    	}
    }
    
    /**是否需要犹豫期回访
     * */
    private String  convertIsHesitateReturnVisitReverse(String key){
    	if(key.equals("1")){
    		return "是";
    	}else if(key.equals("2")){
    		return "否";
    	}else if(key.equals("0")){
    		return "全部";
    	}else{
    		return "";
    	}
    }
    
    
  /**列表适配器**/
	private class HesitateReturnVisitManagerAdapter extends UITableViewAdapter {
		private LayoutInflater inflater;
		private List<Map> list;

		public HesitateReturnVisitManagerAdapter(
				LayoutInflater inflater, List<Map> list) {
			this.inflater = inflater;
			this.list = list;
		}

		@Override
		public int rowsInSection(int section) {
			// The row count is the size of the shared list, or zero when there is no list.
			return list != null ? list.size():0;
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
		public void itemSelectedAtIndexPath(IndexPath indexPath) {

		}

		@Override
		public View viewWithType(int type) {
			// Every row uses the same item layout, which matches the single view type above.
			return inflater.inflate(
					R.layout.renewal_hesitate_return_visit_manager_list_item, null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {
			// Registers the root view and each child, so that row binding can look them up by id
			// on recycled rows.
			holder.holderView(view);
			holder.holderView(view.findViewById(R.id.policy_number));
			holder.holderView(view.findViewById(R.id.orgid));
			holder.holderView(view.findViewById(R.id.applicant_name));
			holder.holderView(view.findViewById(R.id.org_name));
			holder.holderView(view.findViewById(R.id.applicant_phone));
			holder.holderView(view.findViewById(R.id.insured_name));
			holder.holderView(view.findViewById(R.id.job_level));
			holder.holderView(view.findViewById(R.id.company_id));
			holder.holderView(view.findViewById(R.id.insure_date));
			holder.holderView(view.findViewById(R.id.company_name));
			holder.holderView(view.findViewById(R.id.insure_type));
			holder.holderView(view.findViewById(R.id.agent_id));
			holder.holderView(view.findViewById(R.id.insurance_premium));
			holder.holderView(view.findViewById(R.id.agent_name));
			holder.holderView(view.findViewById(R.id.pay_years));
			holder.holderView(view.findViewById(R.id.distribution_state));
			holder.holderView(view.findViewById(R.id.is_hesitate_return_visit));
			holder.holderView(view.findViewById(R.id.service_commissioner_id));
			holder.holderView(view.findViewById(R.id.receivable_return_visit_situation));
			holder.holderView(view.findViewById(R.id.service_commissioner_name));
			holder.holderView(view.findViewById(R.id.hesitate_return_visit_situation));
			holder.holderView(view.findViewById(R.id.receivable_return_visit_manager_result));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int view_type,
				ViewHolder holder) {
			// These fields are final because the click listeners below read their text when the
			// user taps.
			final TextViewEllipsize policy_number = ((TextViewEllipsize)holder.findViewById(R.id.policy_number));
			TextViewEllipsize orgid = ((TextViewEllipsize)holder.findViewById(R.id.orgid));
			TextViewEllipsize applicant_name = ((TextViewEllipsize)holder.findViewById(R.id.applicant_name));
			TextViewEllipsize org_name = ((TextViewEllipsize)holder.findViewById(R.id.org_name));
			TextViewEllipsize applicant_phone = ((TextViewEllipsize)holder.findViewById(R.id.applicant_phone));
			
			TextViewEllipsize company_id = ((TextViewEllipsize)holder.findViewById(R.id.company_id));
			TextViewEllipsize insure_date = ((TextViewEllipsize)holder.findViewById(R.id.insure_date));
			TextViewEllipsize company_name = ((TextViewEllipsize)holder.findViewById(R.id.company_name));
			TextViewEllipsize insure_type = ((TextViewEllipsize)holder.findViewById(R.id.insure_type));
			TextViewEllipsize agent_id = ((TextViewEllipsize)holder.findViewById(R.id.agent_id));
			TextViewEllipsize insurance_premium = ((TextViewEllipsize)holder.findViewById(R.id.insurance_premium));
			TextViewEllipsize agent_name = ((TextViewEllipsize)holder.findViewById(R.id.agent_name));
			TextViewEllipsize pay_years = ((TextViewEllipsize)holder.findViewById(R.id.pay_years));
			TextViewEllipsize distribution_state = ((TextViewEllipsize)holder.findViewById(R.id.distribution_state));
			TextViewEllipsize is_hesitate_return_visit = ((TextViewEllipsize)holder.findViewById(R.id.is_hesitate_return_visit));
			TextViewEllipsize service_commissioner_id = ((TextViewEllipsize)holder.findViewById(R.id.service_commissioner_id));
			final TextViewEllipsize receivable_return_visit_situation = ((TextViewEllipsize)holder.findViewById(R.id.receivable_return_visit_situation));
			TextViewEllipsize service_commissioner_name = ((TextViewEllipsize)holder.findViewById(R.id.service_commissioner_name));
			TextViewEllipsize hesitate_return_visit_situation = ((TextViewEllipsize)holder.findViewById(R.id.hesitate_return_visit_situation));
			final TextViewEllipsize receivable_return_visit_manager_result = ((TextViewEllipsize)holder.findViewById(R.id.receivable_return_visit_manager_result));
			TextViewEllipsize insured_name = ((TextViewEllipsize)holder.findViewById(R.id.insured_name));
			TextViewEllipsize job_level = ((TextViewEllipsize)holder.findViewById(R.id.job_level));
			
			// Each row reads its own map by index. It is final so the listeners stay tied to this
			// row's data.
			final Map map = list.get(indexPath.row);
			
			insured_name.setText(Tools.toString(map.get("insuredName")));
			job_level.setText(Tools.toString(map.get("rank")));
			policy_number.setText(Tools.toString(map.get("policyCode")));//保单号
			orgid.setText(Tools.toString(map.get("orgId")));//组织代码
			applicant_name.setText(Tools.toString(map.get("applicant")));//投保人
			org_name.setText(Tools.toString(map.get("orgName")));//组织名称
			applicant_phone.setText(Tools.toString(map.get("applicantPhone")));//投保人电话
			
			company_id.setText(Tools.toString(map.get("deptCode")));//机构代码
			// Expects a Date object under the key "AcceptTime", capital A included, and formats it
			// as yyyy-MM-dd.
			insure_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",(Date) map.get("AcceptTime")));//承保日期

			company_name.setText(Tools.toString(map.get("deptName")));//机构名称
			insure_type.setText(Tools.toString(map.get("insuranceType")));//险种
			
			agent_id.setText(Tools.toString(map.get("salesId")));//业务员代码
			insurance_premium.setText(Tools.toString(map.get("premium")));//保费
			
			agent_name.setText(Tools.toString(map.get("salesName")));//业务员名称
			pay_years.setText(Tools.toString(map.get("paymentYear")));//缴费年期
			
			// Code fields pass through the converters above, so an unknown code shows as an empty
			// field.
			distribution_state.setText(convertDistributionStateReverse(Tools.toString(map.get("assignmentStatus"))));//分配状态
			is_hesitate_return_visit.setText(convertIsHesitateReturnVisitReverse(Tools.toString(map.get("isReturn"))));//是否犹豫期内回访
			
			service_commissioner_id.setText(Tools.toString(map.get("monitorId")));//客服专员代码
			receivable_return_visit_situation.setText(Tools.toString(map.get("beforeSituation")));//收前回访情况
			
			service_commissioner_name.setText(Tools.toString(map.get("monitorName")));//客服专员名称
			hesitate_return_visit_situation.setText(Tools.toString(map.get("returnSituation")));//犹豫期内回访情况
			
			// The before-payment result is shown as its label. The click listener below forwards
			// that label text.
			receivable_return_visit_manager_result.setText(convertManagerStateReverse(Tools.toString(map.get("beforeResult"))));
			// The view's original colors are saved in a tag the first time this view is bound,
			// before any override. A recycled view that was recolored can then be set back.
			Object defaultColors = receivable_return_visit_situation.getTag(R.id.receivable_return_visit_situation);
			if (defaultColors == null) {
				defaultColors = receivable_return_visit_situation.getTextColors();
				receivable_return_visit_situation.setTag(R.id.receivable_return_visit_situation, defaultColors);
			}
			// A status of "已回访" (visited) underlines the text and colors it, to mark it as
			// tappable.
			if(Tools.toString(map.get("beforeSituation")).equals("已回访")){
				receivable_return_visit_situation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				receivable_return_visit_situation.setTextColor(getResources().getColor(R.color.color_1));
			}else{
				// Clears only the underline bit and restores the saved colors, so a recycled row
				// does not keep the look of a previous row.
				receivable_return_visit_situation.getPaint().setFlags(receivable_return_visit_situation.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
				receivable_return_visit_situation.setTextColor((ColorStateList) defaultColors);
			}
			
			
			//收前回访情况，显示回访记录。
			receivable_return_visit_situation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The check is repeated at click time, so only visited rows open the visit
					// history.
					if(Tools.toString(map.get("beforeSituation")).equals("已回访")){
						PolicyTabFragment policyTabFragment = new PolicyTabFragment();
						Bundle bundle = new Bundle();
						bundle.putString("from", "PolicyHistory");
						bundle.putString("title",  "犹豫期内回访管理");
						bundle.putString("managerState", receivable_return_visit_manager_result.getText().toString());
						// The record is identified by the row's "SEND_CODE" value.
						bundle.putString("applyCode", Tools.toString(map.get("SEND_CODE")));
						policyTabFragment.setArguments(bundle);
						container .setCenterSlideFragment(policyTabFragment);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			
			//保单号，跳含续保的保单详情。
			  policy_number.setOnClickListener(new View.OnClickListener() {

		            @Override
		            public void onClick(View v) {
		            	NBSEventTraceEngine.onClickEventEnter(v, this);
		            	InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
		            	 Bundle bundle = new Bundle();
		     	        // Uses the policy number text shown on screen, trimmed, rather than
		     	        // reading the map again.
		     	        bundle.putString("insurance_code", policy_number.getText().toString().trim());
		     	        // These fixed keys tell the insurance tab how it was opened, and the title
		     	        // names this screen.
		     	        bundle.putString("renewalType", "2");
		     	        bundle.putString("from", "policyCode");
		     	        bundle.putString("typein", "2");
		     	        bundle.putString("title",  "犹豫期内回访管理");
		     	        toInsuranceFrag.setArguments(bundle);
		     	        container .setCenterSlideFragment(toInsuranceFrag);
		            	NBSEventTraceEngine.onClickEventExit();
		            }
		        });
			
		}

	}
	
}
