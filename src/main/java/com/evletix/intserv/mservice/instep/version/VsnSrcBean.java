/*
 * Reads and writes mobile app release records in Oracle tables for versions, app types,
 * categories, download records and download paths. Methods built on plain JDBC take a connection
 * from DBUtil and close it in a finally block; the listing methods hand their SQL to
 * PagedStatement instead. No state is shared between calls. Before each insert, getVersionId()
 * draws a new ID from a sequence, the stored download address is built from that ID, and the row
 * is written as active. The listing methods build SQL from optional filters and collect bind
 * values in a list, in the same order as their placeholders.
 */
package com.evletix.intserv.mservice.instep.version;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.page.ListPage;
import com.evletix.intserv.basic.runtime.db.page.PagedStatement;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.model.eismobiversion.EisMobiVersionVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VsnSrcBean {

    private static Log logger = LogFactory.getLog(VsnSrcBean.class);

    /**
     * 获取手机版本信息
     * 
     * @throws Exception
     */
    public static EisMobiVersionVO getVersionVO(String vCode, String rsType, String appType) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer();
        EisMobiVersionVO eVo = null;
        try {
            // The connection is taken inside the try, so a failure to get it is also logged and
            // wrapped in the Exception thrown below.
            conn = DBUtil.getConnection();
            // DECODE reads IS_ACTIVE from the row with the highest VERSION_ID for this release
            // code, release type and app type. It gives '1' when that value is '1', and '0' for
            // anything else. That includes the case where no such version exists and the subquery
            // yields null. The main row is the one released at the latest time among active
            // versions of the same release type and app type.
            sql.append(" SELECT T.RELEASE_CODE AS VCODE,T.PLIST_URI AS PLIST_PATH,DECODE((SELECT N.IS_ACTIVE");
            sql.append(" FROM EIS_MOBI_VERSION N WHERE N.VERSION_ID = (SELECT MAX(V.VERSION_ID) FROM EIS_MOBI_VERSION V ");
            sql.append(" WHERE V.RELEASE_CODE = ? AND V.RELEASE_TYPE = ? AND V.APP_TYPE = ? )), ");
            sql.append(" '1','1','0') AS VERSIONSTATUS FROM EIS_MOBI_VERSION T ");
            sql.append(" WHERE T.RELEASE_TIME = (SELECT MAX(E.RELEASE_TIME) MXTIME");
            sql.append(" FROM EIS_MOBI_VERSION E WHERE E.RELEASE_TYPE = ?");
            sql.append(" AND E.APP_TYPE = ? AND E.IS_ACTIVE = '1') ");
            sql.append(" AND T.RELEASE_TYPE =? AND T.APP_TYPE =?");
            pst = conn.prepareStatement(sql.toString());
            // Placeholders 1 to 3 feed the status lookup, 4 and 5 the latest-time subquery, and 6
            // and 7 the outer filter, so rsType and appType are each bound three times. new
            // BigDecimal throws on null or non-numeric text, e.g. rsType "a", which ends in the
            // wrapped Exception below.
            pst.setString(1, vCode);
            pst.setBigDecimal(2, new BigDecimal(rsType));
            pst.setBigDecimal(3, new BigDecimal(appType));
            pst.setBigDecimal(4, new BigDecimal(rsType));
            pst.setBigDecimal(5, new BigDecimal(appType));
            pst.setBigDecimal(6, new BigDecimal(rsType));
            pst.setBigDecimal(7, new BigDecimal(appType));
            rs = pst.executeQuery();
            // If several active rows share the latest release time, each pass overwrites eVo and
            // the last row wins. With no row, eVo stays null and null is returned.
            while (rs.next()) {
                eVo = new EisMobiVersionVO();
                eVo.setReleaseCode(rs.getString("VCODE"));
                // After DECODE, VERSIONSTATUS can only be '1' or '0', so this conversion cannot
                // fail on the status text.
                eVo.setIsActive(new BigDecimal(rs.getString("VERSIONSTATUS")));
                eVo.setPlistUri(rs.getString("PLIST_PATH"));
            }
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
            // The caller receives only the message of the original exception; the stack trace goes
            // to the log and to standard error.
            throw new Exception("查询版本信息：" + e.getMessage());
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return eVo;
    }

    /**
     * @throws SQLException
     * @throws Exception
     * @Description 新版本提交
     * @param fileSize
     * @param appName
     */
    public static void addNewVersion(String versionCode, String versionDesc, String appType, String osType, String fileSize,
            String releaseType, String netZone, String appName, String uploadFilePath, String createUser) throws Exception {
        PreparedStatement pst = null;
        StringBuffer pathBuf = new StringBuffer();

        // 获取版本ID
        String vId = getVersionId();

        // 版本描述处理
        String releaseNotes = versionDesc.replaceAll("\r\n", "|_|");
        // The description above has each CR LF pair replaced by |_|, e.g. "a\r\nb" becomes
        // "a|_|b". A lone LF is kept, and a null description fails before any connection is taken.
        // osType "1" selects the download-manifest form of the address; any other value, null
        // included, gets the plain APK address.
        if ("1".equals(osType)) {
            // The single quotes and the encodeURIComponent call are stored as literal text in
            // PLIST_URI; nothing here evaluates them.
            pathBuf.append("'itms-services://?action=download-manifest&url='+encodeURIComponent('http://");
            pathBuf.append(netZone).append("/mobile/download?sAction=loadIpa&versionId=").append(vId).append("')");
        } else {
            pathBuf.append("'http://").append(netZone).append("/mobile/download?sAction=loadApk&versionId=").append(vId)
                    .append("'");
        }
        // This connection is separate from the one getVersionId() used, and it is taken outside
        // the try, so a failure here propagates without the log entry below. The sequence value is
        // already drawn, so a failed insert leaves that ID unused.
        Connection conn = DBUtil.getConnection();
        StringBuffer sqlBuf = new StringBuffer();
        try {
            // Placeholders 1 to 8 fill VERSION_ID, APP_TYPE, RELEASE_CODE, RELEASE_NOTES,
            // RELEASE_TYPE, PLIST_URI, FILE_SIZE and FCU. RELEASE_TIME and FCD take SYSDATE,
            // IS_ACTIVE is fixed at '1' and IS_HTTPS at 0.
            sqlBuf.append(" INSERT INTO EIS_MOBI_VERSION (VERSION_ID,APP_TYPE,RELEASE_CODE,");
            sqlBuf.append(" RELEASE_TIME,RELEASE_NOTES ,RELEASE_TYPE ,IS_ACTIVE ,PLIST_URI,");
            sqlBuf.append(" FILE_SIZE,FCD,FCU,IS_HTTPS) VALUES (?,");
            sqlBuf.append(" ?,?,SYSDATE,?,?,'1',?,?,SYSDATE,?,0)");
            pst = conn.prepareStatement(sqlBuf.toString());
            pst.setString(1, vId);
            pst.setString(2, appType);
            pst.setString(3, versionCode);
            pst.setString(4, releaseNotes);
            pst.setString(5, releaseType);
            pst.setString(6, pathBuf.toString());
            pst.setString(7, fileSize);
            pst.setString(8, createUser);
            pst.executeUpdate();
        } catch (Exception e) {
            logger.error("moblie DAO addNewVersion Error", e);
            throw e;
        } finally {
            DBUtil.close(null, pst, conn);
        }
    }

    /**
     * @throws SQLException
     * @throws Exception
     * @Description 新版本提交 ：Https
     * @param fileSize
     * @param appName
     */
    public static void addNewVersionHttps(String versionCode, String versionDesc, String appType, String fileSize, String releaseType,
            String netZone, String appName, String uploadFilePath, String createUser) throws Exception {
        PreparedStatement pst = null;
        StringBuffer pathBuf = new StringBuffer();

        // 获取版本ID
        String vId = getVersionId();

        // 版本描述处理
        String releaseNotes = versionDesc.replaceAll("\r\n", "|_|");
        pathBuf.append("'itms-services://?action=download-manifest&url='+encodeURIComponent('https://");
        pathBuf.append(netZone).append("/mobile/download?sAction=loadIpa&versionId=").append(vId).append("')");
        // As in addNewVersion, this connection is taken outside the try and is separate from the
        // one that drew the ID.
        Connection conn = DBUtil.getConnection();
        StringBuffer sqlBuf = new StringBuffer();
        try {
            sqlBuf.append(" INSERT INTO EIS_MOBI_VERSION (VERSION_ID,APP_TYPE,RELEASE_CODE,");
            sqlBuf.append(" RELEASE_TIME,RELEASE_NOTES ,RELEASE_TYPE ,IS_ACTIVE ,PLIST_URI,");
            sqlBuf.append(" FILE_SIZE,FCD,FCU,IS_HTTPS) VALUES (?,");
            // The column mapping is the same as in addNewVersion, except that IS_HTTPS is written
            // as 1. That is the value the IS_HTTPS conditions in getVersionId(appType, flag) and
            // getVersionId2 select on.
            sqlBuf.append(" ?,?,SYSDATE,?,?,'1',?,?,SYSDATE,?,1)");
            pst = conn.prepareStatement(sqlBuf.toString());
            pst.setString(1, vId);
            pst.setString(2, appType);
            pst.setString(3, versionCode);
            pst.setString(4, releaseNotes);
            pst.setString(5, releaseType);
            pst.setString(6, pathBuf.toString());
            pst.setString(7, fileSize);
            pst.setString(8, createUser);
            pst.executeUpdate();
        } catch (Exception e) {
            logger.error("moblie DAO addNewVersionHttps Error", e);
            throw e;
        } finally {
            DBUtil.close(null, pst, conn);
        }
    }

    /**
     * @Description 执行传入的查询语句（以where为唯一参数），取结果的前三列
     * @param sql
     * @return String[] 最后一行的前三列，出错时返回null
     * @throws SQLException
     */
    public static String[] getCodeArrs(String sql, String where) throws SQLException {
        // The SQL passed in must contain one placeholder, which receives where, and must select at
        // least three columns.
        String[] columns = new String[3];
        Connection conn = DBUtil.getConnection();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = conn.prepareStatement(sql);
            pst.setString(1, where);
            rs = pst.executeQuery();
            // Each row overwrites the three slots, so the last row wins. With no rows, the array
            // of three nulls is returned, not null.
            while (rs.next()) {
                columns[0] = rs.getString(1);
                columns[1] = rs.getString(2);
                columns[2] = rs.getString(3);
            }

            // The finally block still closes the resources before this value reaches the caller. A
            // failure to get the connection is thrown, because it happens outside the try. A
            // failure inside the try is logged and ends in the null below.
            return columns;
        } catch (Exception e) {
            logger.error("getCodeArrs Error", e);
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return null;
    }

    /**
     * @Description 创建新版本ID
     */
    public static String getVersionId() throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        String versionId = null;
        Connection conn = DBUtil.getConnection();
        try {
            // NEXTVAL advances the sequence on every call, whether or not the caller goes on to
            // store the value.
            String sql = "SELECT SEIS_MOBI_VERSION__ID.NEXTVAL AS VID FROM DUAL ";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            // A select from DUAL yields one row, so versionId is normally set; it stays null only
            // if no row comes back.
            if (rs.next()) {
                versionId = rs.getString("VID");
            }
        } catch (Exception e) {
            logger.error("getVersionId Error", e);
            throw e;
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return versionId;
    }

    /**
     * @Description 更新版本时候web端回显数据
     * @return String
     */
    public static String getVersionURL(String appType) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        String plistUri = null;
        Connection conn = DBUtil.getConnection();
        try {
            // 根据app_type取最新发布版本的plist路径
            String sql = " SELECT T.PLIST_URI as URL FROM EIS_MOBI_VERSION T WHERE T.APP_TYPE=? AND T.RELEASE_TIME =( "
                    + " SELECT MAX (RELEASE_TIME) FROM EIS_MOBI_VERSION N WHERE N.APP_TYPE=?)";
            // The latest time is taken over every version of the app type, active or not, and
            // IS_HTTPS is not checked. If several rows share that time, the first one the database
            // returns is used.
            pst = conn.prepareStatement(sql);
            pst.setString(1, appType);
            pst.setString(2, appType);
            rs = pst.executeQuery();
            if (rs.next()) {
                plistUri = rs.getString("URL");
            }
        } catch (Exception e) {
            logger.error("getVersionId Error", e);
            throw e;
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return plistUri;
    }

    /**
     * @Description PC端显示
     */
    public static ListPage getDownloadTimes(String osType, String appCate, String appType, String isProduct, int pageNo, int pageSize)
            throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        String deviceType;
        // osType is matched case-sensitively. "android" maps to device code "3", "iphone" to "2"
        // and "ipad" to "1"; anything else, null included, leaves deviceType null, so no device
        // filter is added.
        if (("android").equals(osType) || "android" == osType) {
            deviceType = "3";
        } else if (("iphone").equals(osType) || "iphone" == osType) {
            deviceType = "2";
        } else if (("ipad").equals(osType) || "ipad" == osType) {
            deviceType = "1";
        } else {
            deviceType = null;
        }

        try {
            // TIMES comes from load_count on the app type row, so every version of one app shows
            // the same number. A count of rows in EIS_MOBI_DOWNLOAD_INFO comes from the
            // two-argument getDownloadTimes instead.
            sqlBuffer.append("SELECT t1.APP_TYPE, t1.APP_CATE, t1.APP_NAME, t1.APP_STATUS,t1.APP_ABBR, t1.APP_SCHEMA, t1.STORE_PATH, t1.ICON_FILE, t1.IS_PRODUCT, t1.OS_TYPE, t1.DEVICE_TYPE,");
            sqlBuffer.append("t2.VERSION_ID,t2.RELEASE_CODE, t2.RELEASE_TIME, t2.RELEASE_NOTES, t2.RELEASE_TYPE, t2.IS_ACTIVE, t2.PLIST_URI, t2.FILE_SIZE, t2.FCD, t2.FCU, ");
            sqlBuffer.append(" t1.load_count as times ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1, EIS_MOBI_VERSION t2");
            sqlBuffer.append(" WHERE t1.APP_TYPE = t2.APP_TYPE AND t2.IS_ACTIVE='1' AND t1.APP_STATUS=1");
            // A filter is added only when its value is non-null, non-empty and not the literal
            // text "undefined". Each added placeholder has its value pushed onto parameterList at
            // the same moment, which keeps positions aligned.
            if (appCate != null && !"".equals(appCate) && !"undefined".equals(appCate)) {
                sqlBuffer.append(" AND t1.APP_CATE = ?");
                parameterList.add(appCate);
            }
            if (appType != null && !"".equals(appType) && !"undefined".equals(appType)) {
                sqlBuffer.append(" AND t1.APP_TYPE = ?");
                parameterList.add(appType);
            }
            if (isProduct != null && !"".equals(isProduct) && !"undefined".equals(isProduct)) {
                sqlBuffer.append(" AND t1.IS_PRODUCT = ?");
                parameterList.add(isProduct);
            }
            // 设备类型
            if (deviceType != null && !"".equals(deviceType) && !"undefined".equals(deviceType)) {
                // deviceType can only be "1", "2", "3" or null here, so this block runs for any
                // recognised osType. For "3" and "2", only the highest VERSION_ID per app type and
                // HTTPS flag is kept, taken over all versions. A group whose newest version is
                // inactive then yields no row under the outer IS_ACTIVE='1'.
                if ("3".equals(deviceType) || "2".equals(deviceType)) {
                    sqlBuffer.append(" AND t2.version_id IN (SELECT  MAX(t2.version_id) FROM EIS_MOBI_VERSION t2 GROUP BY t2.app_type,t2.is_https)");
                }
                // Code "3" filters on OS_TYPE '2' with no bind value, while "2" and "1" bind
                // deviceType to DEVICE_TYPE. Example: osType "ipad" adds only DEVICE_TYPE = '1',
                // so every active version of those apps is listed, not just the newest.
                if ("3".equals(deviceType)) {
                    sqlBuffer.append(" AND  t1.OS_TYPE = '2'");
                } else {
                    sqlBuffer.append(" AND t1.DEVICE_TYPE = ?");
                    parameterList.add(deviceType);
                }
            }
            sqlBuffer.append(" ORDER BY t2.RELEASE_TIME DESC");
            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            // Values are bound from position 1 in list order. The SQL is logged only after the
            // query succeeds.
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("DAO queryAll Error", e);
            throw e;
        }

    }

    /**
     * @Description web端 查询APP列表
     */
    public static ListPage queryAll(String appCate, String appType, String isProduct, int pageNo, int pageSize) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            // This is the same join and the same optional filters as the paged getDownloadTimes,
            // without the device filter or the TIMES column. Every active version of each active
            // app appears, newest release first.
            sqlBuffer.append("SELECT t1.APP_TYPE, t1.APP_CATE, t1.APP_NAME, t1.APP_STATUS,t1.APP_ABBR, t1.APP_SCHEMA, t1.STORE_PATH, t1.ICON_FILE, t1.IS_PRODUCT, t1.OS_TYPE, t1.DEVICE_TYPE,");
            sqlBuffer.append("t2.VERSION_ID,t2.RELEASE_CODE, t2.RELEASE_TIME, t2.RELEASE_NOTES, t2.RELEASE_TYPE, t2.IS_ACTIVE, t2.PLIST_URI, t2.FILE_SIZE, t2.FCD, t2.FCU ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1, EIS_MOBI_VERSION t2");
            sqlBuffer.append(" WHERE t1.APP_TYPE = t2.APP_TYPE AND t2.IS_ACTIVE='1' AND t1.APP_STATUS=1");
            if (appCate != null && !"".equals(appCate) && !"undefined".equals(appCate)) {
                sqlBuffer.append(" AND t1.APP_CATE = ? ");
                parameterList.add(appCate);
            }
            if (appType != null && !"".equals(appType) && !"undefined".equals(appType)) {
                sqlBuffer.append(" AND t1.APP_TYPE = ? ");
                parameterList.add(appType);
            }
            if (isProduct != null && !"".equals(isProduct) && !"undefined".equals(isProduct)) {
                sqlBuffer.append(" AND t1.IS_PRODUCT = ? ");
                parameterList.add(isProduct);
            }
            sqlBuffer.append(" ORDER BY t2.RELEASE_TIME DESC");
            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("DAO queryAll Error", e);
            throw e;
        }
    }

    /**
     * 查询APP分类
     */
    public static ListPage queryAppCate(String appCate) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();

        try {
            sqlBuffer.append("SELECT APP_CATE,CATE_NAME ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_CATE");
            // Categories above 50, such as the 51 that queryAppType adds for categories 1 and 2,
            // are never listed here.
            sqlBuffer.append(" WHERE APP_CATE<=50 ");
            // Unlike most filters in this class, the literal text "undefined" is not treated as
            // absent here and would be bound as a category value.
            if (appCate != null && !"".equals(appCate)) {
                sqlBuffer.append(" AND APP_CATE = ?");
                parameterList.add(appCate);
            }

            // This overload builds PagedStatement without a page number or size; the overload
            // below runs the same query with paging.
            PagedStatement pst = new PagedStatement(sqlBuffer.toString());
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());
            return resultList;
        } catch (Exception e) {
            logger.error("DAO queryAppCate Error", e);
            throw e;
        }
    }

    /**
     * 分页查询APP分类
     */
    public static ListPage queryAppCate(String appCate, int pageNo, int pageSize) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();

        try {
            sqlBuffer.append("SELECT APP_CATE,CATE_NAME ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_CATE");
            sqlBuffer.append(" WHERE APP_CATE<=50 ");
            // The filter rule matches the unpaged overload, so "undefined" is bound here as a
            // value too.
            if (appCate != null && !"".equals(appCate)) {
                sqlBuffer.append(" AND APP_CATE = ?");
                parameterList.add(appCate);
            }

            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());
            return resultList;
        } catch (Exception e) {
            logger.error("DAO queryAppCate Error", e);
            throw e;
        }
    }

    /**
     * @Description 获取APP类型
     * @param appCate
     * @param isProduct
     * @throws Exception
     */
    public static ListPage queryAppType(String deviceType, String appCate, String isProduct) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            sqlBuffer.append(" SELECT t1.APP_TYPE,t1.APP_CATE,t1.APP_NAME,t1.APP_ABBR,t1.APP_SCHEMA, ");
            sqlBuffer.append(" t1.STORE_PATH,t1.ICON_FILE,t1.IS_PRODUCT,t1.OS_TYPE,t1.DEVICE_TYPE, t1.APP_STATUS ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1 ");
            // EXISTS keeps app types that have at least one version row, active or not; the
            // DISTINCT inside it does not change the result.
            sqlBuffer.append(" WHERE EXISTS(SELECT DISTINCT t2.APP_TYPE FROM EIS_MOBI_VERSION t2 where t1.APP_TYPE=t2.APP_TYPE) AND t1.APP_STATUS=1 ");
            // Placeholders are appended in the order IS_PRODUCT, APP_CATE, device type, and their
            // values go into parameterList in that same order.
            if (isProduct != null && !"".equals(isProduct) && !"undefined".equals(isProduct)) {
                sqlBuffer.append(" AND t1.IS_PRODUCT = ?");
                parameterList.add(isProduct);
            }
            // Categories "1" and "2" also match category 51: appCate "2" gives (t1.APP_CATE = '2'
            // OR t1.APP_CATE = 51). Any other usable value matches exactly, and null, empty or
            // "undefined" leaves the category unfiltered.
            if ("1".equals(appCate) || "2".equals(appCate)) {
                sqlBuffer.append(" AND (t1.APP_CATE = ? OR t1.APP_CATE = 51)");
                parameterList.add(appCate);
            } else {
                if (appCate != null && !"".equals(appCate) && !"undefined".equals(appCate)) {
                    sqlBuffer.append(" AND t1.APP_CATE = ?");
                    parameterList.add(appCate);
                }
            }
            // deviceType is bound here exactly as given, unlike the paged getDownloadTimes, which
            // derives it from an OS name.
            if (deviceType != null && !"".equals(deviceType) && !"undefined".equals(deviceType)) {
                sqlBuffer.append(" AND t1.device_type = ?");
                parameterList.add(deviceType);
            }
            PagedStatement pst = new PagedStatement(sqlBuffer.toString());
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("DAO getProductAndTools Error", e);
            throw e;
        }
    }

    /**
     * @Description 获取APP类型
     * @param appCate
     * @param isProduct
     * @throws Exception
     */
    public static ListPage queryAppType(String appCate, String isProduct, int pageNo, int pageSize) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            sqlBuffer.append(" SELECT t1.APP_TYPE,t1.APP_CATE,t1.APP_NAME,t1.APP_ABBR,t1.APP_SCHEMA, ");
            sqlBuffer.append(" t1.STORE_PATH,t1.ICON_FILE,t1.IS_PRODUCT,t1.OS_TYPE,t1.DEVICE_TYPE, t1.APP_STATUS ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1 ");
            sqlBuffer.append(" WHERE EXISTS(SELECT DISTINCT t2.APP_TYPE FROM EIS_MOBI_VERSION t2 where t1.APP_TYPE=t2.APP_TYPE) AND t1.APP_STATUS=1 ");
            if (isProduct != null && !"".equals(isProduct) && !"undefined".equals(isProduct)) {
                sqlBuffer.append(" AND t1.IS_PRODUCT = ?");
                parameterList.add(isProduct);
            }
            // The conditions are the same as in the overload above, minus the device filter, with
            // paging added. Neither overload has an ORDER BY, so row order is left to the
            // database.
            if ("1".equals(appCate) || "2".equals(appCate)) {
                sqlBuffer.append(" AND (t1.APP_CATE = ? OR t1.APP_CATE = 51)");
                parameterList.add(appCate);
            } else {
                if (appCate != null && !"".equals(appCate) && !"undefined".equals(appCate)) {
                    sqlBuffer.append(" AND t1.APP_CATE = ?");
                    parameterList.add(appCate);
                }
            }
            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("DAO getProductAndTools Error", e);
            throw e;
        }
    }

    /**
     * 查询下载次数
     */
    public static ListPage getDownloadTimes(String appType, String versionId) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            // COUNT(*) always returns exactly one row, so the ListPage holds a single TIMES value,
            // which is 0 when nothing matches.
            sqlBuffer.append(" SELECT COUNT(*) AS TIMES FROM EIS_MOBI_DOWNLOAD_INFO t3 ");
            // WHERE 1=1 lets every optional condition start with AND. With both filters absent,
            // the count covers all download records.
            sqlBuffer.append(" WHERE 1=1 ");
            if (appType != null && !"".equals(appType) && !"undefined".equals(appType)) {
                sqlBuffer.append(" AND t3.APP_TYPE = ?");
                parameterList.add(appType);
            }
            if (versionId != null && !"".equals(versionId) && !"undefined".equals(versionId)) {
                sqlBuffer.append(" AND t3.VERSION_ID = ?");
                parameterList.add(versionId);
            }
            PagedStatement pst = new PagedStatement(sqlBuffer.toString());
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("mobile getDownloadTimes Error", e);
            throw e;
        }
    }

    /**
     * @Description PC端显示
     */
    public static ListPage getDownloadInfoPages(String appType, String osType, String releaseType, String deviceType, int pageNo,
            int pageSize) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            sqlBuffer.append("SELECT t1.APP_TYPE, t1.APP_CATE, t1.APP_NAME, t1.APP_STATUS,t1.APP_ABBR, t1.APP_SCHEMA, t1.STORE_PATH, t1.ICON_FILE, t1.IS_PRODUCT, t1.OS_TYPE, t1.DEVICE_TYPE, ");
            sqlBuffer.append("t2.VERSION_ID,t2.RELEASE_CODE, t2.RELEASE_TIME, t2.RELEASE_NOTES, t2.RELEASE_TYPE, t2.IS_ACTIVE, t2.PLIST_URI, t2.FILE_SIZE, t2.FCD, t2.FCU ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1, EIS_MOBI_VERSION t2");
            sqlBuffer.append(" WHERE t1.APP_TYPE = t2.APP_TYPE AND t2.IS_ACTIVE='1' AND t1.APP_STATUS=1 ");
            // Conditions and values are appended in the order app type, OS type, device type,
            // release type. Reordering either the SQL or the list would bind values to the wrong
            // columns. OS_TYPE and DEVICE_TYPE are bound as raw codes, with no name mapping.
            if (appType != null && !"".equals(appType) && !"undefined".equals(appType)) {
                sqlBuffer.append(" AND t1.APP_TYPE = ?");
                parameterList.add(appType);
            }
            if (osType != null && !"".equals(osType) && !"undefined".equals(osType)) {
                sqlBuffer.append(" AND t1.OS_TYPE = ?");
                parameterList.add(osType);
            }
            if (deviceType != null && !"".equals(deviceType) && !"undefined".equals(deviceType)) {
                sqlBuffer.append(" AND t1.DEVICE_TYPE = ?");
                parameterList.add(deviceType);
            }
            if (releaseType != null && !"".equals(releaseType) && !"undefined".equals(releaseType)) {
                sqlBuffer.append(" AND t2.RELEASE_TYPE = ?");
                parameterList.add(releaseType);
            }
            sqlBuffer.append(" ORDER BY t2.RELEASE_TIME DESC");
            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("mobile queryAll Error", e);
            throw e;
        }
    }

    /**
     * @Description 根据版本Id 查询 plist_uri
     */
    public static ListPage queryByVersionId(String versionId, int pageNo, int pageSize) {
        ListPage resultList = null;
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            // Unlike the other listing queries, this one does not require APP_STATUS=1, so
            // versions of inactive apps are found too. Without a versionId, it pages through all
            // active versions.
            sqlBuffer.append("SELECT t2.VERSION_ID");
            sqlBuffer.append(", t2.PLIST_URI ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1, EIS_MOBI_VERSION t2");
            sqlBuffer.append(" WHERE t1.APP_TYPE = t2.APP_TYPE AND t2.IS_ACTIVE='1' ");
            if (versionId != null && !"".equals(versionId) && !"undefined".equals(versionId)) {
                sqlBuffer.append(" AND t2.VERSION_ID = ?");
                parameterList.add(versionId);
            }
            sqlBuffer.append(" ORDER BY t2.RELEASE_TIME DESC");
            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());
            return resultList;
        } catch (Exception e) {
            // Failures are only logged, and the method then returns null, so callers must check
            // for null; there is no exception to catch.
            logger.error("DAO queryByVersionId Error", e);
        }
        return resultList;
    }

    /**
     * 获取版本相关信息：VERSION_ID，RELEASE_CODE
     * 
     * @param appType
     * @throws Exception
     */
    public static Map<String, String> getVersionId(String appType, String isIosSevenOne) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        Map<String, String> rsMap = new HashMap<String, String>();
        Connection conn = DBUtil.getConnection();
        StringBuffer sqlBuffer = new StringBuffer();
        // Any non-null, non-empty flag, e.g. "1" or "0", adds an IS_HTTPS condition bound to that
        // value. A null or empty flag looks at versions of both kinds.
        boolean withHttps = isIosSevenOne != null && !"".equals(isIosSevenOne);
        try {
            sqlBuffer.append("SELECT T.VERSION_ID,T.RELEASE_CODE FROM EIS_MOBI_VERSION T ");
            // The highest VERSION_ID is taken regardless of IS_ACTIVE, so the result can be an
            // inactive version.
            sqlBuffer.append(" WHERE T.VERSION_ID=(SELECT MAX(E.VERSION_ID) ");
            sqlBuffer.append(" FROM EIS_MOBI_VERSION E WHERE E.APP_TYPE =?");
            if (withHttps) {
                sqlBuffer.append(" AND E.IS_HTTPS=?");
            }
            sqlBuffer.append(" )");

            pst = conn.prepareStatement(sqlBuffer.toString());
            pst.setString(1, appType);
            // This bind must stay under the same test as the appended condition; otherwise
            // placeholder 2 would be missing or left unbound.
            if (withHttps) {
                pst.setString(2, isIosSevenOne);
            }
            rs = pst.executeQuery();
            // When the app type has no version, the subquery gives null and no row matches, so an
            // empty map is returned rather than null.
            if (rs.next()) {
                rsMap.put("VERSION_ID", rs.getString("VERSION_ID"));
                rsMap.put("RELEASE_CODE", rs.getString("RELEASE_CODE"));
            }
        } catch (Exception e) {
            logger.error("getVersionId Error", e);
            throw e;
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return rsMap;
    }

    /**
     * @Description 获取最新发布版本的信息及指定版本是否有效
     */
    public static Map<String, String> getVersionId2(String vCode, String rsType, String appType, String isIosSevenOne) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        Map<String, String> rsMap = new HashMap<String, String>();
        Connection conn = DBUtil.getConnection();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            // The query matches getVersionVO, with three differences. The status is 'Y' when the
            // newest version with the given release code is active and 'N' otherwise. All binds
            // are strings, so no numeric conversion happens here. The outer row must also match
            // IS_HTTPS.
            sqlBuffer.append(" SELECT T.RELEASE_CODE AS VCODE,T.PLIST_URI AS VPATH,DECODE((SELECT N.IS_ACTIVE");
            sqlBuffer.append(" FROM EIS_MOBI_VERSION N WHERE N.VERSION_ID = (SELECT MAX(V.VERSION_ID) FROM EIS_MOBI_VERSION V ");
            sqlBuffer.append(" WHERE V.RELEASE_CODE = ? AND V.RELEASE_TYPE = ? AND V.APP_TYPE = ? )), ");
            sqlBuffer.append(" '1','Y','N') AS VERSIONSTATUS FROM EIS_MOBI_VERSION T ");
            sqlBuffer.append(" WHERE T.RELEASE_TIME = (SELECT MAX(E.RELEASE_TIME) MXTIME");
            sqlBuffer.append(" FROM EIS_MOBI_VERSION E WHERE E.RELEASE_TYPE = ?");
            sqlBuffer.append(" AND E.APP_TYPE = ? AND E.IS_ACTIVE = '1') ");
            // The IS_HTTPS test applies only to the outer row, because the latest time is found
            // over both kinds. When the newest active release has the other flag, no row matches
            // and the map stays empty.
            sqlBuffer.append(" AND T.RELEASE_TYPE =? AND T.APP_TYPE =? AND T.IS_HTTPS=?");

            pst = conn.prepareStatement(sqlBuffer.toString());
            // The binds follow the same layout as getVersionVO: 1 to 3 for the status lookup, 4
            // and 5 for the latest time, 6 and 7 for the outer row, plus 8 for IS_HTTPS.
            pst.setString(1, vCode);
            pst.setString(2, rsType);
            pst.setString(3, appType);
            pst.setString(4, rsType);
            pst.setString(5, appType);
            pst.setString(6, rsType);
            pst.setString(7, appType);
            pst.setString(8, isIosSevenOne);

            rs = pst.executeQuery();
            // Only the first matching row is read; with none, the map is empty. Example: for a
            // vCode that no row carries, the status lookup is null, so VERSIONSTATUS is 'N' while
            // the latest release's code and path are still returned.
            if (rs.next()) {
                rsMap.put("RELEASE_CODE", rs.getString("VCODE"));
                rsMap.put("PLIST_PATH", rs.getString("VPATH"));
                rsMap.put("VERSIONSTATUS", rs.getString("VERSIONSTATUS"));
            }
        } catch (Exception e) {
            logger.error("getVersionId Error", e);
            throw e;
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return rsMap;
    }

    /**
     * @Description 获取列表中最新应用的历史版本信息
     */
    public static ListPage getMoreVersionMobile(String appType, int pageNo, int pageSize) throws Exception {
        List<Object> parameterList = new ArrayList<Object>();
        StringBuffer sqlBuffer = new StringBuffer();

        try {
            // This uses the same join, active filters and TIMES column as the paged
            // getDownloadTimes, filtered only by app type. Each active version of that app is
            // listed newest first, giving its release history.
            sqlBuffer.append("SELECT t1.APP_TYPE, t1.APP_CATE, t1.APP_NAME, t1.APP_STATUS,t1.APP_ABBR, t1.APP_SCHEMA, t1.STORE_PATH, t1.ICON_FILE, t1.IS_PRODUCT, t1.OS_TYPE, t1.DEVICE_TYPE,");
            sqlBuffer.append("t2.VERSION_ID,t2.RELEASE_CODE, t2.RELEASE_TIME, t2.RELEASE_NOTES, t2.RELEASE_TYPE, t2.IS_ACTIVE, t2.PLIST_URI, t2.FILE_SIZE, t2.FCD, t2.FCU, ");
            sqlBuffer.append(" t1.load_count as times ");
            sqlBuffer.append(" FROM EIS_MOBI_APP_TYPE t1, EIS_MOBI_VERSION t2");
            sqlBuffer.append(" WHERE t1.APP_TYPE = t2.APP_TYPE AND t2.IS_ACTIVE='1' AND t1.APP_STATUS=1");
            if (appType != null && !"".equals(appType) && !"undefined".equals(appType)) {
                sqlBuffer.append(" AND t1.APP_TYPE = ?");
                parameterList.add(appType);
            }
            sqlBuffer.append(" ORDER BY t2.RELEASE_TIME DESC");
            PagedStatement pst = new PagedStatement(sqlBuffer.toString(), pageNo, pageSize);
            int parameterIndex = 1;
            for (Object parameter : parameterList) {
                pst.setObject(parameterIndex++, parameter);
            }
            ListPage resultList = pst.executeQuery();
            logger.debug(sqlBuffer.toString());

            return resultList;
        } catch (Exception e) {
            logger.error("DAO queryAll Error", e);
            throw e;
        }

    }

    /**
     * @Description 最新版本的下载地址列表：view_order、num（可下载次数）、min_time/max_time（可下载时段，小时）、download_path
     */
    public static ArrayList<Map<String, String>> getDownloadPath(String appType, String releaseType) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Connection conn = DBUtil.getConnection();
        try {
            // Rows are sorted by VIEW_ORDER, and each becomes a map keyed by the lowercase column
            // names; no matching row yields an empty list. Every value is read as a string, so
            // numeric columns reach callers as text.
            pst = conn.prepareStatement("SELECT VIEW_ORDER,NUM,MIN_TIME,MAX_TIME,DOWNLOAD_PATH FROM eis_mobi_download_path"
                    + " WHERE APP_TYPE=? AND RELEASE_TYPE=? ORDER BY VIEW_ORDER");
            pst.setString(1, appType);
            pst.setString(2, releaseType);
            rs = pst.executeQuery();
            while (rs.next()) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("view_order", rs.getString("VIEW_ORDER"));
                row.put("num", rs.getString("NUM"));
                row.put("min_time", rs.getString("MIN_TIME"));
                row.put("max_time", rs.getString("MAX_TIME"));
                row.put("download_path", rs.getString("DOWNLOAD_PATH"));
                list.add(row);
            }
        } catch (Exception e) {
            logger.error("getDownloadPath Error", e);
            throw e;
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return list;
    }

    /**
     * isActive
     * 
     * @throws Exception
     */
    public static String isActive(String vCode) throws Exception {
        String active = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        Connection conn = DBUtil.getConnection();
        StringBuffer sqlBuffer = new StringBuffer();
        try {
            sqlBuffer.append("SELECT T.IS_ACTIVE FROM EIS_MOBI_VERSION T ");
            // The release code is matched across all app types and release types. If several
            // versions share it, the first row the database returns decides; null means no version
            // carries that code.
            sqlBuffer.append(" WHERE T.RELEASE_CODE=?");

            pst = conn.prepareStatement(sqlBuffer.toString());
            pst.setString(1, vCode);
            rs = pst.executeQuery();
            if (rs.next()) {
                active = rs.getString("IS_ACTIVE");
            }
        } catch (Exception e) {
            // Failures are logged and rethrown, so the caller can tell them from a missing row.
            logger.error("isActive Error", e);
            throw e;
        } finally {
            DBUtil.close(rs, pst, conn);
        }
        return active;
    }

}
