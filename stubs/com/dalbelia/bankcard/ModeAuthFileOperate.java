/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard;

/** 读取模式授权文件(authmode.lsc): 没有解密密钥, 读出的结果不含任何授权 */
public class ModeAuthFileOperate {
	public ModeAuthFileResult ReadAuthFile(String content) {
		return new ModeAuthFileResult();
	}
}
