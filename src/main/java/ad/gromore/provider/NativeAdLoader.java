/*
 * Loads one native ad through the mediation SDK and hands it to the caller's QqjNativeCallback as
 * a GromoreNativeAd. doLoad goes ahead only when the activity still exists and AdRequestLimiter
 * grants the request. It then stores adItem and adConf, which requestAd reads to size a one-ad
 * slot and start loading. The load callback either reports an error code or delivers the first
 * returned ad and records its network placement id. adWidth carries the computed width from
 * requestAd into that callback, and destroy releases the most recently created loader.
 */
package ad.gromore.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.bean.QqjAdSize;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.util.QqjActivityUtils;
import com.renlemex.util.QqjScreenUtils;

import ad.core.limit.AdRequestLimiter;
import ad.gromore.provider.nativead.GromoreNativeAd;

import java.util.List;

public class NativeAdLoader extends QqjBaseAdType<QqjNativeCallback> {
    /**
     * Replaced on every requestAd call, so destroy only releases the loader from the latest
     * request.
     */
    public GMUnifiedNativeAd nativeAd;
    public QqjAdConf adConf;
    public QqjAdItem adItem;
    /**
     * Set in requestAd and read in onAdLoaded, where it is passed to GromoreNativeAd as the render
     * width.
     */
    public int adWidth;

    public NativeAdLoader(Activity context) {
        super(context, null);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean doLoad(QqjAdItem adItem, QqjAdConf adConf) {
        if (QqjActivityUtils.existActivity(activityRef.get())) {
            // A result of 0 from tryAcquire makes doLoad return false without requesting or
            // storing anything; any other value lets the load continue.
            if (AdRequestLimiter.getInstance().tryAcquire(adItem.codeId, callback) == 0) {
                return false;
            }

            this.adItem = adItem;
            this.adConf = adConf;
            // The load is started before onRequest is reported, so the callback hears of the
            // request only once loadAd has been called.
            requestAd();
            callback.onRequest();
            return true;
        }
        return false;
    }

    public final void requestAd() {
        // The size depends on the stored adItem and adConf, so doLoad must assign both before
        // calling requestAd.
        QqjAdSize adSize = QqjScreenUtils.getAdSize(context, adItem, adConf);
        adWidth = adSize.width;
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdStyleType(1)
                .setImageAdSize(adSize.width, adSize.height) //设置广告期望图片大小
                .setAdCount(1)//请求1条广告
                .build();
        nativeAd = new GMUnifiedNativeAd(activityRef.get(), adItem.codeId);

        nativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // A null or empty list is reported as an error and nothing is handed to the
                // callback.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onError(2000004, "请求到的数据为空~");
                    }
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of 1.
                GMNativeAd ad = list.get(0);
                // This local nativeAd shadows the field, so the field keeps the GMUnifiedNativeAd
                // loader for destroy and the wrapper goes only to the callback.
                GromoreNativeAd nativeAd = new GromoreNativeAd(activityRef.get(), ad, adWidth, callback);
                if (callback != null) {
                    callback.onAdView(nativeAd);
                    // The network placement id is recorded only when a callback is present.
                    if (adItem != null)
                        adItem.adNetworkRitId = ad.getAdNetworkRitId();
                }

            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The SDK's own error code and message are forwarded unchanged.
                if (callback != null) {
                    callback.onError(adError.code, adError.message);
                }
            }
        });
    }
}
