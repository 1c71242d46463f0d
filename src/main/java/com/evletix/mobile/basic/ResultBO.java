/*
 * A serializable response envelope that holds an error, paging information and an untyped result
 * object, each set and read independently with no logic.
 */
package com.evletix.mobile.basic;

import java.io.Serializable;

public class ResultBO implements Serializable {

    private static final long serialVersionUID = -6060854510943640915L;


    private Error error;

    private PageInfo pageInfo;

    /**
     * This is typed as Object, so readers must cast it to whatever type the sender stored, and a
     * wrong cast throws ClassCastException.
     */
    private Object resultObj;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Object getResultObj() {
        return resultObj;
    }

    public void setResultObj(Object resultObj) {
        this.resultObj = resultObj;
    }

}
