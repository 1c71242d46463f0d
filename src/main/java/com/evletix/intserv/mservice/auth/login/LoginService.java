/*
 * Turns a login request into a reply map of flag, errorcode, errormsg and, on success,
 * INTSERV_TOKEN, and then writes the logged-in user's session to the database and cache. One
 * getLoginMap overload authenticates through MLogin and maps its numeric AppException codes to
 * reply codes. The other checks credentials with UserAccessClient, issues a token through ISLogin,
 * and reports a dmlType of add or update depending on whether the user already has a stored token.
 * persis takes that token and dmlType, reads the user cached under the token, writes device, info,
 * module, module URL and log rows, and recaches the user as an ISUserExt. The static helpers
 * convert the user and its module data into the row objects that persis writes.
 */
package com.evletix.intserv.mservice.auth.login;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.auth.user.UserAccessConfig;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.auth.session.CacheManager;
import com.evletix.intserv.mservice.auth.session.SessionService;
import com.evletix.intserv.mservice.auth.user.AuthBean;
import com.evletix.intserv.mservice.auth.user.ISUserExt;
import com.evletix.intserv.mservice.model.eismobisessiondevice.EisMobiSessionDeviceDAO;
import com.evletix.intserv.mservice.model.eismobisessiondevice.EisMobiSessionDeviceVO;
import com.evletix.intserv.mservice.model.eismobisessioninfo.EisMobiSessionInfoDAO;
import com.evletix.intserv.mservice.model.eismobisessioninfo.EisMobiSessionInfoVO;
import com.evletix.intserv.mservice.model.eismobisessionlog.EisMobiSessionLogDAO;
import com.evletix.intserv.mservice.model.eismobisessionlog.EisMobiSessionLogVO;
import com.evletix.intserv.mservice.model.eismobisessionmodule.EisMobiSessionModuleDAO;
import com.evletix.intserv.mservice.model.eismobisessionmodule.EisMobiSessionModulePK;
import com.evletix.intserv.mservice.model.eismobisessionmodule.EisMobiSessionModuleVO;
import com.evletix.intserv.mservice.model.eismobisessionmoduleurl.EisMobiSessionModuleUrlDAO;
import com.evletix.intserv.mservice.model.eismobisessionmoduleurl.EisMobiSessionModuleUrlPK;
import com.evletix.intserv.mservice.model.eismobisessionmoduleurl.EisMobiSessionModuleUrlVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginService {
    /**
     * Shared by all instances; both getLoginMap overloads log caught exceptions here at info level
     * only.
     */
    private static Log log = LogFactory.getLog(LoginService.class);

    /**
     * Authenticates through MLogin with a numeric appType and an operator. Every exception,
     * including a NumberFormatException from a non-numeric appType, is caught and reported as
     * errorcode 30001, so callers always get a map back.
     */
    public HashMap<String, String> getLoginMap(String sAction, String winkToken, String token_c, String userName, String password,
        String appType, String sid, String releaseCode, Operator oper) {
        HashMap<String, String> loginMap = new HashMap<>();
        try {
            UserAccessConfig config;
            String token;
            // The constant is compared first, so a null sAction does not throw and falls through
            // to the credential branch.
            if ("CROSS_LOGIN".equals(sAction)) {
                config = MLogin.crossLogin(winkToken, token_c, sid, Integer.parseInt(appType), releaseCode, oper);
                token = config.getToken();
                // A cross login succeeds only when the caller sent a non-empty winkToken and
                // MLogin returned a token. Success sets flag to cross rather than true, which
                // separates it from a password login.
                if ((winkToken != null) && (!"".equals(winkToken)) && (token != null)) {
                    loginMap.put("flag", "cross");
                    loginMap.put("errorcode", "90001");
                    loginMap.put("errormsg", "跨站访问成功！");
                    loginMap.put("INTSERV_TOKEN", token);
                } else {
                    loginMap.put("flag", "false");
                    loginMap.put("errorcode", "30002");
                    loginMap.put("errormsg", "对不起，您没有跨站访问权限！");
                }
            } else if ((userName != null) && (!"".equals(userName)) && (password != null) && (!"".equals(password))) {
                try {
                    // The user name is lower-cased before the check, so Admin and admin resolve to
                    // the same account.
                    config = MLogin.login(userName.toLowerCase(), password, sid, Integer.parseInt(appType), releaseCode, oper);
                    token = config.getToken();
                } catch (AppException appEx) {
                    // Each known AppException code returns at once with its own reply. 1000, 1002
                    // and 1003 all give 30004 with different messages; 1001 gives 30005, 1004
                    // gives 30009, 1005 gives 30006 and 1006 gives 30001.
                    if (1000 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30004");
                        loginMap.put("errormsg", "对不起，您的账户不存在！");
                        return loginMap;
                    }
                    if (1001 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30005");
                        loginMap.put("errormsg", "对不起，您的密码输错次数超过系统允许的出错次数，账号被锁定！");
                        return loginMap;
                    }
                    if (1002 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30004");
                        loginMap.put("errormsg", "对不起，您的账号已经失效！");
                        return loginMap;
                    }
                    if (1003 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30004");
                        loginMap.put("errormsg", "对不起，您的账户被锁定,请找管理员解锁！");
                        return loginMap;
                    }
                    if (1004 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30009");
                        loginMap.put("errormsg", "对不起，用户名或密码错误。请重新登录！");
                        return loginMap;
                    }
                    if (1005 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30006");
                        loginMap.put("errormsg", "对不起，您需要修改密码！");
                        return loginMap;
                    }
                    if (1006 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30001");
                        loginMap.put("errormsg", "对不起，客户管理平台对用户验证请求无响应！");
                        return loginMap;
                    }
                    if (9999 == appEx.getErrCode()) {
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30001");
                        loginMap.put("errormsg", "对不起，其他错误！");
                    }
                    return loginMap;
                }
                // Reached only when MLogin.login returned without an AppException; its token goes
                // back under INTSERV_TOKEN.
                loginMap.put("flag", "true");
                loginMap.put("errorcode", "90001");
                loginMap.put("errormsg", "用户登录成功！");
                loginMap.put("INTSERV_TOKEN", token);
            } else {
                loginMap.put("flag", "false");
                loginMap.put("errorcode", "30003");
                loginMap.put("errormsg", "对不起，用户名或密码缺失。请重新登录！");
            }
        } catch (Exception ex) {
            // Any other failure, such as a non-numeric appType or an exception from the
            // cross-login call, is reported as the platform not responding (30001).
            log.info("mobile getLoginMap Exception:" + ex);
            loginMap.put("flag", "false");
            loginMap.put("errorcode", "30001");
            loginMap.put("errormsg", "客户管理平台对用户验证请求无响应！");
        }
        return loginMap;
    }

    /**
     * Takes a plant id and device code instead of an app type. Besides the token, it reports
     * dmlType, which persis uses to choose between inserting and replacing the user's stored
     * session rows. Checking the credentials and issuing the token are separate steps: checkLogin
     * only classifies the credentials, and the token comes afterwards from ISLogin.login or
     * UserAccessClient.verify.
     */
    public HashMap<String, String> getLoginMap(String sAction, String winkToken, String token_c, String userName, String password,
        String ip, String sid, String plantId, String deviceCode) {
        HashMap<String, String> loginMap = new HashMap<>();
        try {
            String token;
            if ("CROSS_LOGIN".equals(sAction)) {
                // ISLogin returns token, dmlType and userName in one map; dmlType and userName are
                // copied into the reply only when the cross login succeeds.
                HashMap<String, String> cLogMap = ISLogin.getCrossLogin(token_c, winkToken, plantId);
                token = cLogMap.get("token");
                if ((winkToken != null) && (!"".equals(winkToken)) && (token != null)) {
                    loginMap.put("flag", "cross");
                    loginMap.put("errorcode", "90001");
                    loginMap.put("errormsg", "跨站访问成功！");
                    loginMap.put("INTSERV_TOKEN", token);
                    loginMap.put("dmlType", cLogMap.get("dmlType"));
                    loginMap.put("userName", cLogMap.get("userName"));
                } else {
                    loginMap.put("flag", "false");
                    loginMap.put("errorcode", "30002");
                    loginMap.put("errormsg", "对不起，您没有跨站访问权限！");
                }
            } else if ((userName != null) && (!"".equals(userName)) && (password != null) && (!"".equals(password))) {
                String lowerUserName = userName.toLowerCase();
                // checkLogin returns a message and a result. The message is tested first, so an
                // expired, locked or reset account is refused even when the result is success.
                Map resultMap = UserAccessClient.checkLogin(lowerUserName, password, plantId);
                String message = Tools.toString(resultMap.get("message"));
                String result = Tools.toString(resultMap.get("result"));
                if ("userEffday".equals(message)) { // 账户已经失效
                    loginMap.put("flag", "false");
                    loginMap.put("errorcode", "30004");
                    loginMap.put("errormsg", "对不起，您的账号已经失效，该账户被锁定,请找管理员解锁！");
                } else if ("userLock".equals(message)) { // 账户被锁定
                    loginMap.put("flag", "false");
                    loginMap.put("errorcode", "30005");
                    loginMap.put("errormsg", "对不起，您的密码输错次数超过系统允许的出错次数，账号被锁定！");
                } else if ("personalAuthDeny".equals(message)) { // 账号密码被重置
                    loginMap.put("flag", "false");
                    loginMap.put("errorcode", "30008");
                    loginMap.put("errormsg", "对不起，账号密码重置，您不能登录，需在奔驰系统修改后登录！");
                } else if ("success".equals(result)) {
                    log.info("start:login...");
                    if ("first_login".equals(message)) { // 首次登陆(重置密码,新开户)
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30006");
                        // plantId must parse as an int here. A non-numeric value throws, and the
                        // outer catch overwrites this reply with 30001.
                        loginMap.put("errormsg", "对不起，您需要修改初始密码！");
                        // 验证成功,直接登录
                        loginMap.put("INTSERV_TOKEN",
                            UserAccessClient.verify(Integer.parseInt(plantId), lowerUserName, password, sid, ip));
                    } else if ("remind_day".equals(message)) { // 密码修改提醒
                        loginMap.put("flag", "false");
                        loginMap.put("errorcode", "30007");
                        loginMap.put("errormsg", "对不起，您需要修改密码！");
                        // 验证成功,直接登录
                        loginMap.put("INTSERV_TOKEN",
                            UserAccessClient.verify(Integer.parseInt(plantId), lowerUserName, password, sid, ip));
                    } else {
                        // cross_day still logs in. Its 30013 warning is set here and is protected
                        // from being overwritten further down, so the reply ends as flag true
                        // carrying the expiry warning instead of 90001.
                        if ("cross_day".equals(message)) { // 密码即将到期提醒
                            loginMap.put("errorcode", "30013");
                            loginMap.put("errormsg", "您的密码还有3天到期，请尽早修改密码！");
                        }
                        // dmlType is decided by whether the client's token is still held by
                        // SessionService and, if not, by what getDBToken returns for the user.
                        SessionService ssc = new SessionService();
                        // 前台传送的加密token不为空,则到内存中查找
                        if ((token_c != null) && (!"".equals(token_c))) {
                            // While the client's token is still held in memory, the reply is
                            // always update.
                            if (ssc.isTokenExsit(token_c)) {// 内存中存在前台传送的加密token
                                if (ssc.isSameDevice(token_c, deviceCode)) {// 同一设备登录
                                    // On the same device, the old token and the entry kept under
                                    // the user name are expired before a new token is issued. On a
                                    // different device, neither is expired.
                                    SessionService.setExpired(token_c);
                                    SessionService.setExpired(lowerUserName);
                                    // 重新签发token并持久化
                                    token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                    loginMap.put("dmlType", "update");
                                } else {
                                    token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                    loginMap.put("dmlType", "update");
                                }
                            } else {// 内存中不存在前台传送的加密token则到数据库中查找数据
                                // A null stored token gives dmlType add. The value N, or any other
                                // stored value, gives update.
                                String dbToken = ssc.getDBToken(lowerUserName);
                                if (dbToken == null) {
                                    token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                    loginMap.put("dmlType", "add");
                                } else if ("N".equals(dbToken)) {
                                    token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                    loginMap.put("dmlType", "update");
                                } else {
                                    if (ssc.isSameDevice(token_c, deviceCode)) {// 同一设备登录
                                        token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                        loginMap.put("dmlType", "update");
                                    } else {
                                        token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                        loginMap.put("dmlType", "update");
                                    }
                                }
                            }
                        } else {
                            // Without a client token the same rule applies: a null stored token
                            // means add, and anything else means update.
                            String dbToken = ssc.getDBToken(lowerUserName);
                            if (dbToken == null) {
                                token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                loginMap.put("dmlType", "add");
                            } else {
                                token = ISLogin.login(sid, ip, lowerUserName, password, plantId);
                                loginMap.put("dmlType", "update");
                            }
                        }
                        // flag true is set only after ISLogin.login returned. If it throws, the
                        // outer catch replies 30001 instead.
                        loginMap.put("flag", "true");
                        if (!"cross_day".equals(message)) {
                            loginMap.put("errorcode", "90001");
                            loginMap.put("errormsg", "用户登录成功！");
                        }
                        loginMap.put("INTSERV_TOKEN", token);
                    }
                } else {
                    // A result other than success, with none of the refusing messages, is treated
                    // as a wrong user name or password (30009).
                    loginMap.put("flag", "false");
                    loginMap.put("errorcode", "30009");
                    loginMap.put("errormsg", "对不起，用户名或密码错误。请重新登录！");
                }
            } else {
                loginMap.put("flag", "false");
                loginMap.put("errorcode", "30003");
                loginMap.put("errormsg", "对不起，用户名或密码缺失。请重新登录！");
            }
        } catch (Exception ex) {
            // Only the exception message is logged here, whereas the first overload logs the whole
            // exception.
            log.info("mobile getLoginMap Exception:" + ex.getMessage());
            loginMap.put("flag", "false");
            loginMap.put("errorcode", "30001");
            loginMap.put("errormsg", "客户管理平台对用户验证请求无响应！");
        }
        return loginMap;
    }

    /**
     * Reads the user cached under token, so the token must already be cached, normally by the
     * getLoginMap that returned it. With add it inserts device, info, module and URL rows. With
     * update it stores device and info, deletes the user's module and URL rows through AuthBean,
     * and inserts the new lists. Any non-empty dmlType then recaches an ISUserExt and writes a
     * login log row; parsing failures propagate to the caller.
     */
    public void persis(String userName, String deviceType, String deviceCode, String token, String ip, String dmlType,
        String plantId) throws Exception {
        ISUser isUser = null;
        Object cached = CacheManager.getContent(token).getValue();
        // The cache may hold a plain ISUser or an ISUserExt written by an earlier persis; either
        // one is held through the ISUser type.
        if (cached instanceof ISUser) {
            isUser = (ISUser)cached;// 取出缓存对象
        } else if (cached instanceof ISUserExt) {
            isUser = (ISUserExt)cached;// 取出缓存对象
        }

        // S1-持久化到eis_mobi_session_device
        EisMobiSessionDeviceVO eVo = new EisMobiSessionDeviceVO();
        eVo.setAuthToken(token);
        eVo.setDeviceCode(deviceCode);
        eVo.setDeviceType(deviceType);
        // userId must be a numeric string. Long.parseLong throws NumberFormatException otherwise,
        // which leaves persis before any row is written.
        eVo.setUserId(Long.parseLong(isUser.getUserId()));

        // S2-持久化到eis_mobi_session_info
        EisMobiSessionInfoVO iVo = fetch(isUser);

        // S3-持久化到eis_mobi_session_module
        List pEis = new ArrayList();

        // add inserts fresh rows. URL rows are written only when the user's URL set is non-null
        // and non-empty.
        if ("add".equals(dmlType)) {

            EisMobiSessionDeviceDAO.create(eVo);
            EisMobiSessionInfoDAO.create(iVo);
            EisMobiSessionModuleDAO.batchCreate(copyProperties2ModuleVO(isUser.getModuleList(), isUser.getUserId(),
                plantId));

            if ((isUser.getModuleUrlSet() != null) && isUser.getModuleUrlSet().size() > 0) {
                EisMobiSessionModuleUrlDAO.batchCreate(copyProperties2UrlVOList(isUser.getModuleUrlSet(),
                    isUser.getUserId()));
            }
        }
        // update deletes the user's module rows by user-id key before batch-inserting the new
        // list, so modules the user no longer has do not remain stored.
        if ("update".equals(dmlType)) {

            EisMobiSessionDeviceDAO.store(eVo);
            EisMobiSessionInfoDAO.store(iVo);

            // The new module rows are built before the delete, so a conversion error such as a
            // non-numeric listOrder throws while the old rows are still in place.
            pEis = copyProperties2ModuleVO(isUser.getModuleList(), isUser.getUserId(), plantId);
            EisMobiSessionModulePK eisMobiSessionModulePK = new EisMobiSessionModulePK(Long.valueOf(isUser.getUserId()));
            AuthBean.removeModule(eisMobiSessionModulePK);

            EisMobiSessionModuleDAO.batchCreate(pEis);

            EisMobiSessionModuleUrlPK pEisMobiSessionModuleUrlPK = new EisMobiSessionModuleUrlPK(
                Long.valueOf(isUser.getUserId()));
            // URL rows are cleared even when the new set is empty, so a user with no URLs ends
            // with none stored.
            AuthBean.removeUrl(pEisMobiSessionModuleUrlPK);

            if ((isUser.getModuleUrlSet() != null) && isUser.getModuleUrlSet().size() > 0) {
                EisMobiSessionModuleUrlDAO.batchCreate(copyProperties2UrlVOList(isUser.getModuleUrlSet(),
                    isUser.getUserId()));
            }
        }

        // S8-持久化到eis_mobi_session_log
        if (null != dmlType && !"".equals(dmlType)) {
            // 此处添加在线用户到缓存
            ISUserExt userExt = new ISUserExt();
            // Only the scalar account fields are copied here; the module list, URL set and session
            // fields are set just below.
            copyProperties(userExt, isUser);
            // copyModuleList2List returns a new list holding the same row maps, so the list
            // differs from the one in the user object while the maps are shared.
            List mList = copyModuleList2List(isUser.getModuleList());
            userExt.setModuleList(mList);
            if ((isUser.getModuleUrlSet() != null) && isUser.getModuleUrlSet().size() >= 1) {
                Set set = new HashSet();
                // Each URL is cast to String; a non-String element throws ClassCastException here,
                // after the database rows have already been written.
                for (Object obj : isUser.getModuleUrlSet()) {
                    set.add((String)obj);
                }
                userExt.setModuleUrlSet(set);
            }
            userExt.setAuthToken(token);
            userExt.setDeviceCode(deviceCode);
            userExt.setDeviceType(deviceType);
            userExt.setIsActive("Y");// 更新最近是否用户在线
            userExt.setLatestIp(ip);// 添加最近登录IP
            // Replaces the entry read at the start under the same token, so later reads under this
            // token get the ISUserExt with its device, IP and active flag Y.
            CacheManager.putContent(token, userExt, CacheManager.TIME_OUT);

            EisMobiSessionLogVO pEisMobiSessionLogVO = new EisMobiSessionLogVO();
            pEisMobiSessionLogVO.setUserId(Long.valueOf(isUser.getUserId()));
            pEisMobiSessionLogVO.setUserName(isUser.getUserName());
            pEisMobiSessionLogVO.setRealName(isUser.getRealName());
            pEisMobiSessionLogVO.setCertiCode(isUser.getCertiCode());
            // userCate and headId must be numeric strings for BigDecimal; the log row is the last
            // write in persis.
            pEisMobiSessionLogVO.setUserCate(new BigDecimal(isUser.getUserCate()));
            pEisMobiSessionLogVO.setHeadId(new BigDecimal(isUser.getHeadId()));
            pEisMobiSessionLogVO.setOrganId(isUser.getOrganId());
            pEisMobiSessionLogVO.setDeptCode(isUser.getDeptCode());
            pEisMobiSessionLogVO.setDeviceCode(deviceCode);
            pEisMobiSessionLogVO.setDeviceType(deviceType);
            pEisMobiSessionLogVO.setLoginIp(ip);
            pEisMobiSessionLogVO.setPlantId(plantId);
            EisMobiSessionLogDAO.create(pEisMobiSessionLogVO);
        }
    }

    /**
     * Builds one URL row per set element, all with the same user id, in the set's iteration order.
     * userId is parsed once per element, so an empty set returns an empty list without parsing it.
     */
    public static List copyProperties2UrlVOList(Set set, String userId) throws Exception {
        List pl = new ArrayList();
        for (Object obj : set) {
            EisMobiSessionModuleUrlVO urlVo = new EisMobiSessionModuleUrlVO();
            urlVo.setUserId(Long.valueOf(userId));
            urlVo.setUrl((String)obj);
            pl.add(urlVo);
        }
        return pl;
    }

    /**
     * Each module entry must be a Map with the keys moduleId, parentId, moduleName, listOrder,
     * leaf, url and level. listOrder and level pass through String.valueOf, so the value 3 or the
     * text "3" both become BigDecimal 3, while a missing key becomes the text null and throws
     * NumberFormatException.
     */
    public static List copyProperties2ModuleVO(List moduleList, String userId, String plantId) throws Exception {
        List pl = new ArrayList();
        for (int i = 0; i < moduleList.size(); i++) {
            Map rowData = (Map)moduleList.get(i);
            EisMobiSessionModuleVO moduleVo = new EisMobiSessionModuleVO();
            moduleVo.setUserId(Long.valueOf(userId));
            moduleVo.setModuleId((String)rowData.get("moduleId"));
            moduleVo.setParentId((String)rowData.get("parentId"));
            // plantId is parsed again for every row, so a non-numeric plant id fails on the first
            // module.
            moduleVo.setPlantId(new BigDecimal(plantId));
            moduleVo.setModuleName((String)rowData.get("moduleName"));
            moduleVo.setViewOrder(new BigDecimal(String.valueOf(rowData.get("listOrder"))));
            moduleVo.setIsLeaf((String)rowData.get("leaf"));
            moduleVo.setUrl((String)rowData.get("url"));
            moduleVo.setLevelNum(new BigDecimal(String.valueOf(rowData.get("level"))));
            pl.add(moduleVo);
        }
        return pl;
    }

    /**
     * Copies the scalar account fields one to one from the user to the extended user; collections
     * and session data are left to the caller.
     */
    public static void copyProperties(ISUserExt userExt, ISUser isUser) throws Exception {
        userExt.setUserId(isUser.getUserId());
        userExt.setUserName(isUser.getUserName());
        userExt.setRealName(isUser.getRealName());
        userExt.setCertiCode(isUser.getCertiCode());
        userExt.setUserCate(isUser.getUserCate());
        userExt.setHeadId(isUser.getHeadId());
        userExt.setOrganId(isUser.getOrganId());
        userExt.setDeptCode(isUser.getDeptCode());
        userExt.setPassword(isUser.getPassword());
        userExt.setRawStaffId(isUser.getRawStaffId());
        userExt.setRawStaffCode(isUser.getRawStaffCode());
        userExt.setPwdChange(isUser.getPwdChange());
        userExt.setDisabled(isUser.getDisabled());
        userExt.setLatestLoginTime(isUser.getLatestLoginTime());
        userExt.setIsLocked(isUser.getIsLocked());
        userExt.setEncryption(isUser.getEncryption());
        userExt.setLockedTime(isUser.getLockedTime());
        userExt.setLockedType(isUser.getLockedType());
        userExt.setIsFirstLogin(isUser.getIsFirstLogin());
        userExt.setFailTimes(isUser.getFailTimes());
    }

    /**
     * Converts the user into an info row, turning numeric strings into BigDecimal. isLocked,
     * lockedType and failTimes are skipped when null or empty. userCate, headId, encryption and
     * isFirstLogin are always converted, so null or non-numeric text in them throws.
     */
    public static EisMobiSessionInfoVO fetch(ISUser isUser) throws Exception {

        EisMobiSessionInfoVO pEisMobiSessionInfoVO = new EisMobiSessionInfoVO();
        pEisMobiSessionInfoVO.setUserId(Long.parseLong(isUser.getUserId()));
        pEisMobiSessionInfoVO.setUserName(isUser.getUserName());
        pEisMobiSessionInfoVO.setRealName(isUser.getRealName());
        pEisMobiSessionInfoVO.setCertiCode(isUser.getCertiCode());
        pEisMobiSessionInfoVO.setUserCate(new BigDecimal(isUser.getUserCate()));
        pEisMobiSessionInfoVO.setHeadId(new BigDecimal(isUser.getHeadId()));
        pEisMobiSessionInfoVO.setOrganId(isUser.getOrganId());
        pEisMobiSessionInfoVO.setDeptCode(isUser.getDeptCode());
        pEisMobiSessionInfoVO.setPassword(isUser.getPassword());
        // The literal text null, rather than a Java null, marks a missing raw staff id or code and
        // is stored as a real null.
        if ("null".equals(isUser.getRawStaffId())) {
            pEisMobiSessionInfoVO.setRawStaffId(null);
        } else {
            pEisMobiSessionInfoVO.setRawStaffId(new BigDecimal(isUser.getRawStaffId()));
        }
        if ("null".equals(isUser.getRawStaffCode())) {
            pEisMobiSessionInfoVO.setRawStaffCode(null);
        } else {
            pEisMobiSessionInfoVO.setRawStaffCode(isUser.getRawStaffCode());
        }
        pEisMobiSessionInfoVO.setPwdChange(isUser.getPwdChange());
        pEisMobiSessionInfoVO.setDisabled(isUser.getDisabled());
        // The user's latest login time is stored as the session's latest active time.
        pEisMobiSessionInfoVO.setLatestActiveTime(isUser.getLatestLoginTime());
        if (isUser.getIsLocked() != null && !"".equals(isUser.getIsLocked())) {
            pEisMobiSessionInfoVO.setIsLocked(new BigDecimal(isUser.getIsLocked()));
        }
        pEisMobiSessionInfoVO.setEncryption(new BigDecimal(isUser.getEncryption()));
        pEisMobiSessionInfoVO.setLockedTime(isUser.getLockedTime());
        pEisMobiSessionInfoVO.setIsFirstLogin(new BigDecimal(isUser.getIsFirstLogin()));
        if (isUser.getLockedType() != null && !"".equals(isUser.getLockedType())) {
            pEisMobiSessionInfoVO.setLockedType(new BigDecimal(isUser.getLockedType()));
        }
        if (isUser.getFailTimes() != null && !"".equals(isUser.getFailTimes())) {
            pEisMobiSessionInfoVO.setFailtimes(new BigDecimal(isUser.getFailTimes()));
        }
        // Every row built here is marked alive with Y.
        pEisMobiSessionInfoVO.setIsAlive("Y");

        return pEisMobiSessionInfoVO;
    }

    public static List copyModuleList2List(List moduleList) throws Exception {
        List pl = new ArrayList();
        // A null module list gives null rather than an empty list, and persis passes that null on
        // to the cached ISUserExt.
        if (moduleList == null) {
            pl = null;
        } else {
            for (int i = 0; i < moduleList.size(); i++) {
                Map rowData = (Map)moduleList.get(i);
                pl.add(rowData);
            }
        }
        return pl;
    }
}
