/*
 * Shows one customer's activity details in a dialog. initWidgetsData reads customerId and
 * activityId from the arguments and sends them, with the logged-in user's name, in a remote
 * request tagged 805. onResponsSuccess unwraps the ResultBO and, when it holds a payload,
 * setActivityinfo copies its fields into the injected text views. The title bar lives in
 * fgCenterView, separate from the content view. The back and close buttons both dismiss the dialog
 * and notify the dismiss listener, but only close reports code 1001 to the target fragment.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.ActivityDetailBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 活动明细
 */
public class InsuranceActivityDetails extends BaseDialogFragment {
    /**
     * Kept from oninitCenterView, which uses it to inflate the content view.
     */
    private LayoutInflater myInflater;
    /**
     * These fields are bound by ViewUtils.inject against myView in oninitCenterView, so they stay
     * null until that has run.
     */
    @ViewInject(R.id.et_customer_name) private TextViewEllipsize cName;
    @ViewInject(R.id.et_customer_sex) private TextViewEllipsize cSex;
    @ViewInject(R.id.et_customer_age) private TextViewEllipsize cAge;
    @ViewInject(R.id.et_customer_lv) private TextViewEllipsize cLevel;
    @ViewInject(R.id.et_customer_graded_index) private TextViewEllipsize cGradedIndex;
    @ViewInject(R.id.et_customer_document_type) private TextViewEllipsize cDocumentType;
    @ViewInject(R.id.et_customer_document_number) private TextViewEllipsize cDocumentNumber;
    @ViewInject(R.id.et_customer_phone_number) private TextViewEllipsize cPhoneNumber;

    @ViewInject(R.id.et_agent_code) private TextViewEllipsize aCode;
    @ViewInject(R.id.et_agent_name) private TextViewEllipsize aName;
    
    @ViewInject(R.id.et_first_time) private TextViewEllipsize firstTime;
    @ViewInject(R.id.et_participate_number) private TextViewEllipsize participateNumber;

    @ViewInject(R.id.et_customer_origin) private TextViewEllipsize cOrigin;
    
    @ViewInject(R.id.et_one_month_insurance_number) private TextViewEllipsize fMonthNum;
    @ViewInject(R.id.et_two_month_insurance_number) private TextViewEllipsize sMonthNum;
    @ViewInject(R.id.et_three_month_insurance_number) private TextViewEllipsize thMonthNum;

    
    // 获取活动详情
    private static final int queryActiDetailInfo = 805;
    /**
     * Content view that holds every injected field; it is also the view oninitCenterView returns.
     */
    private View myView;

    @Override
    protected void initStyle() {

    }

    @Override
    protected void initTitle() {
        // fgCenterView is assigned in oninitCenterView, so these lookups need that method to have
        // run first.
        ImageView my_common_back_btn = (ImageView) fgCenterView
                .findViewById(R.id.my_common_back_btn);
        ImageView my_dialog_close = (ImageView) fgCenterView
                .findViewById(R.id.my_dialog_close);
        TextView myImgView = (TextView) fgCenterView
                .findViewById(R.id.my_tv_camera);
        TextView my_common_title = (TextView) fgCenterView
                .findViewById(R.id.my_common_title);
        RelativeLayout myCommonTitleLayout = (RelativeLayout) fgCenterView
                .findViewById(R.id.myCommonTitleLayoutId);
        my_common_title.setText("活动明细");
        // 48 raw pixels, not scaled by density or font settings.
        my_common_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
        my_dialog_close.setVisibility(View.VISIBLE);
        my_common_back_btn.setVisibility(View.VISIBLE);
        // Back dismisses and notifies the listener but sends no result to the target fragment,
        // unlike the close button.
        my_common_back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The enter and exit calls bracket the handler's work, so exit must stay last.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                InsuranceActivityDetails.this.dismiss();
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 关闭按钮
        my_dialog_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                InsuranceActivityDetails.this.dismiss();
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismiss();

                }
                // Sent after dismiss, so the target fragment hears 1001 only once the dialog has
                // been told to close.
                sendResult(1001);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Calls the target fragment's onActivityResult directly with its request code, the given
     * result code and an empty Intent. Returns without doing anything when no target fragment is
     * set.
     */
    private void sendResult(int resultCode) {
        if (getTargetFragment() == null) {
            return;
        }
        Intent i = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(),
                resultCode, i);
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    protected void initWidgetsData() {
        // Without arguments no request is sent and every field keeps its layout text. A missing
        // key yields a null id that is passed on as is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String customerId = bundle.getString("customerId");
            String activityId = bundle.getString("activityId");
            queryActiDetailInfo(customerId, activityId);
        }
    }

    @Override
    protected void initWidgetsEvent() {

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        myInflater = inflater;
        fgCenterView = (LinearLayout) inflater.inflate(
                R.layout.renewal_personal_my_title, null);
        myView = myInflater.inflate(R.layout.dfm_exercise_info_content, null);
        ViewUtils.inject(this, myView);
        return myView;
    }

    /**
     * Puts both ids in one map and sends it along with the user name as two call arguments. The
     * tag 805 is how onResponsSuccess recognizes this reply.
     */
    private void queryActiDetailInfo(String customerId, String activityId) {
        String methodName = "获取客户保单活动详情";
        HashMap<String, Object> requestPolicysMap = new HashMap<String, Object>();
        // Needs a logged-in user, since getUserName is called on getLoginUser's result with no
        // null check.
        String name = RenewalApplication.getInstance().getLoginUser().getUserName();
        requestPolicysMap.put("customerId", customerId);
        requestPolicysMap.put("activityId", activityId);
        hessianRequest(this, queryActiDetailInfo, methodName,
                new Object[] { requestPolicysMap, name }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        // Null data and unknown tags are ignored. For tag 805 the reply must be a ResultBO whose
        // result object is an ActivityDetailBO, or the casts throw.
        if (resData != null) {
            switch (actionTag) {
            case queryActiDetailInfo: {
                ResultBO resultBo = (ResultBO) resData;
                ActivityDetailBO data = (ActivityDetailBO) resultBo
                        .getResultObj();
                // A null payload leaves the views as they were, with no message shown.
                if (data != null) {
                    setActivityinfo(data);
                }
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * Fills the customer fields first, then agent, activity, origin and the three monthly counts.
     * Each value passes through StringUtils.getString before it is shown.
     */
    private void setActivityinfo(ActivityDetailBO data) {
        cName.setText(StringUtils.getString(data.getRealName()));
        cSex.setText(StringUtils.getString(data.getGender()));
        cAge.setText(StringUtils.getString(data.getAge()));
        cLevel.setText(StringUtils.getString(data.getCustLevel()));
        cGradedIndex.setText(StringUtils.getString(data.getPolicyPointsGb()));
        cDocumentType.setText(StringUtils.getString(data.getCertiType()));
        cDocumentNumber.setText(StringUtils.getString(data.getCertiCode()));
        cPhoneNumber.setText(StringUtils.getString(data.getCellPhone()));

        aCode.setText(StringUtils.getString(data.getAgentCode()));
        aName.setText(StringUtils.getString(data.getAgentName()));
        // With no activity date the first-time field keeps its earlier text. Otherwise the date is
        // shown as year-month-day.
        if(data.getActivityDate()!= null){
            firstTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", data.getActivityDate()));
        }
        participateNumber.setText(StringUtils.getString(data.getActiTimes()));
        cOrigin.setText(StringUtils.getString(data.getUploadType()));
        
        fMonthNum.setText(StringUtils.getString(data.getFirstCount()));
        sMonthNum.setText(StringUtils.getString(data.getSecondCount()));
        thMonthNum.setText(StringUtils.getString(data.getThirdCount()));
        
    }

    
    /**
     * Subtracts the birth year from the current year, then takes one off when today's day of the
     * year comes before the birthday's. For example, born on day 300, checked on day 100 twenty
     * years later, this gives 20 - 1 = 19. A birthday after now gives 0, and so does any exception
     * thrown along the way.
     */
    private static int getAgeByBirth(Date birthday) {
	     int age = 0;
	     try {
	      Calendar now = Calendar.getInstance();// 当前时间
	
	      now.setTime(new Date());// 当前时间
	
	      Calendar birth = Calendar.getInstance();
	
	      birth.setTime(birthday);
	
	      if (birth.after(now)) {// 如果传入的时间，在当前时间的后面，返回0岁
	       age = 0;
	      } else {
	       age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
	       // 今年生日未到，减一岁
	       if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
	        age -= 1;
	       }
	      }
	      return age;
	     } catch (Exception e) {// 兼容性更强,异常后返回数据
	      return 0;
	     }

	    }

}
