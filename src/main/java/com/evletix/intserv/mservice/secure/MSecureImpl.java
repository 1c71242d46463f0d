/*
 * Serves MSecure by building a fresh UserSecure remote proxy on every call and passing the request
 * straight to it. Proxy construction goes through createSecure, which turns any lookup failure
 * into AppException with code 9999. Failures raised by the remote call itself reach the caller
 * unchanged. No proxy or result is cached, so calls share no state and need no set-up order.
 */
package com.evletix.intserv.mservice.secure;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.secure.SecureSubject;
import com.evletix.intserv.basic.auth.secure.UserSecure;
import com.evletix.intserv.basic.remote.RemoteFactory;
import com.evletix.intserv.basic.util.Results;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.proxy.hessian.MRootHessianServlet;

import java.util.List;

/**
 * Servlet-hosted delegate with no state of its own. Each method forwards its arguments, in the order
 * UserSecure declares, to a remote UserSecure proxy and returns that proxy's result or exception as is.
 */
public class MSecureImpl extends MRootHessianServlet implements MSecure  {
	private static final long serialVersionUID = 4486903052164397735L;

	protected static Log log = LogFactory.getLog(MSecureImpl.class);
	

	
	
	/**
	 * Like every method here, builds the proxy first, so a failed lookup is thrown as AppException
	 * before any remote work starts.
	 */
	public Results activate(String userName, String password, String securePrepareCode,
			Operator operator)throws Exception  {
		
		UserSecure secure=createSecure();
		

		return secure.activate(userName,password,securePrepareCode,operator);
		
	}
	public Results changePassword(String userName, String oldPassword,
			String newPassword, Operator operator)throws Exception  {
		UserSecure secure=createSecure();
		

		return secure.changePassword(userName,oldPassword,newPassword,operator);
		
	}

	public String getHint(String userName) throws Exception{
		UserSecure secure=createSecure();
		

		return secure.getHint(userName);
		
	}
	
	 /**
	  * Returns the remote list as received, with no copy or null check, so an empty or null result
	  * passes straight to the caller.
	  */
	 public List<SecureSubject> getSecureList(String userName,
				int subjectGroup, int selectedId, List<SecureSubject> notSelectedIdList)
				throws Exception{
			UserSecure secure=createSecure();
			

			return secure.getSecureList(userName,subjectGroup,selectedId,notSelectedIdList);
			
		}

	 public Results removeSecure(String userName, String securePrepareCode,
				Operator operator) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.removeSecure(userName,securePrepareCode,operator);
			
		}

	 public Results resetPassword(String userName, String password,
				List<SecureSubject> subjectList, String securePrepareCode,
				Operator operator) throws Exception{
		 
			UserSecure secure=createSecure();
			

			return secure.resetPassword(userName,password,subjectList,securePrepareCode,operator);
			
		}


	 /**
	  * The two int codes are passed on unchecked, so any range rule for them is enforced beyond
	  * this method.
	  */
	 public Results sendMsgCode(String userName, int operType,
				int pushType) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.sendMsgCode(userName,operType,pushType);
			
		}
	 public Results setHint(String userName, String password, String hint,
				Operator operator) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.setHint(userName,hint,password,operator);
			
		}
	 public Results setSecure(String userName, String password,
				List<SecureSubject> subjectList, Operator operator) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.setSecure(userName,password,subjectList,operator);
			
		}
	 public Results setWarning(String userName, String password, int level,
				Operator operator) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.setWarning(userName,password,level,operator);
			
		}
	 public Results unlock(String userName, String operatorPassword,
				String msgCode, Operator opr) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.unlock(userName,operatorPassword,msgCode,opr);
			
		}
	 public Results verifyMsgCode(String userName, int operType,
				String msgCode) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.verifyMsgCode(userName,operType,msgCode);
			
		}
	 public Results verifyPassword(String userName, String password,
				Operator operator) throws Exception{
			UserSecure secure=createSecure();
			

			return secure.verifyPassword(userName,password,operator);
			
		}
	
	
	
	
	
	
	
	
	
	/**
	 * Creates the proxy through a RemoteFactory for the fixed remote name and the
	 * UserSecureService class name. Any exception from building the factory, from create, or from
	 * the cast (ClassCastException is an Exception) is wrapped as AppException 9999 with the cause
	 * kept, so callers see one error type for setup failures.
	 */
	private static UserSecure createSecure() throws AppException {
		UserSecure secure=null;
		
		try {
			RemoteFactory factory = new RemoteFactory("SSO");
			secure=(UserSecure)factory.create(UserSecure.class,"com.evletix.intserv.basic.auth.secure.UserSecureService");
			
		} catch (Exception e) {
			
			throw new AppException(9999, e);
		}
		// Reached only when no exception was thrown; the value is whatever create returned.
		return secure;
	}
	
}
