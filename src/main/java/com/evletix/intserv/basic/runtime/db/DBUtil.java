/*
 * Hands out JDBC connections and turns result sets into maps keyed by camel-case column labels. A
 * thread-local holds the connection of a running transaction. getConnection returns that
 * connection when one is set and otherwise opens a new one from settings. close skips the bound
 * connection so the transaction keeps it. bind and unbind are package-private and mark the start
 * and end of that binding. Rows are read column by column, and CLOB values are read out as
 * strings.
 */
package com.evletix.intserv.basic.runtime.db;

import com.evletix.intserv.basic.runtime.Property;

import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库连接与结果集工具。
 * <p>
 * 连接串取系统属性 intserv.jdbc.url，其次取 is_sys 中的 JDBC_URL（用户、密码同理：
 * intserv.jdbc.user / JDBC_USER，intserv.jdbc.password / JDBC_PASSWORD）。
 * 在 Trans 的事务中，同一线程取得的是事务的连接，close 不关闭它。
 */
public class DBUtil {

	/**
	 * Holds one connection per thread, and only while a transaction is open; other threads never
	 * see it.
	 */
	private static final ThreadLocal<Connection> TX_CONN = new ThreadLocal<Connection>();

	private static String setting(String sysKey, String fileKey) throws SQLException {
		// A system property wins, and an empty one counts as unset and falls back to the
		// configuration key.
		String value = System.getProperty(sysKey);
		if (value == null || "".equals(value)) {
			try {
				value = Property.getProperty(0, fileKey);
			} catch (IOException e) {
				// A configuration read failure is reported as SQLException, so callers handle a
				// single exception type.
				throw new SQLException("cannot read " + fileKey, e);
			}
		}
		return value;
	}

	/**
	 * 取得数据库连接
	 */
	public static Connection getConnection() throws SQLException {
		Connection conn = TX_CONN.get();
		// Inside a transaction every call returns the same connection, so all statements share its
		// commit or rollback.
		if (conn != null) {
			return conn;
		}
		return newConnection();
	}

	static Connection newConnection() throws SQLException {
		String url = setting("intserv.jdbc.url", "JDBC_URL");
		// Only the URL is required; the user and password may come back null and are passed on as
		// they are.
		if (url == null || "".equals(url)) {
			throw new SQLException("no JDBC_URL configured");
		}
		return DriverManager.getConnection(url, setting("intserv.jdbc.user", "JDBC_USER"),
				setting("intserv.jdbc.password", "JDBC_PASSWORD"));
	}

	/** 事务开始：把连接绑定到当前线程 */
	static void bind(Connection conn) {
		TX_CONN.set(conn);
	}

	/** 事务结束：解除绑定 */
	static Connection unbind() {
		Connection conn = TX_CONN.get();
		// remove clears this thread's entry; the returned connection stays open for the caller to
		// close.
		TX_CONN.remove();
		return conn;
	}

	/**
	 * 依次关闭结果集、语句和连接，忽略关闭时的异常；事务中的连接留给事务关闭
	 */
	public static void close(ResultSet rs, Statement st, Connection conn) {
		// Each resource is closed in its own try, so a failure on one does not stop the others,
		// and any of the three may be null.
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
			}
		}
		if (st != null) {
			try {
				st.close();
			} catch (SQLException e) {
			}
		}
		// This is a reference comparison: the transaction's own connection stays open and is
		// closed when the transaction ends.
		if (conn != null && conn != TX_CONN.get()) {
			try {
				conn.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * 结果集全部行转为List，每行一个Map，键为列名的驼峰形式（USER_NAME → userName）
	 */
	public static List resultSetToList(ResultSet rs) throws SQLException {
		List list = new ArrayList();
		ResultSetMetaData md = rs.getMetaData();
		// Keys are worked out once from the metadata and reused for every row.
		String[] keys = keys(md);
		while (rs.next()) {
			list.add(row(rs, keys));
		}
		return list;
	}

	/**
	 * 结果集第一行转为Map，键为列名的驼峰形式；没有数据时返回空Map
	 */
	public static Map resultSetToMap(ResultSet rs) throws SQLException {
		String[] keys = keys(rs.getMetaData());
		// Only the first row is read, and any later rows are ignored.
		if (rs.next()) {
			return row(rs, keys);
		}
		return new HashMap();
	}

	/**
	 * 读出Clob的全部文本
	 */
	public static String readClob(Clob clob) throws SQLException {
		// A null CLOB gives null, not an empty string.
		if (clob == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Reader reader = clob.getCharacterStream();
		char[] buf = new char[4096];
		try {
			int n;
			while ((n = reader.read(buf)) != -1) {
				sb.append(buf, 0, n);
			}
			reader.close();
		} catch (IOException e) {
			// An IOException while reading is wrapped as SQLException.
			throw new SQLException(e);
		}
		return sb.toString();
	}

	private static String[] keys(ResultSetMetaData md) throws SQLException {
		String[] keys = new String[md.getColumnCount()];
		for (int i = 0; i < keys.length; i++) {
			// getColumnLabel returns the SQL alias when there is one, so "select USER_NAME as
			// UNAME" gives the key "uname".
			keys[i] = toCamel(md.getColumnLabel(i + 1));
		}
		return keys;
	}

	private static Map row(ResultSet rs, String[] keys) throws SQLException {
		Map map = new HashMap();
		for (int i = 0; i < keys.length; i++) {
			Object value = rs.getObject(i + 1);
			// CLOB columns become Strings in the map; every other type is stored as getObject
			// returns it.
			if (value instanceof Clob) {
				value = readClob((Clob) value);
			}
			map.put(keys[i], value);
		}
		return map;
	}

	/**
	 * USER_NAME → userName
	 */
	private static String toCamel(String column) {
		// Lower-casing first means the case of a mixed-case label is lost: "userName" becomes
		// "username".
		String lower = column.toLowerCase();
		StringBuffer sb = new StringBuffer();
		boolean upper = false;
		for (int i = 0; i < lower.length(); i++) {
			char c = lower.charAt(i);
			if (c == '_') {
				// An underscore capitalises the next character only after something has been
				// written. So "_USER__NAME" becomes "userName": the leading underscore is dropped,
				// the double underscore acts once, and a trailing underscore simply disappears.
				upper = sb.length() > 0;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}
}
