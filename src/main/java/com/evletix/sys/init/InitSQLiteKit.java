/*
 * Creates and upgrades the framework SQLite file. initTaipingAppSQLite acts only when the file is
 * absent: it creates the db_version table with one row at version 0. updateDB compares the stored
 * version with the maximum and, in one transaction, runs the SQL of each later version read from
 * an asset XML. It then writes the maximum version, and if anything fails the whole upgrade rolls
 * back.
 */
package com.evletix.sys.init;

import android.database.sqlite.SQLiteDatabase;

import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.config.SysConstants;
import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.DatabaseVersionBean;
import com.evletix.sys.shared.sqlite.PullParseService;
import com.evletix.sys.util.adr.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 框架级SQLite的创建与升级。
 * 数据库文件为SysConstants.getSQLiteFile()，版本号存于db_version(_id=1)，
 * 升级SQL取自assets/database_updates.xml，按版本号依次执行。
 */
public class InitSQLiteKit {

	/**
	 * 初始化框架级数据库：文件不存在时创建，并建立版本表(版本号0)
	 */
	public static void initTaipingAppSQLite() {
		File sqliteFile = SysConstants.getSQLiteFile();
		// An existing file is returned untouched, whatever its contents.
		if (sqliteFile.exists()) {
			return;
		}
		File dir = sqliteFile.getAbsoluteFile().getParentFile();
		// The parent folder is created first so that opening the database file does not fail on a
		// missing directory.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(sqliteFile, null);
		try {
			db.beginTransaction();
			db.execSQL("create table if not exists db_version(_id integer primary key, version_num integer not null)");
			db.execSQL("insert into db_version(_id, version_num) values (?, ?)", new Object[] { 1, 0 });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		LogUtils.i("InitSQLiteKit created " + sqliteFile.getPath());
	}

	/**
	 * 数据库版本升级：执行当前版本之后、最大版本为止的各版本SQL，全部成功后记录新版本号
	 */
	public static void updateDB() {
		int currentVersion = DatabaseHelper.getDBVersion();
		int maxVersion = DatabaseHelper.getDBMaxVersion();
		// Example: with current 2 and max 5, versions 3, 4 and 5 run, then 5 is stored. With
		// current 5 nothing runs.
		if (currentVersion >= maxVersion) {
			return;
		}
		HashMap<Integer, DatabaseVersionBean> versions = readVersions();
		SQLiteDatabase db = DatabaseHelper.getWritableDatabase();
		if (db == null) {
			LogUtils.e("InitSQLiteKit updateDB: database can't be opened");
			return;
		}
		try {
			db.beginTransaction();
			for (int n = currentVersion + 1; n <= maxVersion; n++) {
				DatabaseVersionBean version = versions.get(n);
				// A version missing from the XML, or one without SQL, is skipped but still counts
				// as applied once the new number is stored.
				if (version == null || version.getSql() == null) {
					continue;
				}
				// Statements are split on every ";", so one statement's text must not itself
				// contain a semicolon, for example inside a quoted literal.
				for (String sql : version.getSql().split(";")) {
					// Newlines become spaces, and empty pieces are dropped, such as the one after
					// a trailing ";".
					String txt = sql.replace("\n", " ").trim();
					if (txt.length() > 0) {
						db.execSQL(txt);
					}
				}
			}
			db.execSQL("update db_version set version_num = ? where _id = ?", new Object[] { maxVersion, 1 });
			db.setTransactionSuccessful();
			LogUtils.i("InitSQLiteKit updateDB " + currentVersion + " -> " + maxVersion);
		} catch (Exception e) {
			LogUtils.e("InitSQLiteKit updateDB failed: " + e.getMessage());
		} finally {
			db.endTransaction();
			DatabaseHelper.closeDB(db, null);
		}
	}

	/**
	 * When the asset cannot be opened or read, an empty map is returned. updateDB then runs no SQL
	 * but still stores the maximum version.
	 */
	private static HashMap<Integer, DatabaseVersionBean> readVersions() {
		InputStream is = null;
		try {
			is = BaseApplication.getInstance().getAssets().open(PullParseService.DATABASE_VERSION_CFG_FILE_NAME);
			return PullParseService.getDatabaseVersions(is);
		} catch (IOException e) {
			LogUtils.e(e.getMessage());
			return new HashMap<Integer, DatabaseVersionBean>();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					LogUtils.e(e.getMessage());
				}
			}
		}
	}
}
