/*
 * Shows one sales agent's profile: basic data, photo and links to the agent's policy, renewal and
 * policy-check screens. Loading runs as a chain of remote calls, each started from the response
 * handler of the one before: the agent-message query by the "agent_code" argument, then the detail
 * query by the returned employee number, then the head-photo stream. Each response comes back to
 * onResponsSuccess or onResponsFailed and is routed by its action-tag constant. A new head photo
 * goes from the photo pop-up, through onActivityResult and its crop steps, to an upload request.
 * The upload response then updates the photo.
 */
package com.evletix.renewal.fragment.agent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bo.AgentInfoBO;
import bo.AgentMessageBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.personal.CircleImageView;
import com.evletix.renewal.fragment.personal.MeasureUtils;
import com.evletix.renewal.fragment.personal.utils.BitmapUtil;
import com.evletix.renewal.fragment.personal.utils.StringUtils;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class AgentFragment extends BaseUIControlFragment {
	/**
	 * Action tags passed to hessianRequest and returned in the response callbacks. Each request
	 * kind needs its own value, or responses would reach the wrong branch of the switch.
	 */
	private static final int getAgentHeadStream = 891;
	private static final int agentUploadOrderFile = 888;
	private static final int getAgentInfo = 803;
	private static final int queryAgentMessage = 808;
	private LayoutInflater inflater;
	private TextViewEllipsize agent_personid, agent_jobname, agnet_name, agent_gender, agent_type,
	agent_status , agent_email, agent_mobilephone_number, agent_address,
	agent_left_date, agent_joincompany_time, belong, agent_birthday;
	/**
	 * 代理人Id
	 */
	private String agentCode;
	private PageInfo pageInfoes;
	private CircleImageView agent_headportrait;
	/**
	 * 用户信息
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	/**
	 * Read in field initializers, so a logged-in user must already exist when the fragment is
	 * constructed; a null user would throw here. The user name is sent as the second argument of
	 * every request.
	 */
	private String loginUserName = loginUser.getUserName(), userCate = loginUser.getUserCate();
	/**
	 * Hold the raw photo bytes and decoded image from the last head-stream response.
	 */
	private byte[] headBytes;
	private Bitmap bitmap;
	private String payMarkDate;
	private ImageView iv_email,iv_continue,iv_mobilephone,iv_policy_check;
	private Button btn_info,btn_policy;
	/**
	 * 代理人信息BO
	 */
	private ResultBO resultBo,resultBO;
	private AgentMessageBO agentMessageBO;
	/**
	 * Owns the camera/album pop-up and the shared output file URI that the photo, crop and upload
	 * steps all read.
	 */
	private PhotoPopAgent photoPop = new PhotoPopAgent( this,"creditTemp");
    //代理人详情请求返回的错误信息
    private String errorMessage;
	private int joincompanyYear;

	/**
	 * The inflated view is kept in fgView, which initWidgets searches for every widget.
	 */
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_agent,null);
		return fgView;
	}
	@Override
	protected void initTitle() {
		this.titleTv.setText("业务员");
		this.titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		this.backBtn.setVisibility(View.VISIBLE);
	}
	private LinearLayout ll_agent_left_date;
	private RelativeLayout rl_continue,rl_check_policy;
	private TextViewEllipsize interval1;
	private TextViewEllipsize interval2;
	@Override
	protected void initWidgets() {
		agent_headportrait = (CircleImageView) fgView.findViewById(R.id.agent_headportrait);
		agent_personid = (TextViewEllipsize) fgView.findViewById(R.id.agent_personid);
		agent_jobname = (TextViewEllipsize) fgView.findViewById(R.id.agent_jobname);
		agnet_name = (TextViewEllipsize) fgView.findViewById(R.id.agnet_name);
		agent_gender = (TextViewEllipsize) fgView.findViewById(R.id.agent_gender);
		agent_type = (TextViewEllipsize) fgView.findViewById(R.id.agent_type);
		agent_joincompany_time = (TextViewEllipsize) fgView.findViewById(R.id.agent_joincompany_time);
		interval1 = (TextViewEllipsize) fgView.findViewById(R.id.interval1);
		interval2 = (TextViewEllipsize) fgView.findViewById(R.id.interval2);
		agent_status = (TextViewEllipsize) fgView.findViewById(R.id.agent_status);
		belong = (TextViewEllipsize) fgView.findViewById(R.id.belong);
		agent_birthday = (TextViewEllipsize) fgView.findViewById(R.id.agent_birthday);
		agent_email = (TextViewEllipsize) fgView.findViewById(R.id.agent_email);
		iv_email = (ImageView) fgView.findViewById(R.id.iv_email);
		agent_mobilephone_number = (TextViewEllipsize) fgView.findViewById(R.id.agent_mobilephone_number);
		iv_mobilephone = (ImageView) fgView.findViewById(R.id.iv_mobilephone);
		agent_address = (TextViewEllipsize) fgView.findViewById(R.id.agent_address);
		ll_agent_left_date = (LinearLayout) fgView.findViewById(R.id.ll_agent_left_date);
		agent_left_date = (TextViewEllipsize) fgView.findViewById(R.id.agent_left_date);
		btn_info = (Button) fgView.findViewById(R.id.btn_info);
		btn_policy = (Button) fgView.findViewById(R.id.btn_policy);
		iv_continue = (ImageView) fgView.findViewById(R.id.iv_continue);
		iv_policy_check = (ImageView) fgView.findViewById(R.id.iv_policy_check);
		rl_continue = (RelativeLayout) fgView.findViewById(R.id.rl_continue);
		rl_check_policy = (RelativeLayout) fgView.findViewById(R.id.rl_check_policy);
	}
	@Override
	protected void initWidgetsBackground() {
		
	}
	/**
	 * Starts the load chain. The arguments must hold "agent_code"; with no arguments bundle this
	 * throws, and a missing key sends a null empNo.
	 */
	@Override
	protected void initWidgetsEvent() {
		Bundle bundle = getArguments();
		agentCode = bundle.getString("agent_code");
		//请求数据
		final HashMap<String,String> hashMap=new HashMap<String,String>();
		hashMap.put("empNo", agentCode);
        hessianRequest(AgentFragment.this, queryAgentMessage, "代理人基本信息",   new Object[]{hashMap,loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	@Override
	protected void initWidgetsData() {
		
	}
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case queryAgentMessage:
			//业务员基本信息
			resultBo = (ResultBO) resData;
			ArrayList<AgentMessageBO> agentList = (ArrayList<AgentMessageBO>)resultBo.getResultObj();
			// Only the first element is shown. A null or empty list leads to the "数据为空" dialog and
			// no further requests.
			agentMessageBO = (agentList == null || agentList.isEmpty()) ? null : agentList.get(0);
			if(agentMessageBO !=null){
				String empNo = agentMessageBO.getEmpNo();
				//请求数据
				final HashMap<String,String> detailHashMap=new HashMap<String,String>();
				detailHashMap.put("empNo", empNo);
				// The paging values are passed to the detail request unchanged.
				pageInfoes=new PageInfo(1, 999, 10);
				//请求数据
				hessianRequest(AgentFragment.this, getAgentInfo, "业务员详情",   new Object[]{detailHashMap,loginUserName,pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				// The screen is filled from the first response at once, without waiting for the
				// detail reply.
				refreshView();
				// The separators are shown only when the join date or job status text is
				// non-empty, so an empty value leaves no stray divider.
				if(!(StringUtils.getStringFromBo(agentMessageBO.getIncompanydate()).equals(""))){
					interval1.setVisibility(View.VISIBLE);
				}
				if(!(StringUtils.getStringFromBo(agentMessageBO.getJobstatus()).equals(""))){
					interval2.setVisibility(View.VISIBLE);
				}
			}else{
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");
			}
			break;
		case getAgentInfo: 
			 	//代理人详情
				resultBo = (ResultBO) resData;
			    AgentInfoBO agentInfoBO = (AgentInfoBO) resultBo.getResultObj();
			    // The head-photo request is sent only when the detail reply's error message is
			    // empty. The detail object itself is not used for the display.
			    errorMessage=resultBo.getError().getMessage();
			    if(EmptyUtil.isEmpty(errorMessage)){
			    	//获取代理人头像
					final HashMap<String,String> iconHashMap=new HashMap<String,String>();
					// The photo is looked up by the agentCode argument, not by the empNo from the
					// first response.
					iconHashMap.put("empNo", agentCode);
	            	hessianRequest(AgentFragment.this, getAgentHeadStream, "代理人头像获取",
	                    new Object[]{iconHashMap,loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
			    }
				break;
		case getAgentHeadStream:
				       //代理人头像信息
	                   resultBO = (ResultBO) resData;
	                   com.evletix.mobile.basic.Error error = resultBO.getError();
	                   // Any error code other than "1" is taken as success, and "headStream" is
	                   // then read from the result map as a byte array.
	                   if (!(error.getErrCode().equals("1"))) {
	                	    //将字节流转成图片
	            			Map headMap = (HashMap)resultBO.getResultObj();
	            			headBytes = (byte[])headMap.get("headStream");   
	            			// Decoding may return null for bytes that are not an image; the view
	            			// is then left unchanged.
	            			bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(headBytes, 0, headBytes.length);
	            			if (bitmap != null) {	            				
	            				agent_headportrait.setImageBitmap(bitmap);
	            			}
	 	                   }
			       break;
		case agentUploadOrderFile: 
				           //上传图片请求
                           resultBO = (ResultBO) resData;
                           com.evletix.mobile.basic.Error error2 = resultBO.getError();
                           // Error code "1" means the server did not save it; its message is shown.
                           if ("1".equals(error2.getErrCode())) {
                               DialogHelper.showConfirmDialog(getActivity(), "", error2.getMessage());
                               break;
                           }
                           // The server keeps no copy for display, so the local cropped file in
                           // the pop-up's output URI is shown instead.
                           agent_headportrait.setImageURI(photoPop.getOutputFileUri());
                           DialogHelper.showConfirmDialog(getActivity(), "", "上传成功");
				break;
		}

	}
	/**
	 * 解析数据并显示到界面
	 */
	private void refreshView(){
		// Copies the first agent record into the views and attaches the click listeners. The
		// listeners read agentMessageBO and payMarkDate, so those must be set before refreshView
		// runs.
		agent_personid.setText("NO:"+StringUtils.getStringFromBo(agentMessageBO.getEmpNo()));
		agent_jobname.setText(StringUtils.getStringFromBo(agentMessageBO.getJobName()));
		agnet_name.setText(StringUtils.getStringFromBo(agentMessageBO.getName()));
		agent_gender.setText(StringUtils.getStringFromBo(agentMessageBO.getGender()));
		agent_type.setText(StringUtils.getStringFromBo(agentMessageBO.getSourceAgentType()));
		//Jion company time
		String joincompanyTime = StringUtils.getStringFromBo(agentMessageBO.getIncompanydate()).replace("&nbsp;", "");
	    payMarkDate = StringUtils.getStringFromBo(agentMessageBO.getPayMarkDate());

		// The server value "未满一年" is reworded. Other values are prefixed, so "3年" becomes "入司3年".
		// Any "&nbsp;" was stripped first.
		if(joincompanyTime.equals("未满一年")){
		    agent_joincompany_time.setText("入司未满1年");
		}else{
	        agent_joincompany_time.setText("入司"+joincompanyTime);
		}
		// Status "1" shows 在职, any other non-empty value shows 离职, and an empty status leaves the
		// layout's text unchanged.
		if (StringUtils.getStringFromBo(agentMessageBO.getJobstatus()).equals("1")) {
			agent_status.setText("在职");
		} else if ((!StringUtils.getStringFromBo(agentMessageBO.getJobstatus()).equals(""))) {
			agent_status.setText("离职");
		}
		//所属架构展示
		String orgPath = "";
		if (StringUtils.getStringFromBo(agentMessageBO.getDivName2()).equals("")) {
			orgPath = "";
		}else {
			orgPath = agentMessageBO.getDivName2();
		}
		// The org path is the second division name followed by each non-empty department, each
		// prefixed by "|". For example, division "A" with departments "B", "" and "C" gives
		// "A|B|C". With an empty division it starts with "|B".
		orgPath +=getOrgStr(StringUtils.getStringFromBo(agentMessageBO.getDeptName1()))+
				getOrgStr(StringUtils.getStringFromBo(agentMessageBO.getDeptName2()))+
				getOrgStr(StringUtils.getStringFromBo(agentMessageBO.getDeptName3()));
		belong.setText(orgPath);
		agent_birthday.setText(StringUtils.getStringFromBo(agentMessageBO.getBirthday()));
		agent_email.setText(StringUtils.getStringFromBo(agentMessageBO.getEmail()));
		agent_mobilephone_number.setText(StringUtils.getStringFromBo(agentMessageBO.getMobileNo()));
		agent_address.setText(StringUtils.getStringFromBo(agentMessageBO.getUsuallyAddress()));
		// An email of more than 18 characters gets a fixed width of 400 pixels.
		if(agent_email.getText().length()>18){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) agent_email.getLayoutParams();
			params.width = 400;
			agent_email.setLayoutParams(params);
		}
		// Any status other than 在职, including an unchanged layout text, shows the quit date and
		// hides the renewal and policy-check rows.
		if(agent_status.getText().equals("在职")){
			ll_agent_left_date.setVisibility(View.GONE);
		}else{
			agent_left_date.setText(agentMessageBO.getQuitdate());
			rl_continue.setVisibility(View.GONE);
			rl_check_policy.setVisibility(View.GONE);
		}
		//点击头像
		agent_headportrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				photoPop.showPhotoPopWindow(v);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//点击手机号码
		iv_mobilephone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				Intent intentPhone = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + agent_mobilephone_number.getText()));
				// 启动
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPhone);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//点击个人信息
		btn_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				AgentDialogInfoFragment infoFragment = new AgentDialogInfoFragment();
				Bundle bundle = new Bundle();
				bundle.putString("agentCode", agentCode);
				infoFragment.setArguments(bundle);
				infoFragment.show(getFragmentManager(), "");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//点击保单列表
		btn_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The policy list opens filtered to the current month: first and last day from
				// today's system date, with every other filter empty and entrance "0".
				String currentDate = MeasureUtils.getSystemDate();
				String currtMonthFirstDate = "";
				String currtMonthLastDate = "";
					currtMonthFirstDate = MeasureUtils.currtMonthFirstDay(currentDate);
					currtMonthLastDate = MeasureUtils.currtMonthLastDay(currentDate);


				AgentPolicyFragment fragment = new AgentPolicyFragment();
				Bundle bundle = new Bundle();
				bundle.putString("agentCode", agentCode);
				// Both the policy list and the policy-check screen are given the record id as well
				// as the agent code.
				bundle.putString("id", StringUtils.getStringFromBo(agentMessageBO.getId()));
				bundle.putString("currtMonthFirstDate", currtMonthFirstDate);
				bundle.putString("currtMonthLastDate", currtMonthLastDate);
				bundle.putString("policyCode", "");
				bundle.putString("policyStatus", "");
				bundle.putString("customerName", "");
				bundle.putString("B_flag", "");
				bundle.putString("dueMonth", "");
				bundle.putString("flag", "");
				bundle.putString("entrance", "0");
				fragment.setArguments(bundle);
				// Replaces the centre content of the hosting container instead of starting a new
				// activity.
				container.setCenterSlideFragment(fragment);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//点击续保
		iv_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				AgentContinueRateInfoFragment fragment = new AgentContinueRateInfoFragment();
				Bundle bundle = new Bundle();
				bundle.putString("agentCode",agentCode);
				// The name is read from the view, so it is whatever refreshView last wrote.
				bundle.putString("agentName",agnet_name.getText().toString());
				bundle.putString("payMarkDate", payMarkDate);
				fragment.setArguments(bundle);
				container.setCenterSlideFragment(fragment);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//点击保单检查
		iv_policy_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				PolicyCheckFragment fragment = new PolicyCheckFragment();
				Bundle bundle = new Bundle();
				bundle.putString("agentCode",agentCode);
				bundle.putString("id",StringUtils.getStringFromBo(agentMessageBO.getId()));
				bundle.putString("payMarkDate", payMarkDate);
				fragment.setArguments(bundle);
				container.setCenterSlideFragment(fragment);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //关闭选择窗口(相机、相册、取消)
        if(photoPop.getPopPhotoWindow().isShowing()){
        	
            // The pop-up is closed on every return, whatever the request or result code.
            photoPop.getPopPhotoWindow().dismiss();    				
        }
        // Camera and album results go to cropping; the two crop results decode the image and
        // upload it with the same map layout: empNo, a random attName and the image bytes in
        // attStream.
        switch(requestCode) {
            // Only a confirmed photo is passed on to cropping.
            case PhotoPopAgent.RESULT_PHOTO://拍照
            	 if(Activity.RESULT_OK==resultCode){
            	//启动裁剪程序
            		 photoPop.startPhotoZooms(photoPop.getOutputFileUri());
            	 }
            break;
            case PhotoPopAgent.RESULT_NATIVE://从相册中获取
            	// No result-code check is made here; only a missing Intent skips cropping. The
            	// four numbers are passed to the crop call unchanged.
            	if(data!=null){
                    Uri uri = data.getData();
                    //调用裁剪程序
                    photoPop.tailorPicture(uri, 720, 396, 720, 396);
                }
            	break;
            // Any result other than a cancel treats the output file as the cropped image and
            // uploads it.
            case PhotoPopAgent.RESULT_TAILOR:
            	 if(Activity.RESULT_CANCELED!=resultCode){
            		 //我的裁剪逻辑
            		 //产生图片处理后临时路径
            		 String tempPath = photoPop.getOutputFileUri().getPath();
            		 // The random name is taken before the file is checked, so each upload has its
            		 // own name.
            		 String attName = photoPop.getRandomName();
            		 // If the URI is not empty, the cropped file is decoded from the path, turned
            		 // into bytes and uploaded. The photo view is updated later, in the upload
            		 // response.
            		 if(!(EmptyUtil.isEmpty(photoPop.getOutputFileUri()))){
	       			     Bitmap croppedBitmap =  NBSBitmapFactoryInstrumentation.decodeFile(tempPath);
	       			     byte[] attStream = BitmapUtil.getByteArrayFromBitmap(croppedBitmap);
	       			     HashMap headPortraitInfoMap = new HashMap();
	       			     headPortraitInfoMap.put("empNo", StringUtils.getStringFromBo(agentMessageBO.getEmpNo())); 
	       			     headPortraitInfoMap.put("attName", attName); 
	       			     headPortraitInfoMap.put("attStream", attStream); 
	       			   hessianRequest(AgentFragment.this, agentUploadOrderFile, "代理人头像上传",
	                              new Object[]{headPortraitInfoMap,loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);}
            	 }
     		break;
            case PhotoPopAgent.CROP_BIG_PICTURE:
            	if(Activity.RESULT_CANCELED!=resultCode){
                	
                    // Without a returned URI, the crop is read from the pop-up's output file.
                    Uri originalUri = data != null ? data.getData() : null;   
                    if(originalUri == null)
                    	originalUri=photoPop.getOutputFileUri();
                    //产生随机图片名称
                    String attName = photoPop.getRandomName();
                    if(!(EmptyUtil.isEmpty(originalUri))){
	              	     //将原始图片临时地址转换成bitmap
	                     Bitmap  croppedBitmap= BitmapUtil.decodeUriAsBitmapes(originalUri,getContext());
	                     // The break leaves the whole switch, so an unreadable image skips both
	                     // the preview and the upload.
	                     if (croppedBitmap == null) {
	                    	 break;
	                     }
	                     //将裁剪好的bitmap 显示用户头像图标上
	                     agent_headportrait.setImageBitmap(croppedBitmap);
	                     //将裁剪好的bitmap转成byte【】，传输给服务器保存
	                     byte[] attStream = BitmapUtil.getByteArrayFromBitmap(croppedBitmap);
	                     HashMap headPortraitInfoMap = new HashMap();
	       			     headPortraitInfoMap.put("empNo", StringUtils.getStringFromBo(agentMessageBO.getEmpNo())); 
	       			     headPortraitInfoMap.put("attName", attName); 
	       			     headPortraitInfoMap.put("attStream", attStream); 
	       			   hessianRequest(AgentFragment.this, agentUploadOrderFile, "代理人头像上传",
	                              new Object[]{headPortraitInfoMap,loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
                    }
            	 }
            	
     		break;
            default:
            break;
        }
        
    }
	
	/**
	 * Only a head-photo failure is handled here: the default drawable is shown with a notice.
	 * Other failures get only the base class's handling.
	 */
	@Override
	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
		switch (actionTag) {
		case getAgentHeadStream:
			agent_headportrait.setImageResource(R.drawable.user_name12);
			DialogHelper.showConfirmDialog(getActivity(), "", "此用户使用的是默认头像");
		    break;
		}
	}
	/**
	 * Adds the "|" separator before a non-empty name and returns "" for an empty name, so missing
	 * levels add nothing.
	 */
	private String getOrgStr(String name){
		if (name.equals("")) {
			return "";
		}else {
			return "|"+name;
		}
	}
}
