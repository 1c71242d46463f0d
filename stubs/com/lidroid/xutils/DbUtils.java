/*
 * Stands in for xUtils 2's DbUtils (com.lidroid.xutils, not on Maven Central): runs SqlInfo
 * statements on an android.database.sqlite database file in the given folder.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.HashMap;

public class DbUtils {

	private static final HashMap<String, DbUtils> daoMap = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static synchronized DbUtils create(Context context, String dbDir, String dbName) {
		File dir = new File(dbDir);
		dir.mkdirs();
		File dbFile = new File(dir, dbName);
		DbUtils dao = daoMap.get(dbFile.getAbsolutePath());
		if (dao == null || !dao.database.isOpen()) {
			// No version check or upgrade step runs here, unlike xUtils, which compares the file's
			// version with the configured one on create.
			dao = new DbUtils(SQLiteDatabase.openOrCreateDatabase(dbFile, null));
			daoMap.put(dbFile.getAbsolutePath(), dao);
		}
		return dao;
	}

	public void execNonQuery(SqlInfo sqlInfo) throws DbException {
		try {
			database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
		} catch (Throwable e) {
			throw new DbException(e);
		}
	}

	public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
		try {
			return database.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
		} catch (Throwable e) {
			throw new DbException(e);
		}
	}

	public Cursor execQuery(String sql) throws DbException {
		try {
			return database.rawQuery(sql, null);
		} catch (Throwable e) {
			throw new DbException(e);
		}
	}
}
