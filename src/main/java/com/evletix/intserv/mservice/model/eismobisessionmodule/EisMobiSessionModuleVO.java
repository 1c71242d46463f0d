/*
 * Holds one row of EIS_MOBI_SESSION_MODULE, with one field and one getter/setter pair per column.
 * The DAO reads the getters to bind statement parameters and fills the fields through the setters
 * in fetch. Only the user id is primitive, so every other field may be null, and view order is the
 * only object field that starts non-null.
 */
package com.evletix.intserv.mservice.model.eismobisessionmodule;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 表名        ：EIS_MOBI_SESSION_MODULE
 * 类名        ：EisMobiSessionModuleVO
 * 描述        ：功能模块表，对应表字段的实体VO类
 */
public class EisMobiSessionModuleVO implements Serializable {

    /**  用户ID	*/
    private long mlngUserId = 0;
    
    /**  功能ID	*/
    private String mstrModuleId = null;
    
    /**  父功能ID	*/
    private String mstrParentId = null;
    
    /**  PLANT_ID	*/
    private BigDecimal mdecPlantId = null;
    
    /**  功能名称	*/
    private String mstrModuleName = null;
    
    /**  显示顺序	*/
    private BigDecimal mdecViewOrder = new BigDecimal(0);
    
    /**  是否叶子节点	*/
    private String mstrIsLeaf = null;
    
    /**  功能URL路径	*/
    private String mstrUrl = null;
    
    /**  层次编号	*/
    private BigDecimal mdecLevelNum = null;
    
    
    /**
     * 用户ID
     * 返回类型：long
     */
    public long getUserId()
    {
        // Returns 0 if the id was never set; the DAO binds this value as an inserted column and
        // also as the WHERE key in store and batchStore.
        return mlngUserId;
    }
    
    /**
     * 用户ID
     * 入口参数：pUserId long
     */
    public void setUserId(long pUserId)
    {
        mlngUserId = pUserId;
    }

    /**
     * 功能ID
     * 返回类型：String
     */
    public String getModuleId()
    {
        // May be null, both before it is set and after fetch reads a NULL MODULE_ID.
        return mstrModuleId;
    }
    
    /**
     * 功能ID
     * 入口参数：pModuleId String
     */
    public void setModuleId(String pModuleId)
    {
        mstrModuleId = pModuleId;
    }

    /**
     * 父功能ID
     * 返回类型：String
     */
    public String getParentId()
    {
        return mstrParentId;
    }
    
    /**
     * 父功能ID
     * 入口参数：pParentId String
     */
    public void setParentId(String pParentId)
    {
        mstrParentId = pParentId;
    }

    /**
     * PLANT_ID
     * 返回类型：BigDecimal
     */
    public BigDecimal getPlantId()
    {
        // Null until set, and the DAO passes null through to setBigDecimal unchanged.
        return mdecPlantId;
    }
    
    /**
     * PLANT_ID
     * 入口参数：pPlantId BigDecimal
     */
    public void setPlantId(BigDecimal pPlantId)
    {
        mdecPlantId = pPlantId;
    }

    /**
     * 功能名称
     * 返回类型：String
     */
    public String getModuleName()
    {
        return mstrModuleName;
    }
    
    /**
     * 功能名称
     * 入口参数：pModuleName String
     */
    public void setModuleName(String pModuleName)
    {
        mstrModuleName = pModuleName;
    }

    /**
     * 显示顺序
     * 返回类型：BigDecimal
     */
    public BigDecimal getViewOrder()
    {
        // A VO created with new and never given a view order yields zero here, so an insert writes
        // 0 to VIEW_ORDER; setViewOrder(null) replaces that with null.
        return mdecViewOrder;
    }
    
    /**
     * 显示顺序
     * 入口参数：pViewOrder BigDecimal
     */
    public void setViewOrder(BigDecimal pViewOrder)
    {
        mdecViewOrder = pViewOrder;
    }

    /**
     * 是否叶子节点
     * 返回类型：String
     */
    public String getIsLeaf()
    {
        // Stored as the raw column string; nothing here checks or converts its value.
        return mstrIsLeaf;
    }
    
    /**
     * 是否叶子节点
     * 入口参数：pIsLeaf String
     */
    public void setIsLeaf(String pIsLeaf)
    {
        mstrIsLeaf = pIsLeaf;
    }

    /**
     * 功能URL路径
     * 返回类型：String
     */
    public String getUrl()
    {
        return mstrUrl;
    }
    
    /**
     * 功能URL路径
     * 入口参数：pUrl String
     */
    public void setUrl(String pUrl)
    {
        mstrUrl = pUrl;
    }

    /**
     * 层次编号
     * 返回类型：BigDecimal
     */
    public BigDecimal getLevelNum()
    {
        // May be null after fetch when LEVEL_NUM is NULL in the row.
        return mdecLevelNum;
    }
    
    /**
     * 层次编号
     * 入口参数：pLevelNum BigDecimal
     */
    public void setLevelNum(BigDecimal pLevelNum)
    {
        mdecLevelNum = pLevelNum;
    }

}
