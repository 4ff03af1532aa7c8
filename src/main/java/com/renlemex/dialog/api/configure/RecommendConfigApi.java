/*
 * Describes a GET request for the popup configuration list. It sends no parameters of its own, and
 * Results holds a list of Data entries, each of which can nest ReadConfig rules under list.
 */
package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

import java.util.ArrayList;

public class RecommendConfigApi extends BaseApi<RecommendConfigApi.Params, RecommendConfigApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.popupConfigPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Keep
    public static class Params {

    }

    @Keep
    public static class Results extends BaseResults {

        public ArrayList<Data> data;
    }

    @Keep
    public static class Data {
        public int type;
        public String page;
        //弹窗触发位置
        public int position;
        //当日总弹窗次数
        public int times;
        //弹窗时间间隔
        public int interval;
        /**
         * Unlike its annotated neighbours, this camelCase field has no annotation, so the JSON key
         * must be changePopupType verbatim.
         */
        public int changePopupType;
        //后置弹窗链接id
        @SerializedName("selrifen_id")
        public int selrifenId;
        //红包位id
        @SerializedName("redbag_id")
        public int redbagId;

        /**
         * This is an array, while ReadConfig.popupType is a single int under the same JSON key.
         */
        @SerializedName("popup_type")
        public int[] popupType;
        @SerializedName("trigger_position")
        public int triggerPosition;
        public ArrayList<ReadConfig> list;
    }

    @Keep
    public static class ReadConfig {
        public int id;
        @SerializedName("conditions_type")
        public int conditionsType;
        @SerializedName("popup_type")
        public int popupType;
        /**
         * The annotation repeats the field name, so renaming the Java field leaves the JSON key
         * unchanged.
         */
        @SerializedName("chapter_ad")
        public int[] chapter_ad;
        @SerializedName("read_time")
        public int[] readTime;
    }
}
