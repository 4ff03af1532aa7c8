/*
 * Requests native unified ads for one ad id and turns each returned ad into a DrawAdBean of type
 * 2. Each bean carries the request's index, id and callback. loadData stores its arguments in
 * fields before loadAd builds the SDK manager with this object as listener, so onADLoaded and
 * onNoAD read the values of the latest call. Results go back through FeedAdCallBack.loadView and
 * failures through ad_err.
 */
package com.pelsavo.novel.utils.adver.yhl;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.bean.adver.DrawAdBean;
import com.pelsavo.novel.utils.adver.interfaces.FeedAdCallBack;

import java.util.ArrayList;
import java.util.List;

public class YhlDrawAdUtils implements NativeADUnifiedListener {

    public NativeUnifiedAD mAdManager;

    public Context context;
    public int count = 1;
    public String adid;
    public int index = 1;

    public FeedAdCallBack feedAdCallBack;

    private void loadAd() {
        mAdManager = new NativeUnifiedAD(context, adid, this);
        mAdManager.setMinVideoDuration(0);
        mAdManager.setMaxVideoDuration(0);
        mAdManager.loadData(count);
    }

    public void loadData(Context context, int count, String adid, int index, FeedAdCallBack feedAdCallBack) {
        this.context = context;
        this.adid = adid;
        this.index = index;
        this.count = count;
        this.feedAdCallBack = feedAdCallBack;
        loadAd();
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null list or a null callback drops the result; an empty list still calls loadView with
        // an empty bean list.
        if (list != null && feedAdCallBack != null) {
            ArrayList<DrawAdBean> drawAdBeans = new ArrayList<>();
            for (NativeUnifiedADData unifiedADData : list) {
                DrawAdBean drawAdBean = new DrawAdBean();
                drawAdBean.setTitle(unifiedADData.getTitle());
                drawAdBean.setYhlAd(unifiedADData);
                drawAdBean.setType(2);
                drawAdBean.setFeedAdCallBack(feedAdCallBack);
                drawAdBean.setAdindex(index);
                drawAdBean.setAdid(adid);
                drawAdBeans.add(drawAdBean);
            }
            feedAdCallBack.loadView(drawAdBeans, index, adid);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The numeric code is logged and then passed to ad_err as a string, e.g. code 10 becomes
        // "10".
        SmLog.info("onNoAd error code: " + adError.getErrorCode());
        if (feedAdCallBack != null) {
            feedAdCallBack.ad_err(index, adid, adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }
}
