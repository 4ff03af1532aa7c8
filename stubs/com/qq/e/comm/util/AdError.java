// Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (5004), so the app's own fallbacks run.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error every load gets here. */
    public static AdError noAd() {
        return new AdError(5004, "没有广告");
    }
}
