/*
 * Posts form-encoded text to one plant's HTTP endpoint, at the base URL plus a servlet path, and
 * collects the response body. A constructor resolves the base URL once. It first reads
 * REMOTE_URLBASE_<plantId>; if that is null or empty, it falls back to a plant-access lookup or to
 * the bundle's PLANT_URLBASE_METHOD through RemoteFactory.getPlantUrlBase. Lookup failures are
 * only logged, so the base can stay null. The map form of sendStrOfPost builds the body and passes
 * it to the string form, which does the connection work; both use the one charset fixed at
 * construction.
 */
package com.evletix.intserv.basic.remote;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.plant.PlantAccessClient;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/***************************************************************************************************
 * Servlet通讯共通类.<br>
 * 
 **************************************************************************************************/
public class CallHttpServlet {

	private static Log log = LogFactory.getLog(CallHttpServlet.class);

	/**
	 * Prefixed to every servlet path; stays null when every lookup fails or returns nothing.
	 */
	private String UrlBase = null;
	/**
	 * Used to URL-encode parameter values, write the request body and decode the response; only a
	 * non-empty constructor argument replaces the UTF-8 default.
	 */
	private String Charset = "UTF-8";

	/*****************************************
	 * 构造函数.
	 * 
	 * @param plantId
	 *            机构代码
	 ****************************************/
	public CallHttpServlet(int plantId) {
		// 从配置文件里查找配置的URL（默认BUNDLE）
		try {
			// Bundle 0 is the default configuration, and the key carries the plant id, e.g. plant
			// 12 reads REMOTE_URLBASE_12.
			UrlBase = Property.getProperty(0, "REMOTE_URLBASE_" + plantId);
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
		// Kept in a separate try so the fallback is still tried after the property read throws.
		try {
			if (UrlBase == null || "".equals(UrlBase)) {
				// 未配置时通过机构访问接口取得URL
				UrlBase = PlantAccessClient.getPlantUrlBase(plantId);
			}
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
	}

	public CallHttpServlet(int plantId, String charset) {
		// 从配置文件里查找配置的URL（默认BUNDLE）
		try {
			// Set before the lookup, so a failing property read does not undo the chosen charset.
			if (charset != null && !"".equals(charset)) {
				Charset = charset;
			}
			UrlBase = Property.getProperty(0, "REMOTE_URLBASE_" + plantId);
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
		try {
			if (UrlBase == null || "".equals(UrlBase)) {
				// 未配置时通过机构访问接口取得URL
				UrlBase = PlantAccessClient.getPlantUrlBase(plantId);
			}
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
	}

	public CallHttpServlet(String bundleName, int plantId) {
		// 从配置文件里查找配置的URL（指定BUNDLE）
		try {
			UrlBase = Property.getProperty(bundleName, "REMOTE_URLBASE_" + plantId);
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
		try {
			// Here the fallback uses the bundle's PLANT_URLBASE_METHOD instead of the plant-access
			// interface.
			if (UrlBase == null || "".equals(UrlBase)) {
				// 未配置时通过配置的计算方法取得URL
				UrlBase = RemoteFactory.getPlantUrlBase(bundleName, plantId);
			}
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
	}

	public CallHttpServlet(String bundleName, int plantId, String charset) {
		// 从配置文件里查找配置的URL（指定BUNDLE）
		try {
			if (charset != null && !"".equals(charset)) {
				Charset = charset;
			}
			UrlBase = Property.getProperty(bundleName, "REMOTE_URLBASE_" + plantId);
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
		try {
			if (UrlBase == null || "".equals(UrlBase)) {
				// 未配置时通过配置的计算方法取得URL
				UrlBase = RemoteFactory.getPlantUrlBase(bundleName, plantId);
			}
		} catch (Exception e) {
			log.error("plantId:" + plantId + "\n" + e.getMessage(), e);
		}
	}

	/***********************************************************
	 * 模拟POST提交.
	 * 
	 * @param servlet
	 *            通讯URL
	 * @param params
	 *            要传送的参数
	 * @param sResult
	 *            返回通讯结果
	 * @return 通讯状态（true=成功，false=失败）
	 **********************************************************/
	public boolean sendStrOfPost(String servlet, HashMap params, StringBuffer sResult) {
		// Each entry becomes name=encodedValue&, so the body keeps a trailing ampersand. For
		// example, {q: "a b"} with UTF-8 gives "q=a+b&". Names are appended unencoded, in HashMap
		// iteration order.
		StringBuffer content = new StringBuffer();
		try {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				// Keys and values must be Strings; a failed cast or a null value reaches the catch
				// below and yields false.
				Map.Entry entry = (Map.Entry) it.next();
				String paraName = (String) entry.getKey();
				String paraValue = (String) entry.getValue();

				content.append(paraName);
				content.append("=");
				content.append(URLEncoder.encode(paraValue, Charset));
				content.append("&");
			}
			return sendStrOfPost(servlet, content.toString(), sResult);
		} catch (Exception e) {
			log.error(UrlBase + servlet + "\n" + params + "\n" + e.getMessage(), e);
			return false;
		}
	}

	/***********************************************************
	 * 模拟POST提交.
	 * 
	 * @param servlet
	 *            通讯URL
	 * @param content
	 *            要传送的参数
	 * @param sResult
	 *            返回通讯结果
	 * @return 通讯状态（true=成功，false=失败）
	 **********************************************************/
	public boolean sendStrOfPost(String servlet, String content, StringBuffer sResult) {
		boolean bResult = false;
		HttpURLConnection httpConnection = null;
		InputStream httpIS = null;
		BufferedReader httpReader = null;
		try {
			URL url = null;
			try {
				// A malformed address is logged and reported as a failed call instead of being
				// thrown.
				url = new URL(UrlBase + servlet);
			} catch (IOException e) {
				log.error(servlet + "\n" + content + "\n" + "[CallHttpServlet]sendStrOfPost error", e);
				return false;
			}
			try {
				// URL Post data
				httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setRequestMethod("POST");
				httpConnection.setDoOutput(true);
				httpConnection.setUseCaches(false);
				httpConnection.setRequestProperty("Content-Length", String.valueOf(content.getBytes().length));
				httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				PrintWriter out = new PrintWriter(new OutputStreamWriter(httpConnection.getOutputStream(), Charset));
				out.print(content);
				out.flush();
				out.close();

				int responseCode = httpConnection.getResponseCode();
				// Any status other than 200 counts as failure and the body is left unread; the
				// finally block still disconnects.
				if (responseCode != HttpURLConnection.HTTP_OK) {
					log.error("[URL][response][failure][code : " + responseCode + " ]");
					return false;
				}
				// Marked successful before the body is read; an IOException while reading resets
				// it to false, but lines already appended stay in sResult.
				bResult = true;

				// URL response
				httpIS = httpConnection.getInputStream();
				httpReader = new BufferedReader(new InputStreamReader(httpIS, Charset));
				String line;
				while ((line = httpReader.readLine()) != null) {
					// Lines are joined with "\n" and their terminators dropped; if the caller's
					// buffer already holds text, a "\n" separates it from the first new line.
					if (sResult.length() > 0) {
						sResult.append("\n");
					}
					sResult.append(line);
				}
			} catch (IOException e) {
				log.error(servlet + "\n" + content + "\n" + "[CallHttpServlet]sendStrOfPost error", e);
				bResult = false;
			}
		} finally {
			// Runs on every return path, including the early returns above: the reader closes
			// before its stream, then the connection is released.
			try {
				if (httpReader != null) {
					httpReader.close();
				}
				if (httpIS != null) {
					httpIS.close();
				}
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
			} catch (IOException e) {
				log.error("[CallHttpServlet]finally error", e);
			}
		}
		return bResult;
	}
}
