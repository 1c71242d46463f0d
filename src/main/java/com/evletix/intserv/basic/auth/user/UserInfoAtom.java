/*
 * Loads one user row from is_ac_user into an ISUser or an ISUserBO. Each public lookup adds a
 * where clause to SELECT_USER and passes a fresh bean to query. query fills that bean from the
 * first matching row and returns it, or returns null when nothing matches. Module lists are never
 * loaded here.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 用户信息：从 IS_AC_USER 读取用户模型
 */
public class UserInfoAtom {

	private static final String SELECT_USER = "select user_id,user_name,real_name,certi_code,user_cate,head_id,organ_id,"
			+ "dept_code,password,raw_staff_id,raw_staff_code,pwd_change,disabled,latest_login_time,is_locked,encryption,"
			+ "locked_time,locked_type,is_first_login,failtimes,pwd_need_change from is_ac_user ";

	/**
	 * 按用户名取得用户，没有时返回null
	 */
	public static ISUser getISUserByName(String userName) throws Exception {
		return query(SELECT_USER + "where user_name=?", userName, new ISUser());
	}

	/**
	 * 按用户ID取得用户，没有时返回null
	 */
	public static ISUser getISUser(String userId) throws Exception {
		return query(SELECT_USER + "where user_id=?", userId, new ISUser());
	}

	/**
	 * 按用户ID取得用户，没有时返回空的ISUserBO并记入错误
	 */
	public static ISUserBO getISUserBO(String userId) throws Exception {
		// The cast holds because query returns the very bean it was given (an ISUserBO here) or
		// null.
		ISUserBO user = (ISUserBO) query(SELECT_USER + "where user_id=?", userId, new ISUserBO());
		// On a miss the caller still gets a bean, with error 1028 pushed, so this method never
		// returns null.
		if (user == null) {
			user = new ISUserBO();
			user.push(1028, "no user:" + userId);
		}
		return user;
	}

	private static ISUser query(String sql, String key, ISUser user) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, key);
			rs = pst.executeQuery();
			// Only the first row is read; if several rows match, the rest are ignored.
			if (!rs.next()) {
				return null;
			}
			user.setUserId(rs.getString("user_id"));
			user.setUserName(rs.getString("user_name"));
			user.setRealName(rs.getString("real_name"));
			user.setCertiCode(rs.getString("certi_code"));
			user.setUserCate(rs.getString("user_cate"));
			user.setHeadId(rs.getString("head_id"));
			user.setOrganId(rs.getString("organ_id"));
			user.setDeptCode(rs.getString("dept_code"));
			user.setPassword(rs.getString("password"));
			// 无员工号时为字符串"null"，调用方按此判断
			user.setRawStaffId(String.valueOf(rs.getString("raw_staff_id")));
			user.setRawStaffCode(String.valueOf(rs.getString("raw_staff_code")));
			user.setPwdChange(rs.getTimestamp("pwd_change"));
			user.setDisabled(rs.getString("disabled"));
			user.setLatestLoginTime(rs.getTimestamp("latest_login_time"));
			user.setIsLocked(rs.getString("is_locked"));
			user.setEncryption(rs.getString("encryption"));
			user.setLockedTime(rs.getTimestamp("locked_time"));
			user.setLockedType(rs.getString("locked_type"));
			user.setIsFirstLogin(rs.getString("is_first_login"));
			user.setFailTimes(rs.getString("failtimes"));
			user.setPwdNeedChange(rs.getString("pwd_need_change"));
			return user;
		} finally {
			// Closes the result set, statement and connection whether the row was found, was
			// missing or the read threw.
			DBUtil.close(rs, pst, conn);
		}
	}
}
