/*
 * Defines one POST_RAW request to the bindWechatPath under the user base URL: Params supplies the
 * four body fields, and Results extends BaseResults with a Data object holding is_bind_phone.
 */
package com.renlemex.welfare.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class BindWxApi extends com.renlemex.common.api.BaseApi<BindWxApi.Params, BindWxApi.Results> {
    public BindWxApi() {
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.bindWechatPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST_RAW;
    }

    @Keep
    public static class Params {

        public String openid;

        public String oauth_id;

        public String credential;

        public String uid;

    }

    @Keep
    public static class Data {
        public int is_bind_phone;
    }

    @Keep
    public static class Results extends BaseResults {

        public Data data;
    }

}
