/*
 * Stand-in for the outside staff directory that verifies users whose category is checked by an
 * external system (is_ac_user_cate.verify_plant_id 101, 12 or 500, with a staff id). That system
 * is not part of this code and cannot be reached here, so every verification is refused.
 */
package com.evletix.intserv.basic.auth.user.remote;

/**
 * 外部系统的用户验证（替身：总是拒绝）
 */
public class ExtUserAccessClient {

	/**
	 * @return 验证通过时的用户标识；替身总是返回null（拒绝）
	 */
	public static String verify(int verifyPlantId, int userCate, long rawStaffId, String password) {
		return null;
	}
}
