/*
 * Stands in for the Dalbelia bank-card recognition SDK's online licence check (its licence server,
 * outside code). The stand-in always refuses; no request is made and no key exists.
 */
package com.dalbelia.bankcard.lisence;

import android.content.Context;

import com.dalbelia.bankcard.AuthCodes;

public class ProcedureAuthOperate {
	private Context context;

	public ProcedureAuthOperate(Context context) {
		this.context = context;
	}

	public int getDalbeliaAuth(String idType, String sn, String authfile, String mcode, String deviceId,
			String androId, String simId, String server) {
		return AuthCodes.NOT_AUTHORIZED;
	}
}
