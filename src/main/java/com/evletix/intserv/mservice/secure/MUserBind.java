/*
 * Declares the contact-binding operations for a user: binding and unbinding an email, a mobile
 * number, a Weibo id and a Weixin id, plus masking an email or mobile value. Binding takes a
 * message code and unbinding a password, each with an Operator; the two mask methods take only the
 * value.
 */
package com.evletix.intserv.mservice.secure;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.util.Results;

public interface MUserBind {

	public abstract Results bindEmail(String userName, String msgCode,
			String email, Operator operator) throws Exception;

	public abstract Results bindMobile(String userName, String msgCode,
			String mobile, Operator operator) throws Exception;

	public abstract Results bindWeibo(String userName, String msgCode,
			String weiboId, Operator operator) throws Exception;

	public abstract Results bindWeixin(String userName, String msgCode,
			String weiboId, Operator operator) throws Exception;

	public abstract String getMaskEmail(String email) throws Exception;

	public abstract String getMaskMobile(String mobile) throws Exception;

	public abstract Results unbindEmail(String userName, String password,
			Operator operator) throws Exception;

	public abstract Results unbindMobile(String userName, String password,
			Operator operator) throws Exception;

	public abstract Results unbindWeibo(String userName, String password,
			Operator operator) throws Exception;

	public abstract Results unbindWeixin(String userName, String password,
			Operator operator) throws Exception;

}
