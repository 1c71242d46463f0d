/*
 * Holds one row of an agent-information query result as a serializable bean. It covers contact,
 * organisation, personal and spouse details, with dates as java.util.Date. Fields are filled
 * through setters and read back unchanged; the class computes nothing and links no field to
 * another.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 业务员信息查询结果
 */
public class AgentQueryBO implements Serializable {

    private String empNo;//工号
    private String name;//姓名
    /**
     * telephoneNo and mobileNo are separate fields, and neither falls back to the other. Code that
     * needs a number has to choose between them and handle both being null.
     */
    private String telephoneNo;//电话
    private String mobileNo;//手机号
    private String jobCode;//职级
    private String orgName;//机构名称
    private String usuallyAddress;//常用地址
    private String idType;//证件类型
    /**
     * inCompanyDate and birthday are returned as the stored mutable Date objects, so changes made
     * through a getter's result reach this bean.
     */
    private Date inCompanyDate;//入司日期
    private String departCate;//部门类别
    /**
     * orgId and orgName are set independently. Updating one does not update the other, so a caller
     * changing the organisation must set both to keep them consistent.
     */
    private String orgId;//机构代码
    private String gender;//性别
    private Date birthday;//出生日期
    private String marriage;//婚姻状况
    private String nation;//民族
    private String politics;//政治面貌
    private String education;//学历
    /**
     * status and agentTypeSrc hold codes as free strings. The setters accept any value, so the
     * noted code for agentTypeSrc is a convention of whoever fills the bean, not something
     * enforced here.
     */
    private String status;//状态
    /**
     * Spouse fields are plain nullable strings. An unmarried or unknown case simply leaves them
     * null, and nothing here ties them to the marriage field.
     */
    private String spouseName;//配偶姓名
    private String spouseCertiCode;//配偶证件号
    private String agentTypeSrc;//来源类型 1代理人

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.telephoneNo = telephoneNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUsuallyAddress() {
        return usuallyAddress;
    }

    public void setUsuallyAddress(String usuallyAddress) {
        this.usuallyAddress = usuallyAddress;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public Date getInCompanyDate() {
        return inCompanyDate;
    }

    public void setInCompanyDate(Date inCompanyDate) {
        this.inCompanyDate = inCompanyDate;
    }

    public String getDepartCate() {
        return departCate;
    }

    public void setDepartCate(String departCate) {
        this.departCate = departCate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPolitics() {
        return politics;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseCertiCode() {
        return spouseCertiCode;
    }

    public void setSpouseCertiCode(String spouseCertiCode) {
        this.spouseCertiCode = spouseCertiCode;
    }

    public String getAgentTypeSrc() {
        return agentTypeSrc;
    }

    public void setAgentTypeSrc(String agentTypeSrc) {
        this.agentTypeSrc = agentTypeSrc;
    }
}
