/*
 * Plain bean for one row of a work-order message list, with getters and setters only and no logic.
 * The row kind in showPostion decides which of the other fields a row uses, and nothing here
 * checks or converts any value.
 */
package com.evletix.renewal.fragment.information.entry;

import java.util.Date;
import java.util.List;

import personal.bo.message.OrderPrimaryBO;

public class SystemMessageForWorkOrder {

	/**
	 * 工单消息列表行实体: showPostion 1 消息及时间, 2 工单(一行两条), 3 已读/删除
	 */
	private String showPostion;
	/**
	 * Kept as a String rather than a boolean, and compared against nothing here.
	 */
	private String isRead;
	private Date dueTime;
	private Long id; //消息id
	private Long orderId; //工单id
	private String flowId; //工单流水号
	private String orderStatus; //工单状态
	private String orderType; //工单类型
	/**
	 * A primitive int, so an unset value reads as 0, unlike orderListSize, which reads as null
	 * until it is set.
	 */
	private int isFrist; //工单在消息中的序号
	private Integer orderListSize; //本行工单数
	/**
	 * Stored and returned as the same reference, so changes made through the getter's list show up
	 * in this row.
	 */
	private List<OrderPrimaryBO> orderPrimaryBOs; //同一行的第二条工单

	public String getShowPostion() {
		return showPostion;
	}
	public void setShowPostion(String showPostion) {
		this.showPostion = showPostion;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public Date getDueTime() {
		return dueTime;
	}
	public void setDueTime(Date dueTime) {
		this.dueTime = dueTime;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getFlowId() {
		return flowId;
	}
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public int getIsFrist() {
		return isFrist;
	}
	public void setIsFrist(int isFrist) {
		this.isFrist = isFrist;
	}
	public Integer getOrderListSize() {
		return orderListSize;
	}
	public void setOrderListSize(Integer orderListSize) {
		this.orderListSize = orderListSize;
	}
	public List<OrderPrimaryBO> getOrderPrimaryBOs() {
		return orderPrimaryBOs;
	}
	public void setOrderPrimaryBOs(List<OrderPrimaryBO> orderPrimaryBOs) {
		this.orderPrimaryBOs = orderPrimaryBOs;
	}
}
