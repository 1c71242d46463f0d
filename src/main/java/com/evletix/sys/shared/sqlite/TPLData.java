/*
 * Stores and reads an owner's gesture points in EIS_AGN_GENERATOR, passing each coordinate through
 * TPSureness.encrypt on write and TPSureness.decrypt on read. Reads go through
 * DatabaseHelper.getDataTableBySql with an anonymous TablePropertySet that fills a list captured
 * from the enclosing method. The write deletes the owner's rows first and then inserts one row per
 * point.
 */
package com.evletix.sys.shared.sqlite;

import android.database.Cursor;

import com.evletix.sys.secure.TPSureness;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.gesturelock.external.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 类:TPLData
 * 加密手势密码的本地存储与读取
 */
public class TPLData {
	/**
	 * 本地存储中获取密码
	 * 
	 * @param ownerId 所有者ID
	 * 
	 * @return 获取到的预先设置的手势密码
	 */
	public static List<Point> loadLocalGeneratorPwd(final String ownerId){
		// Points reach this list only through the callback below.
		final List<Point> resultPoint = new ArrayList<Point>();
		DatabaseHelper.getDataTableBySql("select * from EIS_AGN_GENERATOR where ownerID = ?", 
				new String[]{ownerId}, 
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						Point point;
						while (cursor.moveToNext()) {
							// 验证ownerId
							String id = cursor.getString(2);
							// Only rows whose third column equals ownerId are kept; a null in that
							// column is skipped.
							if(id != null && id.equals(ownerId)){
								point = new Point();
								// Each stored coordinate is decrypted and parsed as an int; text
								// that does not decrypt to digits throws NumberFormatException out
								// of the callback.
								point.x = Integer.parseInt(TPSureness.decrypt(cursor.getString(
										cursor.getColumnIndex("point_x"))));
								point.y = Integer.parseInt(TPSureness.decrypt(cursor.getString(
										cursor.getColumnIndex("point_y"))));
								resultPoint.add(point);
							}
						}
					}
		});
		return resultPoint;
	}
	/**
	 * 根据登录名称查询本地的手势密码
	 * @param ownerLoginName 用户登录名称
	 * @return 手势密码,登录名称为空时返回null
	 */
	public static List<Point> loadLocalGeneratorPwdByLoginName(final String ownerLoginName){
		// A blank name gives null, not an empty list, so callers must handle both.
		if(StringUtils.isBlank(ownerLoginName)){
			return null;
		}
		final List<Point> resultPoint = new ArrayList<Point>();
		DatabaseHelper.getDataTableBySql("select * from EIS_AGN_GENERATOR where owner_login_name = ?", 
				new String[]{ownerLoginName}, 
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						Point point;
						// No extra column check is made here; every row the query returns becomes
						// a point.
						while (cursor.moveToNext()) {
							point = new Point();
							point.x = Integer.parseInt(TPSureness.decrypt(cursor.getString(
									cursor.getColumnIndex("point_x"))));
							point.y = Integer.parseInt(TPSureness.decrypt(cursor.getString(
									cursor.getColumnIndex("point_y"))));
							resultPoint.add(point);
						}
					}
		});
		return resultPoint;
	}
	
	/**
	 * 加密存储手势密码,存储前先删除该所有者已有的记录
	 * @param pwdList 记录本地的手势密码集合
	 * @param ownerId 所有者ID
	 * @param ownerLoginName 用户登录名称
	 * 
	 * @return 存储结果
	 */
	public static boolean storageGeneratorPwd(List<Point> pwdList, String ownerId, String ownerLoginName){
		// 转义单引号,防止SQL注入
		String escapedOwnerId = ownerId == null ? null : ownerId.replace("'", "''");
		// Clears the owner's previous points so the new sequence replaces them; the delete is
		// keyed by ownerId only.
		DatabaseHelper.exeSql("delete from EIS_AGN_GENERATOR where ownerID = '" + escapedOwnerId + "'");
		StringBuilder sql = new StringBuilder();
		sql.append("insert into EIS_AGN_GENERATOR ('point_x','point_y','ownerID','owner_login_name')  values (?,?,?,?)");
		List<List<String>> values = new ArrayList<List<String>>(); 
		// Row values follow the column order: encrypted x, encrypted y, ownerId, login name; point
		// (2,5) stores encrypt("2") and encrypt("5").
		for (Point point : pwdList) {
			List<String> value = new ArrayList<String>();
			value.add("" + TPSureness.encrypt(point.x + ""));
			value.add("" + TPSureness.encrypt(point.y + ""));
			value.add(ownerId);
			value.add(ownerLoginName);
			values.add(value);
		}
		// The method's result is the insert helper's result.
		return DatabaseHelper.sqliteStatementInsert(sql.toString(), values);
	}
}
