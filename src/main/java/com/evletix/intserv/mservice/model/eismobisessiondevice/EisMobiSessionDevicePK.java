/*
 * Wraps the USER_ID key so that the DAO's lookup and delete methods take a single typed value.
 */
package com.evletix.intserv.mservice.model.eismobisessiondevice;

import java.io.Serializable;

/**
 * 终端标识信息 PK
 */
public class EisMobiSessionDevicePK implements Serializable{
	private long mlngUserId;

	public EisMobiSessionDevicePK(long pUserId)
	{
		mlngUserId = pUserId;
	}

	public long getUserId()
	{
		return mlngUserId;
	}

	public int hashCode()
	{
		// Hashes the decimal text of the id, so two keys that are equal by equals also share a
		// hash.
		return String.valueOf(mlngUserId).hashCode();
	}

	public String toString()
	{
		return String.valueOf(mlngUserId);
	}

	public boolean equals(Object obj)
	{
		return obj != null && getClass().equals(obj.getClass()) && mlngUserId == ((EisMobiSessionDevicePK)obj).mlngUserId;
	}
}
