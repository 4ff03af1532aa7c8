// Stand-in for Tencent's QQ connect SDK (tauth; not served by any registry). QQ sign-in and sharing are not available here: every request answers with an error.
package com.tencent.tauth;


public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
