/*
 * Carries one fund-transfer record as a serializable bean of thirteen String fields. Each field
 * has a plain getter and setter, with no validation and no derived values.
 */
package bo;

import java.io.Serializable;

/**
 *@desc : 划款信息
 */
public class PolicyTransferInfoBO implements Serializable {
    //递增唯一标识
    private String feeId;
    //银行名称
    private String bankCode;
    //收费方式
    private String collectPay;
    //缴费账户
    private String account;
    //账号户名
    private String accoName;
    //证件号码
    private String certiCode;
    //收费时间
    private String premId;
    //金额
    private String feeAmount;
    //邮寄id
    private String sendId;
    //划款信息查询PKID
    private String unsuccessId;
    //状态
    private String status;
    //交费方式
    private String payMode;
    //机构
    private String organId;

    /**
     * Identifiers, the amount and the time are all text, so comparing or summing them needs
     * parsing first. For example, comparing feeId values as Strings puts "10" before "9".
     */
    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    /**
     * account and certiCode are stored and returned exactly as given. No trimming or format check
     * happens in this class.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getUnsuccessId() {
        return unsuccessId;
    }

    public void setUnsuccessId(String unsuccessId) {
        this.unsuccessId = unsuccessId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCollectPay() {
        return collectPay;
    }

    public void setCollectPay(String collectPay) {
        this.collectPay = collectPay;
    }

    public String getAccoName() {
        return accoName;
    }

    public void setAccoName(String accoName) {
        this.accoName = accoName;
    }

    public String getCertiCode() {
        return certiCode;
    }

    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }

    public String getPremId() {
        return premId;
    }

    public void setPremId(String premId) {
        this.premId = premId;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }
}
