/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard;

/** 授权参数: 序列号、授权文件、开发码、版本文件、证件类型、授权服务器 */
public class AuthParameterMessage {
	public String sn;
	public String datefile;
	public String devcode;
	public String authfile;
	public String versionfile;
	public String idtype;
	public String server;
}
