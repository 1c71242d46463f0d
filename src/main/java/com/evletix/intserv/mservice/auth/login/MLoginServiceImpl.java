/*
 * Serves the newer mobile login API over Hessian, wrapping most results in a ResultBO. login and
 * crossLogin both return the MobileSession cached under the INTSERV_TOKEN header of the current
 * response. getWinkToken goes through MLogin.crossApply with a new Operator, and getLastVersionId
 * adds an IS_ACTIVE flag to the version map. Employee, agent and user category calls delegate to
 * the same clients as LoginServiceImpl.
 */
package com.evletix.intserv.mservice.auth.login;

import com.caucho.services.server.ServiceContext;
import com.evletix.intserv.basic.auth.employee.EmployeeArchClient;
import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.employee.ISBankEmployee;
import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.intserv.mservice.auth.session.MobileSessionBean;
import com.evletix.intserv.mservice.instep.version.VsnSrcBean;
import com.evletix.intserv.mservice.proxy.hessian.MRootHessianServlet;
import com.evletix.mobile.basic.Error;
import com.evletix.mobile.basic.ResultBO;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class MLoginServiceImpl extends MRootHessianServlet implements MLoginServiceInter{

private static final long serialVersionUID = 402769104536560125L;
	
	/**
	 * Logs under AuthLogin's logger category.
	 */
	private static Log log = LogFactory.getLog(AuthLogin.class);


	@Override
	public ResultBO login(String userName) throws Exception  {
		
		//只取本次请求经网关登录校验（LOGIN_INS）后签发的令牌，不按用户名取他人的会话
		String token =((HttpServletResponse)ServiceContext.getContextResponse()).getHeader("INTSERV_TOKEN");
		// The session is chosen only by the header token; userName is just logged.
		MobileSession user = MobileSessionBean.getCacheValue(token);
		log.info("mobile interface: login userName=" + userName);
		
		ResultBO ro=new ResultBO();
		ro.setResultObj(user);
		// Every ResultBO built in this class carries the same Error with code "-1" and empty
		// texts.
		ro.setError(new Error("-1","",""));
		
		return ro;

	}


	@Override
	public void uptActiveByLoginId(String userId, String token) throws Exception{
		// Refreshes the heartbeat for the given user id and token before logging.
		MobileSessionBean.beatToken(userId, token);
		log.info("mobile interface:uptActiveByLoginId userId=" + userId);
	}
	

	@Override
	public ResultBO crossLogin(String userName) throws Exception {
		
		//只取本次请求经网关跨站登录校验后签发的令牌，不按用户名取他人的会话
		String token = ((HttpServletResponse)ServiceContext.getContextResponse()).getHeader("INTSERV_TOKEN");
		MobileSession user = MobileSessionBean.getCacheValue(token);
		log.info("mobile interface: login userName=" + userName);
		
		ResultBO ro=new ResultBO();
		ro.setResultObj(user);
		ro.setError(new Error("-1","",""));
		
		return ro;
		
	}
	

	@Override
	public String getWinkToken(String userId, String token, String dstAppType, String appType, String releaseCode) throws Exception {
		
		// A new, empty Operator is passed; crossApply sets its plant id and it is dropped
		// afterwards.
		Operator oper = new Operator();
		
		// Non-numeric app types throw NumberFormatException, which is not caught here.
		String winToken = MLogin.crossApply(userId, token, Integer.parseInt(dstAppType), Integer.parseInt(appType), releaseCode,oper);
		
		log.info("mobile interface: getWinkToken userId=" + userId);
		
		return winToken;
	}


	@Override
	public ISBankEmployee getBankEmployee(String userId, String ip)
			throws Exception {
		return EmployeeArchClient.getBankEmployee(userId, null, null, ip);
	}
	
	@Override
	public ISAgentAgent getAgent(String userId) throws Exception{
		return EmployeeArchClient.getAgent(userId);
	}

	@Override
	public ISAgentAgent getRenewAgent(String userId) throws Exception{
		return EmployeeArchClient.getRenewAgent(userId);
	}

	@Override
	public ResultBO getLastVersionId(String  vCode,String appType,String isIosApp,String isIosSevenOne) throws Exception{
		Map<String,String> rMap = new HashMap<String,String>();
		if("1".equals(isIosApp)){   //ios
			// iOS sends "1" only for isIosSevenOne "1", otherwise "0"; other clients send null.
			rMap = VsnSrcBean.getVersionId(appType,"1".equals(isIosSevenOne)?"1":"0");
		}else{
			rMap = VsnSrcBean.getVersionId(appType,null);
		}
		String isActive=VsnSrcBean.isActive(vCode);
		
		// IS_ACTIVE, the status VsnSrcBean gives for vCode, is put into the map VsnSrcBean
		// returned above.
		rMap.put("IS_ACTIVE", isActive);
		
		log.info("mobile interface:getLastVersionId ");
		
		ResultBO ro=new ResultBO();
		ro.setResultObj(rMap);
		ro.setError(new Error("-1","",""));
		
		return ro;
	}
	
	
	@Override
	public String getUserCate(String userName) throws Exception{
		String userCate = null;
		// Any exception in the lookup is logged and swallowed, returning null.
		try{
		ISUser user = UserAccessClient.getUserModel(userName);
		userCate = user.getUserCate();
		}catch(Exception ex){
			log.info("mobile interface:getUserCate exception=" + ex.getMessage()
					 );
		}
		return userCate;
	}

	/**
	 * 最新版本的下载地址列表（按运维指定的顺序、可下载次数和时段）
	 */
	@Override
	public ResultBO getDownloadPath(String appType, String releaseType) throws Exception{
		ResultBO ro=new ResultBO();
		// Passes the result of VsnSrcBean.getDownloadPath unchanged into the ResultBO.
		ro.setResultObj(VsnSrcBean.getDownloadPath(appType, releaseType));
		ro.setError(new Error("-1","",""));
		log.info("mobile interface:getDownloadPath appType=" + appType);
		return ro;
	}

	

}
