/*
 * Static JDBC access to the EIS_MOBI_APP_TYPE table keyed by APP_TYPE. It offers single and batch
 * insert and update, load, delete, an existence check, and fetch, which maps the current result
 * row to an EisMobiAppTypeVO for load. Each method takes its own connection from DBUtil and closes
 * it in finally. Failures inside the try are logged with the stack trace and rethrown. An
 * unexpected row count is turned into an Exception and handled the same way.
 */
package com.evletix.intserv.mservice.model.eismobiapptype;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

public class EisMobiAppTypeDAO {
	/**
	 * Shared logger; every catch block here logs the exception before rethrowing it.
	 */
	private static Log log = LogFactory.getLog( EisMobiAppTypeDAO.class );
	
	/**
	 * Inserts one row and returns a key built from the VO's app type. The connection is taken
	 * before the try, so a failure to get one propagates without being logged here.
	 */
	public static EisMobiAppTypePK create(EisMobiAppTypeVO pEisMobiAppTypeVO) throws Exception {
    	PreparedStatement pst = null;
    	Connection conn = DBUtil.getConnection();
        try {
            String sql =  "insert into EIS_MOBI_APP_TYPE (APP_TYPE,APP_CATE,APP_NAME,APP_ABBR,APP_SCHEMA,STORE_PATH,ICON_FILE,IS_PRODUCT,OS_TYPE,DEVICE_TYPE,APP_STATUS,LOAD_COUNT,PLANT_ID) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            pst = conn.prepareStatement(sql);
            // pos walks the 13 placeholders in the order of the column list; a new column must be
            // added to both at the same position.
            int pos = 1;
            // APP_TYPE is bound with setLong, which takes a primitive long, so it is never bound
            // as NULL, unlike the BigDecimal columns.
            pst.setLong(pos, pEisMobiAppTypeVO.getAppType()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getAppCate()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getAppName()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getAppAbbr()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getAppSchema()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getStorePath()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getIconFile()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getIsProduct()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getOsType()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getDeviceType()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getAppStatus()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getLoadCount()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getPlantId()); pos++; 
            // Anything other than exactly one inserted row is raised as an Exception whose text
            // says not found.
            if (pst.executeUpdate() != 1) {
                String error = "DAOCreate: EisMobiAppTypeDAO("+pEisMobiAppTypeVO.toString()+") not found";
                throw new Exception(error);
            }
        } catch (Exception e){
        	log.error("DAO Create Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(null, pst, conn);		
		}
        // The key is built only after the statement and connection are closed, from the same value
        // that was bound to APP_TYPE.
        EisMobiAppTypePK pk = new EisMobiAppTypePK(pEisMobiAppTypeVO.getAppType());
        return pk;
    }
    
    /**
     * Inserts every VO of a raw List in one batch. A null or empty list returns before any
     * connection is taken. Elements are cast to EisMobiAppTypeVO, so any other type fails with
     * ClassCastException, which is logged and rethrown.
     */
    public static void batchCreate(List pEisMobiAppTypeVOList) throws Exception {
        if (pEisMobiAppTypeVOList == null || pEisMobiAppTypeVOList.size() == 0) {
        	return;
        }
    	
    	PreparedStatement pst = null;
    	Connection conn = DBUtil.getConnection();
        try {
            String sql =  "insert into EIS_MOBI_APP_TYPE (APP_TYPE,APP_CATE,APP_NAME,APP_ABBR,APP_SCHEMA,STORE_PATH,ICON_FILE,IS_PRODUCT,OS_TYPE,DEVICE_TYPE,APP_STATUS,LOAD_COUNT,PLANT_ID) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            pst = conn.prepareStatement(sql);
            // Each pass rebinds all 13 parameters from one list element and queues them with
            // addBatch.
            for (int i = 0; i < pEisMobiAppTypeVOList.size(); i++) {
            	EisMobiAppTypeVO vo = (EisMobiAppTypeVO) pEisMobiAppTypeVOList.get(i);
                int pos = 1;
                pst.setLong(pos, vo.getAppType()); pos++; 
                pst.setBigDecimal(pos, vo.getAppCate()); pos++; 
                pst.setString(pos, vo.getAppName()); pos++; 
                pst.setString(pos, vo.getAppAbbr()); pos++; 
                pst.setString(pos, vo.getAppSchema()); pos++; 
                pst.setString(pos, vo.getStorePath()); pos++; 
                pst.setString(pos, vo.getIconFile()); pos++; 
                pst.setBigDecimal(pos, vo.getIsProduct()); pos++; 
                pst.setBigDecimal(pos, vo.getOsType()); pos++; 
                pst.setBigDecimal(pos, vo.getDeviceType()); pos++; 
                pst.setBigDecimal(pos, vo.getAppStatus()); pos++; 
                pst.setBigDecimal(pos, vo.getLoadCount()); pos++; 
                pst.setBigDecimal(pos, vo.getPlantId()); pos++; 
                pst.addBatch();
            }
            // executeBatch returns one count per queued statement in list order, so index j names
            // the VO behind a bad count.
            int[] nRow = pst.executeBatch();
            for (int j = 0; j < nRow.length; j++) {
                // Counts of 1 or SUCCESS_NO_INFO pass; for counts {1, 1, 0} the loop throws naming
                // the third VO.
                if (nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO) {
                    String error = "DAOBatchCreate: EisMobiAppTypeDAO("+((EisMobiAppTypeVO)pEisMobiAppTypeVOList.get(j)).toString()+") not found";
                    throw new Exception(error);
                }
            }
        } catch (Exception e){
        	log.error("DAO Batch Create Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(null, pst, conn);		
		}
    }
    
    /**
     * Updates all non-key columns of the row whose APP_TYPE matches the VO; the key itself cannot
     * be changed this way.
     */
    public static void store (EisMobiAppTypeVO pEisMobiAppTypeVO) throws Exception {
    	PreparedStatement pst = null;
    	Connection conn = DBUtil.getConnection();
        try {
            String sql =  "update EIS_MOBI_APP_TYPE set APP_CATE = ? ,APP_NAME = ? ,APP_ABBR = ? ,APP_SCHEMA = ? ,STORE_PATH = ? ,ICON_FILE = ? ,IS_PRODUCT = ? ,OS_TYPE = ? ,DEVICE_TYPE = ? ,APP_STATUS = ? ,LOAD_COUNT = ? ,PLANT_ID = ?  where APP_TYPE = ? ";
            pst = conn.prepareStatement(sql);
            int pos = 1;
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getAppCate()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getAppName()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getAppAbbr()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getAppSchema()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getStorePath()); pos++; 
            pst.setString(pos, pEisMobiAppTypeVO.getIconFile()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getIsProduct()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getOsType()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getDeviceType()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getAppStatus()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getLoadCount()); pos++; 
            pst.setBigDecimal(pos, pEisMobiAppTypeVO.getPlantId()); pos++; 
            // APP_TYPE is bound last because it fills the WHERE placeholder, the 13th; the 12 SET
            // values come first.
            pst.setLong(pos, pEisMobiAppTypeVO.getAppType()); pos++; 
            // No matching row gives a count of 0 and an Exception.
            if (pst.executeUpdate() != 1) {
                String error = "DAOStore: EisMobiAppTypeDAO("+pEisMobiAppTypeVO.toString()+") not found";
                throw new Exception(error);
            }
        } catch (Exception e){
        	log.error("DAO Store Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(null, pst, conn);		
		}
    }
    
    /**
     * Batch form of store with the same binding order. A null or empty list returns at once, and
     * each count is checked as in batchCreate.
     */
    public static void batchStore(List pEisMobiAppTypeVOList) throws Exception {
        if (pEisMobiAppTypeVOList == null || pEisMobiAppTypeVOList.size() == 0) {
        	return;
        }
    	
        PreparedStatement pst = null;
    	Connection conn = DBUtil.getConnection();
    	try {
            String sql =  "update EIS_MOBI_APP_TYPE set APP_CATE = ? ,APP_NAME = ? ,APP_ABBR = ? ,APP_SCHEMA = ? ,STORE_PATH = ? ,ICON_FILE = ? ,IS_PRODUCT = ? ,OS_TYPE = ? ,DEVICE_TYPE = ? ,APP_STATUS = ? ,LOAD_COUNT = ? ,PLANT_ID = ?  where APP_TYPE = ? ";
            pst = conn.prepareStatement(sql);
            for (int i = 0; i < pEisMobiAppTypeVOList.size(); i++) {
            	EisMobiAppTypeVO vo = (EisMobiAppTypeVO) pEisMobiAppTypeVOList.get(i);
                int pos = 1;
                pst.setBigDecimal(pos, vo.getAppCate()); pos++; 
                pst.setString(pos, vo.getAppName()); pos++; 
                pst.setString(pos, vo.getAppAbbr()); pos++; 
                pst.setString(pos, vo.getAppSchema()); pos++; 
                pst.setString(pos, vo.getStorePath()); pos++; 
                pst.setString(pos, vo.getIconFile()); pos++; 
                pst.setBigDecimal(pos, vo.getIsProduct()); pos++; 
                pst.setBigDecimal(pos, vo.getOsType()); pos++; 
                pst.setBigDecimal(pos, vo.getDeviceType()); pos++; 
                pst.setBigDecimal(pos, vo.getAppStatus()); pos++; 
                pst.setBigDecimal(pos, vo.getLoadCount()); pos++; 
                pst.setBigDecimal(pos, vo.getPlantId()); pos++; 
                pst.setLong(pos, vo.getAppType()); pos++; 
                pst.addBatch();
            }
            // As in batchCreate, j lines up with the list index; for counts {1, 0} the error names
            // the second VO.
            int[] nRow = pst.executeBatch();
            for (int j = 0; j < nRow.length; j++) {
                if (nRow[j] != 1 && nRow[j] != Statement.SUCCESS_NO_INFO) {
                    String error = "DAOBatchStore: EisMobiAppTypeDAO("+((EisMobiAppTypeVO)pEisMobiAppTypeVOList.get(j)).toString()+") not found";
                    throw new Exception(error);
                }
            }
        } catch (Exception e){
        	log.error("DAO Batch Store Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(null, pst, conn);		
		}
    }
    
	/**
	 * Loads the full row for a key, throwing if none exists.
	 */
	public static EisMobiAppTypeVO load(EisMobiAppTypePK pEisMobiAppTypePK) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
        try {
            String sql =  "select * from EIS_MOBI_APP_TYPE where APP_TYPE = ? ";
            pst = conn.prepareStatement(sql);
            pst.setLong(1, pEisMobiAppTypePK.getAppType());
            rs = pst.executeQuery();
            // No row for the key raises an Exception, so load never returns null.
            if (!rs.next()) {
                String error = "DAOLoad: EisMobiAppTypeDAO("+pEisMobiAppTypePK.toString()+") not found";
                throw new Exception(error);
            } else {
                // fetch reads the current row before finally closes the result set, so the mapping
                // must happen here and not after the try.
                return fetch(rs);
            }
        } catch (Exception e){
        	log.error("DAO Load Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(rs, pst, conn);		
		}
    }
	
	/**
	 * Deletes the row for a key; a count other than 1, such as 0 for an unknown key, is raised as
	 * an Exception.
	 */
	public static void remove(EisMobiAppTypePK pEisMobiAppTypePK) throws Exception {
		PreparedStatement pst = null;
		Connection conn = DBUtil.getConnection();
        try {
            String sql =  "delete from EIS_MOBI_APP_TYPE where APP_TYPE = ? ";
            pst = conn.prepareStatement(sql);
            pst.setLong(1, pEisMobiAppTypePK.getAppType());
            int nRow = pst.executeUpdate();
            if (nRow != 1) {
                String error = "DAORemove: EisMobiAppTypeDAO("+pEisMobiAppTypePK.toString()+") not found";
                throw new Exception(error);
            }
        } catch (Exception e){
        	log.error("DAO Remove Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(null, pst, conn);		
		}
    }
    
    /**
     * Only checks that a row with this APP_TYPE exists. On success it returns the same key object
     * it was given, and it throws otherwise.
     */
    public static EisMobiAppTypePK findByPrimaryKey(EisMobiAppTypePK pEisMobiAppTypePK) throws Exception {
   		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = DBUtil.getConnection();
        try {
            // Selects only APP_TYPE, since only the presence of a row matters.
            String sql =  "select APP_TYPE from EIS_MOBI_APP_TYPE where APP_TYPE = ? ";
            pst = conn.prepareStatement(sql);
            pst.setLong(1, pEisMobiAppTypePK.getAppType());
            rs = pst.executeQuery();
            if (!rs.next()) {
                String error = "DAOFindByPrimaryKey: EisMobiAppTypeDAO("+pEisMobiAppTypePK.toString()+") not found";
                throw new Exception(error);
            }
        } catch (Exception e){
        	log.error("DAO findByPrimaryKey Error", e);
        	throw e; 	
        } finally {
            DBUtil.close(rs, pst, conn);		
		}
        // Reached only when a row was found, because every failure path throws.
        return pEisMobiAppTypePK;
    }
    
    /**
     * Maps the row the result set is positioned on, by column name. It never calls next, so the
     * caller must have advanced to a row first. A SQL NULL in APP_TYPE becomes 0 through getLong,
     * while NULL in the BigDecimal and String columns stays null.
     */
    public static EisMobiAppTypeVO fetch(ResultSet rs) throws Exception {
        EisMobiAppTypeVO pEisMobiAppTypeVO = new EisMobiAppTypeVO();
        pEisMobiAppTypeVO.setAppType(rs.getLong("APP_TYPE"));
        pEisMobiAppTypeVO.setAppCate(rs.getBigDecimal("APP_CATE"));
        pEisMobiAppTypeVO.setAppName(rs.getString("APP_NAME"));
        pEisMobiAppTypeVO.setAppAbbr(rs.getString("APP_ABBR"));
        pEisMobiAppTypeVO.setAppSchema(rs.getString("APP_SCHEMA"));
        pEisMobiAppTypeVO.setStorePath(rs.getString("STORE_PATH"));
        pEisMobiAppTypeVO.setIconFile(rs.getString("ICON_FILE"));
        pEisMobiAppTypeVO.setIsProduct(rs.getBigDecimal("IS_PRODUCT"));
        pEisMobiAppTypeVO.setOsType(rs.getBigDecimal("OS_TYPE"));
        pEisMobiAppTypeVO.setDeviceType(rs.getBigDecimal("DEVICE_TYPE"));
        pEisMobiAppTypeVO.setAppStatus(rs.getBigDecimal("APP_STATUS"));
        pEisMobiAppTypeVO.setLoadCount(rs.getBigDecimal("LOAD_COUNT"));
        pEisMobiAppTypeVO.setPlantId(rs.getBigDecimal("PLANT_ID"));
        return pEisMobiAppTypeVO;
    }
}
