/*
 * Describes the GET request that reads auto-buy switch states. It sends no parameters to
 * ApiPaths.audioAutoBuySwitchPath on ApiUrls.apiBaseUrl. The reply's data list holds Data entries,
 * each with a book ID, a book name and a "1"/"0" switch string mapped from JSON by
 * @SerializedName.
 */
package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 自动购买
 */
public class AutoBuyConfigChapterApi extends BaseApi<AutoBuyConfigChapterApi.Params, AutoBuyConfigChapterApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.audioAutoBuySwitchPath;
    }


    @Keep
    public static class Params {
    }

    @Keep
    public static class Results extends BaseApi.BaseResults{
        /**
         * Gson leaves this null when the reply has no data key, so check it before iterating.
         */
        public ArrayList<Data> data;
    }

    @Keep
    public static class Data {
        /**
         * 书籍ID
         */
        @SerializedName("book_id")
        public String bookId;

        @SerializedName("book_name")
        public String bookName;
        /**
         * 1是 0否
         */
        @SerializedName("switch")
        public String switchState;
    }
}
