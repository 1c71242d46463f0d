/*
 * Links a user ID to a bank code and a teller number in a serializable bean. Every field is a
 * String that starts as null and is read and written through plain accessors with no validation.
 */
package com.evletix.intserv.basic.auth.employee;

import java.io.Serializable;

/**
 * 银行柜员信息
 */
public class ISBankEmployee implements Serializable {

    private static final long serialVersionUID = 3396734702541188329L;

    private String userId; // 用户ID
    private String bankCode; // 银行代码
    private String tellerCode; // 柜员号

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getTellerCode() {
        return tellerCode;
    }

    public void setTellerCode(String tellerCode) {
        this.tellerCode = tellerCode;
    }
}
