/*
 * Defines the SDK's error codes, each pairing a numeric code with a message, and maps a numeric
 * code back to its constant. Messages are built once, when the enum class initializes, by passing
 * each code and its English default to CommonUtils.getErrorMessage. valueOf(int) is a hand-written
 * switch, so any constant added above also needs a matching case there, or a lookup of its code
 * finds nothing.
 */
package com.mob.mobverify.exception;

import com.mob.mobverify.core.CommonUtils;
import com.mob.tools.proguard.PublicMemberKeeper;

/**
 * 异常集合
 */
public enum VerifyErr implements PublicMemberKeeper {
	
	/**
	 * Declaration order does not follow code order: 6119005 is declared after 6119203, and 6119164
	 * before 6119099. Every code is distinct, which the switch in valueOf needs, since Java
	 * rejects duplicate case labels.
	 */
	C_UNSUPPORTED_OPERATOR(6119000, "Unsupported operator"),
	C_PHONE_INVALID(6119001, "Invalid phone"),
	C_NO_SIM(6119002, "No sim"),
	
	C_QUICK_VERIFY_ERR(6119101, "Quick verify: Verify error"),
	
	C_CLOUD_OBTAIN_OPERATOR_CONFIG_ERR(6119201, "Cloud verify: Obtain operator config error"),
	C_CLOUD_OBTAIN_OPERATOR_TOKEN_ERR(6119202, "Cloud verify: Obtain token from operator error"),
	C_CLOUD_VERIFY_ERR(6119203, "Cloud verify: Verify error"),
	
	C_MOB_PRIVACY_NOT_ACCEPTED_ERROR(6119005, "mob privacy Not accepted error"),
	
	C_SMS_VERIFY_ERR_CODE_EMPTY(6119301, "Sms verify: Verification code empty"),
	C_SMS_VERIFY_ERR_CODE_WRONG(6119302, "Sms verify: Verification code wrong"),
	C_SMS_VERIFY_ERR(6119303, "Sms verify: Verify error"),
	C_SMS_VERIFY_SEND_ERR(6119304, "Sms verify: Send sms failed"),
	
	C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR(6119401, "One key login: Obtain operator config error"),
	C_ONE_KEY_OBTAIN_OPERATOR_TOKEN_ERR(6119402, "One key login: Obtain token from operator error"),
	C_ONE_KEY_LOGIN_ERR(6119403, "One key login: login error"),
	C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR(6119404, "One key login: Obtain access code from operator error"),
	C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR(6119405, "One key login: Obtain access token from operator error"),
	C_ONE_KEY_USER_CANCEL_GRANT(6119406, "One key login: User canceled and not granted"),
	C_ONE_KEY_USER_CANCEL_SMS(6119407, "One key login: User cancel sms verify"),
	
	//通用错误
	C_MISSING_REQUIRED_PARAMS(6119095, "Missing required parameters"),
	C_ILLEGAL_PARAMS(6119096, "Illegal parameters"),
	C_RESPONSE_DATA_ABNORMAL(6119097, "Response data from server abnormal"),
	C_NETWORK_ERROR(6119098, "Network error"),
	C_GETTOKEN_TIMEOUT(6119164, "GetToken Timeout"),
	C_UNKNOWN_ERROR(6119099, "Unknown error"),
	C_INIT_TIMEOUT(6119104, "Init time out");
	
	//变量
	public int code;
	/**
	 * Set from the value CommonUtils.getErrorMessage returns, not directly from the literal in the
	 * declaration.
	 */
	public String message;
	
	//构造函数
	private VerifyErr(int type, String message){
		// The constructor parameter named type is the numeric code; it is stored here and also
		// handed to getErrorMessage with the default text.
		this.code = type;
		this.message = CommonUtils.getErrorMessage(type, message);
	}
	
	//获取类型定义的方法
	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	
	//根据错误码获取对应的枚举，未知时返回null
	public static VerifyErr valueOf(int code) {
		// Overloads the inherited valueOf(String), which matches constant names; this one matches
		// codes. Example: 6119098 returns C_NETWORK_ERROR, while 6119100 matches no case and falls
		// to default.
		switch (code) {
			case 6119000:
				return C_UNSUPPORTED_OPERATOR;
			case 6119001:
				return C_PHONE_INVALID;
			case 6119002:
				return C_NO_SIM;
			
			case 6119101:
				return C_QUICK_VERIFY_ERR;
				
			case 6119201:
				return C_CLOUD_OBTAIN_OPERATOR_CONFIG_ERR;
			case 6119202:
				return C_CLOUD_OBTAIN_OPERATOR_TOKEN_ERR;
			case 6119203:
				return C_CLOUD_VERIFY_ERR;
			
			case 6119005:
				return C_MOB_PRIVACY_NOT_ACCEPTED_ERROR;
				
			case 6119301:
				return C_SMS_VERIFY_ERR_CODE_EMPTY;
			case 6119302:
				return C_SMS_VERIFY_ERR_CODE_WRONG;
			case 6119303:
				return C_SMS_VERIFY_ERR;
			case 6119304:
				return C_SMS_VERIFY_SEND_ERR;
				
			case 6119401:
				return C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR;
			case 6119402:
				return C_ONE_KEY_OBTAIN_OPERATOR_TOKEN_ERR;
			case 6119403:
				return C_ONE_KEY_LOGIN_ERR;
			case 6119404:
				return C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR;
			case 6119405:
				return C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR;
			case 6119406:
				return C_ONE_KEY_USER_CANCEL_GRANT;
			case 6119407:
				return C_ONE_KEY_USER_CANCEL_SMS;
			
			case 6119095:
				return C_MISSING_REQUIRED_PARAMS;
			case 6119096:
				return C_ILLEGAL_PARAMS;
			case 6119097:
				return C_RESPONSE_DATA_ABNORMAL;
			case 6119098:
				return C_NETWORK_ERROR;
			case 6119099:
				return C_UNKNOWN_ERROR;
			case 6119164:
				return C_GETTOKEN_TIMEOUT;
			case 6119104:
				return C_INIT_TIMEOUT;
				
			default:
				break;
		}
		return null;
	}
	
}
