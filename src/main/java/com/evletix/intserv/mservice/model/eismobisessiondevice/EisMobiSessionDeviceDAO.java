/*
 * Reads and writes rows of the EIS_MOBI_SESSION_DEVICE table, keyed by USER_ID, through static
 * methods. Each method takes a connection from DBUtil, runs one prepared statement, and hands the
 * result set, statement and connection back to DBUtil.close in a finally block. Inserts and
 * updates take EisMobiSessionDeviceVO objects, while lookups and deletes take an
 * EisMobiSessionDevicePK. load turns the matched row into a VO through fetch. The single-row
 * methods log and throw an Exception when no row matches or when a write's row count is not one,
 * so callers learn of a missing record by exception rather than by a null or false result.
 */
package com.evletix.intserv.mservice.model.eismobisessiondevice;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * 终端标识信息  DAO
 */
public class EisMobiSessionDeviceDAO
{
	private static Log log = LogFactory.getLog(EisMobiSessionDeviceDAO.class);
	
	/**
	 * 创建表EIS_MOBI_SESSION_DEVICE中的记录
	 *
	 * @param pEisMobiSessionDeviceVO EisMobiSessionDeviceVO
	 * @return EisMobiSessionDevicePK
	 */
	public static EisMobiSessionDevicePK create(EisMobiSessionDeviceVO pEisMobiSessionDeviceVO)
		throws Exception
	{
		PreparedStatement pst = null;
		// The connection is taken before the try block, so if this call fails, the catch below
		// does not log it and DBUtil.close is not called.
		Connection conn = DBUtil.getConnection();
		try
		{
			String sql = "insert into EIS_MOBI_SESSION_DEVICE "
				+ "(USER_ID,DEVICE_TYPE,DEVICE_CODE,AUTH_TOKEN) values(?,?,?,?)";
			pst = conn.prepareStatement(sql);
			// The counter keeps the bind order equal to the column list: USER_ID is 1, DEVICE_TYPE
			// 2, DEVICE_CODE 3 and AUTH_TOKEN 4.
			int pos = 1;
			pst.setLong(pos++, pEisMobiSessionDeviceVO.getUserId());
			pst.setString(pos++, pEisMobiSessionDeviceVO.getDeviceType());
			pst.setString(pos++, pEisMobiSessionDeviceVO.getDeviceCode());
			pst.setString(pos++, pEisMobiSessionDeviceVO.getAuthToken());

			// A single insert should report one affected row; any other count raises an Exception
			// whose message carries the VO's toString.
			if(pst.executeUpdate() != 1)
			{
				String error = "DAOCreate: EisMobiSessionDeviceDAO(" + pEisMobiSessionDeviceVO.toString() + ") not found";
				throw new Exception(error);
			}
		}
		catch(Exception e)
		{
			// The same exception is rethrown after logging, so callers see the original
			// SQLException or the count error, and the finally block still releases the statement
			// and connection.
			log.error("DAO Create Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
		// The returned key is built from the VO's user id rather than read back from the table, so
		// it carries only USER_ID.
		EisMobiSessionDevicePK pk = new EisMobiSessionDevicePK(pEisMobiSessionDeviceVO.getUserId());
		return pk;
	}
	/**
	 * Batch create records in EIS_MOBI_SESSION_DEVICE
	 *
	 * @param pEisMobiSessionDeviceVOList
	 */
	public static void batchCreate(List pEisMobiSessionDeviceVOList) throws Exception
	{
		// A null or empty list returns at once, without taking a connection.
		if(pEisMobiSessionDeviceVOList == null || pEisMobiSessionDeviceVOList.size() == 0)
			return;
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try
		{
			String sql = "insert into EIS_MOBI_SESSION_DEVICE (USER_ID,DEVICE_TYPE,DEVICE_CODE,AUTH_TOKEN) values(?,?,?,?)";
			pst = conn.prepareStatement(sql);
			for(int i = 0; i < pEisMobiSessionDeviceVOList.size(); i++)
			{
				// The list is raw, so any element that is not an EisMobiSessionDeviceVO fails here
				// with a ClassCastException, which is logged and rethrown like the other errors.
				EisMobiSessionDeviceVO vo = (EisMobiSessionDeviceVO)pEisMobiSessionDeviceVOList.get(i);
				int pos = 1;
				pst.setLong(pos++, vo.getUserId());
				pst.setString(pos++, vo.getDeviceType());
				pst.setString(pos++, vo.getDeviceCode());
				pst.setString(pos++, vo.getAuthToken());
				// Every VO is bound to the same statement and queued, so executeBatch sends all of
				// the inserts together.
				pst.addBatch();
			}
			int nRow[] = pst.executeBatch();
			for(int j = 0; j < nRow.length; j++)
			{
				// A count of -2 is Statement.SUCCESS_NO_INFO, which a driver returns when a
				// statement ran but its row count is unknown, so it is accepted along with 1. For
				// any other count, the error names the VO at the same list index, because the
				// counts follow the order in which rows were added.
				if(nRow[j] != 1 && nRow[j] != -2)
				{
					String error = "DAOBatchCreate: EisMobiSessionDeviceDAO(" + ((EisMobiSessionDeviceVO)pEisMobiSessionDeviceVOList.get(j)).toString()
					+ ") not found";
					throw new Exception(error);
				}
			}
		}
		catch(Exception e)
		{
			log.error("DAO Batch Create Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
	}

	/**
	 * 更新记录EIS_MOBI_SESSION_DEVICE
	 *
	 * @param pEisMobiSessionDeviceVO
	 */
	public static void store(EisMobiSessionDeviceVO pEisMobiSessionDeviceVO)
		throws Exception
	{
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try
		{
			// Only the three non-key columns change; USER_ID appears only in the WHERE clause, so
			// it is bound last, at position 4.
			String sql = "update EIS_MOBI_SESSION_DEVICE set DEVICE_TYPE = ? ,DEVICE_CODE = ? ,AUTH_TOKEN = ?  where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			int pos = 1;
			pst.setString(pos++, pEisMobiSessionDeviceVO.getDeviceType());
			pst.setString(pos++, pEisMobiSessionDeviceVO.getDeviceCode());
			pst.setString(pos++, pEisMobiSessionDeviceVO.getAuthToken());

			pst.setLong(pos++, pEisMobiSessionDeviceVO.getUserId());

			// Zero rows (no record for this user) and more than one row both throw.
			if(pst.executeUpdate() != 1)
			{
				String error = "DAOStore: EisMobiSessionDeviceDAO(" + pEisMobiSessionDeviceVO.toString() + ") not found";
				throw new Exception(error);
			}
		}
		catch (Exception e)
		{
			log.error("DAO Store Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
	}

	/**
	 * Batch update records in EIS_MOBI_SESSION_DEVICE
	 *
	 * @param pEisMobiSessionDeviceVOList
	 */
	public static void batchStore(List pEisMobiSessionDeviceVOList) throws Exception
	{
		if(pEisMobiSessionDeviceVOList == null || pEisMobiSessionDeviceVOList.size() == 0)
			return;
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try
		{
			String sql = "update EIS_MOBI_SESSION_DEVICE set DEVICE_TYPE = ? ,DEVICE_CODE = ? ,AUTH_TOKEN = ?  where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			for(int i = 0; i < pEisMobiSessionDeviceVOList.size(); i++)
			{
				EisMobiSessionDeviceVO vo = (EisMobiSessionDeviceVO)pEisMobiSessionDeviceVOList.get(i);
				int pos = 1;
				pst.setString(pos++, vo.getDeviceType());
				pst.setString(pos++, vo.getDeviceCode());
				pst.setString(pos++, vo.getAuthToken());

				pst.setLong(pos++, vo.getUserId());
				pst.addBatch();
			}
			int nRow[] = pst.executeBatch();
			for(int j = 0; j < nRow.length; j++)
			{
				// An update that matches no row reports 0 here and throws, naming the VO at that
				// list index.
				if(nRow[j] != 1 && nRow[j] != -2)
				{
					String error = "DAOBatchStore: EisMobiSessionDeviceDAO(" + ((EisMobiSessionDeviceVO)pEisMobiSessionDeviceVOList.get(j)).toString()
					        + ") not found";
					throw new Exception(error);
				}
			}
		}
		catch (Exception e)
		{
			log.error("DAO Batch Store Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
	}

	/**
	 * LOAD一条记录 by PK
	 *
	 * @param pEisMobiSessionDevicePK
	 * @return EisMobiSessionDeviceVO
	 */
	public static EisMobiSessionDeviceVO load(EisMobiSessionDevicePK pEisMobiSessionDevicePK)
		throws Exception
	{
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try
		{
			// Selecting every column lets fetch read all four fields by name.
			String sql = "select * from EIS_MOBI_SESSION_DEVICE where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionDevicePK.getUserId());
			rs = pst.executeQuery();
			// No matching row throws; if several rows matched, only the first is read.
			if(!rs.next())
			{
				String error = "DAOLoad: EisMobiSessionDeviceDAO(" + pEisMobiSessionDevicePK.toString() + ") not found";
				throw new Exception(error);
			}
			// fetch copies the values into a new VO before the finally block closes the result
			// set, so the returned object does not depend on an open cursor.
			return fetch(rs);
		}
		catch(Exception e)
		{
			log.error("DAO Load Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 删除一条记录
	 * @param pEisMobiSessionDevicePK
	 */
	public static void remove(EisMobiSessionDevicePK pEisMobiSessionDevicePK)
		throws Exception
	{
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
		try
		{
			String sql = "delete from EIS_MOBI_SESSION_DEVICE where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionDevicePK.getUserId());
			// Deleting a user with no record gives 0 rows and throws, so removing the same key
			// twice fails the second time.
			int nRow = pst.executeUpdate();
			if (nRow != 1)
			{
				String error = "DAORemove: EisMobiSessionDeviceDAO(" + pEisMobiSessionDevicePK.toString() + ") not found";
				throw new Exception(error);
			}
		}
		catch (Exception e)
		{
			log.error("DAO Remove Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(null, pst, conn);
		}
	}

	/**
	 * 根据主键确认是否存在记录
	 *
	 * @param pEisMobiSessionDevicePK
	 * @return EisMobiSessionDevicePK
	 */
	public static EisMobiSessionDevicePK findByPrimaryKey(EisMobiSessionDevicePK pEisMobiSessionDevicePK)
		throws Exception
	{
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
		try
		{
			// Only the key column is selected, because the query only tests whether the row
			// exists.
			String sql = "select USER_ID from EIS_MOBI_SESSION_DEVICE where USER_ID = ? ";
			pst = conn.prepareStatement(sql);
			pst.setLong(1, pEisMobiSessionDevicePK.getUserId());
			rs = pst.executeQuery();
			if(!rs.next())
			{
				String error = "DAOFindByPrimaryKey: EisMobiSessionDeviceDAO(" + pEisMobiSessionDevicePK.toString() + ") not found";
				throw new Exception(error);
			}
		}
		catch(Exception e)
		{
			log.error("DAO findByPrimaryKey Error", e);
			throw e;
		}
		finally
		{
			DBUtil.close(rs, pst, conn);
		}
		// The caller's own key object is returned, not one built from the row; this line is
		// reached only when a row was found.
		return pEisMobiSessionDevicePK;
	}

	/**
	 * Fetch the VO  from ResultSet
	 */
	public static EisMobiSessionDeviceVO fetch(ResultSet rs) throws Exception
	{
		// The caller must already have moved the cursor onto a row with next() and remains
		// responsible for closing rs. getLong yields 0 and getString yields null for SQL NULL
		// columns.
		EisMobiSessionDeviceVO pEisMobiSessionDeviceVO = new EisMobiSessionDeviceVO();
		pEisMobiSessionDeviceVO.setUserId(rs.getLong("USER_ID"));
		pEisMobiSessionDeviceVO.setDeviceType(rs.getString("DEVICE_TYPE"));
		pEisMobiSessionDeviceVO.setDeviceCode(rs.getString("DEVICE_CODE"));
		pEisMobiSessionDeviceVO.setAuthToken(rs.getString("AUTH_TOKEN"));

		return pEisMobiSessionDeviceVO;
	}
}
