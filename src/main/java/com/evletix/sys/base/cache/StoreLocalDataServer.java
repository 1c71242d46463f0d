/*
 * Caches serialized objects per login name in EIS_LOC_DATA, in two kinds: details rows (data_type
 * "1") keyed by URL, method name and a parameter key, and list rows (data_type "0") keyed by
 * context name, URL, method name and action tag. Each store serializes through ObjectAndBytes,
 * then passes one delete that trims older rows and one parameterized insert to
 * DatabaseHelper.StoreDataByTransaction. Each load builds a matching select, optionally narrowed
 * by sign value, and deserializes the first row's byte_data. String values reach the SQL as quoted
 * literals through escapeSql.
 */
package com.evletix.sys.base.cache;

import android.database.Cursor;

import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.DbUtilsHelper;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 本地资源存储
 * 
 */
public class StoreLocalDataServer {
	
	/** DETAILS对象标志 */
	private static final String SignObjectType = "1";
	/** LIST对象标志 */
	private static final String ListBoType = "0";
	/** 保留的最大记录数 */
	private static int maxRows = 49;
	
	// -----------------对象存储和加载------------------
	
	/**
	 * 存储DETAILS对象
	 * 
	 * @param url
	 * @param methodName
	 * @param obj
	 * @param methodParamsKey
	 * @return
	 */
	public static boolean storeDetailsObj(String url, String methodName, String methodParamsKey, Object obj, String signValue) {
		boolean result = false;
		// A null obj returns false without touching the table.
		if (obj != null) {
			List<String> sqlList = new ArrayList<String>();
			List<Map<String, Object[]>> execSqlList = new ArrayList<Map<String, Object[]>>();
			StringBuffer topSqlBuf = new StringBuffer();
			// Keep set: the newest maxRows (49) rows of this user, URL and method whose parameter
			// key differs from the new one; the delete below removes every other details row,
			// including all rows for the same key.
			topSqlBuf.append("select uid from EIS_LOC_DATA t ");
			topSqlBuf.append(" where t.login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
			topSqlBuf.append(" and t.url = '" + escapeSql(url) + "'");
			topSqlBuf.append(" and t.method_name = '" + escapeSql(methodName) + "'");
			if (StringUtils.isNotBlank(methodParamsKey)) {
				// A NULL method_paramskey never satisfies <>, so such rows fall outside the keep
				// set and are deleted; with a blank methodParamsKey this filter is skipped and the
				// 49 newest rows of any key are kept.
				topSqlBuf.append(" and t.method_paramskey <> '" + escapeSql(methodParamsKey) + "'");
			}
			topSqlBuf.append(" and t.data_type = '" + SignObjectType + "'");
			topSqlBuf.append(" order by insert_time desc limit 0," + maxRows);
			StringBuffer deleteSqlBuf = new StringBuffer();
			deleteSqlBuf.append("delete from EIS_LOC_DATA ");
			deleteSqlBuf.append(" where login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
			deleteSqlBuf.append(" and url = '" + escapeSql(url) + "'");
			deleteSqlBuf.append(" and method_name = '" + escapeSql(methodName) + "'");
			deleteSqlBuf.append(" and data_type = '" + SignObjectType + "'");
			// Example: 60 rows with other keys and 2 with key K; the 49 newest others stay, the 11
			// oldest and both K rows go, and the insert brings the total to 50.
			deleteSqlBuf.append(" and uid not in ( " + topSqlBuf + " )");
			sqlList.add(deleteSqlBuf.toString());
			Map<String, Object[]> map = new HashMap<String, Object[]>();
			String sql = createInsertSQL();
			// Slots follow the eleven insert columns in order; context_name (2) and action_tag (6)
			// stay null for details rows.
			Object[] objValue = new Object[11];
			objValue[0] = getRandomUUID();
			objValue[1] = getSimpleUserLoginName();
			objValue[3] = url;
			objValue[4] = methodName;
			objValue[5] = methodParamsKey;
			// If serialization fails this is null, and nothing is deleted or inserted.
			objValue[7] = ObjectAndBytes.toByteArray(obj);
			if (objValue[7] == null)
				return false;
			objValue[8] = SignObjectType;
			objValue[9] = signValue;
			objValue[10] = getCurrentTime();
			map.put(sql, objValue);
			execSqlList.add(map);
			// The delete list and the insert map, keyed by the SQL and holding its bound values,
			// are passed together; the returned boolean becomes the result.
			boolean resultCount = DatabaseHelper.StoreDataByTransaction(sqlList, execSqlList, null, null);
			if (resultCount)
				result = true;
		}
		return result;
	}
	
	/**
	 * 加载DETAILS对象
	 * 
	 * @param url
	 * @param methodName
	 * @param params
	 * @param signValue 校验码
	 * @return
	 */
	public static Object loadDetailsObj(String url, String methodName, Object[] params,String signValue) {
		// The key must be built as the caller built methodParamsKey for storeDetailsObj, or no row
		// matches; a blank key (null params, or only unsupported types) drops the filter, so any
		// details row of this URL and method can match.
		String paramKey = getMethodParamskey(params);
		
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("select * from EIS_LOC_DATA ");
		sqlBuf.append(" where login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
		sqlBuf.append(" and url = '" + escapeSql(url) + "'");
		sqlBuf.append(" and method_name = '" + escapeSql(methodName) + "'");
		sqlBuf.append(" and data_type = '" + SignObjectType + "'");
		if (StringUtils.isNotBlank(paramKey)){
			sqlBuf.append(" and method_paramskey = '" + escapeSql(paramKey) + "'");
		}
		// A blank signValue skips this check, so a stored row is returned whatever sign value it
		// carries.
		if (StringUtils.isNotBlank(signValue)) {
			sqlBuf.append(" and sign_value = '" + escapeSql(signValue) + "'");
		}
		Cursor resultCursor = null;
		try {
			resultCursor = DbUtilsHelper.getDBUtils().execQuery(
					sqlBuf.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
		Object resultObj = null;
		if (resultCursor != null) {
			try {
				// Only the first row is read and the select has no ORDER BY, so with several
				// matches SQLite decides which one is deserialized.
				if (resultCursor.moveToNext()) {
					resultObj = ObjectAndBytes.toObject(resultCursor
							.getBlob(resultCursor.getColumnIndex("byte_data")));
				}
			} finally {
				resultCursor.close();
			}
		}
		return resultObj;
	}
	
	// -----------------LIST判断------------------
	
	/**
	 * 存储LIST对象
	 * 
	 * @param url
	 * @param methodName
	 * @param obj
	 * @return
	 */
	public static boolean storeListObj(String contextName, String url, String methodName, int actionTag, Object obj, String signValue) {
		boolean result = false;
		if (obj != null) {
			List<String> sqlList = new ArrayList<String>();
			List<Map<String, Object[]>> execSqlList = new ArrayList<Map<String, Object[]>>();
			StringBuffer deleteSqlBuf = new StringBuffer();
			// Without a sign value every list row for this key is deleted, so exactly one row
			// remains after the insert.
			if (StringUtils.isBlank(signValue)) {
				deleteSqlBuf.append("delete from EIS_LOC_DATA ");
				deleteSqlBuf.append(" where login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
				deleteSqlBuf.append(" and context_name = '" + escapeSql(contextName) + "'");
				deleteSqlBuf.append(" and url = '" + escapeSql(url) + "'");
				deleteSqlBuf.append(" and method_name = '" + escapeSql(methodName) + "'");
				deleteSqlBuf.append(" and action_tag = '" + actionTag + "'");
				deleteSqlBuf.append(" and data_type = '" + ListBoType + "'");
			} else {
				// With a sign value, the newest 49 rows carrying a different sign value are kept
				// and all others, including rows with this sign value or a NULL one, are deleted,
				// leaving at most 50 after the insert.
				StringBuffer topSqlBuf = new StringBuffer();
				topSqlBuf.append("select uid from EIS_LOC_DATA t ");
				topSqlBuf.append(" where t.login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
				topSqlBuf.append(" and t.context_name = '" + escapeSql(contextName) + "'");
				topSqlBuf.append(" and t.url = '" + escapeSql(url) + "'");
				topSqlBuf.append(" and t.method_name = '" + escapeSql(methodName) + "'");
				topSqlBuf.append(" and t.action_tag = '" + actionTag + "'");
				topSqlBuf.append(" and t.sign_value <> '" + escapeSql(signValue) + "'");
				topSqlBuf.append(" and t.data_type = '" + ListBoType + "'");
				topSqlBuf.append(" order by insert_time desc limit 0," + maxRows);
				deleteSqlBuf.append("delete from EIS_LOC_DATA ");
				deleteSqlBuf.append(" where login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
				deleteSqlBuf.append(" and context_name = '" + escapeSql(contextName) + "'");
				deleteSqlBuf.append(" and url = '" + escapeSql(url) + "'");
				deleteSqlBuf.append(" and method_name = '" + escapeSql(methodName) + "'");
				deleteSqlBuf.append(" and action_tag = '" + actionTag + "'");
				deleteSqlBuf.append(" and data_type = '" + ListBoType + "'");
				deleteSqlBuf.append(" and uid not in ( " + topSqlBuf + " )");
			}
			sqlList.add(deleteSqlBuf.toString());
			Map<String, Object[]> map = new HashMap<String, Object[]>();
			String sql = createInsertSQL();
			Object[] objValue = new Object[11];
			objValue[0] = getRandomUUID();
			objValue[1] = getSimpleUserLoginName();
			objValue[2] = contextName;
			objValue[3] = url;
			objValue[4] = methodName;
			// actionTag is bound as a boxed int here but compared as a quoted literal in the
			// selects and deletes.
			objValue[6] = actionTag;
			objValue[7] = ObjectAndBytes.toByteArray(obj);
			if (objValue[7] == null)
				return false;
			objValue[8] = ListBoType;
			objValue[9] = signValue;
			objValue[10] = getCurrentTime();
			map.put(sql, objValue);
			execSqlList.add(map);
			boolean resultCount = DatabaseHelper.StoreDataByTransaction(sqlList, execSqlList, null, null);
			if (resultCount)
				result = true;
		}
		return result;
	}
	
	/**
	 * 加载LIST对象
	 * 
	 * @param contextName
	 * @param url
	 * @param methodName
	 * @param actionTag
	 * @param signValue
	 * @return
	 */
	public static Object loadListObj(String contextName, String url, String methodName, int actionTag, String signValue) {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("select * from EIS_LOC_DATA ");
		sqlBuf.append(" where login_name = '" + escapeSql(getSimpleUserLoginName()) + "'");
		sqlBuf.append(" and context_name = '" + escapeSql(contextName) + "'");
		sqlBuf.append(" and url = '" + escapeSql(url) + "'");
		sqlBuf.append(" and method_name = '" + escapeSql(methodName) + "'");
		sqlBuf.append(" and action_tag = '" + actionTag + "'");
		sqlBuf.append(" and data_type = '" + ListBoType + "'");
		if (StringUtils.isNotBlank(signValue)) {
			sqlBuf.append(" and sign_value = '" + escapeSql(signValue) + "'");
		}
		Cursor resultCursor = null;
		try {
			resultCursor = DbUtilsHelper.getDBUtils().execQuery(sqlBuf.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
		Object resultObj = null;
		if (resultCursor != null) {
			try {
				if (resultCursor.moveToNext()) {
					resultObj = ObjectAndBytes.toObject(resultCursor.getBlob(resultCursor.getColumnIndex("byte_data")));
				}
			} finally {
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
		// Eleven columns in the order of the objValue slots both store methods fill; data_type
		// separates details rows from list rows.
		sqlBuf.append("insert into EIS_LOC_DATA (uid,login_name,context_name,url,method_name,method_paramskey,action_tag,byte_data,data_type,sign_value,insert_time)");
		sqlBuf.append(" values (?,?,?,?,?,?,?,?,?,?,?)");
		return sqlBuf.toString();
	}
	
	/**
	 * 转义SQL字符串字面量中的单引号
	 * 
	 * @param value
	 * @return
	 */
	static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its literal, e.g. it's becomes it''s; a null
		// passes through and is concatenated as the text null, so the query compares against
		// 'null', not SQL NULL.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 方法パラメタを取得
	 * 
	 * @param params
	 * @return 方法パラメタ
	 */
	public static String getMethodParamskey(Object[] params) {
		// Example: params "abc", 5, a map a=1 and a list of 2 and "x" give -abc-5-[a:1,]-[-2,-x,];
		// a null array gives null and an empty one an empty string.
		StringBuffer paramBuf = new StringBuffer();
		if (params != null) {
			for (Object param : params) {
				if (param instanceof Map) {
					Map paramMap = (Map) param;
					paramBuf.append("-");
					paramBuf.append("[");
					Set<String> keySet  = paramMap.keySet();
					// Map values are appended with their own toString rather than
					// object2ParamString, and key order follows the map's iteration order.
					for(String key:keySet){
						paramBuf.append(key);
						paramBuf.append(":");
						paramBuf.append(paramMap.get(key));
						paramBuf.append(",");
					}
					paramBuf.append("]");
				} else if (param instanceof List) {
					List paramList = (List) param;
					paramBuf.append("-");
					paramBuf.append("[");
					for(Object obj:paramList){
						paramBuf.append(object2ParamString(obj));
						paramBuf.append(",");
					}
					paramBuf.append("]");
				} else {
					paramBuf.append(object2ParamString(param));
				}
			}
			return paramBuf.toString();
		} else {
			return null;
		}
	}
	
	private static String object2ParamString(Object param){
		StringBuffer paramBuf = new StringBuffer();
		// Only String, Integer, Double, Long, Float and Date are encoded, each prefixed with "-";
		// null or any other type yields an empty string and leaves no trace in the key.
		if (param instanceof String) {
			paramBuf.append("-");
			paramBuf.append((String) param);
		} else if (param instanceof Integer) {
			paramBuf.append("-");
			paramBuf.append((Integer) param);
		} else if (param instanceof Double) {
			paramBuf.append("-");
			paramBuf.append((String.valueOf((Double) param)));
		} else if (param instanceof Long) {
			paramBuf.append("-");
			paramBuf.append((String.valueOf((Long) param)));
		} else if (param instanceof Float) {
			paramBuf.append("-");
			paramBuf.append((String.valueOf((Float) param)));
		} else if (param instanceof Date) {
			paramBuf.append("-");
			// Dates become milliseconds since the epoch, independent of time zone.
			paramBuf.append(((Date) param).getTime());
		}
		return paramBuf.toString();
		
		
	}

	// ------------------------------------------------
	
	/**
	 * 获得唯一ID
	 * 
	 * @return
	 */
	public static String getRandomUUID() {
		// 32 lowercase hex characters: the random UUID with its hyphens removed.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}
	
	/**
	 * 获取UserName
	 * 
	 * @return
	 */
	public static String getSimpleUserLoginName() {
		// Every query and insert here and in StoreCacheDataServer filters or tags rows by this
		// name, keeping cached data separate per user.
		return SharedSettingKit.getInstance().getUserNameLogin();
	}
	
	public static String getCurrentTime() {
		// Fixed-width, zero-padded, 24-hour text sorts in time order, which the order by
		// insert_time desc in the keep queries relies on.
		return DateUtils.getFormatDate("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate());
	}
	
}
