/*
 * Groups a person's name and number and a renewType string with two lists, one of
 * AgentPolicyEffectBO and one of AgentPolicyYearBO; each list is stored and returned by reference.
 */
package bo;

import java.io.Serializable;
import java.util.List;

public class PolicyImplicationBO implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
	 * as long as this value stays the same.
	 */
	private static final long serialVersionUID = -5541463493263637112L;
	private String insuredPersonName; //员工姓名
	private String insuredPersonNo; //员工编号
	private String renewType; //类型
	/**
	 * Serializing this object also serializes these lists and their elements, so the list classes
	 * and element classes must be Serializable or writeObject throws NotSerializableException.
	 */
	private List<AgentPolicyEffectBO> agentPolicyEffectBO;
	private List<AgentPolicyYearBO> agentPolicyYearBO;

	public String getRenewType() {
		return renewType;
	}

	public void setRenewType(String renewType) {
		this.renewType = renewType;
	}

	public String getInsuredPersonNo() {
		return insuredPersonNo;
	}

	public void setInsuredPersonNo(String insuredPersonNo) {
		this.insuredPersonNo = insuredPersonNo;
	}

	public String getInsuredPersonName() {
		return insuredPersonName;
	}

	public void setInsuredPersonName(String insuredPersonName) {
		this.insuredPersonName = insuredPersonName;
	}

	public List<AgentPolicyEffectBO> getAgentPolicyEffectBO() {
		return agentPolicyEffectBO;
	}

	public void setAgentPolicyEffectBO(List<AgentPolicyEffectBO> agentPolicyEffectBO) {
		this.agentPolicyEffectBO = agentPolicyEffectBO;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<AgentPolicyYearBO> getAgentPolicyYearBO() {
		return agentPolicyYearBO;
	}

	public void setAgentPolicyYearBO(List<AgentPolicyYearBO> agentPolicyYearBO) {
		this.agentPolicyYearBO = agentPolicyYearBO;
	}
}
