/*
 * A DialogFragment base that inflates a shared frame with a title bar, lets the subclass supply
 * the content view, and then runs the subclass setup hooks in a fixed order. onCreate applies a
 * no-title style before the subclass's initStyle. onCreateView builds the frame, adds the content,
 * looks up the title widgets, and wires back and close to dismiss before calling the hooks. The
 * class is also the IRemoteResponse for requests it starts. Dialogs pass Objects to each other
 * through Handlers: postMessage sends to the opener's handler when one was set, and otherwise to
 * this dialog's own handler.
 */
package com.evletix.sys.base.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caucho.asychttp.IRemoteResponse;
import com.evletix.renewal.remote.HttpPostUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.valbelor.renewal.R;

/**
 * 对话框基类
 * 标题栏(返回、标题、拍照、关闭)由基类加载; 业务View(fgView)由子类在oninitCenterView中创建,
 * 子类也可在其中换上自己的标题布局(fgCenterView)
 */
public abstract class BaseDialogFragment extends DialogFragment implements IRemoteResponse {
	/**
	 * The what value that marks a message built by postMessage(Object). msgHandler routes this
	 * value to onReceiveMessage(Object) and every other value to onReceiveMessage(int, Object). A
	 * subclass sending its own Message must therefore use a different what to reach the
	 * two-argument callback.
	 */
	public static final int DEFAULT_POST_MESSAGE_TAG = -99999;
	/**
	 * Used as the fragment tag when pushDialogFragment shows another dialog.
	 */
	protected String TAG = "DialogFragmentTag";

	protected LayoutInflater mInflater;
	// 对话框框架View: 标题栏 + 业务View
	protected LinearLayout fgCenterView;
	// 业务View
	protected View fgView;
	protected RelativeLayout titleBarLayout;
	protected TextView titleTv;
	protected ImageView backBtn;
	protected ImageView dialogClose;
	protected TextView tv_camera;
	protected OnDialogDismissListener mOnDialogDismissListener;
	/**
	 * Stays null until setSendMsgHandler is called, and postMessage then delivers to msgHandler
	 * instead.
	 */
	private Handler mSendMsgHandler;

	/** 对话框关闭回调 */
	public interface OnDialogDismissListener {
		void OnDialogDismiss();
	}

	public void setDialogDismissListener(OnDialogDismissListener listener) {
		mOnDialogDismissListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is built, so it is called here. initStyle comes
		// after it, so a subclass can replace the no-title style. Theme 0 picks the default theme
		// for the chosen style.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		initStyle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		// attachToRoot is false because DialogFragment attaches the returned view itself.
		fgCenterView = (LinearLayout) inflater.inflate(R.layout.sys_dialog_parent, container, false);
		// The subclass may return null, or a view it already attached itself. In that case the
		// view is not added a second time, because addView on a view that has a parent throws
		// IllegalStateException.
		fgView = oninitCenterView(inflater, container, savedInstanceState);
		if (fgView != null && fgView.getParent() == null) {
			fgCenterView.addView(fgView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// These lookups run after the content view is added, so they also find widgets in a title
		// layout the subclass placed inside fgCenterView. Each field is null when the layout has
		// no view with that id.
		titleBarLayout = (RelativeLayout) fgCenterView.findViewById(R.id.layot_common_title);
		titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
		backBtn = (ImageView) fgCenterView.findViewById(R.id.common_back_btn);
		dialogClose = (ImageView) fgCenterView.findViewById(R.id.dialog_close);
		tv_camera = (TextView) fgCenterView.findViewById(R.id.tv_camera);
		// Back and close share this one listener, and both only dismiss. The trace-engine calls
		// bracket the click for event tracing.
		View.OnClickListener dismissListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		};
		if (backBtn != null) {
			backBtn.setOnClickListener(dismissListener);
		}
		if (dialogClose != null) {
			dialogClose.setOnClickListener(dismissListener);
		}

		// This order means views are found before events and data are set, the title is set after
		// the data, and refershInitWidgetsData runs last on every view creation.
		initWidgets();
		initListView();
		initWidgetsEvent();
		initWidgetsData();
		initTitle();
		initWidgetsBackground();
		refershInitWidgetsData();
		return fgCenterView;
	}

	/** 对话框样式, 在onCreate中调用 */
	protected abstract void initStyle();

	protected abstract void initTitle();

	protected abstract View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initWidgets();

	protected abstract void initWidgetsEvent();

	protected abstract void initWidgetsData();

	protected abstract void initWidgetsBackground();

	/** 列表控件初始 */
	protected void initListView() {
	}

	/** 当前控件数据刷新, 每次创建视图时调用 */
	protected void refershInitWidgetsData() {
	}

	/** support-v4 r7的Fragment没有getContext(), 取所在Activity */
	public Context getContext() {
		// Returns null while the fragment is not attached to an Activity.
		return getActivity();
	}

	public void pushDialogFragment(DialogFragment f) {
		// Shows f in a new transaction from this fragment's manager, under this dialog's TAG. This
		// dialog stays on screen underneath.
		f.show(getFragmentManager().beginTransaction(), TAG);
	}

	public void hessianRequest(IRemoteResponse context, int actionTag, String methodKey, Object[] parameters,
			int interfaceType, boolean isShowDialog, String signValue) {
		// context receives the response callbacks; it is usually this. Each call makes a new
		// HttpPostUtils.
		new HttpPostUtils(context).hessianRequest(actionTag, methodKey, parameters, interfaceType, isShowDialog, signValue);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * that thread must have one. This is normally the main thread.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				if (DEFAULT_POST_MESSAGE_TAG == msg.what) {
					onReceiveMessage(msg.obj);
				} else {
					onReceiveMessage(msg.what, msg.obj);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * An opener can pass this handler to another dialog's setSendMsgHandler to receive that
	 * dialog's posts.
	 */
	public Handler getMessageHandler() {
		return msgHandler;
	}

	/** 设置接收本对话框消息的Handler, 一般为打开者的Handler */
	public void setSendMsgHandler(Handler handler) {
		mSendMsgHandler = handler;
	}

	protected void postMessage(Object msg) {
		// Example: postMessage("ok") sends what -99999 with obj "ok", which arrives at
		// onReceiveMessage(Object) of whichever fragment owns the receiving handler.
		Message postMsg = new Message();
		postMsg.what = DEFAULT_POST_MESSAGE_TAG;
		postMsg.obj = msg;
		postMessage(postMsg);
	}

	protected void postMessage(Message postMsg) {
		if (postMsg == null) {
			return;
		}
		if (mSendMsgHandler != null) {
			mSendMsgHandler.sendMessage(postMsg);
		} else {
			msgHandler.sendMessage(postMsg);
		}
	}

	protected void onReceiveMessage(int msgWhat, Object msg) {
	}

	protected void onReceiveMessage(Object msg) {
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		LogUtils.d("network " + actionTag + "---onSuccess---");
	}

	@Override
	public Boolean customManageResponsSuccess() {
		return false;
	}

	@Override
	public void onResponsFailed(int actionTag, String errorMsg) {
		LogUtils.d("network " + this.getClass().getName() + " actionTag ---onResponsFailed---");
	}

	@Override
	public void onResponsFinished(int actionTag) {
		LogUtils.d("network " + this.getClass().getName() + " actionTag ------------onResponsFinished-----------");
	}
}
