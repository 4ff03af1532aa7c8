/*
 * Runs a rewarded-video flow in three steps: a start request to the server, the video ad shown
 * through QqjAdSdk, then an end request once the ad reports a reward. show stores the activity,
 * position and callback in fields that the later asynchronous callbacks read. The token returned
 * by the start request is kept in adRandFlag and sent back with the end request, so the steps must
 * run in this order. Failures from either request or from the ad SDK go to
 * OnVideoCallback.onError, and success ends in onFinish with the values from the end response.
 */
package com.renlemex.util;

import android.app.Activity;
import android.content.Context;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.api.EndIncentiveVideoApi;
import com.renlemex.api.StartIncentiveVideoApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.util.SmLog;

import ext.sdk.ad.callback.RewardAdListener;

import java.util.HashMap;

public class VideoAdHandler {

    /**
     * Reported when a request throws. When the server answers with a non-zero result, the HTTP
     * status code and message are forwarded instead.
     */
    public static final int CODE_FAIL = -10001;
    public static final int CODE_NETWORK_ERR = -10002;

    public String position;
    public OnVideoCallback callback;
    /**
     * Set from the start response's data.st and echoed as params.st by afterVideoAd. If show is
     * called again on the same instance before the first flow ends, this field and the callback
     * are replaced.
     */
    public String adRandFlag;
    public Activity activity;
    public Context context;

    /**
     * The application context is used for the HTTP parameters and requests. The activity itself is
     * kept for the ad SDK, which needs one to show the video.
     */
    public void show(Activity activity, String position, final int type, final String taskId, OnVideoCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.position = position;
        this.callback = callback;
        beforeVideoAd(type, taskId);
    }

    private void beforeVideoAd(final int type, final String taskId) {
        StartIncentiveVideoApi.Params params = new StartIncentiveVideoApi.Params();
        params.type = type;

        HashMap<String, String> extraMap = new HashMap<>();
        String appKey = QqjAppUtils.getAppKey(context);
        params.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(appKey, null, extraMap, context);

        new StartIncentiveVideoApi().sendWithAuth(params, context, new HttpCallback<StartIncentiveVideoApi.Results>() {
            @Override
            public void onFail(Exception e) {
                SmLog.error("beforeWatchAd", e);
                if (callback != null) {
                    callback.onError(CODE_FAIL, e.toString());
                }
            }

            @Override
            public void onNetworkException(Exception e) {
                SmLog.error("beforeWatchAd", e);
                if (callback != null) {
                    callback.onError(CODE_NETWORK_ERR, e.toString());
                }
            }

            @Override
            public void onResponse(int statusCode, String msg, StartIncentiveVideoApi.Results results) {
                // Only result code 0 counts as success. If the code is 0 but data is null, the ad
                // is not shown and the callback gets nothing.
                if (results != null && results.code == 0) {
                    StartIncentiveVideoApi.Data data = results.data;
                    if (data != null) {
                        adRandFlag = data.st;
                        showVideoAd(type, taskId);
                    }
                } else {
                    // Covers both a null results and a non-zero results.code. Either way the HTTP
                    // statusCode and msg are forwarded, not results.code.
                    if (callback != null) {
                        callback.onError(statusCode, msg);
                    }
                }
            }
        });
    }

    private void showVideoAd(final int type, final String taskId) {
        HashMap<String, String> extraMap = new HashMap<>();
        // The app key, device and uid travel to the ad SDK as its data map.
        extraMap.put("r", QqjAppUtils.getAppKey(context));
        extraMap.put("dev", QqjAppUtils.getDev(context));
        extraMap.put("uid", QqjAppUtils.getUid(context));

        QqjAdSdk.showVideoAd(new QqjAdConf.Builder()
                        .setPosition(position)
                        .setDataMap(extraMap)
                        .build(), activity,
                new RewardAdListener() {
                    @Override
                    public void onReward(int rewardType) {
                        // onReward is the only ad event that moves the flow on. Show, close, skip
                        // and the other events do nothing here, so an ad closed without a reward
                        // leaves the caller with neither onError nor onFinish.
                        afterVideoAd(type, taskId);
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The ad SDK's own error code and message are forwarded unchanged.
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onRequest() {
                    }
                });
    }

    private void afterVideoAd(int type, String taskId) {
        EndIncentiveVideoApi.Params params = new EndIncentiveVideoApi.Params();
        params.type = type;
        // Must be the token saved by beforeVideoAd for this same flow.
        params.st = adRandFlag;
        params.taskId = taskId;

        HashMap<String, String> extraMap = new HashMap<>();
        String appKey = QqjAppUtils.getAppKey(context);
        params.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(appKey, null, extraMap, context);

        new EndIncentiveVideoApi().sendWithAuth(params, context, new HttpCallback<EndIncentiveVideoApi.Results>() {
            @Override
            public void onFail(Exception e) {
                SmLog.error("afterWatchAd", e);
                if (callback != null) {
                    callback.onError(CODE_FAIL, e.toString());
                }
            }

            @Override
            public void onNetworkException(Exception e) {
                SmLog.error("afterWatchAd", e);
                if (callback != null) {
                    callback.onError(CODE_NETWORK_ERR, e.toString());
                }
            }

            @Override
            public void onResponse(int statusCode, String msg, EndIncentiveVideoApi.Results results) {
                if (results != null && results.code == 0) {
                    // A success without data, or without a callback, ends the flow with no
                    // notification.
                    if (results.data != null && callback != null) {
                        callback.onFinish(results.data.coin, results.data.cd);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(statusCode, msg);
                    }
                }
            }
        });
    }

    /**
     * Exactly one of these methods is called per flow, except in the cases noted above where
     * neither is called.
     */
    public interface OnVideoCallback {
        void onError(int code, String msg);

        void onFinish(int coin, int cd);
    }
}
