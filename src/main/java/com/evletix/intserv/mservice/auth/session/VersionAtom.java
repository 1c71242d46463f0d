/*
 * Reads client release records from eis_mobi_version. isActive looks up one exact app type,
 * release code and release type and reports whether that row's is_active flag equals 1.
 * getLastVersion picks the newest active release for an app type and release type. Each call opens
 * and closes its own connection through DBUtil.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.model.eismobiversion.EisMobiVersionDAO;
import com.evletix.intserv.mservice.model.eismobiversion.EisMobiVersionVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 版本持久层
 */
public class VersionAtom
{
    private static Log log = LogFactory.getLog(VersionAtom.class);

    /**
     * 检测版本是否激活
     * @param appType 客户端类型
     * @param releaseCode 版本号
     * @param releaseType 版本类型
     * @return true-激活 false-禁用
     * @throws Exception
     */
    public static boolean isActive(int appType, String releaseCode, int releaseType)
        throws Exception
    {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try
        {
            conn = DBUtil.getConnection();

            String sql = "select is_active from eis_mobi_version where app_type=? and release_code=? and release_type=?";
            pst = conn.prepareStatement(sql);
            pst.setInt(1, appType);
            pst.setString(2, releaseCode);
            pst.setInt(3, releaseType);
            rs = pst.executeQuery();
            // An unregistered release throws rather than returning false, so callers can tell
            // unknown builds apart from disabled ones.
            if (!rs.next())
                throw new Exception("cannot found release.");
            int active = rs.getInt("is_active");
            // Any value other than 1 counts as disabled, including a NULL, which getInt reads as
            // 0.
            if (active == 1)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            log.error(appType + "," + releaseCode + "," + releaseType);
            throw e;
        }
        finally
        {
            DBUtil.close(rs, pst, conn);
        }
    }

    /**
     * 查询最近一次升级版本
     * @param appType 客户端类型
     * @param releaseCode 版本号
     * @param releaseType 版本类型
     * @throws Exception
     */
    public static EisMobiVersionVO getLastVersion(int appType, String releaseCode, int releaseType)
        throws Exception
    {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try
        {
            conn = DBUtil.getConnection();

            // Rows are sorted newest release_time first and only the first is mapped, so a tie on
            // release_time is settled by whatever order the database returns.
            String sql = "select * from eis_mobi_version where app_type=? and release_type=? "
                + "and is_active=1 order by release_time desc";
            pst = conn.prepareStatement(sql);
            pst.setInt(1, appType);
            pst.setInt(2, releaseType);
            rs = pst.executeQuery();
            // Returns null when no active release exists for this app type and release type.
            if (!rs.next())
                return null;
            return EisMobiVersionDAO.fetch(rs);
        }
        catch (Exception e)
        {
            log.error(appType + "," + releaseCode + "," + releaseType);
            throw e;
        }
        finally
        {
            DBUtil.close(rs, pst, conn);
        }
    }

}
