package com.evletix.intserv.basic.auth.secure;

import java.io.Serializable;

public class SecureSituation implements Serializable{
    private static final long serialVersionUID = -6057882661273044687L;
    /**
     * 脱敏的手机
     */
    private String maskMobile;

    /**
     * 脱敏邮箱
     */
    private String maskEmail;

    /**
     * 提示
     */
    private String secureHint;


    /**
     * 是否开启问题密码 1，开启 0，不开启
     */
    private Integer secureQuestionOn;

    /**
     * 密码警告需要通知的设备，从低到高 1,email, 2, mobile, 4, app
     */
    private Integer secureWarningOn;
    
    /**
     * 密码安全级别
     */
    private Integer secureLevel;

    /**
     * @return the maskMobile
     */
    public String getMaskMobile() {
        return maskMobile;
    }

    /**
     * @param maskMobile the maskMobile to set
     */
    public void setMaskMobile(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    /**
     * @return the maskEmail
     */
    public String getMaskEmail() {
        return maskEmail;
    }

    /**
     * @param maskEmail the maskEmail to set
     */
    public void setMaskEmail(String maskEmail) {
        this.maskEmail = maskEmail;
    }

    /**
     * @return the secureHint
     */
    public String getSecureHint() {
        return secureHint;
    }

    /**
     * @param secureHint the secureHint to set
     */
    public void setSecureHint(String secureHint) {
        this.secureHint = secureHint;
    }

    /**
     * @return the secureQuestionOn
     */
    public Integer getSecureQuestionOn() {
        return secureQuestionOn;
    }

    /**
     * @param secureQuestionOn the secureQuestionOn to set
     */
    public void setSecureQuestionOn(Integer secureQuestionOn) {
        this.secureQuestionOn = secureQuestionOn;
    }

    /**
     * @return the secureWarningOn
     */
    public Integer getSecureWarningOn() {
        return secureWarningOn;
    }

    /**
     * @param secureWarningOn the secureWarningOn to set
     */
    public void setSecureWarningOn(Integer secureWarningOn) {
        this.secureWarningOn = secureWarningOn;
    }

	/**
	 * @return the secureLevel
	 */
	public Integer getSecureLevel() {
		return secureLevel;
	}

	/**
	 * @param secureLevel the secureLevel to set
	 */
	public void setSecureLevel(Integer secureLevel) {
		this.secureLevel = secureLevel;
	}
}
