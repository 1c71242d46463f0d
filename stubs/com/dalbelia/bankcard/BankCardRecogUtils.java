/*
 * Stands in for the Dalbelia bank-card recognition SDK's BankCardRecogUtils (outside code, not on
 * Maven Central, no licence here). Without a licence the SDK recognises nothing: bank name, card
 * type and OCR bank code come back empty.
 */
package com.dalbelia.bankcard;

import android.content.Context;

public class BankCardRecogUtils {
	private Context context;

	public BankCardRecogUtils(Context context) {
		this.context = context;
	}

	/** 返回 {银行名称, 卡类型, OCR银行代码} */
	public String[] getBankInfo(String devCode, String cardNum) {
		return new String[] { "", "", "" };
	}
}
