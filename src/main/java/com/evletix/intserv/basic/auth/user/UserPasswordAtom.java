/*
 * Checks a submitted password digest against is_ac_user and builds the UserAccessConfig returned
 * after login. Each method opens its own connection and closes it in finally.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 用户密码：校验密文，生成访问配置
 */
public class UserPasswordAtom {

	/** 密码到期前几天开始提示修改 */
	private static final int HINT_BEFORE_DAYS = 3;

	/**
	 * 校验密文与 IS_AC_USER.PASSWORD 是否一致
	 */
	public static boolean checkPassword(String userId, String encPassword) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select password from is_ac_user where user_id=?");
			pst.setString(1, userId);
			rs = pst.executeQuery();
			// Returns false when the user is missing or encPassword is null; otherwise it needs an
			// exact string match, so the caller must digest the password the same way the column
			// was written.
			return rs.next() && encPassword != null && encPassword.equals(rs.getString("password"));
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 用户的访问配置：首次登录标志、修改密码提示、会话时长
	 */
	public static UserAccessConfig getAccessConfig(String userId) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		UserAccessConfig config = new UserAccessConfig();
		config.setUserId(userId);
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select u.user_cate,u.is_first_login,c.session_time from is_ac_user u"
					+ " left join is_ac_user_cate c on u.user_cate=c.user_cate where u.user_id=?");
			pst.setString(1, userId);
			rs = pst.executeQuery();
			if (!rs.next()) {
				throw new Exception("cannot find user " + userId);
			}
			config.setIsFirstLogin(rs.getInt("is_first_login"));
			config.setSessionTime(rs.getInt("session_time"));
			int days = UserStatusAtom.getPwdAvailableDays(rs.getInt("user_cate"), userId);
			// For example, 2 days left gives hintChange 1 and hintDays 2. No validity limit
			// returns Integer.MAX_VALUE and raises no hint, while an expired password gives 0 or
			// less and is still hinted.
			if (days <= HINT_BEFORE_DAYS) {
				config.setHintChange(1);
				config.setHintDays(days);
			}
			return config;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}
}
