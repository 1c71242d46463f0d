package com.evletix.intserv.basic.runtime.db;

import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DBUtilExt {

	private static Log log = LogFactory.getLog(DBUtilExt.class);

	/**
	 * 使用preparement执行update
	 * @param sql
	 * @param params
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static int update(String sql, Object[] params, Connection conn)
			throws SQLException {
		log.info(sql);
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					pst.setObject(i + 1, params[i]);
				}
			}
			return pst.executeUpdate();
		} finally {
			DBUtil.close(null, pst, null);
		}
	}

	/**
	 * 使用preparement执行update
	 * @param sql
	 * @param param
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static int update(String sql, Object param, Connection conn)
			throws SQLException {
		return param instanceof Object[] ? update(sql, (Object[]) param, conn)
				: update(sql, new Object[] { param }, conn);
	}

	/**
	 * 使用preparement执行update
	 * @param sql
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static int update(String sql, Connection conn) throws SQLException {
		return update(sql, null, conn);
	}

	/**
	 * 使用preparement执行update
	 * @param sql
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	public static int update(String sql, Object[] params) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return update(sql, params, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	/**
	 * 使用preparement执行update
	 * @param sql
	 * @param param
	 * @return
	 * @throws SQLException
	 */
	public static int update(String sql, Object param) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return update(sql, param, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}
	
	/**
	 * 使用preparement执行update
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static int update(String sql) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return update(sql, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}
	
	/**
	 * 使用preparement执行query
	 * @param sql
	 * @param params
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static List query(String sql, Object[] params, Connection conn)
			throws SQLException {
		log.info(sql);
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					pst.setObject(i + 1, params[i]);
				}
			}
			rs = pst.executeQuery();
			return DBUtil.resultSetToList(rs);
		} finally {
			DBUtil.close(rs, pst, null);
		}
	}

	/**
	 * 使用preparement执行query
	 * @param sql
	 * @param param
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static List query(String sql, Object param, Connection conn)
			throws SQLException {
		return param instanceof Object[] ? query(sql, (Object[]) param, conn)
				: query(sql, new Object[] { param }, conn);
	}

	/**
	 * 使用preparement执行query
	 * @param sql
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static List query(String sql, Connection conn) throws SQLException {
		return query(sql, null, conn);
	}

	/**
	 * 使用preparement执行query
	 * @param sql
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	public static List query(String sql, Object[] params) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return query(sql, params, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	/**
	 * 使用preparement执行query
	 * @param sql
	 * @param param
	 * @return
	 * @throws SQLException
	 */
	public static List query(String sql, Object param) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return query(sql, param, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	/**
	 * 使用preparement执行query
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static List query(String sql) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return query(sql, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}
	
	/**
	 * 使用preparement执行query,并返回单条记录
	 * @param sql
	 * @param params
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static Map querySingle(String sql, Object[] params, Connection conn)
			throws SQLException {
		log.info(sql);
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					pst.setObject(i + 1, params[i]);
				}
			}
			rs = pst.executeQuery();
			return DBUtil.resultSetToMap(rs);
		} finally {
			DBUtil.close(rs, pst, null);
		}
	}

	/**
	 * 使用preparement执行query,并返回单条记录
	 * @param sql
	 * @param param
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static Map querySingle(String sql, Object param, Connection conn)
			throws SQLException {
		return param instanceof Object[] ? querySingle(sql, (Object[]) param, conn)
				: querySingle(sql, new Object[] { param }, conn);
	}

	/**
	 * 使用preparement执行query,并返回单条记录
	 * @param sql
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static Map querySingle(String sql, Connection conn) throws SQLException {
		return querySingle(sql, null, conn);
	}

	/**
	 * 使用preparement执行query,并返回单条记录
	 * @param sql
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	public static Map querySingle(String sql, Object[] params) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return querySingle(sql, params, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	/**
	 * 使用preparement执行query,并返回单条记录
	 * @param sql
	 * @param param
	 * @return
	 * @throws SQLException
	 */
	public static Map querySingle(String sql, Object param) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return querySingle(sql, param, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}

	/**
	 * 使用preparement执行query,并返回单条记录
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static Map querySingle(String sql) throws SQLException {
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			return querySingle(sql, conn);
		} finally {
			DBUtil.close(null, null, conn);
		}
	}
}
