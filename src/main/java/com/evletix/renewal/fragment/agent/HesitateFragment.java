/*
 * Builds a search form for hesitation-period return-visit records and, on search, packs the chosen
 * filters into a Bundle for HesitateReturnVisitManagerFragment, which replaces this screen in the
 * container. Every dropdown reuses one shared popup, list view and adapter field set, so each
 * click handler calls a show* method first and only then attaches its item listener to the freshly
 * created list view. Where the commissioner list comes from depends on userCate. When it equals
 * "101", the user picks an organisation through OrgListFragment; onReceiveMessage then requests
 * getOrgEmInfo, which fills serviceAgentBOList. For other users, initWidgetsData requests
 * loadUserBaseInfo, which fills groupInfo. commissionSelectedList holds one selection flag per
 * entry of whichever list is active, and onResponsSuccess rebuilds it each time that list is
 * reloaded.
 */
package com.evletix.renewal.fragment.agent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.agent.adapter.DistributionAdapter;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HesitateFragment extends BaseUIControlFragment {

	private CalendarPopwin calender;
	private LowRateTitleAdapter lowRateTitleAdapter;
	private DistributionAdapter distributionAdapter;
	private CommissionnerNameAdapter commissionnerNameAdapter;// 续收专员适配器
	private ManagerStateAdapter managerStateAdapter;

	private LayoutInflater inflater;
	/**
	 * These three fields are shared by every dropdown and replaced on each show* call, so an item
	 * listener must be attached right after the matching show* call, or it lands on an older list
	 * view.
	 */
	private LinearLayout spinnerDropDownLayout;
	private PopupWindow spinerPopupWindow;
	/**
	 * Set only in initWidgetsData for users whose userCate is not "101"; the clear button restores
	 * the organisation label from it.
	 */
	private String defaultOrgName;
	private ScrollView sv_hesitate;

	private TextViewEllipsize companyName1; // 所属机构
	private LinearLayout llStartDateSelect1; // 开始日期布局
	private LinearLayout llEndDateSelect1; // 结束日期布局
	private TextViewEllipsize startDate1; // 开始日期
	private TextViewEllipsize endDate1; // 结束日期
	private TextViewEllipsize tv_distribute_state1; // 分配状态
	private TextViewEllipsize tv_commissioner_name1; // 续收专员
	private EditextViewEllipsize tv_company_id1; // 单位编号
	private EditextViewEllipsize tv_agent_id1; // 销售编号
	private EditextViewEllipsize tv_policy_number1; // 保单号
	private TextViewEllipsize tv_return_visit_state1; // 回访状态
	private TextViewEllipsize tv_hesitate_return_visit_state1; // 犹豫期回访状态
	private TextViewEllipsize tv_manager_state1; // 管理状态
	private TextViewEllipsize tv_is_hesitate_return_visit_state1; // 是否已犹豫期回访
	private ImageView img_distribute_state;
	private ImageView img_commissioner_name;
	private ImageView btn_clear;
	private ImageView btn_search;
	private ListView spinnerlistView;
	/** 低继续率标题数据 */
	private String[] lowContinueRateStr = { "预收前回访管理", "犹豫期内回访管理", "历史拜访记录查询" };
	/**
	 * Each label here is mapped to its request code by a convert* method; convertDistribute turns
	 * "已分配" into "1" and "未分配" into "2".
	 */
	private String[] distributeStateStr = { "已分配", "未分配" };
	private String[] returnVisitStateStr = { "全部", "已回访", "未回访" };
	/**
	 * The index order is part of the protocol: convertManagerState sends index i as status code i,
	 * and index 0 is the "all" entry that selects codes 1 to 5.
	 */
	private String[] managerStateStr = { "全部", "待处理", "通过-已回访已通过", "不通过", "自动通过-待回访暂通过", "通过-待回访暂通过" };
	private String[] isHesitateReturnVisitStr = { "全部", "是", "否" };

	/**
	 * Filled from BusiService, by the user's own organisation in initWidgetsData or by the chosen
	 * name in onReceiveMessage; sent as "orgId" on search.
	 */
	private String selectedOrgId; // 当前选择的组织机构编号
	private String companylist;
	private String selectedOrgLevel;
	private String realName;

	private ReceivableFragment receivableFragment;
	private VisitRecordSearchFragment visitRecordFragment;
	/**
	 * Both values are read when the fragment object is created, so a logged-in user must already
	 * exist at that point.
	 */
	private String userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();
	private String loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();
	/**
	 * Today's date as a "yyyy-MM-dd" string, set in initWidgetsData; the date fields are
	 * initialised and reset from it.
	 */
	private String date;
	private ResultBO resultBO; // 通用结果对象
	private List<ServiceAgentBO> serviceAgentBOList; // 根据orgId查询专员信息
	/**
	 * Flag i belongs to entry i of serviceAgentBOList (userCate "101") or of groupInfo (other
	 * users); CommissionnerNameAdapter reads it by the same position.
	 */
	private ArrayList<Boolean> commissionSelectedList = new ArrayList<Boolean>(); // 专员选中的状态集合
	/**
	 * Each map entry is read by the keys "empName" for display and "empId" for the ID sent on
	 * search.
	 */
	private List<Map> groupInfo;
	private PersonalHomePageBO personalHomePageInfo;
	/**
	 * Selected commissioner names, each prefixed with a space; comIdStr holds the matching IDs
	 * joined by commas and is sent as "monitorId".
	 */
	private String comStr = "";
	private String managerStateSelectStr = "";
	/**
	 * One flag per managerStateStr entry; flag 0 stands for "全部", and flags 1 to 5 become status
	 * codes in convertManagerState.
	 */
	private ArrayList<Boolean> magagerStateSelectedList = new ArrayList<Boolean>();
	private String comIdStr = "";
	/**
	 * Request tags passed to hessianRequest and switched on in onResponsSuccess to tell the two
	 * responses apart.
	 */
	private static final int getOrgEmInfo = 804;
	private static final int loadUserBaseInfo = 886;// 个人中心首页

	@Override
	protected void initTitle() {
		// The title doubles as a menu: tapping it lists the three sections in lowContinueRateStr.
		titleTv.setText("犹豫期内回访管理");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		arrow.setVisibility(View.VISIBLE);
		titleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLowContinueTitlePop(v, lowContinueRateStr);
				// Must follow showLowContinueTitlePop, because that call creates a new
				// spinnerlistView.
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						titleTv.setText(lowContinueRateStr[position] + "");

						spinerPopupWindow.dismiss();
						// The popup is discarded after each choice; the next title tap builds a
						// new one.
						spinerPopupWindow = null;

						// Sibling fragments are created on first use and kept in fields, so later
						// switches reuse the same instance; position 1 is this screen, so choosing
						// it only closes the popup.
						if (position == 0) { // 预收前回访管理
							if (receivableFragment == null) {
								receivableFragment = new ReceivableFragment();
							}
							container.setCenterSlideFragment(receivableFragment);
						} else if (position == 1) { // 犹豫期内回访管理
						} else if (position == 2) { // 历史拜访记录查询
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

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater is kept because every popup builder inflates its own layout with it.
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_lowcontinuerate_hesitate, null);
		calender = new CalendarPopwin(inflater, getActivity());
		// With the clear option on, the calendar callback can deliver a null date, which the date
		// listeners treat as clearing the field.
		calender.setShowClear(true);
		return fgView;
	}

	@Override
	protected void initWidgets() {
		sv_hesitate = (ScrollView) fgView.findViewById(R.id.sv_hesitate);
		companyName1 = (TextViewEllipsize) fgView.findViewById(R.id.companyName1);
		tv_distribute_state1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_distribute_state1);
		tv_commissioner_name1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_commissioner_name1);
		llStartDateSelect1 = (LinearLayout) fgView.findViewById(R.id.ll_start_date1);
		llEndDateSelect1 = (LinearLayout) fgView.findViewById(R.id.ll_end_date1);
		endDate1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_effective_end_date1);
		startDate1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_effective_start_date1);
		tv_policy_number1 = (EditextViewEllipsize) fgView.findViewById(R.id.tv_policy_number1);
		tv_company_id1 = (EditextViewEllipsize) fgView.findViewById(R.id.tv_company_id1);
		tv_agent_id1 = (EditextViewEllipsize) fgView.findViewById(R.id.tv_agent_id1);
		tv_return_visit_state1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_return_visit_state1);
		tv_hesitate_return_visit_state1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_hesitate_return_visit_state1);
		tv_manager_state1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_manager_state1);
		tv_is_hesitate_return_visit_state1 = (TextViewEllipsize) fgView.findViewById(R.id.tv_is_hesitate_return_visit_state1);
		img_distribute_state = (ImageView) fgView.findViewById(R.id.img_distribute_state);
		img_commissioner_name = (ImageView) fgView.findViewById(R.id.img_commissioner_name);
		btn_clear = (ImageView) fgView.findViewById(R.id.btn_clear);
		btn_search = (ImageView) fgView.findViewById(R.id.btn_search);
		// Manager state starts with only the "all" flag set. managerStateSelectStr lists the five
		// concrete states, while the visible label is set to "全部" in initWidgetsData.
		magagerStateSelectedList.clear();
		for (int i = 0; i < managerStateStr.length; i++) {
			magagerStateSelectedList.add(false);
		}
		magagerStateSelectedList.set(0, true);
		managerStateSelectStr = managerStateStr[1] + " " + managerStateStr[2] + " " + managerStateStr[3] + " " + managerStateStr[4] + " " + managerStateStr[5];
	}

	public void showLowContinueTitlePop(View v, String[] datas) {
		// Each call builds a fresh adapter, layout, list view and popup and overwrites the shared
		// fields.
		lowRateTitleAdapter = new LowRateTitleAdapter(inflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow = new PopupWindow(v);
		// The popup is 100 px wider than the anchor and shown 60 px to its left. Height is 440 for
		// up to three entries, else 110 per entry: three entries give 440, five give 550. A null
		// array leaves the height unset.
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		if (datas != null) {
			if (datas.length <= 3) {
				spinerPopupWindow.setHeight(440);
			} else {
				spinerPopupWindow.setHeight(datas.length * 110);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	/**
	 * 状态pop框 init
	 * 
	 * @param v
	 * @param datas
	 */
	public void showStatePop(View v, String[] datas) {
		// Same construction as the title popup, but up to three entries get height 300. The
		// two-entry distributeStateStr gives 300; a four-entry array would give 440.
		distributionAdapter = new DistributionAdapter(inflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(distributionAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		if (datas != null) {
			if (datas.length <= 3) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(datas.length * 110);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
	    
		switch (actionTag) {
		
		// The result object is cast to a list of ServiceAgentBO. Flags are rebuilt, all false and
		// one per agent, so CommissionnerNameAdapter can index them by the same position.
		case getOrgEmInfo: // 根据orgId查询专员信息
			Log.i("LoginActivity", "专员信息接口应答");
			resultBO = (ResultBO) resData;
			serviceAgentBOList = (List<ServiceAgentBO>) resultBO.getResultObj();
			commissionSelectedList.clear();
			for (int i = 0; i < serviceAgentBOList.size(); i++) {
				commissionSelectedList.add(false);
			}
			break;
			
		// The group list comes from the personal home page object. Flags are rebuilt to its size;
		// a null groupInfo leaves them empty.
		case loadUserBaseInfo: // 个人中心首页
			resultBO = (ResultBO) resData;
			personalHomePageInfo = (PersonalHomePageBO) resultBO.getResultObj();	
			groupInfo = personalHomePageInfo.getGroupInfo();
			commissionSelectedList.clear();
			if (groupInfo != null) {
				if (groupInfo.size() > 0) {
					for (int i = 0; i < groupInfo.size(); i++) {
						commissionSelectedList.add(false);
					}
				}
			}
			
			// A user whose userCate is not "101" and who has no group info is fixed as their own
			// commissioner: their real name is shown and their agent ID becomes comIdStr.
			if (!userCate.equals("101")) {
				if (groupInfo == null) {
					tv_commissioner_name1.setText(realName);
					comIdStr = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();
				}
			}
			break;
		}
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void initWidgetsEvent() {
		// Rebuilds the commissioner label from any flags already set, using serviceAgentBOList or
		// groupInfo according to userCate; the names are appended to whatever comStr already
		// holds.
		for (int i = 0; i < commissionSelectedList.size(); i++) {
			if (commissionSelectedList.get(i)) {
				if (userCate.equals("101")) {
					comStr += " " + serviceAgentBOList.get(i).getMonitorName();
				} else if (!userCate.equals("101")) {
					if (groupInfo != null) {
						comStr += " " + groupInfo.get(i).get("empName");
					}
				}
			}
		}
		tv_commissioner_name1.setText(comStr);
		companyName1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a userCate "101" user may change organisation. The commissioner label is
				// cleared, and the chosen organisation comes back through the message handler to
				// onReceiveMessage.
				if (userCate.equals("101")) {
					tv_commissioner_name1.setText("");
					OrgListFragment orgListFragment = new OrgListFragment();
					Bundle bundle = new Bundle();
					// The current distribution label is passed along to the organisation picker.
					bundle.putString("distributeState", tv_distribute_state1.getText().toString());
					orgListFragment.setArguments(bundle);
					orgListFragment.setSendMsgHandler(getMessageHandler());
					orgListFragment.show(getFragmentManager(), "");
				}
			}
		});

		// 分配状态
		tv_distribute_state1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				showStatePop(v, distributeStateStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						tv_distribute_state1.setText(distributeStateStr[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
						// Choosing "未分配" wipes the commissioner choice completely: flags, names,
						// IDs and both indicator icons. Any other choice only shows the icons
						// again.
						if (tv_distribute_state1.getText().equals("未分配")) {
							tv_commissioner_name1.setText("");
							for (int i = 0; i < commissionSelectedList.size(); i++) {
								commissionSelectedList.set(i, false);
							}
							comStr = "";
							img_distribute_state.setVisibility(View.INVISIBLE);
							img_commissioner_name.setVisibility(View.INVISIBLE);
							comIdStr = "";
						} else {
							img_distribute_state.setVisibility(View.VISIBLE);
							img_commissioner_name.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
		// The same icon rule is applied once at setup, according to whatever distribution text the
		// field holds then.
		if (tv_distribute_state1.getText().equals("未分配")) {
			tv_commissioner_name1.setText("");
			img_distribute_state.setVisibility(View.INVISIBLE);
			img_commissioner_name.setVisibility(View.INVISIBLE);
		} else {
			img_distribute_state.setVisibility(View.VISIBLE);
			img_commissioner_name.setVisibility(View.VISIBLE);
		}

		// 续收专员名称
		tv_commissioner_name1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The commissioner picker opens only while the distribution state is "已分配". It is
				// multi-select: the popup stays open, and each tap toggles one flag.
				if (tv_distribute_state1.getText().equals("已分配")) {
					if (userCate.equals("101")) {
						if (serviceAgentBOList != null) {
							if (serviceAgentBOList.size() > 0) {
								showCommissionnerNamePop(v, serviceAgentBOList);
								spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

										comStr = "";
										comIdStr = "";
										// Each tap toggles the tapped flag, then rebuilds names
										// and IDs from scratch in list order, so their order
										// follows the list and not the tap order.
										commissionSelectedList.set(position, !commissionSelectedList.get(position));
										for (int i = 0; i < commissionSelectedList.size(); i++) {
											if (commissionSelectedList.get(i)) {
												comStr += " " + serviceAgentBOList.get(i).getMonitorName();
												
												// Only index 0 starts the ID string without a comma.
												// If index 0 is not selected, the string begins with
												// ",", which is removed below. Example: flags set at
												// 1 and 3 with IDs 7 and 9 give ",7,9" and then
												// "7,9".
												if (i == 0) {
													comIdStr = "" + serviceAgentBOList.get(i).getMonitorId();
												}else{
												comIdStr += "," + serviceAgentBOList.get(i).getMonitorId();
												}
											}
										}
										
										if (comIdStr.length() > 0){
											if (comIdStr.substring(0, 1).equals(",")){
												comIdStr = comIdStr.substring(1);
											}
										}
										
										tv_commissioner_name1.setText(comStr);
										// Redraws the radio icons so they match the toggled flag.
										commissionnerNameAdapter.notifyDataSetChanged();
									}
								});
							}
						}
					} else if (!userCate.equals("101")) {
						if (groupInfo != null) {
							// Group members are shown even when the list is empty, unlike the
							// agent branch, which needs at least one entry.
							showCommissionnerNamePop(v, groupInfo);
							spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

									comStr = "";
									comIdStr = "";
									// Here the first ID is detected by an empty string, so no
									// leading comma occurs. Flags at 0 and 2 with empId 5 and 8
									// give "5,8".
									commissionSelectedList.set(position, !commissionSelectedList.get(position));
									for (int i = 0; i < commissionSelectedList.size(); i++) {
										if (commissionSelectedList.get(i)) {
											comStr += " " + groupInfo.get(i).get("empName");
											if (comIdStr.equals("")) {
												comIdStr += Tools.toString(groupInfo.get(i).get("empId"));
											} else {
												comIdStr += "," + Tools.toString(groupInfo.get(i).get("empId"));
											}
										}
									}
									
									tv_commissioner_name1.setText(comStr);
									commissionnerNameAdapter.notifyDataSetChanged();
								}
							});
						}
					}
				}
			}
		});

		tv_return_visit_state1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both return-visit fields share the returnVisitStateStr options; each sets only
				// its own label.
				showStatePop(v, returnVisitStateStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						tv_return_visit_state1.setText(returnVisitStateStr[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
					}
				});
			}
		});

		tv_hesitate_return_visit_state1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showStatePop(v, returnVisitStateStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						tv_hesitate_return_visit_state1.setText(returnVisitStateStr[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
					}
				});
			}
		});

		// 管理状态
		tv_manager_state1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Manager state is multi-select in a popup that stays open; the label is
				// recomputed from the flags on every tap.
				showManagerState(v, managerStateStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						managerStateSelectStr = "";
						// If flag 0 ends up set, the label is "全部" whatever else is set. Otherwise
						// it lists the selected labels in index order: flags 1 and 3 give " 待处理
						// 不通过". If no flag is set, the label is empty, and search then reports it
						// as missing.
						magagerStateSelectedList.set(position, !magagerStateSelectedList.get(position));
						if (magagerStateSelectedList.get(0)) {
							managerStateSelectStr = "全部";
						} else {
							for (int i = 1; i < magagerStateSelectedList.size(); i++) {
								if (magagerStateSelectedList.get(i)) {
									managerStateSelectStr += " " + managerStateStr[i];
								}
							}
						}
						tv_manager_state1.setText(managerStateSelectStr);
						managerStateAdapter.notifyDataSetChanged();
					}
				});
			}
		});

		llStartDateSelect1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Picking a start date: a null date clears the field, and with no end date set any
				// date is accepted.
				calender.showCalendar(v, new CalendarPopwin.CalenderClick() {

					@Override
					public void onCalenderClick(Date date) {
						if (date == null) {
							startDate1.setText("");
						} else {
							// With an end date present, a new start date must be on or after
							// monthFirstDayT_30 of today and on or before the end date. If the
							// stored end date cannot be parsed, nothing is set.
							if (endDate1.getText() != null && !endDate1.getText().toString().equals("")) {
								SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
								Date nowDate = null;
								try {
									// The later comparison formats and reparses the chosen date to
									// drop its time of day, so a start date equal to the end date
									// is accepted.
									nowDate = mSimpleDateFormat.parse(endDate1.getText().toString());
									// 新录入的日期，应该晚于当前日期的前30天
									if (date.before(DateUtils.monthFirstDayT_30(new Date()))) {
										DialogHelper.showConfirmDialog(getActivity(), "提示信息", "选择日期应不能小于系统当前日期-30自然日");
									} else if (!mSimpleDateFormat.parse(mSimpleDateFormat.format(date)).after(nowDate)) {
										// 日期不能设置的晚于结束日期
										startDate1.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
									} else {
										DialogHelper.showConfirmDialog(getActivity(), "提示信息", "开始日期必须小于等于结束承保日期”");
									}
								} catch (ParseException e) {
									// A stored end date that cannot be parsed only prints a stack
									// trace; the start field keeps its old value.
									e.printStackTrace();
								}
							} else {
								startDate1.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
							}
						}
					}
				});
			}
		});

		llEndDateSelect1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// An end date can only be picked once a start date exists; without one a dialog
				// asks for it first.
				if (startDate1.getText() != null && !startDate1.getText().toString().equals("")) {
					calender.showCalendar(v, new CalendarPopwin.CalenderClick() {

						@Override
						public void onCalenderClick(Date date) {
							if (date == null) {
								endDate1.setText("");
							} else {
								SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
								Date nowDate = null;
								try {
									// The start date parses to midnight while the picked date is
									// compared as it is, so a picked date on the same day as the
									// start is not before it and is accepted.
									nowDate = mSimpleDateFormat.parse(startDate1.getText().toString());
									// 新录入的日期，应该晚于当前日期的前30天
									if (date.before(DateUtils.monthFirstDayT_30(new Date()))) {
										DialogHelper.showConfirmDialog(getActivity(), "提示信息", "选择日期应不能小于系统当前日期-30自然日");
									} else if (date.before(nowDate)) {
										DialogHelper.showConfirmDialog(getActivity(), "提示信息", "开始日期必须小于等于结束承保日期");
									} else {
										// 日期不能设置的早于开始日期
										endDate1.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
					});
				} else {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请先输入开始时间");
				}
			}
		});

		tv_is_hesitate_return_visit_state1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showStatePop(v, isHesitateReturnVisitStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						tv_is_hesitate_return_visit_state1.setText(isHesitateReturnVisitStr[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
					}
				});
			}
		});

		// 查询
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All filter values are read from the labels as displayed, trimmed, and then
				// converted to codes for the request.
				String companyNameStr = companyName1.getText().toString().trim();
				String startDateStr = startDate1.getText().toString().trim(); // 开始日期
				String endDateStr = endDate1.getText().toString().trim(); // 结束日期
				String distributeStateStr = tv_distribute_state1.getText().toString().trim(); // 分配状态
				String commissioneNameStr = tv_commissioner_name1.getText().toString().trim(); // 续收专员
				String companyIdStr = tv_company_id1.getText().toString().trim(); // 单位编号
				String agentIdStr = tv_agent_id1.getText().toString().trim(); // 销售编号
				String policyNoStr = tv_policy_number1.getText().toString().trim(); // 保单号
				String returnVisitStateStr = tv_return_visit_state1.getText().toString().trim(); // 回访状态
				String hesitateReturnVisitStateStr = tv_hesitate_return_visit_state1.getText().toString().trim(); // 犹豫期回访状态
				String managerStateStr = tv_manager_state1.getText().toString().trim(); // 管理状态
				String isHesitateReturnVisitStateStr = tv_is_hesitate_return_visit_state1.getText().toString().trim(); // 是否已犹豫期回访

				// The Bundle is built before validation, but it is only used if every check below
				// passes.
				Bundle mBundle = new Bundle();
				mBundle.putString("orgId", selectedOrgId/* 机构ID */);
				mBundle.putString("startAcceptTime", startDateStr/* 接受时间开始 */);
				mBundle.putString("endAcceptTime", endDateStr/* 接受时间结束 */);
				mBundle.putString("assignmentStatus", convertDistribute(distributeStateStr)/* 分配状态1：已分配 2：未分配 */);
				// The commissioner filter sends the IDs collected in comIdStr, not the displayed
				// names.
				mBundle.putString("monitorId", comIdStr/* 监控人ID */);
				mBundle.putString("unitCode", companyIdStr/* 投保单位编号 */);
				mBundle.putString("salesCode", agentIdStr/* 销售员编号 */);
				mBundle.putString("policyCode", policyNoStr/* 保单号 */);
				mBundle.putString("beforeStatus", convertReturnVisitState(returnVisitStateStr)/* 预收前回访状态 0：全部 1：已回访 2：未回访 */);
				mBundle.putString("returnStatus", convertReturnVisitState(hesitateReturnVisitStateStr)/* 犹豫期内回访状态 0：全部 1：已回访 2：未回访 */);
				// A multi-select label such as "待处理 不通过" matches no single case in
				// convertManagerState, so the codes come from the flags instead.
				mBundle.putString("managerStatus", convertManagerState(managerStateStr)/* 管理状态，多选时用逗号分隔 1：待处理 2：通过-已回访已通过 3：不通过 4：自动通过-待回访暂通过 5：通过-待回访暂通过 */);
				mBundle.putString("isReturn", convertIsHesitateReturnVisit(isHesitateReturnVisitStateStr)/* 是否已犹豫期回访 0：全部 1：是 2：否 */);
				// The checks run in this order and stop at the first missing value. The
				// commissioner is required only when the distribution state is "已分配".
				if (TextUtils.isEmpty(companyNameStr)) { // 所属机构
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所属机构未录入！");
					return;
				}
				if (EmptyUtil.isEmpty(distributeStateStr)) { // 分配状态
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "分配状态未录入！");
					return;
				}
				if (EmptyUtil.isEmpty(returnVisitStateStr)) { // 回访状态
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "回访状态未录入！");
					return;
				}
				if (EmptyUtil.isEmpty(managerStateStr)) { // 管理状态
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "管理状态未录入！");
					return;
				}
				if (distributeStateStr.equals("已分配")) {
					if (EmptyUtil.isEmpty(commissioneNameStr)) { // 续收专员
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "续收专员未录入！");
						return;
					}
				}
				// A new result fragment is created for every search and replaces this screen in
				// the container.
				HesitateReturnVisitManagerFragment hesitateReturnVisitManagerFragment = new HesitateReturnVisitManagerFragment();
				hesitateReturnVisitManagerFragment.setArguments(mBundle);
				container.setCenterSlideFragment(hesitateReturnVisitManagerFragment);
			}
		});

		// 清空
		btn_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// For a userCate "101" user, clearing also drops the loaded agent list, so the
				// commissioner picker stays closed until another organisation is chosen. Other
				// users get their default organisation name back.
				if (userCate.equals("101")) {
					companyName1.setText("");
					serviceAgentBOList = null;
				} else {
					companyName1.setText(defaultOrgName);
				}
				// Mirrors the loadUserBaseInfo rule: a user who is not "101" and has no group info
				// is reset to themselves as commissioner.
				if (!userCate.equals("101") && groupInfo == null){
					tv_commissioner_name1.setText(realName);
					comIdStr = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();
				}else{
					tv_commissioner_name1.setText("");
					comIdStr = "";
				}
				
				// Flags are rebuilt to the size of groupInfo; with no group info the list ends up
				// empty.
				commissionSelectedList.clear();
				if(groupInfo != null){
					if (groupInfo.size() > 0) {
						for (int i = 0; i < groupInfo.size(); i++) {
							commissionSelectedList.add(false);
						}
					}
				}
				// Manager state selection returns to its initial form: only the "all" flag set.
				magagerStateSelectedList.clear();
				for (int i = 0; i < managerStateStr.length; i++) {
					magagerStateSelectedList.add(false);
				}
				magagerStateSelectedList.set(0, true);
				managerStateSelectStr = managerStateStr[1] + " " + managerStateStr[2] + " " + managerStateStr[3] + " " + managerStateStr[4] + " " + managerStateStr[5];
				// The remaining fields return to the same defaults that initWidgetsData sets.
				startDate1.setText(DateUtils.monthFirstDayT_30(date));
				endDate1.setText(date);
				tv_distribute_state1.setText("已分配");
				tv_company_id1.setText("");
				tv_agent_id1.setText("");
				tv_policy_number1.setText("");
				tv_return_visit_state1.setText("全部");
				tv_hesitate_return_visit_state1.setText("全部");
				tv_manager_state1.setText("全部");
				tv_is_hesitate_return_visit_state1.setText("是");
				comStr = "";
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		// realName is needed later whenever a user without group info is shown as their own
		// commissioner.
		realName = RenewalApplication.getInstance().getLoginUser().getRealName();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date is kept as text; the date fields are set from it here and again when the
		// form is cleared.
		date = sDateFormat.format(new java.util.Date());
		// A userCate "101" user starts with no organisation and must pick one. Other users get
		// their own organisation from BusiService, and the personal home page request is sent to
		// fetch their group.
		if (userCate.equals("101")) {
			companyName1.setText("");
		} else {
			RenewalApplication.getInstance().getLoginUser().getOrganId();
			Map userOrgInfoList = BusiService.queryOrgInfoListFromAllId();
			defaultOrgName = StringUtils.getString(userOrgInfoList.get("orgName"));
			selectedOrgId = StringUtils.getString(userOrgInfoList.get("orgId"));
			companyName1.setText(defaultOrgName);
			String userId = RenewalApplication.getInstance().getLoginUser().getRawStaffId();
			Map<String, String> loadUserBaseInfoMap = new HashMap<String, String>();
			loadUserBaseInfoMap.put("personId", userId);
			// The response is handled in the loadUserBaseInfo case of onResponsSuccess, which
			// fills groupInfo and the selection flags.
			hessianRequest(this, loadUserBaseInfo, "个人中心首页信息", new Object[] { loadUserBaseInfoMap, loginUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
		// These defaults are applied for every user, whether or not the remote request has
		// answered yet.
		startDate1.setText(DateUtils.monthFirstDayT_30(date));
		endDate1.setText(date);
		tv_distribute_state1.setText("已分配");
		tv_company_id1.setText("");
		tv_agent_id1.setText("");
		tv_policy_number1.setText("");
		tv_return_visit_state1.setText("全部");
		tv_hesitate_return_visit_state1.setText("全部");
		tv_manager_state1.setText("全部");
		tv_is_hesitate_return_visit_state1.setText("是");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);

		// A null message is ignored. Otherwise the text after the last "|" is taken as the
		// organisation name: "a|b|Org" gives "Org", and text without "|" is used whole.
		if (msg == null) {
			return;
		}
		companylist = msg.toString().trim();
		int lastIndexOf = companylist.lastIndexOf("|");
		String companyname = companylist.substring(lastIndexOf + 1, companylist.length());

		// The flags are emptied here and rebuilt, all false, when the getOrgEmInfo response
		// arrives.
		commissionSelectedList.clear();
		for (int i = 0; i < commissionSelectedList.size(); i++) {
			if (commissionSelectedList.get(i)) {
				commissionSelectedList.set(i, false);
			}
		}
		companyName1.setText(companyname);
		// The organisation is looked up by its name; its ID and level are stored and then sent to
		// request that organisation's agents.
		Map selectedOrgInfoList = BusiService.queryOrgInfoListFromName(companyname);
		selectedOrgId = (String) selectedOrgInfoList.get("orgId");
		selectedOrgLevel = (String) selectedOrgInfoList.get("orgLevel");
		HashMap orgMap = new HashMap();
		orgMap.put("orgId", selectedOrgId);
		orgMap.put("orgLevel", selectedOrgLevel);
		hessianRequest(this, getOrgEmInfo, "专员查询", new Object[] { orgMap, loginUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	private void showManagerState(View v, String[] list) {
		// Uses the commissioner list layout so each state row shows a radio icon. Height is 300
		// for up to three entries, else 80 per entry: the six manager states give 480.
		managerStateAdapter = new ManagerStateAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(managerStateAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		if (list != null) {
			if (list.length <= 3) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(list.length * 80);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	private void showCommissionnerNamePop(View v, List list) {
		// Up to three people get height 300; larger lists get a fixed 800 and scroll inside it.
		commissionnerNameAdapter = new CommissionnerNameAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(commissionnerNameAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		if (list != null) {
			if (list.size() <= 3) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(800);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	/**
	 * Shows either ServiceAgentBO objects (userCate "101") or group member maps (other users). The
	 * radio icon follows commissionSelectedList at the same position, so that list must be at
	 * least as long as the data.
	 */
	private class CommissionnerNameAdapter extends BaseAdapter {
		private List data;

		public CommissionnerNameAdapter(List data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// A null list shows as empty.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Rows are recycled through a ViewHolder stored in the view tag, so the text and icon
			// are set again on every call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (userCate.equals("101")){
				ServiceAgentBO serviceAgentBO = (ServiceAgentBO) data.get(position);
				holder.commissionner_name.setText(serviceAgentBO.getMonitorName());
				
			}else if (!userCate.equals("101")){
				if(groupInfo != null){
					Map object = (Map) data.get(position);
					// Group rows show the "empName" value of the member map.
					holder.commissionner_name.setText(object.get("empName").toString());
			    }
			}
			holder.commissionner_name.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			if (commissionSelectedList.get(position)) {
				holder.is_selected.setBackgroundResource(R.drawable.radio_choosed);
			} else {
				holder.is_selected.setBackgroundResource(R.drawable.radio_unchoosed);
			}
			return convertView;
		}

		public class ViewHolder {
			LinearLayout ll_commissionner_name;
			TextView is_selected;
			TextView commissionner_name;
		}
	}

	/**
	 * Lists the manager states with radio icons that follow magagerStateSelectedList by position.
	 */
	private class ManagerStateAdapter extends BaseAdapter {

		private String[] data;

		public ManagerStateAdapter(String[] data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// Unlike the commissioner adapter, a null array is not checked here.
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.commissionner_name.setText(data[position]);
			holder.commissionner_name.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			if (magagerStateSelectedList.get(position)) {
				holder.is_selected.setBackgroundResource(R.drawable.radio_choosed);
			} else {
				holder.is_selected.setBackgroundResource(R.drawable.radio_unchoosed);
			}
			return convertView;
		}

		public class ViewHolder {
			LinearLayout ll_commissionner_name;
			TextView is_selected;
			TextView commissionner_name;
		}
	}

	/**
	 * Maps the distribution label to "1" or "2"; any other text gives an empty string.
	 */
	private String convertDistribute(String str) {
		return str.equals("已分配") ? "1" : str.equals("未分配") ? "2" : "";
	}

	/**
	 * Maps a return-visit label to "0", "1" or "2"; unknown text gives an empty string.
	 */
	private String convertReturnVisitState(String str) {
		return str.equals("全部") ? "0" : str.equals("已回访") ? "1" : str.equals("未回访") ? "2" : "";
	}

	/**
	 * A single label maps to its own code, and "全部" maps to all five codes. Any other text is
	 * treated as a multi-select label, and the codes are built from the selection flags.
	 */
	private String convertManagerState(String str) {
		String result;
		if (str.equals("待处理")) {
			result = "1";
		} else if (str.equals("通过-已回访已通过")) {
			result = "2";
		} else if (str.equals("不通过")) {
			result = "3";
		} else if (str.equals("自动通过-待回访暂通过")) {
			result = "4";
		} else if (str.equals("通过-待回访暂通过")) {
			result = "5";
		} else if (str.equals("全部")) {
			result = "1,2,3,4,5";
		} else {
			// 多选时按选中项的下标拼接状态码
			result = "";
			// The codes are the indices of flags 1 to 5 in ascending order: flags 2 and 5 set give
			// "2,5". Flag 0 is skipped because it means "all".
			for (int i = 1; i < magagerStateSelectedList.size(); i++) {
				if (magagerStateSelectedList.get(i)) {
					if (result.equals("")) {
						result += i;
					} else {
						result += "," + i;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Maps "全部", "是" and "否" to "0", "1" and "2"; unknown text gives an empty string.
	 */
	private String convertIsHesitateReturnVisit(String str) {
		return str.equals("全部") ? "0" : str.equals("是") ? "1" : str.equals("否") ? "2" : "";
	}

}
