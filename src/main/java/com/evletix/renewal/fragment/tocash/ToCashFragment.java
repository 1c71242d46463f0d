package com.evletix.renewal.fragment.tocash;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.Map;

public class ToCashFragment extends BaseUIControlFragment {
	private View fgCenterView;
	private EditextViewEllipsize policyCode;
	private ImageView toCash;
	private LayoutInflater inflater;
	private static final int toCashInterface = 60001;
	private final int getMessageSum = 121;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgCenterView = this.inflater.inflate(R.layout.renewal_to_cash, null);
		return fgCenterView;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("逐单转实收");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
		policyCode = (EditextViewEllipsize) fgCenterView.findViewById(R.id.to_cash_policy_code);
		toCash = (ImageView) fgCenterView.findViewById(R.id.to_cash_btn);
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
		policyCode.addTextChangedListener(new TextWatcher() {

			/**
			 * 输入框内容改变后回调
			 *
			 * @param s:改变后的最终字符串
			 */
			@Override
			public void afterTextChanged(Editable s) {
				int textLength = s.toString().length();
				if (textLength > 15) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保单号码最多只能输入15位");
					policyCode.setText(s.toString().substring(0, 15));
				}
			}

			/**
			 * 输入框内容改变之前调用
			 *
			 * @param s:改变前的最开始字符串
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		
		// 转实收
		toCash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				String policyCode_value = policyCode.getText().toString();
				if (StringUtils.isBlank(policyCode_value)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "保单号不能为空！");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}else{
					ISUser user = RenewalApplication.getInstance().getLoginUser();
					if(user.getUserCate().equals("101")){
						Map resquestMap = new HashMap();
						resquestMap.put("POLICY_CODE", policyCode_value);
						resquestMap.put("USER_ID", user.getRawStaffId());
						hessianRequest(ToCashFragment.this, toCashInterface, "转实收接口",
								new Object[] { resquestMap }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
					}else {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "在职内勤人员才可以进行转实收操作！");
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			}
		});
		
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case toCashInterface: // 转实收接口方法
			LogUtils.i("转实收接口应答");
			Map resultMap = (Map) resData;
			if (resultMap != null) {
				String result_code = (String) resultMap.get("RESULT_CODE");
				String result_msg = (String) resultMap.get("RESULT_MSG");
				if (result_code.equals("0")) {
					result_msg = "逐单转实收保费成功";
				}
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", result_msg);
			}
			
			break;
		case getMessageSum:  // 获取未读条数
			 ResultBO resultBO = (ResultBO) resData;
			 HashMap hashMap = (HashMap)resultBO.getResultObj();
			 if(EmptyUtil.isEmpty(hashMap)||EmptyUtil.isEmpty(hashMap.get("totalSum"))||("" + hashMap.get("totalSum")).equals("0")){
				 break;   
			 }else{
				 int number = (Integer)(EmptyUtil.isEmpty(hashMap.get("totalSum")) ? "":hashMap.get("totalSum")) ;
				 LogUtils.e("getMessageSum onResponsSuccess" + number);
				 tocash_message_number.setText(number > 99 ? "100+" : number+"");
				 tocash_message_number.setVisibility(View.VISIBLE);
			 }
			break;
		}
	}

	@Override
	protected void initWidgetsData() {
		getMessageSum();
	}
	
	private void getMessageSum() {
		String userName ;
		if(RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")){ //用户类型为内勤
			userName = RenewalApplication.getInstance().getLoginUser().getUserCate();
		}else {
			userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		}
       hessianRequest(this, getMessageSum, "未读条数获取", new Object[]{userName,"3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }
}
