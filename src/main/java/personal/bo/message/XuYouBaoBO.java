/*
 * Serializable holder of a policy code, an xfbStatus string and a dueTime Date. It only stores
 * them, and the Date is kept and returned by reference.
 */
package personal.bo.message;

import java.io.Serializable;
import java.util.Date;

public class XuYouBaoBO implements Serializable {

	private String policyCode;

	private String xfbStatus;

	private Date dueTime;

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getXfbStatus() {
		return xfbStatus;
	}

	public void setXfbStatus(String xfbStatus) {
		this.xfbStatus = xfbStatus;
	}

	public Date getDueTime() {
		return dueTime;
	}

	public void setDueTime(Date dueTime) {
		this.dueTime = dueTime;
	}
}
