package com.evletix.intserv.basic.auth.secure;

import com.evletix.intserv.basic.util.Results;

public interface UserBind {
    /**
     * 绑定手机
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * samebind 该手机号已绑定其他用户
     */
    Results bindMobile(String user, String mobile, String verifyCode, Operator ao) throws Exception;

    /**
     * 解绑手机号
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * noMobile 至少绑定一个手机
     */
    Results unbindMobile(String user, String password, Operator ao) throws Exception;

    /**
     * 获取脱敏过的手机
     */
    String getMaskMobile(String user) throws Exception;

    /**
     * 绑定邮箱
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * samebind 该邮箱已绑定其他用户
     */
    Results bindEmail(String user, String email, String token, Operator ao) throws Exception;

    /**
     * 解绑邮箱
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * noEmail 至少绑定一个邮箱
     */
    Results unbindEmail(String user, String password, Operator ao) throws Exception;

    /**
     * 获取脱敏过的邮箱
     */
    String getMaskEmail(String user) throws Exception;

    /**
     * 绑定微信
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * notlogin 该微信号未登录过
     * samebind 该微信号已绑定其他用户
     * notbind 理应不会出现该问题，但是也要加上
     */
    Results bindWeixin(String user, String weixin, String verifyCode, Operator ao) throws Exception;

    /**
     * 解绑微信
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * noWeixin 至少绑定一个微信
     */
    Results unbindWeixin(String user, String password, Operator ao) throws Exception;

    /**
     * 绑定微博
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * notlogin 该微博号未登录过
     * samebind 该微博号已绑定其他用户
     * notbind 理应不会出现该问题，但是也要加上
     */
    Results bindWeibo(String user, String weibo, String verifyCode, Operator ao) throws Exception;

    /**
     * 解绑微博
     * @return Results的value为false时，message取值：
     * unKonw 未知错误
     * noWeibo 至少绑定一个微博
     */
    Results unbindWeibo(String user, String password, Operator ao) throws Exception;
}
