/*
 * Plain mutable record for a birthday message: a due time, the customer's birthday, a title and
 * text, read and visit flags, two ids, two positions, and lists of agents and customers. Each
 * accessor reads or replaces one field directly, and the list setters keep the caller's list
 * objects rather than copies.
 */
package com.evletix.renewal.fragment.information.entry;

import java.util.Date;
import java.util.List;

import personal.bo.message.AgentBO;
import personal.bo.message.CustomerBO;

public class SystemessageForBrthday {
	
	/**
	 * 长短生日信息实体
	 */
	private Date DueTime;
	/**
	 * listSize is stored exactly as set; nothing here derives it from, or keeps it equal to, the
	 * size of agentBOs or customerBOs.
	 */
	private int listSize;
	private List<AgentBO> agentBOs;
	private List<CustomerBO> customerBOs;
	private String brthday_title;
	/**
	 * listPostion is an int that reads 0 until set, while postion further down is a String that
	 * stays null; they are independent fields.
	 */
	private int listPostion;
	private String MessageType;
	private String IsRead;
	private String IsVisit;
	private String context;
	private String postion;
	/**
	 * Two identifiers sit side by side: messageId is a primitive long that reads 0 until set, and
	 * id is a String that reads null.
	 */
	private long messageId;
	private String id;
	private Date customerBirDay;
	private String who;//是短生日还是长生日
	

	public int getListSize() {
		return listSize;
	}
	public void setListSize(int listSize) {
		this.listSize = listSize;
	}
	public List<AgentBO> getAgentBOs() {
		return agentBOs;
	}
	public void setAgentBOs(List<AgentBO> agentBOs) {
		this.agentBOs = agentBOs;
	}
	public List<CustomerBO> getCustomerBOs() {
		return customerBOs;
	}
	public void setCustomerBOs(List<CustomerBO> customerBOs) {
		this.customerBOs = customerBOs;
	}
	public String getBrthday_title() {
		return brthday_title;
	}
	public void setBrthday_title(String brthday_title) {
		this.brthday_title = brthday_title;
	}
	public int getListPostion() {
		return listPostion;
	}
	public void setListPostion(int listPostion) {
		this.listPostion = listPostion;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWho() {
		return who;
	}
	public void setWho(String who) {
		this.who = who;
	}
	public Date getCustomerBirDay() {
		return customerBirDay;
	}
	public void setCustomerBirDay(Date customerBirDay) {
		this.customerBirDay = customerBirDay;
	}
	public long getMessageId() {
		return messageId;
	}
	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}
	public String getPostion() {
		return postion;
	}
	public void setPostion(String postion) {
		this.postion = postion;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public Date getDueTime() {
		return DueTime;
	}
	/**
	 * The field is named DueTime, so the parameter dueTime does not clash with it and needs no
	 * this.; the IsRead and IsVisit setters below work the same way.
	 */
	public void setDueTime(Date dueTime) {
		DueTime = dueTime;
	}
	public String getMessageType() {
		return MessageType;
	}
	public void setMessageType(String messageType) {
		MessageType = messageType;
	}
	public String getIsRead() {
		return IsRead;
	}
	public void setIsRead(String isRead) {
		IsRead = isRead;
	}
	public String getIsVisit() {
		return IsVisit;
	}
	public void setIsVisit(String isVisit) {
		IsVisit = isVisit;
	}
	
}
