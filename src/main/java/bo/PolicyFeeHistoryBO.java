/*
 * Records one fee-history entry: thirteen fields covering identifiers, status codes, payment
 * details and three timestamps. Each field has a plain getter and setter. No value is validated or
 * derived, and the Date getters and setters share the caller's objects.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 保费历史
 */
public class PolicyFeeHistoryBO implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class structure, and
     * changing any field makes previously serialized entries fail to deserialize.
     */
    private String feeId; //费用ID
    /**
     * finishTime, recordTime and insertTime are each set on their own, and no ordering among them
     * is enforced.
     */
    private Date finishTime; //完成时间
    private String feeType; //费用类型
    private String feeStatus; //费用状态
    /**
     * This is a boxed Double that may be null, and unboxing it, for example when adding into a
     * double total, throws NullPointerException. Being binary floating point, amounts such as 0.10
     * are not held exactly.
     */
    private Double feeAmount; //金额
    private Date recordTime; //记录时间
    private String payMode; //缴费方式
    private String bankCode; //银行
    private String chequeCode; //支票号
    private String formalReceipt; //正式收据
    private String policyCode; //保单号
    private String receivStatus; //收付状态
    private Date insertTime; //录入时间

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    /**
     * This returns the stored Date instance, not a copy, so changing it through the returned
     * reference alters this record; recordTime and insertTime behave the same way.
     */
    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public Double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(Double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getChequeCode() {
        return chequeCode;
    }

    public void setChequeCode(String chequeCode) {
        this.chequeCode = chequeCode;
    }

    public String getFormalReceipt() {
        return formalReceipt;
    }

    public void setFormalReceipt(String formalReceipt) {
        this.formalReceipt = formalReceipt;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getReceivStatus() {
        return receivStatus;
    }

    public void setReceivStatus(String receivStatus) {
        this.receivStatus = receivStatus;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }
}
