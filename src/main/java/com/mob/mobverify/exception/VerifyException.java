/*
 * Checked exception carrying a numeric error code beside its message, built from a raw code and
 * text or from a VerifyErr constant.
 */
package com.mob.mobverify.exception;

/**
 * 异常相关类
 */
public class VerifyException extends Exception {
	
	public int code;
	
	/**
	 * Code stays 0 here, and Exception takes its message from the cause's toString.
	 */
	public VerifyException(Throwable e) {
		super(e);
	}
	
	public VerifyException(int code, String message) {
		super(message);
		this.code = code;
	}
	
	public VerifyException(VerifyErr errorDesc) {
		super(errorDesc.getMessage());
		this.code = errorDesc.getCode();
	}
	
	public VerifyException(int code, String message, Throwable e) {
		super(message, e);
		this.code = code;
	}
	
	public VerifyException(VerifyErr errorDesc, Throwable e) {
		super(errorDesc.getMessage(), e);
		this.code = errorDesc.getCode();
	}
	
	public int getCode() {
		return code;
	}
	
	// 以JSON格式的字符串返回code和message
	@Override
	public String toString() {
		// Example: code 6119098 with message Network error gives {"code": 6119098, "message":
		// "Network error"}.
		return "{\"" + "code" + "\": " + code + ", " + "\"" + "message" + "\"" + ": " + "\"" + this.getMessage() + "\"" + "}";
	}
}
