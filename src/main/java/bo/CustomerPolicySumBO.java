/*
 * Holds one row of a per-policy summary: the policy, its department and staff, premium amounts,
 * payment and bank details, and the dates and results of service contacts. It is a plain mutable
 * JavaBean: each private field is read and written only through its own getter and setter pair,
 * with no checks, conversions or links between fields, so values come back exactly as they were
 * set. Every field is a String, Date, Long or double, all of which the standard library can
 * serialize, so instances can pass through Java serialization.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * No equals, hashCode or toString is overridden, so two instances holding the same values compare
 * unequal and print with Object's default class-name-and-hash form.
 */
public class CustomerPolicySumBO implements Serializable{

    private String id;

    private String policyCode;

    private String liabilityState;

    private String departId;

    private String departname;

    private String empno;

    private String name;

    private String sourceAngentType;

    private String policyServerCode;

    private String serviceName;

    private String monitorName;

    /**
     * Boxed, so it stays null until set, unlike the double fields, which start at 0.0.
     * getPolicyPeriod can therefore return null, and unboxing that into a long throws
     * NullPointerException.
     */
    private Long policyPeriod;

    /**
     * A primitive double, so an amount that was never set reads as 0.0 and cannot be told apart
     * from a real zero; the same holds for advancePrem and sumPre.
     */
    private double newPeriodPrem;

    private String feeStatus;

    /**
     * Dates are stored by reference: the setter keeps the caller's object and the getter hands out
     * that same object, so changing it afterwards changes this field too. This applies to every
     * Date field here.
     */
    private Date dueTime;

    private String xybStatus;

    private String xybStatusSec;

    private String moneyId;

    private String payMode;

    private String realName;

    private double advancePrem;

    private String notPayReason;

    private Date advancePayDate;

    private Date recoverDate;

    /**
     * Counts such as callTimes and telTimes are Strings, so nothing checks that they hold digits;
     * any text is accepted as it is.
     */
    private String callTimes;

    private String telTimes;

    /**
     * thisServiceDate and nextServiceDate are set independently, and nothing checks that the next
     * date falls after this one.
     */
    private Date thisServiceDate;

    private String thisServiceMethod;

    private String sellChannel;

    private String isSupervise;

    private String visitInfo;

    private String nextServiceMethod;

    private Date nextServiceDate;

    private String checkStatus;

    private String addressFee;

    private String bankCode;

    private String bankAccount;

    private String failReason;

    private String overdueManage;

    /**
     * chargeYear and guaranteeYear, like totalJs below, are free text with no parsing or range
     * check.
     */
    private String chargeYear;

    private String guaranteeYear;

    private String totalJs;

    private double sumPre;


    /**
     * Accessor pairs follow the JavaBean naming rule, so reflection-based tools see a property
     * named xybStatusSec here. The pairs are not in field order, which has no effect on behaviour.
     */
    public String getXybStatusSec() {
        return xybStatusSec;
    }

    public void setXybStatusSec(String xybStatusSec) {
        this.xybStatusSec = xybStatusSec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }


    public String getLiabilityState() {
        return liabilityState;
    }

    public void setLiabilityState(String liabilityState) {
        this.liabilityState = liabilityState;
    }


    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }


    public String getDepartname() {
        return departname;
    }

    public void setDepartname(String departname) {
        this.departname = departname;
    }


    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * The property name follows the method name, so tools that bind by name expect
     * sourceAngentType with exactly this spelling.
     */
    public String getSourceAngentType() {
        return sourceAngentType;
    }

    public void setSourceAngentType(String sourceAngentType) {
        this.sourceAngentType = sourceAngentType;
    }


    public String getPolicyServerCode() {
        return policyServerCode;
    }

    public void setPolicyServerCode(String policyServerCode) {
        this.policyServerCode = policyServerCode;
    }


    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }


    /**
     * Returns the boxed value, which is null when it was never set.
     */
    public Long getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(Long policyPeriod) {
        this.policyPeriod = policyPeriod;
    }


    public Date getDueTime() {
        return dueTime;
    }

    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }


    public String getXybStatus() {
        return xybStatus;
    }

    public void setXybStatus(String xybStatus) {
        this.xybStatus = xybStatus;
    }


    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }


    /**
     * Returns 0.0 when never set. Because the parameter is a primitive double, passing a null
     * Double to the setter throws NullPointerException on unboxing.
     */
    public double getNewPeriodPrem() {
        return newPeriodPrem;
    }

    public void setNewPeriodPrem(double newPeriodPrem) {
        this.newPeriodPrem = newPeriodPrem;
    }


    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }


    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    public double getAdvancePrem() {
        return advancePrem;
    }

    public void setAdvancePrem(double advancePrem) {
        this.advancePrem = advancePrem;
    }


    public String getNotPayReason() {
        return notPayReason;
    }

    public void setNotPayReason(String notPayReason) {
        this.notPayReason = notPayReason;
    }


    public Date getAdvancePayDate() {
        return advancePayDate;
    }

    public void setAdvancePayDate(Date advancePayDate) {
        this.advancePayDate = advancePayDate;
    }


    public Date getRecoverDate() {
        return recoverDate;
    }

    public void setRecoverDate(Date recoverDate) {
        this.recoverDate = recoverDate;
    }


    public String getCallTimes() {
        return callTimes;
    }

    public void setCallTimes(String callTimes) {
        this.callTimes = callTimes;
    }


    public String getTelTimes() {
        return telTimes;
    }

    public void setTelTimes(String telTimes) {
        this.telTimes = telTimes;
    }


    public Date getThisServiceDate() {
        return thisServiceDate;
    }

    public void setThisServiceDate(Date thisServiceDate) {
        this.thisServiceDate = thisServiceDate;
    }


    public String getThisServiceMethod() {
        return thisServiceMethod;
    }

    public void setThisServiceMethod(String thisServiceMethod) {
        this.thisServiceMethod = thisServiceMethod;
    }


    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }


    /**
     * Although it is named like a flag, isSupervise is a String, so the getter keeps the get
     * prefix and the bean property is isSupervise, not supervise.
     */
    public String getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(String isSupervise) {
        this.isSupervise = isSupervise;
    }


    public String getVisitInfo() {
        return visitInfo;
    }

    public void setVisitInfo(String visitInfo) {
        this.visitInfo = visitInfo;
    }


    public String getNextServiceMethod() {
        return nextServiceMethod;
    }

    public void setNextServiceMethod(String nextServiceMethod) {
        this.nextServiceMethod = nextServiceMethod;
    }


    public Date getNextServiceDate() {
        return nextServiceDate;
    }

    public void setNextServiceDate(Date nextServiceDate) {
        this.nextServiceDate = nextServiceDate;
    }


    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }


    public String getAddressFee() {
        return addressFee;
    }

    public void setAddressFee(String addressFee) {
        this.addressFee = addressFee;
    }


    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }


    /**
     * The bank code and account are held as plain Strings and returned unchanged, with no
     * formatting applied here.
     */
    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }


    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }


    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }


    public String getOverdueManage() {
        return overdueManage;
    }

    public void setOverdueManage(String overdueManage) {
        this.overdueManage = overdueManage;
    }


    public String getChargeYear() {
        return chargeYear;
    }

    public void setChargeYear(String chargeYear) {
        this.chargeYear = chargeYear;
    }


    public String getGuaranteeYear() {
        return guaranteeYear;
    }

    public void setGuaranteeYear(String guaranteeYear) {
        this.guaranteeYear = guaranteeYear;
    }


    public String getTotalJs() {
        return totalJs;
    }

    public void setTotalJs(String totalJs) {
        this.totalJs = totalJs;
    }


    /**
     * sumPre is set on its own; nothing in this class derives it from newPeriodPrem or
     * advancePrem, so the caller must keep any such total consistent.
     */
    public double getSumPre() {
        return sumPre;
    }

    public void setSumPre(double sumPre) {
        this.sumPre = sumPre;
    }
}
