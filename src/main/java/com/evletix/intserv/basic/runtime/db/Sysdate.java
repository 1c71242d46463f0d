/*
 * Reads the database server's current date-time with "select sysdate from dual" and formats it as
 * text. Each now variant either uses the caller's connection, which stays open, or borrows one
 * from DBUtil and closes it; every string helper goes through format.
 */
package com.evletix.intserv.basic.runtime.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class Sysdate {

	public static Timestamp now(Connection conn) throws SQLException {
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement("select sysdate from dual");
			rs = pst.executeQuery();
			// No row gives null, which format then turns into a null string.
			if (rs.next()) {
				return rs.getTimestamp(1);
			} else
				return null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			DBUtil.close(rs, pst, null);
		}
	}

	public static Timestamp now() throws SQLException {
		Connection conn = DBUtil.getConnection();
		try {
			return now(conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	public static String format(Timestamp time, String format)
			throws SQLException {
		if (time == null) {
			return null;
		}
		SimpleDateFormat df;
		try {
			df = new SimpleDateFormat(format);
		} catch (IllegalArgumentException e) {
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		return df.format(time);
	}

	public static String format(String format) throws SQLException {
		return format(now(), format);
	}

	public static String sNow(Connection conn) throws SQLException {
		return format(now(conn), "yyyy-MM-dd HH:mm:ss");
	}

	public static String sNow() throws SQLException {
		return format(now(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String sDay(Connection conn) throws SQLException {
		return format(now(conn), "yyyy-MM-dd");
	}

	public static String sDay() throws SQLException {
		return format(now(), "yyyy-MM-dd");
	}
}
