/*
 * Holds one organization record as six plain strings, each with a getter and a setter and no
 * checks, so any value, including null, is stored and returned unchanged.
 */
package bo;

import java.io.Serializable;

/**
 * 机构部组信息(机构部组同步接口返回，存于T_RENEWAL_ORGINFO)
 */
public class OrgInfo implements Serializable {

    /**
     * This is fixed at 1L, so adding or removing fields does not change the stream identifier, and
     * older serialized records still load with the new fields left null.
     */
    private static final long serialVersionUID = 1L;

    private String orgId; // 机构ID
    private String orgCode; // 机构代码
    private String orgName; // 机构名称
    private String orgLevel; // 机构级别
    /**
     * The parent is recorded twice, by ID and by code, and nothing here keeps the two in
     * agreement.
     */
    private String parentId; // 上级机构ID
    private String parentCode; // 上级机构代码

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
