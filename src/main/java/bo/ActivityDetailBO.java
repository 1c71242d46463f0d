/*
 * Holds one customer's activity-participation row as a serializable bean. It has plain fields with
 * get/set pairs and no validation, derivation or cross-field logic. Every value is exactly what
 * the last caller set, and it stays null, or 0 for nothing here since all numbers are boxed, until
 * then.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户保单活动详情
 */
public class ActivityDetailBO implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class structure.
     * Adding, removing or retyping a field changes that value, and instances serialized before the
     * change then fail to deserialize.
     */
    private String realName; //客户姓名
    private String gender; //性别
    /**
     * Age is kept as a boxed Integer on its own, with no birth date beside it, so nothing here
     * recomputes or checks it. Null stands for a value that was never supplied.
     */
    private Integer age; //年龄
    private String custLevel; //客户等级
    private String policyPointsGb; //分级指数
    private String certiType; //证件类型
    private String certiCode; //证件号码
    private String cellPhone; //手机号码
    private String agentCode; //业务员代码
    private String agentName; //业务员姓名
    /**
     * The getter hands back this same mutable Date object rather than a copy. A caller that
     * changes the returned Date changes this bean's state as well.
     */
    private Date activityDate; //首次参加时间
    /**
     * Nothing ties actiTimes to the three monthly counts below it. The setters accept values whose
     * sum differs from actiTimes, as well as negatives and nulls.
     */
    private Integer actiTimes; //参加次数
    private String uploadType; //客户来源
    /**
     * These counts are boxed, so an unset month is null rather than 0. Unboxing one into an int,
     * for example firstCount + secondCount, throws NullPointerException, so callers should check
     * for null first.
     */
    private Integer firstCount; //第一个月
    private Integer secondCount; //第二个月
    private Integer thirdCount; //第三个月

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getPolicyPointsGb() {
        return policyPointsGb;
    }

    public void setPolicyPointsGb(String policyPointsGb) {
        this.policyPointsGb = policyPointsGb;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getCertiCode() {
        return certiCode;
    }

    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Date getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(Date activityDate) {
        this.activityDate = activityDate;
    }

    public Integer getActiTimes() {
        return actiTimes;
    }

    public void setActiTimes(Integer actiTimes) {
        this.actiTimes = actiTimes;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public Integer getFirstCount() {
        return firstCount;
    }

    public void setFirstCount(Integer firstCount) {
        this.firstCount = firstCount;
    }

    public Integer getSecondCount() {
        return secondCount;
    }

    public void setSecondCount(Integer secondCount) {
        this.secondCount = secondCount;
    }

    public Integer getThirdCount() {
        return thirdCount;
    }

    public void setThirdCount(Integer thirdCount) {
        this.thirdCount = thirdCount;
    }
}
