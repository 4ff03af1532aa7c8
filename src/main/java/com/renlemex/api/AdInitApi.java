/*
 * Describes the ad init request and its reply. The key parameter is appended to the URL as a query
 * pair by BaseApi.buildUrl, and the reply body is parsed by Gson into Results, whose data lists ad
 * platforms and ad positions.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdInitApi extends BaseApi<AdInitApi.Params, AdInitApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.promo.example/ad/init";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        public String key;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        @SerializedName("ad_platform")
        public List<AdPlatform> adPlatformList = new ArrayList();

        @SerializedName("ad_ids")
        public List<AdPosition> adPositionList = new ArrayList();


        @SerializedName("is_popup")
        public int isPopup;

        public String token;

        @SerializedName("bqt_report")
        public int bqtReport;
    }


    @Keep
    public static class AdPlatform {
        public String id;
        public String pl;
    }

    @Keep
    public static class AdPosition {
        public String name;

        @SerializedName("ad_index")
        public int adIndex;

        public String pl;
        public String val;
        public int type;

        /**
         * Each position carries up to three platform, value and type sets, told apart by the 2 and
         * 3 suffixes.
         */
        public String pl2;
        public String val2;
        public int type2;

        public String pl3;
        public String val3;
        public int type3;
    }
}
