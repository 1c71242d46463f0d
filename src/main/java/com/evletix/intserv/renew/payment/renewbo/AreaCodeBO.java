/*
 * Holds one province or city record returned by the area-code interface and stored in
 * T_RENEWAL_AREACODE: its code, name, level, parent code, update time and a flag. Every value is a
 * string with a plain getter and setter, and the class is Serializable under a fixed version id.
 */
package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;

/**
 * 省市信息(获取省市信息接口返回，存于T_RENEWAL_AREACODE)
 */
public class AreaCodeBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaCode; // 地区码
    private String areaName; // 地区名称
    /**
     * Level is text, with "1" marking a province; parentCode points a lower level at its parent's
     * areaCode.
     */
    private String grade; // 级别：1 省
    private String parentCode; // 上级地区码
    private String updateTime; // 更新时间
    private String flag; // 标志

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
