/*
 * Checks whether a device is blacklisted by turning its type text into a number and passing it,
 * with the code, to DeviceAtom.
 */
package com.evletix.intserv.mservice.device;

import com.evletix.intserv.mservice.auth.session.DeviceAtom;

/**
 * 设备校验
 */
public class DeviceService {

	/**
	 * 设备是否在黑名单中（EIS_MOBI_DEVICE.STATUS=2）；未传设备类型时按0处理
	 */
	public boolean isDevIllegal(String deviceType, String deviceCode) throws Exception {
		// A non-numeric type such as "abc" makes parseInt throw out of the method.
		int type = (deviceType == null || "".equals(deviceType)) ? 0 : Integer.parseInt(deviceType);
		return DeviceAtom.isBlacklist(type, deviceCode);
	}
}
