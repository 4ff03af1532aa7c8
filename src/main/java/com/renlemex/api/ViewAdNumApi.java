/*
 * Describes a request that reports one ad content id and reads back only code and msg.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class ViewAdNumApi extends BaseApi<ViewAdNumApi.Params, ViewAdNumApi.Results> {
    @Override
    public String getUrl() {
        return "https://api.promo.example/ad/viewAdNum";
    }

    @Keep
    public static class Params extends BaseApi.Params {

        /**
         * The Java name contentId is sent under the key ad_content_id.
         */
        @SerializedName("ad_content_id")
        public String contentId;

    }

    @Keep
    public static class Results extends BaseApi.Results {
    }
}
