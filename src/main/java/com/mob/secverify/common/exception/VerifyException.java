/*
 * Checked exception that carries an integer error code beside its message, taken from a VerifyErr
 * or given directly, and renders both as a small JSON-style string.
 */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
	public int code;

	/**
	 * The code stays 0 here because neither a VerifyErr nor a code is given.
	 */
	public VerifyException(Throwable cause) {
		super(cause);
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		// For code 5 and message "fail" this yields {"code": 5, "message": "fail"}, and a null
		// message appears as null.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"code\": ").append(code).append(", ").append("\"message\": \"").append(this.getMessage())
				.append("\"}");
		return sb.toString();
	}

	public VerifyException(VerifyErr msg) {
		super(msg.getMessage());
		code = msg.getCode();
	}

	public VerifyException(VerifyErr msg, Throwable cause) {
		super(msg.getMessage(), cause);
		code = msg.getCode();
	}

	public VerifyException(int code, String message) {
		super(message);
		this.code = code;
	}

	public VerifyException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

}
