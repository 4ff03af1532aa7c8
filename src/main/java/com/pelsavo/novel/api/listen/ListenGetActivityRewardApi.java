/*
 * Describes a GET call to activeSpeedPath for BaseApi. Params carries an id, a type and a task_id,
 * and the reply's data object carries a btn label, a taskId, a gold amount, a multiple and an ids
 * string.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class ListenGetActivityRewardApi extends BaseApi<ListenGetActivityRewardApi.Params, ListenGetActivityRewardApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.activeSpeedPath;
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
         * These fields match ListenGetTimeRewardApi.Data one for one, so both replies can be read
         * the same way.
         */
        public String btn;
        @SerializedName("task_id")
        public String taskId;
        /**
         * gold and multiple are ints, while taskId and ids stay strings.
         */
        public int gold;
        public int multiple;
        public String ids;

    }

    @Keep
    public static class Params {
        /**
         * id and type have no SerializedName, so their keys are the Java names, while taskId goes
         * out as "task_id".
         */
        public String id;
        public String type;
        @SerializedName("task_id")
        public String taskId;

    }
}
