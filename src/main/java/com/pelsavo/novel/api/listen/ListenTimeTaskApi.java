/*
 * Describes a GET call to audioTaskListPath for BaseApi. Params carries a uid, and the reply's
 * data is an array of task entries. Each entry holds a status, a gold reward, title text, an icon,
 * button text, finish and target times, an id and a description.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

public class ListenTimeTaskApi extends BaseApi<ListenTimeTaskApi.Params, ListenTimeTaskApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.audioTaskListPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * data is a JSON array here, and Gson leaves it null if the reply omits it.
         */
        public ArrayList<Data> data;
    }


    @Keep
    public static class Data {

        /**
         * uStatus comes from the key "u_status", an int read as sent.
         */
        @SerializedName("u_status")
        public int uStatus;
        @SerializedName("reward_gold")
        public int rewardGold;
        public String title;
        /**
         * rewardHighest and finishTime are strings, while rewardGold and targetTime are ints, so
         * only the int fields can be used directly in arithmetic.
         */
        @SerializedName("reward_highest")
        public String rewardHighest;
        public String icon;
        @SerializedName("btn_text")
        public String btnText;
        @SerializedName("finish_time")
        public String finishTime;
        @SerializedName("target_time")
        public int targetTime;
        /**
         * id is a string here, whereas ids in the other reply types are strings too but taskId
         * fields vary between int and string.
         */
        public String id;
        public String description;

    }

    @Keep
    public static class Params {
        /**
         * uid has no SerializedName, so it goes out under the key "uid".
         */
        public String uid;
    }
}
