/*
 * Holds one employee's profile and assessment figures as a plain serializable bean that other code
 * fills and reads. Fields are private and reached through getters and setters that store and
 * return values as given, with no checks, conversion or defaults. Numeric figures are boxed
 * Double, so an unset figure is null rather than 0. Dates, grades and levels are kept as text, so
 * no format is enforced here. Nothing links one field to another: any consistency between related
 * figures, such as a score and its grade, rests on the code that fills the object.
 */
package bo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes the stream
 * identifier from the class shape; adding, removing or retyping a field changes that value, and
 * bytes written by the earlier shape then fail to deserialize with an InvalidClassException. Every
 * field's type must also be serializable at runtime for writing to succeed, which includes the
 * objects held inside the workloads list.
 */
public class PersonalUnFormalCheckBO implements Serializable {

    /**
     * 用户头像url
     */
    private String userHeadPhotoUrl;
    /**
     * 员工姓名
     */
    private String userName;
    /**
     * 员工工号
     */
    private String empNo;
    /**
     * 职务类别
     */
    private String occupationType;
    /**
     * 职务代码
     */
    private String jobCode;

    /**
     * 薪级
     */
    private String payLevel;
    /**
     * 入职日期
     */
    private String joinDate;
    /**
     * 转正日期
     */
    private String formaldate;
    /**
     * 入司日期-转正
     */
    private String joinRenewalDate;

    /**
     * 首次发牌日期(第一张有发牌标志的保单满期日期（累计))
     */
    private String firstFdyjy;
    /**
     * 资格证编号
     */
    private String lisenceNo;

    /**
     * 基本法要求的储蓄资格
     */
    private Double cyzgz;

    /**
     * 绩效考核得分
     */
    private Double jxkhdf;

    /**
     * 需实现的积分
     */
    private Double needPoints;

    /**
     * 基础社保：现有团队管理扣款
     */
    private Double jchdglkk;

    /**
     * 2次电联成率
     */
    private Double gx2cdcl;
    /**
     * 2次面谈成率
     */
    private Double gx2cmb;

    /**
     * 2次赴约成功率
     */
    private Double gx2cdf;

    /**
     * 5天跟新增回访情况:应回访保费合计
     */
    private Double gx2cysbfhj;
    /**
     * 5天跟新增回访情况:实回访保费合计
     */
    private Double gx2cssbfhj;
    /**
     * 5天跟新增回访情况:应回访件数合计
     */
    private Double gx2cysjshj;

    /**
     * 5天跟新增回访情况:实回访件数合计
     */
    private Double gx2cssjshj;

    /**
     * 3次电联成率
     */
    private Double gx3cdcl;

    /**
     * 3次面谈成率
     */
    private Double gx3cmb;

    /**
     * 3次赴约成功率
     */
    private Double gx3cdf;

    /**
     * 逾期件续期回访情况：3次赴约;应回访保费合计
     */
    private Double gx3cysbfhj;
    /**
     * 逾期件续期回访情况：3次赴约;实回访保费合计
     */
    private Double gx3cssbfhj;
    /**
     * 逾期件续期回访情况：3次赴约;应回访件数合计
     */
    private Double gx3cysjshj;
    /**
     * 逾期件续期回访情况：3次赴约;实回访件数合计
     */
    private Double gx3cssjshj;


    /**
     * 2次电联成率
     */
    private Double yx2cdcl;
    /**
     * 2次面谈成率
     */
    private Double yx2cmb;

    /**
     * 2次赴约成功率
     */
    private Double yx2cdf;

    /**
     * 5天跟新增回访情况:应回访保费合计
     */
    private Double yx2cysbfhj;
    /**
     * 5天跟新增回访情况:实回访保费合计
     */
    private Double yx2cssbfhj;
    /**
     * 5天跟新增回访情况:应回访件数合计
     */
    private Double yx2cysjshj;

    /**
     * 5天跟新增回访情况:实回访件数合计
     */
    private Double yx2cssjshj;

    /**
     * 3次电联成率
     */
    private Double yx3cdcl;

    /**
     * 3次面谈成率
     */
    private Double yx3cmb;

    /**
     * 3次赴约成功率
     */
    private Double yx3cdf;

    /**
     * 逾期件续期回访情况：3次赴约;应回访保费合计
     */
    private Double yx3cysbfhj;
    /**
     * 逾期件续期回访情况：3次赴约;实回访保费合计
     */
    private Double yx3cssbfhj;
    /**
     * 逾期件续期回访情况：3次赴约;应回访件数合计
     */
    private Double yx3cysjshj;
    /**
     * 逾期件续期回访情况：3次赴约;实回访件数合计
     */
    private Double yx3cssjshj;
    /**
     * 员工类别
     */
    private String empType;
    /**
     * 最近6个月工作量
     */
    private Double monthAverageWorkload;

    /**
     * Each list entry is a map from String keys to Object values, and this class fixes neither the
     * keys nor the value types, so readers must know the keys the filler used and cast each value
     * themselves. Nothing here derives monthAverageWorkload from these entries or keeps the two in
     * step.
     */
    private List<Map<String, Object>> workloads;
    /**
     * 我的绩效信息
     **/
    private Double evaluationScore;
    /**
     * Falls under the performance-info heading that opens above evaluationScore. It is a Double,
     * so it is null until set, and no code here compares it with evaluationScore.
     */
    private Double targetScore;
    /**
     * Held as free text beside targetScore; the class does not derive the grade from the score or
     * check that they agree, so a caller that changes one must update the other itself.
     */
    private String targetGrade;
    /**
     * 选岗回显信息
     **/
    private String estimateResult;
    /**
     * Part of the position-selection echo group that starts at estimateResult; stored as text
     * exactly as set, with no check against jobCode.
     */
    private String estimatedJobLevel;
    /**
     * Kept apart from payLevel, so setting an estimated level leaves the current level unchanged;
     * both are plain strings with no ordering defined here.
     */
    private String estimatedPayLevel;
    /**
     * 详细降薪信息 end
     **/
    private String estimateResultDetail;
    /**
     * 可降幅度
     **/
    private Double maxReduce;
    /**
     * 选岗系数信息
     **/
    private String positionType;
    /**
     * Declared as a String, so numeric comparison or arithmetic needs the caller to parse it, and
     * a non-numeric or null value is not rejected on the way in.
     */
    private String payLevelNum;
    /**
     * Set independently of estimatedPayLevel; nothing here keeps this display text in step with
     * that level value.
     */
    private String estimatedPayLevelName;
    /**
     * 员工转正最低标准，通过新增员工过渡期扣款政策规则表 查询
     **/
    private Double formalMinScore;
    /**
     * 是否减降积分(针对储备        2降1级)
     */
    private String adjustScore;

    public String getUserHeadPhotoUrl() {
        return userHeadPhotoUrl;
    }

    public void setUserHeadPhotoUrl(String userHeadPhotoUrl) {
        this.userHeadPhotoUrl = userHeadPhotoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    /**
     * Dates in this class are held as text, so parsing, validation and ordering are left to
     * callers and depend on the format they store.
     */
    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    /**
     * Under JavaBeans naming this pair exposes a property called formaldate, spelled as written,
     * so frameworks that bind by property name look for that exact key rather than a camel-cased
     * variant.
     */
    public String getFormaldate() {
        return formaldate;
    }

    public void setFormaldate(String formaldate) {
        this.formaldate = formaldate;
    }

    public String getJoinRenewalDate() {
        return joinRenewalDate;
    }

    public void setJoinRenewalDate(String joinRenewalDate) {
        this.joinRenewalDate = joinRenewalDate;
    }

    public String getFirstFdyjy() {
        return firstFdyjy;
    }

    public void setFirstFdyjy(String firstFdyjy) {
        this.firstFdyjy = firstFdyjy;
    }

    /**
     * The JavaBeans property exposed here is lisenceNo as spelled, and mapping tools that match by
     * name need that same spelling on the other side.
     */
    public String getLisenceNo() {
        return lisenceNo;
    }

    public void setLisenceNo(String lisenceNo) {
        this.lisenceNo = lisenceNo;
    }

    /**
     * Returns the boxed value as stored; assigning it to a primitive double unboxes it and throws
     * NullPointerException when the field was never set, so callers doing arithmetic should test
     * for null first.
     */
    public Double getCyzgz() {
        return cyzgz;
    }

    public void setCyzgz(Double cyzgz) {
        this.cyzgz = cyzgz;
    }

    public Double getJxkhdf() {
        return jxkhdf;
    }

    public void setJxkhdf(Double jxkhdf) {
        this.jxkhdf = jxkhdf;
    }

    public Double getNeedPoints() {
        return needPoints;
    }

    public void setNeedPoints(Double needPoints) {
        this.needPoints = needPoints;
    }

    public Double getJchdglkk() {
        return jchdglkk;
    }

    public void setJchdglkk(Double jchdglkk) {
        this.jchdglkk = jchdglkk;
    }

    /**
     * The gx accessors from here through getGx3cssjshj each read or write a single field; the
     * rates and the totals they sit beside are stored separately, so no rate here is computed from
     * its counts.
     */
    public Double getGx2cdcl() {
        return gx2cdcl;
    }

    public void setGx2cdcl(Double gx2cdcl) {
        this.gx2cdcl = gx2cdcl;
    }

    public Double getGx2cmb() {
        return gx2cmb;
    }

    public void setGx2cmb(Double gx2cmb) {
        this.gx2cmb = gx2cmb;
    }

    public Double getGx2cdf() {
        return gx2cdf;
    }

    public void setGx2cdf(Double gx2cdf) {
        this.gx2cdf = gx2cdf;
    }

    public Double getGx2cysbfhj() {
        return gx2cysbfhj;
    }

    public void setGx2cysbfhj(Double gx2cysbfhj) {
        this.gx2cysbfhj = gx2cysbfhj;
    }

    public Double getGx2cssbfhj() {
        return gx2cssbfhj;
    }

    public void setGx2cssbfhj(Double gx2cssbfhj) {
        this.gx2cssbfhj = gx2cssbfhj;
    }

    public Double getGx2cysjshj() {
        return gx2cysjshj;
    }

    public void setGx2cysjshj(Double gx2cysjshj) {
        this.gx2cysjshj = gx2cysjshj;
    }

    public Double getGx2cssjshj() {
        return gx2cssjshj;
    }

    public void setGx2cssjshj(Double gx2cssjshj) {
        this.gx2cssjshj = gx2cssjshj;
    }

    public Double getGx3cdcl() {
        return gx3cdcl;
    }

    public void setGx3cdcl(Double gx3cdcl) {
        this.gx3cdcl = gx3cdcl;
    }

    public Double getGx3cmb() {
        return gx3cmb;
    }

    public void setGx3cmb(Double gx3cmb) {
        this.gx3cmb = gx3cmb;
    }

    public Double getGx3cdf() {
        return gx3cdf;
    }

    public void setGx3cdf(Double gx3cdf) {
        this.gx3cdf = gx3cdf;
    }

    public Double getGx3cysbfhj() {
        return gx3cysbfhj;
    }

    public void setGx3cysbfhj(Double gx3cysbfhj) {
        this.gx3cysbfhj = gx3cysbfhj;
    }

    public Double getGx3cssbfhj() {
        return gx3cssbfhj;
    }

    public void setGx3cssbfhj(Double gx3cssbfhj) {
        this.gx3cssbfhj = gx3cssbfhj;
    }

    public Double getGx3cysjshj() {
        return gx3cysjshj;
    }

    public void setGx3cysjshj(Double gx3cysjshj) {
        this.gx3cysjshj = gx3cysjshj;
    }

    public Double getGx3cssjshj() {
        return gx3cssjshj;
    }

    public void setGx3cssjshj(Double gx3cssjshj) {
        this.gx3cssjshj = gx3cssjshj;
    }

    /**
     * The yx accessors mirror the gx ones suffix for suffix but hold their own fields, so setting
     * a gx value leaves the matching yx value untouched and the two groups can differ.
     */
    public Double getYx2cdcl() {
        return yx2cdcl;
    }

    public void setYx2cdcl(Double yx2cdcl) {
        this.yx2cdcl = yx2cdcl;
    }

    public Double getYx2cmb() {
        return yx2cmb;
    }

    public void setYx2cmb(Double yx2cmb) {
        this.yx2cmb = yx2cmb;
    }

    public Double getYx2cdf() {
        return yx2cdf;
    }

    public void setYx2cdf(Double yx2cdf) {
        this.yx2cdf = yx2cdf;
    }

    public Double getYx2cysbfhj() {
        return yx2cysbfhj;
    }

    public void setYx2cysbfhj(Double yx2cysbfhj) {
        this.yx2cysbfhj = yx2cysbfhj;
    }

    public Double getYx2cssbfhj() {
        return yx2cssbfhj;
    }

    public void setYx2cssbfhj(Double yx2cssbfhj) {
        this.yx2cssbfhj = yx2cssbfhj;
    }

    public Double getYx2cysjshj() {
        return yx2cysjshj;
    }

    public void setYx2cysjshj(Double yx2cysjshj) {
        this.yx2cysjshj = yx2cysjshj;
    }

    public Double getYx2cssjshj() {
        return yx2cssjshj;
    }

    public void setYx2cssjshj(Double yx2cssjshj) {
        this.yx2cssjshj = yx2cssjshj;
    }

    public Double getYx3cdcl() {
        return yx3cdcl;
    }

    public void setYx3cdcl(Double yx3cdcl) {
        this.yx3cdcl = yx3cdcl;
    }

    public Double getYx3cmb() {
        return yx3cmb;
    }

    public void setYx3cmb(Double yx3cmb) {
        this.yx3cmb = yx3cmb;
    }

    public Double getYx3cdf() {
        return yx3cdf;
    }

    public void setYx3cdf(Double yx3cdf) {
        this.yx3cdf = yx3cdf;
    }

    public Double getYx3cysbfhj() {
        return yx3cysbfhj;
    }

    public void setYx3cysbfhj(Double yx3cysbfhj) {
        this.yx3cysbfhj = yx3cysbfhj;
    }

    public Double getYx3cssbfhj() {
        return yx3cssbfhj;
    }

    public void setYx3cssbfhj(Double yx3cssbfhj) {
        this.yx3cssbfhj = yx3cssbfhj;
    }

    public Double getYx3cysjshj() {
        return yx3cysjshj;
    }

    public void setYx3cysjshj(Double yx3cysjshj) {
        this.yx3cysjshj = yx3cysjshj;
    }

    public Double getYx3cssjshj() {
        return yx3cssjshj;
    }

    public void setYx3cssjshj(Double yx3cssjshj) {
        this.yx3cssjshj = yx3cssjshj;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public Double getMonthAverageWorkload() {
        return monthAverageWorkload;
    }

    public void setMonthAverageWorkload(Double monthAverageWorkload) {
        this.monthAverageWorkload = monthAverageWorkload;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes what this object holds.
     */
    public List<Map<String, Object>> getWorkloads() {
        return workloads;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through this object;
     * null is accepted and then returned by the getter.
     */
    public void setWorkloads(List<Map<String, Object>> workloads) {
        this.workloads = workloads;
    }

    public Double getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Double evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public Double getTargetScore() {
        return targetScore;
    }

    public void setTargetScore(Double targetScore) {
        this.targetScore = targetScore;
    }

    public String getTargetGrade() {
        return targetGrade;
    }

    public void setTargetGrade(String targetGrade) {
        this.targetGrade = targetGrade;
    }

    public String getEstimateResult() {
        return estimateResult;
    }

    public void setEstimateResult(String estimateResult) {
        this.estimateResult = estimateResult;
    }

    public String getEstimatedJobLevel() {
        return estimatedJobLevel;
    }

    public void setEstimatedJobLevel(String estimatedJobLevel) {
        this.estimatedJobLevel = estimatedJobLevel;
    }

    public String getEstimatedPayLevel() {
        return estimatedPayLevel;
    }

    public void setEstimatedPayLevel(String estimatedPayLevel) {
        this.estimatedPayLevel = estimatedPayLevel;
    }

    public String getEstimateResultDetail() {
        return estimateResultDetail;
    }

    public void setEstimateResultDetail(String estimateResultDetail) {
        this.estimateResultDetail = estimateResultDetail;
    }

    /**
     * A Double that is null when unset; no code here relates this figure to payLevel or
     * estimatedPayLevel.
     */
    public Double getMaxReduce() {
        return maxReduce;
    }

    public void setMaxReduce(Double maxReduce) {
        this.maxReduce = maxReduce;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getPayLevelNum() {
        return payLevelNum;
    }

    public void setPayLevelNum(String payLevelNum) {
        this.payLevelNum = payLevelNum;
    }

    public String getEstimatedPayLevelName() {
        return estimatedPayLevelName;
    }

    public void setEstimatedPayLevelName(String estimatedPayLevelName) {
        this.estimatedPayLevelName = estimatedPayLevelName;
    }

    /**
     * Stored as given; nothing in this class compares it with jxkhdf or evaluationScore, so any
     * pass-or-fail judgement against this minimum happens elsewhere.
     */
    public Double getFormalMinScore() {
        return formalMinScore;
    }

    public void setFormalMinScore(Double formalMinScore) {
        this.formalMinScore = formalMinScore;
    }

    /**
     * A String rather than a boolean, so callers test it by comparing text with equals; this class
     * defines no allowed values.
     */
    public String getAdjustScore() {
        return adjustScore;
    }

    /**
     * Accepts any text, null included, without validation.
     */
    public void setAdjustScore(String adjustScore) {
        this.adjustScore = adjustScore;
    }
}
