/*
 * Describes a GET request to the hot-update info path on the API base URL. Params carries a
 * task_id. Results wraps one Data object whose patch URL, version strings and dialog texts are
 * decoded from JSON by their SerializedName keys.
 */
package com.pelsavo.novel.tinker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class TinkerCheckApi extends BaseApi<TinkerCheckApi.Params, TinkerCheckApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.hotUpdateInfoPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    /**
     * 请求参数 对象
     */
    @Keep
    public static class Params {
        public String task_id;

    }

    /**
     * 基本数据 实体类
     */
    @Keep
    public static class Data {
        @SerializedName("dialog_title")
        public String dialogTitle;       //提示框标题

        @SerializedName("dialog_btn")
        public String dialogBtn;         // 确认按钮

        @SerializedName("app_version")
        public String app_version;   //目标版本号

        @SerializedName("patch_version")
        public String patch_version;    //补丁版本号

        @SerializedName("patch_url")
        public String patchUrl;           // 补丁地址

        @SerializedName("dialog_flag")
        public int dialogFlag;

        @SerializedName("dialog_desc")
        public String dialogDesc;              //提示内容
    }

    /**
     * @see BaseApi
     */
    @Keep
    public static class Results extends BaseResults {

        /**
         * Has no SerializedName, so Gson matches it to a JSON key named data.
         */
        public Data data;
    }
}
