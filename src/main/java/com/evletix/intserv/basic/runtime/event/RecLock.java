/*
 * Locks and unlocks records through the stored procedures pkg_sys.rec_lock and pkg_sys.rec_unlock.
 * It reports who holds a lock by reading the table's sys_dealing and sys_event_clerk columns
 * joined to fs_user. lock2 and unlock2 return null on success and a message string when the
 * procedure's fourth out-parameter is non-zero; lock and unlock turn that message into an
 * Exception and otherwise return 1. Each method takes its own connection from DBUtil and closes it
 * in a finally block.
 */
package com.evletix.intserv.basic.runtime.event;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

@Deprecated
public class RecLock {

	private static Log log = LogFactory.getLog(RecLock.class);

	public RecLock() {
	}

    /**
     * 锁定记录<br>
     * 调用 pkg_sys.rec_lock
     *
     * @param table
     * @param where
     * @param clerk
     * @return String
     * @throws Exception
     */
    public static String lock2(String table, String where, String clerk) throws Exception {
        String rt = null;
        int status;
		Connection conn = DBUtil.getConnection();
		CallableStatement stmt = null;
		try {
			// table, where and clerk are the three inputs. Slot 4 is the integer status, and slot
			// 5 is a VARCHAR that is registered but not read here.
			stmt = conn.prepareCall("{call pkg_sys.rec_lock(?,?,?,?,?)}");
			stmt.setString(1, table);
			stmt.setString(2, where);
            stmt.setString(3, clerk);
            stmt.registerOutParameter(4, Types.INTEGER);
            stmt.registerOutParameter(5, Types.VARCHAR);
			stmt.executeUpdate();
            status = stmt.getInt(4);
            // Any non-zero status produces the message, whatever its value. Exceptions from the
            // call are rethrown unchanged.
            if (status != 0) {
                rt = "该记录已被其他用户锁定，您不可以操作。";
            }
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtil.close(null, stmt, conn);
		}
		return rt;
	}

    /**
     * 锁定记录<br>
     * 调用 pkg_sys.rec_lock
     *
     * @param table
     * @param where
     * @param clerk
     * @return
     * @throws Exception
     */
    public static long lock(String table, String where, String clerk) throws Exception {
        String err_desc = null;
        // A null message means the lock was taken, and the method then always returns 1.
        err_desc = lock2(table, where, clerk);
        if (err_desc != null) {
            throw new Exception(err_desc);
        }
        return 1;
	}

    /**
     * 解锁记录<br>
     * 调用 pkg_sys.rec_unlock
     *
     * @param table
     * @param where
     * @param clerk
     * @return
     * @throws Exception
     */
    public static String unlock2(String table, String where, String clerk) throws Exception {
        String rt = null;
        int status;
		Connection conn = DBUtil.getConnection();
		CallableStatement stmt = null;
		try {
			stmt = conn.prepareCall("{call pkg_sys.rec_unlock(?,?,?,?,?)}");
			stmt.setString(1, table);
			stmt.setString(2, where);
            stmt.setString(3, clerk);
            stmt.registerOutParameter(4, Types.INTEGER);
            stmt.registerOutParameter(5, Types.VARCHAR);
			stmt.executeUpdate();
            // Uses the same status rule as lock2 and returns the same message text.
            status = stmt.getInt(4);
            if (status != 0) {
                rt = "该记录已被其他用户锁定，您不可以操作。";
            }
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtil.close(null, stmt, conn);
		}
		return rt;
	}

    /**
     * 解锁记录<br>
     * 调用 pkg_sys.rec_unlock
     *
     * @param table
     * @param where
     * @param clerk
     * @return
     * @throws Exception
     */
    public static long unlock(String table, String where, String clerk) throws Exception {
        String err_desc = null;
        // Any non-null message from unlock2 becomes an Exception; otherwise the result is always
        // 1.
        err_desc = unlock2(table, where, clerk);
        if (err_desc != null) {
            throw new Exception(err_desc);
        }
        return 1;
	}

    /**
     * 获取当前的加锁情况
     *
     * @param table
     * @param where
     * @return
     * @throws Exception
     */
    public static String lockStatus(String table, String where) throws Exception {
		String sql = null;
		Connection conn = DBUtil.getConnection();
		PreparedStatement pst = null;
		ResultSet rs = null;
		String rt;
		try {
			// table and where are joined into the SQL text rather than bound, so where must be a
			// complete condition valid for that table. lock_status is null unless sys_dealing is
			// 'Y', and only the first joined row is read.
			sql = "with v_clerk as\n"
					+ "( select sys_dealing,sys_event_clerk from " + table
					+ " where " + where
					+ ")\n"
					+ "select case when a.sys_dealing='Y' then '加锁人:'||real_name||'('||user_name||')'\n"
					+ "            end lock_status\n"
					+ "  from v_clerk a,fs_user b\n"
					+ "  where a.sys_event_clerk=b.user_id\n";
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
            if (rs.next()) {
                rt = rs.getString("lock_status");
            } else {
                // When no row matches, the result is an empty string rather than null.
                rt = "";
            }
        } catch (Exception e) {
            // Any failure is logged and also yields an empty string, so callers get the same value
            // as for a missing row.
            rt = "";
            log.error(sql);
            log.error(e.getMessage());
			e.printStackTrace();
        } finally {
			DBUtil.close(rs, pst, conn);
		}
		return rt;
	}
}
