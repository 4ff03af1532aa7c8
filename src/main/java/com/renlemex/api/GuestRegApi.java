/*
 * Declares the address, request shape and response shape of a guest registration call. The
 * response profile matches GuestLoginApi.Data field for field.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

public class GuestRegApi extends BaseApi<GuestRegApi.Params, GuestRegApi.Results> {
    @Override
    public String getUrl() {
        return "https://user.host.example/muser/guestReg";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        /**
         * Only r and dev are added to what BaseApi.Params holds; unlike GuestLoginApi.Params there
         * is no uid.
         */
        public String r;
        public String dev;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public String uid;
        public int phone;
        public String reg_time;
        public String login_time;
        public String nick_name;
        public String avatar;
        public String money;
        public int score;
        public int type;
        public int sex;
        public String prov;
        public String city;
        public String country;
        public String dev;
        public int attribution;
        public String tags;
    }
}
