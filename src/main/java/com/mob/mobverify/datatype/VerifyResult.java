/*
 * Carries a verification result of op token, token and operator, all set by the only constructor
 * and changeable through setters; toJSONString from BaseEntity serializes it.
 */
package com.mob.mobverify.datatype;

/**
 * 验证结果
 */
public class VerifyResult extends BaseEntity {

	public String opToken;
	public String token;
	public String operator;
	
	public VerifyResult(String opToken, String token, String operator) {
		// No argument is checked, so any of the three may be stored as null.
		this.opToken = opToken;
		this.token = token;
		this.operator = operator;
	}

	/** 获取opToken */
	public String getOpToken() {
		return opToken;
	}

	/** 获取运营商 */
	public String getOperator() {
		return operator;
	}

	/** 获取token */
	public String getToken() {
		return token;
	}

	public void setOpToken(String opToken) {
		this.opToken = opToken;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setToken(String token) {
		this.token = token;
	}
 	
}
