/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard;

/** 版本授权文件校验: 始终拒绝 */
public class VersionAuthFileOperate {
	public int getVersionAuthFile(String file, String devCode, String idType, String typeId, String deviceId) {
		return AuthCodes.NOT_AUTHORIZED;
	}
}
