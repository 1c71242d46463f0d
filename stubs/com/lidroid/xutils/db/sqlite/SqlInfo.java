/*
 * Stands in for xUtils 2's SqlInfo (com.lidroid.xutils, not on Maven Central): one SQL statement
 * with its bind arguments.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SqlInfo {

	private String sql;
	private final LinkedList<Object> bindArgs = new LinkedList<Object>();

	public SqlInfo(String sql) {
		this.sql = sql;
	}

	public SqlInfo(String sql, Object... bindArgs) {
		this.sql = sql;
		addBindArgs(bindArgs);
	}

	public String getSql() {
		return sql;
	}

	public void addBindArgs(Object... bindArgs) {
		if (bindArgs != null) {
			for (Object arg : bindArgs) {
				this.bindArgs.add(arg);
			}
		}
	}

	public Object[] getBindArgs() {
		return bindArgs.toArray();
	}

	/** 查询用的参数：null 以外的值一律转为字符串 */
	public String[] getBindArgsAsStrArray() {
		List<String> args = new ArrayList<String>();
		for (Object arg : bindArgs) {
			args.add(arg == null ? null : arg.toString());
		}
		return args.toArray(new String[args.size()]);
	}
}
