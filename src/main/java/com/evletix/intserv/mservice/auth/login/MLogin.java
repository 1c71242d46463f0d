/*
 * Authenticates mobile users against the platform's user service and keeps a mobile session per
 * login. login and crossLogin resolve the plant id from the app type onto the caller's Operator,
 * verify with the platform, then create a mobile session and replace the platform token in the
 * returned config with the session token. crossApply and getISUser load an existing session to
 * reach its platform token or user, and logout revokes the platform token before releasing the
 * session. The Operator passed to login, crossApply and crossLogin is modified in place, so
 * callers see the plant, user and token written onto it.
 */
package com.evletix.intserv.mservice.auth.login;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.auth.user.UserAccessConfig;
import com.evletix.intserv.basic.runtime.plant.Plant;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.intserv.mservice.auth.session.MobileSessionBean;

/**
 * 手机用户认证
 *
 */
public class MLogin {
  
   /**
    * Logs under ISLogin's logger category.
    */
   private static Log log = LogFactory.getLog(ISLogin.class);
  
  /**
   * 用户根据用户名和密码登录系统, 认证用户对系统的使用权.
     * <pre>
     * (1)由手机客户端传入的用户密码(过程密文)和基准数据进行原单认证的认证；
     * (2)调用服务器原应用单认证；
     * (3)并调用服务器创建移动会话方法，返回移动客户端统一访问码（TOKEN）----登录操作；
     * (4)异常的处理。
     * </pre>   
   * @param userName 所登录的用户名
   * @param encPassword 用户登录的密码
   * @param sid 会话ID
   * @param appType 手机应用类型
   * @param releaseCode 手机应用的发布代码
   * @param oper 安全操作对象
   * @return UserAccessConfig 带移动会话令牌的认证配置
   * @throws AppException
   */
  public static UserAccessConfig login(String userName, String encPassword, String sid, int appType, String releaseCode,
    Operator oper) throws AppException {
    log.info("login user: " + userName);
    UserAccessConfig config = null;
    // The name is lowercased before verify and session creation, so both see the same case; a null
    // userName throws NullPointerException here.
    userName=userName.toLowerCase();
    Integer plantId = MobileSessionBean.getPlantId(appType);
    // The plant id must be on oper before verify, which receives oper.
    oper.setPlantId(plantId);
    //此处写老的单登录验证
    try {
      config = UserAccessClient.verify(userName, encPassword, sid, oper);
    } catch (AppException appEx) {
      log.info("login failed:" + userName + "," + appType + "-" + releaseCode + "," + appEx.getErrCode() + "-" + appEx.getMessage());
      // The AppException is rethrown unchanged after logging; other exceptions from verify are not
      // caught here.
      throw appEx;
    }
    // A missing config or an empty token returns null instead of throwing, so callers must check
    // for null.
    if ((config == null) || (config.getToken() == null) || ("".equals(config.getToken()))) {
      log.info("token lost:" + userName);
      config = null;
    } else {
      log.info("login success:" + userName); 
      try { //此处写移动会话登录验证
        // oper carries the user id and platform token into create.
        oper.setUserId(config.getUserId());
        oper.setAuthToken(config.getToken());
        MobileSession session = MobileSessionBean.create(config.getUserId(),userName, sid, appType,
          releaseCode, oper);
        // From here the config holds the mobile session token; the platform token remains on oper.
        config.setToken(session.getToken());
      } catch (Exception e) {
        log.info("login failed:" + userName + "," + appType + "-" + releaseCode, e);
        // Any failure in session creation surfaces as AppException 1006; the cause is only logged.
        throw new AppException(1006,"移动会话创建失败");
      }
    } 
    return config;
  }
  
  /**
   * 根据用户名指定跨共用功能应用串站码
     * <pre>
     * (1)由手机客户端传入用户ID、目标跨越平台的APP类型、手机平台的APP类型对应的原单平台的APPTYPE和发布版本号，根据APPTYPE和用户信息调用原单接口；
     * (2)传入用户ID（Operator），手机令牌，获取服务端移动会话的授权令牌（原单访问的服务令牌）；
     * (3)传入服务端用户授权令牌、目的应用串站码和原单APP对应的应用平台码，获取串站码；
     * (4)返回串站码。
     * </pre>  
   * @param userId
   * @param token
   * @param dstAppType 目标手机应用类型
   * @param appType
   * @param releaseCode 手机应用的发布版本号
   * @param oper 安全操作对象
   * @return String 串站码
   * @throws AppException
   */
  @SuppressWarnings({"rawtypes","unused"})
public static String crossApply(String userId, String token, int dstAppType, int appType, String releaseCode,
    Operator oper) throws AppException {
    Integer plantId = MobileSessionBean.getPlantId(appType);
    oper.setPlantId(plantId);
    // dstPlantId is resolved from dstAppType only; oper keeps the source plant id.
    Integer dstPlantId = MobileSessionBean.getPlantId(dstAppType);
    
    String winkToken = null;
    
    try {
      MobileSession session = MobileSessionBean.load(userId, token, true);
      // The cross apply uses the platform token held by the session, not the mobile token passed
      // in.
      winkToken = UserAccessClient.crossApply(plantId, session.getAuthToken(), dstPlantId);
      // An empty result returns null rather than throwing.
      if ((winkToken == null) || ("".equals(winkToken))) {
        log.info("winkToken lost:" + winkToken);
        winkToken = null;
      } else {
        log.info("cross apply success:" + userId + "," + dstAppType + "," + appType);
      }
    } catch (AppException appEx) {
      log.info("cross apply failed:" + userId + "," + dstAppType + "," + appType + "-" + releaseCode + "," + appEx.getErrCode() + "-" + appEx.getMessage());
      throw appEx;
    } catch (Exception e) {
      log.info("cross apply failed:" + userId + "," + dstAppType + "," + appType + "-" + releaseCode, e);
      // Non-AppException failures, such as one from the session load, become AppException 9999.
      throw new AppException(9999,"跨站申请失败");
    }
    return winkToken;
  }
  
  
  /**
   * 用户凭串站码登录系统, 认证用户对系统的使用权.
   * <pre> 
   * (1)调用crossVerify以串站码进行原单认证；
   * (2)如传入了移动客户端凭证且其会话的授权令牌与本次认证一致，直接返回认证配置；否则释放该移动会话；
   * (3)创建移动会话，把会话令牌封装在UserAccessConfig中；
   * (4)异常的处理；
   * </pre>
   * @param winkToken 用来认证的串站码
   * @param token 移动用户凭证
   * @param sid 会话ID
   * @param appType 手机应用类型
   * @param releaseCode 手机应用的发布代码
   * @param oper 安全操作对象
   * @return UserAccessConfig 带会话令牌的认证配置
   * @throws AppException
   */
  public static UserAccessConfig crossLogin(String winkToken, String token, String sid, int appType, String releaseCode, Operator oper)
    throws AppException {
    UserAccessConfig config = null;
    Integer plantId = MobileSessionBean.getPlantId(appType);
    oper.setPlantId(plantId);
    try {
      config = UserAccessClient.crossVerify(plantId.intValue(), winkToken, sid, oper);
    } catch (AppException appEx) {
      log.info("login failed:" + winkToken + "," + appType + "-" + releaseCode + "," + appEx.getErrCode() + "-" + appEx.getMessage());
      throw appEx;
    } 
    if ((config == null) || (config.getToken() == null) || ("".equals(config.getToken()))) {
      log.info("token lost:" + winkToken);
      config = null;
    } else {
      log.info("login success:" + config.getUserId());
      String authToken = config.getToken();
      MobileSession session = null;
      // A mobile token from the caller is checked first so a session still tied to the same
      // platform token can be reused.
      if ((token != null) && (!"".equals(token))) {
        try {
          // The session is loaded with oper's user id as the caller set it, since config's user id
          // is copied to oper only further down; a load failure is logged and treated like no
          // session.
          session = MobileSessionBean.load(oper.getUserId(), token, false);
        } catch (Exception e) {
          log.error(String.valueOf(oper.getUserId()), e);
        }
        // With no session, or one holding a different platform token, the old mobile session is
        // released before a new one is made; a release failure aborts with AppException 9999.
        if ((session == null) || (!authToken.equals(session.getAuthToken()))) {
          try {
            MobileSessionBean.release(oper.getUserId(), token); 
          } catch (Exception e) {
            throw new AppException(9999,e);
          } 
        } else {
          // 现有移动会话仍对应同一授权令牌，不再新建
          config.setToken(token);
          // Returns the caller's existing mobile token in place of the platform token, skipping
          // session creation.
          return config;
        }
      } 
      try {
        oper.setUserId(config.getUserId());
        oper.setAuthToken(config.getToken());
        // No user name is passed here, unlike login.
        session = MobileSessionBean.create(config.getUserId(), null, sid, appType, releaseCode, oper);
        config.setToken(session.getToken());
      } catch (Exception e) {
        log.info("login failed:" + config.getUserId() + "," + appType + "-" + releaseCode, e);
        throw new AppException(1006,"移动会话创建失败");
      } 
    } 
    return config;
  }
  
  /**
   * 用户退出移动会话和原平台的会话
     * <pre>
     * (1)先根据用户ID和token查询会话；
     * (2)调用revoke方法撤销服务端会话凭证；
     * (3)释放本地移动会话
   * </pre>
   * @param userId 用户的ID
   * @param token 用户的授权令牌
   * @param sid sessionCookie
   * @param appType 手机应用类型
   * @param releaseCode 手机应用发布代码
   * @param oper 安全操作对象
   */
  @SuppressWarnings("rawtypes")
public static void logout(String userId, String token, String sid, int appType, String releaseCode, Operator oper) {
    try {
      MobileSession session = MobileSessionBean.load(userId, token, false);
      if (session != null) {
        String authToken = session.getAuthToken();
        // revoke runs only for a non-empty token; its failure is logged and the session is still
        // released.
        if ((token != null) && (!"".equals(token))) {
          try {
            // The local plant id is used here, not one derived from appType.
            Integer plantId = Plant.getLocalId();
            UserAccessClient.revoke(plantId.intValue(), authToken, sid, oper);
          } catch (Exception e) {
            log.error(String.valueOf(userId), e);
          }
        }
        MobileSessionBean.release(userId, token); 
      } 
    } catch (Exception e) {
      // Every exception is logged and swallowed, so logout never throws.
      log.error(String.valueOf(userId), e);
    } 
  }
  
  
  /**
   * 通过会话获取用户对象
   * @param userId
   * @param token
   * @return ISUser
   * @throws Exception
   */
  public static ISUser getISUser(String userId, String token) throws Exception {
    ISUser user = null;
    try {
      MobileSession ms = MobileSessionBean.load(userId, token, false);
      // No session gives null rather than an exception.
      if (ms == null) {
        user = null;
      } else {
        user = ms.getUser();
        if (user == null) {
          // When the session holds no user, the model is fetched from the platform with an
          // Operator built from the session; it is returned but not stored back here.
          Integer plantId = MobileSessionBean.getPlantId(ms.getAppType());
          Operator oper = MobileSessionBean.newOperator(ms);
          user = UserAccessClient.getUserModel(plantId.intValue(), oper);
        } 
      } 
    } catch (Exception e) {
      log.error(String.valueOf(userId), e);
      // Errors are logged with the user id and rethrown.
      throw e;
    } 
    return user;
  }

}
