/*
 * Describes a request that sends an ad id, index, platform, status and backup flag, and gets back
 * replacement ad data with a type, id, platform and status.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class RefreshCodeIdApi extends BaseApi<RefreshCodeIdApi.Params, RefreshCodeIdApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.promo.example/ad/refreshCodeId";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        @SerializedName("ad_id")
        public String adId;

        /**
         * A String here, while AdInitApi holds ad_index as an int; either way it ends up as query
         * text.
         */
        @SerializedName("ad_index")
        public String adIndex;

        @SerializedName("ad_platform")
        public String adPlatform;

        /**
         * The ints are serialized as JSON numbers, and buildUrl turns them into text, such as 1
         * into "1".
         */
        @SerializedName("status")
        public int status;

        @SerializedName("is_backup")
        public int isBackup;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public int type;

        @SerializedName("ad_id")
        public String adId;

        @SerializedName("ad_platform")
        public String adPlatform;

        public int status;
    }
}
