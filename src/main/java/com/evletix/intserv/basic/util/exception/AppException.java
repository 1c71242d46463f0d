/*
 * Checked exception with an optional integer error code. Constructors without a code leave it at
 * 0, so getErrCode returns 0 for them.
 */
package com.evletix.intserv.basic.util.exception;

/**
 * 应用异常，带错误码。
 */
public class AppException extends Exception {

	private static final long serialVersionUID = -3187453402655474839L;

	private int errCode;

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppException(int errCode, String message) {
		super(message);
		this.errCode = errCode;
	}

	public AppException(int errCode, Throwable cause) {
		super(cause);
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
