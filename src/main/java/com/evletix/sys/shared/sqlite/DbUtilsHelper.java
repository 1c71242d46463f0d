/*
 * Gives access to one lazily created xUtils DbUtils object for the app's database file, and offers
 * helpers for rows read through a raw Cursor. The two replace methods turn null bind arguments
 * into empty strings in place. cursorToPOJO copies the Cursor's current row into a new instance by
 * matching fields to column names through reflection.
 */
package com.evletix.sys.shared.sqlite;

import android.database.Cursor;

import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.config.SysConstants;
import com.evletix.sys.util.adr.LogUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;

import java.lang.reflect.Field;
import java.util.List;

public class DbUtilsHelper {

    private static DbUtils dbUtils;
    
    
    /**
     * 获取基础的DBUtils对象.
     */
	public static DbUtils getDBUtils() {
		// The object is created on the first call from the app context and the configured SQLite
		// directory and file name, and the same one is returned after that.
		if (dbUtils == null) {
			dbUtils = DbUtils.create(BaseApplication.getInstance(),
					SysConstants.getSQLiteDirFile().getAbsolutePath(),
					SysConstants.SQLiteFileName);
		}
		return dbUtils;
	}
	
	/**
	 * Changes the given array in place and returns it, so the caller may use either reference. A
	 * null or empty array is returned as it is.
	 */
	public static String[] replaceArgsNullToEmpty(String... selectionArgs) {
		if (selectionArgs == null || selectionArgs.length <= 0) {
			return selectionArgs;
		}

		for (int i = 0, len = selectionArgs.length; i < len; i++) {
			if (selectionArgs[i] == null) {
				selectionArgs[i] = "";
			}
		}
		
		return selectionArgs;
	}
	
	/**
	 * The list must support set, because nulls are replaced in place with "". A null list is
	 * ignored.
	 */
	public static void replaceListNullToEmpty(List bindArgs) {
		
		if (bindArgs == null) {
			return ;
		}

		for (int i = 0, len = bindArgs.size(); i < len; i++) {
			if (bindArgs.get(i) == null) {
				bindArgs.set(i, "");
			}
		}
		
	}
	
	/**
	 * 将查询到的记录，转换成用户定义的对象
	 * 
	 * @param            Cursor 游标
	 * @param            Class类
	 */
	public static <T> T cursorToPOJO(Cursor cursor, Class<T> classz) {
		 // Reads only the row the Cursor is on now, so the caller must move it first. The class
		 // needs a no-argument constructor that can be reached. If creation fails, the error is
		 // logged and null is returned. If a later field fails, the partly filled object is
		 // returned.
		 T resultObj = null;
	        try { 
	        	resultObj = classz.newInstance();
	        	 // 遍历所有的域 
				// Only fields declared on classz itself are read, not inherited ones. The column
				// name is the @Column value, else the field name. Fields with no matching column,
				// or of a type not listed below, keep their default.
				for (Field field : classz.getDeclaredFields()) {
					Class<?> typeClassz = field.getType();
					// With @Column(column = "user_name") on a field named userName, the value is
					// read from column "user_name". Without the annotation it is read from column
					// "userName".
					Column columnAnnotation = field.getAnnotation(Column.class);
					String SQLitemColumnName;
					if (columnAnnotation != null) {
						SQLitemColumnName = columnAnnotation.column();
					} else {
						SQLitemColumnName = field.getName();
					}
					int SQLitemColumnNameIndex = cursor.getColumnIndex(SQLitemColumnName);
					if (SQLitemColumnNameIndex >= 0) {
						field.setAccessible(true);
						// 根据POJO域的类型赋值
						if (typeClassz.equals(String.class)) {
							field.set(resultObj,
									cursor.getString(SQLitemColumnNameIndex));
						} else if (typeClassz.equals(int.class)
								|| typeClassz.equals(Integer.class)) {
							field.set(resultObj,
									cursor.getInt(SQLitemColumnNameIndex));
						} else if (typeClassz.equals(Double.class)
								|| typeClassz.equals(double.class)) {
							field.set(resultObj,
									cursor.getDouble(SQLitemColumnNameIndex));
						} else if (typeClassz.equals(Float.class)
								|| typeClassz.equals(float.class)) {
							field.set(resultObj,
									cursor.getFloat(SQLitemColumnNameIndex));
						} else if (typeClassz.equals(Long.class)
								|| typeClassz.equals(long.class)) {
							field.set(resultObj,
									cursor.getLong(SQLitemColumnNameIndex));
						} else if (typeClassz.equals(Short.class) || typeClassz.equals(short.class)) {
							field.set(resultObj,
									cursor.getShort(SQLitemColumnNameIndex));
						}
					}
				}
	        }catch(Exception e){
	        	LogUtils.e("Class == "+classz.getName() +"  Message == "+e.getMessage());
	        }
			return resultObj;
	}
	
}
