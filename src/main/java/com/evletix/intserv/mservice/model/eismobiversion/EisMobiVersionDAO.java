/*
 * Maps rows of the EIS_MOBI_VERSION table to and from EisMobiVersionVO objects with static JDBC
 * calls, keyed by the long VERSION_ID held in EisMobiVersionPK. Each method takes its own
 * connection from DBUtil, binds values on a PreparedStatement, checks the affected or returned row
 * count, and hands everything to DBUtil.close in a finally block, so no connection or statement is
 * shared between calls. Each failure, including a method's own row-count exception, is logged and
 * rethrown. load passes the current result row to fetch to build the value object.
 */
package com.evletix.intserv.mservice.model.eismobiversion;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

/**
 *DAO class for EIS_MOBI_VERSION
 */
public class EisMobiVersionDAO  {

    /**
     * Shared by all methods to log each failure before it is rethrown.
     */
    private static Log log = LogFactory.getLog(EisMobiVersionDAO.class);

    
    /**
     * Inserts one row with all thirteen columns from the value object and returns a key built from
     * that same VO's version id, so the caller must assign the id beforehand; nothing is read back
     * from the database.
     */
    public static EisMobiVersionPK create( EisMobiVersionVO pEisMobiVersionVO ) throws Exception {
        PreparedStatement pst = null;
        // Taken before the try, so if getConnection throws, the error reaches the caller without
        // the log call below and with nothing to close.
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "insert into EIS_MOBI_VERSION " +
                "(VERSION_ID,APP_TYPE,RELEASE_CODE,RELEASE_TIME,RELEASE_NOTES,RELEASE_TYPE,IS_ACTIVE,PLIST_URI,FILE_SIZE,FCD,FCU,IS_HTTPS,LOAD_COUNT) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            pst = conn.prepareStatement( sql );
            // pos advances after each bind, so the setter order must match the column list in the
            // SQL exactly; a new column needs its setter at the matching place.
            int pos = 1;
            pst.setLong( pos++, pEisMobiVersionVO.getVersionId());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getAppType());
            pst.setString( pos++, pEisMobiVersionVO.getReleaseCode());
            pst.setTimestamp( pos++, pEisMobiVersionVO.getReleaseTime());
            pst.setString( pos++, pEisMobiVersionVO.getReleaseNotes());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getReleaseType());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getIsActive());
            pst.setString( pos++, pEisMobiVersionVO.getPlistUri());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getFileSize());
            pst.setTimestamp( pos++, pEisMobiVersionVO.getFcd());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getFcu());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getIsHttps());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getLoadCount());
            
            // Execute the insert and check the result.
            if (pst.executeUpdate() != 1) {
                // Any count other than one is treated as failure; since this throw happens inside
                // the try, the catch below logs it as well.
                String error = ("DAOCreate: EisMobiVersionDAO(" + pEisMobiVersionVO.toString() + ") not found");
                throw new Exception(error);
            }

            
        } catch (Exception e) {
            log.error("DAO Create Error", e);
            throw e;

        }finally{
            // Runs on success and failure alike; no result set exists here, so null is passed in
            // its place.
            DBUtil.close(null, pst, conn);
        }

        EisMobiVersionPK pk = new EisMobiVersionPK(pEisMobiVersionVO.getVersionId());
        return pk;
        

    }
    
    /**
     * Inserts every VO in the list as one JDBC batch on a single statement. A null or empty list
     * returns at once without taking a connection. The list is raw, so each element is cast to
     * EisMobiVersionVO; any other element type raises ClassCastException, which is logged and
     * rethrown like other errors.
     */
    public static void batchCreate( List pEisMobiVersionVOList ) throws Exception {
        if(pEisMobiVersionVOList == null || pEisMobiVersionVOList.size() == 0)
            return;
        PreparedStatement pst = null;
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "insert into EIS_MOBI_VERSION " +
                "(VERSION_ID,APP_TYPE,RELEASE_CODE,RELEASE_TIME,RELEASE_NOTES,RELEASE_TYPE,IS_ACTIVE,PLIST_URI,FILE_SIZE,FCD,FCU,IS_HTTPS,LOAD_COUNT) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            pst = conn.prepareStatement( sql );
            // addBatch queues the parameters bound in this pass, so batch entry i corresponds to
            // list index i.
            for(int i = 0; i < pEisMobiVersionVOList.size(); i++){
                EisMobiVersionVO vo = (EisMobiVersionVO)(pEisMobiVersionVOList.get(i));
                int pos = 1;
                pst.setLong( pos++, vo.getVersionId());
                pst.setBigDecimal( pos++, vo.getAppType());
                pst.setString( pos++, vo.getReleaseCode());
                pst.setTimestamp( pos++, vo.getReleaseTime());
                pst.setString( pos++, vo.getReleaseNotes());
                pst.setBigDecimal( pos++, vo.getReleaseType());
                pst.setBigDecimal( pos++, vo.getIsActive());
                pst.setString( pos++, vo.getPlistUri());
                pst.setBigDecimal( pos++, vo.getFileSize());
                pst.setTimestamp( pos++, vo.getFcd());
                pst.setBigDecimal( pos++, vo.getFcu());
                pst.setBigDecimal( pos++, vo.getIsHttps());
                pst.setBigDecimal( pos++, vo.getLoadCount());
                
                pst.addBatch();
            }
            
            // Execute the insert and check the result.
            int[] nRow = pst.executeBatch();
            // Result j belongs to list element j, which lets the error name that VO. A count of
            // one passes, as does SUCCESS_NO_INFO, which drivers report when a statement ran but
            // its count is unknown. Example: three VOs returning {1, SUCCESS_NO_INFO, 0} pass the
            // first two checks and throw for the third.
            for(int j = 0; j < nRow.length; j++){
                if(nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO){
                    String error = ("DAOBatchCreate: EisMobiVersionDAO(" + ((EisMobiVersionVO)pEisMobiVersionVOList.get(j)).toString() + ") not found");
                    throw new Exception(error);
                }
            }

            
        } catch (Exception e) {
            log.error("DAO Batch Create Error", e);
            throw e;

        }finally{
            DBUtil.close(null, pst, conn);
        }

    }
    
    /**
     * Overwrites all twelve non-key columns of the row whose VERSION_ID equals the VO's id, so
     * fields the caller never set are written with the VO's defaults: null, or the VO's
     * construction time for the two timestamps.
     */
    public static void store( EisMobiVersionVO pEisMobiVersionVO ) throws Exception {
        PreparedStatement pst = null;
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "update EIS_MOBI_VERSION set APP_TYPE = ? ,RELEASE_CODE = ? ,RELEASE_TIME = ? ,RELEASE_NOTES = ? ,RELEASE_TYPE = ? ,IS_ACTIVE = ? ,PLIST_URI = ? ,FILE_SIZE = ? ,FCD = ? ,FCU = ? ,IS_HTTPS = ? ,LOAD_COUNT = ?  where VERSION_ID = ? ";
            pst = conn.prepareStatement( sql );
            int pos = 1;
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getAppType());
            pst.setString( pos++, pEisMobiVersionVO.getReleaseCode());
            pst.setTimestamp( pos++, pEisMobiVersionVO.getReleaseTime());
            pst.setString( pos++, pEisMobiVersionVO.getReleaseNotes());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getReleaseType());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getIsActive());
            pst.setString( pos++, pEisMobiVersionVO.getPlistUri());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getFileSize());
            pst.setTimestamp( pos++, pEisMobiVersionVO.getFcd());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getFcu());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getIsHttps());
            pst.setBigDecimal( pos++, pEisMobiVersionVO.getLoadCount());
            // Bound last because VERSION_ID is the thirteenth placeholder, in the WHERE clause
            // after the twelve SET values.
            pst.setLong( pos++, pEisMobiVersionVO.getVersionId());
            
            // Execute the update and check the result.
            if (pst.executeUpdate() != 1) {
                // Zero rows means no row has that id, and more than one would mean the id is
                // duplicated; both raise the same not-found error.
                String error = ("DAOStore: EisMobiVersionDAO(" + pEisMobiVersionVO.toString() + ") not found");
                throw new Exception(error);
            }

            
        } catch (Exception e) {
            log.error("DAO Store Error", e);
            throw e;

        }finally{
            DBUtil.close(null, pst, conn);
        }
        

    }
    
    /**
     * Applies store's update to every VO in the list as one batch, with the same early return on a
     * null or empty list and the same cast rule as batchCreate.
     */
    public static void batchStore( List pEisMobiVersionVOList ) throws Exception {
        if(pEisMobiVersionVOList == null || pEisMobiVersionVOList.size() == 0)
            return;
        PreparedStatement pst = null;
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "update EIS_MOBI_VERSION set APP_TYPE = ? ,RELEASE_CODE = ? ,RELEASE_TIME = ? ,RELEASE_NOTES = ? ,RELEASE_TYPE = ? ,IS_ACTIVE = ? ,PLIST_URI = ? ,FILE_SIZE = ? ,FCD = ? ,FCU = ? ,IS_HTTPS = ? ,LOAD_COUNT = ?  where VERSION_ID = ? ";
            pst = conn.prepareStatement( sql );
            for(int i = 0; i < pEisMobiVersionVOList.size(); i++){
                EisMobiVersionVO vo = (EisMobiVersionVO)(pEisMobiVersionVOList.get(i));
                int pos = 1;
                pst.setBigDecimal( pos++, vo.getAppType());
                pst.setString( pos++, vo.getReleaseCode());
                pst.setTimestamp( pos++, vo.getReleaseTime());
                pst.setString( pos++, vo.getReleaseNotes());
                pst.setBigDecimal( pos++, vo.getReleaseType());
                pst.setBigDecimal( pos++, vo.getIsActive());
                pst.setString( pos++, vo.getPlistUri());
                pst.setBigDecimal( pos++, vo.getFileSize());
                pst.setTimestamp( pos++, vo.getFcd());
                pst.setBigDecimal( pos++, vo.getFcu());
                pst.setBigDecimal( pos++, vo.getIsHttps());
                pst.setBigDecimal( pos++, vo.getLoadCount());
                pst.setLong( pos++, vo.getVersionId());
                
                pst.addBatch();
            }
            
            // Execute the update and check the result.
            int[] nRow = pst.executeBatch();
            // Same per-entry check as batchCreate: an entry of 0 means that VO's id matched no
            // row, and the error names list element j.
            for(int j = 0; j < nRow.length; j++){
                if(nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO){
                    String error = ("DAOBatchStore: EisMobiVersionDAO(" + ((EisMobiVersionVO)pEisMobiVersionVOList.get(j)).toString() + ") not found");
                    throw new Exception(error);
                }
            }

            
        } catch (Exception e) {
            log.error("DAO Batch Store Error", e);
            throw e;

        }finally{
            DBUtil.close(null, pst, conn);
        }
        
    }

    /**
     * Reads the whole row for the key and maps it with fetch; a missing row becomes an exception,
     * never a null return. Only the first returned row is read.
     */
    public static EisMobiVersionVO load( EisMobiVersionPK pEisMobiVersionPK ) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "select * from EIS_MOBI_VERSION where VERSION_ID = ? ";
            pst = conn.prepareStatement( sql );
            pst.setLong( 1, pEisMobiVersionPK.getVersionId());
            
            rs = pst.executeQuery();
            
            // Fetch the results.
            EisMobiVersionVO pEisMobiVersionVO;
            if (rs.next()) {
                pEisMobiVersionVO = fetch(rs);
            } else {
                String error = ("DAOLoad: EisMobiVersionDAO(" + pEisMobiVersionPK.toString() + ") not found");
                throw new Exception(error);
            }


            

            // Returned from inside the try; the finally block still closes the result set,
            // statement and connection before the caller gets the VO.
            return pEisMobiVersionVO;
            
        } catch (Exception e) {
            log.error("DAO Load Error", e);
            throw e;

        }finally{
            DBUtil.close(rs, pst, conn);
        }

    }
    
    /**
     * Fails unless exactly one row was deleted, so removing an id that is already gone raises an
     * exception.
     */
    public static void remove( EisMobiVersionPK pEisMobiVersionPK ) throws Exception {
        PreparedStatement pst = null;
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "delete from EIS_MOBI_VERSION where VERSION_ID = ? ";
            pst = conn.prepareStatement( sql );
            pst.setLong( 1, pEisMobiVersionPK.getVersionId());
            
            // Execute the delete and check the result.
            int nRow = pst.executeUpdate();
            if(nRow != 1){
                String error = ("DAORemove: EisMobiVersionDAO(" + pEisMobiVersionPK.toString() + ") not found");
                throw new Exception(error);
            }
            
        } catch (Exception e) {
            log.error("DAO Remove Error", e);
            throw e;

        }finally{
            DBUtil.close(null, pst, conn);
        }

    }
    
    /**
     * Checks only that a row with the id exists, selecting just VERSION_ID, and returns the very
     * key object it was given; a missing row raises the not-found exception.
     */
    public static EisMobiVersionPK findByPrimaryKey(EisMobiVersionPK pEisMobiVersionPK) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        Connection conn = DBUtil.getConnection();
        try
        {
            String sql = "select VERSION_ID from EIS_MOBI_VERSION where VERSION_ID = ? ";
            pst = conn.prepareStatement( sql );
            pst.setLong( 1, pEisMobiVersionPK.getVersionId());
            
            rs = pst.executeQuery();
            if(!rs.next()){
                String error = ("DAOFindByPrimaryKey: EisMobiVersionDAO(" + pEisMobiVersionPK.toString() + ") not found");
                throw new Exception(error);
            }
            
        } catch (Exception e) {
            log.error("DAO findByPrimaryKey Error", e);
            throw e;

        }finally{
            DBUtil.close(rs, pst, conn);
        }

        return pEisMobiVersionPK;
	}
   
    /**
     * Maps the row the result set currently points at: the caller must already have called next
     * with a true result, and this method neither advances nor closes the set. Columns are read by
     * name, so any query selecting these thirteen columns in any order works. getLong yields 0 for
     * a NULL VERSION_ID, while NULL in the other columns yields null, replacing the VO's
     * construction-time timestamp defaults.
     */
    public static EisMobiVersionVO fetch(ResultSet rs) throws Exception {
        EisMobiVersionVO pEisMobiVersionVO = new EisMobiVersionVO();
        pEisMobiVersionVO.setVersionId(rs.getLong("VERSION_ID"));
        pEisMobiVersionVO.setAppType(rs.getBigDecimal("APP_TYPE"));
        pEisMobiVersionVO.setReleaseCode(rs.getString("RELEASE_CODE"));
        pEisMobiVersionVO.setReleaseTime(rs.getTimestamp("RELEASE_TIME"));
        pEisMobiVersionVO.setReleaseNotes(rs.getString("RELEASE_NOTES"));
        pEisMobiVersionVO.setReleaseType(rs.getBigDecimal("RELEASE_TYPE"));
        pEisMobiVersionVO.setIsActive(rs.getBigDecimal("IS_ACTIVE"));
        pEisMobiVersionVO.setPlistUri(rs.getString("PLIST_URI"));
        pEisMobiVersionVO.setFileSize(rs.getBigDecimal("FILE_SIZE"));
        pEisMobiVersionVO.setFcd(rs.getTimestamp("FCD"));
        pEisMobiVersionVO.setFcu(rs.getBigDecimal("FCU"));
        pEisMobiVersionVO.setIsHttps(rs.getBigDecimal("IS_HTTPS"));
        pEisMobiVersionVO.setLoadCount(rs.getBigDecimal("LOAD_COUNT"));
        return pEisMobiVersionVO;	 
	}
 	

}
