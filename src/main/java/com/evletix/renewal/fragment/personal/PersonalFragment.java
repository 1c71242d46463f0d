/*
 * Shows the personal-centre home screen, where the user picks an organisation and then one of its
 * commissioners before opening that person's detail page. Tapping the company name opens
 * PersonalCompanyListFragment, which sends a "|"-separated path back through the message handler.
 * onReceiveMessage turns the path's last segment into an orgId and orgLevel and asks the server
 * for that organisation's commissioners. onResponsSuccess turns the reply into one radio button
 * per ServiceAgentBO. The checked button fills the selectedMonitor* fields, which the search
 * button packs into a Bundle for PersonalInfoFragment. Changing or clearing the company always
 * blanks the commissioner text, so the search check blocks a stale pairing.
 */
package com.evletix.renewal.fragment.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import bo.ServiceAgentBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalFragment extends BaseUIControlFragment{

	private ImageView clear,search;
    private TextViewEllipsize companyName,commissionerName;
    private String companyId;
    private String loginUserOrgId=RenewalApplication.getInstance().getLoginUser()
			.getOrganId();
    /**
     * Both login fields are read when the fragment object is built, so RenewalApplication must
     * already hold a logged-in user; the user name is sent with every commissioner query.
     */
    private String loginUserName=RenewalApplication.getInstance().getLoginUser()
  			.getUserName();
    private ImageView arrowbut;
    private LinearLayout commissioners;
    private RadioGroup radiogroup;
  	private ResultBO resultBO;
  	/**
  	 * The ServiceAgentBO list from the latest commissioner reply, in the same order as the radio
  	 * buttons built by additem.
  	 */
  	private List serviceAgentBOList;
  	 /**
  	  * The whole trimmed path received from the company dialog; it is passed on unchanged to
  	  * PersonalInfoFragment.
  	  */
  	 private String companylist;
  	 private Map userOrgInfoList;
  	 private String selectedOrgId;
  	 private String selectedOrgLevel;
  	private String selectedMonitorId;
  	private String selectedMonitorCode;
  	private String selectedMonitorName;
  	 public static final int SELECTED_COMPANY = 0x270f;
  	 /** 自填入专员列表数据信息*/
	private static final int getOrgEmInfo = 804;
  	 private  String orgLevel;
  	 private LayoutInflater inflater;

	@Override
	protected void initTitle() {
		titleTv.setText("个人");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_personal_home,null);  
		return fgView;
	}

	@Override
	protected void initWidgets() {
		companyName=(TextViewEllipsize) fgView.findViewById(R.id.companyName);
		arrowbut = (ImageView) fgView.findViewById(R.id.arrowbut);
		commissionerName=(TextViewEllipsize) fgView.findViewById(R.id.commissionerName);
		commissioners = (LinearLayout) fgView.findViewById(R.id.commissioners);
		radiogroup= (RadioGroup) commissioners.findViewById(R.id.radiogroup);
		clear = (ImageView) fgView.findViewById(R.id.clear_personal_search);
		search = (ImageView) fgView.findViewById(R.id.search_personal);
	}

	/**
	 * Removes the old buttons first, so a new organisation replaces the list instead of adding to
	 * it; count must not exceed serviceAgentBOList.size(). The buttons get no explicit id, so
	 * RadioGroup generates one for each, and the check listener relies on that id.
	 */
	private void additem(int count) {
		radiogroup.removeAllViews();
		for (int i = 0; i < count; i++) {
			RadioButton radioButton = new RadioButton(getContext());
			ServiceAgentBO serviceAgentBO = (ServiceAgentBO) serviceAgentBOList.get(i);
			radioButton.setPadding(40, 5, 0, 5);
			radioButton.setText(serviceAgentBO.getMonitorName());
			// Text size is in raw pixels, so it does not scale with screen density or the user's
			// font setting.
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
			radiogroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
	 	}
	}
	

	@Override
	protected void initWidgetsBackground() {

	}
	
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
			switch (actionTag) {
			case getOrgEmInfo:
				Log.i("LoginActivity", "专员信息接口应答");
				// resultObj is expected to be a List of ServiceAgentBO; a different type fails at
				// the cast.
				resultBO = (ResultBO) resData;
				serviceAgentBOList = (List) resultBO.getResultObj();
				radiogroup.setVisibility(View.VISIBLE);
				additem(serviceAgentBOList.size());
				// The listener is set again on each reply, so it always reads the current
				// serviceAgentBOList.
				radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(RadioGroup group,int checkedId) {
						RadioButton checkedButton=(RadioButton) radiogroup.findViewById(checkedId);
						commissionerName.setText(checkedButton.getText());
						// Matches by display name and does not break, so with duplicate names the
						// last match wins: for names [A, B, A], checking either A button selects
						// the third entry's id and code.
						for(int i=0;i<serviceAgentBOList.size();i++){
							ServiceAgentBO serviceAgentBO = (ServiceAgentBO) serviceAgentBOList.get(i);
							if(serviceAgentBO.getMonitorName().equals(checkedButton.getText())){
								selectedMonitorId = serviceAgentBO.getMonitorId().toString();
								selectedMonitorCode = serviceAgentBO.getMonitorCode();
								selectedMonitorName = serviceAgentBO.getMonitorName();
							}
						}
					}
				});
				break;

			default:
				break;
			}
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void initWidgetsEvent() {
		companyName.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The chosen path comes back asynchronously through getMessageHandler() and
				// arrives in onReceiveMessage.
				PersonalCompanyListFragment personalCompanyListFragment = new PersonalCompanyListFragment();
				// 设置Handler
				personalCompanyListFragment.setSendMsgHandler(getMessageHandler());
				// 显示可单选的列表对话框
				personalCompanyListFragment.show(getFragmentManager(), "");
			}
		});

		companyName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s,int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// This also runs when code sets the company text (onReceiveMessage,
				// initWidgetsData, clear), so a commissioner never stays shown beside a different
				// company.
				commissionerName.setText("");
			}
		});
		
		clear.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				companyName.setText("");
				commissionerName.setText("");
				// INVISIBLE keeps the group's space. The old buttons and the selectedMonitor*
				// fields stay in place until the next reply.
				radiogroup.setVisibility(View.INVISIBLE);
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check uses the two labels' text rather than the selected fields, and both
				// labels are blanked whenever the company changes.
				if(companyName.getText().length()==0 || commissionerName.getText().length()==0){
					DialogHelper.showConfirmDialog(getActivity(),"","请选择机构或专员");
				}else{
					PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
					Bundle bundle = new Bundle();
					// The detail screen receives the monitor id under "personId" and the monitor
					// code under "userName".
					bundle.putString("personId", selectedMonitorId);
					bundle.putString("monitorName", selectedMonitorName);
					bundle.putString("userName", selectedMonitorCode);
					bundle.putString("companylist", companylist);
					personalInfoFragment.setArguments(bundle);
					container.setCenterSlideFragment(personalInfoFragment);
				}

			}
		});
	}

	@Override
	protected void initWidgetsData() {
		
		// Pre-fills the company from the application-wide search condition. Setting the text fires
		// the watcher, which blanks the commissioner.
		Map searchCondition=RenewalApplication.getInstance().getSearchCondition();
		companyId=(String) searchCondition.get("gCompanyId");
		companyName.setText((String) searchCondition.get("gCompanyName"));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		// Takes the text after the last "|": for "Head|Branch|Sub", lastIndexOf gives 11, so
		// substring(12, 15) is "Sub". Without "|", the index -1 yields the whole string.
		if (msg != null){
				companylist = msg.toString().trim();
				int companyloca = companylist.lastIndexOf("|");
				String companyname = companylist.substring(companyloca+1, companylist.length());
				companyName.setText(companyname);
				//机构ID
				Map selectedOrgInfoList = BusiService.queryOrgInfoListFromName(companyname);
				selectedOrgId = (String)selectedOrgInfoList.get("orgId");
				selectedOrgLevel = (String)selectedOrgInfoList.get("orgLevel");
				HashMap orgMap = new HashMap();
				orgMap.put("orgId", selectedOrgId);
				orgMap.put("orgLevel", selectedOrgLevel);
				// The reply comes back in onResponsSuccess under getOrgEmInfo, where the radio
				// buttons are rebuilt.
				hessianRequest(this, getOrgEmInfo, "专员查询", new Object[] {orgMap,loginUserName}, 
						RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}
}
