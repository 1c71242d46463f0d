/*
 * Holds one work-order row for order query and list views as a serializable bean. It covers
 * identity, source and channel codes, status, dates, people and Y/N flags. Codes and flags are
 * plain Strings that the setters accept unchecked, so their allowed values are kept by whatever
 * fills the bean.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 工单信息bo(工单查询列表、工单列表)
 */
public class OrderPriBO implements Serializable {

    private Long orderId; //工单id
    private String flowId; //工单流水号
    /**
     * type and orderChannel carry short codes as Strings. Test them with "Y".equals(getType())
     * style calls so a null value yields false instead of a NullPointerException.
     */
    private String type; //工单来源 Y:CC工单 N:机构工单
    private String orderType; //工单类型
    private String orderStatus; //工单状态
    private String orderChannel; //工单渠道 GY:个银 DS:电商
    private String orgId; //所属机构
    /**
     * createDate, handleDate, lastUpdate and flowinTime are stored and returned by reference. No
     * ordering between them is enforced, so handleDate may be null or earlier than createDate.
     */
    private Date createDate; //创建日期
    private Date handleDate; //处理日期
    /**
     * timeLimit is text, not a duration or Date. Any deadline arithmetic has to parse it
     * elsewhere.
     */
    private String timeLimit; //处理时限
    private String customerName; //联系人
    private Date lastUpdate; //最后更新日期
    private String handlerName; //处理人
    private Date flowinTime; //到达服务专员日期
    private String urgentDegree; //紧急程度
    private String serviceName; //服务专员
    /**
     * Because these Y/N flags are Strings, their accessors use get, and bean tools name the
     * properties isRenewalSuper and isServiceAllowance, not boolean properties without the is
     * prefix. Null means the flag was not supplied.
     */
    private String isRenewalSuper; //核保期间是否存在应缴 Y/N
    private String isServiceAllowance; //是否计入服务津贴 Y/N
    /**
     * user is a free-form string kept apart from handlerName and serviceName. Setting one does not
     * fill the others.
     */
    private String user; //操作人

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(Date handleDate) {
        this.handleDate = handleDate;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public Date getFlowinTime() {
        return flowinTime;
    }

    public void setFlowinTime(Date flowinTime) {
        this.flowinTime = flowinTime;
    }

    public String getUrgentDegree() {
        return urgentDegree;
    }

    public void setUrgentDegree(String urgentDegree) {
        this.urgentDegree = urgentDegree;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIsRenewalSuper() {
        return isRenewalSuper;
    }

    public void setIsRenewalSuper(String isRenewalSuper) {
        this.isRenewalSuper = isRenewalSuper;
    }

    public String getIsServiceAllowance() {
        return isServiceAllowance;
    }

    public void setIsServiceAllowance(String isServiceAllowance) {
        this.isServiceAllowance = isServiceAllowance;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
