/*
 * Carries per-product figures such as surrender value, bonus balances and their interest,
 * reduced-paid-up interest and single-premium surrender, all as Strings. Arithmetic on them needs
 * parsing first, and an unset figure is null rather than zero.
 */
package bo;

import java.io.Serializable;

public class PolicyCountOneBO implements Serializable{
	
	private String productNumber; //产品号码
	private String surrValue; //退保价值
	private String rBBonusBalance;//红利累计利息
	private String bonusBalance; //红利余额
	private String peducePaidup;//减额交清累积生息
	private String terminalBalance;//终了红利余额
	private String cancelPremItem;//趸缴险种退保
	
	public String getProductNumber() {
		return productNumber;
	}
	public void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}
	public String getSurrValue() {
		return surrValue;
	}
	public void setSurrValue(String surrValue) {
		this.surrValue = surrValue;
	}
	/**
	 * After "get" come two capitals, so JavaBeans introspection names this property
	 * RBBonusBalance, not rBBonusBalance; this matters for any mapping by property name.
	 */
	public String getRBBonusBalance() {
		return rBBonusBalance;
	}
	/**
	 * The parameter is named bonusBalance but is assigned to rBBonusBalance; the bonusBalance
	 * field changes only through setBonusBalance.
	 */
	public void setRBBonusBalance(String bonusBalance) {
		rBBonusBalance = bonusBalance;
	}
	public String getPeducePaidup() {
		return peducePaidup;
	}
	public void setPeducePaidup(String peducePaidup) {
		this.peducePaidup = peducePaidup;
	}
	public String getBonusBalance() {
		return bonusBalance;
	}
	public void setBonusBalance(String bonusBalance) {
		this.bonusBalance = bonusBalance;
	}
	public String getTerminalBalance() {
		return terminalBalance;
	}
	public void setTerminalBalance(String terminalBalance) {
		this.terminalBalance = terminalBalance;
	}
	public String getCancelPremItem() {
		return cancelPremItem;
	}
	public void setCancelPremItem(String cancelPremItem) {
		this.cancelPremItem = cancelPremItem;
	}
}
