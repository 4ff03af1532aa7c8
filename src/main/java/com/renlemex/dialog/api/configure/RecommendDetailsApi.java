/*
 * Describes a GET request for one popup's details. Params sends the popup id with reading context
 * and rule values, all as strings, and Results carries a Data object with display text, link, app
 * and book fields.
 */
package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

public class RecommendDetailsApi extends BaseApi<RecommendDetailsApi.Params, RecommendDetailsApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.popDetailPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    /**
     * Several names match ReadConfig fields, but where ReadConfig holds int arrays (chapter_ad,
     * read_time) these take a single string, so the values must be turned into text before
     * sending.
     */
    @Keep
    public static class Params {
        public String id;
        public String chapter_num;
        public String book_id;
        public String type;
        public String read_time;
        public String chapter_ad;
        public String popup_type;
        public String trigger_position;
        public String pro;
        public String conditions_type;
    }

    @Keep
    public static class Results extends BaseResults {

        public Data data;
    }

    @Keep
    public static class Data {
        public int expire_time;
        public int id;
        public String title;
        public String con;
        public String con1;
        public String img;
        @SerializedName("link_url")
        public String linkUrl;
        /**
         * This has no annotation, so the key is login_remind_time; the long values can hold
         * numbers past the int range.
         */
        public long[] login_remind_time;
        @SerializedName("app_name")
        public String appName;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("is_login")
        public int isLogin;
        @SerializedName("link_type")
        public int linkType;
        public String btn_copy;
        @SerializedName("popup_type")
        public int popupType;
        /**
         * Here the JSON key is camelCase and the Java field is snake_case, the reverse of most
         * fields; the same holds for remind_img, task_id and welfare_img.
         */
        @SerializedName("remindCopy")
        public String remind_copy;
        @SerializedName("remindImg")
        public String remind_img;
        @SerializedName("book_cover")
        public String bookCover;
        @SerializedName("book_name")
        public String bookName;
        @SerializedName("taskId")
        public String task_id;
        /**
         * This is an int in the response, while Params.book_id is a string.
         */
        @SerializedName("book_id")
        public int bookId;
        public String author;
        public String intro;
        @SerializedName("welfareImg")
        public String welfare_img;
        public String route;
        public String path;
    }
}
