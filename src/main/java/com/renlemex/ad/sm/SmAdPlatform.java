/*
 * Serves house ads ("sm") through the ad framework's platform interface. Each factory method
 * returns an SmAdType whose doLoad asks InnerAdContentApi for the position's content. If the
 * activity is still alive, doLoad hands the result to that type's show. Splash fills the
 * container, banner and native return a view through onAdView, and video opens
 * SmRewardVideoActivity.
 */
package com.renlemex.ad.sm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjAdType;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjBaseAdCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;
import com.renlemex.ad.sm.activity.SmRewardVideoActivity;
import com.renlemex.ad.sm.view.SmBannerItemView;
import com.renlemex.ad.sm.view.SmNativeVideoView;
import com.renlemex.ad.sm.view.SmNativeWaterView;
import com.renlemex.ad.sm.view.SmSplashView;
import com.renlemex.api.InnerAdContentApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.util.QqjAppUtils;
import com.renlemex.util.QqjHttpParamsHelper;

/**
 * The house ads ("sm"): the position's content comes from the server, and the app renders it with
 * its own views (splash, banner, native image or video) or its reward video player.
 */
public class SmAdPlatform extends QqjBaseAdPlatform {

    public static final String PLATFORM = "sm";

    @Override
    public void init(Context context, String appId) {
    }

    @Override
    public QqjAdType<QqjSplashCallback> splashType(Activity activity) {
        // Replaces whatever the container held, then reports onShow once the splash view is added.
        return new SmAdType<QqjSplashCallback>(activity) {
            @Override
            public void show(Activity activity, InnerAdContentApi.SmAdInfoBean info) {
                SmSplashView view = new SmSplashView(activity, info);
                view.setAdCallBack(callback);
                container.removeAllViews();
                container.addView(view);
                callback.onShow();
            }
        };
    }

    @Override
    public QqjAdType<QqjBannerCallback> bannerType(Activity activity) {
        return new SmAdType<QqjBannerCallback>(activity) {
            @Override
            public void show(Activity activity, InnerAdContentApi.SmAdInfoBean info) {
                // The banner view is handed to the caller, which decides where to add it. Conf and
                // callback go with it for its own events.
                callback.onAdView(new SmBannerItemView(activity, info, conf, callback));
            }
        };
    }

    @Override
    public QqjAdType<QqjNativeCallback> nativeType(Activity activity) {
        return new SmAdType<QqjNativeCallback>(activity) {
            @Override
            public void show(Activity activity, InnerAdContentApi.SmAdInfoBean info) {
                // An ad with a null or empty video URL gets the image view. Any non-empty ad_video
                // gets the video player view.
                if (TextUtils.isEmpty(info.ad_video)) {
                    callback.onAdView(new SmNativeWaterView(activity, info, conf, callback));
                } else {
                    callback.onAdView(new SmNativeVideoView(activity, info, conf, callback));
                }
            }
        };
    }

    @Override
    public QqjAdType<QqjVideoCallback> videoType(Activity activity) {
        return new SmAdType<QqjVideoCallback>(activity) {
            @Override
            public void show(Activity activity, InnerAdContentApi.SmAdInfoBean info) {
                // The ad info travels to the player activity as the "bean" extra. This type adds
                // no view itself.
                activity.startActivity(new Intent(activity, SmRewardVideoActivity.class).putExtra("bean", info));
            }
        };
    }

    /** Asks the server for the position's house ad, then shows it while the activity lives. */
    public abstract static class SmAdType<C extends QqjBaseAdCallback> extends QqjBaseAdType<C> {
        public QqjAdConf conf;

        public SmAdType(Activity activity) {
            super(activity, null);
        }

        @Override
        public boolean doLoad(final QqjAdItem adItem, QqjAdConf conf) {
            // Kept on the instance so show, which runs later from the response, can pass it to the
            // views.
            this.conf = conf;
            InnerAdContentApi.Params params = new InnerAdContentApi.Params();
            params.position = conf.getPosition();
            params.ad_platform = adItem.platform;
            params.ad_id = adItem.codeId;
            params.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(QqjAppUtils.getAppKey(context), null, null, context);
            // Reported before sending, so onRequest comes before any onError or show for this
            // load.
            callback.onRequest();
            new InnerAdContentApi().sendWithAuth(params, context, new HttpCallback<InnerAdContentApi.Results>() {
                @Override
                public void onResponse(int code, String message, InnerAdContentApi.Results results) {
                    // The response arrives after the request finishes. If the activity is gone or
                    // finishing by then, nothing is shown and no callback is made.
                    Activity activity = activityRef.get();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // A non-zero code or a missing body ends as onError 2000003 with the empty-ad
                    // message. Transport failures below use 2000002 instead.
                    if (code != 0 || results == null || results.data == null) {
                        callback.onError(2000003, "暂无广告~");
                        return;
                    }
                    // The server's content, plan and advertiser ids are copied onto the ad item
                    // before show runs, so the item carries them.
                    adItem.contentId = results.data.contentId;
                    adItem.planId = results.data.planId;
                    adItem.advertiserId = results.data.advertiserId;
                    show(activity, results.data);
                }

                @Override
                public void onFail(Exception e) {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null.
                    callback.onError(2000002, String.valueOf(e.getMessage()));
                }

                @Override
                public void onNetworkException(Exception e) {
                    callback.onError(2000002, String.valueOf(e.getMessage()));
                }
            });
            // Returns as soon as the request is sent. Success or failure reaches the caller only
            // through the callback.
            return true;
        }

        public abstract void show(Activity activity, InnerAdContentApi.SmAdInfoBean info);
    }
}
