/*
 * Builds a search form for pre-collection visit records and, on search, opens
 * ReceivableReturnVisitManagerFragment with the entered criteria packed into a Bundle as codes.
 * The form covers organisation, start and end dates, distribution state, commissioners,
 * return-visit state and manager state. For users whose category is not "101", initWidgetsData
 * fills in the default organisation and requests home-page info. For "101" users, picking an
 * organisation in onReceiveMessage triggers a commissioner query. Both responses land in
 * onResponsSuccess, which sizes commissionSelectedList to the loaded list. Every drop-down reuses
 * the single spinerPopupWindow and spinnerlistView fields, and the flag lists must stay
 * index-aligned with the lists whose rows they mark.
 */
package com.evletix.renewal.fragment.agent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.evletix.renewal.fragment.insurance.CalendarPopwin.CalenderClick;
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

public class ReceivableFragment extends BaseUIControlFragment {

	/**
	 * Action tag for the commissioner query sent from onReceiveMessage; its response replaces
	 * serviceAgentBOList and resets commissionSelectedList to one false flag per agent.
	 */
	private static final int getOrgEmInfo = 804;
	/**
	 * Action tag for the home-page request sent from initWidgetsData, only for users whose
	 * category is not "101"; its response sets groupInfo.
	 */
	private static final int loadUserBaseInfo = 886;// 查询首页信息

	/**
	 * Title menu entries. The position tapped in initTitle decides the action: 0 stays on this
	 * screen, while 1 and 2 swap in another centre fragment.
	 */
	private String[] lowContinueRateStr = new String[] { "预收前回访管理", "犹豫期内回访管理",
			"历史拜访记录查询" };
	/**
	 * These exact texts are compared in the distribution, commissioner and search listeners and in
	 * convertDistribute, so editing them changes behaviour, not just labels.
	 */
	private String[] distributeStateStr = new String[] { "已分配", "未分配" };
	/**
	 * Position order matches the codes from convertReturnVisitState: 1 for all, 2 for visited, 3
	 * for not visited.
	 */
	private String[] returnVisitStateStr = new String[] { "全部", "已回访", "未回访" };
	/**
	 * Index i from 1 upward is manager-state code i in convertManagerState, and index 0 means all.
	 * magagerStateSelectedList holds one flag per entry here.
	 */
	private String[] managerStateStr = new String[] { "全部", "待处理", "通过-已回访已通过",
			"不通过", "自动通过-待回访暂通过", "通过-待回访暂通过" };

	/**
	 * Only the most recently shown popup is tracked. Each show method overwrites this field and
	 * spinnerlistView, so an item listener must be attached after the show call that built the
	 * list.
	 */
	private PopupWindow spinerPopupWindow; // 下拉框布局代码
	private ListView spinnerlistView;// 下拉框列表布局代码
	private LinearLayout spinnerDropDownLayout; // 下拉列表布局代码

	private ImageView img_distribute_state, img_commissioner_name; // 分配状态、分配专员旁边的向下箭头
	private LinearLayout llEndDateSelect, llStartDateSelect;
	private LowRateTitleAdapter lowRateTitleAdapter;
	private DistributionAdapter distributionAdapter;
	private CommissionnerNameAdapter commissionnerNameAdapter;
	private ManagerStateAdapter managerStateAdapter;
	private TextViewEllipsize tv_distribute_state, tv_commissioner_name,
			companyName, endDate, startDate;
	private TextViewEllipsize tv_return_visit_state, tv_manager_state;
	private EditextViewEllipsize tv_policy_number, tv_company_id, tv_agent_id;
	private ImageView btn_clear, btn_search;
	private CalendarPopwin calender;
	private LayoutInflater inflater; // 系统资源布局文件的加载器
	private ScrollView sv_receivable;
	private String userCate = RenewalApplication.getInstance().getLoginUser()
			.getUserCate(); // 获取登录用户的类型

	private String loginUserName = RenewalApplication.getInstance()
			.getLoginUser().getUserName(); // 当前登录用户的Name

	/**
	 * Group member maps read by the keys "empName" and "empId". A null value after the home-page
	 * response makes a non-"101" user their own default commissioner.
	 */
	private List<Map> groupInfo;
	private String realName;
	private String defaultOrgName;
	/**
	 * Organisation id sent as "orgId" on search. It comes from the BusiService default for
	 * non-"101" users, or from the name chosen in onReceiveMessage.
	 */
	private String selectedOrgId;
	private String selectedOrgLevel;

	private ResultBO resultBO; // 接口返回的结果对象
	private List<ServiceAgentBO> serviceAgentBOList; // 专员对象LIST

	/**
	 * One flag per row of serviceAgentBOList or groupInfo, by position. Both the adapter and the
	 * click handlers index it with the list position, so it must hold at least as many entries as
	 * the shown list.
	 */
	private ArrayList<Boolean> commissionSelectedList = new ArrayList<Boolean>(); // 专员选择的标志位
	private String comStr = ""; // 已选择专员（分配专员下方显示的专员名称）
	/**
	 * Comma-joined ids, such as "12,15", sent on search under the key "steeringCommissionerName".
	 */
	private String comIdStr = ""; // 已选择专员id（查询时所使用的专员id）

	/**
	 * Text shown for the chosen manager states; initWidgets sets it to "待处理" to match the default
	 * flag at index 1.
	 */
	private String managerStateSelectStr = ""; // 所选择的管理状态
	/**
	 * One flag per managerStateStr entry. Index 1 ("待处理") is selected by default in initWidgets
	 * and again by the clear button.
	 */
	private ArrayList<Boolean> magagerStateSelectedList = new ArrayList<Boolean>(); // 管理状态选中的布尔值

	private PersonalHomePageBO personalHomePageInfo; // 个人中心首页的对象
	private String companylist; // 从机构列表选择后文本框中的机构名称
	private HesitateFragment hesitateFragment;
	private VisitRecordSearchFragment visitRecordSearchFragment;

	@Override
	protected void initTitle() {
		// The title doubles as a menu trigger. Tapping it lists lowContinueRateStr and switches
		// the centre fragment by the position chosen.
		titleTv.setText("预收前回访管理");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		arrow.setVisibility(View.VISIBLE);
		titleTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showLowContinueTitlePop(v, lowContinueRateStr);
				// The listener must be attached after showLowContinueTitlePop, because that call
				// creates the spinnerlistView it belongs to.
				spinnerlistView
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								titleTv.setText(lowContinueRateStr[position]
										+ "");
								spinerPopupWindow.dismiss();
								// The field is nulled after dismissing so no closed popup stays
								// referenced; the next show call creates a fresh one.
								spinerPopupWindow = null;
								// Position 0 is this screen, so only the title text changes.
								// Positions 1 and 2 create their fragment on first use and reuse
								// it after that.
								switch (position) {
								case 0:
									break;
								case 1:
									if (hesitateFragment == null) {
										hesitateFragment = new HesitateFragment();
									}
									container
											.setCenterSlideFragment(hesitateFragment);
									break;
								case 2:
									if (visitRecordSearchFragment == null) {
										visitRecordSearchFragment = new VisitRecordSearchFragment();
									}
									container
											.setCenterSlideFragment(visitRecordSearchFragment);
									break;
								default:
									break;
								}

							}

						});
			}
		});
	}

	@Override
	protected View oninitCenterView(final LayoutInflater inflaters,
			ViewGroup container, Bundle savedInstanceState) {
		// Stored for all later popup inflation; the show methods and adapters run after this
		// method has set it.
		inflater = inflaters;
		fgView = inflaters.inflate(R.layout.renewal_lowcontinuerate, null);
		// setShowClear(true) lets the calendar hand back a null date, which the date listeners
		// treat as clearing the field.
		calender = new CalendarPopwin(inflaters, getActivity());
		calender.setShowClear(true);
		return fgView;
	}

	@Override
	protected void initWidgets() {
		sv_receivable = (ScrollView) fgView
				.findViewById(R.id.sv_receivable);
		companyName = (TextViewEllipsize) fgView
				.findViewById(R.id.companyName);
		tv_distribute_state = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_distribute_state);
		tv_commissioner_name = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_commissioner_name);
		llStartDateSelect = (LinearLayout) fgView
				.findViewById(R.id.ll_start_date);
		llEndDateSelect = (LinearLayout) fgView
				.findViewById(R.id.ll_end_date);
		endDate = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_effective_end_date);
		startDate = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_effective_start_date);
		tv_policy_number = (EditextViewEllipsize) fgView
				.findViewById(R.id.tv_policy_number);
		tv_company_id = (EditextViewEllipsize) fgView
				.findViewById(R.id.tv_company_id);
		tv_agent_id = (EditextViewEllipsize) fgView
				.findViewById(R.id.tv_agent_id);
		tv_return_visit_state = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_return_visit_state);
		tv_manager_state = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_manager_state);
		btn_clear = (ImageView) fgView.findViewById(R.id.btn_clear);
		btn_search = (ImageView) fgView.findViewById(R.id.btn_search);
		img_distribute_state = (ImageView) fgView
				.findViewById(R.id.img_distribute_state);
		img_commissioner_name = (ImageView) fgView
				.findViewById(R.id.img_commissioner_name);

		// 初始化管理状态选择状态
		magagerStateSelectedList.clear();
		// Starts with one false flag per manager state, then marks index 1 as the default. That
		// matches the "待处理" text set in initWidgetsData and code "1" in convertManagerState.
		for (int i = 0; i < managerStateStr.length; i++) {
			magagerStateSelectedList.add(false);
		}
		magagerStateSelectedList.set(1, true);
		managerStateSelectStr = managerStateStr[1];
	}

	public void showLowContinueTitlePop(View view, String[] list) {
		// Builds a fresh adapter, list and popup on every call, so earlier popups are not reused.
		lowRateTitleAdapter = new LowRateTitleAdapter(inflater, list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(lowRateTitleAdapter);
		spinerPopupWindow = new PopupWindow(view);
		// The popup is 100 px wider than the anchor. Height is 440 for up to three entries,
		// otherwise 110 per entry (5 entries give 550). With a null list no height is set.
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		if (list != null) {
			if (list.length <= 3) {
				spinerPopupWindow.setHeight(440);
			}
			else {
				spinerPopupWindow.setHeight(list.length * 110);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		// Setting a background, outside-touchable and focusable makes a tap outside the popup
		// close it. The popup is shifted 60 px left of the anchor.
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	public void showStatePop(View view, String[] list) {
		// Same layout as the title menu, but lists of up to three entries get height 300 instead
		// of 440. Both distributeStateStr and returnVisitStateStr fall into that case.
		distributionAdapter = new DistributionAdapter(inflater, list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(distributionAdapter);
		spinerPopupWindow = new PopupWindow(view);
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		if (list != null) {
			if (list.length <= 3) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(list.length * 110);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getOrgEmInfo:
			Log.i("LoginActivity", "专员信息接口应答");
			// The result object is cast straight to a list of ServiceAgentBO, and the flags are
			// rebuilt to its size, all unselected.
			resultBO = (ResultBO) resData;
			serviceAgentBOList = (List<ServiceAgentBO>) resultBO.getResultObj();
			// 初始化专员选择状态
			commissionSelectedList.clear();
			for (int i = 0; i < serviceAgentBOList.size(); i++) {
				commissionSelectedList.add(false);
			}
			break;
		case loadUserBaseInfo: // 首页信息接口
			resultBO = (ResultBO) resData;
			// groupInfo may come back null. In that case no flags are added and the
			// single-commissioner default below applies.
			personalHomePageInfo = (PersonalHomePageBO) resultBO.getResultObj();
			groupInfo = personalHomePageInfo.getGroupInfo();
			// 初始化专员选择状态
			if (groupInfo != null && groupInfo.size() > 0) {
				// One false flag is appended per group member, so each row in the commissioner
				// popup has a flag at its position.
				for (int i = 0; i < groupInfo.size(); i++) {
					commissionSelectedList.add(false);
				}
			}
			// 如果不是总公司的用户则相应的对专员赋默认值
			if (!(userCate.equals("101")) && groupInfo == null) {
				tv_commissioner_name.setText(realName);
				comIdStr = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void initWidgetsEvent() {

		// 根据专员、管理状态的默认值设置分配专员处的comStr的值
		for (int i = 0; i < commissionSelectedList.size(); i++) {
			if (commissionSelectedList.get(i)) {
				if (userCate.equals("101")) {
					comStr += " "
							+ serviceAgentBOList.get(i).getMonitorName();
				} else if (!(userCate.equals("101")) && groupInfo != null) {
					comStr += " " + groupInfo.get(i).get("empName");
				}
			}
		}
		// Starts at 1 so the "全部" entry is never added to the text.
		for (int i = 1; i < magagerStateSelectedList.size(); i++) {
			if (magagerStateSelectedList.get(i)) {
				managerStateSelectStr += " " + managerStateStr[i];
			}
		}

		tv_commissioner_name.setText(comStr);

		// 初始化分配状态
		if (userCate.equals("101")) { // 如果是总公司用户，可通过下拉框选择分配状态
			tv_distribute_state.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showStatePop(v, distributeStateStr);
					spinnerlistView
							.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									tv_distribute_state
											.setText(distributeStateStr[position]
													+ "");
									spinerPopupWindow.dismiss();
									spinerPopupWindow = null;

									// 如果分配状态为"未分配"则清除专员选择项，并隐藏专员选择、分配状态处的向下箭头图标
									if (tv_distribute_state.getText().equals(
											"未分配")) {
										tv_commissioner_name
										.setText("");
										for (int i = 0; i < commissionSelectedList.size(); i++) {
											commissionSelectedList.set(i, false);
										}
										comStr = "";
										img_distribute_state
												.setVisibility(View.INVISIBLE);
										img_commissioner_name
												.setVisibility(View.INVISIBLE);
										comIdStr = "";
									} 
									else {
										img_distribute_state
										.setVisibility(View.VISIBLE);
										img_commissioner_name
												.setVisibility(View.VISIBLE);
									}

								}
							});
				}
			});
		} else { // 不是总公司用户，分配状态固定为已分配
			tv_distribute_state.setText("已分配");
		}

		// 如果分配状态为未分配则清空专员并隐藏向下箭头
		if (tv_distribute_state.getText().equals("未分配")) {
			tv_commissioner_name
			.setText("");
			img_distribute_state.setVisibility(View.INVISIBLE);

			img_commissioner_name.setVisibility(View.INVISIBLE);
		} 
		else {
			img_distribute_state.setVisibility(View.VISIBLE);
			img_commissioner_name.setVisibility(View.VISIBLE);
		}

		// 分配专员选择事件
		tv_commissioner_name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				// 分配状态为已分配时才能选择专员
				if (tv_distribute_state.getText().equals("已分配")) {

					// 如果为总公司用户，此时最上方的分公司机构名无法获取，应查询专员信息
					if (userCate.equals("101")) {
						// 已完成请求的网络接口，将查询到的对象存放到serviceAgentBOList集合中
						if (serviceAgentBOList != null
								&& serviceAgentBOList.size() > 0) {
							showCommissionnerNamePop(v, serviceAgentBOList);
							spinnerlistView
									.setOnItemClickListener(new OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {

											// Each tap flips one flag and then rebuilds both
											// strings from all flags, so the result does not
											// depend on tap order. The popup stays open for
											// multiple choices.
											comStr = "";
											comIdStr = "";
											// 点击的时候改变选择状态
											boolean isSelected = commissionSelectedList
													.get(position);
											commissionSelectedList.set(position,
													!isSelected);
											// 保存最后选中的数据
											for (int i = 0; i < commissionSelectedList
													.size(); i++) {
												if (commissionSelectedList
														.get(i)) {
													comStr += " "
															+ serviceAgentBOList
																	.get(i)
																	.getMonitorName();
													// The id string is reset when index 0 is selected;
													// otherwise each id is prefixed with ",". If index 0
													// is not selected, the string starts with a comma.
													// For example, flags [false, true, true] give
													// ",id1,id2", which the check below trims to
													// "id1,id2".
													if (i == 0) {
														comIdStr = ""
																+ serviceAgentBOList
																		.get(i)
																		.getMonitorId();
													} else {
														comIdStr += ","
																+ serviceAgentBOList
																		.get(i)
																		.getMonitorId();
													}
												}
											}
											// 去掉id串开头的逗号
											if (comIdStr.length() > 0
													&& comIdStr.substring(0, 1)
															.equals(",")) {
												comIdStr = comIdStr
														.substring(1);
											}
											tv_commissioner_name.setText(comStr);
											// Redraws the radio markers, which the adapter reads
											// from commissionSelectedList.
											commissionnerNameAdapter
													.notifyDataSetChanged();
										}
									});
						}
					}

					// 如果不是总公司用户，从分组成员中选择专员，并拼接所选成员的ID用于查询
					else if (!(userCate.equals("101")) && groupInfo != null) {
						showCommissionnerNamePop(v, groupInfo);
						spinnerlistView
								.setOnItemClickListener(new OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {

										comStr = "";
										comIdStr = "";
										// 点击的时候改变选择状态
										boolean isSelected = commissionSelectedList
												.get(position);
										commissionSelectedList.set(position,
												!isSelected);
										// 保存最后选中的数据
										for (int i = 0; i < commissionSelectedList
												.size(); i++) {
											if (commissionSelectedList.get(i)) {
												comStr += " "
														+ groupInfo.get(i).get(
																"empName");
												if (comIdStr.equals("")) {
													comIdStr += Tools
															.toString(groupInfo
																	.get(i)
																	.get("empId"));
												} else {
													comIdStr += ","
															+ Tools.toString(groupInfo
																	.get(i)
																	.get("empId"));
												}
											}
										}
										tv_commissioner_name.setText(comStr);
										commissionnerNameAdapter
												.notifyDataSetChanged();
									}
								});
					}
				}
			}
		});

		// 回访状态事件
		tv_return_visit_state.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Single choice: the popup closes as soon as one return-visit state is picked.
				showStatePop(v, returnVisitStateStr);
				spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						tv_return_visit_state
								.setText(returnVisitStateStr[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;

					}
				});
			}
		});

		// 初始化管理状态选择
		tv_manager_state.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Multiple choice: the popup stays open and each tap toggles one manager state.
				showManagerState(v, managerStateStr);
				spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// 点击的时候改变选择状态
						managerStateSelectStr = "";
						boolean isSelected = magagerStateSelectedList
								.get(position);
						magagerStateSelectedList.set(position, !isSelected);
						// While "全部" is flagged the text is just "全部", whatever else is selected.
						// Otherwise the selected names are joined; for example, flags 1 and 3 give
						// " 待处理 不通过", which search trims and convertManagerState turns into "1,3".
						if (magagerStateSelectedList.get(0)) {
							managerStateSelectStr = "全部";
						} else {
							// 保存最后选中的数据
							for (int i = 1; i < magagerStateSelectedList.size(); i++) {
								if (magagerStateSelectedList.get(i)) {
									managerStateSelectStr += " "
											+ managerStateStr[i];
								}
							}
						}
						tv_manager_state.setText(managerStateSelectStr);
						managerStateAdapter.notifyDataSetChanged();
					}
				});
			}
		});

		// 开始日期
		llStartDateSelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null date from the calendar's clear option empties the start field. A real
				// date is checked against the end date only when one is set.
				calender.showCalendar(v, new CalenderClick() {

					@Override
					public void onCalenderClick(Date date) {

						if (date == null) { // 如果未选择日期则清空日期栏
							startDate.setText("");
						} else {
							// 如果结束日期为空或者空字符串时，不进行比较
							if (endDate.getText() == null
									|| endDate.getText().toString().equals("")) {
								startDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
							} else {
								SimpleDateFormat simpleDateFormat;
								try {
									simpleDateFormat = new SimpleDateFormat(
											"yyyy-MM-dd");
									Date nowDate = simpleDateFormat
											.parse(endDate.getText().toString());
									// A start date is accepted when on or before the end
									// date. End text that fails to parse as yyyy-MM-dd leaves the
									// start date unchanged.
									if (!simpleDateFormat.parse(simpleDateFormat.format(date)).after(nowDate)) {
										startDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
									} else { // 开始日期应小于结束日期
										DialogHelper
												.showConfirmDialog(
														getActivity(),
														"提示信息",
														"开始日期必须小于等于结束承保日期");
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		});

		// 结束日期
		llEndDateSelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The end date can only be chosen once a start date exists, because the check
				// below parses the start text.
				if (startDate.getText() == null
						|| startDate.getText().toString().equals("")) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"请先输入开始时间");
				} else {

					calender.showCalendar(v, new CalenderClick() {

						@Override
						public void onCalenderClick(Date date) {
							if (date == null) {
								endDate.setText("");
							} else {

								SimpleDateFormat simpleDateFormat;
								try {
									simpleDateFormat = new SimpleDateFormat(
											"yyyy-MM-dd");
									Date nowDate = simpleDateFormat
											.parse(startDate.getText()
													.toString());
									// The start text parses to midnight, so any picked time on the
									// start day is not before it and is accepted as an end date.
									if (!date.before(nowDate)) {
										endDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
									} else { // 结束日期应大于等于开始日期
										DialogHelper
												.showConfirmDialog(
														getActivity(),
														"提示信息",
														"开始日期必须小于等于结束承保日期");
									}
								} catch (ParseException e) {
									// Start text that does not parse as yyyy-MM-dd leaves the end
									// field unchanged, and only the stack trace is printed.
									e.printStackTrace();
								}
							}
						}
					});
				}
			}
		});

		/**
		 * 选择机构
		 */
		companyName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only "101" users can pick an organisation. The dialog receives the current
				// distribution state and this fragment's message handler, so it can send the
				// chosen organisation back.
				if (userCate.equals("101")) {
					// 把专员下拉列表中的信息清空
					tv_commissioner_name.setText("");
					OrgListFragment orgListFragment = new OrgListFragment();
					Bundle bundle = new Bundle();
					bundle.putString("distributeState", tv_distribute_state
							.getText().toString());
					orgListFragment.setArguments(bundle);
					orgListFragment.setSendMsgHandler(getMessageHandler());
					orgListFragment.show(getFragmentManager(), "");
				}

			}

		});

		/**
		 * 搜索按钮
		 */
		btn_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取各控件的值
				String companyNameStr = companyName.getText().toString()
						.trim(); // 机构名称

				String startDateStr = startDate.getText().toString().trim(); // 起始日期
				String endDateStr = endDate.getText().toString().trim(); // 结束日期
				String distributeStateStr = tv_distribute_state.getText()
						.toString().trim(); // 分配状态
				String commissioneNameStr = tv_commissioner_name.getText()
						.toString().trim(); // 分配专员
				String companyIdStr = tv_company_id.getText().toString().trim();
				String agentIdStr = tv_agent_id.getText().toString().trim(); // 代理人编号
				String policyNoStr = tv_policy_number.getText().toString()
						.trim(); // 保单号码
				String returnVisitStateStr = tv_return_visit_state.getText()
						.toString().trim(); // 回访状态
				String managerStateStr = tv_manager_state.getText().toString()
						.trim(); // 管理状态

				// 封装请求参数包含字段
				Bundle bundle = new Bundle();
				bundle.putString("orgId", selectedOrgId);
				bundle.putString("insuredDateBegan", startDateStr);
				bundle.putString("insuredDateEnd", endDateStr);
				bundle.putString("distribution",
						convertDistribute(distributeStateStr));
				// The joined ids in comIdStr are sent under this key, not the names shown on
				// screen.
				bundle.putString("steeringCommissionerName", comIdStr);
				bundle.putString("businessUnitsCode", companyIdStr);
				bundle.putString("salesmanCode", agentIdStr);
				bundle.putString("applyCode", policyNoStr);
				bundle.putString("reviewStatus",
						convertReturnVisitState(returnVisitStateStr));
				bundle.putString("manageStatus",
						convertManagerState(managerStateStr));

				// 提示框信息提醒
				if (TextUtils.isEmpty(companyNameStr)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"所属机构未录入！");
					return;
				} else if (EmptyUtil.isEmpty(distributeStateStr)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"分配状态未录入！");
					return;
				} else if (EmptyUtil.isEmpty(returnVisitStateStr)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"回访状态未录入！");
					return;
				} else if (EmptyUtil.isEmpty(managerStateStr)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"管理状态未录入！");
					return;
				}
				// 分配状态为已分配时需要录入"续收专员"才能进行查询
				if (distributeStateStr.equals("已分配")) {
					// 续收专员不能为空
					if (EmptyUtil.isEmpty(commissioneNameStr)) {
						DialogHelper.showConfirmDialog(getActivity(),
								"提示信息", "续收专员未录入！");
						return;
					}
				}

				// 跳转接收处界面
				ReceivableReturnVisitManagerFragment receivableReturnVisitManagerFragment = new ReceivableReturnVisitManagerFragment();
				receivableReturnVisitManagerFragment.setArguments(bundle);
				container
						.setCenterSlideFragment(receivableReturnVisitManagerFragment);

			}
		});

		/**
		 * 重置条件
		 */
		btn_clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reset mirrors the defaults in initWidgetsData. "101" users also lose the loaded
				// commissioner list, so the popup will not open until an organisation is chosen
				// again.
				if (userCate.equals("101")) { // 如果是总公司用户，机构名及专员名重置为默认空，其余为空，状态为默认
					companyName.setText("");
					serviceAgentBOList=null;
				} else { // 不是总公司用户，机构名、专员或者理财经理赋初值，其余为空，状态为默认
					companyName.setText(defaultOrgName); // 请求包含的参数选择机构的默认值
				}

				// 如果不是总公司用户且groupInfo为空，设置专员处为默认值
				if (!(userCate.equals("101")) && groupInfo == null) {
					tv_commissioner_name.setText(realName);
				} else {
					tv_commissioner_name.setText("");
					comIdStr = "";
				}
				// Flags are rebuilt to match groupInfo, all unselected. When groupInfo is null the
				// list stays empty.
				commissionSelectedList.clear();
				if (groupInfo != null && groupInfo.size() > 0) {
					for (int i = 0; i < groupInfo.size(); i++) {
						commissionSelectedList.add(false);
					}
				}
				// Same default as initWidgets: only "待处理" is selected, in step with the text set a
				// few lines below.
				magagerStateSelectedList.clear();
				for (int i = 0; i < managerStateStr.length; i++) {
					magagerStateSelectedList.add(false);
				}
				magagerStateSelectedList.set(1, true);
				managerStateSelectStr = managerStateStr[1];
				tv_distribute_state.setText("已分配");
				endDate.setText("");
				startDate.setText("");
				tv_company_id.setText("");
				tv_agent_id.setText("");
				tv_policy_number.setText("");
				tv_return_visit_state.setText("全部");
				tv_manager_state.setText("待处理");
				comStr = "";
			}
		});
	}

	private void showCommissionnerNamePop(View view, List list) {
		// The adapter reads commissionSelectedList by row position, so the list passed here must
		// line up with those flags.
		commissionnerNameAdapter = new CommissionnerNameAdapter(
				list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(commissionnerNameAdapter);
		spinerPopupWindow = new PopupWindow(view);
		// Height is 300 for up to three commissioners, otherwise a fixed 800 regardless of count,
		// with longer lists scrolling inside.
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		if (list != null) {
			if (list.size() <= 3) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(800);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	private void showManagerState(View view, String[] list) {
		// Uses the same row layout as the commissioner list. Its six entries give a height of 6 ×
		// 80 = 480.
		managerStateAdapter = new ManagerStateAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(managerStateAdapter);
		spinerPopupWindow = new PopupWindow(view);
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		if (list != null) {
			if (list.length <= 3) {
				spinerPopupWindow.setHeight(300);
			} else {
				spinerPopupWindow.setHeight(list.length * 80);
			}
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	@Override
	protected void initWidgetsData() {

		// Set before the home-page request goes out, because both the response handler and the
		// clear button display it.
		realName = RenewalApplication.getInstance().getLoginUser()
				.getRealName(); // 获取登录用户的姓名

		// 初始化机构名称
		if (userCate.equals("101")) { // 如果是总公司用户，默认则为空
			companyName.setText("");
		} else {
			// 如果不是总公司用户，机构名、专员或者理财经理赋初值
			RenewalApplication.getInstance().getLoginUser().getOrganId();
			// The default organisation map supplies "orgName" for display and reset, and "orgId"
			// for the search Bundle.
			Map orgInfoList = BusiService.queryOrgInfoListFromAllId();
			defaultOrgName = StringUtils.getString(orgInfoList.get("orgName"));
			selectedOrgId = StringUtils.getString(orgInfoList.get("orgId"));
			companyName.setText(defaultOrgName); // 请求包含的参数选择机构的默认值

			//----------------------------首页数据
			// 封装首页请求参数
			String userId = RenewalApplication.getInstance().getLoginUser()
					.getRawStaffId();
			Map map = new HashMap();
			map.put("personId", userId);
			// 请求首页数据
			hessianRequest(this, loadUserBaseInfo, "个人中心首页信息", new Object[] { map, loginUserName },
					RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			//----------------------------首页数据
		}

		// 初始化其余数据
		tv_distribute_state.setText("已分配");
		endDate.setText("");
		startDate.setText("");
		tv_company_id.setText("");
		tv_policy_number.setText("");
		tv_return_visit_state.setText("全部");
		tv_manager_state.setText("待处理");

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		if (msg != null) {
			// 获得所选择的文本字段
			companylist = msg.toString().trim();
			// Only the text after the last "|" is used as the organisation name. For example,
			// "A|B|Branch" gives "Branch", and text with no "|" is used whole.
			int lastIndex = companylist.lastIndexOf("|");
			String companyname = companylist.substring(lastIndex + 1,
					companylist.length());

			// 设置分配专员为待选择状态（未选中状态）
			commissionSelectedList.clear();

			for (int i = 0; i < commissionSelectedList.size(); i++) {
				if (commissionSelectedList.get(i)) {
					commissionSelectedList.set(i, false);
				}
			}
			// 显示选中的行
			companyName.setText(companyname);

			// 根据选择的机构名称查询出相应Id
			Map selectOrgInfoList = BusiService
					.queryOrgInfoListFromName(companyname);
			selectedOrgId = (String) selectOrgInfoList.get("orgId");
			selectedOrgLevel = (String) selectOrgInfoList.get("orgLevel");

			// 请求参数由机构ID及其下级机构的专员编码及姓名
			HashMap orgListMap = new HashMap();
			orgListMap.put("orgId", selectedOrgId);
			orgListMap.put("orgLevel", selectedOrgLevel);
			// The reply arrives in onResponsSuccess under getOrgEmInfo and replaces
			// serviceAgentBOList.
			hessianRequest(this, getOrgEmInfo, "专员查询", new Object[] {
					orgListMap, loginUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	// 转换分配状态
	private String convertDistribute(String distributeStateStr) {
		// "已分配" maps to "1" and "未分配" to "2"; any other text gives "".
		String trueDistributeState = "";
		if (distributeStateStr.equals("已分配")) {
			trueDistributeState = "1";
		} else if (distributeStateStr.equals("未分配")) {
			trueDistributeState = "2";
		}
		return trueDistributeState;
	}

	// 转换回访状态
	private String convertReturnVisitState(String returnVisitStateStr) {
		// The codes follow the order of returnVisitStateStr: "全部" is "1", "已回访" is "2", "未回访" is
		// "3". Unknown text gives "".
		String trueReturnVisitState = "";
		if (returnVisitStateStr.equals("全部")) {
			trueReturnVisitState = "1";
		} else if (returnVisitStateStr.equals("已回访")) {
			trueReturnVisitState = "2";
		} else if (returnVisitStateStr.equals("未回访")) {
			trueReturnVisitState = "3";
		}
		return trueReturnVisitState;
	}

	// 转换管理状态
	private String convertManagerState(String managerStateStr) {
		// Each single state text maps to one code, and "全部" maps to the full list "1,2,3,4,5". Any
		// other text, such as several states joined by spaces, is rebuilt from
		// magagerStateSelectedList (index i, after "全部" at 0, is code i).
		String trueManagerState = "";
		if (managerStateStr.equals("待处理")) {
			trueManagerState = "1";
		} else if (managerStateStr.equals("通过-已回访已通过")) {
			trueManagerState = "2";
		} else if (managerStateStr.equals("不通过")) {
			trueManagerState = "3";
		} else if (managerStateStr.equals("自动通过-待回访暂通过")) {
			trueManagerState = "4";
		} else if (managerStateStr.equals("通过-待回访暂通过")) {
			trueManagerState = "5";
		} else if (managerStateStr.equals("全部")) {
			trueManagerState = "1,2,3,4,5";
		} else {
			// For example, flags at indexes 2 and 5 give "2,5". If no flag from index 1 onward is
			// set, the result stays "".
			for (int i = 1; i < magagerStateSelectedList.size(); i++) {
				if (magagerStateSelectedList.get(i)) {
					if (trueManagerState.equals("")) {
						trueManagerState += i;
					} else {
						trueManagerState += "," + i;
					}
				}
			}
		}
		return trueManagerState;
	}

	/**
	 * One adapter serves two data shapes. For "101" users rows are ServiceAgentBO, otherwise they
	 * are group maps read by "empName". The radio marker for each row comes from
	 * commissionSelectedList at the same position.
	 */
	private class CommissionnerNameAdapter extends BaseAdapter {

		private List data;

		public CommissionnerNameAdapter(List data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// A null list shows as zero rows rather than failing.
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
			ViewHolder holder = null;
			// Row views are inflated once and then recycled. The ViewHolder stored as the tag
			// saves repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView
						.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView
						.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView
						.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (userCate.equals("101")) {
				ServiceAgentBO serviceAgentBO = (ServiceAgentBO) data.get(position);
				holder.commissionner_name.setText(serviceAgentBO
						.getMonitorName());
			} else if (!(userCate.equals("101")) && groupInfo != null) {
				Map object = (Map) data.get(position);
				holder.commissionner_name.setText(object.get("empName")
						.toString());
			}

			holder.commissionner_name.setTypeface(RenewalApplication
					.getInstance().getFounderLantingPavilion());
			// The marker reflects the flag at the same position that the click handlers toggle.
			if (commissionSelectedList.get(position)) {
				holder.is_selected
						.setBackgroundResource(R.drawable.radio_choosed);
			} else {
				holder.is_selected
						.setBackgroundResource(R.drawable.radio_unchoosed);
			}
			return convertView;
		}

		public class ViewHolder {

			TextView commissionner_name;
			TextView is_selected;
			LinearLayout ll_commissionner_name;
		}
	}

	/**
	 * Draws managerStateStr rows with the commissioner row layout. Each row's radio marker is
	 * taken from magagerStateSelectedList at that position.
	 */
	private class ManagerStateAdapter extends BaseAdapter {

		private String[] data;

		public ManagerStateAdapter(String[] data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.length;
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
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView
						.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView
						.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView
						.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.commissionner_name.setText(data[position]);
			holder.commissionner_name.setTypeface(RenewalApplication
					.getInstance().getFounderLantingPavilion());
			// The flag list is indexed by row, which works because it holds one flag per
			// managerStateStr entry.
			if (magagerStateSelectedList.get(position)) {
				holder.is_selected
						.setBackgroundResource(R.drawable.radio_choosed);
			} else {
				holder.is_selected
						.setBackgroundResource(R.drawable.radio_unchoosed);
			}
			return convertView;
		}

		public class ViewHolder {

			TextView commissionner_name;
			TextView is_selected;
			LinearLayout ll_commissionner_name;
		}
	}
}
