/*
 * Shows and records one visit for an insurance application: it loads the application's details,
 * lets the agent fill in a visit form, and sends that form back as a save, pass or fail. When the
 * fragment becomes visible it sends a query keyed by the application code. The reply fills the
 * header fields and decides whether the form is locked or whether its click listeners are
 * attached. The form state is split between two places: slide switches write code strings into
 * fields, and drop-down pickers write display labels into text views. At submit time the convert
 * methods turn those labels into codes, and the save reply opens a dialog that can close the
 * fragment.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import bo.CastPolicyInfoBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.insurance.CalendarPopwin.CalenderClick;
import com.evletix.renewal.fragment.policy.PolicyOrderFileListDialogFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.LeftOfRightSildeView;
import com.evletix.sys.widgets.LeftOfRightSildeView.OnInSilde;
import com.evletix.sys.widgets.LeftOfRightSildeView.OnLeftSilde;
import com.evletix.sys.widgets.LeftOfRightSildeView.OnRightSilde;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.dialog.DialogHelper.DialogYesNoBtnClickBack;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * A single class acts as the click listener for every active control, and onClick tells them apart
 * by view id; controls whose listener is never attached do nothing when tapped.
 */
@NBSInstrumented
@SuppressWarnings("deprecation")
public class VisitRecordFragment extends BaseUIControlFragment implements
		OnClickListener {
	/**
	 * The text views hold human-readable labels, and submit reads them back and converts each to a
	 * code, so a label shown here must match a literal in the matching convert method.
	 */
	private TextViewEllipsize insurance_id,// 保单号
			insurance_date,// 投保日期
			first_major_insurance_name,// 首期主险名称
			tv_linkTime,// 联系时间
			tv_linkType,// 联系方式
			tv_is_sign_quality_undertaking,// 是否签订品质承诺书
			tv_return_visit_false_reason,// 回访不成功原因
			tv_customer_agent_relationship,// 客户与代理人的关系
			tv_return_visit_result,// 回访结果

	tv_customer_year_income;// 客户年收入

	/**
	 * Its checked state is copied into isHesitateReturnVisit only when the button's own click
	 * reaches onClick.
	 */
	private ToggleButton is_hesitate_return_visit_btn;// 犹豫期内回访

	/**
	 * Its key listener is removed when the form is locked, which leaves the current text visible
	 * but not editable.
	 */
	private EditextViewEllipsize other_situation;// 其他情况

	/**
	 * These rows are the tap targets that open the pickers; they get this fragment as listener
	 * only in the unlocked branch of the policy-info response.
	 */
	private LinearLayout layout_linkTime, layout_linkType,
			layout_is_sign_quality_undertaking, layout_return_visit_false_reason,
			layout_customer_year_income,// 客户年收入
			layout_customer_agent_relationship,// 客户与代理人的关系
			layout_return_visit_result;// 回访结果

	/**
	 * The arrow next to the failure reason is shown only while the link-success switch sits on its
	 * right position.
	 */
	private ImageView linkTypebtn, img_return_visit_false_reason,
			orderFilebtn;// 投保单影像btn

	/**
	 * Each switch has three positions, and its callbacks store a code in a matching String field:
	 * left, middle (which clears the code to empty) and right.
	 */
	private LeftOfRightSildeView isLinkSuccessfulbtn,// 是否联系成功
			is_customer_self_btn,// 客户本人
			is_customer_rights_clear_btn,// 客户是否清楚条款
			is_insure_wish_true_btn;// 是否投保意愿真实

	/**
	 * Pass and fail go through a confirmation dialog before submit; the save button submits as
	 * soon as checkData passes.
	 */
	private Button btn_save_visit,// 保存拜访btn
			btn_pass, btn_no_pass;// 通过,不通过按钮

	private LayoutInflater inflater;

	// 下拉列表View
	private PopupWindow spinerPopupWindow;
	/**
	 * Each call to showWindow replaces this list, so an item listener must be set after showWindow
	 * returns, never before.
	 */
	private ListView spinnerlistView;

	private LinearLayout spinnerDropDownLayout;
	/**
	 * Rebuilt on every showWindow call around the array that the tapped row passes in.
	 */
	private MyAdapter myAdapter;

	/**
	 * Built in initWidgets, while the link-time picker uses calender instead.
	 */
	private CalendarPopwin mCalendarPopwin;
	/**
	 * managerState gates the pass action, and the suffix of title picks the type value sent on
	 * submit.
	 */
	private String title, managerState;
	/**
	 * Filled from the bundle with getLong, which yields 0 when the key is absent, so after
	 * autoboxing it is not null once oninitCenterView has run.
	 */
	private Long visitId;
	private long attId;
	private Date monthFirstDayT_2;
	private CalendarPopwin calender;

	/**
	 * Picker labels; their order does not follow the code numbers, for example 约访中 is third in its
	 * list but converts to "9".
	 */
	private String[] linkType_str = { "电访", "面访" },
			returnVisitFalseReasonStr = { "电话无人接", "客户拒访", "约访中",
					"客户在外地", "其它" }, customerYearIncomeStr = { "<5万",
					"5-10万", "10-20万", "20-30万", "30-50万", "50-100万",
					"100-500万", ">500万" }, customerAgentRelationshipStr = {
					"亲戚", "朋友", "缘故", "转介绍", "陌生拜访", "其他" },
			returnVisitResultStr = { "回访正常保单", "问题保留保单", "客户表示终止投保",
					"代理人表示重新投保", "代理人表示客户终止投保", "回访不成功保单", "待犹豫期内回访",
					"申请免面访大单" };

	/**
	 * Switch codes are "1" on the left, "2" (or "0" for link success) on the right, and empty in
	 * the middle; an empty string means not chosen.
	 */
	private String isLinkSuccessful = "", iscustomer = "", isUndertaking = "",// 是否联系成功、是否为客户本人、客户是否清楚条款
			isReal = "", isSign = "";// 是否投保意愿真实、是否签订品质承诺书

	/**
	 * "1" when the hesitation-period toggle is checked and "2" otherwise; the default "2" matches
	 * the toggle being set unchecked in initWidgetsEvent.
	 */
	private String isHesitateReturnVisit = "2";

	private String[] isSignUndertaking = { "是", "否", "不需签署类" };

	private ResultBO resultBo;
	private CastPolicyInfoBO castPolicyInfoBO;

	/**
	 * Action tags passed to hessianRequest and matched again in onResponsSuccess to route each
	 * reply.
	 */
	private static final int getCastPolicyInfo = 801;
	private static final int getCastPolicyVisitAdd = 809;

	/**
	 * Replaced with a new map before every request, so the query and the submit never share
	 * entries.
	 */
	private HashMap<String, Object> requestMap;

	/**
	 * Read from the application when the fragment is created; userName below is taken from it at
	 * that same moment and is sent with both requests.
	 */
	private ISUser loginUser = RenewalApplication.getInstance()
			.getLoginUser();
	/**
	 * Stays "0" until onReceiveMessage stores a non-null message; the fail button requires it to
	 * differ from "0".
	 */
	private String orderFileFlag = "0";

	private String userName = loginUser.getUserName();

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept for showWindow, which inflates the drop-down layout with it.
		this.inflater = inflater;
		// The base class is expected to return this view, and initWidgets looks up every control
		// inside it.
		fgView = inflater.inflate(R.layout.renewal_visit_record, null);

		// getArguments must be set by the caller; a missing bundle would fail on the next line.
		Bundle bundle = getArguments();
		// Only the exact value 待处理 lets the pass button proceed.
		managerState = bundle.getString("managerState");// 是否已处理标志 ,未处理为"待处理"
		title = bundle.getString("title");// 表头标志文字
		// getLong returns 0 when the caller put no visitId, and that 0 is then sent as
		// visitBaseId.
		visitId = bundle.getLong("visitId");// 拜访记录Id
		return fgView;
	}

	@Override
	protected void initTitle() {
		// The title bar from the base class is hidden, so the fragment shows only the form.
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		insurance_id = (TextViewEllipsize) fgView.findViewById(R.id.insurance_id);// 保单号
		insurance_date = (TextViewEllipsize) fgView
				.findViewById(R.id.insurance_date);// 投保日期
		first_major_insurance_name = (TextViewEllipsize) fgView
				.findViewById(R.id.first_major_insurance_name);// 首期主险名称

		layout_linkTime = (LinearLayout) fgView
				.findViewById(R.id.layout_linkTime);
		tv_linkTime = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_linkTime);// 联系时间
		// The link-time arrow is only looked up here; the date picker opens from a tap on the
		// whole row.
		ImageView linkTimeBtn = (ImageView) fgView
				.findViewById(R.id.linkTimebtn);// 联系时间

		layout_linkType = (LinearLayout) fgView
				.findViewById(R.id.layout_linkType);
		tv_linkType = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_linkType);// 联系方式
		linkTypebtn = (ImageView) fgView.findViewById(R.id.linkTypebtn);// 联系方式btn
		isLinkSuccessfulbtn = (LeftOfRightSildeView) fgView
				.findViewById(R.id.isLinkSuccessfulbtn);// 是否联系成功
		is_hesitate_return_visit_btn = (ToggleButton) fgView
				.findViewById(R.id.is_hesitate_return_visit_btn);// 犹豫期内回访
		is_customer_self_btn = (LeftOfRightSildeView) fgView
				.findViewById(R.id.is_customer_self_btn);// 客户本人
		is_customer_rights_clear_btn = (LeftOfRightSildeView) fgView
				.findViewById(R.id.is_customer_rights_clear_btn);// 客户是否清楚条款
		is_insure_wish_true_btn = (LeftOfRightSildeView) fgView
				.findViewById(R.id.is_insure_wish_true_btn);// 是否投保意愿真实
		layout_is_sign_quality_undertaking = (LinearLayout) fgView
				.findViewById(R.id.layout_is_sign_quality_undertaking);// 是否签订品质承诺书
		tv_is_sign_quality_undertaking = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_is_sign_quality_undertaking);// 是否签订品质承诺书
		// The arrow views kept in locals here get no listener; their rows take the taps.
		ImageView isSignQualityUndertakingBtn = (ImageView) fgView
				.findViewById(R.id.is_sign_quality_undertaking_btn);// 是否签订品质承诺书_btn
		layout_return_visit_false_reason = (LinearLayout) fgView
				.findViewById(R.id.layout_return_visit_false_reason);// 回访不成功原因
		img_return_visit_false_reason = (ImageView) fgView
				.findViewById(R.id.img_return_visit_false_reason);// 回访不成功原因
		tv_return_visit_false_reason = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_return_visit_false_reason);// 回访不成功原因
		ImageView returnVisitFalseReasonBtn = (ImageView) fgView
				.findViewById(R.id.return_visit_false_reason_btn);// 回访不成功原因

		layout_customer_year_income = (LinearLayout) fgView
				.findViewById(R.id.layout_customer_year_income);// 客户年收入
		tv_customer_year_income = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_customer_year_income);// 客户年收入
		ImageView customerYearIncomeBtn = (ImageView) fgView
				.findViewById(R.id.customer_year_income_btn);// 客户年收入

		layout_customer_agent_relationship = (LinearLayout) fgView
				.findViewById(R.id.layout_customer_agent_relationship);// 客户与代理人的关系
		tv_customer_agent_relationship = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_customer_agent_relationship);// 客户与代理人的关系
		ImageView customerAgentRelationshipBtn = (ImageView) fgView
				.findViewById(R.id.customer_agent_relationship_btn);// 客户与代理人的关系

		layout_return_visit_result = (LinearLayout) fgView
				.findViewById(R.id.layout_return_visit_result);// 回访结果
		tv_return_visit_result = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_return_visit_result);// 回访结果
		ImageView returnVisitResultBtn = (ImageView) fgView
				.findViewById(R.id.return_visit_result_btn);// 回访结果

		orderFilebtn = (ImageView) fgView.findViewById(R.id.orderFilebtn);// 投保单影像btn

		other_situation = (EditextViewEllipsize) fgView
				.findViewById(R.id.other_situation);// 其他情况输入框

		btn_save_visit = (Button) fgView.findViewById(R.id.btn_save_visit);// 保存拜访按钮
		btn_pass = (Button) fgView.findViewById(R.id.btn_pass);// 通过按钮
		btn_no_pass = (Button) fgView.findViewById(R.id.btn_no_pass);// 不通过按钮
		// Two calendar popups are built, and only calender is used to pick the link time.
		calender = new CalendarPopwin(inflater, getActivity());
		mCalendarPopwin = new CalendarPopwin(inflater, getActivity());
	}

	@Override
	protected void initWidgetsEvent() {
		// Starting unchecked keeps the toggle in step with isHesitateReturnVisit's default "2".
		is_hesitate_return_visit_btn.setChecked(false);
		// Left means linked: any earlier failure reason is wiped and its arrow hidden, because a
		// reason only applies to a failed contact.
		isLinkSuccessfulbtn.setOnLeftSilde(new OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				isLinkSuccessful = "1";
				tv_return_visit_false_reason.setText("");
				img_return_visit_false_reason.setVisibility(View.INVISIBLE);
			}
		});
		// The middle position returns to not chosen and also clears the reason, so checkData will
		// report link success as missing.
		isLinkSuccessfulbtn.setOnInSilde(new OnInSilde() {

			@Override
			public void onInSilde() {
				isLinkSuccessful = "";
				tv_return_visit_false_reason.setText("");
				img_return_visit_false_reason.setVisibility(View.INVISIBLE);
			}
		});
		// Right sets "0", the only value that lets the failure-reason picker open and that makes
		// checkData require a reason; the earlier reason text is kept.
		isLinkSuccessfulbtn.setOnRightSilde(new OnRightSilde() {

			@Override
			public void onRightSilde() {
				isLinkSuccessful = "0";
				img_return_visit_false_reason.setVisibility(View.VISIBLE);
			}
		});
		// The remaining three switches only record codes: "1" on the left, "" in the middle and
		// "2" on the right, with no effect on other views.
		is_customer_self_btn.setOnLeftSilde(new OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				iscustomer = "1";
			}
		});
		is_customer_self_btn.setOnInSilde(new OnInSilde() {

			@Override
			public void onInSilde() {
				iscustomer = "";
			}
		});
		is_customer_self_btn.setOnRightSilde(new OnRightSilde() {

			@Override
			public void onRightSilde() {
				iscustomer = "2";
			}
		});
		is_customer_rights_clear_btn.setOnLeftSilde(new OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				isUndertaking = "1";
			}
		});
		is_customer_rights_clear_btn.setOnInSilde(new OnInSilde() {

			@Override
			public void onInSilde() {
				isUndertaking = "";
			}
		});
		is_customer_rights_clear_btn.setOnRightSilde(new OnRightSilde() {

			@Override
			public void onRightSilde() {
				isUndertaking = "2";
			}
		});
		is_insure_wish_true_btn.setOnLeftSilde(new OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				isReal = "1";
			}
		});
		is_insure_wish_true_btn.setOnInSilde(new OnInSilde() {

			@Override
			public void onInSilde() {
				isReal = "";
			}
		});
		is_insure_wish_true_btn.setOnRightSilde(new OnRightSilde() {

			@Override
			public void onRightSilde() {
				isReal = "2";
			}
		});
	}

	/**
	 * The policy query is sent each time the fragment becomes visible to the user, so returning to
	 * it reloads the header and decides the lock state again.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// applyCode comes from the arguments, apart from visitId, and is the only entry in the
			// query map.
			String applyCode = getArguments().getString("applyCode");// 保单号
			requestMap = new HashMap<String, Object>();
			requestMap.put("applyCode", applyCode);
			// The reply comes back through onResponsSuccess with the getCastPolicyInfo tag;
			// userName goes along as the second call argument.
			hessianRequest(this, getCastPolicyInfo, "投保单信息查询",
					new Object[] { requestMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsData() {
		// The link time starts at today's date, formatted yyyy-MM-dd, so checkData's link-time
		// check passes unless the text is later cleared.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = sDateFormat.format(new java.util.Date());
		// The pickers and the free-text field start empty, which is the value each convert method
		// maps to "".
		tv_linkTime.setText(date);
		tv_linkType.setText("");
		tv_return_visit_false_reason.setText("");
		tv_customer_year_income.setText("");
		tv_customer_agent_relationship.setText("");
		tv_return_visit_result.setText("");
		other_situation.setText("");
	}

	/**
	 * Replies are routed by the tag given to hessianRequest; an unknown tag falls through the
	 * switch with no effect.
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getCastPolicyInfo: {
			resultBo = (ResultBO) resData;
			// A null result object leaves the header blank and attaches no listeners, so the form
			// stays inert.
			castPolicyInfoBO = (CastPolicyInfoBO) resultBo.getResultObj();
			if (castPolicyInfoBO != null) {
				insurance_id.setText(castPolicyInfoBO.getApplyCode());
				insurance_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",
						castPolicyInfoBO.getApplyDate()));
				first_major_insurance_name.setText(castPolicyInfoBO
						.getRiskName());
				// Today's date is formatted to yyyy-MM-dd and handed to
				// DateUtils.monthFirstDayT_2, and the date it returns is the cutoff compared with
				// the apply date.
				SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String date = sDateFormat.format(new java.util.Date());
				monthFirstDayT_2 = DateUtils.monthFirstDayT_2(date);
				// When the cutoff is after the apply date the form is locked. The controls are
				// dimmed to alpha 0.2, the switches and toggle are made unclickable, and, because
				// this branch attaches no click listeners, taps on the buttons and picker rows do
				// nothing.
				if (monthFirstDayT_2.after(castPolicyInfoBO.getApplyDate())) {
					// 检查是否超过2个自然日
					btn_save_visit.setAlpha((float) 0.2);
					btn_pass.setAlpha((float) 0.2);
					btn_no_pass.setAlpha((float) 0.2);
					isLinkSuccessfulbtn.setIsClickable(false);
					is_hesitate_return_visit_btn.setClickable(false);
					is_customer_self_btn.setIsClickable(false);
					is_customer_rights_clear_btn.setIsClickable(false);
					is_insure_wish_true_btn.setIsClickable(false);
					other_situation.setKeyListener(null);

					// The prompt is informational only; the locked state stays for as long as the
					// fragment shows.
					DialogHelper
							.showConfirmDialog(
									getActivity(),
									"提示信息",
									"系统当前日期-投保日期,超过2个自然日,不允许再录入拜访记录!");
				} else {
					// Only this branch makes the buttons and rows respond, and it sets full
					// opacity to match.
					btn_save_visit.setOnClickListener(this);
					btn_pass.setOnClickListener(this);
					btn_no_pass.setOnClickListener(this);
					btn_save_visit.setAlpha((float) 1.0);
					btn_pass.setAlpha((float) 1.0);
					btn_no_pass.setAlpha((float) 1.0);

					// The link-success switch and the hesitation toggle are also given this
					// listener, so onClick sees their taps as well.
					layout_linkTime.setOnClickListener(this);
					layout_linkType.setOnClickListener(this);
					isLinkSuccessfulbtn.setOnClickListener(this);
					is_hesitate_return_visit_btn.setOnClickListener(this);
					layout_return_visit_false_reason.setOnClickListener(this);

					layout_customer_year_income.setOnClickListener(this);
					layout_customer_agent_relationship.setOnClickListener(this);
					layout_return_visit_result.setOnClickListener(this);

					orderFilebtn.setOnClickListener(this);
					layout_is_sign_quality_undertaking.setOnClickListener(this);
				}
			}
		}
			break;
		// The save reply reuses resultBo, replacing the policy reply stored there before.
		case getCastPolicyVisitAdd: {
			resultBo = (ResultBO) resData;
			// getError is read without a null check, so the reply is expected to carry an error
			// object even on success.
			Error error = resultBo.getError();
			String errCode = error.getErrCode();
			// An error code of "-1" means the save succeeded. Only the confirm button pops
			// this fragment; cancel leaves the filled form on screen.
			if (errCode.equals("-1")) {
				// The right button is labelled 确认 and popupTopFragmentController is called only
				// for it.
				DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息", "保存成功!", "取消", "确认",
						new DialogYesNoBtnClickBack() {

							@Override
							public void onYesNoButtonClick(int resultBtnTag) {
								switch (resultBtnTag) {
								case DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
									popupTopFragmentController();
									break;
								default:
									break;
								}
							}
						});
			} else {
				// On failure the form keeps every value, so the user can correct it and submit
				// again.
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保存失败!");

			}
		}
			break;
		}
	}

	/**
	 * Every path must pair onClickEventEnter with onClickEventExit on the trace engine; the early
	 * returns call exit themselves, and the break paths reach the call at the end.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_save_visit:// 保存按钮
			// checkData shows its own prompt on failure, so the click only needs to stop.
			if (!checkData()) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// "1" is sent as isOK for save-only, as against "2" for pass and "3" for fail.
			submit("1");
			break;
		case R.id.layout_linkTime:
			// The picked date is written back as yyyy-MM-dd, the same pattern submit uses to parse
			// it.
			calender.showCalendar(v, new CalenderClick() {

				@Override
				public void onCalenderClick(Date date) {
					tv_linkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd",
							date));
				}
			});
			break;
		case R.id.layout_linkType:
			showWindow(v, linkType_str);
			// This listener is set on the list that showWindow just built; dismissing and then
			// nulling the popup makes the next tap build a new one.
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_linkType.setText(linkType_str[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_is_sign_quality_undertaking:
			showWindow(v, isSignUndertaking);
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_is_sign_quality_undertaking
							.setText(isSignUndertaking[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.orderFilebtn:// 投保单影像
			PolicyOrderFileListDialogFragment policyDownOrderFileList = new PolicyOrderFileListDialogFragment();
			Bundle bundle = new Bundle();
			// The visit id is passed to the order-file dialog under the key attId.
			if (visitId != null) {
				bundle.putLong("attId", visitId);
			}
			policyDownOrderFileList.setArguments(bundle);
			// This fragment's message handler goes to the dialog, and messages that reach
			// onReceiveMessage set orderFileFlag.
			policyDownOrderFileList.setSendMsgHandler(getMessageHandler());// 获取发送消息处理
			policyDownOrderFileList.show(getFragmentManager(), "");
			break;
		// The toggle has already flipped its own state by the time the click arrives, so isChecked
		// reads the new value.
		case R.id.is_hesitate_return_visit_btn:
			if (is_hesitate_return_visit_btn.isChecked()) {
				isHesitateReturnVisit = "1";
			} else {
				isHesitateReturnVisit = "2";
			}
			break;
		case R.id.layout_return_visit_false_reason:
			// The failure-reason picker opens only while the link switch is on the right ("0"); in
			// any other position the tap is ignored.
			if (isLinkSuccessful.equals("0")) {
				showWindow(v, returnVisitFalseReasonStr);
				spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position,
								this);
						tv_return_visit_false_reason
								.setText(returnVisitFalseReasonStr[position]
										+ "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
						NBSEventTraceEngine.onItemClickExit();
					}
				});
			}
			break;
		// The income and relationship pickers follow the same pattern; checkData does not require
		// either, so empty values reach submit as "".
		case R.id.layout_customer_year_income:
			showWindow(v, customerYearIncomeStr);
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_customer_year_income.setText(customerYearIncomeStr[position]
							+ "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_customer_agent_relationship:
			showWindow(v, customerAgentRelationshipStr);
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_customer_agent_relationship.setText(customerAgentRelationshipStr[position]
							+ "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		// The label picked here also decides whether the fail button works, because its check
		// compares this text with three literals.
		case R.id.layout_return_visit_result:
			showWindow(v, returnVisitResultStr);
			spinnerlistView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_return_visit_result.setText(returnVisitResultStr[position]
							+ "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.btn_pass:// 通过按钮
			if (!checkData()) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// Pass needs both valid data and a pending application; when the application is
			// already handled, the prompt says only a supplementary visit may be recorded, and no
			// request is made.
			if (!managerState.equals("待处理")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息",
						"该投保单已处理！仅可补录拜访");
				break;
			}
			// submit("2") runs only after the right button in the confirmation is pressed;
			// cancelling leaves the form as it was.
			DialogHelper.showSureAndCancelChoiceDialog(getActivity(),
					"提示信息", "确认通过？", "取消", "确认",
					new DialogYesNoBtnClickBack() {

						@Override
						public void onYesNoButtonClick(int resultBtnTag) {
							switch (resultBtnTag) {
							case DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
								submit("2");
								break;
							default:
								break;
							}
						}
					});
			break;
		// Fail needs checkData, one of the three termination or re-apply results, and an
		// orderFileFlag other than "0". For example, a result of 回访正常保单 or a flag still at "0"
		// leads to no dialog and no request.
		case R.id.btn_no_pass:// 不通过按钮
			if (!checkData()) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// 仅终止/重新投保类回访结果且投保单影像已上传时可不通过
			if ((tv_return_visit_result.getText().toString().trim()
					.equals("客户表示终止投保")
					| tv_return_visit_result.getText().toString().trim()
							.equals("代理人表示重新投保")
					| tv_return_visit_result.getText().toString().trim()
							.equals("代理人表示客户终止投保"))
					&& !orderFileFlag.equals("0")) {
				// The fail confirmation works like the pass one, sending "3" as isOK only on the
				// right button.
				DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息",
						"确认不通过？", "取消", "确认", new DialogYesNoBtnClickBack() {

							@Override
							public void onYesNoButtonClick(int resultBtnTag) {
								switch (resultBtnTag) {
								case DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
									submit("3");
									break;
								default:
									break;
								}
							}
						});
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();

	}

	/**
	 * Builds the visit request from the current form and sends it under the getCastPolicyVisitAdd
	 * tag; sunmitType goes out as isOK and is "1", "2" or "3" from the three buttons.
	 */
	private void submit(String sunmitType) {
		// Label fields go through their convert methods; for example 面访 in tv_linkType becomes
		// "1", and a blank picker becomes "".
		requestMap = new HashMap<String, Object>();
		requestMap.put("applyCode", insurance_id.getText().toString());
		requestMap.put("linkTime", DateUtils.StringToDateParse(tv_linkTime
				.getText().toString().trim(), "yyyy-MM-dd"));
		requestMap.put("linkType", convertLinkWay(tv_linkType.getText()
				.toString()));
		requestMap.put("isLinkSuccessful", isLinkSuccessful);
		requestMap
				.put("visitFailReason",
						convertReturnVisitFailReason(tv_return_visit_false_reason
								.getText().toString().trim()));
		requestMap.put("isCustomer", iscustomer);
		requestMap.put("annualIncome",
				convertCustomerYearIncome(tv_customer_year_income.getText()
						.toString().trim()));
		requestMap.put("relationship",
				convertRelationship(tv_customer_agent_relationship.getText()
						.toString().trim()));
		requestMap.put("isUnderstandRights", isUndertaking);
		requestMap.put("isReal", isReal);
		requestMap.put("callResult",
				convertReturnVisitResult(tv_return_visit_result.getText()
						.toString().trim()));
		requestMap.put("issignPromise", convertIsSign(tv_is_sign_quality_undertaking.getText().toString()));
		requestMap.put("isDueAnotherVisit", isHesitateReturnVisit);
		requestMap.put("otherSituations", other_situation.getText().toString());
		// The switch fields are sent as stored ("1", "2", "0" or ""), with no conversion.
		requestMap.put("isOK", sunmitType);
		requestMap.put("visitBaseId", visitId);
		// The type depends on the end of the title: the first and third suffixes give "b", the
		// second gives "c", and any other title sends no type key.
		if (title.endsWith("预收前回访管理")) {
			requestMap.put("type", "b");
		} else if (title.endsWith("犹豫期内回访管理")) {
			requestMap.put("type", "c");
		} else if (title.endsWith("历史拜访记录查询")) {
			requestMap.put("type", "b");
		}
		// The reply arrives in onResponsSuccess, where the error code decides between the success
		// and failure dialogs.
		hessianRequest(this, getCastPolicyVisitAdd, "投保单拜访录入",
				new Object[] { requestMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * Fields are checked in order, and the first missing one shows a prompt and returns false.
	 * Link time, link type and link success are required, and a failure reason is required only
	 * when link success is "0". The other pickers and switches may be empty.
	 */
	private boolean checkData() {
		boolean result = false;
		if (tv_linkTime.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "联系时间未录入");
		} else if (tv_linkType.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "联系方式未录入");
		} else if (isLinkSuccessful.toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "是否联系成功未录入");
		} else if (isLinkSuccessful.toString().trim().equals("0")
				&& tv_return_visit_false_reason.getText().toString().trim()
						.equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "回访不成功原因未录入");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Builds a new list and popup for the given labels each time and shows it under the tapped
	 * view; callers set the item listener afterwards on the spinnerlistView this leaves behind.
	 */
	public void showWindow(View view, String[] datas) {
		// The adapter gets mInflater, while the drop-down layout below uses the inflater saved in
		// oninitCenterView.
		myAdapter = new MyAdapter(mInflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(
				R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter);

		spinerPopupWindow = new PopupWindow(view);
		// The popup is 100 pixels wider than the row, and it is shown shifted 60 pixels left, so
		// it reaches past the row on both sides.
		spinerPopupWindow.setWidth(view.getWidth() + 100);
		// Height has two sizes: a list of three or fewer items, such as the two link types, gets
		// 300, and a longer list, such as the eight income bands, gets 600.
		if (datas.length <= 3) {
			spinerPopupWindow.setHeight(1 * 300);
		} else {
			spinerPopupWindow.setHeight(2 * 300);
		}

		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_1));
		// Focusable plus outside-touchable lets a tap outside close the popup without a choice,
		// leaving the earlier label in place.
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -60, 0);
	}

	/**
	 * Maps the link-type label to its code, 电访 to "3" and 面访 to "1", with any other text giving
	 * "".
	 */
	private String convertLinkWay(String value) {
		String result = "";
		result = value.equals("电访") ? "3" : (value.equals("面访") ? "1" : "");
		return result;
	}

	/**
	 * The codes are not sequential: 客户在外地 gives "8", 约访中 gives "9" and 其它 gives "3"; a blank
	 * reason gives "".
	 */
	private String convertReturnVisitFailReason(String value) {
		String result = "";
		result = value.equals("电话无人接") ? "1" : (value.equals("客户拒访") ? "2"
				: (value.equals("其它") ? "3" : (value.equals("客户在外地") ? "8"
						: (value.equals("约访中") ? "9" : ""))));
		return result;
	}

	/**
	 * Relationship labels map to "1" through "6" in array order; no match gives "".
	 */
	private String convertRelationship(String value) {
		String result = "";
		result = value.equals("亲戚") ? "1" : (value.equals("朋友") ? "2"
				: (value.equals("缘故") ? "3" : (value.equals("转介绍") ? "4"
						: (value.equals("陌生拜访") ? "5" : (value.equals("其他") ? "6"
								: ""))))) ;
		return result;
	}

	/**
	 * 回访正常保单 gives "1", 问题保留保单 gives "3", and the rest give "10" to "15" in array order; a blank
	 * result gives "".
	 */
	private String convertReturnVisitResult(String value) {
		String result = "";
		result = value.equals("回访正常保单") ? "1" : (value.equals("问题保留保单") ? "3"
				: (value.equals("客户表示终止投保") ? "10" : (value.equals("代理人表示重新投保") ? "11"
						: (value.equals("代理人表示客户终止投保") ? "12" : (value
								.equals("回访不成功保单") ? "13" : (value.equals("待犹豫期内回访") ? "14"
								: (value.equals("申请免面访大单") ? "15" : ""))))))) ;
		return result;
	}
	
	/**
	 * 是 gives "1", 否 gives "0" and 不需签署类 gives "2"; the label is not trimmed first, so stray
	 * spaces would give "".
	 */
	private String convertIsSign(String value) {
		String result = "";
		result = value.equals("是") ? "1" : (value.equals("否") ? "0"
				: (value.equals("不需签署类") ? "2" : "")) ;
		return result;
	}

	/**
	 * Maps a submit label to the same "1", "2" or "3" that the buttons pass straight to submit.
	 */
	private String convertSubmitType(String value) {
		String result = "";
		result = value.equals("仅保存拜访") ? "1" : (value.equals("通过") ? "2"
				: (value.equals("不通过") ? "3" : "")) ;
		return result;
	}

	/**
	 * The eight income bands map to "1" through "8" in array order, so <5万 gives "1" and >500万
	 * gives "8".
	 */
	private String convertCustomerYearIncome(String value) {
		String result = "";
		result = value.equals("<5万") ? "1" : (value.equals("5-10万") ? "2"
				: (value.equals("10-20万") ? "3"
						: (value.equals("20-30万") ? "4"
								: (value.equals("30-50万") ? "5"
										: (value.equals("50-100万") ? "6"
												: (value.equals("100-500万") ? "7"
														: (value
																.equals(">500万") ? "8"
																: ""))))))) ;
		return result;
	}

	// 下拉列表ListView的自定义适配器

	public class MyAdapter extends BaseAdapter {

		/**
		 * Inflates each row of the picker list, which shows the label array by position.
		 */
		private LayoutInflater mInflater;
		private String[] data;

		/**
		 * The array is kept by reference, and the position given to an item listener indexes the
		 * same array that the caller reads.
		 */
		public MyAdapter(LayoutInflater mInflater, String[] data) {
			this.mInflater = mInflater;
			this.data = data;
		}

		/**
		 * The row count is the array length, so the position seen by the listener is always a
		 * valid index into it.
		 */
		@Override
		public int getCount() {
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

		/**
		 * A recycled row keeps its viewHolder in the tag, which avoids a new inflate and
		 * findViewById on each scroll; new rows get a holder attached.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = null;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = mInflater.inflate(
						R.layout.renewal_visit_record_pop_listview_item, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			holder.textView.setText(data[position] + "");
			// Each row gets the application's shared typeface, set again on every bind.
			holder.textView.setTypeface(RenewalApplication.getInstance()
					.getFounderLantingPavilion());
			return convertView;
		}

		/**
		 * Holds the text view of one recycled row.
		 */
		public class viewHolder {
			TextView textView;
		}
	}

	/**
	 * Any non-null message becomes orderFileFlag after toString and trim, so the fail button
	 * accepts any value other than "0".
	 */
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		// A null message leaves the earlier flag unchanged.
		if (msg != null) {
			orderFileFlag = msg.toString().trim();
		}
	}
}
