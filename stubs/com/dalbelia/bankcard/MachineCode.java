/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard;

/** 机器码: 由版本和设备标识组成 */
public class MachineCode {
	public String MachineNO(String version, String deviceId, String androId, String simId) {
		return Integer.toHexString((version + deviceId + androId + simId).hashCode()).toUpperCase();
	}
}
