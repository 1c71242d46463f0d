/*
 * Carries the data for one bank card authentication exchange: account holder, card and identity
 * details, routing and business codes, plus the failure codes, descriptions and batch query
 * results. It is a plain Serializable bean with the implicit no-argument constructor and one
 * getter and setter for each of its 26 data fields. It does no validation, defaulting or
 * conversion, so every field starts as null and holds whatever the last setter stored. No equals,
 * hashCode or toString is declared: two beans with equal values are not equal, and logging one
 * shows only the class name and hash.
 */
package com.evletix.intserv.renew.payment.renewbo;

import java.io.Serializable;
import java.util.Map;

/**
 * 进行银行卡鉴权的对象
 * */
public class AuthenticBO implements Serializable{
    /**
     * Pins the serialized form; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1495572219454976973L;
    private String sellChannel;//销售渠道
    private String authCode;//手机验证码
    private String authCodeId;//手机验证码id
    private String authFailCode;//鉴权失败返回码
    private String authFailDesc;//鉴权失败返回描述
    private String authenResult;//账号鉴授权查询状态
    private String isAuthenResult;//是否有鉴权信息
    /**
     * Serializing the bean succeeds only if the map implementation and every key and value in it
     * are serializable, which the Object type does not enforce.
     */
    private Map<Object,Object> partnerAndAuthResult;//第三方码及批量授权查询结果
    private String requestCode;//请求码
    private String forwardWay;//转发方式
    private String accounts;//账号
    private String mobileNum;//手机号
    /**
     * applyId and the Integer fields below are wrapper types, so an unset value is null and
     * unboxing it into long or int throws NullPointerException.
     */
    private Long applyId;//申请号
    private String plantBatch;//批量工号
    private String sendResult;//实时拨入接口信息发送结果
    private String accName;//个人账户姓名
    private String paperType;//证件类型
    private String paperNumber;//证件号码
    private String openPersonBank;//开户人行名
    /**
     * revenueType is an Integer while accountType is a String; compare both with equals, since ==
     * on two Integer objects compares references and can fail for equal values.
     */
    private Integer revenueType;//划款路线
    private String accountType;//账号类型
    private Integer authenType;//鉴权方式
    /**
     * Held as an Integer, as isAuthenResult is held as a String, rather than as a boolean, so any
     * value can be stored and none is checked here.
     */
    private Integer isQueryAuth;//是否做账号鉴授权查询
    private Integer payType;//代付类型
    private Integer serviceType;//业务类型
    private Integer serviceSource;//业务系统
    /**getter、setter**/
    public String getAuthFailCode() {
        return authFailCode;
    }
    public void setAuthFailCode(String authFailCode) {
        this.authFailCode = authFailCode;
    }
    /**
     * Because the field name already starts with is, the bean property derived from
     * getIsAuthenResult is isAuthenResult, not authenResult.
     */
    public String getIsAuthenResult() {
        return isAuthenResult;
    }
    public void setIsAuthenResult(String isAuthenResult) {
        this.isAuthenResult = isAuthenResult;
    }
    public String getAuthenResult() {
        return authenResult;
    }
    public void setAuthenResult(String authenResult) {
        this.authenResult = authenResult;
    }
    public String getAuthFailDesc() {
        return authFailDesc;
    }
    public void setAuthFailDesc(String authFailDesc) {
        this.authFailDesc = authFailDesc;
    }
    /**
     * Returns the stored map itself, not a copy, so changes the caller makes to it show up in this
     * bean.
     */
    public Map<Object, Object> getPartnerAndAuthResult() {
        return partnerAndAuthResult;
    }
    /**
     * Keeps the caller's map by reference and accepts null; later edits the caller makes to that
     * map also change this bean.
     */
    public void setPartnerAndAuthResult(Map<Object, Object> partnerAndAuthResult) {
        this.partnerAndAuthResult = partnerAndAuthResult;
    }
    public String getPlantBatch() {
        return plantBatch;
    }
    public void setPlantBatch(String plantBatch) {
        this.plantBatch = plantBatch;
    }
    /**
     * Returns null when no application number was set, so callers unboxing it must check first.
     */
    public Long getApplyId() {
        return applyId;
    }
    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }
    public String getAccName() {
        return accName;
    }
    public void setAccName(String accName) {
        this.accName = accName;
    }
    public String getPaperType() {
        return paperType;
    }
    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }
    public String getPaperNumber() {
        return paperNumber;
    }
    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }
    public String getOpenPersonBank() {
        return openPersonBank;
    }
    public void setOpenPersonBank(String openPersonBank) {
        this.openPersonBank = openPersonBank;
    }
    public String getAccounts() {
        return accounts;
    }
    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }
    public String getMobileNum() {
        return mobileNum;
    }
    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
    public String getAuthCode() {
        return authCode;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    public String getAuthCodeId() {
        return authCodeId;
    }
    public void setAuthCodeId(String authCodeId) {
        this.authCodeId = authCodeId;
    }
    public String getRequestCode() {
        return requestCode;
    }
    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
    public String getForwardWay() {
        return forwardWay;
    }
    public void setForwardWay(String forwardWay) {
        this.forwardWay = forwardWay;
    }
    public Integer getServiceSource() {
        return serviceSource;
    }
    public void setServiceSource(Integer serviceSource) {
        this.serviceSource = serviceSource;
    }
    public Integer getServiceType() {
        return serviceType;
    }
    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }
    public Integer getRevenueType() {
        return revenueType;
    }
    public void setRevenueType(Integer revenueType) {
        this.revenueType = revenueType;
    }
    public String getAccountType() {
        return accountType;
    }
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
    public String getSellChannel() {
        return sellChannel;
    }
    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }
    public Integer getAuthenType() {
        return authenType;
    }
    public void setAuthenType(Integer authenType) {
        this.authenType = authenType;
    }
    public Integer getIsQueryAuth() {
        return isQueryAuth;
    }
    public void setIsQueryAuth(Integer isQueryAuth) {
        this.isQueryAuth = isQueryAuth;
    }
    public Integer getPayType() {
        return payType;
    }
    public void setPayType(Integer payType) {
        this.payType = payType;
    }
    public String getSendResult() {
        return sendResult;
    }
    /**
     * Like the other setters, stores the value without trimming or checking it, so an empty string
     * and null stay distinct.
     */
    public void setSendResult(String sendResult) {
        this.sendResult = sendResult;
    }
}
