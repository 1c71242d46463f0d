/*
 * Reads a cached object from the SYS_CACHE_DATA table, matched on the current user's login name,
 * the URL and the method name, and deserializes its byte_data blob through ObjectAndBytes. It
 * borrows quote escaping and the login name from StoreLocalDataServer.
 */
package com.evletix.sys.base.cache;

import android.database.Cursor;

import com.evletix.sys.shared.sqlite.DbUtilsHelper;
import com.lidroid.xutils.exception.DbException;

/**
 * 缓存临时数据
 * 
 */
public class StoreCacheDataServer {
	
	/**
	 * 查询缓存数据
	 * 
	 * @param url
	 * @param methodName
	 * @return
	 */
	public static Object loadCacheObj(String url, String methodName) {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("select * from SYS_CACHE_DATA ");
		// Values are embedded as quoted literals, so escapeSql doubles each single quote to keep
		// it from ending the literal.
		sqlBuf.append(" where login_name = '" + StoreLocalDataServer.escapeSql(StoreLocalDataServer.getSimpleUserLoginName()) + "'");
		sqlBuf.append(" and url = '" + StoreLocalDataServer.escapeSql(url) + "'");
		sqlBuf.append(" and method_name = '" + StoreLocalDataServer.escapeSql(methodName) + "'");
		Cursor resultCursor = null;
		try {
			// On DbException the cursor stays null and the method returns null, the same as a
			// cache miss.
			resultCursor = DbUtilsHelper.getDBUtils().execQuery(sqlBuf.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
		Object resultObj = null;
		if (resultCursor != null) {
			try {
				// Only the first row is read, and the select has no ORDER BY, so with several
				// matches SQLite decides which one comes back.
				if (resultCursor.moveToNext()) {
					resultObj = ObjectAndBytes.toObject(resultCursor.getBlob(resultCursor.getColumnIndex("byte_data")));
				}
			} finally {
				// Closing in finally frees the cursor even if getBlob or deserialization throws.
				resultCursor.close();
			}
		}
		return resultObj;
	}
	
	/**
	 * 创建SQL语句
	 * 
	 * @return
	 */
	private static String createInsertSQL() {
		StringBuffer sqlBuf = new StringBuffer();
		// Seven placeholders, bound in column order from uid to insert_time.
		sqlBuf.append("insert into SYS_CACHE_DATA (uid,login_name,url,method_name,method_paramskey,byte_data,insert_time)");
		sqlBuf.append(" values (?,?,?,?,?,?,?)");
		return sqlBuf.toString();
	}
}
