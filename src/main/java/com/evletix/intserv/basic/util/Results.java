/*
 * Serializable carrier for a numeric result code plus a result description and an error
 * description; it has only getters and setters.
 */
package com.evletix.intserv.basic.util;

import java.io.Serializable;

/**
 * 处理结果：结果码、结果描述和错误描述。
 */
public class Results implements Serializable {

    private static final long serialVersionUID = -1822309167430551812L;

    /**
     * The code is 0 until set, and this class gives no meaning to any particular value.
     */
    private int resultCode;
    private String resultDesc;
    private String errDesc;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

}
