/*
 * Shows one agent's details in a dialog. initWidgetsData reads the "agentCode" argument and sends
 * it under the key "empNo" in a remote request tagged 803, along with the login user name and a
 * first-page PageInfo. When a response with that tag arrives, onResponsSuccess casts it to
 * AgentInfoBO, and setAgentInfo writes each value into the views looked up by initWidgets. Those
 * lookups depend on fgView, which oninitCenterView sets, and they must run before a response
 * arrives or setAgentInfo would hit null fields. The phone image opens the dialer with whatever
 * text agent_phone currently shows.
 */
package com.evletix.renewal.fragment.agent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bo.AgentInfoBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.HashMap;

/**
 * 查看代理人详情
 */
public class AgentDialogInfoFragment extends BaseListDialoglFragment {

	/**
	 * Action tag passed to hessianRequest and matched again in onResponsSuccess; the two uses must
	 * stay equal or the response is ignored by the default branch.
	 */
	private static final int getAgentInfo = 803;

	private String agentCode;
	/**
	 * Request parameters; the only key put here is "empNo", holding the agent code from the
	 * arguments.
	 */
	private HashMap<String, Object> requestPolicysMap = new HashMap<String, Object>();
	/**
	 * Paging sent with the request, built as page 1 from the base class's maxPageSize and
	 * pageSize.
	 */
	private PageInfo pageInfoes;
	private String userName;
	/**
	 * Holds the last successful response for the agent-info tag.
	 */
	private ResultBO resultBo;

	private LayoutInflater inflater;
	private TextViewEllipsize agent_id;
	private TextViewEllipsize agent_name;
	private TextViewEllipsize agent_empNo;
	private TextViewEllipsize agent_gender;
	private TextViewEllipsize agnet_IdType;
	private TextViewEllipsize agent_certificateNo;
	private TextViewEllipsize agent_birthday;
	private TextViewEllipsize agent_phone;
	private ImageView agent_tell_image;
	private TextViewEllipsize agent_nation;
	private TextViewEllipsize agent_education;
	private TextViewEllipsize agent_jobCode;
	private TextViewEllipsize agent_fgs;
	private TextViewEllipsize agent_zzgs;
	private TextViewEllipsize agent_departNum;
	private TextViewEllipsize agent_cautioner1Name;
	private TextViewEllipsize agent_agentType;
	private TextViewEllipsize agent_jobStatus;
	private TextViewEllipsize agnet_inCompanyDate;
	private TextViewEllipsize agent_formalDate;
	private TextViewEllipsize agent_quitDate;

	/**
	 * 代理人类型
	 */
	private String agentType;

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initTitle() {
		// The dialog has no back navigation: the back button is hidden and the close button is
		// shown instead.
		titleTv.setText("业务员信息");
		backBtn.setVisibility(View.GONE);
		dialogClose.setVisibility(View.VISIBLE);
		// This is 48 raw pixels and is not scaled by screen density or the user's font setting.
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with a null parent, so the root's layout_ attributes are not applied; fgView
		// must be set here because initWidgets searches it.
		fgView = inflater.inflate(R.layout.renewal_agent_info, null);
		return fgView;
	}

	@Override
	protected void initWidgets() {// 查找控件
		// Each cast assumes the layout declares that id as a TextViewEllipsize; any other view
		// type throws ClassCastException.
		agent_id = (TextViewEllipsize) fgView.findViewById(R.id.agent_id);
		agent_name = (TextViewEllipsize) fgView.findViewById(R.id.agent_name);
		agent_empNo = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_empNo);
		agent_gender = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_gender);
		agnet_IdType = (TextViewEllipsize) fgView
				.findViewById(R.id.agnet_IdType);
		agent_certificateNo = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_certificateNo);
		agent_birthday = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_birthday);
		agent_phone = (TextViewEllipsize) fgView.findViewById(R.id.agent_phone);
		agent_tell_image = (ImageView) fgView
				.findViewById(R.id.agent_tell_image);
		agent_nation = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_nation);
		agent_education = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_education);
		agent_jobCode = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_jobCode);
		agent_fgs = (TextViewEllipsize) fgView.findViewById(R.id.agent_fgs);
		agent_zzgs = (TextViewEllipsize) fgView.findViewById(R.id.agent_zzgs);
		agent_departNum = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_departNum);
		agent_cautioner1Name = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_cautioner1Name);
		agent_agentType = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_agentType);
		agent_jobStatus = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_jobStatus);
		agnet_inCompanyDate = (TextViewEllipsize) fgView
				.findViewById(R.id.agnet_inCompanyDate);
		agent_formalDate = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_formalDate);
		agent_quitDate = (TextViewEllipsize) fgView
				.findViewById(R.id.agent_quitDate);
	}

	@Override
	protected void initWidgetsEvent() {
		// 打电话
		agent_tell_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in and does not place
				// the call. The number comes from the displayed text, so before data loads it is
				// whatever the layout shows.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ Tools.toString(agent_phone.getText())));
				// NEW_TASK lets the dialer start as its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsData() {// 填充数据
		// Requires arguments carrying "agentCode"; if the fragment has no arguments,
		// getArguments() returns null and this throws.
		agentCode = getArguments().getString("agentCode");
		requestPolicysMap.put("empNo", agentCode);
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);
		// Requires a logged-in user; the user name goes with the request as its second parameter.
		userName = RenewalApplication.getInstance().getLoginUser().getUserName();
		// Parameter order is the map, then the user name, then the paging object, matching the
		// remote method for tag 803.
		hessianRequest(this, getAgentInfo, "业务员详情", new Object[] {
				requestPolicysMap, userName, pageInfoes }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// No list adapter; the dialog shows the fixed detail layout instead of table rows.
		return null;
	}

	@Override
	protected void setTableView() {

	}

	/**
	 * 请求成功后调用
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The base handler runs first, before this class reads the result.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getAgentInfo:
			resultBo = (ResultBO) resData;
			// A null result object leaves every view and agentType unchanged.
			AgentInfoBO agentInfo = (AgentInfoBO) resultBo.getResultObj();
			if (agentInfo != null) {
				agentType = agentInfo.getAgentType();
				setAgentInfo(agentInfo);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 填入代理人信息
	 */
	private void setAgentInfo(AgentInfoBO agentInfo) {
		// Plain values go through Tools.toString, and the four dates go through DateUtils with the
		// pattern yyyy-MM-dd.
		agent_id.setText(Tools.toString(agentInfo.getId()));
		agent_name.setText(Tools.toString(agentInfo.getName()));
		agent_empNo.setText(Tools.toString(agentInfo.getEmpNo()));
		agent_gender.setText(Tools.toString(agentInfo.getGender()));
		agnet_IdType.setText(Tools.toString(agentInfo.getIdType()));
		agent_certificateNo.setText(Tools.toString(agentInfo
				.getCertificateNo()));
		agent_birthday.setText(DateUtils.getFormatDate("yyyy-MM-dd",
				agentInfo.getBirthday()));
		agent_phone.setText(Tools.toString(agentInfo.getMobileNo()));
		agent_nation.setText(Tools.toString(agentInfo.getNation()));
		agent_education.setText(Tools.toString(agentInfo.getEducation()));
		agent_jobCode.setText(Tools.toString(agentInfo.getJobCode()));
		agent_fgs.setText(Tools.toString(agentInfo.getFgs()));
		agent_zzgs.setText(Tools.toString(agentInfo.getZzgs()));
		agent_departNum.setText(Tools.toString(agentInfo.getDepartNum()));
		agent_cautioner1Name.setText(Tools.toString(agentInfo
				.getCautioner1Name()));
		agent_agentType.setText(Tools.toString(agentInfo.getAgentType()));
		agent_jobStatus.setText(Tools.toString(agentInfo.getJobStatus()));
		agnet_inCompanyDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
				agentInfo.getInCompanyDate()));
		agent_formalDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
				agentInfo.getFormalDate()));
		agent_quitDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",
				agentInfo.getQuitDate()));

	}
}
