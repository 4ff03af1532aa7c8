/*
 * Declares the address and shapes of the start call; QqjWebViewActivity.startIncentiveVideo sets
 * only type, so num goes out as 0, and the response carries a single st string.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

public class StartIncentiveVideoApi extends BaseApi<StartIncentiveVideoApi.Params, StartIncentiveVideoApi.Results> {
    @Override
    public String getUrl() {
        return "https://api.host.example/common/sIncentiveVideo";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        public int type;
        public int num;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public String st;
    }
}
