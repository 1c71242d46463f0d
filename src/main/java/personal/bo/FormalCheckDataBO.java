package personal.bo;

import java.util.List;
import java.util.Map;

public class FormalCheckDataBO extends BasicInfoBO{
        private Long personId;
    private String empType;
    private Double monthAverageWorkload;
    private String positionType;
    private Double evaluationScore;
    private String evaluationGrade;
    private Double targetScore;
    private String targetGrade;
    private String estimateResult;
    private String estimatedJobLevel;
    private String estimatedPayLevel;
    private String estimatedPayLevelName;
    private Double gx2cdcl;
    private Double gx2cmb;
    private Double gx2cdf;
    private Double gx2cysbfhj;
    private Double gx2cssbfhj;
    private Double gx2cysjshj;
    private Double gx2cssjshj;
    private Double gx3cdcl;
    private Double gx3cmb;
    private Double gx3cdf;
    private Double gx3cysbfhj;
    private Double gx3cssbfhj;
    private Double gx3cysjshj;
    private Double gx3cssjshj;
    private Double yx2cdcl;
    private Double yx2cmb;
    private Double yx2cdf;
    private Double yx2cysbfhj;
    private Double yx2cssbfhj;
    private Double yx2cysjshj;
    private Double yx2cssjshj;
    private Double yx3cdcl;
    private Double yx3cmb;
    private Double yx3cdf;
    private Double yx3cysbfhj;
    private Double yx3cssbfhj;
    private Double yx3cysjshj;
    private Double yx3cssjshj;
    private List<Map<String,Object>> workloads;
    private String payLevelNum;
    private String adjustScore;

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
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

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setMonthAverageWorkload(Double monthAverageWorkload) {
        this.monthAverageWorkload = monthAverageWorkload;
    }

    public Double getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Double evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getEvaluationGrade() {
        return evaluationGrade;
    }

    public void setEvaluationGrade(String evaluationGrade) {
        this.evaluationGrade = evaluationGrade;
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

    public List<Map<String, Object>> getWorkloads() {
        return workloads;
    }

    public void setWorkloads(List<Map<String, Object>> workloads) {
        this.workloads = workloads;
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

    public String getAdjustScore() {
        return adjustScore;
    }

    public void setAdjustScore(String adjustScore) {
        this.adjustScore = adjustScore;
    }
}
