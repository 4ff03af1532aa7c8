/*
 * Reports screen-entry events. logRegisterEvent builds an EventLogin keyed "in_reg" and hands it
 * to sendEventLog, which sends it through EventLogApi to the given path with no result callback.
 */
package com.renlemex.login.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.api.EventLogApi;

import app.util.ApiUrls;

/**
 * 事件上报工具类
 */

public class QqjLoginEventUtils {

    /**
     * 进入登录注册页事件上报
     */
    public static void logRegisterEvent(Context context) {
        EventLogin eventLogin = new EventLogin();
        eventLogin.event_key = "in_reg";
        sendEventLog(context, eventLogin, ApiUrls.eventInPagePath);

    }

    /**
     * 事件日志上报
     */
    public static void sendEventLog(Context context, EventLogin params, String url) {
        EventLogApi<EventLogin> api = new EventLogApi<>();
        api.setUrl(url);
        SmLog.info("event===login==" + url);
        api.request(context, params, null);
    }


    @Keep
    public static class EventLogin {
        public String event_key;
    }
}
