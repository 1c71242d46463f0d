/*
 * Persists and reads rows of EIS_MOBI_SESSION_LOG through plain JDBC, mapping each row to an
 * EisMobiSessionLogVO and keying single-row operations by USER_ID through EisMobiSessionLogPK.
 * Every method takes a connection from DBUtil, prepares one statement and binds parameters in
 * column order with a running position counter. It then hands the resources to DBUtil.close in a
 * finally block. Failures, including the methods' own row-count checks, are logged and rethrown
 * unchanged. load relies on fetch to turn the current result row into a value object, and the
 * static methods share no state apart from the logger.
 */
package com.evletix.intserv.mservice.model.eismobisessionlog;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * 手机用户登入日志表
 */

public class EisMobiSessionLogDAO
{
	/**
	 * Shared by all methods; each catch block logs through it before rethrowing.
	 */
	private static Log log = LogFactory.getLog(EisMobiSessionLogDAO.class);
	

	public static EisMobiSessionLogPK create(EisMobiSessionLogVO pEisMobiSessionLogVO) throws Exception {
		PreparedStatement pst = null;
		// Obtained before the try, so a failure here propagates without being logged.
		Connection conn = DBUtil.getConnection();
		try {
			// Twelve placeholders plus SYSDATE: LOGIN_TIME comes from the database clock, and the
			// value object's login time is not bound here.
			String sql = "insert into EIS_MOBI_SESSION_LOG (USER_ID,USER_NAME,REAL_NAME,CERTI_CODE,USER_CATE,HEAD_ID,"
					+ "ORGAN_ID,DEPT_CODE,DEVICE_TYPE,DEVICE_CODE,LOGIN_IP,PLANT_ID,LOGIN_TIME) "
					+ "values(?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)";
			pst = conn.prepareStatement(sql);
			// The position advances after each bind, so bind order must match the column list
			// exactly; a new column needs its bind at the same place.
			int pos = 1;
			pst.setLong(pos++, pEisMobiSessionLogVO.getUserId());
			pst.setString(pos++, pEisMobiSessionLogVO.getUserName());
			pst.setString(pos++, pEisMobiSessionLogVO.getRealName());
			pst.setString(pos++, pEisMobiSessionLogVO.getCertiCode());
			pst.setBigDecimal(pos++, pEisMobiSessionLogVO.getUserCate());
			pst.setBigDecimal(pos++, pEisMobiSessionLogVO.getHeadId());
			pst.setString(pos++, pEisMobiSessionLogVO.getOrganId());
			pst.setString(pos++, pEisMobiSessionLogVO.getDeptCode());
			pst.setString(pos++, pEisMobiSessionLogVO.getDeviceType());
			pst.setString(pos++, pEisMobiSessionLogVO.getDeviceCode());
			pst.setString(pos++, pEisMobiSessionLogVO.getLoginIp());
			// PLANT_ID is bound as a string, matching the value object's String plant id.
			pst.setString(pos++, pEisMobiSessionLogVO.getPlantId());
			int nRow = pst.executeUpdate();
			// An insert reports one row; any other count becomes an exception that the catch below
			// logs and rethrows.
			if (nRow != 1) {
				String error = "DAOCreate: EisMobiSessionLogDAO(" + pEisMobiSessionLogVO.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Create Error", e);
			throw e;
		} finally {
			DBUtil.close(null, pst, conn);
		}
		// The key is built only after the insert succeeded, and it comes from the value object's
		// user id rather than being read back from the database.
		EisMobiSessionLogPK pk = new EisMobiSessionLogPK(pEisMobiSessionLogVO.getUserId());
		return pk;
	}
	

	public static void batchCreate(List pEisMobiSessionLogVOList) throws Exception
	{
		// A null or empty list returns before a connection is taken, so no database work happens.
		if( pEisMobiSessionLogVOList == null || pEisMobiSessionLogVOList.size() == 0 )
			return;
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			// Unlike create, this statement lists no PLANT_ID and binds LOGIN_TIME from each value
			// object, so a null login time inserts null.
			String sql = "insert into EIS_MOBI_SESSION_LOG (USER_ID,USER_NAME,REAL_NAME,CERTI_CODE,USER_CATE,"
					+ "HEAD_ID,ORGAN_ID,DEPT_CODE,DEVICE_TYPE,DEVICE_CODE,LOGIN_IP,LOGIN_TIME) "
					+ "values(?,?,?,?,?,?,?,?,?,?,?,?)";
			pst = conn.prepareStatement(sql);
			for( int i = 0; i < pEisMobiSessionLogVOList.size(); i++ )
			{
				// The list is raw, so an element of another type fails here with
				// ClassCastException, which is logged and rethrown.
				EisMobiSessionLogVO vo = (EisMobiSessionLogVO)pEisMobiSessionLogVOList.get(i);
				int pos = 1;
				pst.setLong(pos++, vo.getUserId());
				pst.setString(pos++, vo.getUserName());
				pst.setString(pos++, vo.getRealName());
				pst.setString(pos++, vo.getCertiCode());
				pst.setBigDecimal(pos++, vo.getUserCate());
				pst.setBigDecimal(pos++, vo.getHeadId());
				pst.setString(pos++, vo.getOrganId());
				pst.setString(pos++, vo.getDeptCode());
				pst.setString(pos++, vo.getDeviceType());
				pst.setString(pos++, vo.getDeviceCode());
				pst.setString(pos++, vo.getLoginIp());
				pst.setTimestamp(pos++, vo.getLoginTime());
				pst.addBatch();
			}
			// Returns one count per added entry, in the order the entries were added, so index j
			// maps back to list element j.
			int[] nRow = pst.executeBatch();
			for( int j = 0; j < nRow.length; j++ )
			{
				// -2 is the JDBC SUCCESS_NO_INFO value, returned when a statement in the batch
				// succeeded without a row count; it is accepted along with 1. Example: counts [1,
				// -2, 0] fail on the third element, whose toString goes into the message.
				if( nRow[j] == 1 || nRow[j] == -2 )
					continue;
				String error = "DAOBatchCreate: EisMobiSessionLogDAO(" + ((EisMobiSessionLogVO)pEisMobiSessionLogVOList.get(j)).toString() + ") not found";
				throw new Exception(error);
			}
		}
		catch( Exception e )
		{
			log.error("DAO Batch Create Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
	}

	public static void store(EisMobiSessionLogVO pEisMobiSessionLogVO) throws Exception
	{
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			// Every listed column is overwritten with the value object's values, including nulls,
			// while PLANT_ID is left unchanged. USER_ID is the last placeholder, so it is bound
			// last.
			String sql = "update EIS_MOBI_SESSION_LOG set USER_NAME = ? ,REAL_NAME = ? ,CERTI_CODE = ? ,USER_CATE = ? ,HEAD_ID = ? "
					+ ",ORGAN_ID = ? ,DEPT_CODE = ? ,DEVICE_TYPE = ? ,DEVICE_CODE = ? ,LOGIN_IP = ? ,LOGIN_TIME = ?  "
					+ "where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			int pos = 1;
			pst.setString(pos++, pEisMobiSessionLogVO.getUserName());
			pst.setString(pos++, pEisMobiSessionLogVO.getRealName());
			pst.setString(pos++, pEisMobiSessionLogVO.getCertiCode());
			pst.setBigDecimal(pos++, pEisMobiSessionLogVO.getUserCate());
			pst.setBigDecimal(pos++, pEisMobiSessionLogVO.getHeadId());
			pst.setString(pos++, pEisMobiSessionLogVO.getOrganId());
			pst.setString(pos++, pEisMobiSessionLogVO.getDeptCode());
			pst.setString(pos++, pEisMobiSessionLogVO.getDeviceType());
			pst.setString(pos++, pEisMobiSessionLogVO.getDeviceCode());
			pst.setString(pos++, pEisMobiSessionLogVO.getLoginIp());
			pst.setTimestamp(pos++, pEisMobiSessionLogVO.getLoginTime());
			pst.setLong(pos++, pEisMobiSessionLogVO.getUserId());
			int nRow = pst.executeUpdate();
			// Exactly one row must match; zero rows, or several rows sharing the user id, raise an
			// exception after the update has run.
			if (nRow != 1) {
				String error = "DAOStore: EisMobiSessionLogDAO(" + pEisMobiSessionLogVO.toString() + ") not found";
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
	 * Runs the same statement as store for each list element as one batch, and checks the counts
	 * the same way batchCreate does.
	 */
	public static void batchStore(List pEisMobiSessionLogVOList) throws Exception
	{
		if( pEisMobiSessionLogVOList == null || pEisMobiSessionLogVOList.size() == 0 )
			return;
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "update EIS_MOBI_SESSION_LOG set USER_NAME = ? ,REAL_NAME = ? ,CERTI_CODE = ? ,USER_CATE = ? ,"
					+ "HEAD_ID = ? ,ORGAN_ID = ? ,DEPT_CODE = ? ,DEVICE_TYPE = ? ,DEVICE_CODE = ? ,LOGIN_IP = ? ,LOGIN_TIME = ?  "
					+ "where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			for( int i = 0; i < pEisMobiSessionLogVOList.size(); i++ )
			{
				EisMobiSessionLogVO vo = (EisMobiSessionLogVO)pEisMobiSessionLogVOList.get(i);
				int pos = 1;
				pst.setString(pos++, vo.getUserName());
				pst.setString(pos++, vo.getRealName());
				pst.setString(pos++, vo.getCertiCode());
				pst.setBigDecimal(pos++, vo.getUserCate());
				pst.setBigDecimal(pos++, vo.getHeadId());
				pst.setString(pos++, vo.getOrganId());
				pst.setString(pos++, vo.getDeptCode());
				pst.setString(pos++, vo.getDeviceType());
				pst.setString(pos++, vo.getDeviceCode());
				pst.setString(pos++, vo.getLoginIp());
				pst.setTimestamp(pos++, vo.getLoginTime());
				pst.setLong(pos++, vo.getUserId());
				pst.addBatch();
			}
			int[] nRow = pst.executeBatch();
			for( int j = 0; j < nRow.length; j++ )
			{
				if( nRow[j] == 1 || nRow[j] == -2 )
					continue;
				String error = "DAOBatchStore: EisMobiSessionLogDAO(" + ((EisMobiSessionLogVO)pEisMobiSessionLogVOList.get(j)).toString() + ") not found";
				throw new Exception(error);
			}
		}
		catch( Exception e )
		{
			log.error("DAO Batch Store Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
	}
	

	public static EisMobiSessionLogVO load(EisMobiSessionLogPK pEisMobiSessionLogPK) throws Exception{
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		EisMobiSessionLogVO pEisMobiSessionLogVO;
		try {
			// Uses select * so that fetch can read columns by name; only the first matching row is
			// used.
			String sql = "select * from EIS_MOBI_SESSION_LOG where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionLogPK.getUserId());
			rs = pst.executeQuery();
			// No matching row becomes an exception whose message carries the key's toString, which
			// is the bare user id.
			if( rs.next() )
			{
				pEisMobiSessionLogVO = fetch(rs);
			}
			else
			{
				String error = "DAOLoad: EisMobiSessionLogDAO(" + pEisMobiSessionLogPK.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO Load Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
		// Reached only when fetch ran, because the else branch and any error leave by throwing.
		return pEisMobiSessionLogVO;
	}
	

	public static void remove(EisMobiSessionLogPK pEisMobiSessionLogPK) throws Exception
	{
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try {
			// The statement deletes every row with this user id, but the count check throws unless
			// exactly one row was removed.
			String sql = "delete from EIS_MOBI_SESSION_LOG where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionLogPK.getUserId());
			int nRow = pst.executeUpdate();
			if (nRow != 1) {
				String error = "DAORemove: EisMobiSessionLogDAO(" + pEisMobiSessionLogPK.toString() + ") not found";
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
	 * Checks existence only: it returns the same key object it was given, or throws when no row
	 * matches.
	 */
	public static EisMobiSessionLogPK findByPrimaryKey(EisMobiSessionLogPK pEisMobiSessionLogPK) throws Exception
	{
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try {
			String sql = "select USER_ID from EIS_MOBI_SESSION_LOG where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionLogPK.getUserId());
			rs = pst.executeQuery();
			if (!rs.next()) {
				String error = "DAOFindByPrimaryKey: EisMobiSessionLogDAO(" + pEisMobiSessionLogPK.toString() + ") not found";
				throw new Exception(error);
			}
		} catch (Exception e) {
			log.error("DAO findByPrimaryKey Error", e);
			throw e;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
		return pEisMobiSessionLogPK;
	}
	
	
	/**
	 * Reads the current row of rs without moving the cursor, so the caller must already have
	 * called next. PLANT_ID is not read, so the returned object's plant id stays null.
	 */
	public static EisMobiSessionLogVO fetch(ResultSet rs) throws Exception
	{
		EisMobiSessionLogVO pEisMobiSessionLogVO = new EisMobiSessionLogVO();
		// getLong returns 0 for SQL NULL, the same as the value object's unset default.
		pEisMobiSessionLogVO.setUserId(rs.getLong("USER_ID"));
		pEisMobiSessionLogVO.setUserName(rs.getString("USER_NAME"));
		pEisMobiSessionLogVO.setRealName(rs.getString("REAL_NAME"));
		pEisMobiSessionLogVO.setCertiCode(rs.getString("CERTI_CODE"));
		pEisMobiSessionLogVO.setUserCate(rs.getBigDecimal("USER_CATE"));
		pEisMobiSessionLogVO.setHeadId(rs.getBigDecimal("HEAD_ID"));
		pEisMobiSessionLogVO.setOrganId(rs.getString("ORGAN_ID"));
		pEisMobiSessionLogVO.setDeptCode(rs.getString("DEPT_CODE"));
		pEisMobiSessionLogVO.setDeviceType(rs.getString("DEVICE_TYPE"));
		pEisMobiSessionLogVO.setDeviceCode(rs.getString("DEVICE_CODE"));
		pEisMobiSessionLogVO.setLoginIp(rs.getString("LOGIN_IP"));
		pEisMobiSessionLogVO.setLoginTime(rs.getTimestamp("LOGIN_TIME"));
		return pEisMobiSessionLogVO;
	}
	
}
