/*
 * Holds one row of a customer-service list as a serializable bean. Every field is private and is
 * read or written only through its matching getter and setter. Nothing checks, defaults or derives
 * any value, so each field stays null until it is set. The total, used and remaining service
 * counts are kept as strings, so any arithmetic or comparison on them has to parse them first.
 */
package bo;

import java.io.Serializable;

/**
 * 客户服务列表
 *
 */
public class ActionCustomerServiceBO implements Serializable {
    private String realName;
    private Long serviceId;
    private String serviceName;
    private String organName;
    /**
     * The field and its accessors keep the spelling totalSercviceNum, so anything that binds by
     * property name must use this exact spelling.
     */
    private String totalSercviceNum;
    private String usedServiceNum;
    private String canServiceNum;
    private Long sourceCustId;//对应服务中action_customer.cust_id=action_my_customer_service.source_cust_id
    /**
     * expiredNum and noeffectiveNum are strings like the other counts. Nothing here ties them to
     * the total, used or remaining counts, so any sum or consistency check across them is up to
     * the caller.
     */
    private String expiredNum;
    private String noeffectiveNum;

    public Long getSourceCustId() {
        return sourceCustId;
    }

    /**
     * Stored independently of serviceId, so either id can be null while the other is set.
     */
    public void setSourceCustId(Long sourceCustId) {
        this.sourceCustId = sourceCustId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getTotalSercviceNum() {
        return totalSercviceNum;
    }

    public void setTotalSercviceNum(String totalSercviceNum) {
        this.totalSercviceNum = totalSercviceNum;
    }

    public String getUsedServiceNum() {
        return usedServiceNum;
    }

    public void setUsedServiceNum(String usedServiceNum) {
        this.usedServiceNum = usedServiceNum;
    }

    public String getCanServiceNum() {
        return canServiceNum;
    }

    public void setCanServiceNum(String canServiceNum) {
        this.canServiceNum = canServiceNum;
    }

    public String getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(String expiredNum) {
        this.expiredNum = expiredNum;
    }

    public String getNoeffectiveNum() {
        return noeffectiveNum;
    }

    public void setNoeffectiveNum(String noeffectiveNum) {
        this.noeffectiveNum = noeffectiveNum;
    }
}
