/*
 * Abstract base for screens: onCreate runs a fixed setup sequence of subclass hooks, and onDestroy
 * unregisters the activity from the application. A main-thread Handler turns posted messages into
 * onReceiveMessage calls, so screens can message themselves, or another screen whose handler they
 * were given through setSendMsgHandler. The activity also serves as the default network callback.
 * Successes are logged, failures with a non-empty message are shown as a toast, and hessianRequest
 * hands work to a fresh HttpPostUtils bound to whatever callback is passed in.
 */
package com.evletix.sys.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.caucho.asychttp.IRemoteResponse;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.remote.HttpPostUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.norraria.activities.BetterDefaultActivity;
import com.lidroid.xutils.ViewUtils;

public abstract class BaseActivity extends BetterDefaultActivity implements IRemoteResponse {
	/**
	 * 传入默认messge.what默认值<BR>
	 * 这里用于判断回调的对象是一个Object<BR>
	 * 如果需要传入一个特殊的值，则使用{@link BaseActivity#onReceiveMessage(int, Object)}
	 */
	public final static int DEFAULT_POST_MESSAGE_TAG = -89999;
	/**
	 * Target for the postMessage overloads; while it is null, every postMessage call silently
	 * drops its message.
	 */
	private Handler mSendMsgHandler; 
	protected LayoutInflater inflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflater = LayoutInflater.from(this);
		LogUtils.e("onCreate " + this.getClass().getName());
		// Registered before any subclass hook runs; the matching removeActivity is in onDestroy.
		RenewalApplication.getInstance().addActivity(this);
		this.setContentView();
		// Injection runs after setContentView, so the views it looks up already exist; the init
		// hooks then run in the order widgets, events, data.
		ViewUtils.inject(this);
		this.initWidgets();
		this.initWidgetsEvent();
		this.initWidgetsData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.e("onDestroy " + this.getClass().getName());
		RenewalApplication.getInstance().removeActivity(this);
	}
	
	/**
	 * 调用该方法 获取一个Handler 
	 * @return
	 */
	public Handler getMessageHandler() {
		// Returns the handler other screens should receive through setSendMsgHandler so they can
		// post messages to this activity.
		return msgHandler;
	}
	
	/**
	 * 设置一个Handler 用于发送消息到自己，启动线程内设置，传入当前Activity的Handler
	 * @param mSendMsgHandler
	 */
	public void setSendMsgHandler(Handler mSendMsgHandler) {
		this.mSendMsgHandler = mSendMsgHandler;
	}
	
	/**
	 * 用于给启动本Activity的Activity 发消息
	 * @param obj
	 */
	protected void postMessage(Object obj){
		// Example: postMessage("done") sends what = -89999 with obj "done", and a receiving
		// BaseActivity routes it to onReceiveMessage("done").
		if(null != mSendMsgHandler){
			Message msg = new Message();
			msg.what = DEFAULT_POST_MESSAGE_TAG;
			msg.obj = obj;
			mSendMsgHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 发送消息，如果需要此对象 调用消息，请重写{@link BaseActivity#onReceiveMessage(int, Object)}<BR>
	 *请不要用该方法发送延时消息
	 * @param msg
	 */
	protected void postMessage(Message msg) {
		// A Message whose what is -89999 still reaches the one-argument onReceiveMessage; any
		// other what, for example 3, reaches onReceiveMessage(3, obj).
		if (null != mSendMsgHandler && null != msg) {
			mSendMsgHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 发送延时消息，如果需要此对象 调用消息，请重写{@link BaseActivity#onReceiveMessage(Object)}
	 * @param obj
	 * @param delayMillis 延时时间为毫秒数
	 */
	protected void postMessage(Object obj , long delayMillis) {
		if (null != mSendMsgHandler ) {
			Message msg = new Message();
			msg.what = DEFAULT_POST_MESSAGE_TAG;
			msg.obj = obj;
			mSendMsgHandler.sendMessageDelayed(msg, delayMillis);
		}
	}
	
	/**
	 * 发送消息，如果需要此对象 调用消息，请重写{@link BaseActivity#onReceiveMessage(Object)}<BR>
	 *请不要用该方法发送延时消息
	 * @param obj
	 */
	protected void postMessageMyself(Object obj) {
		Message msg = new Message();
		msg.what = DEFAULT_POST_MESSAGE_TAG;
		msg.obj = obj;
		// Posts through this activity's own handler, so the callback runs on a later pass of the
		// message loop, not inside this call.
		this.getMessageHandler().sendMessage(msg);
	}
	
	/**
	 * 发送消息，如果需要此对象 调用消息，请重写{@link BaseActivity#onReceiveMessage(Object)}<BR>
	 *该方法可发送延时消息
	 * @param obj
	 * @param delay 延迟时间 为毫秒数
	 */
	protected void postMessageMyself(Object obj, long delay) {
		Message msg = new Message();
		msg.what = DEFAULT_POST_MESSAGE_TAG;
		msg.obj = obj;
		this.getMessageHandler().sendMessageDelayed(msg, delay);
	}
	
	/**
	 * 发送延时消息，如果需要此对象 调用消息，请重写{@link BaseActivity#onReceiveMessage(int, Object)}
	 * @param msg
	 * @param delayMillis 延时时间为毫秒数
	 */
	protected void postMessage(Message msg, long delayMillis) {
		if (null != mSendMsgHandler && null != msg) {
			mSendMsgHandler.sendMessageDelayed(msg, delayMillis);
		}
	}
	
	/**
	 * 消息处理，当消息传入是使用{@link BaseActivity#postMessage(Message)}
	 * 使用函数 {@link BaseActivity#postMessage(Message)}
	 * @param obj
	 */
	protected void onReceiveMessage(int what ,Object obj){
		
	}
	
	/**
	 * 消息处理，当传入消息时使用{@link BaseActivity#postMessage(Object)}
	 * 使用函数 {@link BaseActivity#postMessage(Object)}
	 * @param obj
	 */
	protected void onReceiveMessage(Object obj){
		
	}
	
	/**
	 * 设置该UI的布局文件，时间执行顺序为最先执行
	 */
	protected abstract void setContentView();
	/**
	 * 执行初始化UI组件，时间执行顺序为在设置布局后执行
	 * @see BaseActivity#setContentView()
	 */
	protected abstract void initWidgets();
	/**
	 * 执行初始化UI组件事件绑定，时间执行顺序为在初始化UI组件方法后执行
	 * @see BaseActivity#initWidgets()
	 */
	protected abstract void initWidgetsEvent();
	/**
	 * 执行初始化UI数据，时间执行顺序为在初始化UI组件事件后执行
	 * @see BaseActivity#initWidgetsEvent()
	 */
	protected abstract void initWidgetsData();
	
	/**
	 * 接口通信请求 - 建议使用该方法调用接口使用
	 * @param context 回调接口
	 * @param what 可以用于返回自定义字段，用于区别接口
	 * @param methodKey 接口方法名
	 * @param params 参数列表
	 * @param interfaceType 请求头类型
	 * @param isShowDialog 是否显示加载框
	 * @param signValue 签名值
	 */
	public void hessianRequest(IRemoteResponse context, int what, String methodKey, Object[] params, int interfaceType,
			boolean isShowDialog, String signValue) {
		HttpPostUtils httpPostUtils = new HttpPostUtils(context);
		httpPostUtils.hessianRequest(what,methodKey,params,interfaceType,isShowDialog,signValue);
	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the activity.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				// The tag value decides which overload is called, so a custom what must not equal
				// -89999.
				if (DEFAULT_POST_MESSAGE_TAG == msg.what) {
					onReceiveMessage(msg.obj);
				} else {
					onReceiveMessage(msg.what, msg.obj);
				}
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onResponsSuccess(int what, Object obj) {
		// Only logs the response text; subclasses override this to use the result.
		LogUtils.d("network" + String.format("------------onSuccess:%s-----------", obj.toString()));
	}

	@Override
	public Boolean customManageResponsSuccess() {
		return false;
	}

	@Override
	public void onResponsFailed(int what, String msg) {
		LogUtils.d("network " + this.getClass().getName() + " actionTag ------------onResponsFailed-----------");
		// Empty or null failure messages produce no toast, only the log line above.
		if(msg != null && msg.length() > 0){
			try{
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}catch(Exception e) {
				LogUtils.e("network onResponsFailed actionTag == " + what + "message == " + msg + " This == " + this.getClass());
			}
			
		}
	}

	@Override
	public void onResponsFinished(int what) {
		LogUtils.d("network " + this.getClass().getName() + " actionTag ------------onResponsFinished-----------");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and never reaches the superclass, so a subclass must
		// override this method to let back close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
