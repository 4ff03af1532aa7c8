/*
 * Maps raw error text to a display message by substring checks in a fixed order. Only the 404 case
 * yields non-empty text, and unmatched input returns the initial empty string.
 */
package com.pelsavo.novel.utils.http;

public class ErrMsgUtils {

    public static String AD_ERROR_MSG = "";

    public static String getMess(String message) {
        String messagereturn = "";
        // message must be non-null, or contains throws NullPointerException. "errorCode: 500.13"
        // is tested before "errorCode: 500" because text containing the former also contains the
        // latter.
        if (message.contains("errorCode: 400")) {
            messagereturn = "";
        } else if (message.contains("errorCode: 404")) {
            messagereturn = "数据链接不存在";
        } else if (message.contains("errorCode: 401")) {
            messagereturn = "";
        } else if (message.contains("errorCode: 403.8")) {
            messagereturn = "";
        } else if (message.contains("errorCode: 403.9")) {
            messagereturn = "";
        } else if (message.contains("errorCode: 500.13")) {
            messagereturn = "";
        } else if (message.contains("errorCode: 500")) {
            messagereturn = "";
        } else if (message.contains("errorCode: 503")) {
            messagereturn = "";
        } else if (message.contains("java.net.ConnectException")) {
            messagereturn = "";
        } else if (message.contains("java.net.UnknownHostException")) {
            messagereturn = "";
        } else {
            return messagereturn;
        }
        return messagereturn;
    }
}
