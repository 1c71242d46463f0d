/*
 * Holds the insured person's details on an application as a serializable bean: identity, birth,
 * marital and residence data, contacts, employer, occupation and relation to the applicant. Fields
 * are set and read back unchanged, with no cross-checks.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 投保单被保人bo
 */
public class CastPolicyInsuredBO implements Serializable {

    private String name; //姓名
    /**
     * Accessors follow the field spellings ggender, marrage, idNO and holdreLaid. Bean-based
     * mapping by property name therefore expects exactly those keys, and renaming a field or
     * accessor breaks mappings that use the current names.
     */
    private String ggender; //性别
    /**
     * birthday and idvaliDate are returned as the stored mutable Date objects. Nothing here checks
     * that the ID validity date lies in the future or after birthday.
     */
    private Date birthday; //出生日期
    private String marrage; //婚姻状况
    private String national; //国籍
    private String registeredCountry; //户籍所在地
    private String idType; //证件类型
    private String idNO; //证件号码
    private Date idvaliDate; //证件有效期
    private String linkAddress; //居住地址
    /**
     * familyTel, workTel and mobile are independent strings. None falls back to another when
     * empty, so the caller decides which contact number to use.
     */
    private String familyTel; //家庭电话
    private String corpAddress; //工作单位地址
    private String corpName; //工作单位名称
    private String workTel; //工作电话
    private String mobile; //手机
    private String email; //电子邮箱
    private String office; //职务
    /**
     * jobCode and jobName are set separately, and nothing keeps the name matching the code. A
     * caller changing the occupation must update both.
     */
    private String jobCode; //职业代码
    private String jobName; //职业
    private String holdreLaid; //与投保人关系

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGgender() {
        return ggender;
    }

    public void setGgender(String ggender) {
        this.ggender = ggender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getMarrage() {
        return marrage;
    }

    public void setMarrage(String marrage) {
        this.marrage = marrage;
    }

    public String getNational() {
        return national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getRegisteredCountry() {
        return registeredCountry;
    }

    public void setRegisteredCountry(String registeredCountry) {
        this.registeredCountry = registeredCountry;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public Date getIdvaliDate() {
        return idvaliDate;
    }

    public void setIdvaliDate(Date idvaliDate) {
        this.idvaliDate = idvaliDate;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getFamilyTel() {
        return familyTel;
    }

    public void setFamilyTel(String familyTel) {
        this.familyTel = familyTel;
    }

    public String getCorpAddress() {
        return corpAddress;
    }

    public void setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getWorkTel() {
        return workTel;
    }

    public void setWorkTel(String workTel) {
        this.workTel = workTel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getHoldreLaid() {
        return holdreLaid;
    }

    public void setHoldreLaid(String holdreLaid) {
        this.holdreLaid = holdreLaid;
    }
}
