/*
 * Holds one policy's warning-list entry: text fields plus a single Date, read and written through
 * plain accessors without any checks.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 代理人微商圈预警信息
 */
public class AgentWsqdBO implements Serializable {
    private String policyCode;
    private String channel;
    private String policyPeriod;
    /**
     * TbrName and CbDate start with capitals, so their bean properties, taken from the getters,
     * are tbrName and cbDate, while direct field access sees the capitalised names.
     */
    private String TbrName;
    private Date CbDate;
    private String feeState;
    private String bdYear;
    private String periodPrem;

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(String policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public String getTbrName() {
        return TbrName;
    }

    public void setTbrName(String tbrName) {
        TbrName = tbrName;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that mutates it changes this
     * bean's value too; setCbDate likewise keeps the caller's own instance.
     */
    public Date getCbDate() {
        return CbDate;
    }

    public void setCbDate(Date cbDate) {
        CbDate = cbDate;
    }

    public String getFeeState() {
        return feeState;
    }

    public void setFeeState(String feeState) {
        this.feeState = feeState;
    }

    public String getBdYear() {
        return bdYear;
    }

    public void setBdYear(String bdYear) {
        this.bdYear = bdYear;
    }

    public String getPeriodPrem() {
        return periodPrem;
    }

    public void setPeriodPrem(String periodPrem) {
        this.periodPrem = periodPrem;
    }
}
