/*
 * Holds one policy-change record: a change description, a handler identifier and four timestamps.
 * The getter and setter pairs contain no logic, so nothing enforces any order among the four
 * times.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class PolicyPreservationBO implements Serializable {

    private String changeRecord;
    private String handlerId;
    /**
     * The four Date fields are stored and returned by reference, and any of them may be null. For
     * example, cancelTime stays null unless its setter is called.
     */
    private Date proposeTime;
    private Date ratificationTime;
    private Date cancelTime;
    private Date finishTime;

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public Date getProposeTime() {
        return proposeTime;
    }

    public void setProposeTime(Date proposeTime) {
        this.proposeTime = proposeTime;
    }

    public Date getRatificationTime() {
        return ratificationTime;
    }

    public void setRatificationTime(Date ratificationTime) {
        this.ratificationTime = ratificationTime;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public String getChangeRecord() {
        return changeRecord;
    }

    public void setChangeRecord(String changeRecord) {
        this.changeRecord = changeRecord;
    }
}
