/*
 * Reads and writes rows of EIS_MOBI_SESSION_INFO keyed by USER_ID through static JDBC methods,
 * turning each row into an EisMobiSessionInfoVO and each key into an EisMobiSessionInfoPK. Each
 * method except fetch takes its own connection from DBUtil, binds values by position with a
 * running counter, and hands statement, result set and connection to DBUtil.close in a finally
 * block. Writes compare the affected-row count with 1 and throw when it differs, and load passes
 * the matched row to fetch to build the value object. Errors are logged and then rethrown
 * unchanged, so callers see the original exception.
 */
package com.evletix.intserv.mservice.model.eismobisessioninfo;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

/** 
 * EIS_MOBI_SESSION_INFO 数据访问类 
 */
public class EisMobiSessionInfoDAO {

	/**
	 * Shared by all methods to log an error just before it is rethrown.
	 */
	private static Log log = LogFactory.getLog(EisMobiSessionInfoDAO.class);

	/**
	 * Inserts one row from the VO and returns a key built from the caller-supplied USER_ID;
	 * nothing is read back from the database.
	 */
	public static EisMobiSessionInfoPK create(EisMobiSessionInfoVO pEisMobiSessionInfoVO) throws Exception {
		PreparedStatement pst = null;
		// Obtained before the try, so an exception from getConnection propagates without the error
		// log and without reaching DBUtil.close.
		Connection conn = DBUtil.getConnection();
		try {
			String sql =
				"insert into EIS_MOBI_SESSION_INFO (USER_ID,USER_NAME,REAL_NAME,CERTI_CODE,USER_CATE,HEAD_ID,ORGAN_ID,DEPT_CODE,PASSWORD,RAW_STAFF_ID,PWD_CHANGE,DISABLED,LATEST_ACTIVE_TIME,IS_LOCKED,ENCRYPTION,LOCKED_TIME,LOCKED_TYPE,IS_FIRST_LOGIN,FAILTIMES,IS_ALIVE,PLANT_ID,RAW_STAFF_CODE)" 
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
			pst = conn.prepareStatement(sql);
			// Setter order must match the column list: USER_ID binds at 1, USER_NAME at 2, and
			// RAW_STAFF_CODE ends at 22, matching the 22 placeholders.
			int pos = 1;
			pst.setLong(pos++, pEisMobiSessionInfoVO.getUserId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getUserName());
			pst.setString(pos++, pEisMobiSessionInfoVO.getRealName());
			pst.setString(pos++, pEisMobiSessionInfoVO.getCertiCode());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getUserCate());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getHeadId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getOrganId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getDeptCode());
			pst.setString(pos++, pEisMobiSessionInfoVO.getPassword());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getRawStaffId());
			pst.setTimestamp(pos++, pEisMobiSessionInfoVO.getPwdChange());
			pst.setString(pos++, pEisMobiSessionInfoVO.getDisabled());
			pst.setTimestamp(pos++, pEisMobiSessionInfoVO.getLatestActiveTime());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getIsLocked());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getEncryption());
			pst.setTimestamp(pos++, pEisMobiSessionInfoVO.getLockedTime());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getLockedType());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getIsFirstLogin());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getFailtimes());
			pst.setString(pos++, pEisMobiSessionInfoVO.getIsAlive());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getPlantId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getRawStaffCode());

			// Any affected-row count other than 1 is turned into an exception carrying the VO's
			// toString, which the catch below logs and rethrows.
			if (pst.executeUpdate() != 1) {
				String error = "DAOCreate: EisMobiSessionInfoDAO(" + pEisMobiSessionInfoVO.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Create Error", e);
			throw e;
		} finally {
			// No result set is opened here, so null is passed in its place.
			DBUtil.close(null, pst, conn);
		}
		// Reached only after a successful insert, because every failure path rethrows before this
		// point.
		EisMobiSessionInfoPK pk = new EisMobiSessionInfoPK(pEisMobiSessionInfoVO.getUserId());
		return pk;
	} 

	/**
	 * Inserts all VOs with one prepared statement sent as a JDBC batch; a null or empty list
	 * returns before any connection is taken. The list is raw, so an element that is not an
	 * EisMobiSessionInfoVO fails the cast, and the ClassCastException is logged and rethrown like
	 * any other error.
	 */
	public static void batchCreate(List pEisMobiSessionInfoVOList) throws Exception {
		if (pEisMobiSessionInfoVOList == null || pEisMobiSessionInfoVOList.size() == 0) return;

		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			int pos = 0;
			String sql =
                "insert into EIS_MOBI_SESSION_INFO (USER_ID,USER_NAME,REAL_NAME,CERTI_CODE,USER_CATE,HEAD_ID,ORGAN_ID,DEPT_CODE,PASSWORD,RAW_STAFF_ID,PWD_CHANGE,DISABLED,LATEST_ACTIVE_TIME,IS_LOCKED,ENCRYPTION,LOCKED_TIME,LOCKED_TYPE,IS_FIRST_LOGIN,FAILTIMES,IS_ALIVE,PLANT_ID,RAW_STAFF_CODE)" 
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < pEisMobiSessionInfoVOList.size(); i++) {
				EisMobiSessionInfoVO vo = (EisMobiSessionInfoVO) pEisMobiSessionInfoVOList.get(i);
				// The same statement is reused for every row, so the counter restarts at 1 and
				// each parameter is overwritten before addBatch captures the row.
				pos = 1;
				pst.setLong(pos++, vo.getUserId());
				pst.setString(pos++, vo.getUserName());
				pst.setString(pos++, vo.getRealName());
				pst.setString(pos++, vo.getCertiCode());
				pst.setBigDecimal(pos++, vo.getUserCate());
				pst.setBigDecimal(pos++, vo.getHeadId());
				pst.setString(pos++, vo.getOrganId());
				pst.setString(pos++, vo.getDeptCode());
				pst.setString(pos++, vo.getPassword());
				pst.setBigDecimal(pos++, vo.getRawStaffId());
				pst.setTimestamp(pos++, vo.getPwdChange());
				pst.setString(pos++, vo.getDisabled());
				pst.setTimestamp(pos++, vo.getLatestActiveTime());
				pst.setBigDecimal(pos++, vo.getIsLocked());
				pst.setBigDecimal(pos++, vo.getEncryption());
				pst.setTimestamp(pos++, vo.getLockedTime());
				pst.setBigDecimal(pos++, vo.getLockedType());
				pst.setBigDecimal(pos++, vo.getIsFirstLogin());
				pst.setBigDecimal(pos++, vo.getFailtimes());
				pst.setString(pos++, vo.getIsAlive());
				pst.setBigDecimal(pos++, vo.getPlantId());
				pst.setString(pos++, vo.getRawStaffCode());

				pst.addBatch();
			}
			// Returns one count per added row, in list order, which is why index j below also
			// indexes the input list.
			int[] nRow = pst.executeBatch();
			for (int j = 0; j < nRow.length; j++) {
				// SUCCESS_NO_INFO is accepted because a driver may report a successful statement
				// without a count. For counts [1, SUCCESS_NO_INFO, 0] the first two pass and the
				// third throws naming list element 2; whether rows earlier in the batch stay
				// written depends on the commit mode of the connection DBUtil supplies.
				if (nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO) {
					String error =
						"DAOBatchCreate: EisMobiSessionInfoDAO("
							+ ((EisMobiSessionInfoVO) pEisMobiSessionInfoVOList.get(j)).toString()
							+ ") not found";
					throw new Exception(error);
				}
			}
		} catch (Exception e) {
			log.error("DAO Batch Create Error", e);
			throw e;
		} finally {
			DBUtil.close(null, pst, conn);
		}

	} 

	/**
	 * Overwrites every non-key column of the row whose USER_ID matches the VO, so fields left null
	 * in the VO are bound as they are rather than skipped.
	 */
	public static void store(EisMobiSessionInfoVO pEisMobiSessionInfoVO) throws Exception {
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			int pos = 1;
			String sql =
				"update EIS_MOBI_SESSION_INFO set USER_NAME = ? ,REAL_NAME = ? ,CERTI_CODE = ? ,USER_CATE = ? ,HEAD_ID = ? ,ORGAN_ID = ? ,DEPT_CODE = ? ,PASSWORD = ? ,RAW_STAFF_ID = ? ,PWD_CHANGE = ? ,DISABLED = ? ,LATEST_ACTIVE_TIME = ? ,IS_LOCKED = ? ,ENCRYPTION = ? ,LOCKED_TIME = ? ,LOCKED_TYPE = ? ,IS_FIRST_LOGIN = ? ,FAILTIMES = ? ,IS_ALIVE = ? ,PLANT_ID = ? ,RAW_STAFF_CODE = ?  where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setString(pos++, pEisMobiSessionInfoVO.getUserName());
			pst.setString(pos++, pEisMobiSessionInfoVO.getRealName());
			pst.setString(pos++, pEisMobiSessionInfoVO.getCertiCode());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getUserCate());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getHeadId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getOrganId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getDeptCode());
			pst.setString(pos++, pEisMobiSessionInfoVO.getPassword());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getRawStaffId());
			pst.setTimestamp(pos++, pEisMobiSessionInfoVO.getPwdChange());
			pst.setString(pos++, pEisMobiSessionInfoVO.getDisabled());
			pst.setTimestamp(pos++, pEisMobiSessionInfoVO.getLatestActiveTime());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getIsLocked());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getEncryption());
			pst.setTimestamp(pos++, pEisMobiSessionInfoVO.getLockedTime());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getLockedType());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getIsFirstLogin());
			pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getFailtimes());
            pst.setString(pos++, pEisMobiSessionInfoVO.getIsAlive());
            pst.setBigDecimal(pos++, pEisMobiSessionInfoVO.getPlantId());
			pst.setString(pos++, pEisMobiSessionInfoVO.getRawStaffCode());
			
			// Bound last, at position 22, because the WHERE placeholder follows the 21 SET
			// placeholders.
			pst.setLong(pos++, pEisMobiSessionInfoVO.getUserId());

			// A USER_ID with no row updates 0 rows and throws, so store never creates a missing
			// row.
			if (pst.executeUpdate() != 1) {
				String error = "DAOStore: EisMobiSessionInfoDAO(" + pEisMobiSessionInfoVO.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Store Error", e);
			throw e;
		} finally {
			DBUtil.close(null, pst, conn);
		}

	} 

	/**
	 * Batch form of store with the same checks as batchCreate; an entry whose USER_ID has no row
	 * reports 0 and raises an exception naming that list element.
	 */
	public static void batchStore(List pEisMobiSessionInfoVOList) throws Exception {
		if (pEisMobiSessionInfoVOList == null || pEisMobiSessionInfoVOList.size() == 0) return;

		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			int pos = 0;
			String sql =
                "update EIS_MOBI_SESSION_INFO set USER_NAME = ? ,REAL_NAME = ? ,CERTI_CODE = ? ,USER_CATE = ? ,HEAD_ID = ? ,ORGAN_ID = ? ,DEPT_CODE = ? ,PASSWORD = ? ,RAW_STAFF_ID = ? ,PWD_CHANGE = ? ,DISABLED = ? ,LATEST_ACTIVE_TIME = ? ,IS_LOCKED = ? ,ENCRYPTION = ? ,LOCKED_TIME = ? ,LOCKED_TYPE = ? ,IS_FIRST_LOGIN = ? ,FAILTIMES = ? ,IS_ALIVE = ? ,PLANT_ID = ? ,RAW_STAFF_CODE = ?  where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < pEisMobiSessionInfoVOList.size(); i++) {
				EisMobiSessionInfoVO vo = (EisMobiSessionInfoVO) pEisMobiSessionInfoVOList.get(i);
				pos = 1;
				pst.setString(pos++, vo.getUserName());
				pst.setString(pos++, vo.getRealName());
				pst.setString(pos++, vo.getCertiCode());
				pst.setBigDecimal(pos++, vo.getUserCate());
				pst.setBigDecimal(pos++, vo.getHeadId());
				pst.setString(pos++, vo.getOrganId());
				pst.setString(pos++, vo.getDeptCode());
				pst.setString(pos++, vo.getPassword());
				pst.setBigDecimal(pos++, vo.getRawStaffId());
				pst.setTimestamp(pos++, vo.getPwdChange());
				pst.setString(pos++, vo.getDisabled());
				pst.setTimestamp(pos++, vo.getLatestActiveTime());
				pst.setBigDecimal(pos++, vo.getIsLocked());
				pst.setBigDecimal(pos++, vo.getEncryption());
				pst.setTimestamp(pos++, vo.getLockedTime());
				pst.setBigDecimal(pos++, vo.getLockedType());
				pst.setBigDecimal(pos++, vo.getIsFirstLogin());
				pst.setBigDecimal(pos++, vo.getFailtimes());
                  pst.setString(pos++, vo.getIsAlive());
                  pst.setBigDecimal(pos++, vo.getPlantId());
				pst.setString(pos++, vo.getRawStaffCode());
			
				// The key again takes the final position, 22, after the 21 SET values of this row.
				pst.setLong(pos++, vo.getUserId());

				pst.addBatch();
			}
			int[] nRow = pst.executeBatch();
			for (int j = 0; j < nRow.length; j++) {
				if (nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO) {
					String error =
						"DAOBatchStore: EisMobiSessionInfoDAO("
							+ ((EisMobiSessionInfoVO) pEisMobiSessionInfoVOList.get(j)).toString()
							+ ") not found";
					throw new Exception(error);
				}
			}
		} catch (Exception e) {
			log.error("DAO Batch Store Error", e);
			throw e;
		} finally {
			DBUtil.close(null, pst, conn);
		}

	} 

	/**
	 * Selects the row for the key's USER_ID and lets fetch map it; a missing row throws instead of
	 * returning null.
	 */
	public static EisMobiSessionInfoVO load(EisMobiSessionInfoPK pEisMobiSessionInfoPK) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		// Declared without a value; the compiler accepts the return below because the only path
		// that skips the assignment throws.
		EisMobiSessionInfoVO pEisMobiSessionInfoVO;
		Connection conn = DBUtil.getConnection();
		try {
			String sql =
				"select * from EIS_MOBI_SESSION_INFO where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionInfoPK.getUserId());
			rs = pst.executeQuery();

			// Only the first matching row is read; any further rows are ignored.
			if (rs.next()) {
				pEisMobiSessionInfoVO = fetch(rs);
			} else {
				String error = "DAOLoad: EisMobiSessionInfoDAO(" + pEisMobiSessionInfoPK.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Load Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
		return pEisMobiSessionInfoVO;
	} 

	/**
	 * Deletes the row for the key's USER_ID; a count other than 1, including 0 when no row exists,
	 * throws.
	 */
	public static void remove(EisMobiSessionInfoPK pEisMobiSessionInfoPK) throws Exception {
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "delete from EIS_MOBI_SESSION_INFO where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionInfoPK.getUserId());
			int nRow = pst.executeUpdate();
			if (nRow != 1) {
				String error = "DAORemove: EisMobiSessionInfoDAO(" + pEisMobiSessionInfoPK.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Remove Error", e);
			throw e;
		} finally {
			DBUtil.close(null, pst, conn);
		}
	} 
	 
	/**
	 * Existence check that selects only USER_ID and returns the very PK instance it was given, so
	 * the caller learns nothing new beyond the absence of an exception.
	 */
	public static EisMobiSessionInfoPK findByPrimaryKey(EisMobiSessionInfoPK pEisMobiSessionInfoPK) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql =
				"select USER_ID from EIS_MOBI_SESSION_INFO where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionInfoPK.getUserId());
			rs = pst.executeQuery();

			if (rs.next()) {
				//找到了纪录,不用设置什么值
			} else {
				String error =
					"DAOFindByPrimaryKey: EisMobiSessionInfoDAO("
						+ pEisMobiSessionInfoPK.toString()
						+ ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO findByPrimaryKey Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
		return pEisMobiSessionInfoPK;
	}
	/**
	 * Maps the row at the cursor's current position without advancing it, so the caller must
	 * already have called next. Columns are read by name, so the column order of select * does not
	 * matter, but each named column must be present. The result set is neither advanced nor closed
	 * here.
	 */
	public static EisMobiSessionInfoVO fetch(ResultSet rs) throws Exception {
		EisMobiSessionInfoVO pEisMobiSessionInfoVO = new EisMobiSessionInfoVO();
		// getLong yields 0 for a SQL NULL, whereas the getString, getBigDecimal and getTimestamp
		// calls below yield null.
		pEisMobiSessionInfoVO.setUserId(rs.getLong("USER_ID"));
		pEisMobiSessionInfoVO.setUserName(rs.getString("USER_NAME"));
       pEisMobiSessionInfoVO.setRealName(rs.getString("REAL_NAME"));
       pEisMobiSessionInfoVO.setCertiCode(rs.getString("CERTI_CODE"));
       pEisMobiSessionInfoVO.setUserCate(rs.getBigDecimal("USER_CATE"));
       pEisMobiSessionInfoVO.setHeadId(rs.getBigDecimal("HEAD_ID"));
       pEisMobiSessionInfoVO.setOrganId(rs.getString("ORGAN_ID"));
       pEisMobiSessionInfoVO.setDeptCode(rs.getString("DEPT_CODE"));
       pEisMobiSessionInfoVO.setPassword(rs.getString("PASSWORD"));
       pEisMobiSessionInfoVO.setRawStaffId(rs.getBigDecimal("RAW_STAFF_ID"));
       pEisMobiSessionInfoVO.setPwdChange(rs.getTimestamp("PWD_CHANGE"));
       pEisMobiSessionInfoVO.setDisabled(rs.getString("DISABLED"));
       pEisMobiSessionInfoVO.setLatestActiveTime(rs.getTimestamp("LATEST_ACTIVE_TIME"));
       pEisMobiSessionInfoVO.setIsLocked(rs.getBigDecimal("IS_LOCKED"));
       pEisMobiSessionInfoVO.setEncryption(rs.getBigDecimal("ENCRYPTION"));
       pEisMobiSessionInfoVO.setLockedTime(rs.getTimestamp("LOCKED_TIME"));
       pEisMobiSessionInfoVO.setLockedType(rs.getBigDecimal("LOCKED_TYPE"));
       pEisMobiSessionInfoVO.setIsFirstLogin(rs.getBigDecimal("IS_FIRST_LOGIN"));
       pEisMobiSessionInfoVO.setFailtimes(rs.getBigDecimal("FAILTIMES"));
	    pEisMobiSessionInfoVO.setIsAlive(rs.getString("IS_ALIVE"));
       pEisMobiSessionInfoVO.setPlantId(rs.getBigDecimal("PLANT_ID"));
	    pEisMobiSessionInfoVO.setRawStaffCode(rs.getString("RAW_STAFF_CODE"));
           
		return pEisMobiSessionInfoVO;
	}
	 
}
