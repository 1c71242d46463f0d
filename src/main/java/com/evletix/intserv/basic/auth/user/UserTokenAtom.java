/*
 * Creates and checks unified-auth tokens. createToken stores a new auth token in is_ac_session;
 * createWinkToken records a one-time code for another platform against an existing auth token;
 * checkWinkToken turns that code back into its auth token once. Tokens are MD5 digests of a seed,
 * the current time and a random long.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.runtime.db.Sysdate;
import com.evletix.intserv.basic.util.security.MsgDigest;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 用户令牌：IS_AC_SESSION 保存认证令牌，IS_AC_WINK 保存跨站（串站）令牌
 */
public class UserTokenAtom {

	/** 串站码有效分钟数 */
	private static final int WINK_MINUTES = 5;

	/**
	 * One shared SecureRandom gives each token a random part, so tokens from the same seed and the
	 * same moment match only by chance.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 为用户在平台上新建认证令牌
	 */
	public static String createToken(int plantId, String userName, String plantSID, String loginIP) throws Exception {
		String userId = value("select user_id from is_ac_user where user_name=?", userName);
		if (userId == null) {
			// An unknown user name returns null instead of throwing, so callers must check the
			// result.
			return null;
		}
		String token = newToken(plantId + "," + userName);
		DBUtilExt.update("insert into is_ac_session(session_id,user_id,plant_id,auth_token,plant_sid,login_ip,login_time,latest_time)"
				+ " values(seis_ac_session__id.nextval,?,?,?,?,?,sysdate,sysdate)",
				new Object[] { userId, Integer.valueOf(plantId), token, plantSID, loginIP });
		return token;
	}

	/**
	 * 以认证令牌申请到目标平台的串站码
	 */
	public static String createWinkToken(int plantId, String token, int dstPlantId) throws Exception {
		String userId = value("select user_id from is_ac_session where auth_token=?", token);
		if (userId == null) {
			// Unlike createToken, a missing session throws here.
			throw new Exception("user token lost.");
		}
		String winkToken = newToken(plantId + "," + dstPlantId + "," + token);
		DBUtilExt.update("insert into is_ac_wink(wink_token,user_id,plant_id,dst_plant_id,auth_token,used,create_time)"
				+ " values(?,?,?,?,?,'N',sysdate)",
				new Object[] { winkToken, userId, Integer.valueOf(plantId), Integer.valueOf(dstPlantId), token });
		return winkToken;
	}

	/**
	 * 校验串站码（只能使用一次，有效期内），返回其认证令牌；无效时返回null
	 */
	public static String checkWinkToken(int plantId, String winkToken) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			// A code is accepted only on its destination platform, so plantId here is the platform
			// receiving the user.
			pst = conn.prepareStatement("select auth_token,create_time from is_ac_wink where wink_token=? and dst_plant_id=? and used='N'");
			pst.setString(1, winkToken);
			pst.setInt(2, plantId);
			rs = pst.executeQuery();
			if (!rs.next()) {
				return null;
			}
			String token = rs.getString("auth_token");
			long age = Sysdate.now(conn).getTime() - rs.getTimestamp("create_time").getTime();
			// The lifetime is WINK_MINUTES * 60,000 ms = 300,000 ms: a code 4 minutes old passes,
			// while one 6 minutes old returns null and stays unused.
			if (age > WINK_MINUTES * 60L * 1000L) {
				return null;
			}
			// The update repeats used='N', so when two requests read the same code, only the one
			// whose update changes a row gets the token.
			if (DBUtilExt.update("update is_ac_wink set used='Y' where wink_token=? and used='N'", new Object[] { winkToken }, conn) == 0) {
				return null;
			}
			return token;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 串站码所属用户
	 */
	public static String getUserIdByWink(int plantId, String winkToken) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			// Unlike checkWinkToken, this ignores the used flag and the code's age, so it still
			// finds the owner of a spent or expired code.
			pst = conn.prepareStatement("select user_id from is_ac_wink where wink_token=? and dst_plant_id=?");
			pst.setString(1, winkToken);
			pst.setInt(2, plantId);
			rs = pst.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 注销认证令牌；userId为null时只按令牌删除
	 */
	public static void destroyToken(String userId, String token) throws Exception {
		// With a userId, a token that belongs to a different user deletes nothing.
		if (userId == null) {
			DBUtilExt.update("delete from is_ac_session where auth_token=?", new Object[] { token });
		} else {
			DBUtilExt.update("delete from is_ac_session where auth_token=? and user_id=?", new Object[] { token, userId });
		}
	}

	private static String newToken(String seed) throws Exception {
		return MsgDigest.MD5encrypt(seed + "," + Sysdate.now() + "," + RANDOM.nextLong());
	}

	private static String value(String sql, String key) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, key);
			rs = pst.executeQuery();
			// Returns the first column of the first row as text, or null when no row matches.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}
}
