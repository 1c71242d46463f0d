/*
 * Holds one message entry as plain mutable state: a type, a creation time, a read flag, an id, a
 * position, a first flag and lists of agent and interview records. Each accessor just reads or
 * replaces one field with no checks, and the list setters keep the very list objects they are
 * given, so later changes to those lists show through the getters.
 */
package com.evletix.renewal.fragment.information.entry;

import bo.InterviewRCBo;

import java.util.Date;
import java.util.List;

import personal.bo.message.AgentBO;

public class Lapsepolicy {

	private String MessageType;
	private Date createtime;
	private List<AgentBO> agentBOs;
	private String IsRead;
	private String id;
	private String postion;
	private List<InterviewRCBo> interviewRCBos;
	private String isFrist;
	
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public List<InterviewRCBo> getInterviewRCBos() {
		return interviewRCBos;
	}
	public void setInterviewRCBos(List<InterviewRCBo> interviewRCBos) {
		this.interviewRCBos = interviewRCBos;
	}
	public List<AgentBO> getAgentBOs() {
		return agentBOs;
	}
	public void setAgentBOs(List<AgentBO> agentBOs) {
		this.agentBOs = agentBOs;
	}
	public String getIsFrist() {
		return isFrist;
	}
	public void setIsFrist(String isFrist) {
		this.isFrist = isFrist;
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
	/**
	 * The field is named IsRead, so the parameter isRead does not shadow it and no this. is
	 * needed; MessageType below works the same way.
	 */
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
