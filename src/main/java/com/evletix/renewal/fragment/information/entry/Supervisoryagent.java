/*
 * Holds one message entry as plain mutable state: type, creation time, read flag, id, position,
 * first flag and a list of agent records. It has the same fields and accessors as Lapsepolicy
 * apart from the interview list, and each setter stores its argument unchanged, so later changes
 * to a stored list show through the getter.
 */
package com.evletix.renewal.fragment.information.entry;

import java.util.Date;
import java.util.List;

import personal.bo.message.AgentBO;

public class Supervisoryagent {
	
	private String MessageType;
	private Date createtime;
	private List<AgentBO> agentBOs;
	private String IsRead;
	private String id;
	private String postion;
	private String isFrist;
	
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public String getIsFrist() {
		return isFrist;
	}
	public void setIsFrist(String isFrist) {
		this.isFrist = isFrist;
	}
	public List<AgentBO> getAgentBOs() {
		return agentBOs;
	}
	public void setAgentBOs(List<AgentBO> agentBOs) {
		this.agentBOs = agentBOs;
	}
	public String getPostion() {
		return postion;
	}
	public void setPostion(String postion) {
		this.postion = postion;
	}
	
	public String getIsRead() {
		return IsRead;
	}
	public void setIsRead(String isRead) {
		IsRead = isRead;
	}
	
	public String getMessageType() {
		return MessageType;
	}
	public void setMessageType(String messageType) {
		MessageType = messageType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
