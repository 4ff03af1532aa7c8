/*
 * Extends AccessCode with the operator's result code, message and operator type, and keeps the
 * access code, expiry and phone in fields of its own.
 */
package com.mob.mobverify.datatype;

/**
 * 带有运营商返回字段的AccessCode
 */
public class AccessCodeWO extends AccessCode {
	
	public AccessCodeWO(String accessCode, long expires, String mobile) {
		// The implicit super() call has already read the SIM serial before these setters run.
		super.setAccessCode(accessCode);
		super.setExpireAt(expires);
		super.setSecurityPhone(mobile);
		
		// These fields hide the same-named ones in AccessCode, so both copies are written: the
		// setters fill the parent's, these lines fill this class's.
		this.accessCode = accessCode;
		this.expires = expires;
		this.mobile = mobile;
	}
	public AccessCodeWO(String resultCode, String resultMsg,
			String accessCode, long expires, String mobile, String operatorType) {
		super.setAccessCode(accessCode);
		super.setExpireAt(expires);
		super.setSecurityPhone(mobile);
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
		
		this.accessCode = accessCode;
		this.expires = expires;
		this.mobile = mobile;
		this.operatorType = operatorType;
	}
	
	public String accessCode;
	public long expires;
	public String mobile;
	
	public String resultCode;
	public String resultMsg;
	public String operatorType;
	
}
