/*
 * Carries one person's profile as forty-eight String fields, each with a matching getter and
 * setter. Dates, age, years and levels stay as the text received. Nothing is parsed, derived or
 * validated, so null or any format passes straight through. The accessors follow the JavaBeans
 * pattern, so any tool that maps by bean property sees names derived from the method names, as
 * spelled here.
 */
package bo;

import java.io.Serializable;

/**
 * 个人中心人员详细信息(个人中心首页人员详细信息接口返回)
 */
public class PersonalInfoBo implements Serializable {

    /**
     * The fixed value keeps the serialized form loadable after fields are added or removed;
     * missing fields come back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * orgName, departMentName and groupName are three separate levels, each set on its own, and no
     * link between them is enforced.
     */
    private String orgName;
    private String name;
    private String gender;
    /**
     * Birthday and age are set independently, and age is never computed from birthday here, so the
     * two can disagree.
     */
    private String birthday;
    private String age;
    /**
     * idType and certificateNo are a pair, but they are set separately, and nothing checks that
     * the number fits the type.
     */
    private String idType;
    private String certificateNo;
    private String marriage;
    private String nation;
    private String politics;
    private String nativePlace;
    private String registeredAddress;
    private String usuallyAddress;
    /**
     * The postcode is stored as a String, so leading zeros in the received text survive.
     */
    private String usuallyZip;
    /**
     * The landline and mobile numbers are separate fields, and neither has its format checked.
     */
    private String telephoneNo;
    private String mobileNo;
    private String email;
    private String education;
    private String school;
    private String profession;
    private String languages;
    private String languageLevel;
    private String computerLevel;
    private String special;
    private String zgzNo;
    private String zyzNo;
    private String tzljzNo;
    private String olderOccupation;
    private String olderWorkUnit;
    /**
     * This is text, not a number, so a caller who compares or adds work years must parse it and
     * handle null or non-numeric values.
     */
    private String workYears;
    /**
     * inCompanyDate, inRenewalDate, formalDate and quitDate are all unparsed text, and no order
     * between them is checked.
     */
    private String inCompanyDate;
    private String inRenewalDate;
    private String occupationLevels;
    private String payLevel;
    private String jobCode;
    private String title;
    private String empNo;
    private String firstFdYjy;
    /**
     * Because the type is String and not boolean, the getter is getIsFormal, and bean tools see a
     * property named "isFormal". It can hold any text, not only a true/false flag.
     */
    private String isFormal;
    /**
     * As with isFormal, the property name keeps its "is" prefix, and the value is free text.
     */
    private String isCanOrder;
    private String leaveStatus;
    /**
     * Leave begin and end times are independent strings, and nothing ensures that the begin time
     * precedes the end time.
     */
    private String leaveBeginTime;
    private String leaveEndTime;
    private String jobStatus;
    private String formalDate;
    private String quitDate;
    /**
     * The capital M is part of the bean property name "departMentName". Renaming the field or its
     * accessors changes that name for anything that maps by property.
     */
    private String departMentName;
    private String groupName;

    /**
     * Each getter returns the stored reference and each setter overwrites it, including with null.
     */
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getUsuallyAddress() {
        return usuallyAddress;
    }

    public void setUsuallyAddress(String usuallyAddress) {
        this.usuallyAddress = usuallyAddress;
    }

    public String getUsuallyZip() {
        return usuallyZip;
    }

    public void setUsuallyZip(String usuallyZip) {
        this.usuallyZip = usuallyZip;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getLanguageLevel() {
        return languageLevel;
    }

    public void setLanguageLevel(String languageLevel) {
        this.languageLevel = languageLevel;
    }

    public String getComputerLevel() {
        return computerLevel;
    }

    public void setComputerLevel(String computerLevel) {
        this.computerLevel = computerLevel;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getZgzNo() {
        return zgzNo;
    }

    public void setZgzNo(String zgzNo) {
        this.zgzNo = zgzNo;
    }

    public String getZyzNo() {
        return zyzNo;
    }

    public void setZyzNo(String zyzNo) {
        this.zyzNo = zyzNo;
    }

    public String getTzljzNo() {
        return tzljzNo;
    }

    public void setTzljzNo(String tzljzNo) {
        this.tzljzNo = tzljzNo;
    }

    public String getOlderOccupation() {
        return olderOccupation;
    }

    public void setOlderOccupation(String olderOccupation) {
        this.olderOccupation = olderOccupation;
    }

    public String getOlderWorkUnit() {
        return olderWorkUnit;
    }

    public void setOlderWorkUnit(String olderWorkUnit) {
        this.olderWorkUnit = olderWorkUnit;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    public String getInCompanyDate() {
        return inCompanyDate;
    }

    public void setInCompanyDate(String inCompanyDate) {
        this.inCompanyDate = inCompanyDate;
    }

    public String getInRenewalDate() {
        return inRenewalDate;
    }

    public void setInRenewalDate(String inRenewalDate) {
        this.inRenewalDate = inRenewalDate;
    }

    public String getOccupationLevels() {
        return occupationLevels;
    }

    public void setOccupationLevels(String occupationLevels) {
        this.occupationLevels = occupationLevels;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getFirstFdYjy() {
        return firstFdYjy;
    }

    public void setFirstFdYjy(String firstFdYjy) {
        this.firstFdYjy = firstFdYjy;
    }

    public String getIsFormal() {
        return isFormal;
    }

    public void setIsFormal(String isFormal) {
        this.isFormal = isFormal;
    }

    public String getIsCanOrder() {
        return isCanOrder;
    }

    public void setIsCanOrder(String isCanOrder) {
        this.isCanOrder = isCanOrder;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getLeaveBeginTime() {
        return leaveBeginTime;
    }

    public void setLeaveBeginTime(String leaveBeginTime) {
        this.leaveBeginTime = leaveBeginTime;
    }

    public String getLeaveEndTime() {
        return leaveEndTime;
    }

    public void setLeaveEndTime(String leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getFormalDate() {
        return formalDate;
    }

    public void setFormalDate(String formalDate) {
        this.formalDate = formalDate;
    }

    public String getQuitDate() {
        return quitDate;
    }

    public void setQuitDate(String quitDate) {
        this.quitDate = quitDate;
    }

    public String getDepartMentName() {
        return departMentName;
    }

    public void setDepartMentName(String departMentName) {
        this.departMentName = departMentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
