package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/**
 * 听书购买章节
 */
public class BuyChapterApi extends BaseApi<BuyChapterApi.Params, BuyChapterApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.listenChapterBuyPath;
    }


    /**
     * Same fields as ListenChapterDetailApi.Params, so a chapter is named the same way when it is
     * queried and when it is bought.
     */
    @Keep
    public static class Params {


        /**
         * 书籍ID
         */
        public String book_id;
        /**
         * 章节号
         */
        public String chapter_num;
    }

    /**
     * Success can only be read from the base result fields.
     */
    @Keep
    public static class Results extends BaseApi.BaseResults{
    }

}
