/*
 * Offers a local JDBC transaction bound to the current thread, through the UserTransaction
 * interface. Each getUserTransaction call returns a new object. begin opens a fresh connection
 * with auto-commit off and binds it in DBUtil, so DBUtil.getConnection on that thread returns it.
 * Both commit and rollback finish through end, which unbinds, closes and resets the object so it
 * can begin again. Calls belong on the thread that called begin, because the binding is per
 * thread.
 */
package com.evletix.intserv.basic.runtime.db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * 取得用户事务。事务在当前线程上进行：begin 后 DBUtil.getConnection 返回同一连接，
 * commit/rollback 时提交或回滚并关闭它。
 */
public class Trans {

	public static UserTransaction getUserTransaction() {
		return new LocalTransaction();
	}

	private static class LocalTransaction implements UserTransaction {

		private Connection conn;

		private boolean rollbackOnly;

		public void begin() throws NotSupportedException, SystemException {
			// A second begin on the same object is refused, but begin on a different object would
			// overwrite this thread's binding.
			if (conn != null) {
				throw new NotSupportedException("transaction already begun");
			}
			try {
				conn = DBUtil.newConnection();
				conn.setAutoCommit(false);
			} catch (SQLException e) {
				// Resetting to null leaves a failed begin in the no-transaction state, and the
				// binding below is never reached.
				conn = null;
				throw (SystemException) new SystemException(e.getMessage()).initCause(e);
			}
			DBUtil.bind(conn);
		}

		public void commit() throws RollbackException, HeuristicMixedException,
				HeuristicRollbackException, SecurityException, IllegalStateException, SystemException {
			if (conn == null) {
				throw new IllegalStateException("no transaction");
			}
			if (rollbackOnly) {
				// rollback ends the transaction before the exception is thrown, so the connection
				// is already closed and unbound when the caller sees RollbackException.
				rollback();
				throw new RollbackException("marked rollback only");
			}
			try {
				conn.commit();
			} catch (SQLException e) {
				throw (SystemException) new SystemException(e.getMessage()).initCause(e);
			} finally {
				// end runs even when commit fails, so a failed commit still releases the
				// connection. A later rollback on this object then throws IllegalStateException.
				end();
			}
		}

		public void rollback() throws IllegalStateException, SecurityException, SystemException {
			if (conn == null) {
				throw new IllegalStateException("no transaction");
			}
			try {
				conn.rollback();
			} catch (SQLException e) {
				throw (SystemException) new SystemException(e.getMessage()).initCause(e);
			} finally {
				end();
			}
		}

		public void setRollbackOnly() throws IllegalStateException, SystemException {
			if (conn == null) {
				throw new IllegalStateException("no transaction");
			}
			rollbackOnly = true;
		}

		public int getStatus() throws SystemException {
			if (conn == null) {
				return Status.STATUS_NO_TRANSACTION;
			}
			// Only three states are reported, because end resets straight to no transaction.
			return rollbackOnly ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
		}

		public void setTransactionTimeout(int seconds) throws SystemException {
		}

		private void end() {
			// Unbind first and then close. A close failure is swallowed so the reset below always
			// happens.
			DBUtil.unbind();
			try {
				conn.close();
			} catch (SQLException e) {
			}
			conn = null;
			// Clearing the flag lets the same object begin a new transaction cleanly.
			rollbackOnly = false;
		}
	}
}
