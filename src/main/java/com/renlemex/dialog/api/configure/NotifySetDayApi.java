/*
 * Describes a GET request to the calendar-notice path that sends an id and a due date; Results
 * adds nothing, so only the base result fields report whether it worked.
 */
package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

public class NotifySetDayApi extends BaseApi<NotifySetDayApi.Params, NotifySetDayApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.setCalendarNoticePath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Keep
    public static class Params {
        /**
         * Both values are String fields, so a date must already be formatted text.
         */
        public String id;
        //日历提醒到期日
        public String due_date;

    }

    @Keep
    public static class Results extends BaseResults {

    }

}
