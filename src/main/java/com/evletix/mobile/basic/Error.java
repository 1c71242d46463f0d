/*
 * Carries an interface error as three strings: an error code, a message for display and a detailed
 * description, set through the full constructor or the setters.
 */
package com.evletix.mobile.basic;

import java.io.Serializable;

/**
 * 接口错误信息：错误码、提示信息、错误描述。
 */
public class Error implements Serializable {

    private static final long serialVersionUID = -4457226913213052337L;

    private String errCode;
    private String message;
    private String errDesc;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public Error() {
    }

    public Error(String errCode, String message, String errDesc) {
        this.errCode = errCode;
        this.message = message;
        this.errDesc = errDesc;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

}
