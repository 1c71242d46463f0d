/*
 * Lazy singleton for looking up two tables that XMLHelper builds from the application context:
 * general constants, and remote-request settings grouped by key. Both maps are static and are
 * loaded when the instance is first built. Each lookup loads its map again if it is still null or
 * empty before searching it, and a key that is absent gives null.
 */
package com.evletix.sys.config;

import android.content.Context;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.shared.xml.XMLHelper;
import com.evletix.sys.util.adr.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SysConfigConstantKit {

	private static SysConfigConstantKit instance;

	private static HashMap<String, Object> constantSettingMap = null;
	private static HashMap<String, Map<String, Object>> remoteRequestSettingMap = null;

	private SysConfigConstantKit() {
		Initialized(RenewalApplication.getInstance());
	}

	public static SysConfigConstantKit getInstance() {
		if (instance == null) {
			instance = new SysConfigConstantKit();
		}
		return instance;
	}

	public Object getConstantsValueByKey(String key) {
		if (constantSettingMap == null || constantSettingMap.isEmpty()) {
			Initialized(RenewalApplication.getInstance());
		}
		if (constantSettingMap.containsKey(key)) {
			return constantSettingMap.get(key);
		} else {
			return null;
		}
	}

	public Map<String, Object> getRemoteRequestConstantByKey(String key) {
		if (remoteRequestSettingMap == null
				|| remoteRequestSettingMap.isEmpty()) {
			Initialized(RenewalApplication.getInstance());
		}
		if (remoteRequestSettingMap.containsKey(key)) {
			return remoteRequestSettingMap.get(key);
		} else {
			return null;
		}
	}

	/**
	 * Loads only a map that is null or empty and logs what it read, so a map that already has
	 * entries is kept.
	 */
	private static void Initialized(Context context) {
		if (constantSettingMap == null || constantSettingMap.isEmpty()) {
			constantSettingMap = XMLHelper.initConstantSetting(context);
			LogUtils.d(constantSettingMap.toString());
		}
		if (remoteRequestSettingMap == null || remoteRequestSettingMap.isEmpty()) {
			remoteRequestSettingMap = XMLHelper.initRemoteRequestSetting(context);
			LogUtils.d(remoteRequestSettingMap.toString());
		}
	}
}
