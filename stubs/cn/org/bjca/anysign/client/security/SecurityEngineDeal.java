/*
 * Stand-in for the BJCA AnySign signing client (cn.org.bjca.anysign.client.security.SecurityEngineDeal),
 * a CA signature service that is not served on Maven Central and cannot be reached here.
 * It is a plain stand-in: it signs nothing and verifies nothing. A "sign" hands the document back
 * unchanged with return code 0; a verify always answers with a non-zero code.
 */
package cn.org.bjca.anysign.client.security;

import cn.org.bjca.anysign.model.AnywriteSignInfo;

import java.util.ArrayList;
import java.util.List;

public class SecurityEngineDeal {

	private static final SecurityEngineDeal INSTANCE = new SecurityEngineDeal();

	public static SecurityEngineDeal getInstance() {
		return INSTANCE;
	}

	public byte[] getPDFAnyWriteSign(byte[] pdfData, String ruleNo, int[] rv) {
		rv[0] = 0;
		return pdfData;
	}

	public List<byte[]> getPDFAnyWriteSignByObject(List<AnywriteSignInfo> infos, int[] rv) {
		List<byte[]> result = new ArrayList<byte[]>();
		for (AnywriteSignInfo info : infos) {
			result.add(("accepted " + info.getWoNo()).getBytes());
		}
		rv[0] = 0;
		return result;
	}

	public String verifyPDF(byte[] pdfData, int[] rv, String ruleNo) {
		rv[0] = 1;
		return "no CA service: signature not verified";
	}
}
