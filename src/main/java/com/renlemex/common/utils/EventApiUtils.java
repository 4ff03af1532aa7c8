/*
 * Sends error, debug and share-invite events. Each method fills a small payload object, fixes its
 * event_key, and posts it with a new EventLogApi. All three send to ApiUrls.eventErrPath. Unlike
 * EventHelper.post, request is called directly on the caller's thread rather than through
 * ThreadManager.
 */
package com.renlemex.common.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.renlemex.common.api.EventLogApi;

import app.util.ApiUrls;

public class EventApiUtils {


    /**
     * Sends event_key "app_err" with only err_msg filled; code and msg stay null.
     */
    public static void eventAppError(Context context,String err_msg) {
        EventError eventParam = new EventError();
        eventParam.event_key ="app_err";
        eventParam.err_msg=err_msg;
        String url =ApiUrls.eventErrPath;
        EventLogApi<EventError> eventLogApi = new EventLogApi<>();
        eventLogApi.setUrl(url);
        eventLogApi.request(context, eventParam, null);
    }

    /**
     * The integer code is sent as its decimal string, e.g. 404 becomes "404". err_msg stays unset
     * in this payload.
     */
    public static void eventAppDebug(Context context,int code,String msg){
        EventError eventParam = new EventError();
        eventParam.event_key ="app_debug";
        eventParam.code=code+"";
        eventParam.msg=msg;
        String url =ApiUrls.eventErrPath;
        EventLogApi<EventError> eventLogApi = new EventLogApi<>();
        eventLogApi.setUrl(url);
        eventLogApi.request(context, eventParam, null);
    }

    /**
     * type is sent as a string, e.g. 2 becomes "2", next to the invite number and position.
     */
    public static void eventShareInvite(Context context, String no, int type, String position) {
        EventShare eventParam = new EventShare();
        eventParam.event_key ="share_inva_friend";
        eventParam.no =no;
        eventParam.position=position;
        eventParam.type=type+"";
        String url =ApiUrls.eventErrPath;
        EventLogApi<EventShare> eventLogApi = new EventLogApi<>();
        eventLogApi.setUrl(url);
        eventLogApi.request(context, eventParam, null);
    }
    /**
     * Payload shared by error and debug events. Each sender fills only its own fields and leaves
     * the rest null.
     */
    @Keep
    public static class EventError{
        public String event_key;
        public String err_msg;

        public String code;

        public String msg;
    }

    @Keep
    public static class EventShare{
        public String event_key;
        public String no;

        public String type;

        public String position;
    }
}
