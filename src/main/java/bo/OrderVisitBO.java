/*
 * Holds one service-visit record for a work order as a serializable bean. It covers the customer's
 * contacts, the order's urgency and time limit, the visit's method, time, result and place, plans
 * for the next contact, coordinates and a list of ServiceItemBO entries. Fields are set and read
 * back unchanged, with no validation or derivation, and orderId is what relates a visit to its
 * order.
 */
package bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 工单拜访记录bo
 */
public class OrderVisitBO implements Serializable {

    /**
     * type and busiType are two separate codes, and neither setter checks or derives the other.
     */
    private String type; //类型
    /**
     * orderId is a boxed Long, so a visit may be built without an order link (null). Code joining
     * visits to orders must handle that case.
     */
    private Long orderId; //工单id
    private String busiType; //业务类型
    private String customerName; //客户姓名
    /**
     * The customer's sex is held here under sex, whereas other beans in this package use gender.
     * Mapping by property name between them needs an explicit rename.
     */
    private String sex; //性别
    private String homeTel; //家庭电话
    private String officeTel; //工作电话
    private String fax; //传真
    private String mobile; //手机
    private String email; //电子邮箱
    private String address; //地址
    private String zip; //邮编
    private String callChannel; //来电渠道
    private String urgentDegree; //紧急程度
    private String timeLimit; //处理时限
    private String serviceName; //服务专员
    private String isWork; //是否在职
    /**
     * remark and content are stored separately. Writing one does not touch the other, so editing
     * code must set both if both should change.
     */
    private String remark; //客户诉求记录
    private String content; //原始意见
    private String orderServiceResult; //工单服务结果
    private String serviceWay; //服务方式
    /**
     * serviceDate and nextLinkTime are returned as the stored mutable Date objects. Nothing checks
     * that the next contact falls after this visit.
     */
    private Date serviceDate; //服务时间
    private String serviceResult; //服务结果
    private String serviceAddress; //服务地址
    private String nextServiceWay; //下次服务方式
    private Date nextLinkTime; //下次联系时间
    /**
     * adrXy keeps both coordinates in one string. Nothing here splits, parses or range-checks it,
     * so its layout is whatever the producer wrote.
     */
    private String adrXy; //经纬度信息
    /**
     * The list is kept as given, not copied, and may be null rather than empty. Adding to the list
     * returned by the getter changes this bean. Serializing the bean also writes the list and its
     * elements, so each element must be serializable.
     */
    private List<ServiceItemBO> serviceItem; //服务项目

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHomeTel() {
        return homeTel;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    public String getOfficeTel() {
        return officeTel;
    }

    public void setOfficeTel(String officeTel) {
        this.officeTel = officeTel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCallChannel() {
        return callChannel;
    }

    public void setCallChannel(String callChannel) {
        this.callChannel = callChannel;
    }

    public String getUrgentDegree() {
        return urgentDegree;
    }

    public void setUrgentDegree(String urgentDegree) {
        this.urgentDegree = urgentDegree;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIsWork() {
        return isWork;
    }

    public void setIsWork(String isWork) {
        this.isWork = isWork;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderServiceResult() {
        return orderServiceResult;
    }

    public void setOrderServiceResult(String orderServiceResult) {
        this.orderServiceResult = orderServiceResult;
    }

    public String getServiceWay() {
        return serviceWay;
    }

    public void setServiceWay(String serviceWay) {
        this.serviceWay = serviceWay;
    }

    public Date getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(Date serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceResult() {
        return serviceResult;
    }

    public void setServiceResult(String serviceResult) {
        this.serviceResult = serviceResult;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getNextServiceWay() {
        return nextServiceWay;
    }

    public void setNextServiceWay(String nextServiceWay) {
        this.nextServiceWay = nextServiceWay;
    }

    public Date getNextLinkTime() {
        return nextLinkTime;
    }

    public void setNextLinkTime(Date nextLinkTime) {
        this.nextLinkTime = nextLinkTime;
    }

    public String getAdrXy() {
        return adrXy;
    }

    public void setAdrXy(String adrXy) {
        this.adrXy = adrXy;
    }

    /**
     * Callers iterating the result should guard against null, since nothing here replaces an unset
     * list with an empty one.
     */
    public List<ServiceItemBO> getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(List<ServiceItemBO> serviceItem) {
        this.serviceItem = serviceItem;
    }
}
