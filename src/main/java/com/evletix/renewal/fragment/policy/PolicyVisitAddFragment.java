/*
 * Drives a policy visit registration screen: it queries one policy by code, fills a header from
 * the reply, and lets the user record a visit on either the standard renewal form or, when the
 * "typein" argument is "2", the "_dd" form whose fields are sent as a map. Spinner popups,
 * calendars and sliders write labels and flag strings into fields; save and submit validate them,
 * translate labels into server codes and send remote requests whose replies return through
 * onResponsSuccess, keyed by action tag. When a saved visit has link type code 1, 2 or 4 and the
 * user accepts, the screen swaps to an electronic registration card panel, queries its data and
 * collects a signature or up to five photos before sending a card-creation request. The policy
 * reply stored in policyRegistrationBO must arrive before any save, since saves read its visit
 * base id, and selectPicNum must be set before a picture result comes back.
 */
package com.evletix.renewal.fragment.policy;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import bo.InterviewRCBo;
import bo.PolicyRegistrationBO;
import bo.PolicyVisitAddBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardFragment;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardPicSelectFragment;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardTakePicFragment;
import com.evletix.renewal.fragment.policy.adpter.MyAdapter;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.util.TPToolkit;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.LeftOfRightSildeView;
import com.evletix.sys.widgets.SignatureView;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.sys.widgets.map.RouteSearchActivity;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 保单拜访登记录入
 */
@NBSInstrumented
public class PolicyVisitAddFragment extends BaseUIControlFragment implements View.OnClickListener {
	/**
	 * Three-position slider for the "_dd" form's contact outcome; initdd maps left to "1", middle
	 * to "" and right to "0" in isLinkSuccessful_dd.
	 */
	private LeftOfRightSildeView isLinkSuccessfulbtn_dd;
	private ToggleButton is_hesitate_return_visit_btn_dd;
	private LeftOfRightSildeView is_customer_self_btn_dd;//客户本人
	private LeftOfRightSildeView is_insure_wish_true_btn_dd;//投保意愿真实
	private LeftOfRightSildeView is_customer_rights_clear_btn_dd;//客户权益理解清楚
	private TextViewEllipsize tv_linkTime_dd, tv_linkType_dd;
	private LinearLayout ll_policy_visit_record_typein,ll_select_conditions;
	private LinearLayout linear_policy_visit;
	private LinearLayout linear_electric_regcard;
	/**
	 * Request code passed to startActivityForResult when the route search is opened to pick the
	 * next-contact address.
	 */
	private int requestCode = 10;
	/**
	 * Read once when the fragment is constructed. The policy query and the visit saves send this
	 * value, while the card query and card creation read the login user again at call time.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	/**
	 * Manager level of the logged-in agent: 4 allows the submit button for renewal types "1" and
	 * "5", and 3 switches both contact-type lists to the five-item versions that include 陪同拜访.
	 */
	private int ManagerFlag = RenewalApplication.getInstance().getiSAgentAgent().getManagerFlag();
	/**
	 * Task id from the arguments; a missing argument reads as 0, and saveData copies it into the
	 * request only when it is not 0.
	 */
	private Long taskId;
	/**
	 * Action tags: onResponsSuccess switches on these to tell which remote reply arrived, so each
	 * request must pass the tag whose branch handles its result.
	 */
	private static final int getPolicyRegistrations = 20111;
	private static final int getPolicyVisitAdd = 20211;
	private static final int getCastPolicyVisitAdd = 809;
	private static final int ELECTRATION_CHECK = 21000;
	private static final int CREATEL_ECTRIC_REGISTER_CARD = 21001;
	private long visitBaseId;
	private Button submitbtn;
	private Button savebtn;
	private TextView tv_policyCode;
	private TextView tv_policyAddress;
	private TextView tv_dueTime;
	private TextView tv_newPeriodPrem;
	private TextView tv_policyYear;
	private TextView tv_addressFee;
	private TextView tv_linkTel;
	private TextView tv_linkCeller;
	private TextView tv_customer;
	private TextView tv_insured;
	private TextView tv_agent;
	private TextView tv_linkTime;
	private TextView tv_payDate;
	private TextView tv_linkType;
	private TextView tv_visitFailReason;// 回访不成功原因
	private TextView tv_prePay;
	private TextView tv_notPayReason;
	private TextView tv_prePayDate;
	private TextView tv_nextLinkDate;
	private TextView tv_nextLinkTime;
	private TextView tv_nextLinkType;
	private ImageView img_linkTel;
	private ImageView img_linkCeller;
	private ImageView img_addresFee;
	private ImageView img_policyAddress;
	private ImageView nextLinkAddressbtn;
	private ImageView OrderFilebtn,orderFilebtn_dd;
	private EditText ed_changeMemo;
	private EditText ed_memo;
	private EditText ed_nextLinkAddress;
	/**
	 * Renewal type from the arguments; "5" selects the lapsed-policy payment forecast list and
	 * makes the forecast, the not-paid reason and the visit memo required in checkData.
	 */
	private String renewalType="";
	/**
	 * Liability state from the arguments; the values 失效 and 停效 have the same effect as renewal
	 * type "5" on lists, visible sections and required fields.
	 */
	private String liabilityState="";
	private ToggleButton isLinkSuccessfulbtn;
	private LeftOfRightSildeView isChangebtn;
	private LeftOfRightSildeView isSignbtn;
	private ToggleButton isXybbtn;
	private LinearLayout layout_linkType;
	private LinearLayout layout_linkTime;
	private LinearLayout layout_isSignbtn;
	private LinearLayout layout_prePayDate_wrap;
	/**
	 * Standard form contact result, "1" for success and "0" for failure, flipped by the
	 * isLinkSuccessfulbtn toggle; it gates the face-visit result and quality undertaking pickers
	 * and is sent by saveData.
	 */
	private String isLinkSuccessful = "1";// 0 联系失败；1联系成功
	/**
	 * Set by the isChangebtn slider: "1" on the left, "" in the middle, "0" on the right; "1" also
	 * shows the change-memo marker and makes checkData require a change memo.
	 */
	private String isChange = "";// 是否变更客户
	private String isSign = "";// 是否签字
	/**
	 * Rewritten from the isXybbtn toggle inside saveData, so the value sent matches the toggle at
	 * save time.
	 */
	private String isXyb = "0";
	private LinearLayout layout_payDate;
	private LinearLayout layout_visitFail;
	private LinearLayout layout_visitFailReason;// 不成功原因布局
	private LinearLayout layout_prePay;
	private LinearLayout layout_notPayReason;
	private LinearLayout wrapLayout_notPayReason;
	private LinearLayout layout_prePayDate;
	private LinearLayout layout_nextLinkDate;
	private LinearLayout layout_nextLinkTime;
	private LinearLayout layout_nextLinkType;
	/**
	 * Cleared only when the user declines the card in alertCommitOption; the getPolicyVisitAdd
	 * reply reads it to choose between opening the card panel and a plain success dialog, and then
	 * restores it to true.
	 */
	protected boolean isCreateEletricCard = true;
	/** 面访类型：电访客户、面访客户、代理人面访、代理人电访、 */
	private String[] linkType_str1 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户" };
	/**
	 * Longer contact-type list used when ManagerFlag is 3. Other code indexes it directly:
	 * positions 0 and 3 are the phone types that pick the short failure-reason list, and positions
	 * 1 and 4 keep the signature row visible.
	 */
	private String[] linkType_str2 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户", "陪同拜访" };
	/** 回访不成功原因 */
	private String[] visitFailReason_str1 = { "无人接听", "客户拒访", "其他" };
	/**
	 * Face-visit failure reasons; getVisitFailReasonCode turns a position into a code by adding 4,
	 * so positions 0 to 6 become codes 4 to 10, and reordering this array changes the codes sent.
	 */
	private String[] visitFailReason_str2 = { "客户选择电话回访", "客户拒访", "银保书面要求免面访", "银行要求免面访", "客户在外地", "约访中", "申请免面访" };
	/** 缴费预估 */
	private String[] prePay_str1 = { "不缴", "后期复效", "不确定" };
	/**
	 * Payment forecast for policies in force; checkData requires a visit memo when the chosen
	 * entry is one of positions 2 to 5, and the prePay popup marks the memo for the same entries.
	 */
	private String[] prePay_str2 = { "当周缴费", "当月缴费", "30天缴费", "宽末缴费", "不确定", "不缴" };
	/** 未缴原因 */
	private String[] notPayReason_str = { "自保件", "捆绑件", "销售误导","经济恶化", "无缴费能力", "对产品或收益不满", "无法联系", "其他" };
	/** 下次联系方式 ：电访客户、面访客户、代理人面访客户、代理人电访客户 */
	private String[] nextLinkType_str1 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户" };
	/**
	 * Next-contact list used when ManagerFlag is 3; the chosen label is sent as a code from
	 * getVisitTypeCode, the same mapping as the contact type.
	 */
	private String[] nextLinkType_str2 = { "电访客户", "面访客户", "代理人面访客户", "代理人电访客户", "陪同拜访" };
	private ResultBO resultBO;
	private PolicyRegistrationBO policyRegistrationBO;
	private PolicyVisitAddBO policyVisitAddBO;
	private LinearLayout layout_is_sign_quality_undertaking_dd;
	private ImageView img_return_visit_false_reason_dd;
	private LinearLayout layout_return_visit_false_reason_dd;// 回访原因；
	private TextViewEllipsize tv_return_visit_false_reason_dd;
	private LinearLayout layout_customer_year_income_dd;// 客户年收入
	private TextViewEllipsize tv_customer_year_income_dd;
	private LinearLayout layout_customer_agent_relationship_dd;// 客户与代理人关系
	private TextViewEllipsize tv_customer_agent_relationship_dd;
	/**
	 * "_dd" hesitation-period revisit flag sent as isDueAnotherVisit: "1" when the toggle is
	 * checked, otherwise "2".
	 */
	private String isHesitateReturnVisit_dd = "2";// 据犹豫期内近期回访
	private String isLinkSuccessful_dd = "";// 是否回访成功
	private String iscustomer_dd = "";// 受访是否为本人
	private String isReal_dd = "";// 是否真实意愿投保
	private String isUndertaking_dd = "";// 客户权益条款是否理解清楚
	/**
	 * "_dd" contact types; convertLinkWay sends 电访 as "3" and 面访 as "1", the same codes
	 * getVisitTypeCode gives the standard form's phone and face visits with the client.
	 */
	private String[] linkType_str_dd = { "电访", "面访" };// 访问类型
	/**
	 * "_dd" failure reasons; convertReturnVisitFailReason maps them to 1, 2, 9, 8 and 3, reusing
	 * the numbering of getVisitFailReasonCode, so 客户在外地 is 8 on both forms.
	 */
	private String[] returnVisitFalseReasonStr_dd = { "电话无人接", "客户拒访", "约访中", "客户在外地", "其他" };// 回访不成功原因
	private String[] customerYearIncomeStr_dd = { "<5万", "5-10万", "10-20万", "20-30万", "30-50万", "50-100万", "100-500万", ">500万" };
	private String[] customerAgentRelationshipStr_dd = { "亲戚", "朋友", "缘故", "转介绍", "陌生拜访", "其他" };
	/**
	 * "_dd" visit results; convertReturnVisitResult sends 1, 3 and 10 to 15, and 问题保留保单 shares
	 * code "3" with the face-visit result of the same name in getCallResult.
	 */
	private String[] returnVisitResultStr_dd = { "回访正常保单", "问题保留保单", "客户表示终止投保", "代理人表示重新投保", "代理人表示客户终止投保", "回访不成功保单", "待犹豫期内回访", "申请免面访大单" };
	/**
	 * convertIsSign sends these as "1", "0" and "2".
	 */
	private String[] isSignUndertaking_dd = { "是", "否", "不需签署类" };
	private TextViewEllipsize tv_return_visit_result_dd;
	/**
	 * Holds "0" until the order-file dialog sends back a message through onReceiveMessage; savebtn
	 * refuses to save while the quality undertaking reads 是 and this is still "0".
	 */
	private String orderFileFlag="0";
	private EditextViewEllipsize other_situation_dd;
	/**
	 * Last picture decoded in onActivityResult, before it is put into the slot chosen by
	 * selectPicNum.
	 */
	private Bitmap selectBitmap;
	/**
	 * Five photo slots for the card panel: the slot index is selectPicNum minus 1, null marks an
	 * empty slot, and photo mode needs at least one filled slot to pass validityParams.
	 */
	Bitmap[] selectPicArray = new Bitmap[5];
	@ViewInject(R.id.iv_1)
	private ImageView iv_1;// 视图0
	@ViewInject(R.id.iv_2)
	private ImageView iv_2;// 视图1
	@ViewInject(R.id.iv_3)
	private ImageView iv_3;
	@ViewInject(R.id.iv_4)
	private ImageView iv_4;
	@ViewInject(R.id.iv_5)
	private ImageView iv_5;
	@ViewInject(R.id.iv_delete1)
	private ImageButton iv_delete1; // 删除0
	@ViewInject(R.id.iv_delete2)
	private ImageButton iv_delete2;
	@ViewInject(R.id.iv_delete3)
	private ImageButton iv_delete3;
	@ViewInject(R.id.iv_delete4)
	private ImageButton iv_delete4;
	@ViewInject(R.id.iv_delete5)
	private ImageButton iv_delete5;
	@ViewInject(R.id.tv_signorpic)
	private TextView tv_signorpic;
	/**
	 * Set once a picture comes back; onResume resets the images to placeholders only while this is
	 * false, so returning from the picker keeps the chosen image.
	 */
	private boolean isFromCamera = false;
	@ViewInject(R.id.tv_number)
	private TextView tv_number; // 电话
	@ViewInject(R.id.tv_insurance_number)
	private TextView tv_insurance_number; // 保单号
	@ViewInject(R.id.tv_shouldpay)
	private TextView tv_shouldpay; // 应缴金额
	@ViewInject(R.id.tv_paytimes)
	private TextView tv_paytimes; // 期次
	@ViewInject(R.id.tv_shouldpay_date)
	private TextView tv_shouldpay_date; // 应缴日期
	@ViewInject(R.id.tv_contact_address)
	private TextView tv_contact_address; // 联系地址
	@ViewInject(R.id.tv_firstvisit_explain_content)
	private TextView tv_firstvisit_explain_content; // 第一次拜访
	@ViewInject(R.id.tv_secondvisit_explain_content)
	private TextView tv_secondvisit_explain_content; // 第二次拜访
	@ViewInject(R.id.tv_thirdvisit_explain_content)
	private TextView tv_thirdvisit_explain_content; // 第三次拜访
	@ViewInject(R.id.tv_fourthvisit_explain_content)
	private TextView tv_fourthvisit_explain_content; // 第四次拜访
	@ViewInject(R.id.tv_fifthvisit_explain_content)
	private TextView tv_fifthvisit_explain_content; // 第五次拜访
	@ViewInject(R.id.tv_sixthvisit_explain_content)
	private TextView tv_sixthvisit_explain_content; // 第六次拜访
	@ViewInject(R.id.tv_firstvisit_date)
	private TextView tv_firstvisit_date; // 拜访时间
	@ViewInject(R.id.tv_secondvisit_date)
	private TextView tv_secondvisit_date; // 拜访时间
	@ViewInject(R.id.tv_thirdvisit_date)
	private TextView tv_thirdvisit_date; // 拜访时间
	@ViewInject(R.id.tv_fourthvisit_date)
	private TextView tv_fourthvisit_date; // 拜访时间
	@ViewInject(R.id.tv_fifthvisit_date)
	private TextView tv_fifthvisit_date; // 拜访时间
	@ViewInject(R.id.tv_sixthvisit_date)
	private TextView tv_sixthvisit_date; // 拜访时间
	@ViewInject(R.id.tv_visit_detail)
	private TextView tv_visit_detail; // 拜访详情
	@ViewInject(R.id.tv_visit_nocontact_detail)
	private TextView tv_visit_nocontact_detail; // 未联系情况
	@ViewInject(R.id.tv_servicer_name)
	private TextView tv_servicer_name; // 服务人姓名
	@ViewInject(R.id.tv_code_num)
	private TextView tv_code_num; // 人员代码
	@ViewInject(R.id.tv_firstvisit_explain)
	private TextView tv_firstvisit_explain; // 拜访简述
	@ViewInject(R.id.tv_secondvisit_explain)
	private TextView tv_secondvisit_explain; // 拜访简述
	@ViewInject(R.id.tv_thirdvisit_explain)
	private TextView tv_thirdvisit_explain; // 拜访简述
	@ViewInject(R.id.tv_fourthvisit_explain)
	private TextView tv_fourthvisit_explain; // 拜访简述
	@ViewInject(R.id.tv_fifthvisit_explain)
	private TextView tv_fifthvisit_explain; // 拜访简述
	@ViewInject(R.id.tv_sixthvisit_explain)
	private TextView tv_sixthvisit_explain; // 拜访简述
	@ViewInject(R.id.tv_confirm_date)
	private TextView tv_confirm_date; // 确认日期
	@ViewInject(R.id.tv_insurance_name)
	private TextView tv_insurance_name; // 投保人
	@ViewInject(R.id.tv_insurance_name_title)
	private TextView tv_insurance_name_title;
	@ViewInject(R.id.tv_address_title)
	private TextView tv_address_title; // 联系地址：
	@ViewInject(R.id.bt_cancle)
	private Button bt_cancle; // 关闭按钮
	@ViewInject(R.id.bt_create)
	private Button bt_create; // 生成按钮
	@ViewInject(R.id.tv_0)
	private TextView tv_0; // 自保件
	@ViewInject(R.id.tv_1)
	private TextView tv_1; // 捆绑件
	@ViewInject(R.id.tv_2)
	private TextView tv_2; // 销售误导
	@ViewInject(R.id.tv_3)
	private TextView tv_3; // 经济恶化
	@ViewInject(R.id.tv_4)
	private TextView tv_4; // 无缴费能力
	@ViewInject(R.id.tv_5)
	private TextView tv_5; // 对产品或收益不满
	@ViewInject(R.id.tv_6)
	private TextView tv_6; // 无法联系
	@ViewInject(R.id.tv_7)
	private TextView tv_7; // 其它
	/**
	 * Card data from the ELECTRATION_CHECK reply, shown by parseResult and sent back unchanged as
	 * "interviewRCBo" when the card is created.
	 */
	private InterviewRCBo mInterviewRCBo;
	private ElectrationRegCardFragment mElectrationRegCardFragment;
	/**
	 * Signature file: saveBitmapToLocal writes it and setSignBitmap decodes it again, so both must
	 * use this path.
	 */
	private String path = Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/img/signPic.png";
	/**
	 * Card panel mode chosen by showSignOrPic: true means one signature box, false means five
	 * photo boxes; it steers the first box's click, the delete and reset behaviour, validation and
	 * the payload of the create request.
	 */
	private boolean isSignes;

	private LayoutInflater inflater;

	private LinearLayout layout_return_visit_result_dd;

	/**
	 * Separate calendar used only for the actual pay date; the other date fields share calender.
	 */
	private CalendarPopwin mCalendarPopwin;
	private Button btn_save_visit_dd;
	private LinearLayout layout_is_sign_quality_undertaking;
	private TextViewEllipsize tv_is_sign_quality_undertaking;
	private String[] is_sign_quality_undertaking_str = { "是", "否" };
	private TextViewEllipsize tv_is_sign_quality_undertaking_dd;
	private LinearLayout layout_linkTime_dd;
	private LinearLayout layout_linkType_dd;
	 
	private LinearLayout layout_face_visit_result;
	private TextViewEllipsize tv_face_visit_result;
	private ImageView btn_face_visit_result;
	/**
	 * Face-visit results; getCallResult sends them as "1", "2" and "3", and picking either of the
	 * first two fills the quality undertaking with 不需签署类.
	 */
	private String[] face_visit_result_str = { "面访正常保单", "问题保单契撤", "问题保留保单" };
	private TextViewEllipsize tv_face_visit_result_title;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept because the popups inflate their layouts with it long after creation.
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_policy_visit_add, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		// The shared title bar is hidden for this screen.
		titleBarLayout.setVisibility(View.GONE);
	}

	/**
	 * Looks up the views of both forms and of the card panel. The position receiver is registered
	 * first and unregistered in onDestroy, so the two calls must stay paired.
	 */
	@Override
	protected void initWidgets() {
		/** 广播接收器注册 */
		intentFilter();
		tv_policyCode = (TextView) fgView.findViewById(R.id.tv_policyCode);
		tv_policyAddress = (TextView) fgView.findViewById(R.id.tv_policyAddress);
		tv_dueTime = (TextView) fgView.findViewById(R.id.tv_dueTime);
		tv_newPeriodPrem = (TextView) fgView.findViewById(R.id.tv_newPeriodPrem);
		tv_policyYear = (TextView) fgView.findViewById(R.id.tv_policyYear);
		tv_addressFee = (TextView) fgView.findViewById(R.id.tv_addressFee);
		tv_linkTel = (TextView) fgView.findViewById(R.id.tv_linkTel);
		tv_linkCeller = (TextView) fgView.findViewById(R.id.tv_linkCeller);
		tv_customer = (TextView) fgView.findViewById(R.id.tv_customer);
		tv_insured = (TextView) fgView.findViewById(R.id.tv_insured);
		tv_agent = (TextView) fgView.findViewById(R.id.tv_agent);
		tv_linkTime = (TextView) fgView.findViewById(R.id.tv_linkTime);
		tv_payDate = (TextView) fgView.findViewById(R.id.tv_payDate);
		tv_linkType = (TextView) fgView.findViewById(R.id.tv_linkType);
		tv_visitFailReason = (TextView) fgView.findViewById(R.id.tv_visitFailReason);
		tv_prePay = (TextView) fgView.findViewById(R.id.tv_prePay);
		tv_notPayReason = (TextView) fgView.findViewById(R.id.tv_notPayReason);
		tv_prePayDate = (TextView) fgView.findViewById(R.id.tv_prePayDate);
		tv_nextLinkDate = (TextView) fgView.findViewById(R.id.tv_nextLinkDate);
		tv_nextLinkTime = (TextView) fgView.findViewById(R.id.tv_nextLinkTime);
		tv_nextLinkType = (TextView) fgView.findViewById(R.id.tv_nextLinkType);

		/** 保单基本信息各相关按钮 **/
		nextLinkAddressbtn = (ImageView) fgView.findViewById(R.id.nextLinkAddressbtn);
		/** 按钮 **/
		savebtn = (Button) fgView.findViewById(R.id.savebtn);
		submitbtn = (Button) fgView.findViewById(R.id.submitbtn);
		OrderFilebtn = (ImageView) fgView.findViewById(R.id.OrderFilebtn);
		/** 其他布局 */
		img_linkTel = (ImageView) fgView.findViewById(R.id.img_linkTel); // 拨打电话
		img_linkCeller = (ImageView) fgView.findViewById(R.id.img_linkCeller); // 拨打电话
		img_addresFee = (ImageView) fgView.findViewById(R.id.img_addresFee); // 导航
		img_policyAddress = (ImageView) fgView.findViewById(R.id.img_policyAddress); // 导航

		isLinkSuccessfulbtn = (ToggleButton) fgView.findViewById(R.id.isLinkSuccessfulbtn);
		isChangebtn = (LeftOfRightSildeView) fgView.findViewById(R.id.isChangebtn);
		isSignbtn = (LeftOfRightSildeView) fgView.findViewById(R.id.isSignbtn);
		isXybbtn = (ToggleButton) fgView.findViewById(R.id.isXybbtn);
		layout_linkType = (LinearLayout) fgView.findViewById(R.id.layout_linkType);
		layout_linkTime = (LinearLayout) fgView.findViewById(R.id.layout_linkTime);
		layout_payDate = (LinearLayout) fgView.findViewById(R.id.layout_payDate);
		layout_isSignbtn = (LinearLayout) fgView.findViewById(R.id.layout_isSignbtn);
		layout_visitFail = (LinearLayout) fgView.findViewById(R.id.layout_visitFail);
		layout_visitFailReason = (LinearLayout) fgView.findViewById(R.id.layout_visitFailReason);
		layout_prePay = (LinearLayout) fgView.findViewById(R.id.layout_prePay);
		layout_notPayReason = (LinearLayout) fgView.findViewById(R.id.layout_notPayReason);
		layout_prePayDate = (LinearLayout) fgView.findViewById(R.id.layout_prePayDate);
		layout_nextLinkDate = (LinearLayout) fgView.findViewById(R.id.layout_nextLinkDate);
		layout_nextLinkTime = (LinearLayout) fgView.findViewById(R.id.layout_nextLinkTime);
		layout_nextLinkType = (LinearLayout) fgView.findViewById(R.id.layout_nextLinkType);
		layout_prePayDate_wrap = (LinearLayout) fgView.findViewById(R.id.layout_prePayDate_wrap);
		

		ed_changeMemo = (EditText) fgView.findViewById(R.id.ed_changeMemo);
		ed_memo = (EditText) fgView.findViewById(R.id.ed_memo);
		ed_nextLinkAddress = (EditText) fgView.findViewById(R.id.ed_nextLinkAddress);
		// Two calendar popups exist so the pay-date picker has its own instance apart from the
		// other date fields.
		calender = new CalendarPopwin(inflater, getActivity());
		mCalendarPopwin = new CalendarPopwin(inflater, getActivity());
		wrapLayout_notPayReason = (LinearLayout) fgView.findViewById(R.id.wrapLayout_notPayReason);
		image_changeMemo = (ImageView) fgView.findViewById(R.id.image_changeMemo);
		image_prePay = (ImageView) fgView.findViewById(R.id.image_prePay);
		image_memo = (ImageView) fgView.findViewById(R.id.image_memo);
		savebtn.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilionBlack());
		linear_electric_regcard = (LinearLayout) fgView.findViewById(R.id.linear_electric_regcard);
		linear_policy_visit = (LinearLayout) fgView.findViewById(R.id.linear_policy_visit);
		
		//面访结果布局
		layout_face_visit_result = (LinearLayout) fgView.findViewById(R.id.layout_face_visit_result);
		tv_face_visit_result_title
				= (TextViewEllipsize) fgView.findViewById(R.id.tv_face_visit_result_title);
		tv_face_visit_result = (TextViewEllipsize) fgView.findViewById(R.id.tv_face_visit_result);
		btn_face_visit_result = (ImageView) fgView.findViewById(R.id.btn_face_visit_result);
		//是否签署品质承诺书
		layout_is_sign_quality_undertaking
				= (LinearLayout) fgView.findViewById(R.id.layout_is_sign_quality_undertaking);
		tv_is_sign_quality_undertaking
				= (TextViewEllipsize) fgView.findViewById(R.id.tv_is_sign_quality_undertaking);
		ImageView isSignQualityUndertakingBtn
				= (ImageView) fgView.findViewById(R.id.btn_is_sign_quality_undertaking);
		ll_policy_visit_record_typein = (LinearLayout) fgView.findViewById(R.id.ll_policy_visit_record_typein);
		ll_select_conditions = (LinearLayout) fgView.findViewById(R.id.ll_select_conditions);
		layout_linkTime_dd = (LinearLayout) fgView.findViewById(R.id.layout_linkTime_dd);
		tv_linkTime_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_linkTime_dd);
		ImageView linkTimeBtnDd = (ImageView) fgView
				.findViewById(R.id.linkTimebtn_dd);
		//访问类型
		layout_linkType_dd = (LinearLayout) fgView.findViewById(R.id.layout_linkType_dd);
		tv_linkType_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_linkType_dd);
		linkTypebtn_dd = (ImageView) fgView.findViewById(R.id.linkTypebtn_dd);
		//是否回访成功
		isLinkSuccessfulbtn_dd = (LeftOfRightSildeView) fgView.findViewById(R.id.isLinkSuccessfulbtn_dd);
		//是否犹豫期内回访
		is_hesitate_return_visit_btn_dd = (ToggleButton) fgView.findViewById(R.id.is_hesitate_return_visit_btn_dd);
		//客户本人
		is_customer_self_btn_dd = (LeftOfRightSildeView) fgView.findViewById(R.id.is_customer_self_btn_dd);
		//客户权益理解清楚
		is_customer_rights_clear_btn_dd = (LeftOfRightSildeView) fgView.findViewById(R.id.is_customer_rights_clear_btn_dd);
		//是否真实投保意愿
		is_insure_wish_true_btn_dd = (LeftOfRightSildeView) fgView.findViewById(R.id.is_insure_wish_true_btn_dd);
		//是否签署品质承诺书
		layout_is_sign_quality_undertaking_dd = (LinearLayout) fgView.findViewById(R.id.layout_is_sign_quality_undertaking_dd);
		tv_is_sign_quality_undertaking_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_is_sign_quality_undertaking_dd);
		ImageView isSignQualityUndertakingBtnDd = (ImageView) fgView.findViewById(R.id.is_sign_quality_undertaking_btn_dd);
		//回访不成功原因
		layout_return_visit_false_reason_dd = (LinearLayout) fgView.findViewById(R.id.layout_return_visit_false_reason_dd);
		img_return_visit_false_reason_dd = (ImageView) fgView.findViewById(R.id.img_return_visit_false_reason_dd);
		tv_return_visit_false_reason_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_return_visit_false_reason_dd);
		ImageView returnVisitFalseReasonBtnDd = (ImageView) fgView.findViewById(R.id.return_visit_false_reason_btn_dd);
		//客户年收入
		layout_customer_year_income_dd = (LinearLayout) fgView.findViewById(R.id.layout_customer_year_income_dd);
		tv_customer_year_income_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_customer_year_income_dd);
		ImageView customerYearIncomeBtnDd = (ImageView) fgView.findViewById(R.id.customer_year_income_btn_dd);
		//客户与代理人关系
		layout_customer_agent_relationship_dd = (LinearLayout) fgView.findViewById(R.id.layout_customer_agent_relationship_dd);
		tv_customer_agent_relationship_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_customer_agent_relationship_dd);
		ImageView customerAgentRelationshipBtnDd = (ImageView) fgView.findViewById(R.id.customer_agent_relationship_btn_dd);
		//回访结果
		layout_return_visit_result_dd = (LinearLayout) fgView.findViewById(R.id.layout_return_visit_result_dd);
		tv_return_visit_result_dd = (TextViewEllipsize) fgView.findViewById(R.id.tv_return_visit_result_dd);
		ImageView returnVisitResultBtnDd = (ImageView) fgView.findViewById(R.id.return_visit_result_btn_dd);
		//仅保存拜访时订单文件上传
		orderFilebtn_dd = (ImageView) fgView.findViewById(R.id.orderFilebtn_dd);
		//其他情况
		other_situation_dd = (EditextViewEllipsize) fgView.findViewById(R.id.other_situation_dd);
		//仅保存拜访保存
		btn_save_visit_dd = (Button) fgView.findViewById(R.id.btn_save_visit_dd);
	}

	private CalendarPopwin calender;

	/**
	 * Wires the "_dd" form: clicks go to onClick, and the sliders write "1", "" or a right-side
	 * value into the string flags that saveDatadd sends and checkDatadd tests.
	 */
	private void initdd(){
		//仅保存拜访保存
		btn_save_visit_dd.setOnClickListener(this);
		btn_save_visit_dd.setAlpha(1.0f);
		//  联系时间
		layout_linkTime_dd.setOnClickListener(this);
		//访问类型
		layout_linkType_dd.setOnClickListener(this);
		//是否回访成功
		isLinkSuccessfulbtn_dd.setOnClickListener(this);
		//回访不成功原因
		layout_return_visit_false_reason_dd.setOnClickListener(this);
		//客户年收入
		layout_customer_year_income_dd.setOnClickListener(this);
		//客户与代理人关系
		layout_customer_agent_relationship_dd.setOnClickListener(this);
		//回访结果
		layout_return_visit_result_dd.setOnClickListener(this);
		//上传文件
		orderFilebtn_dd.setOnClickListener(this);
		is_hesitate_return_visit_btn_dd.setOnClickListener(this);
		//是否签署品质承诺书
		layout_is_sign_quality_undertaking_dd.setOnClickListener(this);
		/** 是否回访成功 */
		isLinkSuccessfulbtn_dd.setOnLeftSilde(new LeftOfRightSildeView.OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				// Left means contacted: the failure reason is cleared and its marker hidden, so a
				// reason picked earlier is not sent with a successful visit.
				isLinkSuccessful_dd = "1";
				tv_return_visit_false_reason_dd.setText("");
				img_return_visit_false_reason_dd.setVisibility(View.INVISIBLE);
			}
		});
		isLinkSuccessfulbtn_dd.setOnInSilde(new LeftOfRightSildeView.OnInSilde() {

			@Override
			public void onInSilde() {
				isLinkSuccessful_dd = "";
				tv_return_visit_false_reason_dd.setText("");
				img_return_visit_false_reason_dd.setVisibility(View.INVISIBLE);
			}
		});
		isLinkSuccessfulbtn_dd.setOnRightSilde(new LeftOfRightSildeView.OnRightSilde() {

			@Override
			public void onRightSilde() {
				// Right means not contacted; the failure-reason picker in onClick opens only while
				// this value is "0", and checkDatadd then demands a reason.
				isLinkSuccessful_dd = "0";
				img_return_visit_false_reason_dd.setVisibility(View.VISIBLE);
			}
		});

		/** 客户本人 */
		is_customer_self_btn_dd.setOnLeftSilde(new LeftOfRightSildeView.OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				iscustomer_dd = "1";
			}
		});
		is_customer_self_btn_dd.setOnInSilde(new LeftOfRightSildeView.OnInSilde() {

			@Override
			public void onInSilde() {
				iscustomer_dd = "";
			}
		});
		is_customer_self_btn_dd.setOnRightSilde(new LeftOfRightSildeView.OnRightSilde() {

			@Override
			public void onRightSilde() {
				iscustomer_dd = "0";
			}
		});

		/** 客户权益理解清楚 */
		is_customer_rights_clear_btn_dd.setOnLeftSilde(new LeftOfRightSildeView.OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				isUndertaking_dd = "1";
			}
		});
		is_customer_rights_clear_btn_dd.setOnInSilde(new LeftOfRightSildeView.OnInSilde() {

			@Override
			public void onInSilde() {
				isUndertaking_dd = "";
			}
		});
		is_customer_rights_clear_btn_dd.setOnRightSilde(new LeftOfRightSildeView.OnRightSilde() {

			@Override
			public void onRightSilde() {
				// For customer rights and true intent the right side stores "2", not "0" as on the
				// contact and customer-self sliders.
				isUndertaking_dd = "2";
			}
		});
		/** 是否真实意愿投保  */
		is_insure_wish_true_btn_dd.setOnLeftSilde(new LeftOfRightSildeView.OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				isReal_dd = "1";
			}
		});
		is_insure_wish_true_btn_dd.setOnInSilde(new LeftOfRightSildeView.OnInSilde() {

			@Override
			public void onInSilde() {
				isReal_dd = "";
			}
		});
		is_insure_wish_true_btn_dd.setOnRightSilde(new LeftOfRightSildeView.OnRightSilde() {

			@Override
			public void onRightSilde() {
				isReal_dd = "2";
			}
		});
	}

	private MyAdapter myAdapter;
	private LinearLayout spinnerDropDownLayout;
	private ListView spinnerlistView;
	private PopupWindow spinerPopupWindow;

	private ImageView linkTypebtn_dd;

	/**
	 * Copies measured heights from content text views to their label views after layout, keeping
	 * multi-line entries and labels level; it runs at setup and again once card data fills the
	 * panel.
	 */
	private void getInitView() {
		sycnTextViewsHeight(tv_insurance_name, tv_insurance_name_title);
		sycnTextViewsHeight(tv_firstvisit_explain_content, tv_firstvisit_explain);
		sycnTextViewsHeight(tv_secondvisit_explain_content, tv_secondvisit_explain);
		sycnTextViewsHeight(tv_thirdvisit_explain_content, tv_thirdvisit_explain);
		sycnTextViewsHeight(tv_fourthvisit_explain_content, tv_fourthvisit_explain);
		sycnTextViewsHeight(tv_fifthvisit_explain_content, tv_fifthvisit_explain);
		sycnTextViewsHeight(tv_sixthvisit_explain_content, tv_sixthvisit_explain);
		sycnTextViewsHeight(tv_contact_address, tv_address_title);

	}

	/**
	 * Puts the unselected icon on all eight not-paid reason rows, so showNotPayReason can mark one
	 * without leftovers from an earlier result.
	 */
	private void setTextViewsDefault() {
		Drawable selectnot = getResources().getDrawable(R.drawable.selectnot);
		tv_0.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_1.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_2.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_3.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_4.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_5.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_6.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
		tv_7.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null);
	}

	/**
	 * Resets the card images only when the card panel was loaded and no picture has returned;
	 * go2ElecticRegCard sets hasLoad and going back to the form clears it.
	 */
	@Override
	public void onResume() {
		if (!isFromCamera && hasLoad) {
		    resetImageViews();
		}
		super.onResume();
	}

	/**
	 * Signature mode restores only the first box, since the other four are hidden there.
	 */
	private void resetImageViews() {
		if (isSignes) {
		    iv_1.setImageResource(R.drawable.elec_sign);
		} else {
		    iv_1.setImageResource(R.drawable.photo);
		    iv_2.setImageResource(R.drawable.photo);
		    iv_3.setImageResource(R.drawable.photo);
		    iv_4.setImageResource(R.drawable.photo);
		    iv_5.setImageResource(R.drawable.photo);
		}
	}

	/**
	 * Attachment key passed to both order-file dialogs; set from the policy reply.
	 */
	private long attId;

	/**
	 * initdd runs first so the "_dd" controls are wired together with the standard form; the
	 * slider listeners below turn positions into the flag strings read by checkData and saveData.
	 */
	@Override
	protected void initWidgetsEvent() {
		initdd();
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
		OrderFilebtn.setOnClickListener(this);
		layout_face_visit_result.setOnClickListener(this);
		layout_is_sign_quality_undertaking.setOnClickListener(this);
		img_linkTel.setOnClickListener(this); // 拨打电话
		img_linkCeller.setOnClickListener(this); // 拨打手机
		img_addresFee.setOnClickListener(this); // 导航
		img_policyAddress.setOnClickListener(this); // 导航
		submitbtn.setOnClickListener(this);
		savebtn.setOnClickListener(this);
		isChangebtn.setOnLeftSilde(new LeftOfRightSildeView.OnLeftSilde() {

			@Override
			public void onLeftSilde() {
				image_changeMemo.setVisibility(View.VISIBLE);
				isChange = "1";
			}
		});
		isChangebtn.setOnInSilde(new LeftOfRightSildeView.OnInSilde() {

			@Override
			public void onInSilde() {
				image_changeMemo.setVisibility(View.INVISIBLE);
				isChange = "";
			}
		});
		isChangebtn.setOnRightSilde(new LeftOfRightSildeView.OnRightSilde() {

			@Override
			public void onRightSilde() {
				image_changeMemo.setVisibility(View.INVISIBLE);
				isChange = "0";
			}
		});

		isSignbtn.setOnLeftSilde(new LeftOfRightSildeView.OnLeftSilde() {

			@Override
			public void onLeftSilde() {

				isSign = "1";
			}
		});
		isSignbtn.setOnInSilde(new LeftOfRightSildeView.OnInSilde() {

			@Override
			public void onInSilde() {

				isSign = "";
			}
		});
		isSignbtn.setOnRightSilde(new LeftOfRightSildeView.OnRightSilde() {

			@Override
			public void onRightSilde() {

				isSign = "0";
			}
		});

		setTextViewsDefault();
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_4.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_delete1.setOnClickListener(this);
		iv_delete2.setOnClickListener(this);
		iv_delete3.setOnClickListener(this);
		iv_delete4.setOnClickListener(this);
		iv_delete5.setOnClickListener(this);
		bt_cancle.setOnClickListener(this);
		bt_create.setOnClickListener(this);
		// Only the first three delete buttons get the enlarged touch area.
		TPToolkit.addClickScop(iv_delete1);
		TPToolkit.addClickScop(iv_delete2);
		TPToolkit.addClickScop(iv_delete3);
		getInitView();
	}

	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * Reads the arguments, so they must be set before the fragment is shown; "typein" equal to "2"
	 * shows the "_dd" conditions block instead of the standard record block.
	 */
	@Override
	protected void initWidgetsData() {
		Bundle bundle = getArguments();
		renewalType = bundle.getString("renewalType");
		liabilityState = bundle.getString("liabilityState");
		policyCode = bundle.getString("policyCode");		
		taskId = bundle.getLong("taskId");
		typein = bundle.getString("typein");
		if(typein != null && typein.equals("2")){
			ll_policy_visit_record_typein.setVisibility(View.GONE);
			ll_select_conditions.setVisibility(View.VISIBLE);
		}else{
			ll_policy_visit_record_typein.setVisibility(View.VISIBLE);
			ll_select_conditions.setVisibility(View.GONE);
		}
		
		// queryType "1" selects the registration query; its reply, tagged getPolicyRegistrations,
		// fills the header and stores policyRegistrationBO for the saves.
		HashMap<String, String> map =new HashMap<String, String>();
		map.put("policyCode", policyCode);
		map.put("queryType", "1");
		hessianRequest(this, getPolicyRegistrations, "拜访登记查询",
				new Object[]{
				  map,
				  userName},
				RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);

		// Both contact dates start as today in yyyy-MM-dd, so the link-time check in checkData and
		// checkDatadd passes by default.
		tv_linkTime.setText(TPLDateTool.getNowDate(new SimpleDateFormat("yyyy-MM-dd")));
		tv_linkTime_dd.setText(DateUtils.getFormatDate("yyyy-MM-dd", new Date()));
		isChangebtn.setSeekDate(1);
		isSignbtn.setSeekDate(1);

		// Submit is visible only for manager flag 4 with renewal type "1" or "5"; for example flag
		// 4 with type "2" hides it, as does any other flag.
		if (ManagerFlag != 4) {
			submitbtn.setVisibility(View.GONE);
		} else {
			if (!renewalType.equals("1") && !renewalType.equals("5")) {
				submitbtn.setVisibility(View.GONE);
			} else {
				submitbtn.setVisibility(View.VISIBLE);
			}
		}
		// For renewal type "5" or a lapsed liability state, with both values non-blank, the
		// expected payment date and not-paid reason sections are shown from the start.
		if(!(StringUtils.isBlank(renewalType) | StringUtils.isBlank(liabilityState))
				&& (renewalType.equals("5") || liabilityState.equals("失效") || liabilityState.equals("停效"))) {
			layout_prePayDate_wrap.setVisibility(View.VISIBLE);
			wrapLayout_notPayReason.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles replies by action tag; resultBO keeps the latest reply whatever its tag.
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		resultBO = (ResultBO) resData;
		switch (actionTag) {
		// 拜访登记查询
		case getPolicyRegistrations:
			// Header fields show "" for null values, and each dial or navigation icon is shown
			// only when its text is not blank, so a blank number or address has no icon to tap.
			policyRegistrationBO = (PolicyRegistrationBO) resultBO.getResultObj();
			tv_policyCode.setText(policyRegistrationBO.getPolicyInfo().getPolicyCode() == null ? "" : policyRegistrationBO.getPolicyInfo()
					.getPolicyCode());
			tv_policyAddress.setText(policyRegistrationBO.getPolicyInfo().getPolicyAddress() == null ? "" : policyRegistrationBO.getPolicyInfo()
					.getPolicyAddress());
			if(!StringUtils.isBlank(policyRegistrationBO.getPolicyInfo().getPolicyAddress())){
				img_policyAddress.setVisibility(View.VISIBLE);
			} else{
				img_policyAddress.setVisibility(View.INVISIBLE);
			}
			tv_dueTime.setText(DateUtils.dateToString(policyRegistrationBO.getPolicyInfo().getDueTime(), "yyyy-MM-dd") == null ? "" : DateUtils
					.dateToString(policyRegistrationBO.getPolicyInfo().getDueTime(), "yyyy-MM-dd"));
			tv_newPeriodPrem.setText(policyRegistrationBO.getPolicyInfo().getPeriodPrem() == null ? "" : policyRegistrationBO.getPolicyInfo().getPeriodPrem());
			tv_policyYear.setText(policyRegistrationBO.getPolicyInfo().getPolicyYear() == null ? "" : policyRegistrationBO.getPolicyInfo().getPolicyYear());
			tv_addressFee.setText(policyRegistrationBO.getPolicyInfo().getAddressFee() == null ? "" : policyRegistrationBO.getPolicyInfo().getAddressFee());
			if(!StringUtils.isBlank(policyRegistrationBO.getPolicyInfo().getAddressFee())){
				img_addresFee.setVisibility(View.VISIBLE);
			} else{
				img_addresFee.setVisibility(View.INVISIBLE);
			}
			tv_linkTel.setText(policyRegistrationBO.getPolicyInfo().getLinkTel() == null ? "" : policyRegistrationBO.getPolicyInfo().getLinkTel());
			if(!StringUtils.isBlank(policyRegistrationBO.getPolicyInfo().getLinkTel())){
				img_linkTel.setVisibility(View.VISIBLE);
			} else{
				img_linkTel.setVisibility(View.INVISIBLE);
			}
			tv_linkCeller.setText(policyRegistrationBO.getPolicyInfo().getLinkCeller() == null ? "" : policyRegistrationBO.getPolicyInfo().getLinkCeller());
			
			if(!StringUtils.isBlank(policyRegistrationBO.getPolicyInfo().getLinkCeller())){
				img_linkCeller.setVisibility(View.VISIBLE);
			} else{
				img_linkCeller.setVisibility(View.INVISIBLE);
			}
			// Parties are shown as "id/name"; when both parts are empty the field is blank, and a
			// single missing part becomes "", so a null id with a name gives "/name".
			if (EmptyUtil.isEmpty(policyRegistrationBO.getPolicyInfo().getCustomerId()) && EmptyUtil.isEmpty(policyRegistrationBO.getPolicyInfo().getCustomerName())) {
				tv_customer.setText("");
			} else {
				tv_customer.setText((policyRegistrationBO.getPolicyInfo().getCustomerId() == null ? "" : policyRegistrationBO.getPolicyInfo().getCustomerId())
						+ "/" + (policyRegistrationBO.getPolicyInfo().getCustomerName() == null ? "" : policyRegistrationBO.getPolicyInfo().getCustomerName()));
			}
			if (EmptyUtil.isEmpty(policyRegistrationBO.getPolicyInfo().getInsuredId()) && EmptyUtil.isEmpty(policyRegistrationBO.getPolicyInfo().getInsuredName())) {
				tv_insured.setText("");
			} else {
				tv_insured.setText((policyRegistrationBO.getPolicyInfo().getInsuredId() == null ? "" : policyRegistrationBO.getPolicyInfo().getInsuredId()) + "/"
						+ (policyRegistrationBO.getPolicyInfo().getInsuredName() == null ? "" : policyRegistrationBO.getPolicyInfo().getInsuredName()));
			}
			if (EmptyUtil.isEmpty(policyRegistrationBO.getPolicyInfo().getAgentId()) && EmptyUtil.isEmpty(policyRegistrationBO.getPolicyInfo().getAgentName())) {
				tv_agent.setText("");
			} else {
				tv_agent.setText((policyRegistrationBO.getPolicyInfo().getAgentId() == null ? "" : policyRegistrationBO.getPolicyInfo().getAgentId()) + "/"
						+ (policyRegistrationBO.getPolicyInfo().getAgentName() == null ? "" : policyRegistrationBO.getPolicyInfo().getAgentName()));
			}
			
			// With a visit attachment present, attId takes the policy's visit base id, which the
			// order-file dialogs then receive.
			if(policyRegistrationBO.getPolicyInfo().getVisitAttachId()!=null) {

			    attId = policyRegistrationBO.getPolicyInfo().getVisitBaseId();
			}
			break;
		// 拜访登记添加
		case getPolicyVisitAdd:
			// Reads the BO that saveData built just before the request; link codes "1", "2" and
			// "4" are the face-type visits, so for example 电访客户 (code "3") ends with the success
			// dialog instead of the card panel.
			boolean hasElectricCard = isCreateEletricCard 
				&& (policyVisitAddBO.getLinkType().equals("1") 
						|| policyVisitAddBO.getLinkType().equals("2") 
						|| policyVisitAddBO.getLinkType().equals("4"));
			if (hasElectricCard) {
				go2ElecticRegCard(policyRegistrationBO.getPolicyInfo().getVisitBaseId());
			} else {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保存成功");
				// Restored so the next save offers the card again after a declined one.
				isCreateEletricCard = true;
			}
			break;


		// 面访登记卡信息查询
		case ELECTRATION_CHECK:
			// A null card body leaves the panel with its previous contents.
			mInterviewRCBo = (InterviewRCBo) resultBO.getResultObj();
			if (mInterviewRCBo == null) {
				break;
			}
			parseResult(mInterviewRCBo);
			// 界面设置
			getInitView();
			
			break;
			
		// After a card is created the screen returns to the visit form and hasLoad is cleared.
		case CREATEL_ECTRIC_REGISTER_CARD:
			DialogHelper.showConfirmDialog(getActivity(), "",  "生成电子登记卡成功");
			go2PolicyVisitAddFragment();
			break;
		case getCastPolicyVisitAdd:
			com.evletix.mobile.basic.Error error = resultBO.getError();
			String errCode = error.getErrCode();
			// errCode "-1" means saved. "2" shows nothing, and other codes fall through silently.
			if(errCode.equals("-1")){
				DialogHelper.showConfirmDialog(getActivity(),"", "保存成功!");
			}else if(errCode.equals("2")){
				
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Any failed request turns the create button back to its off look, undoing the on look set
	 * when create was tapped.
	 */
	@Override
	public void onResponsFailed(int actionTag, String message) {
		bt_create.setBackgroundResource(R.drawable.btn_off);
		super.onResponsFailed(actionTag, message);
	}

	/**
	 * Swaps back to the visit form; clearing hasLoad stops onResume from resetting the card
	 * images.
	 */
	private void go2PolicyVisitAddFragment() {
		linear_electric_regcard.setVisibility(View.GONE);
		linear_policy_visit.setVisibility(View.VISIBLE);
		hasLoad = false;
	}

	/**
	 * Fills the card from the reply; the contact result decides between signature and photo mode,
	 * and the not-paid reason marks one row.
	 */
	private void parseResult(InterviewRCBo interviewRCBo) {
		interviewRCBo.getServiceName();
		tv_servicer_name.setText(interviewRCBo.getServiceName());
		tv_code_num.setText(interviewRCBo.getServiceCode());
		tv_number.setText(interviewRCBo.getServiceTel());

		tv_insurance_name.setText(interviewRCBo.getApplicant());
		tv_insurance_number.setText(interviewRCBo.getPolicyCode());
		tv_shouldpay_date.setText(interviewRCBo.getDueTime());
		tv_shouldpay.setText(interviewRCBo.getDueMoney());
		tv_paytimes.setText(interviewRCBo.getPolicyPeriod());
		tv_contact_address.setText(interviewRCBo.getLinkAdress());

		tv_visit_detail.setText(interviewRCBo.getMemo());
		tv_visit_nocontact_detail.setText(interviewRCBo.getUnLinkMemo());
		// A null time shows today's date in the long Chinese date format.
		if (interviewRCBo.getTime() == null) {
			tv_confirm_date.setText("日期 ："
					+ DateUtils.getFormatDate("yyyy年MM月dd日", new Date(System.currentTimeMillis())));
		} else {
			tv_confirm_date.setText("日期：" + interviewRCBo.getTime().toString());
		}

		// Visit history rows go into six fixed slots in list order.
		parseServiceList(interviewRCBo.getServiceList());
		// 是否签字
		showSignOrPic(interviewRCBo.getIsLinkSuccessful());
		// 未缴原因
		showNotPayReason(interviewRCBo.getNotPayReason());
	}

	/**
	 * Rows tv_0 to tv_7 follow the order of notPayReason_str. The first six reasons must match
	 * exactly, while 无法联系 and 其他 are found by containment, so a longer text that includes 其他 still
	 * marks the last row.
	 */
	private void showNotPayReason(String notPayReason) {
		setTextViewsDefault();
		if (notPayReason != null) {
			Drawable selectch = getResources().getDrawable(R.drawable.selectch);
			if (notPayReason.equals("自保件")) {
				tv_0.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.equals("捆绑件")) {
				tv_1.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.equals("销售误导")) {
				tv_2.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.equals("经济恶化")) {
				tv_3.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.equals("无缴费能力")) {
				tv_4.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.equals("对产品或收益不满")) {
				tv_5.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.contains("无法联系")) {
			    tv_6.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			} else if (notPayReason.contains("其他")) {
				tv_7.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null);
			}
		}
	}

	/**
	 * "1" means the contact succeeded and the customer signs; any other value shows the photo
	 * boxes. isSignes is set after the view switch, and the delete, reset and create paths read
	 * it.
	 */
	private void showSignOrPic(String isLinkSuccessful) {
		if (!isLinkSuccessful.equals("1"))// 联系未成功时拍照
		{
			showPicView();
			isSignes = false;
		} else// 联系成功时显示电子签名
		{
			showSignView();
			isSignes = true;
		}
	}

	/**
	 * Signature mode hides boxes two to five and shows the signature placeholder in the first.
	 */
	private void showSignView() {
		tv_signorpic.setText("客户签名");
		iv_2.setVisibility(View.GONE);
		iv_3.setVisibility(View.GONE);
		iv_4.setVisibility(View.GONE);
		iv_5.setVisibility(View.GONE);
		iv_1.setImageResource(R.drawable.elec_sign);
	}

	/**
	 * Photo mode shows all five boxes with photo placeholders; the slots in selectPicArray are
	 * left as they are.
	 */
	private void showPicView() {
		tv_signorpic.setText("拜访拍照");
		iv_2.setVisibility(View.VISIBLE);
		iv_3.setVisibility(View.VISIBLE);
		iv_4.setVisibility(View.VISIBLE);
		iv_5.setVisibility(View.VISIBLE);
		iv_1.setImageResource(R.drawable.photo);
		iv_2.setImageResource(R.drawable.photo);
		iv_3.setImageResource(R.drawable.photo);
		iv_4.setImageResource(R.drawable.photo);
		iv_5.setImageResource(R.drawable.photo);
	}

	/**
	 * Entries are read by index and passed on with it; setServiceVisitList ignores indexes above
	 * 5, so at most six visits are shown.
	 */
	private void parseServiceList(ArrayList<HashMap<String, Object>> serviceList) {
		HashMap<String, Object> hashMap;
		for (int i = 0; i < serviceList.size(); i++) {
			hashMap = new HashMap<String, Object>();
			hashMap = serviceList.get(i);
			String time = (String) hashMap.get("time");
			String content = (String) hashMap.get("content");
			setServiceVisitList(time, content, i);
		}
	}

	/**
	 * Position i selects the date, label and content views of visit i plus one.
	 */
	private void setServiceVisitList(String time, String content, int i) {
		switch (i) {
		case 0:
			injectVisitTimeAndExplain(tv_firstvisit_date, tv_firstvisit_explain, 
					tv_firstvisit_explain_content, time, content);
			break;
		case 1:
			injectVisitTimeAndExplain(tv_secondvisit_date, tv_secondvisit_explain, 
					tv_secondvisit_explain_content, time, content);
			break;
		case 2:
			injectVisitTimeAndExplain(tv_thirdvisit_date, tv_thirdvisit_explain, 
					tv_thirdvisit_explain_content, time, content);
			break;
		case 3:
			injectVisitTimeAndExplain(tv_fourthvisit_date, tv_fourthvisit_explain, 
					tv_fourthvisit_explain_content, time, content);
			break;
		case 4:
			injectVisitTimeAndExplain(tv_fifthvisit_date, tv_fifthvisit_explain, 
					tv_fifthvisit_explain_content, time, content);
			break;
		case 5:
			injectVisitTimeAndExplain(tv_sixthvisit_date, tv_sixthvisit_explain, 
					tv_sixthvisit_explain_content, time, content);
			break;
		default:
			break;
		}
	}

	private void injectVisitTimeAndExplain(TextView tv_date,
			TextView tv_explain, TextView tv_explain_content, String time,
			String content) {
		// A blank time shows a spaced template to be filled by hand; the 情况说明 label appears only
		// when there is content, so empty rows carry no label.
		tv_date.setText(StringUtils.isBlank(time) ? "        年    月    日" : time);
		content = StringUtils.isBlank(content) ? "" : content;
		if (StringUtils.isBlank(content)) {
			tv_explain.setText("");
		} else {
			tv_explain.setText("情况说明");
		}
		tv_explain_content.setText(content);
	}

	/**
	 * Shows the card panel, marks hasLoad so onResume will reset placeholders, and queries card
	 * data by visit base id; the reply arrives tagged ELECTRATION_CHECK.
	 */
	private void go2ElecticRegCard(Long visitBaseId) {
		linear_electric_regcard.setVisibility(View.VISIBLE);
		linear_policy_visit.setVisibility(View.GONE);
		hasLoad = true;
		// 面访登记卡信息查询
		Map<String, Long> reqMap = new HashMap<String, Long>();
		reqMap.put("visitBaseId", visitBaseId);
		hessianRequest(this, ELECTRATION_CHECK, "面访登记卡信息查询",
				new Object[] { reqMap,
						RenewalApplication.getInstance().getLoginUser().getUserName() },
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * Builds a new dropdown list on each call and overwrites spinnerlistView and
	 * spinerPopupWindow, so callers attach the item listener right after calling. Height is 300
	 * for up to three items, otherwise 110 per item; six items give 660.
	 */
	public void showWindow(View v, String[] datas) {
		myAdapter = new MyAdapter(mInflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);// 这个地方就是把自定义的listview的布局设置为弹出窗口的布局
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter);

		spinerPopupWindow = new PopupWindow(v);// 设置窗口的样式和大小
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		if (datas.length <= 3) {
			spinerPopupWindow.setHeight(300);
		} else {
			spinerPopupWindow.setHeight(datas.length * 110);
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// The dropdown opens below v, shifted 60 pixels left, and closes on an outside touch.
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	/**
	 * Same as showWindow except that lists longer than three items get a fixed height of 800; used
	 * for the eight visit results, which would need 880 under showWindow.
	 */
	public void showWindow1(View v, String[] datas) {
		myAdapter = new MyAdapter(mInflater, datas);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);// 这个地方就是把自定义的listview的布局设置为弹出窗口的布局
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter);
		spinerPopupWindow = new PopupWindow(v);// 设置窗口的样式和大小
		spinerPopupWindow.setWidth(v.getWidth() + 100);
		if (datas.length <= 3) {
			spinerPopupWindow.setHeight(300);
		} else {
			spinerPopupWindow.setHeight(800);
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}

	// 时间选择器
	@SuppressWarnings("deprecation")
	public void showTimePicker(View v, TextView tv) {
		// Shows a 24-hour time picker popup under v; the set button writes the time into tv and
		// clear empties it, and neither button closes the popup.
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_timepicker, null);
		final TimePicker timePicker = (TimePicker) spinnerDropDownLayout.findViewById(R.id.timePicker);
		final Button setting = (Button) spinnerDropDownLayout.findViewById(R.id.setting);
		final Button clear = (Button) spinnerDropDownLayout.findViewById(R.id.clear);
		spinerPopupWindow = new PopupWindow(v);// 设置窗口的样式和大小
		spinerPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		spinerPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(Color.WHITE);//白色背景
		spinerPopupWindow.setBackgroundDrawable(cd);
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -60, 0);
		timePicker.setIs24HourView(true);
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				LogUtils.i(timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
				// Minutes below 10 get a leading zero, so hour 9 and minute 5 become "9:05"; hours
				// are not padded.
				if(timePicker.getCurrentMinute() >= 0 && timePicker.getCurrentMinute() < 10){
					tv.setText(timePicker.getCurrentHour() + ":0" + timePicker.getCurrentMinute());
				} else {
					tv.setText(timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				tv.setText("");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * Single click handler for both forms, the card panel and the signature dialog; every exit
	 * path, including early returns, closes the click trace opened at entry.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		
		// A drawn signature is captured, the dialog closed, the image written to path and read
		// back compressed into the first box; the read relies on the write finishing first. An
		// empty pad shows a prompt instead.
		case R.id.bt_sign_sure:
			if (cv_sign.isDrawed()) {
				Bitmap signView = getBitmapFromView(cv_sign);
				signDialog.dismiss();
				saveBitmapToLocal(signView);
				setSignBitmap(signView);
			} else {
				alertNotDrawMes();
			}
			break;
		case R.id.bt_sign_cancel:
			signDialog.dismiss();
			break;
		case R.id.bt_sign_clear:
			cv_sign.clear();
			break;
		case R.id.iv_1:
			firstImageViewClickEvent();
			break;
		case R.id.iv_delete1:
			deleteButtonClickEvent(v);
			break;
		// selectPicNum is recorded here and read in onActivityResult when the picker returns,
		// choosing the slot for the picture.
		case R.id.iv_2:
			startSelectPic();
			selectPicNum = 2;
			break;
		case R.id.iv_delete2:
			deleteButtonClickEvent(v);
			break;
		case R.id.iv_3:
		    startSelectPic();
		    selectPicNum = 3;
			break;
		case R.id.iv_delete3:
		    deleteButtonClickEvent(v);
			break;
		case R.id.iv_4:
		    startSelectPic();
		    selectPicNum = 4;
			break;
		case R.id.iv_delete4:
		    deleteButtonClickEvent(v);
			break;
		case R.id.iv_5:
		    startSelectPic();
		    selectPicNum = 5;
			break;
		case R.id.iv_delete5:
		    deleteButtonClickEvent(v);
			break;
		// The on look is reverted by onResponsFailed if the request fails.
		case R.id.bt_create:
			bt_create.setBackgroundResource(R.drawable.btn_on);
			creatElectricCard();
			break;
		case R.id.bt_cancle:
			cancelCreatEletricRegCard();
			break;
		case R.id.img_policyAddress:// 保单地址
			// Both navigation icons open the route screen with the shown address as destination.
			Intent intentpolicyAddress = new Intent(getActivity(), RouteSearchActivity.class);
			intentpolicyAddress.putExtra("destination", tv_policyAddress.getText().toString());
			intentpolicyAddress.putExtra("isShow", "Y");
			intentpolicyAddress.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intentpolicyAddress);
			break;
		case R.id.img_addresFee:// 收费地址
			Intent intentaddresFee = new Intent(getActivity(), RouteSearchActivity.class);
			intentaddresFee.putExtra("destination", tv_addressFee.getText().toString());
			intentaddresFee.putExtra("isShow", "Y");
			intentaddresFee.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intentaddresFee);
			break;
		case R.id.img_linkTel:// 固定电话
			// ACTION_DIAL opens the dialer with the number filled in; the user still places the
			// call.
			Intent intentlinkTel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_linkTel.getText()));
			intentlinkTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intentlinkTel);
			break;
		case R.id.img_linkCeller:// 手机
			Intent intentlinkCeller = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_linkCeller.getText()));
			intentlinkCeller.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intentlinkCeller);
			break;
		case R.id.layout_linkTime_dd:// 联系时间
			calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
				
				@Override
				public void onCalenderClick(Date date) {					
					// Dates later than now are refused with a prompt, and the field keeps its old
					// value.
					if(new Date().before(date)){
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所选时间应早于当前时间");
					} else {
						tv_linkTime_dd.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
					}
				}
			});
			break;
		case R.id.layout_linkType_dd:// 拜访类型
			showWindow(v, linkType_str_dd);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_linkType_dd.setText(linkType_str_dd[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_is_sign_quality_undertaking_dd:// 是否签署品质承诺书
			showWindow(v, isSignUndertaking_dd);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_is_sign_quality_undertaking_dd.setText(isSignUndertaking_dd[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_return_visit_false_reason_dd:// 回访失败原因
			// Opens only while the contact slider is on the right.
			if(isLinkSuccessful_dd.equals("0")) {
				showWindow(v, returnVisitFalseReasonStr_dd);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						tv_return_visit_false_reason_dd.setText(returnVisitFalseReasonStr_dd[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
						NBSEventTraceEngine.onItemClickExit();
					}
				});
			}
			break;
		case R.id.layout_customer_year_income_dd:// 客户年收入
			showWindow(v, customerYearIncomeStr_dd);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_customer_year_income_dd.setText(customerYearIncomeStr_dd[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_customer_agent_relationship_dd:// 客户与代理人关系
			showWindow(v, customerAgentRelationshipStr_dd);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_customer_agent_relationship_dd.setText(customerAgentRelationshipStr_dd[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.layout_return_visit_result_dd:// 回访结果
			showWindow1(v, returnVisitResultStr_dd);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_return_visit_result_dd.setText(returnVisitResultStr_dd[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.orderFilebtn_dd:
			// Opens the order-file list for attId; the dialog reports back through the message
			// handler, which reaches onReceiveMessage and sets orderFileFlag.
			final PolicyOrderFileListDialogFragment policyDownOrderFileList1 = new PolicyOrderFileListDialogFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putLong("attId", attId);
			policyDownOrderFileList1.setArguments(bundle1);
			policyDownOrderFileList1.setSendMsgHandler(getMessageHandler());
			policyDownOrderFileList1.show(getFragmentManager(), "");
			
			break;
		case R.id.btn_save_visit_dd:// 仅保存拜访
			// "_dd" save: checkDatadd must pass, then the visit is sent with isOK "1".
			if (!checkDatadd()) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			saveDatadd("1");
			break;
			
		case R.id.layout_linkTime:// 联系时间
			calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
				
				@Override
				public void onCalenderClick(Date date) {
					if(new Date().before(date)){
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所选时间应早于当前时间");
					} else {
						tv_linkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
					}
				}
			});
			break;
		case R.id.layout_payDate:// 实际缴费日期
			mCalendarPopwin.showCalendar(v, new CalendarPopwin.CalenderClick() {
				
				@Override
				public void onCalenderClick(Date date) {
					// The pay date may not precede the policy's due date when one is known; a date
					// equal to the due date is accepted because before() is strict.
					if(policyRegistrationBO.getPolicyInfo().getDueTime() != null
							&& date.before(policyRegistrationBO.getPolicyInfo().getDueTime())){
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择大于等于应缴日期的日期");
					} else {
						tv_payDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
					}
				}
			});
			break;
		case R.id.layout_linkType: {
			String[] linkType_str = null;
			// ManagerFlag 3 adds 陪同拜访 to the contact types.
			if (ManagerFlag == 3) {
				linkType_str = linkType_str2;
			} else {
				linkType_str = linkType_str1;
			}
			showWindow(v, linkType_str);
			final String[] linkTypes = linkType_str;
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_linkType.setText(linkTypes[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					// A new contact type clears the face-visit result and the quality undertaking,
					// since which choices are allowed depends on the type.
					tv_face_visit_result.setText("");
					tv_is_sign_quality_undertaking.setText("");
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			// On closing, the signature row is shown only for 面访客户 or 陪同拜访.
			spinerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					// 签名电签跟随访问类型变更
					if(!tv_linkType.getText().equals(linkType_str2[1])
							&& !tv_linkType.getText().equals(linkType_str2[4])){
						layout_isSignbtn.setVisibility(View.INVISIBLE);
					}else {
						layout_isSignbtn.setVisibility(View.VISIBLE);
					}
				}
			});
			break;
		}

		case R.id.isLinkSuccessfulbtn:// 联系成功
			// Success restores the face-visit result button and the payment marker and hides the
			// failure section; failure dims the button and shows the failure section unless the
			// type is 陪同拜访, and checkData requires a reason only while that section is visible.
			if (isLinkSuccessfulbtn.isChecked()) {
				isLinkSuccessful = "1";
				btn_face_visit_result.setAlpha(1);
				image_prePay.setVisibility(View.VISIBLE);
				layout_visitFail.setVisibility(View.INVISIBLE);
			} else {
				isLinkSuccessful = "0";
				btn_face_visit_result.setAlpha(0.3f);
				image_prePay.setVisibility(View.INVISIBLE);
				if (tv_linkType.getText().equals(linkType_str2[4])) {
					layout_visitFail.setVisibility(View.INVISIBLE);
				}else {
					layout_visitFail.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.layout_visitFailReason: {// 回访不成功原因
			String[] visitFailReason_str = null;
			// Phone contacts (电访客户, 代理人电访客户) get the three phone reasons, others the seven
			// face-visit reasons; getVisitFailReasonCode applies the same test when coding the
			// choice.
			if (tv_linkType.getText().equals(linkType_str2[0]) || tv_linkType.getText().equals(linkType_str2[3])) {
				visitFailReason_str = visitFailReason_str1;
			} else {
				visitFailReason_str = visitFailReason_str2;
			}
			showWindow(v, visitFailReason_str);
			final String[] visitFailReasons = visitFailReason_str;
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_visitFailReason.setText(visitFailReasons[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		}
		case R.id.isXybbtn:
			// saveData re-reads this toggle, so the value set here is overwritten at save.
			if (isXybbtn.isChecked()) {
				isXyb = "1";
			} else {
				isXyb = "0";
			}
			break;
		case R.id.layout_prePay: {// 缴费预估

			String[] prePay_str = null;

			// Renewal type "5" or a lapsed state offers the three-item lapsed list; other policies
			// get the six-item in-force list.
			if (Tools.toString(renewalType).equals("5")
					|| Tools.toString(liabilityState).equals("失效")
					|| Tools.toString(liabilityState).equals("停效")) {
				prePay_str = prePay_str1;
			} else {
				prePay_str = prePay_str2;
			}

			showWindow(v, prePay_str);
			final String[] prePays = prePay_str;
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_prePay.setText(prePays[position] + "");

					// Example: renewal type "1" with a state outside the two lapsed ones, picking
					// 30天缴费, hides the not-paid section and shows the memo marker; picking 不缴
					// would show the section instead.
					if (!renewalType.equals("5")
							&& (Tools.toString(prePays[position]).equals("不确定")
							|| Tools.toString(prePays[position]).equals("不缴")
							|| Tools.toString(prePays[position]).equals("后期复效"))) {
						wrapLayout_notPayReason.setVisibility(View.VISIBLE);
					} else if (!EmptyUtil.isEmpty(renewalType) && !renewalType.equals("5")) {
						wrapLayout_notPayReason.setVisibility(View.GONE);
					}
					// 未缴原因归属
					if (StringUtils.isBlank(renewalType) | StringUtils.isBlank(liabilityState)) {
						NBSEventTraceEngine.onItemClickExit();
					} else {
						// Lapsed or type "5" policies mark the memo as required whatever is
						// picked; others mark it for 不确定, 不缴, 30天缴费 and 宽末缴费, the same entries for
						// which checkData demands a memo.
						if (renewalType.equals("5")
								|| liabilityState.equals("失效")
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

						// The popup is closed here only when both values are non-blank; with a
						// blank value it stays open until touched outside.
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
						NBSEventTraceEngine.onItemClickExit();
					}
				}
			});

			spinerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
			break;
		}
		case R.id.OrderFilebtn:
			// Same order-file dialog as the "_dd" upload button, keyed by attId.
			PolicyOrderFileListDialogFragment policyDownOrderFileList = new PolicyOrderFileListDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("attId", attId);
			policyDownOrderFileList.setArguments(bundle);
			policyDownOrderFileList.setSendMsgHandler(getMessageHandler());
			policyDownOrderFileList.show(getFragmentManager(),"");
			break;
		case R.id.layout_notPayReason:// 未缴原因
			showWindow(v, notPayReason_str);
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					tv_notPayReason.setText(notPayReason_str[position] + "");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;

		case R.id.layout_prePayDate:// 预计缴费日期
			calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
				
				@Override
				public void onCalenderClick(Date date) {
					try {
						// Today is reduced to midnight by formatting and parsing, so today is
						// accepted and only earlier days are refused.
						SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						Date nowDate = mSimpleDateFormat.parse(mSimpleDateFormat.format(new Date()));
						if(date.before(nowDate)){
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
		case R.id.layout_face_visit_result:// 面访结果
			// Opens only for face visits (面访客户 or 代理人面访客户) with a successful contact; `|` binds
			// tighter than `&&`, so the success test applies to both types.
			if (tv_linkType.getText().equals("面访客户") | tv_linkType.getText().equals("代理人面访客户")
					&&isLinkSuccessful.equals("1")) {
				showWindow(v, face_visit_result_str);
				spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						tv_face_visit_result.setText(face_visit_result_str[position] + "");
						spinerPopupWindow.dismiss();
						spinerPopupWindow = null;
						// The first two results need no undertaking, so the field is filled with
						// 不需签署类; 问题保留保单 clears it for a manual choice.
						if(tv_face_visit_result.getText().equals("面访正常保单")
								|tv_face_visit_result.getText().equals("问题保单契撤")){
							tv_is_sign_quality_undertaking.setText("不需签署类");
						}else {
							tv_is_sign_quality_undertaking.setText("");
						}
						NBSEventTraceEngine.onItemClickExit();
					}
				});
			}
			break;

		case R.id.layout_is_sign_quality_undertaking:// 判断品质承诺是否签署类
				// Only face visits get this picker; on success it opens only when the face result
				// has not already filled the field, and on failure it opens whatever that result
				// is.
				if(tv_linkType.getText().equals("面访客户") | tv_linkType.getText().equals("代理人面访客户")){
					if(isLinkSuccessful.equals("1")) {
						if(!(tv_face_visit_result.getText().equals("面访正常保单")
								|tv_face_visit_result.getText().equals("问题保单契撤"))) {
							showWindow(v, is_sign_quality_undertaking_str);
							spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
														int position, long id) {
									NBSEventTraceEngine.onItemClickEnter(view, position, this);
									tv_is_sign_quality_undertaking.setText(is_sign_quality_undertaking_str[position] + "");
									spinerPopupWindow.dismiss();
									spinerPopupWindow = null;
									NBSEventTraceEngine.onItemClickExit();
								}
							});
						}
					} else if(isLinkSuccessful.equals("0")) {
						showWindow(v, is_sign_quality_undertaking_str);
						spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
								NBSEventTraceEngine.onItemClickEnter(view, position, this);
								tv_is_sign_quality_undertaking.setText(is_sign_quality_undertaking_str[position] + "");
								spinerPopupWindow.dismiss();
								spinerPopupWindow = null;
								NBSEventTraceEngine.onItemClickExit();
							}
						});
					}
				}
			break;

		case R.id.layout_nextLinkDate:// 下次联系日期

			// Same midnight comparison as the expected payment date, so today may be chosen.
			calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
				
				@Override
				public void onCalenderClick(Date date) {
					try {
						SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						Date nowDate = mSimpleDateFormat.parse(mSimpleDateFormat.format(new Date()));
						if(date.before(nowDate)){
							DialogHelper.showConfirmDialog(getActivity(), "提示信息", "所选时间应晚于当前时间");
						} else {
							tv_nextLinkDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			});
			break;
		case R.id.layout_nextLinkTime:// 下次联系时间
			showTimePicker(v, tv_nextLinkTime);
			break;
		case R.id.layout_nextLinkType: {// 下次联系方式
			String[] nextlinkType_str = null;
			if (ManagerFlag == 3) {
				nextlinkType_str = nextLinkType_str2;
			} else {
				nextlinkType_str = nextLinkType_str1;
			}
			showWindow(v, nextlinkType_str);
			final String[] nextLinkTypes = nextlinkType_str;
			spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
		}
		case R.id.nextLinkAddressbtn:// 下次联系地址
			// isShow "N" and isShowFlag mark this launch as address picking; a picked address is
			// written into ed_nextLinkAddress by GetPostionReceiver when its broadcast arrives.
			Intent intent1 = new Intent(getActivity(), RouteSearchActivity.class);
			intent1.putExtra("destination", ed_nextLinkAddress.getText().toString());
			intent1.putExtra("isShow", "N");
			intent1.putExtra("isShowFlag", true);
			Bundle bundles = new Bundle();
			intent1.putExtras(bundles);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent1, requestCode);
			break;
		case R.id.submitbtn:// 提交

			// Submit sends busiType "2"; save sends "1" and also requires an uploaded file when
			// the quality undertaking is 是.
			if (!checkData()) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			saveRequestEvent("2");
			break;
		case R.id.savebtn:// 仅保存拜访
			if (!checkData()) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			if(tv_is_sign_quality_undertaking.getText().toString().equals("是")&&orderFileFlag.equals("0")){
				DialogHelper.showConfirmDialog(getActivity(), "", "请上传附件");
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			saveRequestEvent("1");
			break;
		case R.id.is_hesitate_return_visit_btn_dd:// 犹豫期回访
			// Unchecked maps to "2", not "0".
			if(is_hesitate_return_visit_btn_dd.isChecked()){
				isHesitateReturnVisit_dd = "1";
			}else{
				isHesitateReturnVisit_dd = "2";
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private ImageView image_changeMemo;
	private ImageView image_memo;
	private ImageView image_prePay;

	/**
	 * Builds the "_dd" request from the form: labels become codes through the convert methods,
	 * with "" for an empty or unmatched label, and slider flags are sent as stored. It reads the
	 * visit base id from policyRegistrationBO, so the policy reply must have arrived.
	 */
	private void saveDatadd(String sunmitType){
		requestMap = new HashMap<String, Object>();
		requestMap.put("policyCode", tv_policyCode.getText().toString());
		// The link time is parsed with yyyy-MM-dd, the format the calendar writes into the field.
		requestMap.put("linkTime", DateUtils.StringToDateParse(tv_linkTime_dd.getText().toString().trim(), "yyyy-MM-dd"));
		requestMap.put("linkType", convertLinkWay(tv_linkType_dd.getText().toString()));
		requestMap.put("isLinkSuccessful", isLinkSuccessful_dd);
		requestMap.put("visitFailReason", convertReturnVisitFailReason(tv_return_visit_false_reason_dd.getText().toString().trim()));
		requestMap.put("isCustomer", iscustomer_dd);
		requestMap.put("annualIncome", convertCustomerYearIncome(tv_customer_year_income_dd.getText().toString().trim()));
		requestMap.put("relationship", convertRelationship(tv_customer_agent_relationship_dd.getText().toString().trim()));
		requestMap.put("isUnderstandRights", isUndertaking_dd);
		requestMap.put("isReal", isReal_dd);
		requestMap.put("callResult", convertReturnVisitResult(tv_return_visit_result_dd.getText().toString().trim()));
		requestMap.put("issignPromise", convertIsSign(tv_is_sign_quality_undertaking_dd.getText().toString()));
		requestMap.put("isDueAnotherVisit", isHesitateReturnVisit_dd);
		requestMap.put("otherSituations", other_situation_dd.getText().toString());
		requestMap.put("isOK", sunmitType);
		requestMap.put("visitBaseId", policyRegistrationBO.getPolicyInfo().getVisitBaseId());
		// "type" "c" marks a request from the "_dd" entry path; the key is omitted otherwise.
		if(typein != null && typein.equals("2")){
			requestMap.put("type", "c");
		}
		
		// The reply comes back tagged getCastPolicyVisitAdd.
		hessianRequest(this, getCastPolicyVisitAdd, "投保单拜访录入",
				new Object[] { 
				  requestMap,
				  userName },
				RemoteHttpHeader.RemoteInterfaceTypeOther,
				true, null);
	}

	private HashMap<String, Object> requestMap;

	private boolean checkDatadd() {
		// Checks run in order and the first missing item is the one reported; a failed contact
		// also needs a reason, while link time starts filled with today.
		if (tv_linkTime_dd.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"联系时间未录入");
			return false;
		} else if (tv_linkType_dd.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"联系方式未录入");
			return false;
		} else if (isLinkSuccessful_dd.toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"是否联系成功未录入");
			return false;
		} else if (isLinkSuccessful_dd.toString().trim().equals("0") && tv_return_visit_false_reason_dd.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"回访不成功原因未录入");
			return false;
		} else {
			return true;
		}
	}

	private AlertDialog signDialog;

	private SignatureView cv_sign;

	private Button bt_sign_sure;

	private Button bt_sign_cancel;

	private Button bt_sign_clear;

	private Bitmap signViewCompressed;

	private boolean hasLoad = false;

	/**
	 * Shown when sure is tapped on an empty signature pad; the signature dialog stays open for
	 * another try.
	 */
	private void alertNotDrawMes() {
		AlertDialog alert = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).setCancelable(false)
				.setTitle("系统提示").setMessage("请签名后确认")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alert.show();
	}

	private Bitmap compressBitmap(String path) {   
	    BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass decodes only the dimensions, no pixels.
        opts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        int outimgwidth = opts.outWidth;
        int outimgheith = opts.outHeight;

        int phonewidth = 800;
        int phoneheight = 600;

        // 压缩比例
        int scale = 1;
        // The scale is the larger integer ratio against 800 by 600; 3264 by 2448 gives 4 and 4, so
        // the image loads at 816 by 612. An image under 800 wide and 600 high gives 0, raised to
        // 1.
        if (outimgwidth / phonewidth > outimgheith / phoneheight)
            scale = outimgwidth / phonewidth;
        else
            scale = outimgheith / phoneheight;
        if (scale < 1)
            scale = 1;
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        return bm;
	}

	/**
	 * The argument is not read; the image shown is decoded from the saved file, so
	 * saveBitmapToLocal must run first.
	 */
	private void setSignBitmap(Bitmap signView) {
		signViewCompressed = compressBitmap(path);
	    iv_1.setImageBitmap(signViewCompressed);
	}

	/**
	 * Writes a JPEG at quality 80 to path, replacing the previous signature; mkdir creates only
	 * the last directory level, and an IOException is printed and leaves the old file in place.
	 */
	private void saveBitmapToLocal(Bitmap bm) {
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/img");
		if (!dir.exists()) {
		    dir.mkdir();
		}
		try {
			
		    File file = new File(path);
		    FileOutputStream fos = new FileOutputStream(file);
		    bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		    fos.flush();
		    fos.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Sends nothing when validityParams fails; its prompt tells the user what is missing.
	 */
	private void creatElectricCard() {
		if (validityParams()) {
			HashMap<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("interviewRCBo", mInterviewRCBo);
			// A card carries either the signature image or the photo list, never both. The choice
			// depends on the current mode. The signature is taken from signViewCompressed, which
			// validation requires; iv_1 may show the placeholder again after a resume.
			if (isSignes) {
				reqMap.put("signName", getBitmapByte(signViewCompressed));
			} else {
				reqMap.put("visitPhotos", getImageByteArray());
			}
			// flag "1" goes with every card-creation request.
			reqMap.put("flag", "1");
			String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
			String method = "生成电子面访登记卡";
			hessianRequest(this, CREATEL_ECTRIC_REGISTER_CARD, method,
					new Object[] { reqMap, userName },
					RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	private byte[] getImageByte(ImageView iv) {
		Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		return getBitmapByte(bitmap);
	}

	/**
	 * A null bitmap yields null; otherwise the bytes are a JPEG at full quality.
	 */
	private byte[] getBitmapByte(Bitmap bitmap) {
		byte[] attStream = null;
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			attStream = baos.toByteArray();
		}
		return attStream;
	}

	private ArrayList<byte[]> getImageByteArray() {
		ArrayList<byte[]> imageByteArray = new ArrayList<byte[]>();
		for (int i = 0; i < selectPicArray.length; i++) {
			// Empty slots are skipped, so with slots 1 and 4 filled the list holds two entries in
			// slot order.
			if (selectPicArray[i] != null) {
				byte[] imageByte = getBitmapByte(selectPicArray[i]);
				// The size is logged in whole kilobytes.
				Log.i("TAG", "上传图片：" + i + "的大小" + imageByte.length/1024 + "KB");
				imageByteArray.add(imageByte);
			}
		}
		return imageByteArray;
	}

	/**
	 * 参数验证
	 */
	private boolean validityParams() {
		// Signature mode needs a decoded signature; photo mode needs one or more filled slots.
		boolean isValidity = true;
		if (isSignes) {
			if (signViewCompressed == null) {
				DialogHelper.showConfirmDialog(getActivity(), "系统提示", "签名信息为空");
				isValidity = false;
			}
		} else {
			if (selectPicArray[0] == null && selectPicArray[1] == null
					&& selectPicArray[2] == null && selectPicArray[3] == null 
					&& selectPicArray[4] == null) {
				DialogHelper.showConfirmDialog(getActivity(), "系统提示", "至少要上传一张图片");
				isValidity = false;
			}
		}
		return isValidity;
	}

	/**
	 * Asks before leaving the card panel; yes returns to the form without creating a card, no
	 * keeps the panel.
	 */
	private void cancelCreatEletricRegCard(){
		new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
						.setMessage("是否确认取消生成电子面访登记卡")
						.setCancelable(false)
						.setPositiveButton("是",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										go2PolicyVisitAddFragment();
										
									}
								})
						.setNegativeButton("否",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
						.create().show();
	}
	
	/**
	 * 从View中抓取图片
	 */
	private Bitmap getBitmapFromView(View view) {
		Bitmap bitmap = null;
		try {
			int width = view.getWidth();
		    int height = view.getHeight();
		    // A view with no size yields null; otherwise it is laid out at its own size and drawn
		    // into an ARGB_8888 bitmap.
		    if (width != 0 && height != 0) {
		        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		        Canvas canvas = new Canvas(bitmap);
		        view.layout(0, 0, width, height);
		        view.draw(canvas);
		    }
		} catch (Exception e) {
		    bitmap = null;
		    e.getStackTrace();
		}
		return bitmap;
	}

	/**
	 * 删除Bitmap
	 */
	private void deleteButtonClickEvent(View v){
		// Asks before clearing; on confirm the pressed delete button is hidden, its box reset to a
		// placeholder and its stored image dropped.
		AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
    	.setCancelable(false)
    	.setMessage("确认删除")
    	.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (v.getId()) {
				case R.id.iv_delete1:
					iv_delete1.setVisibility(View.GONE);
					// The first box holds either the signature or photo slot 0, depending on the
					// mode.
					if (isSignes) {
					    iv_1.setImageResource(R.drawable.elec_sign);
					    signViewCompressed = null;
					} else {
					    iv_1.setImageResource(R.drawable.photo);
					    selectPicArray[0] = null;
					}
					break;
				case R.id.iv_delete2:
					iv_delete2.setVisibility(View.GONE);
					iv_2.setImageResource(R.drawable.photo);
					selectPicArray[1] = null;
					break;
				case R.id.iv_delete3:
					iv_delete3.setVisibility(View.GONE);
					iv_3.setImageResource(R.drawable.photo);
					selectPicArray[2] = null;
					break;
				case R.id.iv_delete4:
					iv_delete4.setVisibility(View.GONE);
					iv_4.setImageResource(R.drawable.photo);
					selectPicArray[3] = null;
					break;
				case R.id.iv_delete5:
					iv_delete5.setVisibility(View.GONE);
					iv_5.setImageResource(R.drawable.photo);
					selectPicArray[4] = null;
					break;

				default:
					break;
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		dialog.show();
	}

	private int selectPicNum;

	/**
	 * 点击图片框事件
	 */
	private void firstImageViewClickEvent() {
		
		// In signature mode the first box opens the signature pad; otherwise it picks photo 1 like
		// the other boxes pick theirs.
		if (isSignes) {
		    alertSignDialog();
		} else {
		    startSelectPic();
		    selectPicNum = 1;
		}
	}

	/**
	 * 开始选图片
	 */
	private void startSelectPic(){
	    ElectrationRegCardTakePicFragment mElectrationRegCardTakePicFragment 
		    = new ElectrationRegCardTakePicFragment();
		// Target request code 997; onActivityResult handles any result that carries a uriPath,
		// whatever its code.
		mElectrationRegCardTakePicFragment.setTargetFragment(this, 997);
		pushDialogFragment(mElectrationRegCardTakePicFragment);
	}
	
	/**
	 * 显示签名框
	 */
	private void alertSignDialog(){
		// A new dialog and pad are built on each call, so earlier strokes are not kept; the pad
		// buttons route to onClick.
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.signdialog);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dg_sign_view, null);
		initAlertViewEvent(view);
		signDialog = mBuilder.create();
		signDialog.setView(view, 0, 0, 0, 0);
		signDialog.setCanceledOnTouchOutside(false);
		signDialog.show();
	}
	
	private void initAlertViewEvent(View view) {
		cv_sign = (SignatureView) view.findViewById(R.id.cv_sign);
		cv_sign.setIsDraw(false);
		bt_sign_sure = (Button) view.findViewById(R.id.bt_sign_sure);
		bt_sign_cancel = (Button) view.findViewById(R.id.bt_sign_cancel);
		bt_sign_clear = (Button) view.findViewById(R.id.bt_sign_clear);
		bt_sign_sure.setOnClickListener(this);
		bt_sign_cancel.setOnClickListener(this);
		bt_sign_clear.setOnClickListener(this);
	}

	/**
	 * 保存事件
	 */
	private void saveRequestEvent(String code){
		// Face-type codes 1, 2 and 4 first ask whether to create a card; other types save at once.
		String visitTypeCode = getVisitTypeCode(tv_linkType.getText().toString());
		if(visitTypeCode.equals("1") || visitTypeCode.equals("2") || visitTypeCode.equals("4")){//如果是面访，需要生成电子面访登记卡
			alertCommitOption(code);
		}else{//非面访不需要生成电子面访登记卡
			saveData();
			// Set after saveData, which resets busiType to null.
			policyVisitAddBO.setBusiType(code);
			hessianRequest(this, getPolicyVisitAdd, "拜访登记录入",
					new Object[] { policyVisitAddBO, userName },RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
		}
	}

	/**
	 * 是否生成电子登记卡的选择提示
	 */
	private void alertCommitOption(final String type){
		new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
		.setMessage("是否生成电子面访登记卡？")
		.setCancelable(false)
		.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A failed face contact needs a visit memo before the card path; without one the
				// memo marker is shown and nothing is sent.
				if (isVistaDetailWrited()) {
						saveData();
						policyVisitAddBO.setBusiType(type);
						hessianRequest(PolicyVisitAddFragment.this, getPolicyVisitAdd, "拜访登记录入",
								new Object[] { policyVisitAddBO, userName },RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
				} else {
					dialog.dismiss();
					image_memo.setVisibility(View.VISIBLE);
					DialogHelper.showConfirmDialog(getActivity(),"提示信息", "未成功面访必须先填写详细才能生成电子登记卡");
				}
			}
		})
		.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveData();
						policyVisitAddBO.setBusiType(type);
						// Declining marks the save as card-free, so the reply shows the success
						// dialog instead of the card panel.
						isCreateEletricCard = false;
						hessianRequest(PolicyVisitAddFragment.this, getPolicyVisitAdd, "拜访登记录入",
								new Object[] { policyVisitAddBO, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
						
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * 拜访详情是否已经填写
	 */
	protected Boolean isVistaDetailWrited() {
		// Only a failed contact needs the memo; a successful one passes with an empty memo.
		if (!isLinkSuccessfulbtn.isChecked() && ed_memo.getText().toString().trim().equals("")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Checks run in order and stop at the first failure. Example: renewal type "5" with no
	 * forecast chosen reports 请选择缴费预估 before any not-paid reason check.
	 */
	private boolean checkData() {
		if (tv_linkTime.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"请选择联系时间");
			return false;
		} else if (tv_linkType.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"请选择联系方式");
			return false;
		} else if (layout_visitFail.getVisibility() == View.VISIBLE
				&& tv_visitFailReason.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息",
					"请输入回访不成功原因");
			return false;
		} else if (isChange.equals("1") && ed_changeMemo.length() < 1) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入保全备注");
			return false;
		} else if ((renewalType.equals("5")
				|| Tools.toString(liabilityState).equals("失效")
				|| Tools.toString(liabilityState).equals("停效"))
				&& tv_prePay.getText().toString().trim().equals("")) {

			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费预估");
			return false;
		} else if (isLinkSuccessfulbtn.isChecked()
				&& tv_prePay.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费预估");
			return false;
		} else if ((tv_prePay.getText().equals(prePay_str1[0]) || tv_prePay.getText().equals(prePay_str1[2]))
				&& tv_notPayReason.getText().toString().trim().equals("")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择未缴原因");
			return false;
		} else if ((renewalType.equals("5")
				|| Tools.toString(liabilityState).equals("失效")
				|| Tools.toString(liabilityState).equals("停效"))
				&& tv_notPayReason.getText().toString().trim().equals("")) {

			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择未缴原因");
			return false;
		} else if ((renewalType.equals("5")
				|| Tools.toString(liabilityState).equals("失效")
				|| Tools.toString(liabilityState).equals("停效")
				|| tv_prePay.getText().equals(prePay_str2[2])
				|| tv_prePay.getText().equals(prePay_str2[3])
				|| tv_prePay.getText().equals(prePay_str2[4])
				|| tv_prePay.getText().equals(prePay_str2[5]))
				&& ed_memo.length() < 1) {

			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入拜访详细描述");
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * 保存过程中的提交操作保存字段
	 */
	private void saveData(){
		// A new BO is built on every save from the policy reply and the form; unset entries go out
		// as null or "".
		policyVisitAddBO = new PolicyVisitAddBO();
		policyVisitAddBO.setPolicyCode(policyRegistrationBO.getPolicyInfo().getPolicyCode());
		// A missing task argument was read as 0 and is left out here.
		if(taskId != 0){
			policyVisitAddBO.setTaskId(taskId);
		}
		policyVisitAddBO.setLinkTime(DateUtils.StringToDate(Tools.toString(tv_linkTime.getText()),"yyyy-MM-dd"));
		policyVisitAddBO.setLinkType(getVisitTypeCode(tv_linkType.getText().toString()));
		policyVisitAddBO.setPrePay(getPrePayCode(tv_prePay.getText().toString()));
		policyVisitAddBO.setPayDate(DateUtils.StringToDate(Tools.toString(tv_payDate.getText()),"yyyy-MM-dd"));
		policyVisitAddBO.setNotPayReason(getNotPayReasonCode(tv_notPayReason.getText().toString()));
		policyVisitAddBO.setIsSign(isSign);
		policyVisitAddBO.setIsSelf(null);
		policyVisitAddBO.setPrePayDate(DateUtils.StringToDate(Tools.toString(tv_prePayDate.getText()),"yyyy-MM-dd"));
		policyVisitAddBO.setIsChange(isChange);
		// The next contact time joins date and time with a space for yyyy-MM-dd HH:mm parsing.
		if(tv_nextLinkDate.getText() != ""){
		policyVisitAddBO.setNextLinkTime(DateUtils.StringToDate(Tools.toString(tv_nextLinkDate.getText() + " " + tv_nextLinkTime.getText()),"yyyy-MM-dd HH:mm"));
		} 
		if(!StringUtils.isBlank(tv_nextLinkType.getText().toString())){
			policyVisitAddBO.setNextLinkType(getVisitTypeCode(tv_nextLinkType.getText().toString()));
		}
		if(!StringUtils.isBlank(ed_nextLinkAddress.getText().toString())){
			policyVisitAddBO.setNextLinkAddress(""+ed_nextLinkAddress.getText());
		}
		policyVisitAddBO.setMemo(""+ed_memo.getText());
		policyVisitAddBO.setRevisit(null);
		policyVisitAddBO.setCheckContent(null);
		policyVisitAddBO.setQueryType("1");
		policyVisitAddBO.setAdrXy(null);
		// Cleared here; callers set the busiType after this method returns.
		policyVisitAddBO.setBusiType(null);
		policyVisitAddBO.setRenewType("1");
		policyVisitAddBO.setVisitBaseId(policyRegistrationBO.getPolicyInfo().getVisitBaseId());
		policyVisitAddBO.setChangeMemo(Tools.toString(ed_changeMemo.getText()));
		policyVisitAddBO.setIsLinkSuccessful(isLinkSuccessful);
		policyVisitAddBO.setVisitFailReason(getVisitFailReasonCode(Tools.toString(tv_visitFailReason.getText())));
		// Re-reads the toggle, so isXyb matches the toggle at save time.
		if(isXybbtn.isChecked()){
			isXyb = "1";
		} else{
			isXyb = "0";
		}
		
		policyVisitAddBO.setIsXyb(isXyb);
		// 是否签署品质承诺书
		policyVisitAddBO.setIssignPromise(getIsSign(Tools.toString(tv_is_sign_quality_undertaking.getText())));
		// 面访结果
		policyVisitAddBO.setCallResult(getCallResult(Tools.toString(tv_face_visit_result.getText())));
	}

	/**
	 * 回访不成功原因的代码(与批量录入、拜访历史一致): 电访原因为1至3, 面访原因为4至10, 空白为""
	 */
	private String getVisitFailReasonCode(String reason) {
		// Example: 面访客户 with 约访中, position 5 in the face list, gives "9"; 电访客户 with 其他, position 2
		// in the phone list, gives "3".
		boolean isPhone = tv_linkType.getText().equals(linkType_str2[0]) || tv_linkType.getText().equals(linkType_str2[3]);
		int i = Arrays.asList(isPhone ? visitFailReason_str1 : visitFailReason_str2).indexOf(reason);
		return i < 0 ? "" : String.valueOf(i + (isPhone ? 1 : 4));
	}

	/**
	 * Maps face-visit results to "1", "2" and "3"; any other text gives "".
	 */
	private String getCallResult(String visit) {
		String code = "";
		if (StringUtils.isBlank(visit)) {
			code = "";
		} else if (visit.equals("面访正常保单")) {
			code = "1";
		} else if (visit.equals("问题保单契撤")) {
			code = "2";
		} else if (visit.equals("问题保留保单")) {
			code = "3";
		}
		
		return code;
	}

	/**
	 * Same mapping as convertIsSign: 是 "1", 否 "0", 不需签署类 "2".
	 */
	private String getIsSign(String visit) {
		String code = "";
		if (StringUtils.isBlank(visit)) {
			code = "";
		} else if (visit.equals("是")) {
			code = "1";
		} else if (visit.equals("否")) {
			code = "0";
		} else if (visit.equals("不需签署类")) {
			code = "2";
		}
		
		return code;
	}

	/**
	 * Maps the standard contact labels to codes 1 to 5; 1, 2 and 4 are the face-type visits that
	 * lead to the card prompt and the card panel, and an unknown label gives "".
	 */
	private String getVisitTypeCode(String visit) {
		String code = "";
		if (StringUtils.isBlank(visit)) {
			code = "";
		} else if (visit.equals("面访客户")) {
			code = "1";
		} else if (visit.equals("陪同拜访")) {
			code = "2";
		} else if (visit.equals("电访客户")) {
			code = "3";
		} else if (visit.equals("代理人面访客户")) {
			code = "4";
		} else if (visit.equals("代理人电访客户")) {
			code = "5";
		}
		return code;
	}

	/**
	 * Codes are not in display order and skip values: 经济恶化 is "1" though listed fourth, 销售误导 is
	 * "21" and 其他 is "22".
	 */
	private String getNotPayReasonCode(String reason) {
		String code = "";
		if (StringUtils.isBlank(reason)) {
			code = "";
		} else if (reason.equals("经济恶化")) {
			code = "1";
		} else if (reason.equals("自保件")) {
			code = "2";
		} else if (reason.equals("捆绑件")) {
			code = "3";
		} else if (reason.equals("无缴费能力")) {
			code = "4";
		} else if (reason.equals("对产品或收益不满")) {
			code = "5";
		} else if (reason.equals("无法联系")) {
			code = "8";
		} else if (reason.equals("销售误导")) {
			code = "21";
		} else if (reason.equals("其他")) {
			code = "22";
		}
		return code;
	}

	/**
	 * Codes do not follow either list's order; 当周缴费 is "6" though listed first in the in-force
	 * list.
	 */
	private String getPrePayCode(String prePay) {
		String code = "";
		if (StringUtils.isBlank(prePay)) {
			code = "";
		} else if (prePay.equals("当月缴费")) {
			code = "1";
		} else if (prePay.equals("30天缴费")) {
			code = "2";
		} else if (prePay.equals("宽末缴费")) {
			code = "3";
		} else if (prePay.equals("不确定")) {
			code = "4";
		} else if (prePay.equals("不缴")) {
			code = "5";
		} else if (prePay.equals("当周缴费")) {
			code = "6";
		} else if (prePay.equals("后期复效")) {
			code = "7";
		}
		return code;
	}

	/**
	 * Registered on the host context for the action below; onDestroy unregisters the same
	 * instance.
	 */
	private void intentFilter() {
		IntentFilter intentFilter = new IntentFilter(ACTION_INTENT_TEST);
		getPostionReceiver = new GetPostionReceiver();
		getContext().registerReceiver(getPostionReceiver, intentFilter);
	}

	/**
	 * Unregisters after the base teardown; the receiver was registered in initWidgets.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getContext().unregisterReceiver(getPostionReceiver);
	}

	/**
	 * Writes the addressName extra of a matching broadcast into the next-contact address field.
	 */
	public class GetPostionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ed_nextLinkAddress.setText("" + intent.getStringExtra("addressName"));
		}
	}

	public static final String ACTION_INTENT_TEST = "com.broadcast.test";

	private String policyCode;

	private GetPostionReceiver getPostionReceiver;

	private Uri photoUri;

	private static final int TAKE_PICTURE = 0;

	/**
	 * The listener removes itself on the first layout, so tv2 takes tv1's height once; later
	 * content changes need a new call, as is done after card data loads.
	 */
	private void sycnTextViewsHeight(TextView tv1, TextView tv2) {
		ViewTreeObserver observer = tv1.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int height = tv1.getMeasuredHeight();
				ViewGroup.LayoutParams layoutParams = tv2.getLayoutParams();
				layoutParams.height = height;
				tv2.setLayoutParams(layoutParams);
			}
		});
	}

	private String typein;
 
	/**
	 * Handles any result carrying a non-blank uriPath: the picture is compressed, stored in slot
	 * selectPicNum and shown with its delete button.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (!EmptyUtil.isEmpty(data)) {
			String path = data.getStringExtra("uriPath");
			if (!(path != null && !path.trim().equals("")))
				return;
			
			Bitmap compressBitmap = null;
		    // Sets the picker fragment's static flag to record that the camera was used.
		    ElectrationRegCardPicSelectFragment.isCameraOpen = true;
		    compressBitmap = compressBitmap(path);
            if(compressBitmap != null){
                Log.i("TAG", "缩放压缩图片高：" + compressBitmap.getHeight() + "宽" + compressBitmap.getWidth()
                        + "图片的大小" + bitmap2Bytes(compressBitmap).length/1024 + "kb");
            }else{
                // A picture that fails to decode leaves the slots and isFromCamera unchanged.
                return;
            }
			selectBitmap = compressBitmap;
			isFromCamera = true;
			// A selectPicNum outside 1 to 5 drops the picture.
			switch (selectPicNum) {
	    		case 1:
	    		    iv_1.setImageBitmap(selectBitmap);
	    		    selectPicArray[0] = selectBitmap;
	    		    iv_delete1.setVisibility(View.VISIBLE);
	    		    break;
	    		case 2:
	    		    iv_2.setImageBitmap(selectBitmap);
	    		    selectPicArray[1] = selectBitmap;
	    		    iv_delete2.setVisibility(View.VISIBLE);
	    		    break;
	    		case 3:
	    		    iv_3.setImageBitmap(selectBitmap);
	    		    selectPicArray[2] = selectBitmap;
	    		    iv_delete3.setVisibility(View.VISIBLE);
	    		    break;
	    		case 4:
	    		    iv_4.setImageBitmap(selectBitmap);
	    		    selectPicArray[3] = selectBitmap;
	    		    iv_delete4.setVisibility(View.VISIBLE);
	    		    break;
	    		case 5:
	    		    iv_5.setImageBitmap(selectBitmap);
	    		    selectPicArray[4] = selectBitmap;
	    		    iv_delete5.setVisibility(View.VISIBLE);
	    		    break;
	    		default:
	    		    break;
			}
			
		}
	}
	
	/**
	 * Used here only to log the compressed size.
	 */
	public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

	/**
	 * Any non-null message becomes orderFileFlag, so savebtn's attachment check treats any text
	 * other than "0" as uploaded.
	 */
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		if (msg != null) {
			orderFileFlag = msg.toString().trim();
		}
	}
    
    /** 访问类型 */
    private String convertLinkWay(String str) {
        // Only the two "_dd" contact types are mapped; anything else gives "".
        String code = "";
        if(str.equals("电访")){
            code = "3";
        }else if(str.equals("面访")){
            code = "1";
        }
        return code;
    }
    
    /** 是否联系成功 */
    @SuppressWarnings("unused")
    private String convertIsLinkSuccessful(String str) {
        // Maps 是 and 否 to "1" and "0"; the "_dd" form sends its slider flag instead.
        String code = "";
        if(str.equals("是")){
            code = "1";
        }else if(str.equals("否")){
            code = "0";
        }
        return code;
    }
    
    /** 回访不成功原因 */
    private String convertReturnVisitFailReason(String str) {
        // An unmatched label gives ""; 客户拒访 is "2" as on the phone list of the standard form.
        String code = "";
        if(str.equals("电话无人接")){
            code = "1";
        }else if(str.equals("客户拒访")){
            code = "2";
        }else if(str.equals("其他")){
            code = "3";
        }else if(str.equals("客户在外地")){
            code = "8";
        }else if(str.equals("约访中")){
            code = "9";
        }
        return code;
    }
    
    /** 客户与代理人关系*/
    private String convertRelationship(String str) {
        // Codes 1 to 6 follow the order of customerAgentRelationshipStr_dd.
        String code = "";
        if(str.equals("亲戚")){
            code = "1";
        }else if(str.equals("朋友")){
            code = "2";
        }else if(str.equals("缘故")){
            code = "3";
        }else if(str.equals("转介绍")){
            code = "4";
        }else if(str.equals("陌生拜访")){
            code = "5";
        }else if(str.equals("其他")){
            code = "6";
        }
        return code;
    }
    
    /** 回访结果*/
    private String convertReturnVisitResult(String str) {
        // An unmatched label, including an empty field, gives "".
        String code = "";
	    if(str.equals("回访正常保单")) {
            code = "1";
        }else if(str.equals("问题保留保单")) {
            code = "3";
        }else if(str.equals("客户表示终止投保")) {
            code = "10";
        }else if(str.equals("代理人表示重新投保")) {
            code = "11";
        }else if(str.equals("代理人表示客户终止投保")) {
            code = "12";
        }else if(str.equals("回访不成功保单")) {
            code = "13";
        }else if(str.equals("待犹豫期内回访")) {
            code = "14";
        }else if(str.equals("申请免面访大单")) {
            code = "15";
        }
        return code;
    }
    
    /** 是否签署品质承诺书*/
    private String convertIsSign(String str) {
        // Same mapping as getIsSign on the standard form.
        String code = "";
        if(str.equals("是")){
            code = "1";
        }else if(str.equals("否")){
            code = "0";
        } else if(str.equals("不需签署类")){
            code = "2";
        }
        return code;
    }
    
    /** 仅保存拜访，是否提交核保*/
    @SuppressWarnings("unused")
	private String convertSubmitType(String str) {
        // Maps the three submit labels to "1", "2" and "3".
        String code = "";
        if(str.equals("仅保存拜访")){
            code = "1";
        }else if(str.equals("通过")){
            code = "2";
        }else if(str.equals("不通过")){
            code = "3";
        }
        return code;
    }
    
    /** 客户年收入*/
    private String convertCustomerYearIncome(String str) {
        // Codes 1 to 8 follow the order of customerYearIncomeStr_dd, lowest band first.
        String code = "";
        if(str.equals("<5万")){
            code = "1";
        }else if(str.equals("5-10万")){
            code = "2";
        }else if(str.equals("10-20万")){
            code = "3";
        }else if(str.equals("20-30万")){
            code = "4";
        }else if(str.equals("30-50万")){
            code = "5";
        }else if(str.equals("50-100万")){
            code = "6";
        }else if(str.equals("100-500万")){
            code = "7";
        }else if(str.equals(">500万")){
            code = "8";
        }
        return code;
    }

}
