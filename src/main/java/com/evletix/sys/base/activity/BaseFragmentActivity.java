/*
 * Base activity that keeps the application's activity list in step with its own lifecycle and acts
 * as a remote-call callback. hessianRequest hands each call to a new HttpPostUtils bound to the
 * given IRemoteResponse. The default callbacks here only log, except that a failure with a message
 * shows it as a toast. Subclasses override the callbacks they need.
 */
package com.evletix.sys.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.caucho.asychttp.IRemoteResponse;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.remote.HttpPostUtils;
import com.evletix.sys.util.adr.LogUtils;

/**
 * 支持Fragment的Activity基类：登记到应用的Activity列表，提供接口通信请求及默认回调。
 * 布局与组件初始化由子类自行完成。
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements IRemoteResponse {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.e("onCreate " + this.getClass().getName());
		// Subclasses that override onCreate or onDestroy must call super so that this add and the
		// matching remove both run.
		RenewalApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.e("onDestroy " + this.getClass().getName());
		RenewalApplication.getInstance().removeActivity(this);
	}

	/**
	 * 接口通信请求
	 * @param context 回调接口
	 * @param what 用于区别接口的请求标识
	 * @param methodKey 接口方法名(remote_request_setting中的key)
	 * @param params 参数列表
	 * @param interfaceType 请求头类型
	 * @param isShowDialog 是否显示加载框
	 * @param signValue 签名值
	 */
	public void hessianRequest(IRemoteResponse context, int what, String methodKey, Object[] params, int interfaceType,
			boolean isShowDialog, String signValue) {
		// A new HttpPostUtils is made for each call. Responses go to the context argument, which
		// need not be this activity.
		HttpPostUtils httpPostUtils = new HttpPostUtils(context);
		httpPostUtils.hessianRequest(what, methodKey, params, interfaceType, isShowDialog, signValue);
	}

	@Override
	public void onResponsSuccess(int what, Object obj) {
		LogUtils.d("network" + String.format("------------onSuccess:%s-----------", obj));
	}

	@Override
	public Boolean customManageResponsSuccess() {
		return false;
	}

	@Override
	public void onResponsFailed(int what, String msg) {
		LogUtils.d("network " + this.getClass().getName() + " actionTag ------------onResponsFailed-----------");
		// Null or empty messages are only logged.
		if (msg != null && msg.length() > 0) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResponsFinished(int what) {
		LogUtils.d("network " + this.getClass().getName() + " actionTag ------------onResponsFinished-----------");
	}
}
