/*
 * Fetches one insurance policy from a remote service and shows its details in injected views, with
 * rows that open related screens. Each time the fragment is marked visible, it reads the policy
 * code and customer id from its arguments and sends a request tagged getPolicyDetail. The success
 * callback keeps the returned PolicyDetailBO, may replace customerId, and fills every text view
 * through setWidgetsData. The click handlers read the stored policyDetail to open dialogs, an
 * agent fragment, the route search screen or the phone dialer, so they rely on that response
 * having arrived first. Views and click methods are bound by xUtils injection when the center view
 * is inflated.
 */
package com.evletix.renewal.fragment.insurance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bo.PolicyDetailBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.agent.AgentDialogFragment;
import com.evletix.renewal.fragment.agent.AgentFragment;
import com.evletix.renewal.fragment.policy.PolicyBeneDialogFragment;
import com.evletix.renewal.fragment.policy.PolicyInsuredListDialogFragment;
import com.evletix.renewal.fragment.policy.PolicyServiceDialogFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.map.RouteSearchActivity;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保单详情
 * 
 * **/

public class InsuranceDetailFragment extends BaseUIControlFragment{

	private ProgressDlg1 progressDialog;
	
	/**
	 * Kept from oninitCenterView; used there to inflate the layout.
	 */
	private LayoutInflater inflater;
	
	private View fgView;
	//详情
	private PolicyDetailBO  policyDetail;
	//保单号
	private String policyNum;
	/**
	 * Wrapper of the last successful detail response; its result object is cast to PolicyDetailBO.
	 */
	private ResultBO resultBo;

	/**
	 * First read from the arguments in iniData, then possibly overwritten in onResponsSuccess from
	 * the customer name prefix, so the dialog opened by InsurancePeopleInfo gets whichever value
	 * was set last.
	 */
	private Long customerId;
	
	/**
	 * Replaced by a new instance on every click of the insurance-person row.
	 */
	private InsuranceInfoDialogFragment insuranceDialog;
	
	/**
	 * These view fields stay null until ViewUtils.inject runs in oninitCenterView.
	 */
	@ViewInject(R.id.insurance_id)
	private TextView insurance_id;//保单ID
	
	@ViewInject(R.id.insu_channels)
	private TextView insu_channels;//渠道
	
	@ViewInject(R.id.insu_insurance_date)
	private TextView insu_insurance_date;//投保日期
	
	@ViewInject(R.id.insu_effective_date)
	private TextView insu_effective_date;//生效日期
	
	@ViewInject(R.id.insu_acceptance_date)
	private TextView insu_acceptance_date;//承保日期
	
	@ViewInject(R.id.insu_failure_date)
	private TextView insu_failure_date;//失效日期
	
	@ViewInject(R.id.insu_termination_date)
	private TextView insu_termination_date;//终止日期
	
	@ViewInject(R.id.insu_termination_reason)
	private TextView insu_termination_reason;//终止原因
	
	@ViewInject(R.id.insu_responsibility_state)
	private TextView insu_responsibility_state;//责任状态
	
	@ViewInject(R.id.insu_payment_state)
	private TextView insu_payment_state;//缴费状态
	
	@ViewInject(R.id.insu_Late_payment_options)
	private TextView insu_Late_payment_options;//逾期处理
	
	@ViewInject(R.id.insu_premium_zip)
	private TextView insu_premium_zip;//保费邮编
	
	@ViewInject(R.id.insu_policy_address)
	private TextView insu_policy_address;//保单地址
	
	@ViewInject(R.id.insu_policy_address_image)
	private ImageView insu_policy_address_image;//地图图标
	
	@ViewInject(R.id.insu_payment_model)
	private TextView insu_payment_model;//缴费方式
	
	@ViewInject(R.id.insu_account_name)
	private TextView insu_account_name;//账户名
	
	@ViewInject(R.id.insu_toll_call)
	private TextView insu_toll_call;//联系电话
	
	@ViewInject(R.id.insu_toll_call_image)
	private ImageView insu_toll_call_image;//电话图标
	
	@ViewInject(R.id.insu_loan_status)
	private TextView insu_loan_status;//放款状态
	
	@ViewInject(R.id.insu_payment_reminder)
	private TextView insu_payment_reminder;//交费提醒
	
	@ViewInject(R.id.insu_successful_notification)
	private TextView insu_successful_notification;//成功通知
	
	@ViewInject(R.id.insu_single_outlets)
	private TextView insu_single_outlets;//单一网点
	
	@ViewInject(R.id.insu_main_name)
	private TextView insu_main_name;//主险名称
	
	@ViewInject(R.id.insu_additional_name)
	private TextView insu_additional_name;//附加名称
	
	@ViewInject(R.id.insu_payment_time)
	private TextView insu_payment_time;//缴费年期
	
	@ViewInject(R.id.insu_payment_years)
	private TextView insu_payment_years;//缴费期数
	
	@ViewInject(R.id.insu_payment_level)
	private TextView insu_payment_level;//首期等级
	
	@ViewInject(R.id.insu_next_payment_date)
	private TextView insu_next_payment_date;//下次缴费日期
	
	@ViewInject(R.id.insu_next_payment_premium)
	private TextView insu_next_payment_premium;//下期缴费保费
	
	@ViewInject(R.id.insu_transfer_account)
	private TextView insu_transfer_account;//转入账户
	
	@ViewInject(R.id.insu_insurance_balance)
	private TextView insu_insurance_balance;//保单余额
	
	@ViewInject(R.id.insu_treasure_state)
	private TextView insu_treasure_state;//宝贷状态

	@ViewInject(R.id.insu_treasure_captive)
	private TextView insu_treasure_captive;//宝贷保单
	
	/**
	 * Request tag passed to hessianRequest and matched again in onResponsSuccess to route the
	 * reply.
	 */
	private static final int getPolicyDetail = 801;
	
	
	
	//保单地址事件
	@OnClick(R.id.insu_policy_address_image)
	public void mapImage(View view){
		// The destination is the address text currently shown, as set by setWidgetsData.
		// REORDER_TO_FRONT brings an existing RouteSearchActivity in the task to the front instead
		// of stacking a second one.
		Intent mapIntent = new Intent(this.getActivity(),
				RouteSearchActivity.class);
		mapIntent.putExtra("destination", insu_policy_address.getText().toString());
		mapIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mapIntent.putExtra("isShow", "Y");
		startActivity(mapIntent);
	}
	
	//拨打电话事件
	@OnClick(R.id.insu_toll_call_image)
	public void callImage(View view){
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call. The icon is visible only when getLinkTel is not blank.
		Intent callPhone = new Intent(
				"android.intent.action.DIAL",Uri.parse("tel:"+Tools.toString(policyDetail.getLinkTel())));
		callPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(callPhone);
	}
	
	//保险人资料
	@OnClick(R.id.rl_policy_InsurancePeopleInfo)
	public void InsurancePeopleInfo(View view) {
		// customerId goes through Tools.toString and back through Tools.toLong before it is stored
		// as a long argument.
		insuranceDialog = new InsuranceInfoDialogFragment();
		Bundle insuranceArguments = new Bundle();
		insuranceArguments.putString("policyCode", policyNum);
		insuranceArguments.putLong("customerId", Tools.toLong(Tools.toString(customerId)));
		insuranceDialog.setArguments(insuranceArguments);
		insuranceDialog.show(this.getFragmentManager(), "");
	}

	//被保人资料
	@OnClick(R.id.rl_policy_InsuredPeopleInfo)
	public void InsuredPeopleInfo(View view) {
		// The insured list dialog gets only the policy id and loads or shows the insured people
		// from that.
		PolicyInsuredListDialogFragment insureList = new PolicyInsuredListDialogFragment();
		Bundle insureArguments = new Bundle();
		insureArguments.putLong("policyId",
				Tools.toLong(Tools.toString(policyDetail.getPolicyId())));
		insureList.setArguments(insureArguments);
		insureList.show(this.getFragmentManager(), "");
	}
	//受益人资料
	@OnClick(R.id.rl_policy_BenePeopleInfo)
	public void BenePeopleInfo(View view){
		PolicyBeneDialogFragment beneDiaologFragment = new PolicyBeneDialogFragment();
		Bundle beneArguments = new Bundle();
		new ArrayList<>();
		// The beneficiary list is stored through putSerializable, so the cast fails at runtime
		// unless the returned list object is Serializable.
		beneArguments.putSerializable("policyList", (Serializable)policyDetail.getBeneficiaryInfos());
		beneDiaologFragment.setArguments(beneArguments);
		beneDiaologFragment.show(this.getFragmentManager(), "");
	}
	
	//代理人资料
	@OnClick(R.id.rl_policy_AgentPeopleInfo)
	public void AgentPeopleInfo(View view){
		// An agent type of "1" pushes a full AgentFragment with the key "agent_code"; any other
		// type shows a dialog with the key "agentCode". The two targets expect different key
		// spellings.
		if(policyDetail.getAgentType_src().equals("1")){
			AgentFragment agent = new AgentFragment();
			Bundle agentArgments = new Bundle();
			agentArgments.putString("agent_code", Tools.toString(policyDetail.getAgentCode()));
			agent.setArguments(agentArgments);
			this.pushFragmentController(agent);	
		}else{
			AgentDialogFragment AgentInfoDialog = new AgentDialogFragment();
			Bundle agentArguments = new Bundle();
			agentArguments.putString("agentCode", Tools.toString(policyDetail.getAgentCode()));
			AgentInfoDialog.setArguments(agentArguments);
			AgentInfoDialog.show(this.getFragmentManager(),"");	
		}
	}
	
	//服务人资料
	@OnClick(R.id.rl_policy_ServicePeopleInfo)
	public void ServicePeopleInfo(View view) {
		// The service dialog gets six plain strings copied from the detail, each passed through
		// Tools.toString.
		PolicyServiceDialogFragment seviceInfoDialog = new PolicyServiceDialogFragment();
		Bundle serviceArguments = new Bundle();
		serviceArguments.putString("serviceName",
				Tools.toString(policyDetail.getServiceName()));
		serviceArguments.putString("serviceOrgname",
				Tools.toString(policyDetail.getServiceOrgname()));
		serviceArguments.putString("serviceParentOrgname",
				Tools.toString(policyDetail.getServiceParentOrgname()));
		serviceArguments.putString("serviceDeptname",
				Tools.toString(policyDetail.getServiceDeptname()));
		serviceArguments.putString("auxAgent",
				Tools.toString(policyDetail.getAuxAgent()));
		serviceArguments.putString("mobileno",
				Tools.toString(policyDetail.getMobileno()));
		
		seviceInfoDialog.setArguments(serviceArguments);
		seviceInfoDialog.show(getFragmentManager(), "");
	}
	
	
	@Override
	protected void initTitle() {
		// The background is set, but the next line hides the bar anyway, so this screen shows no
		// title bar.
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		titleBarLayout.setVisibility(View.GONE);//隐藏标题栏
	}

	/**
	 * The four init hooks are left empty; data is loaded from setUserVisibleHint instead.
	 */
	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void initWidgetsData() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each call with true runs iniData again, so the detail request is sent every time the
		// fragment becomes visible, not once.
		if (isVisibleToUser) {
			this.iniData();
		} 
	}
	private void iniData(){
		// The arguments must hold "policyCode" and a string "customerId"; customerId is converted
		// to Long here.
		Bundle bundle = this.getArguments();
		policyNum=bundle.getString("policyCode");
		customerId=Tools.toLong(bundle.getString("customerId"));
		// The request sends a one-entry map holding policyCode, plus the logged-in user's name,
		// under the getPolicyDetail tag; the reply comes back through onResponsSuccess.
		HashMap<String,String> policyCodeMap = new HashMap<String,String>();
		policyCodeMap.put("policyCode", policyNum);
		String userName = RenewalApplication.getInstance().getLoginUser().getUserName();//登陆用户名
		this.hessianRequest(this, getPolicyDetail, "保单详情", new Object[]{policyCodeMap,userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	protected View oninitCenterView(LayoutInflater inft, ViewGroup container, Bundle savedInstanceState) {
		inflater = inft;
		// The layout is inflated with no parent. Then ViewUtils.inject binds the @ViewInject
		// fields and the @OnClick methods to views inside it.
		this.fgView = inflater.inflate(R.layout.renewal_insurance_detail_main, null);
		ViewUtils.inject(this, fgView);
		return this.fgView;
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
			// Only the getPolicyDetail tag is handled. Any other tag goes straight on to the base
			// class handling.
			switch (actionTag) {
			//获取保单信息
			case getPolicyDetail:
				resultBo = (ResultBO)resData;	 
				policyDetail= (PolicyDetailBO)resultBo.getResultObj();
				// The name is split on '-' and its first part becomes customerId. For example,
				// "1024-Name" gives Tools.toLong("1024"). Without a hyphen, the id from the
				// arguments is kept.
				if (policyDetail.getCustomerName().contains("-")) {
					 customerId= Tools.toLong(policyDetail.getCustomerName().split("-")[0]);
			     }
				setWidgetsData(policyDetail);
				break;
			default:
				break;
			}
			// The base handler runs after the views are filled.
			super.onResponsSuccess(actionTag, resData);
	}

	@Override
	public void onResponsFailed(int actionTag, String aErrorMsg) {
		// Failure and finish are left to the base class; this fragment adds nothing of its own.
		super.onResponsFailed(actionTag, aErrorMsg);
	}

	@Override
	public void onResponsFinished(int actionTag) {
		super.onResponsFinished(actionTag);
	}
	/**
	 * 设置保单明细所有信息
	 * 
	 * **/
	public void setWidgetsData(PolicyDetailBO policyDetail) {
		// The policy code is shown left-padded to 15 characters by BaoDanCodeFormat. The date
		// fields below are all formatted as yyyy-MM-dd.
		insurance_id.setText(BaoDanCodeFormat(Tools.toString(policyDetail.getPolicyCode())));//保单ID
		insu_channels.setText(Tools.toString(policyDetail.getSellChannel()));//渠道
		insu_insurance_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyDetail.getApplyDate()));//投保日期
		insu_effective_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyDetail.getValidateDate()));//生效日期
		insu_acceptance_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyDetail.getAcceptDate()));//承保日期
		insu_failure_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyDetail.getPauseDate()));//失效日期
		insu_termination_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyDetail.getEndDate()));//终止日期
		insu_termination_reason.setText(Tools.toString(policyDetail.getEndCause()));//终止原因
		insu_responsibility_state.setText(Tools.toString(policyDetail.getLiabilityState()));//责任状态
		insu_payment_state.setText(Tools.toString(policyDetail.getPremStatus()));//缴费状态
		insu_Late_payment_options.setText(Tools.toString(policyDetail.getOverdueManage()));//逾期处理
		insu_premium_zip.setText(Tools.toString(policyDetail.getZipLink()));//保费邮编
		// The same address text is later read by mapImage as the route destination.
		insu_policy_address.setText(Tools.toString(policyDetail.getAddressFee()));//保单地址
		// A null getAddressFee is treated as blank.
		// INVISIBLE keeps the icon's space in the layout, so the rows do not shift.
		if (!StringUtils.isBlank(Tools.toString(policyDetail.getAddressFee()))) {
			insu_policy_address_image.setVisibility(View.VISIBLE);
		} else {
			insu_policy_address_image.setVisibility(View.INVISIBLE);
		}
		insu_payment_model.setText(Tools.toString(policyDetail.getPayMode()));//缴费方式
		insu_account_name.setText(Tools.toString(policyDetail.getBankName()));//账户名
		// A null getLinkTel is treated as blank as well. The call icon shows only when there is a phone
		// number to dial.
		if (!StringUtils.isBlank(Tools.toString(policyDetail.getLinkTel()))) {
			insu_toll_call_image.setVisibility(View.VISIBLE);
		} else {
			insu_toll_call_image.setVisibility(View.INVISIBLE);
		}
		// callImage dials the raw getLinkTel value rather than this displayed text.
		insu_toll_call.setText(Tools.toString(policyDetail.getLinkTel()));//联系电话
		insu_loan_status.setText(Tools.toString(policyDetail.getCriditStatus()));//放款状态
		insu_payment_reminder.setText(Tools.toString(policyDetail.getPayway()));//交费提醒
		insu_successful_notification.setText(Tools.toString(policyDetail.getEftway()));//成功通知
		insu_single_outlets.setText(Tools.toString(policyDetail.getBankBranches()));//单一网点
		insu_main_name.setText(Tools.toString(policyDetail.getRiskName()));//主险名称
		insu_additional_name.setText(Tools.toString(policyDetail.getAnnexriskName()));//附加名称
		insu_payment_time.setText(Tools.toString(policyDetail.getPolicyYear()));//缴费年期
		insu_payment_years.setText(Tools.toString(policyDetail.getPaymentPeriod()));//缴费期数
		insu_payment_level.setText(Tools.toString(policyDetail.getInitialType()));//首期等级
		insu_next_payment_date.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyDetail.getPaytoDate()));//下次缴费日期
		insu_next_payment_premium.setText(Tools.toString(policyDetail.getNextPeriodPrem()));//下期缴费保费
		insu_transfer_account.setText(Tools.toString(policyDetail.getBankAccount()));//转入账户
		insu_insurance_balance.setText(Tools.toString(policyDetail.getBalancePrem()));//保单余额
		insu_treasure_state.setText(Tools.toString(policyDetail.getXybStatusSec()));//宝贷状态
		insu_treasure_captive.setText(Tools.toString(policyDetail.getSelfPolicy()));//宝贷保单	
	}
	
	//保单格式，左补零至15位
	public String BaoDanCodeFormat(String policyCode) {
		// The prefix is taken from fifteen zeros, cut to 15 minus the code length. For "12345"
		// that is ten zeros plus the code, 15 characters in all; a 15-character code gets no
		// prefix. A code longer than 15 gives a negative end index, and substring throws
		// StringIndexOutOfBoundsException.
		return "000000000000000".substring(0, 15 - policyCode.length()) + policyCode;
	}
	
	/**
	 * A progress dialog that stores a percentage capped at maxPercent.
	 */
	private class ProgressDlg1 extends ProgressDialog {

		/**
		 * Keeps the context passed to the constructor.
		 */
		Context iContext = null;

		float percent = 0;
		private static final float maxPercent = 97;

		public ProgressDlg1(Context context) {
			super(context);
			iContext = context;
		}

		/**
		 * Values above 97 are clamped, so setPercent(ctx, 120) stores 97. Lower values, including
		 * negative ones, are stored unchanged.
		 */
		public void setPercent(Context context, float x) {
			if (x > maxPercent) {
				x = maxPercent;
			}
			this.percent = x;
		}
	}
	
}
