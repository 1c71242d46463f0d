/*
 * Reads and writes rows of EIS_MOBI_SESSION_MODULE through plain JDBC, using USER_ID as the only
 * lookup and update key. Every static method opens its own connection with DBUtil.getConnection
 * and runs one prepared statement or one batch. On failure it logs the exception and rethrows it,
 * and in finally it hands its resources to DBUtil.close. Writes take column values from the VO
 * getters, and reads build a VO through fetch. Single-row insert, update, load and find throw when
 * the row count is not what they expect, while remove accepts any count.
 */
package com.evletix.intserv.mservice.model.eismobisessionmodule;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

//VO对象：      EisMobiSessionModuleVO

public class EisMobiSessionModuleDAO {
	/**
	 * One logger shared by all methods; each catch block logs with its own message before
	 * rethrowing.
	 */
	private static Log log = LogFactory.getLog(EisMobiSessionModuleDAO.class);
	
	/**
	 * Inserts one row and returns a key built from the VO's own user id after the connection is
	 * closed, so the key is never read back from the database.
	 */
	public static EisMobiSessionModulePK create(EisMobiSessionModuleVO pEisMobiSessionModuleVO) throws Exception {
		PreparedStatement pst = null;

		// Taken before the try, so if getting the connection fails, this method neither logs the
		// error nor passes anything to DBUtil.close.
		Connection conn = DBUtil.getConnection();

		try {
			String sql = "insert into EIS_MOBI_SESSION_MODULE" +
			" (USER_ID,MODULE_ID,PARENT_ID,PLANT_ID,MODULE_NAME,VIEW_ORDER,IS_LEAF,URL,LEVEL_NUM)" +
			" values(?,?,?,?,?,?,?,?,?)";

			pst = conn.prepareStatement(sql);

			// Placeholders are numbered from 1, and the nine setter calls must keep the same order
			// as the column list, since pos runs 1 to 9.
			int pos = 1;

			pst.setLong(pos++,pEisMobiSessionModuleVO.getUserId());
			pst.setString(pos++,pEisMobiSessionModuleVO.getModuleId());
			pst.setString(pos++,pEisMobiSessionModuleVO.getParentId());
			pst.setBigDecimal(pos++,pEisMobiSessionModuleVO.getPlantId());
			pst.setString(pos++,pEisMobiSessionModuleVO.getModuleName());
			pst.setBigDecimal(pos++,pEisMobiSessionModuleVO.getViewOrder());
			pst.setString(pos++,pEisMobiSessionModuleVO.getIsLeaf());
			pst.setString(pos++,pEisMobiSessionModuleVO.getUrl());
			pst.setBigDecimal(pos++,pEisMobiSessionModuleVO.getLevelNum());

			// Any count other than exactly one becomes an exception whose message carries the VO's
			// toString.
			if (pst.executeUpdate() != 1) {
				String error = "DAOCreate: EisMobiSessionModuleDAO(" + pEisMobiSessionModuleVO.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			// This also catches the exception thrown just above, so it is logged once and rethrown
			// unchanged.
			log.error("DAO Create Error",e);
			throw e;
		} finally {
			// No result set exists for an update, hence the null first argument.
			DBUtil.close(null,pst,conn);
		}
		EisMobiSessionModulePK pk = new EisMobiSessionModulePK(pEisMobiSessionModuleVO.getUserId());

		return pk;
	}


	/**
	 * Returns at once on a null or empty list, without opening a connection; every element must be
	 * an EisMobiSessionModuleVO or the cast throws.
	 */
	public static void batchCreate(List pEisMobiSessionModuleVOList) throws Exception {
		if (pEisMobiSessionModuleVOList == null || pEisMobiSessionModuleVOList.size() == 0) return;
		PreparedStatement pst = null;

		Connection conn = DBUtil.getConnection();

		try {
			String sql = "insert into EIS_MOBI_SESSION_MODULE" +
			" (USER_ID,MODULE_ID,PARENT_ID,PLANT_ID,MODULE_NAME,VIEW_ORDER,IS_LEAF,URL,LEVEL_NUM)" +
			" values(?,?,?,?,?,?,?,?,?)";

			pst = conn.prepareStatement(sql);


			// The same statement is reused: each pass overwrites all nine parameters before
			// addBatch queues that row.
			for(int i = 0; i < pEisMobiSessionModuleVOList.size(); i ++){
				EisMobiSessionModuleVO vo = (EisMobiSessionModuleVO)pEisMobiSessionModuleVOList.get(i);

				int pos = 1;

				pst.setLong(pos++,vo.getUserId());
				pst.setString(pos++,vo.getModuleId());
				pst.setString(pos++,vo.getParentId());
				pst.setBigDecimal(pos++,vo.getPlantId());
				pst.setString(pos++,vo.getModuleName());
				pst.setBigDecimal(pos++,vo.getViewOrder());
				pst.setString(pos++,vo.getIsLeaf());
				pst.setString(pos++,vo.getUrl());
				pst.setBigDecimal(pos++,vo.getLevelNum());
			
				pst.addBatch();
			}
			// The result holds one update count per queued row, in list order.
			int[] nRow = pst.executeBatch();

			// Index j maps each count back to list element j; Statement.SUCCESS_NO_INFO is
			// accepted because a driver may report success without a count. For example, counts
			// {1, SUCCESS_NO_INFO, 0} throw at j = 2, naming the third VO.
			for(int j = 0; j < nRow.length; j++){
				if(nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO){
					String error = "DAOBatchCreate: EisMobiSessionModuleDAO(" + ((EisMobiSessionModuleVO)pEisMobiSessionModuleVOList.get(j)).toString() + ") not found";
					throw new Exception(error);
				}
			}
		} catch (Exception e) {
			log.error("DAO Batch Create Error",e);
			throw e;
		} finally {
			DBUtil.close(null,pst,conn);
		}
	}

	/**
	 * Overwrites every non-key column of the row or rows matching the VO's user id. An update
	 * count of 0 or of more than 1 both throw.
	 */
	public static void store(EisMobiSessionModuleVO pEisMobiSessionModuleVO) throws Exception {
		PreparedStatement pst = null;

		Connection conn = DBUtil.getConnection();

		try {
			String sql =
			"update EIS_MOBI_SESSION_MODULE set " +
			"MODULE_ID = ? " +
			",PARENT_ID = ? " +
			",PLANT_ID = ? " +
			",MODULE_NAME = ? " +
			",VIEW_ORDER = ? " +
			",IS_LEAF = ? " +
			",URL = ? " +
			",LEVEL_NUM = ? " +
			" where USER_ID = ? ";

			pst = conn.prepareStatement(sql);

			int pos = 1;

			pst.setString(pos++,pEisMobiSessionModuleVO.getModuleId());
			pst.setString(pos++,pEisMobiSessionModuleVO.getParentId());
			pst.setBigDecimal(pos++,pEisMobiSessionModuleVO.getPlantId());
			pst.setString(pos++,pEisMobiSessionModuleVO.getModuleName());
			pst.setBigDecimal(pos++,pEisMobiSessionModuleVO.getViewOrder());
			pst.setString(pos++,pEisMobiSessionModuleVO.getIsLeaf());
			pst.setString(pos++,pEisMobiSessionModuleVO.getUrl());
			pst.setBigDecimal(pos++,pEisMobiSessionModuleVO.getLevelNum());
			// The user id is bound last because its placeholder is the ninth, in the WHERE clause.
			pst.setLong(pos++,pEisMobiSessionModuleVO.getUserId());

			if (pst.executeUpdate() != 1) {
				String error = "DAOStore: EisMobiSessionModuleDAO(" + pEisMobiSessionModuleVO.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Store Error",e);
			throw e;
		} finally {
			DBUtil.close(null,pst,conn);
		}
	}


	/**
	 * Batch form of store, with the same null or empty early return, element cast and per-row
	 * count check as batchCreate.
	 */
	public static void batchStore(List pEisMobiSessionModuleVOList) throws Exception {
		if (pEisMobiSessionModuleVOList == null || pEisMobiSessionModuleVOList.size() == 0) return;
		PreparedStatement pst = null;

		Connection conn = DBUtil.getConnection();

		try {
			String sql =
			"update EIS_MOBI_SESSION_MODULE set " +
			"MODULE_ID = ? " +
			",PARENT_ID = ? " +
			",PLANT_ID = ? " +
			",MODULE_NAME = ? " +
			",VIEW_ORDER = ? " +
			",IS_LEAF = ? " +
			",URL = ? " +
			",LEVEL_NUM = ? " +
			" where USER_ID = ? ";

			pst = conn.prepareStatement(sql);

			for(int i = 0; i < pEisMobiSessionModuleVOList.size(); i ++){
				EisMobiSessionModuleVO vo = (EisMobiSessionModuleVO)pEisMobiSessionModuleVOList.get(i);

				int pos = 1;

				pst.setString(pos++,vo.getModuleId());
				pst.setString(pos++,vo.getParentId());
				pst.setBigDecimal(pos++,vo.getPlantId());
				pst.setString(pos++,vo.getModuleName());
				pst.setBigDecimal(pos++,vo.getViewOrder());
				pst.setString(pos++,vo.getIsLeaf());
				pst.setString(pos++,vo.getUrl());
				pst.setBigDecimal(pos++,vo.getLevelNum());
				pst.setLong(pos++,vo.getUserId());
				pst.addBatch();

			}
			int[] nRow = pst.executeBatch();

			for(int j = 0; j < nRow.length; j++){
				if(nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO){
					String error = "DAOBatchStore: EisMobiSessionModuleDAO(" + ((EisMobiSessionModuleVO)pEisMobiSessionModuleVOList.get(j)).toString() + ") not found";
					throw new Exception(error);
				}
			}
		} catch (Exception e) {
			log.error("DAO Batch Store Error",e);
			throw e;
		} finally {
			DBUtil.close(null,pst,conn);
		}
	}

	/**
	 * Returns a VO built by fetch from the first row whose USER_ID matches the key; if no row
	 * matches, it throws instead of returning null.
	 */
	public static EisMobiSessionModuleVO load(EisMobiSessionModulePK pEisMobiSessionModulePK) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;

		Connection conn = DBUtil.getConnection();

		try {
			String sql =
			"select * from EIS_MOBI_SESSION_MODULE where USER_ID = ? ";

			pst = conn.prepareStatement(sql);

			pst.setLong(1,pEisMobiSessionModulePK.getUserId());

			rs = pst.executeQuery();

			// Only the first row is read; any further rows with the same USER_ID are ignored.
			if (rs.next()) {
				EisMobiSessionModuleVO pEisMobiSessionModuleVO = fetch(rs);
				return pEisMobiSessionModuleVO;
			} else {
				String error = "DAOLoad: EisMobiSessionModuleDAO(" + pEisMobiSessionModulePK.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Load Error",e);
			throw e;
		} finally {
			DBUtil.close(rs,pst,conn);
		}
	}

	/**
	 * Deletes every row with the key's USER_ID; the update count is not checked, so deleting
	 * nothing is not an error.
	 */
	public static void remove(EisMobiSessionModulePK pEisMobiSessionModulePK) throws Exception {
		PreparedStatement pst = null;

		Connection conn = DBUtil.getConnection();

		try {
			String sql =
			"delete from EIS_MOBI_SESSION_MODULE where USER_ID = ? ";

			pst = conn.prepareStatement(sql);

			pst.setLong(1,pEisMobiSessionModulePK.getUserId());

			pst.executeUpdate();
		} catch (Exception e) {
			log.error("DAO Remove Error",e);
			throw e;
		} finally {
			DBUtil.close(null,pst,conn);
		}
	}

	/**
	 * Confirms that at least one row exists and then returns the same key object it was given, not
	 * a new one.
	 */
	public static EisMobiSessionModulePK findByPrimaryKey(EisMobiSessionModulePK pEisMobiSessionModulePK) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;

		Connection conn = DBUtil.getConnection();

		try {
			String sql =
			"select USER_ID from EIS_MOBI_SESSION_MODULE where USER_ID = ? ";

			pst = conn.prepareStatement(sql);

			pst.setLong(1,pEisMobiSessionModulePK.getUserId());

			rs = pst.executeQuery();

			if (rs.next()) {
				return pEisMobiSessionModulePK;
			} else {
				String error = "DAOFindByPrimaryKey: EisMobiSessionModuleDAO(" + pEisMobiSessionModulePK.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO findByPrimaryKey Error",e);
			throw e;
		} finally {
			DBUtil.close(rs,pst,conn);
		}
	}

	/**
	 * Maps the row under the cursor by column name; the caller must already have moved the cursor
	 * with next. Per JDBC, a NULL USER_ID reads as 0, and NULL decimal or string columns stay
	 * null.
	 */
	public static EisMobiSessionModuleVO fetch(ResultSet rs) throws Exception {
		EisMobiSessionModuleVO pEisMobiSessionModuleVO = new EisMobiSessionModuleVO();

		pEisMobiSessionModuleVO.setUserId(rs.getLong("USER_ID"));
		pEisMobiSessionModuleVO.setModuleId(rs.getString("MODULE_ID"));
		pEisMobiSessionModuleVO.setParentId(rs.getString("PARENT_ID"));
		pEisMobiSessionModuleVO.setPlantId(rs.getBigDecimal("PLANT_ID"));
		pEisMobiSessionModuleVO.setModuleName(rs.getString("MODULE_NAME"));
		pEisMobiSessionModuleVO.setViewOrder(rs.getBigDecimal("VIEW_ORDER"));
		pEisMobiSessionModuleVO.setIsLeaf(rs.getString("IS_LEAF"));
		pEisMobiSessionModuleVO.setUrl(rs.getString("URL"));
		pEisMobiSessionModuleVO.setLevelNum(rs.getBigDecimal("LEVEL_NUM"));

		return pEisMobiSessionModuleVO;
	}

}
