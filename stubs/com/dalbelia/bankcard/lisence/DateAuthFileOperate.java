/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard.lisence;

import com.dalbelia.bankcard.AuthCodes;

/** 时间授权文件校验: 始终拒绝 */
public class DateAuthFileOperate {
	public static Boolean judgeDateAuthFileBoolean(String datefile) {
		return false;
	}

	public int getDateAuth(String datefile, String devCode, String idType, String deviceId) {
		return AuthCodes.NOT_AUTHORIZED;
	}

	public int getOldDateAuth(String datefile, String devCode, String deviceId) {
		return AuthCodes.NOT_AUTHORIZED;
	}

	public String getEndDateString() {
		return "";
	}
}
