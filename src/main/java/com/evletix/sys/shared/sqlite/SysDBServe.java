/*
 * Wraps SQLite access for login records, gesture points and cached serialized objects, running SQL
 * through DbUtilsHelper's executor and DatabaseHelper's helpers. logLoginUser calls isFirstLogin
 * to choose between an insert and an update. storageObject likewise calls loadObject to choose
 * between an update and an insert for a class-name and object-name key. Most database errors are
 * logged and turned into false, empty or null results instead of being thrown.
 */
package com.evletix.sys.shared.sqlite;

import android.database.Cursor;
import android.graphics.Point;

import com.evletix.sys.base.cache.ObjectAndBytes;
import com.evletix.sys.secure.MD5Utils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 类:SysDBServe
 * 数据库常用方法的封装
 */
public class SysDBServe {
	/**
	 * isFirstLogin:判断是否为第一次登陆
	 */
	public static boolean isFirstLogin(String userLoginName) {
		String insertTime = DatabaseHelper
				.getSimpleData(
						"select insert_time from SYS_LOGIN_USER_CONFIG where loginname = ?",
						userLoginName);
		// The user counts as new whenever the returned insert_time is blank.
		return StringUtils.isBlank(insertTime);
	}

	/**
	 * logLoginUser:记录登陆的用户
	 * 
	 * 如果是第一次登进,则新增数据,否则只更新最后登陆时间
	 */
	public static void logLoginUser(String userLoginName, String pwd) {
		if (isFirstLogin(userLoginName)) {
			SqlInfo sqlInfo;
			try {
				sqlInfo = new SqlInfo(
						"insert into SYS_LOGIN_USER_CONFIG(uid,loginname,password,insert_time,last_login_time) values(?,?,?,?,?)");
				// Bind order matches the column list: a new UUID, the name, the salted hash from
				// MD5Utils instead of the plain pwd, and the current time for both insert_time and
				// last_login_time.
				sqlInfo.addBindArgs(MD5Utils.getRandomUUID(), userLoginName,
						MD5Utils.getSaltedHash(pwd), MD5Utils.getCurrentTime(),
						MD5Utils.getCurrentTime());
				DbUtilsHelper.getDBUtils().execNonQuery(sqlInfo);
			} catch (DbException e) {
				e.printStackTrace();
				LogUtils.e(e.getMessage());
			}
		} else {
			SqlInfo sqlInfo;
			try {
				sqlInfo = new SqlInfo(
						"update SYS_LOGIN_USER_CONFIG set last_login_time = ? where loginname = ?");
				// Repeat logins touch only last_login_time; the stored password hash is left as it
				// was.
				sqlInfo.addBindArgs(MD5Utils.getCurrentTime(), userLoginName);
				DbUtilsHelper.getDBUtils().execNonQuery(sqlInfo);
			} catch (DbException e) {
				e.printStackTrace();
				LogUtils.e(e.getMessage());
			}
		}
	}

	/**
	 * 存储本地的手势密码,存储前先删除该用户已有的手势密码
	 * 
	 * @param pwdList
	 *            记录本地的手势密码集合
	 * @param loginName
	 *            用户登录名称
	 * @return return true when all good else return false
	 */
	public static boolean storageGesturePwd(List<Point> pwdList, String loginName) {
		try {
			// Existing points for this name are removed first, so the stored list is replaced and
			// not appended to.
			DbUtilsHelper.getDBUtils().execNonQuery(
					new SqlInfo("delete from SYS_GESTURE_PWD where login_name = ?",
							loginName));
			StringBuilder sql = new StringBuilder();
			sql.append("insert into SYS_GESTURE_PWD ('point_x','point_y','login_name')  values (?,?,?)");
			List<List<String>> values = new ArrayList<List<String>>();
			// Each point becomes one row of strings in the order x, y, login name; for example
			// [(1,2),(3,4)] gives ["1","2",name] and ["3","4",name].
			for (Point point : pwdList) {
				List<String> value = new ArrayList<String>();
				value.add("" + point.x);
				value.add("" + point.y);
				value.add(loginName);
				values.add(value);
			}
			return DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
		} catch (DbException e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}
		return false;
	}

	/**
	 * 本地存储中获取密码
	 * 
	 * @param loginName
	 *            用户登录名称
	 * 
	 * @return 获取到的预先设置的手势密码
	 */
	public static List<Point> loadLocalGesturePwd(String loginName) {
		// Stays empty when the user has no rows or the query throws.
		List<Point> resultPoint = new ArrayList<Point>();
		// 获得手势密码
		SqlInfo sqlInfo = new SqlInfo(
				"select * from SYS_GESTURE_PWD where login_name = ?", loginName);
		try {
			Cursor cursor = DbUtilsHelper.getDBUtils().execQuery(sqlInfo);
			Point point;
			while (cursor.moveToNext()) {
				point = new Point();
				// Reads x from column 0 and y from column 1 of select *, so those must be the
				// table's first two columns.
				point.x = cursor.getInt(0);
				point.y = cursor.getInt(1);
				resultPoint.add(point);
			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}
		return resultPoint;
	}

	/**
	 * storageObject:存储对象
	 * 
	 * @param argObj
	 *            要存储的对象
	 * @param argObjectName
	 *            对象名称
	 */
	public static boolean storageObject(Object argObj, String argObjectName) {
		boolean result = false;
		if (argObj != null) {
			// Rows are keyed by the runtime class name plus the object name.
			String className = argObj.getClass().getName();
			// The lookup passes "" for a null name, so it matches the key written below; its
			// result decides update versus insert.
			Object obj = loadObject(argObj.getClass(),
					argObjectName == null ? "" : argObjectName);

			boolean exist = true;
			if (obj == null) {
				exist = false;
			}
			String objectName = "";
			if (argObjectName != null) {
				objectName = argObjectName;
			}

			SqlInfo margeSqlInfo;
			// Example: storing a Foo twice under a null name first inserts the key (Foo, "") and
			// then updates its bytes.
			if (exist) {
				margeSqlInfo = new SqlInfo(
						"update SYS_CACHE_APP_OBJECT set object_byte = ? where class_name =  ? and object_name = ?",
						ObjectAndBytes.toByteArray(argObj), className,
						objectName);
			} else {
				margeSqlInfo = new SqlInfo(
						"insert into SYS_CACHE_APP_OBJECT(class_name,object_name,object_byte) values(?,?,?)",
						className, objectName, ObjectAndBytes.toByteArray(argObj));
			}
			try {
				DbUtilsHelper.getDBUtils().execNonQuery(margeSqlInfo);
				// true only means the statement ran without a DbException.
				result = true;
			} catch (DbException e) {
				e.printStackTrace();
				LogUtils.e(e.getMessage());
			}
		}
		return result;
	}

	/**
	 * loadObject:取出对象
	 * 
	 * @param classz
	 *            要取出的对象的类型
	 * @param argObjectName
	 *            对象名称
	 * @return 对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T loadObject(Class<T> classz, String argObjectName) {
		Object o;
		SqlInfo querySqlInfo;
		if (classz == null) {
			o = null;
		} else {
			String className = classz.getName();
			// A null name matches any row of the class.
			if (argObjectName == null) {
				querySqlInfo = new SqlInfo(
						"select object_byte from SYS_CACHE_APP_OBJECT where class_name = ?",
						className);
			} else {
				querySqlInfo = new SqlInfo(
						"select object_byte from SYS_CACHE_APP_OBJECT where class_name = ? and object_name = ?",
						className, argObjectName);
			}

			try {
				Cursor cursor = DbUtilsHelper.getDBUtils().execQuery(
						querySqlInfo);
				byte[] resultObjByte;
				o = null;

				// Only the first row is deserialized; with no row, o stays null.
				if (cursor != null && cursor.moveToNext()) {
					resultObjByte = cursor.getBlob(cursor
							.getColumnIndex("object_byte"));
					o = ObjectAndBytes.toObject(resultObjByte);
				}
				cursor.close();
			} catch (DbException e) {
				e.printStackTrace();
				o = null;
			}
		}
		// The cast is unchecked, so stored bytes of another type fail with ClassCastException at
		// the caller's assignment.
		return (T) o;
	}
}
