package personal.bo;

import java.util.Map;

public class BasicInfoBO {
    private String userHeadPhotoUrl;
    private String userName;
    private String empNo;
    private String jobCode;
    private String occupationType;
    private String jobLevel;

    private String jobLevelPhotoUrl;
    private String joinDate;
    private String joinRenewalDate;
    private String firstFdyjy;
    private String formaldate;
    private String lisenceNo;
    private String payLevelName;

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

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getJobLevel() {
        return jobLevel;
    }

    public void setJobLevel(String jobLevel) {
        this.jobLevel = jobLevel;
    }

    public String getJobLevelPhotoUrl() {
        return jobLevelPhotoUrl;
    }

    public void setJobLevelPhotoUrl(String jobLevelPhotoUrl) {
        this.jobLevelPhotoUrl = jobLevelPhotoUrl;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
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

    public String getFormaldate() {
        return formaldate;
    }

    public void setFormaldate(String formaldate) {
        this.formaldate = formaldate;
    }

    public String getLisenceNo() {
        return lisenceNo;
    }

    public void setLisenceNo(String lisenceNo) {
        this.lisenceNo = lisenceNo;
    }

    public String getPayLevelName() {
        return payLevelName;
    }

    public void setPayLevelName(String payLevelName) {
        this.payLevelName = payLevelName;
    }

    public void setBasicInfo(Map<String,Object> basicData) {
        if(basicData!=null&&!basicData.isEmpty()){
            String userHeadPhotoUrl = (String)basicData.get("userHeadPhotoUrl");
            String userName=(String)basicData.get("userName");
            String empNo = (String)basicData.get("empNo");
            String jobCode = (String)basicData.get("jobCode");
            String occupationType = (String)basicData.get("occupationType");
            String jobLevel = (String)basicData.get("jobLevel");

            String jobLevelPhotoUrl = (String)basicData.get("jobLevelPhotoUrl");
            String joinDate = (String)basicData.get("joinDate");
            String joinRenewalDate = (String)basicData.get("joinRenewalDate");
            String firstFdyjy = (String)basicData.get("firstFdyjy");
            String formaldate = (String)basicData.get("formaldate");
            String lisenceNo = (String)basicData.get("lisenceNo");
            String payLevelName = (String)basicData.get("payLevelName");


            setUserHeadPhotoUrl(userHeadPhotoUrl);
            setUserName(userName);
            setEmpNo(empNo);
            setJobCode(jobCode);
            setOccupationType(occupationType);
            setJobLevel(jobLevel);
            setJobLevelPhotoUrl(jobLevelPhotoUrl);
            setJoinDate(joinDate);
            setJoinRenewalDate(joinRenewalDate);
            setFirstFdyjy(firstFdyjy);
            setFormaldate(formaldate);
            setLisenceNo(lisenceNo);
            setPayLevelName(payLevelName);
        }

    }

}
