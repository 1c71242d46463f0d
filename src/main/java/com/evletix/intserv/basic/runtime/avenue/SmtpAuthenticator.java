/*
 * Hands JavaMail the same user name and password from the constructor each time the SMTP session
 * asks for credentials; either may be null.
 */
package com.evletix.intserv.basic.runtime.avenue;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * SMTP认证，用配置的发件人账号和密码登录
 */
public class SmtpAuthenticator extends Authenticator {

	private String userName = null;

	private String password = null;

	public SmtpAuthenticator(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
