/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard.lisence;

import android.os.Environment;

/** SDK公共方法: SD卡路径; 授权文件解密没有密钥, 返回null */
public class Common {
	public String getSDPath() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public String getDesPassword(String content, String version) {
		return null;
	}
}
