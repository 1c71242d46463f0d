/*
 * Carries the result of a successful login back to the caller as a serializable bean.
 * UserPasswordAtom.getAccessConfig fills userId, the first-login flag, the session time and the
 * password hint, but leaves token unset. The int fields start at 0, so when no hint is raised both
 * hintChange and hintDays stay 0.
 */
package com.evletix.intserv.basic.auth.user;

import java.io.Serializable;

/**
 * 登录用户的访问配置：令牌、首次登录、修改密码提示和会话时长。
 */
public class UserAccessConfig implements Serializable {

    private static final long serialVersionUID = 6615487211843917013L;

    private String userId;
    private String token; // 认证令牌
    private int isFirstLogin; // 1：首次登录
    private int hintChange; // 1：提示修改密码
    /**
     * Meaningful only when hintChange is 1; it is 0 or negative once the password has passed its
     * validity period.
     */
    private int hintDays; // 密码剩余有效天数
    private int sessionTime; // 会话超时秒数，0为不设置

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getHintChange() {
        return hintChange;
    }

    public void setHintChange(int hintChange) {
        this.hintChange = hintChange;
    }

    public int getHintDays() {
        return hintDays;
    }

    public void setHintDays(int hintDays) {
        this.hintDays = hintDays;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

}
