/*
 * Wraps a device id as a key value, equal to another key only when the classes and ids match.
 */
package com.evletix.intserv.mservice.model.eismobidevice;

import java.io.Serializable;

/**
 * 设备信息主键类
 * 
 */
public class EisMobiDevicePK implements Serializable {

	private long mlngDeviceId;

	public EisMobiDevicePK(long pDeviceId) {
		mlngDeviceId = pDeviceId;
	}

	public long getDeviceId() {
		return mlngDeviceId;
	}

	@Override
	public int hashCode() {
		// Hashes the decimal text of the id, so id 42 hashes as "42"; equal ids always give equal
		// hashes.
		return String.valueOf(mlngDeviceId).hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(mlngDeviceId);
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && getClass().equals(obj.getClass())
				&& mlngDeviceId == ((EisMobiDevicePK) obj).mlngDeviceId;
	}
}
