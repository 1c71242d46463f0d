/*
 * Shows one work order's visit record and lets the user handle it. initWidgetsData requests the
 * record by order id, and onResponsSuccess fills the screen through setData. The save, submit and
 * back buttons each rebuild an OrderVisitBO from the screen in request and send it under the same
 * save action tag. Service projects are tracked by index across three parallel structures (the
 * label array, the id list and the boolean selection list), which initWidgets, setData, the
 * multiple-choice popup and request all read or write. A successful save replaces this screen with
 * the work order list, passing back the list query it was opened with.
 */
package com.evletix.renewal.fragment.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bo.OrderVisitBO;
import bo.ServiceItemBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.adapter.DistributionAdapter;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.policy.PolicyOrderFileListDialogFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.sys.widgets.map.RouteSearchActivity;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单办理
 */
public class WorkOrderDealFragment extends BaseUIControlFragment implements
		View.OnClickListener {

	/**
	 * Action tags passed to hessianRequest and matched in onResponsSuccess to tell the load reply
	 * from the save reply.
	 */
	private static final int getOrderVisit = 904;
	private static final int saveOrderVisit = 905;

	private ImageView img_addr;
	private TextViewEllipsize customer_name;
	private TextViewEllipsize gender;
	private TextViewEllipsize family_phone;
	private TextViewEllipsize work_phone;
	private TextViewEllipsize fax;
	private TextViewEllipsize mobile_phone;
	private TextViewEllipsize email;
	private TextViewEllipsize policy_charge_postcode;
	private TextViewEllipsize call_channel;
	private TextViewEllipsize important_degree;
	private TextViewEllipsize time_limit;
	private TextViewEllipsize service_commissioner_name;
	private TextViewEllipsize is_on_job;
	private TextViewEllipsize policy_charge_addr;
	private TextViewEllipsize customer_demand_record;
	private TextViewEllipsize original_opinion;
	private TextViewEllipsize tv_service_project;
	private LinearLayout ll_service_project;
	private LinearLayout ll_service_type;
	private TextViewEllipsize tv_service_type;
	private TextViewEllipsize tv_service_time;
	private LinearLayout ll_service_time;
	private TextViewEllipsize tv_next_service_time;
	private LinearLayout ll_next_service_time;
	private TextViewEllipsize tv_next_service_type;
	private LinearLayout ll_next_service_type;
	private EditextViewEllipsize service_remark;
	private EditextViewEllipsize workorder_service_result, next_service_addr;
	private Button btn_save, btn_submit, btn_back;
	private ImageView orderFilebtn, img_next_addr;
	private CalendarPopwin calender;
	private ListView spinnerlistView;
	private PopupWindow spinerPopupWindow;
	private LayoutInflater inflater;
	private ServiceProjectAdapter serviceProjectAdapter;
	private LinearLayout spinnerDropDownLayout;

	/**
	 * Space-joined labels of the selected service projects, shown in tv_service_project. It has no
	 * leading space when built in initWidgets but gains one when rebuilt on a toggle or load;
	 * checkData trims before testing.
	 */
	private String selectedStr = "";
	/**
	 * One flag per entry of servieceProjectStr, at the same index. ServiceProjectAdapter and
	 * request read it by position, so it must keep the same length as the label array and
	 * serviceIdList.
	 */
	private ArrayList<Boolean> selectedList = new ArrayList<Boolean>();

	/**
	 * Labels for the multiple-choice popup. Index i pairs with serviceIdList.get(i) and
	 * selectedList.get(i).
	 */
	private String[] servieceProjectStr = { "自婴清偿", "投连复效", "申请结束保险费假期",
			"保单补发", "个单补充告知", "个单险种期限变更", };

	/**
	 * Choices for both the service type and next service type single-choice popups.
	 */
	private String[] servieceTypeStr = { "面访", "电访" };

	/**
	 * Item ids sent to and matched against the server, index-aligned with servieceProjectStr. The
	 * sixth label pairs with "07", so the ids are not simply position plus one.
	 */
	private ArrayList<String> serviceIdList;

	private DistributionAdapter distributionAdapter;

	/**
	 * List query received in the arguments. It is only handed back to WorkOrderDealListFragment
	 * after a successful save, so the list can reload with the same filters.
	 */
	private Map listRequestMap;

	private long orderId;

	// 保存用户信息
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	// 用户名
	private String userName = loginUser.getUserName();

	private HashMap<String, Object> requestMap;

	private OrderVisitBO orderVisitBO;
	private String type;
	/**
	 * Character limit shared by the three text watchers.
	 */
	private int num = 300;
	private ResultBO resultBO;
	/**
	 * Coordinates taken from the loaded record and sent back unchanged in request. They stay null
	 * if the load returns no record.
	 */
	private String adrXy;
	private List<ServiceItemBO> serviceItem;

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflater is kept for the popups built later in showSinglePop and showMultipleChoice.
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_workorder_deal, null);
		// One calendar popup is created here and reused for both the service time and next service
		// time pickers.
		calender = new CalendarPopwin(inflater, getActivity());
		return fgView;
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void initTitle() {
		// The page runs without the base fragment's title bar.
		titleBarLayout.setVisibility(View.GONE);

	}

	@Override
	protected void initWidgets() {

		customer_name = (TextViewEllipsize) fgView
				.findViewById(R.id.customer_name);
		gender = (TextViewEllipsize) fgView.findViewById(R.id.gender);
		family_phone = (TextViewEllipsize) fgView
				.findViewById(R.id.family_phone);
		work_phone = (TextViewEllipsize) fgView.findViewById(R.id.work_phone);
		fax = (TextViewEllipsize) fgView.findViewById(R.id.fax);
		mobile_phone = (TextViewEllipsize) fgView
				.findViewById(R.id.mobile_phone);
		email = (TextViewEllipsize) fgView.findViewById(R.id.email);
		policy_charge_postcode = (TextViewEllipsize) fgView
				.findViewById(R.id.policy_charge_postcode);
		call_channel = (TextViewEllipsize) fgView
				.findViewById(R.id.call_channel);
		important_degree = (TextViewEllipsize) fgView
				.findViewById(R.id.important_degree);
		time_limit = (TextViewEllipsize) fgView.findViewById(R.id.time_limit);
		service_commissioner_name = (TextViewEllipsize) fgView
				.findViewById(R.id.service_commissioner_name);
		is_on_job = (TextViewEllipsize) fgView.findViewById(R.id.is_on_job);
		policy_charge_addr = (TextViewEllipsize) fgView
				.findViewById(R.id.policy_charge_addr);
		customer_demand_record = (TextViewEllipsize) fgView
				.findViewById(R.id.customer_demand_record);
		original_opinion = (TextViewEllipsize) fgView
				.findViewById(R.id.original_opinion);
		img_addr = (ImageView) fgView.findViewById(R.id.img_addr);
		orderFilebtn = (ImageView) fgView.findViewById(R.id.orderFilebtn);
		img_next_addr = (ImageView) fgView.findViewById(R.id.img_next_addr);
		ll_service_project = (LinearLayout) fgView
				.findViewById(R.id.ll_service_project);
		tv_service_project = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_service_project);
		ll_service_type = (LinearLayout) fgView
				.findViewById(R.id.ll_service_type);
		tv_service_type = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_service_type);
		ll_service_time = (LinearLayout) fgView
				.findViewById(R.id.ll_service_time);
		tv_service_time = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_service_time);

		ll_next_service_time = (LinearLayout) fgView
				.findViewById(R.id.ll_next_service_time);
		tv_next_service_time = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_next_service_time);

		ll_next_service_type = (LinearLayout) fgView
				.findViewById(R.id.ll_next_service_type);
		tv_next_service_type = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_next_service_type);
		service_remark = (EditextViewEllipsize) fgView
				.findViewById(R.id.service_remark);
		workorder_service_result = (EditextViewEllipsize) fgView
				.findViewById(R.id.workorder_service_result);
		next_service_addr = (EditextViewEllipsize) fgView
				.findViewById(R.id.next_service_addr);
		btn_back = (Button) fgView.findViewById(R.id.btn_back);
		btn_submit = (Button) fgView.findViewById(R.id.btn_submit);
		btn_save = (Button) fgView.findViewById(R.id.btn_save);

		// Default state before any record loads: every project selected. Example: with only the
		// first two labels, selectedStr would be "自婴清偿 投连复效" with no leading space.
		selectedList.clear();
		// Filled in the same order as servieceProjectStr, so an id and its label share an index.
		serviceIdList = new ArrayList<String>();
		serviceIdList.add("01");
		serviceIdList.add("02");
		serviceIdList.add("03");
		serviceIdList.add("05");
		serviceIdList.add("06");
		serviceIdList.add("07");

		for (int i = 0; i < servieceProjectStr.length; i++) {
			selectedList.add(true);
			if (i == 0) {
				selectedStr = servieceProjectStr[i];
			} else {
				selectedStr += (" " + servieceProjectStr[i]);
			}
		}

	}

	@Override
	protected void initWidgetsEvent() {

		img_addr.setOnClickListener(this);
		orderFilebtn.setOnClickListener(this);
		img_next_addr.setOnClickListener(this);
		ll_service_project.setOnClickListener(this);
		ll_service_time.setOnClickListener(this);
		ll_next_service_time.setOnClickListener(this);
		ll_service_type.setOnClickListener(this);
		ll_next_service_type.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		// 限制服务备注
		service_remark.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Editable editable = service_remark.getText();
				int len = editable.length();
				if (len > num) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"输入字符不得超过" + num + "字！”");
					// The cursor end is captured before setText. Example: pasting up to 305
					// characters leaves the cursor at 305; after trimming to 300 it is clamped to
					// 300, otherwise setSelection would point past the text.
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, num);
					service_remark.setText(newStr);
					editable = service_remark.getText();

					// 新字符串的长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 限制实际服务结果
		workorder_service_result.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Same truncation as the service remark watcher, applied to the actual service
				// result field.
				Editable editable = workorder_service_result.getText();
				int len = editable.length();
				if (len > num) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"输入字符不得超过" + num + "字！”");
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, num);
					workorder_service_result.setText(newStr);
					editable = workorder_service_result.getText();

					// 新字符串的长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 限制服务地址
		next_service_addr.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Same truncation again, for the next service address.
				Editable editable = next_service_addr.getText();
				int len = editable.length();
				if (len > num) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"输入字符不得超过" + num + "字！”");
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, num);
					next_service_addr.setText(newStr);
					editable = next_service_addr.getText();

					// 新字符串的长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 工单文件
		case R.id.orderFilebtn:
			// The order id is passed under the "attId" key. The dialog posts back through this
			// fragment's message handler.
			PolicyOrderFileListDialogFragment policyDownOrderFileList = new PolicyOrderFileListDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("attId", orderId);
			policyDownOrderFileList.setArguments(bundle);
			policyDownOrderFileList.setSendMsgHandler(getMessageHandler());
			policyDownOrderFileList.show(getFragmentManager(), "");
			break;
		case R.id.img_addr:
			// Opens route search with the policy address text as destination and isShow "Y".
			// FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from receiving
			// onUserLeaveHint for this launch.
			Intent intentaddresFee = new Intent(getActivity(),
					RouteSearchActivity.class);
			intentaddresFee.putExtra("destination", policy_charge_addr
					.getText().toString());
			intentaddresFee.putExtra("isShow", "Y");
			intentaddresFee.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intentaddresFee);
			break;
		case R.id.ll_service_project:

			// showMultipleChoice must run first because it creates the spinnerlistView the
			// listener is attached to. The popup stays open, so several projects can be toggled in
			// one visit.
			showMultipleChoice(view, servieceProjectStr);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// selectedStr is rebuilt from every flag on each tap, not patched, so it
					// always matches selectedList. Each included label is prefixed with a space.
					// Deselecting everything leaves it "", which checkData rejects on submit.
					selectedStr = "";

					// 切换点击项的选中状态
					Boolean isSelected = selectedList.get(position);
					selectedList.set(position, !isSelected);

					// 显示控件
					for (int i = 0; i < selectedList.size(); i++) {
						if (selectedList.get(i)) {

							selectedStr += (" " + servieceProjectStr[i]);
						}
					}

					tv_service_project.setText(selectedStr);
					// Redraws the radio indicators, which getView reads from selectedList.
					serviceProjectAdapter.notifyDataSetChanged();
				}
			});
			break;
		case R.id.ll_service_type:
			// A single-choice pick writes the label, then dismisses and drops the popup, unlike
			// the multi-choice list.
			showSinglePop(view, servieceTypeStr);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					tv_service_type.setText(servieceTypeStr[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
				}
			});
			break;
		case R.id.ll_service_time:
			calender.showCalendar(view, new CalendarPopwin.CalenderClick() {

				@Override
				public void onCalenderClick(Date date) {
					tv_service_time
							.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
				}
			});
			break;
		case R.id.ll_next_service_time:
			// The next service date is validated against the service date, so the service date
			// must be chosen first.
			if (tv_service_time.getText() == null
					|| tv_service_time.getText().toString().equals("")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息",
						"请先输入开始时间");
			} else {
				calender.showCalendar(view, new CalendarPopwin.CalenderClick() {

					@Override
					public void onCalenderClick(Date date) {
						Date nowDate = null;
						try {
							SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
									"yyyy-MM-dd");
							nowDate = mSimpleDateFormat.parse(tv_service_time
									.getText().toString());

							// Date.before is false for the same day, so a next date equal to the
							// service date is accepted. Only a strictly earlier date triggers the
							// warning and leaves tv_next_service_time unchanged.
							if (date.before(nowDate)) {
								DialogHelper.showConfirmDialog(getActivity(),
										"提示信息", "开始日期必须小于等于结束承保日期”");
							} else {
								tv_next_service_time.setText(DateUtils
										.getFormatDate("yyyy-MM-dd", date));
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				});
			}
			break;

		case R.id.ll_next_service_type:
			showSinglePop(view, servieceTypeStr);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					tv_next_service_type
							.setText(servieceTypeStr[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
				}
			});
			break;
		case R.id.img_next_addr:
			// Same route search as img_addr, using the typed next service address as destination.
			Intent intentaddresFee1 = new Intent(getActivity(),
					RouteSearchActivity.class);
			intentaddresFee1.putExtra("destination",
					next_service_addr.getText().toString());
			intentaddresFee1.putExtra("isShow", "Y");
			intentaddresFee1.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intentaddresFee1);
			break;
		case R.id.btn_back:
			// Back ("3") and save ("1") send without validation. Only submit ("2") must pass
			// checkData.
			request("3");
			break;
		case R.id.btn_submit:
			if (!checkData()) {
				return;
			}
			request("2");
			break;
		case R.id.btn_save:
			request("1");
			break;
		}
	}

	/**
	 * Builds the whole visit record from the displayed texts. busiType is "1" for save, "2" for
	 * submit and "3" for back, and only submit goes through checkData first. Call channel, urgency
	 * and on-job status are converted back to their codes before sending.
	 */
	private void request(String busiType) {
		// A fresh object is built each time from the current screen text, replacing the one loaded
		// in onResponsSuccess.
		orderVisitBO = new OrderVisitBO();
		orderVisitBO.setType(type);
		orderVisitBO.setOrderId(orderId);
		orderVisitBO.setCustomerName(customer_name.getText().toString());
		orderVisitBO.setSex(gender.getText().toString());
		orderVisitBO.setHomeTel(family_phone.getText().toString());
		orderVisitBO.setOfficeTel(work_phone.getText().toString());
		orderVisitBO.setFax(fax.getText().toString());
		orderVisitBO.setMobile(mobile_phone.getText().toString());
		orderVisitBO.setEmail(email.getText().toString());
		orderVisitBO.setAddress(policy_charge_addr.getText().toString());
		orderVisitBO.setZip(policy_charge_postcode.getText().toString());
		orderVisitBO.setCallChannel(convertCallChannel(call_channel.getText().toString()));
		orderVisitBO.setUrgentDegree(convertImportantDegreeReverse(important_degree
				.getText().toString()));
		orderVisitBO.setTimeLimit(time_limit.getText().toString());
		orderVisitBO.setServiceName(service_commissioner_name.getText()
				.toString());
		orderVisitBO.setIsWork(convertYesOrNo(is_on_job.getText().toString()));
		orderVisitBO.setRemark(customer_demand_record.getText().toString());
		orderVisitBO.setContent(original_opinion.getText().toString());
		orderVisitBO.setOrderServiceResult(workorder_service_result.getText()
				.toString());
		orderVisitBO.setServiceResult(service_remark.getText().toString());
		// Both dates are parsed back from the yyyy-MM-dd text that the calendar callbacks and
		// setData write.
		orderVisitBO.setNextLinkTime(DateUtils.StringToDate(tv_next_service_time
				.getText().toString(), "yyyy-MM-dd"));
		orderVisitBO.setServiceAddress(next_service_addr.getText().toString());
		orderVisitBO.setNextServiceWay(tv_next_service_type.getText().toString());
		orderVisitBO.setServiceWay(tv_service_type.getText().toString());
		orderVisitBO.setServiceDate(DateUtils.StringToDate(tv_service_time.getText().toString(), "yyyy-MM-dd"));
		orderVisitBO.setBusiType(busiType);
		orderVisitBO.setAdrXy(adrXy);
		// Only selected indexes produce an item, each carrying just its id. Example: flags
		// true,false,true,false,false,false send ids "01" and "03".
		ArrayList<ServiceItemBO> serviceItemBOs = new ArrayList<ServiceItemBO>();
		for (int i = 0; i < selectedList.size(); i++) {
			ServiceItemBO serviceItemBO = new ServiceItemBO();
			if (selectedList.get(i)) {
				serviceItemBO.setItemId(serviceIdList.get(i));
				serviceItemBOs.add(serviceItemBO);
			}
		}
		orderVisitBO.setServiceItem(serviceItemBOs);

		// Every busiType uses the saveOrderVisit tag, so all three outcomes are handled by the
		// same branch of onResponsSuccess.
		hessianRequest(this, saveOrderVisit, "工单拜访记录保存",
				new Object[] { orderVisitBO, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsData() {

		Bundle bundle = getArguments();
		// Arguments are expected to hold listRequestMap, orderId and type. The request map carries
		// only the order id.
		listRequestMap = (Map) bundle.getSerializable("listRequestMap");
		orderId = bundle.getLong("orderId");
		type = bundle.getString("type");
		requestMap = new HashMap<String, Object>();
		requestMap.put("orderId", orderId);
		hessianRequest(this, getOrderVisit, "工单拜访记录",
				new Object[] { requestMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		// A reply without a record leaves the screen as initWidgets set it, with all projects
		// selected and empty fields.
		case getOrderVisit:
			resultBO = (ResultBO) resData;
			orderVisitBO = (OrderVisitBO) resultBO.getResultObj();
			if(orderVisitBO != null){
				adrXy = orderVisitBO.getAdrXy();
				setData();
			}
			break;
			case saveOrderVisit:
				resultBO = (ResultBO) resData;
				// Any non-empty server message is shown, including on the codes that then navigate
				// away.
				if (!EmptyUtil.isEmpty(resultBO.getError().getMessage())) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							resultBO.getError().getMessage());
				}
				String errCode = resultBO.getError().getErrCode();
				// Codes "0" and "-1" both replace this screen with the list fragment, given the
				// original query and source "1". Any other code keeps the user here with the
				// message.
				if(errCode.equals("0") || errCode.equals("-1")){	
					WorkOrderDealListFragment workOrderDealListFragment = new WorkOrderDealListFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("listRequestMap", (Serializable) listRequestMap);
					bundle.putString("source", "1");
					workOrderDealListFragment.setArguments(bundle);
					container.setCenterSlideFragment(workOrderDealListFragment);
				}
				break;
		}
	}
	/**
	 * The service project line shows selectedStr, rebuilt from the stored service items when any
	 * are present and otherwise the default built in initWidgets. Stored
	 * codes for call channel, urgency and on-job status are turned into display labels here.
	 */
	private void setData(){
		serviceItem = orderVisitBO.getServiceItem();
		if (serviceItem != null && !serviceItem.isEmpty()) {
			selectedStr = "";
			// Each known id is marked selected when any non-null stored item has the same item id.
			// Ids the device does not know are ignored. Example: stored items "02" and "07" give
			// flags false,true,false,false,false,true and selectedStr " 投连复效 个单险种期限变更".
			for (int i = 0; i < serviceIdList.size(); i++) {
				boolean found = false;
				for (ServiceItemBO item : serviceItem) {
					if (item != null && serviceIdList.get(i).equals(item.getItemId())) {
						found = true;
						break;
					}
				}
				selectedList.set(i, found);
				if (found) {
					selectedStr += (" " + servieceProjectStr[i]);
				}
			}
		}
		tv_service_project.setText(selectedStr);
		customer_name.setText(orderVisitBO.getCustomerName());
		gender.setText(orderVisitBO.getSex());
		family_phone.setText(orderVisitBO.getHomeTel());
		work_phone.setText(orderVisitBO.getOfficeTel());
		fax.setText(orderVisitBO.getFax());
		mobile_phone.setText(orderVisitBO.getMobile());
		email.setText(orderVisitBO.getEmail());
		policy_charge_postcode.setText(orderVisitBO.getZip());
		call_channel.setText(convertCallChannelReverse(orderVisitBO.getCallChannel()));
		important_degree.setText(convertImportantDegree(orderVisitBO.getUrgentDegree()));
		time_limit.setText(orderVisitBO.getTimeLimit());
		service_commissioner_name.setText(orderVisitBO.getServiceName());
		is_on_job.setText(convertYesOrNoReverse(orderVisitBO.getIsWork()));
		policy_charge_addr.setText(orderVisitBO.getAddress());
		customer_demand_record.setText(orderVisitBO.getRemark());
		original_opinion.setText(orderVisitBO.getContent());
		tv_service_type.setText(orderVisitBO.getServiceWay());
		// Dates come back as Date objects and are shown in the same yyyy-MM-dd form that request
		// and the next-date check parse.
		tv_service_time.setText(DateUtils.getFormatDate("yyyy-MM-dd", orderVisitBO.getServiceDate()));
		tv_next_service_type.setText(orderVisitBO.getNextServiceWay());
		tv_next_service_time.setText(DateUtils.getFormatDate("yyyy-MM-dd", orderVisitBO.getNextLinkTime()));
		workorder_service_result.setText(orderVisitBO.getOrderServiceResult());
		service_remark.setText(orderVisitBO.getServiceResult());
		
	}
	/**
	 * Builds a new adapter, list and popup on every call and stores them in the shared fields;
	 * onClick then attaches its listener to this new list. The popup is 100 px wider than the
	 * anchor and drops down 60 px to its left.
	 */
	public void showSinglePop(View v, String[] datas) {

		distributionAdapter = new DistributionAdapter(inflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(distributionAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		// Height depends on the entry count. Example: the two service types get 300; six entries
		// would get 6 × 110 = 660.
		if (datas.length <= 3) {
			spinerPopupWindow.setHeight(300);
		} else {
			spinerPopupWindow.setHeight(datas.length * (110));
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	/**
	 * Row adapter for the multiple-choice popup. The label comes from data, but the checked state
	 * comes from the outer selectedList at the same position, so data must be servieceProjectStr
	 * or an array of the same length.
	 */
	private class ServiceProjectAdapter extends BaseAdapter {

		private String[] data;

		public ServiceProjectAdapter(String[] data) {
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

			// Standard holder pattern: inflated rows cache their views in the tag, so recycled
			// rows skip findViewById.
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
			// Chooses the radio drawable from the shared selection list, so notifyDataSetChanged
			// after a toggle is enough to refresh it.
			if (selectedList.get(position)) {
				holder.is_selected
						.setBackgroundResource(R.drawable.radio_choosed);
			} else {
				holder.is_selected
						.setBackgroundResource(R.drawable.radio_unchoosed);
			}

			return convertView;
		}

		public class ViewHolder {
			LinearLayout ll_commissionner_name;
			TextView is_selected;
			TextView commissionner_name;
		}

	}

	private void showMultipleChoice(View v, String[] list) {

		// Same popup setup as showSinglePop, but with the check-mark layout and a fixed 800 height
		// for more than three entries. The six project labels therefore get 800.
		serviceProjectAdapter = new ServiceProjectAdapter(list);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_commissioner_name_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(serviceProjectAdapter);
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(v.getWidth() + 100);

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
	 * Checks the required submit fields in order and shows a dialog only for the first empty one.
	 * Every test trims first, so the leading space in a rebuilt selectedStr does not matter.
	 */
	private boolean checkData(){
		boolean valid = false;
		if(tv_service_project.getText().toString().trim().equals("")){
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"服务项目未录入");
		}else if (tv_service_time.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
				"服务时间未录入");
		}else if (tv_service_type.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"服务方式未录入");
		}else if (service_remark.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"服务备注未录入");
		}else{
			valid = true;
		}
		
		return valid;
	}
	
	/**
	 * 本地转换
	 */
	private String convertImportantDegree(String value) {
		// Maps urgency codes "1" to "4" to display labels. Blank or unknown codes show as "".
		if(StringUtils.isBlank(value)){
			return "";
		}else if (value.equals("1")) {
			return "普通";
		} else if (value.equals("2")) {
			return "紧急";
		} else if (value.equals("3")) {
			return "特急";
		} else if (value.equals("4")) {
			return "其他";
		}else{
			return "";
		}
	}

	/**
	 * Inverse of convertImportantDegree, used by request. A label outside the four known ones is
	 * sent as "".
	 */
	private String convertImportantDegreeReverse(String value) {
		if(StringUtils.isBlank(value)){
			return "";
		}else if (value.equals("普通")) {
			return "1";
		} else if (value.equals("紧急")) {
			return "2";
		} else if (value.equals("特急")) {
			return "3";
		} else if (value.equals("其他")) {
			return "4";
		}else{
			return "";
		}
	}

	/**
	 * 是否
	 */
	private String convertYesOrNoReverse(String value) {
		// "Y" and "N" become display labels. Anything else, including blank, shows as "".
		if(StringUtils.isBlank(value)){
			return "";
		}else if (value.equals("N")) {
			return "否";
		} else if (value.equals("Y")) {
			return "是";
		}else{
			return "";
		}
	}
	/**
	 * 是否(界面显示转换为代码)
	 */
	private String convertYesOrNo(String value) {
		// Inverse of convertYesOrNoReverse. Comparing from the constant side means a null value
		// simply yields "".
		return "否".equals(value) ? "N" : "是".equals(value) ? "Y" : "";
	}

	/**
	 * 业务渠道(界面显示转换为代码)
	 */
	private String convertCallChannel(String value) {
		// Maps the five channel labels to codes "1" to "5". Any other text is sent as "".
		return "保费部".equals(value) ? "1" : "运营服务部".equals(value) ? "2" : "银行保险部".equals(value) ? "3"
				: "个人业务部".equals(value) ? "4" : "其它".equals(value) ? "5" : "";
	}

	/**
	 * 业务渠道
	 */
	private String convertCallChannelReverse(String value) {
		// Inverse of convertCallChannel, used by setData when loading a record.
		if(StringUtils.isBlank(value)){
			return "";
		}else if (value.equals("1")) {
			return "保费部";
		} else if (value.equals("2")) {
			return "运营服务部";
		} else if (value.equals("3")) {
			return "银行保险部";
		} else if (value.equals("4")) {
			return "个人业务部";
		} else if (value.equals("5")) {
			return "其它";
		}else{
			return "";
		}
	}
		
}
