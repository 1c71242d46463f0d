/*
 * Reads and writes rows of the device table through JDBC, one row per EisMobiDeviceVO, with
 * DEVICE_ID as the key. Each static method gets its own connection from DBUtil.getConnection,
 * prepares one statement, binds parameters in column order, and hands the statement and connection
 * to DBUtil.close in a finally block. A row count or result other than the expected one becomes an
 * Exception; every exception is logged and then rethrown, so callers see a failure, not null or a
 * count. The load method turns a result row into a value object through fetch, and the single and
 * batch writers bind the same eleven columns in the same order.
 */
package com.evletix.intserv.mservice.model.eismobidevice;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * 设备信息DAO
 * 
 */
public class EisMobiDeviceDAO {

	/**
	 * Shared by every method; each catch block logs here first and then rethrows the same
	 * exception unchanged.
	 */
	private static Log log = LogFactory.getLog(EisMobiDeviceDAO.class);

	/**
	 * Inserts the row using the id the caller already set on the VO; no key is generated here. The
	 * returned key is built from that same id after the statement is closed, so an id of 1001
	 * yields a key of 1001.
	 */
	public static EisMobiDevicePK create(EisMobiDeviceVO pEisMobiDeviceVO)
			throws Exception {
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "insert into EIS_MOBI_DEVICE (DEVICE_ID,DEVICE_TYPE,DEVICE_CODE,DEVICE_DESC,EFFECTIVE_TIME,INVALID_TIME,STATUS,FCD,FCU,LCD,LCU) values(?,?,?,?,?,?,?,?,?,?,?)";
			pst = conn.prepareStatement(sql);
			// The counter moves on after each bind, so the setter order must match the column list
			// exactly; a new column needs its setter at the same place in both lists.
			int pos = 1;
			pst.setLong(pos++, pEisMobiDeviceVO.getDeviceId());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getDeviceType());
			pst.setString(pos++, pEisMobiDeviceVO.getDeviceCode());
			pst.setString(pos++, pEisMobiDeviceVO.getDeviceDesc());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getEffectiveTime());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getInvalidTime());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getStatus());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getFcd());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getFcu());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getLcd());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getLcu());

			// Any count other than one counts as failure. The exception is thrown inside the try,
			// so it is logged and rethrown like a driver error.
			if (pst.executeUpdate() != 1) {
				String error = "DAOCreate: EisMobiDeviceDAO("
						+ pEisMobiDeviceVO.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Create Error", e);
			throw e;
		} finally {
			// Runs on success and failure alike; there is no result set to pass, hence the null.
			DBUtil.close(null, pst, conn);
		}
		EisMobiDevicePK pk = new EisMobiDevicePK(pEisMobiDeviceVO.getDeviceId());
		return pk;
	}

	/**
	 * Takes a raw List whose elements are cast to EisMobiDeviceVO one by one; an element of
	 * another type raises ClassCastException, which is logged and rethrown. A null or empty list
	 * returns at once, before any connection is taken.
	 */
	public static void batchCreate(List pEisMobiDeviceVOList) throws Exception {
		if (pEisMobiDeviceVOList == null || pEisMobiDeviceVOList.size() == 0) {
			return;
		}
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "insert into EIS_MOBI_DEVICE (DEVICE_ID,DEVICE_TYPE,DEVICE_CODE,DEVICE_DESC,EFFECTIVE_TIME,INVALID_TIME,STATUS,FCD,FCU,LCD,LCU) values(?,?,?,?,?,?,?,?,?,?,?)";
			// Prepared once and reused for every element. The parameters are overwritten on each
			// pass, and addBatch records the current set before the next pass.
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < pEisMobiDeviceVOList.size(); i++) {
				EisMobiDeviceVO vo = (EisMobiDeviceVO) pEisMobiDeviceVOList
						.get(i);
				int pos = 1;
				pst.setLong(pos++, vo.getDeviceId());
				pst.setBigDecimal(pos++, vo.getDeviceType());
				pst.setString(pos++, vo.getDeviceCode());
				pst.setString(pos++, vo.getDeviceDesc());
				pst.setTimestamp(pos++, vo.getEffectiveTime());
				pst.setTimestamp(pos++, vo.getInvalidTime());
				pst.setBigDecimal(pos++, vo.getStatus());
				pst.setTimestamp(pos++, vo.getFcd());
				pst.setBigDecimal(pos++, vo.getFcu());
				pst.setTimestamp(pos++, vo.getLcd());
				pst.setBigDecimal(pos++, vo.getLcu());
				pst.addBatch();
			}
			// The driver returns one count per queued row, in list order, which lets index j below
			// point back to the list element.
			int nRow[] = pst.executeBatch();
			for (int j = 0; j < nRow.length; j++) {
				// Minus two is JDBC's SUCCESS_NO_INFO, a row that ran but whose count is unknown,
				// so it is accepted beside one. For counts {1, -2, 0} the check stops at j = 2 and
				// names list element 2. No rollback is issued here.
				if (nRow[j] != 1 && nRow[j] != -2) {
					String error = "DAOBatchCreate: EisMobiDeviceDAO("
							+ ((EisMobiDeviceVO) pEisMobiDeviceVOList.get(j))
									.toString() + ") not found";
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
	 * Overwrites every non-key column of the row with this VO's values, nulls included. It matches
	 * on DEVICE_ID and does not refresh LCD itself, so the caller must set the modification time
	 * and user before calling.
	 */
	public static void store(EisMobiDeviceVO pEisMobiDeviceVO) throws Exception {
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "update EIS_MOBI_DEVICE set DEVICE_TYPE = ? ,DEVICE_CODE = ? ,DEVICE_DESC = ? ,EFFECTIVE_TIME = ? ,INVALID_TIME = ? ,STATUS = ? ,FCD = ? ,FCU = ? ,LCD = ? ,LCU = ?  where DEVICE_ID = ? ";
			pst = conn.prepareStatement(sql);
			int pos = 1;

			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getDeviceType());
			pst.setString(pos++, pEisMobiDeviceVO.getDeviceCode());
			pst.setString(pos++, pEisMobiDeviceVO.getDeviceDesc());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getEffectiveTime());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getInvalidTime());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getStatus());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getFcd());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getFcu());
			pst.setTimestamp(pos++, pEisMobiDeviceVO.getLcd());
			pst.setBigDecimal(pos++, pEisMobiDeviceVO.getLcu());

			// The key goes last because the where clause holds the eleventh placeholder, after the
			// ten set columns.
			pst.setLong(pos++, pEisMobiDeviceVO.getDeviceId());

			// Zero rows means no device has this id, and that is reported as an exception rather
			// than ignored.
			if (pst.executeUpdate() != 1) {
				String error = "DAOStore: EisMobiDeviceDAO("
						+ pEisMobiDeviceVO.toString() + ") not found";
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
	 * Same checks and count handling as batchCreate, but each queued statement updates by
	 * DEVICE_ID. An element whose id matches nothing returns 0 and fails the whole call, after the
	 * batch has already run.
	 */
	public static void batchStore(List pEisMobiDeviceVOList) throws Exception {
		if (pEisMobiDeviceVOList == null || pEisMobiDeviceVOList.size() == 0) {
			return;
		}
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "update EIS_MOBI_DEVICE set DEVICE_TYPE = ? ,DEVICE_CODE = ? ,DEVICE_DESC = ? ,EFFECTIVE_TIME = ? ,INVALID_TIME = ? ,STATUS = ? ,FCD = ? ,FCU = ? ,LCD = ? ,LCU = ?  where DEVICE_ID = ? ";
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < pEisMobiDeviceVOList.size(); i++) {
				EisMobiDeviceVO vo = (EisMobiDeviceVO) pEisMobiDeviceVOList
						.get(i);
				int pos = 1;

				pst.setBigDecimal(pos++, vo.getDeviceType());
				pst.setString(pos++, vo.getDeviceCode());
				pst.setString(pos++, vo.getDeviceDesc());
				pst.setTimestamp(pos++, vo.getEffectiveTime());
				pst.setTimestamp(pos++, vo.getInvalidTime());
				pst.setBigDecimal(pos++, vo.getStatus());
				pst.setTimestamp(pos++, vo.getFcd());
				pst.setBigDecimal(pos++, vo.getFcu());
				pst.setTimestamp(pos++, vo.getLcd());
				pst.setBigDecimal(pos++, vo.getLcu());

				pst.setLong(pos++, vo.getDeviceId());
				pst.addBatch();
			}
			int nRow[] = pst.executeBatch();
			for (int j = 0; j < nRow.length; j++) {
				if (nRow[j] != 1 && nRow[j] != -2) {
					String error = "DAOBatchStore: EisMobiDeviceDAO("
							+ ((EisMobiDeviceVO) pEisMobiDeviceVOList.get(j))
									.toString() + ") not found";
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
	 * Never returns null; a missing id throws. Only the first row is read, which is at most one
	 * when DEVICE_ID is unique.
	 */
	public static EisMobiDeviceVO load(EisMobiDevicePK pEisMobiDevicePK)
			throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try {
			// Selects every column because fetch reads all eleven by name.
			String sql = "select * from EIS_MOBI_DEVICE where DEVICE_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiDevicePK.getDeviceId());
			rs = pst.executeQuery();
			if (rs.next()) {
				EisMobiDeviceVO pEisMobiDeviceVO = fetch(rs);
				return pEisMobiDeviceVO;
			}
			String error = "DAOLoad: EisMobiDeviceDAO("
					+ pEisMobiDevicePK.toString() + ") not found";
			throw new Exception(error);
		} catch (Exception e) {
			log.error("DAO Load Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * Exactly one row must be deleted; removing an id that is already gone throws.
	 */
	public static void remove(EisMobiDevicePK pEisMobiDevicePK)
			throws Exception {
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "delete from EIS_MOBI_DEVICE where DEVICE_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiDevicePK.getDeviceId());
			int nRow = pst.executeUpdate();
			if (nRow != 1) {
				String error = "DAORemove: EisMobiDeviceDAO("
						+ pEisMobiDevicePK.toString() + ") not found";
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
	 * Only checks that the row exists. It returns the same key object it was given, not a new one
	 * read from the row.
	 */
	public static EisMobiDevicePK findByPrimaryKey(
			EisMobiDevicePK pEisMobiDevicePK) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "select DEVICE_ID from EIS_MOBI_DEVICE where DEVICE_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiDevicePK.getDeviceId());
			rs = pst.executeQuery();
			if (rs.next()) {
				return pEisMobiDevicePK;
			}
			String error = "DAOFindByPrimaryKey: EisMobiDeviceDAO("
					+ pEisMobiDevicePK.toString() + ") not found";
			throw new Exception(error);
		} catch (Exception e) {
			log.error("DAO findByPrimaryKey Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 根据设备类型和设备代码获取主键值
	 * 
	 * @param pDeviceType 设备类型
	 * @param pDeviceCode 设备代码
	 */
	public static EisMobiDevicePK findByDeviceTypeAndDeviceCode(
			java.math.BigDecimal pDeviceType, java.lang.String pDeviceCode)
			throws Exception {
		// Returns the id of the first row matching both values. There is no ORDER BY, so if
		// several rows match, this query does not fix which one comes first. A null type or code
		// never equals a stored value in SQL, so that lookup ends in the not-found exception.
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "select DEVICE_ID from EIS_MOBI_DEVICE where DEVICE_TYPE=? "
					+ " and DEVICE_CODE=? ";
			pst = conn.prepareStatement(sql);
			pst.setBigDecimal(1, pDeviceType);
			pst.setString(2, pDeviceCode);
			rs = pst.executeQuery();
			if (rs.next()) {
				EisMobiDevicePK pk = new EisMobiDevicePK(
						rs.getLong("DEVICE_ID"));
				return pk;
			}
			String error = "DAOFindByDeviceTypeAndDeviceCode: EisMobiDeviceVO("
					+ pDeviceType + "," + pDeviceCode + ")" + " not found";
			throw new Exception(error);
		} catch (Exception e) {
			log.error("DAO findByPrimaryKey Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * The caller must already have moved the result set onto a row; this method neither advances
	 * nor closes it. getLong gives 0 for a null DEVICE_ID, while the BigDecimal, String and
	 * Timestamp getters give null, which replaces the VO's default timestamps.
	 */
	public static EisMobiDeviceVO fetch(ResultSet rs) throws Exception {
		EisMobiDeviceVO pEisMobiDeviceVO = new EisMobiDeviceVO();
		pEisMobiDeviceVO.setDeviceId(rs.getLong("DEVICE_ID"));
		pEisMobiDeviceVO.setDeviceType(rs.getBigDecimal("DEVICE_TYPE"));
		pEisMobiDeviceVO.setDeviceCode(rs.getString("DEVICE_CODE"));
		pEisMobiDeviceVO.setDeviceDesc(rs.getString("DEVICE_DESC"));
		pEisMobiDeviceVO.setEffectiveTime(rs.getTimestamp("EFFECTIVE_TIME"));
		pEisMobiDeviceVO.setInvalidTime(rs.getTimestamp("INVALID_TIME"));
		pEisMobiDeviceVO.setStatus(rs.getBigDecimal("STATUS"));
		pEisMobiDeviceVO.setFcd(rs.getTimestamp("FCD"));
		pEisMobiDeviceVO.setFcu(rs.getBigDecimal("FCU"));
		pEisMobiDeviceVO.setLcd(rs.getTimestamp("LCD"));
		pEisMobiDeviceVO.setLcu(rs.getBigDecimal("LCU"));

		return pEisMobiDeviceVO;
	}
}
