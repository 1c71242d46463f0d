package personal.bo.message;

import java.io.Serializable;

/**
 * 工单消息bo
 */
public class OrderPrimaryBO implements Serializable {

	private Long orderId; //工单id
	private String flowId; //工单流水号
	private String orderStatus; //工单状态
	private String orderType; //工单类型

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
}
