/*
 * Describes a GET request to the upgrade-info path on the API base URL, and the shape of its
 * reply; the request declares no fields of its own. BaseApi is typed by Params for the request and
 * Results for the reply. Results adds one Data object to BaseResults. Gson fills Data from the
 * JSON keys named in SerializedName, and fields without the annotation are read from keys matching
 * their own names.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 检查更新
 */
public class AppUpdateApi extends BaseApi<AppUpdateApi.Params, AppUpdateApi.Results> {
    @Keep
    public static class Params {
    }

    @Keep
    public static class Data {
        @SerializedName("app_version")
        public String appVersion;
        @SerializedName("download_url")
        public String downloadUrl;
        @SerializedName("app_store_url")
        public String appStoreUrl;
        public int way;
        @SerializedName("dialog_num")
        public int dialogNum;
        @SerializedName("dialog_interval")
        public int dialogInterval;
        @SerializedName("dialog_title")
        public String dialogTitle;
        @SerializedName("dialog_desc")
        public String dialogDesc;
        @SerializedName("trigger_num")
        public int triggerNum;
        @SerializedName("trigger_time")
        public int triggerTime;
        @SerializedName("trigger_r")
        public String triggerR;

        /**
         * version has no SerializedName, so it is filled from a JSON key named version, separate
         * from the app_version key above.
         */
        public String version;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public Data data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.upgradeInfoPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
