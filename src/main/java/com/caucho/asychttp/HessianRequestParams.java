/*
 * Builds an HTTP POST whose body is a Hessian call of methodName with methodParams, aimed at
 * methodUrl, plus any extra headers. Set the name, URL, parameters and headers before calling
 * getRequestUri, which serializes them at that moment. The Hessian writer and its byte buffer are
 * created once in the constructor and kept for the object's lifetime. outputBuffer is never
 * cleared, so a later getRequestUri call produces bytes that include those of every earlier call.
 */
package com.caucho.asychttp;

import com.caucho.hessian.io.HessianOutput;
import com.caucho.hessian.io.SerializerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

/**
 * @类描述：Hessian请求参数
 */
public class HessianRequestParams {
    String methodName;
    String methodUrl;
    Object[] methodParams;
    Map<String, String> httpRequestHeader;
    /**
     * Writes the call into outputBuffer, and getRequtstEntity reads the bytes back out of it.
     */
    private com.caucho.hessian.io.HessianOutput hessianOutput;
    private ByteArrayOutputStream outputBuffer;

    /**
     * 获取远程调用的方法
     */
    public final String getMethodName() {
        return methodName;
    }

    /**
     * 设置远程调用的方法名
     */
    public final void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * 获取远程调用的URL
     */
    public final String getMethodUrl() {
        return methodUrl;
    }

    /**
     * 设置远程调用的URL
     */
    public final void setMethodUrl(String methodUrl) {
        this.methodUrl = methodUrl;
    }

    /**
     * 获取远程调用的方法参数(可选)
     */
    public final Object[] getMethodParams() {
        return methodParams;
    }

    /**
     * 设置远程调用的方法参数(可选)
     */
    public final void setMethodParams(Object[] methodParams) {
        this.methodParams = methodParams;
    }

    /**
     * 获取远程调用的Http请求头(可选)
     */
    public final Map<String, String> getHttpRequestHeader() {
        return httpRequestHeader;
    }

    /**
     * 设置远程调用的Http请求头(可选)
     */
    public final void setHttpRequestHeader(Map<String, String> httpRequestHeader) {
        this.httpRequestHeader = httpRequestHeader;
    }

    public HessianRequestParams() {
        init();
    }

    /**
     * init must run before methodName is set, because it creates the buffer and writer that every
     * later call uses.
     */
    public HessianRequestParams(String _methodName) {
        init();
        methodName = _methodName;
    }


    private void init() {
        outputBuffer = new ByteArrayOutputStream();
        hessianOutput = new HessianOutput(outputBuffer);
        // Set to version 2 before any call is written, so the request uses that Hessian version.
        hessianOutput.setVersion(2);
        // Uses the class loader of the thread that builds this object to resolve types during
        // serialization.
        SerializerFactory serializerFactory = new SerializerFactory(Thread.currentThread()
                .getContextClassLoader());
        hessianOutput.setSerializerFactory(serializerFactory);
    }

    /**
     * 序列化远程调用，失败时返回null
     */
    private ByteArrayEntity getRequtstEntity() {
        // Stays null if writing the call fails, and getRequestUri then sends the POST with no
        // body.
        ByteArrayEntity httpEntity = null;
        try {
            // Serializes the method name and parameters. A null methodParams is passed straight to
            // HessianOutput.call as is.
            hessianOutput.call(methodName, methodParams);
            hessianOutput.flush();
            byte[] bytes = outputBuffer.toByteArray();
            httpEntity = new ByteArrayEntity(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return httpEntity;
    }

    /**
     * 获取请求的http 请求体
     */
    public HttpUriRequest getRequestUri() {

        // HttpPost(String) throws IllegalArgumentException if methodUrl is not a valid URI.
        HttpPost httpPost = new HttpPost(methodUrl);

        ByteArrayEntity httpEntity = getRequtstEntity();
        if (httpEntity != null) {
            httpPost.setEntity(httpEntity);
        }
        if (httpRequestHeader != null) {
            // addHeader appends rather than replaces, so every map entry becomes its own header.
            for (String key : httpRequestHeader.keySet()) {
                httpPost.addHeader(key, httpRequestHeader.get(key));
            }
        }
        return httpPost;
    }

}
