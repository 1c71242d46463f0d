/*
 * Stores mobile login sessions in eis_mobi_session, keyed by user ID and a generated mobile token.
 * createToken issues a fresh token and random sequence seed after pruning the user's old sessions.
 * rejoinToken resumes a session when the client proves it knows the next seed. reloadToken reads a
 * session back, beatToken refreshes its heartbeat time, destroyToken deletes it, and isAlive tests
 * for access within a day. Token and seed proofs are MD5 digests over the user, device, app and
 * release fields, which binds a session to the device and client build that created it.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.DBUtilExt;
import com.evletix.intserv.basic.runtime.db.Sysdate;
import com.evletix.intserv.basic.util.DateTools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.MsgDigest;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

/**
 * 会话持久层
 */
public class TokenAtom
{
    private static Log log = LogFactory.getLog(TokenAtom.class);

    /**
     * 创建token
     * @param userId 用户ID
     * @param userName 用户名
     * @param authToken WEB认证Token
     * @param plantSID 登陆业务平台SID
     * @param appType 客户端类型
     * @param releaseCode 软件版本
     * @param oper 登陆信息
     * @return 手机会话对象
     * @throws Exception
     */
    protected static MobileSession createToken(String userId, String userName, String authToken,
        String plantSID, int appType, String releaseCode, Operator oper) throws Exception
    {
        MobileSession ses = new MobileSession();

        try
        {
            // Mixes the client identity with the current time and a SecureRandom long, so two
            // logins from the same device still get different tokens.
            String token = newToken(userName, oper.getDeviceType(), oper.getDeviceId(), appType,
                releaseCode);

            ses.setToken(token);
            ses.setUserId(userId);
            ses.setUserName(userName);
            ses.setDeviceType(oper.getDeviceType());
            ses.setDeviceId(oper.getDeviceId());
            ses.setAppType(appType);
            ses.setReleaseCode(releaseCode);
            ses.setAuthToken(authToken);
            ses.setLatestSid(plantSID);
            ses.setLatestIp(oper.getIpAddr());

            // The returned object is stamped with local JVM time, while the row's own times come
            // from the database's sysdate.
            Date now = new Date();
            ses.setLatestTime(now);
            ses.setAccessTime(now);
            ses.setBeatTime(now);

            // 删除此用户30天前创建的会话
            String today = DateTools.toString(now);
            // The date text is parsed as yyyy-mm-dd, that is, midnight of the current day. The
            // delete therefore removes this user's sessions created more than 30 full days before
            // today, whatever their token.
            String sql = "delete from eis_mobi_session where user_id=? and create_time<to_date(?,'yyyy-mm-dd')-interval '30' day";
            DBUtilExt.update(sql, new Object[]
            { userId, today });
            
            //先删除同一token的原有会话
            destroyToken(userId, token);

            // The new rand_seed is written only to the row and is not copied into the returned
            // session object.
            sql = "insert into eis_mobi_session(session_id,user_id,user_name,device_type,device_id,app_type,release_code,\n"
                + "                             create_time,mobile_token,auth_token,rand_seed,\n"
                + "                             latest_sid,latest_ip,latest_time,access_time,beat_time)\n"
                + "  values(seis_mobi_session__id.nextval,?,?,?,?,?,?, sysdate,?,?,?, ?,?,sysdate,sysdate,sysdate)";
            DBUtilExt.update(sql, new Object[]
            { userId, userName, oper.getDeviceType(), oper.getDeviceId(), appType, releaseCode,
                token, authToken, newRandSeed(), plantSID, oper.getIpAddr() });

            return ses;
        }
        catch (Exception e)
        {
            // Only the identifying arguments are logged, and the exception itself is rethrown
            // unchanged.
            log.error(userId + "," + userName + "," + plantSID + "," + appType
                + "," + releaseCode);
            throw e;
        }
    }

    /**
     * 重入会话
     * @param userId 用户ID
     * @param token 手机Token
     * @param encNextSeed 手机下一顺序码
     * @param plantSID 登陆业务平台SID
     * @param appType 客户端类型
     * @param releaseCode 软件版本
     * @param oper 登陆信息
     * @return 手机会话对象
     * @throws Exception
     */
    protected static MobileSession rejoinToken(String userId, String token, String encNextSeed,
        String plantSID, int appType, String releaseCode, Operator oper) throws Exception
    {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = null;
        MobileSession ses;

        try
        {
            conn = DBUtil.getConnection();

            sql = "select * from eis_mobi_session where user_id=? and mobile_token=?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.setString(2, token);
            rs = pst.executeQuery();
            // An unknown user/token pair returns null here, whereas reloadToken throws in the same
            // case.
            if (!rs.next())
                return null;
            ses = new MobileSession();
            ses.setToken(token);
            ses.setUserId(userId);
            ses.setUserName(rs.getString("user_name"));
            ses.setDeviceType(rs.getInt("device_type"));
            ses.setDeviceId(rs.getString("device_id"));
            ses.setAppType(rs.getInt("app_type"));
            ses.setReleaseCode(rs.getString("release_code"));
            ses.setAuthToken(rs.getString("auth_token"));

            // The stored device and build must equal the caller's; checkAppDevice also rejects
            // zero types and null identifiers outright.
            if (!checkAppDevice(ses, oper.getDeviceType(), oper.getDeviceId(), appType, releaseCode))
                throw new Exception("app device difference.");

            long seed = rs.getLong("rand_seed");
            // A zero seed is rejected, and this includes a SQL NULL, which getLong reads as 0.
            if (seed == 0)
                throw new Exception("seed empty.");
            // Trace: with stored seed 4711, the client sends the digest of 4712, this branch
            // matches, and rand_seed becomes 4712. If that reply is lost and the client resends
            // the same digest, it now equals the digest of the stored 4712. The else branch then
            // accepts it without advancing the seed.
            if (encryptSeed(ses, seed + 1).equals(encNextSeed))
            {
                sql = "update eis_mobi_session set latest_sid=?,latest_ip=?,latest_time=sysdate,\n"
                    + "                            access_time=sysdate,rand_seed=rand_seed+1\n"
                    + "  where user_id=? and mobile_token=?";
            }
            else
            {
                if (encryptSeed(ses, seed).equals(encNextSeed))
                {
                    // 丢包重发
                    sql = "update eis_mobi_session set latest_sid=?,latest_ip=?,latest_time=sysdate,\n"
                        + "                            access_time=sysdate\n"
                        + "  where user_id=? and mobile_token=?";
                }
                else
                {
                    throw new Exception("seed lost.");
                }
            }

            // Moves access_time along with the latest fields, which is the column isAlive reads.
            DBUtilExt.update(sql, new Object[]
            { plantSID, oper.getIpAddr(), userId, token });
            // The returned session carries the caller's SID and IP plus local time, not values
            // re-read from the row, and its access time is left unset.
            ses.setLatestSid(plantSID);
            ses.setLatestIp(oper.getIpAddr());
            Date now = new Date();
            ses.setLatestTime(now);
            ses.setBeatTime(now);

            return ses;
        }
        catch (Exception e)
        {
            log.error(sql + ";" + userId + "," + plantSID + ","
                + appType + "," + releaseCode);
            throw e;
        }
        finally
        {
            DBUtil.close(rs, pst, conn);
        }
    }

    /**
     * 取已建立的会话
     * @param userId 用户ID
     * @param token 手机Token
     * @return 手机会话对象
     * @throws Exception
     */
    protected static MobileSession reloadToken(String userId, String token) throws Exception
    {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = null;
        MobileSession ses;

        try
        {
            conn = DBUtil.getConnection();

            sql = "select * from eis_mobi_session where user_id=? and mobile_token=?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.setString(2, token);
            rs = pst.executeQuery();
            // A missing session is treated as an error here rather than returning null.
            if (!rs.next())
                throw new Exception("cannot find token.");
            ses = new MobileSession();
            ses.setToken(token);
            ses.setUserId(userId);
            ses.setUserName(rs.getString("user_name"));
            ses.setDeviceType(rs.getInt("device_type"));
            ses.setDeviceId(rs.getString("device_id"));
            ses.setAppType(rs.getInt("app_type"));
            ses.setReleaseCode(rs.getString("release_code"));
            ses.setAuthToken(rs.getString("auth_token"));
            ses.setLatestSid(rs.getString("latest_sid"));
            ses.setLatestIp(rs.getString("latest_ip"));
            // A null latest_time or beat_time makes getTime throw a NullPointerException, which is
            // logged and rethrown by the catch.
            ses.setLatestTime(new Date(rs.getTimestamp("latest_time").getTime()));
            ses.setBeatTime(new Date(rs.getTimestamp("beat_time").getTime()));

            return ses;
        }
        catch (Exception e)
        {
            log.error(sql + ";" + userId);
            throw e;
        }
        finally
        {
            DBUtil.close(rs, pst, conn);
        }
    }

    /**
     * 会话心跳
     * @param userId 用户ID
     * @param token 手机令牌
     * @throws Exception
     */
    protected static void beatToken(String userId, String token) throws Exception
    {
        String sql = null;

        try
        {
            // Only beat_time changes, so heartbeats alone do not keep isAlive true, because that
            // check reads access_time.
            sql = "update eis_mobi_session set beat_time=sysdate where user_id=? and mobile_token=?";
            int cnt = DBUtilExt.update(sql, new Object[]
            { userId, token });
            // Zero updated rows means the user/token pair no longer exists, and callers see that
            // as an exception.
            if (cnt <= 0)
                throw new Exception("cannot find token.");

        }
        catch (Exception e)
        {
            log.error(sql + ";" + userId);
            throw e;
        }
    }

    /**
     * 销毁token
     * @param userId 用户ID
     * @param token 手机令牌
     * @throws Exception
     */
    protected static void destroyToken(String userId, String token) throws Exception
    {
        String sql = null;

        try
        {
            // Deleting nothing is not an error, which lets createToken call this before every
            // insert.
            sql = "delete from eis_mobi_session where user_id=? and mobile_token=?";
            DBUtilExt.update(sql, new Object[]
            { userId, token });

        }
        catch (Exception e)
        {
            log.error(sql + ";" + userId);
            throw e;
        }
    }

    /**
     * 校验app及device类型是否一致
     * @param ses 手机会话对象
     * @param deviceType 手机设备类型
     * @param deviceId 手机设备ID
     * @param appType 客户端类型
     * @param releaseCode 软件版本
     * @return true-一致，false-不一致
     */
    protected static boolean checkAppDevice(MobileSession ses, int deviceType, String deviceId,
        int appType, String releaseCode)
    {
        // A zero device or app type, or a null device ID or release code, always fails, even when
        // the session holds the same value.
        return (ses != null && deviceType != 0 && deviceType == ses.getDeviceType()
            && deviceId != null && deviceId.equals(ses.getDeviceId()) && appType != 0
            && appType == ses.getAppType() && releaseCode != null && releaseCode.equals(ses
            .getReleaseCode()));
    }

    /**
     * 检测会话是否还有效
     * @param userId 用户ID
     * @param token Token
     * @return 是否有效
     */
    public static boolean isAlive(String userId, String token) throws Exception
    {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = null;

        try
        {
            conn = DBUtil.getConnection();
            // A session counts as alive when access_time lies within the last 24 hours of database
            // time; beat_time is not considered.
            sql = "select count(session_id) cnt\n" + "  from eis_mobi_session\n"
                + "  where access_time>=sysdate-interval '1' day\n" + "    and user_id=?\n"
                + "    and mobile_token=?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.setString(2, token);
            rs = pst.executeQuery();
            if (rs.next())
            {
                if (rs.getInt("cnt") > 0)
                    return true;
            }

            return false;
        }
        catch (Exception e)
        {
            log.error(sql + ";" + userId, e);
            throw e;
        }
        finally
        {
            DBUtil.close(rs, pst, conn);
        }
    }

    /**
     * 生成一个新token
     * @param userName 用户名
     * @param deviceType 手机设备类型
     * @param deviceId 手机设备ID
     * @param appType 手机客户端类型
     * @param releaseCode 软件版本
     * @return token
     * @throws Exception
     */
    private static String newToken(String userName, int deviceType, String deviceId, int appType,
        String releaseCode) throws Exception
    {
        // Returns the MD5 digest of the comma-joined fields. The time and random suffix make the
        // result differ between calls with identical arguments.
        return MsgDigest.MD5encrypt(userName + "," + deviceType + "," + deviceId + "," + appType
            + "," + releaseCode + "," + Sysdate.now() + "," + new SecureRandom().nextLong());
    }

    /**
     * 创建一个新顺序码
     * @return 顺序码
     */
    private static long newRandSeed() throws Exception
    {
        // nextDouble lies in [0,1), so after truncation the seed ranges from 0 to 999999; for
        // example, 0.4237 gives 423700.
        return (long) (new SecureRandom().nextDouble() * 1000000L);
    }

    /**
     * 加密顺序码
     * @param ses 手机会话对象
     * @param seed 顺序码
     * @return 加密顺序码
     * @throws Exception
     */
    private static String encryptSeed(MobileSession ses, long seed) throws Exception
    {
        // Uses only fields held on the session, so a given seed always yields the same digest for
        // that session; rejoinToken compares it with the client's value as text.
        return MsgDigest.MD5encrypt(ses.getUserName() + "," + ses.getDeviceType() + ","
            + ses.getDeviceId() + "," + ses.getAppType() + "," + ses.getReleaseCode() + "," + seed);
    }

}
