/*
 * Builds a work order search form whose fields are filled from dropdown popups, a calendar and
 * server replies, then validates the form and opens WorkOrderSearchListFragment with the values in
 * a Bundle. The base fragment's init hooks do the setup: they inflate the layout, look up the
 * views, attach the listeners and fill in the defaults. All the dropdowns share one PopupWindow
 * field and one ListView field. Each click handler calls a show method first, because that call
 * replaces both fields, and only then attaches its item listener. User category "101" gets the org
 * picked in WorkOrderOrgListFragment and the commissioners from an employee request sent in
 * onReceiveMessage. Other users get their own org, and a user-info request whose group info
 * decides the commissioner list. Before sending, the type, state and source labels are turned into
 * codes by the three convert methods.
 */
package com.evletix.renewal.fragment.workorder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bo.PersonalHomePageBO;
import bo.ServiceAgentBO;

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
import com.evletix.sys.util.Tools;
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

/**
 * 工单查询
 */
public class WorkOrderSearchFragment extends BaseUIControlFragment {

	/**
	 * Decor view of the host activity's window; its tree observer holds the policy-code layout
	 * listener, so that listener is bound to the window and not to this fragment's view.
	 */
	private View rootView;  
	
	
	private EditextViewEllipsize tv_tpolicy_code;
	private EditextViewEllipsize tv_policy_code;
	private TextViewEllipsize companyName;
	private TextViewEllipsize tv_commissioner_name;
	private TextViewEllipsize endDate,startDate;
	private TextViewEllipsize tv_workorder_type,tv_workorder_state;
	private TextViewEllipsize tv_workorder_source;
	
	private ImageView btn_clear,btn_search;
	
	/**
	 * Index m here matches index m in workorderTypeSelectedList, and convertWorkOrderType maps
	 * each label to the code sent as orderType.
	 */
	private String[] workorderTypeStr = {"预约工单","单证索取工单","寿险咨询工单","寿险新契约回访工单","寿险运营付费回访工单","寿险投诉机构工单","寿险多元保全变更工单","寿险多元撤退保工单","寿险续期失效回访工单"};
	/**
	 * convertWorkOrderState maps each label to a code, for example "待分配" to "4", which is not its
	 * array index.
	 */
	private String[] workorderStateStr = {"待响应","正在处理","待分配","已处理","已完成"};
	/**
	 * convertWorkOrderSource maps the first entry to an empty string, the same result as a blank
	 * field.
	 */
	private String[] workorderSourceStr = {"全部","机构工单","CC工单"};
	
	/**
	 * Space-joined labels of every checked type in array order, rebuilt on each toggle; it starts
	 * with a space whenever one or more types are checked.
	 */
	private String workorderTypeSelectedStr = "";
	/**
	 * One flag per entry of workorderTypeStr; WorkOrderTypeAdapter reads it to draw each row's
	 * checked icon, and the toggle handler rebuilds both type strings from it.
	 */
	private ArrayList<Boolean> workorderTypeSelectedList = new ArrayList<Boolean>();
	
	private CalendarPopwin calender;
	
	/**
	 * Kept in a field so onDestroy can remove the same instance it added.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener policyCodeLayoutListener;
	
	private String realName;
	/**
	 * Read once when the fragment is constructed; every "101" check below compares against this
	 * value.
	 */
	private String userCate = RenewalApplication.getInstance().getLoginUser().getUserCate();
	private String loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();
	
	private CommissionnerNameAdapter commissionnerNameAdapter;
	/**
	 * Kept in fields so the item handlers can call notifyDataSetChanged on the adapter of the
	 * popup just shown.
	 */
	private WorkOrderTypeAdapter workOrderTypeAdapter;
	
	private PersonalHomePageBO personalHomePageInfo;
	/**
	 * Set from the loadUserBaseInfo reply; a non-null value, for a user outside category "101",
	 * makes the commissioner dropdown list its maps by "empName" and "empId".
	 */
	private List<Map> groupInfo;
	
	private ResultBO resultBO;//响应业务BO
	/**
	 * Shared by all dropdowns: each show method builds a new one, and the single-choice handlers
	 * dismiss it and set it to null.
	 */
	private PopupWindow spinerPopupWindow;
	/**
	 * List inside the most recent popup; click handlers set its item listener right after a show
	 * method, so the listener always belongs to the popup that was just opened.
	 */
	private ListView spinnerlistView;//spiner_listview
	private LinearLayout spinnerDropDownLayout;//spinner_DropDown_listview
	private LayoutInflater inflater;
	private MyAdapter1 myAdapter1;
	
	/**
	 * Restored into the org field by the clear button for users outside category "101".
	 */
	private String defaultOrgName;//默认所属机构
	/**
	 * Sent as orgId: the login user's org from initWidgetsData, or the id looked up by name in
	 * onReceiveMessage; for category "101" it stays null until an org is picked.
	 */
	private String selectedOrgId;
	private String selectedOrgLevel;
	
	/* 根据机构ID查询该机构和该机构的下级机构所有员工信息 */
	private static final int getOrgEmInfo = 804;
	
	/**
	 * Null until the getOrgEmInfo reply arrives and again after the clear button; with a null list
	 * the commissioner popup shows no rows.
	 */
	private List<ServiceAgentBO> serviceAgentBOList;//服务专员的list
	
	//个人中心首页信息
	private static final int loadUserBaseInfo = 905;
	
	/**
	 * Sent as serviceId: set when a commissioner row is picked, or from the agent id when the user
	 * is their own default commissioner.
	 */
	private String commissionerId="";
	/**
	 * Comma-joined codes of the checked types, for example "10,1" when the first and third types
	 * are checked.
	 */
	private String workOrderTypeIdStr = "";
	
    @Override
    protected void initTitle() {
    	titleTv.setText("工单查询");
    	backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title );
    }

    /**
     * Raw text last received from the org dialog; only the part after its last "|" is used.
     */
    private String companylist;
    @Override
    protected View oninitCenterView(LayoutInflater _inflater,ViewGroup container, Bundle savedInstanceState) {
    	
    	inflater = _inflater;
        // Inflated without a parent; the calendar popup is built once here and shared by both date
        // fields.
        fgView = _inflater.inflate(R.layout.renewal_workorder_search, null);
		calender = new CalendarPopwin(_inflater, getActivity());
        return fgView;
    }

    @Override
    protected void initWidgets() 
    {
    		// 从布局文件中获取
    	
    	tv_tpolicy_code = (EditextViewEllipsize) fgView.findViewById(R.id.tv_tpolicy_code);
    	tv_policy_code = (EditextViewEllipsize) fgView.findViewById(R.id.tv_policy_code);
    	companyName = (TextViewEllipsize) fgView.findViewById(R.id.companyName);
    	tv_commissioner_name = (TextViewEllipsize) fgView.findViewById(R.id.tv_commissioner_name);
    	
    	endDate = (TextViewEllipsize) fgView.findViewById(R.id.tv_effective_end_date);
    	startDate = (TextViewEllipsize) fgView.findViewById(R.id.tv_effective_start_date);
    	
    	tv_workorder_type = (TextViewEllipsize) fgView.findViewById(R.id.tv_workorder_type);
    	tv_workorder_state = (TextViewEllipsize) fgView.findViewById(R.id.tv_workorder_state);
    	tv_workorder_source = (TextViewEllipsize) fgView.findViewById(R.id.tv_workorder_source);
    	
    	btn_clear = (ImageView) fgView.findViewById(R.id.btn_clear);
    	btn_search = (ImageView) fgView.findViewById(R.id.btn_search);
    	
    	rootView = getActivity().getWindow().getDecorView();  
    	
    	
    	//工单类型全部为false
    	workorderTypeSelectedList.clear();
    	for(int i =0;i<workorderTypeStr.length;i++){
    		workorderTypeSelectedList.add(false);
    	}
    	
    }
    
    /**
     * 不足15位前补0
     * @param view
     */
    private void lpadPolicyCode(EditextViewEllipsize view) {
    	// Blank text is left as it is; otherwise the text is replaced by Tools.lpad(code, 15,
    	// "0"), the 15 and "0" being the target length and pad string.
    	String code = view.getText().toString();
    	if(!StringUtils.isBlank(code)){
    		view.setText(Tools.lpad(code, 15, "0"));
    	}
    }
    
    @SuppressLint("UseValueOf")
	@Override
    protected void initWidgetsEvent() {
    	
    	// Runs on every layout pass of the decor view, for example when the soft keyboard opens or
    	// closes. A policy field that has focus is skipped so digits being typed are not padded;
    	// the search button pads both fields before reading them.
    	policyCodeLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        	@Override
        	public void onGlobalLayout() {
        		Rect r = new Rect();

        		rootView.getWindowVisibleDisplayFrame(r);

        		//不足15位前补0
        		if(!tv_tpolicy_code.hasFocus()){
        			lpadPolicyCode(tv_tpolicy_code);
        		}
        		if(!tv_policy_code.hasFocus()){
        			lpadPolicyCode(tv_policy_code);
        		}
        	}
        };
    	// Registered on the decor view, so it keeps firing until onDestroy removes it.
    	rootView.getViewTreeObserver().addOnGlobalLayoutListener(policyCodeLayoutListener);
    	
    	//机构名称点击事件
		companyName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//如果当前用户是机构负责人：跳出机构列表弹出框
				if(userCate.equals("101")){
					// Resets the dates, types, state and source before a new org is chosen; the
					// org and commissioner fields are left to the dialog's reply.
					setDefaultShow();
					
  					WorkOrderOrgListFragment orgListFragment = new WorkOrderOrgListFragment();
					Bundle bundle = new Bundle();
					orgListFragment.setArguments(bundle);
					// The dialog reports the chosen org through this handler, and the result
					// arrives in onReceiveMessage.
					orgListFragment.setSendMsgHandler(getMessageHandler());
					orgListFragment.show(getFragmentManager(), "");				
				}
			}
		});
		
		//服务专员
		tv_commissioner_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(userCate.equals("101")){
					// For category "101" the rows come from the employee reply to the last org
					// pick; the item listener must be set after this call because
					// showCommissionerPop replaces spinnerlistView.
					showCommissionerPop(v,serviceAgentBOList);
					spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
					    public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
					    	tv_commissioner_name.setText(serviceAgentBOList.get(position).getMonitorName());
					    	commissionerId = serviceAgentBOList.get(position).getMonitorId().toString();
					    	commissionnerNameAdapter.notifyDataSetChanged();
					    	spinerPopupWindow.dismiss();
							spinerPopupWindow = null;
					    }
					}); 
				}else if(!userCate.equals("101")){
					// Without group info this branch opens no popup, so the field keeps the
					// default commissioner set from the user-info reply.
					if(groupInfo != null){ //说明是主任
						showCommissionerPop(v,groupInfo);
						spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
							@Override
							public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
								// Rows here are maps, so the name and id are read by key and not
								// through a ServiceAgentBO.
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
			}
		});
		
		//开始日期
		startDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
					@Override
					public void onCalenderClick(Date date) {
						if(endDate.getText()!=null&&!endDate.getText().toString().equals("")){
							 try {  
								 // Both the end date text and the picked day go through the same
								 // "yyyy-MM-dd" pattern, so they are compared as whole days.
								 SimpleDateFormat mSimpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
								 Date nowDate = mSimpleDateFormat.parse(endDate.getText().toString());
								  // A start date equal to the current end date is accepted; only
								  // dates after the end are rejected.
								  Date pickedDay = mSimpleDateFormat.parse(mSimpleDateFormat.format(date));
								  if(!pickedDay.after(nowDate)){  
									  startDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
										 date));
								  }else{ 
									  DialogHelper.showConfirmDialog(getActivity(), "提示信息",
											  "开始日期必须小于等于结束承保日期”");
								  }  
								  } catch (ParseException e) {  
								  e.printStackTrace();  
								  }  
						}else{
							startDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
									date));
						}
					}
				});
			}
		});
		
		//结束日期
		endDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An end date can only be picked once a start date is set, because the check below
				// needs it.
				if(startDate.getText()!=null&&!startDate.getText().toString().equals("")){
					
					calender.showCalendar(v, new CalendarPopwin.CalenderClick() {

						@Override
						public void onCalenderClick(Date date) {
							 try {  
								 SimpleDateFormat mSimpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
								 // The parsed start date is midnight of that day, so a picked date
								 // on the same day is not before it and is accepted.
								 Date nowDate = mSimpleDateFormat.parse(startDate.getText().toString());
								  if(!date.before(nowDate)){  
									  endDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
												 date));
								  }else{ 
									  DialogHelper.showConfirmDialog(getActivity(), "提示信息",
											  "开始日期必须小于等于结束承保日期”");
								  }  
								  } catch (ParseException e) {  
								  e.printStackTrace();  
								  }

						}
					});
				}else{
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"请先输入开始时间");
				}
			}
		});
		
		//工单类型
		tv_workorder_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {	
				// The popup stays open after each pick, so several types can be toggled in one
				// visit; the rows redraw through notifyDataSetChanged.
				showManagerState(v,workorderTypeStr);
				
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
					@Override
					public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
						// Both strings are rebuilt from every flag on each click, so their order
						// follows workorderTypeStr and not the order of the clicks.
						workorderTypeSelectedStr = "";
						workOrderTypeIdStr = "";
						//先取反，再赋值
						Boolean isSelected = workorderTypeSelectedList.get(position);
						// The flag is flipped before the rebuild, so a second click on the same
						// row unchecks it.
						workorderTypeSelectedList.set(position, !isSelected);
						for(int m =0;m<workorderTypeSelectedList.size();m++){
							if(workorderTypeSelectedList.get(m) ){
								workorderTypeSelectedStr+=" "+workorderTypeStr[m];
								//待传递的值
								if(workOrderTypeIdStr.length()==0){
									workOrderTypeIdStr = convertWorkOrderType(workorderTypeStr[m])+"";
								}else{
									workOrderTypeIdStr+=","+convertWorkOrderType(workorderTypeStr[m]);
								}
								
							}
						}
						tv_workorder_type.setText(workorderTypeSelectedStr);
						workOrderTypeAdapter.notifyDataSetChanged();
					}
				}); 
			}
		});
		
		//工单状态
		tv_workorder_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// State and source use the same single-choice popup; a pick writes the label, then
				// closes the popup and drops it.
				showStatePop(v,workorderStateStr);
    			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
				    public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				    	tv_workorder_state.setText(workorderStateStr[position]+"");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
				    }
				}); 
			}
		});
		
		//工单来源
		tv_workorder_source.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showStatePop(v,workorderSourceStr);
    			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
				    public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				    	tv_workorder_source.setText(workorderSourceStr[position]+"");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
				    }
				}); 
			}
		});
		
		//搜索
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Padding is done here as well, because the layout listener skips whichever field
				// still has focus.
				lpadPolicyCode(tv_tpolicy_code);
				lpadPolicyCode(tv_policy_code);
				String sendCode = tv_tpolicy_code.getText().toString();
				String policyCode = tv_policy_code.getText().toString();
				String orgName = companyName.getText().toString();
				String serviceName = tv_commissioner_name.getText().toString();
				String orderType = tv_workorder_type.getText().toString();
				String orderState = tv_workorder_state.getText().toString();
				String type = tv_workorder_source.getText().toString();
				String beginDate = startDate.getText().toString().trim();
				String endDates = endDate.getText().toString().trim();
				// The Bundle is filled before validation; a failed check returns and the Bundle is
				// discarded.
				Bundle bundle = new Bundle();
				bundle.putString("sendCode", sendCode);
				bundle.putString("policyCode", policyCode);
				// Null for category "101" until an org is chosen through the dialog.
				bundle.putString("orgId", selectedOrgId);
				bundle.putString("orgName", orgName);
				bundle.putString("serviceId", commissionerId);
				bundle.putString("serviceName", serviceName);
				// The codes built on toggle are sent here, not the displayed label read into
				// orderType above.
				bundle.putString("orderType", workOrderTypeIdStr);
				// A state label becomes its code, for example "已处理" gives "2"; an empty field
				// gives "".
				bundle.putString("orderStatus", convertWorkOrderState(orderState));
				// A source label becomes "N" or "Y", and "全部" or an empty field gives "".
				bundle.putString("type", convertWorkOrderSource(type));
				bundle.putString("beginDate", beginDate);
				bundle.putString("endDate", endDates);
				bundle.putString("source", "2");//来源：工单查询
				
				// Org, commissioner and both dates are required; the first empty one shows a
				// dialog and stops the search, while the policy codes, type, state and source may
				// be empty.
				if (TextUtils.isEmpty(orgName)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所属机构未录入！");
					return;
				}
				if (EmptyUtil.isEmpty(serviceName)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "续期服务专员未录入！");
					return;
				}
				if (EmptyUtil.isEmpty(beginDate)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "创建开始日期未录入！");
					return;
				}
				
				if (EmptyUtil.isEmpty(endDates)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "创建结束日期未录入！");
					return;
				}
				
				WorkOrderSearchListFragment workOrderSearchListFragment = new WorkOrderSearchListFragment();
				workOrderSearchListFragment.setArguments(bundle);
				container.setCenterSlideFragment(workOrderSearchListFragment);
				
			}
		});
		
		//清除
    	btn_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setDefaultShow restores last month's dates and clears type, state and source;
				// the lines below handle org and commissioner by user category.
				setDefaultShow();
				// Same rule as the user-info reply: only a non-"101" user without group info gets
				// their own name back as commissioner.
				if(!userCate.equals("101") && groupInfo == null){
					//默认服务专员(如果是主任，则无默认服务专员)
					tv_commissioner_name.setText(realName);
				}else{
					tv_commissioner_name.setText("");
				}
				//登录用户是机构负责人
				if(userCate.equals("101")){
					//所属机构
					companyName.setText("");
					// With the list dropped, the commissioner popup is empty until another org is
					// picked.
					serviceAgentBOList = null;
				}else{
					companyName.setText(defaultOrgName);
				}
				
				//工单类型全部为false
				workorderTypeSelectedList.clear();
				for(int i =0;i<workorderTypeStr.length;i++){
					workorderTypeSelectedList.add(false);
				}
			}
		});

    }

    @Override
    protected void initWidgetsData() 
    {
    	//机构用户
    	if(userCate.equals("101")){
    		companyName.setText("");
		}else{
			// The default org is the login user's own org.
			String organId = RenewalApplication.getInstance().getLoginUser().getOrganId();
			// Local lookup of the login user's org; its "orgName" entry becomes the default org
			// text.
			Map map = BusiService.queryCurrentOrgInfoList(organId);
			defaultOrgName = StringUtils.getString(map.get("orgName"));
			selectedOrgId = organId;
			companyName.setText(defaultOrgName);		
			
			String loginName = RenewalApplication.getInstance().getLoginUser().getRawStaffId();
			String empId= loginName;
			HashMap<String,String> personIdMap = new HashMap<String,String>();
			personIdMap.put("personId", empId);
			// Asynchronous; the reply comes to onResponsSuccess with tag loadUserBaseInfo.
			hessianRequest(this,loadUserBaseInfo,"个人中心首页信息",new Object[]{personIdMap,loginUserName},RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
		}  	
    	
    	//默认起始时间
    	String today = DateUtils.dateToString(DateUtils.getNowDate(), "yyyy-MM-dd");
    	String nowLastMonth = DateUtils.currentMonthLast_1(today);
    	lastMonthFirstDay = DateUtils.currtMonthFirstDay(nowLastMonth);
    	lastMonthLastDay = DateUtils.currtMonthLastDay(nowLastMonth);
    	
    	setDefaultShow();

    }

    /**
     * Assigned only in initWidgetsData, so later resets reuse the range computed when the fragment
     * was set up.
     */
    private String lastMonthFirstDay;//默认起始时间
	private String lastMonthLastDay;
	

	@Override
	protected void initWidgetsBackground() {

	}

	private void setDefaultShow() {
		//登录用户姓名
		realName = RenewalApplication.getInstance().getLoginUser().getRealName();
		//默认开始时间和结束时间
		startDate.setText(lastMonthFirstDay);
		endDate.setText(lastMonthLastDay);
		tv_workorder_type.setText("");
		workOrderTypeIdStr = "";
		// set is used instead of clear, so the list keeps one entry per type for the adapter and
		// the toggle handler.
		for(int i =0;i<workorderTypeSelectedList.size();i++){
			workorderTypeSelectedList.set(i, false);
		}
		tv_workorder_state.setText("");
		tv_workorder_source.setText("");
	}

    public void showStatePop(View v,String[] list) {
		// Each call builds a new adapter, layout, list and popup, and they replace the shared
		// fields.
		myAdapter1 = new MyAdapter1(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter1);
		//弹出指定下拉框宽度的PopupWindow
		spinerPopupWindow = new PopupWindow(v);
		// Width is the anchor width plus 100 px; height is 300 for three or fewer items, otherwise
		// 110 per item, so the five state labels give 550.
		spinerPopupWindow.setWidth(v.getWidth()+100);
		//弹出list设定高度
		if(list != null){
			if(list.length<=3){
				spinerPopupWindow.setHeight(300);
			}else{
				spinerPopupWindow.setHeight(list.length*110); 
			}
		}
		//获取图片赋予spiner
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);  
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// The -60 x offset shifts the popup 60 px left of the anchor's left edge.
		spinerPopupWindow.showAsDropDown(v,-60,0);
	}
    @Override
	public void onResponsSuccess(int tag,Object data) {
		super.onResponsSuccess(tag, data);
		switch (tag) {
		//续期服务专员
		case getOrgEmInfo:
			Log.i("LoginActivity","专员信息接口应答");
			resultBO =(ResultBO) data;
			// Replaces any list from an earlier org; the commissioner popup reads this list the
			// next time it opens.
			serviceAgentBOList =(List<ServiceAgentBO>) resultBO.getResultObj();
			break;
			
		case loadUserBaseInfo: //个人中心首页信息
			resultBO = (ResultBO) data;
			personalHomePageInfo = (PersonalHomePageBO) resultBO.getResultObj();
			groupInfo =  personalHomePageInfo.getGroupInfo();
			// Users outside category "101" with no group info become their own commissioner, both
			// name and id.
			if(!userCate.equals("101") && groupInfo == null){
				tv_commissioner_name.setText(realName);
				commissionerId = RenewalApplication.getInstance().getiSAgentAgent().getAgentId();
			}
			break;
		}
	}
    
    private void showCommissionerPop(View v,List list) {
		// The list may hold ServiceAgentBO rows or maps; CommissionnerNameAdapter picks the cast
		// from userCate and groupInfo, not from the rows.
		commissionnerNameAdapter = new CommissionnerNameAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(commissionnerNameAdapter);
		//弹出指定下拉框宽度的PopupWindow
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth()+100);
		//弹出list设定高度
		if(list != null){
			// Height is 300 for three or fewer rows and 800 otherwise; a null list leaves the
			// height unset.
			if(list.size()<=3){
				spinerPopupWindow.setHeight(300);
			}else{
				spinerPopupWindow.setHeight(800);
			}
		}
		//获取图片赋予spiner
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);  
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v,-60,0);
	}
    
    private void showManagerState(View v,String[] list) {
		// Multi-select popup over the type labels; nine labels exceed three, so its height is 800.
		workOrderTypeAdapter = new WorkOrderTypeAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(workOrderTypeAdapter);
		//弹出指定下拉框宽度的PopupWindow
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth()+100);
		//弹出list设定高度
		if(list != null){
			if(list.length<=3){
				spinerPopupWindow.setHeight(300);
			}else{
				spinerPopupWindow.setHeight(800);
			}
		}
		//获取图片赋予spiner
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);  
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v,-60,0);
	}
	
    @Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
    @Override
	public void onDestroy() {
		// Removes the listener added in initWidgetsEvent and clears the field, so a second call
		// does nothing.
		if(rootView != null && policyCodeLayoutListener != null){
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(policyCodeLayoutListener);
			policyCodeLayoutListener = null;
		}
		super.onDestroy();
	}
	
	/** 所属机构子界面传过来的值 **/
	@Override
	protected void onReceiveMessage(int what, Object obj) {
		super.onReceiveMessage(what, obj);
		if(obj!=null){
			// The org name is the text after the last "|"; for example "A|B|Org" gives "Org", and
			// with no "|" lastIndexOf is -1, so the whole string is used.
			companylist = obj.toString().trim();
			int lastPostion = companylist.lastIndexOf("|");
			String companyname = companylist.substring(lastPostion + 1, companylist.length());
			companyName.setText(companyname);
			//根据名称查询机构Id
			Map selectOrgInfoMap = BusiService.queryOrgInfoListFromName(companyname);
			selectedOrgId = (String) selectOrgInfoMap.get("orgId");
			selectedOrgLevel = (String) selectOrgInfoMap.get("orgLevel");

			//根据机构ID查询该机构和该机构的下级机构所有员工信息
			HashMap<String, String> orgMap = new HashMap<String, String>();
			orgMap.put("orgId", selectedOrgId);
			orgMap.put("orgLevel", selectedOrgLevel);
			// The reply arrives in onResponsSuccess with tag getOrgEmInfo and fills
			// serviceAgentBOList.
			hessianRequest(this, getOrgEmInfo, "专员查询", new Object[] { orgMap,
					loginUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    				
		}
	}
	
	/**
	 * Index of the last row picked in the message menu; it is passed to the adapter so that row
	 * can be marked.
	 */
	private int position = -1;
	private PopupWindow pw;
	/**
	 * Opens a 500 by 230 menu under v listing mList; the row equal to "工单查询" opens
	 * MessageClassificationFragament and any other row opens SystemMessageFragament.
	 */
	private void showMessagePop(View v,List<String> mList) {
		new MessageAdpter(getContext(),mList,position);
		View view = View.inflate(getContext(), R.layout.renewal_order_message_select_menu, null); // pop布局初始化，在这里就能够拿到里面的控件，就是listview
		final ListView secMenuListView = (ListView) view.findViewById(R.id.message_select_menu);// 拿到pop里的listview并且设置好好adapter
		WorkOrderAdpter _adpater = new WorkOrderAdpter(getContext(), mList, position);
		secMenuListView.setAdapter(_adpater);
		// A new popup is built only when none exists or the current one is hidden.
		if (pw == null || !pw.isShowing()) {
			pw = new PopupWindow(view, 500, 230);// 要求popupWindow一定要设置宽高
			// 设置为true后就可以获取焦点了，点击屏幕，焦点就会自动消失
			pw.setFocusable(true);
			// 设置透明背景
			pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pw.showAsDropDown(v, -60, 0);// 此方法回把菜单放到按键的下方
			secMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private MessageClassificationFragament classificationFragament;
				private WorkOrderSearchFragment workOrderSearchFragment;
				private SystemMessageFragament systemMessageFragament;

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int secondposition, long id) {
					position =  secondposition;
					if(mList.get(position).equals("工单查询")){
						classificationFragament = new MessageClassificationFragament();
						container.setCenterSlideFragment(classificationFragament);
					}else{
						systemMessageFragament = new SystemMessageFragament();
						container.setCenterSlideFragment(systemMessageFragament);
					}
					if (pw != null || pw.isShowing()) {
						pw.dismiss();
					}

				}});
			
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (pw != null || pw.isShowing()) {
						pw.dismiss();
					}
				}});
		}

	}
	
	/**
	 * 将字符型工单种类换成数值
	 * @param order
	 * @return
	 */
	private String convertWorkOrderType(String order){
		if(StringUtils.isBlank(order))
			return "";
		
		// Exact label match against the nine type labels, for example "寿险续期失效回访工单" gives "46"; any
		// other text gives "".
		String orderType  = "";
		if(StringUtils.isBlank(order))
			orderType = "";
		else if(order.equals("预约工单"))
			orderType = "10";
		else if(order.equals("单证索取工单"))
			orderType = "7";
		else if(order.equals("寿险咨询工单"))
			orderType = "1";
		else if(order.equals("寿险新契约回访工单"))
			orderType = "8";
		else if(order.equals("寿险运营付费回访工单"))
			orderType = "11";
		else if(order.equals("寿险投诉机构工单"))
			orderType = "15";
		else if(order.equals("寿险多元保全变更工单"))
			orderType = "35";
		else if(order.equals("寿险多元撤退保工单"))
			orderType = "36";
		else if(order.equals("寿险续期失效回访工单"))
			orderType = "46";
			return orderType;
	}
	
	/**
	 * 将字符型工单状态换成数值
	 * @param order
	 * @return
	 */
	private String convertWorkOrderState(String order){
		if(StringUtils.isBlank(order))
			return "";
		
		// Exact label match against the five state labels; any other text gives "".
		String orderState  = "";
		if(StringUtils.isBlank(order))
			orderState = "";
		else if(order.equals("待响应"))
			orderState = "0";
		else if(order.equals("正在处理"))
			orderState = "1";
		else if(order.equals("待分配"))
			orderState = "4";
		else if(order.equals("已处理"))
			orderState = "2";
		else if(order.equals("已完成"))
			orderState = "3";
			return orderState;
	}
	
	/**
	 * 将字符型工单来源换成数值
	 * @param source
	 * @return
	 */
	private String convertWorkOrderSource(String source){
		if(StringUtils.isBlank(source))
			return "";
		// "全部" returns early with the same empty result as a blank field.
		if(source.equals("全部"))
			return "";
		
		String orderState  = "";
		// "机构工单" gives "N", "CC工单" gives "Y", and any other text gives "".
		if(source.equals("机构工单"))
			orderState = "N";
		else if(source.equals("CC工单"))
			orderState = "Y";
		else
			orderState = "";
			return orderState;
	}

	/** 专员名称适配器 **/
	private class CommissionnerNameAdapter extends BaseAdapter{
		
		/**
		 * Raw list: ServiceAgentBO rows for category "101", otherwise maps keyed by "empName".
		 */
		private List data;

		public CommissionnerNameAdapter(List data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows, so the popup opens empty.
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
			// A recycled row keeps its holder in the tag, so the lookups run only when a row is
			// first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater
						.inflate(R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView
						.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row type is chosen from userCate and groupInfo at draw time; the cast must match
			// what showCommissionerPop was given.
			if(userCate.equals("101")){
				ServiceAgentBO serviceAgentBO =(ServiceAgentBO) data.get(position);
				holder.commissionner_name.setText(serviceAgentBO.getMonitorName());
			}else if(!userCate.equals("101") &&  groupInfo != null){	
				Map object =(Map)data.get(position);
				holder.commissionner_name.setText(object.get("empName").toString());
			}
			
			holder.commissionner_name.setTypeface(RenewalApplication
									.getInstance()
									.getFounderLantingPavilion());
			return convertView;
			}
		
		public class ViewHolder {
			LinearLayout ll_commissionner_name;
			TextView commissionner_name;
			TextView is_selected;
		}
}
	
	/** 选择菜单适配器 **/
	private class MyAdapter1 extends BaseAdapter{
		
		private String[] data;

		public MyAdapter1(String[] data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// A null array yields zero rows.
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
			viewHolder holder;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = mInflater
						.inflate(R.layout.renewal_policy_spinner_listview_item1, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			holder.textView.setText(data[position] + "");
			holder.textView.setTypeface(RenewalApplication
									.getInstance()
									.getFounderLantingPavilion());
			return convertView;
		}
		
		public class viewHolder {
			TextView textView;
		}
	}
	
	/** 工单类型多选适配器 **/
	private class WorkOrderTypeAdapter extends BaseAdapter{
		
		/**
		 * Row position indexes workorderTypeSelectedList, so this array must be workorderTypeStr
		 * or have the same length.
		 */
		private String[] data;

		public WorkOrderTypeAdapter(String[] data) {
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
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater
						.inflate(R.layout.renewal_commissionner_name_list_item, null);
				holder.ll_commissionner_name = (LinearLayout) convertView.findViewById(R.id.ll_commissionner_name);
				holder.is_selected = (TextView) convertView.findViewById(R.id.is_selected);
				holder.commissionner_name = (TextView) convertView
						.findViewById(R.id.commissionner_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.commissionner_name.setText(data[position]);
			holder.commissionner_name.setTypeface(RenewalApplication
					.getInstance()
					.getFounderLantingPavilion());
			// The icon is read from the shared flags on every draw, so notifyDataSetChanged after
			// a toggle shows the new checked state.
			if(workorderTypeSelectedList.get(position)){
				holder.is_selected.setBackgroundResource(R.drawable.radio_choosed);
			}else{
				holder.is_selected.setBackgroundResource(R.drawable.radio_unchoosed);
			}
			return convertView;
		}
		
		public class ViewHolder {
			LinearLayout ll_commissionner_name;
			TextView commissionner_name;
			TextView is_selected;
		}
	}

}
