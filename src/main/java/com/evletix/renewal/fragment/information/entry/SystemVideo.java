/*
 * Plain mutable record for a video entry in a system notice, keyed by a Long id and carrying a
 * policy code, several timestamps, read and visit flags, a liability state, a renewal type, a fast
 * flag, a duration and two int positions. Accessors only read or replace one field each, and
 * nothing checks or links one field to another.
 */
package com.evletix.renewal.fragment.information.entry;

import java.util.Date;

/**
 * 系统通知上传视频实体
 */
public class SystemVideo {
	
	/**
	 * postion and postions are separate ints, both 0 until set, and nothing here ties one to the
	 * other.
	 */
	private int postion;
	/**
	 * Boxed, so id and fileDuration stay null until set, unlike the primitive fields, which start
	 * at 0 or false.
	 */
	private Long id;
	private String isRead;//是否已读
	private Date createDate;
	private String policyCode;
	private Date createTime;
	private Date callOutTime;
	private String isVisit;
	private String liabilityState;
	private String renewalType; 
	/**
	 * Its accessors are isFast() and setFast(), following the boolean bean naming convention, so
	 * bean-based mapping sees a property named fast rather than isFast.
	 */
	private boolean isFast;
	private Long fileDuration;//视频长度
	private int postions; 
	
	public int getPostions() {
		return postions;
	}
	public void setPostions(int postions) {
		this.postions = postions;
	}
	public boolean isFast() {
		return isFast;
	}
	public void setFast(boolean isFast) {
		this.isFast = isFast;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getPostion() {
		return postion;
	}
	public void setPostion(int postion) {
		this.postion = postion;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getCallOutTime() {
		return callOutTime;
	}
	public void setCallOutTime(Date callOutTime) {
		this.callOutTime = callOutTime;
	}
	public String getIsVisit() {
		return isVisit;
	}
	public void setIsVisit(String isVisit) {
		this.isVisit = isVisit;
	}
	public String getLiabilityState() {
		return liabilityState;
	}
	public void setLiabilityState(String liabilityState) {
		this.liabilityState = liabilityState;
	}
	public String getRenewalType() {
		return renewalType;
	}
	public void setRenewalType(String renewalType) {
		this.renewalType = renewalType;
	}
	public Long getFileDuration() {
		return fileDuration;
	}
	public void setFileDuration(Long fileDuration) {
		this.fileDuration = fileDuration;
	} 
}
