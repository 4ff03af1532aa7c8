/*
 * Looks up the ad id and platform configured for a numbered shelf slot and, for the "ylh"
 * platform, records an ad event and passes loading to YhlDrawAdUtils with the caller's callback.
 * Callers reach it through getInstance, which creates the shared instance on first use.
 */
package com.pelsavo.novel.utils.adver;

import android.content.Context;
import android.text.TextUtils;

import com.pelsavo.novel.utils.adver.interfaces.FeedAdCallBack;
import com.pelsavo.novel.utils.adver.yhl.YhlDrawAdUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.share.AdConfig;

public class MyShelfAdUtils {

    public static MyShelfAdUtils getInstance(){
        if(mySplashAdUtils == null) {
            mySplashAdUtils = new MyShelfAdUtils();
        }
        return mySplashAdUtils;
    }
    public static MyShelfAdUtils mySplashAdUtils;

    public MyShelfAdUtils(){

    }

    public void loadViewIndex(Context context, int inde, int typesies, FeedAdCallBack callBack){
        String adid = AdConfig.getInitAdValue(context, String.valueOf(inde));
        // Without an id, the callback gets ad_err with the slot index, and nothing loads.
        if(TextUtils.isEmpty(adid)){
            callBack.ad_err(inde, "0", "0", "获取不到广告id");
            return;
        }
        String platform = AdConfig.getInitAdPlatform(context, String.valueOf(inde));
        // Only "ylh" is handled here; any other platform returns without invoking the callback.
        if("ylh".equals(platform)){
            AppEventHttpUtils.eventAd(5, String.valueOf(inde));
            new YhlDrawAdUtils().loadData(context, typesies, adid, inde, callBack);
        }
    }
}
