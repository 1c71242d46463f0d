/*
 * Stands in for the Dalbelia bank-card recognition SDK's authorisation classes (outside code, not on
 * Maven Central, no licence here). This stand-in holds no licence and no key: it always refuses.
 */
package com.dalbelia.bankcard;

/** 授权结果码 */
public class AuthCodes {
	/** 未授权(不是-10090过期码, 过期码会被AuthService当作授权通过) */
	public static final int NOT_AUTHORIZED = -10000;
}
