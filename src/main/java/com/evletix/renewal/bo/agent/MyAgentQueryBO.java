/*
 * Wraps one agent query result for a list row with a showFlag saying whether its details are
 * expanded. The flag is false until setShowFlag changes it, and the wrapped result has no setter.
 */
package com.evletix.renewal.bo.agent;

import java.io.Serializable;

import bo.AgentQueryBO;

/**
 * 业务员查询结果的列表包装: 记录该行详细内容是否展开
 */
public class MyAgentQueryBO implements Serializable {

	private AgentQueryBO agentQuery;
	private boolean showFlag = false;

	public MyAgentQueryBO(AgentQueryBO agentQuery) {
		this.agentQuery = agentQuery;
	}

	public AgentQueryBO getAgentQuery() {
		return agentQuery;
	}

	public boolean isShowFlag() {
		return showFlag;
	}

	public void setShowFlag(boolean showFlag) {
		this.showFlag = showFlag;
	}
}
