/*
 * Serializable message envelope. It holds header fields (id, type, remind type, sender, creation
 * date and user, read flag) plus payload slots: a LogBO, a TelBO and a list of them, lists of
 * CustomerBO, OrderPrimaryBO, InvalidPolicyListBO and AgentBO, and one XuYouBaoBO. Nothing here
 * ties messageType to which slots are filled.
 */
package personal.bo.message;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance also serializes every non-null nested object. Each referenced
 * BO type therefore has to implement Serializable, or writing fails with NotSerializableException.
 */
public class RmPcMessageBO implements Serializable {

	private Long id;

	private String messageType;

	private String remindType;

	private String sendUser;

	private LogBO logBO;

	/**
	 * telBO and telBOs are separate fields; setting one leaves the other unchanged.
	 */
	private TelBO telBO;

	/**
	 * The list getters return the stored list itself, so adding to a returned list changes this
	 * message's content.
	 */
	private List<TelBO> telBOs;

	private List<CustomerBO> customerList;

	private XuYouBaoBO xuYouBaoBO;

	private List<OrderPrimaryBO> orderList;

	private List<InvalidPolicyListBO> invalidPolicyListBO;

	private List<AgentBO> agentList;

	private Date createDate;

	private String createUser;

	/**
	 * A String, not a boolean, so its read and unread values are whatever callers store.
	 */
	private String isRead;

	public List<TelBO> getTelBOs() {
		return telBOs;
	}

	public void setTelBOs(List<TelBO> telBOs) {
		this.telBOs = telBOs;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSendUser() {
		return sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public String getRemindType() {
		return remindType;
	}

	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}

	public List<OrderPrimaryBO> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderPrimaryBO> orderList) {
		this.orderList = orderList;
	}

	public LogBO getLogBO() {
		return logBO;
	}

	public void setLogBO(LogBO logBO) {
		this.logBO = logBO;
	}

	public TelBO getTelBO() {
		return telBO;
	}

	public void setTelBO(TelBO telBO) {
		this.telBO = telBO;
	}

	public List<CustomerBO> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<CustomerBO> customerList) {
		this.customerList = customerList;
	}

	public List<AgentBO> getAgentList() {
		return agentList;
	}

	public void setAgentList(List<AgentBO> agentList) {
		this.agentList = agentList;
	}

	public XuYouBaoBO getXuYouBaoBO() {
		return xuYouBaoBO;
	}

	public void setXuYouBaoBO(XuYouBaoBO xuYouBaoBO) {
		this.xuYouBaoBO = xuYouBaoBO;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public List<InvalidPolicyListBO> getInvalidPolicyListBO() {
		return invalidPolicyListBO;
	}

	public void setInvalidPolicyListBO(List<InvalidPolicyListBO> invalidPolicyListBO) {
		this.invalidPolicyListBO = invalidPolicyListBO;
	}
}
