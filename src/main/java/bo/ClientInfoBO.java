package bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set changes the computed stream id.
 * Copies serialized earlier then fail to deserialize.
 */
public class ClientInfoBO implements Serializable {

    /**
     * actCellPhone, celler and tel are three independent phone fields. Nothing here keeps them in
     * step, and updating one leaves the others as they were.
     */
    private String actCellPhone;
    private String email;
    /**
     * Points and level are held as strings. Compare them only after parsing: in string order "9"
     * sorts after "10".
     */
    private String customerCustPoints;//客户积分
    private String customerPoints;//剩余积分
    private String customerLevel;//客户等级

    /**
     * customerId is a Long wrapper, so null means "not set". Compare with equals, since == on Long
     * is only reliable for cached values from -128 to 127.
     */
    private Long customerId;
    private String realName; /* 姓名 */
    private String gender; /* 性别 */
    private Date birthday; /* 生日 */
    private String certiType; /* 证件类型 */
    private String certiCode; /* 证件号码 */
    private String address; /* 地址 */
    private String jobAddress; /* 工作单位地址 */
    private String jobCom; /* 工作单位名称 */
    private String jobZip; /* 工作单位的邮政编码 */
    private String tel; /* 电话 */
    private String celler; /* 手机号码 */
    private String zip; /* 地址邮政编码 */
    private String nationCode; /* 国籍 */
    private String marriageId; /* 婚姻状况 */
    private String educationId; /* 教育程度 */
    /**
     * Compare income with compareTo. BigDecimal.equals also checks scale, so 100.0 and 100 are not
     * equal under equals.
     */
    private BigDecimal inCome; /* 收入 */
    private String jobCode; /* 职业代码 */
    private String job; /* 职业描述 */
    /** 保单集合 **/
    private List<ClientPolicyBO> clientPolicyList;

    /**

     * email getter
     * 
     * @return the email
     */
    public String getEmail() {
        return email;
    }
    public String getCustomerPoints() {
        return customerPoints;
    }
    public void setCustomerPoints(String customerPoints) {
        this.customerPoints = customerPoints;
    }
    public String getCustomerLevel() {
        return customerLevel;
    }
    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }
    public String getActCellPhone() {
        return actCellPhone;
    }
    public void setActCellPhone(String actCellPhone) {
        this.actCellPhone = actCellPhone;
    }
    /**

     * email setter
     * 
     * @param email
     *            the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * customerId getter
     * 
     * @return the customerId
     */
    public Long getCustomerId() {
        return customerId;
    }
    /**

     * customerId setter
     * 
     * @param customerId
     *            the customerId to set
     */
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
    /**

     * realName getter
     * 
     * @return the realName
     */
    public String getRealName() {
        return realName;
    }
    /**

     * realName setter
     * 
     * @param realName
     *            the realName to set
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }
    /**

     * gender getter
     * 
     * @return the gender
     */
    public String getGender() {
        return gender;
    }
    /**

     * gender setter
     * 
     * @param gender
     *            the gender to set
     */
    public void setGender(String gender) {
        this.gender = gender;
    }
    /**

     * birthday getter
     * 
     * @return the birthday
     */
    public Date getBirthday() {
        // This returns the stored Date, not a copy, so mutating the result changes this customer's
        // birthday.
        return birthday;
    }
    /**

     * birthday setter
     * 
     * @param birthday
     *            the birthday to set
     */
    public void setBirthday(Date birthday) {
        // The caller's Date reference is kept, so later changes to it show up here.
        this.birthday = birthday;
    }
    /**

     * certiType getter
     * 
     * @return the certiType
     */
    public String getCertiType() {
        return certiType;
    }
    /**

     * certiType setter
     * 
     * @param certiType
     *            the certiType to set
     */
    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }
    /**

     * certiCode getter
     * 
     * @return the certiCode
     */
    public String getCertiCode() {
        return certiCode;
    }
    /**

     * certiCode setter
     * 
     * @param certiCode
     *            the certiCode to set
     */
    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }
    /**

     * address getter
     * 
     * @return the address
     */
    public String getAddress() {
        return address;
    }
    /**

     * address setter
     * 
     * @param address
     *            the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }
    /**

     * jobAddress getter
     * 
     * @return the jobAddress
     */
    public String getJobAddress() {
        return jobAddress;
    }
    /**

     * jobAddress setter
     * 
     * @param jobAddress
     *            the jobAddress to set
     */
    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }
    /**

     * jobCom getter
     * 
     * @return the jobCom
     */
    public String getJobCom() {
        return jobCom;
    }
    /**

     * jobCom setter
     * 
     * @param jobCom
     *            the jobCom to set
     */
    public void setJobCom(String jobCom) {
        this.jobCom = jobCom;
    }
    /**

     * jobZip getter
     * 
     * @return the jobZip
     */
    public String getJobZip() {
        return jobZip;
    }
    /**

     * jobZip setter
     * 
     * @param jobZip
     *            the jobZip to set
     */
    public void setJobZip(String jobZip) {
        this.jobZip = jobZip;
    }
    /**

     * tel getter
     * 
     * @return the tel
     */
    public String getTel() {
        return tel;
    }
    /**

     * tel setter
     * 
     * @param tel
     *            the tel to set
     */
    public void setTel(String tel) {
        this.tel = tel;
    }
    /**

     * celler getter
     * 
     * @return the celler
     */
    public String getCeller() {
        return celler;
    }
    /**

     * celler setter
     * 
     * @param celler
     *            the celler to set
     */
    public void setCeller(String celler) {
        this.celler = celler;
    }
    /**

     * zip getter
     * 
     * @return the zip
     */
    public String getZip() {
        return zip;
    }
    /**

     * zip setter
     * 
     * @param zip
     *            the zip to set
     */
    public void setZip(String zip) {
        this.zip = zip;
    }
    /**

     * nationCode getter
     * 
     * @return the nationCode
     */
    public String getNationCode() {
        return nationCode;
    }
    /**

     * nationCode setter
     * 
     * @param nationCode
     *            the nationCode to set
     */
    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }
    /**

     * marriageId getter
     * 
     * @return the marriageId
     */
    public String getMarriageId() {
        return marriageId;
    }
    /**

     * marriageId setter
     * 
     * @param marriageId
     *            the marriageId to set
     */
    public void setMarriageId(String marriageId) {
        this.marriageId = marriageId;
    }
    /**

     * educationId getter
     * 
     * @return the educationId
     */
    public String getEducationId() {
        return educationId;
    }
    /**

     * educationId setter
     * 
     * @param educationId
     *            the educationId to set
     */
    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }
    /**

     * inCome getter
     * 
     * @return the inCome
     */
    public BigDecimal getInCome() {
        return inCome;
    }
    /**

     * inCome setter
     * 
     * @param inCome
     *            the inCome to set
     */
    public void setInCome(BigDecimal inCome) {
        this.inCome = inCome;
    }
    /**

     * jobCode getter
     * 
     * @return the jobCode
     */
    public String getJobCode() {
        return jobCode;
    }
    /**

     * jobCode setter
     * 
     * @param jobCode
     *            the jobCode to set
     */
    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }
    /**

     * job getter
     * 
     * @return the job
     */
    public String getJob() {
        return job;
    }
    /**

     * job setter
     * 
     * @param job
     *            the job to set
     */
    public void setJob(String job) {
        this.job = job;
    }
    /**

     * clientPolicyList getter
     * 
     * @return the clientPolicyList
     */
    public List<ClientPolicyBO> getClientPolicyList() {
        // The live list is returned, and it is null until set. Adding to the result changes this
        // customer's policy list.
        return clientPolicyList;
    }
    /**

     * clientPolicyList setter
     * 
     * @param clientPolicyList
     *            the clientPolicyList to set
     */
    public void setClientPolicyList(List<ClientPolicyBO> clientPolicyList) {
        this.clientPolicyList = clientPolicyList;
    }
    /**
     * customerCustPoints and customerPoints are separate fields per their comments. Neither is
     * derived from the other here.
     */
    public String getCustomerCustPoints() {
        return customerCustPoints;
    }
    public void setCustomerCustPoints(String customerCustPoints) {
        this.customerCustPoints = customerCustPoints;
    }

}
