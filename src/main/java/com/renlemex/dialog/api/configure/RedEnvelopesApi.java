/*
 * Describes a GET request that checks a red envelope. Params carries the envelope id with reading
 * context, rule type and chapter ad values as strings, and Results carries the sender, title,
 * button text and login requirement.
 */
package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

public class RedEnvelopesApi extends BaseApi<RedEnvelopesApi.Params, RedEnvelopesApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.redbagCheckPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    /**
     * Shares redbag_id, book_id, chapter_num and read_time with the OpenRedEnvelopesApi request,
     * and adds the popup rule fields that RecommendDetailsApi also sends.
     */
    @Keep
    public static class Params {
        public String redbag_id;
        //书籍id
        public String book_id;
        //章节
        public String chapter_num;
        public String type;
        public String id;
        //阅读时长
        public String read_time;
        public String conditions_type;
        public String pro;

        //章节广告
        public String chapter_ad;


    }

    @Keep
    public static class Results extends BaseResults {

        public Data data;
    }

    @Keep
    public static class Data {

        /**
         * Decoded as an int rather than a boolean, so the JSON value must be numeric.
         */
        @SerializedName("is_need_login")
        public int isNeedLogin;
        //红包类型
        @SerializedName("good_type")
        public int goodType;
        @SerializedName("sender_avatar")
        public String senderAvatar;
        @SerializedName("btn_tip")
        public String btnTip;
        @SerializedName("sender_name")
        public String senderName;
        public String title;
    }
}
