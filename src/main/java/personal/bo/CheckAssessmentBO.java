package personal.bo;

import java.util.Date;

public class CheckAssessmentBO {

    private Long personId;
    private Date previousMonth;
    private Date currentMonth;
    private String previousCheckType;
    private String previousCheckResult;
    private String currentCheckType;
    private String currentCheckResult;
    private String checkNode;

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Date getPreviousMonth() {
        return previousMonth;
    }

    public void setPreviousMonth(Date previousMonth) {
        this.previousMonth = previousMonth;
    }

    public Date getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(Date currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getPreviousCheckType() {
        return previousCheckType;
    }

    public void setPreviousCheckType(String previousCheckType) {
        this.previousCheckType = previousCheckType;
    }

    public String getPreviousCheckResult() {
        return previousCheckResult;
    }

    public void setPreviousCheckResult(String previousCheckResult) {
        this.previousCheckResult = previousCheckResult;
    }

    public String getCurrentCheckType() {
        return currentCheckType;
    }

    public void setCurrentCheckType(String currentCheckType) {
        this.currentCheckType = currentCheckType;
    }

    public String getCurrentCheckResult() {
        return currentCheckResult;
    }

    public void setCurrentCheckResult(String currentCheckResult) {
        this.currentCheckResult = currentCheckResult;
    }

    public String getCheckNode() {
        return checkNode;
    }

    public void setCheckNode(String checkNode) {
        this.checkNode = checkNode;
    }
}
