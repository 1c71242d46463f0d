/*
 * Shows the applicant's personal, contact and job details in a dialog, taking them from an
 * ApplicantInfoBO passed in the arguments under the key applicantInfoBO. initWidgets finds the
 * text views and the three phone icons, and initWidgetsData reads the object and fills the views.
 * initWidgetsEvent makes each icon open the phone dialer with the number currently shown beside
 * it. No remote request is made here; everything comes from the Bundle.
 */
package com.evletix.renewal.fragment.agent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.renewal.bo.agent.ApplicantInfoBO;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LowContinueInsuranceInfoDialogFragment extends BaseListDialoglFragment implements View.OnClickListener {

	private LayoutInflater inflater;
	private ApplicantInfoBO applicantInfoBO;

	// 投保人姓名 投保人性别 出生日期 婚姻状况 国籍 户籍所在地 证件类别 证件号码 证件有效期/证件生效日期 现住址 联系电话
	// 工作地址
	// 工作单位 工作电话 手机号码 电子邮箱 职业 职业代码 职业类别
	private TextViewEllipsize insu_name, insu_gender, insu_birsthday, insu_marital_status, insu_nationality,
			insu_census_register_place, insu_credential_type, insu_credential_num, insu_credential_efficacious_duration,
			insu_now_address, insu_landline_call, insu_pay_address, insu_work_address, insu_work_unit, insu_work_call,
			insu_phone_call, insu_email, insu_job, insu_occupational_code, insu_occupational;

	private ImageView insu_work_img, insu_phone_img, insu_landline_img;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Kept in fgView, which initWidgets uses to find every view, while initTitle looks up its
		// views in fgCenterView instead.
		fgView = inflater.inflate(R.layout.renewal_low_continue_insurance_people_info, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
		// Makes the close control visible and sets the fixed title text for the applicant
		// information.
		dialogClose.setVisibility(View.VISIBLE);
		titleTv.setText("投保人信息");
		titleBarLayout = (RelativeLayout) fgCenterView.findViewById(R.id.commonTitleLayoutId);
	}

	@Override
	protected void initStyle() {
	}

	@Override
	protected void initWidgets() {
		insu_name = (TextViewEllipsize) fgView.findViewById(R.id.insu_name);
		insu_gender = (TextViewEllipsize) fgView.findViewById(R.id.insu_gender);
		insu_birsthday = (TextViewEllipsize) fgView.findViewById(R.id.insu_birsthday);
		insu_marital_status = (TextViewEllipsize) fgView.findViewById(R.id.insu_marital_status);
		insu_nationality = (TextViewEllipsize) fgView.findViewById(R.id.insu_nationality);
		insu_census_register_place = (TextViewEllipsize) fgView.findViewById(R.id.insu_census_register_place);
		insu_credential_type = (TextViewEllipsize) fgView.findViewById(R.id.insu_credential_type);
		insu_credential_num = (TextViewEllipsize) fgView.findViewById(R.id.insu_credential_num);
		insu_credential_efficacious_duration = (TextViewEllipsize) fgView.findViewById(R.id.insu_credential_efficacious_duration);
		insu_now_address = (TextViewEllipsize) fgView.findViewById(R.id.insu_now_address);
		insu_landline_call = (TextViewEllipsize) fgView.findViewById(R.id.insu_landline_call);
		// Each phone icon is looked up next to its number field, and onClick reads the number from
		// that field rather than from the data object.
		insu_landline_img = (ImageView) fgView.findViewById(R.id.insu_landline_img);
		insu_pay_address = (TextViewEllipsize) fgView.findViewById(R.id.insu_pay_address);
		insu_work_address = (TextViewEllipsize) fgView.findViewById(R.id.insu_work_address);
		insu_work_unit = (TextViewEllipsize) fgView.findViewById(R.id.insu_work_unit);
		insu_work_call = (TextViewEllipsize) fgView.findViewById(R.id.insu_work_call);
		insu_work_img = (ImageView) fgView.findViewById(R.id.insu_work_img);
		insu_phone_call = (TextViewEllipsize) fgView.findViewById(R.id.insu_phone_call);
		insu_phone_img = (ImageView) fgView.findViewById(R.id.insu_phone_img);
		insu_email = (TextViewEllipsize) fgView.findViewById(R.id.insu_email);
		insu_job = (TextViewEllipsize) fgView.findViewById(R.id.insu_job);
		insu_occupational_code = (TextViewEllipsize) fgView.findViewById(R.id.insu_occupational_code);
		insu_occupational = (TextViewEllipsize) fgView.findViewById(R.id.insu_occupational);

	}

	@Override
	protected void setTableView() {
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
		insu_work_img.setOnClickListener(this);
		insu_phone_img.setOnClickListener(this);
		insu_landline_img.setOnClickListener(this);
	}

	@Override
	protected void initWidgetsData() {
		// A missing or null entry leaves every field with its layout default, since the views are
		// filled only for a non-null object.
		applicantInfoBO = (ApplicantInfoBO) getArguments().getSerializable("applicantInfoBO");
		if(applicantInfoBO != null)
		setInsureInfo();
	}

	private void setInsureInfo() {
		insu_name.setText(applicantInfoBO.getPolicyHolderName());
		insu_gender.setText(applicantInfoBO.getHolderGender());
		// The birthday and the ID validity date are formatted as year-month-day through DateUtils;
		// all other values are shown unchanged.
		insu_birsthday.setText(DateUtils.getFormatDate("yyyy-MM-dd",(applicantInfoBO.getHolderBirthday())));
		insu_marital_status.setText(applicantInfoBO.getHolderMarrage());
		insu_nationality.setText(applicantInfoBO.getHolderNational());
		insu_census_register_place.setText(applicantInfoBO.getHolderRegisteredCountry());
		insu_credential_type.setText(applicantInfoBO.getHolderIdType());
		insu_credential_num.setText(applicantInfoBO.getHolderIdNO());
		insu_credential_efficacious_duration.setText(DateUtils.getFormatDate("yyyy-MM-dd", applicantInfoBO.getHolderIdvaliDate()));
		// insu_now_address shows the holder link address, while insu_pay_address below shows the
		// live address field.
		insu_now_address.setText(applicantInfoBO.getHolderLinkAddress());
		insu_landline_call.setText(applicantInfoBO.getHolderFamilyTel());
		insu_pay_address.setText(applicantInfoBO.getHolderLiveAddress1());
		insu_work_address.setText(applicantInfoBO.getHolderCorpAddress());
		insu_work_unit.setText(applicantInfoBO.getHolderCorpName1());
		insu_work_call.setText(applicantInfoBO.getHolderWorkTel());
		insu_phone_call.setText(applicantInfoBO.getHolderMobile());
		insu_email.setText(applicantInfoBO.getHolderEmail());
		// insu_job shows the holder office value, and the two occupational views show the job code
		// and the job name.
		insu_job.setText(applicantInfoBO.getHolderOffice());
		insu_occupational_code.setText(applicantInfoBO.getHolderJobCode());
		insu_occupational.setText(applicantInfoBO.getHolderJobName());
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Returns no adapter, because the dialog's content is the inflated form rather than a
		// table.
		return null;
	}

	@Override
	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
	}

	@Override
	public void onClick(View v) {
		// The instrumentation calls bracket the handler; ids other than the three phone icons go
		// straight to the exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.insu_landline_img:

			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			// The number is the text view's current content, e.g. a field showing 12345 gives
			// tel:12345.
			Intent landlineIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + insu_landline_call.getText()));
			// NEW_TASK starts the dialer in its own task, and NO_USER_ACTION suppresses the
			// user-leave-hint callback on the activity being left.
			landlineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(landlineIntent);
			break;

		case R.id.insu_phone_img:

			// Same dialing path, using the mobile number field.
			Intent mobileIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + insu_phone_call.getText()));
			mobileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(mobileIntent);
			break;

		case R.id.insu_work_img:

			// Same dialing path, using the work phone field.
			Intent workIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + insu_work_call.getText()));
			workIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(workIntent);
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
