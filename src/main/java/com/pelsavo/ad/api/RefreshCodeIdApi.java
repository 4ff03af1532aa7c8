/*
 * Describes the refreshCodeId call: Params report an ad index, id, platform, backup flag and
 * status. The reply's data returns an ad id, a platform and a status.
 */
package com.pelsavo.ad.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class RefreshCodeIdApi extends BaseApi<RefreshCodeIdApi.Params, RefreshCodeIdApi.Results> {
    @Override
    public String getUrl() {
        return "http://ad.sdkhost.example/ad/refreshCodeId";
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        @SerializedName(value = "ad_id")
        public String adId;
        @SerializedName(value = "ad_platform")
        public String adPlatform;
        public int status;
    }

    @Keep
    public static class Params extends BaseApi.Params {
        @SerializedName(value = "ad_index")
        public String adIndex;
        @SerializedName(value = "ad_id")
        public String adId;
        @SerializedName(value = "ad_platform")
        public String adPlatform;
        @SerializedName(value = "sdk_version")
        public String sdkVersion;
        /**
         * The int fields are primitives, so Gson always writes them: left unset they go out as
         * is_backup=0 and status=0, while null strings are dropped.
         */
        @SerializedName(value = "is_backup")
        public int isBackup;
        @SerializedName(value = "status")
        public int status;
    }
}
