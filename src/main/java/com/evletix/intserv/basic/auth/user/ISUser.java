/*
 * Mirrors one is_ac_user row as a serializable bean, plus the user's navigation modules.
 * UserInfoAtom fills every row field from a single query but never sets moduleList or
 * moduleUrlSet. The account-state fields are copied as read, while UserStatusAtom and
 * UserPasswordAtom decide locking, expiry and password age from the table itself, not from these
 * fields.
 */
package com.evletix.intserv.basic.auth.user;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Set;

/**
 * 统一认证用户（IS_AC_USER 的一行加上权限模块），服务端与手机端共用。
 */
public class ISUser implements Serializable {

    private static final long serialVersionUID = 4326651297318476015L;

    private String userId; // 用户ID
    private String userName; // 登录名
    private String realName; // 姓名
    private String certiCode; // 证件号
    private String userCate; // 用户类型
    private String headId;
    private String organId; // 机构
    private String deptCode; // 部门
    /**
     * Holds either plaintext or a digest, depending on encryption.
     */
    private String password; // 密文
    /**
     * UserInfoAtom stores the text "null" here when the column is empty, and UserManageClient
     * passes this value into every password digest it computes for the user.
     */
    private String rawStaffId; // 员工号
    /**
     * Filled with the same String.valueOf conversion, so an empty column also becomes "null".
     */
    private String rawStaffCode;
    private Timestamp pwdChange; // 密码修改时间
    /**
     * UserStatusAtom.isRevoked treats only the exact value "Y" as disabled.
     */
    private String disabled; // Y/N
    private Timestamp latestLoginTime;
    /**
     * Kept as text here, although UserStatusAtom reads the same column as a number and treats only
     * 1 as locked.
     */
    private String isLocked;
    /**
     * The string "1" marks password as already digested. Any other value, including null, makes
     * UserManageClient digest the stored value before comparing.
     */
    private String encryption;
    private Timestamp lockedTime;
    /**
     * Type 1 is the lock set after too many failed logins; UserStatusAtom.beforeLogin may lift it
     * once the category's lock minutes have passed.
     */
    private String lockedType;
    private String isFirstLogin;
    /**
     * From column failtimes, kept as text. UserStatusAtom adds 1 on each failed login and resets
     * it to 0 on success or unlock.
     */
    private String failTimes;
    private String pwdNeedChange; // Y/N
    /**
     * Both collections are raw types whose element types depend on the code that fills them.
     */
    private List moduleList; // 导航模块
    private Set moduleUrlSet; // 可访问的URL

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertiCode() {
        return certiCode;
    }

    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }

    public String getUserCate() {
        return userCate;
    }

    public void setUserCate(String userCate) {
        this.userCate = userCate;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRawStaffId() {
        return rawStaffId;
    }

    public void setRawStaffId(String rawStaffId) {
        this.rawStaffId = rawStaffId;
    }

    public String getRawStaffCode() {
        return rawStaffCode;
    }

    public void setRawStaffCode(String rawStaffCode) {
        this.rawStaffCode = rawStaffCode;
    }

    public Timestamp getPwdChange() {
        return pwdChange;
    }

    public void setPwdChange(Timestamp pwdChange) {
        this.pwdChange = pwdChange;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public Timestamp getLatestLoginTime() {
        return latestLoginTime;
    }

    public void setLatestLoginTime(Timestamp latestLoginTime) {
        this.latestLoginTime = latestLoginTime;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public Timestamp getLockedTime() {
        return lockedTime;
    }

    public void setLockedTime(Timestamp lockedTime) {
        this.lockedTime = lockedTime;
    }

    public String getLockedType() {
        return lockedType;
    }

    public void setLockedType(String lockedType) {
        this.lockedType = lockedType;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(String failTimes) {
        this.failTimes = failTimes;
    }

    public String getPwdNeedChange() {
        return pwdNeedChange;
    }

    public void setPwdNeedChange(String pwdNeedChange) {
        this.pwdNeedChange = pwdNeedChange;
    }

    public List getModuleList() {
        return moduleList;
    }

    public void setModuleList(List moduleList) {
        this.moduleList = moduleList;
    }

    public Set getModuleUrlSet() {
        return moduleUrlSet;
    }

    public void setModuleUrlSet(Set moduleUrlSet) {
        this.moduleUrlSet = moduleUrlSet;
    }

}
