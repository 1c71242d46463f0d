/*
 * Opens a new SQLite connection on the file at SysConstants.getSQLiteFilePath() for every call and
 * closes it before returning, so no handle is kept between calls. Reads go through
 * getReadableDatabase and map their Cursor through TableProperty or TablePropertySet, or return
 * the first column as text. Writes go through getWritableDatabase, and the batch methods run
 * inside one transaction that commits only if every statement succeeds. All methods share one
 * static read/write lock, and every Cursor and connection is released through closeDB.
 */
package com.evletix.sys.shared.sqlite;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.config.SysConstants;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@NBSInstrumented
public class DatabaseHelper {

	/**
	 * One lock shared by every method. The write lock is reentrant, so methods that take it and
	 * then call getWritableDatabase lock it a second time on the same thread without blocking.
	 */
	private static final ReadWriteLock rwl = new ReentrantReadWriteLock();
	
	/**
	 * Reads version_num from the db_version row with _id 1. A missing row gives null, so parseInt
	 * throws, the exception is logged and 0 is returned. Any other failure also returns 0.
	 */
	public static int getDBVersion() {
		int version = 0;
		try {
			String sql = "select version_num from db_version where _id = ?";
			String versionText = getSimpleData(sql, "1");
			version = Integer.parseInt(versionText);
		} catch (Exception ex) {
			LogUtils.e(ex.getMessage());
		}

		return version;
	}

	/**
	 * Reads every row and column of the table and hands the Cursor to tableProperty, which must
	 * copy what it needs because the Cursor is closed right after. Returns false for an empty
	 * name, a null tableProperty or a failed query.
	 */
	public static boolean getDataTable(String table,
			TablePropertySet tableProperty) {
		boolean isSuccess = true;

		if (isEmpty(table) || tableProperty == null) {
			isSuccess = false;
			return isSuccess;
		}

		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			if (db != null) {
				
				if (db instanceof SQLiteDatabase) {
					cur = NBSSQLiteInstrumentation.query(db, table,
							null, null, null, null, null, null);
				} else {
					cur = db.query(table, null, null, null, null, null, null);
				}
				if (cur != null) {
					tableProperty.setTableProperty(cur);
				}
			}

		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			closeDB(db, cur);
		}
		return isSuccess;
	}

	/**
	 * Returns the highest version that PullParseService finds in the asset database_updates.xml.
	 * If the asset cannot be opened or parsed, it returns the default of 1.
	 */
	public static int getDBMaxVersion() {
		int version = 1;
		AssetManager asset = BaseApplication.getInstance().getAssets();

		InputStream sInput = null;
		try {
			sInput = asset.open("database_updates.xml");
			if (sInput != null) {
				version = PullParseService.getMaxVersion(sInput);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (sInput != null) {
				try {
					sInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return version;
	}

	/**
	 * Returns column 0 of the first result row as text. It returns null for blank SQL, for no rows
	 * or for an error, so a caller cannot tell these cases apart.
	 */
	public static String getSimpleData(String sql, String... selectionArgs) {

		if (StringUtils.isBlank(sql)) {
			return null;
		}

		String simpleData = null;

		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			if (db != null) {

				// Changes the caller's array in place, turning null arguments into "". A query
				// such as "where x = ?" with a null argument therefore matches empty strings, not
				// NULL.
				filterWhereArgs(selectionArgs);
				if (db instanceof SQLiteDatabase) {
					cur = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
				} else {
					cur = db.rawQuery(sql, selectionArgs);
				}
				if (cur != null && cur.moveToNext()) {
					simpleData = cur.getString(0);
				}
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		} finally {
			closeDB(db, cur);
		}

		return simpleData;
	}

	/**
	 * Maps only the first result row through tablePropery and ignores any later rows. Returns null
	 * for blank SQL, no rows or an error.
	 */
	public static Object getSingleData(TableProperty tablePropery, String sql,
			String... selectionArgs) {
		if (StringUtils.isBlank(sql)) {
			return null;
		}

		Object simpleData = null;

		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			if (db != null) {

				filterWhereArgs(selectionArgs);
				if (db instanceof SQLiteDatabase) {
					cur = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
				} else {
					cur = db.rawQuery(sql, selectionArgs);
				}
				if (cur != null && cur.moveToNext()) {
					simpleData = tablePropery.getObjectByCursor(cur);
				}
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		} finally {
			closeDB(db, cur);
		}

		return simpleData;
	}
	
	/**
	 * Returns null for blank SQL or for a failure before the Cursor exists, and an empty list when
	 * there are no rows. If mapping fails partway, the exception is logged and the rows mapped so
	 * far are returned.
	 */
	public static List<Object> getListData(TableProperty tablePropery, String sql, String[] selectionArgs) {
		
		if (StringUtils.isBlank(sql)) {
			return null;
		}

		List<Object> simpleData = null;

		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			if (db != null) {

				filterWhereArgs(selectionArgs);
				if (db instanceof SQLiteDatabase) {
					cur = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
				} else {
					cur = db.rawQuery(sql, selectionArgs);
				}
				if (cur != null) {
				    simpleData = new ArrayList<Object>();
				    Object objTemp = null;
				    while(cur.moveToNext()){
				   	 objTemp = tablePropery.getObjectByCursor(cur);
				   	 simpleData.add(objTemp); 
				   }
				
				}
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		} finally {
			closeDB(db, cur);
		}

		return simpleData;
	}
	
	/**
	 * Runs every statement in one transaction. Newlines become spaces and blank statements are
	 * skipped. A null element throws inside the try, so the whole batch is rolled back and false
	 * is returned.
	 */
	public static boolean execSQLByTransaction(String... sqls) {
		boolean isSuccess = true;

		if (sqls == null) {
			isSuccess = false;
			return isSuccess;
		}
		String txt = "";
		SQLiteDatabase db = null;
		rwl.writeLock().lock();
		try {
			db = getWritableDatabase();
			if (db != null) {

				db.beginTransaction();
				for (String sql : sqls) {
					txt = sql.replace("\n", " ").trim();
					if (!txt.equals("")) {
						
						if (db instanceof SQLiteDatabase) {
							NBSSQLiteInstrumentation.execSQL(db, txt);
						} else {
							db.execSQL(txt);
						}
					}
				}
				// Without this call, endTransaction in the finally block rolls back every
				// statement run in this batch.
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			isSuccess = false;
			LogUtils.e(e.getMessage());
		} finally {
			if (db != null) {
				db.endTransaction();
				closeDB(db, null);
			}

			rwl.writeLock().unlock();
		}
		return isSuccess;
	}

	/**
	 * 使用事务批量插入数据,编译sql语句
	 */
	public static boolean sqliteBatchInsert(String insertSql,
			List<List<String>> lstValues) {
		boolean isSuccess = true;

		if (insertSql == null) {
			isSuccess = false;
			return isSuccess;
		}

		SQLiteDatabase db = null;
		rwl.writeLock().lock();
		try {
			db = getWritableDatabase();
			if (db != null) {
				// 开启事务
				db.beginTransaction();
				SQLiteStatement stat;
				for (List<String> lstValue : lstValues) {
					// 插入sql语句
					stat = db.compileStatement(insertSql);

					for (int i = 0; i < lstValue.size(); i++) {
						if (lstValue.get(i) == null) {
							stat.bindNull(i + 1);
						} else if (lstValue.get(i) instanceof String) {
							stat.bindString(i + 1, lstValue.get(i));
						} else {
							stat.bindString(i + 1,
									String.valueOf(lstValue.get(i)));
						}
					}
					stat.executeInsert();
					stat.close();

				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				closeDB(db, null);
			}

			rwl.writeLock().unlock();
		}
		return isSuccess;
	}

	/**
	 * Opens a new read-only connection, or returns null if opening fails. The read lock is held
	 * only while opening, so an open waits while another thread holds the write lock. The caller
	 * must release the connection through closeDB.
	 */
	public static SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db = null;
		try {
			rwl.readLock().lock();
			db = SQLiteDatabase.openDatabase(
					SysConstants.getSQLiteFilePath(), null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			rwl.readLock().unlock();
		}

		return db;
	}

	/**
	 * Opens a new read-write connection, or returns null on failure. The write lock is held only
	 * during the open, unless the caller already holds it.
	 */
	public static SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		try {
			rwl.writeLock().lock();
			db = SQLiteDatabase.openDatabase(SysConstants.getSQLiteFilePath(),
					null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			rwl.writeLock().unlock();
		}
		return db;
	}

	/**
	 * 增加了数据库事务后关闭资源存在一定的问题，必须先调用端事务 然后才能关闭
	 */
	public static void closeDB(SQLiteDatabase db, Cursor cur) {
		if (cur != null) {
			try {
				cur.close();
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			} finally {
				if (db != null) {
					try {
						db.close();
					} catch (Exception e) {
						LogUtils.e(e.getMessage());
					}

				}
			}

		} else {
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
					LogUtils.e(e.getMessage());
				}

			}
		}
	}

	/**
	 * Changes the given array in place. A null or empty array is left as it is.
	 */
	private static void filterWhereArgs(String... selectionArgs) {
		if (selectionArgs == null || selectionArgs.length <= 0) {
			return;
		}

		for (int i = 0, len = selectionArgs.length; i < len; i++) {
			if (selectionArgs[i] == null) {
				selectionArgs[i] = "";
			}
		}
	}

	/**
	 * 业务流程里面增加使用事务
	 */
	public static boolean  StoreDataByTransaction(List<String> createSql,
			List<Map<String,Object[]>> saveList , String cloumSql , List<List<String>> cloumList	){
		boolean isSuccess = true;
		SQLiteDatabase db = null;
		rwl.writeLock().lock();
		
		try {
			db = getWritableDatabase();
			if (db != null) {

				db.beginTransaction();
				if(createSql != null && !createSql.isEmpty()){
					for(String sql : createSql){
						
					
						String txt = sql.replace("\n", " ").trim();
						if (!txt.equals("")) {
							if (db instanceof SQLiteDatabase) {
								NBSSQLiteInstrumentation.execSQL(db, txt);
							} else {
								db.execSQL(txt);
							}
							
						}
					}
				}
				if(saveList != null && !saveList.isEmpty()){
					for(int i =0; i< saveList.size(); i++){
					
						// Null maps are skipped. Statements inside one map run in that map's own
						// iteration order.
						Map<String,Object[]> temp = saveList.get(i);
						if(temp == null){
							continue;
						}
						for(Map.Entry<String, Object[]> entry : temp.entrySet()){
							String key = entry.getKey();
							Object[] value = entry.getValue();
							if (db instanceof SQLiteDatabase) {
								NBSSQLiteInstrumentation.execSQL(db, key, value);
							} else {
								db.execSQL(key, value);
							}
							
						}
					}
				}
				// This step runs only when both cloumSql and cloumList are given. Unlike
				// sqliteBatchInsert, a null value is bound as SQL NULL, not "".
				if(StringUtils.isNotBlank(cloumSql) && cloumList != null && !cloumList.isEmpty()){
					
					for (List<String> lstValue : cloumList) {
						// 插入sql语句
						SQLiteStatement stat = db.compileStatement(cloumSql);

						for (int i = 0; i < lstValue.size(); i++) {
							if (lstValue.get(i) == null) {
								stat.bindNull(i + 1);
							} else if (lstValue.get(i) instanceof String) {
								stat.bindString(i + 1, lstValue.get(i));
							} else {
								stat.bindString(i + 1,
										String.valueOf(lstValue.get(i)));
							}
						}
						stat.executeInsert();
						stat.close();

					}
				}
				
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			isSuccess = false;
			LogUtils.e(e.getMessage());
		} finally {
			if (db != null) {
				db.endTransaction();
				closeDB(db, null);
			}

			rwl.writeLock().unlock();
		}
		return isSuccess;
	
	}
	
	/**
	 * Runs SQL that takes no arguments and passes the Cursor to tableProperty. Returns false for
	 * blank SQL, a null tableProperty or a failed query.
	 */
	public static boolean getDataTableBySql(String sql, TablePropertySet tableProperty) {
		boolean isSuccess = true;

		if (StringUtils.isBlank(sql) || tableProperty == null) {
			isSuccess = false;
			return isSuccess;
		}

		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			if (db != null) {
				if (db instanceof SQLiteDatabase) {
					cur = NBSSQLiteInstrumentation.rawQuery(db, sql,
							null);
				} else {
					cur = db.rawQuery(sql, null);
				}
				if (cur != null) {
					tableProperty.setTableProperty(cur);
				}
			}

		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			closeDB(db, cur);
		}
		return isSuccess;
	}
	
	/**
	 * The selectionArgs are passed to the query as given and are not run through filterWhereArgs.
	 */
	public static boolean getDataTableBySql(String sql,String[] selectionArgs, 
			TablePropertySet tableProperty) {
		boolean isSuccess = true;

		if (StringUtils.isBlank(sql) || tableProperty == null) {
			isSuccess = false;
			return isSuccess;
		}

		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			if (db != null) {
				if (db instanceof SQLiteDatabase) {
					cur = NBSSQLiteInstrumentation.rawQuery(db, sql,
							selectionArgs);
				} else {
					cur = db.rawQuery(sql, selectionArgs);
				}
				if (cur != null) {
					tableProperty.setTableProperty(cur);
				}
			}

		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			closeDB(db, cur);
		}
		return isSuccess;
	}
	
	/**
	 * Runs one statement with no transaction. The sql argument must not be null, because it is
	 * trimmed before the try and a null would throw to the caller.
	 */
	public static boolean exeSql( String sql) {
		boolean isSuccess = true;

		String txt = sql.replace("\n", " ").trim();
		if (isEmpty(txt) ) {
			isSuccess = false;
			return isSuccess;
		}

		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			if (db != null) {
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, txt);
				} else {
					db.execSQL(txt);
				}

			}

		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			closeDB(db, null);
		}
		return isSuccess;
	}
	
	/**
	 * Counts only null or zero length as empty, so a string of spaces is not empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
	/**
	 * Works like sqliteBatchInsert: it compiles the statement once per row, binds values by
	 * position and commits all rows at once or none of them.
	 */
	public static boolean sqliteStatementInsert(String insertSql,
        	List<List<String>> lstValues) {
    boolean isSuccess = true;
	
    if (insertSql == null) {
    	isSuccess = false;
    	return isSuccess;
    }
		
    SQLiteDatabase db = null;
    rwl.writeLock().lock();
    try {
    	db = getWritableDatabase();
    	if (db != null) {
    		// 开启事务
    		db.beginTransaction();
    		SQLiteStatement stat;
    		for (List<String> lstValue : lstValues) {
    			// 插入sql语句
    			stat = db.compileStatement(insertSql);
				
    			for (int i = 0; i < lstValue.size(); i++) {
    				if (lstValue.get(i) == null) {
    					stat.bindNull(i + 1);
    				} else if (lstValue.get(i) instanceof String) {
    					stat.bindString(i + 1, lstValue.get(i));
    				} else {
    					stat.bindString(i + 1,
    							String.valueOf(lstValue.get(i)));
    				}
    			}
    			stat.executeInsert();
    			stat.close();
				
    		}
    		db.setTransactionSuccessful();
    	}
    } catch (Exception e) {
    	isSuccess = false;
    	e.printStackTrace();
    } finally {
    	if (db != null) {
    		db.endTransaction();
    		closeDB(db, null);
    	}
		
    	rwl.writeLock().unlock();
    }
    return isSuccess;
    }
    
}
