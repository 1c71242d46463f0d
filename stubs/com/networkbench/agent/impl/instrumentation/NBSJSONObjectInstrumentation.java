/*
 * Stands in for the Tingyun/NetworkBench APM JSON wrapper (not on Maven Central): parses directly.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

	public static JSONObject init(String json) throws JSONException {
		return new JSONObject(json);
	}
}
