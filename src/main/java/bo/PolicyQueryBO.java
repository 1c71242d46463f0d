/*
 * Collects one policy query result into a serializable bean: the policy, its applicant, contact
 * numbers, payment terms and a task identifier. Each field has a getter and setter that only store
 * and return the value. No constructor is declared, so object fields start null and numeric ones
 * start at 0.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

public class PolicyQueryBO implements Serializable {

    /**
     * policyId, applicantId and taskId are primitive long, so they default to 0 and cannot be
     * null. An unset id looks the same as a real 0, and passing a null Long to their setters
     * throws NullPointerException on unboxing.
     */
    private long policyId;
    private String policyCode;
    private String sellChannel;
    /**
     * applyDate and validateDate are mutable Dates held by reference, so changes the caller makes
     * to the passed objects show through the getters.
     */
    private Date applyDate;
    private Date validateDate;
    private String liabilityState;
	private long applicantId;
	private String realName;
	private String certiCode;
	private String celler;
	private String agentMobile;
	private String serviceMobile;
	private String contractBene;
	/**
	 * premiumYear and the payment fields below are text. dueTime here is a String, unlike the Date
	 * field of the same name in PolicyInfoBO, so values cannot be copied between the two without a
	 * conversion.
	 */
	private String	premiumYear;
	private long	taskId;
    private String renewalType;//续期扣款方式
    private String dueMonth;//保费期满年龄
    private String dueTime;//保费总期数
    private String xybStatusSec;//协议银行回执

    public String getXybStatusSec() {
        return xybStatusSec;
    }

    public void setXybStatusSec(String xybStatusSec) {
        this.xybStatusSec = xybStatusSec;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getDueMonth() {
        return dueMonth;
    }

    public void setDueMonth(String dueMonth) {
        this.dueMonth = dueMonth;
    }

    public String getRenewalType() {
        return renewalType;
    }

    public void setRenewalType(String renewalType) {
        this.renewalType = renewalType;
    }

    public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public Date getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(Date validateDate) {
        this.validateDate = validateDate;
    }

    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }

	public long getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(long applicantId) {
		this.applicantId = applicantId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCertiCode() {
		return certiCode;
	}

	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}

	public String getCeller() {
		return celler;
	}

	public void setCeller(String celler) {
		this.celler = celler;
	}

	public String getAgentMobile() {
		return agentMobile;
	}

	public void setAgentMobile(String agentMobile) {
		this.agentMobile = agentMobile;
	}

	public String getServiceMobile() {
		return serviceMobile;
	}

	public void setServiceMobile(String serviceMobile) {
		this.serviceMobile = serviceMobile;
	}

	public String getContractBene() {
		return contractBene;
	}

	public void setContractBene(String contractBene) {
		this.contractBene = contractBene;
	}

	public String getPremiumYear() {
		return premiumYear;
	}

	public void setPremiumYear(String premiumYear) {
		this.premiumYear = premiumYear;
	}
}
