/*
 * Reads the PLANT_ID mapped to an exact URL string in EIS_MOBI_TRANSFER, taking a new connection
 * on each call and closing the result set, statement and connection in finally whether the query
 * succeeds or fails.
 */
package com.evletix.intserv.mservice.proxy.forward;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 根据原始url从数据库中查询负责转发的平台ID
 *
 */
public class FrdSrcBean {

	    private static Log logger = LogFactory.getLog(FrdSrcBean.class);
	    
		//查询处理该原始url的平台ID，未配置时返回空串
		public static String getPlantId(String url) throws Exception{
			Connection conn = null;
	    	PreparedStatement pst = null;
	    	ResultSet rs = null;
	    	StringBuffer sql = new StringBuffer();
	    	String plantId = "";
	    	try {
	    		conn = DBUtil.getConnection();
	    		sql.append("SELECT PLANT_ID FROM EIS_MOBI_TRANSFER WHERE URL=?");
	    		pst = conn.prepareStatement(sql.toString());
	    		pst.setString(1, url);
	    		rs = pst.executeQuery();
	    		// If several rows match, the last one read wins; if none match, the empty default
	    		// is returned.
	    		while(rs.next()){
	    			plantId = rs.getString("PLANT_ID");
	    		}
	    		return plantId;
	    	}catch(Exception e){
	    		logger.error(e);
	    		e.printStackTrace();
	    		// Any failure is logged and rethrown as a plain Exception whose message includes
	    		// the original message but whose original type is lost.
	    		throw new Exception("查询转发平台ID" + e.getMessage());
	    	}finally{
	    		DBUtil.close(rs, pst, conn);
	    	}
		}
}
