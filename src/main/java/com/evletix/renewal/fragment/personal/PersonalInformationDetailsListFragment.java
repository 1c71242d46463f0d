/*
 * Shows a dialog with one person's full staff profile, fetched from the server. initWidgetsData
 * reads the id from the fragment arguments and sends a single request tagged getPersonInfo.
 * onResponsSuccess copies the first returned PersonalInfoBo into the labels bound in initWidgets,
 * one getter per label. oninitCenterView must run before initWidgets, because every label is
 * looked up in the fgView it inflates. The list-dialog table hooks of the base class supply
 * nothing, so the fixed label layout is all that is shown.
 */
package com.evletix.renewal.fragment.personal;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bo.PersonalInfoBo;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalInformationDetailsListFragment  extends BaseListDialoglFragment{
	/**
	 * Each label shows one profile attribute and is written only in onResponsSuccess. Until the
	 * reply arrives, each keeps whatever text the layout gives it.
	 */
	private TextViewEllipsize  tv_belong,tv_name,tv_gender,tv_birthday,tv_age,tv_certificate_type,tv_certificate_number,tv_married,tv_nation,tv_political,tv_native_place,tv_addr,
						tv_living_addr,tv_living_postcode,tv_phone,tv_telephone,tv_email,tv_education_background,tv_graduate_school,tv_major,tv_foreign_language,tv_foreign_language_level,
						tv_compute_level,tv_speciality,tv_qualification_certificate_number,tv_show_certificate_number,tv_invest_certificate_number,tv_last_job,tv_last_company,
						tv_join_job_time,tv_join_company_time,tv_join_service_personal_time,tv_job_level_series,tv_pay_level,tv_job_levell,tv_technical_call,tv_work_number,tv_pay_month,
						tv_is_true,tv_is_assign,tv_leave_situation,tv_leave_start,tv_leave_end,tv_personal_situation,tv_is_true_time,tv_leave_time,tv_belong_department,tv_belong_group;
	private PersonalInfoBo personalInfoBo;
	private ResultBO resultBO;
	/**
	 * Action tag that pairs the request in initWidgetsData with its branch in onResponsSuccess.
	 */
	private static final int getPersonInfo=887;
	private LayoutInflater inflater;
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
				// Inflated with a null parent, so the layout_* attributes on the XML root are not
				// applied against any container.
				fgView = inflater.inflate(R.layout.renewal_personal_information_details_list, null);
		return fgView;
	}
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// No table adapter is supplied; the content is the fixed label layout returned by
		// oninitCenterView.
		return null;
	}

	@Override
	protected void setTableView() {

	}

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initWidgets() {
		
		// Every lookup reads fgView, so it needs the view inflated in oninitCenterView; each id
		// must exist in renewal_personal_information_details_list and be a TextViewEllipsize, or
		// the cast fails.
		tv_belong=(TextViewEllipsize) fgView.findViewById(R.id.tv_belong);
		tv_name 				=(TextViewEllipsize) fgView.findViewById(R.id.tv_name);
		tv_gender				=(TextViewEllipsize) fgView.findViewById(R.id.tv_gender);
		tv_birthday			=(TextViewEllipsize) fgView.findViewById(R.id.tv_birthday);
		tv_age					=(TextViewEllipsize) fgView.findViewById(R.id.tv_age);
		tv_certificate_type=(TextViewEllipsize) fgView.findViewById(R.id.tv_certificate_type);
		tv_certificate_number=(TextViewEllipsize) fgView.findViewById(R.id.tv_certificate_number);
		tv_married					=(TextViewEllipsize) fgView.findViewById(R.id.tv_married);
		tv_nation						=(TextViewEllipsize) fgView.findViewById(R.id.tv_nation);
		tv_political				=(TextViewEllipsize) fgView.findViewById(R.id.tv_political);
		tv_native_place   	=(TextViewEllipsize) fgView.findViewById(R.id.tv_native_place);
		tv_addr								=(TextViewEllipsize) fgView.findViewById(R.id.tv_addr);
		tv_living_addr        =(TextViewEllipsize) fgView.findViewById(R.id.tv_living_addr);
		tv_living_postcode    =(TextViewEllipsize) fgView.findViewById(R.id.tv_living_postcode);
		tv_phone							=(TextViewEllipsize) fgView.findViewById(R.id.tv_phone);
		tv_telephone					=(TextViewEllipsize) fgView.findViewById(R.id.tv_telephone);
		tv_email								=(TextViewEllipsize) fgView.findViewById(R.id.tv_email);
		tv_education_background =(TextViewEllipsize) fgView.findViewById(R.id.tv_education_background);
		tv_graduate_school   	=(TextViewEllipsize) fgView.findViewById(R.id.tv_graduate_school);
		tv_major							=(TextViewEllipsize) fgView.findViewById(R.id.tv_major);
		tv_foreign_language   	=(TextViewEllipsize) fgView.findViewById(R.id.tv_foreign_language);
		tv_foreign_language_level =(TextViewEllipsize) fgView.findViewById(R.id.tv_foreign_language_level);
		tv_compute_level				=(TextViewEllipsize) fgView.findViewById(R.id.tv_compute_level);
		tv_speciality   				=(TextViewEllipsize) fgView.findViewById(R.id.tv_speciality);
		tv_qualification_certificate_number=(TextViewEllipsize) fgView.findViewById(R.id.tv_qualification_certificate_number);
		tv_show_certificate_number=(TextViewEllipsize) fgView.findViewById(R.id.tv_show_certificate_number);
		tv_invest_certificate_number=(TextViewEllipsize) fgView.findViewById(R.id.tv_invest_certificate_number);
		tv_last_job							=(TextViewEllipsize) fgView.findViewById(R.id.tv_last_job);
		tv_last_company				=(TextViewEllipsize) fgView.findViewById(R.id.tv_last_company);
		tv_join_job_time			=(TextViewEllipsize) fgView.findViewById(R.id.tv_join_job_time);
		tv_join_company_time	=(TextViewEllipsize) fgView.findViewById(R.id.tv_join_company_time);
		tv_join_service_personal_time=(TextViewEllipsize) fgView.findViewById(R.id.tv_join_service_personal_time);
		tv_job_level_series		=(TextViewEllipsize) fgView.findViewById(R.id.tv_job_level_series);
		tv_pay_level					=(TextViewEllipsize) fgView.findViewById(R.id.tv_pay_level);
		tv_job_levell						=(TextViewEllipsize) fgView.findViewById(R.id.tv_job_levell);
		tv_technical_call				=(TextViewEllipsize) fgView.findViewById(R.id.tv_technical_call);
		tv_work_number				=(TextViewEllipsize) fgView.findViewById(R.id.tv_work_number);
		tv_pay_month					=(TextViewEllipsize) fgView.findViewById(R.id.tv_pay_month);
		tv_is_true						=(TextViewEllipsize) fgView.findViewById(R.id.tv_is_true);
		tv_is_assign					=(TextViewEllipsize) fgView.findViewById(R.id.tv_is_assign);
		tv_leave_situation		=(TextViewEllipsize) fgView.findViewById(R.id.tv_leave_situation);
		tv_leave_start				=(TextViewEllipsize) fgView.findViewById(R.id.tv_leave_start);
		tv_leave_end					=(TextViewEllipsize) fgView.findViewById(R.id.tv_leave_end);
		tv_personal_situation	=(TextViewEllipsize) fgView.findViewById(R.id.tv_personal_situation);
		tv_is_true_time				=(TextViewEllipsize) fgView.findViewById(R.id.tv_is_true_time);
		tv_leave_time					=(TextViewEllipsize) fgView.findViewById(R.id.tv_leave_time);
		tv_belong_department	=(TextViewEllipsize) fgView.findViewById(R.id.tv_belong_department);
		tv_belong_group				=(TextViewEllipsize) fgView.findViewById(R.id.tv_belong_group);
	}
	@Override
	protected void initWidgetsBackground() {

	}
	@Override
	protected void initWidgetsEvent() {

	}
	@Override
	protected void initWidgetsData() {
		Map sParms=new HashMap();
		// getArguments() must be set before the dialog is shown; without a Bundle the next line
		// throws NullPointerException.
		Bundle bundle=getArguments();
		// The id is read under the key "monitorId"; if the caller stored it under another key,
		// getString returns null and null is sent as the request parameter.
		String monitorId= bundle.getString("monitorId");
		String personName= bundle.getString("userName");
		// The person id is the only request parameter; the reply is delivered to onResponsSuccess
		// with the getPersonInfo tag.
		hessianRequest(this,getPersonInfo,
		"个人中心首页人员详细信息",
		new Object[] { monitorId}, RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
	}
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
			switch (actionTag) {
				case getPersonInfo:
					resultBO = (ResultBO) resData;
					// resultObj is expected to be an ArrayList of PersonalInfoBo. Only index 0 is
					// shown, so an empty list throws IndexOutOfBoundsException and nothing is
					// filled.
					ArrayList personalInfoBoList=(ArrayList) resultBO.getResultObj();
					personalInfoBo=(PersonalInfoBo) personalInfoBoList.get(0);
					personalInfoBo.getOrgName();
					tv_belong.setText(personalInfoBo.getOrgName());
					tv_name.setText(personalInfoBo.getName());
					tv_gender.setText(personalInfoBo.getGender());
					tv_birthday.setText(personalInfoBo.getBirthday());
					tv_age.setText(personalInfoBo.getAge());
					tv_certificate_type.setText(personalInfoBo.getIdType());
					tv_certificate_number.setText(personalInfoBo.getCertificateNo());
					tv_married.setText(personalInfoBo.getMarriage());
					tv_nation.setText(personalInfoBo.getNation());
					tv_political.setText(personalInfoBo.getPolitics());
					tv_native_place.setText(personalInfoBo.getNativePlace());
					tv_addr.setText(personalInfoBo.getRegisteredAddress());
					tv_living_addr.setText(personalInfoBo.getUsuallyAddress());
					tv_living_postcode.setText(personalInfoBo.getUsuallyZip());
					// The labels are not always paired with the getter of the same name: tv_phone
					// shows getTelephoneNo and tv_telephone shows getMobileNo.
					tv_phone.setText(personalInfoBo.getTelephoneNo());
					tv_telephone.setText(personalInfoBo.getMobileNo());
					tv_email.setText(personalInfoBo.getEmail());
					tv_education_background.setText(personalInfoBo.getEducation());
					tv_graduate_school.setText(personalInfoBo.getSchool());
					tv_major.setText(personalInfoBo.getProfession());
					tv_foreign_language.setText(personalInfoBo.getLanguages());
					tv_foreign_language_level.setText(personalInfoBo.getLanguageLevel());
					tv_compute_level.setText(personalInfoBo.getComputerLevel());
					tv_speciality.setText(personalInfoBo.getSpecial());
					tv_qualification_certificate_number.setText(personalInfoBo.getZgzNo());
					tv_show_certificate_number.setText(personalInfoBo.getZyzNo());
					tv_invest_certificate_number.setText(personalInfoBo.getTzljzNo());
					tv_last_job.setText(personalInfoBo.getOlderOccupation());
					tv_last_company.setText(personalInfoBo.getOlderWorkUnit());
					// tv_join_job_time shows getWorkYears, and tv_join_service_personal_time shows
					// getInRenewalDate.
					tv_join_job_time.setText(personalInfoBo.getWorkYears());
					tv_join_company_time.setText(personalInfoBo.getInCompanyDate());
					tv_join_service_personal_time.setText(personalInfoBo.getInRenewalDate());
					tv_job_level_series.setText(personalInfoBo.getOccupationLevels());
					tv_pay_level.setText(personalInfoBo.getPayLevel());
					// tv_job_levell shows getJobCode, and tv_pay_month below shows getFirstFdYjy,
					// so these labels show those values, not level or month fields.
					tv_job_levell.setText(personalInfoBo.getJobCode());
					tv_technical_call.setText(personalInfoBo.getTitle());
					tv_work_number.setText(personalInfoBo.getEmpNo());
					tv_pay_month.setText(personalInfoBo.getFirstFdYjy());
					tv_is_true.setText(personalInfoBo.getIsFormal());
					tv_is_assign.setText(personalInfoBo.getIsCanOrder());
					tv_leave_situation.setText(personalInfoBo.getLeaveStatus());
					tv_leave_start.setText(personalInfoBo.getLeaveBeginTime());
					tv_leave_end.setText(personalInfoBo.getLeaveEndTime());
					tv_personal_situation.setText(personalInfoBo.getJobStatus());
					// tv_is_true_time shows getFormalDate, and tv_leave_time shows getQuitDate,
					// following the same pairing as tv_is_true with getIsFormal.
					tv_is_true_time.setText(personalInfoBo.getFormalDate());
					tv_leave_time.setText(personalInfoBo.getQuitDate());
					tv_belong_department.setText(personalInfoBo.getDepartMentName());
					tv_belong_group.setText(personalInfoBo.getGroupName());
					break;
				default:
					break;
	    	}
	}
	@Override
	protected void initTitle() {
		// The back button is hidden and the dialog close button is shown, so the dialog is
		// dismissed only through dialogClose. The title size is 48 raw pixels, not density-scaled.
		titleTv.setText("人员信息");
		backBtn.setVisibility(View.GONE);
		dialogClose.setVisibility(View.VISIBLE);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,48);
	}

}
