/*
 * Describes who made a call (user, auth token, IP, device, location and platform) as a
 * serializable bean. UserTraceBean copies its user ID, IP and platform ID into each trace row, and
 * UserAccessClient reads its auth token to look up the user model.
 */
package com.evletix.intserv.basic.auth.secure;

import java.io.Serializable;

/**
 * 操作者身份：用户、令牌、IP、设备、位置和平台。
 * <p>
 * 远程调用时由RemoteFactory序列化为 User-Operator 报文头，由RemoteServlet还原。
 */
public class Operator implements Serializable {

    private static final long serialVersionUID = -5216373934562431736L;

    /** 用户ID */
    private String userId;

    /** 统一认证令牌 */
    private String authToken;

    /** IP地址 */
    private String ipAddr;

    /** 设备类型 */
    private Integer deviceType;

    /** 设备标识 */
    private String deviceId;

    /** 经纬度 */
    private String geoXy;

    /** 平台ID */
    private Integer plantId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * UserAccessClient.getUserModel(int, Operator) resolves the user from this value.
     */
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGeoXy() {
        return geoXy;
    }

    public void setGeoXy(String geoXy) {
        this.geoXy = geoXy;
    }

    /**
     * This is an Integer, not an int, so an unset platform is null, and UserTraceBean writes that
     * null straight into plant_id.
     */
    public Integer getPlantId() {
        return plantId;
    }

    public void setPlantId(Integer plantId) {
        this.plantId = plantId;
    }
}
