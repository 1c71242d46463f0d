/*
 * Records one app download: it inserts a row into EIS_MOBI_DOWNLOAD_INFO with a sequence-generated
 * id and the database time, then adds one to LOAD_COUNT of the matching EIS_MOBI_APP_TYPE row.
 * Both statements share one connection.
 */
package com.evletix.intserv.mservice.instep.version.download;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DownloadAppBean {
	private static Log log = LogFactory.getLog( DownloadAppBean.class );
	public static void insertDownloadRecord(String source,String vId,String appType,String ipAddr) {
		PreparedStatement pst = null;
    	Connection conn = null;
        try {
            //save download record
			conn = DBUtil.getConnection();
			String sql="insert into EIS_MOBI_DOWNLOAD_INFO (LOAD_ID,LOAD_SOURCE,VERSION_ID,APP_TYPE,LOAD_TIME,IP_ADDRESS) values(SEIS_MOBI_DOWNLOAD__ID.NEXTVAL, ? , ? ,?, sysdate, ? )";
            pst = conn.prepareStatement(sql);
            pst.setString(1, source);
            pst.setString(2, vId);
            pst.setString(3, appType);
            pst.setString(4, ipAddr);
            pst.executeUpdate();
          //update app load_count
            sql="update EIS_MOBI_APP_TYPE  set load_count=load_count+1 where app_type=?";
            // The insert statement is closed before pst is reused for the update, so finally has
            // only the second statement left to close.
            pst.close();
            pst = conn.prepareStatement(sql);
            pst.setString(1, appType);
            pst.executeUpdate();
        }catch(Exception e){
        	// Any failure is logged at info level and not rethrown, so callers cannot tell whether
        	// either statement ran.
        	log.info("mobile insertDownloadRecord Error"+e.getMessage());
        } finally {
            DBUtil.close(null, pst, conn);
		}
	}
}
