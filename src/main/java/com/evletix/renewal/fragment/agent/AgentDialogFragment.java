/*
 * Shows one agent in a dialog with three tabs: basic details, a paged list of the agent's
 * policies, and two line charts of 13-month and 25-month continuation rates. Data setup sends the
 * agent-detail request with the agentCode argument and the logged-in user's name, and that
 * response sets agentType and selects the basic tab. Each tab click marks exactly one of the three
 * buttons selected and then calls changesViewShow, which reads those flags to style the buttons
 * and show one content view. The policy and rate tabs send their own remote requests, and
 * onResponsSuccess routes each response by its action tag. Policy rows collect in clientPloicys,
 * which the inner adapter reads and the policy responses append to.
 */
package com.evletix.renewal.fragment.agent;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.AgentInfoBO;
import bo.ClientPolicyBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.LineGraph.MyChartView;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * tableView, titleTv, titleBarLayout, fgCenterView, dialogClose, pageSize, maxPageSize and
 * needRefresh are not declared here and come from the base class, whose setup callbacks this class
 * overrides.
 */
public class AgentDialogFragment extends BaseListDialoglFragment {
	//业务员详情
	private static final int getAgentInfo = 803;
	//业务员名下保单
	private static final int getAgentPolicy = 804;
	//业务员继续率轨迹图
	private static final int getAgentRate = 805;
	
	@ViewInject(R.id.agent_name)
	private TextView agent_name;//姓名
	@ViewInject(R.id.agent_id)
	private TextView agent_id;
	@ViewInject(R.id.agent_empNo)
	private TextView agent_empNo;
	@ViewInject(R.id.agent_gender)
	private TextView agent_gender;//性别
	@ViewInject(R.id.agnet_IdType)
	private TextView agnet_IdType;//证件类型
	@ViewInject(R.id.agent_certificateNo)
	private TextView agent_certificateNo;//证件号
	@ViewInject(R.id.agent_birthday)
	private TextView agent_birthday;//出生日期
	@ViewInject(R.id.agent_nation)
	private TextView agent_nation;//民族
	@ViewInject(R.id.agent_education)
	private TextView agent_education;//学历
	@ViewInject(R.id.agent_jobCode)
	private TextView agent_jobCode;
	@ViewInject(R.id.agent_fgs)
	private TextView agent_fgs;//支公司
	@ViewInject(R.id.agent_zzgs)
	private TextView agent_zzgs;//中支公司
	@ViewInject(R.id.agent_departNum)
	private TextView agent_departNum;//营业部
	@ViewInject(R.id.agent_cautioner1Name)
	private TextView agent_cautioner1Name;//担保人1姓名
	@ViewInject(R.id.agent_agentType)
	private TextView agent_agentType;//业务员类型
	@ViewInject(R.id.agent_jobStatus)
	private TextView agent_jobStatus;//从业状态
	@ViewInject(R.id.agnet_inCompanyDate)
	private TextView agnet_inCompanyDate;//入司日期
	@ViewInject(R.id.agent_formalDate)
	private TextView agent_formalDate;//转正日期
	@ViewInject(R.id.agent_quitDate)
	private TextView agent_quitDate;//离职日期
	
	/**
	 * The selected flags of these three buttons, together with agentType, are the only state
	 * changesViewShow reads to decide which tab is active.
	 */
	@ViewInject(R.id.agent_dialog_left_btn)
	private TextView agent_dialog_left_btn;//基本信息
	@ViewInject(R.id.agent_dialog_centor_btn)
	private TextView agent_dialog_centor_btn;//名下保单
	@ViewInject(R.id.agent_dialog_right_btn)
	private TextView agent_dialog_right_btn;//继续率轨迹
	
	@ViewInject(R.id.agent_dialog_left_linear)
	private LinearLayout agent_dialog_left_linear;//基本信息
	@ViewInject(R.id.agent_dialog_centor_linear)
	private LinearLayout agent_dialog_centor_linear; //名下保单
	@ViewInject(R.id.agent_dialog_right_linear)
	private LinearLayout agent_dialog_right_linear;//继续率轨迹
	@ViewInject(R.id.insurance_scroll)
	private ScrollView insurance_scroll;//基本信息的totalView
	@ViewInject(R.id.insurance_salesman_continued_rate)
	private ScrollView insurance_salesman_continued_rate;//继续率轨迹的totalView
	protected UITableViewAdapter adapter;
	private LayoutInflater inflater;
	private View inView;
	/**
	 * Holds whichever response arrived last; each case in onResponsSuccess overwrites it.
	 */
	private ResultBO resultBo;
	private PageInfo pageInfo;
	/**
	 * Offset added to each policy's number so rows keep counting across pages: it is reset to 0 on
	 * a policy-tab click and grows by pageSize before each load-more, e.g. to 10 after the first
	 * load-more when pageSize is 10.
	 */
	private int size = 0;
	/**
	 * Page request object sent with the agent-info and policy requests.
	 */
	private PageInfo pageInfoes;
	/**
	 * Agent type from the detail response; changesViewShow picks the two-tab or the three-tab
	 * layout from it.
	 */
	private String agentType;
	
	/**
	 * Shared backing list of the policy table, which the adapter reads directly.
	 */
	private List<ClientPolicyBO> clientPloicys = new ArrayList<ClientPolicyBO>();
	/********圖表*******/
	private MyChartView chartView_Thirteen;
	private MyChartView chartView_Twenty_five;
	/**
	 * Scratch values for chart scaling, reset before each chart's scan; after the rounding step
	 * ymax holds the span in tens, not the largest rate.
	 */
	private double ymax = 0;
	private double ymin = 10000;
	/**
	 * Points for one chart: the key is the x index (0.0, 1.0, ...) and the value is the rate minus
	 * that chart's rounded floor.
	 */
	HashMap<Double, Double> mapes;
	
	//请求用的基础数据
	private HashMap<String, Object> requestPolicysMap = new HashMap<String, Object>();
	private String userName;
	private String agentCode;
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept so the adapter's viewWithType can inflate rows later.
		this.inflater = inflater;
		inView = inflater.inflate(R.layout.renewal_agent_people_info, null);
		// Must run before any @ViewInject field is touched, since it binds them against inView.
		ViewUtils.inject(this, inView);
		return  inView;
	}

	@Override
	protected void initTitle() {
		titleTv = (TextView)fgCenterView.findViewById(R.id.common_title);
		dialogClose.setVisibility(View.VISIBLE);
		titleTv.setText("业务员信息");
		titleBarLayout=(RelativeLayout) fgCenterView.findViewById(R.id.commonTitleLayoutId);
	}

	@Override
	protected void initWidgets() {
		// The two charts have no @ViewInject, so they are looked up by hand from the same inflated
		// view.
		chartView_Thirteen =  (MyChartView)inView.findViewById(R.id.mychartview_thirteen);//继续率
		chartView_Twenty_five =  (MyChartView)inView.findViewById(R.id.mychartview_twenty_five);//继续率
	}

	@Override
	protected void initStyle() {
		
	}
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// This adapter is replaced by a new one each time the policy tab is clicked.
		adapter = new AgentInfoListAdapter();
		return adapter;
	}
	
	@Override
	protected void setTableView() {
		tableView=(UITableView)inView.findViewById(R.id.insurance_info_list);
		needRefresh = true;
	}
	
	@Override
	protected void initWidgetsBackground() {
		
	}
	

	/**
	 * Requests the next policy page: size first grows by pageSize so new rows are numbered after
	 * those already shown, and the page number is the base class's current page plus one, with its
	 * total count.
	 */
	@Override
	protected void onTableViewLoadMore() {//加载更多
		super.onTableViewLoadMore();
		size += pageSize;
		// A fresh local map holding only empNo is sent instead of the field.
		HashMap<String, Object> requestPolicysMap = new HashMap<String, Object>();
		requestPolicysMap.put("empNo", agentCode);
		pageInfoes = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);
		// userName here is the field set in initWidgetsData, so load-more depends on that having
		// run first.
		hessianRequest(this, getAgentPolicy, "业务员名下保单", new Object[] {
				requestPolicysMap, userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	/**
	 * Each handler sets the selected flags before calling changesViewShow, because that method
	 * reads them; the NBS enter and exit calls bracket every handler body for event tracing, and
	 * the basic tab only switches views without a request.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void initWidgetsEvent() {
			agent_dialog_right_btn.setOnClickListener(new View.OnClickListener() {//继续率轨迹
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					agent_dialog_left_btn.setSelected(false);
					agent_dialog_centor_btn.setSelected(false);
					agent_dialog_right_btn.setSelected(true);
					changesViewShow();
					//加载 13 25月继续率轨迹图
					hessianRequest(AgentDialogFragment.this, getAgentRate, "代理人继续率轨迹图", new Object[] {
							requestPolicysMap,userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			agent_dialog_centor_btn.setOnClickListener(new View.OnClickListener() {//名下保单
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					agent_dialog_left_btn.setSelected(false);
					agent_dialog_centor_btn.setSelected(true);
					agent_dialog_right_btn.setSelected(false);
					changesViewShow();
					// This handler builds its own map and fetches userName again from the login
					// user, rather than using the fields.
					HashMap<String, Object> requestPolicysMap = new HashMap<String, Object>();
					requestPolicysMap.put("empNo", agentCode);
					String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
					// Starts again at page 1, so the base class's paging restarts along with the
					// cleared list.
					pageInfoes 	= new PageInfo(1,maxPageSize,pageSize); 
					//从第一页重新加载,清掉之前的列表
					clientPloicys.clear();
					size = 0;
					hessianRequest(AgentDialogFragment.this, getAgentPolicy, "业务员名下保单", new Object[] {
							requestPolicysMap, userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
					// The new adapter reads the same clientPloicys list, which is now empty, so
					// the table starts blank and later responses appear through it.
					adapter = new  AgentInfoListAdapter();
					tableView.setAdapter(adapter);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			agent_dialog_left_btn.setOnClickListener(new View.OnClickListener() {//业务员基本信息
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					agent_dialog_left_btn.setSelected(true);
					agent_dialog_centor_btn.setSelected(false);
					agent_dialog_right_btn.setSelected(false);
					changesViewShow();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
	}

	@Override
	protected void initWidgetsData() {
		agent_dialog_left_btn.setClickable(true);
		// getArguments() must return a Bundle; if the dialog was created without arguments this
		// line throws NullPointerException.
		agentCode = getArguments().getString("agentCode");
		requestPolicysMap.put("empNo", agentCode);
		pageInfoes = new PageInfo(1,maxPageSize,pageSize);
		// getLoginUser() must be non-null here, or setup fails before any request is sent.
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		hessianRequest(this,getAgentInfo, "业务员详情", new Object[] {
				requestPolicysMap, userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		// agentType is stored before changesViewShow runs, so the two-tab layout for "续期" applies
		// from the first display.
		case getAgentInfo:
			resultBo = (ResultBO) resData;//业务员
			AgentInfoBO agentInfo = (AgentInfoBO)resultBo.getResultObj();
			agentType = agentInfo.getAgentType();
			//设置场景按钮的选中状态和对应的view的显示状态
			agent_dialog_left_btn.setSelected(true);
			agent_dialog_centor_btn.setSelected(false);
			agent_dialog_right_btn.setSelected(false);
			changesViewShow();
			setAgentInfo(agentInfo);
			break;
		// setPageInfo hands the server's paging to the base class; each returned item is copied
		// into a new ClientPolicyBO with its number shifted by size and then appended. A null or
		// empty list appends nothing, yet the adapter is still notified and the load-more state
		// still updated.
		case getAgentPolicy://业务员名下保单
			resultBo = (ResultBO) resData;
			pageInfo = resultBo.getPageInfo();
			setPageInfo(pageInfo);
			List<ClientPolicyBO> clientPolicyBOs = (List<ClientPolicyBO>)resultBo.getResultObj();
			if (clientPolicyBOs!= null && clientPolicyBOs.size()>0) {
				int listSize = clientPolicyBOs.size();
				for (int i = 0; i < listSize; i++) {
					ClientPolicyBO  clientPolicyBO = new ClientPolicyBO();
					clientPolicyBO.setNo(clientPolicyBOs.get(i).getNo() + size);//clientPolicyBOs.get(i)就是任意的一个保单的model对象
					clientPolicyBO.setAgentCode(clientPolicyBOs.get(i).getAgentCode());
					clientPolicyBO.setAgentName(clientPolicyBOs.get(i).getAgentName());
					clientPolicyBO.setDueTime(clientPolicyBOs.get(i).getDueTime());
					clientPolicyBO.setLiabilityState(clientPolicyBOs.get(i).getLiabilityState());
					clientPolicyBO.setNextPeriodPrem(clientPolicyBOs.get(i).getNextPeriodPrem());
					clientPolicyBO.setPolicyCode(clientPolicyBOs.get(i).getPolicyCode());
					clientPolicyBO.setPrimProduct(clientPolicyBOs.get(i).getPrimProduct());
					clientPolicyBO.setPrimProductCode(clientPolicyBOs.get(i).getPrimProductCode());
					clientPolicyBO.setRole(clientPolicyBOs.get(i).getRole());
					clientPolicyBO.setSellChannel(clientPolicyBOs.get(i).getSellChannel());
					clientPolicyBO.setServicePersonCode(clientPolicyBOs.get(i).getServicePersonCode());
					clientPolicyBO.setServicePersonName(clientPolicyBOs.get(i).getServicePersonName());
					clientPolicyBO.setValidateDate(clientPolicyBOs.get(i).getValidateDate());
					clientPloicys.add(clientPolicyBO);
				}
			}
			adapter.notifyDataSetChanged();
			super.onMoreItemManagement();
			break;
		// The result must be a Map with the lists rate13Vale, rate25Vale and rateYearMonth; a
		// missing key yields null, and addAll(null) throws NullPointerException.
		case getAgentRate://业务员继续率轨迹
			resultBo = (ResultBO) resData;
			Map map=(Map)resultBo.getResultObj();
			
			ArrayList rate13Vale = new ArrayList();
			ArrayList rate25Vale = new ArrayList();
			ArrayList rateYearMonth = new ArrayList();
			rate13Vale.addAll((ArrayList)map.get("rate13Vale"));
			rate25Vale.addAll((ArrayList)map.get("rate25Vale"));
			rateYearMonth.addAll((ArrayList)map.get("rateYearMonth"));

			
			int i;
			//重新计算13月继续率的最大最小值
			ymax = 0.0;
			ymin = 10000.0;
			// Each element is parsed from its string form, so both numbers and numeric strings
			// work; anything else throws NumberFormatException.
			for (i = 0; i < rate13Vale.size(); i++) {
				Double ymx = Double.parseDouble(""+rate13Vale.get(i));
				Double ymn = Double.parseDouble(""+rate13Vale.get(i));
				if (ymx > ymax) {
					ymax = ymx;
				}
				if (ymn < ymin) {
					ymin = ymn;
				}
			}
			
			// The span is computed from the unrounded ymin, so this line must stay before ymin is
			// rounded. Example: rates 62.5 to 87.3 give ceil(8.73)=9 and floor(6.25)=6, so ymax
			// becomes 30 and ymin becomes 60.
			ymax = (int)((Math.ceil(ymax/10) - Math.floor(ymin/10))*10);
			ymin = (int)(Math.floor(ymin/10)*10);
			LogUtils.e("ymax:" + (int)((Math.ceil(ymax/10) - Math.floor(ymin/10))*10) + ";ymin:" + (int)(Math.floor(ymin/10)*10));

			int colores = Color.RED;
			// The span is zero when every value lies on the same multiple of ten and negative when
			// there are no values; then this chart is not set up. Each chart is redrawn in its own branch.
			if(ymax > 0){
			chartView_Thirteen.SetTuView(getContext(), mapes, ymax, 10, "x", "%",
					false, colores, "代理人13月继续率", rateYearMonth, ymin);

			mapes = new HashMap();
			for (i = 0; i < rate13Vale.size(); i++) {
				// Points are stored relative to the floor: with ymin 60, a first rate of 62.5
				// becomes the point (0.0, 2.5).
				mapes.put(0.0 + i, Double.parseDouble(""+rate13Vale.get(i)) - ymin + 0.0);
			}

			chartView_Thirteen.setMap(mapes);
			chartView_Thirteen.setMstyle(MyChartView.Mstyle.Line);
			chartView_Thirteen.invalidate();
			}

			// A new map is started for the 25-month chart, and its scan begins with ymin at 9999.
			mapes = new HashMap();
			ymax = 0.0;
			ymin = 9999.0;
			for (i = 0; i < rate25Vale.size(); i++) {
				Double ymx = Double.parseDouble(""+rate25Vale.get(i));
				Double ymn = Double.parseDouble(""+rate25Vale.get(i));
					if (ymx > ymax) {
						ymax = ymx;
					}
					if (ymn < ymin) {
						ymin = ymn;
					}
			}
			
			// Unlike the earlier log, this one runs before rounding, so it prints the values that
			// the next two lines assign.
			LogUtils.e("ymax:" + (int)((Math.ceil(ymax/10) - Math.floor(ymin/10))*10) + ";ymin:" + (int)(Math.floor(ymin/10)*10));

			// Same rounding as for the 13-month chart; the two charts are scaled separately, so
			// one can be skipped while the other is still drawn.
			ymax = (int)((Math.ceil(ymax/10) - Math.floor(ymin/10))*10);
			ymin = (int)(Math.floor(ymin/10)*10);
			colores = Color.BLUE;
			if(ymax > 0){
			chartView_Twenty_five.SetTuView(getContext(), mapes, ymax, 10, "x", "%",
					false, colores, "代理人25月继续率", rateYearMonth, ymin);

			// Fills the map created before the 25-month scan, again relative to this chart's own
			// floor.
			for (i = 0; i < rate25Vale.size(); i++) {
				mapes.put(0.0 + i, Double.parseDouble(""+rate25Vale.get(i)) - ymin + 0.0);
			}

			chartView_Twenty_five.setMap(mapes);
			chartView_Twenty_five.setMstyle(MyChartView.Mstyle.Line);
			chartView_Twenty_five.invalidate();
			}
			break;
		}
		
	}
	
	@Override
	public void onResponsFailed(int actionTag, String message) {
		// Failures are handled entirely by the base class for all three action tags.
		super.onResponsFailed(actionTag, message);
	}
	
	
    /**
     * 场景按钮及背景的显示状态的改变
     */
	private void changesViewShow() {
		// agentType is assigned only by the agent-info response; until then the three-tab branch
		// is used. For the "续期" type, the rate tab's container is hidden, so only the
		// left and center states exist and the else branch stands for the policy tab.
		if ("续期".equals(agentType)) {
			if (agent_dialog_left_btn.isSelected()) {
				/*场景按钮样式*/
				agent_dialog_left_btn.setTextColor(getResources().getColor(R.color.white));
				agent_dialog_centor_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_left_linear.setBackgroundResource(R.drawable.all_notice_left_bule);
				agent_dialog_centor_linear.setBackgroundResource(R.drawable.all_notice_centre_wihte);
				/*场景对应view的显示状态*/
				insurance_scroll.setVisibility(View.VISIBLE);
				tableView.setVisibility(View.GONE);
				insurance_salesman_continued_rate.setVisibility(View.GONE);
				agent_dialog_right_linear.setVisibility(View.GONE);
			} else  {
				agent_dialog_left_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_centor_btn.setTextColor(getResources().getColor(R.color.white));
				agent_dialog_left_linear.setBackgroundResource(R.drawable.all_notice_left_wihte);
				agent_dialog_centor_linear.setBackgroundResource(R.drawable.all_notice_centre_bule);
				tableView.setVisibility(View.VISIBLE);
				insurance_scroll.setVisibility(View.GONE);
				insurance_salesman_continued_rate.setVisibility(View.GONE);
				agent_dialog_right_linear.setVisibility(View.GONE);
			}
			
		} else {
			// In the three-tab layout the left button wins, then the center; if neither is
			// selected, the rate view is shown, and that is also what happens when no button has
			// been selected yet.
			if (agent_dialog_left_btn.isSelected()) {
				/*场景按钮样式*/
				agent_dialog_left_btn.setTextColor(getResources().getColor(R.color.white));
				agent_dialog_centor_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_right_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_left_linear.setBackgroundResource(R.drawable.all_notice_left_bule);
				agent_dialog_centor_linear.setBackgroundResource(R.drawable.all_notice_centre_wihte);
				agent_dialog_right_linear.setBackgroundResource(R.drawable.all_notice_right_wihte);
				/*场景对应view的显示状态*/
				insurance_scroll.setVisibility(View.VISIBLE);
				tableView.setVisibility(View.GONE);
				insurance_salesman_continued_rate.setVisibility(View.GONE);
			} else if(agent_dialog_centor_btn.isSelected()) {
				agent_dialog_left_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_centor_btn.setTextColor(getResources().getColor(R.color.white));
				agent_dialog_right_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_left_linear.setBackgroundResource(R.drawable.all_notice_left_wihte);
				agent_dialog_centor_linear.setBackgroundResource(R.drawable.all_notice_centre_bule);
				agent_dialog_right_linear.setBackgroundResource(R.drawable.all_notice_right_wihte);
				tableView.setVisibility(View.VISIBLE);
				insurance_scroll.setVisibility(View.GONE);
				insurance_salesman_continued_rate.setVisibility(View.GONE);
			} else {
				agent_dialog_left_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_centor_btn.setTextColor(getResources().getColor(R.color.color_2));
				agent_dialog_right_btn.setTextColor(getResources().getColor(R.color.white));
				agent_dialog_left_linear.setBackgroundResource(R.drawable.all_notice_left_wihte);
				agent_dialog_centor_linear.setBackgroundResource(R.drawable.all_notice_centre_wihte);
				agent_dialog_right_linear.setBackgroundResource(R.drawable.all_notice_right_bule);
				insurance_salesman_continued_rate.setVisibility(View.VISIBLE);
				insurance_scroll.setVisibility(View.GONE);
				tableView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Text values go through Tools.toString, and the four dates are formatted as yyyy-MM-dd by
	 * DateUtils.getFormatDate.
	 */
	private void setAgentInfo(AgentInfoBO agentInfo) {
		agent_id.setText(Tools.toString(agentInfo.getId()));
		agent_name.setText(Tools.toString(agentInfo.getName()));
		agent_empNo.setText(Tools.toString(agentInfo.getEmpNo()));
		agent_gender.setText(Tools.toString(agentInfo.getGender()));
		agnet_IdType.setText(Tools.toString(agentInfo.getIdType()));
		agent_certificateNo.setText(Tools.toString(agentInfo.getCertificateNo()));
		agent_birthday.setText(DateUtils.getFormatDate("yyyy-MM-dd", agentInfo.getBirthday()));
		agent_nation.setText(Tools.toString(agentInfo.getNation()));
		agent_education.setText(Tools.toString(agentInfo.getEducation()));
		agent_jobCode.setText(Tools.toString(agentInfo.getJobCode()));
		agent_fgs.setText(Tools.toString(agentInfo.getFgs()));
		agent_zzgs.setText(Tools.toString(agentInfo.getZzgs()));
		agent_departNum.setText(Tools.toString(agentInfo.getDepartNum()));
		agent_cautioner1Name.setText(Tools.toString(agentInfo.getCautioner1Name()));
		agent_agentType.setText(Tools.toString(agentInfo.getAgentType()));
		agent_jobStatus.setText(Tools.toString(agentInfo.getJobStatus()));
		agnet_inCompanyDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", agentInfo.getInCompanyDate()));
		agent_formalDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", agentInfo.getFormalDate()));
		agent_quitDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", agentInfo.getQuitDate()));
	}
	
	/**
	 * Renders clientPloicys with a single row type; because it reads the list directly, each
	 * change to the list needs notifyDataSetChanged before the table shows it.
	 */
	private class AgentInfoListAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			return clientPloicys == null ? 0 : clientPloicys.size();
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
			// Uses the inflater saved in oninitCenterView, so no row can be built before that
			// method has run.
			return inflater.inflate(R.layout.renewal_agent_people_list_item, null);
		}

		@Override
		public void initViewHolder(int type, View itemView, ViewHolder viewHolder) {
			// The root and each child view are registered so that initViewForRowAtIndexPath can
			// find them by id on recycled rows.
			viewHolder.holderView(itemView);
			viewHolder.holderView(itemView.findViewById(R.id.agent_no));
			viewHolder.holderView(itemView.findViewById(R.id.agent_policyCode));
			viewHolder.holderView(itemView.findViewById(R.id.agent_insu_name));
			viewHolder.holderView(itemView.findViewById(R.id.agent_validateDate));
			viewHolder.holderView(itemView.findViewById(R.id.agent_primProduct_and_Code));
			viewHolder.holderView(itemView.findViewById(R.id.agent_servicePersonCode_and_name));
			viewHolder.holderView(itemView.findViewById(R.id.agent_deuTime));
			viewHolder.holderView(itemView.findViewById(R.id.agent_newPeriodPrem));
			viewHolder.holderView(itemView.findViewById(R.id.agent_liabilityState));
			viewHolder.holderView(itemView.findViewById(R.id.agent_sellChannel));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder viewHolder) {
			TextView agent_no = (TextView)viewHolder.findViewById(R.id.agent_no);
			TextView agent_policyCode = (TextView)viewHolder.findViewById(R.id.agent_policyCode);
			TextView agent_insu_name = (TextView)viewHolder.findViewById(R.id.agent_insu_name);
			TextView agent_validateDate = (TextView)viewHolder.findViewById(R.id.agent_validateDate);
			TextView agent_primProduct_and_Code = (TextView)viewHolder.findViewById(R.id.agent_primProduct_and_Code);
			TextView agent_servicePersonCode_and_name = (TextView)viewHolder.findViewById(R.id.agent_servicePersonCode_and_name);
			TextView agent_deuTime = (TextView)viewHolder.findViewById(R.id.agent_deuTime);
			TextView agent_newPeriodPrem = (TextView)viewHolder.findViewById(R.id.agent_newPeriodPrem);
			TextView agent_liabilityState = (TextView)viewHolder.findViewById(R.id.agent_liabilityState);
			TextView agent_sellChannel = (TextView)viewHolder.findViewById(R.id.agent_sellChannel);
			
			// With an empty list the row's texts are left as they were.
			if (clientPloicys == null || clientPloicys.size() <=0) {
			}else{
				ClientPolicyBO clientPolicy = clientPloicys.get(indexPath.row);
				/*序号*/
				agent_no.setText(Tools.toString(clientPolicy.getNo()));
				/*保单号*/
				agent_policyCode.setText(Tools.toString(clientPolicy.getPolicyCode()));
				/*险种名称*/
				agent_insu_name.setText(Tools.toString(clientPolicy.getRole()));
				/*起保日期*/
				agent_validateDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", clientPolicy.getValidateDate()));
				/*产品CODE/产品名*/
				if (EmptyUtil.isEmpty(clientPolicy.getPrimProductCode()) 
						&& EmptyUtil.isEmpty(clientPolicy.getPrimProduct())) {
					agent_primProduct_and_Code.setText("");
				} else {
					agent_primProduct_and_Code.setText(Tools.toString(clientPolicy.getPrimProductCode() +"/"+ clientPolicy.getPrimProduct()));
				}
				/*服务人员代码/姓名*/
				agent_servicePersonCode_and_name.setText(Tools.toString(clientPolicy.getServicePersonCode())+ "/" +Tools.toString(clientPolicy.getServicePersonName()));
				/*应缴日期*/
				agent_deuTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", clientPolicy.getDueTime()));
				/*应缴金额*/
				agent_newPeriodPrem.setText(Tools.toString(clientPolicy.getNextPeriodPrem()));
				/*保单状态*/
				agent_liabilityState.setText(Tools.toString(clientPolicy.getLiabilityState()));
				/*渠道*/
				agent_sellChannel.setText(Tools.toString(clientPolicy.getSellChannel()));
			}
			
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath path) {
		}
	}

}
