/*
 * Runs a policy "special trial" screen for the policy code passed in the fragment arguments. The
 * user picks one of seven calculation types, which sets postions to that type's index and shows
 * that type's inputs, then picks a date. The trial button checks the inputs and sends a hessian
 * request whose action tag names the calculation. onResponsSuccess routes each reply by that tag
 * and then hands the rows, the mapReasult flags, policyloanlist and postions to a new
 * SpecialTrialResultFagment. Insured and occupation choices come back from dialog fragments as a
 * broadcast, which fills customerid, job_code and the change rows. The listeners depend on the
 * views found in initWidgets, so that method has to run before initWidgetsEvent.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import bo.PolicyInsuranceBO;
import bo.PolicySpecialCountBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.adpter.SpecialTrialFagmentAdpter;
import com.evletix.renewal.fragment.insurance.adpter.SpecialViewPager;
import com.evletix.renewal.fragment.insurance.adpter.TrialTypeAdpter;
import com.evletix.renewal.fragment.insurance.adpter.ViewPagerAdapter;
import com.evletix.renewal.fragment.payment.BankGridView;
import com.evletix.renewal.fragment.payment.adapter.PageControl;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特殊试算Fragment
 * 
 */
public class SpecialTrialFagment extends BaseUIControlFragment{
	/**
	 * Root view inflated in oninitCenterView; every findViewById in initWidgets searches it, so it
	 * must exist before widgets are looked up.
	 */
	private View fgView;
	/** 试算类型布局 **/
	private LinearLayout Linear_spinnerid;
	private ImageView Img_arrowbut;
	/**
	 * Number of policy insurance entries from the first getPolicyCalculate reply, passed to
	 * PageControl together with circleGroup when the pager is built.
	 */
	private int currentPage=0;
	private TextViewEllipsize tx_type,tx_date;
	/** 日期布局 **/
	private LinearLayout Linear_date;
	/** 缴别变更 **/
	private LinearLayout linear_month_payment;
	/**
	 * These four buttons are made mutually exclusive only by the click listeners below, each of
	 * which clears the other three when it checks its own button.
	 */
	private RadioButton rbtn_month_payment,rbtn_quarterly_payment,rbtn_half_year_payment,rbtn_year_payment;
	private TextViewEllipsize tx_month_payment,tx_quarterly_payment,tx_half_year_payment,tx_year_payment;
	/** 缴费期变更 **/
	private LinearLayout linear_age_type,linear_age_payment;
	private RadioButton rbtn_ccording_years,rbtn_delivery_certain_age;
	private TextViewEllipsize tx_payment_changes,tx_ccording_years,tx_delivery_certain_age;
	/**
	 * edti_age_payment carries the "by years" value and edt_age_payment the "to a certain age"
	 * value; the radio listeners keep just one of them visible, and the trial click reads the one
	 * matching the checked button.
	 */
	private EditextViewEllipsize edti_age_payment,edt_age_payment;
	/**
	 * tx_year_month_date shows the insured's current birthday or job name and
	 * tx_changes_year_month_date the new one; both are shared by the birthday (5) and job (6)
	 * types.
	 */
	private TextViewEllipsize tx_insured,
	tx_selection_insured,tx_year_month_date,tx_changes_year_month_date;
	private ViewPagerAdapter bankViewPagerAdapter;
	private ViewGroup circleGroup;
	private Button btn_trial_calculation;
	private PopupWindow spinerPopupWindow;
	private SpecialViewPager trial_viewpager;
	/**
	 * Replaced by the insurance list in the getPolicyCalculate reply; one pager page is built per
	 * entry.
	 */
	private List<PolicyInsuranceBO> policyInsuranceList=new ArrayList<PolicyInsuranceBO>();
	private PageControl pageControl;
	private SpecialTrialFagmentAdpter fagmentAdpter;
	private LayoutInflater inflater;
	/**
	 * Labels of the seven trial types; an entry's index is the value stored in postions and tested
	 * by the click handler and showWhoView.
	 */
	private  List list=new ArrayList();
	private CalendarPopwin calender;
	private  LinearLayout	 linear_selection_insured,linear_changes_years,linear_after_changes_years,spinnerDropDownLayout;
	private ListView spinnerlistView;
	/**
	 * Placeholder until initWidgetsData replaces it with getArguments(); the policy code read from
	 * it is sent with every request.
	 */
	private Bundle bundles=new Bundle();
	private SpecialTrialResultFagment resultFagment=new SpecialTrialResultFagment();
	/**
	 * Date picked in the calendar; types 0–3 send this Date object, while types 4–6 send the
	 * formatted tx_date text instead.
	 */
	private Date trialDate;
	private BroadcastReceiver  broadcastReceiver;
	/**
	 * Action tags 1 to 6 that tell onResponsSuccess which request a reply belongs to; they are
	 * final with constant initializers, which lets the switch use them as case labels.
	 */
	private final int getPolicyCalculate=1;
	private final int getChangeInit=getPolicyCalculate+1;
	private final int getPolicyLoanQuery=getChangeInit+1;
	private final int getChargeAlterCalc=getPolicyLoanQuery+1;
	private final int getBirthAlterCalc=getChargeAlterCalc+1;
	private final int getJobAlterCalc=getBirthAlterCalc+1;
	/**
	 * Selected trial type index, -1 until an item is picked in the dropdown; showWhoView(0) at
	 * start does not change it.
	 */
	private 	int postions=-1;
	/**
	 * Page index to BankGridView, filled in the getPolicyCalculate reply and given to
	 * ViewPagerAdapter; the int keys are autoboxed to Integer.
	 */
	private Map map=new HashMap();
	/**
	 * Flags from the last getPolicyCalculate reply (auto premium revival, cancel, end, fill-up,
	 * loan discharge); it is kept across requests and always passed to the result fragment as a
	 * one-element list.
	 */
	private Map mapReasult=new HashMap();
	/**
	 * Set only by the loan query reply, but passed to the result fragment on every navigation.
	 */
	private List policyloanlist=new ArrayList();
	private String policyCode;
	private CalendarPopwin mCalendarPopwin;
	/**
	 * Job code of the chosen new occupation, set by the broadcast receiver and cleared by
	 * showWhoView for types 5 and 6.
	 */
	public String job_code;
	private List insuredList=new ArrayList();
	/**
	 * Id of the insured picked in the insured dialog, delivered by the broadcast together with the
	 * customer name and sent as insured_id.
	 */
	public String customerid;
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for later inflation of the dropdown layout and for the list and grid adapters built
		// after replies arrive.
		this.inflater=inflater;
		fgView = inflater.inflate(R.layout.renewal_insurance_specialtrialfagment, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		// The background is set even though the title bar is hidden right after, so this screen
		// shows no title bar.
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		// The receiver is registered on getContext() here and unregistered in onDestroy; it must
		// be live before any dialog that replies by broadcast is opened.
		broadRegister(); 
		trial_viewpager=(SpecialViewPager) fgView.findViewById(R.id.trial_viewpager);
		circleGroup = (ViewGroup) fgView.findViewById(R.id.linear_trial_viewGroup);
		btn_trial_calculation=(Button) fgView.findViewById(R.id.btn_trial_calculation);
		Linear_spinnerid=(LinearLayout) fgView.findViewById(R.id.Linear_spinnerid);
		tx_type=(TextViewEllipsize) fgView.findViewById(R.id.tx_type);
		Img_arrowbut=(ImageView) fgView.findViewById(R.id.Img_arrowbut);
		Linear_date=(LinearLayout) fgView.findViewById(R.id.Linear_date);
		tx_date=(TextViewEllipsize) fgView.findViewById(R.id.tx_date);
		rbtn_month_payment=(RadioButton) fgView.findViewById(R.id.rbtn_month_payment);
		tx_month_payment=(TextViewEllipsize) fgView.findViewById(R.id.tx_month_payment);
		rbtn_quarterly_payment=(RadioButton) fgView.findViewById(R.id.rbtn_quarterly_payment);
		tx_quarterly_payment=(TextViewEllipsize) fgView.findViewById(R.id.tx_quarterly_payment);
		rbtn_half_year_payment=(RadioButton) fgView.findViewById(R.id.rbtn_half_year_payment);
		tx_half_year_payment=(TextViewEllipsize) fgView.findViewById(R.id.tx_half_year_payment);
		linear_month_payment=(LinearLayout) fgView.findViewById(R.id.linear_month_payment);
		rbtn_year_payment=(RadioButton) fgView.findViewById(R.id.rbtn_year_payment);
		tx_year_payment=(TextViewEllipsize) fgView.findViewById(R.id.tx_year_payment);
		linear_age_type=(LinearLayout) fgView.findViewById(R.id.linear_age_type);
		tx_payment_changes=(TextViewEllipsize) fgView.findViewById(R.id.tx_payment_changes);
		rbtn_ccording_years=(RadioButton) fgView.findViewById(R.id.rbtn_ccording_years);
		tx_ccording_years=(TextViewEllipsize) fgView.findViewById(R.id.tx_ccording_years);
		rbtn_delivery_certain_age=(RadioButton) fgView.findViewById(R.id.rbtn_delivery_certain_age);
		tx_delivery_certain_age=(TextViewEllipsize) fgView.findViewById(R.id.tx_delivery_certain_age);
		linear_age_payment=(LinearLayout) fgView.findViewById(R.id.linear_age_payment);
		edti_age_payment=(EditextViewEllipsize) fgView.findViewById(R.id.edti_age_payment);
		edt_age_payment=(EditextViewEllipsize) fgView.findViewById(R.id.edt_age_payment);
		linear_selection_insured=(LinearLayout) fgView.findViewById(R.id.linear_selection_insured);
		tx_selection_insured=(TextViewEllipsize) fgView.findViewById(R.id.tx_selection_insured);
		linear_changes_years=(LinearLayout) fgView.findViewById(R.id.linear_changes_years);//变更后
		linear_after_changes_years=(LinearLayout) fgView.findViewById(R.id.linear_after_changes_years);
		tx_insured=(TextViewEllipsize) fgView.findViewById(R.id.tx_insured);
		tx_year_month_date=(TextViewEllipsize) fgView.findViewById(R.id.tx_year_month_date);
		tx_changes_year_month_date=(TextViewEllipsize) fgView.findViewById(R.id.tx_changes_year_month_date);
		
		calender=new CalendarPopwin(inflater, getActivity());
		
		// This instance is the one the date and new-birthday fields open.
		mCalendarPopwin=new CalendarPopwin(inflater, getActivity());
		
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		
		// Keeps the page indicator in step with the pager; pageControl and the pager adapter are
		// both created in the getPolicyCalculate reply.
		trial_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				NBSEventTraceEngine.onPageSelectedEnter(position, this);
				LogUtils.i("onPageSelected"+position);
				pageControl.selectPage(position);
				NBSEventTraceEngine.onPageSelectedExit();
			}
		
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				LogUtils.i("onPageScrolled"+position+"  "+positionOffset+"  "+positionOffsetPixels);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				LogUtils.i("onPageScrollStateChanged"+state);
			}
		});

		// Checks the shared inputs first (type text, then date text), then branches on postions;
		// each branch builds its own map with the key names its service expects.
		btn_trial_calculation.setOnClickListener(new View.OnClickListener() {//点击试算
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(EmptyUtil.isEmpty(tx_type.getText())){
					DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择试算类型");
				}else if(EmptyUtil.isEmpty(tx_date.getText())){
					DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择试算日期");
				}else{
					// Surrender-type trial: same tag as the startup request but actionType "2";
					// the reply is told apart by which list in PolicySpecialCountBO is non-empty.
					if(postions==0) {//退保试算
						Map map=new HashMap();
						map.put("policyCode", bundles.getString("policyCode"));
						map.put("param", trialDate);
						map.put("actionType", "2");
						hessianRequest(SpecialTrialFagment.this, getPolicyCalculate, "特殊试算", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
					}else if(postions==1){//复效试算
						Map map=new HashMap();
						map.put("policyCode", bundles.getString("policyCode"));
						map.put("param", trialDate);
						map.put("actionType", "3");
						hessianRequest(SpecialTrialFagment.this, getPolicyCalculate, "特殊试算", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
					}else if(postions==2){
						// At least one payment frequency must be checked; the early return calls
						// onClickEventExit itself so the trace enter and exit stay paired.
						if(!rbtn_month_payment.isChecked() && !rbtn_quarterly_payment.isChecked()&&!rbtn_half_year_payment.isChecked()&&!rbtn_year_payment.isChecked()){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择缴别变更");	
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						Map map=new HashMap();
						// This service uses the lowercase keys "policycode" and "date", unlike the
						// surrender request.
						map.put("policycode", bundles.getString("policyCode"));
						map.put("date", trialDate);
						// Frequency codes sent as "changed": monthly "4", quarterly "3",
						// half-yearly "2", yearly "1".
						if( rbtn_month_payment.isChecked() ){
							map.put("changed", "4");
						}else if( rbtn_quarterly_payment.isChecked()){
							map.put("changed", "3");
						}else if( rbtn_half_year_payment.isChecked()){
							map.put("changed", "2");
						}else if( rbtn_year_payment.isChecked()){
							map.put("changed", "1");
						}
						hessianRequest(SpecialTrialFagment.this, getChangeInit, "缴别变更", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
					}else if(postions==3){
						Map map=new HashMap();
						map.put("policycode", bundles.getString("policyCode"));
						map.put("date", trialDate);
						// Loan trial sends only the policy code and date; the reply carries an
						// error code checked in onResponsSuccess.
						hessianRequest(SpecialTrialFagment.this, getPolicyLoanQuery, "贷款试算", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
					}else if(postions==4){
						// Checks in order: everything empty gives the combined message, then no
						// period type, then the field for the checked type empty; e.g. "by years"
						// checked with edti_age_payment blank reaches the third message.
						if(EmptyUtil.isEmpty(edti_age_payment.getText())&&EmptyUtil.isEmpty(edt_age_payment.getText())&&!rbtn_ccording_years.isChecked()&&!rbtn_delivery_certain_age.isChecked()){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择变更后缴费年限类型和缴费年限/年龄!");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}else if(!rbtn_ccording_years.isChecked() && !rbtn_delivery_certain_age.isChecked()){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择变更后缴费年限类型");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}else if(rbtn_ccording_years.isChecked() ? EmptyUtil.isEmpty(edti_age_payment.getText()) : EmptyUtil.isEmpty(edt_age_payment.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请输入变更后缴费年限/年龄");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						Map map=new HashMap();
						map.put("policy_code", bundles.getString("policyCode"));
						// The date goes as the yyyy-MM-dd text shown in tx_date, not as trialDate.
						map.put("charge_calc_date", ""+tx_date.getText().toString());
						// charge_period "2" sends the years field, "3" sends the age field; the
						// checks above ensure one of them is checked.
						if(rbtn_ccording_years.isChecked()){
							map.put("charge_period", "2");
							map.put("charge_year", ""+edti_age_payment.getText().toString());
						}else if(rbtn_delivery_certain_age.isChecked()){
							map.put("charge_period", "3");
							map.put("charge_year", ""+edt_age_payment.getText().toString());
						}
						hessianRequest(SpecialTrialFagment.this, getChargeAlterCalc, "缴费期变更", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
						
					}else if(postions==5){//生日变更
						// Birthday change needs an insured, a new birthday, and a new value whose
						// text differs from the current birthday shown in tx_year_month_date.
						if(EmptyUtil.isEmpty(tx_selection_insured.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择保单被保人");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}else if(EmptyUtil.isEmpty(tx_changes_year_month_date.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择变更后的生日");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}else if(!EmptyUtil.isEmpty(tx_changes_year_month_date.getText()) && tx_changes_year_month_date.getText().equals(tx_year_month_date.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "变更后生日必须不同于当前生日!");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						Map map=new HashMap();
						map.put("policy_code", bundles.getString("policyCode"));
						// customerid and the new birthday come from the broadcast and the
						// calendar; the calc date is the tx_date text.
						map.put("insured_id", customerid);
						map.put("birthday", tx_changes_year_month_date.getText());
						map.put("birthday_calc_date", tx_date.getText());
						hessianRequest(SpecialTrialFagment.this, getBirthAlterCalc, "生日变更试算", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
					}else if(postions==6){//职业变更
						// Job change reuses the same text views as the birthday case: the new job
						// name sits in tx_changes_year_month_date, while the code actually sent is
						// job_code.
						if(EmptyUtil.isEmpty(tx_selection_insured.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择保单被保人");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}else if(EmptyUtil.isEmpty(tx_changes_year_month_date.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "请选择变更后的职业");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}else if(!EmptyUtil.isEmpty(tx_changes_year_month_date.getText()) && tx_changes_year_month_date.getText().equals(tx_year_month_date.getText())){
							DialogHelper.showConfirmDialog(getContext(), "系统消息", "变更后职业必须不同于当前职业!");
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						Map map=new HashMap();
						map.put("policy_code", bundles.getString("policyCode"));
						map.put("insured_id", customerid);
						map.put("job_code", job_code);
						map.put("jobCode_calc_date", tx_date.getText());
						hessianRequest(SpecialTrialFagment.this, getJobAlterCalc, "职业变更试算", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
					}
				}
				// Matches the enter call at the top for all paths that fall through without an
				// early return.
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// The type label and the arrow image open the same dropdown, anchored on the type row.
		tx_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showTrialType(Linear_spinnerid);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		Img_arrowbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showTrialType(Linear_spinnerid);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Writing both the formatted text and trialDate keeps them together: the click handler
		// tests the text but types 0–3 send the Date.
		tx_date.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				mCalendarPopwin.showCalendar(tx_date, new CalendarPopwin.CalenderClick() {
					@Override
					public void onCalenderClick(Date date) {
						tx_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
						trialDate=date;
					}
				});
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// The branch depends on the checked state at the moment the listener runs: unchecked
		// selects this frequency and clears the other three, checked unchecks it.
		rbtn_month_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_month_payment.isChecked()) {
					rbtn_month_payment.setChecked(true);
					rbtn_quarterly_payment.setChecked(false);
					rbtn_half_year_payment.setChecked(false);
					rbtn_year_payment.setChecked(false);
				} else {
					rbtn_month_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// The label next to the button runs the same select-or-clear logic, so tapping the text
		// works like tapping the button.
		tx_month_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_month_payment.isChecked()) {
					rbtn_month_payment.setChecked(true);
					rbtn_quarterly_payment.setChecked(false);
					rbtn_half_year_payment.setChecked(false);
					rbtn_year_payment.setChecked(false);
				} else {
					rbtn_month_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Quarterly: same select-or-clear pattern, with only the quarterly button set to true.
		rbtn_quarterly_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_quarterly_payment.isChecked()) {
					rbtn_month_payment.setChecked(false);
					rbtn_quarterly_payment.setChecked(true);
					rbtn_half_year_payment.setChecked(false);
					rbtn_year_payment.setChecked(false);
				} else {
					rbtn_quarterly_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		tx_quarterly_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_quarterly_payment.isChecked()) {
					rbtn_month_payment.setChecked(false);
					rbtn_quarterly_payment.setChecked(true);
					rbtn_half_year_payment.setChecked(false);
					rbtn_year_payment.setChecked(false);
				} else {
					rbtn_quarterly_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Half-yearly: same pattern, with only the half-year button set to true.
		rbtn_half_year_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_half_year_payment.isChecked()) {
					rbtn_month_payment.setChecked(false);
					rbtn_quarterly_payment.setChecked(false);
					rbtn_half_year_payment.setChecked(true);
					rbtn_year_payment.setChecked(false);
				} else {
					rbtn_half_year_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		tx_half_year_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_half_year_payment.isChecked()) {
					rbtn_month_payment.setChecked(false);
					rbtn_quarterly_payment.setChecked(false);
					rbtn_half_year_payment.setChecked(true);
					rbtn_year_payment.setChecked(false);
				} else {
					rbtn_half_year_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Yearly: same pattern, with only the yearly button set to true.
		rbtn_year_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_year_payment.isChecked()) {
					rbtn_month_payment.setChecked(false);
					rbtn_quarterly_payment.setChecked(false);
					rbtn_half_year_payment.setChecked(false);
					rbtn_year_payment.setChecked(true);
				} else {
					rbtn_year_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		tx_year_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_year_payment.isChecked()) {
					rbtn_month_payment.setChecked(false);
					rbtn_quarterly_payment.setChecked(false);
					rbtn_half_year_payment.setChecked(false);
					rbtn_year_payment.setChecked(true);
				} else {
					rbtn_year_payment.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Choosing "by years" also swaps the visible input to edti_age_payment, which the trial
		// click reads for this type.
		rbtn_ccording_years.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_ccording_years.isChecked()) {
					rbtn_ccording_years.setChecked(true);
					rbtn_delivery_certain_age.setChecked(false);
					edti_age_payment.setVisibility(View.VISIBLE);
					edt_age_payment.setVisibility(View.GONE);
				} else {
					rbtn_ccording_years.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		tx_ccording_years.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_ccording_years.isChecked()) {
					rbtn_ccording_years.setChecked(true);
					rbtn_delivery_certain_age.setChecked(false);
					edti_age_payment.setVisibility(View.VISIBLE);
					edt_age_payment.setVisibility(View.GONE);
				} else {
					rbtn_ccording_years.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Choosing "to a certain age" shows edt_age_payment and hides the years field.
		rbtn_delivery_certain_age.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_delivery_certain_age.isChecked()) {
					rbtn_delivery_certain_age.setChecked(true);
					rbtn_ccording_years.setChecked(false);
					edti_age_payment.setVisibility(View.GONE);
					edt_age_payment.setVisibility(View.VISIBLE);
				} else {
					rbtn_delivery_certain_age.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		tx_delivery_certain_age.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (!rbtn_delivery_certain_age.isChecked()) {
					rbtn_delivery_certain_age.setChecked(true);
					rbtn_ccording_years.setChecked(false);
					edti_age_payment.setVisibility(View.GONE);
					edt_age_payment.setVisibility(View.VISIBLE);
				} else {
					rbtn_delivery_certain_age.setChecked(false);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Opens the insured picker for this policy; the choice comes back through the
		// "com.renewal.app.choosevalue" broadcast with a customer name.
		tx_selection_insured.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				SpecialTrialInsuredDialogFagment dialogFagment=new SpecialTrialInsuredDialogFagment();
				Bundle bundle=new Bundle();
				bundle.putString("policyCode", policyCode);
				dialogFagment.setArguments(bundle);
				dialogFagment.show(getFragmentManager(), "");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// For birthday change a calendar opens, anchored on tx_date, and writes only the text,
		// leaving trialDate unchanged; any other type opens the occupation picker, which answers
		// by broadcast with "value" and "job_code".
		tx_changes_year_month_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(postions==5){
					mCalendarPopwin.showCalendar(tx_date, new CalendarPopwin.CalenderClick() {
						@Override
						public void onCalenderClick(Date date) {
							tx_changes_year_month_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
						}
					});
				}else{
					SpecialTrialOccupationDialogFagment specialTrialOccupationDialogFagment=new SpecialTrialOccupationDialogFagment();
					specialTrialOccupationDialogFagment.show(getFragmentManager(), "");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		// The arguments must contain "policyCode"; it is also used by the insured dialog and every
		// request.
		bundles=getArguments();
		policyCode=bundles.getString("policyCode");
		
		// Hides all type-specific sections before any type is chosen; postions stays -1.
		showWhoView(0);
		
		// The order of these labels fixes the index of each type, so reordering them changes what
		// every postions branch does.
		list.add("退保/减额缴清/贷款清偿/红利试算/自垫补费");
		list.add("复效/自垫复效/结束自垫");
		list.add("缴别变更");
		list.add( "贷款试算");
		list.add( "缴费期变更");
		list.add( "生日变更");
		list.add("职业变更");
		// Startup request with actionType "1" and no date; its reply goes through the
		// getPolicyCalculate case.
		Map map=new HashMap();
		map.put("policyCode", bundles.getString("policyCode"));
		map.put("actionType", "1");
		hessianRequest(SpecialTrialFagment.this, getPolicyCalculate, "特殊试算", new Object[]{map,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null );
	}

	/** 展示试算类型下拉框 */
	private void showTrialType(View view) {
		Img_arrowbut.setBackgroundResource(R.drawable.spinner_img1);
		// The adapter gets the current postions along with the labels.
		TrialTypeAdpter myAdapter = new TrialTypeAdpter(inflater, list,postions);
		spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter);
		spinerPopupWindow = new PopupWindow(view);
		spinerPopupWindow.setWidth(view.getWidth() + 20);
		spinerPopupWindow.setHeight(700);
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(view, -10, 0);
		// 监听下拉框中的条目点击事件
		spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				LogUtils.i("position" + position);
				// showWhoView clears tx_date but not trialDate, so after a type change the date
				// must be picked again to pass the date check.
				tx_type.setText(""+list.get(position));
				spinerPopupWindow.dismiss();
				showWhoView(position);
				postions=position;
				NBSEventTraceEngine.onItemClickExit();
			}
		});
		spinerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Img_arrowbut.setBackgroundResource(R.drawable.spinner_img2);
			}
		});
	}
	
	/*** 管理试算下拉框展示界面  **/
	private void showWhoView(int trialType){
		tx_date.setText("");
		if(trialType==0  || trialType==1 || trialType==3) {
			 linear_age_type.setVisibility(View.GONE);
			tx_payment_changes.setVisibility(View.GONE);//缴别变更
			linear_month_payment.setVisibility(View.GONE);
			linear_age_payment.setVisibility(View.GONE);
			linear_selection_insured.setVisibility(View.GONE);
			linear_changes_years.setVisibility(View.GONE);
			linear_after_changes_years.setVisibility(View.GONE);
		}else if(trialType==2) {//缴别变更
			rbtn_quarterly_payment.setChecked(false);
			rbtn_month_payment.setChecked(false);
			rbtn_half_year_payment.setChecked(false);
			rbtn_year_payment.setChecked(false);
			 linear_age_type.setVisibility(View.GONE);
			linear_age_payment.setVisibility(View.GONE);
			tx_payment_changes.setVisibility(View.VISIBLE);
			linear_month_payment.setVisibility(View.VISIBLE);
			linear_selection_insured.setVisibility(View.GONE);
			linear_changes_years.setVisibility(View.GONE);
			linear_after_changes_years.setVisibility(View.GONE);
		} else if(trialType==4){//缴费期限变更
			 linear_age_type.setVisibility(View.VISIBLE);
			linear_age_payment.setVisibility(View.VISIBLE);
			tx_payment_changes.setVisibility(View.GONE);//缴别变更
			linear_month_payment.setVisibility(View.GONE);
			linear_selection_insured.setVisibility(View.GONE);
			linear_changes_years.setVisibility(View.GONE);
			linear_after_changes_years.setVisibility(View.GONE);
			
			rbtn_ccording_years.setChecked(false);//年限
			rbtn_delivery_certain_age.setChecked(false);
			edti_age_payment.setText("");
			edt_age_payment.setText("");
			
		} else{
			linear_age_type.setVisibility(View.GONE);
			tx_payment_changes.setVisibility(View.GONE);
			linear_month_payment.setVisibility(View.GONE);
			linear_age_payment.setVisibility(View.GONE);
			linear_selection_insured.setVisibility(View.VISIBLE);
			linear_changes_years.setVisibility(View.GONE);
			linear_after_changes_years.setVisibility(View.GONE);
			// Type 6 gets the job prefix and hint, any other type reaching this branch (5) gets
			// the birthday ones.
			String insured;
			if(trialType==6){//职业
				insured="职业由:";
				tx_changes_year_month_date.setHint("变更后的职业");
			}else {
				insured="生日由:";
				tx_changes_year_month_date.setHint("变更后的生日");
			}
			// Clears job_code and the insured texts so an earlier pick is not sent for the new
			// type; customerid is left as it was, but the insured text check forces a fresh pick.
			job_code="";
			tx_insured.setText(insured);
			tx_selection_insured.setText("");
			tx_year_month_date.setText("");
			tx_changes_year_month_date.setText("");
		}
	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess( actionTag,  resData);
		if( resData != null ){
			ResultBO res = (ResultBO) resData;
			List list=new ArrayList();
			switch (actionTag) {
			// One tag, three outcomes checked in order: an insurance list builds the pager,
			// otherwise count list one or count list two becomes result rows plus the mapReasult
			// flags.
			case getPolicyCalculate:{
				PolicySpecialCountBO  policySpecialCountBO=(PolicySpecialCountBO) res.getResultObj();
				if(!EmptyUtil.isEmpty(policySpecialCountBO.getPolicyInsuranceList()) ){
					currentPage=policySpecialCountBO.getPolicyInsuranceList().size();
					pageControl=new PageControl(getContext(), (LinearLayout) circleGroup, currentPage);
					policyInsuranceList=policySpecialCountBO.getPolicyInsuranceList();
					// Each entry gets its own BankGridView with a one-item adapter, stored under
					// keys 0 to n-1; e.g. three entries give three pages.
					for (int j = 0; j < policyInsuranceList.size(); j++) {
						BankGridView bankGrid = new BankGridView(getContext());
						map.put(j, bankGrid);
						List<PolicyInsuranceBO> policyInsuranceListes=new ArrayList<PolicyInsuranceBO>();
						policyInsuranceListes.add(policyInsuranceList.get(j));
						fagmentAdpter=new SpecialTrialFagmentAdpter(inflater, policyInsuranceListes);
						bankGrid.setAdapter(fagmentAdpter);
					}
					bankViewPagerAdapter = new ViewPagerAdapter(getContext(), map);
					trial_viewpager.setAdapter(bankViewPagerAdapter);
					// fagmentAdpter refers to the last page's adapter after the loop.
					fagmentAdpter.notifyDataSetChanged();
				}else if(!EmptyUtil.isEmpty(policySpecialCountBO.getPolicyCountOneList()) ){
					for(int i=0;i<policySpecialCountBO.getPolicyCountOneList().size();i++){
						// One row map per product, with the surrender, paid-up, bonus and terminal
						// values under fixed keys.
						HashMap map=new HashMap();
						map.put("bonusBalance",policySpecialCountBO.getPolicyCountOneList().get(i).getBonusBalance());
						map.put("cancelPremItem",policySpecialCountBO.getPolicyCountOneList().get(i).getCancelPremItem());
						map.put("peducePaidup",policySpecialCountBO.getPolicyCountOneList().get(i).getPeducePaidup());
						map.put("productNumber",policySpecialCountBO.getPolicyCountOneList().get(i).getProductNumber());
						map.put("rBBonusBalance",policySpecialCountBO.getPolicyCountOneList().get(i).getRBBonusBalance());
						map.put("surrValue",policySpecialCountBO.getPolicyCountOneList().get(i).getSurrValue());
						map.put("terminalBalance",policySpecialCountBO.getPolicyCountOneList().get(i).getTerminalBalance());
						list.add(map);
					}
					mapReasult.put("AutoPremRevivial", policySpecialCountBO.getAutoPremRevivial());
					mapReasult.put("CancelPremPolicy", policySpecialCountBO.getCancelPremPolicy());
					mapReasult.put("EndAutoPremPolicy", policySpecialCountBO.getEndAutoPremPolicy());
					mapReasult.put("FillUpPremDischarge", policySpecialCountBO.getFillUpPremDischarge());
					mapReasult.put("LoanDischarge", policySpecialCountBO.getLoanDischarge());
					gotoSpecialTrialResultFagment(list);
				}else if(!EmptyUtil.isEmpty(policySpecialCountBO.getPolicyCountTwoList()) ){
					// Count list two rows carry only the normal revival premium and the product
					// number, but mapReasult is refreshed with the same five flags.
					for(int i=0;i<policySpecialCountBO.getPolicyCountTwoList().size();i++){
						HashMap map=new HashMap();
						map.put("normalRevivelPremItem",policySpecialCountBO.getPolicyCountTwoList().get(i).getNormalRevivelPremItem());
						map.put("productNumber",policySpecialCountBO.getPolicyCountTwoList().get(i).getProductNumber());
						list.add(map);
					}
					mapReasult.put("AutoPremRevivial", policySpecialCountBO.getAutoPremRevivial());
					mapReasult.put("CancelPremPolicy", policySpecialCountBO.getCancelPremPolicy());
					mapReasult.put("EndAutoPremPolicy", policySpecialCountBO.getEndAutoPremPolicy());
					mapReasult.put("FillUpPremDischarge", policySpecialCountBO.getFillUpPremDischarge());
					mapReasult.put("LoanDischarge", policySpecialCountBO.getLoanDischarge());
					gotoSpecialTrialResultFagment(list);
				}
			}
			break;
			case getChangeInit:{//缴别变更
				// The reply object is a HashMap whose "list" entry holds the result rows.
				HashMap hashMap=(HashMap) res.getResultObj();
				list=(List) hashMap.get("list");
				gotoSpecialTrialResultFagment(list);
			}break;
			case getPolicyLoanQuery:{//贷款试算
				HashMap hashMap=(HashMap) res.getResultObj();
				// policyloanlist is stored before the error check, so it is updated even when the
				// call fails.
				policyloanlist=(List) hashMap.get("policyloanlist");
				list=(List) hashMap.get("productLoanList");
				// Only error_code "0" proceeds to the result screen; any other code shows
				// errorDesc instead.
				if(!((String)hashMap.get("error_code")).equals("0")){
					DialogHelper.showConfirmDialog(getContext(), "提示信息", ""+(String)hashMap.get("errorDesc"));
				}else{
					gotoSpecialTrialResultFagment(list);	
				}
			}break;
			case getChargeAlterCalc:{//缴费期变更试算
				// These three services return a plain List, copied into the local list before
				// navigating.
				list.addAll((List)res.getResultObj());
				gotoSpecialTrialResultFagment(list);
			}break;
			case getBirthAlterCalc:{//生日变更
				list.addAll((List)res.getResultObj());
				gotoSpecialTrialResultFagment(list);
			}break;
			case getJobAlterCalc:{//职业变更试算
				list.addAll((List)res.getResultObj());
				gotoSpecialTrialResultFagment(list);
				
			}break;
			default:{ 
			}break;
			}
		}
	}

	
	/**
	 * Listens for the choice broadcast sent by the insured and occupation dialogs.
	 */
	private void broadRegister() {
		IntentFilter intentFilter = new IntentFilter(
				"com.renewal.app.choosevalue");
		broadcastReceiver = new DialogBroadcastReceiver();
		getContext().registerReceiver(broadcastReceiver, intentFilter);
	}

	/**
	 * Handles two kinds of message: a non-empty "customername" means an insured was picked,
	 * anything else carries a new value and job code; both reveal the change rows.
	 */
	private class DialogBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.renewal.app.choosevalue")) {
				if(!EmptyUtil.isEmpty(intent.getStringExtra("customername"))){
					tx_selection_insured.setText(intent.getStringExtra("customername"));
					// The current value shown depends on the type: the "birday" extra for birthday
					// change (5), "jobname" otherwise.
					tx_year_month_date.setText(postions==5 ? intent.getStringExtra("birday") : intent.getStringExtra("jobname"));
					customerid=intent.getStringExtra("customerid");
				}else{
					tx_changes_year_month_date.setText(""+intent.getStringExtra("value"));
					job_code=intent.getStringExtra("job_code");
				}
				linear_changes_years.setVisibility(View.VISIBLE);
				linear_after_changes_years.setVisibility(View.VISIBLE);
			}
		}

	}
	
	/**
	 * Unregisters against getContext(), matching the registration in broadRegister.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (broadcastReceiver != null) {
			getContext().unregisterReceiver(broadcastReceiver);
		}
		
	}
	
	/**
	 * Puts the reply rows under "listes", mapReasult wrapped in a one-element list under "list",
	 * plus policyloanlist and postions; the raw casts need all of these to be ArrayList instances.
	 */
	private void gotoSpecialTrialResultFagment(List list){
		List listes=new ArrayList();
		listes.add(mapReasult);
		
		SpecialTrialResultFagment resultFagment=new SpecialTrialResultFagment();
		Bundle bundle=new Bundle();
		bundle.putParcelableArrayList("listes", (ArrayList)list);
 		bundle.putParcelableArrayList("list", (ArrayList)listes);
		bundle.putParcelableArrayList("policyloanlist", (ArrayList)policyloanlist);
		bundle.putInt("postions", postions);
		resultFagment.setArguments(bundle);
		// container is not declared in this class; the new result fragment replaces the center
		// view through it.
		container.setCenterSlideFragment(resultFagment);
	}
	
}
