package com.evletix.intserv.mservice.auth.session;

import com.evletix.intserv.mservice.auth.user.ISUserExt;

public class SessionService {
	
	/**
	 * 从db中查询token
	 * @param userName
	 * @return String
	 * @throws Exception
	 */
	public String getDBToken(String userName) throws Exception
	{
		ISUserExt clientExt = SsnSrcBean.getUserExt(userName);
		String token;
		if (clientExt == null)
		{
			token = null;
		}
		else
		{
			token = clientExt.getAuthToken();
			// For an inactive user both cache entries are dropped and the marker "N" is returned
			// in place of a token.
			if ("N".equals(clientExt.getIsActive()))
			{
				CacheManager.invalidate(userName);
				CacheManager.invalidate(token);
				// 用户注销连接  token失效
				token = "N";
			}
			else
			{
				// Both entries get the same timeout, so the user name to token and token to user
				// lookups expire together.
				CacheManager.putContent(userName, token, CacheManager.TIME_OUT);
				CacheManager.putContent(token, clientExt, CacheManager.TIME_OUT);
			}
		}
		return token;
	}
	/**
	 * 判断用户的token是否存在于缓存
	 * @param userName
	 * @return
	 */
	public boolean isTokenExsit(String userName)
	{
		return CacheManager.getContent(userName)==null?false:true;
	}
	/**
	 * 取得有效token
	 * @param userName
	 * @return
	 */
	public String getFreshToken(String userName)
	{
		// Call only when isTokenExsit is true; a missing entry makes this throw
		// NullPointerException.
		return (String)CacheManager.getContent(userName).getValue();
	}
	/**
	 * 登陆控制
	 * @param key userName or token
	 * @return
	 */
	public boolean isTimeOut(String key)
	{
		// Also needs an existing entry for the key, or it throws NullPointerException.
		return CacheManager.getContent(key).isExpired();
	}
	/**
	 * 连接控制
	 * @param token 会话key
	 * @param deviceno 设备编码
	 * @return
	 */
	public boolean isSameDevice(String token,String deviceno) {
		boolean sameDevice = false;
		if(CacheManager.getContent(token)!=null)
		{
			Object ext = CacheManager.getContent(token).getValue();
			// Only entries holding an ISUserExt are compared; any other value, or no entry at all,
			// gives false.
			if (ext instanceof ISUserExt)
			{
				ISUserExt iExt = (ISUserExt)ext;
				if(deviceno.equals(iExt.getDeviceCode()))
				{
					sameDevice =  true;
				}
			}
		}		
		return sameDevice;
	}
	/**
	 * 设置缓存内容的过期标志
	 * @param key userName or token
	 * @return void
	 */
	public static void setExpired(String key)
	{
		CacheManager.getContent(key).setExpired(true);
	}
	

}
