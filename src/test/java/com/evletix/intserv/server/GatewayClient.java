/*
 * Builds Hessian proxies whose HTTP connections carry this client's request headers. After each
 * call, the connection copies the errorcode, errormsg and INTSERV_TOKEN response headers into a
 * map that responseHeader reads. Headers are read when each connection opens, so anything set with
 * header() applies to every later call. The response map is replaced on every call and holds only
 * the latest one.
 */
package com.evletix.intserv.server;

import com.caucho.hessian.client.AbstractHessianConnection;
import com.caucho.hessian.client.HessianConnection;
import com.caucho.hessian.client.HessianConnectionFactory;
import com.caucho.hessian.client.HessianProxyFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plain Hessian client for the gateway, as the app calls it: request headers in (INS_TYPE,
 * INTSERV_TOKEN, DEVICE_*, APP_TYPE, _login_*), response headers out (errorcode, errormsg,
 * INTSERV_TOKEN). A refused call answers with headers and an empty body, so the proxy call
 * throws and the test reads the headers.
 */
public class GatewayClient {

	/**
	 * The insertion order is kept; a null value is kept in the map but never sent.
	 */
	private final Map<String, String> requestHeaders = new LinkedHashMap<String, String>();

	private final Map<String, String> responseHeaders = new HashMap<String, String>();

	public GatewayClient header(String name, String value) {
		requestHeaders.put(name, value);
		return this;
	}

	public String responseHeader(String name) {
		return responseHeaders.get(name);
	}

	@SuppressWarnings("unchecked")
	public <T> T create(Class<T> api, String url) throws Exception {
		HessianProxyFactory factory = new HessianProxyFactory();
		// Overloading must be enabled here to match how the server encodes method names.
		factory.setOverloadEnabled(true);
		factory.setConnectionFactory(new HessianConnectionFactory() {
			public void setHessianProxyFactory(HessianProxyFactory f) {
			}

			public HessianConnection open(URL url) throws IOException {
				// Every proxy call opens a fresh connection, which gets the current request
				// headers in the constructor below.
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "x-application/hessian");
				return new Connection(conn);
			}
		});
		return (T) factory.create(api, url);
	}

	private class Connection extends AbstractHessianConnection {

		private final HttpURLConnection conn;

		private int status;

		Connection(HttpURLConnection conn) {
			this.conn = conn;
			for (Map.Entry<String, String> e : requestHeaders.entrySet()) {
				if (e.getValue() != null) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
		}

		public OutputStream getOutputStream() throws IOException {
			return conn.getOutputStream();
		}

		public void sendRequest() throws IOException {
			// Reading the status sends the request. The map is cleared first so a header missing
			// from this response reads as null rather than a stale value.
			status = conn.getResponseCode();
			responseHeaders.clear();
			for (String name : new String[] { "errorcode", "errormsg", "INTSERV_TOKEN" }) {
				responseHeaders.put(name, conn.getHeaderField(name));
			}
		}

		public int getStatusCode() {
			return status;
		}

		public String getStatusMessage() {
			try {
				return conn.getResponseMessage();
			} catch (IOException e) {
				return null;
			}
		}

		public InputStream getInputStream() throws IOException {
			// Statuses of 400 and up read the error stream. A missing stream becomes an empty one,
			// so Hessian fails on the empty body while the headers stay readable.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			return in == null ? new ByteArrayInputStream(new byte[0]) : in;
		}

		public void destroy() {
			conn.disconnect();
		}
	}
}
