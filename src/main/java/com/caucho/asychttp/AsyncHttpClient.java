/*
 * Sends HTTP requests from HessianRequestParams on a shared cached thread pool through one shared
 * pooled HttpClient, reporting progress to an AsyncHttpResponseHandler. Each post copies this
 * instance's headers onto the request on the calling thread. The worker then sends start, then
 * success or failure, and always sends finish last, from a finally block. The pool and client are
 * static and shared by every instance, while headers belong to each instance.
 */
package com.caucho.asychttp;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步HTTP客户端(Apache HttpClient 4.5)：请求在线程池中执行，结果交给AsyncHttpResponseHandler
 */
public class AsyncHttpClient {

	/**
	 * 30 * 1000 = 30000 ms serves both as the connect timeout and as the socket read timeout.
	 */
	private static final int SOCKET_TIMEOUT = 30 * 1000;

	/**
	 * The cached pool reuses idle threads and creates new ones without an upper bound when many
	 * posts are in flight.
	 */
	private static final ExecutorService threadPool = Executors.newCachedThreadPool();

	/**
	 * 连接管理只注册http：Android运行库自带旧版org.apache.http.conn.ssl，与HttpClient 4.5的SSL工厂冲突
	 */
	private static final CloseableHttpClient httpClient = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(SOCKET_TIMEOUT)
					.setSocketTimeout(SOCKET_TIMEOUT).build())
			.build();

	/**
	 * A LinkedHashMap keeps headers in insertion order; adding an existing name replaces its value
	 * but keeps its position.
	 */
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();

	public AsyncHttpClient() {
	}

	/**
	 * 加在本客户端之后每个请求上的头
	 */
	public void addHeader(String header, String value) {
		clientHeaderMap.put(header, value);
	}

	/**
	 * 发送Hessian请求
	 * @param context 回调对象
	 * @param params 请求(地址、方法、参数、请求头)
	 * @param responseHandler 应答处理
	 */
	public void post(IRemoteResponse context, HessianRequestParams params,
			final AsyncHttpResponseHandler responseHandler) {
		final HttpUriRequest request = params.getRequestUri();
		// Headers are copied before the task is submitted, so addHeader calls made after post do
		// not reach this request. addHeader appends, so a name already set by params is sent
		// twice.
		for (Map.Entry<String, String> entry : clientHeaderMap.entrySet()) {
			request.addHeader(entry.getKey(), entry.getValue());
		}
		threadPool.submit(new Runnable() {
			@Override
			public void run() {
				responseHandler.sendStartMessage();
				try {
					HttpResponse response = httpClient.execute(request);
					try {
						int status = response.getStatusLine().getStatusCode();
						// onResponseHeader runs on this worker thread; returning false skips the
						// body.
						if (!responseHandler.onResponseHeader(responseHandler.context, response.getAllHeaders())) {
							// 应答头已表明错误并由onResponseHeader提示，不再解析应答体；失败信息为空，不再重复提示
							EntityUtils.consume(response.getEntity());
							// This exception carries a null message.
							responseHandler.sendFailureMessage(new Exception());
						} else if (status >= 300) {
							// Consuming the entity reads it fully, so the pooled connection can be
							// reused.
							EntityUtils.consume(response.getEntity());
							// For example, a 404 reply becomes HttpResponseException(404, the
							// server's reason phrase).
							responseHandler.sendFailureMessage(
									new HttpResponseException(status, response.getStatusLine().getReasonPhrase()));
						} else {
							// A response with no entity, such as a 204, yields an empty array
							// rather than null.
							byte[] body = response.getEntity() == null ? new byte[0]
									: EntityUtils.toByteArray(response.getEntity());
							responseHandler.sendSuccessMessage(body);
						}
					} finally {
						// HttpResponse is not Closeable by type, so the check is needed before
						// closing, which returns the connection to the pool.
						if (response instanceof java.io.Closeable) {
							((java.io.Closeable) response).close();
						}
					}
				} catch (IOException e) {
					responseHandler.sendFailureMessage(e);
				} catch (RuntimeException e) {
					responseHandler.sendFailureMessage(e);
				} finally {
					responseHandler.sendFinishMessage();
				}
			}
		});
	}
}
