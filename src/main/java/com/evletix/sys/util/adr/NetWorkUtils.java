/*
 * Sorts the active connection into one of four types, stores the result in a static field and
 * returns it.
 */
package com.evletix.sys.util.adr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evletix.sys.base.BaseApplication;

/**
 * 网络环境相关工具类
 * 
 * 
 */

public class NetWorkUtils {

	private static NetWorkType networkState = null;

	/**
	 * NoNet means there is no active network; WIFI stands for every connection type that is not
	 * mobile.
	 */
	public enum NetWorkType {
		NoNet, WIFI, CMWAP, CMNET
	}

	/**
	 * 获取当前APN的类型
	 * 
	 * @return 当前APN的类型
	 */
	public static NetWorkType getAPNType() {
		ConnectivityManager connMgr = (ConnectivityManager) BaseApplication
				.getInstance().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			networkState = NetWorkType.NoNet;
			return networkState;
		}
		int nType = networkInfo.getType();
		LogUtils.d("networkInfo.getExtraInfo() is "+nType);
		// Any non-mobile type, such as ethernet, is reported as WIFI.
		if (nType != ConnectivityManager.TYPE_MOBILE) {
			networkState = NetWorkType.WIFI;
		} else {
			String type = networkInfo.getExtraInfo();
			// A mobile connection counts as CMNET only when its extra info equals "cmnet" ignoring
			// case; null or any other value gives CMWAP.
			if (type != null && type.toLowerCase().equals("cmnet")) {
				networkState = NetWorkType.CMNET;
			} else {
				networkState = NetWorkType.CMWAP;
			}
		}
		return networkState;
	}

}
