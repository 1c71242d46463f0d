/*
 * Loads one application form by its applyCode and shows its summary fields, then lets the user
 * open detail views for the applicant, the insured person, the beneficiaries and the agent.
 * initWidgets sends a remote query tagged 801 carrying the code and the logged-in user name.
 * onResponsSuccess matches that tag, fills the text views, builds an ApplicantInfoBO copy of the
 * holder fields and stores the insured and beneficiary objects. onClick later hands these stored
 * objects to dialog fragments through Bundles, so what a dialog shows depends on whether the
 * response has already arrived.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bo.BeneficiaryListBO;
import bo.CastPolicyInfoBO;
import bo.CastPolicyInsuredBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.agent.ApplicantInfoBO;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class InsuranceDetailsFragment extends BaseUIControlFragment implements View.OnClickListener {

	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private LayoutInflater inflater;

	// 投保单信息查询请求标识
	private static final int getCastPolicyInfo = 801;

	// 保单编号 投保日期 保险名称 折扣后保费（小计） 机构编号 机构名称 分公司编号 分公司名称 代理人编号 职级 服务专员编号 服务专员姓名 缴费年期 保单分配状态
	private TextViewEllipsize insurance_id, insurance_date, insurance_name, discount_insure_cost, orgid, orgname,
			company_id, company_name, agent_id, job_level, service_commissioner_id, service_commissioner_name,
			pay_years, policy_distribution_state, applicate_name;

	/**
	 * Holds only applyCode and is sent as the first element of the request argument array.
	 */
	private HashMap<String, Object> requestMap;
	private ResultBO resultBo;
	private CastPolicyInfoBO castPolicyInfoBO;
	private CastPolicyInsuredBO castPolicyInsuredBO;
	private List<BeneficiaryListBO> beneficiaryListBOs;
	
	/**
	 * Taken from loginUser when the fragment is constructed. This only works because loginUser is
	 * declared earlier, since field initializers run top to bottom. A later change of login is not
	 * reflected here.
	 */
	private String userName = loginUser.getUserName();

	private LowContinueInsuranceInfoDialogFragment lowContinueInsuranceInfoDialogFragment;
	private LinearLayout li_insurance_people_info, re_insured_people_info, re_beneficiary_people_info,
			re_salesman_people_info;
	/**
	 * Flat copy of the holder fields built in setHolderInfo. It stays null until a non-null
	 * response arrives and is passed as is to the applicant dialog.
	 */
	private ApplicantInfoBO applicantInfoBO;

	@Override
	protected void initTitle() {
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		li_insurance_people_info = (LinearLayout) fgView.findViewById(R.id.li_insurance_people_info);
		re_insured_people_info = (LinearLayout) fgView.findViewById(R.id.re_insured_people_info);
		re_beneficiary_people_info = (LinearLayout) fgView.findViewById(R.id.re_beneficiary_people_info);
		re_salesman_people_info = (LinearLayout) fgView.findViewById(R.id.re_salesman_people_info);
		insurance_id = (TextViewEllipsize) fgView.findViewById(R.id.insurance_id);
		insurance_date = (TextViewEllipsize) fgView.findViewById(R.id.insurance_date);
		insurance_name = (TextViewEllipsize) fgView.findViewById(R.id.insurance_name);
		discount_insure_cost = (TextViewEllipsize) fgView.findViewById(R.id.discount_insure_cost);
		orgid = (TextViewEllipsize) fgView.findViewById(R.id.orgid);
		orgname = (TextViewEllipsize) fgView.findViewById(R.id.orgname);
		company_id = (TextViewEllipsize) fgView.findViewById(R.id.company_id);
		company_name = (TextViewEllipsize) fgView.findViewById(R.id.company_name);
		agent_id = (TextViewEllipsize) fgView.findViewById(R.id.agent_id);
		job_level = (TextViewEllipsize) fgView.findViewById(R.id.job_level);
		service_commissioner_id = (TextViewEllipsize) fgView.findViewById(R.id.service_commissioner_id);
		service_commissioner_name = (TextViewEllipsize) fgView.findViewById(R.id.service_commissioner_name);
		pay_years = (TextViewEllipsize) fgView.findViewById(R.id.pay_years);
		policy_distribution_state = (TextViewEllipsize) fgView.findViewById(R.id.policy_distribution_state);
		applicate_name = (TextViewEllipsize) fgView.findViewById(R.id.applicate_name);
		// Requires an arguments Bundle, and the applyCode it carries is the only key of the
		// request map. The views above must be found first, because the response handler writes
		// into them.
		String applyCode = getArguments().getString("applyCode");
		requestMap = new HashMap<String, Object>();
		requestMap.put("applyCode", applyCode);

		// The tag 801 comes back as actionTag in onResponsSuccess, which is how the response is
		// routed to its case. The parameters travel as an Object array: the request map followed
		// by the user name.
		hessianRequest(this, getCastPolicyInfo, "投保单信息查询", new Object[] { requestMap,userName},
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getCastPolicyInfo:
			// The payload is cast to ResultBO and its result object to CastPolicyInfoBO. A null
			// result only shows a dialog and leaves the views and the stored child objects as they
			// were.
			resultBo = (ResultBO) resData;
			castPolicyInfoBO = (CastPolicyInfoBO) resultBo.getResultObj();
			if (castPolicyInfoBO == null) {
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			} else {
				// setData and setHolderInfo both read castPolicyInfoBO, so it must be assigned
				// before they run. The insured and beneficiary objects are only stored here and
				// are shown later, when the user taps their rows.
				setData();
				setHolderInfo();
				castPolicyInsuredBO = castPolicyInfoBO.getCastPolicyInsuredBO();
				beneficiaryListBOs = castPolicyInfoBO.getBeneficiaryListBOs();
			}
			break;

		default:
			break;
		}
	}

	private void setHolderInfo() {
		// A new object is built on every successful response by copying twenty holder fields one
		// by one, so the applicant dialog receives exactly these values.
		applicantInfoBO = new ApplicantInfoBO();
		applicantInfoBO.setHolderBirthday(castPolicyInfoBO.getHolderBirthday());
		applicantInfoBO.setHolderGender(castPolicyInfoBO.getHolderGender());
		applicantInfoBO.setHolderMarrage(castPolicyInfoBO.getHolderMarrage());
		applicantInfoBO.setHolderNational(castPolicyInfoBO.getHolderNational());
		applicantInfoBO.setHolderRegisteredCountry(castPolicyInfoBO.getHolderRegisteredCountry());
		applicantInfoBO.setHolderIdType(castPolicyInfoBO.getHolderIdType());
		applicantInfoBO.setHolderIdNO(castPolicyInfoBO.getHolderIdNO());
		applicantInfoBO.setHolderIdvaliDate(castPolicyInfoBO.getHolderIdvaliDate());
		applicantInfoBO.setHolderLinkAddress(castPolicyInfoBO.getHolderLinkAddress());
		applicantInfoBO.setHolderFamilyTel(castPolicyInfoBO.getHolderFamilyTel());
		applicantInfoBO.setHolderLiveAddress1(castPolicyInfoBO.getHolderLiveAddress1());
		applicantInfoBO.setHolderCorpAddress(castPolicyInfoBO.getHolderCorpAddress());
		applicantInfoBO.setHolderCorpName1(castPolicyInfoBO.getHolderCorpName1());
		applicantInfoBO.setHolderWorkTel(castPolicyInfoBO.getHolderWorkTel());
		applicantInfoBO.setHolderMobile(castPolicyInfoBO.getHolderMobile());
		applicantInfoBO.setHolderEmail(castPolicyInfoBO.getHolderEmail());
		applicantInfoBO.setHolderOffice(castPolicyInfoBO.getHolderOffice());
		applicantInfoBO.setHolderJobCode(castPolicyInfoBO.getHolderJobCode());
		applicantInfoBO.setHolderJobName(castPolicyInfoBO.getHolderJobName());
		applicantInfoBO.setPolicyHolderName(castPolicyInfoBO.getPolicyHolderName());
	}

	private void setData() {
		insurance_id.setText(castPolicyInfoBO.getApplyCode());
		// The apply date is formatted as year-month-day through DateUtils; the other fields are
		// shown as the server sent them.
		insurance_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", castPolicyInfoBO.getApplyDate()));
		insurance_name.setText(castPolicyInfoBO.getRiskName());
		discount_insure_cost.setText(castPolicyInfoBO.getZkhPremium());
		orgid.setText(castPolicyInfoBO.getOrgCode());
		orgname.setText(castPolicyInfoBO.getOrgName());
		company_id.setText(castPolicyInfoBO.getBsinessUnitsCode());
		company_name.setText(castPolicyInfoBO.getBsinessUnitsName());
		agent_id.setText(castPolicyInfoBO.getAgentCode());
		job_level.setText(castPolicyInfoBO.getJobGrade());
		service_commissioner_id.setText(castPolicyInfoBO.getServiceCode());
		service_commissioner_name.setText(castPolicyInfoBO.getServiceName());
		pay_years.setText(castPolicyInfoBO.getChargeYear());
		// The raw distribution code is turned into display text, e.g. "1" becomes 已分配.
		policy_distribution_state.setText(convertDistributeReverse(castPolicyInfoBO.getDistribution()));
		applicate_name.setText(castPolicyInfoBO.getPolicyHolderName());
	}

	@Override
	public void onClick(View v) {
		// The instrumentation enter and exit calls bracket the whole handler, and each case ends
		// in break so control reaches the exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		getArguments().getString("applyCode");
		switch (v.getId()) {
		case R.id.li_insurance_people_info:
			// 投保人
			lowContinueInsuranceInfoDialogFragment = new LowContinueInsuranceInfoDialogFragment();
			Bundle bundle=new Bundle();
			bundle.putSerializable("applicantInfoBO", applicantInfoBO);
			lowContinueInsuranceInfoDialogFragment.setArguments(bundle);
			lowContinueInsuranceInfoDialogFragment.show(getFragmentManager(), "");
			break;

		case R.id.re_insured_people_info:
			// 被保险人
			LowPolicyInsuredDialogFragment lowPolicyInsuredDialogFragment = new LowPolicyInsuredDialogFragment();
			Bundle bundle1=new Bundle();
			bundle1.putSerializable("castPolicyInsuredBO", castPolicyInsuredBO);
			lowPolicyInsuredDialogFragment.setArguments(bundle1);
			lowPolicyInsuredDialogFragment.show(getFragmentManager(), "");
			break;

		case R.id.re_beneficiary_people_info:
			// 受益人
			LowContinuePolicyBeneDialogFragment lowContinuePolicyBeneDialogFragment = new LowContinuePolicyBeneDialogFragment();
			Bundle bundle2=new Bundle();
			// The List is cast to Serializable so it fits putSerializable, which succeeds only
			// when the runtime list type implements Serializable.
			bundle2.putSerializable("beneficiaryListBOs", (Serializable) beneficiaryListBOs);
			lowContinuePolicyBeneDialogFragment.setArguments(bundle2);
			lowContinuePolicyBeneDialogFragment.show(getFragmentManager(), "");
			break;

		case R.id.re_salesman_people_info:
			// 代理人信息
			if (castPolicyInfoBO == null) {
				break;
			}
			// Channel flag "1" pushes a full AgentFragment with the code under agent_code. Any
			// other flag shows AgentDialogFragment with the code under agentCode, so the two
			// receivers use differently spelled keys.
			if (castPolicyInfoBO.getIsChannel().equals("1")) {
				AgentFragment agentFragment = new AgentFragment();
				Bundle bundle3 = new Bundle();
				bundle3.putString("agent_code", Tools.toString(castPolicyInfoBO.getAgentCode()));
				agentFragment.setArguments(bundle3);
				pushFragmentController(agentFragment);
			} else {
				AgentDialogFragment agentInfoDialog = new AgentDialogFragment();
				Bundle bundle3 = new Bundle();
				bundle3.putString("agentCode", Tools.toString(castPolicyInfoBO.getAgentCode()));
				agentInfoDialog.setArguments(bundle3);
				agentInfoDialog.show(getFragmentManager(), "");
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		// All four rows share this fragment as listener and are told apart by view id in onClick.
		li_insurance_people_info.setOnClickListener(this);
		re_insured_people_info.setOnClickListener(this);
		re_beneficiary_people_info.setOnClickListener(this);
		re_salesman_people_info.setOnClickListener(this);
	}

	@Override
	protected void initWidgetsData() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			iniData();
		}

	}

	private void iniData() {

	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated without a parent and kept in fgView, from which initWidgets looks up every
		// view.
		fgView = inflater.inflate(R.layout.renewal_insurance_details, null);
		return fgView;
	}
	
	// 将投保单分配状态代码转换为显示文字
	private String convertDistributeReverse(String str) {
		// Returns 已分配 for "1", 未分配 for "2" and an empty string for any other non-null code, so an
		// unknown state shows as a blank field.
		if(str.equals("1")){
			return "已分配";
		}else if(str.equals("2")){
			return "未分配";
		}else {
			return "";
		}
	}

}
