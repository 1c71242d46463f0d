/*
 * Carries one detail row of a customer's service as a serializable bean: a flat set of string
 * fields, each reached only through a plain getter and setter pair. Dates, price and counts are
 * all strings, so their format is whatever the code filling the bean supplies. Nothing here
 * parses, validates or relates these fields, and every one of them is null until it is set.
 */
package bo;

import java.io.Serializable;

/**
 * 客户服务列表明细
 *
 */
public class ActionCustomerServiceDetailBO implements Serializable{
    private String realName;
    private String custLevel;
    private String userObjName;
    private String qualSource;
    private String ruleName;
    private String serviceArea;//服务区域。值域逗号分隔
    /**
     * effDate, terminationDate and invalidDate are strings, so ordering or comparing them needs
     * parsing; as raw text they only sort by date if they share a fixed-width format.
     */
    private String effDate;
    private String terminationDate;
    /**
     * The price is text, so totals over several rows must parse each value and handle null or
     * blank ones.
     */
    private String price;
    /**
     * Spelled totalSercviceNum, the same as in the customer-service list bean, so the two beans
     * share this property name when values are copied between them by name.
     */
    private String totalSercviceNum;           //总服务次数
    private String canServiceNum;              //可接受服务次数
    private String status;                     //服务状态。空-未发送、A-发送正常、B-发送部分成功、C发送失败
    private String terminateReason;            //终止服务原因/废弃服务原因-有效期内终止原因C0终止原因代码
    private String invalidDate;                //失效日期


    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getUserObjName() {
        return userObjName;
    }

    public void setUserObjName(String userObjName) {
        this.userObjName = userObjName;
    }

    public String getQualSource() {
        return qualSource;
    }

    public void setQualSource(String qualSource) {
        this.qualSource = qualSource;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    /**
     * Stores the whole list as one raw string; callers that need the individual areas split it
     * themselves, and an empty or null value passes through unchanged.
     */
    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getEffDate() {
        return effDate;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalSercviceNum() {
        return totalSercviceNum;
    }

    public void setTotalSercviceNum(String totalSercviceNum) {
        this.totalSercviceNum = totalSercviceNum;
    }

    public String getCanServiceNum() {
        return canServiceNum;
    }

    public void setCanServiceNum(String canServiceNum) {
        this.canServiceNum = canServiceNum;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string; the status codes listed on the field are not enforced here, so an
     * unknown code is stored as is.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTerminateReason() {
        return terminateReason;
    }

    /**
     * Stored as free text alongside the separate date fields; setting a reason does not set
     * terminationDate or invalidDate.
     */
    public void setTerminateReason(String terminateReason) {
        this.terminateReason = terminateReason;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }
}
