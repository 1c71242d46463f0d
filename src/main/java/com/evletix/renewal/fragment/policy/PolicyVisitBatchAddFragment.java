/*
 * Builds a visit-registration form for one or more insurance policies chosen together, then sends
 * the record to the server as one batch. On start, the arguments supply the policy state, a task
 * id and the selected rows; their policy codes and visit base ids are joined into comma lists, and
 * a registration query is sent. Clicks on form rows open calendar, time or list popups, which
 * write display labels into text views. On save or submit, checkData validates those labels,
 * saveData maps them to codes in a PolicyVisitAddBO, and the request result either opens the
 * electronic card screens or pops back. showWindow and showTimePicker replace the shared popup and
 * list fields, so item listeners must be attached after each popup is shown.
 */
package com.evletix.renewal.fragment.policy;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import bo.PolicyRegistrationBO;
import bo.PolicyVisitAddBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.insurance.CalendarPopwin.CalenderClick;
import com.evletix.renewal.fragment.policy.adpter.MyAdapter;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.util.Tools;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.LeftOfRightSildeView;
import com.evletix.sys.widgets.LeftOfRightSildeView.OnInSilde;
import com.evletix.sys.widgets.LeftOfRightSildeView.OnLeftSilde;
import com.evletix.sys.widgets.LeftOfRightSildeView.OnRightSilde;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.sys.widgets.map.RouteSearchActivity;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拜访登记
 * 
 */
@NBSInstrumented
@SuppressWarnings({ "deprecation", "rawtypes" })
public class PolicyVisitBatchAddFragment extends BaseUIControlFragment implements
		OnClickListener {
	/** 拜访登记查询 */
	private static final int getPolicyRegistrations = 20111;
	/** 拜访登记录入 */
	private static final int getPolicyVisitAddBatch = 20211;
	/** 底层返回的结果 */
	private ResultBO resultBO;
	/** 底层返回的拜访记录对象 */
	private PolicyRegistrationBO policyRegistrationBO;
/** 拜访信息 */
private PolicyVisitAddBO policyVisitAddBO;

	// Display labels picked from popups land in these views; saveData reads them back as text and
	// maps them to codes, so a label must match the string compared in the getXxxCode methods
	// exactly, or its code becomes "".
	private TextView tv_linkTime, tv_linkType, tv_prePay, tv_payDate,
			tv_notPayReason, tv_visitFailReason, tv_nextLinkDate,
			tv_nextLinkTime, tv_prePayDate, tv_nextLinkType;
	// When the face visit result is "面访正常保单" or "问题保单契撤", the undertaking view is filled
	// automatically with "不需签署类", which getIsSign maps to "2".
	private TextViewEllipsize tv_face_visit_result, tv_face_visit_result_title,tv_is_sign_quality_undertaking;
	private LayoutInflater inflater;

	// saveData rereads this toggle's checked state just before building the request, so isXyb
	// always reflects the toggle at save time.
	private ToggleButton isXybbtn;
	/** 是否联系成功:联系成功为1,失败为0 */
	private ToggleButton isLinkSuccessfulbtn;
	// ed_changeMemo is required when isChange is "1", and ed_memo is required in several checkData
	// cases. ed_nextLinkAddress is also filled by GetPostionReceiver.
	private EditText ed_changeMemo, ed_memo, ed_nextLinkAddress;
	/** 中间数据提交按钮 */
	private Button savebtn, submitbtn;
	// Clickable row layouts are routed to onClick by view id; the wrapper layouts are only shown
	// or hidden. The visibility of layout_visitFail is itself checked in checkData to decide
	// whether a failure reason is required.
	private LinearLayout layout_linkType, layout_linkTime, layout_payDate,
			layout_visitFailReason, layout_prePay, layout_notPayReason,
			layout_prePayDate, layout_nextLinkDate, layout_nextLinkTime,
			layout_nextLinkType, layout_prePayDate_wrap, layout_isSignbtn,
			layout_visitFail, wrapLayout_notPayReason, layout_face_visit_result, layout_is_sign_quality_undertaking;

	// image_* markers show when the matching text field becomes required. btn_face_visit_result is
	// dimmed to alpha 0.3 while contact is marked as failed, which matches onClick refusing to
	// open the face result list in that state.
	private ImageView nextLinkAddressbtn, image_prePay, image_changeMemo, image_memo, 
			btn_face_visit_result;

	// Three-position slide controls: the listeners set left to "1", middle to "" and right to "0"
	// for isChange and isSign.
	private LeftOfRightSildeView isChangebtn, isSignbtn;
	// 日期选择
	private CalendarPopwin calender, mCalendarPopwin;
	// Single policy code from the arguments, used only for the registration query; the saved
	// record carries the comma list policyCodes instead.
	private String policyCode;

	// 下拉列表的值
	private PopupWindow spinerPopupWindow;
	// Rebuilt on every showWindow call together with spinnerDropDownLayout and spinnerlistView.
	private MyAdapter myAdapter;
	// Shared content holder: showWindow and showTimePicker both reassign it before building a
	// popup.
	private LinearLayout spinnerDropDownLayout;
	// Points to the list inside the most recently shown popup; onClick attaches item listeners to
	// it right after showWindow.
	private ListView spinnerlistView;

	// Bundle.getLong yields 0 when the key is absent, and saveData sends the task id only when it
	// is nonzero.
	private Long taskId;
	/** 保单效力状态 */
	private String liabilityState = "";
	/** 是否联系成功:联系成功为1,失败为0 */
	private String isLinkSuccessful = "1";
	// An empty isChange or isSign means the slider sits in its middle position; isXyb starts at
	// "0" to match an unchecked toggle.
	private String isChange = "", isXyb = "0", isSign = "";
	/** 标识电子签名是否上传附件 */
	private String orderFileFlag = "0";

	// Created and registered in intentFilter during initWidgets, and unregistered in onDestroy.
	private GetPostionReceiver getPostionReceiver;

	// Broadcast action the receiver listens for; an intent carrying an "addressName" extra writes
	// that text into the next-address field.
	public static final String ACTION_INTENT_TEST = "com.broadcast.test";

	// Rows passed in the "selectList" argument, each a map with "policyCode" and "visitBaseId";
	// they feed the joined lists and decide which card fragment go2ElecticRegCard opens.
	private List<Map> selectList;
	/** 拜访记录选择合单拜访时，批量登记key:policyCode1,policyCode2 value:visitBaseId1,visitBaseId2 */
	private String policyCodes = "", visitBaseIds = "";
	/** 联系方式：电访客户、面访客户、代理人面访客户、代理人电访客户，管理级别为3时增加陪同拜访 */
	private String[] linkType_str1 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户" };
	// Other code compares against fixed indices of this array: [0] 电访客户, [1] 面访客户, [3] 代理人电访客户,
	// [4] 陪同拜访. Reordering it changes which link types show the sign row, hide the failure row or
	// pick a failure-reason list.
	private String[] linkType_str2 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户", "陪同拜访" };
	/** 回访不成功原因 */
	private String[] visitFailReason_str1 = { "无人接听", "客户拒访", "其他" };
	// visitFailReason_str1 is offered for the two phone link types and this list for all others;
	// "客户拒访" appears in both and is coded 2 or 5 by link type.
	private String[] visitFailReason_str2 = { "客户选择电话回访", "客户拒访", "银保书面要求免面访",
			"银行要求免面访", "客户在外地", "约访中", "申请免面访" };
	/** 缴费预估 */
	private String[] prePay_str1 = { "不缴", "后期复效", "不确定" };
	// checkData reads indices of this array: [2] 30天缴费, [3] 宽末缴费, [4] 不确定 and [5] 不缴 make ed_memo
	// required. From prePay_str1, [0] 不缴 and [2] 不确定 make the not-pay reason required.
	private String[] prePay_str2 = { "当周缴费", "当月缴费", "30天缴费", "宽末缴费", "不确定",
			"不缴" };
	/** 未缴原因 */
	private String[] notPayReason_str = { "自保件", "捆绑件", "销售误导", "经济恶化", "无缴费能力",
			"对产品或收益不满", "无法联系客户", "其他" };
	/** 下次联系方式：电访客户、面访客户、代理人面访客户、代理人电访客户，管理级别为3时增加陪同拜访 */
	private String[] nextLinkType_str1 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户" };
	// Same labels as linkType_str2; the extra "陪同拜访" entry is offered only when ManagerFlag is 3.
	private String[] nextLinkType_str2 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户",
			"陪同拜访" };
	/** 面访结果 */
	private String[] face_visit_result_str = { "面访正常保单", "问题保单契撤", "问题保留保单" };
	/** 是否签署品质承诺书 */
	private String[] is_sign_quality_undertaking_str = { "是", "否" };
	/** 拜访基本信息ID */
	private long attId;
	/** 跳转地图页面的请求code */
	private int requestCode = 10;
	// Read from the application singleton when the fragment is constructed, and sent as the second
	// argument of every hessian request made here.
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();

	/** 当前登录人员的管理级别标识 */
	private int ManagerFlag = RenewalApplication.getInstance().getiSAgentAgent().getManagerFlag();
	/** 是否生成电子面访登记卡 */
	protected boolean isCreateEletricCard = true;

	// Keeps the inflater for later popup inflation and inflates the form with no parent view.
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_policy_visit_batch_add,null);
		return fgView;
	}

	// Shows the back button and sets the page title and title bar background.
	@Override
	protected void initTitle() {
		titleTv.setText("拜访登记");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	// The receiver is registered first so that the unregister in onDestroy always has a matching
	// registration. Two calendar popups are created: calender serves the contact, pre-pay and
	// next-contact dates, and mCalendarPopwin serves only the payment date.
	@Override
	protected void initWidgets() {
		intentFilter();
		tv_linkTime = (TextView) fgView.findViewById(R.id.tv_linkTime);
		tv_payDate = (TextView) this.fgView.findViewById(R.id.tv_payDate);
		tv_linkType = (TextView) this.fgView.findViewById(R.id.tv_linkType);
		tv_visitFailReason = (TextView) fgView.findViewById(R.id.tv_visitFailReason);
		tv_prePay = (TextView) this.fgView.findViewById(R.id.tv_prePay);
		tv_notPayReason = (TextView) this.fgView.findViewById(R.id.tv_notPayReason);
		tv_prePayDate = (TextView) this.fgView.findViewById(R.id.tv_prePayDate);

		tv_nextLinkDate = (TextView) this.fgView.findViewById(R.id.tv_nextLinkDate);
		tv_nextLinkTime = (TextView) this.fgView.findViewById(R.id.tv_nextLinkTime);
		tv_nextLinkType = (TextView) this.fgView.findViewById(R.id.tv_nextLinkType);
		nextLinkAddressbtn = (ImageView) this.fgView.findViewById(R.id.nextLinkAddressbtn);
		savebtn = (Button) this.fgView.findViewById(R.id.savebtn);
		submitbtn = (Button) this.fgView.findViewById(R.id.submitbtn);
		isLinkSuccessfulbtn = (ToggleButton) this.fgView.findViewById(R.id.isLinkSuccessfulbtn);
		isChangebtn = (LeftOfRightSildeView) this.fgView.findViewById(R.id.isChangebtn);
		isSignbtn = (LeftOfRightSildeView) this.fgView.findViewById(R.id.isSignbtn);
		isXybbtn = (ToggleButton) this.fgView.findViewById(R.id.isXybbtn);

		layout_linkType = (LinearLayout) this.fgView.findViewById(R.id.layout_linkType);
		layout_linkTime = (LinearLayout) this.fgView.findViewById(R.id.layout_linkTime);
		layout_payDate = (LinearLayout) this.fgView.findViewById(R.id.layout_payDate);
		layout_isSignbtn = (LinearLayout) this.fgView.findViewById(R.id.layout_isSignbtn);
		layout_visitFail = (LinearLayout) this.fgView.findViewById(R.id.layout_visitFail);
		layout_visitFailReason = (LinearLayout) fgView.findViewById(R.id.layout_visitFailReason);
		layout_prePay = (LinearLayout) this.fgView.findViewById(R.id.layout_prePay);
		layout_notPayReason = (LinearLayout) this.fgView.findViewById(R.id.layout_notPayReason);
		layout_prePayDate = (LinearLayout) this.fgView.findViewById(R.id.layout_prePayDate);
		layout_nextLinkDate = (LinearLayout) this.fgView.findViewById(R.id.layout_nextLinkDate);
		layout_nextLinkTime = (LinearLayout) this.fgView.findViewById(R.id.layout_nextLinkTime);
		layout_nextLinkType = (LinearLayout) this.fgView.findViewById(R.id.layout_nextLinkType);
		layout_prePayDate_wrap = (LinearLayout) this.fgView.findViewById(R.id.layout_prePayDate_wrap);
		ed_changeMemo = (EditText) this.fgView.findViewById(R.id.ed_changeMemo);
		ed_memo = (EditText) this.fgView.findViewById(R.id.ed_memo);
		ed_nextLinkAddress = (EditText) this.fgView.findViewById(R.id.ed_nextLinkAddress);
		calender = new CalendarPopwin(inflater, getActivity());
		mCalendarPopwin = new CalendarPopwin(inflater, getActivity());
		wrapLayout_notPayReason = (LinearLayout) this.fgView.findViewById(R.id.wrapLayout_notPayReason);
		image_changeMemo = (ImageView) this.fgView.findViewById(R.id.image_changeMemo);
		image_prePay = (ImageView) this.fgView.findViewById(R.id.image_prePay);
		image_memo = (ImageView) this.fgView.findViewById(R.id.image_memo);
		// Applies the application's custom typeface to the save button only.
		savebtn.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilionBlack());
		layout_face_visit_result = (LinearLayout) fgView.findViewById(R.id.layout_face_visit_result);
		tv_face_visit_result_title = (TextViewEllipsize) fgView.findViewById(R.id.tv_face_visit_result_title);
		tv_face_visit_result = (TextViewEllipsize) fgView.findViewById(R.id.tv_face_visit_result);
		btn_face_visit_result = (ImageView) fgView.findViewById(R.id.btn_face_visit_result);
		layout_is_sign_quality_undertaking = (LinearLayout) fgView.findViewById(R.id.layout_is_sign_quality_undertaking);
		tv_is_sign_quality_undertaking = (TextViewEllipsize) fgView.findViewById(R.id.tv_is_sign_quality_undertaking);
		ImageView btn_is_sign_quality_undertaking = (ImageView) fgView.findViewById(R.id.btn_is_sign_quality_undertaking);
	}
	@Override
	protected void initWidgetsBackground() {
		
	}
	// All clickable rows and buttons share this fragment as their listener, and onClick tells them
	// apart by view id.
	@Override
	protected void initWidgetsEvent() {
		layout_nextLinkType.setOnClickListener(this);
		layout_linkType.setOnClickListener(this);
		layout_linkTime.setOnClickListener(this);
		layout_payDate.setOnClickListener(this);
		layout_visitFailReason.setOnClickListener(this);
		layout_prePay.setOnClickListener(this);
		layout_notPayReason.setOnClickListener(this);
		layout_prePayDate.setOnClickListener(this);
		layout_nextLinkDate.setOnClickListener(this);
		layout_nextLinkTime.setOnClickListener(this);
		layout_nextLinkType.setOnClickListener(this);
		isLinkSuccessfulbtn.setOnClickListener(this);
		nextLinkAddressbtn.setOnClickListener(this);
		layout_face_visit_result.setOnClickListener(this);
		layout_is_sign_quality_undertaking.setOnClickListener(this);
		submitbtn.setOnClickListener(this);
		savebtn.setOnClickListener(this);

		// Sliding isChange left marks a change as "1" and shows the memo marker; checkData then
		// requires ed_changeMemo to be non-empty.
		isChangebtn.setOnLeftSilde(new OnLeftSilde() {
			@Override
			public void onLeftSilde() {
				image_changeMemo.setVisibility(View.VISIBLE);
				isChange = "1";
			}
		});
		// Middle position clears the change flag to "" and hides the memo marker.
		isChangebtn.setOnInSilde(new OnInSilde() {
			@Override
			public void onInSilde() {
				image_changeMemo.setVisibility(View.INVISIBLE);
				isChange = "";
			}
		});
		// Right position sets "0" and hides the memo marker, so no change memo is required.
		isChangebtn.setOnRightSilde(new OnRightSilde() {
			@Override
			public void onRightSilde() {
				image_changeMemo.setVisibility(View.INVISIBLE);
				isChange = "0";
			}
		});
		// isSign follows the same left/middle/right coding; its row is shown only for the 面访客户 and
		// 陪同拜访 link types.
		isSignbtn.setOnLeftSilde(new OnLeftSilde() {
			@Override
			public void onLeftSilde() {
				isSign = "1";
			}
		});
		isSignbtn.setOnInSilde(new OnInSilde() {
			@Override
			public void onInSilde() {
				isSign = "";
			}
		});
		isSignbtn.setOnRightSilde(new OnRightSilde() {
			@Override
			public void onRightSilde() {
				isSign = "0";
			}
		});

	}
	// Reads the arguments, builds the batch lists, sends the registration query, fills the contact
	// date with today, and sets visibility by manager level and policy state. getArguments must be
	// non-null here.
	@Override
	protected void initWidgetsData() {
		Bundle bundle = getArguments();
		liabilityState = bundle.getString("liabilityState");
		policyCode = bundle.getString("policyCode");
		taskId = bundle.getLong("taskId");
		
		/**补充数据，批量拜访*/
		selectList = (List<Map>)bundle.getSerializable("selectList");//获取选中的列表中的数据
		// Joins the selected rows into parallel comma lists. For example, rows {policyCode A,
		// visitBaseId 11} and {B, 12} give policyCodes "A,B" and visitBaseIds "11,12"; a comma is
		// added only once the accumulated string is non-empty.
		if (selectList != null && selectList.size() > 0) {
			for (int i = 0; i < selectList.size(); i++) {
				if (policyCodes.equals("")) {
					policyCodes += Tools.toString(selectList.get(i).get("policyCode"));
				} else {
					policyCodes += "," + Tools.toString(selectList.get(i).get("policyCode"));
				}
				if (visitBaseIds.equals("")) {
					visitBaseIds += Tools.toString(selectList.get(i).get("visitBaseId"));
				} else {
					visitBaseIds += "," + Tools.toString(selectList.get(i).get("visitBaseId"));
				}
			}
		}

		// queryType "1" is sent in both this query and the saved record.
		Map map = new HashMap();
		map.put("policyCode", policyCode);
		map.put("queryType", "1");
		// Sent under the getPolicyRegistrations tag; onResponsSuccess tells the reply apart from
		// the save reply by that tag.
		hessianRequest(this, getPolicyRegistrations, "拜访登记查询", new Object[] { map, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		
		// 获取当前日期
		tv_linkTime.setText(TPLDateTool.getNowDate(new SimpleDateFormat("yyyy-MM-dd")));

		isChangebtn.setSeekDate(1);
		isSignbtn.setSeekDate(1);
		
		/**管理级别不为4时隐藏提交按钮*/
		if (ManagerFlag != 4) {
			// Only users with ManagerFlag 4 see the submit button, so only they can send busiType
			// "2"; others can only save with "1".
			submitbtn.setVisibility(View.GONE);
		} else {
			submitbtn.setVisibility(View.VISIBLE);
		}

		/**当失效或者停效时弹出预估缴费填写项*/
		if (!StringUtils.isBlank(liabilityState)
				&& (liabilityState.equals("失效") || liabilityState.equals("停效"))) {
			// For policies in the "失效" or "停效" state, the pre-pay and not-pay-reason sections
			// start visible; checkData requires both fields in these states.
			layout_prePayDate_wrap.setVisibility(View.VISIBLE);
			wrapLayout_notPayReason.setVisibility(View.VISIBLE);
		}
		
	}

	// NBS enter/exit calls bracket each click. The early returns in the submit and save cases call
	// the exit method themselves, so the pair stays balanced.
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		
		/**选择日期，点击弹出日历*/
		case R.id.layout_linkTime:
			// Compares against the current moment rather than today's midnight, so any date after
			// now is rejected and the label is left unchanged.
			calender.showCalendar(v, new CalenderClick() {
				@Override
				public void onCalenderClick(Date date) {
					// 非法判断
					// 设定今天的日期
					Date today = new Date();
					if (today.before(date)) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所选时间应早于当前时间");
					} else {
						tv_linkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
					}
				}
			});
			break;
			
		case R.id.layout_payDate:
			// Today is cut to midnight by formatting and re-parsing, so a date of today passes and
			// only earlier days show the warning.
			mCalendarPopwin.showCalendar(v, new CalenderClick() {
				@Override
				public void onCalenderClick(Date date) {
					// 设定今天的日期
					Date today = DateUtils.StringToDate(DateUtils.getFormatDate("yyyy-MM-dd", new Date()), "yyyy-MM-dd");
					if (date.before(today)) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择大于等于应缴日期的日期");
					} else {
						tv_payDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
								date));
					}
				}
			});
			
			break;
			
		/**弹出选择框*/
		case R.id.layout_linkType:
			// Manager level 3 gets the five-entry list that includes 陪同拜访; everyone else gets four
			// entries.
			String[] linkType_str = {};
			if (ManagerFlag == 3) {
				linkType_str = linkType_str2;
			} else {
				linkType_str = linkType_str1;
			}
			showWindow(v, linkType_str);
			final String[] linkTypes = linkType_str;
			// Must come after showWindow, because showWindow replaces spinnerlistView; attaching
			// first would bind the listener to the previous popup's list.
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					// Changing the link type clears the face result, undertaking and failure
					// reason, because their allowed options and codes depend on the link type.
					tv_linkType.setText(linkTypes[position] + "");
					spinerPopupWindow.dismiss();
					// The popup is nulled after dismissing; each popup is built fresh by
					// showWindow.
					spinerPopupWindow = null;
					tv_face_visit_result.setText("");
					tv_is_sign_quality_undertaking.setText("");
					tv_visitFailReason.setText("");
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			// Runs on every dismissal, whether an item was picked or the user tapped outside. The
			// sign row shows only for 面访客户 (index 1) or 陪同拜访 (index 4).
			spinerPopupWindow.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					if (tv_linkType.getText().equals(linkType_str2[1])
							|| tv_linkType.getText().equals(linkType_str2[4])) {
						layout_isSignbtn.setVisibility(View.VISIBLE);
					} else {
						layout_isSignbtn.setVisibility(View.INVISIBLE);
					}
				}
			});
			break;
		/**是否联系*/
		case R.id.isLinkSuccessfulbtn:
			// Keeps the string flag in step with the toggle. Success restores the face-result
			// button, shows the pre-pay marker and hides the failure-reason row.
			if (isLinkSuccessfulbtn.isChecked()) {
				isLinkSuccessful = "1";
				btn_face_visit_result.setAlpha(1.0f);
				image_prePay.setVisibility(View.VISIBLE);
				layout_visitFail.setVisibility(View.INVISIBLE);
			} else {
				isLinkSuccessful = "0";
				btn_face_visit_result.setAlpha(0.3f);
				image_prePay.setVisibility(View.INVISIBLE);
				// For 陪同拜访 the failure row stays hidden even after a failed contact, so checkData
				// does not ask for a failure reason in that case.
				if (tv_linkType.getText().equals(linkType_str2[4])) {
					layout_visitFail.setVisibility(View.INVISIBLE);
				} else {
					layout_visitFail.setVisibility(View.VISIBLE);
				}
			}
			break;
		/**回访失败原因*/
		case R.id.layout_visitFailReason:
			String[] visitFailReason_str = {};
			// 电访客户 and 代理人电访客户 get the short phone list; every other link type, including none
			// selected, gets the face-visit list.
			if (tv_linkType.getText().equals(linkType_str2[0])
					|| tv_linkType.getText().equals(linkType_str2[3])) {
				visitFailReason_str = visitFailReason_str1;
			} else {
				visitFailReason_str = visitFailReason_str2;
			}
			showWindow(v, visitFailReason_str);
			final String[] visitFailReasons = visitFailReason_str;
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_visitFailReason.setText(visitFailReasons[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		/**是否续保*/
		case R.id.isXybbtn:
			// Kept in step with the toggle, though saveData rereads the checked state anyway.
			if (isXybbtn.isChecked()) {
				isXyb = "1";
			} else {
				isXyb = "0";
			}
			break;
			
		/**缴费预估*/
		case R.id.layout_prePay:
			String[] prePay_str = {};
			// Lapsed or suspended policies get the three-entry list; any other state, including
			// blank, gets the six-entry list.
			if (Tools.toString(liabilityState).equals("失效")
					|| Tools.toString(liabilityState).equals("停效")) {
				prePay_str = prePay_str1;
			} else {
				prePay_str = prePay_str2;
			}
			showWindow(v, prePay_str);
			final String[] prePays = prePay_str;
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_prePay.setText(prePays[position] + "");
					// 不确定, 不缴 and 后期复效 show the not-pay-reason section; any other choice hides it.
					if (Tools.toString(prePays[position]).equals("不确定")
							|| Tools.toString(prePays[position]).equals("不缴")
							|| Tools.toString(prePays[position]).equals("后期复效")) {
						wrapLayout_notPayReason.setVisibility(View.VISIBLE);
					} else {
						wrapLayout_notPayReason.setVisibility(View.GONE);
					}
					// With a blank policy state, the memo marker is left as it was.
					if(StringUtils.isBlank(liabilityState)){
						
					}else{
						// For lapsed or suspended policies the memo marker always shows. Otherwise
						// it shows only for the four labels that checkData treats as needing a
						// memo, e.g. "当月缴费" hides it.
						if (liabilityState.equals("失效")
								|| liabilityState.equals("停效")) {
							image_memo.setVisibility(View.VISIBLE);
						} else {
							if (Tools.toString(prePays[position]).equals("不确定")
									|| Tools.toString(prePays[position]).equals("不缴")
									|| Tools.toString(prePays[position]).equals("30天缴费")
									|| Tools.toString(prePays[position]).equals("宽末缴费")) {
								image_memo.setVisibility(View.VISIBLE);
							} else {
								image_memo.setVisibility(View.INVISIBLE);
							}
						}
					}
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			// Replaces any dismiss behaviour with a no-op for this popup.
			spinerPopupWindow.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			break;
			
			/**未缴原因*/
		case R.id.layout_notPayReason:
			// The not-pay-reason list is the same whatever the policy state or pre-pay choice.
			showWindow(v, notPayReason_str);
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_notPayReason.setText(notPayReason_str[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_prePayDate:
			// Shares the calender popup with the contact-date row; only the callback passed here
			// differs.
			calender.showCalendar(v, new CalenderClick() {
				@Override
				public void onCalenderClick(Date date) {
					try {
						
						// 设定今天的日期
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						// Format-then-parse drops the time of day, so a date of today is accepted.
						Date today = formatter.parse(formatter.format(new Date()));
						if (date.before(today)) {
							DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所选时间应大于等于当前时间");
						} else {
							tv_prePayDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				}
			});
			break;
		case R.id.layout_face_visit_result:
			
			// 是否联系成功为是是才能填写面访结果
			if (isLinkSuccessful.equals("1")) {
				String[] face_visit_result = face_visit_result_str;
				showWindow(v, face_visit_result);
				final String[] faceVisitResults = face_visit_result;
				spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						tv_face_visit_result.setText(faceVisitResults[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
						// The two results that need no undertaking fill "不需签署类"; "问题保留保单" clears
						// the field so the user must choose 是 or 否.
						if (tv_face_visit_result.getText().equals("面访正常保单")
								| tv_face_visit_result.getText().equals("问题保单契撤")) {
							tv_is_sign_quality_undertaking.setText("不需签署类");
						}else{
							tv_is_sign_quality_undertaking
							.setText("");
						}
						NBSEventTraceEngine.onItemClickExit();
					}
				});
			}
			break;
		/**是否签署原保单类品质承诺书*/
		case R.id.layout_is_sign_quality_undertaking:
			// 联系方式为面访客户或代理人面访客户时
			if (tv_linkType.getText().equals("面访客户")
					| tv_linkType.getText().equals("代理人面访客户")) {
				// 联系成功
				if (isLinkSuccessful.equals("1")) {
					//面访结果为"问题保留保单"时,需要签署品质承诺书
					if (!(tv_face_visit_result.getText().equals("面访正常保单") | tv_face_visit_result
							.getText().equals("问题保单契撤"))) {
						// Reached when the face result is "问题保留保单" or still blank; for the other
						// two results the field was already filled with "不需签署类" and cannot be
						// changed here.
						String[] is_sign_quality_undertaking = is_sign_quality_undertaking_str;
						showWindow(v, is_sign_quality_undertaking);
						final String[] undertakingAnswers = is_sign_quality_undertaking;
						spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								NBSEventTraceEngine.onItemClickEnter(view, position, this);
								tv_is_sign_quality_undertaking.setText(undertakingAnswers[position] + "");
								spinerPopupWindow.dismiss();
								spinerPopupWindow = null;
								NBSEventTraceEngine.onItemClickExit();
							}
						});
					}
				// 联系失败
				} else if (isLinkSuccessful.equals("0")) {
					// After a failed contact the 是/否 choice is always offered, whatever the face
					// result text says.
					String[] is_sign_quality_undertaking = is_sign_quality_undertaking_str;
					showWindow(v, is_sign_quality_undertaking);
					final String[] undertakingAnswers = is_sign_quality_undertaking;
					spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							NBSEventTraceEngine.onItemClickEnter(view, position, this);
							tv_is_sign_quality_undertaking.setText(undertakingAnswers[position] + "");
							spinerPopupWindow.dismiss();
							spinerPopupWindow = null;
							NBSEventTraceEngine.onItemClickExit();
						}
					});
				}
			}
			break;
			
			// 选择下次联系日期
		case R.id.layout_nextLinkDate:
			// Midnight comparison as in the pre-pay date, so today is allowed and earlier days are
			// refused.
			calender.showCalendar(v, new CalenderClick() {
				@Override
				public void onCalenderClick(Date date) {
					try {
						// 设定今天的日期
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						Date today = formatter.parse(formatter.format(new Date()));
						if (date.before(today)) {
							DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所选时间应晚于当前时间");
						} else {
							tv_nextLinkDate.setText(DateUtils
									.getFormatDate("yyyy-MM-dd", date));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			});
			break;
		// The chosen time is written as "H:mm" into tv_nextLinkTime and later joined with the date
		// in saveData.
		case R.id.layout_nextLinkTime:
			// 选择下次联系时间
			showTimePicker(v, tv_nextLinkTime);
			break;
		case R.id.layout_nextLinkType:
			String[] nextlinkType_str = {};
			// Same manager-level rule as the current link type: level 3 adds 陪同拜访.
			if (ManagerFlag == 3) {
				nextlinkType_str = nextLinkType_str2;
			} else {
				nextlinkType_str = nextLinkType_str1;
			}
			// 管理级别为3时显示包含陪同拜访的联系方式
			showWindow(v, nextlinkType_str);
			final String[] nextLinkTypes = nextlinkType_str;
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_nextLinkType.setText(nextLinkTypes[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		/**地址范围选择*/
		case R.id.nextLinkAddressbtn:
			// Opens the route search screen with the typed address as destination, using
			// requestCode 10. The address that comes back fills ed_nextLinkAddress through
			// GetPostionReceiver when a broadcast with ACTION_INTENT_TEST arrives.
			Intent intent = new Intent(getActivity(), RouteSearchActivity.class);
			intent.putExtra("destination", ed_nextLinkAddress.getText().toString());
			intent.putExtra("isShow", "N");
			intent.putExtra("isShowFlag", true);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent, requestCode);
			break;
		// Submit and save run the same validation and differ only in the type passed on, which
		// becomes busiType: "2" for submit, "1" for save.
		case R.id.submitbtn:
			
			/** 数据验证 */
			if(!checkData()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			saveRequestEvent("2");
			break;
		case R.id.savebtn:
			
			/** 数据验证 */
			if(!checkData()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			/** 提交保存(批量录入没有附件入口, 品质承诺书的附件在单笔录入时上传) */
			saveRequestEvent("1");
			break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * 数据验证
	 * 
	 * @return
	 */
	private boolean checkData(){
		// 判断数据填写是否完整
		/** 校验 */
		if (tv_linkTime.getText().toString().trim().equals("")) {
			// The else-if chain stops at the first failed rule, shows that one dialog and returns
			// false; only if every rule passes does the final else return true.
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择联系时间");
		}else if (tv_linkType.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择联系方式");
		}else if (layout_visitFail.getVisibility() == View.VISIBLE
				&& tv_visitFailReason.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入回访不成功原因");
		}else if (isChange.equals("1") && ed_changeMemo.length() < 1) {
			// This check applies only when the change slider is at its left position ("1").
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入保全备注");
		}
		else if ((Tools.toString(liabilityState).equals("失效") || Tools.toString(
				liabilityState).equals("停效"))
				&& tv_prePay.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费预估");
		} else if (isLinkSuccessfulbtn.isChecked()
				&& tv_prePay.getText().toString().trim().equals("")) {
			// A successful contact also requires a pre-pay choice, even for policies that are not
			// lapsed.
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费预估");
		} else if ((tv_prePay.getText().equals(prePay_str1[0]) || tv_prePay
				.getText().equals(prePay_str1[2]))
				&& tv_notPayReason.getText().toString().trim().equals("")) {
			// Example: pre-pay "不缴" with no not-pay reason shows "请选择未缴原因". The check compares
			// against prePay_str1 labels, and "不缴" and "不确定" also appear in prePay_str2, so it
			// holds for either list.
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择未缴原因");
		} else if ((Tools.toString(liabilityState).equals("失效") || Tools.toString(liabilityState).equals("停效"))
				&& tv_notPayReason.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择未缴原因");
		} else if ((Tools.toString(liabilityState).equals("失效") || Tools.toString(liabilityState).equals("停效")
				|| tv_prePay.getText().equals(prePay_str2[2])
				|| tv_prePay.getText().equals(prePay_str2[3])
				|| tv_prePay.getText().equals(prePay_str2[4]) 
				|| tv_prePay.getText().equals(prePay_str2[5])) 
				&& ed_memo.length() < 1) {
			// Example: state "有效" with pre-pay "宽末缴费" (prePay_str2[3]) and an empty memo shows
			// "请输入拜访详细描述"; lapsed or suspended policies always need the memo.
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入拜访详细描述");
		}
		else {
			// Every rule passed, so the caller goes on to saveRequestEvent.
			return true;
		}
		return false;
	}

	/**
	 * 设置数据
	 */
	private void saveData(){

		/** 提交拜访登记进行保存 */
		policyVisitAddBO = new PolicyVisitAddBO();
		// A fresh BO is built on each call, so nothing from a previous attempt carries over. The
		// comma list of all selected policies is sent, not the single policyCode.
		policyVisitAddBO.setPolicyCode(policyCodes);
		// Skipped when the arguments carried no task id, since getLong then returned 0.
		if (taskId != 0) {
			policyVisitAddBO.setTaskId(taskId);
		}

		/** 拜访信息 */
		policyVisitAddBO.setLinkTime(DateUtils.StringToDate(Tools
				.toString(tv_linkTime.getText()), "yyyy-MM-dd"));
		// Labels are turned into codes here; for example "代理人面访客户" becomes "4", and an unknown or
		// blank label becomes "".
		policyVisitAddBO.setLinkType(getVisitTypeCode(tv_linkType.getText()
				.toString()));
		policyVisitAddBO.setPrePay(getPrePayCode(tv_prePay.getText().toString()));
		policyVisitAddBO.setPayDate(DateUtils.StringToDate(Tools
				.toString(tv_payDate.getText()), "yyyy-MM-dd"));
		policyVisitAddBO.setNotPayReason(getNotPayReasonCode(tv_notPayReason
				.getText().toString()));
		policyVisitAddBO.setIsSign(isSign);
		policyVisitAddBO.setIsSelf(null);
		
		policyVisitAddBO.setPrePayDate(DateUtils.StringToDate(Tools
				.toString(tv_prePayDate.getText()), "yyyy-MM-dd"));
		policyVisitAddBO.setIsChange(isChange);
		// Joins the date text, a space and the picker's "H:mm" text, then parses it with
		// "yyyy-MM-dd HH:mm"; for example hour 9 minute 5 gives a date part plus " 9:05".
		if (tv_nextLinkDate.getText() != "") {
			policyVisitAddBO.setNextLinkTime(DateUtils.StringToDate(Tools.toString(tv_nextLinkDate.getText()
							+ " " + tv_nextLinkTime.getText()), "yyyy-MM-dd HH:mm"));
		}
		// Next link type and address are set only when filled in, so blank fields are left unset
		// on the BO.
		if(!StringUtils.isBlank(tv_nextLinkType.getText().toString())){
			policyVisitAddBO.setNextLinkType(getVisitTypeCode(tv_nextLinkType.getText().toString()));
		}
		if(!StringUtils.isBlank(ed_nextLinkAddress.getText().toString())){
			policyVisitAddBO.setNextLinkAddress(ed_nextLinkAddress.getText()+"");
		}
		policyVisitAddBO.setMemo(ed_memo.getText()+"");
		policyVisitAddBO.setRevisit(null);
		policyVisitAddBO.setCheckContent(null);
		// Fixed values for the batch record; busiType is set to null here and filled by the caller
		// after saveData returns.
		policyVisitAddBO.setQueryType("1");
		policyVisitAddBO.setAdrXy(null);
		policyVisitAddBO.setBusiType(null);
		policyVisitAddBO.setRenewType("1");
		// Parallel to policyCodes: the n-th id belongs to the n-th policy code.
		policyVisitAddBO.setVisitBaseIdBatch(visitBaseIds);
		policyVisitAddBO.setChangeMemo(Tools.toString(ed_changeMemo.getText()));
		policyVisitAddBO.setIsLinkSuccessful(isLinkSuccessful);
		// The failure-reason code depends on the link type at save time, because "客户拒访" is coded
		// differently for phone and face visits.
		policyVisitAddBO
				.setVisitFailReason(convertReturnVisitFailureReasonReverse(Tools
						.toString(tv_visitFailReason.getText())));
		// Rereads the toggle so isXyb matches what the user sees, even if no click handler updated
		// it.
		if (isXybbtn.isChecked()) {
			isXyb = "1";
		} else {
			isXyb = "0";
		}
		policyVisitAddBO.setIsXyb(isXyb);
		// Maps 是, 否 and 不需签署类 to "1", "0" and "2".
		policyVisitAddBO.setIssignPromise(getIsSign(Tools
				.toString(tv_is_sign_quality_undertaking.getText())));
		// Maps the three face results to "1" to "3"; a blank field gives "".
		policyVisitAddBO.setCallResult(getCallResult(Tools
				.toString(tv_face_visit_result.getText())));
	}
	
	/**
	 * 保存数据请求
	 * @param type
	 */
	private void saveRequestEvent(String type){
		// Link type codes "1", "2" and "4" (面访客户, 陪同拜访, 代理人面访客户) first ask about the electronic
		// card; the other types build the BO and send it at once.
		String visitType = getVisitTypeCode(tv_linkType.getText().toString());
		
		if(visitType.equals("1")
				|| visitType.equals("2")
				|| visitType.equals("4")){
			alertCommitOption(type);
		}else{
			saveData();
			// busiType must be set after saveData, because saveData resets it to null.
			policyVisitAddBO.setBusiType(type);
			hessianRequest(this, getPolicyVisitAddBatch, "拜访登记录入", new Object[] {policyVisitAddBO , userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}
	/**
	 * 弹出对话框询问是否生成电子拜访登记卡
	 * 
	 * @param type
	 */
private void alertCommitOption(final String type) {
	// Not cancelable, so the user must answer 是 or 否; each answer leads to its own send path.
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT);
	builder.setMessage("是否生成电子面访登记卡？")
	.setCancelable(false)
	.setPositiveButton("是", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int id) {
	// 是 sends only if isVistaDetailWrited passes. Otherwise the dialog closes, the memo marker
	// shows and nothing is sent.
	if (isVistaDetailWrited()) {
	saveData();
	policyVisitAddBO.setBusiType(type);
	hessianRequest(PolicyVisitBatchAddFragment.this, getPolicyVisitAddBatch, "拜访登记录入", new Object[] {policyVisitAddBO , userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		} else {
		dialog.dismiss();
		image_memo.setVisibility(View.VISIBLE);
		DialogHelper.showConfirmDialog(getActivity(), "提示信息", "未成功面访必须先填写详细才能生成电子登记卡");
				}
			}
	}).setNegativeButton("否", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			saveData();
			policyVisitAddBO.setBusiType(type);
			// Clearing this flag makes the save response show "保存成功" and pop back instead of
			// opening the card; the response handler sets it back to true.
			isCreateEletricCard = false;
	hessianRequest(PolicyVisitBatchAddFragment.this, getPolicyVisitAddBatch, "拜访登记录入", new Object[] {policyVisitAddBO , userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		dialog.dismiss();
		}
	}).create().show();
}
	
	/**
	 * 校验输入详细
	 * 
	 * @return
	 */
	protected Boolean isVistaDetailWrited() {
		// Fails only for an unsuccessful contact with an empty or blank-only memo; a successful
		// contact always passes.
		if (!isLinkSuccessfulbtn.isChecked()
				&& ed_memo.getText().toString().trim().equals("")) {
			return false;
		}
		return true;
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		// The same ResultBO cast serves both request tags; only the registration query reads its
		// result object.
		resultBO = (ResultBO) resData;
		switch (actionTag) {
		case getPolicyRegistrations:
			policyRegistrationBO = (PolicyRegistrationBO) resultBO
					.getResultObj();
			// attId is updated only when the policy info carries a visit attach id, and it takes
			// the visit base id, not the attach id.
			if (policyRegistrationBO.getPolicyInfo().getVisitAttachId() != null) {
				attId = policyRegistrationBO.getPolicyInfo().getVisitBaseId();
			}
			break;
		// A card screen opens only if the user chose 是 (or was never asked) and the link type code
		// is "1", "2" or "4"; otherwise the fragment confirms the save and pops itself.
		case getPolicyVisitAddBatch:
			/** 面访类联系方式且需生成时跳转电子登记卡 */
			if (isCreateEletricCard
					&& (policyVisitAddBO.getLinkType().equals("1")
							|| policyVisitAddBO.getLinkType().equals("2") || policyVisitAddBO
							.getLinkType().equals("4"))) {
				go2ElecticRegCard();
			} else {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保存成功");
				// Resets the flag so that a later save through the 是 path can reach the card
				// screen again.
				isCreateEletricCard = true;
				popupTopFragmentController();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 跳转到电子登记卡页面,进行签章
	 */
	private void go2ElecticRegCard(){
		// One selected row opens the single card with that row's visit base id; two or more open
		// the list fragment with the whole selection. selectList must be non-null here.
		if (selectList.size() == 1) {
			ElectronicRegCardFragment electronicRegCardFragment = new ElectronicRegCardFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("visitBaseId",
					Long.parseLong(selectList.get(0).get("visitBaseId")+""));
			electronicRegCardFragment.setArguments(bundle);
			container.setCenterSlideFragment(electronicRegCardFragment);
		} else {
			ElectronicRegCardListFragment electronicRegCardListFragment = new ElectronicRegCardListFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("selectList", (Serializable) selectList);
			electronicRegCardListFragment.setArguments(bundle);
			container.setCenterSlideFragment(electronicRegCardListFragment);
		}
		
	}

	// 选择时间
	public void showTimePicker(View v, final TextView tv) {
		// Reuses the shared popup fields, so the next showWindow replaces this time picker's
		// popup.
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_timepicker, null);
		final TimePicker timePicker = (TimePicker) spinnerDropDownLayout.findViewById(R.id.timePicker);
		Button setting = (Button) spinnerDropDownLayout.findViewById(R.id.setting);
		Button clear = (Button) spinnerDropDownLayout.findViewById(R.id.clear);
		// 创建一个PopuWidow对象
		spinerPopupWindow = new PopupWindow(v);
		spinerPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		spinerPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); 
		// 使其聚集
		spinerPopupWindow.setFocusable(true); 
		// 设置允许在外点击消失
		spinerPopupWindow.setOutsideTouchable(true); 
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		spinerPopupWindow.setBackgroundDrawable(dw);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// Shown 60 pixels left of the clicked row, the same offset as showWindow.
		spinerPopupWindow.showAsDropDown(v, -60, 0);
		timePicker.setIs24HourView(true);
		setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				LogUtils.i(timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute() );
				// Pads single-digit minutes: 9 hours 5 minutes shows "9:05", while hours are not
				// padded. The popup stays open after setting, and clear empties the field.
				if(timePicker.getCurrentMinute()>=0 && timePicker.getCurrentMinute()<10){
					tv.setText(timePicker.getCurrentHour() + ":" + "0"+timePicker.getCurrentMinute());
				}else{
					tv.setText(timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				tv.setText("");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	// 显示隐藏下拉列表
	public void showWindow(View v, String[] datas) {
		// Builds a new adapter, list and popup on every call and stores them in the shared fields,
		// which callers then use to attach listeners and dismiss.
		myAdapter = new MyAdapter(mInflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview,null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter);
		// 创建一个PopuWidow对象
		spinerPopupWindow = new PopupWindow(v);
		// 宽度比所在控件宽100，高度按选项数计算
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		// Up to three options get a fixed 300-pixel height; longer lists get 110 pixels per
		// option, e.g. seven failure reasons give 770. The width is the clicked view's width plus
		// 100.
		if (datas.length <= 3) {
			spinerPopupWindow.setHeight(300);
		} else {
			spinerPopupWindow.setHeight(datas.length * 110);   
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		// 设置允许在外点击消失
		spinerPopupWindow.setOutsideTouchable(true);
		// 使其聚集
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// 设置好参数之后再show
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	// 联系方式转为代码
	private String getVisitTypeCode(String type) {
		// Unknown or blank labels return "", which saveRequestEvent treats as a non-face type and
		// sends directly.
		String typesString = "";
		if (!StringUtils.isBlank(type)) {
			if (type.equals("面访客户")) {
				typesString = "1";
			} else if (type.equals("陪同拜访")) {
				typesString = "2";
			} else if (type.equals("电访客户")) {
				typesString = "3";
			} else if (type.equals("代理人面访客户")) {
				typesString = "4";
			} else if (type.equals("代理人电访客户")) {
				typesString = "5";
			}
		}
		return typesString;
	}

	// Blank or unknown text returns "".
	private String getIsSign(String sign) {
		String signString = "";
		if (!StringUtils.isBlank(sign)) {
			if (sign.equals("是")) {
				signString = "1";
			} else if (sign.equals("否")) {
				signString = "0";
			} else if (sign.equals("不需签署类")) {
				signString = "2";
			}
		}
		return signString;
	}

	// Blank or unknown text returns "".
	private String getCallResult(String result) {
		String resultString = "";
		if (!StringUtils.isBlank(result)) {
			if (result.equals("面访正常保单")) {
				resultString = "1";
			} else if (result.equals("问题保单契撤")) {
				resultString = "2";
			} else if (result.equals("问题保留保单")) {
				resultString = "3";
			}
		}
		return resultString;
	}

	// Codes do not follow the order of the lists: "当周缴费" is "6" and "后期复效" is "7", while "当月缴费" is
	// "1".
	private String getPrePayCode(String type) {
		String typesString = "";
		if (!StringUtils.isBlank(type)) {
			if (type.equals("当月缴费")) {
				typesString = "1";
			} else if (type.equals("30天缴费")) {
				typesString = "2";
			} else if (type.equals("宽末缴费")) {
				typesString = "3";
			} else if (type.equals("不确定")) {
				typesString = "4";
			} else if (type.equals("不缴")) {
				typesString = "5";
			} else if (type.equals("当周缴费")) {
				typesString = "6";
			} else if (type.equals("后期复效")) {
				typesString = "7";
			}
		}
		return typesString;
	}

	// Codes are not contiguous: "无法联系客户" is "8", "销售误导" is "21" and "其他" is "22"; blank or unknown
	// text returns "".
	private String getNotPayReasonCode(String type) {
		String typesString = "";
		if (!StringUtils.isBlank(type)) {
			if (type.equals("经济恶化")) {
				typesString = "1";
			} else if (type.equals("自保件")) {
				typesString = "2";
			} else if (type.equals("捆绑件")) {
				typesString = "3";
			} else if (type.equals("无缴费能力")) {
				typesString = "4";
			} else if (type.equals("对产品或收益不满")) {
				typesString = "5";
			} else if (type.equals("无法联系客户")) {
				typesString = "8";
			} else if (type.equals("销售误导")) {
				typesString = "21";
			} else if (type.equals("其他")) {
				typesString = "22";
			}
		}

		return typesString;
	}

	// 广播
	private void intentFilter() {
		// Registers on the context for ACTION_INTENT_TEST; this pairs with the unregister in
		// onDestroy.
		IntentFilter intentFilter = new IntentFilter(ACTION_INTENT_TEST);
		getPostionReceiver = new GetPostionReceiver();
		getContext().registerReceiver(getPostionReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy; it relies on intentFilter having run in initWidgets, or
		// there is no receiver to unregister.
		getContext().unregisterReceiver(getPostionReceiver);
	}

	// 广播接收者
	public class GetPostionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Writes the broadcast's "addressName" extra, converted to text, into the next-address
			// field.
			ed_nextLinkAddress.setText(intent.getStringExtra("addressName") + "");
		}
	}
	
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		// Any non-null message replaces orderFileFlag with its trimmed text.
		super.onReceiveMessage(msgWhat, msg);
		if (msg != null) {
			orderFileFlag = msg.toString().trim();
		}
	}

	/**
	 * 句子转意
	 * 
	 * @param VisitFailureReason
	 * @return
	 */
	private String convertReturnVisitFailureReasonReverse(
			String VisitFailureReason) {
		// Blank input returns "" at once; each known label maps to a fixed code, and "客户拒访"
		// depends on the current link type.
		String result = "";
		if (StringUtils.isBlank(VisitFailureReason)) {
			return result;
		}
		/** 无人接听 */
		if (VisitFailureReason.equals("无人接听")) {
			result = "1";
		}
		/** 客户拒访: 电访原因中为2, 面访原因中为5 */
		else if (VisitFailureReason.equals("客户拒访")) {
			// Example: with link type 电访客户 or 代理人电访客户, "客户拒访" becomes "2"; with 面访客户 it becomes
			// "5".
			result = (tv_linkType.getText().equals(linkType_str2[0])
					|| tv_linkType.getText().equals(linkType_str2[3])) ? "2" : "5";
		}
		/** 其他 */
		else if (VisitFailureReason.equals("其他")) {
			result = "3";
		}
		/** 客户选择电话回访 */
		else if (VisitFailureReason.equals("客户选择电话回访")) {
			result = "4";
		}
		/** 银保书面要求免面访 */
		else if (VisitFailureReason.equals("银保书面要求免面访")) {
			result = "6";
		}
		/** 银行要求免面访 */
		else if (VisitFailureReason.equals("银行要求免面访")) {
			result = "7";
		}
		/** 客户在外地 */
		else if (VisitFailureReason.equals("客户在外地")) {
			result = "8";
		}
		/** 约访中 */
		else if (VisitFailureReason.equals("约访中")) {
			result = "9";
		}
		/** 申请免面访 */
		else if (VisitFailureReason.equals("申请免面访")) {
			result = "10";
		}
		return result;
	}
	
}
