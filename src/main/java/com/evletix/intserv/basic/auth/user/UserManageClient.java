/*
 * Reads users by numeric ID and changes their passwords, wrapping failures in AppException: code
 * 1010 for reads and 1011 for password changes. changPassword puts the stored password into digest
 * form, checks the old password against it, digests the new password and writes it back.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.security.ConvertPassword;

/**
 * 用户管理：取用户、修改密码。用户库在本地。
 */
public class UserManageClient {

	private static final String CHANGE_FAILED = "change user password failed: ";

	/**
	 * 按用户ID取得用户
	 */
	public static ISUser getISUser(int userId) throws AppException {
		try {
			return UserInfoAtom.getISUser(String.valueOf(userId));
		} catch (Exception e) {
			throw new AppException(1010, "get user failed: " + e.getMessage());
		}
	}

	/**
	 * 修改密码。原密码为密文（与库中的密文比较，库中为明文时先按用户类别转换），新密码为明文，
	 * 按用户类别转换后保存。
	 */
	public static void changPassword(int userId, String oldPassword, String newPassword) throws AppException {
		ISUser user;
		try {
			user = UserInfoAtom.getISUser(String.valueOf(userId));
		} catch (Exception e) {
			throw new AppException(1011, CHANGE_FAILED + e.getMessage());
		}
		if (user == null) {
			throw new AppException(1011, CHANGE_FAILED + "no user");
		}
		try {
			String stored = user.getPassword();
			// Any encryption value other than "1", including null, means the column holds
			// plaintext; digesting it with the same category and staff ID makes it comparable with
			// oldPassword.
			if (!"1".equals(user.getEncryption())) {
				stored = ConvertPassword.digestPassword(stored, user.getUserCate(), user.getRawStaffId());
			}
			if (oldPassword == null || !oldPassword.equals(stored)) {
				throw new AppException(1011, CHANGE_FAILED + "old password error");
			}
			String newDigest = ConvertPassword.digestPassword(newPassword, user.getUserCate(), user.getRawStaffId());
			// Rejects a new password whose digest equals the current one, which means reusing the
			// same password.
			if (newDigest.equals(stored)) {
				throw new AppException(1011, CHANGE_FAILED + "new password error");
			}
			// encryption=1 marks the column as a digest for later checks, and pwd_change=sysdate
			// restarts the period that UserStatusAtom.getPwdAvailableDays counts from.
			int cnt = DBUtilExt.update("update is_ac_user set password=?,encryption=1,pwd_change=sysdate where user_id=?",
					new Object[] { newDigest, user.getUserId() });
			if (cnt != 1) {
				throw new AppException(1011, CHANGE_FAILED + "cannot find user for password change.");
			}
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			throw new AppException(1011, CHANGE_FAILED + e.getMessage());
		}
	}
}
