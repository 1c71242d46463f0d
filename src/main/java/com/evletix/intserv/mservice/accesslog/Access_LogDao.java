/*
 * Buffers access records (user, path, time) in a shared static list and hands them off for
 * database insertion in groups. addvalue builds a record and appends it. Once the list reaches
 * COUNT entries, insertData swaps in a fresh list and starts an Access_logThread on the full one,
 * so callers never wait for the insert.
 */
package com.evletix.intserv.mservice.accesslog;

import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Access_LogDao {
	
	
	/**
	 * 数据暂存区
	 */
	public static List<Access_Log> recordlist = new ArrayList<Access_Log>();
	
	private static Log log = LogFactory.getLog(Access_LogDao.class);
	
	/**
	 * Flush threshold: with 50, the 50th addvalue call triggers insertData and the buffer restarts
	 * empty.
	 */
	public static long COUNT = 50;

	/**
	 * 保存到暂存区
	 * @param userName 用户名
	 * @param path url路径
	 */
	public synchronized static void addvalue(String userName,String path){
		Access_Log accesslog = new Access_Log();
		accesslog.setUsername(userName);
		accesslog.setUrlpath(path);
		// The timestamp is taken when the record is buffered, not when it is written.
		accesslog.setDates(new Timestamp(new Date().getTime()));
		log.info("mobile addvalue=="+"userName:"+userName+" path:"+path);
		// 保存到暂存区
		recordlist.add(accesslog);
		
		// 判断是否写入数据库
		if (isTime2DataBase()) {
			insertData();
		}
	}
	
	/**
	 *　判断是否做数据库入库操作
	 */
	public static boolean isTime2DataBase(){
		boolean due = false;
		log.info("mobile isTime2DataBase:"+recordlist.size());
		// Uses >= so that a threshold lowered at runtime below the current size still triggers a
		// flush on the next add.
		if(recordlist.size() >= COUNT){
			due = true;
		}
		return due;
	}
	
	/**
	 *　数据入库
	 */
	public static void insertData(){
		// The full list goes to the thread and a new list replaces it, so later adds land in the
		// new buffer.
		List templist = recordlist;
		log.info("mobile insertData:"+templist.size());
		recordlist = new ArrayList();
		// 启多线程 入库
		Thread th = new Access_logThread(templist);
		th.start();
	}

}
