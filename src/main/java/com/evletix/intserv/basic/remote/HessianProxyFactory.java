/*
 * Builds Hessian client proxies that send operator and log-correlation headers with each call. The
 * setters store the three values on the factory. create copies the current values into a new
 * HeaderProxy, so values set after create do not reach proxies already made. The proxy's
 * addRequestHeaders writes the base headers first, then adds each custom header only when its
 * value is non-null.
 */
package com.evletix.intserv.basic.remote;

import com.caucho.hessian.client.HessianConnection;
import com.caucho.hessian.client.HessianProxy;
import com.caucho.hessian.io.HessianRemoteObject;

import java.lang.reflect.Proxy;
import java.net.URL;

/**
 * Hessian远程对象工厂，在请求中另外带上操作者身份（User-Operator）和日志标识
 * （Log4j-Request-ID、Log4j-Session-ID）报文头，由 RemoteServlet 读取。
 */
public class HessianProxyFactory extends com.caucho.hessian.client.HessianProxyFactory {

	private String userOperator;

	private String log4jRequestID;

	private String log4jSessionID;

	public void setUserOperator(String userOperator) {
		this.userOperator = userOperator;
	}

	public void setLog4jRequestID(String log4jRequestID) {
		this.log4jRequestID = log4jRequestID;
	}

	public void setLog4jSessionID(String log4jSessionID) {
		this.log4jSessionID = log4jSessionID;
	}

	/**
	 * 以分块方式发送请求；size大于0时启用
	 */
	public void setChunkedSize(int size) {
		// Any positive size turns chunked posting on, and zero or a negative size turns it off;
		// the size is not kept, so 4096 and 1 behave the same.
		setChunkedPost(size > 0);
	}

	@Override
	public Object create(Class<?> api, URL url, ClassLoader loader) {
		HessianProxy handler = new HeaderProxy(url, this, api, userOperator, log4jRequestID, log4jSessionID);
		// The proxy implements both the requested interface and HessianRemoteObject, and every
		// method call on it goes to the HeaderProxy handler.
		return Proxy.newProxyInstance(loader, new Class[] { api, HessianRemoteObject.class }, handler);
	}

	private static class HeaderProxy extends HessianProxy {

		private static final long serialVersionUID = 4184418235187376716L;

		private final String userOperator;

		private final String log4jRequestID;

		private final String log4jSessionID;

		HeaderProxy(URL url, HessianProxyFactory factory, Class<?> type, String userOperator, String log4jRequestID,
				String log4jSessionID) {
			super(url, factory, type);
			this.userOperator = userOperator;
			this.log4jRequestID = log4jRequestID;
			this.log4jSessionID = log4jSessionID;
		}

		@Override
		protected void addRequestHeaders(HessianConnection conn) {
			super.addRequestHeaders(conn);
			// A null value leaves its header out entirely rather than sending an empty one.
			if (userOperator != null) {
				conn.addHeader("User-Operator", userOperator);
			}
			if (log4jRequestID != null) {
				conn.addHeader("Log4j-Request-ID", log4jRequestID);
			}
			if (log4jSessionID != null) {
				conn.addHeader("Log4j-Session-ID", log4jSessionID);
			}
		}
	}
}
