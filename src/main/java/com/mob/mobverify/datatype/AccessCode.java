/*
 * Holds one access-code result from a request: the raw response, a success flag, the code with its
 * expiry and phone, and the SIM serial. Each value has a plain getter and setter, and toJSONString
 * from BaseEntity can serialize the whole object.
 */
package com.mob.mobverify.datatype;

import com.mob.mobverify.core.SimInfo;

/**
 * 获取到的accessCode包装
 */
public class AccessCode extends BaseEntity {
	
	public String resp;
	public boolean success;
	public String iccid;
	public boolean isCh = false;

	public String accessCode;
	public long expireAt;
	public String securityPhone;
	
	public AccessCode() {
		// The serial is read once, at construction, so a later SIM change does not update it, and
		// no setter exists for it.
		iccid = SimInfo.getIccid();
	}
	
	public AccessCode(String resp) {
		// Chaining to the no-arg constructor fills iccid before resp is stored.
		this();
		this.resp = resp;
	}
	
	/** 获取响应消息 */
	public String getResp() {
		return resp;
	}
	
	/** 获取调用结果 */
	public boolean isSuccess() {
		return success;
	}
	
	/** 获取isCh标记 */
	public boolean isCh() {
		return isCh;
	}
	
	/** 获取accessCode */
	public String getAccessCode() {
		return accessCode;
	}
	
	/** 获取过期时间 */
	public long getExpireAt() {
		return expireAt;
	}
	
	/** 获取手机号 */
	public String getSecurityPhone() {
		return securityPhone;
	}
	
	/** 获取SIM卡序列号 */
	public String getIccid() {
		return iccid;
	}
	
	
	//setter方法，设置值
	public void setResp(String resp) {
		this.resp = resp;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void setCh(boolean isCh) {
		this.isCh = isCh;
	}
	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}
	public void setExpireAt(long expireAt) {
		this.expireAt = expireAt;
	}
	public void setSecurityPhone(String securityPhone) {
		this.securityPhone = securityPhone;
	}

}
