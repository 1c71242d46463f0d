/*
 * Fetches the next value of a named database sequence with a select from dual, either on the
 * caller's connection, which stays open, or on one borrowed from DBUtil and closed afterwards. The
 * s-prefixed variants return the value as decimal text.
 */
package com.evletix.intserv.basic.runtime.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Sequ {

	public static long nextVal(String sequ, Connection conn)
			throws SQLException {
		// Stays 0 if the query returns no row.
		long rt = 0;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement("select " + sequ + ".nextval from dual");
			rs = pst.executeQuery();
			if (rs.next()) {
				rt = rs.getLong(1);
			}
			return rt;
		} finally {
			DBUtil.close(rs, pst, null);
		}
	}

	public static long nextVal(String sequ) throws SQLException {
		Connection conn = DBUtil.getConnection();
		try {
			return nextVal(sequ, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	public static String sNextVal(String sequ, Connection conn)
			throws SQLException {
		return "" + nextVal(sequ, conn);
	}

	public static String sNextVal(String sequ) throws Exception {
		return "" + nextVal(sequ);
	}

}
