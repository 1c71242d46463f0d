/*
 * Carries one session log row between callers and EisMobiSessionLogDAO as a mutable serializable
 * bean, with a getter and setter for each column. Fields start at null, or 0 for the user id, and
 * setters store whatever they are given. The DAO methods use different subsets of these fields.
 * create binds the plant id but not the login time, the batch and update methods bind the login
 * time but not the plant id, and fetch fills everything except the plant id.
 */
package com.evletix.intserv.mservice.model.eismobisessionlog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 手机用户登入日志表
 */

public class EisMobiSessionLogVO implements Serializable
{
    /**
     * Primitive, so the DAO binds it with setLong and 0 stands for unset.
     */
    private long mlngUserId = 0L;
    private String mstrUserName = null;
    private String mstrRealName = null;
    private String mstrCertiCode = null;
    private BigDecimal mdecUserCate = null;
    private BigDecimal mdecHeadId = null;
    private String mstrOrganId = null;
    private String mstrDeptCode = null;
    private String mstrDeviceType = null;
    private String mstrDeviceCode = null;
    private String mstrLoginIp = null;
    /**
     * Bound by store, batchStore and batchCreate; create ignores it and uses the database time
     * instead.
     */
    private Timestamp mdateLoginTime = null;
    /**
     * Only create writes this value to the table, and fetch never sets it.
     */
    private String mstrPlantId = null;

    public EisMobiSessionLogVO()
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

    public String getDeviceType()
    {
        return mstrDeviceType;
    }

    public void setDeviceType(String pDeviceType)
    {
        mstrDeviceType = pDeviceType;
    }

    public String getDeviceCode()
    {
        return mstrDeviceCode;
    }

    public void setDeviceCode(String pDeviceCode)
    {
        mstrDeviceCode = pDeviceCode;
    }

    public String getLoginIp()
    {
        return mstrLoginIp;
    }

    public void setLoginIp(String pLoginIp)
    {
        mstrLoginIp = pLoginIp;
    }

    public Timestamp getLoginTime()
    {
        return mdateLoginTime;
    }

    public void setLoginTime(Timestamp pLoginTime)
    {
        mdateLoginTime = pLoginTime;
    }

	public String getPlantId() {
		return mstrPlantId;
	}

	/**
	 * The parameter shares the field's name, so "this." is needed to assign the field rather than
	 * the parameter.
	 */
	public void setPlantId(String mstrPlantId) {
		this.mstrPlantId = mstrPlantId;
	}
    
}
