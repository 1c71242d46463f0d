/*
 * Read-only query helpers that each borrow a connection from DBUtil, bind string parameters by
 * position and close result set, statement and connection in finally. Results come back as a list
 * of rows, the first row, the first column of the first row with CLOB columns read to text, a long
 * key, or a map built from the first two columns. SQL failures are logged with the statement and
 * the joined parameters, then rethrown unchanged. The single-value and no-parameter overloads wrap
 * their argument in an array and call the array version.
 */
package com.evletix.intserv.basic.runtime.db;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FetchUtil {

	private static Log log = LogFactory.getLog(FetchUtil.class);

	/**
	 *
	 * @param sql
	 * @param idx_id
	 * @return ArrayList fileds，key&value
	 * @throws SQLException
	 */
	public static List getIdxCollection(String sql, String[] idx_id)
			throws SQLException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			// Binding is 1-based, so idx_id[0] fills the first placeholder; a null array throws
			// NullPointerException here, which the SQLException handler does not catch.
			for (int i = 0; i < idx_id.length; i++) {
				pst.setString(i + 1, idx_id[i]);
			}
			rs = pst.executeQuery();
			return DBUtil.resultSetToList(rs);
		} catch (SQLException e) {
			log
					.error(sql
							+ ";"
							+ (idx_id == null ? ""
									: Tools.jointStrings(idx_id, ",")), e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 *
	 * @param sql
	 * @param idx_id
	 * @return ArrayList fileds，key&value
	 * @throws SQLException
	 */
	public static List getIdxCollection(String sql, String idx_id)
			throws SQLException {

		return getIdxCollection(sql, new String[] { idx_id });
	}

	/**
	 *
	 * @param sql
	 * @return ArrayList fileds，key&value
	 * @throws SQLException
	 */
	public static List getIdxCollection(String sql) throws SQLException {
		// An empty array binds nothing, for SQL with no placeholders.
		return getIdxCollection(sql, new String[0]);
	}

	/**
	 *
	 * @param sql
	 * @param idx_id
	 * @return HashMap fileds，key&value
	 * @throws SQLException
	 */
	public static HashMap getIdxHashMap(String sql, String[] idx_id)
			throws SQLException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			// Unlike getIdxCollection, a null idx_id is allowed: the bound becomes -1 and the loop
			// binds nothing.
			for (int i = 0; i < (idx_id == null ? -1 : idx_id.length); i++) {
				pst.setString(i + 1, idx_id[i]);
			}
			rs = pst.executeQuery();
			// The full row list is built but only the first row is returned; further rows are
			// ignored and no rows gives null.
			Iterator it = DBUtil.resultSetToList(rs).iterator();
			if (it.hasNext()) {
				return (HashMap) it.next();
			} else {
				return null;
			}
		} catch (SQLException e) {
			log
					.error(sql
							+ ";"
							+ (idx_id == null ? ""
									: Tools.jointStrings(idx_id, ",")), e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 *
	 * @param sql
	 * @param idx_id
	 * @return HashMap fileds，key&value
	 * @throws SQLException
	 */
	public static HashMap getIdxHashMap(String sql, String idx_id)
			throws SQLException {

		return getIdxHashMap(sql, new String[] { idx_id });
	}

	/**
	 *
	 * @param sql
	 * @return HashMap fileds，key&value
	 * @throws SQLException
	 */
	public static HashMap getIdxHashMap(String sql) throws SQLException {

		return getIdxHashMap(sql, new String[0]);
	}

	/**
	 * 取第一行第一列
	 * @param table
	 * @param col
	 * @param where
	 *            如果不是字符型的字段，请自行将需要的数据转型
	 * @return
	 * @throws SQLException
	 */
	public static String getSingleValue(String table, String col, String where)
			throws SQLException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = null;
		try {
			conn = DBUtil.getConnection();
			// table, col and where are joined verbatim with nothing bound, so where must be
			// complete SQL text: table "t", col "name" and where "id = 5" give "select name from t
			// where id = 5".
			sql = "select " + col + " from " + table + " where " + where;
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			if (rs.next()) {
				// getObject is checked first so a CLOB column is read in full through
				// DBUtil.readClob; any other type comes back through getString.
				if (Clob.class.isInstance(rs.getObject(1))) {
					return DBUtil.readClob(rs.getClob(1));
				} else {
					return rs.getString(1);
				}
			} else
				return null;
		} catch (SQLException e) {
			log.error(sql, e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 取第一行第一列
	 *
	 * @param tableName:
	 *            表名
	 * @param column
	 *            : 字段名
	 * @param where
	 *            :查询条件
	 * @return
	 * @throws SQLException
	 */
	public static long getPK(String tableName, String column, String where)
			throws SQLException {
		String value = getSingleValue(tableName, column, where);
		// No row or a null first column becomes an SQLException naming the query; a non-numeric
		// value such as "12a" throws NumberFormatException from parseLong instead.
		if (value == null) {
			throw new SQLException("no value found: select " + column
					+ " from " + tableName + " where " + where);
		}
		return Long.parseLong(value);
	}

	/**
	 * 取第一列
	 * @param sql
	 * @param idx_id
	 * @return
	 * @throws SQLException
	 */
	public static String getIdxValue(String sql, String[] idx_id)
			throws SQLException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < idx_id.length; i++) {
				pst.setString(i + 1, idx_id[i]);
			}
			rs = pst.executeQuery();
			// Only the first row's first column is read; extra rows and columns are ignored.
			if (rs.next()) {
				if (Clob.class.isInstance(rs.getObject(1))) {
					return DBUtil.readClob(rs.getClob(1));
				} else {
					return rs.getString(1);
				}
			} else
				return null;
		} catch (SQLException e) {
			log
					.error(sql
							+ ";"
							+ (idx_id == null ? ""
									: Tools.jointStrings(idx_id, ",")), e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 取第一列
	 * @param sql
	 * @param idx_id
	 * @return
	 * @throws SQLException
	 */
	public static String getIdxValue(String sql, String idx_id)
			throws SQLException {

		return getIdxValue(sql, new String[] { idx_id });
	}

	/**
	 * 取第一列
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static String getIdxValue(String sql) throws SQLException {

		return getIdxValue(sql, new String[0]);
	}

	/**
	 * 取代码描述的映射关系，取前两列
	 *
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static HashMap getCodeDescHashMap(String sql) throws SQLException {
		HashMap map = new HashMap();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// Each row maps column 1 to column 2 as strings; a repeated code keeps the value of
			// its last row, and no rows gives an empty map.
			while (rs.next()) {
				map.put(rs.getString(1), rs.getString(2));
			}
			return map;
		} catch (SQLException e) {
			log.error(sql, e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

}
