/*
 * Holds one user's account and mobile session attributes as a mutable, serializable bean. Each
 * private field is read and replaced through a matching getter and setter pair, with no
 * validation, copying or cross-field checks. Several fields start with non-null defaults, so a
 * fresh instance already carries a flag of "N", two numeric values of 1, one of 0 and a timestamp
 * of the moment it was built. Every other reference field starts null.
 */
package com.evletix.intserv.mservice.model.eismobisessioninfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 手机会话信息表
 */

public class EisMobiSessionInfoVO implements Serializable
{
    /**
     * Primitive long, so an unset user id reads as 0 rather than null.
     */
    private long mlngUserId = 0L;
    private String mstrUserName = null;
    private String mstrRealName = null;
    private String mstrCertiCode = null;
    private BigDecimal mdecUserCate = null;
    private BigDecimal mdecHeadId = null;
    private String mstrOrganId = null;
    private String mstrDeptCode = null;
    private String mstrPassword = null;
    private BigDecimal mdecRawStaffId = null;
    /**
     * Evaluated for each instance at construction, so every new object carries its own creation
     * time until setPwdChange replaces it. Callers that never set it get that time, not null.
     */
    private Timestamp mdatePwdChange = new Timestamp((new Date()).getTime());
    /**
     * Starts as "N"; setDisabled accepts any string, including null.
     */
    private String mstrDisabled = "N";
    private Timestamp mdateLatestActiveTime = null;
    private BigDecimal mdecIsLocked = null;
    /**
     * This default and the next two numeric defaults are non-null, so their getters return 1, 1
     * and 0 on a fresh object instead of null.
     */
    private BigDecimal mdecEncryption = BigDecimal.valueOf(1L);
    private Timestamp mdateLockedTime = null;
    private BigDecimal mdecLockedType = null;
    private BigDecimal mdecIsFirstLogin = BigDecimal.valueOf(1L);
    private BigDecimal mdecFailtimes = BigDecimal.valueOf(0L);
    /**
     * Starts as "N", the same default as the disabled flag.
     */
    private String mstrIsAlive = "N";
    private BigDecimal mdecPlantId = null;
    /**
     * Typed String; it is the field behind getRawStaffCode and setRawStaffCode.
     */
    private String mdecRawStaffCode = null;

    /**
     * No-argument constructor; all state comes from the field initialisers and from later setter
     * calls.
     */
    public EisMobiSessionInfoVO()
    {
    }

    public long getUserId()
    {
        return mlngUserId;
    }

    public void setUserId(long pUserId)
    {
        mlngUserId = pUserId;
    }

    public String getUserName()
    {
        return mstrUserName;
    }

    public void setUserName(String pUserName)
    {
        mstrUserName = pUserName;
    }

    public String getRealName()
    {
        return mstrRealName;
    }

    public void setRealName(String pRealName)
    {
        mstrRealName = pRealName;
    }

    public String getCertiCode()
    {
        return mstrCertiCode;
    }

    public void setCertiCode(String pCertiCode)
    {
        mstrCertiCode = pCertiCode;
    }

    public BigDecimal getUserCate()
    {
        return mdecUserCate;
    }

    public void setUserCate(BigDecimal pUserCate)
    {
        mdecUserCate = pUserCate;
    }

    public BigDecimal getHeadId()
    {
        return mdecHeadId;
    }

    public void setHeadId(BigDecimal pHeadId)
    {
        mdecHeadId = pHeadId;
    }

    public String getOrganId()
    {
        return mstrOrganId;
    }

    public void setOrganId(String pOrganId)
    {
        mstrOrganId = pOrganId;
    }

    public String getDeptCode()
    {
        return mstrDeptCode;
    }

    public void setDeptCode(String pDeptCode)
    {
        mstrDeptCode = pDeptCode;
    }

    public String getPassword()
    {
        return mstrPassword;
    }

    public void setPassword(String pPassword)
    {
        mstrPassword = pPassword;
    }

    public BigDecimal getRawStaffId()
    {
        return mdecRawStaffId;
    }

    public void setRawStaffId(BigDecimal pRawStaffId)
    {
        mdecRawStaffId = pRawStaffId;
    }

    /**
     * Returns the stored Timestamp object itself, so changing it through setTime also changes the
     * value held by this bean.
     */
    public Timestamp getPwdChange()
    {
        return mdatePwdChange;
    }

    /**
     * Passing null clears the construction-time default, and later reads return null.
     */
    public void setPwdChange(Timestamp pPwdChange)
    {
        mdatePwdChange = pPwdChange;
    }

    public String getDisabled()
    {
        return mstrDisabled;
    }

    public void setDisabled(String pDisabled)
    {
        mstrDisabled = pDisabled;
    }

    public Timestamp getLatestActiveTime()
    {
        return mdateLatestActiveTime;
    }

    public void setLatestActiveTime(Timestamp pLatestActiveTime)
    {
        mdateLatestActiveTime = pLatestActiveTime;
    }

    /**
     * Returns null until set, because this field has no default, unlike the encryption and
     * first-login values.
     */
    public BigDecimal getIsLocked()
    {
        return mdecIsLocked;
    }

    public void setIsLocked(BigDecimal pIsLocked)
    {
        mdecIsLocked = pIsLocked;
    }

    public BigDecimal getEncryption()
    {
        return mdecEncryption;
    }

    public void setEncryption(BigDecimal pEncryption)
    {
        mdecEncryption = pEncryption;
    }

    public Timestamp getLockedTime()
    {
        return mdateLockedTime;
    }

    public void setLockedTime(Timestamp pLockedTime)
    {
        mdateLockedTime = pLockedTime;
    }

    public BigDecimal getLockedType()
    {
        return mdecLockedType;
    }

    public void setLockedType(BigDecimal pLockedType)
    {
        mdecLockedType = pLockedType;
    }

    public BigDecimal getIsFirstLogin()
    {
        return mdecIsFirstLogin;
    }

    public void setIsFirstLogin(BigDecimal pIsFirstLogin)
    {
        mdecIsFirstLogin = pIsFirstLogin;
    }

    public BigDecimal getFailtimes()
    {
        return mdecFailtimes;
    }

    public void setFailtimes(BigDecimal pFailtimes)
    {
        mdecFailtimes = pFailtimes;
    }

    public String getIsAlive()
    {
        return mstrIsAlive;
    }

    public void setIsAlive(String pIsAlive)
    {
        mstrIsAlive = pIsAlive;
    }

    public BigDecimal getPlantId()
    {
        return mdecPlantId;
    }

    public void setPlantId(BigDecimal pPlantId)
    {
        mdecPlantId = pPlantId;
    }

    /**
     * Backed by the last declared field, which holds a String.
     */
    public String getRawStaffCode()
    {
        return mdecRawStaffCode;
    }

    public void setRawStaffCode(String pRawStaffCode)
    {
        mdecRawStaffCode = pRawStaffCode;
    }
}
