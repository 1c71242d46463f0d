package com.evletix.intserv.basic.auth.secure;

import com.evletix.intserv.basic.util.Results;

import java.util.List;

public interface UserSecure {

    /**
     * 设置安全问题<br>
     * Results的value为false时，message取值: <br>
     *      others 其他错误 <br>
     *      notactive 用户还未激活 <br>
     *      passworderror 密码错误 <br>
     * @param user
     * @param password
     * @param subjects
     * @return
     * @throws Exception
     */
    Results setSecure(String user, String password, List<SecureSubject> subjects, Operator ao) throws Exception;

    /**
     * select密码问题的的显示<br>
     * @param user 登录名
     * @param min 最小显示问题个数
     * @param max 最大显示问题个数
     * @param neg 不需要显示的问题
     * @return
     * @throws Exception
     */
    List<SecureSubject> getSecureList(String user, int min, int max, List<SecureSubject> neg) throws Exception;

    /**
     * 密码提示设置<br>
     *
     *
     * @param user
     * @param hint
     * @param password
     * @return
     * @throws Exception
     */
    Results setHint(String user, String hint, String password, Operator ao) throws Exception;

    /**
     * 获取密码提示
     *
     * @param user
     * @return 如果密码提示为空，则返回null, 否则返回密码提示
     * @throws Exception
     */
    String getHint(String user) throws Exception;

    /**
     * 设置警告通知<br>
     * Results的value为false时，message取值: <br>
     *      others 其他错误 <br>
     *      notactive 用户还未激活 <br>
     *      passworderror 密码错误 <br>
     * @param user
     * @param password
     * @param warningOn
     * @return
     * @throws Exception
     */
    Results setWarning(String user, String password, int warningOn, Operator ao) throws Exception;


    /**
     * 安全相关的信息结果<br>
     * 1, 手机脱敏 xxx*****00<br>
     * 2, 邮箱脱敏 xxxx*****@mail.example<br>
     * 3, 密码提示<br>
     * 4, 是否已经设置密码问题<br>
     * 5, 是否开启密码警告，通知为低<br>
     *
     * @param user
     * @return
     * @throws Exception
     */
    SecureSituation getSecureSituation(String user, Operator ao) throws Exception;


    /**
     *
     * 重置密码<br>
     * Results的value为false时，message取值: <br>
     *      others 其他错误 <br>
     *      notactive 用户还未激活 <br>
     *      securediff 密码答案不一致 <br>
     * @param user
     * @param password
     * @param answers
     * @param token
     * @return
     * @throws Exception
     */
    Results resetPassword(String user, String password, List<SecureSubject> answers, String token, Operator ao) throws Exception;

    /**
     * 更改密码<br>
     *
     * @param user
     * @param oldPassword
     * @param newPassword
     * @return
     * @throws Exception
     */
    Results changePassword(String user, String oldPassword, String newPassword, Operator ao) throws Exception;

    /**
     * 发送手机、邮件,语音验证码<br>
     *
     * 不同的场景,param2,不同的意义<br>
     * 0, 激活帐号, param2(手机:email号码), 激活的用户号码<br>
     * 1, 解锁帐号, param2(手机:email号码), 需要解锁的用户帐号<br>
     * 2, 忘记密码, param2(手机:email号码), 需要解锁的用户帐号<br>
     * 3, 绑定手机, param2(手机号码), 需要解锁的用户帐号<br>
     * 4, 解绑手机, param2(手机号码), 需要解锁的用户帐号<br>
     * 5, 绑定邮箱, param2(邮箱), 需要解锁的用户帐号<br>
     * 6, 解绑邮箱, param2(邮箱), 需要解锁的用户帐号<br>
     * @param validFlag 1, 手机; 2, email
     * @return
     * @throws Exception
     */
    Results sendMsgCode(String user, int validFlag, int useFor, String param2) throws Exception;


    /**
     *
     * @param user
     * @param validFlag
     * @param useFor
     * @return
     * @throws Exception
     */
    Results sendMsgCode(String user, int validFlag, int useFor) throws Exception;

    /**
     *
     * @param user
     * @param validFlag
     * @param code
     * @return
     * @throws Exception
     */
    Results verifyMsgCode(String user, int validFlag, String code) throws Exception;

    /**
     * 校验邮件、手机上发送过来的验证码
     * @param user
     * @param validFlag
     * @param code
     * @return
     * @throws Exception
     */
    Results verifyMsgCode(String user, int validFlag, int useFor,  String code, String param2) throws Exception;

    /**
     * 注销安全问题列表
     * @param user
     * @param password
     * @return
     * @throws Exception
     */
    Results removeSecure(String user, String password, Operator ao) throws Exception;


    Results verifyPassword(String user, String password, Operator ao) throws Exception;
    
    Results activate(String user, String password, String token, Operator ao) throws Exception;
    
    Results unlock(String user, String password, String token, Operator ao) throws Exception;
}
