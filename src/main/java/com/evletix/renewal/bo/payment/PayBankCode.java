/*
 * Holds one bank account option from the trading platform query, covering bank, payment partner,
 * amount limits, region, certificate and account type. Fields keep upper-case names. Each getter
 * and setter maps one-to-one to a field with no checks, so the class is a plain data holder.
 */
package com.evletix.renewal.bo.payment;

/**
 * 交易平台查询银行账号信息相关类
 */
public class PayBankCode{
	//平台返回的定制名称
	private String CHANNELNAME ;
	//支付类别
	private String SYSCODE;
	// 银行描述
	private String BANKDESC;
	// 银行名称
	private String BANKNAME;
	// 银行编码
	private String BANKCODE;
	// 支付平台编码
	private String PARTNERID;
	// 支付平台名称
	private String PARTNERNAME;
	// 最大支持金额
	private String MAXAMOUNT;
	// 最大日期金额
	private String DATEMAXAMOUNT;
	// 省市
	private String PROVINCECITY;
	// 证件类型
	private String CERTITYPE;
	// 证件号
	private String CERTICODE;
	// 账户类型
	private String ACCTYPE;
	//账户类型描述
	private String TYPENAME;
	
	public String getBANKDESC() {
		return BANKDESC;
	}

	/**
	 * The parameter starts with a lower-case letter, so its name differs from the field's, and the
	 * bare assignment writes the field without needing this.
	 */
	public void setBANKDESC(String bANKDESC) {
		BANKDESC = bANKDESC;
	}

	public String getBANKNAME() {
		return BANKNAME;
	}

	public void setBANKNAME(String bANKNAME) {
		BANKNAME = bANKNAME;
	}

	public String getBANKCODE() {
		return BANKCODE;
	}

	public void setBANKCODE(String bANKCODE) {
		BANKCODE = bANKCODE;
	}

	public String getPARTNERID() {
		return PARTNERID;
	}

	public void setPARTNERID(String pARTNERID) {
		PARTNERID = pARTNERID;
	}

	public String getPARTNERNAME() {
		return PARTNERNAME;
	}

	public void setPARTNERNAME(String pARTNERNAME) {
		PARTNERNAME = pARTNERNAME;
	}

	/**
	 * The limit is kept as text exactly as supplied, so comparing it against an amount needs a
	 * parse first.
	 */
	public String getMAXAMOUNT() {
		return MAXAMOUNT;
	}

	public void setMAXAMOUNT(String mAXAMOUNT) {
		MAXAMOUNT = mAXAMOUNT;
	}

	/**
	 * This is also a string, and nothing here checks it against MAXAMOUNT.
	 */
	public String getDATEMAXAMOUNT() {
		return DATEMAXAMOUNT;
	}

	public void setDATEMAXAMOUNT(String dATEMAXAMOUNT) {
		DATEMAXAMOUNT = dATEMAXAMOUNT;
	}

	public String getPROVINCECITY() {
		return PROVINCECITY;
	}

	public void setPROVINCECITY(String pROVINCECITY) {
		PROVINCECITY = pROVINCECITY;
	}

	public String getCERTITYPE() {
		return CERTITYPE;
	}

	public void setCERTITYPE(String cERTITYPE) {
		CERTITYPE = cERTITYPE;
	}

	public String getCERTICODE() {
		return CERTICODE;
	}

	/**
	 * Certificate number and type are set independently of each other.
	 */
	public void setCERTICODE(String cERTICODE) {
		CERTICODE = cERTICODE;
	}

	public String getACCTYPE() {
		return ACCTYPE;
	}

	/**
	 * ACCTYPE holds the code and TYPENAME its description, and neither setter updates the other.
	 */
	public void setACCTYPE(String aCCTYPE) {
		ACCTYPE = aCCTYPE;
	}

	public String getTYPENAME() {
		return TYPENAME;
	}

	public void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
	}

	public String getSYSCODE() {
		return SYSCODE;
	}

	public void setSYSCODE(String sYSCODE) {
		SYSCODE = sYSCODE;
	}

	public String getCHANNELNAME() {
		return CHANNELNAME;
	}

	public void setCHANNELNAME(String cHANNELNAME) {
		CHANNELNAME = cHANNELNAME;
	}
		
}
