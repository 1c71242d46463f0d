/*
 * Base for fragment screens that host a FragmentContainer in the frame layout R.id.sysContainer.
 * It adds helpers to hide the soft keyboard and to load skinned backgrounds and images through
 * AppDermaKit. Touch events that reach the activity are forwarded to an optional TouchXYPoint
 * listener. Every getResources call resets the resource configuration to defaults.
 */
package com.evletix.sys.base.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.evletix.sys.base.fragment.FragmentContainer;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.adr.AppDermaKit;
import com.evletix.sys.widgets.layout.BaseFrameLayout;
import com.valbelor.renewal.R;

public abstract class TPBaseFragmentActivty extends BaseFragmentActivity {
	protected BaseFrameLayout frameLayout;
	protected BaseUIControlFragment centerFragment;
	protected FragmentContainer container;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化组件
	 */
	protected void initWidgets() {
		// The content view holding R.id.sysContainer must already be set before this runs, or the
		// container gets a null layout.
		frameLayout = (BaseFrameLayout) findViewById(R.id.sysContainer);
		container = new FragmentContainer(this);

		container.setFragmentManager(getSupportFragmentManager());
		container.setContainer(frameLayout);
	}
	
	/**
	 * 初始化事件
	 */
	protected void initWidgetsEvent() {

	}
	
	public FragmentContainer getFragmentContainer() {
		return container;
	}

	/** * 当事件在僚屏上传播会调用到这个函数 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = this.getCurrentFocus();
		// Does nothing when no view has focus, since there is then no window token to hide the
		// keyboard from.
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** * 定义一个接口，用来接收触摸事件 */
	public interface TouchXYPoint {
		public void touchUI(MotionEvent event);

		public void getMotionEvent(MotionEvent motionEvent);
	}
	
	private TouchXYPoint touchXYPoint;
	/** * 将坐标获取类放入设置 */
	public void setTouchXYPoint(TouchXYPoint touchXYPoint) {
		this.touchXYPoint = touchXYPoint;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each event goes first to getMotionEvent, then to touchUI, and is then passed on to the
		// default handling.
		if (null != touchXYPoint) {
			touchXYPoint.getMotionEvent(event);
			touchXYPoint.touchUI(event);// 本类的Window可能接收不到所有的点击事件
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 设置视图背景图是否从皮肤中取
	 * @param view
	 * @param filePath
	 */
	public void setViewBackground(View view,String filePath) {
		AppDermaKit.getInstance().setViewBackground(view, filePath);
	}
	
	/**
	 * 设置ImageViewye背景图是否从皮肤中读取
	 * @param imageView
	 * @param filePath
	 */
	public void setImageViewResource(ImageView imageView,String filePath){
		AppDermaKit.getInstance().setImageViewRes(imageView, filePath);
	}
	
	/**
	 * 重写getResource()方法
	 */
	@Override
	public Resources getResources() {
		// Each call resets the shared Resources to a default Configuration, so system settings
		// such as font scale are overridden and the default values are returned.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
