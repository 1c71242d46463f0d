/*
 * Handles the callbacks of one Hessian request for a screen that implements IRemoteResponse. It
 * shows a progress dialog when the call starts, and when the call finishes it notifies the screen
 * and removes the dialog. Response headers are collected into a map and checked in two places:
 * onResponseHeader returns a verdict at once, and it posts the map to a Handler, where onResponse
 * stores the token, starts an update check or shows dialogs. onSuccess either forwards the result
 * untouched or first shows a dialog for a ResultBO error.
 */
package com.evletix.renewal.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.caucho.asychttp.HessianHttpResponseHandler;
import com.caucho.asychttp.IRemoteResponse;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.activity.LoginActivity;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.update.UpdateManager;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.dialog.XCProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HessianResponseHandler extends HessianHttpResponseHandler
{
	protected String methodKey;
	protected String signValue;
	protected Object[] parameters;
	protected static Map<Class, Integer> contextProgressMap = new HashMap<Class, Integer>();
	/**
	 * It is passed back on every callback to the screen, so one screen can tell its concurrent
	 * requests apart.
	 */
	int actionTag = 0;//每次请求的标识
	private final static int ON_RESPONSE_MSG = 0x63;
	private boolean isShowProgressDialog = true;

	public HessianResponseHandler(IRemoteResponse context, int actionTag, Class<?> resultBOClass, boolean isShowProgressDialog)
	{
		super(context, resultBOClass);
		this.actionTag = actionTag;
		this.isShowProgressDialog = isShowProgressDialog;
	}
	@Override
	public void onStart(IRemoteResponse context)
	{
		if (isShowProgressDialog)
		{
			XCProgressDialog.show(context);
		}
	}
	@Override
	public void onFinish(IRemoteResponse context)
	{
		// The screen is notified before the dialog is dismissed.
		context.onResponsFinished(actionTag);
		if (isShowProgressDialog)
		{
			XCProgressDialog.dismiss();
		}
	}
	@Override
	public void onSuccess(IRemoteResponse context, Object object)
	{
		
		//为了支持 Fragment 对Dialog 的显示
		Context ctx = null;
		// Dialogs need a Context: an Activity is used directly, a Fragment supplies its host
		// activity, and any other screen leaves ctx null.
		if (context instanceof Activity) 
		{
			ctx = (Activity) context;
		} 
		else if (context instanceof Fragment) 
		{
			ctx = ((Fragment) context).getActivity();
		}
		
		if (context instanceof IRemoteResponse)
		{
			// A screen that handles responses itself gets the raw object, with no null check and
			// no error dialog.
			if (context.customManageResponsSuccess())
			{
				context.onResponsSuccess(actionTag, object);
			}
			else 
			{
				if (object == null) 
				{
					// A null result shows this dialog, and the screen is not notified.
					DialogHelper.showConfirmDialog(ctx, "提示信息", "接口返回数据为空！");
				}else
				{
					if(object instanceof ResultBO)
					{
						ResultBO resultBO = (ResultBO) object;
						com.evletix.mobile.basic.Error error = resultBO.getError();
						// Error codes "0" and "-1" never produce a dialog.
						if(error != null && !error.getErrCode().equals("0") && !error.getErrCode().equals("-1"))
						{
							String errorMessage = error.getMessage();
							if(!EmptyUtil.isEmpty(errorMessage))
							{
								if(errorMessage.contains("系统级"))
								{
									// Keeps the text between the first "(" and the first ")":
									// "X(abc)" becomes "abc". With no "(", x is 0 and the whole
									// message stays.
									int x = errorMessage.indexOf("(")+1;
									int y = errorMessage.indexOf(")");
									if(x > 0 && y >= x)
									{
										errorMessage = errorMessage.substring(x, y);
									}
								}
								else
								{
									// For other messages the error description is shown instead,
									// and nothing is shown when it is empty.
									if(EmptyUtil.isEmpty(error.getErrDesc()))
									{
										errorMessage = "";
									}else
									{
										errorMessage = error.getErrDesc();
									}
								}
								
								if(!EmptyUtil.isEmpty(errorMessage))
								{
									DialogHelper.showConfirmDialog(ctx, "提示信息",  errorMessage);
								}
							}
						}
					}
					// Any non-null result reaches the screen, even after an error dialog.
					context.onResponsSuccess(actionTag, object);
				}
			}
			
		}
	}
	
	
	@Override
	public void onFailure(IRemoteResponse context, Throwable error)
	{
		if (context instanceof IRemoteResponse)
		{
			context.onResponsFailed(actionTag, error.getLocalizedMessage());
		}
	}
	
	
	@Override
	public boolean onResponseHeader(IRemoteResponse context, Header[] headers)
	{
		Map<String, String> headMap = new HashMap<String, String>();
		// Map keys are case-sensitive, and a repeated header name keeps only its last value.
		for (Header item : headers)
		{
			LogUtils.d("headers.getName(): " + item.getName());
			headMap.put(item.getName(), item.getValue());
		}

		// 响应头交给Handler处理
		Message msg = new Message();
		msg.what = ON_RESPONSE_MSG;
		msg.obj = headMap;
		// Header side effects run later, on the Handler's thread, not inside this callback.
		handler.sendMessage(msg);

		// True when there is no errorcode header or when it is "90001", "30013" or "20001",
		// ignoring case; any other code, such as "40001", gives false.
		return (!headMap.containsKey("errorcode") || headMap.get("errorcode").equalsIgnoreCase("90001")
				|| headMap.get("errorcode").equalsIgnoreCase("30013") || headMap.get("errorcode").equalsIgnoreCase("20001")) ? true : false;
	}

	/**
	 * A Handler built with no Looper argument is bound to the Looper of the thread that constructs
	 * it.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case ON_RESPONSE_MSG:
					onResponse((Map<String, String>) msg.obj);
					break;
				default:
					break;
			}
		}
	};

	private void onResponse(Map<String, String> headMap)
	{
		Context ctx = null;
		if (context instanceof Activity) 
		{
			ctx = (Activity) context;
		} 
		else if (context instanceof Fragment) 
		{
			ctx = ((Fragment) context).getActivity();
		}
		
		// The token is saved whenever the header is present, whatever the error code.
		if (headMap.containsKey("INTSERV_TOKEN"))
		{
			SharedSettingKit.getInstance().setIntservToken(headMap.get("INTSERV_TOKEN").toString());
		}
		// For "20001" the versioncode, versionaddr and versionstatus headers must all be present.
		// Login screens skip this, and the update check is skipped when UPDATE_FLAG is "cancel".
		if (headMap.containsKey("errorcode") && headMap.get("errorcode").equalsIgnoreCase("20001"))
		{
			if (!(context instanceof LoginActivity))
			{
				SharedSettingKit.getInstance().setVersioncode(headMap.get("versioncode").toString());
				SharedSettingKit.getInstance().setVersionaddr(headMap.get("versionaddr").toString());
				SharedSettingKit.getInstance().setVersionstatus(headMap.get("versionstatus").toString());
				
				if(ctx!=null)
				{
					if (!UpdateManager.UPDATE_FLAG.equals("cancel"))
					{
						// Single quotes are removed from the address before it is used.
						new UpdateManager(ctx, headMap.get("versionaddr").replace("'", "")).checkUpdateInfo("N");
					}
				}
			}
		}
		
		else if (headMap.containsKey("errorcode") && headMap.get("errorcode").equalsIgnoreCase("40001"))
		{
			String errMessage = RemoteErrorManager.getError(headMap.get("errorcode"));
			// Confirming this dialog broadcasts "com.renewal.app.end" through the application.
			DialogHelper.showConfirmDialog(ctx, "提示信息", errMessage,new DialogHelper.DialogBtnClickBack() 
			{
				@Override
				public void onButtonClick()
				{
					Intent intent = new Intent();
					intent.setAction("com.renewal.app.end");
					BaseApplication.getInstance().sendBroadcast(intent);
				}
			});			
		}
		//错误码
		else if (headMap.containsKey("errorcode") && !headMap.get("errorcode").equalsIgnoreCase("90001"))
		{
			showErrorMes(headMap);
		}

	}

	private void showErrorMes(Map<String, String> headMap)
	{
		String errMessage = RemoteErrorManager.getError(headMap.get("errorcode"));
		// Dismisses the progress dialog first, so the error dialog is not shown behind it.
		XCProgressDialog.dismiss();
		Context ctx = null;
		if (context instanceof Activity) 
		{
			ctx = (Activity) context;
		} 
		else if (context instanceof Fragment) 
		{
			ctx = ((Fragment) context).getActivity();
		}
		DialogHelper.showConfirmDialog(ctx, "提示信息", errMessage);
		
	}

}
