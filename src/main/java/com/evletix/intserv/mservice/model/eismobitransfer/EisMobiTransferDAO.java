/*
 * Static JDBC methods that insert, update, read, delete and check rows of EIS_MOBI_TRANSFER, keyed
 * by TRANSFER_ID with NAME, URL, PLANT_ID and PROTOCOL_TYPE columns. Each call gets its own
 * connection from DBUtil, runs one prepared statement and releases the result set, statement and
 * connection through DBUtil.close in finally. EisMobiTransferVO carries the row values and
 * EisMobiTransferPK carries the key, and fetch turns a positioned result row back into a VO.
 * Failures are logged and rethrown unchanged, and a missing or unexpected row count is raised as a
 * plain Exception.
 */
package com.evletix.intserv.mservice.model.eismobitransfer;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class EisMobiTransferDAO {

  private static Log log = LogFactory.getLog(EisMobiTransferDAO.class);

  /**
   * Binds the five columns in the order the insert lists them. The returned key is built only
   * after the insert reported exactly one row.
   */
  public static EisMobiTransferPK create(EisMobiTransferVO pEisMobiTransferVO) throws Exception {
      PreparedStatement pst = null;
      // This sits outside the try, so a connection failure propagates without being logged here.
      Connection conn = DBUtil.getConnection();
      try {
          String sql = "insert into EIS_MOBI_TRANSFER (TRANSFER_ID,NAME,URL,PLANT_ID,PROTOCOL_TYPE) values(?,?,?,?,?)";
          pst = conn.prepareStatement(sql);
          int pos = 1;
          pst.setLong(pos++, pEisMobiTransferVO.getTransferId());
          pst.setString(pos++, pEisMobiTransferVO.getName());
          pst.setString(pos++, pEisMobiTransferVO.getUrl());
          pst.setString(pos++, pEisMobiTransferVO.getPlantId());
          pst.setString(pos++, pEisMobiTransferVO.getProtocolType());
          if (pst.executeUpdate() != 1) {
              // The VO does not override toString, so this message shows Object's default class
              // name and hash rather than the transfer id.
              String error = "DAOCreate: EisMobiTransferDAO(" + pEisMobiTransferVO.toString() + ") not found";
              throw new Exception(error);
          }
      } catch (Exception e) {
          log.error("DAO Create Error", e);
          throw e;
      } finally {
          DBUtil.close(null, pst, conn);
      }
      EisMobiTransferPK pk = new EisMobiTransferPK(pEisMobiTransferVO.getTransferId());

      return pk;
  }

 /**
  * A null or empty list returns before taking a connection. Otherwise one statement is queued per
  * element, and all of them run in a single executeBatch call.
  */
 public static void batchCreate(List pEisMobiTransferVOList) throws Exception {
     if (pEisMobiTransferVOList == null || pEisMobiTransferVOList.size() == 0) {
         return;
     }
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
         String sql = "insert into EIS_MOBI_TRANSFER (TRANSFER_ID,NAME,URL,PLANT_ID,PROTOCOL_TYPE) values(?,?,?,?,?)";
         pst = conn.prepareStatement(sql);
         for (int i = 0; i < pEisMobiTransferVOList.size(); i++) {
             EisMobiTransferVO vo = (EisMobiTransferVO) pEisMobiTransferVOList.get(i);
             int pos = 1;
             pst.setLong(pos++, vo.getTransferId());
             pst.setString(pos++, vo.getName());
             pst.setString(pos++, vo.getUrl());
             pst.setString(pos++, vo.getPlantId());
             pst.setString(pos++, vo.getProtocolType());
             pst.addBatch();
         }
         // There is one count per queued row, in list order, so index j maps back to the list
         // element.
         int[] nRow = pst.executeBatch();
         for (int j = 0; j < nRow.length; j++) {
             // Accepts 1 or -2 (Statement.SUCCESS_NO_INFO). For example, {1, -2, 1} passes, while
             // {1, 0} throws naming element 1, after the whole batch has already run.
             if (nRow[j] != 1 && nRow[j] != -2) {
                 String error = "DAOBatchCreate: EisMobiTransferDAO(" + ((EisMobiTransferVO) pEisMobiTransferVOList.get(j)).toString() + ") not found";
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
  * Updates all four data columns for one TRANSFER_ID. The id is bound last because its placeholder
  * comes last in the SQL.
  */
 public static void store(EisMobiTransferVO pEisMobiTransferVO) throws Exception {
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
         String sql = "update EIS_MOBI_TRANSFER set NAME = ? ,URL = ? ,PLANT_ID = ? ,PROTOCOL_TYPE = ?  where TRANSFER_ID = ? ";
         pst = conn.prepareStatement(sql);
         int pos = 1;
         pst.setString(pos++, pEisMobiTransferVO.getName());
         pst.setString(pos++, pEisMobiTransferVO.getUrl());
         pst.setString(pos++, pEisMobiTransferVO.getPlantId());
         pst.setString(pos++, pEisMobiTransferVO.getProtocolType());
         pst.setLong(pos++, pEisMobiTransferVO.getTransferId());
         // Throws when no row matches and also when more than one row matches.
         if (pst.executeUpdate() != 1) {
             String error = "DAOStore: EisMobiTransferDAO(" + pEisMobiTransferVO.toString() + ") not found";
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
  * Works like batchCreate, with the same empty-list shortcut, list-order count array and
  * acceptance of 1 or -2 per element.
  */
 public static void batchStore(List pEisMobiTransferVOList) throws Exception {
     if (pEisMobiTransferVOList == null || pEisMobiTransferVOList.size() == 0) {
         return;
     }
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
         String sql = "update EIS_MOBI_TRANSFER set NAME = ? ,URL = ? ,PLANT_ID = ? ,PROTOCOL_TYPE = ?  where TRANSFER_ID = ? ";
         pst = conn.prepareStatement(sql);
         for (int i = 0; i < pEisMobiTransferVOList.size(); i++) {
             EisMobiTransferVO vo = (EisMobiTransferVO) pEisMobiTransferVOList.get(i);
             int pos = 1;
             pst.setString(pos++, vo.getName());
             pst.setString(pos++, vo.getUrl());
             pst.setString(pos++, vo.getPlantId());
             pst.setString(pos++, vo.getProtocolType());
             pst.setLong(pos++, vo.getTransferId());
             pst.addBatch();
         }
         int[] nRow = pst.executeBatch();
         for (int j = 0; j < nRow.length; j++) {
             if (nRow[j] != 1 && nRow[j] != -2) {
                 String error = "DAOBatchStore: EisMobiTransferDAO(" + ((EisMobiTransferVO) pEisMobiTransferVOList.get(j)).toString() + ") not found";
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
  * Selects every column so that fetch can read each field by name. If there is no row it throws
  * instead of returning null, and only the first row is used.
  */
 public static EisMobiTransferVO load(EisMobiTransferPK pEisMobiTransferPK) throws Exception {
     PreparedStatement pst = null;
     ResultSet rs = null;
     Connection conn = DBUtil.getConnection();
     try {
         String sql = "select * from EIS_MOBI_TRANSFER where TRANSFER_ID = ? ";
         pst = conn.prepareStatement(sql);
         pst.setLong(1, pEisMobiTransferPK.getTransferId());
         rs = pst.executeQuery();
         if (rs.next()) {
             EisMobiTransferVO pEisMobiTransferVO = fetch(rs);

             return pEisMobiTransferVO;
         } else {
             String error = "DAOLoad: EisMobiTransferDAO(" + pEisMobiTransferPK.toString() + ") not found";
             throw new Exception(error);
         }
     } catch (Exception e) {
         log.error("DAO Load Error", e);
         throw e;
     } finally {
         // This runs even after the return inside the try, once fetch has copied the values into
         // the VO.
         DBUtil.close(rs, pst, conn);
     }
 }

 public static void remove(EisMobiTransferPK pEisMobiTransferPK) throws Exception {
     PreparedStatement pst = null;
     Connection conn = DBUtil.getConnection();
     try {
         String sql = "delete from EIS_MOBI_TRANSFER where TRANSFER_ID = ? ";
         pst = conn.prepareStatement(sql);
         pst.setLong(1, pEisMobiTransferPK.getTransferId());
         int nRow = pst.executeUpdate();
         // Deleting an id that has no row throws here, so a successful return means exactly one
         // row was removed.
         if (nRow != 1) {
             String error = "DAORemove: EisMobiTransferDAO(" + pEisMobiTransferPK.toString() + ") not found";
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
  * Existence check that returns the caller's own key object on a match. If there is no match it
  * throws, so callers see absence as an exception.
  */
 public static EisMobiTransferPK findByPrimaryKey(EisMobiTransferPK pEisMobiTransferPK) throws Exception {
     PreparedStatement pst = null;
     ResultSet rs = null;
     Connection conn = DBUtil.getConnection();
     try {
         String sql = "select TRANSFER_ID from EIS_MOBI_TRANSFER where TRANSFER_ID = ? ";
         pst = conn.prepareStatement(sql);
         pst.setLong(1, pEisMobiTransferPK.getTransferId());
         rs = pst.executeQuery();
         if (rs.next()) {
             return pEisMobiTransferPK;
         } else {
             String error = "DAOFindByPrimaryKey: EisMobiTransferDAO(" + pEisMobiTransferPK.toString() + ") not found";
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
  * The cursor must already be on a row, as load does by calling rs.next() first. getLong turns a
  * SQL NULL TRANSFER_ID into 0.
  */
 public static EisMobiTransferVO fetch(ResultSet rs) throws Exception {
     EisMobiTransferVO pEisMobiTransferVO = new EisMobiTransferVO();
     pEisMobiTransferVO.setTransferId(rs.getLong("TRANSFER_ID"));
     pEisMobiTransferVO.setName(rs.getString("NAME"));
     pEisMobiTransferVO.setUrl(rs.getString("URL"));
     pEisMobiTransferVO.setPlantId(rs.getString("PLANT_ID"));
     pEisMobiTransferVO.setProtocolType(rs.getString("PROTOCOL_TYPE"));

     return pEisMobiTransferVO;
 }

}
