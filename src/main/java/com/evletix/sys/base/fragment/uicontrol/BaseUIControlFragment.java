package com.evletix.sys.base.fragment.uicontrol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.EmptyUtil;
import com.lidroid.xutils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带公共标题栏的UI层基类Fragment
 * 标题栏(返回、消息入口及未读条数)由基类加载, 业务View(fgView)由子类在oninitCenterView中创建
 */
public abstract class BaseUIControlFragment extends BaseUIFragment {
	protected LayoutInflater mInflater;
	// 业务View
	protected View fgView;
	// 公共View: 标题栏布局
	protected RelativeLayout titleBarLayout;
	protected ImageView backBtn, searchBth, policy_message, arrow;
	protected TextView titleTv;
	public Button tocash_message_number;
	// 框架View
	private View baseCenterView;
	private LinearLayout baseContentView;
	private PopupWindow pw;
	private List<String> listMessage = new ArrayList<String>();
	private int postion = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		setBaseViewGroup(inflater, container);

		// 业务View只创建一次, 再次创建视图时沿用
		if (fgView == null) {
			fgView = oninitCenterView(inflater, container, savedInstanceState);
			ViewUtils.inject(this, fgView);
			initChildView(fgView);

			initWidgets();
			initListView();
			setInputSoftModle();
			initWidgetsEvent();
			initWidgetsData();
		} else {
			initChildView(fgView);
		}
		initTitle();
		initWidgetsBackground();
		initMainEvent();
		refershInitWidgetsData();

		return baseCenterView;
	}

	// 加载框架布局并获取公共控件
	private void setBaseViewGroup(LayoutInflater inflater, ViewGroup container) {
		baseCenterView = inflater.inflate(R.layout.sys_fm_parent, container, false);
		baseContentView = (LinearLayout) baseCenterView.findViewById(R.id.layout_base_content);
		titleBarLayout = (RelativeLayout) baseCenterView.findViewById(R.id.layot_common_title);
		backBtn = (ImageView) baseCenterView.findViewById(R.id.common_back_btn);
		searchBth = (ImageView) baseCenterView.findViewById(R.id.policy_search);
		titleTv = (TextView) baseCenterView.findViewById(R.id.common_title);
		arrow = (ImageView) baseCenterView.findViewById(R.id.arrow);
		policy_message = (ImageView) baseCenterView.findViewById(R.id.policy_message);
		tocash_message_number = (Button) baseCenterView.findViewById(R.id.tocash_message_number);
	}

	// 把业务View加到框架View
	private void initChildView(View childView) {
		ViewGroup parent = (ViewGroup) childView.getParent();
		if (parent != null) {
			parent.removeView(childView);
		}
		baseContentView.addView(childView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 初始化标题栏公共事件及未读消息数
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
				// 有系统消息/公告权限的用户才有对应的菜单
				listMessage.clear();
				List list = RenewalApplication.getInstance_2().getLoginUser().getModuleList();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						String url = (String) ((Map) list.get(i)).get("url");
						if ("com.bf.xx.xtxx".equals(url)) {
							listMessage.add("系统消息");
						} else if ("com.bf.xx.gg".equals(url)) {
							listMessage.add("公告");
						}
					}
				}
				if (listMessage.size() > 0) {
					showPopwindowForMessage(v);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		int n = SharedSettingKit.getInstance().getGestrueNumber();
		if (n > 0) {
			tocash_message_number.setText(n > 99 ? "99+" : (n + ""));
			tocash_message_number.setVisibility(View.VISIBLE);
		}
	}

	private void showPopwindowForMessage(View v) {
		View view = View.inflate(getContext(), R.layout.renewal_message_select_menu1, null);
		ListView secMenuListView = (ListView) view.findViewById(R.id.message_select_menu);
		secMenuListView.setAdapter(new MessageAdpter(getContext(), listMessage, postion));
		if (pw == null || !pw.isShowing()) {
			pw = new PopupWindow(view, 500, 240);
			pw.setFocusable(true);
			pw.setBackgroundDrawable(new ColorDrawable(0));
			pw.showAsDropDown(v, -165, 0);
			secMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					postion = position;
					if (listMessage.get(position).equals("公告")) {
						container.setCenterSlideFragment(new MessageClassificationFragament());
					} else {
						container.setCenterSlideFragment(new SystemMessageFragament());
					}
					pw.dismiss();
					NBSEventTraceEngine.onItemClickExit();
				}
			});
		}
	}

	private final int getMessageSum = 120;

	/** 未读条数获取 */
	private void getMessageSum() {
		// userCate为101时以userCate作为请求参数，否则使用用户名
		ISUser user = RenewalApplication.getInstance_2().getLoginUser();
		String userCode = "101".equals(user.getUserCate()) ? user.getUserCate() : user.getUserName();
		hessianRequest(this, getMessageSum, "未读条数获取", new Object[] { userCode, "3" }, 5, false, null);
	}

	@Override
	public void onResponsSuccess(int index, Object object) {
		super.onResponsSuccess(index, object);
		if (EmptyUtil.isEmpty(object)) {
			return;
		}
		if (index == getMessageSum) {
			HashMap<String, Object> map = (HashMap) ((ResultBO) object).getResultObj();
			// 获取未读信息总条数
			if (!EmptyUtil.isEmpty(map) && !EmptyUtil.isEmpty(map.get("totalSum"))
					&& !(map.get("totalSum") + "").equals("0")) {
				int sum = (Integer) map.get("totalSum");
				tocash_message_number.setText(sum > 99 ? "100+" : (sum + ""));
				tocash_message_number.setVisibility(View.VISIBLE);
			}
		}
	}

	/** support-v4 r7的Fragment没有子FragmentManager: 子Fragment放进本页面的容器, 由所在Activity的FragmentManager管理 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}

	/** 列表控件初始 */
	protected void initListView() {
	}

	/** 当前控件数据刷新, 每次创建视图时调用 */
	protected void refershInitWidgetsData() {
	}

	public void setInputSoftModle() {
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	protected abstract void initTitle();

	/** 初始化业务View布局 */
	protected abstract View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/** 当前控件初始 */
	protected abstract void initWidgets();

	/** 当前控件事件初始 */
	protected abstract void initWidgetsEvent();

	/** 当前控件数据初始 */
	protected abstract void initWidgetsData();

	/** 当前控件图片样式初始 */
	protected abstract void initWidgetsBackground();
}
