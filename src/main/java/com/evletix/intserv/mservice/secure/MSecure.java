/*
 * Declares the user security operations, keyed by user name, that MSecureImpl serves: activation,
 * password change, reset and check, hints, security subjects, message codes, warning level, unlock
 * and removal. Eleven of the thirteen methods report through Results; getHint returns a String and
 * getSecureList a list of SecureSubject. Every method declares throws Exception, so callers must
 * handle checked failures.
 */
package com.evletix.intserv.mservice.secure;

import com.evletix.intserv.basic.auth.secure.Operator;
import com.evletix.intserv.basic.auth.secure.SecureSubject;
import com.evletix.intserv.basic.util.Results;

import java.util.List;

public interface MSecure {

	public abstract Results activate(String userName, String password, String securePrepareCode,
			Operator operator) throws Exception;

	public abstract Results changePassword(String userName, String oldPassword,
			String newPassword, Operator operator) throws Exception;

	public abstract String getHint(String userName) throws Exception;

	/**
	 * Returns the list directly rather than wrapped in Results, and takes a second SecureSubject
	 * list as input alongside the two int selectors.
	 */
	public abstract List<SecureSubject> getSecureList(String userName,
			int subjectGroup, int selectedId, List<SecureSubject> notSelectedIdList)
			throws Exception;

	public abstract Results removeSecure(String userName, String securePrepareCode,
			Operator operator) throws Exception;

	public abstract Results resetPassword(String userName, String password,
			List<SecureSubject> subjectList, String securePrepareCode,
			Operator operator) throws Exception;

	public abstract Results sendMsgCode(String userName, int operType,
			int pushType) throws Exception;

	public abstract Results setHint(String userName, String password, String hint,
			Operator operator) throws Exception;

	public abstract Results setSecure(String userName, String password,
			List<SecureSubject> subjectList, Operator operator) throws Exception;

	public abstract Results setWarning(String userName, String password, int level,
			Operator operator) throws Exception;

	/**
	 * Combines a password with a message code, unlike the other password-taking methods, which
	 * take one or the other.
	 */
	public abstract Results unlock(String userName, String operatorPassword,
			String msgCode, Operator opr) throws Exception;

	/**
	 * Takes no Operator, like sendMsgCode and getHint.
	 */
	public abstract Results verifyMsgCode(String userName, int operType,
			String msgCode) throws Exception;

	public abstract Results verifyPassword(String userName, String password,
			Operator operator) throws Exception;

}
