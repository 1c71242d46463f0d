/*
 * Loads a user's session snapshot for the mobile service by user name, and moves that user's
 * last-active time. getUserExt joins the session info and device tables and copies each joined row
 * into an ISUserExt. For each row it then runs two more queries, keyed on that row's user ID, to
 * attach the navigation modules and the permitted URLs. updateUserExtActiveTime writes
 * LATEST_ACTIVE_TIME using database-side date arithmetic. Both methods get their own connection
 * from DBUtil and release it through DBUtil.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.auth.user.ISUserExt;
import com.evletix.intserv.mservice.instep.version.VsnSrcBean;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话信息数据访问层
 */
public class SsnSrcBean
{
	private static Log logger = LogFactory.getLog(VsnSrcBean.class);
    /**
     * 查询用户会话信息
     */
    public static ISUserExt getUserExt(String userName) throws Exception
    {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer();
        
        // Stays null when the join yields no row, so callers receive null for an unknown user or
        // for a user with no device row. With several device rows, each iteration replaces it and
        // the object built from the last row is returned.
        ISUserExt userExt = null;
        
		StringBuffer sqlModul = new StringBuffer();
		//存放功能节点
		List lModul = new ArrayList();
		
		StringBuffer sqlUrl = new StringBuffer();
		//存放功能URL集合
		Set stUrl = new HashSet();
		
		// The inner statements are declared outside the loop so the finally block can release
		// whichever pair is still open if a per-row query fails midway.
		PreparedStatement pstModul = null;
		ResultSet rsModul = null;
		PreparedStatement pstUrl = null;
		ResultSet rsUrl = null;
		
		try
		{
			conn = DBUtil.getConnection();
			sql.append("SELECT SO.USER_ID AID,SO.USER_NAME,SO.REAL_NAME, ");
			sql.append("SO.CERTI_CODE,SO.USER_CATE,SO.HEAD_ID,SO.ORGAN_ID, ");
			sql.append("SO.DEPT_CODE,SO.PASSWORD,SO.RAW_STAFF_ID,SO.PWD_CHANGE, ");
			sql.append("SO.DISABLED,SO.LATEST_ACTIVE_TIME,SO.IS_LOCKED,SO.ENCRYPTION, ");
			sql.append("SO.LOCKED_TIME,SO.LOCKED_TYPE,SO.IS_FIRST_LOGIN,SO.FAILTIMES, ");
			sql.append("SO.IS_ALIVE,SO.RAW_STAFF_CODE,NE.DEVICE_CODE,NE.DEVICE_TYPE,NE.AUTH_TOKEN ");
			sql.append("FROM EIS_MOBI_SESSION_INFO SO, EIS_MOBI_SESSION_DEVICE NE ");
			sql.append("WHERE SO.USER_ID = NE.USER_ID AND SO.USER_NAME = ? ");
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1,userName);
			rs = pst.executeQuery();			
			while( rs.next() )
			{
				userExt = new ISUserExt();
				
				//基本信息
				String userId = rs.getString("AID");
				userExt.setUserId(userId);
				userExt.setUserName(rs.getString("USER_NAME"));
				userExt.setRealName(rs.getString("REAL_NAME"));
				userExt.setCertiCode(rs.getString("CERTI_CODE"));
				userExt.setUserCate(rs.getString("USER_CATE"));
				userExt.setHeadId(rs.getString("HEAD_ID"));
				userExt.setOrganId(rs.getString("ORGAN_ID"));
				userExt.setDeptCode(rs.getString("DEPT_CODE"));
				userExt.setPassword(rs.getString("PASSWORD"));
				userExt.setRawStaffId(rs.getString("RAW_STAFF_ID"));
				userExt.setRawStaffCode(rs.getString("RAW_STAFF_CODE"));
				userExt.setPwdChange(rs.getTimestamp("PWD_CHANGE"));
				userExt.setDisabled(rs.getString("DISABLED"));
				userExt.setLatestLoginTime(rs.getTimestamp("LATEST_ACTIVE_TIME"));
				userExt.setIsLocked(rs.getString("IS_LOCKED"));
				userExt.setEncryption(rs.getString("ENCRYPTION"));
				userExt.setLockedTime(rs.getTimestamp("LOCKED_TIME"));
				userExt.setLockedType(rs.getString("LOCKED_TYPE"));
				userExt.setIsFirstLogin(rs.getString("IS_FIRST_LOGIN"));
				userExt.setFailTimes(rs.getString("FAILTIMES"));
				userExt.setIsActive(rs.getString("IS_ALIVE"));
				
				//设备信息
				userExt.setDeviceCode(rs.getString("DEVICE_CODE"));
				userExt.setDeviceType(rs.getString("DEVICE_TYPE"));
				
				//认证信息
				userExt.setAuthToken(rs.getString("AUTH_TOKEN"));
				
                //查询当前登录用户的导航树权限（所属模块），并组装成<Map>集合对象
                sqlModul.setLength(0);
                sqlModul.append("SELECT T.USER_ID,T.MODULE_ID,T.PARENT_ID,T.PLANT_ID, ");
                sqlModul.append("T.MODULE_NAME, T.VIEW_ORDER,T.IS_LEAF,T.URL, T.LEVEL_NUM ");
                sqlModul.append("FROM EIS_MOBI_SESSION_MODULE T WHERE USER_ID = ? ");
                
				// Prepared anew for each joined row and bound to that row's USER_ID rather than to
				// userName.
				pstModul = conn.prepareStatement(sqlModul.toString());
				pstModul.setString(1, userId );
				rsModul = pstModul.executeQuery();
				
                while(rsModul.next()) {
                	Map mpModul = new HashMap();
                    
                	mpModul.put("moduleId",rsModul.getString("MODULE_ID"));
                	mpModul.put("parentId",rsModul.getString("PARENT_ID"));
                	mpModul.put("moduleName",rsModul.getString("MODULE_NAME"));
                	// VIEW_ORDER and LEVEL_NUM are read as text and parsed. A null or non-numeric
                	// value throws here and reaches the caller through the catch below as a
                	// wrapped Exception.
                	mpModul.put("listOrder",new BigDecimal(rsModul.getString("VIEW_ORDER")));
                	mpModul.put("leaf",rsModul.getString("IS_LEAF"));
                	mpModul.put("url",rsModul.getString("URL"));
                	mpModul.put("level",new BigDecimal(rsModul.getString("LEVEL_NUM")));
                	
                	//将Map对象添加到List集合中
                	lModul.add(mpModul);
                }
                userExt.setModuleList(lModul);
                
    			// Closed inside the loop before the next row prepares new ones. The finally block
    			// still passes the last pair to DBUtil.close.
    			if(rsModul != null) rsModul.close();
    			if(pstModul != null) pstModul.close();
                
    			//查询所有权限URL
                sqlUrl.setLength(0);
                sqlUrl.append("SELECT T.URL ");
                sqlUrl.append("FROM EIS_MOBI_SESSION_MODULE_URL T WHERE USER_ID = ? ");
    			pstUrl = conn.prepareStatement(sqlUrl.toString());
    			pstUrl.setString(1, userId );
    			rsUrl = pstUrl.executeQuery();
    			
    			while (rsUrl.next())
    			{
    				// Collected into a set, so a URL listed more than once for the user is kept
    				// only once.
    				stUrl.add(rsUrl.getString("URL"));
    			}
    			userExt.setModuleUrlSet(stUrl);
                
    			if(rsUrl != null) rsUrl.close();
    			if(pstUrl != null) pstUrl.close();
			}
		} catch (Exception ex)
		{
			logger.error(ex);
			ex.printStackTrace();
	        // The original exception is logged first. The caller then gets a new Exception that
	        // carries only the original message text, not the original as its cause.
	        throw new Exception("查询用户会话信息：" + ex.getMessage());
		} finally
		{
			// Inner result sets and statements are closed first, then the outer ones together with
			// the connection that all three queries share.
			DBUtil.close(rsModul, pstModul, null);
			DBUtil.close(rsUrl, pstUrl, null);
			DBUtil.close(rs,pst,conn);
			
		}
		
    	return userExt;
    }
    
    /**
     * 更新用户会话信息（设置用户最近一次活动时间）
     * @param heartTime
     * @param ativeTime
     * @throws Exception
     */
    public static void updateUserExtActiveTime(String userName, String heartTime, String ativeTime) throws Exception
    {       
        Connection conn = null;
    	PreparedStatement pst = null;
    	
    	// Taken before the try, so a failure here propagates without this method's log entry and
    	// leaves nothing to close.
    	conn = DBUtil.getConnection();
    	
		try
        {
    		//使用数据库服务器系统时间
    		String sql = "UPDATE EIS_MOBI_SESSION_INFO SET " +
							"LATEST_ACTIVE_TIME = SYSDATE-TO_DATE(?,'YYYY-MM-DD HH24:MI:SS')+TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS') " +
						" WHERE USER_NAME = ? AND IS_ALIVE='Y' ";

        	pst = conn.prepareStatement(sql);
        	pst.setString(1, heartTime);
        	pst.setString(2, ativeTime);
        	pst.setString(3, userName);
            
        	pst.executeUpdate();
        } catch (Exception e)
        {
            logger.error("DAO update Error", e);
        	throw e;
        } finally
        {
            DBUtil.close(null,pst,conn);
        }
    }
}
