/*
 * Builds and checks a work-order search form, then opens WorkOrderDealListFragment with the
 * criteria in a Bundle. For users whose category is "101", the organisation is chosen through
 * WorkOrderOrgListFragment, whose reply reaches onReceiveMessage. That method looks up the org id
 * and requests the commissioner list, and the getOrgEmInfo reply fills serviceAgentBOList. Other
 * users start with their own organisation, and the loadUserBaseInfo reply fills groupInfo. All
 * dropdowns share one popup window and list view, so each click handler builds its popup before it
 * attaches the item listener. Work-order type is multi-select, tracked in a Boolean list parallel
 * to the type labels.
 */
package com.evletix.renewal.fragment.workorder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.information.MessageClassificationFragament;
import com.evletix.renewal.fragment.information.SystemMessageFragament;
import com.evletix.renewal.fragment.information.adpter.MessageAdpter;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.workorder.adapter.WorkOrderAdpter;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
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

/**
 * Fields keep the form widgets, the single dropdown popup and the query values gathered across
 * clicks; the search button reads them all at once.
 */
public class WorkOrderDealSearchFragment extends BaseUIControlFragment {

	/**
	 * Form fields bound in initWidgets; the search handler reads their displayed text as criteria.
	 */
	private TextViewEllipsize companyName;
	private TextViewEllipsize tv_commissioner_name;
	private TextViewEllipsize endDate;
	private TextViewEllipsize startDate;
	private TextViewEllipsize tv_workorder_type;
	private TextViewEllipsize tv_workorder_state;
	private TextViewEllipsize tv_workorder_source;
	private ImageView btn_clear;
	private ImageView btn_search;

	/**
	 * One calendar popup, created in oninitCenterView and shared by both date fields.
	 */
	private CalendarPopwin calender;
	/**
	 * Kept from oninitCenterView so the dropdown builders can inflate popup layouts later.
	 */
	private LayoutInflater inflater;
	private LinearLayout spinnerDropDownLayout;
	/**
	 * Replaced by every show method; single-select item handlers dismiss it and set it to null.
	 */
	private PopupWindow spinerPopupWindow;
	/**
	 * Replaced by every show method, so each click handler attaches its item listener only after
	 * calling the matching show method.
	 */
	private ListView spinnerlistView;

	/**
	 * Filled by the getOrgEmInfo reply once an organisation is picked; the clear button sets it to
	 * null for "101" users.
	 */
	private List<ServiceAgentBO> serviceAgentBOList;
	
	/**
	 * Rebuilt by showManagerState on each open; its rows read workorderTypeSelectedList to draw
	 * the radio icons.
	 */
	private WorkOrderTypeAdapter workOrderTypeAdapter;
	/**
	 * Order matters: index i here matches index i in workorderTypeSelectedList, and
	 * convertWorkOrderType turns each label into its code.
	 */
	private String[] workorderTypeStr = {"预约工单","单证索取工单","寿险咨询工单","寿险新契约回访工单","寿险运营付费回访工单","寿险投诉机构工单","寿险多元保全变更工单","寿险多元撤退保工单","寿险续期失效回访工单"};
	/**
	 * Labels turned into status codes by convertWorkOrderState.
	 */
	private String[] workorderStateStr = { "待响应", "正在处理" };
	/**
	 * Labels turned into source codes by convertWorkOrderSource.
	 */
	private String[] workorderSourceStr = { "全部", "机构工单", "CC工单" };
	/**
	 * Space-separated display text, rebuilt from scratch on every type toggle.
	 */
	private String workorderTypeSelectedStr = "";
	/**
	 * Holds one flag per entry of workorderTypeStr; both lists must stay the same length because
	 * the adapter and the toggle handler index them by position.
	 */
	private ArrayList<Boolean> workorderTypeSelectedList = new ArrayList<Boolean>();


	// 工单查询条件的参数
	private String defaultOrgName2;
	/**
	 * Refreshed in setDefaultShow; shown as the commissioner for non-"101" users who have no
	 * group.
	 */
	private String realName;
	/**
	 * Read once, when the fragment is constructed, from the logged-in user; sent with both remote
	 * requests.
	 */
	private String loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();
	/**
	 * Compared with "101" throughout to choose between the organisation-picker flow and the
	 * own-organisation flow.
	 */
	private String userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();
	/**
	 * Set from the user's own organisation in initWidgetsData or from the name lookup in
	 * onReceiveMessage; sent as orgId.
	 */
	private String selectedOrgId;
	private String selectedOrgLevel;
	/**
	 * Set by a dropdown pick or by the loadUserBaseInfo reply; sent as serviceId.
	 */
	private String commissionerId = "";
	/**
	 * Comma-joined type codes; ticking the first two types gives "10,7".
	 */
	private String workOrderTypeIdStr = "";

	/**
	 * Action tags passed to hessianRequest; onResponsSuccess switches on them to tell the replies
	 * apart.
	 */
	private static final int getOrgEmInfo = 804;
	private static final int loadUserBaseInfo = 905;

	/**
	 * Popup used by showMessagePop, which builds a new one only when none is showing.
	 */
	private PopupWindow pw;
	/**
	 * Last index picked in showMessagePop, passed to the menu adapter the next time it is built.
	 */
	private int position = -1;

	// 机构选择返回的信息
	private String companylist;

	// 个人中心首页信息及组员列表
	private PersonalHomePageBO personalHomePageInfo;
	private ResultBO resultBO;
	/**
	 * List of maps with "empName" and "empId" keys from the loadUserBaseInfo reply; null means the
	 * user has no group to pick from.
	 */
	private List<Map> groupInfo;
	
	//适配器
	private MyAdapter1 myAdapter1;
	/**
	 * Rebuilt by showCommissionerPop; the item handlers call notifyDataSetChanged on it after a
	 * pick.
	 */
	private CommissionnerNameAdapter commissionnerNameAdapter;
	
	
	
	/**
	 * Sets the title text and hides the back button and arrow.
	 */
	@Override
	protected void initTitle() {
		titleTv.setText("工单处理");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		arrow.setVisibility(View.GONE);
	}
	
	/**
	 * Inflates the form with no parent and keeps the inflater for later popups; the calendar is
	 * created here so that the date handlers can use it.
	 */
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		this.inflater = inflater;
		
		fgView = inflater.inflate(R.layout.renewal_workorder_deal_search, null);
		
		calender = new CalendarPopwin(inflater, getActivity());


		return fgView;
	}
	
	
	/**
	 * Binds the form views and resets the type selection to one unticked flag per label.
	 */
	@Override
	protected void initWidgets() {
		
		//所属机构
		companyName = (TextViewEllipsize) fgView.findViewById(R.id.companyName);
		//续期业务专员
		tv_commissioner_name = (TextViewEllipsize) fgView.findViewById(R.id.tv_commissioner_name);
		//工单创建结束日期
		endDate = (TextViewEllipsize)fgView.findViewById(R.id.tv_effective_end_date);
		//工单创建开始日期
		startDate = (TextViewEllipsize)fgView.findViewById(R.id.tv_effective_start_date);
		//工单类型
		tv_workorder_type = (TextViewEllipsize)fgView.findViewById(R.id.tv_workorder_type);
		//工单状态
		tv_workorder_state = (TextViewEllipsize)fgView.findViewById(R.id.tv_workorder_state);
		//工单来源
		tv_workorder_source = (TextViewEllipsize)fgView.findViewById(R.id.tv_workorder_source);
		//清空条件
		btn_clear = (ImageView) fgView.findViewById(R.id.btn_clear);
		//查询(按钮)
		btn_search = (ImageView) fgView.findViewById(R.id.btn_search);
		
		//初始化工单类型的全部项
		workorderTypeSelectedList.clear();
		// Seeds exactly workorderTypeStr.length flags so positions line up with the labels.
		for(int i=0 ; i<workorderTypeStr.length;i++){
			workorderTypeSelectedList.add(false);
		}
	}

	/**
	 * Wires every control; the dropdown handlers depend on the shared popup fields, and the search
	 * handler turns the form into the list fragment's arguments.
	 */
	@Override
	@SuppressLint("UseValueOf") 
	protected void initWidgetsEvent() {
		
		//所属机构(选择弹框)
		companyName.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//柜员跳转到所属机构选择二级菜单
				if(userCate.equals("101")){
					// Picking a new organisation starts from an empty form: setDefaultShow clears
					// dates, type, state and source, and the loop unticks every type.
					setDefaultShow();
					for(int i=0 ; i<workorderTypeSelectedList.size();i++){
						workorderTypeSelectedList.set(i, false);
					}
					//二级菜单的框
					WorkOrderOrgListFragment orgListFragment = new WorkOrderOrgListFragment();
					Bundle bundle = new Bundle();
					orgListFragment.setArguments(bundle);
					// The picker answers through this fragment's message handler, so its result
					// arrives in onReceiveMessage.
					orgListFragment.setSendMsgHandler(WorkOrderDealSearchFragment.this
							.getMessageHandler());
					orgListFragment.show(WorkOrderDealSearchFragment.this.getFragmentManager(), "");
				}
			}
		});
		
		//业务专员
		tv_commissioner_name.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//柜员显示专员列表
				if(userCate.equals("101")){
					// Builds the popup first because it replaces spinnerlistView; the name and id
					// are then read from the same index of serviceAgentBOList.
					showCommissionerPop(v,serviceAgentBOList);
					spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							tv_commissioner_name.setText(serviceAgentBOList.get(position).getMonitorName());
							commissionerId = serviceAgentBOList.get(position).getMonitorId().toString();
							commissionnerNameAdapter.notifyDataSetChanged();
							spinerPopupWindow.dismiss();
							// Nulling the field after dismissal leaves it free for the next popup
							// to replace.
							spinerPopupWindow = null;
						}
					});
				//代理人显示组员列表
				}else if (!userCate.equals("101") && groupInfo!=null) {
					showCommissionerPop(v,groupInfo);
					spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							// Tools.toString converts the map values to text before they are shown
							// and sent.
							String selectName = Tools.toString(groupInfo.get(position).get("empName"));
							commissionerId = Tools.toString(groupInfo.get(position).get("empId"));
							tv_commissioner_name.setText(selectName);
							commissionnerNameAdapter.notifyDataSetChanged();
							spinerPopupWindow.dismiss();
							spinerPopupWindow = null;
						}
					});
				}
			}

		});
		
		//工单创建开始日期(日期控件)
		startDate.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat") 
			@Override
			public void onClick(View v) {
				// The callback receives the picked date; the start is validated against any end
				// date already entered.
				calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
					@Override
					public void onCalenderClick(Date date) {
						// With no end date, any start date is accepted.
						if (endDate.getText() == null
								|| endDate.getText().toString().equals("")) {
							//没有结束日期时直接设置开始日期
							startDate.setText(DateUtils.getFormatDate(
									"yyyy-MM-dd", date));
						} else {
							try {
								SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
								//结束日期
								Date nowDate = mSimpleDateFormat.parse(endDate
										.getText().toString());
								// With an end date present, the start is accepted when its day is
								// the end's day or earlier (the calendar's date carries the time of
								// day). Otherwise the text stays unchanged and a dialog shows.
								if (!mSimpleDateFormat.parse(mSimpleDateFormat.format(date)).after(nowDate)) {
									startDate.setText(DateUtils.getFormatDate(
											"yyyy-MM-dd", date));
								} else {
									DialogHelper
											.showConfirmDialog(
													WorkOrderDealSearchFragment.this.getActivity(),
													"提示信息",
													"开始日期必须小于等于结束承保日期”");
								}
							} catch (ParseException e) {
								// A parse failure is only printed, and the start date stays
								// unchanged.
								e.printStackTrace();
							}
						}
					}
				});
			}
		});

		
		//工单创建结束日期(日期控件)
		endDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end date can only be picked after a start date exists, because it is checked
				// against it.
				if (startDate.getText() == null
						|| startDate.getText().toString().equals("")) {
					DialogHelper.showConfirmDialog(WorkOrderDealSearchFragment.this.getActivity(), "提示信息",
							"请先输入开始时间");
				} else {
					calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
						@Override
						public void onCalenderClick(Date date) {
							try {
								SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
								Date nowDate = mSimpleDateFormat.parse(startDate
										.getText().toString());
								// The start text parses to midnight of its day, so picking the
								// start's own day is not "before" it and is accepted.
								if (date.before(nowDate)) {
									DialogHelper
											.showConfirmDialog(
													WorkOrderDealSearchFragment.this.getActivity(),
													"提示信息",
													"开始日期必须小于等于结束承保日期”");
								} else {
									endDate.setText(DateUtils.getFormatDate(
											"yyyy-MM-dd", date));
								}
							} catch (ParseException e) {
								// A parse failure is only printed, and the end date stays
								// unchanged.
								e.printStackTrace();
							}
						}
						
					});
				}
			}
		});

		//工单类型吉祥弹框
		tv_workorder_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type popup is not dismissed on a pick, so several types can be toggled in
				// one visit.
				showManagerState(v, workorderTypeStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Both strings are cleared and rebuilt from the full flag list, so
						// untoggling removes an entry cleanly.
						workorderTypeSelectedStr = "";
						workOrderTypeIdStr = "";
						
						Boolean isSelected = workorderTypeSelectedList.get(position);
						workorderTypeSelectedList.set(position, !isSelected);
						// Builds text and codes in label order, not click order: ticking the third
						// and then the first gives " 预约工单 寿险咨询工单" and "10,1".
						for(int i=0 ; i<workorderTypeSelectedList.size() ; i++){
							if(workorderTypeSelectedList.get(i)){
								workorderTypeSelectedStr = workorderTypeSelectedStr + " " + workorderTypeStr[i];
								workOrderTypeIdStr += (workOrderTypeIdStr.length() == 0 ? "" : ",")
										+ convertWorkOrderType(workorderTypeStr[i]);
							}
						}
						// The displayed text starts with a space; only workOrderTypeIdStr is sent
						// to the search.
						tv_workorder_type.setText(workorderTypeSelectedStr);
						// Redraws the rows so the radio icons follow the new flags.
						workOrderTypeAdapter.notifyDataSetChanged();
					}
				});
			}
		});

		//工单状态吉祥弹框
		tv_workorder_state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single-select popup; a pick writes the label and closes it.
				showStatePop(v, workorderStateStr);
				spinnerlistView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								tv_workorder_state.setText(""
										+ workorderStateStr[position]);
								spinerPopupWindow.dismiss();
								spinerPopupWindow = null;
							}
						});
			}
		});

		//工单来源吉祥弹框
		tv_workorder_source.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same single-select pattern as the state popup, fed with the source labels.
				showStatePop(v, workorderSourceStr);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						tv_workorder_source.setText(""
								+ workorderSourceStr[position]);
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
					}
				});
			}
		});

		//查询
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Criteria come from the displayed text; state and source labels are turned back
				// into codes when the Bundle is filled.
				String orgName = companyName.getText().toString();
				String commissionerName = tv_commissioner_name.getText().toString();
				String workOrderType = tv_workorder_type.getText().toString();
				String workOrderState = tv_workorder_state.getText().toString();
				String workOrderSource = tv_workorder_source.getText().toString();
				String beginDate = startDate.getText().toString().trim();
				String endsDate = endDate.getText().toString().trim();
				// 查询工单列表
				Bundle bundle = new Bundle();
				bundle.putString("orgId", selectedOrgId);
				bundle.putString("orgName", orgName);
				bundle.putString("serviceId",commissionerId);
				bundle.putString("serviceName", commissionerName);
				// Sends the codes built by the type toggles, not the displayed label text.
				bundle.putString("orderType", workOrderTypeIdStr);
				bundle.putString("orderStatus",
						WorkOrderDealSearchFragment.this.convertWorkOrderState(workOrderState));
				bundle.putString("type",
						WorkOrderDealSearchFragment.this.convertWorkOrderSource(workOrderSource));
				bundle.putString("beginDate", beginDate);
				bundle.putString("endDate", endsDate);
				bundle.putString("source", "1");
				// Checks run in order (organisation, commissioner, start date, end date), and the
				// first missing one shows a dialog and stops; type, state and source may stay
				// empty.
				if (TextUtils.isEmpty(orgName)) {
					DialogHelper.showConfirmDialog(
							WorkOrderDealSearchFragment.this.getActivity(),
							"提示信息", "所属机构未录入！");
					return;
				} else if (EmptyUtil.isEmpty(commissionerName)) {
					DialogHelper.showConfirmDialog(
							WorkOrderDealSearchFragment.this.getActivity(),
							"提示信息", "续期服务专员未录入！");
					return;
				} else if (EmptyUtil.isEmpty(beginDate)) {
					DialogHelper.showConfirmDialog(
							WorkOrderDealSearchFragment.this.getActivity(),
							"提示信息", "创建开始日期未录入！");
					return;
				} else if (EmptyUtil.isEmpty(endsDate)) {
					DialogHelper.showConfirmDialog(
							WorkOrderDealSearchFragment.this.getActivity(),
							"提示信息", "创建结束日期未录入！");
					return;
				} else {
					WorkOrderDealListFragment workOrderDealListFragment = new WorkOrderDealListFragment();
					workOrderDealListFragment.setArguments(bundle);
					// Replaces the centre view with the result list, which reads the Bundle as its
					// arguments.
					container.setCenterSlideFragment(workOrderDealListFragment);
				}
			}
		});

		//清空按钮
		btn_clear.setOnClickListener(new View.OnClickListener() {
			// Resets the form to its starting state for the current user type.
			public void onClick(View v) {
				setDefaultShow();
				// "101" users and group members must pick a commissioner again; others get their
				// own name back.
				if(userCate.equals("101") || groupInfo!=null){
					tv_commissioner_name.setText("");
				}else{
					tv_commissioner_name.setText(realName);
				}
				if (userCate.equals("101")) {
					companyName.setText("");
					// Dropping the list means a "101" user must pick an organisation again before
					// the commissioner popup has entries.
					serviceAgentBOList = null;
				}else{
					companyName.setText(defaultOrgName2);
				}
				// Rebuilds one unticked flag per type label.
				workorderTypeSelectedList.clear();
				for(int i=0 ; i<workorderTypeStr.length;i++){
					workorderTypeSelectedList.add(false);
				}
			}
		});
	}

	/**
	 * Sets the starting organisation and, for non-"101" users, asks for personal-home data whose
	 * reply fills groupInfo.
	 */
	@Override
	protected void initWidgetsData() {
		// 判断用户类型，代理人的话获取出其机构，并查询专员列表
		if (userCate.equals("101")) {
			// 所属机构选择
			companyName.setText("");
		} else {
			// 所属机构选择
			String organId = RenewalApplication.getInstance().getLoginUser().getOrganId();
			// Users other than "101" start with their own organisation, and its id becomes the
			// search orgId.
			Map defaultOrgMap = BusiService.queryCurrentOrgInfoList(organId);
			// Name of the user's own organisation, kept so the clear button can restore it.
			defaultOrgName2 = StringUtils.getString(defaultOrgMap.get("orgName"));
			selectedOrgId = organId;
			companyName.setText(defaultOrgName2);
			
			String userId = RenewalApplication.getInstance().getLoginUser().getRawStaffId();
			Map queryMap = new HashMap();
			queryMap.put("personId", userId);
			// The reply is handled under loadUserBaseInfo in onResponsSuccess; the map carries the
			// staff id as "personId".
			hessianRequest(this, loadUserBaseInfo, "个人中心首页信息",
					new Object[] {queryMap,loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
		// Besides clearing fields, this fills realName, which the reply handler and the clear
		// button display.
		setDefaultShow();
	}


	// 重置 参数数据重置
	private void setDefaultShow() {
		realName = RenewalApplication.getInstance().getLoginUser().getRealName();
		startDate.setText("");
		endDate.setText("");
		tv_workorder_type.setText("");
		workOrderTypeIdStr = "";
		tv_workorder_state.setText("");
		tv_workorder_source.setText("");
	}

	// 文本选项下拉弹框
	@SuppressWarnings("deprecation")
	public void showStatePop(View v, String[] list) {
		myAdapter1 = new MyAdapter1(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview,
						null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter1);
		// The anchor passed here is replaced as content by setContentView further down.
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth()+100);
		if(list.length <= 3){
			spinerPopupWindow.setHeight(300);
		}else{
			spinerPopupWindow.setHeight(list.length * 110);
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		// Outside-touchable and focusable let a tap outside the popup close it.
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * Stores the reply for the matching action tag after the base class has handled it.
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		//专员查询
		case getOrgEmInfo:
			Log.i("LoginActivity", "专员信息接口应答");
			resultBO = (ResultBO) resData;
			// The commissioner list read by the "101" dropdown and its adapter.
			serviceAgentBOList = (List<ServiceAgentBO>) resultBO.getResultObj();
			break;
		case loadUserBaseInfo:
			resultBO = (ResultBO) resData;
			personalHomePageInfo = (PersonalHomePageBO) resultBO.getResultObj();
			// A null group means the user picks no commissioner; the next check fixes it to the
			// user.
			groupInfo = personalHomePageInfo.getGroupInfo();
			if(!userCate.equals("101") && groupInfo==null){
				tv_commissioner_name.setText(realName);
				// Uses the agent id of the logged-in agent as serviceId.
				commissionerId = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();
			}
			break;
		}
	}


	/**
	 * 消息菜单弹窗
	 */
	private void showMessagePop(View view, List<String> items) {
		new MessageAdpter(getContext(), items, position);
		View contentView = View.inflate(getContext(), R.layout.renewal_order_message_select_menu, null);
		ListView secMenuListView = (ListView) contentView.findViewById(R.id.message_select_menu);
		WorkOrderAdpter menuAdapter = new WorkOrderAdpter(getContext(), items,position);
		secMenuListView.setAdapter(menuAdapter);
		// A new popup is built only when none is open, so repeated taps do not stack menus.
		if (pw == null || !pw.isShowing()) {
			pw = new PopupWindow(contentView, 500, 230);
			pw.setFocusable(true);
			pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pw.showAsDropDown(view, -60, 0);

			secMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private MessageClassificationFragament classificationFragament;
				private SystemMessageFragament systemMessageFragament;
				private WorkOrderSearchFragment workOrderSearchFragment;

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int index,long id) {
						// Remembered so the next menu build receives the last pick.
						position=index;
						if(items.get(position).equals("工单查询")){
							classificationFragament = new MessageClassificationFragament();
							container.setCenterSlideFragment(classificationFragament);
						}else {
							systemMessageFragament = new SystemMessageFragament();
							container.setCenterSlideFragment(systemMessageFragament);
						}
					if (pw != null || pw.isShowing()) {
						pw.dismiss();
					}
				}
			});
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (pw != null || pw.isShowing()) {
						pw.dismiss();
					}
				}
			});
		}
	}


	/**
	 * 专员名称下拉弹框
	 * @param v
	 * @param list
	 */
	private void showCommissionerPop(View v, List list) {
		// Builds the commissioner dropdown from a list of ServiceAgentBO for "101" users or of
		// maps for group members; more than three entries get a fixed height of 800.
		commissionnerNameAdapter = new CommissionnerNameAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview,null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(commissionnerNameAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth()+100);
		// 按选项数量设置弹框高度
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
	 * Builds the multi-select type dropdown; with nine labels the height is 800.
	 */
	private void showManagerState(View v, String[] list) {
		workOrderTypeAdapter = new WorkOrderTypeAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview,null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(workOrderTypeAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth()+100);
		// 按选项数量设置弹框高度
		if (list != null) {
			if (list.length <= 3) {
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
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	/**
	 * 文本内容选择适配器
	 */
	private class MyAdapter1 extends BaseAdapter {

		/**
		 * Labels shown one per row.
		 */
		private String[] data;

		public MyAdapter1(String[] data) {
			this.data = data;
		}

		public int getCount() {
			return data == null ? 0 : data.length;
		}

		public Object getItem(int position) {
			return data[position];
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row and its holder from the view tag; only the text and typeface are
		 * set per position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = mInflater.inflate(R.layout.renewal_policy_spinner_listview_item1, null);
				holder.textView = (TextView) convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			holder.textView.setText("" + data[position]);
			holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			return convertView;
		}

		public class viewHolder {
			TextView textView;
		}
	}
	
	
	/**
	 * 专员名称下拉适配器
	 *
	 */
	private class CommissionnerNameAdapter extends BaseAdapter{

		/**
		 * Holds raw list items, whose type depends on the user category.
		 */
		public CommissionnerNameAdapter(List list){
			data = list;
		}
		private List data;
		
		@Override
		public int getCount() {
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
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Chooses the row type by the same rule as the click handler, so the list passed in
			// must match it: ServiceAgentBO for "101", maps otherwise.
			if(userCate.equals("101")){
				ServiceAgentBO serviceAgentBO = (ServiceAgentBO)data.get(position);
				holder.commissionner_name.setText(serviceAgentBO.getMonitorName());
			}else if(!userCate.equals("101") && groupInfo!=null){
				Map object = (Map) data.get(position);
				holder.commissionner_name.setText(object.get("empName").toString());
			}
			holder.commissionner_name.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			return convertView;
		}
		
		public class ViewHolder{
			LinearLayout ll_commissionner_name;
			TextView is_selected;
			TextView commissionner_name;
		}

	}
	
	/**
	 * 工单类型下拉适配器
	 *
	 */
	private class WorkOrderTypeAdapter extends BaseAdapter{

		/**
		 * Rows show the type label plus a radio icon for its flag.
		 */
		public WorkOrderTypeAdapter(String[] list){
			data = list;
		}
		private String[] data;
		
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
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.commissionner_name.setText(data[position]);
			holder.commissionner_name.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			
			// Ticked state comes from workorderTypeSelectedList at the same position, set by the
			// type popup's item handler.
			if(workorderTypeSelectedList.get(position)){
				holder.is_selected.setBackgroundResource(R.drawable.radio_choosed);
			}else{
				holder.is_selected.setBackgroundResource(R.drawable.radio_unchoosed);
			}
			return convertView;
		}
		
		public class ViewHolder{
			LinearLayout ll_commissionner_name;
			TextView is_selected;
			TextView commissionner_name;
		}
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// 机构名称参数
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		// The picker's message is a "|"-separated path; the name after the last "|" is used, so
		// "A|B|C" gives "C", and text without "|" is used whole.
		super.onReceiveMessage(msgWhat, msg);
		if (msg != null) {
			companylist = msg.toString().trim();
			int lastIndex = companylist.lastIndexOf("|");
			String companyname = companylist.substring(lastIndex + 1,companylist.length());
			companyName.setText(companyname);
			// Finds the org id and level by the picked name; both go into the commissioner
			// request.
			Map selectedOrgInfo = BusiService.queryOrgInfoListFromName(companyname);
			selectedOrgId = (String) selectedOrgInfo.get("orgId");
			selectedOrgLevel = (String) selectedOrgInfo.get("orgLevel");
			
			// 根据机构查询专员列表
			HashMap orgMap = new HashMap();
			orgMap.put("orgId", selectedOrgId);
			orgMap.put("orgLevel", selectedOrgLevel);
			//获取专员名称列表
			this.hessianRequest(this, getOrgEmInfo, "专员查询",new Object[] { orgMap ,loginUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	// 工单类型转换
	private String convertWorkOrderType(String prodductType) {

		// Maps a type label to its code, such as "寿险咨询工单" to "1"; an unknown label gives "".
		if (prodductType.equals("预约工单")) {
			return "10";
		} else if (prodductType.equals("单证索取工单")) {
			return "7";
		} else if (prodductType.equals("寿险咨询工单")) {
			return "1";
		} else if (prodductType.equals("寿险新契约回访工单")) {
			return "8";
		} else if (prodductType.equals("寿险运营付费回访工单")) {
			return "11";
		} else if (prodductType.equals("寿险投诉机构工单")) {
			return "15";
		} else if (prodductType.equals("寿险多元保全变更工单")) {
			return "35";
		} else if (prodductType.equals("寿险多元撤退保工单")) {
			return "36";
		} else if (prodductType.equals("寿险续期失效回访工单")) {
			return "46";
		} else {
			return "";
		}
	}

	// 工单状态转换
	private String convertWorkOrderState(String prodductType) {

		// Maps "待响应" to "0" and "正在处理" to "1"; empty or other text gives "".
		if (prodductType.equals("待响应")) {
			return "0";
		} else if (prodductType.equals("正在处理")) {
			return "1";
		} else {
			return "";
		}
	}

	// 工单来源转换
	private String convertWorkOrderSource(String prodductType) {

		// "全部" and unknown labels both give ""; "机构工单" gives "N" and "CC工单" gives "Y".
		if (prodductType.equals("全部")) {
			return "";
		} else if (prodductType.equals("机构工单")) {

			return "N";
		} else if (prodductType.equals("CC工单")) {

			return "Y";
		}
		return "";
	}

}
