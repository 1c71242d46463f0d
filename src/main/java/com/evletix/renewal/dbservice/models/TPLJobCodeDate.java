/*
 * Runs read-only queries against the EIS_AGN_JOB_CATEGORY table. Each method builds a SQL string
 * and passes it to DatabaseHelper.getDataTableBySql with a callback that walks the Cursor and adds
 * each row to a final list. The method returns that list when the helper reports success and null
 * when it reports failure. Caller-supplied column names go through quoteIdentifier, and
 * caller-supplied values go through escapeSql before being placed in quoted literals.
 */
package com.evletix.renewal.dbservice.models;

import android.database.Cursor;

import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.TablePropertySet;

import java.util.ArrayList;
import java.util.List;

public class TPLJobCodeDate {
	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside one '...' literal: O'Neil becomes
		// O''Neil. A null input yields null, and concatenating it puts the text null into the SQL.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 将列名作为SQL标识符引用
	 */
	private static String quoteIdentifier(String name) {
		// Fails before any SQL is built, so no query runs with a missing column name.
		if (name == null) {
			throw new IllegalArgumentException("column name is null");
		}
		// Wraps the name in double quotes and doubles any embedded ones, so CLASS_1 becomes
		// "CLASS_1" and a"b becomes "a""b".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	 /**
	  * 获取查询结果
	 */
	public static  List<TPL_EIS_AGN_JOB_CATEGORY> getSerchJobCode(String search) {
		final List<TPL_EIS_AGN_JOB_CATEGORY> results = new ArrayList<TPL_EIS_AGN_JOB_CATEGORY>();
		// The trailing % makes this a prefix match: searching for 12 matches JOB_CODE values
		// beginning with 12.
		String sql = "select * from EIS_AGN_JOB_CATEGORY where JOB_CODE like '"
				+ escapeSql(search) + "%'";
		boolean result = DatabaseHelper.getDataTableBySql(sql,
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						// Columns are read by position 0 to 5, so this relies on select *
						// returning ORGAN_ID, JOB_CATE_ID, JOB_CODE, CLASS_1, CLASS_2 and CLASS_3
						// in that order.
						while (cursor.moveToNext()) {
							TPL_EIS_AGN_JOB_CATEGORY category = new TPL_EIS_AGN_JOB_CATEGORY();
							category.setORGAN_ID(cursor.getString(0));
							category.setJOB_CATE_ID(cursor.getInt(1));
							category.setJOB_CODE(cursor.getString(2));
							category.setCLASS_1(cursor.getString(3));
							category.setCLASS_2(cursor.getString(4));
							category.setCLASS_3(cursor.getString(5));
							results.add(category);
						}
					}
				});

		// A null result means the query failed, while an empty list means it matched no rows.
		// Callers must tell these two cases apart.
		if (result) {
		} else {
			return null;
		}
		return results;
	}

	  /**
	  * 获取查询结果
	 */
	public static  List<TPL_EIS_AGN_JOB_CATEGORY> getSerchClass3(String search) {
		final List<TPL_EIS_AGN_JOB_CATEGORY> results = new ArrayList<TPL_EIS_AGN_JOB_CATEGORY>();
		// Both a leading and a trailing % are used, so CLASS_3 matches when it contains the search
		// text anywhere.
		String sql = "select * from EIS_AGN_JOB_CATEGORY where CLASS_3 like '%"
				+ escapeSql(search) + "%'";
		boolean result = DatabaseHelper.getDataTableBySql(sql,
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						while (cursor.moveToNext()) {
							TPL_EIS_AGN_JOB_CATEGORY category = new TPL_EIS_AGN_JOB_CATEGORY();
							category.setORGAN_ID(cursor.getString(0));
							category.setJOB_CATE_ID(cursor.getInt(1));
							category.setJOB_CODE(cursor.getString(2));
							category.setCLASS_1(cursor.getString(3));
							category.setCLASS_2(cursor.getString(4));
							category.setCLASS_3(cursor.getString(5));
							results.add(category);
						}
					}
				});

		if (result) {
		} else {
			return null;
		}
		return results;
	}
	
	public static List<String> getList(String classes) {
		final List<String> results = new ArrayList<String>();
		// Returns the distinct values of one caller-named column, for example getList("CLASS_1")
		// returns each first-level group once.
		String sql = "select distinct " + quoteIdentifier(classes) + " from EIS_AGN_JOB_CATEGORY";
		boolean result = DatabaseHelper.getDataTableBySql(sql,
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						while (cursor.moveToNext()) {
							results.add(cursor.getString(0));
						}
					}
				});

		if (result) {
		} else {
			return null;
		}
		return results;
	}

	public static List<String> getListClass(String classe1, String classe2,
			String condition) {
		final List<String> results = new ArrayList<String>();
		// Returns the distinct classe1 values among rows whose classe2 equals condition. For
		// example, CLASS_2 values under a given CLASS_1 can be listed this way.
		String sql = "select distinct " + quoteIdentifier(classe1)
				+ " from EIS_AGN_JOB_CATEGORY where " + quoteIdentifier(classe2) + " = '"
				+ escapeSql(condition) + "'";
		boolean result = DatabaseHelper.getDataTableBySql(sql,
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						while (cursor.moveToNext()) {
							results.add(cursor.getString(0));
						}
					}
				});

		if (result) {
		} else {
			return null;
		}
		return results;
	}

	public static List<String> getListClass2ByTwoCondition(String classe1,
			String classe2, String condition2, String classe3, String condition3) {
		final List<String> results = new ArrayList<String>();
		// This query has no distinct, so a value appears once for every row matching both
		// conditions.
		String sql = "select " + quoteIdentifier(classe1)
				+ " from EIS_AGN_JOB_CATEGORY where " + quoteIdentifier(classe2) + " = '"
				+ escapeSql(condition2) + "' and " + quoteIdentifier(classe3) + " = '" + escapeSql(condition3) + "'";
		boolean result = DatabaseHelper.getDataTableBySql(sql,
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						while (cursor.moveToNext()) {
							results.add(cursor.getString(0));
						}
					}
				});

		if (result) {
		} else {
			return null;
		}
		return results;
	}
	
	public static List<String> getJobCodeByClass(String class0, String condition) {
		final List<String> results = new ArrayList<String>();
		// Returns JOB_CODE for every row where the named column equals condition, including
		// duplicates.
		String sql = "select JOB_CODE from EIS_AGN_JOB_CATEGORY where " + quoteIdentifier(class0) + " = '"
				+ escapeSql(condition) + "'";
		boolean result = DatabaseHelper.getDataTableBySql(sql,
				new TablePropertySet() {
					@Override
					public void setTableProperty(Cursor cursor) {
						while (cursor.moveToNext()) {
							results.add(cursor.getString(0));
						}
					}
				});

		if (result) {
		} else {
			return null;
		}
		return results;
	}
}
