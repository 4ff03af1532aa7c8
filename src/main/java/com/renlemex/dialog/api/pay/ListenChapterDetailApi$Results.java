package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

import com.renlemex.common.api.BaseApi;

@Keep
public class ListenChapterDetailApi$Results extends BaseApi.BaseResults {
    /**
     * Null when the response omits data, so check it before reading the price or the balance.
     */
    public ListenChapterDetailApi$Data data;
}
