/*
 * Holds one agent's personal and employment record as a serializable bean whose dates are
 * java.util.Date objects. It performs no parsing, validation or derivation. AgentMessageBO carries
 * similar agent data with its dates as strings, so moving values between the two needs an explicit
 * date format.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 业务员详情
 */
public class AgentInfoBO implements Serializable {

    /**
     * The identifier is a String, so comparisons between agents must use equals; two equal ids
     * held in different String objects are not ==.
     */
    private String id;//代理人ID
    private String name;//姓名
    private String empNo;//工号
    private String gender;//性别
    private String idType;//证件类型
    private String certificateNo;//证件号码
    /**
     * birthday, inCompanyDate, formalDate and quitDate are stored and returned by reference.
     * Mutating a Date obtained from a getter alters this bean.
     */
    private Date birthday;//出生日期
    private String mobileNo;//手机号
    private String nation;//民族
    private String education;//学历
    private String jobCode;//职级
    private String fgs;//分公司
    private String zzgs;//中支公司
    private String departNum;//营业部
    private String cautioner1Name;//担保人
    /**
     * agentType and jobStatus are free-form strings. The setters accept any code, including null,
     * so the set of valid values is decided wherever this bean is filled.
     */
    private String agentType;//代理人类型
    private String jobStatus;//在职状态
    /**
     * No ordering among the entry, formal and quit dates is enforced. quitDate may be null, or
     * earlier than inCompanyDate, without any error here.
     */
    private Date inCompanyDate;//入司日期
    private Date formalDate;//转正日期
    private Date quitDate;//离司日期

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getFgs() {
        return fgs;
    }

    public void setFgs(String fgs) {
        this.fgs = fgs;
    }

    public String getZzgs() {
        return zzgs;
    }

    public void setZzgs(String zzgs) {
        this.zzgs = zzgs;
    }

    public String getDepartNum() {
        return departNum;
    }

    public void setDepartNum(String departNum) {
        this.departNum = departNum;
    }

    public String getCautioner1Name() {
        return cautioner1Name;
    }

    public void setCautioner1Name(String cautioner1Name) {
        this.cautioner1Name = cautioner1Name;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public Date getInCompanyDate() {
        return inCompanyDate;
    }

    public void setInCompanyDate(Date inCompanyDate) {
        this.inCompanyDate = inCompanyDate;
    }

    public Date getFormalDate() {
        return formalDate;
    }

    public void setFormalDate(Date formalDate) {
        this.formalDate = formalDate;
    }

    public Date getQuitDate() {
        return quitDate;
    }

    public void setQuitDate(Date quitDate) {
        this.quitDate = quitDate;
    }
}
