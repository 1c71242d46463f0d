package com.evletix.sys.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.information.MessageClassificationFragament;
import com.evletix.renewal.fragment.information.SystemMessageFragament;
import com.evletix.renewal.fragment.information.adpter.MessageAdpter;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.AppDermaKit;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.util.adr.ToastUtils;
import com.evletix.sys.widgets.layout.InputMethodLayout;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI层基类Fragment
 */
public abstract class TPBaseFragment extends BaseUIFragment {
	private LayoutInflater mInflater;
	protected InputMethodLayout rootView;
	// 底层View容器
	private LinearLayout baseContentView;
	// 公共View: 标题栏布局
	protected RelativeLayout titleBarLayout;
	protected ImageView backBtn,searchBth,policy_message,arrow;
	// 中间框架View
	private View baseCenterView;
	// 业务View
	private View businessView;
	protected TextView titleTv;
	private PopupWindow pw;
	private MessageClassificationFragament classificationFragament ;
	private	SystemMessageFragament systemMessageFragament ;
	public Button tocash_message_number;
	
	protected boolean isBack=false;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		
		setBaseViewGroup(mInflater, container);

		if (businessView == null) {
			businessView = oninitCenterView(mInflater, container,
					savedInstanceState);

			initChildView(businessView);

			initWidgets();
			initListView();
			setInputSoftModle(); 
			initWidgetsEvent();
			initWidgetsData();
		} else {
			initChildView(businessView);
		}
		initTitle();
		initWidgetsBackground();
		initMainEvent();
		refershInitWidgetsData();
		
		return baseCenterView;
	}

	/**初始化标题栏公共事件及未读消息数
	 * @MethodName: initMainEvent
	 */
	private void initMainEvent() {
		getMessageSum();
        backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				popupTopFragmentController();
				NBSEventTraceEngine.onClickEventExit();
			}
		}); 
        policy_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				  LogUtils.e("policy_message policy_message");
				if (EmptyUtil.isEmpty(listMessage)) {
					listMessage = new ArrayList<>();
				}else {
					listMessage.clear();
				}
			    ISUser user = RenewalApplication.getInstance().getLoginUser();
		        List list = user.getModuleList();
		        if(list!=null)
		        {
			        for(int i=0;i<list.size();i++)
			        { 
			        	String url = (String)((Map)list.get(i)).get("url"); 
			        	if(url.equals("com.bf.xx.xtxx")) {
							listMessage.add("系统消息");
			        	}
			        	else if(url.equals("com.bf.xx.gg")) {
							listMessage.add("公告");
			        	}
			        }
		        }
		        
				if (listMessage.size()>0) {
					showPopwindowForMessage(v);	
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
        
        int n = SharedSettingKit.getInstance().getGestrueNumber();
        if(n>0)
        {
    		tocash_message_number.setText(n>99?"99+":(n+""));
    		tocash_message_number.setVisibility(View.VISIBLE);
        }
     
	}
	private List<String> listMessage = new ArrayList<>();
	private int postion =-1;
	private void showPopwindowForMessage(View v) {
		View view = View.inflate(getContext(), R.layout.renewal_message_select_menu1, null);	
		ListView secMenuListView = (ListView)view.findViewById(R.id.message_select_menu);
		MessageAdpter messageAdpter = new MessageAdpter(getContext(), listMessage, postion);
		secMenuListView.setAdapter(messageAdpter);
		if (pw == null || !pw.isShowing()) {
			pw = new PopupWindow(view, 500, 240);
			pw.setFocusable(true);
			pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pw.showAsDropDown(v,-165, 0);
			secMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					postion = position;
					if (listMessage.get(position).equals("公告")) {
						classificationFragament = new MessageClassificationFragament();
					      container.setCenterSlideFragment(classificationFragament);
					} else {
						systemMessageFragament  = new SystemMessageFragament();
						container.setCenterSlideFragment(systemMessageFragament);
					}
					if (pw != null || pw.isShowing()) {
						pw.dismiss();
					}
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
			           if(pw != null || pw.isShowing()){
			        	   pw.dismiss();
			           }
				}
			}); 
		}
	}

	// 加载框架布局并获取公共控件
	protected void setBaseViewGroup(LayoutInflater inflater, ViewGroup container) {
		baseCenterView = inflater.inflate(R.layout.sys_fm_parent, container,
				false);

		baseContentView = (LinearLayout) baseCenterView
				.findViewById(R.id.layout_base_content);
		backBtn = (ImageView) baseCenterView.findViewById(R.id.common_back_btn);
		searchBth = (ImageView) baseCenterView.findViewById(R.id.policy_search);
		titleTv = (TextView) baseCenterView.findViewById(R.id.common_title);
		arrow = (ImageView) baseCenterView.findViewById(R.id.arrow);
		policy_message = (ImageView) baseCenterView.findViewById(R.id.policy_message);
		rootView = (InputMethodLayout) baseCenterView.findViewById(R.id.layout_base_root);
		titleBarLayout = (RelativeLayout) baseCenterView.findViewById(R.id.layot_common_title);
		tocash_message_number = (Button) baseCenterView.findViewById(R.id.tocash_message_number);
		
	}

	// 把业务View加到框架View
	protected void initChildView(View childView) {
		ViewGroup parent = (ViewGroup) childView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		baseContentView.addView(childView, params);
	}

	/**
	 * <p>
	 * 功能: 列表控件初始
	 * </p>
	 * 
	 * @MethodName:initListView
	 */
	protected void initListView() {

	}

	/**
	 * <p>
	 * 功能: 当前控件数据刷新
	 * </p>
	 * 
	 * @MethodName:refershInitWidgetsData
	 */
	protected void refershInitWidgetsData() {

	}
	
	protected abstract void initTitle();
	
	/**
	 * <p>
	 * 功能: 初始化业务View布局样式
	 * </p>
	 * 
	 * @MethodName:oninitCenterView
	 * @return View
	 */
	protected abstract View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	/**
	 * <p>
	 * 功能: 当前控件初始
	 * </p>
	 * 
	 * @MethodName:initWidgets
	 */
	protected abstract void initWidgets();

	/**
	 * <p>
	 * 功能: 当前控件事件初始
	 * </p>
	 * 
	 * @MethodName:initWidgetsEvent
	 */
	protected abstract void initWidgetsEvent();

	/**
	 * <p>
	 * 功能: 当前控件数据初始
	 * </p>
	 * 
	 * @MethodName:initWidgetsData
	 */
	protected abstract void initWidgetsData();

	/**
	 * <p>
	 * 功能: 当前控件图片隔式初始
	 * </p>
	 * 
	 * @MethodName:initWidgetsBackground
	 */
	protected abstract void initWidgetsBackground();

	protected void showToast(String msg) {
		ToastUtils.shortShow(getActivity(), msg);
	}

	/**
	 * <p>
	 * 功能: 隐藏输入法事件
	 * </p>
	 * 
	 * @MethodName:hideInputMethod
	 */
	public void hideInputMethod() {  
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(  
                Context.INPUT_METHOD_SERVICE);  
        if (imm != null) {  
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),  
                    InputMethodManager.HIDE_NOT_ALWAYS);  
        }  
	}
	
	/**
	 * 功能: 通过皮肤路径设置背景
	 * 
	 * @Title: TPBaseFragment.java
	 * @param view
	 * @param path
	 * @modifier:
	 */
	public void setViewBackground(View view, String path)
	{
		AppDermaKit.getInstance().setViewBackground(view, path);
	}

    public void setImageViewResource(ImageView view, String path)
    {
    	AppDermaKit.getInstance().setImageViewRes(view, path);
    }
    
	/**
	 * @MethodName: setInputSoftModle
	 */
	public void setInputSoftModle() {
	    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
  
	private final int getMessageSum=120;
	private void getMessageSum() {
		// userCate为101时以userCate作为请求参数，否则使用用户名
		String userCode;
        if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
			userCode =RenewalApplication.getInstance().getLoginUser().getUserCate();
		} else {
			userCode = RenewalApplication.getInstance().getLoginUser().getUserName();
		}
    	hessianRequest(this, getMessageSum, "未读条数获取",new Object[]{userCode,"3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, false, null);
	}
	 /* 服务器返回交互
     * @see com.evletix.sys.base.fragment.uicontrol.BaseUIFragment#onResponsSuccess(int, java.lang.Object)
     */
    @Override
    public void onResponsSuccess(int actionTag, Object object) {
        super.onResponsSuccess(actionTag, object);
        if (EmptyUtil.isEmpty(object))
        {
            return;
        }
        switch (actionTag)
        {   
	        case getMessageSum:
	        	ResultBO result = (ResultBO) object; 
				HashMap<String, Object> map = (HashMap) result.getResultObj(); 
				// 获取未读信息总条数
				if (!EmptyUtil.isEmpty(map)&&!EmptyUtil.isEmpty(map.get("totalSum"))&&!(map.get("totalSum")+"").equals("0")) {
						int sum = EmptyUtil.isEmpty(map.get("totalSum"))?0:(int)map.get("totalSum");
						tocash_message_number.setText(sum>99?"100+":(sum+""));
						tocash_message_number.setVisibility(View.VISIBLE);
				} 
				break; 
        } 
    }

}
