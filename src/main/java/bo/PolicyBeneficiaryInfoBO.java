/*
 * Pairs a beneficiary's name with their identity number as plain Strings; PolicyDetailBO keeps a
 * list of these for each policy.
 */
package bo;

import java.io.Serializable;

public class PolicyBeneficiaryInfoBO implements Serializable {
	
	private String beneCert; //保存当前记录受益人身份证号信息
	private String beneName;// 保存当前记录受益人姓名信息

	public String getBeneCert() {
		return beneCert;
	}

	public void setBeneCert(String beneCert) {
		this.beneCert = beneCert;
	}

	public String getBeneName() {
		return beneName;
	}

	public void setBeneName(String beneName) {
		this.beneName = beneName;
	}
	
	
}
