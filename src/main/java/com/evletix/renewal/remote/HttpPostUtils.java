/*
 * Sends a Hessian POST for a configured method key. The key is looked up in the system config for
 * a method name, a relative url and a result class name. The stored base URL is put in front of
 * the url, headers and the cookie are attached, and a HessianResponseHandler carrying the action
 * tag is handed to the client. Each instance holds one client and one response target.
 */
package com.evletix.renewal.remote;

import com.caucho.asychttp.AsyncHttpClient;
import com.caucho.asychttp.HessianRequestParams;
import com.caucho.asychttp.IRemoteResponse;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.SysConfigConstantKit;
import com.evletix.sys.util.adr.LogUtils;

import java.util.Iterator;
import java.util.Map;

public class HttpPostUtils
{
	private AsyncHttpClient httpClient;
	private IRemoteResponse context;

	public HttpPostUtils(IRemoteResponse ct)
	{
		this.context = ct;
		httpClient = new AsyncHttpClient();
	}

	public void hessianRequest(int actionTag, String methodKey, Object[] parameters, int interfaceType,boolean isShowProgress,String signValue)
	{
		Map<String, Object> remoteMap = SysConfigConstantKit.getInstance().getRemoteRequestConstantByKey(methodKey);
		if (remoteMap != null) 
		{		
			// When the class name cannot be loaded the request is still sent, with Object as its
			// result class.
			Class<?> resultClass = Object.class;
			try 
			{
				resultClass = Class.forName(remoteMap.get("resultBO").toString());
			} 
			catch (ClassNotFoundException e) 
			{
				LogUtils.e("Not Find Class " + remoteMap.get("resultBO") + " Messge : " + e.getMessage());
			}

			String method = (String) remoteMap.get("method");
			String url = remoteMap.get("url").toString();
			
			StringBuffer sb = new StringBuffer();
			// Base and relative URL are joined with no separator, so one of them must provide the
			// slash.
			sb.append(SharedSettingKit.getInstance().getInsertURL());
			sb.append(url);
			
			HessianRequestParams param = new HessianRequestParams(method);
			param.setMethodUrl(sb.toString());
			param.setMethodParams(parameters);
			
			//设置Head
			StringBuffer stringBuffer = new StringBuffer();
			Map<String, String> map = RemoteHttpHeader.getRemoteHttpHeader(interfaceType);
			for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) 
			{
				String key = it.next();
				String value = map.get(key);
				stringBuffer.append(key+"="+value+"\n");
			}
			LogUtils.i("URL: "+sb.toString());
			LogUtils.i("Head: "+stringBuffer.toString());
			param.setHttpRequestHeader(RemoteHttpHeader.getRemoteHttpHeader(interfaceType));
			
			// The login method starts with an empty stored cookie and sends no Cookie header;
			// every other method sends the stored cookie.
			if (method.equals(SharedSettingKit.getInstance().getMethodNameLogin()))
			{
				SharedSettingKit.getInstance().setCookie("");
			} 
			else 
			{
				httpClient.addHeader("Cookie", SharedSettingKit.getInstance().getCookie());
			}
			
			httpClient.post(context, param, new HessianResponseHandler(context, actionTag, resultClass, isShowProgress));
		} 
		else 
		{
			// For an unknown key nothing is sent and the screen never gets a callback.
			LogUtils.e("Not Find methodKey == " + methodKey);
		}
	}

}
