/*
 * Declares the address of a load request together with its request and response shapes, which the
 * generic BaseApi base class sends and parses.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

public class AppLoadApi extends BaseApi<AppLoadApi.Params, AppLoadApi.Results> {
    @Override
    public String getUrl() {
        return "https://api.host.example/app/load";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        public String r;
        public String dev;
        public String uid;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public int ad_read_down;
        public String kfqq;
        public String kfqqq;
        public String dev;
        public int favor_tag;
        public int favor_coin;
        public int pay_sw;
        public int favor_sw;
        public int gps_sw;
        public int game_sw;
        public int ck_sw;
        public int xy_sw;
        public int welf_sw;
        public int file_sw;
        public int log_level;
        public String h5_base_url;
        public int backstage;
        public String share_url;
        public String yhxy_url;
        public String yszc_url;
        public int dev_sw;
        public int ad_sw;
        public int home;
        public int guess_up;
        public int reg_coin;
        public int rash;
        public int ad_start_t;

    }
}
