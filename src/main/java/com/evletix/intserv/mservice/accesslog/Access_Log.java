/*
 * Serializable record of one access, holding a user, a path and a SQL Timestamp, with plain
 * getters and setters and no checks. The setters store the objects they are given without copying
 * them.
 */
package com.evletix.intserv.mservice.accesslog;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 一条访问日志：用户名、访问路径、时间
 */
public class Access_Log implements Serializable {

	private static final long serialVersionUID = -4096537745318092610L;

	private String username;

	private String urlpath;

	private Timestamp dates;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUrlpath() {
		return urlpath;
	}

	public void setUrlpath(String urlpath) {
		this.urlpath = urlpath;
	}

	public Timestamp getDates() {
		return dates;
	}

	public void setDates(Timestamp dates) {
		this.dates = dates;
	}
}
