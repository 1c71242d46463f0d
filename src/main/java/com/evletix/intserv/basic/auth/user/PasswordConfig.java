/*
 * Holds one bank channel's password rules, keyed by sysNo, as a serializable bean. Every rule is
 * kept as a String, so callers must parse numbers such as the change period themselves and must
 * handle null for unset values. UserAccessClient.getPwdConfigModel returns it.
 */
package com.evletix.intserv.basic.auth.user;

import java.io.Serializable;

/**
 * 银行渠道密码规则（IS_BANK_PASSWORD_CONFIG 的一行）。
 */
public class PasswordConfig implements Serializable {

    private static final long serialVersionUID = -7409566226853390166L;

    private String sysNo;
    /**
     * This is text, not a number: for a value such as "90", parse it to 90 before doing any date
     * arithmetic.
     */
    private String changeTime; // 密码修改周期（天）
    private String complexity;
    private String encryption;
    private String errorTimes;
    private String failureTime;
    private String maximum;
    /**
     * Unlike UserAccessConfig.sessionTime, which is an int, this stays a String and is never
     * converted in this class.
     */
    private String sessionTime;

    public String getSysNo() {
        return sysNo;
    }

    public void setSysNo(String sysNo) {
        this.sysNo = sysNo;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getComplexity() {
        return complexity;
    }

    public void setComplexity(String complexity) {
        this.complexity = complexity;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getErrorTimes() {
        return errorTimes;
    }

    public void setErrorTimes(String errorTimes) {
        this.errorTimes = errorTimes;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public String getMaximum() {
        return maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

}
