/*
 * Lazily caches the local and single-sign-on IDs from configuration, with -1 meaning unset.
 * isLocalSso holds only when both are set and equal.
 */
package com.evletix.intserv.basic.runtime.plant;

import com.evletix.intserv.basic.runtime.Property;

import java.io.IOException;

public class Plant {
	
	/* 本地集中ID */
	private static int INTSERV_PLANT_ID = -1;
	
	/* 单点登录集中ID */
	private static int INTSERV_PLANT_SSO = -1;

	/**
	 * 返回本地集中ID
	 * @return
	 */
	public static int getLocalId() {
		if (INTSERV_PLANT_ID == -1) {
			try {
				int id = Integer.parseInt(Property.getProperty(0,
						"INTSERV_PLANT_ID"));
				// Only positive IDs are cached, so other values reread the property on every call.
				// A non-numeric value throws NumberFormatException, which this catch does not
				// handle.
				if (id > 0)
					INTSERV_PLANT_ID = id;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return INTSERV_PLANT_ID;
	}
	
	/**
	 * 返回单点登录集中ID
	 * @return
	 */
	public static int getSsoId() {
		if (INTSERV_PLANT_SSO == -1) {
			try {
				int id = Integer.parseInt(Property.getProperty(0,
						"INTSERV_PLANT_SSO"));
				if (id > 0)
					INTSERV_PLANT_SSO = id;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return INTSERV_PLANT_SSO;
	}
	
	/**
	 * 是否是本地单点登录集中
	 * @return
	 */
	public static boolean isLocalSso() {
		return (getLocalId() != -1
				&& getSsoId() != -1
				&& getLocalId() == getSsoId());
	}
}
