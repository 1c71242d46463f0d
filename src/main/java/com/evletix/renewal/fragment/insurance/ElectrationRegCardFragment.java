/*
 * Shows an electronic visit registration card, fills it from a server query and lets the user
 * attach a signature or photos before sending it back. initWidgets reads visitBaseId from the
 * arguments, and initWidgetsData sends it in the query tagged ELECTRATION_CHECK. onResponsSuccess
 * then fills the card fields, up to six visit rows and the non-payment reason. The record's link
 * flag sets isSign, which picks one of two modes. In signature mode a pad dialog's drawing is
 * saved to the file at path and reloaded, scaled down, into iv_1. In photo mode up to five
 * pictures arrive through onActivityResult into selectPicArray, and the create button sends
 * whichever set the mode uses.
 */
package com.evletix.renewal.fragment.insurance;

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
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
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

@NBSInstrumented
public class ElectrationRegCardFragment extends BaseUIControlFragment implements View.OnClickListener {

    /**
     * Action tags passed to hessianRequest and matched in onResponsSuccess: this one is the card
     * query, the next is the card creation request.
     */
    private static final int ELECTRATION_CHECK = 21000;
    private static final int CREATEL_ECTRIC_REGISTER_CARD = 21001;

    private static final int TAKE_PICTURE = 0;

    @ViewInject(R.id.bt_cancle)
    private Button bt_cancle;
    @ViewInject(R.id.bt_create)
    private Button bt_create;

    @ViewInject(R.id.tv_servicer_name)
    private TextView tv_servicer_name;
    @ViewInject(R.id.tv_code_num)
    private TextView tv_code_num;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_insurance_name)
    private TextView tv_insurance_name;
    @ViewInject(R.id.tv_insurance_number)
    private TextView tv_insurance_number;
    @ViewInject(R.id.tv_shouldpay_date)
    private TextView tv_shouldpay_date;
    @ViewInject(R.id.tv_shouldpay)
    private TextView tv_shouldpay;
    @ViewInject(R.id.tv_paytimes)
    private TextView tv_paytimes;
    @ViewInject(R.id.tv_contact_address)
    private TextView tv_contact_address;

    @ViewInject(R.id.tv_signorpic)
    private TextView tv_signorpic;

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
    @ViewInject(R.id.tv_visit_detail)
    private TextView tv_visit_detail;
    @ViewInject(R.id.tv_visit_nocontact_detail)
    private TextView tv_visit_nocontact_detail;
    @ViewInject(R.id.tv_confirm_date)
    private TextView tv_confirm_date;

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
     * 保单姓名和客户地址标题
     */
    @ViewInject(R.id.tv_insurance_name_title)
    private TextView tv_insurance_name_title;
    @ViewInject(R.id.tv_address_title)
    private TextView tv_address_title;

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

    /**
     * Read from the fragment arguments in initWidgets and sent as the only key of the query map.
     */
    private long visitBaseId;

    /**
     * Record returned by the query; it is shown by parseResult and sent back unchanged inside the
     * creation request.
     */
    private InterviewRCBo mInterviewRCBo;

    /**
     * Signature file location on external storage. saveBitmapToLocal writes it and setSignBitmap
     * reads it back, so both must use this same path.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/img/signPic.png";

    /**
     * Set once the layout is inflated, so onResume does not touch the image views before injection
     * has filled them.
     */
    private boolean hasLoad = false;

    private Uri photoUri;

    /**
     * True for signature mode, false for photo mode; set only by showSignOrPic. It decides what
     * iv_1 clicks and iv_delete1 do, what validityParams checks and which payload key
     * creatElectricCard sends.
     */
    private boolean isSign;

    /**
     * Downscaled signature reloaded from path. A non-null value means a signature is present,
     * which validityParams requires in signature mode; deleting the signature sets it back to
     * null.
     */
    private Bitmap signViewCompressed;

    private AlertDialog signDialog;

    private SignatureView cv_sign;

    private Button bt_sign_sure;

    private Button bt_sign_cancel;

    private Button bt_sign_clear;

    private Bitmap selectBitmap;

    /**
     * Target slot from 1 to 5 for the next picture. It is read only when onActivityResult runs, so
     * assigning it right after the picker is pushed still comes in time.
     */
    private int selectPicNum;

    /**
     * Photos indexed 0 to 4, matching iv_1 to iv_5. Slot 0 is filled only in photo mode, and a
     * null entry means an empty slot that the upload skips.
     */
    Bitmap[] selectPicArray = new Bitmap[5];

    /**
     * Set once a picture has been placed. From then on onResume skips resetImageViews, so placed
     * pictures are not replaced by placeholders.
     */
    private boolean isFromCamera = false;

    @Override
    protected void initTitle() {
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {
        visitBaseId = getArguments().getLong("visitBaseId");
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        // Every reason label first gets the unchecked icon; showNotPayReason later marks at most
        // one of them.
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

        TPToolkit.addClickScop(iv_delete1);
        TPToolkit.addClickScop(iv_delete2);
        TPToolkit.addClickScop(iv_delete3);

        // Registers the one-shot height listeners for the first layout pass; onResponsSuccess
        // registers them again after the text changes.
        getInitView();
    }

    /**
     * Each pair makes a title view as tall as its content view, so multi-line applicant names,
     * visit explanations and addresses stay aligned with their labels.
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

    @Override
    protected void initWidgetsData() {
        Map<String, Long> reqMap = new HashMap<String, Long>();
        reqMap.put("visitBaseId", visitBaseId);
        // The request map holds only visitBaseId, and the login user name is passed as a second
        // argument; the reply comes back through onResponsSuccess under ELECTRATION_CHECK.
        hessianRequest(this, ELECTRATION_CHECK, "面访登记卡信息查询", new Object[] { reqMap, RenewalApplication.getInstance().getLoginUser().getUserName() },
                RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup mainGroup, Bundle savedInstanceState) {
        View centerView = inflater.inflate(R.layout.fg_electric_regcard, mainGroup, false);
        hasLoad = true;
        return centerView;
    }

    @Override
    public void onResume() {
        // Resuming after the camera or picker must not wipe what onActivityResult just placed. Any
        // other resume puts back the placeholder, or the stored signature in signature mode.
        if (hasLoad && !isFromCamera) {
            resetImageViews();
        }
        super.onResume();
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        ResultBO resultBO = (ResultBO) resData;
        switch (actionTag) {
        case ELECTRATION_CHECK:
            mInterviewRCBo = (InterviewRCBo) resultBO.getResultObj();
            // getInitView runs again here because its listeners remove themselves after one layout
            // pass, and the new text may change the content heights.
            parseResult(mInterviewRCBo);
            getInitView();
            break;

        case CREATEL_ECTRIC_REGISTER_CARD:
            // After the creation succeeds, a confirmation is shown and the fragment is popped,
            // returning to the previous screen.
            DialogHelper.showConfirmDialog(getActivity(), "", "生成电子登记卡成功");
            go2PolicyVisitAddFragment();
            break;
        default:
            break;
        }

        super.onResponsSuccess(actionTag, resData);
    }

    @Override
    public void onResponsFailed(int actionTag, String message) {
        // Returns the create button to its off look, which onClick switched on when the request
        // started.
        bt_create.setBackgroundResource(R.drawable.btn_off);
        super.onResponsFailed(actionTag, message);
    }

    private void go2PolicyVisitAddFragment() {
        popupTopFragmentController();
    }

    // 解析结果集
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

        // With no time on the record, today's date is shown in a year-month-day pattern; otherwise
        // the value's own toString is used.
        if (interviewRCBo.getTime() == null) {
            // set default time
            tv_confirm_date.setText("日期 ：" + DateUtils.getFormatDate("yyyy年MM月dd日", new Date(System.currentTimeMillis())));
        } else {
            tv_confirm_date.setText("日期：" + interviewRCBo.getTime().toString());
        }

        // Mode selection runs after the text fields, so the image views and isSign are settled
        // before the user can tap them.
        parseServiceList(interviewRCBo.getServiceList());
        showSignOrPic(interviewRCBo.getIsLinkSuccessful());
        showNotPayReason(interviewRCBo.getNotPayReason());

    }

    /**
     * In signature mode only iv_1 changes, showing the captured signature if there is one and the
     * signature placeholder otherwise. In photo mode all five views get the photo placeholder.
     * selectPicArray and the delete buttons are left as they are.
     */
    private void resetImageViews() {
        if (isSign) {
            if (signViewCompressed != null) {
                iv_1.setImageBitmap(signViewCompressed);
            } else {
                iv_1.setImageResource(R.drawable.elec_sign);
            }
        } else {
            iv_1.setImageResource(R.drawable.photo);
            iv_2.setImageResource(R.drawable.photo);
            iv_3.setImageResource(R.drawable.photo);
            iv_4.setImageResource(R.drawable.photo);
            iv_5.setImageResource(R.drawable.photo);
        }
    }

    /**
     * Only the exact string "1" selects signature mode; any other value selects photo mode.
     */
    private void showSignOrPic(String isLinkSuccessful) {
        if (!isLinkSuccessful.equals("1")) {
            showPicView();
            isSign = false;
        } else {
            showSignView();
            isSign = true;
        }

    }

    /**
     * Hides the four extra photo slots, so iv_1 is the only image view left and it shows the
     * signature placeholder.
     */
    private void showSignView() {
        tv_signorpic.setText("客户签名:");
        iv_2.setVisibility(View.GONE);
        iv_3.setVisibility(View.GONE);
        iv_4.setVisibility(View.GONE);
        iv_5.setVisibility(View.GONE);
        iv_1.setImageResource(R.drawable.elec_sign);

    }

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
     * Marks the label whose text matches the reason exactly, such as "其他" for tv_7. A null value
     * or one that matches none of the eight options leaves every label unchecked.
     */
    private void showNotPayReason(String notPayReason) {

        if (notPayReason != null) {
            Drawable selectch = getResources().getDrawable(R.drawable.selectch);
            if (notPayReason.equals("自保件")) {
                tv_0.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("捆绑件")) {
                tv_1.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("销售误导")) {
                tv_2.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("经济恶化")) {
                tv_3.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("无缴费能力")) {
                tv_4.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("对产品或收益不满")) {
                tv_5.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("无法联系")) {
                tv_6.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            } else if (notPayReason.equals("其他")) {
                tv_7.setCompoundDrawablesWithIntrinsicBounds(selectch, null, null, null); // 设置左图标
            }
        }
    }

    private void setTextViewsDefault() {
        Drawable selectnot = getResources().getDrawable(R.drawable.selectnot);

        tv_0.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标
        tv_1.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标
        tv_2.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标
        tv_3.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标

        tv_4.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标
        tv_5.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标
        tv_6.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标
        tv_7.setCompoundDrawablesWithIntrinsicBounds(selectnot, null, null, null); // 设置左图标

    }

    /**
     * Each list entry is a map whose "time" and "content" values are cast to String, and its list
     * index picks the row. For example, a list of eight entries fills rows 0 to 5, and indexes 6
     * and 7 reach the default branch and are dropped.
     */
    private void parseServiceList(ArrayList<HashMap<String, Object>> serviceList) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();

        for (int i = 0; i < serviceList.size(); i++) {
            hashMap = serviceList.get(i);
            String time = (String) hashMap.get("time");
            String content = (String) hashMap.get("content");

            setServiceVisitList(time, content, i);
        }

    }

    private void setServiceVisitList(String time, String content, int i) {

        switch (i) {
        case 0:
            injectVisitTimeAndExplain(tv_firstvisit_date, tv_firstvisit_explain, tv_firstvisit_explain_content, time, content);
            break;
        case 1:
            injectVisitTimeAndExplain(tv_secondvisit_date, tv_secondvisit_explain, tv_secondvisit_explain_content, time, content);
            break;
        case 2:
            injectVisitTimeAndExplain(tv_thirdvisit_date, tv_thirdvisit_explain, tv_thirdvisit_explain_content, time, content);
            break;
        case 3:
            injectVisitTimeAndExplain(tv_fourthvisit_date, tv_fourthvisit_explain, tv_fourthvisit_explain_content, time, content);
            break;
        case 4:
            injectVisitTimeAndExplain(tv_fifthvisit_date, tv_fifthvisit_explain, tv_fifthvisit_explain_content, time, content);
            break;
        case 5:
            injectVisitTimeAndExplain(tv_sixthvisit_date, tv_sixthvisit_explain, tv_sixthvisit_explain_content, time, content);
            break;
        default:
            break;
        }

    }

    /**
     * A blank time shows an empty date template for handwriting. A blank content clears both the
     * "情况说明" heading and the body, so an empty row shows no heading.
     */
    private void injectVisitTimeAndExplain(TextView tv_date, TextView tv_explain, TextView tv_explain_content, String time, String content) {
        tv_date.setText(StringUtils.isBlank(time) ? "        年    月    日" : time);

        if (StringUtils.isBlank(content)) {
            content = "";
            tv_explain.setText("");
        } else {
            tv_explain.setText("情况说明");
        }

        tv_explain_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        // The click trace enter and exit calls wrap the whole switch, so every case, including the
        // dialog buttons, runs inside one traced event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        // In signature mode this opens the pad dialog; in photo mode it picks a picture for slot
        // 1.
        case R.id.iv_1: // 客户签名
            firstImageViewClickEvent();
            break;

        case R.id.iv_2:
            startSelectPic();
            selectPicNum = 2;
            break;

        case R.id.iv_3:
            startSelectPic();
            selectPicNum = 3;
            break;

        case R.id.iv_4:
            startSelectPic();
            selectPicNum = 4;
            break;

        case R.id.iv_5:
            startSelectPic();
            selectPicNum = 5;
            break;

        case R.id.iv_delete1:
            deleteButtonClickEvent(v);// 删除按钮点击事件
            break;

        case R.id.iv_delete2:
            deleteButtonClickEvent(v);// 删除按钮点击事件
            break;

        case R.id.iv_delete3:
            deleteButtonClickEvent(v);// 删除按钮点击事件
            break;

        case R.id.iv_delete4:
            deleteButtonClickEvent(v);// 删除按钮点击事件
            break;

        case R.id.iv_delete5:
            deleteButtonClickEvent(v);// 删除按钮点击事件
            break;
        case R.id.bt_create:
            // The button switches to its on look at once; onResponsFailed switches it off again if
            // the request fails.
            bt_create.setBackgroundResource(R.drawable.btn_on);
            creatElectricCard();

            break;

        case R.id.bt_cancle:
            cancelCreatEletricRegCard();
            break;
        // The sign dialog's buttons are routed here because initAlertViewEvent registers this
        // fragment as their listener.
        case R.id.bt_sign_sure:
            if (cv_sign.isDrawed()) {
                // The drawing is rendered to a bitmap before the dialog is dismissed, while the
                // pad view still has its laid-out size; getBitmapFromView returns null for a
                // zero-sized view. The bitmap is then written to path, and setSignBitmap reloads
                // it from that file.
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

        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Non-cancelable notice shown when the pad is confirmed with nothing drawn; the pad dialog
     * stays open.
     */
    private void alertNotDrawMes() {
        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).setCancelable(false).setTitle("系统提示").setMessage("请签名后确认")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Only the positive answer leaves the screen, by popping this fragment; the negative answer
     * just closes the prompt.
     */
    private void cancelCreatEletricRegCard() {
        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).setMessage("是否确认取消生成电子面访登记卡").setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        go2PolicyVisitAddFragment();

                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    /**
     * The view is final so the dialog callback can still switch on its id. Nothing changes until
     * the user confirms, and each case hides its delete button, restores the placeholder and
     * empties the matching state.
     */
    private void deleteButtonClickEvent(final View v) {

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).setCancelable(false).setMessage("确认删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (v.getId()) {
                        case R.id.iv_delete1:
                            iv_delete1.setVisibility(View.GONE);
                            // iv_delete1 serves both modes. In signature mode it clears
                            // signViewCompressed so validation fails again; in photo mode it
                            // empties slot 0.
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

    // 创建电子面访登记卡
    private void creatElectricCard() {
        // Nothing is sent unless validation passes. The map carries the queried record, then
        // either "signName" with one JPEG byte array or "visitPhotos" with a list of them, plus
        // "flag" set to "1".
        if (validityParams()) {

            HashMap<String, Object> reqMap = new HashMap<String, Object>();
            reqMap.put("interviewRCBo", mInterviewRCBo);
            if (isSign) {
                // The signature bytes are taken from the drawable iv_1 is showing, which is the
                // downscaled signature that setSignBitmap placed there.
                reqMap.put("signName", getImageByte(iv_1));
            } else {
                reqMap.put("visitPhotos", getImageByteArray());
            }
            reqMap.put("flag", "1");

            String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
            hessianRequest(ElectrationRegCardFragment.this, CREATEL_ECTRIC_REGISTER_CARD, "生成电子面访登记卡", new Object[] { reqMap, userName },
                    RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }
    }

    // 图片验证
    private boolean validityParams() {
        // Signature mode needs a stored signature. Photo mode needs a photo in at least one of
        // slots 0 to 2, so filling only slot 3 or 4 still shows the "at least one picture" prompt.
        boolean isValidity = true;
        if (isSign) {
            if (signViewCompressed == null) {
                isValidity = false;
                DialogHelper.showConfirmDialog(getActivity(), "系统提示", "签名信息为空");
            }
        } else {
            if (selectPicArray[0] == null && selectPicArray[1] == null && selectPicArray[2] == null) {
                isValidity = false;
                DialogHelper.showConfirmDialog(getActivity(), "系统提示", "至少要上传一张图片");
            }
        }

        return isValidity;
    }

    /**
     * Walks the five slots in order and adds only the filled ones. For example, slots [a, null, b,
     * null, null] give a list of two arrays, a then b, so list positions need not match slot
     * numbers.
     */
    private ArrayList<byte[]> getImageByteArray() {

        ArrayList<byte[]> imageByteArray = new ArrayList<byte[]>();

        for (int i = 0; i < selectPicArray.length; i++) {
            if (selectPicArray[i] != null) {
                byte[] imageByte = getBitmapByte(selectPicArray[i]);
                Log.i("TAG", "上传图片：" + i + "的大小" + (imageByte.length / 1024) + "KB");
                imageByteArray.add(imageByte);
            }
        }

        return imageByteArray;
    }

    /**
     * A null bitmap gives a null result. Otherwise the bitmap is encoded as JPEG at quality 100
     * into memory.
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

    private byte[] getImageByte(ImageView iv) {
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        return getBitmapByte(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file's location comes back as the "uriPath" string extra. A null or
        // whitespace-only value means no picture, and nothing below changes.
        String uriPath = data.getStringExtra("uriPath");
        if (uriPath != null && uriPath.trim().length() != 0) {
            // Sets a static flag on the picker fragment class before decoding, shared across
            // instances rather than held by this fragment.
            ElectrationRegCardPicSelectFragment.isCameraOpen = true;

            Bitmap compressBitmapByScale = compressBitmap(uriPath);

            if (compressBitmapByScale != null) {
                Log.i("TAG",
                        "缩放压缩图片高：" + (compressBitmapByScale.getHeight()) + "宽" + compressBitmapByScale.getWidth() + "图片的大小"
                                + (bitmap2Bytes(compressBitmapByScale).length / 1024) + "kb");

                selectBitmap = compressBitmapByScale;

                isFromCamera = true;

                // selectPicNum, set when the slot was tapped, picks the view, the array index one
                // lower and the delete button that becomes visible. For example, 3 fills iv_3 and
                // selectPicArray[2] and shows iv_delete3; any value outside 1 to 5 places nothing.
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

    }

    /**
     * Decodes the picture path held by the application at full size, without the downscaling that
     * compressBitmap applies.
     */
    private void getSelectPic() {

        String selectPicPath = RenewalApplication.getInstance().getSelectPicPath();

        selectBitmap = NBSBitmapFactoryInstrumentation.decodeFile(selectPicPath);
    }

    /**
     * Opens the picker as a dialog fragment with this fragment as its target and request code 997;
     * the chosen picture comes back through onActivityResult.
     */
    private void startSelectPic() {
        ElectrationRegCardTakePicFragment mElectrationRegCardTakePicFragment = new ElectrationRegCardTakePicFragment();
        mElectrationRegCardTakePicFragment.setTargetFragment(this, 997);
        pushDialogFragment(mElectrationRegCardTakePicFragment);
    }

    /**
     * The displayed signature is decoded from the file saveBitmapToLocal just wrote, passed
     * through compressBitmap, rather than taken from the bitmap argument.
     */
    private void setSignBitmap(Bitmap signView) {
        signViewCompressed = compressBitmap(path);
        iv_1.setImageBitmap(signViewCompressed);

    }

    /**
     * First pass reads only the image size, and the second pass decodes with that integer sample
     * size. For example, 3200x2400 gives 3200/800=4 and 2400/600=4; since 4 is not greater than 4,
     * the height ratio 4 is used, giving about 800x600. For 400x300 both ratios are 0, so the
     * scale is clamped to 1 and the image is decoded at full size.
     */
    private Bitmap compressBitmap(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        int outimgwidth = opts.outWidth;
        int outimgheith = opts.outHeight;

        int phonewidth = 800;
        int phoneheight = 600;

        int scale = 1;
        // Integer division picks the larger of the two whole ratios. For example, 1000x500 gives 1
        // against 0, so the scale is 1 and the image keeps its size.
        if (outimgwidth / phonewidth > outimgheith / phoneheight) {
            scale = outimgwidth / phonewidth;
        } else {
            scale = outimgheith / phoneheight;
        }
        if (scale < 1) {
            scale = 1;
        }
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;

        return NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
    }

    /**
     * Same JPEG quality 100 encoding as getBitmapByte but with no null check; here it only
     * measures the size for the log line.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    private void saveBitmapToLocal(Bitmap bm) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/img");
        // mkdirs creates missing parent levels too. If opening the stream still throws, that
        // exception is printed, and any older file at path is removed.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        FileOutputStream fos;
        try {
            File file = new File(path);
            fos = new FileOutputStream(file);
            // The saved file is JPEG at quality 80 despite its .png name, and it replaces any
            // earlier signature at the same path.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {

            e.printStackTrace();
            new File(path).delete();
        }

    }

    /**
     * A picture is never placed into iv_1 in signature mode, because selectPicNum becomes 1 only
     * in photo mode.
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
     * Each opening inflates a new pad view, so strokes from an earlier dialog are not kept. The
     * dialog ignores outside touches and closes only through its own buttons.
     */
    private void alertSignDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.signdialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dg_sign_view, null);
        initAlertViewEvent(view);

        signDialog = mBuilder.create();
        signDialog.setView(view, 0, 0, 0, 0);
        signDialog.setCanceledOnTouchOutside(false);
        signDialog.show();

    }

    /**
     * Replaces the stored pad and button references with the new dialog's views, so the onClick
     * cases always act on the dialog most recently opened.
     */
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
     * 获取 SignatureView 的bitmap 图片
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            // A view not yet laid out reports zero size and gives null, because a zero-sized
            // bitmap cannot be created. Any exception during drawing also gives null.
            if (width != 0 && height != 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Lays the view out at its current size before drawing onto an ARGB_8888 canvas,
                // so the whole drawing area is rendered at its on-screen size.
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
     * 同步两个TextView的高度
     */
    private void sycnTextViewsHeight(final TextView contentView, final TextView titleView) {
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself on its first call, so each registration copies the
                // height only once; sycnTextViewsHeight must be called again after the content
                // text changes.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int height = contentView.getMeasuredHeight();

                // Assumes titleView sits in a LinearLayout. Any other parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.height = height;

                titleView.setLayoutParams(layoutParams);
            }
        });

    }

}
