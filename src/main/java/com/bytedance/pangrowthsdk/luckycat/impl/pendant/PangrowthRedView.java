package com.bytedance.pangrowthsdk.luckycat.impl.pendant;

import android.content.Context;

import org.json.JSONObject;

/**
 * The pendant when luckycat is present: its parser JSON names the page it belongs to.
 */
public class PangrowthRedView extends RedViewImpl {
    public PangrowthRedView(Context context) {
        super(context);
    }

    public void load(String parserDataJson) {
        try {
            page = new JSONObject(parserDataJson).optString("page", "");
        } catch (Exception e) {
            page = "";
        }
    }
}
