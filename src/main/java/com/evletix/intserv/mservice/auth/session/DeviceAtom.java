/*
 * Reports a device as blacklisted when eis_mobi_device has a row with the given device type and
 * code and status 2, and as not blacklisted otherwise.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Title: DeviceAtom<br>
 * Description:设备黑名单检查<br>
 */
public class DeviceAtom
{
	private static Log log = LogFactory.getLog(DeviceAtom.class);
	/**
	 * 检查设备是否黑名单
	 * @param deviceType 设备类型
	 * @param deviceId 设备编码
	 * @return boolean 是否黑名单
	 * @throws Exception 异常
	 */
	public static boolean isBlacklist(int deviceType, String deviceId) throws Exception
	{
		// Overwritten on every path that reaches the return, since a query failure rethrows
		// instead.
		boolean result = true;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try
        {
			conn = DBUtil.getConnection();
            pst = conn.prepareStatement("select device_id from eis_mobi_device where device_type=? and device_code=? and status=2");
            pst.setInt(1, deviceType);
            pst.setString(2, deviceId);
            rs = pst.executeQuery();
            if (rs.next())
            {
            	result = true;
            }
            else 
            {
            	result = false;
            }
		} 
        catch (Exception e) 
		{
			// Only the two parameters are logged, not the exception, which reaches the caller
			// through the rethrow.
			log.error(deviceType + "," + deviceId);
			throw e;
		}
		finally
		{
			// Closes the result set, statement and connection whether the query succeeded or
			// threw.
			DBUtil.close(rs, pst, conn);
		}
		return result;
	}
}
