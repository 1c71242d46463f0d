/*
 * Remote service that looks up plants and records online user counts in the database. Each method
 * gets its connection from DBUtil, so inside a thread-bound transaction it uses that transaction's
 * connection. Resources are closed in finally blocks. Any failure is logged and rethrown as
 * AppException with a method-specific code of 1030, 1031 or 1032, carrying the underlying message.
 */
package com.evletix.intserv.basic.runtime.plant;

import com.evletix.intserv.basic.remote.RemoteServlet;
import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 平台访问服务（统一认证平台上由 PlantAccessClient 调用）：平台模型取自 IS_AC_PLANT，
 * 在线人数记入 IS_AC_PLANT_ONLINE。
 */
public class PlantAccessServlet extends RemoteServlet implements PlantAccess {

	private static final long serialVersionUID = -1913452950416637618L;

	private static Log log = LogFactory.getLog(PlantAccessServlet.class);

	public ISPlant getPlantModel(int plantId) throws AppException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select plant_id,plant_name,url_base,url_base_cross from is_ac_plant where plant_id=?");
			pst.setInt(1, plantId);
			rs = pst.executeQuery();
			if (!rs.next()) {
				// An unknown id gives null rather than an exception, and the finally block still
				// closes the resources.
				return null;
			}
			ISPlant plant = new ISPlant();
			plant.setPlantId(rs.getInt("plant_id"));
			plant.setPlantName(rs.getString("plant_name"));
			plant.setUrlBase(rs.getString("url_base"));
			plant.setUrlBaseCross(rs.getString("url_base_cross"));
			return plant;
		} catch (Exception e) {
			log.error("getPlantModel:" + plantId, e);
			throw new AppException(1030, "get plant model failed: " + e.getMessage());
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 平台的在线用户上限，未设置时返回-1
	 */
	public int getOnlineLimit(int plantId, String serverAddr, String serverId) throws AppException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			// The not-null condition makes an unset limit and a missing plant look the same: both
			// give -1.
			pst = conn.prepareStatement("select online_limit from is_ac_plant where plant_id=? and online_limit is not null");
			pst.setInt(1, plantId);
			rs = pst.executeQuery();
			// A stored limit of 0 comes back as 0, distinct from the -1 for no limit.
			return rs.next() ? rs.getInt(1) : -1;
		} catch (Exception e) {
			log.error("getOnlineLimit:" + plantId, e);
			throw new AppException(1031, "get online limit failed: " + e.getMessage());
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	public void saveOnlineCount(int plantId, String serverAddr, String serverId, int count) throws AppException {
		try {
			// One parameter array serves both statements because the insert lists its columns in
			// the same order as the update's placeholders.
			Object[] params = new Object[] { Integer.valueOf(count), Integer.valueOf(plantId), serverAddr, serverId };
			// Update first and insert only when the update matched no row. sysdate takes its time
			// from the database server, not from this JVM.
			if (DBUtilExt.update("update is_ac_plant_online set online_count=?,update_time=sysdate"
					+ " where plant_id=? and server_addr=? and server_id=?", params) == 0) {
				DBUtilExt.update("insert into is_ac_plant_online(online_count,plant_id,server_addr,server_id,update_time)"
						+ " values(?,?,?,?,sysdate)", params);
			}
		} catch (Exception e) {
			log.error("saveOnlineCount:" + plantId, e);
			throw new AppException(1032, "save online count failed: " + e.getMessage());
		}
	}
}
