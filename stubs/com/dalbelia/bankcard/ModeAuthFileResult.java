/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard;

/** 模式授权文件的内容: 没有可读的授权文件, 任何授权模式都不成立 */
public class ModeAuthFileResult {
	/** 各产品的项目模式起始日期 */
	public String[] prjmode_startdate = new String[0];

	public boolean isTF(String idType) {
		return false;
	}

	public boolean isSIM(String idType) {
		return false;
	}

	public boolean isCheckDevType(String idType) {
		return false;
	}

	public int isAllowDevTypeAndDevCode(String idType, String devCode) {
		return AuthCodes.NOT_AUTHORIZED;
	}

	public boolean isCheckPRJMode(String idType) {
		return false;
	}

	public int isCheckPRJOK(String idType, String devCode, String packageName, String appName, String companyName) {
		return AuthCodes.NOT_AUTHORIZED;
	}

	public String getExpiratioTime() {
		return "";
	}
}
