/*
 * Holds one agent's basic profile as a serializable bean whose fields are all Strings, including
 * dates and the employment status. Nothing is parsed or checked, so values keep whatever format
 * the supplier used. The dates are typed Date in AgentInfoBO, which is why copying between the two
 * needs an explicit conversion.
 */
package bo;

import java.io.Serializable;

/**
 * 代理人基本信息
 */
public class AgentMessageBO implements Serializable {

    private String id;//代理人ID
    private String empNo;//工号
    private String name;//姓名
    private String jobName;//职级名称
    private String gender;//性别
    private String sourceAgentType;//代理人类型
    /**
     * incompanydate, payMarkDate, birthday and quitdate are plain text. Comparing them as strings
     * gives date order only if every value shares one zero-padded format, such as "2020-01-05"
     * against "2020-1-5", which do not sort the same way.
     */
    private String incompanydate;//入司日期
    private String payMarkDate;//考核年月
    /**
     * The setter does not restrict jobstatus to the code noted beside it. Callers testing for the
     * in-service state must compare with equals and handle null.
     */
    private String jobstatus;//在职状态 1在职
    /**
     * divName2 and deptName1 to deptName3 are independent strings. Nothing here checks that a
     * group belongs to the department or district given beside it.
     */
    private String divName2;//分公司
    private String deptName1;//区
    private String deptName2;//部
    private String deptName3;//组
    private String birthday;//出生日期
    private String email;//邮箱
    private String mobileNo;//手机号
    private String usuallyAddress;//常用地址
    /**
     * The accessor names getIncompanydate, getJobstatus and getQuitdate give bean property names
     * incompanydate, jobstatus and quitdate. Any mapping by property name must use that spelling,
     * not the camel-case form used in AgentInfoBO.
     */
    private String quitdate;//离司日期

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSourceAgentType() {
        return sourceAgentType;
    }

    public void setSourceAgentType(String sourceAgentType) {
        this.sourceAgentType = sourceAgentType;
    }

    public String getIncompanydate() {
        return incompanydate;
    }

    public void setIncompanydate(String incompanydate) {
        this.incompanydate = incompanydate;
    }

    public String getPayMarkDate() {
        return payMarkDate;
    }

    public void setPayMarkDate(String payMarkDate) {
        this.payMarkDate = payMarkDate;
    }

    public String getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(String jobstatus) {
        this.jobstatus = jobstatus;
    }

    public String getDivName2() {
        return divName2;
    }

    public void setDivName2(String divName2) {
        this.divName2 = divName2;
    }

    public String getDeptName1() {
        return deptName1;
    }

    public void setDeptName1(String deptName1) {
        this.deptName1 = deptName1;
    }

    public String getDeptName2() {
        return deptName2;
    }

    public void setDeptName2(String deptName2) {
        this.deptName2 = deptName2;
    }

    public String getDeptName3() {
        return deptName3;
    }

    public void setDeptName3(String deptName3) {
        this.deptName3 = deptName3;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUsuallyAddress() {
        return usuallyAddress;
    }

    public void setUsuallyAddress(String usuallyAddress) {
        this.usuallyAddress = usuallyAddress;
    }

    public String getQuitdate() {
        return quitdate;
    }

    public void setQuitdate(String quitdate) {
        this.quitdate = quitdate;
    }
}
