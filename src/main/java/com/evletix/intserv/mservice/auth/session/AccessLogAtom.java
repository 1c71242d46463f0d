/*
 * Records mobile page visits as rows of eis_mobi_access_log, using the user, device, app type and
 * release code from a MobileSession. access inserts one row, and batchAccess inserts one row per
 * URL. Both run inside a UserTransaction. On failure they roll back, log the SQL with the session
 * fields, and rethrow the original exception.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.runtime.db.Trans;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Title: AccessLogAtom<br>
 * Description: <br>
 */
public class AccessLogAtom
{
	private static Log log = LogFactory.getLog(AccessLogAtom.class);//log
	/**
	 * 访问日志
	 * @param session 会话
	 * @param accessUrl 访问界面
	 * @throws Exception 异常
	 */
	public static void access(MobileSession session, String accessUrl) throws Exception
	{
		UserTransaction trans = null;
        String sql = null;
		try
		{
			trans = Trans.getUserTransaction();
			trans.begin();
            // The id comes from the sequence's nextval and the time from sysdate, so only seven
            // placeholders are bound, and the array below must follow the column order user_id
            // through access_url.
            sql = "insert into eis_mobi_access_log(access_id,user_id,user_name,device_type,device_id,app_type,release_code,access_time,access_url) "
            		+ " values(seis_mobi_access_log__id.nextval,?,?,?,?,?,?,sysdate,?)";
            DBUtilExt.update(sql, new Object[] { session.getUserId(),session.getUserName(), session.getDeviceType(), session.getDeviceId(),
            		session.getAppType(), session.getReleaseCode(),accessUrl });
            trans.commit();
		}
		catch (Exception e)
		{
			// Rollback errors are swallowed so that the original exception is the one logged and
			// rethrown.
			try
			{
				trans.rollback();
			}
			catch (Exception e1)
			{
			}
			if(session != null)
			{
				log.error(sql+";"+session.getUserId()+","+session.getDeviceType()+","+session.getDeviceId()+","+session.getAppType()+","+session.getReleaseCode()+","+accessUrl, e);
			}
			else
			{
				log.error(sql, e);
			}
			throw e;
		}
	}
	/**
	 * 批量访问日志
	 * @param session 会话
	 * @param accessList 访问界面列表
	 * @throws Exception 异常
	 */
	public static void batchAccess(MobileSession session, List<String> accessList) throws Exception
	{
		// A null list does nothing, not even a transaction, while an empty list still begins and
		// commits one with no rows queued.
		if(accessList != null)
		{
			UserTransaction trans = null;
			String sql = null;
			Connection conn = null;
			PreparedStatement pst = null;
			try
			{
				trans = Trans.getUserTransaction();
				trans.begin();
				conn=DBUtil.getConnection();
				sql = "insert into eis_mobi_access_log(access_id,user_id,user_name,device_type,device_id,app_type,release_code,access_time,access_url) "
						+ " values(seis_mobi_access_log__id.nextval,?,?,?,?,?,?,sysdate,?)";
				pst=conn.prepareStatement(sql);
				// Parameters 1 to 6 are bound once, and addBatch records the current bindings, so
				// only parameter 7 changes per entry; a list of two URLs gives two rows that
				// differ only in access_url.
				pst.setString(1, session.getUserId());
				pst.setString(2, session.getUserName());
				pst.setInt(3, session.getDeviceType());
				pst.setString(4, session.getDeviceId());
				pst.setInt(5, session.getAppType());
				pst.setString(6, session.getReleaseCode());
				for(int i = 0; i< accessList.size(); i++)
				{
					pst.setString(7, accessList.get(i));
					pst.addBatch();
				}
				pst.executeBatch();
				trans.commit();
			}
			catch (Exception e)
			{
				try
				{
					trans.rollback();
				}
				catch (Exception e1)
				{
				}
				if(session != null)
				{
					log.error(sql+";"+session.getUserId()+","+session.getDeviceType()+","+session.getDeviceId()+","+session.getAppType()+","+session.getReleaseCode()+"\n"+accessList.toString(), e);
				}
				else
				{
					log.error(sql, e);
				}
				throw e;
			}
			finally
			{
				// Runs on both success and failure, passing null for the result set because an
				// insert produces none.
				DBUtil.close(null, pst, conn);
			}
		}
	}
}
