/*
 * Keeps mobile login sessions in two Ehcache caches in front of TokenAtom, which holds the session
 * records. sessionCache stores a user name mapped to its current token string and a token mapped
 * to its MobileSession, while apptypeCache maps an app type to its plant id. create, rejoin and
 * release change token records inside a UserTransaction and then update sessionCache, whereas load
 * and checkAccess read the cache first. Each path that caches a session first attaches the ISUser
 * fetched for the plant of the session's app type.
 */
package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.runtime.db.Trans;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.transaction.UserTransaction;

import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;

/**
 * Title: MobileSessionBean<br>
 * Description:<br>
 */
public class MobileSessionBean 
{
	private static Log log = LogFactory.getLog(MobileSessionBean.class);//log
	private static net.sf.ehcache.Cache sessionCache = null;
	private static net.sf.ehcache.Cache apptypeCache = null;
	static
	{
		// Both caches are removed by name first because addCache rejects a name already registered
		// in the shared singleton manager.
		net.sf.ehcache.CacheManager cacheManager = net.sf.ehcache.CacheManager.getInstance();
		cacheManager.removeCache("emall.mobile.SessionCache");
		cacheManager.removeCache("emall.mobile.ApptypeCache");
		//缓存
		CacheConfiguration config = new CacheConfiguration( "emall.mobile.SessionCache", 10000);
		config.setEternal(false);//是否永久
		config.setTimeToIdleSeconds(300);//闲置超时间
		config.setTimeToLiveSeconds(7200);//创建时间 2h
		cacheManager.addCache(new net.sf.ehcache.Cache(config));
		//apptype缓存
		CacheConfiguration apptypeConfig = new CacheConfiguration( "emall.mobile.ApptypeCache", 1000);
		apptypeConfig.setEternal(false);//是否永久
		// Only a time to live is set, so a cached plant id is reread from the database at most an
		// hour after it was stored, however often it is used.
		apptypeConfig.setTimeToLiveSeconds(3600);//创建时间
		cacheManager.addCache(new net.sf.ehcache.Cache(apptypeConfig));
		//sessionCache
		sessionCache =  cacheManager.getCache("emall.mobile.SessionCache");
		sessionCache.removeAll();
		//apptypeCache
		apptypeCache =  cacheManager.getCache("emall.mobile.ApptypeCache");
		apptypeCache.removeAll();
	}
	public MobileSessionBean() 
	{
	}
	/**
	 * 创建会话
	 * @param userId 用户ID
	 * @param userName CODE
	 * @param plantSID 验证码
	 * @param appType 来源
	 * @param releaseCode 版本
	 * @param oper 会话
	 * @throws Exception 异常
	 */
	public static MobileSession create(String userId,String userName,String plantSID,int appType,String releaseCode, Operator oper) throws Exception 
	{
		// The caller's userId must match the operator's, otherwise the method fails before any
		// lookup or transaction.
		if(!userId.equals(oper.getUserId()))
		{
			throw new Exception("user difference.");
		}
		Integer plantId = getPlantId(appType);
		ISUser user = UserAccessClient.getUserModel(plantId.intValue(), oper);
		if(user == null)
		{
			throw new Exception("user session lost.");
		}
		UserTransaction trans = null;
		MobileSession session = null;
		try
		{
	    	trans = Trans.getUserTransaction();
			trans.begin();
		    session = TokenAtom.createToken(userId,userName == null ? user.getUserName() : userName, oper.getAuthToken(), plantSID, appType, releaseCode, oper);
		    session.setUser(user);
		    trans.commit();
		}
        catch (Exception e)
        {
        	try
        	{
        		trans.rollback();
        	}
        	catch(Exception e1)
        	{}
        	log.error(userId+","+userName+","+appType+","+releaseCode,e);
        	throw e;
		}
		// Points the user name at the new token, so checkAccess then accepts only this token for
		// that user, and then stores the full session under the token. These puts run after
		// commit, so a failed transaction leaves the cache untouched.
		sessionCache.remove(session.getUserName());
		sessionCache.put(new Element(session.getUserName(), session.getToken()));
		sessionCache.remove(session.getToken());
		sessionCache.put(new Element(session.getToken(), session));
		return session;
	}
	/**
	 * 加入
	 * @param userId 用户ID
	 * @param token 会话key
	 * @param encNextSeed 登陆验证
	 * @param appType 应用
	 * @param oper 会话用户
	 * @return MobileSession 会话
	 * @throws Exception 异常
	 */
	public static MobileSession rejoin(String userId,String token,String encNextSeed,String plantSID,int appType,String releaseCode, Operator oper) throws Exception 
	{
		// The cached session for the token is dropped before the database work, so when
		// rejoinToken returns null or throws, the token is no longer cached.
		MobileSession session = MobileSessionBean.getCacheValue(token);
		if(session != null)
		{
			sessionCache.remove(token);
		}
		UserTransaction trans = null;
		try
		{
			trans = Trans.getUserTransaction();
			trans.begin();
			session = TokenAtom.rejoinToken(userId,token,encNextSeed,plantSID,appType,releaseCode,oper);
			if(session == null)
			{
				trans.rollback();
				session = null;
			}
			else
			{
				// The operator takes the refreshed auth token before commit, so the user lookup
				// below runs with it.
				oper.setAuthToken(session.getAuthToken());
				trans.commit();
			}
		}
		catch (Exception e)
		{
			try
			{
				trans.rollback();
			}
			catch(Exception e1)
			{}
			log.error(userId+","+token+","+encNextSeed+","+plantSID+","+appType+","+releaseCode,e);
			throw e;
		}
		// user loading happens after the transaction and is not logged here
		if(session != null)
		{
			Integer plantId = MobileSessionBean.getPlantId(session.getAppType());
			ISUser user = UserAccessClient.getUserModel(plantId.intValue(), oper);
			if(user == null)
			{
				throw new Exception("user session lost.");
			}
			session.setUser(user);
			// Only the token entry is refreshed, and the user-name entry is left as it was.
			sessionCache.put(new Element(token, session));
		}
		return session;
	}
	/**
	 * 加载
	 * @param userId 用户ID
	 * @param token 会话key
	 * @return MobileSession 会话
	 * @throws Exception 异常
	 */
	public static MobileSession load(String userId, String token, boolean cache) throws Exception 
	{
		MobileSession session = getCacheValue(token);
		if(session == null)
		{
			// On a cache miss the session is rebuilt from TokenAtom; with cache false, no user is
			// fetched here and nothing is cached, so later loads go back to the database.
			session = TokenAtom.reloadToken(userId,token);
			if(cache)
			{
				Integer plantId = MobileSessionBean.getPlantId(session.getAppType());
				ISUser user = UserAccessClient.getUserModel(plantId.intValue(), MobileSessionBean.newOperator(session));
				if(user == null)
				{
					throw new Exception("user session lost.");
				}
				session.setUser(user);
				sessionCache.put(new Element(token, session));
			}
		}
		return session;
	}
	/**
	 * 释放会话
	 * @param userId 用户ID
	 * @param token 会话key
	 * @throws Exception 异常
	 */
	public static void release(String userId, String token) throws Exception 
	{
		UserTransaction trans = null;
		try
		{
			trans = Trans.getUserTransaction();
			trans.begin();
			TokenAtom.destroyToken(userId,token);
            // Only the token entry is removed, and the entry under the user name is untouched.
            sessionCache.remove(token);
            trans.commit();
		}
		catch (Exception e)
		{
			try
			{
				trans.rollback();
			}
			catch(Exception e1)
			{}
			log.error(userId+","+token,e);
			throw e;
		}
	}
	/**
	 * 检查
	 * @param userName
	 * @param token
	 * @return boolean
	 */
	public static boolean checkAccess(String userName,String token)
	{
		String cachedToken = getCacheToken(userName);
		// Compares against the token cached under the user name, so a missing or expired entry
		// yields null and therefore false.
		return token.equals(cachedToken);
	}
	/**
	 * 取得平台ID
	 * @param appType 来源
	 * @return Integer PlantId
	 */
	public static Integer getPlantId(int appType)
	{
		Integer plantId = null;
		// The int key is boxed to an Integer, which matches the key stored by the put below.
		Element elem = apptypeCache.get(appType);
		if(elem != null)
		{
			plantId = (Integer)elem.getObjectValue();
		}
		else
		{			
	        Connection conn = null;
	        PreparedStatement pst = null;
	        ResultSet rs = null;
	        try
	        {
				conn = DBUtil.getConnection();
	            String sql = "select plant_id from eis_mobi_app_type where app_type=?";
	            pst = conn.prepareStatement(sql);
	            pst.setInt(1, appType);
	            rs = pst.executeQuery();
	            if (rs.next())
	            {
	            	plantId = rs.getInt("plant_id");
	            	apptypeCache.put(new Element(appType, plantId));
	            }
	            else
	            {
	    			// Caught by the catch below and wrapped, like any query failure, in a
	    			// RuntimeException, so an unknown app type reaches callers as an unchecked
	    			// exception.
	    			throw new Exception("cannot find app type."); 
	            }
			} 
	        catch (Exception e) 
			{
				log.error(appType,e);
				throw new RuntimeException(e);
			}
			finally
			{
				DBUtil.close(rs, pst, conn);
			}
		}
		return plantId;
	}
	/**
	 * 取得
	 * @param session 会话
	 * @return Operator 会话用户
	 */
	public static Operator newOperator(MobileSession session)
	{
		Operator oper = null;
		// Copies the user id, auth token, device and latest IP from the session, which is what
		// load passes on to fetch the user.
		if(session == null)
		{
			oper = null;
		}
		else
		{
			oper = new Operator();
			oper.setUserId(session.getUserId());
			oper.setAuthToken(session.getAuthToken());
			oper.setDeviceType(session.getDeviceType());
			oper.setDeviceId(session.getDeviceId());
			oper.setIpAddr(session.getLatestIp());
		}
		return oper;
	}
	/**
	 * 取得会话对象
	 * @param key 会话key
	 * @return MobileSession 会话
	 */
	public static MobileSession getCacheValue(String key)
	{
		MobileSession session = null;
		Element elem = sessionCache.get(key);
		if(elem != null)
		{
			// The cast holds only for token keys, because a user-name key stores a token string,
			// which getCacheToken reads instead.
			session = (MobileSession)elem.getObjectValue();
		}
		
		return session;
	}
	/**
	 * 取得
	 * @param key userName
	 * @return String 会话key
	 */
	public static String getCacheToken(String key)
	{
		String token = null;
		Element elem = sessionCache.get(key);
		if(elem != null)
		{
			token = (String)elem.getObjectValue();
		}
		return token;
	}
	/**
	 * 心跳
	 * @param userId
	 * @param token
	 * @throws Exception 异常
	 */
	public static void beatToken(String userId, String token) throws Exception 
	{
		// Delegates straight to TokenAtom without touching either cache.
		TokenAtom.beatToken(userId, token);
	}
}
