/*
 * Hosts a screen inside a container with a title bar whose back, search and menu buttons drive the
 * host activity and its slide menus. onCreateView inflates a fresh container on each call and
 * binds the title widgets. On the first call it builds the subclass content through
 * oninitCenterView and then runs initWidgets, initWidgetsEvent and initWidgetsData. When the
 * fragment still holds that content from an earlier call, it only reattaches it and reapplies the
 * saved title and title-bar visibility. refershInitWidgetsData runs on every call. The title is
 * either plain text or a list shown as a quick-action drop-down.
 */
package com.evletix.sys.base.fragment.slide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evletix.sys.base.activity.LCRSlideFragmentActivity;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.ViewSet;
import com.valbelor.renewal.R;
import com.norraria.widgets.QuickAction;
import com.norraria.widgets.QuickActionList;
import com.norraria.widgets.QuickActionWidget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * 有顶部titlebar 带左右slidemenu 具备主界面功能,管理小部件和按钮的生命周期
 * 
 * 创建 子fragmnet的view 时使用 ，默认支持左右菜单按钮和返回按钮
 * 
 *
 */
@SuppressLint("Instantiatable")
public abstract class BaseCenterLCRSlideFragment extends BaseSlideFragment {

	/**
	 * Title bar container, hidden by setIsShowTabbar(false) and again on view recreation while
	 * tabbarVisibility is false.
	 */
	private RelativeLayout tabbar_layout;// 标题栏
	protected  LinearLayout fgCenterView;//  fg主界面基类
	/**
	 * Kept across view recreation so the subclass content is built only once.
	 */
	protected View fgView;// 子界面
	protected  Button tabbarBackBtn;// 返回 按钮
	protected  Button tabbarSearchBtn;// 左菜单按钮 下拉
	protected TextView tabbarTitleTextView;// 标题
	protected Button tabbarMeunBtn;//右键菜单
	protected ProgressBar tabbarProgress;//进度
	/**
	 * Remembered so the title bar stays hidden when onCreateView builds a new container.
	 */
	protected boolean tabbarVisibility=true;//顶部条标题底部栏是否显示
	
	protected LayoutInflater        mInflater;
	/**
	 * Last title applied, reapplied when the content view is reattached.
	 */
	protected String tabbarTitle;//标题
	/**
	 * Created by setTabbarTitle(ArrayList) and null until then.
	 */
	private QuickActionList titleQuickActionList;
	private ArrayList<String> titleList;
	//======================================================================
	@SuppressLint("RtlHardcoded")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.mInflater =inflater;
		
		// The container must exist before initTitles, which looks up the title widgets inside it.
		setBaseTopViewGroup(inflater, container);
		
		initTitles();
		
		initTitlesWidgetsEvent();
		
		if(fgView==null){
			// The local is copied into the field at once, so later onCreateView calls take the
			// reattach branch.
			View fgView=oninitCenterView(inflater, container, savedInstanceState);
			this.fgView=fgView;
			//===初始化主体部件=======================================
			initChildView(fgView);
			initWidgets();
			initWidgetsEvent();
			initWidgetsData();
		}else {
			//===加载资源，并初始化界面===================================
			initChildView(fgView);
		
			// The new container starts with default title widgets, so the saved title and the
			// hidden state are applied again.
			if (StringUtils.isNotBlank(tabbarTitle)) {
				setTabbarTitle(tabbarTitle);
			}
			if (!tabbarVisibility) {
				tabbar_layout.setVisibility(LinearLayout.GONE);
			}
		}
			// Runs on every creation, in both branches.
			refershInitWidgetsData();
		
		//========================================================
		return fgCenterView;
	}

	/**
	 * 创建简单的主界面 layout布局 ，用于装子界面 包含有标题，及按钮事件
	 * 
	 * @param inflater
	 * @param container
	 */
	protected void setBaseTopViewGroup(LayoutInflater inflater,ViewGroup container) {
		// attachToRoot is false because the container is returned from onCreateView and attached
		// by the fragment framework.
		fgCenterView=  (LinearLayout) inflater.inflate(R.layout.sys_ac_basecenter_crlslide_layout, container, false);
		
	}

	
	//=========================================================================================
	private Toast toast;
	protected void showToast(String msg){
		
		// A single Toast is reused, so quick repeated calls replace the shown text instead of
		// queuing more toasts.
		if (toast==null) {
			toast=Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		}else {
			toast.setText(msg);
		}
		toast.show();
		
	}
	//=========================================================================================
	//=========================================================================================

	/**
	 * 这是提供给子类继承的，用于view的初始化 
	 * 该方法只在{@link #oninitCenterView}被首次调用
	 * 之后的调用只会调用refershInitWidgetsData()更新配置数据
	 *     
	 */
	@Override
	protected abstract void initWidgets();
	
	
	/**
	 * 获取不与{@link #initWidgets()}同样周期的小部件，每次都会被调用
	 */
	public void refershInitWidgetsData() {};
	
	//========================================================================================
	//=============================================================
	/**
	 * 这是提供给子类继承的，提供事件初始化 
	 * 该方法只在{@link #oninitCenterView}被首次调用
	 */
	@Override
	protected abstract void initWidgetsEvent();
	

	
	/**
	 * 这是提供给子类继承的，获取数据 
	 */
	@Override
	protected abstract  void initWidgetsData();

	
	//===============================================
	/**
	 * 这是提供给子类继承的,返回封装的view控件和装所有总类或者获取参数 
	 *  子类需重写该方法，初始化View时返回
	 * 2、这是fragment的实质view,子类需重写
	 * 3、这是子View的容器并显示在centerview上
	 */
	@Override
	protected abstract View oninitCenterView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState);
	
	
	/**
	 * 初始化所有标题及事件
	 */
	private void initTitles() {

		// Each call rebinds these fields to the views of the newly inflated container.
		tabbar_layout = (RelativeLayout) fgCenterView.findViewById(R.id.title);
		tabbarBackBtn= (Button) fgCenterView.findViewById(R.id.tabbar_backBtn);
		tabbarSearchBtn = (Button) fgCenterView.findViewById(R.id.tabbar_SearchBtn);
		tabbarTitleTextView = (TextView) fgCenterView.findViewById(R.id.tabbar_title);
		tabbarMeunBtn=(Button) fgCenterView.findViewById(R.id.tabbar_MeunBtn);
		tabbarProgress= (ProgressBar) fgCenterView.findViewById(R.id.tabbar_progress);
		
		// The right menu button is always shown, and the search button starts hidden.
		tabbarMeunBtn.setVisibility(View.VISIBLE);
		//默认不显示搜索功能
		
		setIsShowTabbarSearchBtn(false);
		
	}

	/**
	 * 事件处理
	 */
	private void initTitlesWidgetsEvent() {
		tabbarBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				onClickTabbarBackBtn(v);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// The menu and search handlers cast the host to LCRSlideFragmentActivity, so the fragment
		// must be attached to that activity type.
		tabbarMeunBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				((LCRSlideFragmentActivity) getActivity()).getSlideMenuLayout().openRightSlideMenu();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		tabbarSearchBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The keyboard is closed before the left menu slides in.
				hideInputMethod();
				((LCRSlideFragmentActivity)getActivity()).getSlideMenuLayout().openLeftSlideMenu();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	//============================================================
	  public void hideInputMethod(){
		  
			InputMethodManager  imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE); 
			View focus = getActivity().getCurrentFocus();
			// Without a focused view there is no window token, so nothing is hidden.
			if (imm != null && focus != null) { 
			    imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 
			 }
		  
	  }
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
	}
	
	/**
	 * 单击返回按钮, 处理事件
	 * 
	 * @param v
	 */
	protected void onClickTabbarBackBtn(View v) {
		// By default, the back button defers to the activity's back handling.
		getActivity().onBackPressed();
	}
	
	/**
	 * 增加view time 打开子fragment OpenFrg 该fg直接添加在fgCenterView
	 * 
	 * @param child
	 */
	protected void initChildView(View child) {
		
		// A view can have only one parent, so a reused fgView is detached from its old container
		// first. removeAllViews also clears every other child of that old parent.
		ViewParent vparent= child.getParent();
		if (vparent!=null) {
			((ViewGroup)vparent).removeAllViews();
		}
		LayoutParams layoutParams=new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The child fills the container both ways and is appended after whatever the container
		// already holds.
		fgCenterView.addView(child,layoutParams);
	}

	// ==============================================================
	/**
	 * 标题栏，设置返回按钮，返回
	 */
	protected void setIsShowTabbarBack(boolean isShow) {

		if (!isShow) {
			// INVISIBLE keeps the button's space, so the title bar layout does not shift.
			tabbarBackBtn.setVisibility(View.INVISIBLE);
		} else {
			tabbarBackBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 标题栏，设置返回按钮显示内部
	 */
	protected void setTabbarBackText(String txt) {
		tabbarBackBtn.setText(txt);
	}

	/**
	 * 标题栏设置显示文本
	 */
	public void setTabbarTitle(String title) {
		// Blank titles are ignored and leave both the shown text and tabbarTitle unchanged.
		if (StringUtils.isNotBlank(title)) {
			tabbarTitleTextView.setBackgroundDrawable(null);
			tabbarTitleTextView.setText(title);
			this.tabbarTitle=title;
		}
	}
	
	/**
	 * 标题栏没有快捷键功能，快捷菜单设置
	 * 菜单项中的文本名称不能有相同的
	 */
	@SuppressLint("InlinedApi") 
	public void setTabbarTitle(ArrayList<String> titles) {
		// A null or empty list leaves the title as it was.
		if (titles==null||titles.isEmpty()) {
			return;
		}
		this.titleList=titles;
		tabbarTitleTextView.setBackgroundColor(Color.TRANSPARENT);		
		
		// Puts R.drawable.book_down_box at the right of the title, 20 px from the text.
		tabbarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.book_down_box, 0);
		tabbarTitleTextView.setCompoundDrawablePadding(20);
		
		titleQuickActionList=new QuickActionList(getActivity());
		//按屏幕一半动态设置长度
		titleQuickActionList.setWidth(ViewSet.SCREEN_WIDTH/2);
		
		for (String str : titles) {
			// Each string becomes an action with no icon, in list order, so action positions match
			// indices in titles.
			QuickAction addAction = new QuickAction((Drawable) null,str);
			titleQuickActionList.addQuickAction(addAction);
		
		}
		tabbarTitleTextView.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Taps are ignored while the list is already showing.
				if (titleQuickActionList!=null&&!titleQuickActionList.isShowing()) {
					titleQuickActionList.show1(v);		
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//默认取得第一个当为title
		tabbarTitleTextView.setText(titles.get(0));
		//默认取得第一个当为title
		this.tabbarTitle=titles.get(0);
	}

	/**
	 * 设置快速切换的对象
	 * @param Item
	 */
	protected void setQuickTitle(int Item){
		// An index at or past the list size is ignored. Only the shown text changes, and
		// tabbarTitle keeps its earlier value.
		if (titleList==null||titleList.isEmpty()) {
			return;
		}
		if (titleList.size()>Item) {
			tabbarTitleTextView.setText(titleList.get(Item));	
		}
	}
	
	
	
	/**
	 * 设置标题菜单的选择事件
	 * @param listener
	 */
	protected void setQuickActionListener(QuickActionWidget.OnQuickActionClickListener listener) {
		// setTabbarTitle(ArrayList) must run first, since titleQuickActionList is created there. A
		// null listener is ignored.
		if (listener!=null)
			titleQuickActionList.setOnQuickActionClickListener(listener);		
	}
	
	/**
	 * 获取标题栏的高度
	 */
	public int getTitleHeight(){
		// Returns 0 before the views exist, or before the title bar has been laid out.
		int height=0;
		if (tabbar_layout!=null) {
			height=tabbar_layout.getHeight();
		}
		return height;
	}
	
	/**
	 * 是否显示标题左搜索，默认
	 * @param isShow
	 */
	public void setIsShowTabbarSearchBtn(boolean isShow) {
		// Passing true does nothing; only hiding is handled here.
		if (!isShow) {
			tabbarSearchBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否显示顶端条 true false
	 * @param isShow
	 */
	public void setIsShowTabbar(boolean isShow) {
		
		// Needs the view to be created already. Passing true only updates the flag and does not
		// show a hidden bar.
		if (!isShow) {
			tabbar_layout.setVisibility(LinearLayout.GONE);
		}
		tabbarVisibility=isShow;
	}
	
	/**
	 * 是否显示进度,必须与是否隐藏进度功能对应
	 * @param isShow
	 */
	public void setShowTabbarProgress(boolean isShow){
		if (isShow) {
			tabbarProgress.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE keeps the progress bar's space in the title bar.
			tabbarProgress.setVisibility(View.INVISIBLE);
		}
		
	}

	//============================================
	public boolean onBackInFragment() {
		// Always returns true here; subclasses can override it.
		return true;
	}
	

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	//=======================================================
}
