/*
 * Static JDBC methods that insert, update, read, delete and check rows of
 * EIS_MOBI_SESSION_MODULE_URL, a table keyed by USER_ID with one URL column. Each method takes its
 * own connection from DBUtil, runs one prepared statement and hands everything to DBUtil.close in
 * a finally block, so calls share no connection state. Data goes in as EisMobiSessionModuleUrlVO
 * or EisMobiSessionModuleUrlPK objects, and fetch maps the current result row back to a VO. Every
 * failure is logged and rethrown unchanged.
 */
package com.evletix.intserv.mservice.model.eismobisessionmoduleurl;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class EisMobiSessionModuleUrlDAO {

  private static Log log = LogFactory.getLog(EisMobiSessionModuleUrlDAO.class);

  /**
   * Inserts one row and returns a key built from the VO's user id. The key is built only after a
   * successful insert, because any exception leaves through the catch block.
   */
  public static EisMobiSessionModuleUrlPK create(EisMobiSessionModuleUrlVO pEisMobiSessionModuleUrlVO) throws Exception {
      PreparedStatement pst = null;
      // This is obtained outside the try, so if getting a connection fails, the exception
      // propagates without this method's log entry.
      Connection conn = DBUtil.getConnection();
      try {
      String sql = "insert into EIS_MOBI_SESSION_MODULE_URL (USER_ID,URL) values(?,?)";
      pst = conn.prepareStatement(sql);
      int pos = 1;
      pst.setLong(pos++, pEisMobiSessionModuleUrlVO.getUserId());
      pst.setString(pos++, pEisMobiSessionModuleUrlVO.getUrl());
      // Any count other than one throws. The VO has no toString of its own, so the message shows
      // Object's default class name and hash, not the field values.
      if (pst.executeUpdate() != 1) {
      String error = "DAOCreate: EisMobiSessionModuleUrlDAO(" + pEisMobiSessionModuleUrlVO.toString() + ") not found";
      throw new Exception(error);
      }
      } catch (Exception e) {
      log.error("DAO Create Error", e);
      throw e;
      } finally {
      DBUtil.close(null, pst, conn);
      }
      EisMobiSessionModuleUrlPK pk = new EisMobiSessionModuleUrlPK(pEisMobiSessionModuleUrlVO.getUserId());

      return pk;
  }

 /**
  * Queues one insert per list element and runs them as a single batch. A null or empty list
  * returns before any connection is taken, and a non-VO element fails at the cast.
  */
 public static void batchCreate(List pEisMobiSessionModuleUrlVOList) throws Exception {
     if (pEisMobiSessionModuleUrlVOList == null || pEisMobiSessionModuleUrlVOList.size() == 0) {
         return;
     }
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
     String sql = "insert into EIS_MOBI_SESSION_MODULE_URL (USER_ID,URL) values(?,?)";
     pst = conn.prepareStatement(sql);
     for (int i = 0; i < pEisMobiSessionModuleUrlVOList.size(); i++) {
     EisMobiSessionModuleUrlVO vo = (EisMobiSessionModuleUrlVO) pEisMobiSessionModuleUrlVOList.get(i);
     int pos = 1;
     pst.setLong(pos++, vo.getUserId());
     pst.setString(pos++, vo.getUrl());
     pst.addBatch();
     }
     // The array holds one count per queued statement in list order, which lets index j name the
     // offending VO.
     int[] nRow = pst.executeBatch();
     for (int j = 0; j < nRow.length; j++) {
     // -2 is JDBC's Statement.SUCCESS_NO_INFO. For example, counts {1, -2} pass, while {1, 0}
     // throws for the second element after the whole batch has run.
     if (nRow[j] != 1 && nRow[j] != -2) {
     String error = "DAOBatchCreate: EisMobiSessionModuleUrlDAO(" + ((EisMobiSessionModuleUrlVO)pEisMobiSessionModuleUrlVOList.get(j)).toString() + ") not found";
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
  * Overwrites URL for the matching USER_ID. Parameters are bound URL first, then USER_ID, to
  * follow the placeholder order in the SQL.
  */
 public static void store(EisMobiSessionModuleUrlVO pEisMobiSessionModuleUrlVO) throws Exception {
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
     String sql = "update EIS_MOBI_SESSION_MODULE_URL set URL = ?  where USER_ID = ? ";
     pst = conn.prepareStatement(sql);
     int pos = 1;
     pst.setString(pos++, pEisMobiSessionModuleUrlVO.getUrl());
     pst.setLong(pos++, pEisMobiSessionModuleUrlVO.getUserId());
     // Zero matched rows throws, and so does more than one, since each user id is expected to
     // match exactly one row.
     if (pst.executeUpdate() != 1) {
     String error = "DAOStore: EisMobiSessionModuleUrlDAO(" + pEisMobiSessionModuleUrlVO.toString() + ") not found";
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
  * Works like batchCreate, with the same empty-list shortcut and the same per-element count check.
  */
 public static void batchStore(List pEisMobiSessionModuleUrlVOList) throws Exception {
     if (pEisMobiSessionModuleUrlVOList == null || pEisMobiSessionModuleUrlVOList.size() == 0) {
         return;
     }
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
     String sql = "update EIS_MOBI_SESSION_MODULE_URL set URL = ?  where USER_ID = ? ";
     pst = conn.prepareStatement(sql);
     for (int i = 0; i < pEisMobiSessionModuleUrlVOList.size(); i++) {
         EisMobiSessionModuleUrlVO vo = (EisMobiSessionModuleUrlVO) pEisMobiSessionModuleUrlVOList.get(i);
         int pos = 1;
         pst.setString(pos++, vo.getUrl());
         pst.setLong(pos++, vo.getUserId());
         pst.addBatch();
     }
     int[] nRow = pst.executeBatch();
     for (int j = 0; j < nRow.length; j++) {
         if (nRow[j] != 1 && nRow[j] != -2) {
         String error = "DAOBatchStore: EisMobiSessionModuleUrlDAO(" + ((EisMobiSessionModuleUrlVO)pEisMobiSessionModuleUrlVOList.get(j)).toString() + ") not found";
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
  * A missing row throws rather than returning null. Only the first matching row is mapped.
  */
 public static EisMobiSessionModuleUrlVO load(EisMobiSessionModuleUrlPK pEisMobiSessionModuleUrlPK) throws Exception {
     PreparedStatement pst = null;
     ResultSet rs = null;
     Connection conn = DBUtil.getConnection();
     try {
     String sql = "select * from EIS_MOBI_SESSION_MODULE_URL where USER_ID = ? ";
     pst = conn.prepareStatement(sql);
     pst.setLong(1, pEisMobiSessionModuleUrlPK.getUserId());
     rs = pst.executeQuery();
     if(rs.next()) {
     EisMobiSessionModuleUrlVO pEisMobiSessionModuleUrlVO = fetch(rs);

     return pEisMobiSessionModuleUrlVO;
     } else {
     String error = "DAOLoad: EisMobiSessionModuleUrlDAO("+pEisMobiSessionModuleUrlPK.toString()+") not found";
     throw new Exception(error);
     }
     } catch (Exception e) {
     log.error("DAO Load Error", e);
     throw e;
     } finally {
     // This close still runs after the return inside the try, once fetch has copied the values
     // out.
     DBUtil.close(rs, pst, conn);
     }
 }

 /**
  * The affected row count is not checked, so removing a user id that has no row completes without
  * an exception.
  */
 public static void remove(EisMobiSessionModuleUrlPK pEisMobiSessionModuleUrlPK) throws Exception {
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
     String sql = "delete from EIS_MOBI_SESSION_MODULE_URL where USER_ID = ? ";
     pst = conn.prepareStatement(sql);
     pst.setLong(1, pEisMobiSessionModuleUrlPK.getUserId());
     pst.executeUpdate();
     } catch (Exception e) {
     log.error("DAO Remove Error", e);
     throw e;
     } finally {
     DBUtil.close(null, pst, conn);
     }
 }

 /**
  * Returns the same key object that was passed in when a row exists. When none exists it throws,
  * so a negative answer arrives as an exception.
  */
 public static EisMobiSessionModuleUrlPK findByPrimaryKey(EisMobiSessionModuleUrlPK pEisMobiSessionModuleUrlPK) throws Exception {
     PreparedStatement pst = null;
     ResultSet rs = null;
     Connection conn = DBUtil.getConnection();
     try {
     String sql = "select USER_ID from EIS_MOBI_SESSION_MODULE_URL where USER_ID = ? ";
     pst = conn.prepareStatement(sql);
     pst.setLong(1, pEisMobiSessionModuleUrlPK.getUserId());
     rs = pst.executeQuery();
     if(rs.next()) {
     return pEisMobiSessionModuleUrlPK;
     } else {
     String error = "DAOFindByPrimaryKey: EisMobiSessionModuleUrlDAO("+pEisMobiSessionModuleUrlPK.toString()+") not found";
     throw new Exception(error);
     }
     } catch (Exception e) {
     log.error("DAO findByPrimaryKey Error", e);
     throw e;
     } finally {
     DBUtil.close(rs, pst, conn);
     }
 }

 /**
  * The cursor must already be on a row, as load ensures by calling rs.next() first. Columns are
  * read by name, and a SQL NULL USER_ID becomes 0 through getLong.
  */
 public static EisMobiSessionModuleUrlVO fetch(ResultSet rs) throws Exception {
     EisMobiSessionModuleUrlVO pEisMobiSessionModuleUrlVO = new EisMobiSessionModuleUrlVO();
     pEisMobiSessionModuleUrlVO.setUserId(rs.getLong("USER_ID"));
     pEisMobiSessionModuleUrlVO.setUrl(rs.getString("URL"));

     return pEisMobiSessionModuleUrlVO;
 }

}
