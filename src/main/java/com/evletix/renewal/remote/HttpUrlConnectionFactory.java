/*
 * Opens HttpURLConnection objects for a host (mainUrl) and path (subUrl), either directly or
 * through a gateway, based on the static mode that initNetMode detects from Android's active
 * network. Each getHttpURLConnection overload splits or takes mainUrl and subUrl and passes them
 * to getHttpConnection1. That method connects through getHttpConnetionInternel, flips the mode and
 * retries once on failure, follows one redirect, and returns null for error statuses. The mode
 * lives in shared static fields, so a flip made by one request changes the route of every later
 * request. Calling initNetMode first is optional, since an unknown mode falls back to a direct
 * connection.
 */
package com.evletix.renewal.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 根据检测到的当前联网方式，获取HttpConnection
 */
@NBSInstrumented
public class HttpUrlConnectionFactory {

	/**
	 * 外网连接
	 */
	public final static int CMNET = 0;
	/**
	 * 内网连接
	 */
	public final static int CMWAP = 1;

	/**
	 * WIFI
	 */
	public final static int WIFI = 2;

	/**
	 * 未知网络类型
	 */
	private static final int UNKNOWN = -1;

	/**
	 * 当前的网络的模式
	 */
	public static int currentNetMode = UNKNOWN;
	private static boolean isFirstConnect = false;
	/**
	 * The route requests actually use. Unlike currentNetMode, Wi-Fi is stored here as CMNET, and
	 * getHttpConnection1 overwrites it after a failed attempt.
	 */
	private static int netMode = UNKNOWN;

	/**
	 * On a mobile network whose APN matches neither list, or is null, both fields stay unchanged.
	 * With no active network only netMode is reset, so currentNetMode keeps its last value.
	 */
	public static void initNetMode(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = cm.getActiveNetworkInfo();
		if (mobNetInfo != null) {
			String typeName = mobNetInfo.getTypeName();
			// Lowercased and trimmed so that a type name such as "WIFI" still matches.
			String netName = typeName.toLowerCase().trim();
			if ("wifi".equals(netName)) {
				netMode = CMNET;
				currentNetMode = WIFI;
			} else {
				// The APN is compared exactly and case-sensitively against the names below.
				String apn = mobNetInfo.getExtraInfo();
				if ("ctwap".equals(apn) || "3gwap".equals(apn)
						|| "cmwap".equals(apn) || "uniwap".equals(apn)) {
					netMode = CMWAP;
					currentNetMode = CMWAP;
				} else if ("ctnet".equals(apn) || "3gnet".equals(apn)
						|| "cmnet".equals(apn) || "uninet".equals(apn)) {
					netMode = CMNET;
					currentNetMode = CMNET;
				}
			}
		} else {
			netMode = UNKNOWN;
		}
	}

	private HttpUrlConnectionFactory() {
	}

	public static HttpURLConnection getHttpURLConnection(String url)
			throws Exception {
		String mainUrl = null;
		String subUrl = null;
		if (url.toLowerCase().startsWith("http://")) {
			url = url.substring("http://".length());
		}
		int iIndex = url.indexOf('/');
		if (iIndex >= 0) {
			mainUrl = url.substring(0, iIndex);
			subUrl = url.substring(iIndex + 1);
		}
		return getHttpConnection1(subUrl, mainUrl, null, null, null);
	}

	public static HttpURLConnection getHttpURLConnection(String url, byte[] post)
			throws Exception {
		String mainUrl = null;
		String subUrl = null;
		if (url.toLowerCase().startsWith("http://")) {
			url = url.substring("http://".length());
		}
		int iIndex = url.indexOf('/');
		if (iIndex >= 0) {
			mainUrl = url.substring(0, iIndex);
			subUrl = url.substring(iIndex + 1);
		}
		return getHttpConnection1(subUrl, mainUrl, null, null, post);
	}

	/**
	 * 当前的InternetConnection
	 * 
	 * @param subUrl
	 *            下级URL地址
	 * @param mainUrl
	 *            根URL地址
	 */
	public static HttpURLConnection getHttpURLConnection(String subUrl,
			String mainUrl) throws Exception {
		return getHttpConnection1(subUrl, mainUrl, null, null, null);
	}

	public static HttpURLConnection getHttpURLConnection(String subUrl,
			String mainUrl, String range) throws Exception {
		return getHttpConnection1(subUrl, mainUrl, null, range, null);
	}

	public static HttpURLConnection getHttpConnection1(String subUrl,
			String mainUrl, String method, String range, byte[] post)
			throws Exception {
		HttpURLConnection hc = null;
		String contentType = null;
		// An undetected mode defaults to a direct connection.
		if (netMode == UNKNOWN) {
			netMode = CMNET;
		}
		if (netMode >= 0) {
			try {
				hc = getHttpConnetionInternel(subUrl, mainUrl, netMode, method,
						range, post);
				// Reading a header forces the request to be sent, so connection errors are thrown
				// inside this try.
				contentType = hc.getHeaderField("Content-Type");
			} catch (Exception e) {
				e.printStackTrace();
				if (hc != null) {
					hc.disconnect();
				}
				// 切换连接方式后重试
				netMode = (netMode == CMNET) ? CMWAP : CMNET;
				// The flipped mode is stored in the shared field, so later calls start from it
				// too; a failure on this second attempt propagates to the caller.
				hc = getHttpConnetionInternel(subUrl, mainUrl, netMode, method,
						range, post);
				contentType = hc.getHeaderField("Content-Type");
			}
		} else {
			hc = getHttpConnetionInternel(subUrl, mainUrl, CMNET, method,
					range, post);
			contentType = hc.getHeaderField("Content-Type");
		}

		// A WML content type is treated as a gateway page, and the same request is repeated on the
		// current mode; clearing the flag limits this to one repeat.
		if (isFirstConnect && contentType != null && contentType.indexOf("text/vnd.wap.wml")!=-1) {
			isFirstConnect = false;
			hc.disconnect();
			hc = getHttpConnetionInternel(subUrl, mainUrl, netMode, method,
					range, post);
		}
		int code = hc.getResponseCode();
		// Only one redirect (301, 302 or 307) is followed, and the status of the redirected
		// connection is not checked here.
		if (code == HttpURLConnection.HTTP_MOVED_TEMP
				|| code == HttpURLConnection.HTTP_MOVED_PERM
				|| code == 307) {

			String url = hc.getHeaderField("Location");
			hc.disconnect();
			hc = null;
			if (url != null) {
				// An https Location is opened directly and returned at once, keeping the range and
				// timeouts but not the method or POST body.
				if (url.toLowerCase().startsWith("https://")) {
					hc = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
					if (range != null) {
						hc.setRequestProperty("RANGE", "bytes=" + range + "-");
					}
					hc.setConnectTimeout(20000);
					hc.setReadTimeout(20000);
					return hc;
				}
				if (url.toLowerCase().startsWith("http://")) {
					url = url.substring("http://".length());
					int iIndex = url.indexOf('/');
					if (iIndex >= 0) {
						mainUrl = url.substring(0, iIndex);
						url = url.substring(iIndex + 1);

					}
				} else if (url.startsWith("/")) {
					// A host-relative path keeps the current mainUrl and only drops the leading
					// slash.
					url = url.substring(1);
				} else {
					// A relative Location replaces the last segment of subUrl: subUrl "a/b/c.jsp"
					// with Location "d.jsp" gives "a/b/d.jsp".
					String urlHead = subUrl;
					int iIndex2 = subUrl.lastIndexOf('/');
					if (iIndex2 >= 0) {
						urlHead = subUrl.substring(0, iIndex2 + 1);
					}
					url = urlHead + url;
				}
				hc = getHttpConnetionInternel(url, mainUrl, netMode, method,
						range, post);
			}
		} else if (code >= 400) {
			// Error statuses give null, as does a redirect without Location, so callers must check
			// the result for null.
			hc.disconnect();
			hc = null;
		}
		return hc;
	}

	private static HttpURLConnection getHttpConnetionInternel(String subUrl,
			String mainUrl, int apn, String method, String range, byte[] post)
			throws Exception {
		HttpURLConnection hc;
		// Any mode other than CMNET connects to a fixed gateway host on port 80 and sends the real
		// host in X-Online-Host.
		if (apn == CMNET) {
            URL url = new URL("http://" + mainUrl + "/" + subUrl);

            hc = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
        } else {
            URL url = new URL("http://" + "10.0.0.172" + ":80" + "/" + subUrl);

            hc = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			hc.setRequestProperty("X-Online-Host", mainUrl);
			hc.setRequestProperty("Accept", "*/*");
		}
		// Both timeouts are 20 seconds.
		hc.setConnectTimeout(20000);
		hc.setReadTimeout(20000);
		if (range != null) {
			// Requests an open-ended byte range: range "1024" sends "bytes=1024-", meaning
			// everything from offset 1024 on.
			hc.setRequestProperty("RANGE", "bytes=" + range + "-");
		}
		if (post != null) {
			// Writing the body here sends the request before the caller gets the connection; an
			// exception from closing the stream is ignored.
			hc.setDoOutput(true);
			hc.setRequestMethod("POST");
			hc.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			hc.setRequestProperty("Content-Length", post.length + "");
			hc.setRequestProperty("Charset", "UTF-8");
			OutputStream os = hc.getOutputStream();
			os.write(post);
			try {
				os.close();
			} catch (Exception e) {
			}
		}
		return hc;
	}
}
