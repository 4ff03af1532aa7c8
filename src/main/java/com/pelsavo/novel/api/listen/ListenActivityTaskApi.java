/*
 * Describes a GET call to activeListPath for BaseApi. Params is empty, and the reply's data object
 * carries speed-up state, a taskId and a list of Item entries. Each Item has its own id, status,
 * gold, time and taskId.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

public class ListenActivityTaskApi extends BaseApi<ListenActivityTaskApi.Params, ListenActivityTaskApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.activeListPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {

        /**
         * These "is_" fields arrive as ints rather than booleans, so callers compare numbers.
         */
        @SerializedName("is_speed")
        public int isSpeed;
        @SerializedName("speed_desc")
        public String speedDesc;
        @SerializedName("speed_time")
        public int speedTime;
        @SerializedName("is_accelerate")
        public int isAccelerate;
        /**
         * speed has no SerializedName, so it matches only a JSON key spelled exactly "speed".
         */
        public int speed;
        @SerializedName("task_id")
        public int taskId;
        /**
         * Gson leaves this null, not empty, when the reply has no "list" key.
         */
        public ArrayList<Item> list;
    }

    @Keep
    public static class Item {

        public int gold;
        public int status;
        public int id;
        public int time;
        @SerializedName("task_id")
        public int taskId;

    }

    /**
     * Params declares no fields, so this request carries nothing from it.
     */
    @Keep
    public static class Params {
    }
}
