/*
 * One upgrade entry: a version number and its SQL text, which InitSQLiteKit splits on semicolons
 * and runs in order.
 */
package com.evletix.sys.shared.sqlite;

/**
 * 数据库版本升级配置(database_updates.xml)中的一个版本
 */
public class DatabaseVersionBean {

	private int versionNum;
	private String sql;

	public int getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(int versionNum) {
		this.versionNum = versionNum;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
