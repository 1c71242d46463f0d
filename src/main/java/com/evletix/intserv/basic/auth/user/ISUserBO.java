/*
 * Extends the user bean with an Errors collector, so one lookup can return both a bean and the
 * reason it is empty. UserInfoAtom.getISUserBO pushes code 1028 when no user matches.
 */
package com.evletix.intserv.basic.auth.user;

import com.evletix.intserv.basic.util.exception.Errors;

/**
 * 用户信息加上查询时的错误信息。
 */
public class ISUserBO extends ISUser {

    private static final long serialVersionUID = -2851290315566740027L;

    private Errors errors = new Errors();

    public void push(int code, String desc) {
        errors.push(code, desc);
    }

    public void pushMsg(String msg) {
        errors.pushMsg(msg);
    }
}
