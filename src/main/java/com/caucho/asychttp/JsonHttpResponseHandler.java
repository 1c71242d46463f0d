/*
 * Turns a raw HTTP response body into a string and parses it as JSON before passing it to an
 * onSuccess callback. Both onSuccess overloads do nothing here. If parsing throws JSONException,
 * the error is printed and no callback runs.
 */
package com.caucho.asychttp;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

    public JsonHttpResponseHandler(IRemoteResponse context) {
        super(context);
    }

    /**
     * json对象成功回调处理
     *
     * @param response
     */
    public void onSuccess(IRemoteResponse context, JSONObject response) {
    }

    /**
     * json数组成功回调处理
     *
     * @param response
     */
    public void onSuccess(IRemoteResponse context, JSONArray response) {
    }


    @Override
    protected void sendSuccessMessage(Object responseBody) {
        // new String(byte[]) decodes with the platform default charset.
        sendMessage(obtainMessage(SUCCESS_MESSAGE, new String((byte[]) responseBody)));
    }

    @Override
    protected void handleSuccessMessage(Object responseBody) {
        try {
            // The string comes from sendSuccessMessage. Which onSuccess overload is called depends
            // on the return type of init.
            onSuccess(context, NBSJSONObjectInstrumentation.init((String) responseBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
