/*
 * A serializable bean for a batch result: fourteen private fields, each with a plain getter and
 * setter and no checks or derived values. Of the fields, nine are strings, four are boxed Doubles
 * and one is an Integer. Callers fill it through the setters and read it back through the getters.
 */
package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;

/**
 * Every field starts as null and stays null until its setter is called, so any getter can return
 * null.
 */
public class ResponseGatherBO implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable across builds; changing it
     * makes previously written streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8812169548045811158L;

    // 请求平台批次号
    private String requestCode;

    // 外部批次号
    private String outsideBatch;

    // 转发方式
    private String forwardWay;

    // 代扣划转方
    private String forwardName;

    // 平台批次号
    private String platformBatchNum;

    // 平台批次代码
    private Integer platformBatchCode;

    // 平台批次名称
    private String platformBatch;

    // 总数量
    private String allAcount;

    // 总金额
    private Double allMoney;

    // 处理成功
    private String disposeSuccess;

    // 处理失败
    private String disposeFail;

    // 处理成功金额
    private Double disposeSuccessMoney;

    // 处理失败金额
    private Double disposeFailMoney;

    // 备注
    private String remark;

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getOutsideBatch() {
        return outsideBatch;
    }

    public void setOutsideBatch(String outsideBatch) {
        this.outsideBatch = outsideBatch;
    }

    public String getForwardWay() {
        return forwardWay;
    }

    public void setForwardWay(String forwardWay) {
        this.forwardWay = forwardWay;
    }

    public String getForwardName() {
        return forwardName;
    }

    public void setForwardName(String forwardName) {
        this.forwardName = forwardName;
    }

    public String getPlatformBatchNum() {
        return platformBatchNum;
    }

    public void setPlatformBatchNum(String platformBatchNum) {
        this.platformBatchNum = platformBatchNum;
    }

    /**
     * This is a boxed Integer, so an unset code comes back as null, and unboxing it to int throws
     * NullPointerException.
     */
    public Integer getPlatformBatchCode() {
        return platformBatchCode;
    }

    public void setPlatformBatchCode(Integer platformBatchCode) {
        this.platformBatchCode = platformBatchCode;
    }

    public String getPlatformBatch() {
        return platformBatch;
    }

    public void setPlatformBatch(String platformBatch) {
        this.platformBatch = platformBatch;
    }

    /**
     * Counts such as the total, success and failure counts are stored as Strings, not numbers, so
     * callers must parse them; nothing here checks that the success and failure counts add up to
     * the total.
     */
    public String getAllAcount() {
        return allAcount;
    }

    public void setAllAcount(String allAcount) {
        this.allAcount = allAcount;
    }

    /**
     * Amounts are boxed Doubles, so an unset amount is null rather than 0.0, and unboxing it
     * throws NullPointerException.
     */
    public Double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(Double allMoney) {
        this.allMoney = allMoney;
    }

    public String getDisposeSuccess() {
        return disposeSuccess;
    }

    public void setDisposeSuccess(String disposeSuccess) {
        this.disposeSuccess = disposeSuccess;
    }

    public String getDisposeFail() {
        return disposeFail;
    }

    public void setDisposeFail(String disposeFail) {
        this.disposeFail = disposeFail;
    }

    public Double getDisposeSuccessMoney() {
        return disposeSuccessMoney;
    }

    public void setDisposeSuccessMoney(Double disposeSuccessMoney) {
        this.disposeSuccessMoney = disposeSuccessMoney;
    }

    public Double getDisposeFailMoney() {
        return disposeFailMoney;
    }

    public void setDisposeFailMoney(Double disposeFailMoney) {
        this.disposeFailMoney = disposeFailMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
