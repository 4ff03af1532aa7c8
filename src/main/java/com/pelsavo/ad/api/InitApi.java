/*
 * Describes the init call: InitParams (sdk_version, key and the inherited baseParams) go out
 * through BaseApi. The reply is the shared code/msg envelope, whose data holds a token, the ad
 * platform list and the ad position list.
 */
package com.pelsavo.ad.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InitApi extends BaseApi<InitApi.InitParams, InitApi.Results> {

    @Override
    public String getUrl() {
        return "http://ad.sdkhost.example/ad/init";
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public String token;
        @SerializedName(value = "ad_platform")
        public List<AdPlatform> adPlatformList = new ArrayList<>();
        @SerializedName(value = "ad_ids")
        public List<AdPosition> adPositionList = new ArrayList<>();
    }

    @Keep
    public static class AdPlatform {
        public String id;
        public String pl;
    }

    @Keep
    public static class AdPosition {
        @SerializedName("ad_index")
        public int adIndex;
        public String name;
        public String pl;
        public String pl2;
        public String val;
        public String val2;
        public int type;
    }

    public static class InitParams extends BaseApi.Params {
        @SerializedName(value = "sdk_version")
        public String sdkVersion;
        public String key;
    }
}
