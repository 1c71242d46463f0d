/*
 * Carries a mobile session's user record by extending the inherited user fields with a device code
 * and type, an authentication token, an online flag and the last login IP. Each value is a plain
 * string with a getter and setter, and nothing is checked or converted.
 */
package com.evletix.intserv.mservice.auth.user;

import com.evletix.intserv.basic.auth.user.ISUser;

/**
 * 手机在线用户：用户信息加上设备、认证令牌和在线状态
 */
public class ISUserExt extends ISUser {

    private static final long serialVersionUID = -630436432049216811L;

    private String deviceCode; // 设备编码
    private String deviceType; // 设备类型
    private String authToken; // 认证令牌
    /**
     * The online flag is text such as "Y" or "N" rather than a boolean, so callers compare
     * strings; any other value, including null, is stored unchanged.
     */
    private String isActive; // 是否在线 Y/N
    private String latestIp; // 最近登录IP

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getLatestIp() {
        return latestIp;
    }

    public void setLatestIp(String latestIp) {
        this.latestIp = latestIp;
    }
}
