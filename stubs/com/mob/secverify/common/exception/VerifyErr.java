// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.common.exception;


public enum VerifyErr {
    C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR(6119401, "One key login: Obtain operator config error"),
    C_INIT_CARRIER_ERROR(6119140, "Carrier SDK init error");

    private final int code;
    private final String message;

    VerifyErr(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
