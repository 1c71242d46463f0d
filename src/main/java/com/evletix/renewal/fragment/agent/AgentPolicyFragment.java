/*
 * Shows a paged list of policies fetched from a remote service for the agent id passed in the
 * fragment arguments, and lets the user open a policy's detail or effect screen. initWidgetsData
 * reads the arguments and sends the first page request, choosing the request label and map fields
 * by the "entrance" argument. onTableViewLoadMore asks for the next page with the same map, and a
 * search result (message 1000) replaces the map and restarts from page 1. Every reply goes through
 * onResponsSuccess, which appends copies of the returned rows to agentNamePolicyBos, the list the
 * inner adapter draws, and shows or hides the "more" footer.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import bo.AgentNamePolicyBo;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.InsuranceTabFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseListUIControlFragment;
import com.evletix.sys.util.DateUtils;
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
 * 个人名下保单列表
 */
public class AgentPolicyFragment extends BaseListUIControlFragment {
	/**
	 * id is the agent id put into every request map; entrance picks the request variant; b_flag
	 * and dueMonth are only sent for entrances 1 and 2.
	 */
	private String agentCode, customerName, policyCode, flag ,b_flag,entrance ,currtMonthFirstDay, currtMonthLastDay, policyStatus,dueMonth,id;
	/**
	 * Paging info from the latest reply, read for the total count and page size; pageInfoes is the
	 * paging object sent with the next request.
	 */
	private PageInfo pageInfo;
	private PageInfo pageInfoes;
	private HashMap<String, Object> requestPolicysMap;
	private LayoutInflater inflater;
	private static final int getAgentNamePolicy = 804;
	private static final int getPieCharDetailed = 804;
	protected UITableViewAdapter adapter;
	/**
	 * Owned by the fragment: replies append to it, a new search clears it, and the adapter reads
	 * rows from it by index.
	 */
	private List<AgentNamePolicyBo> agentNamePolicyBos = new ArrayList<AgentNamePolicyBo>();
	private Bundle bundle;
	private ResultBO resultBo;
	protected int pageSize = 10;
	protected int maxPageSize = 100;
	/**
	 * Running row offset applied to each copied policyId; it grows by pageSize on every load more
	 * and returns to 0 on a new search.
	 */
	private int size = 0;
	/**
	 * Read once when the fragment is constructed; userName is sent as the second argument of every
	 * request.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// The root is kept in fgView because setTableView looks the list up inside it, so this
		// must run before setTableView.
		fgView = inflater.inflate(R.layout.renewal_agent_policy, null);
		return fgView;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new AgentInfoListAdapter();
		return adapter;
	}

	@Override
	protected void setTableView() {
		tableView = (UITableView) fgView.findViewById(R.id.insurance_info_list);
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected void initWidgetsData() {
		// The arguments must be set, and must hold "dueMonth" and "entrance", or the calls below
		// throw.
		bundle = this.getArguments();
		id =  bundle.getString("id");
		currtMonthFirstDay = bundle.getString("currtMonthFirstDate");// 本月第一天
		currtMonthLastDay = bundle.getString("currtMonthLastDate");// 本月最后一天
		policyCode = bundle.getString("bundle");
		policyStatus = bundle.getString("policyStatus");
		customerName = bundle.getString("customerName");
		b_flag = bundle.getString("B_flag");
		// Removing hyphens turns a year-month in yyyy-MM form into yyyyMM.
		dueMonth= bundle.getString("dueMonth").replace("-", "");//饼图参数，年月
		entrance = bundle.getString("entrance");//判断标志
		DateUtils.StringToDateParse(currtMonthFirstDay,
				"yyyy-MM-dd");
		DateUtils.StringToDateParse(currtMonthLastDay,
				"yyyy-MM-dd");
	
		// Every list starts at page 1 with a page size of 10.
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);
	
		// Entrance values other than "0", "1" or "2" send no request and leave requestPolicysMap
		// null, which the search button and load more then pass on.
		if(entrance.equals("0")){
			requestPolicysMap = new HashMap<String, Object>();
			requestPolicysMap.put("id", id);
			hessianRequest(this, getAgentNamePolicy, "业务员名下保单",
					new Object[] { requestPolicysMap, userName,pageInfoes },RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);	
		}else if(entrance.equals("1")){
		   // Entrances "1" and "2" build the same map and call the same interface.
		   requestPolicysMap = new HashMap<String, Object>();
		   requestPolicysMap.put("id", id);
		   requestPolicysMap.put("B_flag", b_flag);
		   requestPolicysMap.put("dueMonth", dueMonth);
		   hessianRequest(this, getPieCharDetailed, "饼图条形图明细接口",
		   new Object[] { requestPolicysMap, userName,pageInfoes },RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}else if(entrance.equals("2")){
		   requestPolicysMap = new HashMap<String, Object>();
		   requestPolicysMap.put("id", id);
		   requestPolicysMap.put("B_flag", b_flag);
		   requestPolicysMap.put("dueMonth", dueMonth);
		   hessianRequest(this, getPieCharDetailed, "饼图条形图明细接口",
		   new Object[] { requestPolicysMap, userName,pageInfoes },RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);		
		}
	}

	protected int getTotleCount() {
		// Before the first reply arrives there is no pageInfo, so the count is 0.
		return pageInfo != null ? pageInfo.getTotalCount().intValue() : 0;
	}

	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		// size is raised before the request so the rows of the coming page get the new offset; on
		// the first load more it goes from 0 to 10.
		size += pageSize;
		// Asks for the page after the current one, reusing the map built in initWidgetsData, so
		// any search filter stays in force.
		pageInfoes = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);
		if(entrance.equals("0")){
			hessianRequest(this, getAgentNamePolicy, "业务员名下保单",
					new Object[] { requestPolicysMap, userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther,
					true, null);
		}else if(entrance.equals("1")){
		   hessianRequest(this, getPieCharDetailed, "饼图条形图明细接口",
		   new Object[] { requestPolicysMap, userName,pageInfoes },RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);		
		}else if(entrance.equals("2")){
		   hessianRequest(this, getPieCharDetailed, "饼图条形图明细接口",
		   new Object[] { requestPolicysMap, userName,pageInfoes },RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);		
		}
	}

	@Override
	protected void initTitle() {
		titleTv.setText("个人名下保单");
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		searchBth.setVisibility(View.VISIBLE);

		// The dialog receives the current filter map and entrance, and gets this fragment's
		// handler so its result can come back as message 1000 in onReceiveMessage.
		searchBth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AgentInsuranceSearchDFragment searchDialog = new AgentInsuranceSearchDFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("requestPolicysMap", requestPolicysMap);
				bundle.putString("entrance", entrance);
				searchDialog.setArguments(bundle);
				searchDialog.setSendMsgHandler(getMessageHandler());
				searchDialog.show(getFragmentManager(), "");
			}
		});
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		// Both tags equal 804, so one case serves both interfaces; a second case label with the
		// same constant would not compile.
		case getAgentNamePolicy: {
			List<AgentNamePolicyBo> agentNamePolicyBo;
			resultBo = (ResultBO) resData;
			// Paging info is stored and handed to the base list before the rows are read, so
			// getCurPage and getTotlePage below see this reply.
			pageInfo = resultBo.getPageInfo();
			setPageInfo(pageInfo);
			@SuppressWarnings("unchecked")
			HashMap<String, Object> datas = (HashMap<String, Object>) resultBo
					.getResultObj();
			// A null result object gives an empty page; a map without "listAgent" gives null,
			// which the size check below skips.
			if (datas != null) {
				agentNamePolicyBo = (List<AgentNamePolicyBo>) datas.get("listAgent");
			} else {
				agentNamePolicyBo = new ArrayList<AgentNamePolicyBo>();
			}
			if (agentNamePolicyBo != null && agentNamePolicyBo.size() > 0) {
				for (int i = 0; i < agentNamePolicyBo.size(); i++) {
					// Each row is copied field by field into a new object; only policyId changes,
					// combined with size through +, so the number shown per row carries the page
					// offset.
					AgentNamePolicyBo listAgentNamePolicyBo = new AgentNamePolicyBo();
					listAgentNamePolicyBo.setPolicyId(agentNamePolicyBo
							.get(i).getPolicyId()+size);
					listAgentNamePolicyBo.setId(agentNamePolicyBo.get(i)
							.getId());
					listAgentNamePolicyBo.setNames(agentNamePolicyBo.get(i)
							.getNames());
					listAgentNamePolicyBo.setDeuTime(agentNamePolicyBo
							.get(i).getDeuTime());
					listAgentNamePolicyBo.setLiabilityState(agentNamePolicyBo
							.get(i).getLiabilityState());
					listAgentNamePolicyBo
							.setNextPeriodPrem(agentNamePolicyBo.get(i)
									.getNextPeriodPrem());
					listAgentNamePolicyBo
							.setPolicyCode(agentNamePolicyBo.get(i)
									.getPolicyCode());
					listAgentNamePolicyBo
							.setPrimProduct(agentNamePolicyBo.get(i)
									.getPrimProduct());
					listAgentNamePolicyBo
							.setRealName(agentNamePolicyBo.get(i).getRealName());
					listAgentNamePolicyBo.setSellChannel(agentNamePolicyBo.get(i)
							.getSellChannel());
					listAgentNamePolicyBo.setServerNameOrNo(agentNamePolicyBo.get(i)
							.getServerNameOrNo());
					listAgentNamePolicyBo
							.setValidateDate(agentNamePolicyBo.get(i)
									.getValidateDate());
					listAgentNamePolicyBo.setIsPolicyEffect(agentNamePolicyBo.get(i)
							.getIsPolicyEffect());
					listAgentNamePolicyBo.setApplicantId(agentNamePolicyBo.get(i)
							.getApplicantId());
					listAgentNamePolicyBo.setRenewalType(agentNamePolicyBo.get(i)
							.getRenewalType());
					listAgentNamePolicyBo.setWxStatus(agentNamePolicyBo.get(i)
							.getWxStatus());
					agentNamePolicyBos.add(listAgentNamePolicyBo);
				}
			}
			// Refresh runs even when nothing was added, so an empty search result clears the rows
			// shown.
			adapter.notifyDataSetChanged();

			int curpage = getCurPage();
			// Page count from the base list's total and the reply's page size; for example, if
			// getTotlePage() returns 25 and the page size is 10, 25 * 10 / 10 = 25, times 0.1 is
			// 2.5, and the ceiling gives 3.
			int totolePage = (int) Math.ceil(getTotlePage() * 10
					/ pageInfo.getPageSize().intValue() * 0.1);
			// On or past the last page the footer is hidden, but only when the list has footer
			// views; otherwise the footer shows "more" and hides the loading indicator.
			if (curpage >= totolePage) {
				if (tableView.getFooterViewsCount() > 0) {
					footLayout.setVisibility(View.GONE);
					loading.setVisibility(View.GONE);
					more.setVisibility(View.GONE);
				}
			} else {
				footLayout.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
				more.setVisibility(View.VISIBLE);
			}
			break;
		}
		}
	}

	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		switch (msgWhat) {
		// A search result replaces the filter map and restarts from page 1 with an empty list and
		// zero offset. The interface follows the entrance, as in the first load and load more;
		// both tags are 804, so the reply is handled the same way.
		case 1000: {
			// Scrolls back to the top before the list is emptied, so the new first page starts
			// from the first row.
			tableView.setSelection(0);
			agentNamePolicyBos.clear();
			size = 0;
			requestPolicysMap = (HashMap<String, Object>) msg;
			pageInfoes = new PageInfo(1, maxPageSize, pageSize);
			hessianRequest(this, getAgentNamePolicy, entrance.equals("0") ? "业务员名下保单" : "饼图条形图明细接口",
					new Object[] { requestPolicysMap, userName,pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			break;
		}
		}
	}

	/**
	 * Draws one row layout per entry of agentNamePolicyBos, all in a single section.
	 */
	private class AgentInfoListAdapter extends UITableViewAdapter {

		private TextViewEllipsize tv_policy_number;
		private ImageButton tv_policy_affect;
		private TextView tv_policy_name;

		@Override
		public int rowsInSection(int section) {
			return agentNamePolicyBos == null ? 0 : agentNamePolicyBos.size();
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
			return inflater.inflate(R.layout.renewal_agent_personal_policy_item, null);
		}

		@Override
		public void initViewHolder(int type, View view, ViewHolder holder) {
			// Registers the root and each child view with the holder so initViewForRowAtIndexPath
			// can fetch them by id instead of searching the layout again.
			holder.holderView(view);
			holder.holderView(view.findViewById(R.id.tv_no));
			holder.holderView(view.findViewById(R.id.tv_policy_number));
			holder.holderView(view.findViewById(R.id.tv_policy_name));
			holder.holderView(view.findViewById(R.id.tv_policy_affect));
			holder.holderView(view
					.findViewById(R.id.tv_policy_personal_name));
			holder.holderView(view
					.findViewById(R.id.tv_policy_take_effect_time));
			holder.holderView(view.findViewById(R.id.tv_policy_status));
			holder.holderView(view
					.findViewById(R.id.tv_policy_service_people_code));
			holder.holderView(view
					.findViewById(R.id.tv_policy_next_pay_time));
			holder.holderView(view
					.findViewById(R.id.tv_policy_next_pay_money));
			holder.holderView(view.findViewById(R.id.tv_policy_sale_way));
			holder.holderView(view.findViewById(R.id.tv_is_binding_weixin));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
			final TextViewEllipsize tv_no = (TextViewEllipsize) holder.findViewById(R.id.tv_no);
			// These three views are stored in adapter fields and reassigned on every bind; the
			// click listeners below capture the final policyBo, so later binds do not change which
			// policy a listener opens.
			tv_policy_number = (TextViewEllipsize) holder
					.findViewById(R.id.tv_policy_number);
			tv_policy_affect = (ImageButton) holder
					.findViewById(R.id.tv_policy_affect);
			tv_policy_name = (TextView) holder
					.findViewById(R.id.tv_policy_name);
			final TextView tv_policy_personal_name = (TextView) holder
					.findViewById(R.id.tv_policy_personal_name);
			final TextView tv_policy_take_effect_time = (TextView) holder
					.findViewById(R.id.tv_policy_take_effect_time);
			final TextView tv_policy_status = (TextView) holder
					.findViewById(R.id.tv_policy_status);
			final TextView tv_policy_service_people_code = (TextView) holder
					.findViewById(R.id.tv_policy_service_people_code);
			final TextView tv_policy_next_pay_time = (TextView) holder
					.findViewById(R.id.tv_policy_next_pay_time);
			final TextView tv_policy_next_pay_money = (TextView) holder
					.findViewById(R.id.tv_policy_next_pay_money);
			final TextView tv_policy_sale_way = (TextView) holder
					.findViewById(R.id.tv_policy_sale_way);
			final TextView tv_is_binding_weixin = (TextView) holder
					.findViewById(R.id.tv_is_binding_weixin);
			// The size check keeps get(indexPath.row) from running on an empty list.
			if (agentNamePolicyBos != null && agentNamePolicyBos.size() > 0) {
				final AgentNamePolicyBo policyBo = agentNamePolicyBos
						.get(indexPath.row);
				tv_no.setText(Tools.toString(policyBo.getPolicyId()));
				tv_policy_number.setText(Tools.toString(policyBo
						.getPolicyCode()));
				tv_is_binding_weixin.setText(policyBo.getWxStatus());
				tv_policy_number.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//终止的保单不进入详情
						if(!getStateString(Tools.toString(policyBo.getLiabilityState())).equals("终止")){
							// The detail screen receives the policy code, renewal type, state
							// label and applicant id, and replaces the center fragment through
							// container.
							InsuranceTabFragment toInsuranceFrag = new InsuranceTabFragment();
							Bundle bundle = new Bundle();
							bundle.putString("insurance_code",
									policyBo.getPolicyCode());
							bundle.putString("renewalType", policyBo.getRenewalType());
							bundle.putString("liabilityState", getStateString(Tools.toString(policyBo
							                           .getLiabilityState())));//保单状态
							bundle.putString("from", "policyCode");
							bundle.putString("customerId", Tools.toString(policyBo.getApplicantId()));
							toInsuranceFrag.setArguments(bundle);
							container.setCenterSlideFragment(toInsuranceFrag);
						}
					}
				});
				tv_policy_name.setText(policyBo.getPrimProduct());
				tv_policy_personal_name.setText(Tools.toString(policyBo
						.getRealName()));
				// Only values containing a space are cut to their first 10 characters, so a
				// "yyyy-MM-dd HH:mm:ss" value shows its date part; any value without a space shows
				// blank.
				if (policyBo.getValidateDate() != null
						&& policyBo.getValidateDate().contains(" ")) {
					tv_policy_take_effect_time.setText(policyBo
							.getValidateDate().substring(0, 10));
				} else {
					tv_policy_take_effect_time.setText("");
				}
				if (policyBo.getDeuTime() != null
						&& policyBo.getDeuTime().contains(" ")) {
					tv_policy_next_pay_time.setText(policyBo
							.getDeuTime().substring(0, 10));
				} else {
					tv_policy_next_pay_time.setText("");
				}
				tv_policy_service_people_code.setText(policyBo
						.getServerNameOrNo());
				tv_policy_next_pay_money.setText(Tools.toString(policyBo
						.getNextPeriodPrem())+"元");
				tv_policy_status.setText(getStateString(Tools.toString(policyBo.getLiabilityState())));//保单状态
				// Channel codes "1", "3" and "5" get fixed labels and any other code is shown as
				// is; getSellChannel must not return null here.
				if (policyBo.getSellChannel().equals("1")) {
					tv_policy_sale_way.setText("个险");
				} else if (policyBo.getSellChannel().equals("3")) {
					tv_policy_sale_way.setText("银险");
				} else if (policyBo.getSellChannel().equals("5")) {
					tv_policy_sale_way.setText("多元");
				} else {
					tv_policy_sale_way.setText(Tools.toString(policyBo
							.getSellChannel()));
				}
				// The effect button is only visible when isPolicyEffect is "1"; a null value would
				// throw here.
				if (policyBo.getIsPolicyEffect().equals("1")) {
					tv_policy_affect.setVisibility(View.VISIBLE);
				} else {
					tv_policy_affect.setVisibility(View.GONE);
				}
				tv_policy_affect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The effect screen receives policy, agent, customer, premium and date
						// fields; agentId comes from the fragment's id argument, not from the row.
						PolicyAffectFragment policyAffectFragment = new PolicyAffectFragment();
						Bundle bundle = new Bundle();
						bundle.putString("policyCode",
								policyBo.getPolicyCode());
						bundle.putString("agentId",id);						
					bundle.putString("insuranceName",
								Tools.toString(policyBo.getPrimProduct()));
					bundle.putString("policyStatus",
							getStateString(Tools.toString(policyBo.getLiabilityState())));
					bundle.putString("agentName",Tools.toString(policyBo.getNames()));
					bundle.putString("personalName",
							Tools.toString(policyBo.getRealName()));
					bundle.putString("customerID",Tools.toString(policyBo.getApplicantId()));
					bundle.putString("validateDate", policyBo.getValidateDate());
					bundle.putString("newPeriodPrem",Tools.toString(policyBo.getNextPeriodPrem()));
					bundle.putString("deuTime",policyBo.getDeuTime());
						policyAffectFragment.setArguments(bundle);
						container.setCenterSlideFragment(policyAffectFragment);
					}
				});
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}
	}
	/**
	 * Maps a state code to its display label: "1", "2" and "3", or text containing "yxbd", "sxbd"
	 * or "zzbd", give the three labels in that order of checks, and null, empty or any other value
	 * gives "全部"; the row click compares against the "终止" result.
	 */
	private String getStateString(String state) {
		String stateString;
		if (state == null || state.equals("")) {
			stateString = "全部";
		} else if (state.equals("1") || state.contains("yxbd")){
			stateString = "有效";
		} else if (state.equals("2") || state.contains("sxbd")){
			stateString = "失效";
		} else if (state.equals("3") || state.contains("zzbd")){
			stateString = "终止";
		} else {
			stateString = "全部";
		}
		return stateString;
	}
}
