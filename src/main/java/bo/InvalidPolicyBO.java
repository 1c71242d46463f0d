/*
 * Holds six String fields about one policy (applicant name, due month, new period premium, policy
 * period, sales channel and unsuccess_name), each with a plain getter and setter and no checks.
 */
package bo;

import java.io.Serializable;

public class InvalidPolicyBO implements Serializable {
    private String applicant_name;
    private String due_month;
    /**
     * The premium is kept as text. Its name new_period_prem differs from InterviewRCBo's
     * period_prem, while the other five names match, so a copy that matches by property name would
     * skip it.
     */
    private String new_period_prem;
    private String policy_period;
    private String sell_channel;
    private String unsuccess_name;

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getDue_month() {
        return due_month;
    }

    public void setDue_month(String due_month) {
        this.due_month = due_month;
    }

    public String getNew_period_prem() {
        return new_period_prem;
    }

    public void setNew_period_prem(String new_period_prem) {
        this.new_period_prem = new_period_prem;
    }

    public String getPolicy_period() {
        return policy_period;
    }

    public void setPolicy_period(String policy_period) {
        this.policy_period = policy_period;
    }

    public String getSell_channel() {
        return sell_channel;
    }

    public void setSell_channel(String sell_channel) {
        this.sell_channel = sell_channel;
    }

    public String getUnsuccess_name() {
        return unsuccess_name;
    }

    public void setUnsuccess_name(String unsuccess_name) {
        this.unsuccess_name = unsuccess_name;
    }
}
