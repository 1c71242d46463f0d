/*
 * Drives the login screen: it checks the app version on start, then on the login tap runs a chain
 * of remote requests, each sent from the reply to the one before. The chain looks up the user's
 * category, logs in, syncs organisation, staff and area data, fetches a working date and opens the
 * main screen. Every request goes through hessianRequest with an action tag, and onResponsSuccess
 * dispatches on that tag to store results and start the next step. Received lists are handed to a
 * background HandlerThread that saves them through BusiService, keeping those writes off the UI
 * thread. Fields such as userName, userCate, orginId, agent and versionstatus carry state between
 * the steps.
 */
package com.evletix.renewal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bo.OrgInfo;

import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.payment.sqllite.DbPayment;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.evletix.sys.base.activity.BaseFragmentActivity;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.secure.XCEncrypUtils;
import com.evletix.sys.update.UpdateManager;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPToolkit;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseFragmentActivity {
	
    /**
     * Action tags passed to hessianRequest and matched in onResponsSuccess; each value must stay
     * distinct, or one reply would be routed into another step's case.
     */
    private static final int getOrginInfoTag = 802;// 获取机构Tag
    private static final int loginTag = 801;//login接口
    private static final int getRenewAgent = 803;//获取代理人
    private static final int getOrgEmInfo = 804;//获取专员信息
    private static final int getAreaCode = 805;//获取省市信息
    private static final int getWorkingDate = 806;//获取工作日
    private static final int getOrginInfoTag2 = 807;//获取机构Tag2
    private static final int getUserCate = 808;//获取UserCate
    private static final int getLastVersionId = 909;//获取最新版本号
    
    private CheckBox remeberPassWord;//记住密码
    
    /**
     * Mirrors the remember-password checkbox; clickLogin reads it to decide whether the plain
     * password is kept in settings.
     */
    private boolean isRemeber = false;
    
    private EditextViewEllipsize userNameEd;//用户名控件
    private EditText passWordEd;//用户密码控件
    private ImageView iv_login;// 登录button
    private UpdateManager manager;
    
    /**
     * Category parsed from the getUserCate reply; it is passed to the password encryptor and picks
     * the sync order, with 101 taking the organisation-first path.
     */
    private int userCate;
    //加密后的密码保存在encryptPassword
    private String userName ,encryptPassword;
    private String passWord;
	// 返回对象
	private ResultBO resultBO;
	private ImageView iv_mobile_portal;
	
	//用户名变化时清空密码的辅助参数
	private int CountSelector = 0;
    /**
     * Set from the login reply and used as arguments for the agent lookup and the organisation
     * sync requests.
     */
    private String userId,orginId;
    private ImageView userNameImg;
    private ImageView passWordImg;
    /**
     * Worker thread and its handler: messages with what 0, 1 and 2 save area codes, staff agents
     * and organisations, in the order they were queued.
     */
    private HandlerThread handlerThread;
    private Handler threadHandler;
    //获取省市信息的查询条件
    private String flag;
    private String startTime;
	/**
	 * Force-update flag taken from the version reply; it starts as Y, and while it is Y the later
	 * button on the update dialog exits the process.
	 */
	private String versionstatus = "Y"; // N 不强制更新;Y　强制更新
    private final int getDownloadPath = 115;
	/**
	 * Shared agent whose managerFlag is set in the login or agent reply and then read by
	 * getCityInfo.
	 */
	private ISAgentAgent agent = new ISAgentAgent();
	private String updateMsg = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("LoginActivity onCreate");
        setContentView(R.layout.sys_ac_main);
        // initWidgets must run first because the listeners attach to the views it looks up; its
        // own setText calls therefore run before the user-name watcher exists.
        initWidgets();
        initWidgetsEvent();
    }
    
    protected void initWidgets() {
        LogUtils.i("LoginActivity initWidgets");
        iv_login = (ImageView) findViewById(R.id.iv_login);
        userNameEd = (EditextViewEllipsize) findViewById(R.id.userName);
        passWordEd = (EditText) findViewById(R.id.passWord);
        remeberPassWord =  (CheckBox) findViewById(R.id.remeberPassWord);
        iv_mobile_portal = (ImageView) findViewById(R.id.iv_mobile_portal);
        userNameImg = (ImageView) findViewById(R.id.userNameImg);
        passWordImg = (ImageView) findViewById(R.id.passWordImg);
        // Both icons get a fixed 40 by 40 layout; the focus listeners reapply the same size.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40,40);
        passWordImg.setLayoutParams(iconParams);
        userNameImg.setLayoutParams(iconParams);
        
        //拿到sharedPreferences关于是否记住密码的字段
        isRemeber = SharedSettingKit.getInstance().getIsRememberPwd(); 
        
        // With remember on, both fields are filled from settings; otherwise they start empty.
        if(isRemeber){ 
        	//记住密码
        	remeberPassWord.setChecked(true);
        	//拿到用户名和密码
        	userName = SharedSettingKit.getInstance().getUserNameLogin();
        	passWord = SharedSettingKit.getInstance().getPassWordLogin();
        	userNameEd.setText(userName);
        	passWordEd.setText(passWord);
        }else{
        	remeberPassWord.setChecked(false);
        	userNameEd.setText("");
        	passWordEd.setText("");
        }
        // The thread is started before its looper is requested, because getLooper has no looper to
        // return for a thread that is not running; onDestroy quits it.
        handlerThread = new HandlerThread("com.evletix.renewal.activity.LoginActivity.handlerThread");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each list is saved only when non-null; the what values match those sent from
                // onResponsSuccess.
                switch(msg.what) {
                case 0 : {
                    List areaCodeBOList = (List)msg.obj;
                    if(null != areaCodeBOList) {
                        BusiService.saveAreaCodeList(areaCodeBOList);
                    }
                    break;
                }
                case 1 : {
                    List serviceAgentBOList = (List)msg.obj;
                    if(null != serviceAgentBOList) {
                        BusiService.saveServiceAgentBOList(serviceAgentBOList);
                    }
                    break;
                }
                case 2 : {
                    List orgInfoList = (List)msg.obj;
                    if(null != orgInfoList) {
                        BusiService.saveOrgInfoList(orgInfoList);
                    }
                    break;
                }     
                default : break;   
                }
            }
        };
        // The version check is sent on every creation, before the user can log in, and its reply
        // may show the update dialog.
        getLastVersionId();  // 获取最新版本号
    }

    protected void initWidgetsEvent() {
        LogUtils.i("LoginActivity initWidgetsEvent");
 
        iv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The button stays disabled until a reply, failure or finished callback enables it
                // again, which blocks a second chain while one is running.
                LoginActivity.this.iv_login.setEnabled(false); // 登录不能点击
                getUserCate();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        remeberPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTraceEngine.onClickEventEnter(v, this);
            	// Checking stores whatever the fields hold at that moment; unchecking blanks the
            	// stored name and password. The flag is saved either way.
            	if(remeberPassWord.isChecked()){
            		//拿到sharedPreferences关于是否记住密码的字段
            		isRemeber = true;
            		SharedSettingKit.getInstance().setUserNameLogin(String.valueOf(userNameEd.getText().toString()));
            		SharedSettingKit.getInstance().setPassWordLogin(String.valueOf(passWordEd.getText().toString()));
            	}else{
            		isRemeber= false;
            		SharedSettingKit.getInstance().setUserNameLogin("");
            		SharedSettingKit.getInstance().setPassWordLogin("");
            	}
            	SharedSettingKit.getInstance().setIsRememberPwd(isRemeber);
            	NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        userNameEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The size is reapplied each time before the icon swaps between its focused and
                // unfocused drawable.
                userNameImg.setLayoutParams(new RelativeLayout.LayoutParams(40,40));
                if(hasFocus) {
                    userNameImg.setBackgroundResource(R.drawable.user_name_21);
                }else{
                    userNameImg.setBackgroundResource(R.drawable.user_name_22);
                }
            }
        });
        
        passWordEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passWordImg.setLayoutParams(new RelativeLayout.LayoutParams(40,40));
                if(hasFocus) {
                    passWordImg.setBackgroundResource(R.drawable.pass_word_21);
                }else{
                    passWordImg.setBackgroundResource(R.drawable.pass_word_22);
                }
            }
        });
        
        // Clears the password when the user name is edited piece by piece. afterTextChanged
        // compares the number of characters inserted by the last change with the new length of the
        // text.
        userNameEd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				CountSelector = count;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Example: typing one letter after "ab" gives count 1 and length 3, so the
				// password is cleared. Pasting five characters into an empty field gives 5 and 5,
				// so it is kept. Deleting the only character gives 0 and 0, so it is kept as well.
				if(CountSelector!=s.length()){
					passWordEd.setText("");
				}
			}
		});

        iv_mobile_portal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the portal screen on top of login without finishing it.
                startActivity(new Intent(LoginActivity.this, MobilePortalActivity.class));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    
    // 获取用户cate
    private void getUserCate() {
        // The three payment tables are emptied on every attempt, before the input check, so even a
        // blank attempt clears them.
        DbPayment dbf =new DbPayment();
        dbf.deleteAll("xqzf");
        dbf.deleteAll("fxzf");
        dbf.deleteAll("xybzf");
        userName = userNameEd.getText().toString();
        passWord = passWordEd.getText().toString();
        // A blank name or password ends the attempt here with a dialog, and the button is enabled
        // again because no request will call back.
        if(StringUtils.isBlank(userName) || StringUtils.isBlank(passWord)) {
          DialogHelper.showConfirmDialog(LoginActivity.this, "提示信息", "用户名或者密码不能为空!");
          iv_login.setEnabled(true); // 登录能点击
          return;
        }
        // The reply arrives in the getUserCate case, which parses the category and continues with
        // clickLogin.
        super.hessianRequest(LoginActivity.this,
                getUserCate, "获取用户Cate", new Object[]{userName},
                RemoteHttpHeader.RemoteInterfaceTypeGetUserCate,true, null);
    }
    
    /**
     * 
     * 功能描述：点击登录 动作
     */
    public void clickLogin() {
        LogUtils.i("LoginActivity clickLogin");
        // A password field that holds the literal "******" is treated as a placeholder and
        // replaced by the stored password before encryption.
        if(passWord.equals("******")){
        	//使用已保存的密码
        	passWord = SharedSettingKit.getInstance().getPassWordLogin();
        	LogUtils.i("=======================passWord restored");
        }
        // userCate must already be set, since it is passed to the encryptor. The encrypted value
        // is stored in settings, while the login request's own arguments carry only userName.
        encryptPassword = getEncryptPwd(userCate,passWord);
        SharedSettingKit.getInstance().setUserNameLogin(userName);
        SharedSettingKit.getInstance().setPassWordLogin(isRemeber ? passWord : ""); // 未勾选记住密码时不保存明文密码
        SharedSettingKit.getInstance().setIsRememberPwd(isRemeber);
        SharedSettingKit.getInstance().setEncryptPassWordLogin(encryptPassword);
        LogUtils.i("是否记住密码: "+isRemeber);
        super.hessianRequest(LoginActivity.this,
                loginTag, "用户登录接口", new Object[]{userName},
                RemoteHttpHeader.RemoteInterfaceTypeLogin, true,null);
    }

    // 获取最新版本号
    private void getLastVersionId() {
		// Sends the installed version name and the app type; the reply is handled in the
		// getLastVersionId case.
		String vCode = TPToolkit.getVerName();
		String appType = SharedSettingKit.getInstance().getAppType();
		super.hessianRequest(LoginActivity.this, getLastVersionId,
				"获取最新版本号", new Object[] { vCode, appType, "0", null },
				RemoteHttpHeader.RemoteInterfaceTypeGetUserCate, true, null);
	}
    // 获取最新版本包
    private void getDownloadPath() {
		// Asks for the download entries for this app type; the getDownloadPath case scans the
		// reply through getdate.
		super.hessianRequest(LoginActivity.this, getDownloadPath,
				"最新版本号", new Object[] { SharedSettingKit.getInstance().getAppType(),"2" },
				RemoteHttpHeader.RemoteInterfaceTypeGetUserCate, false, null);
	}
    
    /**
     * 代理人情况获取省市信息,机构组或者专员情况
     * @param agent
     */
    public void getCityInfo(ISAgentAgent agent) {
    	LogUtils.i("LoginActivity getCityInfo");
    	LogUtils.i("Agent的职业等级是: "+agent.getManagerFlag());
    	if(agent.getManagerFlag() == 3){ //managerFlag为3时只获取机构部组信息
    	  getOrginInfo();
    	}else {
    	  //调用该接口，获取省市信息
    	  LogUtils.i("调用获取省市信息接口");
    	  // Any other flag skips the organisation and staff step here, and the getAreaCode reply
    	  // then requests the organisation sync by orginId.
    	  super.hessianRequest(LoginActivity.this,
    			  getAreaCode, "获取省市信息", new Object[]{startTime,flag},
    			  RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
    	}
    }
    
    //加密密码
    private String getEncryptPwd(int userCate,String pwd) {
    	// If the encryptor throws, the trace is printed and null is returned, and clickLogin then
    	// stores that null as the encrypted password.
    	String encryptPwd = null;
    	try {
    		encryptPwd = XCEncrypUtils.Encrypt(userCate,pwd);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return encryptPwd;
    }
    
    /**
     * 代理人或者机构部组情况获取机构信息
     */
    public void getOrginInfo() {
    	LogUtils.i("LoginActivity getOrginInfo");
    	//同步机构部组信息，成功之后获取专员信息
    	Map<String, Object> map = new HashMap<String, Object>();
    	//出单机构代码
    	map.put("orginId", this.orginId);
    	// Uses getOrginInfoTag2, whose reply goes on to the staff query, unlike getOrginInfoTag.
    	super.hessianRequest(LoginActivity.this,
    			getOrginInfoTag2, "机构部组同步", new Object[]{map,this.userName},
    			RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
    }
    
    /**
     * 	
     * 功能描述：接口应答
     */
    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        LogUtils.i("LoginActivity onResponsSuccess");
        // A null reply is only logged, so no further request is sent from here.
        if(null == resData) {
        	LogUtils.i("resData == null");
        } else {
        	
        	// Every sync path ends at getWorkingDate and then loginSuccess. For userCate 101 the
        	// order is login, organisations, area codes, working date. For others it is login,
        	// then agent. With managerFlag 3 it goes on to organisations (tag 2), staff, area
        	// codes, organisations, working date. With any other flag it goes to area codes,
        	// organisations, working date. An empty organisation list stops the chain with a
        	// dialog.
        	switch (actionTag) {
        	// login接口应答
        	case loginTag: {
        		ResultBO resultBO = ((ResultBO) resData);
        		// 拿到用户信息
        		MobileSession mobileSession = (MobileSession) resultBO.getResultObj();
        		String authToken = mobileSession.getToken();
        		ISUser user = mobileSession.getUser();
        		userId = user.getUserId();
        		this.orginId =user.getOrganId();
        		userName = user.getUserName();
        		RenewalApplication.getInstance().setLoginUser(user);
        		SharedSettingKit.getInstance().setIntservToken(authToken);
        		SharedSettingKit.getInstance().setUserCate(userCate);
        		SharedSettingKit.getInstance().setUserId(userId);
        		// userCate为101时设置managerFlag为6，然后获取机构部组信息
        		if(userCate == 101) {
        		    agent.setManagerFlag(6);
    		        Map<String, Object> map = new HashMap<String, Object>();
    		        //出单机构代码
    		        map.put("orginId", this.orginId);
    		        // Category 101 skips the agent lookup, so the local agent carrying flag 6 is
    		        // stored in the application instead.
    		        RenewalApplication.getInstance().setiSAgentAgent(agent);
    		        super.hessianRequest(LoginActivity.this,
    		                getOrginInfoTag, "机构部组同步", new Object[]{map,this.userName},
    		                RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
        		} else {
            		super.hessianRequest(LoginActivity.this,
            				getRenewAgent, "获取代理人", new Object[]{userId},
            				RemoteHttpHeader.RemoteInterfaceTypeHeart,true,null);
        		}
        		break;
        	}
        	
        	//获取代理人信息
        	case getRenewAgent: {
        		LogUtils.i("代理人接口应答");
        		// The server's agent is stored as it is, and only its managerFlag is copied onto
        		// the shared agent before branching.
        		ISAgentAgent iSAgentAgent = (ISAgentAgent) resData;
    			RenewalApplication.getInstance().setiSAgentAgent(iSAgentAgent);
        		agent.setManagerFlag(iSAgentAgent.getManagerFlag());
        		getCityInfo(agent);
        		break;
        	}
        	
        	//机构部组同步
        	case getOrginInfoTag: {
        		LogUtils.i("机构部组接口应答");
        		ResultBO resultBO = (ResultBO) resData;
        		List<OrgInfo> orgInfoList = (List<OrgInfo>) resultBO.getResultObj();
        		LogUtils.i("机构部组orgInfoList数量: "+orgInfoList.size());
        		
        		// An empty list shows a failure dialog and ends the chain, so no working date is
        		// fetched and the screen stays on login.
        		if(orgInfoList.size() <= 0) {
        			DialogHelper.showConfirmDialog(LoginActivity.this, "提示信息", "机构信息同步失败!");
        		} else {
                    // The save is queued on the worker thread, and the next request is sent at
                    // once without waiting for it.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj  = orgInfoList;
                    threadHandler.sendMessage(msg);
	        		// Category 101 arrives here straight from login and still needs area codes.
	        		// Other categories have already fetched them, so they move on to the working
	        		// date.
	        		if(userCate == 101) {
	        			super.hessianRequest(LoginActivity.this,
	        					getAreaCode, "获取省市信息", new Object[]{startTime,flag},
	        					RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
	        		} else {
	        			LoginActivity.this.hessianRequest(LoginActivity.this,
	        					getWorkingDate, "获取当月第三个工作日", null,
	        					RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
	        		}
        		}
        		break;
        	}
        	case getOrginInfoTag2: {
        		LogUtils.i("机构部组接口应答2");
        		ResultBO resultBO = (ResultBO) resData;
        		List<OrgInfo> orgInfoList = (List<OrgInfo>) resultBO.getResultObj();
        		LogUtils.i("机构部组orgInfoList2数量: "+orgInfoList.size());
        		
        		if(orgInfoList.size() <= 0) {
        			DialogHelper.showConfirmDialog(LoginActivity.this, "提示信息", "机构信息同步失败!");
        		} else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj  = orgInfoList;
                    threadHandler.sendMessage(msg);
        			//接着调用获取专员人数的接口
        			OrgInfo orginfo=orgInfoList.get(0);
        			HashMap<String, Object> map2 = new HashMap<String, Object>();
        			map2.put("orgId", orginfo.getOrgId());
        			map2.put("orgLevel", orginfo.getOrgLevel());
        			LogUtils.i("调用专员查询接口");
        			super.hessianRequest(LoginActivity.this,
        					getOrgEmInfo, "专员查询", new Object[]{map2,userName},
        					RemoteHttpHeader.RemoteInterfaceTypeOther,true,null);
        		}
        		break;
        	}
        	//获取专员信息接口
        	case getOrgEmInfo: {
        		LogUtils.i("专员信息接口应答");
        		ResultBO resultBO = (ResultBO) resData;
        		// The staff list is queued even when null; the worker skips null lists.
        		List serviceAgentBOList = (List) resultBO.getResultObj();
        		Message msg = new Message();
                msg.what = 1;
                msg.obj  = serviceAgentBOList;
                threadHandler.sendMessage(msg);
        		//插入专员信息后，获取省市信息
        		super.hessianRequest(LoginActivity.this,
        				getAreaCode, "获取省市信息", new Object[]{startTime,flag},
        				RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
        		break;   
        	}
        	//获取省市信息接口
        	case getAreaCode: {
        		LogUtils.i("省市信息接口应答"); //同步省市信息,插入省市信息
        		ResultBO resultBO = (ResultBO) resData;
        		List areaCodeBOList = (List) resultBO.getResultObj();
				Message msg = new Message();
                msg.what = 0;
                msg.obj  = areaCodeBOList;
                threadHandler.sendMessage(msg);
        		// Mirrors the branch in getOrginInfoTag: other categories reach area codes before
        		// the organisation sync, while 101 reaches them after it.
        		if(userCate != 101) {
        			HashMap<String, Object> map2 = new HashMap<String, Object>();
        			//出单机构代码
        			map2.put("orginId", this.orginId);
        			super.hessianRequest(LoginActivity.this,
        					getOrginInfoTag, "机构部组同步", new Object[]{map2,this.userName},
        					RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
        		} else { 
        			//userCate为101时，获取当月第三个工作日
        			LoginActivity.this.hessianRequest(LoginActivity.this,
        					getWorkingDate, "获取当月第三个工作日", null,
        					RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
        		} 
        		break;
        	}
        	// 获取当月第三个工作日
        	case getWorkingDate: {
        		LogUtils.i("获取当月第三个工作日应答");
        		ResultBO resultBO = (ResultBO) resData;
        		// The date is kept in settings as text in yyyy-MM-dd form before the main screen
        		// opens.
        		Date workingDate = (Date) resultBO.getResultObj();
    			SharedSettingKit.getInstance().setWorkingDate(
    			  DateUtils.dateToString(workingDate,"yyyy-MM-dd"));
        		//同步成功后，跳转到登入成功的界面
	       		loginSuccess();
        		break;
        	}
        	// 获取用户cate 接口
        	case getUserCate: {
        	    // Enabled first so the button is usable again when no user is found; the login
        	    // request that follows does not disable it again.
        	    iv_login.setEnabled(true); // 登录能点击
        		Object userCat = resData;
        		if (!EmptyUtil.isEmpty(userCat)) {
        			// The reply is turned into text and then parsed, so a numeric String or an
        			// Integer both work; the result feeds the encryption and the sync branching.
        			userCate = Integer.parseInt(userCat + "");
        			clickLogin();
        		} else {
        			DialogHelper.showConfirmDialog(LoginActivity.this, "提示信息",
        					"没有此用户!");
        		}
        		break;
        	}
        	
        	//获取最新版本号接口
        	case getLastVersionId: {
        		LogUtils.d("获取最新版本号接口应答");
        		ResultBO resultBO = (ResultBO) resData;
        		// The download address is built from the configured base URL plus the reply's
        		// VERSION_ID, then saved.
        		Map<String, Object> map = (Map<String, Object>) resultBO.getResultObj();
    	  		//保存版本下载地址
	  			String versionId = (String) map.get("VERSION_ID");
	  			String downLoadURL = SharedSettingKit.getInstance().getInsertURL()
	  					+ "/download?sAction=loadApk" + "&versionId=" + versionId;
	  			SharedSettingKit.getInstance().setVersionaddr(downLoadURL);
	    		
        		//保存版本编号
            	String release = (String) map.get("RELEASE_CODE");
            	SharedSettingKit.getInstance().setVersioncode(release);
            	//保存标识状态
            	String isActive = (String) map.get("IS_ACTIVE");
            	String forceupdate = (String) map.get("FORCEUPDATE");
            	SharedSettingKit.getInstance().setVersionstatus(forceupdate);
            	versionstatus = forceupdate;
            	// Versions are compared by removing the dots and reading the digits as a long, so
            	// "2.1.5" becomes 215. Any difference, higher or lower, shows the dialog.
            	long currentVersion = Long.parseLong(TPToolkit.getVerName().toString().replace(".", ""));
            	long lastVersion = Long.parseLong(release.replace(".", ""));
            	
            	//当前版本与最新版本对比  
            	if (lastVersion == currentVersion) {
            	}else{
        			// Only N selects the optional message; any other value, null included, uses
        			// the forced wording.
        			if ("N".equals(versionstatus)) {
        				updateMsg = "有最新的软件包哦！亲，快下载吧~";
        			}else {
        				updateMsg = "有最新的软件包哦！不更新将不能继续使用。亲，快下载吧~";
        			}
        			DialogHelper.showChoiceDialog( LoginActivity.this,
     	    				"软件版本更新", updateMsg, "下载", "以后再说",
     	    				new DialogHelper.DialogYesNoBtnClickBack() {
     	    					@Override
     	    					public void onYesNoButtonClick(int resultBtnTag) {
     	    						// Download closes the dialog and asks the server for the
     	    						// package path. Later exits when the update is forced and
     	    						// otherwise just closes.
     	    						if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) { // 点击左边[下载]
     	    							LogUtils.i("点击左边[下载] ");
     	    							DialogHelper.dissmissDialog();
     	    							//从服务器获取需要更新的版本的路径
     	    							getDownloadPath();
     	    						} else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {// 点击右边[以后再说]
     	    							LogUtils.i("点击右边[以后再说]");
     	    							// 如果versionstatus ＝ Y，系统退出。
     	    							if ("Y".equals(versionstatus)) {
     	    								System.exit(0);
     	    							}
     	    							DialogHelper.dissmissDialog();
     	    						}
     	    					}
     	    				});
            	}
        		break;
        	} 
        	case getDownloadPath: {
        		LogUtils.d("最新版本号接口应答");
        		ResultBO resultBO = (ResultBO) resData;
        	
        		ArrayList<Map> getdate = (ArrayList) resultBO.getResultObj();
        		// Tries view_order 1, 2 and so on up to the list size, and stops at the first one
        		// getdate accepts; if none is accepted, nothing is shown.
        		if (getdate != null && getdate.size() > 0) {
        			boolean isdate = false;
        			int vieworder = 1;
        			while (!isdate) {
        				if(vieworder <= getdate.size()){
        	  				LogUtils.d("最新版本号接口应答 is " + isdate);
        					isdate = getdate(getdate,vieworder+"");
        					vieworder++;
        				}else{
        					isdate = true;
        				}
        			}
        		}
        		break;
        	}
        	}
        }
    }
    
	@Override
	public void onResponsFailed(int actionTag, String errorMsg) {
		super.onResponsFailed(actionTag, errorMsg);
		// Any failed request in the chain enables login again, so the user can retry from the
		// start.
		iv_login.setEnabled(true); // 登录能点击
	}

	@Override
	public void onResponsFinished(int actionTag) {
		super.onResponsFinished(actionTag);
		iv_login.setEnabled(true); // 应答为空(如没有此用户)时不回调onResponsSuccess, 请求结束后登录也能再点击
	}
    /**
     * 功能描述： 登录成功
     */
    protected void loginSuccess() {
    LogUtils.i("LoginActivity loginSuccess");
      // finish takes the login screen off the back stack, so going back from the main screen does
      // not return to it.
      startActivity(new Intent(this,RenewalActivity.class));
      this.finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogUtils.i("LoginActivity onCreateOptionsMenu");
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Only logs; the Activity argument is not used.
     */
    public static void clearData(Activity context) {
    	LogUtils.i("LoginActivity clearData");
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	LogUtils.i("LoginActivity onResume");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	LogUtils.i("LoginActivity onStop");
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	LogUtils.i("LoginActivity onDestroy");
        // quitSafely lets saves that are already queued run before the looper stops.
        if(null != handlerThread) {
            handlerThread.quitSafely();
        }
    }
    
	/**
	 * Finds the entry whose view_order equals the given text, taking the last one if several
	 * match. If the current hour lies strictly between that entry's min_time and max_time and its
	 * num is above zero, it saves the entry's download_path, shows the download dialog and returns
	 * true. Example: with min_time 8, max_time 18 and num 1, the dialog shows at 10:00 but not at
	 * 8:00 or 18:00.
	 */
	private boolean getdate(ArrayList<Map> list, String view_order) {

		boolean isdate = false;
		// 获取是否需要更新
		int findPos = -1; // 默认为获取不到指定版本

		for (int i = 0; i < list.size(); i++) {
			Map tempMap = list.get(i);
			// Null or empty entries are skipped.
			if (tempMap != null && tempMap.size() > 0) {
				Object view_orders = tempMap.get("view_order");
				if (view_orders.equals(view_order)) {
					findPos = i;
				}
			}
		}
		long lSysTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lSysTime);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (findPos >= 0) {
			int num = Integer.parseInt(list.get(findPos).get("num") + "");
			int min_time = Integer.parseInt(""
					+ list.get(findPos).get("min_time"));
			int max_time = Integer.parseInt(""
					+ list.get(findPos).get("max_time"));
			if (hour > min_time && max_time > hour && num > 0) {// 根据运维人员所指定的时间段
				String downLoadURL = list.get(findPos).get("download_path") + "";
				LogUtils.e("downLoadURL " + downLoadURL);
				
				SharedSettingKit.getInstance().setVersionaddr(downLoadURL.trim());
				// The UpdateManager is made once and reused, so later calls keep the URL it was
				// first built with.
				if(manager==null){
					manager = new UpdateManager(LoginActivity.this,downLoadURL.trim());
				}
				// The force flag from the version reply is passed on together with the dialog
				// title.
				manager.showDownloadDialog("软件版本更新", versionstatus);
				isdate = true;
			}
		}
		return isdate;
	}
}
