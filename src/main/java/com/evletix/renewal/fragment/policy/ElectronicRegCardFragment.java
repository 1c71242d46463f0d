/*
 * Loads one visit's registration-card data from a remote service, fills a form with it, collects
 * either a drawn customer signature or up to five photos, and submits the card back.
 * initWidgetsData sends the query tagged ELECTRATION_CHECK, and onResponsSuccess routes the reply
 * to parseResult. The reply's link-success flag sets isSign, which chooses signature mode or photo
 * mode. In signature mode iv_1 opens a drawing dialog whose bitmap is written to path and decoded
 * back into signViewCompressed. In photo mode each of iv_1 to iv_5 opens a picture fragment, and
 * onActivityResult stores its result in selectPicArray at the slot recorded in selectPicNum;
 * creatElectricCard then validates, encodes and sends this state, and the reply pops this
 * fragment.
 */
package com.evletix.renewal.fragment.policy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.InterviewRCBo;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardPicSelectFragment;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardTakePicFragment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPToolkit;
import com.evletix.sys.widgets.SignatureView;
import com.evletix.sys.widgets.dialog.DialogHelper;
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
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *Notion:电子面访登记卡编辑界面
 */
@NBSInstrumented
public class ElectronicRegCardFragment extends BaseUIControlFragment implements
		View.OnClickListener {

	/**
	 * The signature dialog and its three buttons are created anew by alertSignDialog each time it
	 * opens, and the buttons share this fragment's onClick.
	 */
	private AlertDialog signDialog;
	private Button bt_sign_sure;
	private Button bt_sign_cancel;
	private Button bt_sign_clear;
	/**
	 * True when the loaded card reports a successful contact ("1"): slot 1 then holds a signature
	 * and slots 2 to 5 are hidden. False means photo mode. Set only in showSignOrPic.
	 */
	private boolean isSign;

	/**
	 * Read from the fragment arguments in initWidgets and sent as the only key of the query
	 * request.
	 */
	private long visitBaseId;

	/**
	 * Action tags passed to hessianRequest and matched again in onResponsSuccess to tell the query
	 * reply from the submit reply.
	 */
	private static final int ELECTRATION_CHECK = 21000;
	private static final int CREATEL_ECTRIC_REGISTER_CARD = 21001;
	private static final int TAKE_PICTURE = 0;
	/**
	 * Single file shared by saveBitmapToLocal, which writes the captured signature here, and
	 * setSignBitmap, which decodes it back; both depend on this same path.
	 */
	private String path = Environment.getExternalStorageDirectory().getPath()
			+ "/renewal_taiping1/img/signPic.png";

	@ViewInject(R.id.iv_1)
	private ImageView iv_1;
	@ViewInject(R.id.iv_2)
	private ImageView iv_2;
	@ViewInject(R.id.iv_3)
	private ImageView iv_3;
	@ViewInject(R.id.iv_4)
	private ImageView iv_4;
	@ViewInject(R.id.iv_5)
	private ImageView iv_5;
	@ViewInject(R.id.iv_delete1)
	private ImageButton iv_delete1;
	@ViewInject(R.id.iv_delete2)
	private ImageButton iv_delete2;
	@ViewInject(R.id.iv_delete3)
	private ImageButton iv_delete3;
	@ViewInject(R.id.iv_delete4)
	private ImageButton iv_delete4;
	@ViewInject(R.id.iv_delete5)
	private ImageButton iv_delete5;

	@ViewInject(R.id.tv_insurance_name)
	private TextView tv_insurance_name;
	@ViewInject(R.id.tv_insurance_name_title)
	private TextView tv_insurance_name_title;
	@ViewInject(R.id.tv_contact_address)
	private TextView tv_contact_address;
	@ViewInject(R.id.tv_address_title)
	private TextView tv_address_title;
	@ViewInject(R.id.tv_insurance_number)
	private TextView tv_insurance_number;
	@ViewInject(R.id.tv_servicer_name)
	private TextView tv_servicer_name;
	@ViewInject(R.id.tv_code_num)
	private TextView tv_code_num;
	@ViewInject(R.id.tv_firstvisit_date)
	private TextView tv_firstvisit_date;
	@ViewInject(R.id.tv_firstvisit_explain)
	private TextView tv_firstvisit_explain;
	@ViewInject(R.id.tv_firstvisit_explain_content)
	private TextView tv_firstvisit_explain_content;
	@ViewInject(R.id.tv_secondvisit_date)
	private TextView tv_secondvisit_date;
	@ViewInject(R.id.tv_secondvisit_explain)
	private TextView tv_secondvisit_explain;
	@ViewInject(R.id.tv_secondvisit_explain_content)
	private TextView tv_secondvisit_explain_content;
	@ViewInject(R.id.tv_thirdvisit_date)
	private TextView tv_thirdvisit_date;
	@ViewInject(R.id.tv_thirdvisit_explain)
	private TextView tv_thirdvisit_explain;
	@ViewInject(R.id.tv_thirdvisit_explain_content)
	private TextView tv_thirdvisit_explain_content;
	@ViewInject(R.id.tv_fourthvisit_date)
	private TextView tv_fourthvisit_date;
	@ViewInject(R.id.tv_fourthvisit_explain)
	private TextView tv_fourthvisit_explain;
	@ViewInject(R.id.tv_fourthvisit_explain_content)
	private TextView tv_fourthvisit_explain_content;
	@ViewInject(R.id.tv_fifthvisit_date)
	private TextView tv_fifthvisit_date;
	@ViewInject(R.id.tv_fifthvisit_explain)
	private TextView tv_fifthvisit_explain;
	@ViewInject(R.id.tv_fifthvisit_explain_content)
	private TextView tv_fifthvisit_explain_content;
	@ViewInject(R.id.tv_sixthvisit_date)
	private TextView tv_sixthvisit_date;
	@ViewInject(R.id.tv_sixthvisit_explain)
	private TextView tv_sixthvisit_explain;
	@ViewInject(R.id.tv_sixthvisit_explain_content)
	private TextView tv_sixthvisit_explain_content;

	@ViewInject(R.id.tv_paytimes)
	private TextView tv_paytimes;
	@ViewInject(R.id.tv_shouldpay)
	private TextView tv_shouldpay;
	@ViewInject(R.id.tv_shouldpay_date)
	private TextView tv_shouldpay_date;
	@ViewInject(R.id.tv_number)
	private TextView tv_number;

	@ViewInject(R.id.bt_cancle)
	private Button bt_cancle;
	@ViewInject(R.id.bt_create)
	private Button bt_create;
	/**
	 * Set when the layout is inflated, so onResume only resets the image slots once the views
	 * exist.
	 */
	private boolean hasLoad = false;
	@ViewInject(R.id.tv_signorpic)
	private TextView tv_signorpic;
	@ViewInject(R.id.tv_visit_detail)
	private TextView tv_visit_detail;
	@ViewInject(R.id.tv_confirm_date)
	private TextView tv_confirm_date;

	@ViewInject(R.id.tv_visit_nocontact_detail)
	private TextView tv_visit_nocontact_detail;
	@ViewInject(R.id.tv_0)
	private TextView tv_0;
	@ViewInject(R.id.tv_1)
	private TextView tv_1;
	@ViewInject(R.id.tv_2)
	private TextView tv_2;
	@ViewInject(R.id.tv_3)
	private TextView tv_3;
	@ViewInject(R.id.tv_4)
	private TextView tv_4;
	@ViewInject(R.id.tv_5)
	private TextView tv_5;
	@ViewInject(R.id.tv_6)
	private TextView tv_6;
	@ViewInject(R.id.tv_7)
	private TextView tv_7;

	/**
	 * Last picture decoded in onActivityResult, held before being copied into its slot.
	 */
	private Bitmap selectBitmap;
	/**
	 * Slot number 1 to 5 chosen by the last image click; onActivityResult uses it to decide which
	 * ImageView and array index receive the picture.
	 */
	private int selectPicNum;
	/**
	 * Downscaled signature decoded from path. A non-null value is what validityParams requires in
	 * signature mode, and deleting slot 1 clears it.
	 */
	private Bitmap signViewCompressed;
	/**
	 * Photo slots, with index 0 to 4 for iv_1 to iv_5; a null entry means an empty slot and is
	 * skipped on upload.
	 */
	Bitmap[] selectPicArray = new Bitmap[5];
	/**
	 * Card returned by the query; it is placed as is into the submit request.
	 */
	private InterviewRCBo mInterviewRCBo;
	/**
	 * Becomes true once onActivityResult decodes a picture, after which onResume no longer resets
	 * the slots to placeholders.
	 */
	private boolean isFromCamera = false;
	private Uri photoUri;

	/**
	 * Sets the title text, shows the back button and applies the policy title-bar background.
	 */
	@Override
	protected void initTitle() {
		titleTv.setText("拜访登记");
		backBtn.setVisibility(View.VISIBLE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {

		// Only reads the visit id here; the injected views are wired in initWidgetsEvent.
		visitBaseId = getArguments().getLong("visitBaseId");
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		// Every not-pay reason row starts with the unchecked drawable before data arrives, so
		// showNotPayReason only has to mark the one that matches.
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
		// Only the first three delete buttons get an enlarged touch area here.
		TPToolkit.addClickScop(iv_delete1);
		TPToolkit.addClickScop(iv_delete2);
		TPToolkit.addClickScop(iv_delete3);
		// This first height sync uses the layout's initial text. It is repeated after data is
		// parsed because longer texts change the measured heights.
		getInitView();
	}

	/**
	 * Pairs each content view with its title view so the title gets the content's height once laid
	 * out, keeping the two columns aligned for the name, the six visit notes and the address.
	 */
	private void getInitView() {
		sycnTextViewsHeight(tv_insurance_name, tv_insurance_name_title);
		sycnTextViewsHeight(tv_firstvisit_explain_content,
				tv_firstvisit_explain);
		sycnTextViewsHeight(tv_secondvisit_explain_content,
				tv_secondvisit_explain);
		sycnTextViewsHeight(tv_thirdvisit_explain_content,
				tv_thirdvisit_explain);
		sycnTextViewsHeight(tv_fourthvisit_explain_content,
				tv_fourthvisit_explain);
		sycnTextViewsHeight(tv_fifthvisit_explain_content,
				tv_fifthvisit_explain);
		sycnTextViewsHeight(tv_sixthvisit_explain_content,
				tv_sixthvisit_explain);
		sycnTextViewsHeight(tv_contact_address, tv_address_title);
	}

	/**
	 * Sends a query keyed by visitBaseId plus the login user name; the reply comes back through
	 * onResponsSuccess under ELECTRATION_CHECK.
	 */
	@Override
	protected void initWidgetsData() {
		Map<String, Long> reqMap = new HashMap<String, Long>();
		reqMap.put("visitBaseId", visitBaseId);
		hessianRequest(this, ELECTRATION_CHECK, "面访登记卡信息查询", new Object[] {
				reqMap,
				RenewalApplication.getInstance().getLoginUser().getUserName() },
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Marks that the views now exist, which onResume checks.
		hasLoad = true;
		return inflater.inflate(R.layout.policy_electric_regcard, container,
				false);
	}

	@Override
	public void onResume() {
		// Resuming after the picture fragment closes must keep the chosen pictures, so the reset
		// is skipped once isFromCamera is set.
		if (hasLoad&&!isFromCamera) {
			resetImageViews();
		}
		super.onResume();
	}

	/**
	 * Dispatches on the action tag given to hessianRequest; the base class is always called
	 * afterward, including after the early break.
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		ResultBO resultBO = (ResultBO) resData;
		switch (actionTag) {
		case ELECTRATION_CHECK:
			// A server message is shown only when an error object exists, its code is neither "-1"
			// nor "0", and its message is not empty. Processing continues in every case.
			if (!EmptyUtil.isEmpty(resultBO.getError())
					&& !resultBO.getError().getErrCode().equals("-1")
					&& !resultBO.getError().getErrCode().equals("0")
					&& !EmptyUtil.isEmpty(resultBO.getError().getMessage())) {
				DialogHelper.showConfirmDialog(getActivity(), "",
						resultBO.getError().getMessage());
			}
			mInterviewRCBo = (InterviewRCBo) resultBO.getResultObj();

			// An empty result disables the create button, and the break skips parsing, so the form
			// keeps its defaults.
			if (!EmptyUtil.isEmpty(mInterviewRCBo)) {
				bt_create.setBackgroundResource(R.drawable.btn_on);
				bt_create.setEnabled(true);
			} else {
				bt_create.setBackgroundResource(R.drawable.btn_off);
				bt_create.setEnabled(false);
				break;
			}
			parseResult(mInterviewRCBo);
			// Heights are synced again because the parsed texts can wrap differently from the
			// empty layout.
			getInitView();
			break;
		case CREATEL_ECTRIC_REGISTER_CARD:
			com.evletix.mobile.basic.Error error = resultBO.getError();
			// Only code "-1" raises a dialog here; in every case the fragment then pops back.
			if (error != null && "-1".equals(error.getErrCode())) {
				DialogHelper.showConfirmDialog(getActivity(), "",
						error.getMessage());
			}
			go2PolicyVisitAddFragment();
			break;

		default:
			break;
		}
		super.onResponsSuccess(actionTag, resData);
	}

	@Override
	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
	}

	/**
	 * Closes this screen by popping the top fragment. It is used after submit and after a
	 * confirmed cancel.
	 */
	private void go2PolicyVisitAddFragment() {
		popupTopFragmentController();
	}

	/**
	 * Copies the card's plain fields into their text views, then fills the dated visit rows, picks
	 * signature or photo mode, and marks the not-pay reason.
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

		// Without a time from the server, the current date is shown in a year-month-day pattern;
		// otherwise the time's own toString is shown.
		if (interviewRCBo.getTime() == null) {
			tv_confirm_date.setText("日期 ："
					+ DateUtils.getFormatDate("yyyy年MM月dd日", new Date(System
							.currentTimeMillis())));
		} else
			tv_confirm_date.setText("日期：" + interviewRCBo.getTime().toString());
		parseServiceList(interviewRCBo.getServiceList());
		showSignOrPic(interviewRCBo.getIsLinkSuccessful());
		showNotPayReason(interviewRCBo.getNotPayReason());
	}

	/**
	 * Puts placeholders back on the slots visible in the current mode: only iv_1 in signature
	 * mode, and all five in photo mode.
	 */
	private void resetImageViews() {
		if (isSign) {

			iv_1.setImageResource(R.drawable.elec_sign);
		} else {
			iv_1.setImageResource(R.drawable.photo);
			iv_2.setImageResource(R.drawable.photo);
			iv_3.setImageResource(R.drawable.photo);
			iv_4.setImageResource(R.drawable.photo);
			iv_5.setImageResource(R.drawable.photo);
		}
	}

	private void showSignOrPic(String isLinkSuccessful) {
		// Any value other than "1" selects photo mode, for example "0".
		if (!isLinkSuccessful.equals("1")) {
			showPicView();
			isSign = false;
		} else {
			showSignView();
			isSign = true;
		}
	}

	/**
	 * Hides slots 2 to 5 so only iv_1 remains, showing the signature placeholder.
	 */
	private void showSignView() {
		tv_signorpic.setText("客户签名:");
		iv_2.setVisibility(View.GONE);
		iv_3.setVisibility(View.GONE);
		iv_4.setVisibility(View.GONE);
		iv_5.setVisibility(View.GONE);

		iv_1.setImageResource(R.drawable.elec_sign);
	}

	/**
	 * Shows all five slots and resets each one to the photo placeholder.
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
	 * Marks at most one of tv_0 to tv_7 with the checked drawable by exact string match. Null or
	 * an unmatched value leaves all rows unchecked.
	 */
	private void showNotPayReason(String notPayReason) {
		if (notPayReason != null) {
			Drawable selectch = getResources().getDrawable(
					R.drawable.selectch);
			if (notPayReason.equals("自保件")) {
				tv_0.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("捆绑件")) {
				tv_1.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("销售误导")) {
				tv_2.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("经济恶化")) {
				tv_3.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("无缴费能力")) {
				tv_4.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("对产品或收益不满")) {
				tv_5.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("无法联系")) {
				tv_6.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			} else if (notPayReason.equals("其他")) {
				tv_7.setCompoundDrawablesWithIntrinsicBounds(
						selectch, null, null, null);

			}
		}
	}

	private void setTextViewsDefault() {
		Drawable selectnot = getResources().getDrawable(R.drawable.selectnot);
		tv_0.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_1.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_2.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_3.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_4.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_5.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_6.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
		tv_7.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null,
				null);
	}

	/**
	 * Walks the list in order and hands each entry's "time" and "content" strings to a row chosen
	 * by its index.
	 */
	private void parseServiceList(
			ArrayList<HashMap<String, Object>> serviceList) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();

		for (int i = 0; i < serviceList.size(); i++) {
			hashMap = serviceList.get(i);
			String time = (String) hashMap.get("time");
			String content = (String) hashMap.get("content");
			setServiceVisitList(time, content, i);
		}
	}

	/**
	 * Index 0 to 5 maps to the first through sixth visit row. Larger indices match no case and are
	 * dropped, so at most six visits are shown.
	 */
	private void setServiceVisitList(String time, String content, int i) {
		switch (i) {
		case 0:
			injectVisitTimeAndExplain(tv_firstvisit_date,
					tv_firstvisit_explain, tv_firstvisit_explain_content, time,
					content);
			break;
		case 1:
			injectVisitTimeAndExplain(tv_secondvisit_date,
					tv_secondvisit_explain, tv_secondvisit_explain_content,
					time, content);
			break;
		case 2:
			injectVisitTimeAndExplain(tv_thirdvisit_date,
					tv_thirdvisit_explain, tv_thirdvisit_explain_content,
					time, content);
			break;
		case 3:
			injectVisitTimeAndExplain(tv_fourthvisit_date,
					tv_fourthvisit_explain, tv_fourthvisit_explain_content,
					time, content);
			break;
		case 4:
			injectVisitTimeAndExplain(tv_fifthvisit_date,
					tv_fifthvisit_explain, tv_fifthvisit_explain_content,
					time, content);
			break;

		case 5:
			injectVisitTimeAndExplain(tv_sixthvisit_date,
					tv_sixthvisit_explain, tv_sixthvisit_explain_content,
					time, content);
			break;
		}

	}

	private void injectVisitTimeAndExplain(TextView tv_date,
			TextView tv_explain, TextView tv_explain_content, String time,
			String content) {

		// A blank time shows an empty date template, with spaces where the digits go.
		tv_date.setText(StringUtils.isBlank(time) ? "        年    月    日" : time);
		// With no content, both the label and the content text are cleared, so the row shows only
		// the date.
		if (StringUtils.isBlank(content)) {
			content = "";
			tv_explain.setText("");

		} else

		{
			tv_explain.setText("情况说明");
		}
		tv_explain_content.setText(content);
	}

	/**
	 * Handles the form's image slots, delete buttons and create/cancel buttons, and also the
	 * signature dialog buttons, which were given this same listener.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.bt_sign_sure:
			// A blank pad is rejected with a prompt. Otherwise the pad is captured, saved to path
			// and then decoded back, in that order, because setSignBitmap reads the saved file.
			if (cv_sign.isDrawed()) {
				Bitmap signBitmap = getBitmapFromView(cv_sign);
				signDialog.dismiss();
				saveBitmapToLocal(signBitmap);
				setSignBitmap(signBitmap);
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
		case R.id.iv_2:
			// selectPicNum is set right after pushing the picture fragment; the picture arrives
			// later in onActivityResult, which reads it.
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
		// Validation and the request happen in creatElectricCard; if validation fails, nothing is
		// sent.
		case R.id.bt_create:
			bt_create.setBackgroundResource(R.drawable.btn_on);
			creatElectricCard();
			break;
		case R.id.bt_cancle:
			cancelCreatEletricRegCard();
			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Modal prompt shown when confirm is pressed on an untouched signature pad.
	 */
	private void alertNotDrawMes() {
		new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_HOLO_LIGHT)
				.setCancelable(false).setTitle("系统提示").setMessage("请签名后确认")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Asks for confirmation; only the positive answer leaves the screen without submitting.
	 */
	private void cancelCreatEletricRegCard() {
		new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_HOLO_LIGHT)
				.setMessage("是否确认取消生成电子面访登记卡").setCancelable(false)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						go2PolicyVisitAddFragment();
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * After confirmation, clears the slot behind the pressed delete button and hides that button.
	 * Slot 1 clears either the signature or the first photo, depending on isSign.
	 */
	private void deleteButtonClickEvent(final View v) {
		AlertDialog dialog = new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_HOLO_LIGHT)
				.setCancelable(false).setMessage("确认删除")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (v.getId()) {
						case R.id.iv_delete1:
							iv_delete1.setVisibility(View.GONE);
							if (isSign) {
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

	/**
	 * Builds the submit map from the loaded card plus either the signature bytes or the list of
	 * photo bytes, then sends it with the user name. The reply returns under
	 * CREATEL_ECTRIC_REGISTER_CARD.
	 */
	private void creatElectricCard() {
		if (validityParams())
		{
			HashMap<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("interviewRCBo", mInterviewRCBo);
			if (isSign)
			{
				// The signature is taken from signViewCompressed, which validation requires.
				reqMap.put("signName", getBitmapByte(signViewCompressed));
			} else {
				reqMap.put("visitPhotos", getImageByteArray());
			}
			reqMap.put("flag", "1");
			String userName = RenewalApplication.getInstance().getLoginUser()
					.getUserName();
			hessianRequest(this, CREATEL_ECTRIC_REGISTER_CARD, "生成电子面访登记卡",
					new Object[] { reqMap, userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}

	}

	/**
	 * Signature mode needs signViewCompressed, and photo mode needs at least one filled slot. Each
	 * failure shows its own dialog and returns false.
	 */
	private boolean validityParams() {
		boolean isValidity = true;
		if (isSign) {
			if (signViewCompressed == null) {
				DialogHelper.showConfirmDialog(getActivity(), "系统提示", "签名信息为空");
				isValidity = false;
			}
		} else {
			// Any of slots 1 to 5 counts toward the at-least-one-photo rule.
			if (!(selectPicArray[0] != null || selectPicArray[1] != null || selectPicArray[2] != null
					|| selectPicArray[3] != null || selectPicArray[4] != null)) {
				DialogHelper.showConfirmDialog(getActivity(), "系统提示", "至少要上传一张图片");
				isValidity = false;
			}

		}
		return isValidity;
	}

	/**
	 * Encodes the filled slots in slot order. For example, with only slots 2 and 5 filled, the
	 * list has two entries, slot 2's first.
	 */
	private ArrayList<byte[]> getImageByteArray() {

		ArrayList<byte[]> imageByteArray = new ArrayList<byte[]>();
		for (int i = 0; i < selectPicArray.length; i++) {
			if (selectPicArray[i] != null) {
				byte[] imageByte = getBitmapByte(selectPicArray[i]);
				// Size is logged in whole kilobytes, so 1500 bytes logs as 1.
				Log.i("TAG", "上传图片：" + i + "的大小" + imageByte.length / (1024)
						+ "KB");
				imageByteArray.add(imageByte);
			}

		}

		return imageByteArray;
	}

	/**
	 * Encodes as JPEG at quality 100; a null bitmap yields null rather than an empty array.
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

	/**
	 * Requires the ImageView's drawable to be a BitmapDrawable, otherwise the cast throws.
	 */
	private byte[] getImageByte(ImageView iv) {
		Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		return getBitmapByte(bitmap);
	}

	private void startSelectPic() {
		ElectrationRegCardTakePicFragment mElectrationRegCardTakePicFragment = new ElectrationRegCardTakePicFragment();
		// Registers this fragment as target under request code 997; onActivityResult does not
		// check the code.
		mElectrationRegCardTakePicFragment.setTargetFragment(this, 997);
		pushDialogFragment(mElectrationRegCardTakePicFragment);
	}

	/**
	 * Shows the signature decoded from path, so saveBitmapToLocal must have written it first.
	 */
	private void setSignBitmap(Bitmap signView) {

		signViewCompressed = compressBitmap(path);
		iv_1.setImageBitmap(signViewCompressed);
	}

	/**
	 * Reads only the image bounds first, then decodes with an inSampleSize from integer division
	 * against 800 by 600. For 1600x1200 both ratios are 2, so scale is 2; for 3000x1000 they are 3
	 * and 1, so scale is 3.
	 */
	private Bitmap compressBitmap(String path) {

		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
		NBSBitmapFactoryInstrumentation.decodeFile(path, opts); // 读取图片长款
		int outimgwidth = opts.outWidth; // 图片真实的宽度
		int outimgheith = opts.outHeight; // 图片真实的高度

		/**
		 * 自动按比例压缩图片
		 */
		int phonewidth = 800; // 手机屏幕像素宽度，竖屏
		int phoneheight = 600; // 手机屏幕像素高度，竖屏
		int scale;
		// The larger of the two integer ratios wins, so neither side ends up much above its bound.
		if (outimgwidth / phonewidth > outimgheith / phoneheight)
			scale = outimgwidth / phonewidth;
		else
			scale = outimgheith / phoneheight;

		// Images smaller than 800 wide and 600 high give a ratio of 0, which is raised to 1 so
		// they decode at full size.
		if (scale < 1)
			scale = 1;
		
		opts.inSampleSize = scale; // 读出图片后，长宽都会按这个数比例的缩小，如果不设置，图片还是会很大，会out of memory
		opts.inJustDecodeBounds = false; // 这里一定要将其设置回false，因为之前我们将其设置成了true
		Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);

		return bm;
	}

	/**
	 * Uses the same JPEG quality 100 encoding as getBitmapByte; here it is used to log the
	 * compressed picture's byte size.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();
	}

	/**
	 * Creates the image folder if missing, then writes the bitmap as JPEG at quality 80 to path,
	 * replacing any earlier signature. An IOException is only printed.
	 */
	private void saveBitmapToLocal(Bitmap bm) {
		File dir = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/renewal_taiping1/img");
		// mkdir creates only the last folder level, so the parent must already exist.
		if (!dir.exists()) {
			dir.mkdir();
		}
		FileOutputStream fos;
		try {
			File file = new File(path);
			fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * In signature mode the first slot opens the drawing dialog; in photo mode it opens the
	 * picture fragment like the other slots.
	 */
	private void firstImageViewClickEvent() {

		if (isSign) {
			alertSignDialog();
		} else {
			startSelectPic();
			selectPicNum = 1;
		}
	}

	/**
	 * Each call inflates a fresh layout, so cv_sign and the three buttons point at the dialog that
	 * is currently open.
	 */
	private void alertSignDialog() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this.getActivity(),R.style.signdialog);
		View view = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.dg_sign_view, null);
		initAlertViewEvent(view);

		signDialog = mBuilder.create();
		// Zero spacing lets the inflated view fill the dialog, and tapping outside does not close
		// it.
		signDialog.setView(view, 0, 0, 0, 0);
		signDialog.setCanceledOnTouchOutside(false);
		signDialog.show();

	}

	/**
	 * Signature pad of the currently open dialog; it is only set once alertSignDialog has run.
	 */
	private SignatureView cv_sign;

	private void initAlertViewEvent(View view) {
		cv_sign = (SignatureView) view.findViewById(R.id.cv_sign);
		// Starts the pad as not drawn, so isDrawed reports true only after the user draws.
		cv_sign.setIsDraw(false);
		bt_sign_sure = (Button) view.findViewById(R.id.bt_sign_sure);
		bt_sign_cancel = (Button) view.findViewById(R.id.bt_sign_cancel);
		bt_sign_clear = (Button) view.findViewById(R.id.bt_sign_clear);
		bt_sign_sure.setOnClickListener(this);
		bt_sign_cancel.setOnClickListener(this);
		bt_sign_clear.setOnClickListener(this);
	}

	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current size. A view not yet measured
	 * (width or height 0), or any exception, yields null.
	 */
	private Bitmap getBitmapFromView(View v) {
		int w = v.getWidth();
		int h = v.getHeight();

		Bitmap bmp = null;
		try {
			if (w == 0 || h == 0) {
				return null;
			}

			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bmp);

			// Layout is forced at the current size before drawing, so the canvas receives the full
			// view.
			v.layout(0, 0, w, h);
			v.draw(c);
		} catch (Exception e) {
			bmp = null;
			e.getStackTrace();
		}

		return bmp;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing or whitespace-only path means no picture was chosen, and the slots stay
		// unchanged.
		String uriPath = data.getStringExtra("uriPath");
		if ((uriPath == null) || uriPath.trim().equals(""))
			return;
		// Sets a static flag on the picture-select fragment class before decoding.
		ElectrationRegCardPicSelectFragment.isCameraOpen = true;
		// Pictures are downscaled the same way as the signature before being shown and stored.
		Bitmap compressBitmapByScale = compressBitmap(uriPath);
		if (compressBitmapByScale != null) {
			Log.i("TAG", "缩放压缩图片高：" + compressBitmapByScale.getHeight()
					+ "宽" + compressBitmapByScale.getWidth() + "图片的大小"
					+ bitmap2Bytes(compressBitmapByScale).length / 1024 + "kb");
			selectBitmap = compressBitmapByScale;
			isFromCamera = true;
			// Puts the picture in the slot recorded by the last click and reveals that slot's
			// delete button; a selectPicNum outside 1 to 5 stores nothing.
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
			}
		}
	}

	/**
	 * Decodes the path held by the application object into selectBitmap at full size, without the
	 * downscaling of compressBitmap.
	 */
	private void getSelectPic() {
		String selectPicPath = RenewalApplication.getInstance()
				.getSelectPicPath();

		selectBitmap = NBSBitmapFactoryInstrumentation.decodeFile(selectPicPath);

	}

	/**
	 *
	 *描述 同步TextViewsheight
	 *参数 @param tv1
	 *参数 @param tv2
	 *
	 */
	private void sycnTextViewsHeight(final TextView tv1, final TextView tv2) {

		// The listener fires on the next global layout, when tv1 has been measured.
		ViewTreeObserver observer = tv1.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				// Removed on the first call, so the height is copied once per registration.
				tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int height = tv1.getMeasuredHeight();

				// tv2's parent must be a LinearLayout for this cast to hold; setLayoutParams then
				// requests a new layout with the copied height.
				LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) tv2
						.getLayoutParams();
				layoutParams.height = height;
				tv2.setLayoutParams(layoutParams);
			}
		});
	}


}
