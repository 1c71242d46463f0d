/*
 * Loads two XML resources into maps by walking their pull-parser events. initRemoteRequestSetting
 * turns each item tag into a map of its attributes, keyed by the tag's key attribute.
 * initConstantSetting builds nested maps, using two parallel stacks to track which map receives
 * each tag's typed value. On a parse or IO error, both methods log it, close the parser and return
 * what they have built so far.
 */
package com.evletix.sys.shared.xml;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 类:XMLHelper
 * 处理xml文件的类
 */
public class XMLHelper {
	/**
	 * Absent boolean attributes default to false; absent string attributes are stored as null.
	 */
	@SuppressLint({ "UseValueOf", "UseValueOf" })
	public static HashMap<String, Map<String,Object>> initRemoteRequestSetting(Context context){
		//解析xml获得远程接口调用接口
		XmlResourceParser resourceParser = context.getResources().getXml(R.xml.remote_request_setting);

		HashMap<String, Map<String,Object>> remoteRequestSetting = new HashMap<String,Map<String,Object>>();

		String tagName = null;
		try {
			while (resourceParser.getEventType() != XmlPullParser.END_DOCUMENT) {

				if (resourceParser.getEventType() == XmlPullParser.START_TAG) {
					tagName = resourceParser.getName();
					if ((tagName != null) && (tagName.equals("item"))) {
						Map<String,Object> map=new HashMap<String,Object>();
						String method=resourceParser.getAttributeValue(null, "method");
						map.put("method", method);
						String resultBO=resourceParser.getAttributeValue(null, "resultBO");
						map.put("resultBO", resultBO);
						boolean isUseCache=resourceParser.getAttributeBooleanValue(null, "isUseCache", false);
						map.put("isUseCache", new Boolean(isUseCache));
						boolean crypto=resourceParser.getAttributeBooleanValue(null, "crypto", false);
						map.put("crypto", new Boolean(crypto));
						String url=resourceParser.getAttributeValue(null, "url");
						map.put("url", url);
						String methodKey = resourceParser.getAttributeValue(null, "key"); 
						
						boolean isNoneResponsHandler = resourceParser.getAttributeBooleanValue(null, "isNoneResponsHandler", false);
						map.put("isNoneResponsHandler", isNoneResponsHandler);
						// A repeated key replaces the earlier item, and a missing key stores the
						// entry under null.
						remoteRequestSetting.put(methodKey,map);
					}
				}

				// Advancing on every event, tag or not, is what brings the loop to END_DOCUMENT.
				resourceParser.next();
			}
		} catch (XmlPullParserException e) {
			LogUtils.e(e.getMessage());
		} catch (IOException e) {
			LogUtils.e(e.getMessage());
		}
		resourceParser.close();
		return remoteRequestSetting;
	}

	/**
	 * 初始化常量设置信息
	 * 
	 * @param context 对象上下文,一般在Activity、Service及Application中使用
	 * @return 常量设置配置文件数据，不可能为null
	 */
	@SuppressLint("UseValueOf")
	public static HashMap<String, Object> initConstantSetting(
			Context context) {
		// 创建用于处理xml对象
		XmlResourceParser resourceParser = context.getResources()
				.getXml(R.xml.constant_setting);

		HashMap<String, Object> constantSetting = new HashMap<String, Object>();

		String currentNode = null;

		try {
			// mapList and keyList are parallel stacks: the top map receives new values, and the
			// top name is the end tag that closes it; the base is the returned map, named root.
			ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
			ArrayList<String> keyList = new ArrayList<String>();

			mapList.add(constantSetting);
			keyList.add("root");

			while (resourceParser.getEventType() != XmlPullParser.END_DOCUMENT) {

				if (resourceParser.getEventType() == XmlPullParser.START_TAG) {
					currentNode = resourceParser.getName();
					String type = resourceParser.getAttributeValue(
							null, "type");

					Object value = null;
					// The next call is made here because continue skips the one at the loop's end.
					if (currentNode.equalsIgnoreCase("root")) {
						resourceParser.next();
						continue;
					} else if ((type != null) && (type.equalsIgnoreCase("Map"))) {
						HashMap<String, Object> newMap = new HashMap<String, Object>();
						// A Map-typed tag nests a new map under its name and pushes it; for
						// example, <net type="Map"><port type="int" value="80"/></net> yields
						// {net={port=80}}.
						mapList.get(mapList.size() - 1).put(currentNode, newMap);
						mapList.add(newMap);
						keyList.add(currentNode);
						resourceParser.next();
						continue;
					}
					else if ("bool".equalsIgnoreCase(type)  || "boolean".equalsIgnoreCase(type)) 
						value =	new Boolean(resourceParser.getAttributeBooleanValue(null, "value", false));
					else if ("int".equalsIgnoreCase(type) || "short".equalsIgnoreCase(type) || "long".equalsIgnoreCase(type)) 
						value =	new Integer(resourceParser.getAttributeIntValue(null, "value", 0));
					else if ("float".equalsIgnoreCase(type)) 
						value = new Float(resourceParser.getAttributeFloatValue(null, "value", 360));
					else 
						value = resourceParser.getAttributeValue(null, "value");

					// Scalar tags go into the map on top of the stack; a repeated name in the same
					// map overwrites the earlier value.
					mapList.get(mapList.size() - 1).put(currentNode, value);
				} else if (resourceParser.getEventType() == XmlPullParser.END_TAG) {
					String key = keyList.get(keyList.size() - 1);

					// Only an end tag matching the top name pops the stacks, ignoring case; end
					// tags of scalar tags change nothing.
					if (key.equalsIgnoreCase(resourceParser.getName())) {
						mapList.remove(mapList.size() - 1);
						keyList.remove(keyList.size() - 1);
					} 
				} else if (resourceParser.getEventType() == XmlPullParser.TEXT) {

				}

				resourceParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		resourceParser.close();
		return constantSetting;
	}

}
