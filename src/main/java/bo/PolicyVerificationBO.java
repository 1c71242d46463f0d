/*
 * Holds one verification entry, with a verifier name, organization name, remark text and check
 * date, through plain accessors with no checks.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 保单核查记录bo
 */
public class PolicyVerificationBO implements Serializable {

    private String name; //核查人
    private String abbrName; //核查机构
    private String message; //核查意见
    private Date checkDate; //核查日期

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbrName() {
        return abbrName;
    }

    public void setAbbrName(String abbrName) {
        this.abbrName = abbrName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The stored Date is returned by reference, so mutating the result changes this entry.
     */
    public Date getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(Date checkDate) {
        this.checkDate = checkDate;
    }
}
