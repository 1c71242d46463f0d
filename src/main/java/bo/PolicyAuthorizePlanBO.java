/*
 * Carries one collection-and-payout entry: a flag for whether someone else collects, that person's
 * name, and the bank code, branch code, account number and account type the money goes to. All six
 * fields are Strings stored as given, so the flag and account type accept any text, and unset
 * fields stay null.
 */
package bo;

import java.io.Serializable;

public class PolicyAuthorizePlanBO implements Serializable {

	private String authDraw;//是否代领标记
	private String bankAccount;// 保存当前记录银行账号信息
	private String assigneeName;//代领人姓名
	private String organId;//保存当前记录开户行网点代码信息
	private String bankCode;//保存当前记录银行代码
	private String accountType; //保存当前记录帐(卡)户属性
	
	public String getAuthDraw() {
		return authDraw;
	}
	public void setAuthDraw(String authDraw) {
		this.authDraw = authDraw;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getAssigneeName() {
		return assigneeName;
	}
	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}
	public String getOrganId() {
		return organId;
	}
	public void setOrganId(String organId) {
		this.organId = organId;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	
}
