/*
 * Describes a GET request for red-envelope details. Params names the envelope plus reading context
 * such as book, chapter and read time, and Results carries one Data object describing the reward
 * and its display texts.
 */
package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

public class OpenRedEnvelopesApi extends BaseApi<OpenRedEnvelopesApi.Params, OpenRedEnvelopesApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.redbagInfoPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Keep
    public static class Params {
        public String redbag_id;
        //书籍id
        public String book_id;
        //章节
        public String chapter_num;
        //阅读时长
        public String read_time;
        /**
         * These are sent as strings, whereas good_type in the response is an int.
         */
        public String type;
        public String good_type;


    }

    @Keep
    public static class Results extends BaseResults {

        public Data data;
    }

    /**
     * No field here is annotated, so every JSON key must match its field name exactly, snake_case
     * included; a renamed field would quietly keep its default value.
     */
    @Keep
    public static class Data {

        //红包类型
        public int good_type;
        public String title;
        public String btn;
        public String expire;
        public String good_name;
        public String good_num;
        public String good_tip;
        public String tip;
        public String time_tip;
        public String use_tip;
        public String start;
        public int discount_p;
        public int discount_r;
        public int minute;
        public int num;
        public int pack_id;
        public int pack_price;
        public String pack_name;
    }
}
