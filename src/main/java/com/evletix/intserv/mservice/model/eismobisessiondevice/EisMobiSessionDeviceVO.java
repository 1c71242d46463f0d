/*
 * Carries one EIS_MOBI_SESSION_DEVICE row as plain fields with getters and setters. The DAO fills
 * it in fetch and reads it to bind its insert and update parameters.
 */
package com.evletix.intserv.mservice.model.eismobisessiondevice;

import java.io.Serializable;

/**
 * 终端标识信息
 */
public class EisMobiSessionDeviceVO implements Serializable{
	/**
	 * Bound as USER_ID, the key column; a new VO holds 0 until setUserId is called.
	 */
	private long mlngUserId;
	private String mstrDeviceType;
	private String mstrDeviceCode;
	/**
	 * The string fields stay null until set, and fetch stores SQL NULL columns here as null.
	 */
	private String mstrAuthToken;

    /**
     * 取得用户标号
     */
	public long getUserId()
	{
		return mlngUserId;
	}

	/**
	 * 设定用户标号
	 */
	public void setUserId(long pUserId)
	{
		mlngUserId = pUserId;
	}

	/**
	 * 取得设备类型
	 */
	public String getDeviceType()
	{
		return mstrDeviceType;
	}

	/**
	 * 设定设备类型
	 */
	public void setDeviceType(String pDeviceType)
	{
		mstrDeviceType = pDeviceType;
	}

	/**
	 * 取得设备识别码
	 */
	public String getDeviceCode()
	{
		return mstrDeviceCode;
	}

	/**
	 * 设定设备识别码
	 */
	public void setDeviceCode(String pDeviceCode)
	{
		mstrDeviceCode = pDeviceCode;
	}

	/**
	 * 取得登陆令牌
	 */
	public String getAuthToken()
	{
		return mstrAuthToken;
	}

	/**
	 * 设定登陆令牌
	 */
	public void setAuthToken(String pAuthToken)
	{
		mstrAuthToken = pAuthToken;
	}
}
