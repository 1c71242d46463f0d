/*
 * Background thread that writes one handed-over list of access records to the database in a single
 * JDBC batch, then releases the connection.
 */
package com.evletix.intserv.mservice.accesslog;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class Access_logThread extends Thread{
	
	
	private static Log log = LogFactory.getLog(Access_logThread.class);
	
	/**
	 * Elements are cast to Access_Log in run; the list is only read here.
	 */
	private List templist;

	public Access_logThread(List templist){
		this.templist = templist;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		log.info("mobile Access_logThread run:");
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			// Column order is an id from a sequence, then username, URL path and timestamp,
			// matching the three placeholders set below.
			String sql = "INSERT INTO EIS_MOBI_SESSION_ACCESS_LOG VALUES (EIS_MOBI_SESSION_ACCESS__ID.NEXTVAL,?,?,?)";
			pst = conn.prepareStatement(sql);
			
			for(int i=0;i<templist.size();i++){
				Access_Log access = (Access_Log)templist.get(i);
				pst.setString(1, access.getUsername());
				pst.setString(2, access.getUrlpath());
				pst.setTimestamp(3, access.getDates());
				pst.addBatch(); 
			}
			// All rows go in one batch execution; on any exception the stack trace is printed and
			// logged, and the batch is not retried.
			pst.executeBatch();
			
			
		} catch (Exception e1) {
			e1.printStackTrace();
			log.info("mobile run Exception:" + e1.getStackTrace());
		} finally {
			// rs is never assigned, so it is passed as null; the finally block closes statement
			// and connection on success or failure.
			DBUtil.close(rs, pst, conn);
		}
		
	}
}
