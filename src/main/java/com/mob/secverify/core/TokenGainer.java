/*
 * Builds an access token from the device identifier returned by LogConverter. The token is "0:"
 * followed by the StringCodec encoding of that identifier, and success or failure is logged. Every
 * failure leaves the method as a VerifyException.
 */
package com.mob.secverify.core;

import android.text.TextUtils;

import com.mob.secverify.internal.StringCodec;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.log.VerifyLog;

public class TokenGainer {

    public static String getAccessToken() throws VerifyException {
        try {
            //使用设备标识 duid，获取鉴权token
            String duid = LogConverter.getInstance().getDuid();
            // A null or empty duid ends the call with a timeout VerifyException, and the catch
            // below rethrows it unchanged.
            if (TextUtils.isEmpty(duid)) {
                VerifyLog.getInstance().w("[SecVerify][%s][%s] ==>%s", "TokenGainer", "getAccessToken", "Get token failed: get duid cost more than 10 seconds ");
                throw new VerifyException(new Throwable("Get token overtime"));
            }
            // For example, a duid that encodes to X gives the token "0:X".
            String token = "0" + ":" + StringCodec.encode(duid);
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "TokenGainer", "getAccessToken", "Get token success: " + token);
            return token;
        } catch (Throwable throwable) {
            VerifyLog.getInstance().w(throwable, "[SecVerify][%s][%s] ==>%s", "TokenGainer", "getAccessToken", "Get token failed: " + throwable.getMessage());
            // A VerifyException is rethrown as it is, so it is not wrapped twice. Any other
            // throwable, including one from getDuid or encode, is wrapped in a new
            // VerifyException.
            if (throwable instanceof VerifyException) {
                throw (VerifyException) throwable;
            }
            throw new VerifyException(throwable);
        }
    }


}
