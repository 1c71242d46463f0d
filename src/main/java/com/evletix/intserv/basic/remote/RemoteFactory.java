/*
 * Creates client proxies for remote interfaces through a HessianProxyFactory, giving each proxy a
 * base URL plus a relative path as its address. Each constructor picks the base from
 * configuration: HESSIAN_URLBASE, HESSIAN_URLBASE_<alias>, or REMOTE_URLBASE_<plantId>. The
 * plant-id forms fall back to a plant-access query or to a reflective calculation method. Every
 * constructor then loads the timeout. Before building a proxy, each create call passes the factory
 * the read timeout, the thread's log4j request and session ids and, in the authenticated form, the
 * operator string from encodeOperator. Lookup failures are only logged, leaving the base null.
 */
package com.evletix.intserv.basic.remote;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.plant.PlantAccessClient;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.lang.reflect.Method;

import org.apache.log4j.MDC;

/***************************************************************************************************
 * 远程Bean创建共通类.<br>
 * 
 **************************************************************************************************/
public class RemoteFactory {

	private static Log log = LogFactory.getLog(RemoteFactory.class);

	// hessian远程对象工厂
	private HessianProxyFactory factory = null;

	// URL基础部分
	private String UrlBase = null;

	// 超时秒
	private long timeout = 30;

	/***********************************************************
	 * 构造函数.
	 ***********************************************************/
	public RemoteFactory() {
		factory = new HessianProxyFactory();
		// 从配置文件里查找配置的URL（默认BUNDLE）
		try {
			UrlBase = Property.getProperty(0, "HESSIAN_URLBASE");
		} catch (Exception e) {
			log.error("default", e);
		}
		_initTimeout();
	}

	/***********************************************************
	 * 构造函数.
	 * 
	 * @param plantId
	 *            机构代码
	 **********************************************************/
	public RemoteFactory(final int plantId) {
		factory = new HessianProxyFactory();
		// 从配置文件里查找配置的URL（默认BUNDLE）
		try {
			UrlBase = Property.getProperty(0, "REMOTE_URLBASE_" + plantId);
			// The property read and the fallback share one try, so an exception from the read
			// skips the fallback.
			if (UrlBase == null || "".equals(UrlBase)) {
				// 未配置时通过机构访问接口取得URL
				UrlBase = PlantAccessClient.getPlantUrlBase(plantId);
			}
		} catch (Exception e) {
			log.error("plantId:" + plantId, e);
		}
		_initTimeout();
	}

	/***********************************************************
	 * 构造函数.
	 * 
	 * @param plantAlias
	 *            机构简称
	 **********************************************************/
	public RemoteFactory(final String plantAlias) {
		factory = new HessianProxyFactory();
		try {
			// Aliases have no fallback; whatever the property lookup returns becomes the base.
			UrlBase = Property.getProperty(0, "HESSIAN_URLBASE_" + plantAlias);
		} catch (Exception e) {
			log.error("plantAlias:" + plantAlias, e);
		}
		_initTimeout();
	}

	/***********************************************************
	 * 构造函数.
	 * 
	 * @param bundleName
	 *            配置文件名前缀
	 * @param plantId
	 *            机构代码
	 **********************************************************/
	public RemoteFactory(final String bundleName, final int plantId) {
		factory = new HessianProxyFactory();
		// 从配置文件里查找配置的URL（指定BUNDLE）
		try {
			UrlBase = Property.getProperty(bundleName, "REMOTE_URLBASE_" + plantId);
			if (UrlBase == null || "".equals(UrlBase)) {
				// 未配置时通过配置的计算方法取得URL
				UrlBase = RemoteFactory.getPlantUrlBase(bundleName, plantId);
			}
		} catch (Exception e) {
			log.error("plantId:" + plantId, e);
		}
		_initTimeout();
	}

	/***********************************************************
	 * 构造函数.
	 * 
	 * @param bundleName
	 *            配置文件名前缀
	 * @param plantAlias
	 *            机构简称
	 **********************************************************/
	public RemoteFactory(final String bundleName, final String plantAlias) {
		factory = new HessianProxyFactory();
		try {
			UrlBase = Property.getProperty(bundleName, "HESSIAN_URLBASE_" + plantAlias);
		} catch (Exception e) {
			log.error("plantAlias:" + plantAlias, e);
		}
		_initTimeout();
	}

	/***********************************************************
	 * 通过计算得到某一个机构的URL基础部分.
	 * 
	 * @param bundleName
	 *            配置文件名前缀
	 * @param plantId
	 *            机构代码
	 * @return URL基础部分
	 **********************************************************/
	public static String getPlantUrlBase(final String bundleName, final int plantId) throws Exception {

		// 配置定义文件中的计算方法定义串
		String method = Property.getProperty(bundleName, "PLANT_URLBASE_METHOD");
		// Definitions made only of whitespace are rejected too.
		if (method == null || "".equals(method.trim())) {
			throw new Exception("PLANT_URLBASE_METHOD not define.");
		}

		// 到得計算方法的类名
		String clsName = method.substring(0, method.lastIndexOf(".")).trim();

		// 到得計算方法的方法名
		String mtdName = method.substring(method.lastIndexOf(".") + 1).replaceAll("\\(.*\\).*", "").trim();

		// 反射取得计算方法对象
		Class cls = Class.forName(clsName);
		// The method must be public and take exactly one int. Because it is invoked with a null
		// target, it must also be static, and its result is cast to String.
		Method mtd = cls.getMethod(mtdName, new Class[] { int.class });

		// 执行计算方法
		return (String) mtd.invoke(null, new Object[] { new Integer(plantId) });

	}

	/***********************************************************
	 * 初始化超时时间.
	 **********************************************************/
	private void _initTimeout() {
		try {
			// Always read from the default bundle, even by the constructors that name a bundle.
			String sTimeout = Property.getProperty(0, "HESSIAN_TIMEOUT_SECS");
			if (sTimeout != null && !"".equals(sTimeout)) {
				timeout = Integer.parseInt(sTimeout);
			}
		} catch (Exception e) {
			// A non-numeric value falls back to 30 seconds.
			timeout = 30;
		}
	}

	/***********************************************************
	 * 获取超时时间.
	 * 
	 * @return 超时时间
	 **********************************************************/
	public long getTimeout() {
		return timeout;
	}

	/***********************************************************
	 * 设置超时时间.
	 * 
	 * @param timeout
	 *            超时时间
	 **********************************************************/
	public void setTimeout(long timeout) {
		// Takes effect at the next create call, which is when the timeout is pushed to the
		// factory.
		this.timeout = timeout;
	}

	/***********************************************************
	 * 匿名模式创建远程对象.
	 * 
	 * @param cls
	 *            接口类型
	 * @param url
	 *            创建对象URL
	 * @return 远程Bean
	 **********************************************************/
	public Object create(Class cls, String url) throws Exception {
		factory.setOverloadEnabled(true);
		if (timeout > 0) {
			// Converts seconds to thousandths, e.g. 30 becomes 30000.
			factory.setReadTimeout(timeout * 1000);
		}
		// Ids are passed on only when present in the MDC; RemoteServlet puts RequestID and
		// SessionID there on the serving side.
		String log4jRequestID = (String) MDC.get("RequestID");
		String log4jSessionID = (String) MDC.get("SessionID");
		if (log4jRequestID != null) {
			factory.setLog4jRequestID(log4jRequestID);
		}
		if (log4jSessionID != null) {
			factory.setLog4jSessionID(log4jSessionID);
		}
		return factory.create(cls, UrlBase + url);
	}

	/***********************************************************
	 * 认证模式创建远程对象.
	 * 
	 * @param cls
	 *            接口类型
	 * @param url
	 *            创建对象URL
	 * @param oper
	 *            当前操作者身份
	 * @return 远程Bean
	 **********************************************************/
	public Object create(Class cls, String url, Operator oper) throws Exception {
		factory.setOverloadEnabled(true);
		if (timeout > 0) {
			factory.setReadTimeout(timeout * 1000);
		}
		// oper must not be null, because encodeOperator reads its fields directly.
		String sOper = encodeOperator(oper);
		if (sOper != null) {
			factory.setUserOperator(sOper);
		}
		String log4jRequestID = (String) MDC.get("RequestID");
		String log4jSessionID = (String) MDC.get("SessionID");
		if (log4jRequestID != null) {
			factory.setLog4jRequestID(log4jRequestID);
		}
		if (log4jSessionID != null) {
			factory.setLog4jSessionID(log4jSessionID);
		}
		return factory.create(cls, UrlBase + url);
	}

	/***********************************************************
	 * 序列化操作者身份信息.
	 * <p>
	 * 操作者身份作为扩展Header用以传送
	 * 
	 * @param oper
	 *            当前操作者身份
	 * @return 序列化后的字符串
	 **********************************************************/
	private String encodeOperator(Operator oper) {
		// The keys U, T, IP, DT, DI, G and P are each written as key/value, separated by ";" with
		// none after P. A null device type or plant id becomes an empty value such as "P/". The
		// prefixes must match what RemoteServlet.decodeOperator parses.
		StringBuffer buff = new StringBuffer();
		buff.append("U/").append(Tools.nullToBlank(oper.getUserId())).append(";");
		buff.append("T/").append(Tools.nullToBlank(oper.getAuthToken())).append(";");
		buff.append("IP/").append(Tools.nullToBlank(oper.getIpAddr())).append(";");
		buff.append("DT/").append(oper.getDeviceType() == null ? "" : oper.getDeviceType()).append(";");
		buff.append("DI/").append(Tools.nullToBlank(oper.getDeviceId())).append(";");
		buff.append("G/").append(Tools.nullToBlank(oper.getGeoXy())).append(";");
		buff.append("P/").append(oper.getPlantId() == null ? "" : oper.getPlantId());
		return buff.toString();
	}
}
