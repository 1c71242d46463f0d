/*
 * Reads and updates the account-state columns of is_ac_user using the rules in is_ac_user_cate.
 * beforeLogin must run before isLocked for an expired failure lock to be lifted on the same
 * attempt, and saveLogin records each outcome and may set a new lock. Each method uses its own
 * connection, and time checks compare against Sysdate.now(conn).
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.runtime.db.Sysdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

/**
 * 用户状态：注销、过期、锁定，以及登录结果的记录。规则取自 IS_AC_USER_CATE
 * （MAX_FAIL_TIMES 密码错误锁定次数，LOCK_MINUTES 自动解锁分钟数，PWD_VALID_DAYS 密码有效天数）。
 */
public class UserStatusAtom {

	/**
	 * Held as a long, so a product such as minutes * MINUTE is computed in long arithmetic and
	 * cannot overflow an int.
	 */
	private static final long MINUTE = 60L * 1000L;

	private static final long DAY = 24L * 60L * MINUTE;

	/**
	 * 用户是否已注销（不可用）
	 */
	public static boolean isRevoked(String userId) throws Exception {
		// Only the exact text "Y" counts; "N", null and a missing user all return false.
		return "Y".equals(value("select disabled from is_ac_user where user_id=?", userId));
	}

	/**
	 * 用户是否已过期
	 */
	public static boolean isExpired(String userId) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select expire_date from is_ac_user where user_id=?");
			pst.setString(1, userId);
			rs = pst.executeQuery();
			// A missing user or a NULL expire_date means the user never expires.
			Timestamp expire = rs.next() ? rs.getTimestamp(1) : null;
			return expire != null && expire.before(Sysdate.now(conn));
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 用户是否已锁定
	 */
	public static boolean isLocked(String userId) throws Exception {
		Object locked = value("select is_locked from is_ac_user where user_id=?", userId);
		// The value is read as a Number and only 1 means locked; NULL or a missing user gives
		// false.
		return locked != null && ((Number) locked).intValue() == 1;
	}

	/**
	 * 登录前的状态处理：密码错误造成的锁定（LOCKED_TYPE=1）超过自动解锁时间后解除
	 */
	public static void beforeLogin(int userCate, String userId, String operUserId) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select u.is_locked,u.locked_type,u.locked_time,c.lock_minutes"
					+ " from is_ac_user u, is_ac_user_cate c where u.user_cate=c.user_cate and u.user_id=?");
			pst.setString(1, userId);
			rs = pst.executeQuery();
			// Only type-1 locks are lifted here. The inner join also skips any user whose category
			// has no row.
			if (rs.next() && rs.getInt("is_locked") == 1 && rs.getInt("locked_type") == 1) {
				Timestamp lockedTime = rs.getTimestamp("locked_time");
				int minutes = rs.getInt("lock_minutes");
				// For example, a lock at 10:00 with lock_minutes 30 is lifted by any call at or
				// after 10:30. A lock_minutes of 0 or NULL (read as 0) never auto-unlocks.
				if (minutes > 0 && lockedTime != null
						&& lockedTime.getTime() + minutes * MINUTE <= Sysdate.now(conn).getTime()) {
					// Also resets failtimes, so after unlocking the user gets the full number of
					// attempts again.
					DBUtilExt.update("update is_ac_user set is_locked=0,locked_type=null,locked_time=null,failtimes=0"
							+ " where user_id=?", new Object[] { userId }, conn);
				}
			}
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 记录登录结果：成功时清零错误次数，失败时累加，达到类别的上限时锁定
	 *
	 * @param success 1成功，0失败
	 */
	public static void saveLogin(int userCate, String userId, int success, String loginIP) throws Exception {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			if (success == 1) {
				DBUtilExt.update("update is_ac_user set failtimes=0,latest_login_time=sysdate where user_id=?",
						new Object[] { userId }, conn);
			} else {
				// The increment must run before the lock check so that the failure just recorded
				// is counted; nvl treats a NULL count as 0.
				DBUtilExt.update("update is_ac_user set failtimes=nvl(failtimes,0)+1 where user_id=?",
						new Object[] { userId }, conn);
				// For example, with max_fail_times 5, failtimes going from 4 to 5 locks the user.
				// If the category sets 0 or has no row, the subquery returns nothing and the user
				// is never locked.
				DBUtilExt.update("update is_ac_user set is_locked=1,locked_type=1,locked_time=sysdate"
						+ " where user_id=? and failtimes>=(select max_fail_times from is_ac_user_cate"
						+ " where user_cate=? and max_fail_times>0)", new Object[] { userId, Integer.valueOf(userCate) }, conn);
			}
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	/**
	 * 密码剩余有效天数；类别未设置有效天数时返回 Integer.MAX_VALUE
	 */
	public static int getPwdAvailableDays(int userCate, String userId) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select u.pwd_change,c.pwd_valid_days from is_ac_user u, is_ac_user_cate c"
					+ " where c.user_cate=? and u.user_id=?");
			pst.setInt(1, userCate);
			pst.setString(2, userId);
			rs = pst.executeQuery();
			// getInt reads a NULL pwd_valid_days as 0, so both a missing limit and a missing row
			// mean the password never expires.
			if (!rs.next() || rs.getInt("pwd_valid_days") <= 0) {
				return Integer.MAX_VALUE;
			}
			Timestamp pwdChange = rs.getTimestamp("pwd_change");
			if (pwdChange == null) {
				return 0;
			}
			// Counts whole days, truncated: with a 90-day limit and a change 88.7 days ago, passed
			// is 88 and the result is 2. Past the limit the result goes negative.
			long passed = (Sysdate.now(conn).getTime() - pwdChange.getTime()) / DAY;
			return (int) (rs.getInt("pwd_valid_days") - passed);
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	private static Object value(String sql, String userId) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, userId);
			rs = pst.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}
}
