/*
 * Serves login-related calls for mobile clients over Hessian, mostly by delegating to static user,
 * session, employee and version helpers. login returns the user extension that CacheManager holds
 * under the INTSERV_TOKEN header of the current response. crossLogin exchanges a wink token for a
 * token, refreshes that cached entry's modules and URLs, rewrites the stored module and URL rows
 * for the user, and puts the entry back in the cache. savePassword digests the old password
 * according to the user category, asks the user service to change it, and turns known failure
 * messages into numeric status strings.
 */
package com.evletix.intserv.mservice.auth.login;

import com.caucho.services.server.ServiceContext;
import com.evletix.intserv.basic.auth.employee.EmployeeArchClient;
import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.employee.ISBankEmployee;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.auth.user.UserManageClient;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.DoubleMsgDigest;
import com.evletix.intserv.basic.util.security.MsgDigest;
import com.evletix.intserv.basic.util.security.MsgSalt;
import com.evletix.intserv.basic.util.security.Signature;
import com.evletix.intserv.mservice.auth.session.CacheManager;
import com.evletix.intserv.mservice.auth.session.SsnSrcBean;
import com.evletix.intserv.mservice.auth.user.AuthBean;
import com.evletix.intserv.mservice.auth.user.ISUserExt;
import com.evletix.intserv.mservice.instep.version.VsnSrcBean;
import com.evletix.intserv.mservice.model.eismobisessionmodule.EisMobiSessionModuleDAO;
import com.evletix.intserv.mservice.model.eismobisessionmodule.EisMobiSessionModulePK;
import com.evletix.intserv.mservice.model.eismobisessionmoduleurl.EisMobiSessionModuleUrlDAO;
import com.evletix.intserv.mservice.model.eismobisessionmoduleurl.EisMobiSessionModuleUrlPK;
import com.evletix.intserv.mservice.proxy.hessian.RootHessianServlet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

@Deprecated
public class LoginServiceImpl extends RootHessianServlet implements LoginServiceInter{

private static final long serialVersionUID = 402769104536560125L;
	
	/**
	 * Entries are written under AuthLogin's logger category rather than this class's.
	 */
	private static Log log = LogFactory.getLog(AuthLogin.class);


	@Override
	public ISUserExt login(String userName, String password) throws Exception {
		
		//只取本次请求经网关登录校验（LOGIN_INS）后签发的令牌，不按用户名取他人的会话
		String token=((HttpServletResponse)ServiceContext.getContextResponse()).getHeader("INTSERV_TOKEN");
		
		log.info("mobile interface: login userName=" + userName);
		// userName is only logged; the user returned depends only on the header token, not on the
		// name passed in.
		ISUserExt user = (ISUserExt)CacheManager.getContent(token).getValue();
		return user;

	}


	@Override
	public void uptActiveByLoginId(String userName, String heartTime, String ativeTime) throws Exception{
		// Writes both times for the user through SsnSrcBean before logging; an exception from the
		// update skips the log line and reaches the caller.
		SsnSrcBean.updateUserExtActiveTime(userName,heartTime,ativeTime);
		log.info("mobile interface:uptActiveByLoginId userName=" + userName
				+ " heartTime" +  heartTime + " ativeTime" + ativeTime
				);
	}
	
	/**
	 * 首次登陆，修改密码
	 * 
	 * @param token
	 * @param userOldPwd
	 * @param userNewPwd
	 * @param plantId
	 */
	@Override
	public String savePassword(String token, String userOldPwd,  String userNewPwd,String plantId) throws Exception{
		String message = "";
		try{
			// A non-numeric plantId throws NumberFormatException here; its message matches none of
			// the known texts below, so the call returns "99999".
			int iPlantId = Integer.parseInt(plantId);
			//获得登陆用户信息
			ISUser user = UserAccessClient.getUserModel(iPlantId, token);
			String userPassword = "";
			// 按用户类别对旧密码做相应摘要
			if("101".equals(user.getUserCate()) && !"".equals(Tools.toString(user.getRawStaffId()))){
				userPassword = DoubleMsgDigest.DoubleMD5encrypt(userOldPwd);
			}else if("104".equals(user.getUserCate()) || "110".equals(user.getUserCate())){ 
				// getBytes() uses the platform default charset, so non-ASCII passwords digest
				// according to the server's encoding.
				userPassword = Signature.digest("SHA",userOldPwd.getBytes());
			}else if("107".equals(user.getUserCate())){
				userPassword = MsgSalt.encryptWithMD5Salt(userOldPwd);
			} else {
				userPassword = MsgDigest.MD5encrypt(userOldPwd);
			}
			
			// Only the old password is digested; the new one is passed as received.
			UserManageClient.changPassword(Tools.toInteger(user.getUserId()), userPassword, userNewPwd);
			
			//修改登录密码成功后，将用户表中 首次登陆标识位更新为0
			UserAccessClient.updateUser("is_first_login", "0", user.getUserId());
			
			// Reached only if both the password change and the first-login flag update returned
			// without throwing.
			message = "90001";
		}catch(Exception e){
			String errorStr = "change user password failed: ";
			// Matches the full exception message exactly, e.g. "change user password failed: old
			// password error" maps to "30022"; a message with any other wording, or a null
			// message, falls through to "99999" and is logged.
			if ((errorStr + "no user").equals(e.getMessage()))
				message = "30021";
			else if ((errorStr + "old password error").equals(e.getMessage()))
				message = "30022";
			else if ((errorStr + "new password error").equals(e.getMessage()))
				message = "30023";
			else if ((errorStr + "cannot find user for password change.").equals(e.getMessage()))
				message = "30024";
			else if ((errorStr + "password length error.").equals(e.getMessage()))
				message = "30025";
			else if ((errorStr + "password must cantain three options.").equals(e.getMessage()))
				message = "30026";
			else {
				message = "99999";
				log.info("mobile interface:savePassword exception=" + e.getMessage()
						 );
			}

		}
		
		log.info("mobile interface:savePassword message=" + message	 );
		
		return message;
	}


	@Override
	public ISUserExt crossLogin(String winToken, String plantId) throws Exception {
		
		
		// Gets the token for plantId from the wink token; it keys both the user lookup and the
		// cache entry used below.
		String token = ISLogin.getCrossLoginToken(winToken, plantId);
		log.info("mobile interface: crossLogin plantId=" + plantId);
		
		List pEis = null;

		EisMobiSessionModulePK eisMobiSessionModulePK = null;
		EisMobiSessionModuleUrlPK pEisMobiSessionModuleUrlPK = null;
		
		//2.原APP用户更改
		ISUser userFrom = UserAccessClient.getUserModel(Integer.parseInt(plantId), token);
		// Used only for its user id, which keys the module and URL rows deleted below.
		ISUserExt user = SsnSrcBean.getUserExt(userFrom.getUserName());
		
		// The cached entry is changed in place and written back with a fresh TIME_OUT once the
		// stored rows are rewritten.
		ISUserExt iExt = (ISUserExt)CacheManager.getContent(token).getValue();
		iExt.setAuthToken(token);
		iExt.setModuleList(LoginService.copyModuleList2List(userFrom.getModuleList()));
		// A null or empty URL set leaves the cached entry's existing set unchanged.
		if(userFrom.getModuleUrlSet()!=null && userFrom.getModuleUrlSet().size()>=1){
			Set set = new HashSet();
			for(Object o:userFrom.getModuleUrlSet()){
				// Each element is cast to String; any other element type throws
				// ClassCastException.
				set.add((String)o);
			}
			iExt.setModuleUrlSet(set);
		}
		
		//2.2删除旧的权限设置
		pEis = LoginService.copyProperties2ModuleVO(userFrom.getModuleList(),userFrom.getUserId(),plantId);
		// Rows are deleted under the id from SsnSrcBean's user, while pEis was built from
		// userFrom's id and plantId.
		eisMobiSessionModulePK = new EisMobiSessionModulePK(Long.valueOf(user.getUserId()));
		//删除
		AuthBean.removeModule(eisMobiSessionModulePK);
		
		//2.3让新的权限生效
		EisMobiSessionModuleDAO.batchCreate(pEis);
		
		//3.1删除旧的URL设置
		pEisMobiSessionModuleUrlPK = new EisMobiSessionModuleUrlPK(Long.valueOf(user.getUserId()));
		// URL rows are always removed but recreated only when userFrom has at least one URL, so an
		// empty set leaves the user with none stored.
		AuthBean.removeUrl(pEisMobiSessionModuleUrlPK);
		
		//3.2让新的URL权限生效
		if(userFrom.getModuleUrlSet()!=null && userFrom.getModuleUrlSet().size()>=1){
			EisMobiSessionModuleUrlDAO.batchCreate(LoginService.copyProperties2UrlVOList(userFrom.getModuleUrlSet(),userFrom.getUserId()));
		}
		
		//重新加载缓存
		CacheManager.putContent(token, iExt, CacheManager.TIME_OUT);
		
		
		
		return iExt;
		
	}
	

	@Override
	public String getWinkToken(String plantId, String token, String dstPlantId) throws Exception {
		
		int iPlantId = Integer.parseInt(plantId);
		int iDstPlantId = Integer.parseInt(dstPlantId);
		
		// Both plant ids must parse as ints; the returned wink token is issued for the destination
		// plant.
		String winToken = UserAccessClient.crossApply(iPlantId, token, iDstPlantId);
		
		log.info("mobile interface: getWinkToken plantId=" + plantId + " dstPlantId=" + dstPlantId);
		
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
	@Deprecated
	public Map<String,String> getLastVersionId(String appType,String isIosApp,String isIosSevenOne) throws Exception{
		Map<String,String> rMap = new HashMap<String,String>();
		// iOS clients pass "1" only when isIosSevenOne is "1", e.g. "2" sends "0"; other clients
		// pass null.
		if("1".equals(isIosApp)){
			if("1".equals(isIosSevenOne)){
				rMap = VsnSrcBean.getVersionId(appType,isIosSevenOne);
			}else{
				rMap = VsnSrcBean.getVersionId(appType,"0");
			}
		}else{
			rMap = VsnSrcBean.getVersionId(appType,null);
		}
		return rMap;
	}
	
	
	@Override
	public String getUserCate(String userName) throws Exception{
		String userCate = null;
		// Any exception in the lookup is logged and swallowed, so callers see null instead of an
		// error.
		try{
		ISUser user = UserAccessClient.getUserModel(userName);
		userCate = user.getUserCate();
		}catch(Exception ex){
			log.info("mobile interface:getUserCate exception=" + ex.getMessage()
					 );
		}
		return userCate;
	}

	

}
