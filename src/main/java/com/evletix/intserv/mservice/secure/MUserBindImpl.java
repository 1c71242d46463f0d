/*
 * Serves MUserBind by creating a new UserBind remote proxy for every call and forwarding to it.
 * The four bind methods reorder their arguments: the contact value goes to the remote call before
 * the message code. createUserBind turns any proxy-creation failure into AppException 9999, and
 * exceptions from the remote call itself pass through unchanged.
 */
package com.evletix.intserv.mservice.secure;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.secure.UserBind;
import com.evletix.intserv.basic.remote.RemoteFactory;
import com.evletix.intserv.basic.util.Results;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.proxy.hessian.MRootHessianServlet;

public class MUserBindImpl extends MRootHessianServlet implements MUserBind  {

	private static final long serialVersionUID = 8232028540793278775L;
    protected static Log log = LogFactory.getLog(MUserBindImpl.class);

	public Results bindEmail(String userName, String msgCode, String email, Operator operator)
			throws Exception {
		UserBind userBind = createUserBind();
		// Changing only one side of this reordering would put the message code where the remote
		// method receives the email; bindMobile, bindWeibo and bindWeixin repeat the same swap.
		return userBind.bindEmail(userName, email, msgCode, operator);
	}
	public Results bindMobile(String userName, String msgCode, String mobile,
			Operator operator) throws Exception {
		UserBind userBind = createUserBind();
		return userBind.bindMobile(userName, mobile, msgCode, operator);
	}
	public Results bindWeibo(String userName, String msgCode, String weiboId,
			Operator operator) throws Exception {
		UserBind userBind = createUserBind();
		return userBind.bindWeibo(userName, weiboId, msgCode, operator);
	}
	public Results bindWeixin(String userName, String msgCode, String weiboId,
			Operator operator) throws Exception {
		UserBind userBind = createUserBind();
		// Forwards its weiboId argument in the same position bindWeibo uses for its own id.
		return userBind.bindWeixin(userName, weiboId, msgCode, operator);
	}
	/**
	 * The mask methods take no user name or Operator and forward only the raw value, returning the
	 * remote String as is.
	 */
	public String getMaskEmail(String email) throws Exception {
		UserBind userBind = createUserBind();
		return userBind.getMaskEmail(email);
	}
	public String getMaskMobile(String mobile) throws Exception {
		UserBind userBind = createUserBind();
		return userBind.getMaskMobile(mobile);
	}
	/**
	 * Unbinding passes the password in the slot where binding passes a message code, and keeps the
	 * declared argument order with no swap.
	 */
	public Results unbindEmail(String userName, String password, Operator operator)
			throws Exception {
		UserBind userBind = createUserBind();
		return userBind.unbindEmail(userName, password, operator);
	}
	public Results unbindMobile(String userName, String password, Operator operator)
			throws Exception {
		UserBind userBind = createUserBind();
		return userBind.unbindMobile(userName, password, operator);
	}
	public Results unbindWeibo(String userName, String password, Operator operator)
			throws Exception {
		UserBind userBind = createUserBind();
		return userBind.unbindWeibo(userName, password, operator);
	}
	public Results unbindWeixin(String userName, String password,
			Operator operator) throws Exception {
		UserBind userBind = createUserBind();
		return userBind.unbindWeixin(userName, password, operator);
	}
	


	/**
	 * Same pattern as MSecureImpl.createSecure, against the UserBindService name. Every exception,
	 * including a failed cast, is wrapped in AppException 9999 with its cause.
	 */
	private static UserBind createUserBind() throws AppException {
		UserBind userBind = null;
		try {
			RemoteFactory factory = new RemoteFactory("SSO");
			userBind = (UserBind) factory.create(UserBind.class, "com.evletix.intserv.basic.auth.secure.UserBindService");
		} catch (Exception e) {
			throw new AppException(9999, e);
		}
		return userBind;
	}
}
