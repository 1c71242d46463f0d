package bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CastPolicyInfoBO implements Serializable {

    /**
     * The id is fixed at 1, so adding or removing fields keeps older serialized copies readable.
     * Fields missing from the stream come back null or zero, and fields the class no longer has
     * are dropped.
     */
    private static final long serialVersionUID = 1L;

    /**
     * policyHolderId and applyId are text, so they compare by equals on characters. "007" and "7"
     * are different ids here.
     */
    private String policyHolderId;
    /**
     * The premium is held as a String. Any arithmetic needs parsing first, and null or blank
     * values must be handled where that parsing happens.
     */
    private String zkhPremium;
    /** 保险责任管理机构 **/
    private String orgName;
    /** 保险责任管理机构代码 **/
    private String orgCode;
    /** 事业部代码  **/
    private String bsinessUnitsCode;
    /** 事业部名称  **/
    private String bsinessUnitsName;

    /** 服务人员代码 **/
    private String serviceCode;
    /** 服务人员姓名 **/
    private String serviceName;

    /** 推荐人代码 **/
    private String agentCode;
    /** 推荐人姓名 **/
    private String agentName;

    /** 服务人员岗位等级 **/
    private String jobGrade;

    /** 助理代理人代码 **/
    private String auxAgent;

    /** 服务人员手机号 **/
    private String mobileNo;

    /** 投保人姓名 **/
    private String policyHolderName;
    /** 缴费年限 */
    private String chargeYear;
    /** 保单渠道,1-个险;2-银行 3-团险 **/
    private String isChannel;
    /** 分销渠道 **/
    private String distribution;
    /** 投保人性别 */
    private String holderGender;
    /** 投保人婚姻状况 */
    private String holderMarrage;
    /** 投保人国籍 */
    private String holderNational;
    /** 投保人登记落户国家 */
    private String holderRegisteredCountry;
    /** 投保人证件类型 */
    private String holderIdType;
    /** 投保人证件号码 */
    private String holderIdNO;
    /** 投保人出生日期 */
    private Date holderBirthday;
    /** 投保人证件有效日期 */
    private Date holderIdvaliDate;
    /** 投保人地址 */
    private String holderLinkAddress;
    /** 投保人家庭电话 */
    private String holderFamilyTel;
    /** 投保人个人住址 */
    private String holderLiveAddress1;
    /** 投保人单位地址 */
    private String holderCorpAddress;
    /** 投保人单位名称 */
    private String holderCorpName1;
    /** 投保人工作电话 */
    private String holderWorkTel;
    /** 投保人手机号 */
    private String holderMobile;
    /** 投保人E-mail */
    private String holderEmail;
    /** 投保人职务 */
    private String holderOffice;
    /** 投保人职业代码 */
    private String holderJobCode;
    /** 投保人职业描述 */
    private String holderJobName;

    /** 被保人信息 BO **/
    private CastPolicyInsuredBO castPolicyInsuredBO;

    /**
     * This list and beneficiaryListBOs start as null, not empty, so a loop over a getter result
     * needs a null check. Every element must be serializable for this object to serialize.
     */
    private List<ApplyProductBO> applyProductBOs;

    private List<BeneficiaryListBO> beneficiaryListBOs;

    /**
     * 投保单号
     */
    private String applyCode;
    /**
     * 投保人签单时间
     */
    private Date applyDate;

    /**
     * 险种名称
     */
    private String riskName;

    /**
     * These five fields carry no description. agentName2 is separate from agentName, and setting
     * one never touches the other.
     */
    private String applyId; 
    private String abbrName1;
    private String abbrName2; 
    private String departName;
    private String agentName2;
    public String getAgentName2() {
		return agentName2;
	}

	public void setAgentName2(String agentName2) {
		this.agentName2 = agentName2;
	}

	/**
     * applyCode getter

     * 
     * @return the applyCode
     */
    public String getApplyCode() {
        return applyCode;
    }

    /**

     * applyCode setter
     * 
     * @param applyCode
     *            the applyCode to set
     */
    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    /**
     * This returns the stored Date, not a copy, so mutating the result changes this policy's sign
     * date.
     */
    public Date getApplyDate() {
        return applyDate;
    }

    /**
     * The caller's Date reference is kept, so later changes to that object show up here.
     */
    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    /**

     * riskName getter
     * 
     * @return the riskName
     */
    public String getRiskName() {
        return riskName;
    }

    /**

     * riskName setter
     * 
     * @param riskName
     *            the riskName to set
     */
    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    /**

     * zkhPremium getter
     * 
     * @return the zkhPremium
     */
    public String getZkhPremium() {
        return zkhPremium;
    }

    /**

     * zkhPremium setter
     * 
     * @param zkhPremium
     *            the zkhPremium to set
     */
    public void setZkhPremium(String zkhPremium) {
        this.zkhPremium = zkhPremium;
    }

    /**

     * applyId getter
     * 
     * @return the applyId
     */
    public String getApplyId() {
        return applyId;
    }

    /**

     * applyId setter
     * 
     * @param applyId
     *            the applyId to set
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**

     * policyHolderId getter
     * 
     * @return the policyHolderId
     */
    public String getPolicyHolderId() {
        return policyHolderId;
    }

    /**

     * policyHolderId setter
     * 
     * @param policyHolderId
     *            the policyHolderId to set
     */
    public void setPolicyHolderId(String policyHolderId) {
        this.policyHolderId = policyHolderId;
    }

    /**

     * isChannel getter
     * 
     * @return the isChannel
     */
    public String getIsChannel() {
        // Channel codes are strings ("1", "2", "3" per the field comment). Compare with
        // "1".equals(value): == checks identity and can miss an equal string read from input.
        return isChannel;
    }

    /**

     * isChannel setter
     * 
     * @param isChannel
     *            the isChannel to set
     */
    public void setIsChannel(String isChannel) {
        // Any string is accepted here, including null and values outside 1-3. Nothing in this
        // class narrows it to the documented codes.
        this.isChannel = isChannel;
    }

    /**

     * serialversionuid getter
     * 
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        // This getter is static, so JavaBeans introspection does not list it as a property, and it
        // never appears among mapped bean fields.
        return serialVersionUID;
    }

    /**

     * beneficiaryListBOs getter
     * 
     * @return the beneficiaryListBOs
     */
    public List<BeneficiaryListBO> getBeneficiaryListBOs() {
        // The live list is returned, and it is null until set. Changes through the result alter
        // this object.
        return beneficiaryListBOs;
    }

    /**

     * beneficiaryListBOs setter
     * 
     * @param beneficiaryListBOs
     *            the beneficiaryListBOs to set
     */
    public void setBeneficiaryListBOs(List<BeneficiaryListBO> beneficiaryListBOs) {
        this.beneficiaryListBOs = beneficiaryListBOs;
    }

    /**

     * agentName getter
     * 
     * @return the agentName
     */
    public String getAgentName() {
        // agentName is the referrer name per its field comment. agentName2 is a separate value
        // with its own accessors.
        return agentName;
    }

    /**

     * agentName setter
     * 
     * @param agentName
     *            the agentName to set
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**

     * abbrName1 getter
     * 
     * @return the abbrName1
     */
    public String getAbbrName1() {
        return abbrName1;
    }

    /**

     * abbrName1 setter
     * 
     * @param abbrName1
     *            the abbrName1 to set
     */
    public void setAbbrName1(String abbrName1) {
        this.abbrName1 = abbrName1;
    }

    /**

     * abbrName2 getter
     * 
     * @return the abbrName2
     */
    public String getAbbrName2() {
        return abbrName2;
    }

    /**

     * abbrName2 setter
     * 
     * @param abbrName2
     *            the abbrName2 to set
     */
    public void setAbbrName2(String abbrName2) {
        this.abbrName2 = abbrName2;
    }

    /**

     * departName getter
     * 
     * @return the departName
     */
    public String getDepartName() {
        return departName;
    }

    /**

     * departName setter
     * 
     * @param departName
     *            the departName to set
     */
    public void setDepartName(String departName) {
        this.departName = departName;
    }

    /**

     * auxAgent getter
     * 
     * @return the auxAgent
     */
    public String getAuxAgent() {
        return auxAgent;
    }

    /**

     * auxAgent setter
     * 
     * @param auxAgent
     *            the auxAgent to set
     */
    public void setAuxAgent(String auxAgent) {
        this.auxAgent = auxAgent;
    }

    /**

     * mobileNo getter
     * 
     * @return the mobileNo
     */
    public String getMobileNo() {
        // mobileNo is the service staff member's phone, while holderMobile is the policy holder's.
        // The two are independent, and nothing copies one into the other.
        return mobileNo;
    }

    /**

     * mobileNo setter
     * 
     * @param mobileNo
     *            the mobileNo to set
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**

     * orgCode getter
     * 
     * @return the orgCode
     */
    public String getOrgCode() {
        return orgCode;
    }

    /**

     * orgCode setter
     * 
     * @param orgCode
     *            the orgCode to set
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**

     * orgName getter
     * 
     * @return the orgName
     */
    public String getOrgName() {
        return orgName;
    }

    /**

     * orgName setter
     * 
     * @param orgName
     *            the orgName to set
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**

     * bsinessUnitsCode getter
     * 
     * @return the bsinessUnitsCode
     */
    public String getBsinessUnitsCode() {
        // Property names follow the field spelling, so mappers that bind by bean name expect
        // "bsinessUnitsCode". Renaming only the accessor breaks that binding.
        return bsinessUnitsCode;
    }

    /**

     * bsinessUnitsCode setter
     * 
     * @param bsinessUnitsCode
     *            the bsinessUnitsCode to set
     */
    public void setBsinessUnitsCode(String bsinessUnitsCode) {
        this.bsinessUnitsCode = bsinessUnitsCode;
    }

    /**

     * jobGrade getter
     * 
     * @return the jobGrade
     */
    public String getJobGrade() {
        return jobGrade;
    }

    /**

     * jobGrade setter
     * 
     * @param jobGrade
     *            the jobGrade to set
     */
    public void setJobGrade(String jobGrade) {
        this.jobGrade = jobGrade;
    }

    /**

     * serviceCode getter
     * 
     * @return the serviceCode
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**

     * serviceCode setter
     * 
     * @param serviceCode
     *            the serviceCode to set
     */
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**

     * serviceName getter
     * 
     * @return the serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

    /**

     * serviceName setter
     * 
     * @param serviceName
     *            the serviceName to set
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**

     * policyHolderName getter
     * 
     * @return the policyHolderName
     */
    public String getPolicyHolderName() {
        return policyHolderName;
    }

    /**

     * policyHolderName setter
     * 
     * @param policyHolderName
     *            the policyHolderName to set
     */
    public void setPolicyHolderName(String policyHolderName) {
        this.policyHolderName = policyHolderName;
    }

    /**

     * bsinessUnitsName getter
     * 
     * @return the bsinessUnitsName
     */
    public String getBsinessUnitsName() {
        return bsinessUnitsName;
    }

    /**

     * bsinessUnitsName setter
     * 
     * @param bsinessUnitsName
     *            the bsinessUnitsName to set
     */
    public void setBsinessUnitsName(String bsinessUnitsName) {
        this.bsinessUnitsName = bsinessUnitsName;
    }

    /**

     * chargeYear getter
     * 
     * @return the chargeYear
     */
    public String getChargeYear() {
        // The payment term is held as text. Parse it before any arithmetic and expect null or
        // blank.
        return chargeYear;
    }

    /**
     * chargeYear setter
     * 
     * @param chargeYear
     *            the chargeYear to set
     */
    public void setChargeYear(String chargeYear) {
        this.chargeYear = chargeYear;
    }

    /**

     * distribution getter
     * 
     * @return the distribution
     */
    public String getDistribution() {
        return distribution;
    }

    /**

     * distribution setter
     * 
     * @param distribution
     *            the distribution to set
     */
    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    /**

     * holderGender getter
     * 
     * @return the holderGender
     */
    public String getHolderGender() {
        return holderGender;
    }

    /**

     * holderGender setter
     * 
     * @param holderGender
     *            the holderGender to set
     */
    public void setHolderGender(String holderGender) {
        this.holderGender = holderGender;
    }

    /**

     * holderMarrage getter
     * 
     * @return the holderMarrage
     */
    public String getHolderMarrage() {
        // As with bsinessUnitsCode, the bean property is named "holderMarrage" exactly as spelled.
        // Name-based mapping depends on it.
        return holderMarrage;
    }

    /**

     * holderMarrage setter
     * 
     * @param holderMarrage
     *            the holderMarrage to set
     */
    public void setHolderMarrage(String holderMarrage) {
        this.holderMarrage = holderMarrage;
    }

    /**

     * holderNational getter
     * 
     * @return the holderNational
     */
    public String getHolderNational() {
        return holderNational;
    }

    /**

     * holderNational setter
     * 
     * @param holderNational
     *            the holderNational to set
     */
    public void setHolderNational(String holderNational) {
        this.holderNational = holderNational;
    }

    /**

     * holderRegisteredCountry getter
     * 
     * @return the holderRegisteredCountry
     */
    public String getHolderRegisteredCountry() {
        return holderRegisteredCountry;
    }

    /**

     * holderRegisteredCountry setter
     * 
     * @param holderRegisteredCountry
     *            the holderRegisteredCountry to set
     */
    public void setHolderRegisteredCountry(String holderRegisteredCountry) {
        this.holderRegisteredCountry = holderRegisteredCountry;
    }

    /**

     * holderIdType getter
     * 
     * @return the holderIdType
     */
    public String getHolderIdType() {
        return holderIdType;
    }

    /**

     * holderIdType setter
     * 
     * @param holderIdType
     *            the holderIdType to set
     */
    public void setHolderIdType(String holderIdType) {
        this.holderIdType = holderIdType;
    }

    /**

     * holderIdNO getter
     * 
     * @return the holderIdNO
     */
    public String getHolderIdNO() {
        // The ID number is held as text, so leading zeros and non-digit characters are kept as
        // given.
        return holderIdNO;
    }

    /**

     * holderIdNO setter
     * 
     * @param holderIdNO
     *            the holderIdNO to set
     */
    public void setHolderIdNO(String holderIdNO) {
        this.holderIdNO = holderIdNO;
    }

    /**

     * holderBirthday getter
     * 
     * @return the holderBirthday
     */
    public Date getHolderBirthday() {
        // This returns the stored Date, so mutating the result changes the holder's birthday here
        // too.
        return holderBirthday;
    }

    /**

     * holderBirthday setter
     * 
     * @param holderBirthday
     *            the holderBirthday to set
     */
    public void setHolderBirthday(Date holderBirthday) {
        // The caller's Date reference is kept, not copied.
        this.holderBirthday = holderBirthday;
    }

    /**

     * holderIdvaliDate getter
     * 
     * @return the holderIdvaliDate
     */
    public Date getHolderIdvaliDate() {
        // This returns the stored Date, so a caller that mutates it changes this object's ID
        // validity date.
        return holderIdvaliDate;
    }

    /**

     * holderIdvaliDate setter
     * 
     * @param holderIdvaliDate
     *            the holderIdvaliDate to set
     */
    public void setHolderIdvaliDate(Date holderIdvaliDate) {
        // The caller's Date reference is kept, not copied.
        this.holderIdvaliDate = holderIdvaliDate;
    }

    /**

     * holderLinkAddress getter
     * 
     * @return the holderLinkAddress
     */
    public String getHolderLinkAddress() {
        return holderLinkAddress;
    }

    /**

     * holderLinkAddress setter
     * 
     * @param holderLinkAddress
     *            the holderLinkAddress to set
     */
    public void setHolderLinkAddress(String holderLinkAddress) {
        this.holderLinkAddress = holderLinkAddress;
    }

    /**

     * holderFamilyTel getter
     * 
     * @return the holderFamilyTel
     */
    public String getHolderFamilyTel() {
        return holderFamilyTel;
    }

    /**

     * holderFamilyTel setter
     * 
     * @param holderFamilyTel
     *            the holderFamilyTel to set
     */
    public void setHolderFamilyTel(String holderFamilyTel) {
        this.holderFamilyTel = holderFamilyTel;
    }

    /**

     * holderLiveAddress1 getter
     * 
     * @return the holderLiveAddress1
     */
    public String getHolderLiveAddress1() {
        return holderLiveAddress1;
    }

    /**

     * holderLiveAddress1 setter
     * 
     * @param holderLiveAddress1
     *            the holderLiveAddress1 to set
     */
    public void setHolderLiveAddress1(String holderLiveAddress1) {
        this.holderLiveAddress1 = holderLiveAddress1;
    }

    /**

     * holderCorpAddress getter
     * 
     * @return the holderCorpAddress
     */
    public String getHolderCorpAddress() {
        return holderCorpAddress;
    }

    /**

     * holderCorpAddress setter
     * 
     * @param holderCorpAddress
     *            the holderCorpAddress to set
     */
    public void setHolderCorpAddress(String holderCorpAddress) {
        this.holderCorpAddress = holderCorpAddress;
    }

    /**

     * holderCorpName1 getter
     * 
     * @return the holderCorpName1
     */
    public String getHolderCorpName1() {
        return holderCorpName1;
    }

    /**

     * holderCorpName1 setter
     * 
     * @param holderCorpName1
     *            the holderCorpName1 to set
     */
    public void setHolderCorpName1(String holderCorpName1) {
        this.holderCorpName1 = holderCorpName1;
    }

    /**

     * holderWorkTel getter
     * 
     * @return the holderWorkTel
     */
    public String getHolderWorkTel() {
        return holderWorkTel;
    }

    /**

     * holderWorkTel setter
     * 
     * @param holderWorkTel
     *            the holderWorkTel to set
     */
    public void setHolderWorkTel(String holderWorkTel) {
        this.holderWorkTel = holderWorkTel;
    }

    /**

     * holderMobile getter
     * 
     * @return the holderMobile
     */
    public String getHolderMobile() {
        // Phone numbers are text so leading zeros and separators survive. No format is checked
        // here.
        return holderMobile;
    }

    /**

     * holderMobile setter
     * 
     * @param holderMobile
     *            the holderMobile to set
     */
    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }

    /**

     * holderEmail getter
     * 
     * @return the holderEmail
     */
    public String getHolderEmail() {
        return holderEmail;
    }

    /**

     * holderEmail setter
     * 
     * @param holderEmail
     *            the holderEmail to set
     */
    public void setHolderEmail(String holderEmail) {
        this.holderEmail = holderEmail;
    }

    /**

     * holderOffice getter
     * 
     * @return the holderOffice
     */
    public String getHolderOffice() {
        return holderOffice;
    }

    /**

     * holderOffice setter
     * 
     * @param holderOffice
     *            the holderOffice to set
     */
    public void setHolderOffice(String holderOffice) {
        this.holderOffice = holderOffice;
    }

    /**

     * holderJobCode getter
     * 
     * @return the holderJobCode
     */
    public String getHolderJobCode() {
        return holderJobCode;
    }

    /**

     * holderJobCode setter
     * 
     * @param holderJobCode
     *            the holderJobCode to set
     */
    public void setHolderJobCode(String holderJobCode) {
        this.holderJobCode = holderJobCode;
    }

    /**

     * holderJobName getter
     * 
     * @return the holderJobName
     */
    public String getHolderJobName() {
        return holderJobName;
    }

    /**

     * holderJobName setter
     * 
     * @param holderJobName
     *            the holderJobName to set
     */
    public void setHolderJobName(String holderJobName) {
        this.holderJobName = holderJobName;
    }

    /**

     * castPolicyInsuredBO getter
     * 
     * @return the castPolicyInsuredBO
     */
    public CastPolicyInsuredBO getCastPolicyInsuredBO() {
        // The nested insured object is shared, not copied, and is null until set. Changes through
        // the result affect this policy record.
        return castPolicyInsuredBO;
    }

    /**

     * castPolicyInsuredBO setter
     * 
     * @param castPolicyInsuredBO
     *            the castPolicyInsuredBO to set
     */
    public void setCastPolicyInsuredBO(
            CastPolicyInsuredBO castPolicyInsuredBO) {
        // The reference is stored as given, and null is accepted.
        this.castPolicyInsuredBO = castPolicyInsuredBO;
    }

    /**

     * applyProductBOs getter
     * 
     * @return the applyProductBOs
     */
    public List<ApplyProductBO> getApplyProductBOs() {
        return applyProductBOs;
    }

    /**

     * applyProductBOs setter
     * 
     * @param applyProductBOs
     *            the applyProductBOs to set
     */
    public void setApplyProductBOs(List<ApplyProductBO> applyProductBOs) {
        this.applyProductBOs = applyProductBOs;
    }

    /**
     * agentCode and serviceCode are separate fields. Setting the referrer never fills the service
     * staff code.
     */
    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }
}
