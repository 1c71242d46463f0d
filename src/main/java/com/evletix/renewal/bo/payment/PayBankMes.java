/*
 * Holds a bank name with two separate codes for that bank, a business code and a core-transfer
 * code, and nothing keeps the two codes in step.
 */
package com.evletix.renewal.bo.payment;

public class PayBankMes {
	//银行名称
	private String bankName;
	//业务用银行代码
	private String bankCode;
	//核心传输银行代码
	private String coreBankCode;
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCoreBankCode() {
		return coreBankCode;
	}
	public void setCoreBankCode(String coreBankCode) {
		this.coreBankCode = coreBankCode;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
}
