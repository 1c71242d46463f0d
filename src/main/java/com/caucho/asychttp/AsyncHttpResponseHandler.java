/*
 * Turns worker-thread events into callbacks on one Handler's thread. Each send method wraps a
 * message code and payload in a Message, and handleMessage routes it to onStart,
 * handleSuccessMessage (and so onSuccess), onFailure or onFinish. All messages go to the same
 * Handler without delay, so callbacks run in the order they were sent.
 */
package com.caucho.asychttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.apache.http.Header;

/**
 * 异步HTTP应答处理：请求在后台线程执行，开始、成功、失败、结束通过创建本对象的线程(一般为UI线程)的Handler回调。
 * 子类可重写sendSuccessMessage/handleSuccessMessage改变应答体的解析方式。
 */
public class AsyncHttpResponseHandler {

	/**
	 * The four codes need only be distinct, because handleMessage matches them one to one.
	 */
	protected static final int SUCCESS_MESSAGE = 0;
	protected static final int FAILURE_MESSAGE = 1;
	protected static final int START_MESSAGE = 2;
	protected static final int FINISH_MESSAGE = 3;

	protected IRemoteResponse context;
	private final Handler handler;

	public AsyncHttpResponseHandler(IRemoteResponse context) {
		this.context = context;
		Looper looper = Looper.myLooper();
		// The Handler binds to the creating thread's Looper; if that thread has none, it falls
		// back to the main Looper, and callbacks then run on the main thread.
		handler = new Handler(looper != null ? looper : Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				AsyncHttpResponseHandler.this.handleMessage(msg);
			}
		};
	}

	public void onStart(IRemoteResponse context) {
	}

	public void onFinish(IRemoteResponse context) {
	}

	public void onSuccess(IRemoteResponse context, Object response) {
	}

	public void onFailure(IRemoteResponse context, Throwable error) {
	}

	/**
	 * 在后台线程收到应答头时调用；返回false时不再处理应答体
	 */
	public boolean onResponseHeader(IRemoteResponse context, Header[] headers) {
		// This runs directly on the worker thread, not through the Handler, so an override must
		// not touch views. The default accepts every response.
		return true;
	}

	protected void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}

	protected void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}

	protected void sendFailureMessage(Throwable error) {
		sendMessage(obtainMessage(FAILURE_MESSAGE, error));
	}

	protected void sendSuccessMessage(Object responseBody) {
		sendMessage(obtainMessage(SUCCESS_MESSAGE, responseBody));
	}

	protected void handleSuccessMessage(Object responseBody) {
		onSuccess(context, responseBody);
	}

	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case SUCCESS_MESSAGE:
			handleSuccessMessage(msg.obj);
			break;
		case FAILURE_MESSAGE:
			// The cast holds because only sendFailureMessage posts this code, always with a
			// Throwable.
			onFailure(context, (Throwable) msg.obj);
			break;
		case START_MESSAGE:
			onStart(context);
			break;
		case FINISH_MESSAGE:
			onFinish(context);
			break;
		default:
			break;
		}
	}

	protected void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	protected Message obtainMessage(int responseMessage, Object response) {
		// Message.obtain reuses pooled Message objects and sets this Handler as the target.
		return Message.obtain(handler, responseMessage, response);
	}
}
