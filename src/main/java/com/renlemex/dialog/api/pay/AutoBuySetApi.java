/*
 * Describes the GET request that turns auto-buy on or off for one book. Params carries the book ID
 * and the desired switch value, and the reply adds nothing to the BaseResults fields.
 */
package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/**
 * 设置是否自动购买开关
 */
public class AutoBuySetApi extends BaseApi<AutoBuySetApi.Params, AutoBuySetApi.Results> {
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
        return ApiPaths.setAudioAutoBuySwitchPath;
    }


    @Keep
    public static class Params {
        public String book_id;
        /**
         * 1是 0否
         */
        @SerializedName("switch")
        public String switchState;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults{

    }

}
