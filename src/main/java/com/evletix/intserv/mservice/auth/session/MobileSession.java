/*
 * A plain serializable bean for one mobile session. It groups the session's token, user and device
 * details, login trail and activity times with the logged-in user object. It has no logic: getters
 * and setters only.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.auth.user.ISUser;
import java.io.Serializable;
import java.util.Date;

/**
 * 手机会话（EIS_MOBI_SESSION 的一行加上登录用户），服务端与手机端共用。
 */
public class MobileSession implements Serializable {

    private static final long serialVersionUID = 7350123963154011243L;

    private String token; // 移动会话令牌
    private String userId;
    private String userName;
    /**
     * Stored as a bare int; no allowed values or range are checked here, and the same holds for
     * appType.
     */
    private int deviceType;
    private String deviceId;
    private int appType;
    private String releaseCode;
    private String authToken; // 统一认证令牌
    private String latestSid;
    private String latestIp;
    /**
     * The Date fields are stored by reference and the setters do not copy them, so changing a Date
     * after setting it changes the session.
     */
    private Date latestTime;
    private Date accessTime;
    private Date beatTime;
    /**
     * Serialized along with the session, so ISUser must itself be serializable or writing the
     * session fails.
     */
    private ISUser user; // 登录用户

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getReleaseCode() {
        return releaseCode;
    }

    public void setReleaseCode(String releaseCode) {
        this.releaseCode = releaseCode;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getLatestSid() {
        return latestSid;
    }

    public void setLatestSid(String latestSid) {
        this.latestSid = latestSid;
    }

    public String getLatestIp() {
        return latestIp;
    }

    public void setLatestIp(String latestIp) {
        this.latestIp = latestIp;
    }

    public Date getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(Date latestTime) {
        this.latestTime = latestTime;
    }

    public Date getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

    public Date getBeatTime() {
        return beatTime;
    }

    public void setBeatTime(Date beatTime) {
        this.beatTime = beatTime;
    }

    public ISUser getUser() {
        return user;
    }

    public void setUser(ISUser user) {
        this.user = user;
    }

}
